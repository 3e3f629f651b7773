/*
 * Saves a single report by building its entity, stamped with the current time, and a separate data
 * entity holding the report's JSON. It inserts both in one DAO call on the IO dispatcher and then
 * invokes the completion block. Insert failures are only logged, so the completion block runs
 * whether or not the write succeeded.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.ReportProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReportWriteJob(private val report: ReportProperties, private val completionBlock: () -> Unit, private val dbHelper: DashboardDBHelper) {

    suspend operator fun invoke(backgroundScope: CoroutineScope) {

        Log.d("DB Operation", "writeReportToDB ${report.id} Started")

        val reportEntity = report.prepareReportEntity()

        reportEntity.lastUpdatedAt = System.currentTimeMillis()

        // The dashboard id comes from the report's dbid, converted to Long.
        val reportModal = ReportDataEntity(id = reportEntity.id, wid = reportEntity.wid, did = report.dbid.toLong(), data = report.jsonString)

        withContext(Dispatchers.IO) {
            try {
                dbHelper.dashboardDatabaseDOA.insertReport(reportEntity = reportEntity, reportDataEntity = reportModal)
            }
            catch (exception: Exception) {
                Log.e("Database operation", exception.localizedMessage ?: "")
            }
        }

        Log.d("DB Operation", "writeReportToDB ${report.id} Ended")
        completionBlock()
    }
}
