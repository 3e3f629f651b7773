/*
 * Holds one workspace's details, filled either by Gson through the serialized names or by copying
 * from a stored WorkspaceEntity, optionally with its dashboard and report entities turned into
 * property objects. Both constructors compute shouldFetchData from the entity's lastUpdatedAt at
 * the moment of construction, and copyTo pushes the scalar fields into an existing instance so a
 * caller can refresh an object it already holds.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName
import com.zoho.dashboards.database.WorkspaceEntity
import java.io.Serializable

class WorkSpaceProperties : Serializable {
    @SerializedName("workspaceName")
    var name: String = "My Workspace"
    @SerializedName("workspaceDesc")
    var description: String = "My Workspace"
    @SerializedName("workspaceId")
    var id: String = "0"
    var createdBy: String = ""
    @SerializedName("dataModifiedBy")
    var modifiedBy: String = ""
    /**
     * Null until a WorkspaceModal with a dashboards list is converted; the entity-only constructor
     * leaves this and reports null.
     */
    var dashboards: ArrayList<DashboardProperties>? = null
    var reports: ArrayList<ReportProperties>? = null
    var isShared = false
    @SerializedName("isFavourite")
    var isFavorite = false
    /**
     * Not set from an entity by either constructor; it only travels between instances through
     * copyTo.
     */
    var isFetching = false
    var shouldFetchData = true
    var modifiedTime: Long = 0L
    var lastAccessedTime: Long = 0L
    var createdTime: Long = 0L
    var isDefault = false
    @SerializedName("zdSharedBy")
    var sharedBy: String = ""
    var isUserPhotoExist: Boolean = false
    var zuid: Long = 0
    @SerializedName("sharedViewList")
    val sharedModal = ArrayList<DashboardReportModal>()


    /**
     * The entity's numeric id becomes a string; 300000 ms is the cut-off, so an entity last
     * updated 400000 ms before construction gets shouldFetchData true, and one updated 100000 ms
     * before gets false.
     */
    constructor(modal: WorkspaceModal) {
        modal.workspaceEntity?.let { entity ->
            id = entity.id.toString()
            name = entity.name
            description = entity.description
            createdBy = entity.createdBy
            modifiedBy = entity.modifiedBy
            sharedBy = entity.sharedBy
            isShared = entity.isShared
            isFavorite = entity.isFavorite
            modifiedTime = entity.modifiedTime
            lastAccessedTime = entity.lastAccessedTime
            createdTime = entity.createdTime
            isUserPhotoExist = entity.isUserPhotoExist
            zuid = entity.zuid
            // Data older than five minutes needs a refresh
            shouldFetchData = entity.lastUpdatedAt < System.currentTimeMillis() - 300000
        }
        // Each entity is wrapped in a new property object, keeping list order.
        modal.dashboards?.apply {
            dashboards = ArrayList(this.map { DashboardProperties(it) })
        }
        modal.reports?.apply {
            reports = ArrayList(this.map { ReportProperties(it) })
        }
    }

    constructor(workspaceEntity: WorkspaceEntity) {
        workspaceEntity.let { entity ->
            id = entity.id.toString()
            name = entity.name
            description = entity.description
            createdBy = entity.createdBy
            modifiedBy = entity.modifiedBy
            sharedBy = entity.sharedBy
            isShared = entity.isShared
            isFavorite = entity.isFavorite
            modifiedTime = entity.modifiedTime
            lastAccessedTime = entity.lastAccessedTime
            createdTime = entity.createdTime
            isUserPhotoExist = entity.isUserPhotoExist
            zuid = entity.zuid
            // Data older than five minutes needs a refresh
            shouldFetchData = entity.lastUpdatedAt < System.currentTimeMillis() - 300000
        }
    }

    /**
     * Copies only the scalar fields; the target's dashboards, reports, isDefault and sharedModal
     * are left as they were.
     */
    fun copyTo(workspace: WorkSpaceProperties) {
        workspace.name = name
        workspace.description = description
        workspace.id = id
        workspace.createdBy = createdBy
        workspace.modifiedBy = modifiedBy
        workspace.isShared = isShared
        workspace.isFavorite = isFavorite
        workspace.createdTime = createdTime
        workspace.modifiedTime = modifiedTime
        workspace.lastAccessedTime = lastAccessedTime
        workspace.isFetching = isFetching
        workspace.shouldFetchData = shouldFetchData
        workspace.zuid = zuid
        workspace.isUserPhotoExist = isUserPhotoExist
        workspace.sharedBy = sharedBy
    }


}
