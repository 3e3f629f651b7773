/*
 * Draws a radar chart from one series of shapes and maps a data object back to the shape that was
 * drawn for it.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RadarPlotObject implements IPlotObject {

    PlotSeries radarPlotSeries = new PlotSeries();

    public PlotSeries getRadarSeries() {
        return radarPlotSeries;
    }

    public void setRadarPlotSeries(PlotSeries radarPlotSeries) {
        this.radarPlotSeries = radarPlotSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (radarPlotSeries != null) {
            radarPlotSeries.draw(canvas, paint);
        }
    }

    @Override
    public IShape getShapeForObject(Object object) {
        if(radarPlotSeries == null || radarPlotSeries.getShapeList() == null) {
            return null;
        }

        // Returns the first shape whose data is the same object by reference; every element must
        // be an AbstractShape for the cast.
        for( IShape shape : radarPlotSeries.getShapeList() ) {
            AbstractShape abstractShape = (AbstractShape) shape;
            if(abstractShape.getData() == object) {
                return abstractShape;
            }
        }

        return null;
    }

    public RadarPlotObject copy() {
        return copy(new RadarPlotObject());
    }

    /**
     * The copy gets its own shape list holding the same shape objects as this one; the series must
     * be non-null.
     */
    public RadarPlotObject copy(RadarPlotObject instance) {
        instance.radarPlotSeries = radarPlotSeries.copy();
        return instance;
    }
}
