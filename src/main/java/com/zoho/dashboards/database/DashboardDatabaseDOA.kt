/*
 * Declares the data-access contract for locally stored workspaces, dashboards, reports, report
 * data, layouts and app config, mostly as lookups, inserts, updates and deletes keyed by Long ids.
 * Many reads come in two forms: a one-shot value or nullable list, and a LiveData that callers
 * observe. The three default methods at the end chain the abstract calls into one save step per
 * workspace, dashboard or report. An implementation therefore supplies only the single-row and
 * list operations.
 */
package com.zoho.dashboards.database

import android.util.Log
import androidx.lifecycle.LiveData
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.ReportModal
import com.zoho.dashboards.dataModals.WorkspaceModal

abstract interface DashboardDatabaseDOA {

    fun deleteWorkspace(id: Long)

    fun deleteDashboard(id: Long)

    fun deleteReport(id: Long)

    fun deleteWorkspaces(idList: List<Long>)

    fun clearWorkspaces()

    fun clearDashboards()

    fun clearAppConfig()

    fun getWorkspace(id: Long): WorkspaceModal?

    fun getDashboard(id: Long): DashboardEntity?

    fun getWorkspaceName(id: Long): LiveData<String>

    fun getWorkspaceNameTitle(id: Long): String?

    fun getWorkspaceLiveData(id: Long = 0L): LiveData<WorkspaceModal>

    fun getDashboardName(id: Long): LiveData<String>

    fun insert(appConfigEntity: AppConfigEntity)

    fun getAppConfig(): List<AppConfigEntity>?

    fun update(dashboardEntity: DashboardEntity)

    fun insert(dashboardEntity: DashboardEntity)

    fun getDashboardsList(): List<DashboardEntity?>?

    fun update(workspaceEntity: WorkspaceEntity)

    fun insert(workspaceEntity: WorkspaceEntity)

    fun getWorkspacesList(): List<WorkspaceEntity>?

    fun updateWorkspace(id: Long, isFavorite: Boolean)

    /**
     * This overload shares its name with the Boolean one above, and the type of the second
     * argument alone decides which runs: true goes to the isFavorite form, while 0L or any other
     * Long goes to the lastAccessedTime form.
     */
    fun updateWorkspace(id: Long, lastAccessedTime: Long)

    fun updateDashboard(id: Long, isFavorite: Boolean)

    fun updateReports(id: Long, isFavorite: Boolean)

    /**
     * The same overload rule applies here: a Boolean second argument selects the isFavorite form,
     * and a Long selects this one.
     */
    fun updateDashboard(id: Long, lastAccessedTime: Long)

    fun update(reportDataEntity: ReportDataEntity)

    fun insert(reportDataEntity: ReportDataEntity)

    fun getReportData(id: Long, dbid: Long): ReportDataEntity?

    fun update(reportEntity: ReportEntity)

    fun insert(reportEntity: ReportEntity)


    /**
     * Unlike getReportData, the return type is non-null, so an implementation must either return a
     * ReportEntity for every id and did pair or throw. getLayout below has the same contract.
     */
    fun getReport(id: Long, did: Long): ReportEntity

    fun update(layoutEntity: LayoutEntity)

    fun insert(layoutEntity: LayoutEntity)

    fun deleteLayout(dashboardId: Long)

    fun deleteReportData(reportId: Long)

    fun getLayout(dashboardId: Long): LayoutEntity

    fun getDashboardMeta(dashboardId: Long): DashboardModal?

    fun insertWorkspaces(workspacesEntities: List<WorkspaceEntity>): List<Long>

    fun updateWorkspaces(workspacesEntities: List<WorkspaceEntity>)

    fun getDashboards(workspaceID: Long): List<DashboardModal>?

    fun getDashboardsEntity(workspaceID: Long): List<DashboardEntity>?

    fun insertDashboards(dashboardEntities: List<DashboardEntity>)

    fun getFavouritesDashboardsEntity(isFavorite: Boolean): List<DashboardEntity>?

    fun getFavouritesReportsEntity(isFavorite: Boolean): List<ReportEntity>?

    fun getWorkSpaceReportsEntity(workspaceID: Long): List<ReportEntity>?


    fun insertReports(reportEntities: List<ReportEntity>)


    fun getWorkSpaceReports(workspaceID: Long): LiveData<List<ReportModal>>

    fun getDashboardReports(did: Long): LiveData<List<ReportModal>>

