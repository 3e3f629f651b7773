/*
 * Inserts one dashboard entity as a single-item list on the IO dispatcher, then logs the end and
 * calls the completion callback.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WriteDashboardToDBCoroutine(private val completionBlock: () -> Unit, private val helper: DashboardDBHelper,
                                           private val dashboardEntity: DashboardEntity) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                helper.dashboardDatabaseDOA.insertDashboards(arrayListOf(dashboardEntity))
            }catch (exception: Exception){
                Log.e("DB error",exception.localizedMessage?:"")
            }
        }
        Log.d("DB Operation","writeDashboardToDB Ended")
        completionBlock()
    }
}
