package com.zoho.dashboards.home.views

import java.util.Comparator

/** Manages the sorting of workspaces list */
 class SortByNameDescending3<T> :Comparator<T> {
    /**
     * Swapped arguments give Z-to-A, case-insensitive; a non-ListDataModal item or null name
     * throws.
     */
    override fun compare(obj1:T, obj2:T): Int {
        return compareValues((obj2 as ListDataModal).name.lowercase(),(obj1 as ListDataModal).name.lowercase())
    }
}
