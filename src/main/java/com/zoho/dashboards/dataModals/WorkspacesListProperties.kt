/*
 * Collects workspace lists and dashboard and report lists, either built from stored entities or
 * filled by Gson from a response and then normalised by one of the prepare methods. prepare
 * rebuilds the combined and favourites workspace lists from the owned and shared lists, while
 * prepareFavouritesList and prepareWorkspaceInfo replace reports and dashboards with conversions
 * of the matching view list.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.database.WorkspaceEntity
import java.io.Serializable

class WorkspacesListProperties : Serializable {
    var retrievedFromTrash = false
    /**
     * Set by prepare to the id of the last workspace flagged isDefault; stays null when none is.
     */
    var defaultWorkspaceId: String? = null
    var workspaces = ArrayList<WorkSpaceProperties>()
    var favoritesWorkspaces = ArrayList<WorkSpaceProperties>()
    var reports = ArrayList<ReportProperties>()
    var dashboards = ArrayList<DashboardProperties>()
    @SerializedName("myWorkspaceList")
    var myWorkspaces = ArrayList<WorkSpaceProperties>()
    @SerializedName("sharedWorkspaceList")
    var sharedWorkspaces = ArrayList<WorkSpaceProperties>()
    @SerializedName("sharedViewList")
    val sharedModal = ArrayList<DashboardReportModal>()
    @SerializedName("myViewList")
    val ownedModal = ArrayList<DashboardReportModal>()
    @SerializedName("viewList")
    val allModal = ArrayList<DashboardReportModal>()
    var searchResultsData = SearchResultObject()
    var count = 0

    constructor()

    /**
     * Each entity is placed in workspaces and in exactly one of sharedWorkspaces or myWorkspaces
     * by its isShared flag, and also in favoritesWorkspaces when it is a favourite.
     */
    constructor(workspaceEntityList: List<WorkspaceEntity>) {
        workspaceEntityList.forEach {
            val workspace = WorkSpaceProperties(it)
            workspaces.add(workspace)
            if (workspace.isShared)
                sharedWorkspaces.add(workspace)
            else
                myWorkspaces.add(workspace)
            if (workspace.isFavorite)
                favoritesWorkspaces.add(workspace)
        }
    }

    fun prepare() {
        // An entry in the shared list stops counting as shared when its creator is the signed-in
        // user's email or the literal Me.
        sharedWorkspaces.forEach {
            it.isShared =
                !(it.createdBy == SessionHelperFunctions.email || it.createdBy == "Me")
        }
        // Owned workspaces come before shared ones in the rebuilt list.
        workspaces = ArrayList()
        workspaces.addAll(myWorkspaces)
        workspaces.addAll(sharedWorkspaces)
        // sharedBy and modifiedBy are overwritten from the creator field, discarding any values
        // the response held; modifiedTime keeps the server's.
        workspaces.forEach {
            it.sharedBy = it.createdBy
            it.modifiedBy = it.createdBy
            if (it.isFavorite)
                favoritesWorkspaces.add(it)
            if (it.isDefault) {
                defaultWorkspaceId = it.id
            }
        }
    }

    fun prepareFavouritesList() {
        reports = ArrayList()
        dashboards = ArrayList()
        // viewType is matched exactly; anything other than Dashboard becomes a report.
        sharedModal.forEach {
            if (it.viewType == "Dashboard") {
                val dashboard = it.toDashboards()
                dashboards.add(dashboard)
            } else {
                val report = it.toReports()
                reports.add(report)
            }
        }
        // Owned views are appended after the shared ones and forced to unshared.
        ownedModal.forEach {
            if (it.viewType == "Dashboard") {
                val dashboard = it.toDashboards()
                dashboard.isShared = false
                dashboards.add(dashboard)
            } else {
                val report = it.toReports()
                report.isShared = false
                reports.add(report)
            }
        }
    }

    fun prepareWorkspaceInfo(workspaceID: Long) {
        reports = ArrayList()
        dashboards = ArrayList()
        // Every converted view gets the given workspace id as a string, so 42 becomes "42".
        allModal.forEach {
            if (it.viewType == "Dashboard") {
                val dashboard = it.toDashboards()
                dashboard.wid = workspaceID.toString()
                dashboards.add(dashboard)
            } else {
                val report = it.toReports()
                report.wid = workspaceID.toString()
                reports.add(report)
            }
        }
    }

    fun getDashboardNameForId(id: String): String {
        // Returns the name of the first workspace whose id matches; with no match it falls back to
        // the string resource, or to None when AppDelegate.instance is null.
        workspaces.forEach {
            if (id == it.id)
                return it.name
        }
        return AppDelegate.instance?.getString(R.string.settingsView_defaultWorkspace_value)
            ?: "None"
    }

}
