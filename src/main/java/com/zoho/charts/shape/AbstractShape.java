/*
 * Holds the styling and data shared by chart shapes: label, value, an attached data object, fill
 * and stroke colors with their alphas, paint style, an enabled flag and child shapes. Subclasses
 * reset the Paint, call draw here to load these settings into it, then paint their own geometry
 * and their sub-shapes. copy moves every one of these fields onto another shape.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShape implements IShape {
    /**
     * Private, so subclasses reach it only through getData and setData, and those accessors can be
     * overridden.
     */
    private Object data = null;
    protected double value;
    protected String label = "";
    protected boolean enabled = true;
    protected int color = Color.GREEN;
    protected float strokeWidth = 1f;
    protected int strokeColor = Color.BLACK;
    protected int strokeAlpha = 255;
    protected Paint.Style style = Paint.Style.FILL;
    protected int alpha = 255;
    /**
     * Stays null until a list is set or a sub-shape is added, so getSubShapes can return null; the
     * draw methods in this document test for that before looping.
     */
    protected List<IShape> subShapes;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setData(Object object){
        this.data = object;
    }

    public Object getData(){return this.data;}

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public List<IShape> getSubShapes() {
        return subShapes;
    }

    public void setSubShapes(List<IShape> subShapes) {
        this.subShapes = subShapes;
    }

    /**
     * Creates the list on first use, so shapes without children carry no list at all.
     */
    public void addSubShape(IShape iShape) {
        if(this.subShapes == null) {
            this.subShapes = new ArrayList<IShape>();
        }
        this.subShapes.add(iShape);
    }

    /**
     * Same lazy creation as addSubShape, then appends the whole list in its own order.
     */
    public void addAllSubShape(List<IShape> iShapeList) {
        if(this.subShapes == null) {
            this.subShapes = new ArrayList<IShape>();
        }
        this.subShapes.addAll(iShapeList);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only loads anti-aliasing, fill color, width, alpha and style into the paint and paints
     * nothing; stroke color and stroke alpha are left for subclasses to apply.
     */
    public void draw(Canvas c, Paint p) {
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setAlpha(alpha);
        p.setStyle(style);
    }

    /**
     * Copies by reference: the target ends up holding the same data object and the very same
     * subShapes list, so a later add through either shape shows up in both.
     */
    protected void copy(AbstractShape abstractShape) {
        abstractShape.setEnabled(isEnabled());
        abstractShape.setLabel(getLabel());
        abstractShape.setValue(getValue());
        abstractShape.setColor(getColor());
        abstractShape.setStyle(getStyle());
        abstractShape.setAlpha(getAlpha());
        abstractShape.setStrokeWidth(getStrokeWidth());
        abstractShape.setStrokeColor(getStrokeColor());
        abstractShape.setStrokeAlpha(getStrokeAlpha());
        abstractShape.setData(getData());
        abstractShape.setSubShapes(getSubShapes());
    }

}
