/*
 * Watches an adapter's changes. It records the lowest position where items were inserted and
 * answers any move by making the view's adapter redraw everything, while other changes are
 * ignored.
 */
package com.zoho.dashboards.home.views

import androidx.recyclerview.widget.RecyclerView

class CustomAdapterDataListener(val view: RecyclerView?): RecyclerView.AdapterDataObserver() {
    var firstInsert: Int = -1

    override fun onChanged() {
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // -1 means no insert has been seen yet. Inserts at 5 then 2 leave 2, and a later insert at
        // 7 keeps 2.
        if (firstInsert == -1 || firstInsert > positionStart) {
            firstInsert = positionStart
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        if (view != null) {
            val adapter = view.adapter
            adapter?.notifyDataSetChanged()
        }
    }
}
