/*
 * Reacts to scroll-state changes of the workspace RecyclerView by updating the presenter. Every
 * state change first clears its moreToggleDashboard. Dragging hides the soft keyboard and marks
 * the list as scrolling. Becoming idle marks scrolling only when the list is away from its top.
 */
package com.zoho.dashboards.workspaceView.views

import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class CustomWorkspaceScrollListener(private val presenter : WorkspaceViewPresenter) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {


    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {


        presenter.moreToggleDashboard = null
        if(AppProperties.listViewEnabled.value != AppProperties.appConfig.preferences.offline) {
            recyclerView.stopScroll()
        }
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING->
            {
                val inputMethodManager = ContextCompat.getSystemService(recyclerView.context, InputMethodManager::class.java)
                inputMethodManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)

                // postValue lets the flag be set from any thread, and observers receive it on the
                // main thread.
                presenter.isInScrollState.postValue(true)
                presenter.moreToggleDashboard?.toggleCellOff()



            }

            RecyclerView.SCROLL_STATE_SETTLING->
            {

            }
            RecyclerView.SCROLL_STATE_IDLE->
            {
                // An offset of 0 means the list rests at its very top, so the flag is cleared; any
                // other idle position keeps it true.
                if(recyclerView.computeVerticalScrollOffset() == 0) {
                    presenter.isInScrollState.postValue(false)
                } else {
                    presenter.isInScrollState.postValue(true)
                }
            }


        }
    }
}
