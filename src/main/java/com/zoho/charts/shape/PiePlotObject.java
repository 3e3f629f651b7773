/*
 * Draws a pie or donut chart in layers on one Canvas and Paint, with each layer painted over the
 * ones before it. The order is outer ring, arrow pointer, inner ring, the slice series, center
 * circle, then center text. The decorating shapes are plain IShape references set from outside,
 * and any of them may be null. getShapeForObject searches the series' shape list to map a data
 * object back to the slice drawn for it.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PiePlotObject implements IPlotObject {

    private PlotSeries pieSeries = new PlotSeries();
    private IShape centerCircle;
    private IShape centerText;
    private IShape outerRing;
    private IShape innerRing;
    private IShape arrowPointer;

    public PlotSeries getPieSeries() {
        return pieSeries;
    }

    public void setPieSeries(PlotSeries pieSeries) {
        this.pieSeries = pieSeries;
    }

    public IShape getCenterCircle() {
        return centerCircle;
    }

    public void setCenterCircle(IShape centerCircle) {
        this.centerCircle = centerCircle;
    }

    public IShape getCenterText() {
        return centerText;
    }

    public void setCenterText(IShape centerText) {
        this.centerText = centerText;
    }

    public IShape getOuterRing() {
        return outerRing;
    }

    public void setOuterRing(IShape outerRing) {
        this.outerRing = outerRing;
    }

    public IShape getInnerRing() {
        return innerRing;
    }

    public void setInnerRing(IShape innerRing) {
        this.innerRing = innerRing;
    }

    public IShape getArrowPointer() {
        return arrowPointer;
    }

    public void setArrowPointer(IShape arrowPointer) {
        this.arrowPointer = arrowPointer;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // A null series stops the whole draw, so the rings, pointer and center parts are skipped
        // as well, even when they are set.
        if( getPieSeries() == null){
            return;
        }

        if (getOuterRing() != null) {
            getOuterRing().draw(canvas, paint);
        }

        if (getArrowPointer() != null) {
            getArrowPointer().draw(canvas, paint);
        }

        if (getInnerRing() != null) {
            getInnerRing().draw(canvas, paint);
        }

        // Slices are drawn after the rings and pointer but before the center circle and text, so
        // those two paint over the middle of the slices.
        getPieSeries().draw(canvas, paint);

        if (getCenterCircle() != null) {
            getCenterCircle().draw(canvas, paint);
        }

        if (getCenterText() != null) {
            getCenterText().draw(canvas, paint);
        }

    }

    @Override
    public IShape getShapeForObject(Object object) {
        if(pieSeries == null || pieSeries.getShapeList() == null) {
            return null;
        }

        // Matching is by reference (==), not equals, and the first hit wins; every list element
        // must be an AbstractShape or the cast throws.
        for( IShape shape : pieSeries.getShapeList() ) {
            AbstractShape abstractShape = (AbstractShape) shape;
            if(abstractShape.getData() == object) {
                return abstractShape;
            }
        }

        return null;

    }
}
