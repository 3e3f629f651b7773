/*
 * Sorts ListDataModal items by ascending name, ignoring case by lowercasing with Locale.ROOT, so
 * "alpha" precedes "Beta" and "Beta" ties with "beta".
 */
package com.zoho.dashboards.home.views

import java.util.Locale

class FavouriteSortByName2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as ListDataModal).name.lowercase(Locale.ROOT), (b
                    as ListDataModal).name.lowercase(Locale.ROOT));
}
