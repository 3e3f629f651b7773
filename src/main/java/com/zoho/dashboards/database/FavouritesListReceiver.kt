/*
 * Combines a new workspace listing with a second listing passed in at call time, then saves
 * dashboards and reports together in one background write. Entries from the new listing become
 * entities as they stand, except that each dashboard takes the later of its matched access time
 * and its modified time. Matching entries are removed from the passed listing, and whatever
 * remains there is saved with its favourite flag cleared. The passed listing's lists are changed
 * in place, so the caller sees them without the matched items.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FavouritesListReceiver(private val workspacesListProperties: WorkspacesListProperties, private val dbHelper: DashboardDBHelper, private val completionBlock: () -> Unit) : (WorkspacesListProperties) -> Unit {

    override operator fun invoke(favouritesList: WorkspacesListProperties) {
        Log.d("DB Operation", "writeFavouritesListToDB Started")

        val dashboards = ArrayList<DashboardEntity>()

        workspacesListProperties.dashboards.forEach { dashboard ->

            val isSameDashboard: (DashboardProperties) -> Boolean = { newDashboardProperties ->
                newDashboardProperties.id == dashboard.id
            }

            // Access time of the same dashboard in the passed listing, or 0 when it is absent, so
            // an unmatched dashboard always falls back to its modified time.
            val id = favouritesList.dashboards.firstOrNull(isSameDashboard)?.lastAccessedTime ?: 0L

            favouritesList.dashboards.removeIf(isSameDashboard)

            if (id > dashboard.modifiedTime) {
                dashboard.lastAccessedTime = id
            }
            else {
                dashboard.lastAccessedTime = dashboard.modifiedTime
            }

            val dashboardEntity = with(dbHelper) { dashboard.prepareDashboardEntity() }
            dashboardEntity.lastUpdatedAt = 0
            dashboards.add(dashboardEntity)

        }

        // These dashboards appear only in the passed listing and are saved as not favourite.
        favouritesList.dashboards.forEach { dashboard ->
            val dashboardEntity = with(dbHelper) { dashboard.prepareDashboardEntity() }
            dashboardEntity.isFavorite = false
            dashboardEntity.lastUpdatedAt = 0
            dashboards.add(dashboardEntity)
        }

        val reports = ArrayList<ReportEntity>()

        workspacesListProperties.reports.forEachIndexed { index, report ->

            val isSameReport: (ReportProperties) -> Boolean = { newReport ->
                newReport.id == report.id && newReport.wid == report.wid
            }

            // Reports match on both id and wid, so reports with equal ids in different workspaces
            // stay distinct.
            favouritesList.reports.removeIf(isSameReport)

            // Records each report's position in the new listing.
            report.index = index

            val reportEntity = report.prepareReportEntity()
            reportEntity.lastUpdatedAt = 0
            reports.add(reportEntity)
        }

        favouritesList.reports.forEach { report ->
            val reportEntity = report.prepareReportEntity()
            reportEntity.isFavorite = false
            reportEntity.lastUpdatedAt = 0
            reports.add(reportEntity)
        }

        Log.d("DB Operation", "Entities Prepared")

        dbHelper.uiScope.launch {

            // Both inserts run on the IO dispatcher. A failure is only logged, and completionBlock
            // still runs afterwards in the launching scope.
            withContext(Dispatchers.IO) {
                try {

                    dbHelper.dashboardDatabaseDOA.insertDashboards(dashboardEntities = dashboards)
                    dbHelper.dashboardDatabaseDOA.insertReports(reportEntities = reports)

                }
                catch (exception: Exception) {
                    Log.e("DB error", exception.localizedMessage ?: "")
                }
            }

            Log.d("DB Operation", "writeFavouritesListToDB End")
            completionBlock()
        }
    }

}
