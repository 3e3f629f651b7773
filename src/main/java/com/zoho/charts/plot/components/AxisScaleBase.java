/*
 * Abstract contract for an axis scale: derive axis values from a min–max span, and size the axis
 * within a chart.
 */
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.charts.ZChart;

public abstract class AxisScaleBase {

    public abstract void computeAxisValues(double min, double max,AxisBase axis);


    public abstract void computeSize(AxisBase axis, ZChart chart, String type);
}
