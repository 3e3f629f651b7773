/*
 * Fetches dashboards on the IO dispatcher and passes them to the completion block on the caller's
 * context.
 */
package com.zoho.dashboards.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.getDashboardList(completionBlock: (dashboards: List<DashboardEntity>) -> Unit) {
    val dashboards : List<DashboardEntity> = withContext(Dispatchers.IO) {
        // A null list becomes empty, and null entries are dropped.
        dashboardDatabaseDOA.getDashboardsList().orEmpty().filterNotNull()
    }
    completionBlock(dashboards)
}
