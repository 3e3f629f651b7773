package com.zoho.charts.plot.plotdata;

/**
 * Options of the line and area plot.
 */
public class LinePlotOption extends AxisChartPlotOption {

    /**
     * whether the line sets are stacked on each other
     */
    public boolean isStack = false;
}
