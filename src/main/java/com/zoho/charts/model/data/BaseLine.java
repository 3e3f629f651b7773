package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * A horizontal reference line drawn across the plot at a y value. Filled lines and radar areas
 * are filled towards it instead of towards the axis minimum.
 */
public class BaseLine {

    /**
     * Fields are public and mutable. The value is in y-axis units.
     */
    public double value = 0;
    public int lineColor = Color.BLACK;
    public float lineWidth = 1f;
    public DashPathEffect pathEffect = null;

    public BaseLine() {
    }
}
