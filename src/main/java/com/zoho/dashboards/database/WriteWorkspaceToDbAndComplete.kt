/*
 * Runs an InsertWorkspaceJob with the given entities and id lists on the IO dispatcher, suspending
 * until it returns, then logs and fires the completion block.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardDBHelper.writeWorkspaceToDbAndComplete(completionBlock: () -> Unit,workspaceEntity: WorkspaceEntity,
                                                            dashboardEntities : ArrayList<DashboardEntity>, dids: List<Long>,
                                                            reportEntities : ArrayList<ReportEntity>, rids: List<Long>) {
    withContext(Dispatchers.IO) {
        InsertWorkspaceJob(this@writeWorkspaceToDbAndComplete,workspaceEntity,dashboardEntities,dids,reportEntities,rids).invoke(this)
    }
    Log.d("DB Operation","writeWorkspaceToDB Ended")
    // Reached only after withContext returns, so the block runs on the caller's dispatcher, not
    // IO.
    completionBlock()
}
