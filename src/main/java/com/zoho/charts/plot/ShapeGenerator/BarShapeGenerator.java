package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BarDataSetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one bar shape per visible entry of the visible bar data sets. A bar is fBarWidth x units
 * wide, centred on the entry's (grouped) x, and runs from its base to its plotted y. The base is 0,
 * or in a stack the top of the previous bar of the same sign at the same x. Level markers (bullet
 * bands) and a target marker come from the entry's object data.
 */
public class BarShapeGenerator extends TextShapeGenerator {

    /**
     * One paint is shared by all label calls. Text size and typeface are set on it again before
     * each label is measured.
     */
    private static final Paint VALUE_PAINT = new Paint();

    public static void generatePlotShapes(ZChart chart) {
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        // A missing bar plot object fails here, outside the try in generatePlotSeries.
        barPlotObject.setBarSeries(generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries plotSeries = new PlotSeries();
        List<IShape> shapeList = new ArrayList<>();
        plotSeries.setShapeList(shapeList);
        BarPlotOptions options = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if (options == null) {
            // An empty series comes back rather than null, so callers can always read its shape
            // list.
            return plotSeries;
        }
        try {
            Transformer xTransformer = chart.getXTransformer();
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            boolean isRotated = chart.isRotated();
            float barWidthHalf = options.fBarWidth / 2f;
            // The map is keyed by axis index, then data set index, then entry index. Each value is
            // {x after grouping, plotted top}.
            HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();
            // The tops reached so far at each x on each axis, for the positive and the negative
            // side, so a stacked bar starts where the previous one ended.
            Map<String, Double> positiveTops = new HashMap<>();
            Map<String, Double> negativeTops = new HashMap<>();
            List<DataSet> dataSets = chart.getData().getDataSets();
            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
                DataSet dataSet = dataSets.get(dataSetIndex);
                if (dataSet.chartType != ZChart.ChartType.BAR || !dataSet.isVisible() || dataSet.isEmpty()) {
                    continue;
                }
                HashMap<Integer, LinkedHashMap<Integer, double[]>> axisValues = finalYDataValues.get(dataSet.getAxisIndex());
                LinkedHashMap<Integer, double[]> setValues = axisValues == null ? null : axisValues.get(dataSetIndex);
                if (setValues == null) {
                    continue;
                }
                Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
                // The map's order is the stacking order. At the same x, an earlier entry sits
                // below a later one.
                for (Map.Entry<Integer, double[]> item : setValues.entrySet()) {
                    // Negative keys mark stack gaps, not entries.
                    if (item.getKey() < 0) {
                        continue;
                    }
                    Entry entry = dataSet.getEntryForIndex(item.getKey());
                    // value[1] is the bar's plotted top, not the entry's y. The bar runs from the
                    // base found below up to this top.
                    double xValue = item.getValue()[0];
                    double top = item.getValue()[1];
                    if (entry == null || !entry.isVisible || Double.isNaN(xValue) || Double.isNaN(top)) {
                        continue;
                    }
                    // The key joins the axis index with x, so bars on different axes never share a
                    // base. An example key is "0:3.0".
                    String key = dataSet.getAxisIndex() + ":" + xValue;
                    // The sign of the top picks the stack side. A top of exactly 0 counts as
                    // positive.
                    Map<String, Double> tops = top >= 0 ? positiveTops : negativeTops;
                    Double previousTop = tops.get(key);
                    double base = previousTop == null ? 0 : previousTop;
                    // The stored top only moves further from zero. For example, positive tops 5
                    // then 3 at one x draw the second bar from 5 down to 3, and 5 stays stored.
                    if (previousTop == null || (top >= 0 ? top > base : top < base)) {
                        tops.put(key, top);
                    }

                    // The bar's two edges are found as x values, half the bar width either side of
                    // the centre, and then turned into pixels.
                    float start = xTransformer.getPixelForValue(xValue - barWidthHalf);
                    float end = xTransformer.getPixelForValue(xValue + barWidthHalf);
                    float valuePx = yTransformer.getPixelForValue(top);
                    float basePx = yTransformer.getPixelForValue(base);
                    // min and abs are used because a transformer may map the larger value to the
                    // smaller pixel.
                    float left = Math.min(start, end);
                    float width = Math.abs(end - start);
                    float valueStart = Math.min(valuePx, basePx);
                    float length = Math.abs(valuePx - basePx);

                    // Bars wholly outside the content along the x direction are left out.
                    boolean isInBounds = isRotated
                            ? viewPortHandler.isInBoundsTop(left + width) && viewPortHandler.isInBoundsBottom(left)
                            : viewPortHandler.isInBoundsLeft(left + width) && viewPortHandler.isInBoundsRight(left);
                    // Tops are recorded before this test. So a bar outside the view still raises
                    // the base of later bars at that x.
                    if (!isInBounds) {
                        continue;
                    }

                    BarShape bar = new BarShape();
                    setRect(bar, isRotated, left, width, valueStart, length);
                    bar.setLabel("bar");
                    // The shape's value is the entry's own y, not the stacked top.
                    bar.setValue(entry.getY());
                    bar.setData(entry);
                    bar.setColor(chart.getColor(dataSet, entry));

                    addLevelMarkers(chart, dataSet, entry, bar, xValue, options, yTransformer, isRotated);
                    if (dataSet.isDrawValuesEnabled()) {
                        // top < 0 puts the label on the far side of a negative bar.
                        bar.addSubShape(generateLabelForBar(chart, dataSet, entry, bar, top < 0, options));
                    }
                    addTargetMarker(chart, dataSet, entry, bar, xValue, options, yTransformer, isRotated);
                    shapeList.add(bar);
                }
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into "null". Bars added before the failure stay
            // in the returned series.
            Log.e("generating bar series", String.valueOf(e.getMessage()));
        }
        return plotSeries;
    }

    /**
     * places the rect: along the x direction from left over width, along the y direction from
     * valueStart over length; on a rotated chart the x direction is vertical
     */
    private static void setRect(BarShape bar, boolean isRotated, float left, float width, float valueStart, float length) {
        if (isRotated) {
            bar.setX(valueStart);
            bar.setY(left);
            bar.setWidth(length);
            bar.setHeight(width);
        } else {
            bar.setX(left);
            bar.setY(valueStart);
            bar.setWidth(width);
            bar.setHeight(length);
        }
    }

    /**
     * Bullet bands behind the bar: for levels l0 < l1 < ... in the entry's object data, bands from 0
     * to l0, l0 to l1 and so on, levelMarkerWidth x units wide, coloured by the data set option's
     * level marker colours.
     */
    private static void addLevelMarkers(ZChart chart, DataSet dataSet, Entry entry, BarShape bar, double xValue,
                                        BarPlotOptions options, Transformer yTransformer, boolean isRotated) {
        // A negative index turns level markers off. An index past the object data also skips them.
        if (options.levelMarkerDataIndex < 0 || options.levelMarkerDataIndex >= entry.objectData.size()) {
            return;
        }
        Object levels = entry.objectData.get(options.levelMarkerDataIndex);
        if (!(levels instanceof List)) {
            return;
        }
        int[] colors = dataSet.getDataSetOption() instanceof BarDataSetOption
                ? ((BarDataSetOption) dataSet.getDataSetOption()).getLevelMarkerColors() : null;
        // A levelMarkerWidth of 0 falls back to the bar width. For example, a bar width of 0.8
        // gives a half width of 0.4 x units.
        float markerHalf = (options.levelMarkerWidth != 0 ? options.levelMarkerWidth : options.fBarWidth) / 2f;
        Transformer xTransformer = chart.getXTransformer();
        float start = xTransformer.getPixelForValue(xValue - markerHalf);
        float end = xTransformer.getPixelForValue(xValue + markerHalf);
        List<BarShape> bands = new ArrayList<>();
        // Bands always start at 0, not at the bar's stacked base.
        double from = 0;
        int index = 0;
        for (Object level : (List<?>) levels) {
            // A non-number is skipped without moving from or index on. The next band then starts
            // at the last numeric level and the colour sequence does not skip.
            if (!(level instanceof Number)) {
                continue;
            }
            double to = ((Number) level).doubleValue();
            float fromPx = yTransformer.getPixelForValue(from);
            float toPx = yTransformer.getPixelForValue(to);
            BarShape band = new BarShape();
            setRect(band, isRotated, Math.min(start, end), Math.abs(end - start), Math.min(fromPx, toPx), Math.abs(toPx - fromPx));
            band.setLabel("levelMarker");
            band.setData(level);
            if (colors != null && colors.length > 0) {
                // Colours cycle. With two colours, bands 0, 1 and 2 get colour 0, colour 1 and
                // colour 0.
                band.setColor(colors[index % colors.length]);
            }
            bands.add(band);
            from = to;
            index++;
        }
        // The list is set even when it is empty, that is, when no level was a number.
        bar.setLevelMarkerShapes(bands);
    }

    /**
     * the target marker at the entry's target value, drawn with the data set option's target marker
     * properties
     */
    private static void addTargetMarker(ZChart chart, DataSet dataSet, Entry entry, BarShape bar, double xValue,
                                        BarPlotOptions options, Transformer yTransformer, boolean isRotated) {
        if (options.targetMarkerDataIndex < 0 || options.targetMarkerDataIndex >= entry.objectData.size()) {
            return;
        }
        Object target = entry.objectData.get(options.targetMarkerDataIndex);
        // Both a numeric target and a BarDataSetOption are needed. Without either, no marker is
        // made.
        if (!(target instanceof Number) || !(dataSet.getDataSetOption() instanceof BarDataSetOption)) {
            return;
        }
        MarkerProperties properties = ((BarDataSetOption) dataSet.getDataSetOption()).getTargetMarkerProperties();
        float xPx = chart.getXTransformer().getPixelForValue(xValue);
        float yPx = yTransformer.getPixelForValue(((Number) target).doubleValue());
        // On a rotated chart the two pixels swap and the marker is turned 90 degrees.
        MarkerShape marker = MarkerShapeCreator.createMarker(properties, isRotated ? yPx : xPx, isRotated ? xPx : yPx, isRotated ? 90 : 0);
        marker.setData(target);
        bar.addSubShape(marker);
    }

    /**
     * the formatted value above the bar's end (below it for a negative bar), or centred inside it
     * when values are not drawn above bars
     */
    private static TextShape generateLabelForBar(ZChart chart, DataSet dataSet, Entry entry, BarShape bar,
                                                 boolean isNegative, BarPlotOptions options) {
        String label = dataSet.getValueFormatter().getFormattedValue(entry, entry.getY());
        VALUE_PAINT.setTextSize(dataSet.getValueTextSize());
        VALUE_PAINT.setTypeface(dataSet.getValueTypeface());
        float x;
        float y;
        MPPointF anchor;
        boolean inverted = chart.getYAxis(dataSet.getAxisIndex()).isInverted();
        // The label goes at the bar's smaller-pixel edge for a positive bar on a normal axis, or a
        // negative bar on an inverted one. Otherwise it goes at the larger-pixel edge.
        boolean towardsStart = isNegative == inverted;
        if (!chart.isRotated()) {
            x = bar.centerX();
            if (options.isDrawValueAboveBar()) {
                y = towardsStart ? bar.getY() : bar.getY() + bar.getHeight();
                // Anchor 1 places the text wholly before the edge, and anchor 0 wholly after it.
                anchor = new MPPointF(0.5f, towardsStart ? 1f : 0f);
            } else {
                y = bar.centerY();
                anchor = new MPPointF(0.5f, 0.5f);
            }
        } else {
            y = bar.centerY();
            if (options.isDrawValueAboveBar()) {
                x = towardsStart ? bar.getX() : bar.getX() + bar.getWidth();
                anchor = new MPPointF(towardsStart ? 1f : 0f, 0.5f);
            } else {
                x = bar.centerX();
                anchor = new MPPointF(0.5f, 0.5f);
            }
        }
        TextShape text = generateShapeForTextAt(label, x, y, anchor, 0, Float.NaN, VALUE_PAINT);
        text.setLabel("label");
        text.setTextSize(dataSet.getValueTextSize());
        text.setTypeface(dataSet.getValueTypeface());
        text.setColor(dataSet.getValueTextColor());
        return text;
    }
}
