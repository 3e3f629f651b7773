/*
 * Reacts to scroll state changes of the workspaces list. Dragging hides the soft keyboard, closes
 * the presenter's open more-options card and marks the presenter as scrolling. Settling clears
 * that mark only when the list rests at its top.
 */
package com.zoho.dashboards.home.presenter

import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.home.views.WorkspaceListCardHolder

class CustomWorkspacesListScrollListener(private val presenter: WorkspacesListPresenter): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Whenever the list view flag differs from the offline preference, any ongoing scroll is
        // stopped, and the state handling below still runs.
        if (AppProperties.listViewEnabled.value != AppProperties.appConfig.preferences.offline) {
            recyclerView.stopScroll()
        }

        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val inputManager = ContextCompat.getSystemService(
                    recyclerView.context,
                    InputMethodManager::class.java
                )
                inputManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                val moreToggleDashboard: WorkspaceListCardHolder? = presenter.moreToggleDashboard
                moreToggleDashboard?.toggleCellOff()
                presenter.isInScrollState.postValue(true)
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // An offset of 0 means the list is back at its very top, so only then is the
                // scrolling flag cleared.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    presenter.isInScrollState.postValue(false)
                } else {
                    presenter.isInScrollState.postValue(true)
                }
            }
        }
    }
}
