/*
 * Adds to the axis-chart options a MarkerProperties for a target marker and an array of level
 * marker colors; the array is null until set, and both setters keep the reference passed in.
 */
package com.zoho.charts.model.datasetoption;

public class BarDataSetOption extends AxisChartDataSetOption{

    private MarkerProperties targetMarkerProperties = new MarkerProperties();
    private int[] levelMarkerColors;

    public void setLevelMarkerColors(int[] levelMarkerColors) {
        this.levelMarkerColors = levelMarkerColors;
    }

    public int[] getLevelMarkerColors() {
        return levelMarkerColors;
    }

    public void setTargetMarkerProperties(MarkerProperties targetMarkerProperties) {
        this.targetMarkerProperties = targetMarkerProperties;
    }

    public MarkerProperties getTargetMarkerProperties() {
        return targetMarkerProperties;
    }

}
