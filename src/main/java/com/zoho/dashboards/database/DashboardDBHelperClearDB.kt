/*
 * Clears the app config and then the workspaces on the IO dispatcher, then calls the completion
 * block back on the caller's context.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.clearDB(completionBlock: () -> Unit) {
    withContext(Dispatchers.IO) {
        try {
            dashboardDatabaseDOA.clearAppConfig()
            // Skipped if clearing the app config throws.
            dashboardDatabaseDOA.clearWorkspaces()
        } catch (e: Exception) {
            Log.e("DB error", e.localizedMessage ?: "")
        }
    }
    // Runs even when clearing failed, because the exception is only logged.
    completionBlock()
}
