/*
 * Lays out a funnel chart from the first visible, non-empty funnel data set into path shapes, one
 * per valid entry. The total height, the stem height and width and the gaps are first fitted to
 * the content rect. Then the slices are stacked top down, each one's corners taken from
 * halfWidthAt. Each slice's corner points are also stored per entry in the plot option's funnel
 * data map. The two bounds helpers read such point lists back.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.utils.FunnelSlicePoint;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the funnel: a cone as wide as the content at the top, narrowing to the stem width where
 * the stem starts, then a straight stem down to the bottom. The valid entries of the first funnel
 * data set are stacked as slices from the top with a gap between them; with FunnelType.Height a
 * slice's height follows its value, with FunnelType.Width all slices are equally high.
 */
public class FunnelShapeGenerator extends TextShapeGenerator {

    /**
     * Shared by every label; its text size and typeface are set again before each label is
     * measured.
     */
    private static final Paint VALUE_PAINT = new Paint();

    public static void generatePlotShapes(ZChart chart) {
        FunnelPlotObject plotObject = (FunnelPlotObject) chart.getPlotObjects().get(ZChart.ChartType.FUNNEL);
        plotObject.setFunnelSeries(generatePlotSeries(chart));
    }

    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries plotSeries = new PlotSeries();
        List<IShape> shapeList = new ArrayList<>();
        plotSeries.setShapeList(shapeList);
        FunnelPlotOption option = (FunnelPlotOption) chart.getPlotOptions().get(ZChart.ChartType.FUNNEL);
        // Cleared first, so after an early return the map holds no slice points from a previous
        // layout.
        option.getFunnelDataMap().clear();
        List<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.FUNNEL);
        DataSet dataSet = null;
        // Only the first visible non-empty funnel set is drawn; later ones are ignored.
        for (DataSet set : dataSets) {
            if (set.isVisible() && !set.isEmpty()) {
                dataSet = set;
                break;
            }
        }
        if (dataSet == null) {
            return plotSeries;
        }
        List<Entry> entries = getValidEntries(dataSet.getValues());
        if (entries.isEmpty()) {
            return plotSeries;
        }
        try {
            RectF content = chart.getViewPortHandler().getContentRect();
            int count = entries.size();
            // Example: 4 slices, max slice height 50 and content 300 high give a 200 high funnel,
            // centred 50 below the content top.
            float funnelHeight = Math.min(content.height(), option.getMaxSliceHeight() * count);
            float top = content.top + (content.height() - funnelHeight) / 2f;
            float bottom = top + funnelHeight;
            float centerX = content.centerX();
            float topHalfWidth = content.width() / 2f;
            float stemHalfWidth = Math.min(option.getStemWidth(), content.width()) / 2f;
            // The stem takes at most the lower half, so the cone always keeps at least the upper
            // half of the funnel.
            float stemTop = bottom - Math.min(option.getStemHeight(), funnelHeight / 2f);
            float space = count > 1 ? (option.isAutoInterSliceSpacing()
                    ? option.getFunnelInterSpaceGenerator().getInterSpace(chart, count, funnelHeight)
                    : option.getInterSliceSpacing()) : 0;
            // Caps each gap at funnelHeight / (2 * count), so the gaps together take less than
            // half the height. Example: height 200 and 4 slices allow gaps up to 25, leaving at
            // least 125 for the slices.
            space = Math.max(0, Math.min(space, funnelHeight / (2f * count)));
            float sliceArea = funnelHeight - space * (count - 1);

            // Sum of absolute values, so a negative value takes space by its size; the Height
            // layout and the percent labels share it.
            double total = 0;
            for (Entry entry : entries) {
                total += Math.abs(entry.getY());
            }

            Map<Entry, FunnelSlicePoint> slicePoints = new LinkedHashMap<>();
            float sliceTop = top;
            for (Entry entry : entries) {
                float sliceHeight;
                // With a zero total the Height layout falls back to equal slices, avoiding a
                // division by zero. Example: area 125 with values 30, 10, 10 gives heights 75, 25,
                // 25.
                if (option.getFunnelType() == FunnelPlotOption.FunnelType.Height && total > 0) {
                    sliceHeight = (float) (sliceArea * Math.abs(entry.getY()) / total);
                } else {
                    sliceHeight = sliceArea / count;
                }
                float sliceBottom = sliceTop + sliceHeight;
                List<MPPointF> points = new ArrayList<>();
                float halfTop = halfWidthAt(sliceTop, top, stemTop, topHalfWidth, stemHalfWidth);
                float halfBottom = halfWidthAt(sliceBottom, top, stemTop, topHalfWidth, stemHalfWidth);
                points.add(new MPPointF(centerX - halfTop, sliceTop));
                points.add(new MPPointF(centerX + halfTop, sliceTop));
                // A crossing slice gets six corners in drawing order: top left, top right, right
                // bend, bottom right, bottom left, left bend.
                if (sliceTop < stemTop && sliceBottom > stemTop) {
                    // The slice crosses the start of the stem, so its sides bend there.
                    points.add(new MPPointF(centerX + stemHalfWidth, stemTop));
                    points.add(new MPPointF(centerX + halfBottom, sliceBottom));
                    points.add(new MPPointF(centerX - halfBottom, sliceBottom));
                    points.add(new MPPointF(centerX - stemHalfWidth, stemTop));
                } else {
                    points.add(new MPPointF(centerX + halfBottom, sliceBottom));
                    points.add(new MPPointF(centerX - halfBottom, sliceBottom));
                }
                FunnelSlicePoint slicePoint = new FunnelSlicePoint(points);
                slicePoints.put(entry, slicePoint);

                DataPathShape shape = new DataPathShape();
                shape.moveTo(points.get(0).x, points.get(0).y);
                for (int i = 1; i < points.size(); i++) {
                    shape.lineTo(points.get(i).x, points.get(i).y);
                }
                shape.close();
                shape.setStyle(Paint.Style.FILL);
                shape.setColor(chart.getColor(dataSet, entry));
                shape.setStrokeColor(option.getStrokeColor());
                shape.setStrokeWidth(option.getStrokeWidth());
                shape.setLabel(entry.getxString());
                shape.setValue(entry.getY());
                shape.setData(entry);
                if (dataSet.isDrawValuesEnabled()) {
                    shape.addSubShape(generateLabel(chart, dataSet, entry, total, option, centerX, (sliceTop + sliceBottom) / 2f));
                }
                shapeList.add(shape);
                // Slice heights sum to sliceArea, so after the last slice and the count - 1 gaps
                // the bottom lands on top + funnelHeight.
                sliceTop = sliceBottom + space;
            }
            // Stored only after all slices are built, so a failure part way leaves the map empty
            // for this layout.
            option.getFunnelDataMap().put(dataSet, slicePoints);
        } catch (Exception e) {
            // The series returned after a failure still holds the slices built before it.
            Log.e("generating funnel series", String.valueOf(e.getMessage()));
        }
        return plotSeries;
    }

    /**
     * half the funnel's width at the height y: narrowing linearly from the top to the stem, then the
     * stem's
     */
    private static float halfWidthAt(float y, float top, float stemTop, float topHalfWidth, float stemHalfWidth) {
        // stemTop is at most top only when the funnel height is 0; returning the stem width there
        // also avoids dividing by zero below.
        if (y >= stemTop || stemTop <= top) {
            return stemHalfWidth;
        }
        // Example: top 0, stem at 100, half widths 150 and 20, y 50 gives fraction 0.5 and half
        // width 85.
        float fraction = (y - top) / (stemTop - top);
        return topHalfWidth + (stemHalfWidth - topHalfWidth) * fraction;
    }

    private static TextShape generateLabel(ZChart chart, DataSet dataSet, Entry entry, double total, FunnelPlotOption option, float x, float y) {
        String text;
        switch (option.getDataToShow()) {
            case showValue:
                text = dataSet.getValueFormatter().getFormattedValue(entry, entry.getY());
                break;
            case showPercent:
                // Example: a value of 30 in a total of 50 gives 60, formatted by the chart's
                // default formatter, then a percent sign.
                text = chart.getDefaultValueFormatter().getFormattedValue(entry, total == 0 ? 0d : Math.abs(entry.getY()) / total * 100d) + "%";
                break;
            default:
                text = entry.getxString() != null ? entry.getxString() : "";
                break;
        }
        VALUE_PAINT.setTextSize(dataSet.getValueTextSize());
        VALUE_PAINT.setTypeface(dataSet.getValueTypeface());
        // Anchored at its centre, so the text sits centred on the slice's middle height.
        TextShape label = generateShapeForTextAt(text, x, y, new MPPointF(0.5f, 0.5f), 0, Float.NaN, VALUE_PAINT);
        label.setLabel("label");
        label.setTextSize(dataSet.getValueTextSize());
        label.setTypeface(dataSet.getValueTypeface());
        label.setColor(dataSet.getValueTextColor());
        return label;
    }

    /**
     * the visible entries with a number for y, in order
     */
    public static List<Entry> getValidEntries(List<Entry> entries) {
        List<Entry> valid = new ArrayList<>();
        for (Entry entry : entries) {
            // Hidden and NaN entries are dropped so they take no height and add nothing to the
            // total.
            if (entry.isVisible && !Double.isNaN(entry.getY())) {
                valid.add(entry);
            }
        }
        return valid;
    }

    /**
     * the leftmost and rightmost x of the slice
     */
    public static float[] getStartXEndXForFunnelSlicePoint(FunnelSlicePoint slicePoint) {
        // An empty point list leaves these starting values unchanged in the result.
        float start = Float.MAX_VALUE;
        float end = -Float.MAX_VALUE;
        for (MPPointF point : slicePoint.getPoints()) {
            start = Math.min(start, point.x);
            end = Math.max(end, point.x);
        }
        return new float[]{start, end};
    }

    /**
     * the top and bottom y of the slice
     */
    public static float[] getTopYBottomYForFunnelSlicePoint(FunnelSlicePoint slicePoint) {
        // As above, an empty point list returns Float.MAX_VALUE and -Float.MAX_VALUE.
        float topY = Float.MAX_VALUE;
        float bottomY = -Float.MAX_VALUE;
        for (MPPointF point : slicePoint.getPoints()) {
            topY = Math.min(topY, point.y);
            bottomY = Math.max(bottomY, point.y);
        }
        return new float[]{topY, bottomY};
    }
}
