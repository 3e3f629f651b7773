/*
 * On a delete tap, wraps the list item's workspace id and a one-entry id-to-name map in an
 * operation modal and hands it to the presenter as a Delete operation for the item's type.
 */
package com.zoho.dashboards.dashboardView.view

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.home.views.ListDataModal

class LoadMoreOnDeleteTap(val listDataModal: ListDataModal, val activity : DashboardActivity): () -> Unit {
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
