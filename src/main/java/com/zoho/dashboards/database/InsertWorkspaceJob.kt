/*
 * Bundles a workspace entity with its dashboard and report entities and the two id lists, and when
 * invoked forwards all of them in one insertWorkspace call on the helper's DAO, in the caller's
 * coroutine.
 */
package com.zoho.dashboards.database

import kotlinx.coroutines.CoroutineScope

internal class InsertWorkspaceJob(private val dbHelper: DashboardDBHelper, private val workspaceEntity: WorkspaceEntity,
                                  private val dashboardEntities: ArrayList<DashboardEntity>, private val dids: List<Long>,
                                  private val reportEntities: ArrayList<ReportEntity>, private val rids: List<Long>) {

    suspend operator fun invoke(backgroundScope: CoroutineScope) {
        dbHelper.dashboardDatabaseDOA.insertWorkspace(workspaceEntity = workspaceEntity, dashboardEntities = dashboardEntities, dids = dids, reportEntities = reportEntities, rids = rids)
    }
}
