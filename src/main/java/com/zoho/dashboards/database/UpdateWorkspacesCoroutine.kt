/*
 * Runs one workspace write for the given operation, ids and list type on the IO dispatcher, then
 * calls the completion callback in the caller's context.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.home.views.ListDataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateWorkspacesCoroutine(private val completionBlock: () -> Unit, private val operation: DashboardOperation,
                                         private val ids: List<Long>, private val listDataType : ListDataType, private val helper: DashboardDBHelper) {

    suspend fun run() {
        // withContext suspends run until the write has finished, so the callback never runs before
        // it.
        withContext(Dispatchers.IO) {
            helper.writeWorkspaces(operation,ids,listDataType)
        }
        // Reached only if writeWorkspaces returns normally; an exception skips the callback.
        completionBlock()
    }
}
