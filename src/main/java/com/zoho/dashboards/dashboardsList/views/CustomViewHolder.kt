/*
 * Bare RecyclerView holder that only keeps the given item view.
 */
package com.zoho.dashboards.dashboardsList.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)
