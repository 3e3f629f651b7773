package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.WorkspaceModal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The meta may be null for an unknown workspaceID; completionBlock still runs, on the caller's
 * dispatcher.
 */
internal suspend fun DashboardDBHelper.getWorkspaceMeta(
    workspaceID: Long,
    completionBlock: (workspace: WorkspaceModal?) -> Unit
) {
    val workspace: WorkspaceModal? = withContext(Dispatchers.IO) {
        dashboardDatabaseDOA.getWorkspace(workspaceID)
    }
    completionBlock(workspace)
}
