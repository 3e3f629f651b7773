/*
 * Runs the report's data preparation between two debug log entries, returning the Int that the
 * final Log.d call returns.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.ReportProperties

/**
 * Prepares the data of the given report.
 * */
fun prepareReportData(report: ReportProperties): Int {
    Log.d("DB Operation", "retrieveReportFromDB Data Preparation Start in Default thread")
    report.prepareData()
    return Log.d("DB Operation", "retrieveReportFromDB Data preparation End")
}
