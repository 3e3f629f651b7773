/*
 * Builds the drawable marker shapes for a packed bubble chart from the layout computed by
 * PackedBubbleHelper. generatePlotShapes stores the result on the chart's packed-bubble plot
 * object, while generatePlotSeries walks each level of the layout, picks marker properties from
 * that level's data set or a gray circle default, converts each bubble's position and radius to
 * pixels, resolves its entry, colours it and attaches an optional value label from generateLabels.
 * One FSize object is given to each level's marker properties and its width and height are
 * overwritten before each marker is created. Any exception ends shape creation, logs a message,
 * and returns the shapes built up to that point.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.PackedBubbleDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.PackedBubbleHelper;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackedBubbleShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {

        // The cast expects the chart to already hold a PackedBubblePlotObject under PACKED_BUBBLE;
        // the new series replaces any earlier one.
        PackedBubblePlotObject packedBubblePlotObject = (PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE);
        packedBubblePlotObject.setPackedBubbleSeries(generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {

        PlotSeries series = new PlotSeries();

        ArrayList<IShape> shapes = new ArrayList<>();

        try {

            // Keys are levels that double as data set indices; each value lists one map per
            // bubble, holding radius, value, x, y, name and indexArray.
            Map<Integer, List<Map<String, Object>>> levelsMap = PackedBubbleHelper.doBubblePackLayout(chart);

            FSize size = FSize.getInstance(0,0);

            MPPointF anchor = MPPointF.getInstance(0.5f, 0.5f);

            // Stays 0 when no non-negative level has a data set; otherwise the first such level
            // met decides the y axis used for every bubble.
            int yAxisIndex = 0;

            //get axis index for transformer.
            for (int level : levelsMap.keySet()) {

                if (level < 0) {
                    continue;
                }
                DataSet dataSet = chart.getData().getDataSetByIndex(level);
                if (dataSet != null) {
                    yAxisIndex = dataSet.getAxisIndex();
                    break;
                }
            }

            PackedBubblePlotOption option = (PackedBubblePlotOption) chart.getPlotOptions().get(ZChart.ChartType.PACKED_BUBBLE);

            //expand each level
            for (int level : levelsMap.keySet()) {

                // In FLAT mode the -1 level is skipped; in other modes it is drawn, taking the
                // gray default below when no data set is found for it.
                if (level == -1 && option.packMode == PackedBubblePlotOption.PackMode.FLAT) {
                    continue;
                }

                DataSet dataSet = chart.getData().getDataSetByIndex(level);

                PackedBubbleDataSetOption dataSetOption = null;
                if (dataSet != null) {
                    dataSetOption = (PackedBubbleDataSetOption) dataSet.getDataSetOption();
                }

                MarkerProperties markerPropertie = null;

                if (dataSet != null) {
                    markerPropertie = dataSetOption.getShapeProperties();
                } else {
                    markerPropertie = new MarkerProperties();
                    markerPropertie.setFillColor(Color.GRAY);
                    markerPropertie.setFillAlpha(100);
                    markerPropertie.setStrokeColor(Color.GRAY);
                    markerPropertie.setStrokeAlpha(200);
                    markerPropertie.setType(MarkerShape.MarkerType.CIRCLE);
                    markerPropertie.setStrokeWidth(1);
                }

                // The same size object is shared by every marker of this call, so it must be
                // updated before each createMarker call below.
                markerPropertie.setSize(size);

                // The stroke width is subtracted from both dimensions, e.g. a stroke of 2 makes
                // each marker 2 pixels narrower and shorter than its transformed diameter.
                float padding = markerPropertie.getStrokeWidth();

                for (Map<String, Object> map : levelsMap.get(level)) {

                    // Layout values are read as boxed integers and widened to float here.
                    float r = (int) map.get("radius");
                    double value = (double) map.get("value");
                    int x = (int) map.get("x");
                    float pixelX = chart.getXTransformer().getPixelForValue(x);
                    int y = (int) map.get("y");
                    float pixelY = chart.getYTransformer(yAxisIndex).getPixelForValue(y);
                    float width = chart.getXTransformer().getPixelRangeForDomainValue(pixelX - r, pixelX + r) - padding;
                    float height = chart.getYTransformer(yAxisIndex).getPixelRangeForDomainValue(pixelY - r, pixelY + r) - padding;

                    size.width = width;
                    size.height = height;

                    MarkerShape markerShape = MarkerShapeCreator.createMarker(markerPropertie, pixelX, pixelY, 0);

                    String name = (String) map.get("name");

                    Entry entry = null;

                    if (dataSet != null && name != null) {
                        // The first index picks a top-level entry and each later index descends
                        // into childEntries, e.g. [2, 0, 3] selects child 3 of child 0 of entry 2.
                        List<Integer> indexArray = (List<Integer>) map.get("indexArray");
                        if (indexArray.size() > 0) {
                            entry = dataSet.getEntryForIndex(indexArray.get(0));
                            for (int j = 1; j < indexArray.size(); j++) {
                                entry = entry.childEntries.get(indexArray.get(j));
                            }
                        }
                    }

                    // A negative colourIndex colours the bubble by its data set; otherwise the
                    // resolved entry decides, and with neither the marker keeps its property
                    // colour.
                    if (dataSet != null && option.colourIndex < 0) {
                        markerShape.setColor(chart.getColor(dataSet));
                    } else if (entry != null) {
                        markerShape.setColor(chart.getColor(entry));
                    }
                    markerShape.setData(entry);

                    // A label is only attempted for bubbles with a data set, value drawing enabled
                    // and a real numeric value.
                    if ((dataSet != null && dataSet.isDrawValuesEnabled() && !Double.isNaN(value))) {
                        String formattedValue = dataSet.getValueFormatter().getFormattedValue(entry, value);
                        TextShape textShape = generateLabels(chart, dataSet, pixelX, pixelY, size.width, anchor, formattedValue);
                        if (textShape != null) {
                            markerShape.addSubShape(textShape);
                        }
                    }

                    shapes.add(markerShape);
                }
            }
        } catch (Exception e) {
            // Shapes added before the failure are still returned in the series below.
            Log.e("packed bubble", "error on creating shapes for packed bubble in generator");
        }

        series.setShapeList(shapes);
        return series;
    }


    /**
     * Returns a label centred on the bubble, or null when the formatted text does not fit inside
     * the bubble.
     */
    private static TextShape generateLabels(ZChart chart, DataSet dataSet, float xPixel, float yPixel, float shapeWidth, MPPointF anchor, String formattedValue) {

        //setup paint
        Paint valuePaint = new Paint();
        valuePaint.setTextSize(dataSet.getValueTextSize());
        valuePaint.setTypeface(dataSet.getValueTypeface());
        valuePaint.setColor(dataSet.getValueTextColor());
        valuePaint.setTextAlign(Paint.Align.LEFT);

        // Value offsets are stored in dp and converted to pixels before being added to the bubble
        // centre.
        float offsetX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
        float offsetY = Utils.convertDpToPixel(dataSet.getValueOffset().y);

        FSize textSize = Utils.calcTextSize(valuePaint, formattedValue);

        // Both text dimensions are compared against the bubble width, e.g. a 35-pixel-wide label
        // on a 30-pixel bubble is dropped.
        if ((textSize.width > shapeWidth) || (textSize.height > shapeWidth)) {
            return null;
        }

        // Rotated charts swap the x and y pixel coordinates and turn the text 90 degrees.
        if (chart.isRotated()) {
            return generateShapeForTextAt(formattedValue, yPixel + offsetY, xPixel + offsetX, anchor, 90, Float.NaN, valuePaint);
        }

        return generateShapeForTextAt(formattedValue, xPixel + offsetX, yPixel + offsetY, anchor, 0, Float.NaN, valuePaint);

    }

}
