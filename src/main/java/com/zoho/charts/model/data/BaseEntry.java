package com.zoho.charts.model.data;

import android.graphics.drawable.Drawable;

/**
 * The y part of a data point: a numeric y or, for ordinal y axes, a textual yString, plus an icon
 * and an arbitrary data object.
 */
public abstract class BaseEntry {

    private double y = 0;
    /**
     * Null for numeric entries. When set, ChartData.prepareXYValues overwrites y with the
     * category's index, or NaN if the axis has no such category.
     */
    private String yString = null;
    private Object mData = null;
    private Drawable mIcon = null;

    /**
     * y defaults to 0, not NaN, so an unset entry plots at zero.
     */
    public BaseEntry() {
    }

    public BaseEntry(double y) {
        this.y = y;
    }

    public BaseEntry(String yString) {
        this.yString = yString;
    }

    public BaseEntry(double y, Object data) {
        this(y);
        this.mData = data;
    }

    public BaseEntry(double y, Drawable icon) {
        this(y);
        this.mIcon = icon;
    }

    public BaseEntry(double y, Drawable icon, Object data) {
        this(y);
        this.mIcon = icon;
        this.mData = data;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getyString() {
        return yString;
    }

    public void setyString(String yString) {
        this.yString = yString;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }
}
