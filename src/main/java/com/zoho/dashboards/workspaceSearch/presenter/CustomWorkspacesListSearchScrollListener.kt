/*
 * Keeps the presenter's scroll state in step with a RecyclerView on the search screen. Dragging
 * hides the soft keyboard, marks the presenter as scrolling and closes any cell toggled open
 * through moreToggleDashboard. When scrolling settles, the state turns false only if the list is
 * back at its very top, and otherwise stays true.
 */
package com.zoho.dashboards.workspaceSearch.presenter

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.common.AppProperties

class CustomWorkspacesListSearchScrollListener(private val presenter: WorkspacesListSearchPresenter): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Stops any scroll in progress whenever the listViewEnabled value differs from the offline
        // preference.
        if (AppProperties.listViewEnabled.value != AppProperties.appConfig.preferences.offline) {
            recyclerView.stopScroll()
        }
        when(newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                ContextCompat.getSystemService(recyclerView.context, InputMethodManager::class.java)?.let {
                    it.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                }
                presenter.isInScrollState.postValue(true)
                presenter.moreToggleDashboard?.toggleCellOff()
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                // An offset of 0 means the list is scrolled fully to the top.
                if (scrollOffset == 0) {
                    presenter.isInScrollState.postValue(false)
                } else {
                    presenter.isInScrollState.postValue(true)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }
}
