/*
 * Holds the line chart's series, draws it, and finds a shape by the data object it was built for.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p> Plot object to represent Line chart</p>
 *
 */

public class LinePlotObject implements IPlotObject {

    PlotSeries linePlotSeries = new PlotSeries();

    public PlotSeries getLineSeries() {
        return linePlotSeries;
    }

    public void setLineSeries(PlotSeries linePlotSeries) {
        this.linePlotSeries = linePlotSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint){
        // Nothing is drawn once the series has been set to null.
        if(getLineSeries() != null) {
            getLineSeries().draw(canvas, paint);
        }
    }
    
    @Override
    public IShape getShapeForObject(Object data) {
        // Identity match on the data object; each listed shape must be an AbstractShape, and null
        // is returned when none matches.
        if(linePlotSeries != null && linePlotSeries.getShapeList() != null) {
            for (IShape shape:linePlotSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if(bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }
}
