/*
 * Works out how much padding the scatter chart's X axis and each enabled Y axis need so that
 * markers at the edges stay in view. It starts from the largest marker footprint among the visible
 * scatter data sets and from the content rectangle. It counts how many such markers fit across the
 * plot and converts one marker's width into axis units, scaled by the current zoom. When the plot
 * option sets both size bounds and a zoom restriction, it first resizes every scatter marker. That
 * sizing runs under a temporarily unzoomed X touch matrix, which is restored afterwards.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.utils.FSize;

import java.util.List;

public class ScatterPlotScaleAdjuster extends IPlotScaleAdjuster {
    @Override
    public void prepareViewportAdjustmentProperties(ZChart mChart, float scaleX) {
        List<DataSet> dataSetList = ChartData.getVisibleDataSetByType(mChart.getData().getDataSets(), ZChart.ChartType.SCATTER);
        if(dataSetList.isEmpty()){
            return;
        }

        ScatterPlotOption scatterPlotOption = (ScatterPlotOption) mChart.getPlotOptions().get(ZChart.ChartType.SCATTER);
        // Marker sizing runs only when both size bounds are nonzero and the zoom restriction
        // differs from Float.MAX_VALUE.
        if(scatterPlotOption.minimumShapeSizeInPixel != 0 && scatterPlotOption.maximumShapeSizeInPixel != 0 && scatterPlotOption.maxWidthZoomRestrictionPixel != Float.MAX_VALUE) {
            prepareShapeSize(mChart);
        }
        // Starting at -Float.MAX_VALUE lets the first visible data set always set the maximum.
        float largestShapeSizeWithStrokeAndSpacing = -Float.MAX_VALUE;
        for (DataSet dataSet : dataSetList) {
            if(dataSet.isVisible()) {
                MarkerProperties shapeProp = ((ScatterDataSetOption) dataSet.getDataSetOption()).getShapeProperties();
                // The footprint is the shorter side of the marker, plus its stroke, plus 10 px of
                // spacing. For example, a 12x16 marker with a 2 px stroke gives 12 + 2 + 10 = 24.
                float shapeSizeWithStrokeAndSpacing = Math.min(shapeProp.getSize().width,shapeProp.getSize().height) + shapeProp.getStrokeWidth() + 10;
                if (shapeSizeWithStrokeAndSpacing > largestShapeSizeWithStrokeAndSpacing) {
                    largestShapeSizeWithStrokeAndSpacing = shapeSizeWithStrokeAndSpacing;
                }
            }
        }

        // On a rotated chart the X axis runs vertically, so its pixel extent is the content
        // height.
        float contentSize = mChart.isRotated() ? mChart.getContentRect().height() : mChart.getContentRect().width();
        double xRangeVisibleInViewport = mChart.getXAxis().mAxisRange;
        double xMinimumInt = Math.ceil(Math.log10(mChart.getXAxis().dataMin));
        double xMaximumInt = Math.ceil(Math.log10(mChart.getXAxis().dataMax));

        double maximumNoShapes = (contentSize / largestShapeSizeWithStrokeAndSpacing);
        // Example: 1000 px of content with 20 px markers fits 50 markers. A visible range of 500
        // then gives 10 axis units per marker.
        double xRangePerShape = xRangeVisibleInViewport/maximumNoShapes;

        double scaleChart_upto = 6;
        double xRangePerShapeInt = Math.ceil(Math.log10(xRangePerShape));
        if(xMinimumInt > scaleChart_upto && xMaximumInt > scaleChart_upto && xRangePerShapeInt < scaleChart_upto + 1){

        }

        // The result equals xRangePerShape*(1 + 1/maximumNoShapes)/scaleX/2, which is about half a
        // marker in axis units and shrinks as the user zooms in. With the numbers above and scaleX
        // 1, the result is 510/50/1/2 = 5.1.
        double xPadVal = (xRangeVisibleInViewport + xRangePerShape)/maximumNoShapes/scaleX/2;
        setxPadVal(xPadVal);

        // The Y axes use the cross direction: the height normally, and the width when the chart is
        // rotated.
        contentSize = mChart.isRotated() ? mChart.getContentRect().width() : mChart.getContentRect().height();
        for(YAxis yAxis:mChart.getYAxisList()) {
            if(yAxis.isEnabled()) {
                int axisIndex = yAxis.getAxisIndex();
                double yRangeVisibleInViewport = yAxis.mAxisRange;
                double yMinimumInt = Math.ceil(Math.log10(yAxis.dataMin));
                double yMaximumInt = Math.ceil(Math.log10(yAxis.dataMax));

                double maximumNoShapes1 = (contentSize / largestShapeSizeWithStrokeAndSpacing);
                double yRangePerShape = yRangeVisibleInViewport / maximumNoShapes1;

                double yRangePerShapeInt = Math.ceil(Math.log10(yRangePerShape));
                if (yMinimumInt > scaleChart_upto && yMaximumInt > scaleChart_upto && yRangePerShapeInt < scaleChart_upto + 1) {
                }

                // This is the same formula as the X pad, but it uses the viewport's Y scale and
                // the range of this axis, stored per axis index.
                double yPadVal = (yRangeVisibleInViewport + yRangePerShape) / maximumNoShapes1 / mChart.getViewPortHandler().getScaleY() / 2;
                setYPadVal(axisIndex, yPadVal);
            }
        }
    }

    /**
     * Chooses a single marker size for all scatter data sets from the space between neighbouring
     * values, measured at zoom 1.
     */
    private void prepareShapeSize(ZChart chart) {
        ScatterPlotOption plotOption = (ScatterPlotOption) chart.getPlotOptions().get(ZChart.ChartType.SCATTER);
        float shapeSizeRestrictionInPixel = plotOption.maximumShapeSizeInPixel;
        float shapeSize = plotOption.minimumShapeSizeInPixel;
        float originalScaleX = chart.getViewPortHandler().getScaleX();
        float originalTransX = chart.getViewPortHandler().getTransX();
        // setScale replaces the whole matrix, which drops the translation as well. That is why
        // both the scale and the translation are saved beforehand and restored at the end.
        chart.getViewPortHandler().getXTouchMatrix().setScale(1.0f, 1.0f);
        // On an ordinal axis the spacing is the pixel width of one domain unit. Other scale types
        // ask the helper for the widest gap between entries.
        float maxWidthBetweenTwoValues = chart.getXTransformer().getPixelRangeForDomainValue(1.0);
        if(chart.getXAxis().getScaleType() != AxisBase.ScaleType.ORDINAL){
            maxWidthBetweenTwoValues = ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(chart,ZChart.ChartType.SCATTER);
        }
        // The measured width is clamped to the configured bounds. With bounds of 8 and 40, a width
        // of 25 is kept, 60 becomes 40, and 5 leaves the minimum of 8.
        if (maxWidthBetweenTwoValues >= shapeSize && maxWidthBetweenTwoValues <= shapeSizeRestrictionInPixel) {
            shapeSize = maxWidthBetweenTwoValues;
        } else if (maxWidthBetweenTwoValues > shapeSizeRestrictionInPixel) {
            shapeSize = plotOption.maximumShapeSizeInPixel;
        }

        List<DataSet> scatterDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.SCATTER);

        // This covers every scatter data set, including hidden ones, so all of them share the new
        // size.
        for (DataSet dataSet : scatterDataSetList) {
            ScatterDataSetOption scatterDataSetOption = (ScatterDataSetOption) dataSet.getDataSetOption();
            MarkerProperties shapeProp = scatterDataSetOption.getShapeProperties();
            shapeProp.setSize(FSize.getInstance(shapeSize,shapeSize));
        }

        // The saved X scale is reapplied first and the translation is posted after it, which
        // rebuilds the matrix the user had.
        chart.getViewPortHandler().getXTouchMatrix().setScale(originalScaleX, 1.0f);
        chart.getViewPortHandler().getXTouchMatrix().postTranslate(originalTransX, 0.0f);
    }

}
