/*
 * Holds the bubble chart's series of shapes, draws it, and finds a shape by the data object it was
 * built for.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BubblePlotObject implements IPlotObject {

    PlotSeries bubbleSeries = new PlotSeries();

    public PlotSeries getBubbleSeries() {
        return bubbleSeries;
    }

    public void setBubbleSeries(PlotSeries bubbleSeries) {
        this.bubbleSeries = bubbleSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint){
        if(getBubbleSeries() != null) {
            getBubbleSeries().draw(canvas, paint);
        }
    }

    @Override
    public IShape getShapeForObject(Object data) {
        // Matches by reference (==), not equals, so only the exact data instance given to a shape
        // is found; each listed shape must be an AbstractShape, and null is returned when none
        // matches.
        if(bubbleSeries != null && bubbleSeries.getShapeList() != null) {
            for (IShape shape:bubbleSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if(bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }
}
