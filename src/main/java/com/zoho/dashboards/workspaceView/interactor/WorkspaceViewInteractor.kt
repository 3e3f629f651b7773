/*
 * Sits between callers and the remote data manager and merges fetched data with the local
 * dashboard database. For a workspace, a successful fetch is combined with the stored workspace
 * for that id, written back, and only then reported. For dashboard metadata, the first returned
 * dashboard has its reports sorted by index and its chart types resolved. A tabbed dashboard is
 * returned at once without being written to the database. A non-tabbed one is written first, and
 * the callback runs once the write finishes. Any failure or empty reply goes straight to the
 * callback.
 */
package com.zoho.dashboards.workspaceView.interactor

import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.workspaceView.dataManager.WorkspaceViewRemoteDataManager

class WorkspaceViewInteractor : WorkspaceViewInterActorProtocol {
    /**
     * Each interactor owns its own remote manager, and through it the network handler exposed
     * below.
     */
    val remoteDataManager = WorkspaceViewRemoteDataManager()

    override val networkHandler: NetworkHandler
        get() = remoteDataManager.networkManager

    override fun loadWorkspace(id: Long, result: (workspace: WorkSpaceProperties?, error: ErrorType, errorMessageFromServer: String?) -> Unit) {


        remoteDataManager.loadWorkspace(
            id = id,
            result = { workspace, error, errorMessageFromServer ->
                if (workspace != null && error == ErrorType.None) {
                    // The stored copy is the base, so fields the remote reply does not carry keep
                    // their stored values.
                    DashboardDataManager.dashboardDBHelper.retrieveWorkspaceFromDB(id) { tempWorkspaceProperties ->

                        tempWorkspaceProperties?.dashboards = workspace.dashboards
                        // Only dashboards and reports are replaced by the fetched values.
                        tempWorkspaceProperties?.reports = workspace.reports

                        // If no workspace is stored for this id, result is still called, with no
                        // workspace.
                        if (tempWorkspaceProperties != null) {
                            // The callback waits until the write completes, so a reader that
                            // follows sees the merged workspace in the database.
                            DashboardDataManager.dashboardDBHelper.writeWorkspaceToDB(tempWorkspaceProperties) {
                                result(tempWorkspaceProperties, error, errorMessageFromServer)
                            }
                        } else {
                            result(null, error, errorMessageFromServer)
                        }
                    }
                } else {
                    // Remote failure: the error and any server message are forwarded with no
                    // workspace.
                    result(null, error, errorMessageFromServer)
                }
            }
        )
    }

    override fun loadDashboardMetaData(
        id: Long,
        result: (metaData: DashboardProperties?, error: ErrorType) -> Unit
    ) {
        remoteDataManager.loadDashboardMetaData(
            id = id,
            result = { dashboard, error ->
                if (dashboard?.dashboards?.isNotEmpty() == true && ErrorType.None == error) {
                    dashboard?.dashboards?.firstOrNull()?.let {
                        if (it.tabbedDashboard) {
                            for (tab in it.tabDetails) {
                                tab.reports?.let { report ->
                                    if (report.size > 1)
                                        // Sorts in place by ascending index, so reports with
                                        // indices 3, 1, 2 end up in the order 1, 2, 3.
                                        report.sortBy { dashboard ->
                                            dashboard.index
                                        }
                                }
                                (tab.reports ?: ArrayList()).forEach { chart ->
                                    chart.getChartType(false)
                                    // Each chart in a tab keeps its own id; its dbid becomes the
                                    // tab's id.
                                    chart.dbid = tab.tabID
                                }
                                // Layout sizes are checked against this tab's reports only when
                                // the tab has a layout.
                                tab.layoutJson?.let { layout ->
                                    DashboardDataManager.dashboardDBHelper.validateLayoutSizes(tab.reports ?: ArrayList(), layout)
                                }
                            }
                            result(it, error)
                            // Leaves the lambda early, so tabbed dashboards skip the database
                            // write below.
                            return@loadDashboardMetaData
                        } else {
                            it.reports?.let { report ->
                                if (report.size > 1)
                                    // Non-tabbed dashboards get the same in-place index sort,
                                    // applied to the dashboard's own reports.
                                    report.sortBy { report ->
                                        report.index
                                    }
                            }
                            (it.reports ?: ArrayList()).forEach { report ->
                                report.getChartType(false)
                            }
                        }
                        // The callback runs only after the write finishes.
                        DashboardDataManager.dashboardDBHelper.writeDashboardToDB(it) {
                            result(null, error)
                        }
                    }
                } else {
                    // Covers both remote errors and successful replies with no dashboards.
                    result(null, error)
                }
            })

    }

}
