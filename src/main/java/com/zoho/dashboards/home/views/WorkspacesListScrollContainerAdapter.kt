/*
 * Drives a home screen made of three fixed, scrollable sections: favourites, workspaces and
 * dashboards. Each section is one outer row that holds its own inner RecyclerView, backed by a
 * section adapter created once and reused on every bind. The update methods sort the backing lists
 * in place and hand the list for the presenter's current mode to that section's adapter. The
 * validate methods then decide whether the section shows its list, an error panel, or an
 * empty-state panel. Outer holders are kept in fields so that later updates can reach each
 * section's views.
 */
package com.zoho.dashboards.home.views

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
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
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.home.presenter.CustomWorkspacesListScrollListener
import com.zoho.dashboards.home.presenter.ListType
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter

/**
 * Outer adapter with exactly three rows; the presenter supplies the list modes, the sort flags and
 * the request state, and receives every user action taken in a section.
 */
class WorkspacesListScrollContainerAdapter(var presenter: WorkspacesListPresenter) : RecyclerView.Adapter<WorkspacesListHolder>() {

    /**
     * Uses the full display width in pixels, not the width of the parent view; it sets how many
     * grid columns each inner list gets.
     */
    private var parentWidth:Int = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Minimum width of one grid column, converted from dp to pixels once when the adapter is
     * built.
     */
    private val minWidth = Utils.convertDPtoPX(287.0)
    /**
     * Horizontal gap added between columns when the span count is worked out; it is truncated to a
     * whole pixel.
     */
    private val itemPadding = Utils.convertDPtoPX( 20.0).toInt()

    /**
     * The same inner adapter instance serves the favourites row on every rebind, so data submitted
     * before the row is bound is not lost.
     */
    val favouritesSectionAdapter = WorkspacesListAdapter(this.presenter, WorkspacesListViewType.FavouritesWorkspaces)
    /**
     * Stays nullable on purpose: getCurrentFavouriteList treats null differently from an empty
     * list.
     */
    var favDashboards: MutableList<ListDataModal>? = null
    var favWorkspaces: MutableList<ListDataModal> = mutableListOf()
    val workspacesSectionAdapter = WorkspacesListAdapter(this.presenter, WorkspacesListViewType.OwnedWorkspaces)
    /**
     * The all, owned and shared workspace lists are kept and sorted separately; the current mode
     * picks which one is shown.
     */
    var allWorkspaces: MutableList<ListDataModal> = mutableListOf()
    var myWorkspaces: MutableList<ListDataModal> = mutableListOf()
    var sharedWorkspaces: MutableList<ListDataModal> = mutableListOf()
    /**
     * This section uses a different adapter type and is built with Celltype.Shared.
     */
    val dashboardsSectionAdapter = WorkspaceDashboardListFavouritesAdapter(this.presenter, Celltype.Shared)
    var allDashboards: MutableList<DashboardModal> = mutableListOf()
    var myDashboards: MutableList<DashboardModal> = mutableListOf()
    var sharedDashboards: MutableList<DashboardModal> = mutableListOf()

    /**
     * Each field is set when its row is bound and stays null until then, so update and validate
     * calls made earlier change no views.
     */
    var favouritesSectionViewHolder: WorkspacesListHolder? = null
    var workspaceSectionViewHolder: WorkspacesListHolder? = null
    var dashboardsSectionViewHolder: WorkspacesListHolder? = null
    /**
     * Keeps the data observer most recently registered on each section adapter, so it can be
     * unregistered before a new holder's observer is attached.
     */
    var favouritesListAdapterDataListener: CustomAdapterDataListener? = null
    var workspacesAdapterDataListener: CustomAdapterDataListener? = null
    var dashboardsAdapterDataListener: CustomAdapterDataListener? = null

    /**
     * A null mode, or any mode other than Owned or Shared, falls back to the all-workspaces list.
     */
    private fun getCurrentWorkspaceList(): List<ListDataModal> {
        return when(this.presenter.currentWorkspaceListMode.value) {
            ListType.Owned -> { this.myWorkspaces }
            ListType.Shared -> { this.sharedWorkspaces }
            else -> { this.allWorkspaces }
        }
    }

    /**
     * Uses the same mapping as for workspaces, but reads the dashboard list mode.
     */
    private fun getCurrentDashboardList(): List<DashboardModal> {
        return when(this.presenter.currentDashboardListMode.value) {
            ListType.Owned -> { this.myDashboards }
            ListType.Shared -> { this.sharedDashboards }
            else -> { this.allDashboards }
        }
    }

