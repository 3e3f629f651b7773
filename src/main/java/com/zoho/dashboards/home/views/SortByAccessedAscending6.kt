/*
 * Sorts ListDataModal items by lastAccessedTime, earliest first.
 */
package com.zoho.dashboards.home.views

import java.util.Comparator

/** Manages the sorting of workspaces list */
 class SortByAccessedAscending6<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        // Equal times return zero, and compareValues places null times first.
        return compareValues((obj1 as ListDataModal).lastAccessedTime, (obj2 as ListDataModal).lastAccessedTime)
    }
}
