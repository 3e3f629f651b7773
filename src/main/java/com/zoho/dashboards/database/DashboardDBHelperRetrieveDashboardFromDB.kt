/*
 * Builds a DashboardProperties for one dashboard id from database rows and passes it to the
 * completion block, or passes null when no dashboard row exists. The DAO reads run on the IO
 * dispatcher through loadDashboardEntities. Conversion, layout parsing and report configuration
 * then run in the caller's coroutine context.
 */
package com.zoho.dashboards.database

import android.util.Log
import com.zoho.dashboards.dataModals.DashboardLayoutModal
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardDBHelper.retrieveDashboardFromDB(
    id: Long,
    dashboardMeta: DashboardModal?,
    completionBlock: (DashboardProperties?) -> Unit
) {
    val dashboardEntityRef = Ref.ObjectRef<DashboardEntity?>()
    val reportEntitiesRef = Ref.ObjectRef<List<ReportEntity>?>()
    val layoutEntityRef = Ref.ObjectRef<LayoutEntity?>()
    
    // All three Refs are filled here before any of them is read below.
    withContext(Dispatchers.IO) {
        loadDashboardEntities(dashboardEntityRef, id, layoutEntityRef, reportEntitiesRef)
    }
    
    if (dashboardEntityRef.element == null) {
        completionBlock(null)
        return
    }
    
    val dashboardProperties = DashboardProperties(dashboardEntityRef.element!!)
    // Without a layout row, the properties keep only the dashboard fields, and reports, layout and
    // configuration are skipped.
    if (layoutEntityRef.element != null) {
        val reports = arrayListOf<ReportProperties>()
        if (reportEntitiesRef.element != null) {
            for (report in reportEntitiesRef.element!!) {
                reports.add(ReportProperties(report))
            }
        }
        // An empty report list leaves reports unset, so validateLayoutSizes then gets a new empty
        // list.
        if (reports.isNotEmpty()) {
            dashboardProperties.reports = reports
        }
        
        val layoutJson = gson.fromJson(
            layoutEntityRef.element?.layoutJson,
            DashboardLayoutModal::class.java
        )
        validateLayoutSizes(dashboardProperties.reports ?: ArrayList(), layoutJson)
        dashboardProperties.layoutJson = layoutJson
        dashboardProperties.configureReports(dashboardMeta?.reports ?: emptyList())
    }
    Log.d("DB Operation", "retrieveDashboardFromDB Ended")
    completionBlock(dashboardProperties)
}
