/*
 * Holds one series of chart entries in a list and keeps running x and y bounds over them, next to
 * the axis, colour and value-label settings that rendering reads. Methods that add entries widen
 * the bounds with just the new entry, while removals, clearing and replacing the list rescan
 * everything through calcMinMax. The bounds therefore stay correct only while entries change
 * through these methods. Lookups work either by position, in the raw list or counted among visible
 * entries only, or by x value, where getEntryIndex scans linearly under a rounding rule with a y
 * tie-break. Colour lists are read cyclically by index.
 */
package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.model.color.GradientColor;
import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of entries with its chart type, the y axis it is plotted against, its colours, the
 * styling of its value labels and its type-specific option.
 */
public class DataSet implements IDataSet {

    /**
     * how an x value that no entry has exactly is matched: to the entry at the next higher x (UP),
     * the next lower x (DOWN) or the nearest x (CLOSEST)
     */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    /**
     * the chart type this set is drawn as
     */
    public ZChart.ChartType chartType;
    /**
     * The constructor and setValues replace a null list with an empty one. Entries sit in
     * insertion order, or in x order when they are added through addEntryOrdered.
     */
    protected List<Entry> values;
    private String label;
    private int axisIndex = 0;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean visible = true;
    /**
     * Starts with one default colour from the constructor, and setColors ignores empty lists, so
     * this class keeps at least one colour for getColor(0).
     */
    private List<Integer> colors = new ArrayList<>();
    private List<GradientColor> gradientColors = new ArrayList<>();
    private List<Integer> valueTextColors = new ArrayList<>();
    /**
     * Held in pixels: the 17 dp default goes through the same conversion as setValueTextSize.
     */
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private Typeface valueTypeface;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;
    /**
     * The offset setters copy coordinates into these instances rather than keeping the caller's
     * point, so later changes to that point do not move icons or labels.
     */
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private MPPointF valueOffset = new MPPointF(0, 0);
    /**
     * Left out of Java serialization. A null value makes getValueFormatter fall back to a default
     * formatter.
     */
    private transient ValueFormatter valueFormatter;
    private IDataSetOption dataSetOption;

    /**
     * The bounds start inverted so the first non-NaN value replaces both ends; an empty set leaves
     * min greater than max. For example, y values 3 and -2 give yMin -2 and yMax 3.
     */
    private double yMax = -Double.MAX_VALUE;
    private double yMin = Double.MAX_VALUE;
    private double xMax = -Double.MAX_VALUE;
    private double xMin = Double.MAX_VALUE;

