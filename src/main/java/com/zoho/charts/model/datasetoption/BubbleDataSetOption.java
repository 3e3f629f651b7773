package com.zoho.charts.model.datasetoption;

/**
 * Options of a bubble data set: the bubble marker (its size comes from the entry's size value).
 */
public class BubbleDataSetOption extends AxisChartDataSetOption {
}
