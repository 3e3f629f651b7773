/*
 * Lists the current dashboard's tabs as rows and reports a row tap back to the presenter by
 * position. Both the row count and each row's name are read from presenter.dashboard at the time
 * they are asked for, not copied into the adapter. On each bind the row's colors are set from
 * AppProperties.isNightMode, so a theme change shows once rows are rebound.
 */
package com.zoho.dashboards.dashboardView.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter

class TabListAdapter(val presenter: DashboardPresenter) : RecyclerView.Adapter<TabListView>() {

    var isTapEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabListView {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.tab_selector_holder_view, parent, false)
        return TabListView(view, viewType)
    }

    override fun getItemCount(): Int {
        // If there is no dashboard or it has no tab details, this gives zero rows.
        return presenter.dashboard?.tabDetails?.size ?: 0
    }

    override fun onBindViewHolder(holder: TabListView, position: Int) {
        // getOrNull gives null for a position past the end of the list, so that row shows an empty
        // name instead of throwing.
        val tabDetail = presenter.dashboard?.tabDetails?.getOrNull(position)
        // Both branches set both the row and the label colors, so a recycled row never keeps the
        // other mode's colors.
        if (AppProperties.isNightMode) {
            holder.itemView.setBackgroundColor(Color.parseColor("#1B1B1B"))
            holder.itemView.findViewById<TextView>(R.id.tabName).setBackgroundColor(Color.parseColor("#303030"))
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#D8D8D8"))
            holder.itemView.findViewById<TextView>(R.id.tabName).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.itemView.findViewById<TextView>(R.id.tabName).text = tabDetail?.tabName ?: ""

        // The position captured at bind time is the index passed to showTabAtIndex.
        holder.itemView.setOnClickListener {
            presenter.showTabAtIndex(position)
        }
    }
}
