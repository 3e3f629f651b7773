/*
 * Stores and loads the app settings, workspaces, dashboards and reports, and hands every result
 * back through a completion block. Most methods launch a coroutine on uiScope and pass their
 * inputs, often with the helper itself, to helper functions and callback classes that do the
 * database work. Before a single workspace or dashboard is written, its stored copy is loaded and
 * merged with the new one. The merge keeps values held only on the device, such as
 * lastAccessedTime and the favourite flag, and collects stored child ids that are missing from the
 * incoming data. Extension functions turn property models into entities, and validateLayoutSizes
 * rewrites layout sizes for any orientation that still has only default sizes.
 */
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
import kotlin.jvm.internal.Ref
import com.zoho.dashboards.database.clearDB as clearTables

class DashboardDBHelper(override val dashboardDatabaseDOA: DashboardDatabaseDOA, override val job: Job) : DashboardDBHelperInterface {
    /**
     * Launched work runs on the main dispatcher as a child of job. Cancelling job therefore
     * cancels pending loads and writes along with their completion blocks. Database reads in this
     * class switch to Dispatchers.IO only where withContext is shown.
     */
    internal val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Serializes the dashboard layout into the JSON string that writeDashboardToDB stores in
     * LayoutEntity.
     */
    internal val gson = Gson()

    override fun getAppConfig(): AppConfigModal {
        // The helper-taking overload runs on the calling thread with no dispatcher switch, unlike
        // the callback version below. A missing row gives a default AppConfigModal.
        return retriveAppConfigFromDB(this)?.let { AppConfigModal(it) } ?: AppConfigModal()
    }

    override fun retriveAppConfigFromDB(completionBlock: (AppConfigModal) -> Unit) {
        uiScope.launch {
            var appConfigEntity: AppConfigEntity? = null
            withContext(Dispatchers.IO) {
                // The entity is read on IO into the outer var. The null check and the completion
                // call then run back on the main dispatcher.
                appConfigEntity = retriveAppConfigFromDB(this@DashboardDBHelper)
            }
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
        // The settings are copied from AppProperties.appConfig when this method is called, before
        // the coroutine starts. Changes made to appConfig after the call are not part of this
        // write.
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

        // All thirteen arguments are positional, and most are flags, so their order must match
        // AppConfigEntity's constructor exactly. If two are swapped the code still compiles, but
        // one setting is stored under another's name. The first argument is always 0.
        val appConfigEntity = AppConfigEntity(0, passcodeLock, sendDiagnosticData, sendCrash, sendStats, sendAsAnon, spotlightSearch, pushNotification, screenshot, useWithSiri, defaultDashboard, nightMode, offline)

        uiScope.launch {
            updateAppConfig(this@DashboardDBHelper, appConfigEntity, completionBlock)
        }
    }

    override fun writeWorkspacesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeWorkspacesListToDB Started")
        // Ids stored locally but absent from the server list are deleted, and the rest are
        // written, by WriteWorkspacesListCallback.
        uiScope.launch {
            getWorkspaceList(WriteWorkspacesListCallback(workspacesListProperties, this@DashboardDBHelper, completionBlock))
        }
    }

    override fun writeFavouritesListToDB(workspacesListProperties: WorkspacesListProperties, completionBlock: () -> Unit) {
        // Merges the stored favourites with the given list and writes the dashboards and reports.
        retrieveFavouritesListFromDB(FavouritesListReceiver(workspacesListProperties, this, completionBlock))
    }

