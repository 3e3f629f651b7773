/*
 * A no-argument function object that, when invoked, asks the activity's presenter to delete the
 * given workspace. It passes an operation modal built from the workspace's id and name.
 */
package com.zoho.dashboards.workspaceView.views

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.home.views.ListDataType

internal class WorkspaceDeleteTapAction(private val workspaceModal : WorkSpaceProperties, private val activity: WorkspaceViewActivity) : () -> Unit {
    override fun invoke() {
        val operationModal = DashboardUtils.OperationModal()
        operationModal.workspaceId = workspaceModal.id.toLong()
        // The map holds a single entry, keyed by the same id as workspaceId and paired with the
        // workspace name.
        operationModal.idNamePair = mutableMapOf<Long, String>(workspaceModal.id.toLong() to workspaceModal.name)

        activity.presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, ListDataType.Workspaces)
    }
}
