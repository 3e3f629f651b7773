/*
 * Reacts to scroll-state changes of the dashboard list by clearing the presenter's card menu
 * reference, possibly halting the scroll, and posting to the presenter's isInScrollState whether
 * the list counts as scrolled: true while dragging or when idle away from the top.
 */
package com.zoho.dashboards.dashboardsList.presenter

import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.common.AppProperties

class CustomDashboardListScrollListener(private val presenter: DashboardListPresenter): RecyclerView.OnScrollListener() {
    /**
     * Per-pixel movement is ignored; only state changes matter here.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        presenter.moreToggleDashboard = null
        // Stops the scroll whenever listViewEnabled differs from the offline preference.
        if (AppProperties.listViewEnabled.value != AppProperties.appConfig.preferences.offline)
            recyclerView.stopScroll()
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // An offset of 0 means the list rests at its top, so false is posted; any other
                // offset posts true.
                if (recyclerView.computeVerticalScrollOffset() == 0)
                    presenter.isInScrollState.postValue(false)
                else presenter.isInScrollState.postValue(true)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Hide the keyboard and close any open card menu when the user starts dragging
                (ContextCompat.getSystemService(recyclerView.context, InputMethodManager::class.java))?.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                presenter.moreToggleDashboard?.toggleCellOff()
                presenter.isInScrollState.postValue(true)
            }
        }
    }
}
