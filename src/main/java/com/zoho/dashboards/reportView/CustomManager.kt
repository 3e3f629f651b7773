/*
 * A vertical LinearLayoutManager whose scrolling can be switched off through scrollable, and whose
 * smoothScrollToPosition snaps the target item to the top of the list.
 */
package com.zoho.dashboards.reportView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomManager(context: Context) : LinearLayoutManager(context) {
    /**
     * When false, both scroll directions are refused, whatever the orientation allows.
     */
    var scrollable: Boolean = true

    override fun canScrollHorizontally(): Boolean {
        return scrollable && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollable && super.canScrollVertically()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = TopSnappedSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * SNAP_TO_START places the target's top edge at the list's top edge.
     */
    class TopSnappedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
