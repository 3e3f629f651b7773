/*
 * RecyclerView view holder for a dashboard quick-filter item, keeping its view type.
 */
package com.zoho.dashboards.dashboardView.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DashboardQuickFilterHolderView(val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {

}
