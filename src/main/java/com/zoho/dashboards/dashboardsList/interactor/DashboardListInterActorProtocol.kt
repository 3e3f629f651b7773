/*
 * Contract for loading the dashboards list and one dashboard's metadata by id, each answered
 * through a callback with a nullable result and an ErrorType.
 */
package com.zoho.dashboards.dashboardsList.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties

interface DashboardListInterActorProtocol {
    val networkHandler: NetworkHandler
    fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit)
    fun loadDashboardMetaData(id : Long,result: (DashboardProperties?, ErrorType) -> Unit)
}
