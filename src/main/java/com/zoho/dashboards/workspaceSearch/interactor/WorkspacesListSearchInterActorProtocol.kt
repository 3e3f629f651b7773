/*
 * Contract for the search interactor: load the dashboards list through a callback, and expose the
 * network handler its requests use.
 */
package com.zoho.dashboards.workspaceSearch.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardsListProperties

interface WorkspacesListSearchInterActorProtocol {
    fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit)
    fun getNetworkHandler(): NetworkHandler
}
