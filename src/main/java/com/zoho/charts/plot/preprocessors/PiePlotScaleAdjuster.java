/*
 * Pie charts use no axis padding or zoom, so the inherited values stay at their defaults and every
 * y axis reports 0.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;

public class PiePlotScaleAdjuster extends  IPlotScaleAdjuster {
    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float axisXValuesScale) {
    }

    @Override
    public double getYPadVal(int axisIndex){
        return 0f;
    }

}
