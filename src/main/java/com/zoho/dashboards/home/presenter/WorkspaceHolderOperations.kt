/*
 * Contract for whoever handles actions on workspace list cards: it tracks the card whose more
 * options are open and runs a chosen operation on a card's data.
 */
package com.zoho.dashboards.home.presenter

import androidx.lifecycle.MutableLiveData

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder

interface WorkspaceHolderOperations {

    var moreToggleDashboard: WorkspaceListCardHolder?

    var favouritesMoreOptionSelected: MutableLiveData<WorkspaceListCardHolder>

    fun performWorkspaceCellOperation(
        operationModal: DashboardUtils.OperationModal,
        operation: DashboardOperation,
        listDataType: ListDataType
    )
}
