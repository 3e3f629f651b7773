/*
 * Hosts a single page (getItemCount is 1) whose inner RecyclerView shows either
 * allListFavouritesAdapter, when presenter.searchEnabled is true, or myDashboardsAdapter
 * otherwise. Each bind swaps the inner adapter's data observer and always ends by giving the inner
 * list a grid layout whose column count comes from the display width. The bound holder is kept in
 * allSectionCustomViewHolder or myDashboardsCustomViewHolder so the two validate methods can later
 * switch between the list and the error container. Pull-to-refresh and the error view's refresh
 * button both call presenter.loadWorkspace.
 */
package com.zoho.dashboards.workspaceView.views

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.dashboards.R
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.home.views.WorkspacesListHolder
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class WorkspaceViewScrollContainerAdapter (val presenter: WorkspaceViewPresenter): RecyclerView.Adapter<WorkspacesListHolder>() {

    /**
     * Width of the whole display in pixels, taken from system resources rather than from the
     * parent view, and read once when the adapter is created.
     */
    private val parentWidth = Resources.getSystem().displayMetrics.widthPixels
    private val minWidth = Utils.convertDPtoPX(287.0)
    private val itemPadding = Utils.convertDPtoPX(20.0).toInt()
    var allListFavouritesAdapter: WorkspaceViewListAdapter = WorkspaceViewListAdapter(presenter)
    var allListAdapterDataListener: AdapterDataListener? = null
    var allSectionCustomViewHolder: WorkspacesListHolder? = null

    var myDashboardsAdapter = WorkspaceDashboardListAdapter(presenter, Celltype.MyDashboards)
    var myDashboardsAdapterDataListener: AdapterDataListener? = null
    var myDashboardsCustomViewHolder: WorkspacesListHolder? = null

    var reportsAdapterDataListener: AdapterDataListener? = null


    /**
     * All three branches inflate the same layout into the same holder type, and getItemViewType is
     * not overridden, so viewType arrives as its default of 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspacesListHolder {
        val inflater = LayoutInflater.from(parent.context)
        val customView: View
        val customViewHolder: WorkspacesListHolder
        when (viewType) {
            0 -> {
                customView = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
               customViewHolder = WorkspacesListHolder(view = customView)
            }
            1 -> {
                customView = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                customViewHolder = WorkspacesListHolder(view = customView)
            }
            else -> {
                customView = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                customViewHolder = WorkspacesListHolder(view = customView)
            }
        }
        return customViewHolder
    }

    override fun getItemCount(): Int  = 1

    override fun onBindViewHolder(holder: WorkspacesListHolder, position: Int) {
        val pos = position
        holder.onBindViewHolder()
        // Pull-to-refresh is enabled only when search is off; the search branch below disables it
        // again.
        holder.listSwipeContainer?.isEnabled = presenter.searchEnabled == false

        if (presenter.searchEnabled == true) {
            if( pos == 0) {
                allSectionCustomViewHolder = holder
                holder.listSwipeContainer?.isEnabled = false

                holder.listRecyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(holder.itemView.context)
                holder.listRecyclerView?.adapter = allListFavouritesAdapter
                holder.listRecyclerView?.setHasFixedSize(true)
                holder.listRecyclerView?.isNestedScrollingEnabled = false

                // The previous observer is unregistered before a new one is made for this holder's
                // list, so each rebind leaves only one listener attached to the shared adapter.
                allListAdapterDataListener?.let { allListFavouritesAdapter.unregisterAdapterDataObserver(it) }
                allListAdapterDataListener = AdapterDataListener(holder?.listRecyclerView)
                allListAdapterDataListener?.let { allListFavouritesAdapter.registerAdapterDataObserver(it) }
            }
        } else {
            // Clearing this reference outside search mode makes validateFavouritesErrorView do
            // nothing until a search-mode bind sets it again.
            allSectionCustomViewHolder = null
            if (pos == 0) {
                myDashboardsCustomViewHolder = holder
                holder.listRecyclerView?.adapter = myDashboardsAdapter
                myDashboardsAdapterDataListener?.let { myDashboardsAdapter.unregisterAdapterDataObserver(it) }
                myDashboardsAdapterDataListener = AdapterDataListener(holder?.listRecyclerView)
                myDashboardsAdapterDataListener?.let { myDashboardsAdapter.registerAdapterDataObserver(it) }

                // Passes true only when the dashboards list is non-null and non-empty, which makes
                // the validate call just reset the views to show the list; a null or empty list
                // passes false and runs the error checks.
                validateMyDashboardsErrorView( presenter.dashboards.value?.size?.let {it != 0 && presenter.dashboards.value != null} ?: false)
            }
        }

        //It is used to identify the col count to view
        var colCount = 1
        // A column is counted while the total width of that many columns plus the gaps between
        // them stays below the display width. For example, with minWidth 574, itemPadding 40 and
        // width 1600, temp goes 574 (1 column), then 1188 (2 columns), then 1802, which stops the
        // loop at 2 columns.
        if (parentWidth > 0) {
            colCount = 0
            var temp = minWidth
            while (temp < parentWidth) {
                colCount++
                temp += (minWidth + itemPadding)
            }
        }

        holder.listRecyclerView?.setPadding(Utils.convertDPtoPX(5.0).toInt(), 0, Utils.convertDPtoPX(5.0).toInt(), 0)
        // maxOf keeps the span at least 1 when even one minWidth column does not fit. This grid
        // replaces any layout manager set earlier in this bind.
        val layoutManager = GridLayoutManager(holder.itemView.context, maxOf(colCount, 1))
        holder.listRecyclerView?.layoutManager = layoutManager
        holder.listRecyclerView?.setHasFixedSize(true)
        holder.listRecyclerView?.isNestedScrollingEnabled = false

        // Removing the old scroll listeners first stops them from piling up each time the holder
        // is rebound.
        holder?.listRecyclerView?.clearOnScrollListeners()
        val scrollListener = CustomWorkspaceScrollListener(presenter)
        holder?.listRecyclerView?.addOnScrollListener(scrollListener)

        holder?.listSwipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadWorkspace()
            }
        })

        // The spinner reflects whether a workspace request is running at the moment of binding.
        holder.listSwipeContainer?.isRefreshing = presenter.workspaceRequestInProgress.value == true
    }

    /**
     * Affects only the holder bound in search mode. It resets to showing the list, and when
     * listEmpty is true it shows the no-results image and message instead.
     */
    fun validateFavouritesErrorView(listEmpty: Boolean) {
        allSectionCustomViewHolder?.errorContainer?.visibility = View.INVISIBLE
        allSectionCustomViewHolder?.listRecyclerView?.visibility = View.VISIBLE
        allSectionCustomViewHolder?.errorMessage?.text = ""
        if(listEmpty) {
            allSectionCustomViewHolder?.errorText?.textSize = 21f
            allSectionCustomViewHolder?.errorContainer?.visibility = View.VISIBLE
            allSectionCustomViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
            allSectionCustomViewHolder?.errorImage?.setImageResource(R.drawable.search_no_results)
            allSectionCustomViewHolder?.errorText?.text = allSectionCustomViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noResults_message)
        }
    }

    /**
     * When remove is true it only resets to the list. Otherwise the first matching case wins: a
     * search with no results, then a workspace error other than None or DashboardDeleted, then an
     * empty dashboards list. If none match, the list stays visible.
     */
    fun validateMyDashboardsErrorView(remove: Boolean){
        myDashboardsCustomViewHolder?.errorContainer?.visibility = View.INVISIBLE
        myDashboardsCustomViewHolder?.listRecyclerView?.visibility = View.VISIBLE
        myDashboardsCustomViewHolder?.errorMessage?.text = ""
        if( remove ) {
            return
        }
        if( presenter.searchInfo.value?.first == true ){
            myDashboardsCustomViewHolder?.errorText?.textSize = 21f
            myDashboardsCustomViewHolder?.errorContainer?.visibility = View.VISIBLE
            myDashboardsCustomViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
            myDashboardsCustomViewHolder?.errorImage?.setImageResource(R.drawable.search_no_results)
            myDashboardsCustomViewHolder?.errorText?.text = myDashboardsCustomViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noResults_message)
        } else if ( presenter.workspaceErrorType != ErrorType.None && presenter.workspaceErrorType != ErrorType.DashboardDeleted) {
            val errorText = DashboardUtils.getErrorMessage(presenter.workspaceErrorType)
            // If no message exists for the error type, nothing is shown and the list stays
            // visible.
            errorText?.let {
                myDashboardsCustomViewHolder?.errorText?.textSize = 24f
                myDashboardsCustomViewHolder?.errorContainer?.visibility = View.VISIBLE
                myDashboardsCustomViewHolder?.listRecyclerView?.visibility = View.INVISIBLE

                // Network-related errors get a different image and a secondary message, fetched by
                // passing true as the second argument.
                if( presenter.workspaceErrorType == ErrorType.NoNetworkConnection || presenter.workspaceErrorType == ErrorType.HostNotFound) {
                    myDashboardsCustomViewHolder?.errorImage?.setImageResource(R.drawable.no_internet_connection)
                    myDashboardsCustomViewHolder?.errorMessage?.text = DashboardUtils.getErrorMessage(presenter.workspaceErrorType, true)
                } else {
                    myDashboardsCustomViewHolder?.errorImage?.setImageResource(R.drawable.something_went_wrong)
                }

                myDashboardsCustomViewHolder?.errorText?.text = errorText
                myDashboardsCustomViewHolder?.refreshButton?.visibility = View.VISIBLE
            }
        } else if (presenter.dashboards.value?.size?.let {it == 0} == true) {
            myDashboardsCustomViewHolder?.errorText?.textSize = 24f
            myDashboardsCustomViewHolder?.errorContainer?.visibility = View.VISIBLE
            myDashboardsCustomViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
            myDashboardsCustomViewHolder?.errorImage?.setImageResource(R.drawable.no_dashboards)
            myDashboardsCustomViewHolder?.errorText?.text = myDashboardsCustomViewHolder?.itemView?.context?.getString(R.string.dashboardListView_noDashboards_message)
            myDashboardsCustomViewHolder?.refreshButton?.visibility = View.VISIBLE
        }

        // The button background and click handler are reapplied on every call, whichever branch
        // ran, including when no error is shown.
        val refreshBtnBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
        myDashboardsCustomViewHolder?.refreshButton?.background = refreshBtnBg
        myDashboardsCustomViewHolder?.refreshButton?.setOnClickListener {
            // The error container is hidden right away, before the reload starts, so the stale
            // error does not stay on screen while the reload runs.
            myDashboardsCustomViewHolder?.errorContainer?.visibility = View.INVISIBLE
            presenter.loadWorkspace()
        }
    }
}
