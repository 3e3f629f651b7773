package com.zoho.charts.model.datasetoption;

/**
 * Options of a packed bubble data set: the bubble marker (its size comes from the layout).
 */
public class PackedBubbleDataSetOption extends AxisChartDataSetOption {
}
