/*
 * Deletes the stored rows keyed by each entity's id in ids, then inserts the new list, both on the
 * IO dispatcher, before calling the completion callback.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WriteDashboardsListToDBCoroutine(private val completionBlock: () -> Unit,
                                                private val helper: DashboardDBHelper,private val ids: List<DashboardEntity>,
                                                private val dashboardEntities: ArrayList<DashboardEntity>) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
               // If the delete throws, the insert is skipped; either failure is only logged, and
               // the callback still runs.
               helper.dashboardDatabaseDOA.deleteDashboards(ids.map { it.id })
                helper.dashboardDatabaseDOA.insertDashboards(dashboardEntities)
            } catch (exception: Exception) {
                Log.e("DB error",exception.localizedMessage?:"")
            }
        }
        Log.d("DB Operation","writeDashboardsListToDB End")
        completionBlock()
    }
}
