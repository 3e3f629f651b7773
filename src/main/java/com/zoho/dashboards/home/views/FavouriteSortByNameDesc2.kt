/*
 * Sorts ListDataModal items by descending name, ignoring case, by comparing b's
 * Locale.ROOT-lowercased name before a's, so "Beta" precedes "alpha".
 */
package com.zoho.dashboards.home.views

import java.util.Locale

class FavouriteSortByNameDesc2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((b as ListDataModal).name.lowercase(Locale.ROOT),(a as ListDataModal).name.lowercase(Locale.ROOT));
}
