/*
 * Contract for the remote dashboard-list operations. Each one reports through a result callback
 * instead of a return value, passing nullable data together with an ErrorType, and recovery passes
 * only the ErrorType. Trash recovery takes the ids to restore, and the metadata call takes one
 * dashboard id.
 */
package com.zoho.dashboards.dashboardsList.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.dataModals.WorkspacesListProperties

interface DashboardListRemoteDataManagerProtocol {

    fun loadWorkspacesList(result: (workspacesList: WorkspacesListProperties?, errorType: ErrorType) -> Unit)

    fun loadDashboardsList(result: (dashboardsList: DashboardsListProperties?, errorType: ErrorType) -> Unit)

    fun getTrashData(result: (trashData: TrashDataModel?, errorType : ErrorType) -> Unit)

    fun recoverTrashs(ids:ArrayList<Long>, result: (errorType: ErrorType) -> Unit)

    fun loadDashboardMetaData(id: Long, result: (dashboardsList: DashboardsListProperties?, errorType: ErrorType) -> Unit)
}
