/*
 * Merges a freshly fetched dashboard list with the dashboards already held, then hands the result
 * to a database write coroutine. For each incoming dashboard it takes the later of the stored
 * access time and the new modified time, drops the matching stored rows from a working copy, and
 * builds an entity with lastUpdatedAt reset to 0. Stored rows left unmatched go to the write
 * coroutine as ids, alongside the new entities.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.DashboardsListProperties
import kotlinx.coroutines.launch

internal class DashboardsListReceiver(private val dashboardsListProperties: DashboardsListProperties, private val dbHelper: DashboardDBHelper, private val completionBlock: () -> Unit) : (List<DashboardEntity>) -> Unit {

    override operator fun invoke(dashboards: List<DashboardEntity>) {

        Log.d("DB Operation", "Received Dashboard List From DB")

        val mutableDashboards = dashboards.toMutableList()
        val dashboardEntities = ArrayList<DashboardEntity>()

        dashboardsListProperties.dashboards.forEach { newDashboard ->
            val oldItemIndex = mutableDashboards.indexOfFirst { it.id == newDashboard.id.toLong() }
            // indexOfFirst gives -1 when nothing matches, so getOrNull skips this block. For
            // example, a stored access time of 500 against a modified time of 300 keeps 500.
            mutableDashboards.getOrNull(oldItemIndex)?.let { oldItem ->
                if (oldItem.lastAccessedTime > newDashboard.modifiedTime) {
                    newDashboard.lastAccessedTime = oldItem.lastAccessedTime
                }
                else {
                    newDashboard.lastAccessedTime = newDashboard.modifiedTime
                }
                mutableDashboards.removeAt(oldItemIndex)

            }
            // Also removes any further stored rows with this id, so none of them is left among the
            // leftover ids.
            mutableDashboards.removeAll { oldItem ->
                oldItem.id == newDashboard.id.toLong()
            }

            val dashboardEntity = with(dbHelper) { newDashboard.prepareDashboardEntity() }
            dashboardEntity.lastUpdatedAt = 0
            dashboardEntities.add(dashboardEntity)
        }

        Log.d("DB Operation", "Entities Prepared")

        dbHelper.uiScope.launch { WriteDashboardsListToDBCoroutine(completionBlock = completionBlock, helper = dbHelper, ids = mutableDashboards, dashboardEntities = dashboardEntities).run() }
    }

}
