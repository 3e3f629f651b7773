/*
 * Feeds a three-page container whose pages show all, owned and shared workspace search results.
 * Each position gets the same tab layout in a WorkspacesListSearchHolder. On bind the holder is
 * reset, given its section adapter from init, and stored in its section holder field. The grid
 * column count comes from the display width, which is read once at construction. Each bind also
 * replaces the page's scroll listener and matches the refresh spinner to the presenter's request
 * state.
 */
package com.zoho.dashboards.workspaceSearch.views

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.home.views.WorkspacesListViewType
import com.zoho.dashboards.workspaceSearch.presenter.CustomWorkspacesListSearchScrollListener
import com.zoho.dashboards.workspaceSearch.presenter.WorkspacesListSearchPresenter

class WorkspacesListSearchScrollContainerAdapter(presenter: WorkspacesListSearchPresenter) : RecyclerView.Adapter<WorkspacesListSearchHolder>() {
    var presenter: WorkspacesListSearchPresenter
    /**
     * Full display width from system resources, not the parent view's width, and it is set only in
     * init.
     */
    private var parentWidth = 0
    private val minWidth = Utils.convertDPtoPX(287.0)
    private val itemPadding = Utils.convertDPtoPX(20.0).toInt()
    val allSectionAdapter: WorkspacesListSearchAdapter
    val ownedSectionAdapter: WorkspacesListSearchAdapter
    val sharedSectionAdapter: WorkspacesListSearchAdapter
    var allSectionViewHolder: WorkspacesListSearchHolder? = null
    var ownedSectionViewHolder: WorkspacesListSearchHolder? = null
    var sharedSectionViewHolder: WorkspacesListSearchHolder? = null

    init {
        this.presenter = presenter
        parentWidth = Resources.getSystem().displayMetrics.widthPixels
        allSectionAdapter = WorkspacesListSearchAdapter(this.presenter, WorkspacesListViewType.AllWorkspaces)
        ownedSectionAdapter = WorkspacesListSearchAdapter(this.presenter, WorkspacesListViewType.OwnedWorkspaces)
        sharedSectionAdapter = WorkspacesListSearchAdapter(this.presenter, WorkspacesListViewType.SharedWorkspaces)
    }

    /**
     * Returning the position gives each page its own view type, so a holder is not reused across
     * positions, even though every branch of onCreateViewHolder inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspacesListSearchHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                return WorkspacesListSearchHolder(view, presenter)
            }

            1 -> {
                val view = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                return WorkspacesListSearchHolder(view, presenter)
            }

            else -> {
                val view= inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                return WorkspacesListSearchHolder(view, presenter)            }
        }    }

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * The holder is reset before an adapter is attached, so an old no-results panel is cleared.
     * Positions outside 0..2 would get no adapter, but getItemCount allows only those three.
     */
    override fun onBindViewHolder(holder: WorkspacesListSearchHolder, position: Int) {
        holder.onBindViewHolder()
        when (position) {
            0 -> {
                allSectionViewHolder = holder
                holder.listRecyclerView?.adapter = allSectionAdapter
            }

            1 -> {
                ownedSectionViewHolder = holder
                holder.listRecyclerView?.adapter = ownedSectionAdapter
            }

            2 -> {
                sharedSectionViewHolder = holder
                holder.listRecyclerView?.adapter = sharedSectionAdapter
            }
        }
        // Count how many columns of minWidth (plus padding between them) fit into the screen width
        var noOfColumns = 1
        // If the width is 0, one column is used; a positive width smaller than minWidth also gives 1
        // column.
        if (parentWidth > 0) {
            noOfColumns = 0
            var totalSpace = minWidth
            // Example: with minWidth 861, itemPadding 60 and parentWidth 2000, totalSpace goes 861
            // (count 1), then 1782 (count 2), then 2703, giving 2 columns. With parentWidth 1080
            // it stops at 1782 with 1 column.
            while (totalSpace < parentWidth) {
                noOfColumns++
                totalSpace += minWidth + itemPadding
            }
            // The loop never runs when minWidth is at least parentWidth, which leaves 0, and
            // GridLayoutManager rejects a span count below 1.
            noOfColumns = noOfColumns.coerceAtLeast(1)
        }
        holder.listRecyclerView?.setPadding(
            Utils.convertDPtoPX(5.0).toInt(),
            0,
            Utils.convertDPtoPX(5.0).toInt(),
            0
        )
        holder.listRecyclerView?.layoutManager = GridLayoutManager(holder.itemView.context, noOfColumns)
        holder.listRecyclerView?.setHasFixedSize(true)
        holder.listRecyclerView?.isNestedScrollingEnabled = false
        // Clearing first keeps a rebound holder from gaining one more scroll listener per bind.
        holder.listRecyclerView?.clearOnScrollListeners()
        val customScrollListener = CustomWorkspacesListSearchScrollListener( presenter)
        holder.listRecyclerView?.addOnScrollListener(customScrollListener)
        holder.listSwipeContainer?.setOnRefreshListener(null)
        // Swiping stays disabled by holder.onBindViewHolder, so only the spinner follows the
        // presenter, and a null value counts as not in progress.
        holder.listSwipeContainer?.isRefreshing = presenter.workspaceListRequestInProgress.value == true
    }

}
