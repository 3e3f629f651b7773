/*
 * Sorts ListDataModal items by descending lastAccessedTime, because b is compared before a; any
 * other element type throws ClassCastException.
 */
package com.zoho.dashboards.home.views

class FavouriteSortByLastAccessedDesc2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((b as ListDataModal).lastAccessedTime,(a as ListDataModal).lastAccessedTime);
}
