/*
 * Reads a workspace's name by id on the IO dispatcher, then passes it, possibly null, to the
 * completion block.
 */
package com.zoho.dashboards.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retrieveWorkspaceName(helper: DashboardDBHelper, id: Long, completionBlock: (_: String?) -> Unit) {
    var workspaceName: String? = null
    withContext(Dispatchers.IO) {
        workspaceName = helper.dashboardDatabaseDOA.getWorkspaceNameTitle(id)
    }
    completionBlock(workspaceName)
}
