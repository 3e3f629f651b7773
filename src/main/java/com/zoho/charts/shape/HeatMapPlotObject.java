/*
 * Holds the heat map's series of cells, draws it, and finds a cell either by its data object or by
 * a touch point.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p> Plot object to represent HeatMap chart</p>
 *
 */


public class HeatMapPlotObject implements IPlotObject {

    private PlotSeries heatMapSeries = new PlotSeries();

    public PlotSeries getHeatMapSeries() {
        return heatMapSeries;
    }

    public void setHeatMapSeries(PlotSeries heatMapSeries) {
        this.heatMapSeries = heatMapSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (heatMapSeries != null) {
            heatMapSeries.draw(canvas, paint);
        }
    }

    @Override
    public IShape getShapeForObject(Object data) {
        // Identity match on the data object; each listed shape must be an AbstractShape.
        if(heatMapSeries != null && heatMapSeries.getShapeList() != null) {
            for (IShape shape:heatMapSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if(bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cell in list order whose bound contains the point; RectF.contains counts
     * left and top edges but not right and bottom, so x = 10 misses a cell spanning 0 to 10. Each
     * shape must be a BarShape.
     */
    public BarShape getShapeForTouchPoint(float x, float y) {
        if(heatMapSeries != null && heatMapSeries.getShapeList() != null) {
            for (IShape shape:heatMapSeries.getShapeList()) {
                BarShape bs = (BarShape) shape;
                if(bs.getBound().contains(x,y)) {
                    return bs;
                }
            }
        }
        return null;
    }
}
