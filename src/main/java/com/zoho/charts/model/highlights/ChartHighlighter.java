package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Finds the touched entry of an axis chart: the x value under the touch is matched to the nearest x
 * of each data set, and of the entries at those x values the one nearest to the touch in pixels
 * wins.
 */
public class ChartHighlighter implements IHighlighter {

    protected ZChart mChart;
    /**
     * the smallest distance in x values between the touch and an entry met so far in this lookup
     */
    protected double xDistance = Double.MAX_VALUE;
    /**
     * the x value of the entry nearest to the touch met so far in this lookup
     */
    protected double neededX = Double.NaN;
    /**
     * the visible entries at the matched x, by data set index
     */
    protected HashMap<Integer, List<Entry>> closestEntryForSetMap = new HashMap<>();

    public ChartHighlighter(ZChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // These fields carry over between calls, and buildHighlights compares against them, so
        // each lookup starts them afresh.
        closestEntryForSetMap.clear();
        xDistance = Double.MAX_VALUE;
        neededX = Double.NaN;
        // On a rotated chart the x axis runs vertically.
        double xVal = mChart.getXTransformer().getValueForPixel(mChart.isRotated() ? y : x);
        List<Highlight> closestValues = getHighlightsAtXValue(xVal);
        if (closestValues.isEmpty()) {
            return null;
        }
        // With Float.MAX_VALUE as the limit and no axis filter, the nearest highlight at neededX
        // is always chosen.
        return getClosestHighlightByPixel(closestValues, x, y, null, Float.MAX_VALUE);
    }

    /**
     * the highlights of every visible, highlightable data set at the x value
     */
    protected List<Highlight> getHighlightsAtXValue(double xVal) {
        List<Highlight> highlights = new ArrayList<>();
        List<DataSet> dataSets = mChart.getData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet dataSet = dataSets.get(i);
            if (!dataSet.isVisible() || !dataSet.isHighlightEnabled() || dataSet.isEmpty()) {
                continue;
            }
            highlights.addAll(buildHighlights(dataSet, i, xVal, DataSet.Rounding.CLOSEST));
        }
        return highlights;
    }

    /**
     * the highlights of the set's visible entries at the x nearest to xVal, placed at their plotted
     * (stacked) positions
     */
    protected List<Highlight> buildHighlights(DataSet set, int dataSetIndex, double xVal, DataSet.Rounding rounding) {
        List<Highlight> highlights = new ArrayList<>();
        Entry closestEntry = set.getEntryForXValue(xVal, Double.NaN, rounding);
        List<Entry> closestValues = new ArrayList<>();
        if (closestEntry != null) {
            // Tracks, across all data sets, the x nearest to the touch. Later only highlights at
            // that x compete.
            if (Math.abs(closestEntry.getX() - xVal) < xDistance) {
                xDistance = Math.abs(closestEntry.getX() - xVal);
                neededX = closestEntry.getX();
            }
            closestValues = set.getVisibleEntriesForXValue(closestEntry.getX());
        }
        closestEntryForSetMap.put(dataSetIndex, closestValues);
        // Plotted positions are looked up by axis index, then data set index, then entry index,
        // with [0] as x and [1] as y. When no position is found, the entry's own values are used.
        HashMap<Integer, LinkedHashMap<Integer, double[]>> axisValues = mChart.getFinalYDataValues().get(set.getAxisIndex());
        LinkedHashMap<Integer, double[]> setValues = axisValues == null ? null : axisValues.get(dataSetIndex);
        for (int i = 0; i < closestValues.size(); i++) {
            Entry entry = closestValues.get(i);
            double plotX = entry.getX();
            double plotY = entry.getY();
            // Keyed by the entry's index in the full entry list, not its place in closestValues.
            double[] finalValues = setValues == null ? null : setValues.get(set.getEntryIndex(entry));
            if (finalValues != null) {
                plotX = finalValues[0];
                plotY = finalValues[1];
            }
            // An entry with no plotted value has no pixel position and cannot be touched.
            if (Double.isNaN(plotX) || Double.isNaN(plotY)) {
                continue;
            }
            float xPx = mChart.getXTransformer().getPixelForValue(plotX);
            float yPx = mChart.getYTransformer(set.getAxisIndex()).getPixelForValue(plotY);
            if (mChart.isRotated()) {
                float temp = xPx;
                xPx = yPx;
                yPx = temp;
            }
            // i is the entry's place among the visible entries at that x, and getEntryForHighlight
            // reads it back that way.
            highlights.add(new Highlight(entry.getX(), entry.getY(), xPx, yPx, dataSetIndex, i, set.getAxisDependency()));
        }
        return highlights;
    }

    /**
     * of the highlights on the axis (any axis when null) at the nearest x, the one nearest to the
     * touch in pixels and closer than minSelectionDistance
     */
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y,
                                                YAxis.AxisDependency axis, float minSelectionDistance) {
        Highlight closest = null;
        float distance = minSelectionDistance;
        xDistance = Double.MAX_VALUE;
        for (Highlight high : closestValues) {
            if (axis != null && high.getAxis() != axis) {
                continue;
            }
            // When neededX is NaN, because no set matched an entry, highlights at every x compete.
            if (!Double.isNaN(neededX) && high.getX() != neededX) {
                continue;
            }
            float cDistance = getDistance(x, y, high.getXPx(), high.getYPx());
            // Strict <, so the first of two equally near highlights is kept, and one exactly at
            // minSelectionDistance is never chosen.
            if (cDistance < distance) {
                distance = cDistance;
                closest = high;
            }
        }
        return closest;
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        DataSet set = mChart.getData().getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        List<Entry> entries = set.getVisibleEntriesForXValue(highlight.getX());
        // The data index is counted among the visible entries at that x. If the set has changed
        // since, it may point past them, and then null is returned.
        if (highlight.getDataIndex() < entries.size()) {
            return entries.get(highlight.getDataIndex());
        }
        return null;
    }
}
