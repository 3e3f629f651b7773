/*
 * Computes x padding and per-axis y padding so that bubbles at the plot edges are not clipped. The
 * slot size is the plot-wide maximum bubble pixel size plus the largest stroke width among visible
 * bubble data sets. The code counts how many slots fit along each content side and converts one
 * slot into axis units, halved.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.datasetoption.BubbleDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;

import java.util.List;

public class BubblePlotScaleAdjuster extends IPlotScaleAdjuster {
    public BubblePlotScaleAdjuster() {

    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float updatedYAxisValuesScale) {
        // If no bubble data is visible, the adjuster keeps the values left by the manager's reset.
        List<DataSet> bubbleDataSets = ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BUBBLE);
        if (bubbleDataSets.isEmpty()) {
            return;
        }
        double maxTouchRadius = -Float.MAX_VALUE;

        for (DataSet dataset : bubbleDataSets) {
            if (dataset.isVisible()) {
                BubbleDataSetOption bubbleDataSetOption = (BubbleDataSetOption) dataset.getDataSetOption();
                BubblePlotOptions bubblePlotOptions = (BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
                // The maximum size is shared by the whole plot, so only the per-data-set stroke
                // width changes the result between data sets.
                double radius = (bubblePlotOptions.maximumShapeSizeInPixel) + bubbleDataSetOption.getShapeProperties().getStrokeWidth();
                if (radius > maxTouchRadius) {
                    maxTouchRadius = radius;
                }
            }
        }

        float contentLen = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();
        double mXAxisRange = chart.getXAxis().mAxisRange;
        // Example: 1000 px content and a 20 px slot give 50 slots. With an axis range of 100, one
        // slot is 2 units, so the padding is (100+2)/50/2 = 1.02 at scale 1. A larger x zoom
        // shrinks it proportionally, because each unit then spans more pixels.
        double noOfPx = contentLen / maxTouchRadius;
        double onePxVal = mXAxisRange / noOfPx;
        double xPadVal = (mXAxisRange + onePxVal) / noOfPx / updatedYAxisValuesScale / 2;
        setxPadVal(xPadVal);

        // The y axes run along the other content side.
        float contentLen1 = chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height();
        for (YAxis yAxis : chart.getYAxisList()) {
            if (yAxis.isEnabled()) {
                int axisIndex = yAxis.getAxisIndex();
                double mYAxisRange = yAxis.mAxisRange;
                double noOfPx1 = contentLen1 / maxTouchRadius;
                double onePxVal1 = mYAxisRange / noOfPx1;
                // Y padding is divided by the viewport's current y zoom, not by the argument,
                // which only affects x.
                double yPadVal = (mYAxisRange + onePxVal1) / noOfPx1 / chart.getViewPortHandler().getScaleY() / 2;
                setYPadVal(axisIndex, yPadVal);
            }
        }
    }
}
