/*
 * Clears and reinserts the app config on the IO dispatcher, then runs the completion block.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAppConfig(helper: DashboardDBHelper, appConfigEntity: AppConfigEntity, completionBlock: () -> Unit) {
    withContext(Dispatchers.IO) {
        try {
            helper.dashboardDatabaseDOA.clearAppConfig()
            helper.dashboardDatabaseDOA.insert(appConfigEntity)
        } catch (exception: Exception) {
            Log.e("DB error", exception.localizedMessage?:"")
        }
    }
    completionBlock()
    Log.d("DB Operation", "updateAppConfig Ended")
}
