package com.zoho.charts.model.data;

import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All data sets of a chart, with what is derived from them for plotting: the category order of
 * ordinal x and y values, the x positions of the entries (category indices for ordinal x, moved
 * sideways for grouped bars) and the y range of each axis.
 */
public class ChartData {

    /**
     * The list passed in is kept, not copied, so later changes to it show here.
     */
    private List<DataSet> dataSets;
    /**
     * free slot for the caller's own data
     */
    private Object userData;
    /**
     * the x categories in plotting order, keyed by their index
     */
    private LinkedHashMap<Integer, String> xUniqueStrings = new LinkedHashMap<>();
    /**
     * the y categories of each axis in plotting order, keyed by their index
     */
    private HashMap<Integer, LinkedHashMap<Integer, String>> yUniqueStrings = new HashMap<>();
    private List<String> defaultXOrder = new ArrayList<>();
    private HashMap<Integer, List<String>> defaultYOrder = new HashMap<>();
    private boolean isCustomXCategoryOrder = false;
    /**
     * the x value a numeric entry was given, before grouping moved it
     */
    private final Map<Entry, Double> ogXValues = new IdentityHashMap<>();
    private HashMap<Integer, Double> minYValues = new HashMap<>();
    private HashMap<Integer, Double> maxYValues = new HashMap<>();
    /**
     * The range starts inverted so the first placed x replaces both ends. With no placed entry it
     * stays inverted, min above max.
     */
    private double xMin = Double.MAX_VALUE;
    private double xMax = -Double.MAX_VALUE;

    public ChartData() {
        this.dataSets = new ArrayList<>();
    }

    public ChartData(List<DataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<DataSet>() : dataSets;
        // Only the per-set bounds are computed here. Categories, x positions and the x range need
        // prepareXYValues.
        notifyDataChanged();
    }

