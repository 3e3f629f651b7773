/*
 * Receives the workspaces already stored and syncs them with a freshly fetched list. Each fetched
 * workspace keeps the later of its stored access time and its modified time, is turned into an
 * entity with lastUpdatedAt reset, and is queued for writing. On uiScope, IO work then inserts the
 * entities, updates those that already existed, and deletes stored workspaces absent from the
 * fetched list. The completion block runs last, whether or not the database work succeeded.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WriteWorkspacesListCallback(private val workspacesListProperties : WorkspacesListProperties,private val helper : DashboardDBHelper, private val completionBlock: () -> Unit) : (List<WorkspaceEntity>)-> Unit {
    override fun invoke(list: List<WorkspaceEntity>) {
        Log.d("DB Operation","Received Workspace List From DB")
        val workspaceListFromDB = list.toMutableList()
            val workspacesToUpdate = ArrayList<WorkspaceEntity>()
            for(workspace in workspacesListProperties.workspaces){
                // indexOfFirst gives -1 when no stored row matches, and getOrNull(-1) then yields
                // null, so new workspaces skip the merge.
                val index = workspaceListFromDB.indexOfFirst { entity -> entity.id == workspace.id.toLong() }
                val entityFromDb = workspaceListFromDB.getOrNull(index)
                if(entityFromDb != null){
                    // Example: stored 500 and modified 300 keeps 500; stored 200 and modified 300
                    // takes 300.
                    if(entityFromDb.lastAccessedTime > workspace.modifiedTime){
                        workspace.lastAccessedTime = entityFromDb.lastAccessedTime
                    }else{
                        workspace.lastAccessedTime = workspace.modifiedTime
                    }
                    workspaceListFromDB.removeAt(index)
                }
                // Drops any further stored rows with the same id, so everything left afterwards is
                // absent from the fetched list.
                workspaceListFromDB.removeAll { entity -> entity.id == workspace.id.toLong() }
                val workspaceEntity = with(helper) { workspace.prepareWorkspaceEntity() }
                // Every entity written from this list has lastUpdatedAt set to 0, whether new or
                // existing.
                workspaceEntity.lastUpdatedAt = 0L
                workspacesToUpdate.add(workspaceEntity)
            }

            Log.d("DB Operation","Entities Prepared")
            helper.uiScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val resultOfUpdate =
                            helper.dashboardDatabaseDOA.insertWorkspaces(workspacesToUpdate)
                        // Rows whose insert returned -1 already exist and are updated instead
                        val entitiesToUpdate = ArrayList<WorkspaceEntity>()
                        // Insert results line up by position with workspacesToUpdate, so each
                        // index picks the matching entity.
                        for (result in resultOfUpdate.indices) {
                            if (resultOfUpdate[result] == -1L) {
                                entitiesToUpdate.add(workspacesToUpdate[result])
                            }
                        }

                        // Deletion runs before the update, removing stale workspaces by id.
                        if (workspaceListFromDB.isNotEmpty()) {
                            helper.dashboardDatabaseDOA.deleteWorkspaces(workspaceListFromDB.map { entity -> entity.id })
                        }
                        if (entitiesToUpdate.isNotEmpty()) {
                            helper.dashboardDatabaseDOA.updateWorkspaces(entitiesToUpdate)
                        }
                    }catch (ex : Exception){
                        // Exceptions are only logged. Writes already made are not reversed, and
                        // execution continues to completion.
                        Log.e("DB error",ex.localizedMessage ?: "")
                    }
                }
                Log.d("DB Operation","writeWorkspacesListToDB End")
                // Called after the IO block, even when the write failed, so callers cannot tell
                // success from failure.
                completionBlock()
            }
    }
}
