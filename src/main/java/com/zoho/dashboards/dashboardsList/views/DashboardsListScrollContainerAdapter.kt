/*
 * Supplies a three-page RecyclerView whose pages show the favourite, own and shared dashboard
 * lists. Each page is an inflated container holding a pull-to-refresh layout, an inner grid list
 * and an error overlay. onCreateViewHolder inflates a page and records the usable width, and
 * onBindViewHolder works out how many grid columns fit, attaches the page's inner list to one of
 * three child adapters, and keeps the bound holder so the validate methods can reach its views
 * later. Each validate method reads the presenter's request state, error type and list size to
 * choose between the list, an error, a no-results notice or an empty-list notice.
 */
package com.zoho.dashboards.dashboardsList.views

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.presenter.CustomDashboardListScrollListener
import com.zoho.dashboards.dashboardsList.presenter.DashboardListPresenter
import com.zoho.dashboards.workspaceView.views.AdapterDataListener

/**
 * Page positions are fixed: 0 is favourites, 1 is the user's own dashboards and 2 is shared. The
 * presenter is shared with the three child adapters and the three scroll listeners, and its
 * request flag, error type, search flag and list values drive every visibility decision made here.
 */
class DashboardsListScrollContainerAdapter(var presenter: DashboardListPresenter) : RecyclerView.Adapter<CustomViewHolder>() {

    /**
     * Starts as the full screen width in pixels and is replaced in onCreateViewHolder by the
     * screen width minus the parent's start and end padding. onBindViewHolder uses whatever value
     * the most recent create left, so all three pages share one column count.
     */
    private var parentWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Minimum pixel width one grid column needs. It is kept as a Double and compared directly with
     * the integer width in the column loop.
     */
    private val minWidth = Utils.convertDPtoPX(287.0)
    /**
     * Gap in pixels added for every column after the first when counting how many columns fit.
     */
    private val itemPadding = Utils.convertDPtoPX(20.0).toInt()
    private val parentHorizontalPadding = Utils.convertDPtoPX(10.0).toInt()
    private val parentVerticalPadding = Utils.convertDPtoPX(5.0).toInt()

    /**
     * Holders of the last bound page for each position. The validate methods reach their views
     * through these, and while a field is null every call through it does nothing.
     */
    var favouritesCustomViewHolder: CustomViewHolder? = null
    var myDashboardsCustomViewHolder: CustomViewHolder? = null
    var sharedCustomViewHolder: CustomViewHolder? = null


    /**
     * Three instances of the same adapter class, told apart only by their Celltype. They are
     * created once with this adapter, so rebinding a page reattaches the same child adapter and
     * its data instead of building a new one.
     */
    var dashboardListFavouritesAdapter: DashboardListFavouritesAdapter = DashboardListFavouritesAdapter(presenter, Celltype.Favorite)
    var myDashboardsAdapterDashboardList: DashboardListFavouritesAdapter = DashboardListFavouritesAdapter(presenter, Celltype.MyDashboards)
    var sharedAdapterDashboardList: DashboardListFavouritesAdapter = DashboardListFavouritesAdapter(presenter, Celltype.Shared)

    /**
     * One listener per page. onBindViewHolder removes it before adding it, so repeated binds never
     * leave the same listener attached twice to one list.
     */
    private val favouritesCustomScrollListener = CustomDashboardListScrollListener(presenter)
    private val myDashboardsCustomScrollListener = CustomDashboardListScrollListener(presenter)
    private val sharedCustomScrollListener = CustomDashboardListScrollListener(presenter)

    /**
     * The observer currently registered on each child adapter. Each bind unregisters the previous
     * one before registering a new one built for the current inner list, so each child adapter
     * carries at most one observer from this class.
     */
    var allListAdapterDataListener: AdapterDataListener? = null
    var myDashboardsAdapterDataListener: AdapterDataListener? = null
    var sharedAdapterDataListener: AdapterDataListener? = null

