/*
 * A RecyclerView view holder that wraps a view and adds nothing.
 */
package com.zoho.dashboards.settingView.defaultview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefaultCustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
