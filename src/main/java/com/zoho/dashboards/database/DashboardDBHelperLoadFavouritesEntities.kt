/*
 * Loads favourite dashboards and favourite reports from the DAO, passing true to each query, and
 * writes both lists into the caller's Ref holders.
 */
package com.zoho.dashboards.database

import kotlin.jvm.internal.Ref

internal suspend fun DashboardDBHelper.loadFavouritesEntities(
    dashboardEntities: Ref.ObjectRef<List<DashboardEntity>?>,
    reportEntities: Ref.ObjectRef<List<ReportEntity>?>
) {
    dashboardEntities.element = this@loadFavouritesEntities.dashboardDatabaseDOA.getFavouritesDashboardsEntity(true)
    reportEntities.element = this@loadFavouritesEntities.dashboardDatabaseDOA.getFavouritesReportsEntity(true)
}
