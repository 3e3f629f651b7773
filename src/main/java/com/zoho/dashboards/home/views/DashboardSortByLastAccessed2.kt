/*
 * Sorts dashboards by ascending lastAccessedTime; any element that isn't a DashboardModal throws
 * ClassCastException, and a null time sorts first.
 */
package com.zoho.dashboards.home.views

import com.zoho.dashboards.dataModals.DashboardModal

class DashboardSortByLastAccessed2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as DashboardModal).dashboardEntity.lastAccessedTime, (b as DashboardModal).dashboardEntity.lastAccessedTime);
}
