/*
 * Writes a dashboard with its layout, report entities and ids through one DAO call on the IO
 * dispatcher, then logs the end and calls the completion callback.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WriteDashboardToDBWithLayoutCoroutine(private val completionBlock: () -> Unit, private val helper: DashboardDBHelper,
                                                     private val dashboardEntity: DashboardEntity,private val layoutEntity: LayoutEntity,
                                                     private val reportEntities: ArrayList<ReportEntity>, private val ids: List<Long>) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                // All four values go to insertDashboard in a single call, and ids is passed
                // through unchanged.
                helper.dashboardDatabaseDOA.insertDashboard(dashboardEntity, layoutEntity, reportEntities, ids)
            }catch (exception: Exception){
                Log.e("DB error",exception.localizedMessage?:"")
            }
        }
        Log.d("DB Operation","writeDashboardToDB Ended")
        completionBlock()
    }
}
