/*
 * Orders chart entries by ascending x; any element that is not an Entry throws ClassCastException.
 */
package com.zoho.dashboards.common

import com.zoho.charts.model.data.Entry

class EntryXComparator<T>: java.util.Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as Entry).x,(p1 as Entry).x)
    }
}
