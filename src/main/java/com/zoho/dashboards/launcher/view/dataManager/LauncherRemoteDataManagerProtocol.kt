/*
 * Declares the single callback-based workspace list fetch that the remote data manager implements.
 */
package com.zoho.dashboards.launcher.view.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.WorkspacesListProperties

interface LauncherRemoteDataManagerProtocol {
    fun loadWorkspacesList(result: (WorkspacesListProperties?, ErrorType) -> Unit)
}
