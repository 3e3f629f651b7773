/*
 * Loads a dashboard, its layout and its reports from the DAO into the caller's Ref holders, one
 * query after another.
 */
package com.zoho.dashboards.database

import kotlin.jvm.internal.Ref

internal suspend fun DashboardDBHelper.loadDashboardEntities(
    dashboardEntity: Ref.ObjectRef<DashboardEntity?>,
    id: Long,
    layoutEntity: Ref.ObjectRef<LayoutEntity?>,
    reportEntities: Ref.ObjectRef<List<ReportEntity>?>
) {
    dashboardEntity.element = this@loadDashboardEntities.dashboardDatabaseDOA.getDashboard(id)
    layoutEntity.element = this@loadDashboardEntities.dashboardDatabaseDOA.getLayout(id)
    // Runs after the dashboard load; with no dashboard row, reports are queried with id 0.
    reportEntities.element = this@loadDashboardEntities.dashboardDatabaseDOA.getDashboardReportsEntity(dashboardEntity.element?.id ?: 0)
}
