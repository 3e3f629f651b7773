/*
 * Builds the heat-map cell shapes for a chart. generatePlotShapes stores on the heat-map plot
 * object the series built by generatePlotSeries. That method walks each visible, non-empty
 * heat-map data set and reads its precomputed x/y pairs from the chart's final y-data map. It
 * turns a square of side fBarSize around each pair into pixel bounds, drops cells outside the
 * viewport and keeps one colored BarShape per remaining cell. When value drawing is enabled,
 * generateLabelForBar measures the formatted value with a static paint and rect shared by every
 * call, and attaches the label only if the cell can hold it.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HeatMapShapeGenerator extends TextShapeGenerator {

    /**
     * Scratch paint for measuring label text; its text size is set again before each measurement,
     * so earlier calls leave no effect on the result.
     */
    private static final Paint VALUE_PAINT = new Paint();
    private static final Rect BOUND = new Rect();

    /**
     * The cast assumes the plot object registered under HEAT_MAP is a HeatMapPlotObject; the
     * previous series is replaced with a fresh one.
     */
    public static void generatePlotShapes(ZChart chart) {
        HeatMapPlotObject heatMapObject = (HeatMapPlotObject) chart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP);
        heatMapObject.setHeatMapSeries(HeatMapShapeGenerator.generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {
        HeatMapPlotOption heatMapPlotOption = (HeatMapPlotOption) chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        PlotSeries plotSeries = new PlotSeries();
        ArrayList<IShape> shapeList = new ArrayList<>();
        boolean isDataEmpty = true;

        ArrayList<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.HEAT_MAP);
        // One non-empty heat-map set is enough to go on; with no sets or only empty ones, a series
        // with an empty shape list is returned.
        for (DataSet set : dataSets) {
            if (!set.isEmpty()) {
                isDataEmpty = false;
                break;
            }
        }

        if (isDataEmpty) {
            plotSeries.setShapeList(shapeList);
            return plotSeries;
        }
        // Any exception is logged and the shapes collected before it are still returned.
        try {
            Transformer xTransformer = chart.getXTransformer();
            // With fBarSize 1, half is 0.5, so a cell at x=3 spans 2.5 to 3.5 in value space.
            float barWidthHalf = heatMapPlotOption.fBarSize / 2f;

            boolean isRotated = chart.isRotated();

            // Keyed by axis index, then data set index; each inner entry maps an entry index to
            // its [x, y] pair.
            HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();
            for (int dataSetIndex = 0; dataSetIndex < chart.getData().getDataSetCount(); dataSetIndex++) {
                DataSet dataSet = chart.getData().getDataSetByIndex(dataSetIndex);

                if (dataSet.chartType != ZChart.ChartType.HEAT_MAP || dataSet.isEmpty() || !dataSet.isVisible()) {
                    continue;
                }

                Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());

                // Sets with no computed values for their axis are skipped.
                LinkedHashMap<Integer, double[]> yDataValues = finalYDataValues.get(dataSet.getAxisIndex()).get(dataSetIndex);

                if (yDataValues == null) {
                    continue;
                }


                for (Map.Entry<Integer, double[]> entry : yDataValues.entrySet()) {

                    // Negative keys, keys with no matching entry and pairs with a NaN coordinate
                    // produce no cell.
                    if (entry.getKey() < 0) {
                        continue;
                    }

                    Entry data = dataSet.getEntryForIndex(entry.getKey());
                    if (data == null || Double.isNaN(entry.getValue()[0]) || Double.isNaN(entry.getValue()[1])) {
                        continue;
                    }

                    BarShape bar = new BarShape();

                    double xValue = entry.getValue()[0];
                    float yValue = (float) entry.getValue()[1];

                    float left = xTransformer.getPixelForValue((float) (xValue - barWidthHalf));
                    // The pixel mapping may invert the y direction, so top and bottom are computed
                    // from y plus and minus half and then ordered by the swap below.
                    float top = yTransformer.getPixelForValue(yValue + barWidthHalf);
                    float bottom = yTransformer.getPixelForValue(yValue - barWidthHalf);
                    float right = xTransformer.getPixelForValue((float) (xValue + barWidthHalf));

                    // keep left <= right and top <= bottom
                    if (left > right) {
                        float temp = left;
                        left = right;
                        right = temp;
                    }
                    if (top > bottom) {
                        float temp = top;
                        top = bottom;
                        bottom = temp;
                    }

                    float width = right - left;
                    float height = bottom - top;

                    // Only the extent from left to left+width is tested: against the top and
                    // bottom viewport edges when rotated, otherwise against left and right, so
                    // partly visible cells are kept.
                    boolean isInBounds = isRotated ? chart.getViewPortHandler().isInBoundsTop(left + width) && chart.getViewPortHandler().isInBoundsBottom(left)
                            : chart.getViewPortHandler().isInBoundsLeft(left + width) && chart.getViewPortHandler().isInBoundsRight(left);

                    if (!(isInBounds)) {
                        continue;
                    }

                    // In rotated mode the horizontal and vertical extents trade places before they
                    // are stored on the bar.
                    if (isRotated) {
                        bar.setX(top);
                        bar.setY(left);
                        bar.setWidth(height);
                        bar.setHeight(width);
                    } else {
                        bar.setX(left);
                        bar.setY(top);
                        bar.setWidth(width);
                        bar.setHeight(height);
                    }
                    bar.setLabel("bar");
                    bar.setData(data);
                    // The cell color comes from the chart's color logic for this entry.
                    bar.setColor(chart.getColor( dataSet, data));

                    if (dataSet.isDrawValuesEnabled()) {
                        generateLabelForBar(chart, dataSet, bar);
                    }
                    shapeList.add(bar);

                }
            }
        } catch (Exception e) {
            Log.e("generating HeatMap series", e.getMessage());
        }

        plotSeries.setShapeList(shapeList);

        return plotSeries;
    }

    private static void generateLabelForBar(ZChart chart, DataSet dataSet, BarShape bar) {
        ArrayList<IShape> subShapes = new ArrayList<>();
        // Rotated charts draw labels at 90 degrees so they follow the swapped axes.
        int labelRotationAngle = chart.isRotated() ? 90 : 0;
        float valueTextSize = dataSet.getValueTextSize();
        IPlotOptions heatMapPlotOptions = chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP);
        String label = "";
        Entry barEntry = (Entry) bar.getData();
        // The value at colourIndex in the entry's objectData is formatted: a linear color axis
        // expects a Double there, any other legend type a String.
        if(chart.getColorAxis().getLegendType() == ColorAxis.Type.LINEAR){
            label = chart.getDefaultValueFormatter().getFormattedValue(barEntry, (Double) barEntry.objectData.get(heatMapPlotOptions.colourIndex));
        }
        else{
            label = chart.getDefaultValueFormatter().getFormattedValue(barEntry, (String) barEntry.objectData.get(heatMapPlotOptions.colourIndex));
        }
        VALUE_PAINT.setTextSize(valueTextSize);
        VALUE_PAINT.getTextBounds(label, 0, label.length(), BOUND);
        float layoutWidth = BOUND.width();
        float layoutHeight = BOUND.height();
        // At 0 degrees this equals the text bounds; at 90 degrees width and height trade places.
        FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(layoutWidth, layoutHeight, labelRotationAngle);

        // skip the label when the cell is too small to hold it
        float spaceForLabel = Utils.convertDpToPixel(4f);
        // A 4 dp gap is required beyond the label size: at density 2 that is 8 px, so a 20 px tall
        // label needs a cell at least 28 px tall.
        if (!chart.isRotated()) {
            if(Math.abs(bar.getHeight()) < rotatedSize.height + spaceForLabel){
                return;
            }
        } else {
            if(Math.abs(bar.getWidth()) < rotatedSize.width + spaceForLabel){
                return;
            }
        }


        // Both branches use the bar's center, so the label sits in the middle of the cell either
        // way.
        float x = !chart.isRotated() ? bar.centerX() : bar.centerX();
        float y = !chart.isRotated() ? bar.centerY() : bar.centerY();
        // The alignment anchor moves to the other axis when the chart is rotated.
        MPPointF alignPoint = !chart.isRotated() ? new MPPointF(0.5f, 0f) : new MPPointF(0f, 0.5f);

        TextShape label1 = generateShapeForTextAt(label, x, y, alignPoint, labelRotationAngle, Float.NaN, VALUE_PAINT);
        label1.setRotationAngle(labelRotationAngle);
        label1.setLabel("label");
        label1.setTextSize(valueTextSize);
        label1.setTypeface(dataSet.getValueTypeface());
        label1.setColor(dataSet.getValueTextColor());

        subShapes.add(label1);
        // The bar's subshapes become a new list holding only this label.
        bar.setSubShapes(subShapes);
    }
}
