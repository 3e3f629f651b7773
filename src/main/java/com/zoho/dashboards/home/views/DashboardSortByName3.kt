/*
 * Sorts dashboards by ascending name, ignoring case by lowercasing both names with Locale.ROOT, so
 * "alpha" sorts before "Beta" and "beta" ties with "Beta".
 */
package com.zoho.dashboards.home.views

import com.zoho.dashboards.dataModals.DashboardModal
import java.util.Locale

class DashboardSortByName3<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as DashboardModal).dashboardEntity.name.lowercase(Locale.ROOT), (b
                    as DashboardModal).dashboardEntity.name.lowercase(Locale.ROOT));
}
