/*
 * Holds the funnel chart's series, draws it, and finds a shape by the data object it was built
 * for.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FunnelPlotObject implements IPlotObject {

    private PlotSeries funnelSeries = new PlotSeries();

    public PlotSeries getFunnelSeries() {
        return funnelSeries;
    }

    public void setFunnelSeries(PlotSeries funnelSeries) {
        this.funnelSeries = funnelSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A series set to null through setFunnelSeries means nothing is drawn.
        if (getFunnelSeries() == null) {
            return;
        }

        getFunnelSeries().draw(canvas, paint);
    }
    
    @Override
    public IShape getShapeForObject(Object data) {
        // Reference equality is used, so a copy or an equals-equal object will not match; null is
        // returned when nothing does.
        if(funnelSeries != null && funnelSeries.getShapeList() != null) {
            for (IShape shape:funnelSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if(bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }
}
