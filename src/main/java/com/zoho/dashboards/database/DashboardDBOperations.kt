/*
 * Declares the callback-style contract for storing, updating and reading workspaces, favourites,
 * dashboards, reports and layouts. Every method except validateLayoutSizes hands its outcome to a
 * completion block rather than returning it. Write and update methods signal completion with a
 * no-argument block. Retrieve methods pass the list or entity found, and single-item lookups pass
 * a nullable value so a missing record can be reported.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.dataModals.DashboardLayoutModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.dashboards.home.views.ListDataType

interface DashboardDBOperations {
    fun writeWorkspacesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit)
    fun writeFavouritesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit)
    fun writeDashboardsListToDB(dashboardsListProperties: DashboardsListProperties, completionBlock: () -> Unit)
    fun writeWorkspaceToDB(workspace: WorkSpaceProperties, completionBlock: () -> Unit)
    fun writeDashboardToDB(dashboard: DashboardProperties, completionBlock: () -> Unit)
    fun writeReportToDB(report: ReportProperties, completionBlock: () -> Unit)
    fun updateReportInDB(report: ReportProperties, completionBlock: () -> Unit)
    /**
     * Dashboards are addressed by an ArrayList of ids, while workspaces take any List plus a
     * ListDataType choosing which list the operation applies to.
     */
    fun updateDashboards(ids:ArrayList<Long>,operation: DashboardOperation, completionBlock: () -> Unit)
    fun updateWorkspaces(ids:List<Long>,operation: DashboardOperation, listDataType: ListDataType, completionBlock: () -> Unit)
    fun retrieveWorkspaceListFromDB(completionBlock: (WorkspacesListProperties) -> Unit)
    fun retrieveFavouritesListFromDB(completionBlock: (WorkspacesListProperties) -> Unit)
    fun retrieveDashboardListFromDB(completionBlock: (DashboardsListProperties) -> Unit)
    fun retrieveWorkspaceFromDB(id: Long, completionBlock: (WorkSpaceProperties?) -> Unit)
    fun retrieveWorkspaceName(id: Long, completionBlock: (String?) -> Unit)
    fun retrieveDashboardFromDB(id: Long, completionBlock: (DashboardProperties?) -> Unit)
    /**
     * A report is located by two keys, its own id and dbid, so both must be supplied.
     */
    fun retrieveReportFromDB(id: Long, dbid: Long, completionBlock: (ReportProperties?) -> Unit)
    fun clearDB(completionBlock: () -> Unit)
    /**
     * Returns nothing and takes no completion block, so callers get no signal or result from it.
     */
    fun validateLayoutSizes(reports: ArrayList<ReportProperties>, dashboardLayout: DashboardLayoutModal)
    fun updateDashboardLayout(dashboardLayout: DashboardLayoutModal, completionBlock: () -> Unit)
}
