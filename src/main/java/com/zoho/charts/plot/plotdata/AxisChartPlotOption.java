package com.zoho.charts.plot.plotdata;

/**
 * Options shared by the plots drawn against x and y axes.
 */
public abstract class AxisChartPlotOption extends IPlotOptions {

    /**
     * the largest distance in pixels that one x unit may take when zooming in; Float.MAX_VALUE means
     * no limit
     */
    public float maxWidthZoomRestrictionPixel = Float.MAX_VALUE;
}
