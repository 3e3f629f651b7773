/*
 * Holds one page of the workspace search results: a swipe-refresh container, a results list and an
 * error panel, all found in the item view. onBindViewHolder must run first. It fills the view
 * fields and resets the page so the list shows, the error panel is hidden and swipe is disabled.
 * Until then every field is null, and the safe calls in validateErrorView do nothing.
 * validateErrorView then switches between the list and a no-results panel.
 */
package com.zoho.dashboards.workspaceSearch.views

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.dashboards.R
import com.zoho.dashboards.workspaceSearch.presenter.WorkspacesListSearchPresenter

class WorkspacesListSearchHolder(view: View, var presenter: WorkspacesListSearchPresenter) :
    RecyclerView.ViewHolder(view) {
    var listSwipeContainer: SwipeRefreshLayout? = null
    var listRecyclerView: RecyclerView? = null
    private var errorText: TextView? = null
    private var errorMessage: TextView? = null
    var refreshButton: Button? = null
    var errorContainer: ConstraintLayout? = null
    var errorImage: ImageView? = null

    /**
     * Runs on every bind and overwrites any error state left from an earlier use of this holder.
     */
    fun onBindViewHolder() {
        listSwipeContainer = itemView.findViewById(R.id.workspaceTabContentSwipeRefreshLayout)
        listRecyclerView = itemView.findViewById(R.id.workspaceTabContentRecyclerView)
        errorContainer = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorContainer)
        errorImage = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorImage)
        errorText = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorTitle)
        errorMessage = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorMessage)
        refreshButton = itemView.findViewById(com.zoho.aplusdashboards.R.id.refreshButton)
        listSwipeContainer?.isEnabled = false
        errorContainer?.visibility = View.INVISIBLE
        listRecyclerView?.visibility = View.VISIBLE
        refreshButton?.visibility = View.INVISIBLE
        errorMessage?.text = ""
    }
    /**
     * Always resets to the list state first, so passing false clears an earlier no-results panel.
     * With true the list is made invisible rather than gone, so it keeps its layout space.
     */
    fun validateErrorView(show: Boolean) {
        errorContainer?.visibility = View.INVISIBLE
        listRecyclerView?.visibility = View.VISIBLE
        refreshButton?.visibility = View.INVISIBLE
        errorMessage?.text = ""
        if (show) {
            itemView.findViewById<TextView>(R.id.errorTitle).textSize = 21F
            errorContainer?.visibility = View.VISIBLE
            listRecyclerView?.visibility = View.INVISIBLE
            errorImage?.setImageResource(R.drawable.search_no_results)
            errorText?.text = itemView.context.getString(R.string.workspaceListView_noResults_message)
        }
    }
}
