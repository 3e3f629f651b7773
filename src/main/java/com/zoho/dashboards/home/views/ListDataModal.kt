/*
 * Presents a workspace, dashboard or report modal through one shared set of list fields. Each
 * property switches on type and reads the matching modal's entity. When that modal or entity is
 * absent, it falls back to 0, an empty string, false or null. Because type is mutable, changing it
 * sends every getter, and the isToolBarEnabled setter, to a different modal. compare checks a
 * chosen subset of the displayed fields and is separate from the data-class equality, which
 * compares all three modals and type.
 */
package com.zoho.dashboards.home.views

import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.ReportModal
import com.zoho.dashboards.dataModals.WorkspaceModal

/**
 * Usually only the modal that matches type is set. Type defaults to Workspaces, so an instance
 * built with only a report must also set type to Report, or every getter reads the absent
 * workspace.
 */
data class ListDataModal(val workspaceModal: WorkspaceModal? = null, val dashboardModal: DashboardModal? = null, val reportModal: ReportModal? = null, var type : ListDataType = ListDataType.Workspaces){

    val id : Long
      get() = when(type){
          // Report is only reached through the else branches, so any type other than the first two
          // reads reportModal.
          ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.id ?: 0}
          ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.id ?: 0}
          else -> {reportModal?.reportEntity?.id ?: 0}
      }

    val worksapceId : Long
          get() = when(type){
              // A workspace is its own workspace, so this returns the same id as the id property,
              // while dashboards and reports read their wid field.
              ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.id ?: 0}
              ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.wid ?: 0}
              else -> {reportModal?.reportEntity?.wid ?: 0}
          }

    val name : String
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.name ?: ""}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.name ?: ""}
            else -> {reportModal?.reportEntity?.name ?: ""}
        }

    val isShared : Boolean
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.isShared() ?: false}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.isShared() ?: false}
            else -> {reportModal?.reportEntity?.isShared() ?: false}
        }

    val isFavorite : Boolean
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.isFavorite() ?: false}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.isFavorite() ?: false}
            else -> {reportModal?.reportEntity?.isFavorite() ?: false}
        }

    /**
     * A missing modal or entity yields false in every branch; for workspaces this holds because
     * null compared with false is not equal.
     */
    val hasAdminPermission : Boolean
        get() = when(type){
            // A workspace grants admin rights only when it is not shared
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.isShared() == false}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.hasAdminPermission ?: false}
            else -> {reportModal?.reportEntity?.hasAdminPermission ?: false}
        }

    val createdTime : Long
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.createdTime ?: 0}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.createdTime ?: 0}
            else -> {reportModal?.reportEntity?.createdTime ?: 0}
        }

    val modifiedTime : Long
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.modifiedTime ?: 0}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.modifiedTime ?: 0}
            else -> {reportModal?.reportEntity?.modifiedTime ?: 0}
        }

    val lastAccessedTime : Long
       get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.lastAccessedTime ?: 0}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.lastAccessedTime ?: 0}
            else -> {reportModal?.reportEntity?.modifiedTime ?: 0}
        }

    val createdBy : String
    get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.createdBy ?: ""}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.createdBy ?: ""}
            else -> {reportModal?.reportEntity?.createdBy ?: ""}
        }

    val sharedBy : String
    get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.sharedBy ?: ""}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.sharedBy ?: ""}
            else -> {reportModal?.reportEntity?.sharedBy ?: ""}
        }

    /**
     * Reports always give null here, and so does a workspace or dashboard whose modal or entity is
     * missing.
     */
    val zuid : Long?
        get() = when(type){
            ListDataType.Workspaces ->{ workspaceModal?.workspaceEntity?.zuid}
            ListDataType.Dashboard ->{ dashboardModal?.dashboardEntity?.zuid}
            else -> {null}
        }


    /**
     * No flag is stored in this class: get and set go to the modal chosen by type, so setting it
     * while that modal is null does nothing and reading then gives false.
     */
    var isToolBarEnabled : Boolean
    get() = when(type){
        ListDataType.Workspaces ->{ workspaceModal?.isToolBarEnabled ?: false}
        ListDataType.Dashboard ->{ dashboardModal?.isToolBarEnabled ?: false}
        else -> {reportModal?.isToolBarEnabled ?: false}
    }
    set(isToolBarEnabled) {
        when(type){
            ListDataType.Workspaces ->{ workspaceModal?.isToolBarEnabled = isToolBarEnabled}
            ListDataType.Dashboard ->{ dashboardModal?.isToolBarEnabled = isToolBarEnabled}
            else -> {reportModal?.isToolBarEnabled = isToolBarEnabled}
        }

    }



    /**
     * Two items match only when id, name, favorite state, sharer, created time and modified time
     * are all equal; type, shared state, worksapceId and toolbar state are ignored. For example,
     * the same dashboard before and after being favorited compares false.
     */
    fun compare(listDataModal: ListDataModal) : Boolean{
        return id == listDataModal.id && name == listDataModal.name && isFavorite == listDataModal.isFavorite && sharedBy == listDataModal.sharedBy && createdTime == listDataModal.createdTime && modifiedTime == listDataModal.modifiedTime
    }
}
