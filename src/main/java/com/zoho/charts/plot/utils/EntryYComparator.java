/*
 * Compares two entries by y alone, so entries with equal y count as equal and a stable sort keeps
 * their order.
 */
package com.zoho.charts.plot.utils;

import com.zoho.charts.model.data.Entry;

import java.util.Comparator;

/**
 * Orders entries by their y value, ascending or descending.
 */
public class EntryYComparator implements Comparator<Entry> {

    private final boolean isAscendingOrder;

    public EntryYComparator(boolean isAscendingOrder) {
        this.isAscendingOrder = isAscendingOrder;
    }

    @Override
    public int compare(Entry entry1, Entry entry2) {
        // Double.compare puts NaN above every number and -0.0 below 0.0, unlike the < operator.
        int result = Double.compare(entry1.getY(), entry2.getY());
        return isAscendingOrder ? result : -result;
    }
}
