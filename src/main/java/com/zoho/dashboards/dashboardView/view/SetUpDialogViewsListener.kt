/*
 * Debounces search input for a selection filter dialog. Each text change or submit cancels the
 * handler's pending Timer, starts a new one and, 450 ms later on that timer's thread, resets the
 * filter's searchNext and asks FilterUtils to fetch matching values. When the fetch calls back,
 * the query is stored on the presenter and message 1 is posted to the given Handler. Submitting
 * also hides the soft keyboard straight away.
 */
package com.zoho.dashboards.dashboardView.view

import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.core.content.ContextCompat
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.FilterUtils
import java.util.Timer
import java.util.TimerTask

class SetUpDialogViewsListener(private val handler: SelectionDialogHandler,
                               private val mHandler: Handler
) : SearchView.OnQueryTextListener {
    /**
     * Each listener gets its own FilterUtils instance, used only for search fetches.
     */
    val filterUtils = FilterUtils()
    override fun onQueryTextChange(newText: String?): Boolean {
        // debounce: only the last query typed within 450 ms is searched
        handler.searchDebouncer.cancel()
        // A cancelled java.util.Timer cannot schedule again, so a fresh one must replace it before
        // each schedule.
        handler.searchDebouncer = Timer()
        handler.searchDebouncer.schedule(object :
            TimerTask() {
            override fun run() {
                // Resetting searchNext to 0 makes each new query start fresh instead of continuing
                // an earlier query's position. A null text is searched as an empty string.
                handler.filter.searchNext = 0
                filterUtils.retrieveFilterDataForSearch(
                    newText ?: "",
                    handler.filter,
                    returnBlock = {
                        handler.filterPresenterProtocol?.searchQuery = newText ?: ""
                        mHandler.obtainMessage(1)
                            .sendToTarget()
                    })
            }
        }, 450L)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {

        // A submit waits the same 450 ms as typing and replaces any query still pending from
        // typing.
        handler.searchDebouncer.cancel()
        handler.searchDebouncer = Timer()
        handler.searchDebouncer.schedule(object :
            TimerTask() {
            override fun run() {
                handler.filter.searchNext = 0
                filterUtils.retrieveFilterDataForSearch(
                    query ?: "",
                    handler.filter,
                    returnBlock = {
                        handler.filterPresenterProtocol?.searchQuery = query ?: ""
                        mHandler.obtainMessage(1)
                            .sendToTarget()
                    })
            }
        }, 450L)
        // The keyboard is hidden right away, not after the delay, and only when the current
        // activity is a BaseActivity with a view.
        val view = (AppDelegate.instance?.currentActivity as? BaseActivity)?.getView()
        if (view != null) {
            val imm =
                ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )
            imm?.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
        // Returning true marks the submit as handled by this listener.
        return true
    }
}
