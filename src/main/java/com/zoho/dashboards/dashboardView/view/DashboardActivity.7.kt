package com.zoho.dashboards.dashboardView.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.BaseActivity

class DashboardActivity: BaseActivity(), DashboardViewResizeProtocol {

    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var dashboardViewAdapter: DashboardViewAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var layoutEditView : ConstraintLayout


    /**
     * Resets the flag to false before acting so each true value is handled once.
     */
    private fun onRemoveFilterChanged(view: DashboardActivity, it: Boolean) {
                if (it){
                    view.getPresenter().removeFilterView.postValue(false)
                    view.getPresenter().setFilterViewShown(true)
                    view.filterTapped(null)
                }
    }

    private fun onRemoveTabbedListChanged(view: DashboardActivity, it: Boolean) {
        if (it){
            view.getPresenter().removeTabbedListView.postValue(false)
            view.removeMoreView()
        }
    }

    /**
     * Converts the edit view's pixel size into grid units by dividing by the adapter's unit size;
     * e.g. a 600 px wide edit view with unitWidth 200 stores a width of 3.0 on the report.
     */
    override fun updateDashboardLayoutProperties(isWidthUpdate : Boolean, isHeightUpdate : Boolean) {
        layoutEditView.apply {
            val width = (layoutParams.width / (dashboardViewAdapter.unitWidth.toDouble()))
            val height = (layoutParams.height / (dashboardViewAdapter.unitHeight.toDouble()))
            val layoutEditPosition = getPresenter().layoutEditModeForIndex

            // null when there is no report at the edited position; nothing is updated then
            val layoutEdit = layoutEditPosition?.let { position ->
                getPresenter().dashboard?.reports?.getOrNull(position)?.run {
                    val oldWidth = this.width
                    val oldHeight = this.height

                    if (isWidthUpdate) this.width = width
                    if (isHeightUpdate) this.height = height

                    // True only when the stored size actually moved, so an unchanged drag skips
                    // the item refresh.
                    oldWidth != this.width || oldHeight != this.height
                }
            }

            if (layoutEdit == true) {
                layoutEditPosition?.let { index ->
                    dashboardViewAdapter.notifyItemChanged(index)
                    // Waits 500 ms so the changed item has been laid out again before the edit
                    // view is realigned to it; realigning at once would read the old bounds.
                    recyclerView.postDelayed({
                        runOnUiThread {
                            updateDashboardViewProperties()
                        }
                    },500)
                }
            }else if (layoutEdit == false) {
                updateDashboardViewProperties()
            }
        }
    }

    override fun updateDashboardViewProperties() {
        getPresenter().let { presenter ->
            swipeContainer.isEnabled = !(presenter.layoutEditMode.value == true)

            if (presenter.layoutEditMode.value == true){
                getItemTouchHelper().attachToRecyclerView(recyclerView)
            }else {
                getItemTouchHelper().attachToRecyclerView(null)
            }
            recyclerView.children.forEach {
                val viewHolder = recyclerView.getChildViewHolder(it) as? DashboardHolderView ?: return@forEach
                run {

                    if (presenter.layoutEditMode.value == true){
                        if (viewHolder.adapterPosition == presenter.layoutEditModeForIndex ){
                            val editViewParams = layoutEditView.layoutParams as? ConstraintLayout.LayoutParams

                            // An item partly above the top of the list is scrolled fully into view
                            // first, since a negative y would give the edit view a negative top
                            // margin.
                            if (viewHolder.itemView.getY() < 0) {
                                recyclerView.scrollBy(0, viewHolder.itemView.getY().toInt())
                            }

                            editViewParams?.let {
                                it.marginStart = viewHolder.itemView.x.toInt()
                                it.topMargin = viewHolder.itemView.y.toInt()
                                it.width = viewHolder.itemView.width
                                it.height = viewHolder.itemView.height
                            }

                            layoutEditView.layoutParams = editViewParams
                            updateEditViewProperties(editViewParams)
                        }
                    }

                    // Report buttons and chart touches are turned off during layout editing so
                    // taps reach the edit view instead.
                    viewHolder.reportOpenButton?.visibility =  if (!AppDelegate.isLandscape()
                        && presenter.layoutEditMode.value != true && !viewHolder.isNoData()) View.VISIBLE else View.INVISIBLE
                    viewHolder.chartView?.setTouchEnabled(presenter.layoutEditMode.value != true && presenter.isInterActiveModeEnabled(presenter.expandedIndex))
                }
            }
        }
    }

}

interface DashboardViewResizeProtocol {
    fun updateDashboardViewProperties()
    fun updateDashboardLayoutProperties(isWidthUpdate : Boolean, isHeightUpdate : Boolean)
}
