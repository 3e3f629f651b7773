/*
 * Sets out how workspace views and dashboard metadata are loaded by id, with results and an
 * ErrorType returned through callbacks.
 */
package com.zoho.dashboards.workspaceView.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties

interface WorkspaceViewRemoteDataManagerProtocol {
    fun loadWorkspace(id: Long, result: (workspace: WorkspacesListProperties?, error: ErrorType, errorMessageFromServer: String?) -> Unit)
    fun loadDashboardMetaData(id: Long, result: (metaData: DashboardsListProperties?, error: ErrorType) -> Unit)
}
