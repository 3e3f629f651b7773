package com.zoho.charts.plot.plotdata;

/**
 * Options of the scatter plot, and of the bubble plot built on it.
 */
public class ScatterPlotOption extends AxisChartPlotOption {

    /**
     * the smallest and the largest marker size in pixels; 0 leaves the markers at their own size
     */
    public float minimumShapeSizeInPixel = 0;
    /**
     * Both sizes default to 0, so markers keep their own size.
     */
    public float maximumShapeSizeInPixel = 0;
}
