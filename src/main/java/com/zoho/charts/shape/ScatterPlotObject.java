/*
 * Draws a scatter chart from one series of point shapes, drawing nothing when the series is null,
 * and finds the shape drawn for a given data object.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ScatterPlotObject implements IPlotObject {

    PlotSeries scatterPlotSeries = new PlotSeries();

    public PlotSeries getScatterSeries() {
        return scatterPlotSeries;
    }

    public void setScatterSeries(PlotSeries scatterPlotSeries) {
        this.scatterPlotSeries = scatterPlotSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (scatterPlotSeries != null) {
            scatterPlotSeries.draw(canvas, paint);
        }
    }

    @Override
    public IShape getShapeForObject(Object object) {
        if(scatterPlotSeries == null || scatterPlotSeries.getShapeList() == null) {
            return null;
        }

        // Returns the first shape whose data is the identical object (==); each list element is
        // cast to AbstractShape.
        for( IShape shape : scatterPlotSeries.getShapeList() ) {
            AbstractShape abstractShape = (AbstractShape) shape;
            if(abstractShape.getData() == object) {
                return abstractShape;
            }
        }

        return null;
    }
}
