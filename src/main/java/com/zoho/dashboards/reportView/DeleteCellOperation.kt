/*
 * Deletes one workspace item when invoked, by wrapping its workspace id and an id-to-name map in
 * an operation modal and passing it to the report presenter.
 */
package com.zoho.dashboards.reportView

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.home.views.ListDataModal

internal class DeleteCellOperation(private val listDataModal: ListDataModal, private val reportActivity: ReportViewActivity) :
        Function0<Unit> {
    override fun invoke() {
        val modal = DashboardUtils.OperationModal()
        modal.workspaceId = listDataModal.worksapceId
        // The map holds just this one item.
        val map = mutableMapOf<Long, String>()
        map[listDataModal.id] = listDataModal.name
        modal.idNamePair = map
        reportActivity.reportPresenter.performWorkspaceCellOperation(modal, DashboardOperation.Delete, listDataModal.type)
    }
}
