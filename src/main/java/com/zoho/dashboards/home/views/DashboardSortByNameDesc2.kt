/*
 * Sorts dashboards by descending name, ignoring case, because b goes first to compareValues and
 * both names are lowercased with Locale.ROOT, so "Beta" sorts before "alpha".
 */
package com.zoho.dashboards.home.views

import com.zoho.dashboards.dataModals.DashboardModal
import java.util.Locale

class DashboardSortByNameDesc2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((b as DashboardModal).dashboardEntity.name.lowercase(Locale.ROOT),(a as DashboardModal).dashboardEntity.name.lowercase(Locale.ROOT));
}
