/*
 * Axis-chart options for heat maps, adding fBarSize with default 1.
 */
package com.zoho.charts.plot.plotdata;

public class HeatMapPlotOption extends AxisChartPlotOption {
    public float fBarSize=1f;
}
