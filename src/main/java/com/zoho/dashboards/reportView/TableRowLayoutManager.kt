/*
 * Lays out table rows horizontally, left to right, and allows scrolling only when scrollable is
 * true and the base manager permits it.
 */
package com.zoho.dashboards.reportView

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class TableRowLayoutManager(context: Context, val scrollable: Boolean) :
    LinearLayoutManager(context,HORIZONTAL,false) {
    override fun canScrollHorizontally(): Boolean {
        return scrollable && super.canScrollHorizontally()
    }
    override fun canScrollVertically(): Boolean {
        return scrollable && super.canScrollVertically()
    }
}
