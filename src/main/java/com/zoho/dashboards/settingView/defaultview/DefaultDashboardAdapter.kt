/*
 * Feeds the single non-search list. Submitted WorkspaceEntity lists are diffed with
 * DefaultDashboardDiffCallback, every row inflates default_dashboard_cell, and each item is bound
 * as Celltype.MyDashboards with its position.
 */
package com.zoho.dashboards.settingView.defaultview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zoho.dashboards.R
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class DefaultDashboardAdapter(presenter: SettingPresenter):  ListAdapter<WorkspaceEntity, DefaultDashboardCard>(DefaultDashboardDiffCallback()) {

    var presenter = presenter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultDashboardCard {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.default_dashboard_cell, parent, false)
        // initialize runs once per inflated view, while bindCell runs on every rebind.
        var customView = DefaultDashboardCard(view, presenter)
        customView.initialize()
        return customView

    }

    override fun onBindViewHolder(holder: DefaultDashboardCard, position: Int) {

        val currentItem = getItem(position)
        holder.bindCell(currentItem, Celltype.MyDashboards, position)

    }

}
