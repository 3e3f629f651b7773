/*
 * Ranks filter values by display text in a case-insensitive way, lowercasing under the default
 * locale before the two strings are compared.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.FilterDataModal

import java.util.Comparator
import java.util.Locale

internal class FilterDataParserComparator3<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // compareValues treats null as smallest, so entries with no display value come first;
        // "Zeta" and "zeta" compare equal here.
        return compareValues(
            (first as FilterDataModal).displayValue?.lowercase(Locale.getDefault()),
            (second as FilterDataModal).displayValue?.lowercase(Locale.getDefault())
        )
    }
}
