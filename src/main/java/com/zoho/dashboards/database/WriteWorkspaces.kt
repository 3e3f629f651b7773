/*
 * Applies a favourite, unfavourite, access or delete operation to each id, and uses listDataType
 * to choose the workspace, dashboard or report table. Favourite and unfavourite store a flag,
 * Access stores the current time in milliseconds, and Delete removes the row; any other operation
 * writes nothing. Each id is handled in its own try, so a failing id is logged and the loop moves
 * on.
 */
package com.zoho.dashboards.database

import android.util.Log

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.home.views.ListDataType

fun DashboardDBHelper.writeWorkspaces(operation: DashboardOperation, ids: List<Long>, listDataType: ListDataType) {
    when (operation) {
        DashboardOperation.Favorite, DashboardOperation.NotFavorite, DashboardOperation.Access -> {
            // For Access this is false, but it goes unused: the Workspaces and Dashboard branches
            // store a timestamp instead, and reports are left unchanged.
            val liked = DashboardOperation.Favorite == operation
            // Ids are processed in list order; a duplicate id simply repeats the same write.
            ids.forEach {
                try {
                    // Access stores the current time, and leaves reports, which have none, as they
                    // are; the other operations store the favourite flag
                    when (listDataType) {
                        ListDataType.Workspaces -> {
                            if (operation == DashboardOperation.Access) {
                                // Passing a Long selects the timestamp overload of updateWorkspace
                                // rather than the Boolean one used for favourites.
                                dashboardDatabaseDOA.updateWorkspace(it, System.currentTimeMillis())
                            } else {
                                dashboardDatabaseDOA.updateWorkspace(it, liked)
                            }
                        }
                        ListDataType.Dashboard -> {
                            if (operation == DashboardOperation.Access) {
                                dashboardDatabaseDOA.updateDashboard(
                                    it,
                                    System.currentTimeMillis()
                                )
                            } else {
                                dashboardDatabaseDOA.updateDashboard(it, liked)
                            }
                        }
                        else -> {
                            // Any listDataType besides Workspaces and Dashboard is treated as
                            // reports here.
                            if (operation != DashboardOperation.Access) {
                                dashboardDatabaseDOA.updateReports(it, liked)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("DB error", e.localizedMessage ?: "")
                }
            }
        }

        DashboardOperation.Delete -> {
            ids.forEach {
                try {
                    when (listDataType) {
                        ListDataType.Workspaces -> {
                            dashboardDatabaseDOA.deleteWorkspace(it)
                        }
                        ListDataType.Dashboard -> {
                            dashboardDatabaseDOA.deleteDashboard(it)
                        }
                        else -> {
                            // As in the update branch, every other listDataType deletes a report.
                            dashboardDatabaseDOA.deleteReport(it)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("DB error", e.localizedMessage ?: "")
                }
            }
        }

        else -> {}
    }
}
