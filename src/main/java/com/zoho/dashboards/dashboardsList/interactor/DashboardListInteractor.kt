/*
 * Chains remote loads through DashboardListRemoteDataManager with writes and reads on
 * DashboardDataManager's database helper. Workspaces load before dashboards; fresh data is written
 * to the database and reported as a null result, while a failed dashboards fetch falls back to the
 * cached list. Tabbed dashboard metadata is returned directly; a plain dashboard is stored, then
 * reported as null.
 */
package com.zoho.dashboards.dashboardsList.interactor

import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dashboardsList.dataManager.DashboardListRemoteDataManager
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties

class DashboardListInteractor : DashboardListInterActorProtocol {

    val remoteDataManager = DashboardListRemoteDataManager()

    /**
     * Reads through to the remote data manager's networkManager on every access.
     */
    override val networkHandler: NetworkHandler
        get() = remoteDataManager.networkManager

    override fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadWorkspacesList { workspaces, error ->
            if (error != ErrorType.None) {
                result(null, error)
            } else {
                workspaces?.let {
                    // This inner error shadows the workspaces error, which was None to reach here.
                    remoteDataManager.loadDashboardsList { dashboardProperties, error ->
                        if (dashboardProperties !=null && error == ErrorType.None){
                            // Here it is the workspaces list; workspaces are written before
                            // dashboards, and the callback fires only after both writes finish.
                            DashboardDataManager.dashboardDBHelper.writeWorkspacesListToDB(it) {
                                DashboardDataManager.dashboardDBHelper.writeDashboardsListToDB(dashboardProperties) {
                                    result(null, error)
                                }
                            }
                        }else{
                            // Fall back to the list cached in the local database
                            DashboardDataManager.dashboardDBHelper.retrieveDashboardListFromDB {
                                // Caches the database list in memory before reporting it with the
                                // failing error, or with None when the fetched properties were
                                // null.
                                DashboardDataManager.dashboardList = it
                                result(it, error)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadDashboardMetaData(id : Long,result: (DashboardProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadDashboardMetaData(id) { dashboardProperties, error ->
            if (!dashboardProperties?.dashboards.isNullOrEmpty() && error == ErrorType.None) {
                val meta = dashboardProperties?.dashboards?.firstOrNull()
                if (meta != null) {
                    if (meta.tabbedDashboard) {
                        // Reports are sorted by index within each tab before layout validation
                        // uses them.
                        meta.tabDetails.forEach { tabs ->
                            tabs.reports?.sortBy { it.index }
                            (tabs.reports ?: arrayListOf()).forEach { reportProperties ->
                                reportProperties.getChartType(false)
                                // Each report keeps its id; its dbid becomes its tab's ID.
                                reportProperties.dbid = tabs.tabID
                            }
                            tabs.layoutJson?.let {
                                DashboardDataManager.dashboardDBHelper.validateLayoutSizes(tabs.reports ?: arrayListOf(), it)
                            }
                        }
                        result(meta, error)
                    } else {
                        meta.reports?.sortBy { it.index }
                        (meta.reports ?: arrayListOf()).forEach { it.getChartType(false) }
                        // The callback fires only after the dashboard write completes.
                        DashboardDataManager.dashboardDBHelper.writeDashboardToDB(meta) {
                            result(null, error)
                        }

                    }
                }
            } else {
                // An empty dashboards list or any error yields null with that error.
                result(null, error)
            }
        }
    }
}
