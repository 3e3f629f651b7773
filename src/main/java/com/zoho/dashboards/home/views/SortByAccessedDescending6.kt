/*
 * Sorts ListDataModal items by lastAccessedTime, newest first.
 */
package com.zoho.dashboards.home.views

import java.util.Comparator

/** Manages the sorting of workspaces list */
 class SortByAccessedDescending6<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        // Both arguments must be ListDataModal, and null times sort last.
        return compareValues((obj2 as ListDataModal).lastAccessedTime, (obj1 as ListDataModal).lastAccessedTime)
    }
}