    public ChartData(DataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    /**
     * a copy holding copies of the data sets; the entries themselves are shared
     */
    public ChartData copy() {
        List<DataSet> copies = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            copies.add(dataSet.copy());
        }
        // The y categories and y ranges start empty in the copy until prepareXYValues and
        // updateYMinMax run. The y order lists are shared with this instance.
        ChartData copy = new ChartData(copies);
        copy.userData = userData;
        copy.defaultXOrder = new ArrayList<>(defaultXOrder);
        copy.defaultYOrder = new HashMap<>(defaultYOrder);
        copy.isCustomXCategoryOrder = isCustomXCategoryOrder;
        copy.xUniqueStrings = new LinkedHashMap<>(xUniqueStrings);
        // Original x values carry over keyed by the shared entries, so placing the copy restores
        // the same first-recorded x.
        copy.ogXValues.putAll(ogXValues);
        return copy;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * recomputes the bounds of every data set
     */
    public void notifyDataChanged() {
        for (DataSet dataSet : dataSets) {
            dataSet.calcMinMax();
        }
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public DataSet getDataSetByIndex(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public int getIndexOfDataSet(DataSet dataSet) {
        return dataSets.indexOf(dataSet);
    }

    /**
     * the data sets of the chart type, in order
     */
    public ArrayList<DataSet> getDataSetByType(ZChart.ChartType type) {
        return getDataSetByType(dataSets, type);
    }

    public static ArrayList<DataSet> getDataSetByType(List<DataSet> dataSets, ZChart.ChartType type) {
        ArrayList<DataSet> result = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            if (dataSet.chartType == type) {
                result.add(dataSet);
            }
        }
        return result;
    }

    /**
     * the visible data sets of the chart type, in order
     */
    public static ArrayList<DataSet> getVisibleDataSetByType(List<DataSet> dataSets, ZChart.ChartType type) {
        ArrayList<DataSet> result = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            if (dataSet.chartType == type && dataSet.isVisible()) {
                result.add(dataSet);
            }
        }
        return result;
    }

    /**
     * the chart types of the data sets
     */
    public Set<ZChart.ChartType> getDatasetTypes() {
        Set<ZChart.ChartType> types = new LinkedHashSet<>();
        for (DataSet dataSet : dataSets) {
            types.add(dataSet.chartType);
        }
        return types;
    }

    /**
     * the given data sets grouped by chart type
     */
    public Map<ZChart.ChartType, List<DataSet>> getChartTypeDataSetMap(List<DataSet> sets) {
        Map<ZChart.ChartType, List<DataSet>> map = new LinkedHashMap<>();
        for (DataSet dataSet : sets) {
            if (!map.containsKey(dataSet.chartType)) {
                map.put(dataSet.chartType, new ArrayList<DataSet>());
            }
            map.get(dataSet.chartType).add(dataSet);
        }
        return map;
    }

    /**
     * the given entries grouped by the chart type of their data set; entries of no set are left out
     */
    public Map<ZChart.ChartType, List<Entry>> getChartTypeEntryMap(List<Entry> entries) {
        Map<ZChart.ChartType, List<Entry>> map = new LinkedHashMap<>();
        for (Entry entry : entries) {
            DataSet dataSet = getDataSetForEntry(entry);
            // Falls back to child entries so that a nested entry maps to the set holding its
            // parent.
            if (dataSet == null) {
                dataSet = getDataSetForChildEntry(entry);
            }
            if (dataSet == null) {
                continue;
            }
            if (!map.containsKey(dataSet.chartType)) {
                map.put(dataSet.chartType, new ArrayList<Entry>());
            }
            map.get(dataSet.chartType).add(entry);
        }
        return map;
    }

    public int getVisibleDataSetCount() {
        return getVisibleDataSetCount(dataSets);
    }

    /**
     * the number of visible sets among the given ones
     */
    public int getVisibleDataSetCount(List<DataSet> sets) {
        int count = 0;
        for (DataSet dataSet : sets) {
            if (dataSet.isVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * the number of visible entries of the visible data sets
     */
    public int getVisibleEntryCount() {
        int count = 0;
        for (DataSet dataSet : dataSets) {
            if (dataSet.isVisible()) {
                count += dataSet.getVisibleEntryCount();
            }
        }
        return count;
    }

    /**
     * true when no visible data set has a visible entry
     */
    public boolean isEmpty() {
        return getVisibleEntryCount() == 0;
    }

    /**
     * the data set holding the entry, or null
     */
    public DataSet getDataSetForEntry(Entry entry) {
        return getDataSetForEntry(dataSets, entry);
    }

    public static DataSet getDataSetForEntry(List<DataSet> sets, Entry entry) {
        if (entry == null) {
            return null;
        }
        for (DataSet dataSet : sets) {
            if (dataSet.contains(entry)) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * the data set holding the entry directly or as a child of one of its entries, or null
     */
    public DataSet getDataSetForChildEntry(Entry entry) {
        if (entry == null) {
            return null;
        }
        for (DataSet dataSet : dataSets) {
            if (dataSet.containsChildEntry(entry)) {
                return dataSet;
            }
        }
        return null;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        DataSet dataSet = getDataSetByIndex(highlight.getDataSetIndex());
        if (dataSet == null) {
            return null;
        }
        // a highlight on a category (a packed bubble) names its leaf entry by the x string
        if (highlight.getXString() != null) {
            return getLeafEntryForXString(dataSet.getValues(), highlight.getXString());
        }
        List<Entry> entries = dataSet.getVisibleEntriesForXValue(highlight.getX());
        // The data index counts only the visible entries at that x. An index past them gives null.
        return highlight.getDataIndex() < entries.size() ? entries.get(highlight.getDataIndex()) : null;
    }

    /**
     * Searches depth first and returns the first leaf whose x string matches. An entry with
     * children is never matched itself.
     */
    private static Entry getLeafEntryForXString(List<Entry> entries, String xString) {
        for (Entry entry : entries) {
            Entry leaf = entry.childEntries.isEmpty() ? (xString.equals(entry.getxString()) ? entry : null)
                    : getLeafEntryForXString(entry.childEntries, xString);
            if (leaf != null) {
                return leaf;
            }
        }
        return null;
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet dataSet : dataSets) {
            dataSet.setDrawValues(enabled);
        }
    }

    /**
     * fixes the order of the x categories; categories not in the list follow in data order
     */
    public void setDefaultUniqueXStringOrder(List<String> order) {
        // The list is copied, so later changes to the caller's list have no effect. An empty list
        // counts as no custom order.
        defaultXOrder = order == null ? new ArrayList<String>() : new ArrayList<>(order);
        isCustomXCategoryOrder = order != null && !order.isEmpty();
    }

    /**
     * fixes the order of the y categories of the axis
     */
    public void setDefaultUniqueYStringOrder(int axisIndex, List<String> order) {
        // Unlike the x order there is no flag: any list set here is used for that axis.
        defaultYOrder.put(axisIndex, order == null ? new ArrayList<String>() : new ArrayList<>(order));
    }

    public boolean isCustomXCategoryOrder() {
        return isCustomXCategoryOrder;
    }

    /**
     * the x categories in plotting order
     */
    public List<String> getDefaultXOrder() {
        // These are the categories placed by the last prepareXYValues, not the list given to
        // setDefaultUniqueXStringOrder.
        return new ArrayList<>(xUniqueStrings.values());
    }

    public LinkedHashMap<Integer, String> getXUniqueStrings() {
        return xUniqueStrings;
    }

    public LinkedHashMap<Integer, String> getYUniqueStrings(int axisIndex) {
        LinkedHashMap<Integer, String> map = yUniqueStrings.get(axisIndex);
        // An axis without categories gets a fresh empty map, and writes to it are not kept.
        return map == null ? new LinkedHashMap<Integer, String>() : map;
    }

    public void prepareXYValues() {
        prepareXYValues(dataSets);
    }

    /**
     * Collects the x categories, and the y categories of each axis, from the visible entries of the
     * visible data sets, then places the entries of the given sets: an entry with an x string gets its
     * category's index as x (NaN when its category is not shown), a numeric entry gets back the x it
     * was given; an entry with a y string gets its category's index as y. The x range is then taken
     * from the placed entries.
     */
    public void prepareXYValues(List<DataSet> setsToPlace) {
        // LinkedHashSet keeps first-seen order and drops duplicates. The custom x order goes in
        // first so that its categories lead.
        LinkedHashSet<String> xCategories = new LinkedHashSet<>();
        HashMap<Integer, LinkedHashSet<String>> yCategories = new HashMap<>();
        if (isCustomXCategoryOrder) {
            xCategories.addAll(defaultXOrder);
        }
        // Custom y categories are kept even when no entry uses them, unlike the x categories.
        for (Map.Entry<Integer, List<String>> order : defaultYOrder.entrySet()) {
            yCategories.put(order.getKey(), new LinkedHashSet<>(order.getValue()));
        }
        LinkedHashSet<String> shownX = new LinkedHashSet<>();
        // Categories come from all visible sets, not only setsToPlace, so indices agree across the
        // whole chart.
        for (DataSet dataSet : dataSets) {
            if (!dataSet.isVisible()) {
                continue;
            }
            for (Entry entry : dataSet.getValues()) {
                if (!entry.isVisible) {
                    continue;
                }
                if (entry.getxString() != null) {
                    xCategories.add(entry.getxString());
                    shownX.add(entry.getxString());
                }
                if (entry.getyString() != null) {
                    if (!yCategories.containsKey(dataSet.getAxisIndex())) {
                        yCategories.put(dataSet.getAxisIndex(), new LinkedHashSet<String>());
                    }
                    yCategories.get(dataSet.getAxisIndex()).add(entry.getyString());
                }
            }
        }
        // A custom order keeps only the categories that are shown.
        xCategories.retainAll(shownX);
        // Example: order [Q1, Q2, Q3] with data Q3, Q1, Q4 gives Q1 = 0, Q3 = 1, Q4 = 2.
        xUniqueStrings = new LinkedHashMap<>();
        HashMap<String, Integer> xIndex = new HashMap<>();
        for (String category : xCategories) {
            // The index is read before the put, so categories are numbered 0, 1, 2 and so on in
            // order.
            xIndex.put(category, xUniqueStrings.size());
            xUniqueStrings.put(xUniqueStrings.size(), category);
        }
        yUniqueStrings = new HashMap<>();
        HashMap<Integer, HashMap<String, Integer>> yIndex = new HashMap<>();
        for (Map.Entry<Integer, LinkedHashSet<String>> categories : yCategories.entrySet()) {
            LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
            HashMap<String, Integer> indices = new HashMap<>();
            for (String category : categories.getValue()) {
                indices.put(category, map.size());
                map.put(map.size(), category);
            }
            yUniqueStrings.put(categories.getKey(), map);
            yIndex.put(categories.getKey(), indices);
        }
        for (DataSet dataSet : setsToPlace) {
            for (Entry entry : dataSet.getValues()) {
                if (entry.getxString() != null) {
                    Integer index = xIndex.get(entry.getxString());
                    // A category used only by hidden entries or hidden sets has no index, so it
                    // gives NaN, which calcXMinMax skips.
                    entry.setX(index == null ? Double.NaN : index);
                } else {
                    // The first placement records the given x, and later ones restore it. This
                    // undoes a shift from prepareGroupXYValues.
                    if (!ogXValues.containsKey(entry)) {
                        ogXValues.put(entry, entry.getX());
                    }
                    entry.setX(ogXValues.get(entry));
                }
                if (entry.getyString() != null) {
                    HashMap<String, Integer> indices = yIndex.get(dataSet.getAxisIndex());
                    Integer index = indices == null ? null : indices.get(entry.getyString());
                    // A y string on an axis without categories, or one not among them, gives NaN.
                    entry.setY(index == null ? Double.NaN : index);
                }
            }
            // Bounds are recomputed because x and y may have changed.
            dataSet.calcMinMax();
        }
        // The x range covers all visible sets, not only the ones placed.
        calcXMinMax();
    }

    /**
     * Moves the entries of the visible bar sets side by side within each x slot: the slot of width 1
     * is split into a group space at its ends and, per visible set, a bar space and a bar. Example:
     * two sets with bar width 0.35, bar space 0.1 and group space 0.05 put the bars of x = 2 at 1.775
     * and 2.225.
     */
    public void prepareGroupXYValues(float barWidth, float barSpace, float groupSpace) {
        // Hidden bar sets take no slot, and their entries keep their previous x.
        List<DataSet> barSets = getVisibleDataSetByType(dataSets, ZChart.ChartType.BAR);
        for (int i = 0; i < barSets.size(); i++) {
            // The group is centred on the entry's x. It spans groupSpace + n × (barSpace +
            // barWidth), and set i sits i × (barSpace + barWidth) to the right of set 0. With one
            // set the shift is 0.
            double shift = -(groupSpace + (barSpace + barWidth) * barSets.size()) / 2d + groupSpace / 2d
                    + (barSpace + barWidth) * i + barSpace / 2d + barWidth / 2d;
            for (Entry entry : barSets.get(i).getValues()) {
                double baseX;
                if (entry.getxString() != null) {
                    // Uses the categories from the last prepareXYValues, which must run first. An
                    // unknown category gives NaN.
                    Integer index = getXIndex(entry.getxString());
                    baseX = index == null ? Double.NaN : index;
                } else {
                    // The shift is added to the original x, so calling this again does not shift
                    // twice.
                    if (!ogXValues.containsKey(entry)) {
                        ogXValues.put(entry, entry.getX());
                    }
                    baseX = ogXValues.get(entry);
                }
                entry.setX(baseX + shift);
            }
            barSets.get(i).calcMinMax();
        }
        calcXMinMax();
    }

    private Integer getXIndex(String category) {
        for (Map.Entry<Integer, String> item : xUniqueStrings.entrySet()) {
            if (item.getValue().equals(category)) {
                return item.getKey();
            }
        }
        return null;
    }

    private void calcXMinMax() {
        xMin = Double.MAX_VALUE;
        xMax = -Double.MAX_VALUE;
        for (DataSet dataSet : dataSets) {
            if (!dataSet.isVisible()) {
                continue;
            }
            for (Entry entry : dataSet.getValues()) {
                // Hidden entries and NaN x values are left out. If all are left out, the range
                // stays inverted.
                if (!entry.isVisible || Double.isNaN(entry.getX())) {
                    continue;
                }
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
            }
        }
    }

    public double getXMin() {
        return xMin;
    }

    public double getXMax() {
        return xMax;
    }

    /**
     * the smallest plotted y of the axis, as set into getMinYValues
     */
    public double getYMin(int axisIndex) {
        Double value = minYValues.get(axisIndex);
        // With no range yet, MAX_VALUE and -MAX_VALUE let the first Math.min or Math.max replace
        // them.
        return value == null ? Double.MAX_VALUE : value;
    }

    /**
     * the largest plotted y of the axis, as set into getMaxYValues
     */
    public double getYMax(int axisIndex) {
        Double value = maxYValues.get(axisIndex);
        return value == null ? -Double.MAX_VALUE : value;
    }

    public HashMap<Integer, Double> getMinYValues() {
        return minYValues;
    }

    public HashMap<Integer, Double> getMaxYValues() {
        return maxYValues;
    }

    /**
     * Widens the y range of each axis to the marker values that the visible entries of the given
     * sets carry in their object data at the given indices: a number, or a list of numbers (the
     * levels of a bullet or dial). Example: a value of 45 with levels 0, 50 and 100 makes the axis
     * run 0..100.
     */
    public void updateYMinMax(List<Integer> objectDataIndices, List<DataSet> sets) {
        for (DataSet dataSet : sets) {
            if (!dataSet.isVisible()) {
                continue;
            }
            int axisIndex = dataSet.getAxisIndex();
            // Starts from the stored range, so repeated calls only widen it and never narrow it.
            double min = getYMin(axisIndex);
            double max = getYMax(axisIndex);
            for (Entry entry : dataSet.getValues()) {
                if (!entry.isVisible) {
                    continue;
                }
                for (Integer index : objectDataIndices) {
                    // Indices outside an entry's object data are skipped, so entries may carry
                    // different amounts of data.
                    if (index < 0 || index >= entry.objectData.size()) {
                        continue;
                    }
                    Object value = entry.objectData.get(index);
                    // A single value is treated as a one-item list. Non-numbers and NaN are
                    // ignored.
                    List<?> values = value instanceof List ? (List<?>) value : Collections.singletonList(value);
                    for (Object item : values) {
                        if (item instanceof Number && !Double.isNaN(((Number) item).doubleValue())) {
                            min = Math.min(min, ((Number) item).doubleValue());
                            max = Math.max(max, ((Number) item).doubleValue());
                        }
                    }
                }
            }
            // Written even when nothing was found, so an axis with no values stores the inverted
            // range.
            minYValues.put(axisIndex, min);
            maxYValues.put(axisIndex, max);
        }
    }
}
