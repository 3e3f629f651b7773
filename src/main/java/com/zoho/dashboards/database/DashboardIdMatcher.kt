/*
 * Predicate that is true when a Long id equals the captured dashboard's id converted to Long.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.DashboardProperties

internal class DashboardIdMatcher(private val dashboard: DashboardProperties) : (Long) -> Boolean {
    override fun invoke(id: Long): Boolean {
        return id == dashboard.id.toLong()
    }
}
