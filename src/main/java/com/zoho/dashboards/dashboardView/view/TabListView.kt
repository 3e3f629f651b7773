/*
 * Bare view holder that keeps the inflated tab row and its view type.
 */
package com.zoho.dashboards.dashboardView.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TabListView(
    val view: View,
    val viewType: Int
) : RecyclerView.ViewHolder(view) {
}
