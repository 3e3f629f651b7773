/*
 * Sets zero x padding and zero padding on every y axis used by a heat map data set, so the cells
 * run to the plot edges.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;

public class HeatMapPlotScaleAdjuster extends  IPlotScaleAdjuster {
    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float axisXValuesScale) {
        setxPadVal(0);
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP)) {
            setYPadVal(set.getAxisIndex(), 0);
        }
    }

}
