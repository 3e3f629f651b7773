/*
 * Sits between the presenter and the remote data manager. A successful workspace list fetch is
 * first written to the local database through DashboardDataManager, and the caller's callback runs
 * only from that write's completion callback. Failures and null results are passed straight
 * through without touching the database.
 */
package com.zoho.dashboards.launcher.view.interactor

import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.dashboards.launcher.view.dataManager.LauncherRemoteDataManager

class LauncherInteractor: LauncherInterActorProtocol {

    val remoteDataManager = LauncherRemoteDataManager()

    /**
     * Returns the remote manager's handler rather than holding a separate one, so both refer to
     * the same object.
     */
    override val networkHandler: NetworkHandler
        get() = remoteDataManager.networkManager

    override fun loadWorkspacesList(result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadWorkspacesList { properties, error ->
            if (properties != null  && error == ErrorType.None) {
                DashboardDataManager.dashboardDBHelper.writeWorkspacesListToDB(properties) {
                    result(properties, error)
                }
            }
            else {
                result(properties, error)
            }
        }
    }


}
