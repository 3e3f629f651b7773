/*
 * Loads the workspace, dashboard, favourites and dashboard-metadata data through
 * WorkspacesListRemoteDataManager and reconciles it with the local database behind
 * DashboardDataManager.dashboardDBHelper. For the three list loaders, a fetch that returns
 * non-null data with ErrorType.None is written to the database before the callback runs. Any other
 * outcome falls back to the stored copy while still passing the remote error on. Results reach
 * callers only through the callbacks, after the database step completes.
 */
package com.zoho.dashboards.home.interactor

import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.dashboards.home.dataManager.WorkspacesListRemoteDataManager

class WorkspacesListInteractor : WorkspacesListInterActorProtocol {

    /**
     * The networkHandler property returns this manager's networkManager, so callers see the same
     * handler the fetches use.
     */
    val remoteDataManager = WorkspacesListRemoteDataManager()

    override val networkHandler: NetworkHandler
        get() = remoteDataManager.networkManager

    override fun loadWorkspacesList(forceRefresh: Boolean, result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        // When false, nothing is fetched and whatever the database returns is reported with
        // ErrorType.None.
        if (forceRefresh) {
            remoteDataManager.loadWorkspacesList { data, error ->
                if (data != null && error == ErrorType.None) {
                    DashboardDataManager.dashboardDBHelper.writeWorkspacesListToDB(data) {
                        result(data, error)
                    }
                }else {
                    // On failure the stored list comes back with the remote error, so callers can
                    // show older data and still learn that the refresh failed.
                    DashboardDataManager.dashboardDBHelper.retrieveWorkspaceListFromDB {
                        result(it, error)
                    }
                }
            }
        } else {
            DashboardDataManager.dashboardDBHelper.retrieveWorkspaceListFromDB {
                result(it, ErrorType.None)
            }
        }
    }

    override fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadDashboardsList { data, error ->
            if (data != null && error == ErrorType.None) {
                DashboardDataManager.dashboardDBHelper.writeDashboardsListToDB(data) {
                    // On success the callback receives null data rather than the fetched list.
                    // Only the fallback branch hands back a list, and it also stores that list in
                    // DashboardDataManager.dashboardList.
                    result(null, error)
                }
            }else {
                DashboardDataManager.dashboardDBHelper.retrieveDashboardListFromDB {
                    DashboardDataManager.dashboardList = it
                    result(it, error)
                }
            }
        }
    }

    override fun loadFavouritesList(result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadFavouritesList { data, error ->
            if (data != null && error == ErrorType.None) {
                DashboardDataManager.dashboardDBHelper.writeFavouritesListToDB(data) {
                    result(data, error)
                }
            }else {
                DashboardDataManager.dashboardDBHelper.retrieveFavouritesListFromDB {
                    result(it, error)
                }
            }
        }
    }

    override fun loadDashboardMetaData(id: Long, result: (DashboardProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadDashboardMetaData(id) { data, error ->
            if ((data?.dashboards?.isNotEmpty() == true) && error == ErrorType.None) {
                data?.dashboards?.firstOrNull()?.let { dashboardProps ->
                    if (dashboardProps.tabbedDashboard) {
                        dashboardProps.tabDetails.forEach { eachTab ->
                            eachTab.reports?.let {
                                // Reports are sorted in place by index, and lists with fewer than
                                // two entries skip the sort.
                                if (it.size > 1) {
                                    it.sortBy { item -> item.index }
                                }
                            }

                            eachTab.reports?.let { reports ->
                                for (report in reports) {
                                    report.getChartType(false)
                                    // Every report in a tab is given that tab's tabID as its id,
                                    // so all reports of one tab end up sharing that value.
                                    report.id = eachTab.tabID
                                }
                            }

                            eachTab.layoutJson?.let {
                                // Layout sizes are checked against the already sorted reports, or
                                // against an empty list when the tab has none.
                                DashboardDataManager.dashboardDBHelper.validateLayoutSizes(eachTab.reports?: arrayListOf(), it)
                            }
                        }
                        result(dashboardProps, error)
                    } else {
                        dashboardProps.reports?.let {
                            if (it.size > 1) {
                                it.sortBy { item ->
                                    item.index
                                }
                            }
                        }

                        dashboardProps.reports?.let { reports ->
                            for (report in reports) {
                                report.getChartType(false)
                            }
                        }

                        DashboardDataManager.dashboardDBHelper.writeDashboardToDB(dashboardProps) {
                            result(null, error)
                        }
                    }
                }
            } else {
                result(null, error)
            }
        }
    }
}
