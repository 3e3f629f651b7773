/*
 * Fills a caller-supplied WorkspacesListProperties with favourite reports and dashboards read from
 * the database, then hands that same object to the completion block. The DAO reads run on the IO
 * dispatcher, and the entity-to-properties conversion runs afterwards in the caller's context.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.retrieveFavouritesListFromDB(
    workspacesListProperties: WorkspacesListProperties,
    completionBlock: (WorkspacesListProperties) -> Unit
) {
    val dashboardEntities = Ref.ObjectRef<List<DashboardEntity>?>()
    val reportEntities = Ref.ObjectRef<List<ReportEntity>?>()
    withContext(Dispatchers.IO) {
        loadFavouritesEntities(dashboardEntities, reportEntities)
    }

    val reports = arrayListOf<ReportProperties>()
    if (reportEntities.element != null) {
        for (report in reportEntities.element!!) {
            reports.add(ReportProperties(report))
        }
    }
    // Empty or missing results leave the existing reports value untouched rather than clearing it,
    // and dashboards below follow the same rule.
    if (reports.isNotEmpty()) {
        workspacesListProperties.reports = reports
    }
    val dashboards = arrayListOf<DashboardProperties>()
    if (dashboardEntities.element != null) {
        for (entity in dashboardEntities.element!!) {
            dashboards.add(DashboardProperties(entity))
        }
    }
    if (dashboards.isNotEmpty()) {
        workspacesListProperties.dashboards = dashboards
    }
    completionBlock(workspacesListProperties)
}
