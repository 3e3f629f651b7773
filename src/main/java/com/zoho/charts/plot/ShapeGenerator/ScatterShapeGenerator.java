/*
 * Turns the visible scatter data sets into marker shapes, each optionally carrying a value label,
 * and stores them as the SCATTER series of the chart's plot object. generatePlotSeries reads
 * precomputed x/y pairs per data set from the chart's final Y data map. It maps those pairs to
 * pixels through the chart's transformers and keeps points whose x lies inside the content area
 * widened by half the largest marker. Label placement is split between getPositionAnchorForText,
 * which picks the text anchor from chart rotation and axis inversion, and generateLabels, which
 * offsets the text past the marker edge. XBounds converts the X axis's visible range into a span
 * of enabled-entry indexes for one data set.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.ScatterPlotObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ScatterShapeGenerator extends TextShapeGenerator {

    /**
     * Holds the enabled-entry index span covering the X axis's current visible range for one data
     * set.
     */
    protected static class XBounds {

        public int min;

        public int max;

        public int range;

        public void set(ZChart chart, DataSet dataSet){

            double fromXValue = chart.getXAxis().getCurrentAxisMin();
            double toXValue = chart.getXAxis().getCurrentAxisMax();

            // swap so that fromXValue <= toXValue
            if (fromXValue > toXValue) {
                // Swaps the two bounds without a temporary for either one. For example, from 10
                // and to 2 give temp 12, then to becomes 10 and from becomes 2.
                double temp = fromXValue + toXValue;
                toXValue = temp - toXValue;
                fromXValue = temp - toXValue;
            }

            // Rounding down at the low end and up at the high end widens the span to take in
            // entries just outside the visible range. A missing entry counts as index 0.
            Entry entryFrom = dataSet.getEntryForXValue(fromXValue, Double.NaN, DataSet.Rounding.DOWN);

            Entry entryTo = dataSet.getEntryForXValue(toXValue, Double.NaN,DataSet.Rounding.UP);
            min = entryFrom == null ? 0 : dataSet.getEnabledEntryIndex(entryFrom);
            max = (entryTo == null ? 0 : dataSet.getEnabledEntryIndex(entryTo));

            range = max - min;
        }
    }

    /**
     * Requires the chart's plot objects to already hold a ScatterPlotObject under the SCATTER key.
     */
    public static void generatePlotShapes(ZChart chart) {
        ScatterPlotObject scatterPlotObject = (ScatterPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SCATTER);
        PlotSeries scatterSeries = generatePlotSeries(chart);
        scatterPlotObject.setScatterSeries(scatterSeries);
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries scatterSeries = new PlotSeries();
        ArrayList<IShape> scatterShapes = new ArrayList<>();
        List<DataSet> scatterDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.SCATTER);
        // When every scatter data set is empty, an empty shape list is returned before any
        // transformer or option is touched.
        boolean isAllScatterDataEmpty = true;
        for(DataSet dataSet : scatterDataSetList) {
            if(!dataSet.isEmpty()) {
                isAllScatterDataEmpty = false;
                break;
            }
        }
        if(isAllScatterDataEmpty) {
            scatterSeries.setShapeList(scatterShapes);
            return scatterSeries;
        }

        List<DataSet> dataSets = chart.getData().getDataSets();

        ScatterPlotOption scatterPlotOption = (ScatterPlotOption) chart.getPlotOptions().get(ZChart.ChartType.SCATTER);
        // Keyed first by Y axis index, then by position in the full data set list. Each value is a
        // LinkedHashMap whose double[] arrays hold x at slot 0 and y at slot 1.
        final HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> allYFinalValues = chart.getFinalYDataValues();

        // Any exception is logged and ends shape building. Shapes already added are still returned
        // in the series.
        try {
            float xLeftDisp = chart.getViewPortHandler().getContentRect().left;
            float xRightDisp = chart.getViewPortHandler().getContentRect().right;
            RectF limit = new RectF(chart.getViewPortHandler().getContentRect());
            // Widening the limit by half the largest marker keeps markers whose centre is just
            // outside the content area but whose body is partly visible.
            limit.left = xLeftDisp - scatterPlotOption.maximumShapeSizeInPixel / 2;
            limit.right = xRightDisp + scatterPlotOption.maximumShapeSizeInPixel / 2;
            // index counts through all data sets, not only scatter ones, because it is also the
            // key into the per-axis value map.
            for (int index = 0; index < dataSets.size(); index++) {
                DataSet dataSet = dataSets.get(index);
                if (dataSet.chartType != ZChart.ChartType.SCATTER || !dataSet.isVisible()){
                    continue;
                }
                if (dataSet.isEmpty()) {
                    continue;
                }

                AxisBase yAxis = chart.getYAxis(dataSet.getAxisIndex());
                HashMap<Integer, LinkedHashMap<Integer, double[]>> yHashMapValues = allYFinalValues.get(dataSet.getAxisIndex());
                LinkedHashMap<Integer, double[]> finalYValues = yHashMapValues.get(index);

                // Splits the stored pairs into parallel x and y arrays, kept in the map's
                // insertion order.
                final double[] plotXVals = Utils.collectionToDoubleArray(finalYValues.values(), 0);
                final double[] plotYVals = Utils.collectionToDoubleArray(finalYValues.values(), 1);


                if (plotXVals.length == 0 || plotYVals.length == 0) {
                    continue;
                }

                ScatterDataSetOption option = (ScatterDataSetOption) dataSet.getDataSetOption();
                float[] xCurrentVals = chart.getXTransformer().getPixelForValue(plotXVals);
                float[] yCurrentVals = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(plotYVals);

                // m indexes the pixel arrays and advances only for visible entries. The arrays are
                // thus assumed to hold one slot per visible entry, in entry order.
                int m = 0;
                MPPointF centralPointForAnchor = getPositionAnchorForText(chart.isRotated(), yAxis.isInverted());

                // Without shape properties, a data set produces no markers and no labels.
                if (option.getShapeProperties() != null) {
                    MarkerProperties shapeProperties = option.getShapeProperties();
                    // Half of the marker's smaller side is later used as the gap between the point
                    // and its label. For example, a 10x14 marker gives a gap of 5.
                    float itemSpan = Math.min(shapeProperties.getSize().width, shapeProperties.getSize().height);
                    MPPointF pointF = MPPointF.getInstance();
                    for (int i = 0; i < dataSet.getEntryCount(); i++) {
                        Entry entry = dataSet.getEntryForIndex(i);
                        if(entry.isVisible) {
                            float xCurrentVal = xCurrentVals[m];
                            float yCurrentVal = yCurrentVals[m];
                            // Points with a NaN coordinate, or with x on or beyond the widened
                            // limits, are skipped but still use up their slot in m.
                            if (!Float.isNaN(xCurrentVal) && !Float.isNaN(yCurrentVal) && !(xCurrentVal <= limit.left) && !(xCurrentVal >= limit.right)) {
                                Utils.getXYPixelForChart(chart.isRotated(), pointF, xCurrentVal, yCurrentVal);
                                MarkerShape pointShape = MarkerShapeCreator.createMarker(shapeProperties, pointF.x, pointF.y, 0);
                                if (dataSet.isDrawValuesEnabled()) {
                                    String value = dataSet.getValueFormatter().getFormattedValue(entry, entry.getY());
                                    IShape shape = generateLabels(chart, dataSet, xCurrentVals[m], yCurrentVals[m], itemSpan / 2, centralPointForAnchor,value);
                                    pointShape.addSubShape(shape);
                                }
                                pointShape.setData(entry);
                                scatterShapes.add(pointShape);
                            }
                            m++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("generating line", String.valueOf(e.getMessage()));
        }
        scatterSeries.setShapeList(scatterShapes);

        return scatterSeries;
    }

    /**
     * For an unrotated chart the anchor is bottom-centre, so the text sits above the point, or
     * top-centre when isArrange is true. A rotated chart uses right-middle, or left-middle when
     * isArrange is true. Callers pass the Y axis's inversion as isArrange.
     */
    public static MPPointF getPositionAnchorForText(boolean isRotate,boolean isArrange){
        if (isRotate) {
            if (isArrange){
                return MPPointF.getInstance(0.0f,0.5f);
            }else {
                return MPPointF.getInstance(1.0f,0.5f);
            }
        }
        else {
            if (isArrange){
                return MPPointF.getInstance(0.5f,0.0f);
            }else{
                return MPPointF.getInstance(0.5f,1.0f);
            }
        }
    }
    /**
     * Places a value label beside a marker. It moves itemSpan pixels from the point along the
     * value direction, then adds the data set's value offset converted from dp to pixels.
     */
    public static IShape generateLabels(ZChart chart, DataSet dataSet, float xCurrentVal, float yCurrentVal, float itemSpan, MPPointF centralPointForAnchor,String value){
        boolean isRotate = chart.isRotated();
        AxisBase yAxis  = chart.getYAxis(dataSet.getAxisIndex());
        Paint textPaint = new Paint();
        textPaint.setTextSize(dataSet.getValueTextSize());
        textPaint.setTypeface(dataSet.getValueTypeface());
        textPaint.setColor(dataSet.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float transformX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
        float transformY = Utils.convertDpToPixel(dataSet.getValueOffset().y);
        float currentValue;
        // Both halves require a non-inverted axis, so the step is -itemSpan unless the Y axis is
        // inverted. For example, y pixel 200 with a span of 5 gives 195.
        if ((!isRotate && !yAxis.isInverted()) || (isRotate && !yAxis.isInverted())) {
            currentValue = yCurrentVal - itemSpan;
        } else {
            currentValue = yCurrentVal + itemSpan;
        }
        // On a rotated chart the value lies on the horizontal axis. The shifted value becomes the
        // text's x, the x pixel becomes its y, and the text is turned 90 degrees.
        if (chart.isRotated()) {
            return generateShapeForTextAt(value,currentValue + transformY , xCurrentVal + transformX, centralPointForAnchor, 90, Float.NaN, textPaint);
        }
        else {
            return generateShapeForTextAt(value,xCurrentVal + transformX, currentValue + transformY, centralPointForAnchor, 0, Float.NaN, textPaint);
        }
    }

}
