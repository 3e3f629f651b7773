/*
 * Holds the packed bubble chart's series, draws it, and finds a shape by the data object it was
 * built for.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PackedBubblePlotObject implements IPlotObject {

    PlotSeries packedBubbleSeries = new PlotSeries();

    public PlotSeries getPackedBubbleSeries() {
        return packedBubbleSeries;
    }

    public void setPackedBubbleSeries(PlotSeries packedBubbleSeries) {
        this.packedBubbleSeries = packedBubbleSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint){
        // Nothing is drawn once the series has been set to null.
        if(getPackedBubbleSeries() != null) {
            getPackedBubbleSeries().draw(canvas, paint);
        }
    }

    @Override
    public IShape getShapeForObject(Object data) {
        // Matches by reference, not equals; each listed shape must be an AbstractShape, and null
        // is returned when none matches.
        if(packedBubbleSeries != null && packedBubbleSeries.getShapeList() != null) {
            for (IShape shape:packedBubbleSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if(bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }
}
