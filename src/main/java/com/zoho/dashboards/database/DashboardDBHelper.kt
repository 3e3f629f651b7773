package com.zoho.dashboards.database

import android.util.Log

import com.google.gson.Gson
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.dataModals.AppConfigModal
import com.zoho.dashboards.dataModals.DashboardLayoutModal
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportLayoutModal
import com.zoho.dashboards.dataModals.ReportMeasurementSize
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.dataModals.WorkspaceModal
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.dashboards.home.views.ListDataType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardDBHelper(override val dashboardDatabaseDOA: DashboardDatabaseDOA, override val job: Job) : DashboardDBHelperInterface {
    /**
     * Every operation runs in this scope. Cancelling job cancels pending operations, and their
     * completion blocks are then never called.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val gson = Gson()

    override fun getAppConfig(): AppConfigModal {
        // Synchronous read on the caller's thread. With no stored row, a default AppConfigModal is
        // returned.
        return dashboardDatabaseDOA.getAppConfig().firstOrNull()?.let { AppConfigModal(it) } ?: AppConfigModal()
    }

    override fun retriveAppConfigFromDB(completionBlock: (AppConfigModal) -> Unit) {
        uiScope.launch {
            var appConfigEntity: AppConfigEntity? = null
            withContext(Dispatchers.IO) {
                appConfigEntity = dashboardDatabaseDOA.getAppConfig().firstOrNull()
            }
            // A missing row is not an error. Callers receive defaults.
            if (appConfigEntity == null) {
                completionBlock.invoke(AppConfigModal())
                Log.d("DB Operation", "retriveAppConfigFromDB Failed So Default")
            } else {
                Log.d("DB Operation", "retriveAppConfigFromDB Success")
                completionBlock.invoke(AppConfigModal(appConfigEntity!!))
            }
        }
    }

    override fun updateAppConfig(completionBlock: () -> Unit) {
        Log.d("DB Operation", "updateAppConfig Started")
        val appConfig = AppProperties.appConfig

        val defaultDashboard = appConfig.preferences.defaultDashboard
        val nightMode = appConfig.preferences.nightMode
        val offline = appConfig.preferences.offline

        val screenshot = appConfig.privacyConfigurations.screenshot
        val sendAsAnon = appConfig.privacyConfigurations.sendAsAnon
        val sendCrash = appConfig.privacyConfigurations.sendCrash
        val sendStats = appConfig.privacyConfigurations.sendStats
        val sendDiagnosticData = appConfig.privacyConfigurations.sendDiagnosticData
        val spotlightSearch = appConfig.privacyConfigurations.spotlightSearch
        val passcodeLock = appConfig.privacyConfigurations.passcodeLock
        val pushNotification = appConfig.privacyConfigurations.pushNotification
        val useWithSiri = appConfig.privacyConfigurations.useWithSiri

        val appConfigEntity = AppConfigEntity(passcodeLock, sendDiagnosticData, sendCrash, sendStats, sendAsAnon, spotlightSearch, pushNotification, screenshot, useWithSiri, defaultDashboard, nightMode, offline)

        // The entity is built from AppProperties before launching, so later changes to appConfig
        // do not affect this write.
        uiScope.launch {
            withContext(Dispatchers.IO) {
                // Deleting before writing keeps at most one config row, which firstOrNull reads
                // back.
                dashboardDatabaseDOA.deleteAppConfig()
                dashboardDatabaseDOA.writeAppConfig(appConfigEntity)
            }
            Log.d("DB Operation", "updateAppConfig Completed")
            completionBlock()
        }
    }

    private fun getWorkspaceList(completionBlock: (List<WorkspaceEntity>) -> Unit) {
        uiScope.launch {
            var workspaceList: List<WorkspaceEntity>? = null
            withContext(Dispatchers.IO) {
                workspaceList = dashboardDatabaseDOA.retrieveWorkspaceList()
            }
            // Assumes the DAO returns a list, possibly empty, never null.
            completionBlock(workspaceList!!)
        }
    }

    override fun writeWorkspacesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeWorkspacesListToDB Started")
        getWorkspaceList { allExistingWorkspaces ->
            val updatedServerWorkspaceIDs = workspacesListProperties.workspaces.map { it.id }
            // Ids stored locally but absent from the server list are recorded as deleted before
            // the new list is written.
            val deletedWorkspaceIDs = allExistingWorkspaces.filterNot { it.id in updatedServerWorkspaceIDs }.map { it.id }
            uiScope.launch {
                withContext(Dispatchers.IO) {
                    val workspacesOrgData = workspacesListProperties.workspaces.map { it.organizationDetails }.flatten().map { it.prepareOrganizationDetails() }
                    val workspaces = workspacesListProperties.workspaces.map { it.prepareWorkspaceEntity() }
                    // The deleted-id record is written first, then workspaces, then organization
                    // details. All run in one IO block, and completion is called on the IO thread.
                    dashboardDatabaseDOA.writeDeletedWorakspaceIdsList(UpdatedWorkspaceIds(deletedWorkspaceIDs))
                    dashboardDatabaseDOA.writeAllWorkspaces(workspaces)
                    dashboardDatabaseDOA.writeOrganizationDetails(workspacesOrgData)
                    Log.d("DB Operation", "writeWorkspacesListToDB Completed")
                    completionBlock()
                }
            }
        }
    }

    override fun writeFavouritesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit) {
        // Merges stored favourites into the given list in memory only. Matching ids take the
        // stored isFavorite flag, and unknown ids are appended. Nothing is written to the DB here.
        retrieveFavouritesListFromDB { favouritedWorkspacesListFromDB ->
            favouritedWorkspacesListFromDB.workspaces.map {
                val workspaceProperties = workspacesListProperties.workspaces.firstOrNull { workspaceProperties -> workspaceProperties.id == it.id }
                if (workspaceProperties != null) {
                    workspaceProperties.isFavorite = it.isFavorite
                } else {
                    workspacesListProperties.workspaces.add(it)
                }
            }
            completionBlock()
        }
    }

    override fun retrieveFavouritesListFromDB(completionBlock: (workspaceListFromDB: WorkspacesListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardListFromDB Started")
        val workspaceListFromDB = WorkspacesListProperties()
        Log.d("DB Operation", "retrieveDashboardListFromDB Completed")
        uiScope.launch {
            withContext(Dispatchers.IO) {
                // The cast relies on map returning an ArrayList. completionBlock is invoked on the
                // IO dispatcher, not on Main.
                workspaceListFromDB.workspaces = dashboardDatabaseDOA.retrieveFavProperties().map { WorkSpaceProperties(it) } as ArrayList<WorkSpaceProperties>
                completionBlock(workspaceListFromDB)
            }
        }
    }

    override fun retrieveWorkspaceListFromDB(completionBlock: (workspaceListFromDB: WorkspacesListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveWorkspaceListFromDB Started")
        getWorkspaceList { allWorkspacesFromDB ->
            val workspacesListFromDB = WorkspacesListProperties()
            workspacesListFromDB.workspaces.addAll(allWorkspacesFromDB.map { WorkSpaceProperties(it) })
            Log.d("DB Operation", "retrieveWorkspaceListFromDB Completed")
            completionBlock(workspacesListFromDB)
        }
    }

    override fun writeWorkspaceToDB(workspace: WorkSpaceProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeWorkspaceToDB Started")

        getWorkspaceMeta(workspace.id.toLong()) { workspaceModalInDB ->
            val existingReportIds = workspaceModalInDB?.reports?.map { it.id }?.toMutableList() ?: mutableListOf()
            val existingDashboardIds = workspaceModalInDB?.dashboards?.map { it.id }?.toMutableList() ?: mutableListOf()

            val workspaceEntity = workspace.prepareWorkspaceEntity()
            workspaceEntity.lastUpdatedAt = System.currentTimeMillis()

            val updatedDashboards = mutableListOf<DashboardEntity>()
            // Dashboards are written only if the workspace already exists in the DB. For a new
            // workspace, updatedDashboards stays empty and no dashboard rows are written here.
            workspaceModalInDB?.dashboards?.let { dashboardsInDB ->
                for (dashboard in workspace.dashboards ?: arrayListOf()) {
                    val matchingDashboardInDB = dashboardsInDB.firstOrNull { it.id == dashboard.id.toLong() }
                    matchingDashboardInDB?.let {
                        // lastAccessedTime keeps the later of the stored access time and the
                        // server modifiedTime. Example: stored 500 and modified 300 keep 500.
                        // Dashboards without a stored row keep their incoming value.
                        if (it.lastAccessedTime > dashboard.modifiedTime) {
                            dashboard.lastAccessedTime = it.lastAccessedTime
                        } else {
                            dashboard.lastAccessedTime = dashboard.modifiedTime
                        }
                    }
                    // Ids left in existingDashboardIds after the loop were not sent this time, and
                    // are deleted below.
                    existingDashboardIds.removeAll { it == dashboard.id.toLong() }
                    val dashboardEntity = dashboard.dashboardEntity
                    dashboardEntity.wid = workspaceEntity.id
                    // Child rows get lastUpdatedAt 0, while the workspace gets the current time. A
                    // zero value marks the dashboard or report as not yet fully written on its
                    // own.
                    dashboardEntity.lastUpdatedAt = 0
                    updatedDashboards.add(dashboardEntity)
                }
            }

            val updatedReports = mutableListOf<ReportEntity>()
            for (report in workspace.reports ?: arrayListOf()) {
                val reportEntity = report.prepareReportEntity()
                reportEntity.wid = workspaceEntity.id
                reportEntity.lastUpdatedAt = 0
                updatedReports.add(reportEntity)
                existingReportIds.removeAll { it == reportEntity.id }
            }
            // The favourite flag is kept from the stored row, so a refresh from the server does
            // not reset it.
            workspaceModalInDB?.workspaceEntity?.let {
                workspaceEntity.isFavorite = it.isFavorite
            }

            uiScope.launch {
                withContext(Dispatchers.IO) {
                    // The workspace row is written before its dashboards and reports, and stale
                    // ids are deleted after the new rows are in place.
                    dashboardDatabaseDOA.writeWorkspaceEntity(workspaceEntity)
                    dashboardDatabaseDOA.deleteWorkspaceLevelDashboards(existingDashboardIds)
                    dashboardDatabaseDOA.writeDashboards(updatedDashboards)
                    dashboardDatabaseDOA.writeReports(updatedReports)
                    dashboardDatabaseDOA.deleteReports(existingReportIds)
                    Log.d("DB Operation", "writeWorkspaceToDB Completed")
                    completionBlock.invoke()
                }
            }
        }
    }

    override fun retrieveWorkspaceFromDB(id: Long, completionBlock: (WorkSpaceProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveWorkspaceFromDB Started")

        getWorkspaceMeta(id) {
            uiScope.launch {
                withContext(Dispatchers.IO) {
                    // Both branches call completionBlock on the IO dispatcher.
                    if (it == null) {
                        Log.d("DB Operation", "retrieveWorkspaceFromDB Completed")
                        completionBlock(null)
                        return@withContext
                    }

                    val workspaceProperties = WorkSpaceProperties(id.toString()).apply {
                        // A workspace row may be absent from the modal, so each field falls back
                        // to an empty or zero default.
                        name = it.workspaceEntity?.name ?: ""
                        createdBy = it.workspaceEntity?.createdBy ?: ""
                        modifiedBy = it.workspaceEntity?.modifiedBy ?: ""
                        sharedBy = it.workspaceEntity?.sharedBy ?: ""
                        description = it.workspaceEntity?.description ?: ""
                        createdTime = it.workspaceEntity?.createdTime ?: 0
                        modifiedTime = it.workspaceEntity?.modifiedTime ?: 0
                        isShared = it.workspaceEntity?.isShared ?: false
                        isFavorite = it.workspaceEntity?.isFavorite ?: false
                        lastUpdatedAt = it.workspaceEntity?.lastUpdatedAt ?: 0
                        lastAccessedTime = it.workspaceEntity?.lastAccessedTime ?: 0

                        reports?.addAll(it.reports?.map { ReportProperties(it) } ?: listOf())
                        if (it.dashboards?.isEmpty() == false) {
                            // Keep only this workspace's dashboards, in their stored order
                            val tempDashboardEntityList = it.dashboards?.toMutableList()
                            // For each stored dashboard id, in stored order, scan the working copy
                            // from the front. Entries with another wid are dropped as they are
                            // met. The matching entry is moved into dashboards and the scan stops.
                            // Example: stored [A(w1), B(w2), C(w1)] with id w1 gives dashboards
                            // [A, C], and B is discarded on the pass for C.
                            for (dashboardEntityID in tempDashboardEntityList?.map { it.id } ?: listOf()) {
                                var index = 0
                                // The scan restarts at index 0 for every id, because removals
                                // shift the remaining entries left.
                                while (tempDashboardEntityList?.isNotEmpty() == true && index < (tempDashboardEntityList?.size ?: 0)) {
                                    val tempDashboardEntity = tempDashboardEntityList?.get(index)!!
                                    if (tempDashboardEntity.wid == id) {
                                        if (dashboardEntityID == tempDashboardEntity.id) {
                                            tempDashboardEntityList.removeAt(index)
                                            dashboards?.add(DashboardProperties(tempDashboardEntity))
                                            break
                                        }
                                        // Only same-workspace entries that don't match advance the
                                        // index. Other-workspace entries are removed in place, so
                                        // the index must not move.
                                        index++
                                    } else {
                                        tempDashboardEntityList.removeAt(index)
                                    }
                                }
                            }
                        }
                    }
                    Log.d("DB Operation", "retrieveWorkspaceFromDB Completed")
                    completionBlock(workspaceProperties)
                }
            }
        }
    }

    override fun retrieveWorkspaceName(id: Long, completionBlock: (workspaceName: String?) -> Unit) {
        var workspaceName: String? = null
        uiScope.launch {
            withContext(Dispatchers.IO) {
                workspaceName = dashboardDatabaseDOA.retrieveWorkspaceName(id)
            }
            completionBlock.invoke(workspaceName)
        }
    }

    override fun updateWorkspaces(ids: List<Long>, operation: DashboardOperation, listDataType: ListDataType, completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                when (operation) {
                    DashboardOperation.FAVORITE -> {
                        when (listDataType) {
                            ListDataType.WORKSPACE -> dashboardDatabaseDOA.updateFavoriteWorkspaces(ids)
                            ListDataType.FAVOURITE -> dashboardDatabaseDOA.updateDefavoriteFavouriteWorkspaces(ids)
                            else -> {}
                        }
                    }
                    DashboardOperation.DEFAVORITE -> {
                        when (listDataType) {
                            ListDataType.FAVOURITE -> dashboardDatabaseDOA.updateDeFavoriteWorkspaces(ids)
                            else -> {}
                        }
                    }
                    DashboardOperation.DELETE -> when (listDataType) {
                        ListDataType.WORKSPACE -> {
                            dashboardDatabaseDOA.updateFavoriteWorkspaces(ids)
                            dashboardDatabaseDOA.deleteWorkspaces(ids)
                        }
                        else -> {}
                    }
                    else -> {}
                }
            }
            completionBlock()
        }
    }

    /**
     * completionBlock runs on the IO dispatcher with null when no workspace has this id.
     */
    private fun getWorkspaceMeta(workspaceID: Long, completionBlock: (workspaceModal: WorkspaceModal?) -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                completionBlock(
                    dashboardDatabaseDOA.retrieveWorkspaceModal(
                        workspaceID
                    )
                )
            }
        }
    }

    private fun getDashboardList(completionBlock: (List<DashboardEntity>) -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                completionBlock(
                    dashboardDatabaseDOA.retrieveDashboardList()
                )
            }
        }
    }

    override fun retrieveDashboardListFromDB(completionBlock: (dashboardsListProperties: DashboardsListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardListFromDB Started")
        getDashboardList { dashboards ->
            val dashboardsListProperties = DashboardsListProperties()
            dashboardsListProperties.dashboards.addAll(dashboards.map { DashboardProperties(it) })
            Log.d("DB Operation", "retrieveDashboardListFromDB Completed")
            completionBlock(dashboardsListProperties)
        }
    }

    override fun writeDashboardsListToDB(dashboardsListProperties: DashboardsListProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeDashboardsListToDB Started")
        getDashboardList { allExistingDashboards ->
            val updatedServerDashboardIDs = dashboardsListProperties.dashboards.map { it.id }
            val deletedDashboardIDs = allExistingDashboards.filterNot { it.id in updatedServerDashboardIDs }.map { it.id }
            uiScope.launch {
                withContext(Dispatchers.IO) {
                    val dashboardsOrgData = dashboardsListProperties.dashboards.map { it.organizationDetails }.flatten().map { it.prepareOrganizationDetails() }
                    val dashboards = dashboardsListProperties.dashboards.map { it.dashboardEntity }
                    dashboardDatabaseDOA.writeDeletedDashboardIdsList(UpdatedDashboardIds(deletedDashboardIDs))
                    dashboardDatabaseDOA.writeAllDashboards(dashboards)
                    dashboardDatabaseDOA.writeOrganizationDetails(dashboardsOrgData)
                    Log.d("DB Operation", "writeDashboardsListToDB Completed")
                    completionBlock()
                }
            }
        }
    }

    override fun writeDashboardToDB(dashboard: DashboardProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeDashboardToDB Started")
        getDashboardMeta(dashboard.id.toLong()) { dashboardModal ->
            val existingReportIDs = dashboardModal?.reports?.map { it.id }?.toMutableList() ?: mutableListOf()
            val dashboardEntity = dashboard.prepareDashboardEntity()
            // The stored lastAccessedTime wins over the incoming one, so a refetch does not lose
            // local access history.
            dashboardEntity.lastAccessedTime = dashboardModal?.dashboardEntity?.lastAccessedTime ?: dashboardEntity.lastAccessedTime
            // Tabbed dashboards store only their own row, with no layout or reports, and stay
            // marked 0 as not fully loaded.
            if (dashboard.tabbedDashboard) {
                dashboardEntity.lastUpdatedAt = 0
                uiScope.launch {
                    withContext(Dispatchers.IO) {
                        dashboardDatabaseDOA.writeDashboard(dashboardEntity)
                        Log.d("DB Operation", "writeDashboardToDB Completed")
                        completionBlock()
                    }
                }
            } else {
                // Non-tabbed dashboards are stamped with the current time, and their reports,
                // layout and stale report deletions are written together.
                dashboardEntity.lastUpdatedAt = System.currentTimeMillis()
                val updatedReports = mutableListOf<ReportEntity>()
                for (report in dashboard.reports ?: arrayListOf()) {
                    val reportEntity = report.prepareReportEntity()
                    reportEntity.did = dashboard.id.toLong()
                    reportEntity.lastUpdatedAt = 0
                    updatedReports.add(reportEntity)
                    // Report ids still in existingReportIDs after this loop belong to the old
                    // version and are deleted.
                    existingReportIDs.remove(reportEntity.id)
                }
                val newLayoutEntity = LayoutEntity(dashboardEntity.id, gson.toJson(dashboard.layoutJson))

                uiScope.launch {
                    withContext(Dispatchers.IO) {
                        dashboardDatabaseDOA.writeDashboard(dashboardEntity)
                        dashboardDatabaseDOA.writeLayout(newLayoutEntity)
                        dashboardDatabaseDOA.writeReports(updatedReports)
                        dashboardDatabaseDOA.deleteReports(existingReportIDs)
                        Log.d("DB Operation", "writeDashboardToDB Completed")
                        completionBlock()
                    }
                }
            }
        }
    }

    override fun retrieveDashboardFromDB(id: Long, completionBlock: (DashboardProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardFromDB Started")
        getDashboardMeta(id) { dashboardModal ->
            uiScope.launch {
                withContext(Dispatchers.IO) {
                    if (dashboardModal == null) {
                        Log.d("DB Operation", "retrieveDashboardFromDB Completed")
                        completionBlock(null)
                    } else {
                        val dashboardEntity = dashboardModal.dashboardEntity
                        val dashboardProperties = DashboardProperties(id.toString()).apply {
                            // The non-null assertion relies on a found modal always carrying its
                            // dashboard row.
                            name = dashboardEntity!!.name
                            createdBy = dashboardEntity.createdBy
                            modifiedBy = dashboardEntity.modifiedBy
                            sharedBy = dashboardEntity.sharedBy
                            description = dashboardEntity.description
                            modifiedTime = dashboardEntity.modifiedTime
                            lastAccessedTime = dashboardEntity.lastAccessedTime
                            createdTime = dashboardEntity.createdTime
                            isShared = dashboardEntity.isShared
                            isFavorite = dashboardEntity.isFavorite
                            isUserPhotoExist = dashboardEntity.isUserPhotoExist
                            zuid = dashboardEntity.zuid
                            // A missing or blank stored layout yields a default LayoutJson instead
                            // of parsing.
                            layoutJson = if (dashboardModal.layoutEntity?.layoutJsonString == null || dashboardModal.layoutEntity?.layoutJsonString.isNullOrBlank()) LayoutJson() else gson.fromJson(dashboardModal.layoutEntity?.layoutJsonString, LayoutJson::class.java)
                            reports?.addAll(dashboardModal.reports?.map { ReportProperties(it) } ?: listOf())

                            // Runs after layoutJson and reports are set, because both are read
                            // from this object.
                            setDashboardLayoutJsonForNonTabbedDashboards()
                        }
                        Log.d("DB Operation", "retrieveDashboardFromDB Completed")
                        completionBlock(dashboardProperties)
                    }
                }
            }
        }
    }

    override fun updateDashboards(ids: ArrayList<Long>, operation: DashboardOperation, completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                when (operation) {
                    DashboardOperation.FAVORITE -> dashboardDatabaseDOA.updateFavoriteDashboards(ids)
                    DashboardOperation.DEFAVORITE -> dashboardDatabaseDOA.updateDeFavoriteDashboards(ids)
                    else -> {}
                }
            }
            completionBlock()
        }
    }

    override fun updateDashboardLayout(dashboardLayout: DashboardLayoutModal, completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                // Only the layout JSON and its timestamp change. Reports are left untouched.
                dashboardDatabaseDOA.updateDashboardLayout(gson.toJson(dashboardLayout.dash_config), dashboardLayout.id.toLong(), System.currentTimeMillis())
            }
            completionBlock()
        }
    }

    private fun getDashboardMeta(dashboardId: Long, completionBlock: (dashboardModal: DashboardModal?) -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                completionBlock(
                    dashboardDatabaseDOA.retrieveDashboardModal(
                        dashboardId
                    )
                )
            }
        }
    }

    override fun writeReportToDB(report: ReportProperties, completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                // When data must be fetched again, only the report row is stored. Otherwise its
                // JSON data is stored alongside it.
                if (report.shouldFetchdata) {
                    dashboardDatabaseDOA.writeReport(report.prepareReportEntity())
                } else {
                    dashboardDatabaseDOA.writeReport(report.prepareReportEntity())
                    // Report data is keyed by report id.
                    dashboardDatabaseDOA.writeReportData(ReportDataEntity(report.id.toLong(), report.jsonString))
                }
            }
            completionBlock()
        }
    }

    override fun updateReportInDB(report: ReportProperties, completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                dashboardDatabaseDOA.updateReport(report.prepareReportEntity())
            }
            completionBlock()
        }
    }

    override fun retrieveReportFromDB(id: Long, dbid: Long, completionBlock: (reportProperties: ReportProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveReportFromDB Start")
        uiScope.launch {
            var reportEntity: ReportEntity?
            var reportDataEntity: ReportDataEntity?
            withContext(Dispatchers.IO) {
                Log.d("DB Operation", "retrieveReportFromDB IO Thread Started")

                // An id of -1 means the report is looked up by dbid instead of by report id.
                if (id == -1L) {
                    reportEntity = dashboardDatabaseDOA.retrieveReportEntityFromDBWithWorkspaceId(dbid)
                    reportDataEntity = dashboardDatabaseDOA.retriveReportDataFromDBWithWorkSpaceId(dbid)
                } else {
                    reportEntity = dashboardDatabaseDOA.retrieveReportEntityFromDB(id)
                    reportDataEntity = dashboardDatabaseDOA.retriveReportDataFromDBWithReportId(id)
                }
            }
            Log.d("DB Operation", "retrieveReportFromDB IO Thread over")

            // Without a report row the result is null, even if data exists.
            if (reportEntity == null) {
                Log.d("DB Operation", "retrieveReportFromDB Main Thread retrieveReportFromDB End Report Not Found")
                completionBlock(null)
            } else {
                val reportProperties = ReportProperties(reportEntity!!)
                // Data is attached only when a data row exists. A report without data still
                // returns its metadata.
                if (reportDataEntity != null) {
                    reportProperties.rotated = reportProperties.metaChartType.isHorizontal()
                    reportProperties.jsonString = reportDataEntity!!.data
                    reportProperties.reportData = ReportDataModal(reportProperties.jsonString)
                }
                if (!reportProperties.shouldFetchdata) {
                    // Parsing the report data runs on the Default dispatcher, and the completion
                    // then runs back on Main.
                    withContext(Dispatchers.Default) {
                        reportProperties.loadReportData()
                    }
                }
                Log.d("DB Operation", "retrieveReportFromDB Main Thread retrieveReportFromDB End")
                completionBlock(reportProperties)
            }
        }
    }

    override fun clearDB(completionBlock: () -> Unit) {
        uiScope.launch {
            withContext(Dispatchers.IO) {
                // Completion is called on the IO thread after every table is emptied.
                dashboardDatabaseDOA.clearAllTables()
                completionBlock()
            }
        }
    }

    /**
     * Converts the id string with toLong, which throws for a non-numeric id.
     */
    fun WorkSpaceProperties.prepareWorkspaceEntity(): WorkspaceEntity {
        val entity = WorkspaceEntity(
            this.id.toLong(),
            this.name,
            this.description,
            this.createdBy,
            this.modifiedBy,
            this.isShared,
            this.isFavorite,
            this.createdTime,
            this.modifiedTime,
            this.lastAccessedTime,
            this.zuid,
            this.isUserPhotoExist,
            this.sharedBy
        )
        return entity
    }

    fun DashboardProperties.prepareDashboardEntity(): DashboardEntity {
        // Both id and wid must be numeric strings, or toLong throws.
        return DashboardEntity(
            this.id.toLong(),
            wid.toLong(),
            this.name,
            this.description,
            this.createdBy,
            this.modifiedBy,
            this.isShared,
            this.isFavorite,
            this.hasAdminPermission,
            this.createdTime,
            this.modifiedTime,
            this.lastAccessedTime,
            this.zuid,
            this.isUserPhotoExist,
            this.sharedBy
        )
    }

    override fun validateLayoutSizes(reports: ArrayList<ReportProperties>, dashboardLayout: DashboardLayoutModal) {
        val allReportConfig = dashboardLayout.report_config ?: arrayListOf()
        var portraitDefault = true
        var landscapeDefault = true
        allReportConfig.forEach {
            if (it.measurement.portrait.isPortraitDefault().not()) {
                portraitDefault = false
            }
            if (it.measurement.landscape.isLandscapeDefault().not()) {
                landscapeDefault = false
            }
        }

        // Card sizes are rewritten only when every config still has the default size in at least
        // one orientation. Each orientation is overwritten only if all of its configs are default.
        if (portraitDefault || landscapeDefault) {
            // Runs of adjacent text cards are sized together, at most four per row
            val allConsecutiveTextCards = mutableListOf<ArrayList<ReportLayoutModal>>()
            var consecutiveTextCards = arrayListOf<ReportLayoutModal>()
            allReportConfig.forEach { eachReportConfig ->
                val reportProperties = reports.firstOrNull { it.id.toLong() == eachReportConfig.id }
                // Configs with no matching report in reports are skipped. They neither extend nor
                // break a run of text cards.
                if (reportProperties != null) {
                    if (reportProperties.metaChartType.isTexCard) {
                        consecutiveTextCards.add(eachReportConfig)
                    } else {
                        if (consecutiveTextCards.isNotEmpty()) {
                            allConsecutiveTextCards.add(consecutiveTextCards)
                            consecutiveTextCards = arrayListOf()
                        }
                        // Non-text reports get fixed sizes whenever this branch runs, even for an
                        // orientation that was not default.
                        eachReportConfig.measurement.portrait = ReportMeasurementSize(4, 12, 4, 12)
                        eachReportConfig.measurement.landscape = ReportMeasurementSize(8, 6, 6, 6)
                    }
                }
            }
            // Flushes a trailing run of text cards that no chart closed.
            if (consecutiveTextCards.isNotEmpty()) {
                allConsecutiveTextCards.add(consecutiveTextCards)
            }

            allConsecutiveTextCards.forEach { eachConsecutiveTextCards ->
                while (eachConsecutiveTextCards.size > 4) {
                    val prepareNewList = arrayListOf<ReportLayoutModal>()
                    eachConsecutiveTextCards.removeFirstOrNull()?.let { prepareNewList.add(it) }
                    eachConsecutiveTextCards.removeFirstOrNull()?.let { prepareNewList.add(it) }
                    eachConsecutiveTextCards.removeFirstOrNull()?.let { prepareNewList.add(it) }
                    eachConsecutiveTextCards.removeFirstOrNull()?.let { prepareNewList.add(it) }
                    if (portraitDefault) {
                        setPortraitTextCardSizes(prepareNewList)
                    }
                    if (landscapeDefault) {
                        setLandscapeTextCardSizes(prepareNewList)
                    }
                }
                if (portraitDefault) {
                    setPortraitTextCardSizes(eachConsecutiveTextCards)
                }
                if (landscapeDefault) {
                    setLandscapeTextCardSizes(eachConsecutiveTextCards)
                }
            }
        }
    }

    private fun setPortraitTextCardSizes(configs: ArrayList<ReportLayoutModal>) {
        // Only sizes 1 to 4 are handled. Other sizes, including an empty list, leave the configs
        // unchanged.
        when (configs.size) {
            1 -> configs.getOrNull(0)?.measurement?.portrait = ReportMeasurementSize(2, 12, 2, 12)
            2 -> {
                configs.getOrNull(0)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 6)
                configs.getOrNull(1)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 6)
            }
            3 -> {
                configs.getOrNull(0)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
                configs.getOrNull(1)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
                configs.getOrNull(2)?.measurement?.portrait = ReportMeasurementSize(2, 12, 2, 4)
            }
            4 -> {
                configs.getOrNull(0)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
                configs.getOrNull(1)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
                configs.getOrNull(2)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
                configs.getOrNull(3)?.measurement?.portrait = ReportMeasurementSize(2, 6, 2, 4)
            }
        }
    }

    private fun setLandscapeTextCardSizes(configs: ArrayList<ReportLayoutModal>) {
        when (configs.size) {
            1 -> configs.getOrNull(0)?.measurement?.landscape = ReportMeasurementSize(4, 6, 3, 6)
            2 -> {
                configs.getOrNull(0)?.measurement?.landscape = ReportMeasurementSize(4, 6, 3, 6)
                configs.getOrNull(1)?.measurement?.landscape = ReportMeasurementSize(4, 6, 3, 6)
            }
            3 -> {
                configs.getOrNull(0)?.measurement?.landscape = ReportMeasurementSize(4, 6, 3, 6)
                configs.getOrNull(1)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
                configs.getOrNull(2)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
            }
            4 -> {
                configs.getOrNull(0)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
                configs.getOrNull(1)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
                configs.getOrNull(2)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
                configs.getOrNull(3)?.measurement?.landscape = ReportMeasurementSize(4, 3, 3, 3)
            }
        }
    }
}
