/*
 * Tells DiffUtil how to compare dashboard list items: identity by dashboardEntity.id, and content
 * by one of two checks.
 */
package com.zoho.dashboards.dashboardsList.views

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dashboardsList.presenter.DashboardListPresenter
import com.zoho.dashboards.dataModals.DashboardModal

class DashboardPropertiesDiffCallback(val presenter: DashboardListPresenter? = null): DiffUtil.ItemCallback<DashboardModal>() {
    override fun areItemsTheSame(oldItem: DashboardModal, newItem: DashboardModal): Boolean {
        return oldItem.dashboardEntity.id == newItem.dashboardEntity.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DashboardModal, newItem: DashboardModal): Boolean {
        // Uses checkListDetailsAreSame when list view is on or search is active. A null
        // listViewEnabled value or a null presenter counts as false, which falls back to full
        // equality.
        return if(AppProperties.listViewEnabled.value == true ||     presenter?.searchEnabled == true) {
            oldItem.checkListDetailsAreSame(newItem)
        } else {
            oldItem == newItem
        }
    }
}
