package com.zoho.charts.model.datasetoption;

/**
 * Options of a scatter data set: the point marker.
 */
public class ScatterDataSetOption extends AxisChartDataSetOption {
}