    /**
     * Inflates one page without attaching it to the parent and starts its refresh spinner from the
     * presenter's request flag. The width is recomputed here so the column count in
     * onBindViewHolder follows the parent's current padding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        parentWidth = Resources.getSystem().displayMetrics.widthPixels - parent.paddingStart - parent.paddingEnd
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fragment_recycler_view_container, parent, false)
        // The check is against false, so a null request flag takes the else branch and the page
        // starts with the spinner showing.
        if(presenter.dashboardListRequestInProgress.value == false) {
            view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
        } else {
            view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
            view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = true
        }
    // Setting the colours for the refresh view
        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The holder only wraps the view; the page is matched to a list later in onBindViewHolder.
        return CustomViewHolder(view)
    }

    /**
     * A recycled page may still show an error overlay from its previous position, so the overlay
     * is hidden and the inner list shown before the view is reused.
     */
    override fun onViewRecycled(holder: CustomViewHolder) {
        super.onViewRecycled(holder)

        holder.itemView.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.VISIBLE
    }

    /**
     * Steps: count the grid columns, configure the inner list, hide the overlay, attach the child
     * adapter, holder, refresh listener, scroll listener and data observer for this position, run
     * the full error check, then set padding and the spinner. The error check runs only after the
     * holder field is updated, because the validate methods read that field.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {

        // Number of grid columns that fit in the available width
        var gridCount = 1
        // Counts how many columns fit. The first column needs minWidth, and each further column
        // needs minWidth plus itemPadding. For example, with one pixel per dp and a 1080 px width,
        // totals of 287, 594 and 901 each stay below 1080, so the count is 3; the next total,
        // 1208, stops the loop. If the width is positive but no larger than minWidth, the loop
        // never runs and the count is set to 1.
        if (parentWidth > 0) {
            gridCount = 0
            var totalWidth = minWidth
            while (totalWidth < parentWidth) {
                gridCount++
                totalWidth += minWidth + itemPadding
            }
            gridCount = gridCount.coerceAtLeast(1)
        }

        if(gridCount > 1) {
            holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).setPadding(parentHorizontalPadding,parentVerticalPadding,parentHorizontalPadding,parentVerticalPadding)
        }

        //Setting the parameters to the recycler view
        val lm = GridLayoutManager(holder.itemView.context, gridCount)
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).layoutManager = lm
        // Tells the inner list that its own size does not change when its contents change.
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).setHasFixedSize(true)
        // Nested scrolling is turned off on the inner list so its scrolling is not passed on to
        // parent scroll containers.
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).setNestedScrollingEnabled(false)
        // Swipe refresh is disabled while searching
        holder.itemView.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isEnabled = presenter.searchEnabled != true
        // Cleared before the position-specific code runs, so the overlay only shows again if the
        // validate call below decides it should.
        holder.itemView.findViewById<ConstraintLayout>(R.id.errorContainer).visibility = View.INVISIBLE

        // Local listener class; a new instance is set on every bind, and a pull on any page calls
        // presenter.loadDashboardsList.
        class OnRefreshListener : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadDashboardsList()
            }
        }


        // getItemCount is 3, so positions outside 0 to 2 never reach this block.
        when (position) {
            0 -> {
                // The child adapter gets the inner list and the column count before it is set as
                // that list's adapter.
                dashboardListFavouritesAdapter.recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recylcerView)
                dashboardListFavouritesAdapter.gridCount = gridCount
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter = dashboardListFavouritesAdapter
                favouritesCustomViewHolder = holder
                holder.itemView.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(OnRefreshListener())
                // Passing false runs the full check: request state, error type and empty list.
                validateFavouritesErrorView(false)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).removeOnScrollListener(favouritesCustomScrollListener)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).addOnScrollListener(favouritesCustomScrollListener)
                // The old observer is unregistered first so a rebind does not leave two observers
                // on the same child adapter.
                allListAdapterDataListener?.let { dashboardListFavouritesAdapter.unregisterAdapterDataObserver(it) }
                // The new observer is built around the inner list just stored on the child
                // adapter, so it always refers to the list currently showing this page.
                allListAdapterDataListener = AdapterDataListener(dashboardListFavouritesAdapter.recyclerView)
                dashboardListFavouritesAdapter.registerAdapterDataObserver(allListAdapterDataListener!!)
            }
            1 -> {
                myDashboardsAdapterDashboardList.recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recylcerView)
                myDashboardsAdapterDashboardList.gridCount = gridCount
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter = myDashboardsAdapterDashboardList
                myDashboardsCustomViewHolder = holder
                holder.itemView.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(OnRefreshListener())
                validateMyDashboardsErrorView(false)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).removeOnScrollListener(myDashboardsCustomScrollListener)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).addOnScrollListener(myDashboardsCustomScrollListener)
                myDashboardsAdapterDataListener?.let { myDashboardsAdapterDashboardList.unregisterAdapterDataObserver(it) }
                myDashboardsAdapterDataListener = AdapterDataListener(myDashboardsAdapterDashboardList.recyclerView)
                myDashboardsAdapterDashboardList.registerAdapterDataObserver(myDashboardsAdapterDataListener!!)
            }
            2 -> {
                sharedAdapterDashboardList.recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recylcerView)
                sharedAdapterDashboardList.gridCount = gridCount
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter = sharedAdapterDashboardList
                // When the view being bound for shared is the same view the favourites holder
                // still points to, that holder is cleared. Without this, a later favourites
                // validation would change the overlay of a view that now shows the shared list.
                if(favouritesCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer) == holder.itemView.findViewById<ConstraintLayout>(R.id.errorContainer)) {
                    favouritesCustomViewHolder = null
                }
                sharedCustomViewHolder = holder
                holder.itemView.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(OnRefreshListener())
                validateSharedErrorView(false)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).removeOnScrollListener(sharedCustomScrollListener)
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).addOnScrollListener(sharedCustomScrollListener)
                sharedAdapterDataListener?.let { sharedAdapterDashboardList.unregisterAdapterDataObserver(it) }
                sharedAdapterDataListener = AdapterDataListener(sharedAdapterDashboardList.recyclerView)
                sharedAdapterDashboardList.registerAdapterDataObserver(sharedAdapterDataListener!!)
            }
        }
        // Applied after the position branches and so replaces any padding set earlier in this
        // bind: 5 dp left and right and none above or below.
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).setPadding(Utils.convertDPtoPX(5.0).toInt(),0,Utils.convertDPtoPX(5.0).toInt(),0)

        // Here only an explicit true shows the spinner; a null request flag hides it, unlike in
        // onCreateViewHolder where null shows it.
        holder.itemView.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = presenter.dashboardListRequestInProgress.value == true

    }

    /**
     * Always three pages, one for each list type.
     */
    override fun getItemCount(): Int = 3

