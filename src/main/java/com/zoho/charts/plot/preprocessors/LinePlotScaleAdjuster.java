/*
 * Computes x padding and per-axis y padding so that line markers at the plot edges are not
 * clipped. Each visible line data set gives a slot size: the smaller marker dimension, plus the
 * stroke width, plus a fixed 10 px margin. The largest slot is converted into half a slot of axis
 * units along the x axis and along each enabled y axis. The x result is divided by the scale
 * passed in, and the y results by the viewport's current y zoom.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

import java.util.List;

public class LinePlotScaleAdjuster extends IPlotScaleAdjuster {
    public LinePlotScaleAdjuster( ) {
        super();
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float updatedYAxisValuesScale) {
        List<DataSet> lineDataSets = ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.LINE);
        if (lineDataSets.isEmpty()) {
            return;
        }
        // A starting value below any real slot size, so the first visible data set always sets the
        // maximum.
        float maxTouchRadius = -Float.MAX_VALUE;

        for (DataSet dataset : lineDataSets) {
            if (dataset.isVisible()) {
                LineRadarDataSetOption lineRadarDataSetOption = (LineRadarDataSetOption) dataset.getDataSetOption();
                MarkerProperties markerProperties = lineRadarDataSetOption.getShapeProperties();
                // Example: an 8x12 marker with stroke 2 gives 8+2+10 = 20 px.
                float radius = (Math.min(markerProperties.getSize().width , markerProperties.getSize().height)) + markerProperties.getStrokeWidth()+ 10;
                if (radius > maxTouchRadius) {
                    maxTouchRadius = radius;
                }
            }
        }

        float contentLen = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();
        double mXAxisRange = chart.getXAxis().mAxisRange;
        double log = Math.ceil(Math.log10(chart.getXAxis().dataMin));
        double log1 = Math.ceil(Math.log10(chart.getXAxis().dataMax));
        // How many slots fit along the content, and how many axis units one slot covers at zoom 1.
        double noOfPx = contentLen / maxTouchRadius;
        double onePxVal = mXAxisRange / noOfPx;
        double log2 =Math.ceil(Math.log10(onePxVal));

        if(log > 6 && log1 > 6 && log2 < 7){
        } else if(log > 6 && log1 > 6 && (int)log2 == 7){
        }else{
        }

        // Example: 800 px content with a 20 px slot gives 40 slots. With range 200, one slot is 5
        // units, so the padding is (200+5)/40/2 ≈ 2.56 at scale 1.
        double xPadVal = (mXAxisRange + onePxVal) / noOfPx / updatedYAxisValuesScale / 2;
        setxPadVal(xPadVal);

        // The y axes run along the other content side, which is the width when the chart is
        // rotated.
        float contentLen1 =  chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height() ;

        for (YAxis yAxis : chart.getYAxisList()) {
            if (yAxis.isEnabled()) {
                int axisIndex = yAxis.getAxisIndex();
                double mYAxisRange = yAxis.mAxisRange;
                double log3 =Math.ceil(Math.log10(yAxis.dataMin));
                double log4 =Math.ceil(Math.log10(yAxis.dataMax));
                double noOfPx1 = contentLen1/ maxTouchRadius;
                double onePxVal1 = mYAxisRange / noOfPx1;
                double log5 =Math.ceil(Math.log10(onePxVal1));
                if(log3 > 6 && log4 > 6 && log5 < 7){
                } else if(log3 > 6 && log4 > 6 && (int) log5 == 7){

                }else{
                }
                // Same half-slot rule as for x, using the viewport's current y zoom.
                double yPadVal = (mYAxisRange + onePxVal1) / noOfPx1 / chart.getViewPortHandler().getScaleY() / 2;
                setYPadVal(axisIndex, yPadVal);
            }
        }
    }
}
