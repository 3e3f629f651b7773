/*
 * Sorts ListDataModal items by ascending lastAccessedTime; a null time sorts first, and any other
 * element type throws ClassCastException.
 */
package com.zoho.dashboards.home.views

class FavouriteSortByLastAccessed2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as ListDataModal).lastAccessedTime, (b as ListDataModal).lastAccessedTime);
}
