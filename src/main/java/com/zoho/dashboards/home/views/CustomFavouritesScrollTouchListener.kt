/*
 * Keeps horizontal drags on this list from being taken by its parent. While the content is wider
 * than the view and the move since ACTION_DOWN is not mostly vertical, the parent is told not to
 * intercept.
 */
package com.zoho.dashboards.home.views

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class CustomFavouritesScrollTouchListener(private var recyclerView: RecyclerView?) :
    RecyclerView.OnItemTouchListener {
    var startX = 0F
    var startY = 0F
    private var flag = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                flag = false
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, a down at (10, 10) and a move to (40, 20) give 30 across against 10
                // down, so the flag stays false and the list keeps the gesture.
                flag = Math.abs(e.x - startX) < Math.abs(e.y - startY)
            }
        }
        if (isRecyclerScrollable() && !flag) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
        } else {
            rv.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false never consumes the event, so the list still scrolls it normally.
        return false
    }

    /**
     * returns true if recycler is scrollable
     */
    private fun isRecyclerScrollable(): Boolean {
        // A null view gives 0 for both values, so it reads as not scrollable.
        val horizontalRange = recyclerView?.computeHorizontalScrollRange() ?: 0
        val horizontalWidth = recyclerView?.width ?: 0
        return if (horizontalRange > horizontalWidth) {
            true
        } else {
            horizontalRange > horizontalWidth
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // do nothing
    }
}
