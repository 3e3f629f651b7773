/*
 * Both functions read one workspace's meta by id on the IO dispatcher and pass it, possibly null,
 * to the completion block back on the caller's context.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.WorkspaceModal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.getWorkspaceMeta(
    workspaceID: Long,
    completionBlock: (workspace: WorkspaceModal?) -> Unit
) {
    val workspace: WorkspaceModal? = withContext(Dispatchers.IO) {
        dashboardDatabaseDOA.getWorkspace(workspaceID)
    }
    completionBlock(workspace)
}

internal suspend fun DashboardDBHelper.loadWorkspaceMeta(
    workspaceID: Long,
    completionBlock: (WorkspaceModal?) -> Unit
) {
    // The ref carries the value out of the withContext block, giving the same result as
    // getWorkspaceMeta.
    val metaObjectRef = Ref.ObjectRef<WorkspaceModal?>()
    withContext(Dispatchers.IO) {
        // The labelled this reaches the DashboardDBHelper receiver, not the coroutine scope.
        metaObjectRef.element = this@loadWorkspaceMeta.dashboardDatabaseDOA.getWorkspace(workspaceID)
    }
    completionBlock(metaObjectRef.element)
}
