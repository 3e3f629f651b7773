/*
 * Builds a report entity from the report properties on the caller's context and writes it on the
 * IO dispatcher. It logs when the write starts and ends, then calls completionBlock.
 */
package com.zoho.dashboards.database

import android.util.Log

import com.zoho.dashboards.dataModals.ReportProperties

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardDBHelper.updateReportInBackground(
    report: ReportProperties,
    completionBlock: () -> Unit,
) {
    Log.d("DB Operation", "writeReportToDB ${report.id} Started")
    val reportEntity = report.prepareReportEntity()
    // Overrides whatever value prepareReportEntity set, so the entity is always stored with 0.
    reportEntity.lastUpdatedAt = 0L
    withContext(Dispatchers.IO) {
        writeReportEntity(reportEntity)
    }
    Log.d("DB Operation", "writeReportToDB ${report.id} Ended")
    completionBlock()
}
