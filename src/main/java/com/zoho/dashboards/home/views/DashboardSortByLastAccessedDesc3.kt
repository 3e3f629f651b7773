/*
 * Sorts dashboards by descending lastAccessedTime, because b is passed to compareValues before a;
 * a non-DashboardModal element throws ClassCastException.
 */
package com.zoho.dashboards.home.views

import com.zoho.dashboards.dataModals.DashboardModal

class DashboardSortByLastAccessedDesc3<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((b as DashboardModal).dashboardEntity.lastAccessedTime,(a as DashboardModal).dashboardEntity.lastAccessedTime);
}
