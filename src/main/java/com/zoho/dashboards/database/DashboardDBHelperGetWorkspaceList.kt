/*
 * Reads the workspace list on the IO dispatcher and passes it to the completion block.
 */
package com.zoho.dashboards.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.getWorkspaceList(completionBlock: (workspaces: List<WorkspaceEntity>) -> Unit) {
    val workspaces : List<WorkspaceEntity> = withContext(Dispatchers.IO) {
        // A null result becomes an empty list.
        dashboardDatabaseDOA.getWorkspacesList().orEmpty()
    }
    completionBlock(workspaces)
}
