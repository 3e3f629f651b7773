/*
 * Empty interface shared by the per-dataset option classes such as AxisChartDataSetOption.
 */
package com.zoho.charts.model.datasetoption;

public interface IDataSetOption {

}
