package com.zoho.dashboards.home.views

import java.util.Comparator

/** Manages the sorting of workspaces list */
 class SortByNameAscending3<T> :Comparator<T> {
    /**
     * Lowercasing makes the order case-insensitive; a non-ListDataModal item or a null name
     * throws.
     */
    override fun compare(obj1:T, obj2:T): Int {
        return compareValues((obj1 as ListDataModal).name.lowercase(), (obj2 as ListDataModal).name.lowercase())
    }
}
