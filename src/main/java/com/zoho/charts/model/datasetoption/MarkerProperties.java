/*
 * Describes how a marker shape is drawn: its type, stroke and fill colors with separate alpha
 * values, stroke width, dash pattern, paint style, size and an optional custom renderer. The
 * defaults give a black circle drawn with FILL_AND_STROKE, a stroke width of 4, a fill alpha of
 * 100, a stroke alpha of 255 and a size of 0 by 0. copy gives the target its own dash array and
 * size object, so changing either on the copy leaves the source alone; the custom renderer stays
 * shared.
 */
package com.zoho.charts.model.datasetoption;

import android.graphics.Color;
import android.graphics.Paint;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

import java.util.Arrays;

public class MarkerProperties {

    private MarkerShape.MarkerType type = MarkerShape.MarkerType.CIRCLE;
    private int strokeWidth = 4;
    private int strokeColor = Color.BLACK;
    private int fillColor = Color.BLACK;
    private int fillAlpha = 100;
    private int strokeAlpha = 255;
    private float lineDashPhase = 0;
    /**
     * Null by default; copy overwrites a target's array only when this one is non-null.
     */
    private float[] lineDashIntervals;
    private Paint.Style style = Paint.Style.FILL_AND_STROKE;
    private FSize size = FSize.getInstance(0,0);
    private IMarkerShapeRenderer customMarkerRenderer;

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public MarkerShape.MarkerType getType() {
        return type;
    }

    public void setType(MarkerShape.MarkerType type) {
        this.type = type;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public int getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    public float getLineDashPhase() {
        return lineDashPhase;
    }

    public void setLineDashPhase(float lineDashPhase) {
        this.lineDashPhase = lineDashPhase;
    }

    public float[] getLineDashIntervals() {
        return lineDashIntervals;
    }

    public void setLineDashIntervals(float[] lineDashIntervals) {
        this.lineDashIntervals = lineDashIntervals;
    }

    public void setSize(FSize size) {
        this.size = size;
    }

    public FSize getSize() {
        return size;
    }

    public void setCustomMarkerRenderer(IMarkerShapeRenderer customMarkerRenderer) {
        this.customMarkerRenderer = customMarkerRenderer;
    }

    public IMarkerShapeRenderer getCustomMarkerRenderer() {
        return customMarkerRenderer;
    }
    public MarkerProperties copy(){
        return copy(new MarkerProperties());
    }
    /**
     * Overwrites the target's fields and returns it, so a caller can reuse an existing instance.
     * When this instance has no dash intervals, the target keeps its own: a reused target holding
     * {5, 5} still holds {5, 5}.
     */
    public MarkerProperties copy(MarkerProperties scatterShape){
        scatterShape.type = getType();
        scatterShape.strokeWidth = getStrokeWidth();
        scatterShape.strokeColor = getStrokeColor();
        scatterShape.fillColor = getFillColor();
        scatterShape.fillAlpha = getFillAlpha();
        scatterShape.strokeAlpha = getStrokeAlpha();
        scatterShape.lineDashPhase = getLineDashPhase();
        scatterShape.style = getStyle();
        if (this.lineDashIntervals != null) {
            // A separate array, so later edits to the copy's intervals do not reach this instance.
            scatterShape.lineDashIntervals = Arrays.copyOf(this.lineDashIntervals, this.lineDashIntervals.length);
        }
        // Builds a new FSize from the width and height instead of sharing this instance's size
        // object.
        scatterShape.size = FSize.getInstance(size.width, size.height);
        // The renderer is passed by reference, so source and copy use the same renderer object.
        scatterShape.customMarkerRenderer = getCustomMarkerRenderer();
        return scatterShape;
    }
}
