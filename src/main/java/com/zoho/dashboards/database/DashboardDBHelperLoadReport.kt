/*
 * Loads one report entity and its data, both keyed by report id and dbid, into the caller's Ref
 * holders, then logs a debug line.
 */
package com.zoho.dashboards.database

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun DashboardDBHelper.loadReport(
    id: Long,
    dbid: Long,
    reportEntity: Ref.ObjectRef<ReportEntity?>,
    reportData: Ref.ObjectRef<ReportDataEntity?>
) {
    reportEntity.element = this@loadReport.dashboardDatabaseDOA.getReport(id, dbid)
    reportData.element = this@loadReport.dashboardDatabaseDOA.getReportData(id, dbid)
    Log.d("DB Operation", "retrieveReportFromDB Data Retrieved from db")
}
