package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.DashboardProperties

// Matches the stored entity whose id equals the dashboard's numeric id
internal class DashboardIdFilter(val dashboard: DashboardProperties) : (DashboardEntity) -> Boolean {
    /**
     * Converts the dashboard id to Long before comparing; a non-numeric or unconvertible id fails
     * here rather than matching nothing.
     */
    override fun invoke(it: DashboardEntity) = it.id == dashboard.id.toLong()
}
