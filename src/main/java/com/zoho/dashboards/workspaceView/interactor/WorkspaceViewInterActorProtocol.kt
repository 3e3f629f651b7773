/*
 * Sets out the interactor contract: loading a workspace or dashboard metadata by id through
 * callbacks, and exposing the NetworkHandler in use.
 */
package com.zoho.dashboards.workspaceView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties

interface WorkspaceViewInterActorProtocol {
    fun loadWorkspace(id: Long, result: (workspace: WorkSpaceProperties?, error: ErrorType, errorMessageFromServer: String?) -> Unit)
    /**
     * Gives callers access to the handler that carries the requests, for example to reuse or
     * inspect it.
     */
    val networkHandler: NetworkHandler
    fun loadDashboardMetaData(id: Long,
                              result: (dashboard: DashboardProperties?, error: ErrorType)->Unit)
}
