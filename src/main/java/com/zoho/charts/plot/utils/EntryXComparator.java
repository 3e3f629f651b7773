/*
 * Compares two chart entries by their x values so that they sort in ascending x order. The result
 * is the sign of the difference between the two x values.
 */
package com.zoho.charts.plot.utils;

import com.zoho.charts.model.data.Entry;

import java.util.Comparator;

public class EntryXComparator implements Comparator<Entry> {

    @Override
    public int compare(Entry entry, Entry entry2) {
        double retval = entry.getX() - entry2.getX();

        if (retval == 0) {
            return 0;
        } else if (!Double.isNaN(retval)) {
            if (retval > 0) {
                return 1;
            } else {
                return -1;
            }
        } else {
            // A NaN difference, as when either x is NaN, always ends in 0 here.
            if (Double.isNaN(entry.getX()) && Double.isNaN(entry2.getX())){
                return 0;
            }
            if (Double.isNaN(entry.getX())){
                return 0;
            }
            else{
                return 0;
            }
        }

    }
}
