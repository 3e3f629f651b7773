/*
 * Returns a callback that wraps a list of dashboard entities in DashboardsListProperties, logs
 * completion, and hands the result to the given completion block.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.DashboardsListProperties

internal fun DashboardDBHelper.retrieveDashboardListFromDBCallback(
    completionBlock: (DashboardsListProperties) -> Unit
): (List<DashboardEntity>) -> Unit {
    return { dashboardEntityList ->
        val dashboardsListProperties = DashboardsListProperties(dashboardEntityList)
        Log.d("DB Operation", "retrieveDashboardListFromDB Completed")
        completionBlock(dashboardsListProperties)
    }
}