    override fun retrieveFavouritesListFromDB(completionBlock: (workspaceListFromDB: WorkspacesListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardListFromDB Started")
        uiScope.launch {
            // An empty WorkspacesListProperties goes to the overload along with the callback, so
            // each call starts from a fresh container.
            retrieveFavouritesListFromDB(WorkspacesListProperties(), completionBlock)
        }
    }

    override fun retrieveWorkspaceListFromDB(completionBlock: (workspaceListFromDB: WorkspacesListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveWorkspaceListFromDB Started")
        uiScope.launch {
            // WorkspaceListCallback wraps the caller's block, and the workspace list query reports
            // to it.
            getWorkspaceList(WorkspaceListCallback(completionBlock))
        }
    }

    override fun writeWorkspaceToDB(workspace: WorkSpaceProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeWorkspaceToDB Started")

        // The stored workspace, which may be null for a new one, is loaded first. All merging
        // happens inside its callback, so the write cannot start until the stored state is known.
        uiScope.launch { getWorkspaceMeta(workspace.id.toLong()) { workspaceModalInDB ->
            val existingReportIds = workspaceModalInDB?.reports?.map { it.id }?.toMutableList() ?: mutableListOf()
            val existingDashboardIds = workspaceModalInDB?.dashboards?.map { it.id }?.toMutableList() ?: mutableListOf()

            val workspaceEntity = workspace.prepareWorkspaceEntity()
            // Only the workspace row gets the current time. Its dashboards and reports below are
            // stamped 0.
            workspaceEntity.lastUpdatedAt = System.currentTimeMillis()

            val updatedDashboards = mutableListOf<DashboardEntity>()
            // Every incoming dashboard is written. For a new workspace there are no stored rows to
            // match, so each keeps its incoming lastAccessedTime.
            (workspaceModalInDB?.dashboards ?: emptyList()).let { dashboardsInDB ->
                for (dashboard in workspace.dashboards ?: arrayListOf()) {
                    val matchingDashboardInDB = dashboardsInDB.firstOrNull { it.id == dashboard.id.toLong() }
                    matchingDashboardInDB?.let {
                        // The later of the two times wins. A stored time of 5000 against a
                        // modifiedTime of 3000 keeps 5000. A stored time of 2000 against 3000
                        // gives 3000, and equal values take modifiedTime.
                        if (it.lastAccessedTime > dashboard.modifiedTime) {
                            dashboard.lastAccessedTime = it.lastAccessedTime
                        } else {
                            dashboard.lastAccessedTime = dashboard.modifiedTime
                        }
                    }
                    // removeAll clears every copy of the id, so duplicated stored ids do not
                    // survive as leftovers.
                    existingDashboardIds.removeAll { it == dashboard.id.toLong() }
                    val dashboardEntity = dashboard.getDashboardEntity()
                    // wid is overwritten with the workspace's id, so every child row points to the
                    // workspace being written whatever the incoming value was.
                    dashboardEntity.wid = workspaceEntity.id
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
            workspaceModalInDB?.workspaceEntity?.let {
                // The stored favourite flag replaces the incoming one. Favouriting is kept
                // locally, and a new workspace keeps its incoming value.
                workspaceEntity.isFavorite = it.isFavorite
            }

            uiScope.launch {
                // The lists are copied into ArrayLists before they are handed to the write, which
                // takes ArrayList parameters.
                writeWorkspaceToDbAndComplete(completionBlock, workspaceEntity, ArrayList(updatedDashboards), existingDashboardIds, ArrayList(updatedReports), existingReportIds)
            }
        } }
    }

    override fun retrieveWorkspaceFromDB(id: Long, completionBlock: (WorkSpaceProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveWorkspaceFromDB Started")

        uiScope.launch {
            // The stored modal may be null. It is passed on with the id, and the delegate decides
            // what reaches completionBlock.
            getWorkspaceMeta(id) {
                uiScope.launch {
                    retrieveWorkspaceFromDB(it, completionBlock, this@DashboardDBHelper, id)
                }
            }
        }
    }

    override fun retrieveWorkspaceName(id: Long, completionBlock: (workspaceName: String?) -> Unit) {
        uiScope.launch {
            retrieveWorkspaceName(this@DashboardDBHelper, id, completionBlock)
        }
    }

    override fun updateWorkspaces(ids: List<Long>, operation: DashboardOperation, listDataType: ListDataType, completionBlock: () -> Unit) {
        uiScope.launch {
            // UpdateWorkspacesCoroutine receives the ids, the operation and the list type, and
            // applies them itself.
            UpdateWorkspacesCoroutine(completionBlock, operation, ids, listDataType, this@DashboardDBHelper).run()
        }
    }

    override fun retrieveDashboardListFromDB(completionBlock: (dashboardsListProperties: DashboardsListProperties) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardListFromDB Started")
        uiScope.launch {
            // retrieveDashboardListFromDBCallback adapts the query result for completionBlock.
            getDashboardList(retrieveDashboardListFromDBCallback(completionBlock))
        }
    }

    override fun writeDashboardsListToDB(dashboardsListProperties: DashboardsListProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeDashboardsListToDB Started")
        uiScope.launch {
            // DashboardsListReceiver compares the stored list with dashboardsListProperties and
            // performs the write.
            getDashboardList(DashboardsListReceiver(dashboardsListProperties, this@DashboardDBHelper, completionBlock))
        }
    }

    override fun writeDashboardToDB(dashboard: DashboardProperties, completionBlock: () -> Unit) {
        Log.d("DB Operation", "writeDashboardToDB Started")
        // Loads the stored dashboard first so its lastAccessedTime and report ids can be merged
        // into the write.
        uiScope.launch { getDashboardMeta(dashboard.id.toLong()) { dashboardModal ->
            val existingReportIDs = dashboardModal?.reports?.map { it.id }?.toMutableList() ?: mutableListOf()
            val dashboardEntity = dashboard.prepareDashboardEntity()
            // A stored lastAccessedTime takes priority. The incoming value is used only when no
            // stored dashboard exists.
            dashboardEntity.lastAccessedTime = dashboardModal?.dashboardEntity?.lastAccessedTime ?: dashboardEntity.lastAccessedTime
            // A tabbed dashboard writes only its own row, stamped 0. No reports, no layout and no
            // leftover report ids are handed on.
            if (dashboard.tabbedDashboard) {
                dashboardEntity.lastUpdatedAt = 0
                uiScope.launch {
                    WriteDashboardToDBCoroutine(completionBlock, this@DashboardDBHelper, dashboardEntity).run()
                }
            } else {
                // A plain dashboard is stamped with the current time, and its reports, layout and
                // stale report ids are written with it.
                dashboardEntity.lastUpdatedAt = System.currentTimeMillis()
                val updatedReports = mutableListOf<ReportEntity>()
                for (report in dashboard.reports ?: arrayListOf()) {
                    val reportEntity = report.prepareReportEntity()
                    reportEntity.did = dashboard.id.toLong()
                    reportEntity.lastUpdatedAt = 0
                    updatedReports.add(reportEntity)
                    // remove drops only the first matching id, unlike the removeAll used in
                    // writeWorkspaceToDB. If a stored id is duplicated, one copy stays in the
                    // leftover list.
                    existingReportIDs.remove(reportEntity.id)
                }
                // The layout row is keyed by the dashboard id and holds the whole layout as a Gson
                // JSON string.
                val newLayoutEntity = LayoutEntity(dashboardEntity.id, gson.toJson(dashboard.layoutJson))

                uiScope.launch {
                    WriteDashboardToDBWithLayoutCoroutine(completionBlock, this@DashboardDBHelper, dashboardEntity, newLayoutEntity, ArrayList(updatedReports), existingReportIDs).run()
                }
            }
        } }
    }

    override fun retrieveDashboardFromDB(id: Long, completionBlock: (DashboardProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveDashboardFromDB Started")
        uiScope.launch {
            getDashboardMeta(id) { dashboardModal ->
                uiScope.launch {
                    // Both the id and the possibly null stored modal go to the suspending
                    // overload, which builds the result.
                    retrieveDashboardFromDB(id, dashboardModal, completionBlock)
                }
            }
        }
    }

    override fun updateDashboards(ids: ArrayList<Long>, operation: DashboardOperation, completionBlock: () -> Unit) {
        uiScope.launch {
            // The ids and the operation are applied in the background, and completionBlock is
            // called afterwards.
            updateDashboardsInBackground(completionBlock, operation, ids)
        }
    }

    override fun updateDashboardLayout(dashboardLayout: DashboardLayoutModal, completionBlock: () -> Unit) {
        uiScope.launch {
            // Only the layout JSON changes. Reports are left untouched.
            updateDashboardLayoutInBackground(dashboardLayout, completionBlock)
        }
    }

    override fun writeReportToDB(report: ReportProperties, completionBlock: () -> Unit) {
        uiScope.launch {
            // ReportWriteJob is given the launched coroutine's scope, so any work it starts
            // belongs to this job.
            ReportWriteJob(report, completionBlock, this@DashboardDBHelper).invoke(this)
        }
    }

    override fun updateReportInDB(report: ReportProperties, completionBlock: () -> Unit) {
        uiScope.launch {
            updateReportInBackground(report, completionBlock)
        }
    }

    override fun retrieveReportFromDB(id: Long, dbid: Long, completionBlock: (reportProperties: ReportProperties?) -> Unit) {
        Log.d("DB Operation", "retrieveReportFromDB Start")
        uiScope.launch {
            // The Ref objects act as out parameters. loadReport fills them on IO, and they are
            // read once the main dispatcher resumes.
            val reportEntityRef = Ref.ObjectRef<ReportEntity?>()
            val reportDataEntityRef = Ref.ObjectRef<ReportDataEntity?>()
            withContext(Dispatchers.IO) {
                Log.d("DB Operation", "retrieveReportFromDB IO Thread Started")
                loadReport(id, dbid, reportEntityRef, reportDataEntityRef)
            }
            val reportEntity = reportEntityRef.element
            val reportDataEntity = reportDataEntityRef.element
            Log.d("DB Operation", "retrieveReportFromDB IO Thread over")

            // Without a report row the caller gets null, even when a data row was found.
            if (reportEntity == null) {
                Log.d("DB Operation", "retrieveReportFromDB Main Thread retrieveReportFromDB End Report Not Found")
                completionBlock(null)
            } else {
                val reportProperties = ReportProperties(reportEntity!!)
                if (reportDataEntity != null) {
                    // Stored data, when present, sets rotated from the chart type and parses the
                    // saved JSON into reportData.
                    reportProperties.rotated = reportProperties.metaChartType.isHorizontal()
                    reportProperties.jsonString = reportDataEntity!!.data
                    reportProperties.reportData = ReportDataModal(reportProperties.jsonString)
                }
                // If shouldFetchdata is false, the report data is prepared on Dispatchers.Default
                // before completion. Otherwise the caller receives the report without that step.
                if (!reportProperties.shouldFetchdata) {
                    withContext(Dispatchers.Default) {
                        prepareReportData(reportProperties)
                    }
                }
                Log.d("DB Operation", "retrieveReportFromDB Main Thread retrieveReportFromDB End")
                completionBlock(reportProperties)
            }
        }
    }

    override fun clearDB(completionBlock: () -> Unit) {
        // clearTables is the imported top-level clearDB under an alias. A bare
        // clearDB(completionBlock) here would resolve to this member and call itself.
        uiScope.launch {
            // Completion is called after the tables are emptied.
            clearTables(completionBlock)
        }
    }

    /**
     * A member extension, so it can only be called inside this helper. The arguments are
     * positional and must follow WorkspaceEntity's constructor order.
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

    /**
     * wid here resolves to the receiver dashboard's wid, because the helper has no member of that
     * name. The argument order must follow DashboardEntity's constructor.
     */
    fun DashboardProperties.prepareDashboardEntity(): DashboardEntity {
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

    /**
     * Rewrites the layout sizes in place for each orientation where every report config still has
     * default sizes. An orientation that has any custom size is left alone.
     */
    override fun validateLayoutSizes(reports: ArrayList<ReportProperties>, dashboardLayout: DashboardLayoutModal) {
        val allReportConfig = dashboardLayout.report_config ?: arrayListOf()
        // Both flags start true and turn false on the first non-default config. An empty config
        // list leaves both true but changes nothing.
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

        if (portraitDefault || landscapeDefault) {
            // Runs of adjacent text cards are sized together, at most four per row
            val allConsecutiveTextCards = mutableListOf<ArrayList<ReportLayoutModal>>()
            var consecutiveTextCards = arrayListOf<ReportLayoutModal>()
            allReportConfig.forEach { eachReportConfig ->
                val reportProperties = reports.firstOrNull { it.id.toLong() == eachReportConfig.id }
                if (reportProperties != null) {
                    if (reportProperties.metaChartType.isTexCard) {
                        consecutiveTextCards.add(eachReportConfig)
                    } else {
                        if (consecutiveTextCards.isNotEmpty()) {
                            allConsecutiveTextCards.add(consecutiveTextCards)
                            consecutiveTextCards = arrayListOf()
                        }
                        // Non-text reports get fixed sizes only in an orientation that was default.
                        if (portraitDefault) {
                            // Non-text reports get the same fixed size in every orientation that
                            // is being reset.
                            eachReportConfig.measurement.portrait = ReportMeasurementSize(4, 12, 4, 12)
                        }
                        if (landscapeDefault) {
                            eachReportConfig.measurement.landscape = ReportMeasurementSize(8, 6, 6, 6)
                        }
                    }
                }
            }
            // A run that reaches the end of the config list is closed here, because the loop only
            // closes a run when it meets a non-text report.
            if (consecutiveTextCards.isNotEmpty()) {
                allConsecutiveTextCards.add(consecutiveTextCards)
            }

            // Runs longer than four are cut from the front into groups of four, and the rest is
            // sized last. A run of 10 gives 4, 4 and then 2, a run of 5 gives 4 and then 1, and a
            // run of 8 gives 4 and 4.
            allConsecutiveTextCards.forEach { eachConsecutiveTextCards ->
                while (eachConsecutiveTextCards.size > 4) {
                    val prepareNewList = arrayListOf<ReportLayoutModal>()
                    // Removing a config from a run list does not remove it from allReportConfig.
                    // It is the same object, so sizes set here change the dashboardLayout that was
                    // passed in.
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
                // The leftover run holds between one and four cards here, so the size setters
                // below always match one of their cases.
                if (portraitDefault) {
                    setPortraitTextCardSizes(eachConsecutiveTextCards)
                }
                if (landscapeDefault) {
                    setLandscapeTextCardSizes(eachConsecutiveTextCards)
                }
            }
        }
    }

    /**
     * Sizes a group of one to four text cards by group size. With three cards, the third gets 12
     * in its second value, where the first two get 6. Any other size changes nothing.
     */
    private fun setPortraitTextCardSizes(configs: ArrayList<ReportLayoutModal>) {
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

    /**
     * Sizes a group by count. One or two cards each get the larger size. With three, the first
     * card stays large and the other two get the smaller size. With four, every card gets the
     * smaller size.
     */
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
