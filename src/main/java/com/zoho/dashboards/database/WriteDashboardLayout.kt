/*
 * Replaces the stored layout for a dashboard id with its Gson JSON form by deleting the old row
 * and then inserting the new one; any failure is logged and not rethrown.
 */
package com.zoho.dashboards.database

import android.util.Log

import com.google.gson.Gson
import com.zoho.dashboards.dataModals.DashboardLayoutModal

fun DashboardDBHelper.writeDashboardLayout(dashboardLayout: DashboardLayoutModal) {
    try {
        dashboardDatabaseDOA.deleteLayout(dashboardLayout.id)
        val layoutEntity = LayoutEntity(dashboardLayout.id, Gson().toJson(dashboardLayout))
        dashboardDatabaseDOA.insert(layoutEntity)
    } catch (e: Exception) {
        Log.e("DB error", e.localizedMessage ?: "")
    }
}
