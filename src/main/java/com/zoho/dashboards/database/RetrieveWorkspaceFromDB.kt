/*
 * Loads a workspace's dashboard and report rows on the IO dispatcher, wraps them with the given
 * metadata into a WorkSpaceProperties, and passes that to the completion block.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.dataModals.WorkspaceModal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retrieveWorkspaceFromDB(
    workspaceMeta: WorkspaceModal?,
    completionBlock: (_: WorkSpaceProperties?) -> Unit,
    helper: DashboardDBHelper,
    id: Long
) {
    var dashboards: List<DashboardEntity>? = null
    var reports: List<ReportEntity>? = null
    withContext(Dispatchers.IO) {
        dashboards = helper.dashboardDatabaseDOA.getDashboardsEntity(id)
        reports = helper.dashboardDatabaseDOA.getWorkSpaceReportsEntity(id)
    }

    // The queries above run even when the metadata is null; the block then gets null and the
    // fetched rows are dropped.
    if(workspaceMeta == null) {
        completionBlock(null)
        return
    }

    val workspace = WorkSpaceProperties(workspaceMeta)
    val reportList = arrayListOf<ReportProperties>()
    reports?.forEach {
        reportList.add(ReportProperties(it))
    }
    // With no report rows, the workspace keeps whatever reports value its constructor set;
    // dashboards below follow the same rule.
    if (reportList.isNotEmpty())
        workspace.reports = reportList

    val dashboardList = arrayListOf<DashboardProperties>()
    dashboards?.forEach {
        dashboardList.add(DashboardProperties(it))
    }

    if (dashboardList.isNotEmpty())
        workspace.dashboards = dashboardList
    Log.d("DB Operation", "retrieveWorkspaceFromDB Ended")
    completionBlock(workspace)
}
