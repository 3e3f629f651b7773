/*
 * Suspends while writeDashboardLayout runs on the IO dispatcher, then calls completionBlock back
 * on the caller's own coroutine context.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.DashboardLayoutModal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardDBHelper.updateDashboardLayoutInBackground(
    dashboardLayout: DashboardLayoutModal,
    completionBlock: () -> Unit,
) {
    withContext(Dispatchers.IO) {
        writeDashboardLayout(dashboardLayout)
    }
    completionBlock()
}
