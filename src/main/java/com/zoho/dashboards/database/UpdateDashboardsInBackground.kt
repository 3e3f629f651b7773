/*
 * Runs writeDashboards for the operation and ids on the IO dispatcher, then calls completionBlock
 * on the caller's context after all writes return.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.common.DashboardOperation

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardDBHelper.updateDashboardsInBackground(
    completionBlock: () -> Unit,
    operation: DashboardOperation,
    ids: ArrayList<Long>,
) {
    withContext(Dispatchers.IO) {
        writeDashboards(operation, ids)
    }
    completionBlock()
}