    /**
     * Shows the favourites page's list, then, unless srp is true, decides whether its overlay
     * shows an error or an empty notice. With srp true only the reset runs. With srp false nothing
     * more happens while a request is in progress; otherwise an error type other than None wins
     * over the empty check, and a null error message leaves the list showing.
     */
    fun validateFavouritesErrorView(srp: Boolean) {
        favouritesCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
        favouritesCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.VISIBLE
        if(srp == false) {
            // Looks for any error loading dashboards list
            if(presenter.dashboardListRequestInProgress.value != true) {
                // Any error type other than None is checked before the list size, so an error is
                // shown even if old favourites are still loaded.
                if(presenter.dashboardListErrorType != ErrorType.None){
                    var message = DashboardUtils.getErrorMessage(presenter.dashboardListErrorType)
                    if (message != null) {
                        favouritesCustomViewHolder?.itemView?.apply {
                            findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                            findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                            // On this page only NoNetworkConnection selects the no-internet image;
                            // every other error type, HostNotFound included, gets the generic
                            // image.
                            if (presenter.dashboardListErrorType == ErrorType.NoNetworkConnection) {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_internet_connection)
                            } else {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.something_went_wrong)
                            }
                            findViewById<TextView>(R.id.errorTitle)?.text = message
                            findViewById<TextView>(R.id.errorMessage)?.text = ""
                            findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                        }
                    }

                } else {
                    // No error, then check for empty message
                    var intv = presenter.favoritesDashboards.value?.size
                    if (intv != null && intv == 0) {
                        // An empty result while searching shows the no-results notice with a
                        // smaller title and no refresh button; outside search the empty-favourites
                        // notice keeps the button visible.
                        if (presenter.searchEnabled == true) {
                            favouritesCustomViewHolder?.itemView?.apply {
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.search_no_results)
                                findViewById<TextView>(R.id.errorTitle).setTextSize(21f)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noResults_message)
                                findViewById<TextView>(R.id.errorMessage)?.text = ""
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.INVISIBLE
                            }
                        } else{
                            //Favourites list empty
                            favouritesCustomViewHolder?.itemView?.apply {
                                findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_favourites_dashboard)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noFavourite_title)
                                findViewById<TextView>(R.id.errorMessage)?.text = this.context.getString(R.string.dashboardListView_noFavourite_message)
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                            }
                        }

                    }

                }

                // Style the refresh button for the current theme
                val mode: GradientDrawable = if (AppProperties.isNightMode()) {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1A000000"),
                        Color.parseColor("#515151"), 22.0)
                } else {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1AFFFFFF"),
                        Color.parseColor("#8E8E8E"), 22.0)
                }

                // The background is set on every validation, so a theme change takes effect the
                // next time this method runs.
                favouritesCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.background = mode
                // Set refresh button click listener
                favouritesCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.setOnClickListener(View.OnClickListener {
                    // Hide the error message
                    favouritesCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
                    // Load the views again
                    presenter.loadDashboardsList()
                })
            }

        }
    }

    /**
     * Same decision sequence as the favourites version, applied to the own-dashboards page and the
     * presenter's myDashboards list. With srp true it only resets the page to show the list.
     */
    fun validateMyDashboardsErrorView(srp: Boolean) {
        myDashboardsCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
        myDashboardsCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.VISIBLE
        if(srp == false) {
            // Looks for any error loading dashboards list
            if(presenter.dashboardListRequestInProgress.value != true) {
                if(presenter.dashboardListErrorType != ErrorType.None){
                    var message = DashboardUtils.getErrorMessage(presenter.dashboardListErrorType)
                    if (message != null) {
                        myDashboardsCustomViewHolder?.itemView?.apply {
                            findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                            findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                            // Here both NoNetworkConnection and HostNotFound select the
                            // no-internet image; other error types get the generic one.
                            if (presenter.dashboardListErrorType == ErrorType.NoNetworkConnection ||
                                    presenter.dashboardListErrorType == ErrorType.HostNotFound) {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_internet_connection)
                            } else {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.something_went_wrong)
                            }
                            findViewById<TextView>(R.id.errorTitle)?.text = message
                            findViewById<TextView>(R.id.errorMessage)?.text = ""
                            findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                        }
                    }

                } else {
                    // No error, then check for empty message
                    var intv = presenter.myDashboards.value?.size
                    if (intv != null && intv == 0) {
                        if (presenter.searchEnabled == true) {
                            myDashboardsCustomViewHolder?.itemView?.apply {
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.search_no_results)
                                findViewById<TextView>(R.id.errorTitle).setTextSize(21f)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noResults_message)
                                findViewById<TextView>(R.id.errorMessage)?.text = ""
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.INVISIBLE
                            }
                        } else{
                            //MyDashboard list empty
                            myDashboardsCustomViewHolder?.itemView?.apply {
                                findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_dashboards)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noDashboards_message)
                                findViewById<TextView>(R.id.errorMessage)?.text = this.context.getString(R.string.dashboardListView_noMyDashboards_message)
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                            }
                        }

                    }

                }
                // Style the refresh button for the current theme
                val mode: GradientDrawable = if (AppProperties.isNightMode()) {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1A000000"),
                        Color.parseColor("#515151"), 22.0)
                } else {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1AFFFFFF"),
                        Color.parseColor("#8E8E8E"), 22.0)
                }

                myDashboardsCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.background = mode
                // Set refresh button click listener
                myDashboardsCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.setOnClickListener(View.OnClickListener {
                    // Hide the error message
                    myDashboardsCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
                    // Load the views again
                    presenter.loadDashboardsList()
                })
            }

        }
    }

    /**
     * Same decision sequence applied to the shared page and the presenter's sharedDashboards list.
     * With srp true only the reset runs.
     */
    fun validateSharedErrorView(srp: Boolean) {
        sharedCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
        sharedCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.VISIBLE
        if(srp == false) {
            // Looks for any error loading dashboards list
            if(presenter.dashboardListRequestInProgress.value != true) {
                if(presenter.dashboardListErrorType != ErrorType.None){
                    var message = DashboardUtils.getErrorMessage(presenter.dashboardListErrorType)
                    if (message != null) {
                        sharedCustomViewHolder?.itemView?.apply {
                            findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                            findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                            // As on the own-dashboards page, HostNotFound is grouped with
                            // NoNetworkConnection for the image choice.
                            if (presenter.dashboardListErrorType == ErrorType.NoNetworkConnection ||
                                    presenter.dashboardListErrorType == ErrorType.HostNotFound) {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_internet_connection)
                            } else {
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.something_went_wrong)
                            }
                            findViewById<TextView>(R.id.errorTitle)?.text = message
                            findViewById<TextView>(R.id.errorMessage)?.text = ""
                            findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                        }
                    }

                } else {
                    // No error, then check for empty message
                    var intv = presenter.sharedDashboards.value?.size
                    if (intv != null && intv == 0) {
                        if (presenter.searchEnabled == true) {
                            sharedCustomViewHolder?.itemView?.apply {
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.search_no_results)
                                findViewById<TextView>(R.id.errorTitle).setTextSize(21f)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noResults_message)
                                findViewById<TextView>(R.id.errorMessage)?.text = ""
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.INVISIBLE
                            }
                        } else{
                            //Shared list empty
                            sharedCustomViewHolder?.itemView?.apply {
                                findViewById<TextView>(R.id.errorTitle).setTextSize(24f)
                                findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recylcerView)?.visibility = View.INVISIBLE
                                findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.no_shared_dashboard)
                                findViewById<TextView>(R.id.errorTitle)?.text = this.context.getString(R.string.dashboardListView_noSharedDashboards_title)
                                findViewById<TextView>(R.id.errorMessage)?.text = this.context.getString(R.string.dashboardListView_noSharedDashboards_message)
                                findViewById<Button>(R.id.refreshButton)?.visibility = View.VISIBLE
                            }
                        }

                    }

                }
                // Style the refresh button for the current theme
                val mode: GradientDrawable = if (AppProperties.isNightMode()) {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1A000000"),
                        Color.parseColor("#515151"), 22.0)
                } else {
                    DrawableUtils.getDrawable(1.0, Color.parseColor("#1AFFFFFF"),
                        Color.parseColor("#8E8E8E"), 22.0)
                }

                sharedCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.background = mode
                // Set refresh button click listener
                sharedCustomViewHolder?.itemView?.findViewById<Button>(R.id.refreshButton)?.setOnClickListener(View.OnClickListener {
                    // Hide the error message
                    sharedCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(R.id.errorContainer)?.visibility = View.INVISIBLE
                    // Load the views again
                    presenter.loadDashboardsList()
                })
            }

        }
    }


}