    /**
     * In favourites, Owned maps to the favourite dashboards and every other mode maps to favourite
     * workspaces; the favourites row has no Shared choice.
     */
    private fun getCurrentFavouriteList(): List<ListDataModal> {
        return if(this.presenter.currentFavouritesListMode.value == ListType.Owned) {
            // If favDashboards has not been set yet, this returns two default ListDataModal items,
            // so the list is not empty and no empty-state panel appears for it.
            this.favDashboards ?: listOf(ListDataModal(), ListDataModal())
        } else { this.favWorkspaces }
    }

    /**
     * Sorts both favourite lists in place with one of four comparators, chosen by the presenter's
     * name-or-last-accessed flag and its ascending flag. It then submits the list for the current
     * mode, updates the selector menu, and re-checks the error view. Both lists are sorted
     * whatever the mode, so switching modes later needs no new sort.
     */
    fun updateFavouriteSection(){
        if(this.presenter.favouritesIsNameSearch){
            if(presenter.favouritesIsAscending){
                // Lists with fewer than two items are skipped because they have no order to
                // change.
                if(this.favWorkspaces.size > 1) this.favWorkspaces.sortWith(FavouriteSortByName1())
                if(this.favDashboards != null && this.favDashboards!!.size > 1) this.favDashboards!!.sortWith(FavouriteSortByName2())
            } else {
                if(this.favWorkspaces.size > 1) this.favWorkspaces.sortWith(FavouriteSortByNameDesc1())
                if(this.favDashboards != null && this.favDashboards!!.size > 1) this.favDashboards!!.sortWith(FavouriteSortByNameDesc2())
            }
        } else {
            if(presenter.favouritesIsAscending){
                if(this.favWorkspaces.size > 1) this.favWorkspaces.sortWith(FavouriteSortByLastAccessed1())
                if(this.favDashboards != null && this.favDashboards!!.size > 1) this.favDashboards!!.sortWith(FavouriteSortByLastAccessed2())
            } else {
                if(this.favWorkspaces.size > 1) this.favWorkspaces.sortWith(FavouriteSortByLastAccessedDesc1())
                if(this.favDashboards != null && this.favDashboards!!.size > 1) this.favDashboards!!.sortWith(FavouriteSortByLastAccessedDesc2())
            }
        }

        // Submission happens after sorting, so the adapter receives the list already in its new
        // order.
        this.favouritesSectionAdapter.submitList(this.getCurrentFavouriteList())
        favouritesSectionViewHolder?.updateListSelectorMenu(this.presenter.currentFavouritesListMode.value ?: ListType.All)

        this.validateFavouritesErrorView()
    }

    /**
     * Applies the workspace sort flags to the owned, shared and all lists in place. Then it shows
     * the list for the current workspace mode, re-checks the empty or error panel, and syncs the
     * selector menu.
     */
    fun updateWorkspaceSection(){
        if(this.presenter.workspaceIsNameSearch){
            if(this.presenter.workspaceIsAscending){
                if(this.myWorkspaces.size > 1) this.myWorkspaces.sortWith(WorkspaceSortByName1())
                if(this.sharedWorkspaces.size > 1) this.sharedWorkspaces.sortWith(SortByNameAscending2())
                if(this.allWorkspaces.size > 1) this.allWorkspaces.sortWith(SortByNameAscending3())
            } else {
                if(this.myWorkspaces.size > 1) this.myWorkspaces.sortWith(SortByNameDescending1())
                if(this.sharedWorkspaces.size > 1) this.sharedWorkspaces.sortWith(SortByNameDescending2())
                if(this.allWorkspaces.size > 1) this.allWorkspaces.sortWith(SortByNameDescending3())
            }
        } else {
            if(this.presenter.workspaceIsAscending){
                if(this.myWorkspaces.size > 1) this.myWorkspaces.sortWith(SortByAccessedAscending4())
                if(this.sharedWorkspaces.size > 1) this.sharedWorkspaces.sortWith(SortByAccessedAscending5())
                if(this.allWorkspaces.size > 1) this.allWorkspaces.sortWith(SortByAccessedAscending6())
            } else {
                if(this.myWorkspaces.size > 1) this.myWorkspaces.sortWith(SortByAccessedDescending4())
                if(this.sharedWorkspaces.size > 1) this.sharedWorkspaces.sortWith(SortByAccessedDescending5())
                if(this.allWorkspaces.size > 1) this.allWorkspaces.sortWith(SortByAccessedDescending6())
            }
        }

        // Any mode value the when does not match, including null, shows allWorkspaces.
        this.workspacesSectionAdapter.submitList(this.getCurrentWorkspaceList())

        this.validateMyDashboardsErrorView()

        workspaceSectionViewHolder?.updateListSelectorMenu(this.presenter.currentWorkspaceListMode.value ?: ListType.All)
    }

