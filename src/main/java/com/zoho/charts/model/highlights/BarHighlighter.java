/*
 * Finds which bar a touch lands on in a bar chart, building on the shared chart highlighter.
 * getHighlight zeroes the running stack sums before handing off to the parent lookup. Each
 * buildHighlights call records the nearest x found so far in xDistance and neededX and caches that
 * data set's entries at that x in closestEntryForSetMap. getClosestHighlightByPixel reads that
 * cache back by data set index and data index, so it relies on buildHighlights having filled it
 * for the same data sets.
 */
package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

public class BarHighlighter extends ChartHighlighter {

    // negative Stack
    private double negativeStackValue = 0;
    /**
     * Running sum of positive y values seen in buildHighlights; it and the negative sum are zeroed
     * at the start of getHighlight and on every getDistance call.
     */
    private double positiveStackValue = 0;

    public BarHighlighter(ZChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        negativeStackValue = 0;
        positiveStackValue = 0;
        return super.getHighlight(x, y);
    }

    @Override
    protected List<Highlight> buildHighlights(DataSet set, int dataSetIndex, double xVal, DataSet.Rounding rounding) {

        BarPlotOptions barPlotOptions = (BarPlotOptions)mChart.getPlotOptions().get(ZChart.ChartType.BAR);
        List<Highlight> highlights = new ArrayList<Highlight>();

        //noinspection unchecked
        List<Entry> closestValues = new ArrayList<>();

        Entry closestEntry = set.getEntryForXValue(xVal, Double.NaN,
                rounding);

        if (closestEntry != null) {
            // remember the nearest x value found so far
            if (Math.abs(closestEntry.getX() - xVal) < xDistance) {
                // The strict comparison keeps the first data set's x on a tie. For example, xVal
                // 2.4 with an entry at 2 sets xDistance to 0.4 and neededX to 2, and a later set
                // whose nearest x is 3 (distance 0.6) leaves both unchanged.
                xDistance = Math.abs(closestEntry.getX() - xVal);
                neededX = closestEntry.getX();
            }
        }
        // get all possible entries for X value
        if (closestEntry != null) {
            // Every visible entry at that x, such as each segment of a stacked group, becomes a
            // candidate.
            closestValues = set.getVisibleEntriesForXValue(closestEntry.getX());
        }


        // Cached even when empty, so that getClosestHighlightByPixel can map a highlight's data
        // index back to its entry.
        closestEntryForSetMap.put(dataSetIndex, closestValues);

        if (closestValues.size() == 0) {
            return highlights;
        }

        for (int i = 0; i < closestValues.size(); i++) {
            Entry entry = closestValues.get(i);
            // Final plotted values for the entry, looked up by axis, data set and entry index.
            // Index 0 goes through the x transformer and index 1 through the y transformer to give
            // the highlight's pixel position.
            double[] yData = mChart.getFinalYDataValues().get(set.getAxisIndex()).get(dataSetIndex).get(set.getEntryIndex(entry));
            if (entry.getY() > 0)
                positiveStackValue += entry.getY();
            if (entry.getY() < 0)
                negativeStackValue += entry.getY();
            MPPointF pixel = MPPointF.getInstance(0, 0);
            pixel.x = mChart.getXTransformer().getPixelForValue(yData[0]);
            pixel.y = mChart.getYTransformer(set.getAxisIndex()).getPixelForValue(yData[1]);
            IShape shape = mChart.getShapeForObject(entry);
            if (shape instanceof BarShape) {
                // The data index is the entry's position in closestValues, not in the highlight
                // list, so entries skipped here do not shift the lookup in
                // getClosestHighlightByPixel.
                highlights.add(new Highlight(entry.getX(), entry.getY(), pixel.x, pixel.y, dataSetIndex, i, set.getAxisDependency()));
            }
        }
        return highlights;
    }

    @Override
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y,
                                                YAxis.AxisDependency axis, float minSelectionDistance) {

        float distance = minSelectionDistance;
        Highlight closest = null;
        // Resets the nearest-x tracker so the next buildHighlights round starts fresh.
        xDistance = Float.MAX_VALUE;
        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);

            if (axis == null || high.getAxis() == axis) {

                Entry entry = closestEntryForSetMap.get(high.getDataSetIndex()).get(high.getDataIndex());
                IShape shape = mChart.getShapeForObject(entry );
                // First pass: a touch inside a bar's bounds wins outright, whatever its pixel
                // distance.
                if (shape instanceof  BarShape && BarHelper.barContains(shape.getBound(), mChart.isRotated(), x, y))
                    return  high;

            }
        }

        // Second pass, used only when no bar contains the touch: among highlights at neededX, pick
        // the one whose point is nearest and strictly closer than minSelectionDistance, otherwise
        // return null.
        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);

            if (axis == null || high.getAxis() == axis) {
                if (closestEntryForSetMap.get(high.getDataSetIndex()).get(high.getDataIndex()).getX() == neededX) {
                    float cDistance = getDistance(x, y, high.getXPx(), high.getYPx());

                    if (cDistance < distance) {
                        distance = cDistance;
                        closest = high;
                    }
                }
            }
        }
        return closest;
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        float dis = (float) Math.hypot(x1 - x2, y1 - y2);

        // Every distance calculation also zeroes the stack sums.
        positiveStackValue = 0;
        negativeStackValue = 0;
        return dis;
    }
}
