package com.zoho.dashboards.home.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties

/**
 * Contract for loading home-screen lists; each load reports through a callback taking a result and
 * an ErrorType; the result may be null.
 */
interface WorkspacesListInterActorProtocol {

    val networkHandler: NetworkHandler

    /**
     * forceRefresh is passed through to implementations; this interface does not define how it is
     * used.
     */
    fun loadWorkspacesList(forceRefresh: Boolean, result: (WorkspacesListProperties?, ErrorType) -> Unit)
    fun loadDashboardsList( result: (DashboardsListProperties?, ErrorType) -> Unit)
    fun loadDashboardMetaData(id:Long,result: (DashboardProperties?, ErrorType) -> Unit)
    fun loadFavouritesList(result: (WorkspacesListProperties?, ErrorType) -> Unit)


}
