/*
 * Gson-deserialised record for one workspace view, mapped into either DashboardProperties or
 * ReportProperties. Both mappers copy the same fields. Both fall back from an empty sharedBy to
 * the creator. Both mark the item shared when its creator is neither the session email nor "Me".
 * toReports also picks a table chart type from viewType.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName
import com.zoho.dashboards.common.SessionHelperFunctions
import java.io.Serializable

class DashboardReportModal : Serializable {
    /**
     * Defaults stand when the source omits a field; ids are kept as strings, "0" by default.
     */
    var viewName: String = "My Workspace"
    var viewId: String = "0"
    private var viewDesc: String = ""
    var isFavourite: Boolean = false
    var lastModifiedTime : Long = 0
    var createdBy: String = ""
    var lastModifiedBy: String = ""
    var sharedBy: String = ""
    var createdTime: Long = 0
    var workspaceId: String = "0"
    var viewType: String = ""

    @SerializedName("isViewAdmin")
    var hasAdminPermission: Boolean = false

    fun toDashboards(): DashboardProperties {
        return DashboardProperties().apply {
            name = this@DashboardReportModal.viewName
            description = this@DashboardReportModal.viewDesc
            id = this@DashboardReportModal.viewId
            wid = this@DashboardReportModal.workspaceId
            createdBy = this@DashboardReportModal.createdBy
            this.modifiedBy = this@DashboardReportModal.lastModifiedBy
            isFavorite = this@DashboardReportModal.isFavourite
            createdTime = this@DashboardReportModal.createdTime
            modifiedTime = this@DashboardReportModal.lastModifiedTime
            hasAdminPermission = this@DashboardReportModal.hasAdminPermission
            // The fallback reads this.createdBy, which is already set above from the modal, so
            // this assignment must stay after it; e.g. sharedBy "" with createdBy "a" gives "a".
            this.sharedBy = if (this@DashboardReportModal.sharedBy == "") this.createdBy else this@DashboardReportModal.sharedBy
            // Example: createdBy "Me" or the session email gives false; any other value, an empty
            // string included, gives true.
            isShared = this.createdBy != SessionHelperFunctions.email && this.createdBy != "Me"

        }
    }

    fun toReports(): ReportProperties {
        return ReportProperties().apply {
            name = this@DashboardReportModal.viewName
            wid = this@DashboardReportModal.workspaceId
            id = this@DashboardReportModal.viewId
            description = this@DashboardReportModal.viewDesc
            createdBy = this@DashboardReportModal.createdBy
            modifiedBy = this@DashboardReportModal.lastModifiedBy
            isFavourite = this@DashboardReportModal.isFavourite
            createdTime = this@DashboardReportModal.createdTime
            modifiedTime = this@DashboardReportModal.lastModifiedTime
            hasAdminPermission = this@DashboardReportModal.hasAdminPermission
            sharedBy = if (this@DashboardReportModal.sharedBy == "") this.createdBy else this@DashboardReportModal.sharedBy
            isShared = this.createdBy != SessionHelperFunctions.email && this.createdBy != "Me"
            // Only "Table" and "QueryTable" map to Table; every other viewType, an empty one
            // included, gives None.
            metaChartType = if (this@DashboardReportModal.viewType == "Table" || this@DashboardReportModal.viewType == "QueryTable") {
                DashboardsChartType.Table
            } else {
                DashboardsChartType.None
            }
        }
    }
}