    fun getDashboardReportsEntity(did: Long): List<ReportEntity>?

    fun deleteDashboards(idList: List<Long>)

    fun deleteReports(idList: List<Long>)

    fun deleteDashboardReports(idList: List<Long>, did: Long)

    /**
     * Default arguments let callers omit the flag. getSharedData defaults isShared to true and
     * getMyDashboardData defaults it to false, and the favourite and workspace queries below
     * follow the same pattern.
     */
    fun getSharedData(isShared: Boolean = true): LiveData<List<DashboardModal>>

    fun getMyDashboardData(isShared: Boolean = false): LiveData<List<DashboardModal>>

    fun getFavouriteWorkspacesData(isFavourite: Boolean = true): LiveData<List<WorkspaceModal>>

    fun getFavouriteReportsData(isFavourite: Boolean = true): LiveData<List<ReportModal>>

    fun getSharedWorkspaceData(isShared: Boolean = true): LiveData<List<WorkspaceModal>>

    fun getFavoutitesData(isFavourite: Boolean = true): LiveData<List<DashboardModal>>

    fun getFavoutitesDatas(isFavourite: Boolean = true): List<DashboardModal>?

    fun getFavouriteDashboardsData(isFavourite: Boolean = true): LiveData<List<DashboardModal>>

    fun getMyWorkspaceData(isShared: Boolean = false): LiveData<List<WorkspaceModal>>

    fun getMySearchData(text: String, isShared: Boolean = false): LiveData<List<DashboardModal>>

    fun getSharedSearchData(text: String, isShared: Boolean = true): LiveData<List<DashboardModal>>

    fun getAllSearchData(text: String): LiveData<List<DashboardModal>>

    fun getDashboardsForWorkspace(workspaceID: Long): LiveData<List<DashboardModal>>

    fun getMyWorkspaceSearchData(text: String, isShared: Boolean = false): LiveData<List<WorkspaceModal>>

    fun getSharedWorkspaceSearchData(text: String, isShared: Boolean = true): LiveData<List<WorkspaceModal>>

    fun getAllWorkspaceSearchData(text: String): LiveData<List<WorkspaceModal>>

    fun getAllSearchDashboardList(text: String): LiveData<List<DashboardEntity>>

    fun getDashboardsSearchData(workspaceID: Long, text: String): LiveData<List<DashboardModal>>

    fun getWorkspaceReportsSearchData(workspaceID: Long, text: String): LiveData<List<ReportModal>>

    fun getAllSearchWorkspaceList(text: String): LiveData<List<WorkspaceEntity>>

    fun getAllSearchWorkspaceListWithoutCreatedBy(text: String): LiveData<List<WorkspaceEntity>>

    fun insertDashboard(
        dashboardEntity: DashboardEntity,
        layoutEntity: LayoutEntity,
        reportEntities: ArrayList<ReportEntity>,
        ids: List<Long>
    ) {
        // The dashboard row is written first, then its layout and reports. deleteDashboardReports
        // runs last and receives ids together with this dashboard's id, so it acts on the state
        // after the new reports are stored.
        insert(dashboardEntity)
        insert(layoutEntity)
        insertReports(reportEntities)
        deleteDashboardReports(ids, dashboardEntity.id)
    }

    fun insertWorkspace(
        workspaceEntity: WorkspaceEntity,
        dashboardEntities: ArrayList<DashboardEntity>,
        dids: List<Long>,
        reportEntities: ArrayList<ReportEntity>,
        rids: List<Long>
    ) {
        // The workspace row is written first. Each batch insert is then followed by its delete
        // list: dids for dashboards and rids for reports.
        try {
            insert(workspaceEntity)
            insertDashboards(dashboardEntities)
            deleteDashboards(dids)
            insertReports(reportEntities)
            deleteReports(rids)
        } catch (e: Exception) {
            // Any Exception from the five steps is logged and not rethrown, so the caller cannot
            // tell that the save failed. Steps that ran before the failure are not undone by this
            // block. localizedMessage may be null, hence the empty-string fallback for Log.e.
            Log.e("DB error", e.localizedMessage ?: "")
        }
    }

    /**
     * Unlike insertWorkspace, this method has no try/catch, so an exception from either insert
     * reaches the caller. The report row is always written before its data row.
     */
    fun insertReport(reportEntity: ReportEntity, reportDataEntity: ReportDataEntity) {
        insert(reportEntity)
        insert(reportDataEntity)
    }
}
