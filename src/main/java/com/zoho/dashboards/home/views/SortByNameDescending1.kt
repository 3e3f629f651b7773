/*
 * Sorts ListDataModal items by name in reverse, ignoring letter case.
 */
package com.zoho.dashboards.home.views

import java.util.Comparator

/** Manages the sorting of workspaces list */
 class SortByNameDescending1<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
       // Both names are lowercased, so "Beta" precedes "alpha".
       return compareValues((obj2 as ListDataModal).name.lowercase(),(obj1 as ListDataModal).name.lowercase())
    }
}
