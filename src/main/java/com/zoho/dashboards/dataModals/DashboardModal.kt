/*
 * Wraps a dashboard's database entity with its reports and layout rows, plus flags for fetching,
 * ordering and toolbar state. orderReportsByLayout parses the first layout row's JSON through Gson
 * into a DashboardLayoutModal. It hands that layout and the reports to DashboardProperties, then
 * replaces reports with the prepared result. isOrdered limits this to one run per instance.
 * Equality compares the entity and the report list, while checkListDetailsAreSame compares only
 * id, name, favourite flag and modified time.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.Gson
import com.zoho.dashboards.database.DashboardEntity
import com.zoho.dashboards.database.LayoutEntity
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType

class DashboardModal {
    var reports : List<ReportEntity>? = null
    var dashboardEntity: DashboardEntity = DashboardEntity()
    var layoutEntity: List<LayoutEntity>? = null
    var isFetching: Boolean = false
    var isOrdered: Boolean = false
    var isToolBarEnabled: Boolean = false

    /**
     * Checks if the entity requires a fetch based on last update time
     */
    val isFetchNeeded: Boolean
        get() = dashboardEntity.lastUpdatedAt < System.currentTimeMillis() - (5 * 60 * 1000) // 5 mins

    /**
     * Orders reports based on layout configuration
     */
    fun orderReportsByLayout() {
        if (isOrdered) return
        isOrdered = true

        val dashboardProperties = DashboardProperties()
        // With no layout row, fromJson receives null and layoutJson becomes null.
        dashboardProperties.layoutJson =
            Gson().fromJson(layoutEntity?.firstOrNull()?.layoutJson, DashboardLayoutModal::class.java)

        dashboardProperties.configureReports(reports ?: emptyList())
        // If DashboardProperties leaves reports null, the ?.also is skipped and the old list
        // stays.
        dashboardProperties.reports?.map { it.prepareReportEntity() }
            ?.also { reports = it }
    }

    /**
     * The flags and layoutEntity take no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is DashboardModal &&
                other.dashboardEntity == dashboardEntity &&
                other.reports == reports
    }

    fun checkListDetailsAreSame(other: DashboardModal): Boolean {
        return dashboardEntity.id == other.dashboardEntity.id &&
                dashboardEntity.name == other.dashboardEntity.name &&
                dashboardEntity.isFavorite == other.dashboardEntity.isFavorite &&
                dashboardEntity.modifiedTime == other.dashboardEntity.modifiedTime
    }

    fun toListDataModal(): ListDataModal =
        ListDataModal(null, this, null, ListDataType.Dashboard)
}
