/*
 * Tells DiffUtil how to compare dashboards in the workspace list. Items match by entity id, and
 * their contents are compared in one of two ways depending on the display mode.
 */
package com.zoho.dashboards.workspaceView.views

import androidx.recyclerview.widget.DiffUtil

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class WorkspaceDashboardPropertiesDiffCallback(val presenter : WorkspaceViewPresenter) :
    DiffUtil.ItemCallback<DashboardModal>() {
    override fun areItemsTheSame(oldItem: DashboardModal, newItem: DashboardModal): Boolean {
        return oldItem.dashboardEntity.id == newItem.dashboardEntity.id
    }

    override fun areContentsTheSame(oldItem: DashboardModal, newItem: DashboardModal): Boolean {


        // In list view or while searching, only the details shown in the list are compared;
        // otherwise the whole modals must be equal.
        return if ((AppProperties.listViewEnabled.value == true) || (presenter.searchEnabled == true)) {
            oldItem.checkListDetailsAreSame(newItem)
        } else {
            oldItem == newItem
        }
    }
}
