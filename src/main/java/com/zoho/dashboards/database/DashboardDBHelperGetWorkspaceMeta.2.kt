package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.WorkspaceModal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads one workspace's meta on the IO dispatcher, then hands the result, possibly null, to
 * completionBlock back on the caller's dispatcher.
 */
internal suspend fun DashboardDBHelper.loadWorkspaceMeta(
    workspaceID: Long,
    completionBlock: (WorkspaceModal?) -> Unit
) {
    val metaObjectRef = Ref.ObjectRef<WorkspaceModal?>()
    withContext(Dispatchers.IO) {
        metaObjectRef.element = this@loadWorkspaceMeta.dashboardDatabaseDOA.getWorkspaceMeta(workspaceID)
    }
    completionBlock(metaObjectRef.element)
}
