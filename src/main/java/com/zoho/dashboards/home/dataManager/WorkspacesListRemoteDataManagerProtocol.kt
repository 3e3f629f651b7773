/*
 * Declares the callback-based contract for loading workspace, dashboard, favourite,
 * single-dashboard and trash data, and for recovering trashed items. No method returns a value;
 * each result lambda receives an ErrorType, and for the loading methods it also receives the
 * parsed model or null.
 */
package com.zoho.dashboards.home.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import java.util.ArrayList

interface WorkspacesListRemoteDataManagerProtocol {
    fun loadWorkspacesList(result: (WorkspacesListProperties?, ErrorType) -> Unit)
    fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit)
    fun loadFavouritesList(result: (WorkspacesListProperties?, ErrorType) -> Unit)
    fun loadDashboardMetaData(
        id: Long,
        result: (DashboardsListProperties?, ErrorType) -> Unit
    )
    fun getTrashData(workspaceId: Long?, result: (TrashDataModel?, ErrorType) -> Unit)
    fun recoverTrashs(ids: ArrayList<Long>, result: (ErrorType) -> Unit)
}
