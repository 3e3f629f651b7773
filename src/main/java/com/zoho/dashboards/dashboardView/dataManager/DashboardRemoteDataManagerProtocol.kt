/*
 * Declares the remote dashboard operations, loading metadata by ID and saving a layout, each
 * answering only through a callback with an ErrorType.
 */
package com.zoho.dashboards.dashboardView.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties

interface DashboardRemoteDataManagerProtocol {
    fun loadDashboardMetaData(id: Long,result: (DashboardsListProperties?,ErrorType) -> Unit)
    fun updateDashboardLayout(dashboardProperties: DashboardProperties,result: (Boolean, String?, ErrorType) -> Unit)
}
