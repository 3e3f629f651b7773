/*
 * Scatter options plus sizeIndex, which starts at -1.
 */
package com.zoho.charts.plot.plotdata;

public class BubblePlotOptions extends ScatterPlotOption {
    public int sizeIndex = -1;
}
