package com.zoho.dashboards.workspaceView.views

import androidx.recyclerview.widget.RecyclerView

/**
 * Observer Class which Listens to changes in Adapter Data, used to move back to the top
 * of the RecyclerView when items get moved
 *
 * @property recyclerView RecyclerView element which Contains the Adapter
 */
class AdapterDataListener(val recyclerView: RecyclerView?) :
    RecyclerView.AdapterDataObserver() {
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // A null view or adapter yields 0, which falls to the jump branch; a list of 100 or more
        // items also jumps instead of animating.
        val test = recyclerView?.adapter?.itemCount ?: 0
        // Smooth scrolling only for short lists, longer ones jump directly
        if (test in 1..99) {
            recyclerView?.smoothScrollToPosition(0)
        } else {
            recyclerView?.scrollToPosition(0);
        }
    }

    /**
     * Only moves trigger a scroll; changes, inserts and removals leave the position alone.
     */
    override fun onChanged() {
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {

    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    }
}
