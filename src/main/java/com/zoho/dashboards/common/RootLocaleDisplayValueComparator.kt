/*
 * Orders filter values by display text lowercased with Locale.ROOT, so the order does not depend
 * on the device's language settings.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.FilterDataModal

import java.util.Comparator
import java.util.Locale

internal class RootLocaleDisplayValueComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Under a Turkish default locale, "I" lowercases to dotless "ı"; ROOT always gives "i".
        // Null values sort first.
        return compareValues(
            (first as FilterDataModal).displayValue?.lowercase(Locale.ROOT),
            (second as FilterDataModal).displayValue?.lowercase(Locale.ROOT)
        )
    }
}
