/*
 * Turns the entries of a chart's data sets into final plotted y positions, stacking them where
 * needed, and derives a label anchor ratio from a rotation angle. Results are keyed by each set's
 * index in the chart and hold an ordered map from entry index to an {x, finalY} pair.
 * Non-cumulative mode stacks only bars that share an x within one set. Cumulative mode stacks sets
 * on each other at each sorted distinct x, keeping positives and negatives apart. Normalized
 * cumulative mode first turns values into percentages of that x's total.
 */
package com.zoho.charts.plot.utils;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PlotUtils {
    /**
     * Returns an empty map for a null or empty list. The outer map keeps insertion order, so its
     * keys follow the order of the non-empty sets in dataSets.
     */
    public static HashMap<Integer, LinkedHashMap<Integer, double[]>> getFinalYValuesForSets(ZChart chart, List<DataSet> dataSets, boolean isCumulative, boolean isNormalized) {
        HashMap<Integer, LinkedHashMap<Integer, double[]>> setToPointsOfFinalYMap = new LinkedHashMap<>();
        if (dataSets == null || dataSets.isEmpty()) {
            return setToPointsOfFinalYMap;
        }
        double uniqueXValuesSorted[];
        // When not cumulative this serves only as a capacity hint; the cumulative modes replace it
        // with the sorted distinct x values of the visible sets.
        uniqueXValuesSorted = new double[dataSets.get(0).getEntryCount()];
        if (isCumulative) {
            uniqueXValuesSorted = PlotUtils.getSortedUniqueNonNanX(dataSets);
        }
        //populate the values from Top to bottom
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet dataSet = dataSets.get(i);
            if (dataSet.isEmpty()){
                continue;
            }
            // Every non-empty set gets an empty map up front, so invisible sets still appear in
            // the result with no points. The non-cumulative branch later replaces the maps of
            // visible sets.
            LinkedHashMap<Integer, double[]> finalYPoints = new LinkedHashMap<>(uniqueXValuesSorted.length);
            setToPointsOfFinalYMap.put(chart.getData().getIndexOfDataSet(dataSet), finalYPoints);
        }
        if (!isCumulative || isNormalized) {
            if (isCumulative){//for Normalized cumulative
                // negative keys mark sets that have no entry at the current x
                int negSetIdx = 0;
                for (double currX : uniqueXValuesSorted) {
                    // Total at this x over all visible sets, with NaN and negative y counted as 0;
                    // it is the 100 percent mark.
                    double valueOfTheCurrXForAllSets = 0;
                    HashMap<DataSet, List<Entry>> setToEntryMap = new LinkedHashMap<>();
                    for (int j = 0; j < dataSets.size(); j++) {
                        DataSet set = dataSets.get(j);
                        if (!set.isVisible() || set.isEmpty()){
                            continue;
                        }
                        List<Entry> entries = set.getVisibleEntriesForXValue(currX);
                        double value = 0;
                        for (Entry entry:entries){
                            value = entry.getY();
                            if (Double.isNaN(value) || value < 0){
                                value = 0;
                            }
                            valueOfTheCurrXForAllSets += value;
                        }
                        setToEntryMap.put(set, entries);
                    }
                    double prevYForSet = 0;
                    for (DataSet set : setToEntryMap.keySet()) {
                        List<Entry> entries = setToEntryMap.get(set);
                        LinkedHashMap<Integer, double[]> finalYPoints = setToPointsOfFinalYMap.get(chart.getData().getIndexOfDataSet(set));
                        double finalY = prevYForSet;
                        double maxValue = 0;
                        double cumulativeValue = 0;
                        if (entries.size() > 0) {
                            for (Entry entry : entries) {
                                double value = entry.getY();
                                if (Double.isNaN(value) || value < 0){
                                    value = 0;
                                }
                                // Example: y values of 30 and 10 from two sets at one x give a
                                // total of 40. The first becomes 75 and is plotted at 75, and the
                                // second becomes 25 and is plotted at 100. A zero total gives 0
                                // instead of dividing by zero.
                                if (value != 0 && valueOfTheCurrXForAllSets != 0) {
                                    value = (value / valueOfTheCurrXForAllSets) * 100;
                                }else {
                                    value = 0;
                                }
                                // Several entries of a bar set at the same x stack on each other,
                                // while for other chart types each entry replaces the last. Only
                                // the set's largest running value raises the base for the next
                                // set.
                                if (set.chartType == ZChart.ChartType.BAR) {
                                    cumulativeValue += value;
                                } else {
                                    cumulativeValue = value;
                                }
                                double currentY = finalY + cumulativeValue;
                                finalYPoints.put(set.getEntryIndex(entry), new double[]{currX, currentY});
                                if (cumulativeValue > maxValue) {
                                    maxValue = cumulativeValue;
                                }
                            }
                            cumulativeValue = maxValue;
                            prevYForSet += cumulativeValue;
                        }else{
                            // A set with no entry at this x gets a point at the current base under
                            // a fresh negative key. These keys stay apart from real entry indexes
                            // and from each other across every x and every set.
                            negSetIdx -=1;
                            finalYPoints.put(negSetIdx,new double[]{currX,finalY});
                        }
                    }
                }
            }else { // for non-cumulative
                for (int j = 0; j < dataSets.size(); j++) {
                    DataSet set = dataSets.get(j);
                    if (!set.isVisible() || set.isEmpty()){
                        continue;
                    }
                    LinkedHashMap<Integer, double[]> finalYPoints = new LinkedHashMap<>();
                    double prevX = Double.NaN;
                    double negCumulativeValue = 0;
                    double cumulativeValue = 0;
                    // Entries are read in index order and invisible ones are skipped, so the keys,
                    // which are the entry indexes k, may have gaps.
                    for (int k = 0; k < set.getEntryCount(); k++) {
                        Entry entry = set.getEntryForIndex(k);
                        if (!entry.isVisible) {
                            continue;
                        }
                        double currY = entry.getY();
                        if (set.chartType == ZChart.ChartType.BAR && Double.isNaN(currY)) {
                            currY = 0;
                        }
                        if (!Double.isNaN(entry.getX()) && !Double.isNaN(currY)) {
                            // Stacking runs only over consecutive entries with equal x, and a new
                            // x resets both running sums. Example: bar y values 2, 3 and -1 at one
                            // x become 2, 5 and -1, because positives and negatives stack apart.
                            // Entries with NaN x, or a non-bar NaN y, are stored without stacking.
                            if (set.chartType == ZChart.ChartType.BAR) {
                                // bars sharing the same x are stacked on each other
                                if (Double.isNaN(prevX) || prevX != entry.getX()) {
                                    prevX = entry.getX();
                                    cumulativeValue = 0;
                                    negCumulativeValue = 0;
                                }
                                if (currY >= 0) {
                                    cumulativeValue += currY;
                                    currY = cumulativeValue;
                                } else {
                                    negCumulativeValue += currY;
                                    currY = negCumulativeValue;
                                }
                            }
                        }
                        finalYPoints.put(k, new double[]{entry.getX(), currY});
                    }
                    setToPointsOfFinalYMap.put(chart.getData().getIndexOfDataSet(set), finalYPoints);
                }
            }
        } else { // for cumulative
            // negative keys mark sets that have no entry at the current x
            int negSetIdx = 0;
            for (double currX : uniqueXValuesSorted) {
                double prevY = 0; // always positive
                double prevNegY = 0; // always negative
                // Sets are stacked in list order at each x. prevY and prevNegY carry the highest
                // positive and lowest negative heights reached so far.
                for (int j = 0; j < dataSets.size(); j++) {
                    DataSet set = dataSets.get(j);
                    if (!set.isVisible() || set.isEmpty()){
                        continue;
                    }
                    LinkedHashMap<Integer, double[]> finalYPoints = setToPointsOfFinalYMap.get(chart.getData().getIndexOfDataSet(set));
                    double cumulativeValue = 0;
                    double negCumulativeValue = 0;
                    List<Entry> entries = set.getVisibleEntriesForXValue(currX);
                    double maxValue = 0;
                    double minValue = 0;
                    if (entries.size()>0) {
                        for (Entry entry : entries) {
                            if (!entry.isVisible) {
                                continue;
                            }
                            double value = entry.getY();
                            if (Double.isNaN(value)) {
                                value = 0;
                            }
                            // Zero and positive values stack up from prevY, and negative ones
                            // stack down from prevNegY. Example: sets holding 5, -3 and 2 at one x
                            // are plotted at 5, -3 and 7.
                            if (value >= 0) {
                                if (set.chartType == ZChart.ChartType.BAR) {
                                    cumulativeValue += value;
                                } else {
                                    cumulativeValue = value;
                                }
                                finalYPoints.put(set.getEntryIndex(entry), new double[]{currX, prevY + cumulativeValue});
                                if (cumulativeValue > maxValue) {
                                    maxValue = cumulativeValue;
                                }
                            } else {
                                if (set.chartType == ZChart.ChartType.BAR) {
                                    negCumulativeValue += value;
                                } else {
                                    negCumulativeValue = value;
                                }
                                finalYPoints.put(set.getEntryIndex(entry), new double[]{currX, prevNegY + negCumulativeValue});
                                if (negCumulativeValue < minValue) {
                                    minValue = negCumulativeValue;
                                }
                            }
                        }
                        // Only the set's largest positive and smallest negative running values
                        // move the bases, so a non-bar set with several entries at one x adds just
                        // its extreme values.
                        prevY += maxValue;
                        prevNegY += minValue;
                    }else{
                        // As in the normalized branch, a set lacking this x gets a unique negative
                        // key placed at the current positive base.
                        negSetIdx -=1;
                        finalYPoints.put(negSetIdx,new double[]{currX,prevY});
                    }
                }
            }
        }
        return setToPointsOfFinalYMap;
    }

    /**
     * Requires a non-empty list, because the first set's entry count is read as the initial
     * capacity. The x values of invisible entries and invisible sets are ignored, and duplicates
     * collapse before the ascending sort.
     */
    private static double[] getSortedUniqueNonNanX(List<DataSet> dataSets) {
        Set<Double> uniqueXValuesSet = new HashSet<>(dataSets.get(0).getEntryCount());
        for (DataSet dataSet : dataSets) {
            if (!dataSet.isVisible() || dataSet.isEmpty()){
                continue;
            }
            for (Entry entry : dataSet.getValues()) {
                if (!entry.isVisible || Double.isNaN(entry.getX())){
                    continue;
                }
                uniqueXValuesSet.add(entry.getX());
            }
        }
        double[] orderedUniqueXValues = new double[uniqueXValuesSet.size()];
        int index = 0;
        for (Double xValue : uniqueXValuesSet) {
            orderedUniqueXValues[index++] = xValue;
        }
        // Sort the values
        Arrays.sort(orderedUniqueXValues);
        return orderedUniqueXValues;
    }

    /**
     * Gives a ratio from where the angle falls inside its 45-degree sector: the ratio is counted
     * up in even sectors and down in odd ones. Examples: 30 gives 1 - 30/45 = 0.333, 60 gives
     * 15/45 = 0.333, 0 and 90 give 1, and 45 and 135 give 0.
     */
    public static float anchorRatioForRotationAngle(float angle){
        float anchorRatio = 1;
        if (angle != 0){
            float diff = angle % 45;
            float ratio = diff / 45;
            if (Math.ceil(angle / (float) 45) % 2 == 0){
                if (ratio > 0){
                    anchorRatio = ratio;
                }
            } else {
                if (ratio > 0) {
                    anchorRatio = 1 - ratio;
                }else {
                    anchorRatio = 1 - 1;;
                }
            }
        }
        return anchorRatio;
    }
}
