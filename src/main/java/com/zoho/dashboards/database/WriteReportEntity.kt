/*
 * Stores one report entity through the batch insertReports call by wrapping it in a single-item
 * list; errors are logged.
 */
package com.zoho.dashboards.database

import android.util.Log

import kotlin.collections.arrayListOf

fun DashboardDBHelper.writeReportEntity(reportEntity: ReportEntity) {
    try {
        dashboardDatabaseDOA.insertReports(arrayListOf<ReportEntity>(reportEntity))
    } catch (e: Exception) {
        Log.e("Database operation", e.localizedMessage ?: "")
    }
}
