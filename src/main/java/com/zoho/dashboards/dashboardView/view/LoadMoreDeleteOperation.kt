/*
 * When invoked, asks the activity's presenter to delete one workspace item, building an operation
 * modal whose id-to-name map holds only that item's entry and passing the item's type along.
 */
package com.zoho.dashboards.dashboardView.view

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.home.views.ListDataModal

class LoadMoreDeleteOperation(val listDataModal: ListDataModal, val activity : DashboardActivity): () -> Unit {
    override fun invoke() {

        val opModal = DashboardUtils.OperationModal()
        opModal.workspaceId  = listDataModal.worksapceId
        opModal.idNamePair = linkedMapOf(listDataModal.id to listDataModal.name)
        activity.presenter.performWorkspaceCellOperation(
            opModal,
            DashboardOperation.Delete,
            listDataModal.type
        )

    }
}
