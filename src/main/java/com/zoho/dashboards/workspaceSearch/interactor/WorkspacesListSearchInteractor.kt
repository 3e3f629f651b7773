/*
 * Loads the dashboards list from the server and keeps the local database in step through
 * DashboardDataManager. A successful fetch is written to the database, and the callback then gets
 * null with None, so callers receive no list on success. Any failure reads the stored list
 * instead, caches it in DashboardDataManager.dashboardList and passes it on with the original
 * error.
 */
package com.zoho.dashboards.workspaceSearch.interactor

import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.workspaceSearch.dataManager.WorkspacesListSearchRemoteDataManager

class WorkspacesListSearchInteractor: WorkspacesListSearchInterActorProtocol {

    val remoteDataManager = WorkspacesListSearchRemoteDataManager()

    override fun getNetworkHandler(): NetworkHandler {
        // This is the same handler the remote manager sends its requests with.
        return remoteDataManager.networkManager
    }

    override fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadDashboardsList { dashboardList, error ->
            if (dashboardList != null && error == ErrorType.None){
                DashboardDataManager.dashboardDBHelper.writeDashboardsListToDB(dashboardList) {
                    result(null, error)
                }
            } else {
                // Fall back to the locally stored list when the remote load fails
                DashboardDataManager.dashboardDBHelper.retrieveDashboardListFromDB {
                    DashboardDataManager.dashboardList = it
                    result(it, error)
                }
            }
        }
    }
}
