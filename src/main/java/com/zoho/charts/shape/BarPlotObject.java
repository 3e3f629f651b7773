/*
 * Wraps one PlotSeries of bars, drawing it and finding bars either by their attached data object
 * or by touch position.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BarPlotObject implements IPlotObject {
    private PlotSeries barSeries;

    public BarPlotObject() {
        this.barSeries = new PlotSeries();
    }

    public PlotSeries getBarSeries() {
        return barSeries;
    }

    public void setBarSeries(PlotSeries barSeries) {
        this.barSeries = barSeries;
    }

    @Override
    public void draw(Canvas c, Paint p) {
        if(barSeries != null) {
            barSeries.draw(c, p);
        }
    }

    @Override
    public IShape getShapeForObject(Object object) {
        // Matches by reference rather than equals, returning the first shape whose data is that
        // very object; every shape has to extend AbstractShape for the cast.
        if(this.barSeries != null && this.barSeries.getShapeList() != null) {
            for(IShape shape : this.barSeries.getShapeList()) {
                AbstractShape barShape = (AbstractShape) shape;
                if(barShape.getData() == object) {
                    return barShape;
                }
            }
        }
        return null;
    }

    /**
     * Every shape has to be a BarShape. getBound normalizes negative sizes, so downward or
     * leftward bars are still hit, and the first bar in list order wins.
     */
    public BarShape getShapeForTouchPoint(float x, float y) {
        if(this.barSeries != null && this.barSeries.getShapeList() != null) {
            for(IShape shape : this.barSeries.getShapeList()) {
                BarShape barShape = (BarShape) shape;
                if(barShape.getBound().contains(x, y)) {
                    return barShape;
                }
            }
        }
        return null;
    }
}
