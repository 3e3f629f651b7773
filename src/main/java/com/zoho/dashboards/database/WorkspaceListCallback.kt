/*
 * Acts as a function that wraps a list of workspace rows in a WorkspacesListProperties, logs
 * completion, and forwards the result to the supplied completion block.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.WorkspacesListProperties

internal class WorkspaceListCallback(val completionBlock: (_: WorkspacesListProperties) -> Unit) : (List<WorkspaceEntity>) -> Unit {
    override fun invoke(workspaceEntityList: List<WorkspaceEntity>) {
        val workspaceModelList = WorkspacesListProperties(workspaceEntityList)
        Log.d("DB Operation", "retrieveWorkspaceListFromDB Completed")
        completionBlock(workspaceModelList)
    }
}
