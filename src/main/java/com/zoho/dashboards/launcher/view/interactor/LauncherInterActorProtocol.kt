/*
 * Contract for the launcher interactor: exposes its NetworkHandler and a callback-based workspace
 * list load.
 */
package com.zoho.dashboards.launcher.view.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.WorkspacesListProperties

interface LauncherInterActorProtocol {
    val networkHandler : NetworkHandler
    fun loadWorkspacesList (result: (WorkspacesListProperties?, ErrorType) -> Unit)
}
