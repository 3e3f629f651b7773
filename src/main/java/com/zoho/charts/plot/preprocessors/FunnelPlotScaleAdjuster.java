package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Funnel charts have no axes, so they set no padding and report zero y padding.
 */
public class FunnelPlotScaleAdjuster extends IPlotScaleAdjuster {
    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float axisXValuesScale) {
    }

    @Override
    public double getYPadVal(int axisIndex) {
        // Zero for any axis index, since there is no y axis.
        return 0f;
    }
}
