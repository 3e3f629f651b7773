/*
 * Drives drag-to-reorder of dashboard reports in the recycler view while layout edit mode is on.
 * Each move shifts the item in the DashboardViewAdapter and animates it. Starting a drag turns on
 * reorder mode, clears the edited index and highlights the dragged holder; ending it clears the
 * highlight, turns reorder mode off and, 300 ms later, reopens edit mode for the dropped report.
 * prevViewHolder carries the dragged holder between these two calls.
 */
package com.zoho.dashboards.dashboardView.view

import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DrawableUtils

/**
 * Swipe directions are passed as 0, so no swipe is accepted and onSwiped stays empty.
 */
class SimpleItemTouchCallback(val activity : DashboardActivity ,  dragDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, 0)  {

    var prevViewHolder : RecyclerView.ViewHolder? = null
    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Assumes the adapter is a DashboardViewAdapter; moving the data before notifying keeps
        // its items in step with the animation, so a move from 2 to 0 puts item 2 first.
        val adapter = recyclerView.adapter as DashboardViewAdapter
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        adapter.moveItem(from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.presenter.layoutReOrderMode = true

            activity.presenter.layoutEditModeForIndex = null
            activity.updateEditViewProperties(null)
            val holderPre = prevViewHolder as? DashboardHolderView
            holderPre?.rootView?.background = null;
            val holder = viewHolder as? DashboardHolderView
            holder?.rootView?.background = DrawableUtils.getDrawable(1.0, AppProperties.appHighLightColor, null,5.0)
            prevViewHolder = viewHolder

        } else {
            activity.presenter.layoutReOrderMode = false

            // When the drag ends ItemTouchHelper passes a null holder, so the holder saved at drag
            // start is the one cleared.
            val holderPre = prevViewHolder ?: viewHolder
            val holder = holderPre as? DashboardHolderView
            holder?.rootView?.background = null;
            // Re-enter edit mode for the dropped report once the drop settles
            activity.recyclerView.postDelayed({
                activity.runOnUiThread {
                    val droppedHolder = (prevViewHolder ?: viewHolder) as? DashboardHolderView
                    activity.presenter.layoutEditModeForIndex = droppedHolder?.report?.index
                    activity.updateDashboardViewProperties()
            }}, 300)

        }

    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        Log.i("Reorder Moved", "from : $fromPos, to : $toPos")

    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return activity.presenter.layoutEditMode.value == true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return activity.presenter.layoutEditMode.value == true
    }
}
