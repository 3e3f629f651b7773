/*
 * Holds the results each adjuster produces: x padding in axis units, x and y zoom factors, and y
 * padding per axis index. Subclasses fill these in prepareViewportAdjustmentProperties, and
 * PlotScaleAdjusterManager reads and merges them. The setters turn NaN into neutral values and
 * clamp both scales to at least 1, so a NaN from a division never reaches the manager.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;

import java.util.HashMap;

public abstract class IPlotScaleAdjuster {
    private double xPadVal = 0;
    private float scaleX = 1;

    private float scaleY = 1;
    /**
     * Keyed by y axis index. An axis that was never set reads as 0.
     */
    private HashMap<Integer, Double> yPadVal = new HashMap<>();
    public IPlotScaleAdjuster(){};

    public abstract void prepareViewportAdjustmentProperties(ZChart chart, float updatedYAxisValuesScale);

    public double getxPadVal() {
        return xPadVal;
    }

    public void setxPadVal(double xPadVal) {
        if(Double.isNaN(xPadVal)){
            this.xPadVal = 0;
            return;
        }
        this.xPadVal = xPadVal;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        if (Double.isNaN(scaleX) || scaleX < 1) {
            this.scaleX = 1;
            return;
        }
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        if (Double.isNaN(scaleY) || scaleY < 1) {
            this.scaleY = 1;
            return;
        }
        this.scaleY = scaleY;
    }

    public double getYPadVal(int axisIndex){
        if(yPadVal.containsKey(axisIndex)) {
            return yPadVal.get(axisIndex);
        }
        else return 0;
    }

    public void setYPadVal(int axisIndex, double yPadVal) {
        if(Double.isNaN(yPadVal)){
            this.yPadVal.put(axisIndex,0.0);
            return;
        }
        this.yPadVal.put(axisIndex,yPadVal);
    }

    /**
     * The manager calls this before each recompute, so padding for axes that are no longer set
     * does not carry over from an earlier pass.
     */
    public void resetValues() {
        setScaleX(1);
        setScaleY(1);
        setxPadVal(0);
        this.yPadVal.clear();
    }

}