    public DataSet(List<Entry> values, String label, ZChart.ChartType chartType) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
        this.chartType = chartType;
        colors.add(Color.rgb(140, 234, 255));
        valueTextColors.add(Color.BLACK);
        // Runs last so the bounds reflect the list as supplied (or the empty list substituted for
        // null).
        calcMinMax();
    }

    /**
     * a copy sharing the entries themselves but not the entry list
     */
    public DataSet copy() {
        // The constructor has already computed bounds from the copied list. The default colours it
        // adds are overwritten just below.
        DataSet copy = new DataSet(new ArrayList<>(values), label, chartType);
        copy.axisIndex = axisIndex;
        copy.axisDependency = axisDependency;
        copy.visible = visible;
        copy.colors = new ArrayList<>(colors);
        copy.gradientColors = new ArrayList<>(gradientColors);
        copy.valueTextColors = new ArrayList<>(valueTextColors);
        copy.valueTextSize = valueTextSize;
        copy.valueTypeface = valueTypeface;
        copy.drawValues = drawValues;
        copy.drawIcons = drawIcons;
        copy.highlightEnabled = highlightEnabled;
        copy.iconsOffset = new MPPointF(iconsOffset.x, iconsOffset.y);
        copy.valueOffset = new MPPointF(valueOffset.x, valueOffset.y);
        // The formatter, the option object and the typeface are shared by reference, so changing
        // the option's fields affects both sets.
        copy.valueFormatter = valueFormatter;
        copy.dataSetOption = dataSetOption;
        return copy;
    }

    public List<Entry> getValues() {
        // Returns the live list: entries added or removed through it bypass calcMinMax and leave
        // the bounds stale.
        return values;
    }

    public void setValues(List<Entry> values) {
        // Any previous bounds are discarded and recomputed from the new list.
        this.values = values == null ? new ArrayList<Entry>() : values;
        calcMinMax();
    }

    public IDataSetOption getDataSetOption() {
        return dataSetOption;
    }

    public void setDataSetOption(IDataSetOption dataSetOption) {
        this.dataSetOption = dataSetOption;
    }

    /**
     * the index of the y axis this set is plotted against
     */
    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    /**
     * true when the set holds no entry
     */
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    /**
     * the number of entries whose isVisible is set
     */
    public int getVisibleEntryCount() {
        int count = 0;
        for (Entry entry : values) {
            if (entry.isVisible) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Entry getEntryForIndex(int index) {
        // An out-of-range index yields null instead of an exception.
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    /**
     * the visible entry at the index counted among the visible entries only
     */
    public Entry getEnabledEntryForIndex(int index) {
        // The count only advances on visible entries. With visibility [true, false, true], index 1
        // returns the third entry.
        int count = 0;
        for (Entry entry : values) {
            if (!entry.isVisible) {
                continue;
            }
            if (count == index) {
                return entry;
            }
            count++;
        }
        return null;
    }

    /**
     * the index of the entry counted among the visible entries only, -1 when it is not a visible
     * entry of this set
     */
    public int getEnabledEntryIndex(Entry e) {
        int count = 0;
        for (Entry entry : values) {
            if (!entry.isVisible) {
                continue;
            }
            // Compares by identity, unlike getEntryIndex(Entry), which goes through indexOf and so
            // through equals.
            if (entry == e) {
                return count;
            }
            count++;
        }
        return -1;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return values.indexOf(e);
    }

    @Override
    public boolean contains(Entry e) {
        return values.contains(e);
    }

    /**
     * true when the entry is one of the entries of this set or a child entry of one, at any depth
     */
    public boolean containsChildEntry(Entry e) {
        return containsEntry(values, e);
    }

    private static boolean containsEntry(List<Entry> entries, Entry e) {
        for (Entry entry : entries) {
            // Recurses through childEntries of each entry, checking the entry itself before its
            // children.
            if (entry == e || containsEntry(entry.childEntries, e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getEntryIndex(double xValue, double closestToY, Rounding rounding) {
        // Linear scan. With entries at x 1, 3, 5 and xValue 4, UP skips 1 and 3 and returns index
        // 2, and DOWN returns index 1. CLOSEST sees distances 3, 1 and 1, so x 3 and x 5 tie.
        // Without a closestToY the earlier index 1 stays; with one, the y nearer to it wins.
        int closest = -1;
        double closestDistance = Double.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            double x = values.get(i).getX();
            // Entries with a NaN x are never matched.
            if (Double.isNaN(x)) {
                continue;
            }
            double distance = x - xValue;
            // UP discards entries left of xValue and DOWN those right of it. An exact match has
            // distance 0 and passes both.
            if ((rounding == Rounding.UP && distance < 0) || (rounding == Rounding.DOWN && distance > 0)) {
                continue;
            }
            distance = Math.abs(distance);
            if (closest == -1 || distance < closestDistance) {
                closest = i;
                closestDistance = distance;
            } else if (distance == closestDistance && !Double.isNaN(closestToY)) {
                // Among entries at the same x, the one whose y is nearest to closestToY wins.
                double currentY = Math.abs(values.get(i).getY() - closestToY);
                double bestY = Math.abs(values.get(closest).getY() - closestToY);
                if (currentY < bestY) {
                    closest = i;
                }
            }
        }
        // With no entry on the requested side, the nearest entry on the other side is used.
        if (closest == -1 && rounding != Rounding.CLOSEST) {
            // The fallback recurses at most once because CLOSEST never falls back. The result is
            // -1 only when no entry has a non-NaN x.
            return getEntryIndex(xValue, closestToY, Rounding.CLOSEST);
        }
        return closest;
    }

    @Override
    public Entry getEntryForXValue(double xValue, double yValueClosest, Rounding rounding) {
        int index = getEntryIndex(xValue, yValueClosest, rounding);
        return index == -1 ? null : values.get(index);
    }

    @Override
    public Entry getEntryForXValue(double xValue, double closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    @Override
    public List<Entry> getVisibleEntriesForXValue(double xValue) {
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : values) {
            // Matches by exact double equality, so the x has to come from an entry, as it does in
            // getEntryForHighlight.
            if (entry.isVisible && entry.getX() == xValue) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * every entry, visible or not, with the x string
     */
    public List<Entry> getAllEntriesForXString(String xString) {
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : values) {
            // Null-aware comparison: a null xString matches the entries whose x string is null.
            if (xString == null ? entry.getxString() == null : xString.equals(entry.getxString())) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * the first entry with the x string, or null
     */
    public Entry getEntryForXString(String xString) {
        List<Entry> entries = getAllEntriesForXString(xString);
        return entries.isEmpty() ? null : entries.get(0);
    }

    @Override
    public int getIndexInEntries(int xIndex) {
        for (int i = 0; i < values.size(); i++) {
            // Compares each double x exactly with the int and returns the first match in list
            // order.
            if (values.get(i).getX() == xIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean addEntry(Entry e) {
        if (e == null) {
            return false;
        }
        values.add(e);
        // Adding can only widen the bounds, so only the new entry is folded in instead of
        // rescanning.
        calcMinMax(e);
        return true;
    }

    /**
     * adds the entry before the first entry with a larger x
     */
    @Override
    public void addEntryOrdered(Entry e) {
        if (e == null) {
            return;
        }
        // Defaults to the end, so an entry with no larger x is appended. Ties land after existing
        // equal x values: inserting x 3 into 1, 3, 3, 5 puts it at index 3, before 5.
        int index = values.size();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getX() > e.getX()) {
                index = i;
                break;
            }
        }
        values.add(index, e);
        calcMinMax(e);
    }

    @Override
    public boolean removeEntry(Entry e) {
        // remove(Object) drops the first entry equal to e. A full rescan follows because the
        // removed entry may have held a bound.
        boolean removed = values.remove(e);
        if (removed) {
            calcMinMax();
        }
        return removed;
    }

    @Override
    public boolean removeEntry(int index) {
        if (index < 0 || index >= values.size()) {
            return false;
        }
        values.remove(index);
        calcMinMax();
        return true;
    }

    @Override
    public boolean removeEntryByXValue(float xValue) {
        // Removes the nearest entry under CLOSEST rounding, which need not be at xValue exactly.
        // On an empty set the lookup gives null and nothing is removed.
        return removeEntry(getEntryForXValue(xValue, Double.NaN));
    }

    @Override
    public boolean removeFirst() {
        // The emptiness check short-circuits, so removeEntry is not called on an empty list.
        return !values.isEmpty() && removeEntry(0);
    }

    @Override
    public boolean removeLast() {
        return !values.isEmpty() && removeEntry(values.size() - 1);
    }

    @Override
    public void clear() {
        values.clear();
        calcMinMax();
    }

    /**
     * recomputes the x and y bounds from the entries, NaN values left out
     */
    @Override
    public void calcMinMax() {
        // Reset before scanning so values of removed entries drop out of the bounds.
        yMax = -Double.MAX_VALUE;
        yMin = Double.MAX_VALUE;
        xMax = -Double.MAX_VALUE;
        xMin = Double.MAX_VALUE;
        for (Entry entry : values) {
            calcMinMax(entry);
        }
    }

    private void calcMinMax(Entry e) {
        // x and y are checked separately, so an entry with a NaN y still counts toward the x
        // bounds.
        if (!Double.isNaN(e.getY())) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        if (!Double.isNaN(e.getX())) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    @Override
    public double getYMin() {
        return yMin;
    }

    @Override
    public double getYMax() {
        return yMax;
    }

    @Override
    public double getXMin() {
        return xMin;
    }

    @Override
    public double getXMax() {
        return xMax;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    /**
     * the colour at the index, the colours repeating when there are fewer of them
     */
    @Override
    public int getColor(int index) {
        // Wraps cyclically; with three colours, index 4 and index -4 both map to colour 1.
        return colors.get(Math.abs(index) % colors.size());
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    /**
     * replaces the colours; an empty or null list leaves the current ones
     */
    public void setColors(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) {
            return;
        }
        // Copied so that later changes to the caller's list do not alter the set's colours.
        this.colors = new ArrayList<>(colors);
    }

    @Override
    public GradientColor getGradientColor() {
        return gradientColors.isEmpty() ? null : gradientColors.get(0);
    }

    @Override
    public GradientColor getGradientColor(int index) {
        // Cycles like getColor, but returns null when no gradient is set.
        return gradientColors.isEmpty() ? null : gradientColors.get(index % gradientColors.size());
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return gradientColors;
    }

    @Override
    public void setValueTextColor(int color) {
        // Cleared first so a single colour replaces all per-index colours.
        valueTextColors.clear();
        valueTextColors.add(color);
    }

    @Override
    public void setValueTextColors(List<Integer> colors) {
        // Stored as given, without the copy or the empty-list check that setColors applies.
        valueTextColors = colors;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColors.get(0);
    }

    @Override
    public int getValueTextColor(int index) {
        // Cycles through the colours like getColor.
        return valueTextColors.get(index % valueTextColors.size());
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        valueTypeface = tf;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    /**
     * sets the value text size in dp; it is held in pixels
     */
    @Override
    public void setValueTextSize(float size) {
        // The argument is in dp, but getValueTextSize returns pixels, so passing that result back
        // in converts it twice.
        valueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public boolean needsFormatter() {
        return valueFormatter == null;
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    /**
     * the set's formatter, or the default one (two decimals) when none is set
     */
    @Override
    public ValueFormatter getValueFormatter() {
        if (needsFormatter()) {
            // A new default formatter is built on every call while none is set; nothing is cached.
            return new DefaultValueFormatter(null);
        }
        return valueFormatter;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    @Override
    public void setIconsOffset(MPPointF offsetDp) {
        // Copies the coordinates into the held point, as setValueOffset does.
        iconsOffset.x = offsetDp.x;
        iconsOffset.y = offsetDp.y;
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    /**
     * offset of the value labels from their anchor, in dp
     */
    public MPPointF getValueOffset() {
        return valueOffset;
    }

    public void setValueOffset(MPPointF offsetDp) {
        valueOffset.x = offsetDp.x;
        valueOffset.y = offsetDp.y;
    }

    @Override
    public String toString() {
        // Reports the label and the current entry count only.
        return "DataSet, label: " + label + ", entries: " + values.size();
    }
}
