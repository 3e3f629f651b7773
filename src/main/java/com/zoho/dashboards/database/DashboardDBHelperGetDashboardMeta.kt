/*
 * Reads one dashboard's meta by id on the IO dispatcher, then passes it, possibly null, to the
 * completion block on the caller's context.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.DashboardModal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.getDashboardMeta(
    dashboardId: Long,
    completionBlock: (dashboard: DashboardModal?) -> Unit
) {
    val dashboard: DashboardModal? = withContext(Dispatchers.IO) {
        dashboardDatabaseDOA.getDashboardMeta(dashboardId)
    }
    completionBlock.invoke(dashboard)
}