    /**
     * Applies the dashboard sort flags to the owned, shared and all dashboard lists in place. Then
     * it shows the list for the current dashboard mode and refreshes that row's error panel and
     * selector menu.
     */
    fun updateDashboardSection(){
        if(this.presenter.dashboardIsNameSearch){
            if(this.presenter.dashboardIsAscending){
                if(this.myDashboards.size > 1) this.myDashboards.sortWith(DashboardSortByName1())
                if(this.sharedDashboards.size > 1) this.sharedDashboards.sortWith(DashboardSortByName2())
                if(this.allDashboards.size > 1) this.allDashboards.sortWith(DashboardSortByName3())
            } else {
                if(this.myDashboards.size > 1) this.myDashboards.sortWith(DashboardSortByNameDesc1())
                if(this.sharedDashboards.size > 1) this.sharedDashboards.sortWith(DashboardSortByNameDesc2())
                if(this.allDashboards.size > 1) this.allDashboards.sortWith(DashboardSortByNameDesc3())
            }
        } else {
            if(this.presenter.dashboardIsAscending){
                if(this.myDashboards.size > 1) this.myDashboards.sortWith(DashboardSortByLastAccessed1())
                if(this.sharedDashboards.size > 1) this.sharedDashboards.sortWith(DashboardSortByLastAccessed2())
                if(this.allDashboards.size > 1) this.allDashboards.sortWith(DashboardSortByLastAccessed3())
            } else {
                if(this.myDashboards.size > 1) this.myDashboards.sortWith(DashboardSortByLastAccessedDesc1())
                if(this.sharedDashboards.size > 1) this.sharedDashboards.sortWith(DashboardSortByLastAccessedDesc2())
                if(this.allDashboards.size > 1) this.allDashboards.sortWith(DashboardSortByLastAccessedDesc3())
            }
        }

        this.dashboardsSectionAdapter.submitList(this.getCurrentDashboardList())

        // The dashboards row's error and empty panel is handled by validateSharedErrorView.
        this.validateSharedErrorView()

        dashboardsSectionViewHolder?.updateListSelectorMenu(this.presenter.currentDashboardListMode.value ?: ListType.All)
    }


    /** RecyclerView Adapter Override Methods */

    override fun getItemViewType(position: Int): Int { return position }

    /**
     * Three rows at positions 0, 1 and 2 are favourites, workspaces and dashboards. Because
     * getItemViewType returns the position, each row has its own view type, and RecyclerView never
     * reuses one section's holder for another section.
     */
    override fun getItemCount(): Int { return 3 }

