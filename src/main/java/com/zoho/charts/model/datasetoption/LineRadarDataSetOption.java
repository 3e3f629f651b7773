package com.zoho.charts.model.datasetoption;

import android.graphics.DashPathEffect;

/**
 * Options of a line, area or radar data set: how the points are joined, the line, and the fill.
 */
public class LineRadarDataSetOption extends AxisChartDataSetOption {

    /**
     * how consecutive points are joined: straight lines, steps, or a monotone cubic curve
     */
    public enum Mode {
        LINEAR, STEPPED, MONOTONE
    }

    public Mode mode = Mode.LINEAR;
    /**
     * the width of the line in pixels
     */
    public int lineWidth = 1;
    /**
     * null leaves the line solid. A DashPathEffect draws it dashed.
     */
    public DashPathEffect pathEffect = null;
    /**
     * whether the area under the line is filled
     */
    public boolean drawFilled = false;
    /**
     * the alpha (0 to 255) of the filled area
     */
    public int areaFllAlpha = 85;
}
