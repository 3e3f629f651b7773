/*
 * Applies a favourite, unfavourite or delete operation to each dashboard id in turn; any other
 * operation leaves the database unchanged.
 */
package com.zoho.dashboards.database

import android.util.Log

import com.zoho.dashboards.common.DashboardOperation

import java.util.ArrayList

fun DashboardDBHelper.writeDashboards(operation: DashboardOperation, ids: ArrayList<Long>) {
    when (operation) {
        DashboardOperation.Favorite, DashboardOperation.NotFavorite -> {
            // True only for Favorite, so NotFavorite writes false and clears the flag.
            val liked = DashboardOperation.Favorite == operation
            ids.forEach {
                // Each id has its own try, so a failing id is logged and the remaining ids are
                // still written.
                try {
                    dashboardDatabaseDOA.updateDashboard(it, liked)
                } catch (e: Exception) {
                    Log.e("DB error", e.localizedMessage ?: "")
                }
            }
        }

        DashboardOperation.Delete -> {
            ids.forEach {
                try {
                    dashboardDatabaseDOA.deleteDashboard(it)
                } catch (e: Exception) {
                    Log.e("DB error", e.localizedMessage ?: "")
                }
            }
        }

        else -> {}
    }
}
