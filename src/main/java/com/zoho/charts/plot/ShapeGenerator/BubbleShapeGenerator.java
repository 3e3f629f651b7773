/*
 * Builds marker shapes for bubble data sets and stores them on the chart's bubble plot object.
 * generatePlotSeries reads each entry's size value from its objectData at the size index. It
 * scales that value from the range found by getMinSize and getMaxSize onto the pixel size range in
 * the bubble plot options. It converts the entry's stored x and y to pixels and adds one marker
 * for each visible entry that lands inside the content area, widened by half the largest bubble.
 * Each marker can carry a value label from generateLabels. XBounds finds which entry indices fall
 * inside the visible x range, widened the same way.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BubbleDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BubbleShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        ((BubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE)).setBubbleSeries(generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries series = new PlotSeries();
        List<IShape> shapes = new ArrayList<>();

        // If every bubble data set is empty, the series gets an empty shape list and nothing else
        // is computed.
        boolean isAllNaN = true;
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE)) {
            if (!set.isEmpty()) {
                isAllNaN = false;
                break;
            }
        }
        if (isAllNaN) {
            series.setShapeList(shapes);
            return series;
        }

        List<DataSet> lineDatas = chart.getData().getDataSets();

        int sizeIndex = ((BubblePlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BUBBLE)).sizeIndex;

        HashMap finalYDataValues = chart.getFinalYDataValues();

        double min = getMinSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE), sizeIndex);
        double max = getMaxSize(chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE), sizeIndex);

        BubblePlotOptions options = (BubblePlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
        // The first interpolator spans the data's size values; the second spans the configured
        // minimum and maximum bubble size in pixels.
        Interpolator interpolator = InterpolatorInstanciator.getInterpolator(min,max);
        Interpolator<Float> shapeSizeInterpolator = InterpolatorInstanciator.getInterpolator(options.minimumShapeSizeInPixel, options.maximumShapeSizeInPixel);

        try {
            RectF contentRect = new RectF(chart.getViewPortHandler().getContentRect());
            // Widening by half the largest bubble keeps bubbles whose centres sit just outside the
            // plot edge but still overlap it.
            contentRect.left -= options.maximumShapeSizeInPixel / 2.0f;
            contentRect.right += options.maximumShapeSizeInPixel / 2.0f;
            // l indexes all data sets, not just bubble ones, because the final-value map is keyed
            // by the overall data set index.
            for (int l = 0; l < lineDatas.size(); l++) {

                DataSet lineData = lineDatas.get(l);
                if (lineData.chartType!=ZChart.ChartType.BUBBLE || !lineData.isVisible() || lineData.isEmpty())
                    continue;

                HashMap ogXYForSetMapFromFinalYValueMap = (HashMap) finalYDataValues.get(lineData.getAxisIndex());
                // Stored x and y values for this set are taken from column 0 and column 1 of each
                // stored pair, then converted to pixels in one call per axis.
                HashMap<Integer, double[]> ogXYForSet = (HashMap<Integer, double[]>) ogXYForSetMapFromFinalYValueMap.get(l);
                double[] xvalues = Utils.collectionToDoubleArray(ogXYForSet.values(), 0);
                double[] yvalues = Utils.collectionToDoubleArray(ogXYForSet.values(), 1);

                if (xvalues.length == 0 || yvalues.length == 0)
                    continue;

                BubbleDataSetOption dataSetOption = (BubbleDataSetOption)lineData.getDataSetOption();
                float[] outXValue = chart.getXTransformer().getPixelForValue(xvalues);
                float[] outYValue = chart.getYTransformer(lineData.getAxisIndex()).getPixelForValue(yvalues);
                MPPointF labelAnchor = MPPointF.getInstance(0.5f, 0.5f);
                MPPointF pt = MPPointF.getInstance();
                // j walks the pixel arrays and advances only for visible entries, including those
                // skipped as NaN or off-screen, so it stays in step with the visible entries.
                int j=0;

                for (int i = 0; i < lineData.getEntryCount(); i++) {

                    Entry e =  lineData.getEntryForIndex(i);

                    if(!e.isVisible)
                        continue;

                    float x = outXValue[j];
                    float y = outYValue[j];
                    // Entries with no pixel position, or whose centre lies on or beyond the
                    // widened left or right edge, get no marker.
                    if (Double.isNaN(x) || Double.isNaN(y) || x<=contentRect.left || x>=contentRect.right){
                        j++;
                        continue;
                    }

                    Utils.getXYPixelForChart(chart.isRotated(), pt, x, y);
                    double value = (double)e.objectData.get(options.sizeIndex);

                    float shapeSize;
                    // A missing size value is drawn at the interpolated value for 0.0 on the pixel
                    // range.
                    if (Double.isNaN(value)) {
                        shapeSize = shapeSizeInterpolator.interpolate(0.0).floatValue();
                    } else {
                        double normalizedSize = interpolator.getPercentage(value);
                        shapeSize = shapeSizeInterpolator.interpolate(normalizedSize);
                    }
                    // The size is written onto the set's shared shape properties just before
                    // createMarker reads them, so this order must hold; each entry overwrites the
                    // previous size.
                    dataSetOption.getShapeProperties().setSize(FSize.getInstance(shapeSize, shapeSize));
                    MarkerShape markerShape = MarkerShapeCreator.createMarker(dataSetOption.getShapeProperties(), pt.x, pt.y, 0);
                    if( lineData.isDrawValuesEnabled() ){

                        String formattedLabel = lineData.getValueFormatter().getFormattedValue(e, e.getY());
                        // The bubble's size is passed as the available width, so labels that would
                        // overflow the bubble are dropped.
                        IShape textShape = generateLabels(chart, lineData, x, y, shapeSize, labelAnchor, formattedLabel);
                        if (textShape != null)
                            markerShape.addSubShape(textShape);
                    }
                    j++;
                    markerShape.setData(e);
                    shapes.add(markerShape);
                }

            }
        } catch (Exception ex) {
            // Any exception ends generation for all remaining sets, but the shapes already built
            // are still returned.
            Log.e("generating line", ex.getMessage());
        }

        series.setShapeList(shapes);

        return series;
    }

    /**
     * Builds a text shape at the point plus the data set's value offset, converted from dp to
     * pixels. It returns null when the text is wider or taller than the given width. On a rotated
     * chart it swaps x and y and turns the text by 90 degrees.
     */
    public static IShape generateLabels(ZChart chart, DataSet lineData, float x, float y, float width, MPPointF labelAnchor, String formattedLabel) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(lineData.getValueTextSize());
        textPaint.setTypeface(lineData.getValueTypeface());
        textPaint.setColor(lineData.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float offsetX = Utils.convertDpToPixel(lineData.getValueOffset().x);
        float offsetY = Utils.convertDpToPixel(lineData.getValueOffset().y);
        FSize size = Utils.calcTextSize(textPaint, formattedLabel);
        if (size.width > width || size.height > width) {
            return null;
        }
        if (chart.isRotated()) {
            return generateShapeForTextAt(formattedLabel, y + offsetY, x + offsetX, labelAnchor , 90.0f, Float.NaN, textPaint);
        } else {
            return generateShapeForTextAt(formattedLabel, x + offsetX, y + offsetY, labelAnchor, 0f, Float.NaN, textPaint);
        }
    }

    private static double getMinSize(List<DataSet> dataSets, int sizeIndex) {
        double max = -Double.MAX_VALUE;
        // The minimum starts at 0, so it only drops below 0 for negative sizes: for sizes 5, 20
        // and 40 it returns 0, and the range used for scaling becomes 0 to 40 rather than 5 to 40.
        double min = 0;
        for (DataSet dataSet : dataSets) {
            if (dataSet.isVisible()) {
                for (Entry entry : dataSet.getValues()) {
                    if (entry.isVisible) {
                        double value = (double) entry.objectData.get(sizeIndex);
                        if (!Double.isNaN(value)) {
                            max = value > max ? value : max;
                            min = value < min ? value : min;
                        }
                    }
                }
            }
        }
        return min;
    }

    private static double getMaxSize(List<DataSet> dataSets, int sizeIndex) {
        // If no visible entry has a size value, this stays at -Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        for (DataSet dataSet : dataSets) {
            if (dataSet.isVisible()) {
                for (Entry entry : dataSet.getValues()) {
                    if (entry.isVisible) {
                        double value = (double) entry.objectData.get(sizeIndex);
                        if (!Double.isNaN(value)) {
                            max = value > max ? value : max;
                        }
                    }
                }
            }
        }
        return max;
    }
    protected static class XBounds {

        /** minimum visible entry index */
        public int min;

        /** maximum visible entry index */
        public int max;

        /** range of visible entry indices */
        public int range;

        /**
         * Calculates the minimum and maximum visible entry indices as well as the range between them.
         *
         * @param chart
         * @param dataSet
         */
        public void set(ZChart chart, DataSet dataSet) {
            BubblePlotOptions options = (BubblePlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
            // Half the largest bubble size in pixels, converted to x-axis units, widens the range
            // on both sides, so entries whose bubbles reach into view are counted.
            double xShift = chart.getXTransformer().getDomainRangeForPixelRange(options.maximumShapeSizeInPixel) / 2d;

            double fromX = chart.getXAxis().getCurrentAxisMin() - xShift;
            double toX = chart.getXAxis().getCurrentAxisMax() + xShift;

            //Swap values when toX is less than fromX
            if(fromX > toX){
                // Arithmetic swap without a temporary: for fromX 10 and toX 4, fromX becomes 14,
                // toX becomes 10 and fromX becomes 4.
                fromX = fromX + toX;
                toX = fromX - toX;
                fromX = fromX - toX;
            }

            // Rounding down at the start and up at the end lets the bounds cover the whole widened
            // range; a missing entry gives index 0.
            Entry entryFrom = dataSet.getEntryForXValue(fromX, Double.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(toX, Double.NaN, DataSet.Rounding.UP);

            min = entryFrom == null ? 0 : dataSet.getEnabledEntryIndex(entryFrom);
            max = entryTo == null ? 0 : dataSet.getEnabledEntryIndex(entryTo);
            range = max - min;
        }
    }
}