    /**
     * Every view type inflates the same tab layout; the content specific to each section is set up
     * in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspacesListHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                WorkspacesListHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                WorkspacesListHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false)
                WorkspacesListHolder(view)
            }
        }
    }


    /**
     * Binding fully rewires the holder each time: visibility, click listeners, inner adapter,
     * observer, layout manager, scroll listener and refresh state. Rebinding a holder therefore
     * replaces its old setup rather than adding to it.
     */
    override fun onBindViewHolder(holder: WorkspacesListHolder, position: Int) {
        holder.onBindViewHolder()
        // Defaults are reset before the branch below, because holders can be rebound; each branch
        // then makes the selector menu visible again.
        holder.listTypeSelectorMenu?.visibility = View.GONE
        holder.sharedListType?.visibility = View.VISIBLE

        when(position){
            0 -> {
                // The holder is stored so that updateFavouriteSection and
                // validateFavouritesErrorView can reach this row's views later.
                this.favouritesSectionViewHolder = holder
                // Update the holder current view type
                holder.isWorkspaceView = false
                holder.isFavouritesView = true

                holder.listTypeSelectorMenu?.visibility = View.VISIBLE
                holder.updateListSelectorMenu(this.presenter.currentFavouritesListMode.value ?: ListType.All)

                // Set favourites adapter
                holder.listRecyclerView?.adapter = this.favouritesSectionAdapter

                validateFavouritesErrorView()
                // The All and Owned taps post a new mode only when it differs from the current
                // one, so a repeat tap triggers no observer update.
                holder.allListType?.setOnClickListener {
                    if(this.presenter.currentFavouritesListMode.value != ListType.All){
                        this.presenter.currentFavouritesListMode.postValue(ListType.All)
                    }
                }

                holder.ownedListType?.setOnClickListener {
                    if(this.presenter.currentFavouritesListMode.value != ListType.Owned){
                        this.presenter.currentFavouritesListMode.postValue(ListType.Owned)
                    }
                }

                // The shared choice does nothing in favourites and is made INVISIBLE rather than
                // GONE, so it still takes up its place in the layout.
                holder.sharedListType?.setOnClickListener {}
                holder.sharedListType?.visibility = View.INVISIBLE

                // The posted ListType tells the presenter which section asked for sort options:
                // All for favourites, Owned for workspaces, Shared for dashboards.
                holder.sortIcon?.setOnClickListener {
                    this.presenter.sortOptionSelected.postValue(ListType.All)
                }

                // Removes the observer registered for an earlier holder before registering one for
                // this holder's RecyclerView. Without this step, each rebind would stack another
                // observer on the same section adapter.
                if(this.favouritesListAdapterDataListener != null){
                    this.favouritesSectionAdapter.unregisterAdapterDataObserver(this.favouritesListAdapterDataListener!!)
                }
                this.favouritesListAdapterDataListener = CustomAdapterDataListener(holder.listRecyclerView)
                this.favouritesListAdapterDataListener?.let { this.favouritesSectionAdapter.registerAdapterDataObserver(it) }

            }
            1 -> {
                this.workspaceSectionViewHolder = holder

                // Update the holder current view type
                holder.isWorkspaceView = true
                holder.isFavouritesView = false

                holder.listTypeSelectorMenu?.visibility = View.VISIBLE
                holder.updateListSelectorMenu(this.presenter.currentWorkspaceListMode.value ?: ListType.All)

                // Set workspaces adapter
                holder.listRecyclerView?.adapter = this.workspacesSectionAdapter

                validateMyDashboardsErrorView()

                holder.allListType?.setOnClickListener {}
                // The owned chip toggles the Shared filter on and off. Null or All goes to Shared,
                // and Shared goes back to All. When the mode is Owned, this tap does nothing.
                holder.ownedListType?.setOnClickListener {
                    when (this.presenter.currentWorkspaceListMode.value) {
                        null -> { this.presenter.currentWorkspaceListMode.postValue(ListType.Shared) }
                        ListType.Shared -> { this.presenter.currentWorkspaceListMode.postValue(ListType.All) }
                        ListType.All -> { this.presenter.currentWorkspaceListMode.postValue(ListType.Shared) }
                        else -> {}
                    }
                }
                // The shared chip is the mirror case: null or All goes to Owned, Owned goes back
                // to All, and the tap does nothing while the mode is Shared.
                holder.sharedListType?.setOnClickListener {
                    when (this.presenter.currentWorkspaceListMode.value) {
                        null -> { this.presenter.currentWorkspaceListMode.postValue(ListType.Owned) }
                        ListType.Owned -> { this.presenter.currentWorkspaceListMode.postValue(ListType.All) }
                        ListType.All -> { this.presenter.currentWorkspaceListMode.postValue(ListType.Owned) }
                        else -> {}
                    }

                }

                holder.sortIcon?.setOnClickListener {
                    this.presenter.sortOptionSelected.postValue(ListType.Owned)
                }

                // Uses the same single-observer rule as favourites, applied to the workspaces
                // adapter.
                if(this.workspacesAdapterDataListener != null){
                    this.workspacesSectionAdapter.unregisterAdapterDataObserver(this.workspacesAdapterDataListener!!)
                }
                this.workspacesAdapterDataListener = CustomAdapterDataListener(holder.listRecyclerView)
                this.workspacesAdapterDataListener?.let { this.workspacesSectionAdapter.registerAdapterDataObserver(it) }
            }
            2 -> {
                this.dashboardsSectionViewHolder = holder

                // Update the holder current view type
                holder.isWorkspaceView = false
                holder.isFavouritesView = false

                holder.listTypeSelectorMenu?.visibility = View.VISIBLE
                holder.updateListSelectorMenu(this.presenter.currentDashboardListMode.value ?: ListType.All)

                // Set dashboards adapter
                holder.listRecyclerView?.adapter = this.dashboardsSectionAdapter

                validateSharedErrorView()

                holder.allListType?.setOnClickListener {}
                // Uses the same toggle rules as the workspace chips, but drives
                // currentDashboardListMode.
                holder.ownedListType?.setOnClickListener {
                    when (this.presenter.currentDashboardListMode.value) {
                        null -> { this.presenter.currentDashboardListMode.postValue(ListType.Shared) }
                        ListType.Shared -> { this.presenter.currentDashboardListMode.postValue(ListType.All) }
                        ListType.All -> { this.presenter.currentDashboardListMode.postValue(ListType.Shared) }
                        else -> {}
                    }
                }
                holder.sharedListType?.setOnClickListener {
                    when (this.presenter.currentDashboardListMode.value) {
                        null -> { this.presenter.currentDashboardListMode.postValue(ListType.Owned) }
                        ListType.Owned -> { this.presenter.currentDashboardListMode.postValue(ListType.All) }
                        ListType.All -> { this.presenter.currentDashboardListMode.postValue(ListType.Owned) }
                        else -> {}
                    }
                }

                // Only the dashboards row wires the list-or-grid control; the presenter switches
                // the mode.
                holder.listGrid?.setOnClickListener {
                    // change grid or list
                    this.presenter.updateListGridMode()
                }

                holder.sortIcon?.setOnClickListener {
                    this.presenter.sortOptionSelected.postValue(ListType.Shared)
                }

                // Uses the same single-observer rule, applied to the dashboards adapter.
                if(this.dashboardsAdapterDataListener != null){
                    this.dashboardsSectionAdapter.unregisterAdapterDataObserver(this.dashboardsAdapterDataListener!!)
                }
                this.dashboardsAdapterDataListener = CustomAdapterDataListener(holder.listRecyclerView)
                this.dashboardsAdapterDataListener?.let { this.dashboardsSectionAdapter.registerAdapterDataObserver(it) }
            }
        }
        // Number of columns of minWidth (plus padding) that fit into the screen width
        val spanCount = if(this.parentWidth > 0){
            // Counts how many columns fit by adding one column plus one gap at a time until the
            // running width reaches the display width. For example, with minWidth 861 px, a gap of
            // 60 px and a width of 2400 px, the running width goes 861, 1782, then 2703. That
            // gives 2 columns. At 1080 px the count is 1, and the result is never below 1.
            var calSpanCount = 0
            var calWidth = this.minWidth
            while (calWidth < this.parentWidth){
                calSpanCount += 1
                calWidth += (this.itemPadding + this.minWidth)
            }
            maxOf(calSpanCount, 1)
        } else { 1 }

        // A new GridLayoutManager is attached on every bind, so the span count follows the width
        // value held at bind time.
        val gridLayoutManager = GridLayoutManager(holder.itemView.context, spanCount)

        holder.listRecyclerView?.layoutManager = gridLayoutManager
        holder.listRecyclerView?.setHasFixedSize(true)
        // Nested scrolling is turned off on the inner list, so scrolling is left to the outer
        // container.
        holder.listRecyclerView?.setNestedScrollingEnabled(false)
        holder.listRecyclerView?.setPadding(Utils.convertDPtoPX(5.0).toInt(), 0, Utils.convertDPtoPX(5.0).toInt(), 0)
        // Old scroll listeners are cleared before the new one is added, so rebinding leaves only
        // one listener on the list.
        holder.listRecyclerView?.clearOnScrollListeners()

        val listScrollListener = CustomWorkspacesListScrollListener(this.presenter)
        holder.listRecyclerView?.addOnScrollListener(listScrollListener)

        // Pull-to-refresh asks the presenter to reload the workspaces list with true, the same
        // call the refresh buttons make.
        holder.listSwipeContainer?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.loadWorkspacesList(true)
            }
        })
        // The spinner reflects whether a request is running now; a null value counts as not
        // running.
        holder.listSwipeContainer?.isRefreshing = this.presenter.workspaceListRequestInProgress.value == true
    }

    /**
     * First resets the row to show its list and clear the detail message. Only when no request is
     * running and the current favourites list is empty does it show a panel: an error panel if the
     * presenter holds an error, otherwise an empty-state panel. Call it after the list or mode
     * changes; it does nothing to the views before row 0 is bound.
     */
    fun validateFavouritesErrorView() {
        this.favouritesSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
        this.favouritesSectionViewHolder?.listRecyclerView?.visibility = View.VISIBLE
        this.favouritesSectionViewHolder?.errorMessage?.text = ""
        // While a request is in progress, the list stays visible even if it is empty, so no panel
        // flashes during loading.
        if(this.presenter.workspaceListRequestInProgress.value != true && this.getCurrentFavouriteList().isEmpty()){
            if(this.presenter.workspaceListErrorType != ErrorType.None){
                // Error headings use 24sp here and empty-state text uses 18sp further down; the
                // other two rows do not set a size.
                this.favouritesSectionViewHolder?.errorText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F)
                val errorHeading = DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType)
                // If no heading is found for the error type, the panel stays hidden, but the
                // refresh button below is still set up.
                if(errorHeading != null){
                    this.favouritesSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                    this.favouritesSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                    // Only network-type errors get the extra detail line, taken from
                    // getErrorMessage called with true; other errors show only the heading.
                    if(this.presenter.workspaceListErrorType == ErrorType.NoNetworkConnection
                        || this.presenter.workspaceListErrorType == ErrorType.HostNotFound){
                        this.favouritesSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_internet_connection)
                        this.favouritesSectionViewHolder?.errorMessage?.text =
                            DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType, true)
                    } else {
                        this.favouritesSectionViewHolder?.errorImage?.setImageResource(R.drawable.something_went_wrong)
                    }
                    this.favouritesSectionViewHolder?.errorText?.text = errorHeading
                }
            } else {
                if(this.getCurrentFavouriteList().isNotEmpty()) return
                this.favouritesSectionViewHolder?.errorText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F)
                this.favouritesSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                this.favouritesSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                // The empty-state text follows the favourites mode: Owned means no favourite
                // dashboards, Shared means no favourite reports, and anything else means no
                // favourite workspaces.
                when (this.presenter.currentFavouritesListMode.value) {
                    ListType.Owned -> {
                        this.favouritesSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_dashboards)
                        this.favouritesSectionViewHolder?.errorText?.text =
                            favouritesSectionViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noFavouriteDashboards_text)
                    }
                    ListType.Shared -> {
                        this.favouritesSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_reports)
                        this.favouritesSectionViewHolder?.errorText?.text =
                            favouritesSectionViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noFavouriteReports_text)
                    }
                    else -> {
                        this.favouritesSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_workspaces)
                        this.favouritesSectionViewHolder?.errorText?.text =
                            favouritesSectionViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noFavouriteWorkspaces_text)
                    }
                }
            }

            // Runs for both the error panel and the empty panel. The button gets a rounded,
            // outlined background, and a tap hides the panel before reloading.
            this.favouritesSectionViewHolder?.refreshButton?.visibility = View.VISIBLE
            val refreshButtonBackground = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
            this.favouritesSectionViewHolder?.refreshButton?.background = refreshButtonBackground
            this.favouritesSectionViewHolder?.refreshButton?.setOnClickListener{
                this.favouritesSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                this.presenter.loadWorkspacesList(true)
            }
        }
    }

    /**
     * Follows the same show-list, error or empty-state rules as validateFavouritesErrorView, but
     * for the workspaces row and the current workspace list. The empty-state text differs only
     * between the Shared mode and every other mode.
     */
    fun validateMyDashboardsErrorView() {
        this.workspaceSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
        this.workspaceSectionViewHolder?.listRecyclerView?.visibility = View.VISIBLE
        this.workspaceSectionViewHolder?.errorMessage?.text = ""
        // The error type checked is the shared workspaceListErrorType, so one failed load can show
        // an error panel in all three rows.
        if(this.presenter.workspaceListRequestInProgress.value != true && this.getCurrentWorkspaceList().isEmpty()){
            if(this.presenter.workspaceListErrorType != ErrorType.None){
                val errorHeading = DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType)
                if(errorHeading != null){
                    this.workspaceSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                    this.workspaceSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                    if(this.presenter.workspaceListErrorType == ErrorType.NoNetworkConnection
                        || this.presenter.workspaceListErrorType == ErrorType.HostNotFound){
                        this.workspaceSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_internet_connection)
                        this.workspaceSectionViewHolder?.errorMessage?.text =
                            DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType, true)
                    } else {
                        this.workspaceSectionViewHolder?.errorImage?.setImageResource(R.drawable.something_went_wrong)
                    }
                    this.workspaceSectionViewHolder?.errorText?.text = errorHeading
                }
            } else {
                if(this.getCurrentWorkspaceList().isNotEmpty()) return
                this.workspaceSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                this.workspaceSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                when (this.presenter.currentWorkspaceListMode.value) {
                    ListType.Shared -> {
                        this.workspaceSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_workspaces)
                        this.workspaceSectionViewHolder?.errorText?.text =
                            workspaceSectionViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noSharedWorkspaces_title)
                    }
                    else -> {
                        this.workspaceSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_workspaces)
                        this.workspaceSectionViewHolder?.errorText?.text =
                            workspaceSectionViewHolder?.itemView?.context?.getString(R.string.workspaceListView_noWorkspaces_text)
                    }
                }
            }

            // Re-assigning the listener on each call replaces the earlier one, so a tap reloads
            // only once.
            this.workspaceSectionViewHolder?.refreshButton?.visibility = View.VISIBLE
            val refreshButtonBackground = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
            this.workspaceSectionViewHolder?.refreshButton?.background = refreshButtonBackground
            this.workspaceSectionViewHolder?.refreshButton?.setOnClickListener{
                this.workspaceSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                this.presenter.loadWorkspacesList(true)
            }
        }
    }

    /**
     * Covers the dashboards row, checking the dashboard list for the current dashboard mode, with
     * the same request-in-progress and error-type rules as the other two validate methods.
     */
    fun validateSharedErrorView() {
        this.dashboardsSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
        this.dashboardsSectionViewHolder?.listRecyclerView?.visibility = View.VISIBLE
        this.dashboardsSectionViewHolder?.errorMessage?.text = ""
        if(this.presenter.workspaceListRequestInProgress.value != true && this.getCurrentDashboardList().isEmpty()){
            if(this.presenter.workspaceListErrorType != ErrorType.None){
                val errorHeading = DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType)
                if(errorHeading != null){
                    this.dashboardsSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                    this.dashboardsSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                    if(this.presenter.workspaceListErrorType == ErrorType.NoNetworkConnection
                        || this.presenter.workspaceListErrorType == ErrorType.HostNotFound){
                        this.dashboardsSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_internet_connection)
                        this.dashboardsSectionViewHolder?.errorMessage?.text =
                            DashboardUtils.getErrorMessage(this.presenter.workspaceListErrorType, true)
                    } else {
                        this.dashboardsSectionViewHolder?.errorImage?.setImageResource(R.drawable.something_went_wrong)
                    }
                    this.dashboardsSectionViewHolder?.errorText?.text = errorHeading
                }
            } else {
                if(this.getCurrentDashboardList().isNotEmpty()) return
                this.dashboardsSectionViewHolder?.errorContainer?.visibility = View.VISIBLE
                this.dashboardsSectionViewHolder?.listRecyclerView?.visibility = View.INVISIBLE
                // The Shared mode gets its own no-shared-dashboards title, while any other mode
                // shows the general no-dashboards message, both with the same image.
                when (this.presenter.currentDashboardListMode.value) {
                    ListType.Shared -> {
                        this.dashboardsSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_dashboards)
                        this.dashboardsSectionViewHolder?.errorText?.text =
                            this.dashboardsSectionViewHolder?.itemView?.context?.getString(R.string.dashboardListView_noSharedDashboards_title)
                    }
                    else -> {
                        this.dashboardsSectionViewHolder?.errorImage?.setImageResource(R.drawable.no_dashboards)
                        this.dashboardsSectionViewHolder?.errorText?.text =
                            dashboardsSectionViewHolder?.itemView?.context?.getString(R.string.dashboardListView_noDashboards_message)
                    }
                }
            }

            // A tap on the refresh button hides this row's panel at once and asks the presenter
            // for a full reload.
            this.dashboardsSectionViewHolder?.refreshButton?.visibility = View.VISIBLE
            val refreshButtonBackground = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
            this.dashboardsSectionViewHolder?.refreshButton?.background = refreshButtonBackground
            this.dashboardsSectionViewHolder?.refreshButton?.setOnClickListener{
                this.dashboardsSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                this.presenter.loadWorkspacesList(true)
            }
        }
    }
}
