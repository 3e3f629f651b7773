/*
 * Contract for loading the dashboards list remotely, reporting properties or an error.
 */
package com.zoho.dashboards.workspaceSearch.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardsListProperties

interface WorkspacesListSearchRemoteDataManagerProtocol {
    fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit)
}
