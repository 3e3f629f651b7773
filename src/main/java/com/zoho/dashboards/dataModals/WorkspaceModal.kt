/*
 * Groups a stored workspace entity with its dashboard and report entities plus UI flags, and
 * offers staleness and comparison checks for deciding whether to refetch or redraw it.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.database.DashboardEntity
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType

class WorkspaceModal {
    var workspaceEntity: WorkspaceEntity =
        WorkspaceEntity()
    var isToolBarEnabled = false
    var isFetching = false
    var dashboards: List<DashboardEntity>? = null
    var reports: List<ReportEntity>? = null

    /**
     * True when lastUpdatedAt is more than 300000 ms old, the same cut-off WorkSpaceProperties
     * uses for shouldFetchData.
     */
    fun isFetchNeeded(): Boolean {
        return workspaceEntity.lastUpdatedAt < System.currentTimeMillis() - 300000
    }

    /**
     * The toolbar and fetching flags take no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        val otherObj = other as? WorkspaceModal ?: return false
        return (otherObj.workspaceEntity == this.workspaceEntity && otherObj.dashboards == this.dashboards && otherObj.reports == this.reports)
    }

    /**
     * Looser than equals: a change to the description or to the lists still counts as the same
     * here.
     */
    fun checkListDetailsAreSame(other: WorkspaceModal): Boolean {
        return this.workspaceEntity.id == other.workspaceEntity.id
                && this.workspaceEntity.name == other.workspaceEntity.name
                && this.workspaceEntity.isFavorite == other.workspaceEntity.isFavorite
                && this.workspaceEntity.modifiedTime == other.workspaceEntity.modifiedTime
    }

    fun toListDataModal(): ListDataModal {
        return ListDataModal(this, null, null, ListDataType.Workspaces)
    }
}
