/*
 * Runs the dashboards list screen: three swipeable pages (favourites, my dashboards, shared) with
 * a tab bar, a toolbar that switches between normal, search and multi-selection modes, and a sort
 * sheet that slides up from the bottom. The activity holds no list data; it writes user actions
 * into the DashboardListPresenter view model (searchInfo, selectionMode, sort flags) and redraws
 * from the presenter's LiveData streams. Each list stream is sorted here before it reaches its
 * page adapter, unless search is active. onCreate must attach the pager adapter before
 * setUpObservers runs, because the list and mode observers are registered only when that adapter
 * can be cast.
 */
package com.zoho.dashboards.dashboardsList.views

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.presenter.DashboardListPresenter
import com.zoho.dashboards.dataModals.DashboardModal

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Activity that connects the tabbed dashboard pages, the toolbar modes and the sort sheet to the
 * shared presenter.
 */
class DashboardListActivity : BaseActivity() {
    /**
     * Obtained through ViewModelProvider, so it outlives recreate() calls such as the night mode
     * restart in onStart, and the list, search, sort and selection state it holds carries over.
     */
    lateinit var presenter : DashboardListPresenter
    private lateinit var toolBar : Toolbar
    private var backButton : ImageView? = null
    private var listGrid : ImageView? = null
    private var sortIcon : ImageView? = null
    private var moreContentView : ConstraintLayout? = null
    private var moreCardView : CardView? = null
    private var sortView : ConstraintLayout? = null
    private var nameSortSection : ConstraintLayout? = null
    private var modifiedTimeSortSection : ConstraintLayout? = null
    private var nameSortIcon : ImageView? = null
    private var modifiedTimeSortIcon : ImageView? = null
    private var setProfilePic = true
    private lateinit var shadowView : CardView
    private var searchItem : ImageView? = null
    private var searchView : SearchView? = null
    private var searchCancel : Button? = null
    /**
     * Pager page that was showing before search began, so cancelling search can return to it. It
     * is saved only when search starts from the inactive, empty state.
     */
    private var lastSelectedItem = 0
    private var deleteSelection : ImageView? = null
    private var cancelSelection : TextView? = null
    /**
     * These three flags are set true by the searchInfo observer when search is inactive. Each one
     * is used up by the next non-empty emission of its list, which then scrolls that page back to
     * the top once.
     */
    private var isFavScrollNeeded = false
    private var isMyScrollNeeded = false
    private var isSharedScrollNeeded = false

    /**
     * The order matters: toolbar views and sort sheet views are looked up first, then the
     * presenter, the pager adapter and the tab mediator. Only after that do
     * presenter.viewOnCreate, the observers and the first toolbar layout run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolBar = findViewById(R.id.homeActionBar)
        shadowView = findViewById(R.id.shadowView)
        setSupportActionBar(toolBar)
        backButton = findViewById(com.zoho.aplusdashboards.R.id.userProfile)
        listGrid = findViewById(R.id.listGrid)
        sortIcon = findViewById(R.id.sortIcon)
        searchItem = findViewById(R.id.homeSearch)
        searchView = findViewById(R.id.homeSearchView)
        searchCancel = findViewById(R.id.search_cancel_button)
        deleteSelection = findViewById(R.id.deleteAll)
        cancelSelection = findViewById(R.id.cancel_selection)
        setUpMoreOptionMenu()
        setProfilePic = true
        // Must be created before the adapter below, which receives it, and before any listener
        // that reads presenter fields.
        presenter = ViewModelProvider(this).get(DashboardListPresenter::class.java)
        // With three pages, a limit of 2 keeps every page within range of the current one. All
        // three pages therefore stay bound, and the adapter's per-page view holders stay available
        // to the observers.
        findViewById<ViewPager2>(R.id.pageContainer).offscreenPageLimit = 2
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TabLayout>(R.id.TabBar).setSelectedTabIndicatorColor(AppProperties.textColor)
        findViewById<TabLayout>(R.id.TabBar).setBackgroundColor(
            ContextCompat.getColor(
                findViewById<TabLayout>(R.id.TabBar).context, if (AppProperties.isNightMode) {
                    R.color.BlackThemeBackgroundColor
                } else {
                    R.color.colorPrimary
                }
            )
        )
        findViewById<TabLayout>(R.id.TabBar).elevation = 0f
        shadowView.elevation = 0f
        findViewById<TabLayout>(R.id.TabBar).setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                findViewById<TabLayout>(
                    R.id.TabBar
                ).context, if (AppProperties.isNightMode) {
                    R.color.white
                } else {
                    R.color.black
                }
            )
        )
        // The adapter exposes a view holder and a list adapter for each page. The observers in
        // setUpObservers reach each page's views through them.
        val adapter = DashboardsListScrollContainerAdapter(presenter)
        findViewById<ViewPager2>(R.id.pageContainer).adapter = adapter
        // The mediator labels the tabs by position. It relabels them whenever the pager adapter
        // reports a data change, so notifyDataSetChanged in the searchInfo observer can flip tab 0
        // between its favourites and search titles.
        TabLayoutMediator(findViewById(R.id.TabBar), findViewById(R.id.pageContainer)) { tab, position ->
            when (position) {
                0 -> {
                    // searchEnabled is compared with true, so a null value gives the favourites
                    // title, the same as false.
                    if (presenter.searchEnabled == true) {
                        tab.text = getString(R.string.dashboardList_searchAll_tab_title)
                    } else {
                        tab.text = getString(R.string.dashboardList_favourites_tab_title)
                    }
                }
                1 -> {
                    tab.text = getString(R.string.dashboardList_mydashboards_tab_title)
                }
                2 -> {
                    tab.text = getString(R.string.dashboardList_shared_tab_title)
                }
                else -> {
                    tab.text = "Unknown"
                }
            }
        }.attach()
        findViewById<ViewPager2>(R.id.pageContainer).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // When a page becomes current and a list request is still running, the page's
                // spinner is set off and then on, and its error container is hidden. Otherwise the
                // spinner is simply turned off.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val adapter = findViewById<ViewPager2>(R.id.pageContainer).adapter
                    val scrollContainerAdapter =
                        adapter as? DashboardsListScrollContainerAdapter
                    when (position) {
                        0 -> {
                            // A null request flag fails the == false test and takes the loading
                            // branch, so the spinner shows.
                            if (presenter.dashboardListRequestInProgress.value == false) {
                                scrollContainerAdapter?.favouritesCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false
                            } else {
                                scrollContainerAdapter?.favouritesCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false
                                scrollContainerAdapter?.favouritesCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = true

                                scrollContainerAdapter?.favouritesCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(
                                    R.id.errorContainer
                                )?.visibility = View.INVISIBLE
                            }
                        }
                        1 -> {
                            if (presenter.dashboardListRequestInProgress.value == false) {
                                scrollContainerAdapter?.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false

                            } else {
                                scrollContainerAdapter?.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false
                                scrollContainerAdapter?.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = true

                                scrollContainerAdapter?.myDashboardsCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(
                                    R.id.errorContainer
                                )?.visibility = View.INVISIBLE
                            }
                        }
                        2 -> {
                            if (presenter.dashboardListRequestInProgress.value == false) {
                                scrollContainerAdapter?.sharedCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false
                            } else {
                                scrollContainerAdapter?.sharedCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = false
                                scrollContainerAdapter?.sharedCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipeContainer
                                )?.isRefreshing = true
                                scrollContainerAdapter?.sharedCustomViewHolder?.itemView?.findViewById<ConstraintLayout>(
                                    R.id.errorContainer
                                )?.visibility = View.INVISIBLE
                            }
                        }
                    }
                    // Any page selection, and any change in drag state, clears the dashboard the
                    // presenter has marked with moreToggleDashboard.
                    presenter.moreToggleDashboard = null
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    presenter.moreToggleDashboard = null
                }
            }
        )
        // Runs after the adapter and listeners are in place, so any LiveData it sets reaches the
        // observers registered next once the activity starts.
        presenter.viewOnCreate()
        setUpObservers()
        validateActionBar()
    }

    /**
     * presenter.viewOnStart runs on every start. The two global flags then decide whether to
     * rebuild the activity for a theme change and whether to reload the list.
     */
    override fun onStart() {
        super.onStart()
        presenter.viewOnStart()
        if (AppProperties.isNightModeChanged) {
            // The flag is cleared before recreate(), so the recreated activity's own onStart does
            // not rebuild again.
            AppProperties.isNightModeChanged = false
            recreate()
        }
        if (AppProperties.isRefreshNeeded) {
            // The flag is cleared first, so a single request to refresh causes exactly one
            // loadDashboardsList call.
            AppProperties.isRefreshNeeded = false
            presenter.loadDashboardsList()
        }
    }

    /**
     * Hides every toolbar control, sets icons for the current theme and reattaches all click
     * listeners, replacing earlier ones. It then shows one set of controls: cancel and delete in
     * selection mode, the search box and cancel while searching, or sort, list/grid, search and
     * back otherwise. It is called again whenever the search or selection state changes.
     */
    private fun validateActionBar(){
        backButton?.visibility = View.GONE
        listGrid?.visibility = View.GONE
        sortIcon?.visibility = View.GONE
        searchItem?.visibility = View.GONE
        searchView?.visibility = View.GONE
        searchCancel?.visibility = View.GONE
        deleteSelection?.visibility = View.GONE
        cancelSelection?.visibility = View.GONE
        val deleteDrawable = if (AppProperties.isNightMode) {
            R.drawable.delete_white
        } else {
            R.drawable.delete_black
        }
        deleteSelection?.setImageResource(deleteDrawable)
        backButton?.setImageResource(if (AppProperties.isNightMode) {
            R.drawable.back_bhite
        } else {
            R.drawable.back_black
        })
        val searchDrawable = if (AppProperties.isNightMode) {
            R.drawable.home_search
        } else {
            R.drawable.home_search_black
        }
        searchItem?.setImageResource(searchDrawable)
        // A null request flag disables search, the same as a request in progress.
        searchItem?.isEnabled = presenter.dashboardListRequestInProgress.value == false
        searchItem?.setOnClickListener {
            // Search cannot start while the presenter reports any error type other than None.
            if (presenter.dashboardListErrorType != ErrorType.None) {
                Log.i("Search disallowed", "Data error")
                return@setOnClickListener
            }
            // Pair compares by value. Only the fully inactive state (false, "") saves the current
            // page and jumps to page 0, so tapping again while searching keeps the first saved
            // page.
            if (presenter.searchInfo.value == Pair(false, "")) {
                lastSelectedItem = findViewById<ViewPager2>(R.id.pageContainer).currentItem
                findViewById<ViewPager2>(R.id.pageContainer).setCurrentItem(0, true)
            }
            Log.i("Search", "set to true MainActivity 221")
            // setValue dispatches to active observers at once, so the searchInfo observer has
            // already refreshed the adapter and the scroll flags before validateActionBar redraws
            // the toolbar.
            presenter.searchInfo.value = Pair(true, "")
            searchView?.setQuery("", false)
            validateActionBar()
        }
        // The saved page is restored only if search was active. Both branches then reset
        // searchInfo to (false, "").
        searchCancel?.setOnClickListener {
            if ((presenter.searchInfo.value)?.first == true) {
                findViewById<ViewPager2>(R.id.pageContainer).setCurrentItem(lastSelectedItem, true)
            }
            Log.i("Search", "set to false mainActivity 232")
            presenter.searchInfo.value = Pair(false, "")
            validateActionBar()
        }
        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Keeps the current active flag and swaps only the query; a missing flag counts as
                // false and a null text as "". postValue hands the update to the main thread, and
                // several posts made before it runs are merged into the last one.
                override fun onQueryTextChange(newText: String?): Boolean {
                    val statusToSet = presenter.searchInfo.value?.first ?: false
                    Log.i("Search", "set to $statusToSet MainActivity 240")
                    presenter.searchInfo.postValue(Pair(statusToSet, newText ?: ""))
                    return true
                }

                // Stores the query the same way as a text change. It then hides the keyboard using
                // the window token of the root view of the activity that AppDelegate reports as
                // current.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    val statusToSet = presenter.searchInfo.value?.first ?: false
                    Log.i("Search", "set to $statusToSet  MainActivity 248")
                    presenter.searchInfo.postValue(Pair(statusToSet, query ?: ""))
                    (AppDelegate.instance?.currentActivity as? BaseActivity)?.getView()?.let { viewgroup ->
                        val inputMethodManager = ContextCompat.getSystemService(
                            viewgroup.context,
                            InputMethodManager::class.java
                        )
                        inputMethodManager?.hideSoftInputFromWindow(
                            viewgroup.windowToken, 0
                        )
                    }
                    return true
                }
            }
        )

        // The icon shows the mode a tap switches to: the card icon while list view is on, and the
        // list icon otherwise. A null setting counts as grid, so the list icon shows.
        val listGridDrawable = when (AppProperties.listViewEnabled.value ?: false) {
            true -> {
                if (AppProperties.isNightMode) {
                    R.drawable.home_card
                } else {
                    R.drawable.home_card_black
                }
            }
            false -> {
                if (AppProperties.isNightMode) {
                    R.drawable.home_list
                } else {
                    R.drawable.home_list_black
                }
            }
        }
        listGrid?.setImageResource(listGridDrawable)
        sortIcon?.setImageResource(
            if (AppProperties.isNightMode) {
                R.drawable.sort_w
            } else {
                R.drawable.sort_b
            }
        )
        listGrid?.setOnClickListener {
            presenter.updateListGridMode()
        }
        sortIcon?.setOnClickListener{
            showMoreView()
        }
        backButton?.setOnClickListener {
            onBackPressed()
        }
        cancelSelection?.setOnClickListener {
            presenter.selectionMode.postValue(false)
        }
        // With a selection, a confirm dialog offers delete and cancel; with no selection, a dialog
        // with a single OK button appears instead.
        deleteSelection?.setOnClickListener {
            // The selected items are read once at tap time, and the delete action uses that same
            // list. A null selection is treated as empty.
            val selectedItems = presenter.multiSelectedDashboardModals ?: arrayListOf()
            if (selectedItems.isNotEmpty()) {
                val destructiveAction = AlertDiaolgActions()
                destructiveAction.title = getString(R.string.dashboardListView_dashboard_deleteButton_title)
                destructiveAction.destructive = true
                // Deletes the captured dashboards, then posts the end of selection mode, which
                // redraws the toolbar through the selectionMode observer.
                destructiveAction.action = {
                    presenter.performDashboardCellOperation(DashboardOperation.Delete, selectedItems)
                    presenter.selectionMode.postValue(false)
                }
                val cancelAction = AlertDiaolgActions()
                cancelAction.title = getString(R.string.dashboardListView_dashboardDelete_cancelButton_title)
                cancelAction.destructive = false
                cancelAction.action = {
                }
                DialogUtils.showAlertView(
                    this,
                    null,
                    getString(R.string.dashboardListView_multiDashboardDelete_message),
                    true,
                    arrayListOf(destructiveAction, cancelAction)
                )
            } else {
                val okAction = AlertDiaolgActions()
                okAction.title = getString(R.string.dashboardListView_noSelection_okButton_text)
                okAction.destructive = false
                okAction.action = {
                }
                DialogUtils.showAlertView(
                    this,
                    null,
                    getString(R.string.dashboardListView_noSelection_message),
                    true,
                    arrayListOf(okAction)
                )
            }
        }
        // Selection mode takes precedence over search, so the search controls never show while
        // dashboards are being selected.
        if (presenter.selectionMode.value == true) {
            cancelSelection?.visibility = View.VISIBLE
            deleteSelection?.visibility = View.VISIBLE
        } else {
            Log.i("Search", presenter.searchEnabled.toString())
            if (presenter.searchEnabled != true) {
                sortIcon?.visibility = View.VISIBLE
                listGrid?.visibility = View.VISIBLE
                searchItem?.visibility = View.VISIBLE
                backButton?.visibility = View.VISIBLE
            } else {
                searchView?.visibility = View.VISIBLE
                searchCancel?.visibility = View.VISIBLE
                searchView?.isFocusable = true
                searchView?.isIconified = false
                searchView?.requestFocusFromTouch()
            }
        }
    }

    /**
     * Registers all LiveData observers, tied to this activity's lifecycle. The selection, list and
     * searchInfo observers are registered only if the pager adapter is a
     * DashboardsListScrollContainerAdapter, so onCreate must have attached it first.
     */
    private fun setUpObservers(){
        // The shadow under the tab bar rises to 6 while a page reports scrolling and drops to 0
        // otherwise.
        presenter.isInScrollState.observe(this) {
            if (it) {
                shadowView.elevation = 6f
            } else {
                shadowView.elevation = 0f
            }
        }
        // Search is disabled while a request runs. Nothing is reset here when the request ends;
        // each list observer below stops its own spinner when new data arrives.
        presenter.dashboardListRequestInProgress.observe(this) { isRequestInProgress ->
            searchItem?.isEnabled = !isRequestInProgress
            if (isRequestInProgress) {
                (findViewById<ViewPager2>(R.id.pageContainer).adapter as? DashboardsListScrollContainerAdapter)
                    ?.let {
                        // While loading, every page shows two blank DashboardModal rows and runs
                        // its error check with srp = true, then shows the refresh spinner.
                        it.dashboardListFavouritesAdapter.submitList(
                            listOf(
                                DashboardModal(), DashboardModal()
                            )
                        )
                        it.validateFavouritesErrorView(srp = true)
                        it.favouritesCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                            R.id.swipeContainer
                        )?.isRefreshing = true
                        it.myDashboardsAdapterDashboardList.submitList(
                            listOf(
                                DashboardModal(), DashboardModal()
                            )
                        )
                        it.validateMyDashboardsErrorView(srp = true)
                        it.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                            R.id.swipeContainer
                        )?.isRefreshing = true
                        it.sharedAdapterDashboardList.submitList(
                            listOf(
                                DashboardModal(), DashboardModal()
                            )
                        )
                        it.validateSharedErrorView(srp = true)
                        it.sharedCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                            R.id.swipeContainer
                        )?.isRefreshing = true
                    }
            }
        }
        // Updates the toggle icon the same way as validateActionBar, then rebinds every page so
        // the lists can redraw in the new layout.
        AppProperties.listViewEnabled.observe(this) { isListView ->
            val listGridDrawable = if (isListView) {
                if (AppProperties.isNightMode) {
                    R.drawable.home_card
                } else {
                    R.drawable.home_card_black
                }
            } else {
                if (AppProperties.isNightMode) {
                    R.drawable.home_list
                } else {
                    R.drawable.home_list_black
                }
            }
            listGrid?.setImageResource(listGridDrawable)
            findViewById<ViewPager2>(R.id.pageContainer).adapter?.notifyDataSetChanged()
        }
        // The observer is added only when the global flag is set at setup. Its first delivery
        // clears the flag and recreates the activity, so the new instance does not register it
        // again.
        if (AppProperties.isThemeCheckNeeded) {
            AppProperties.nightModeLiveData.observe(
                this,
                Observer {
                    AppProperties.isThemeCheckNeeded = false
                    recreate()
                }
            )
        }
        (findViewById<ViewPager2>(R.id.pageContainer).adapter as? DashboardsListScrollContainerAdapter)?.let { adapter ->
            presenter.selectionMode.observe(this) { isMultiSelectionMode ->
                adapter.myDashboardsAdapterDashboardList.notifyDataSetChanged()
                // Entering or leaving selection mode rebinds the my dashboards list and redraws
                // the toolbar.
                validateActionBar()
                // Pull to refresh is turned off on the my dashboards page while selecting, and
                // turned back on afterwards.
                adapter.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isEnabled = !isMultiSelectionMode
                // Page swiping and taps on all three tabs are blocked while selecting, so the user
                // cannot leave the page where the selection is being made.
                findViewById<ViewPager2>(R.id.pageContainer).isUserInputEnabled = !isMultiSelectionMode
                findViewById<TabLayout>(R.id.TabBar).getTabAt(0)?.view?.isClickable = !isMultiSelectionMode
                findViewById<TabLayout>(R.id.TabBar).getTabAt(1)?.view?.isClickable = !isMultiSelectionMode
                findViewById<TabLayout>(R.id.TabBar).getTabAt(2)?.view?.isClickable = !isMultiSelectionMode
            }
            presenter.favoritesDashboards.observe(this) { modals ->
                val updatedModals = if (presenter.searchEnabled == true) {
                    // Search results are shown in the order they arrive, without sorting.
                    modals
                } else {
                    // The sort key is the lowercased name when isNameSearch is true and the
                    // modified time otherwise; isAscending picks the direction.
                    if (presenter.isNameSearch) {
                        if (presenter.isAscending) {
                            // Lowercasing makes the name order ignore case: for example, "beta"
                            // and "Alpha" come out as Alpha, beta. sortedWith is stable, so rows
                            // with equal names keep their incoming order.
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        }
                    } else {
                        // Ordered by the raw modifiedTime value, so the result follows whatever
                        // ordering that field's type defines.
                        if (presenter.isAscending) {
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        }
                    }
                }
                // The sorted copy is shown on the page, while the checks below still look at the
                // unsorted incoming list.
                adapter.dashboardListFavouritesAdapter.submitList(updatedModals)
                // Scrolls to the top once, and only after search has ended and data is present. An
                // empty emission leaves the flag set for the next one.
                if (modals.isNotEmpty() && isFavScrollNeeded) {
                    isFavScrollNeeded = false
                    // Posted to the RecyclerView's queue, so the scroll runs after the current
                    // work, which includes this submitList call.
                    adapter.favouritesCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.post {
                        adapter.favouritesCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.scrollToPosition(0)
                    }
                }
                adapter.validateFavouritesErrorView(srp = false)
                adapter.favouritesCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                    R.id.swipeContainer
                )?.isRefreshing = false
                // An empty favourites list after a refresh moves the user to the My Dashboards tab
                if (findViewById<ViewPager2>(R.id.pageContainer).currentItem == 0 && modals.isEmpty() && presenter.isRefreshed) {
                    // Timer runs its task on its own background thread, so the tab change is sent
                    // back to the UI thread after a 300 ms delay.
                    Timer("Wait For Animation", false).schedule(
                        object : TimerTask() {
                            override fun run() {
                                this@DashboardListActivity.runOnUiThread {
                                    findViewById<ViewPager2>(R.id.pageContainer).setCurrentItem(1, true)
                                }
                            }
                        },
                        300
                    )
                }
                // Cleared after every favourites emission, so only the first emission after a
                // refresh can trigger the tab switch.
                presenter.isRefreshed = false
            }
            // Follows the same sort, scroll-to-top, error-view and spinner steps as favourites,
            // without the automatic tab switch.
            presenter.myDashboards.observe(this) { modals ->
                val updatedModals = if (presenter.searchEnabled == true) {
                    modals
                } else {
                    if (presenter.isNameSearch) {
                        if (presenter.isAscending) {
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        }
                    } else {
                        if (presenter.isAscending) {
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        }
                    }
                }
                adapter.myDashboardsAdapterDashboardList.submitList(updatedModals)
                if (modals.isNotEmpty() && isMyScrollNeeded) {
                    isMyScrollNeeded = false
                    adapter.myDashboardsCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.post {
                        adapter.myDashboardsCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.scrollToPosition(0)
                    }
                }
                adapter.validateMyDashboardsErrorView(srp = false)
                adapter.myDashboardsCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                    R.id.swipeContainer
                )?.isRefreshing = false
            }
            // The same sorting and reset steps as the other two lists, applied to the shared page.
            presenter.sharedDashboards.observe(this) { modals ->
                val updatedModals = if (presenter.searchEnabled == true) {
                    modals
                } else {
                    if (presenter.isNameSearch) {
                        if (presenter.isAscending) {
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.name.lowercase(Locale.getDefault())
                                }
                            )
                        }
                    } else {
                        if (presenter.isAscending) {
                            modals.sortedWith(
                                compareBy {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        } else {
                            modals.sortedWith(
                                compareByDescending {
                                    it.dashboardEntity.modifiedTime
                                }
                            )
                        }
                    }
                }
                adapter.sharedAdapterDashboardList.submitList(updatedModals)
                if (modals.isNotEmpty() && isSharedScrollNeeded) {
                    isSharedScrollNeeded = false
                    adapter.sharedCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.post {
                        adapter.sharedCustomViewHolder?.itemView?.findViewById<RecyclerView>(R.id.recylcerView)?.scrollToPosition(0)
                    }
                }
                adapter.validateSharedErrorView(srp = false)
                adapter.sharedCustomViewHolder?.itemView?.findViewById<SwipeRefreshLayout>(
                    R.id.swipeContainer
                )?.isRefreshing = false
            }
            // notifyDataSetChanged rebinds every page and makes the tab mediator relabel tab 0 for
            // the new search state.
            presenter.searchInfo.observe(this){
                adapter.notifyDataSetChanged()
                // Example: cancelling search posts (false, ""), which sets all three flags true,
                // so the next non-empty emission of each list scrolls its page to the top.
                // Starting a search sets them false.
                isFavScrollNeeded = !it.first
                isMyScrollNeeded = !it.first
                isSharedScrollNeeded = !it.first
            }
        }
    }

    /**
     * Only looks up the sort sheet views. It must run before showMoreView or updateSortOption,
     * which use these references.
     */
    private fun setUpMoreOptionMenu(){
        moreContentView = findViewById(R.id.moreContentView)
        moreCardView = findViewById(R.id.moreOptionsView)
        sortView = findViewById(R.id.sortView)
        nameSortSection = findViewById(R.id.nameSection)
        modifiedTimeSortSection = findViewById(R.id.modifiedTimeSection)
        nameSortIcon = findViewById(R.id.nameSortButton)
        modifiedTimeSortIcon = findViewById(R.id.modifiedTimeButton)
    }

    /**
     * Draws the sort icons for the current state and attaches the two section tap handlers. Each
     * handler changes the presenter's sort flags and then asks for a refresh.
     */
    private fun updateMoreOptionView(){
        updateSortOption(refreshNeeded = false)
        nameSortSection?.setOnClickListener {
            // Tapping the active criterion reverses its direction; tapping the other one switches
            // to it in ascending order. In this branch isNameSearch is false, so the negation sets
            // it to true.
            if (presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
            } else {
                presenter.isAscending = true
                presenter.isNameSearch = !presenter.isNameSearch
            }
            updateSortOption(refreshNeeded = true)
        }
        modifiedTimeSortSection?.setOnClickListener {
            // The mirror of the name section: if time sort is already active, the direction flips;
            // otherwise time sort is selected in ascending order.
            if (!presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
            } else {
                presenter.isAscending = true
                presenter.isNameSearch = false
            }
            updateSortOption(refreshNeeded = true)
        }
    }

    /**
     * Shows the dimmed overlay, fades it to fully opaque and slides the card up. The card's top
     * constraint is dropped, it is pinned to the overlay's bottom at a height of 118 dp, and the
     * change is animated over 300 ms.
     */
    fun showMoreView(){
        updateMoreOptionView()
        moreContentView?.let{
            it.visibility = View.VISIBLE
            it.setOnClickListener(null)
            // A tap anywhere on the overlay starts the dismiss animation.
            it.setOnClickListener {
                removeMoreView()
            }
            it.animate().alpha(1f)
            moreCardView?.let { cardView ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)
                val transition = AutoTransition()
                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()
                // The top constraint must be cleared first; otherwise the top and bottom
                // constraints would both hold the card, instead of the card resting on the bottom
                // edge at its fixed height.
                constraintSet.clear(cardView.id, ConstraintSet.TOP)
                constraintSet.constrainHeight(cardView.id, Utils.convertDPtoPX(118.0).toInt())
                constraintSet.connect(
                    cardView.id, ConstraintSet.BOTTOM,
                    it.id, ConstraintSet.BOTTOM
                )
                // The transition records the card's current bounds, and applyTo then sets the new
                // constraints, so the move is animated rather than instant.
                TransitionManager.beginDelayedTransition(cardView as ViewGroup, transition)
                constraintSet.applyTo(it)
            }
        }
    }

    /**
     * Slides the card down by tying its top to the overlay's bottom, which places it just below
     * the visible area. When that transition ends, the overlay fades to zero and is set to GONE.
     */
    fun removeMoreView() {
        // The overlay's tap handler is removed first, so taps during the closing animation do not
        // start it again.
        moreContentView?.setOnClickListener(null)
        moreContentView?.let {
            moreCardView?.let {cardView ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)
                val transition =
                    AutoTransition().addListener(object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) {
                        }
                        override fun onTransitionEnd(transition: Transition) {
                            // The fade starts only after the slide transition ends, so the card is
                            // out of view before the overlay disappears.
                            it.animate().alpha(0f).setListener(
                                object : Animator.AnimatorListener {

                                    // The listener stays attached to the overlay's
                                    // ViewPropertyAnimator, so the fade-in in a later showMoreView
                                    // also ends here. The guard makes only the first end hide the
                                    // overlay.
                                    var isNeeded = true
                                    override fun onAnimationStart(animation: Animator) {
                                    }
                                    override fun onAnimationEnd(animation: Animator) {
                                        if (isNeeded) {
                                            isNeeded = false
                                            it.visibility = View.GONE
                                        }
                                    }
                                    override fun onAnimationCancel(animation: Animator) {
                                    }
                                    override fun onAnimationRepeat(animation: Animator) {
                                    }
                                }
                            )
                        }
                        override fun onTransitionCancel(transition: Transition) {
                        }
                        override fun onTransitionPause(transition: Transition) {
                        }
                        override fun onTransitionResume(transition: Transition) {

                        }
                    })

                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()
                // The bottom constraint is dropped so that the new top constraint alone places the
                // card under the overlay.
                constraintSet.clear(cardView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    cardView.id, ConstraintSet.TOP,
                    it.id, ConstraintSet.BOTTOM
                )
                TransitionManager.beginDelayedTransition(cardView as ViewGroup, transition)
                constraintSet.applyTo(it)

            }
        }
    }

    /**
     * Only the active sort criterion shows an icon. For example, name sort ascending shows the
     * ascending icon on name and nothing on time, while time sort descending shows the descending
     * icon on time and clears the name icon.
     */
    private fun updateSortOption(refreshNeeded: Boolean) {
        val sortAscendingDrawable = if (AppProperties.isNightMode) {
            R.drawable.sort_ascending_black
        } else {
            R.drawable.sort_ascending_white
        }
        val sortDecendingDrawable = if (AppProperties.isNightMode) {
            R.drawable.sort_decending_black
        } else {
            R.drawable.sort_decending_white
        }
        // The icon for the inactive criterion is set here, then cleared by the branch below.
        nameSortIcon?.setImageResource(if (presenter.isNameSearch && presenter.isAscending)
            sortAscendingDrawable else sortDecendingDrawable)
        modifiedTimeSortIcon?.setImageResource(if (presenter.isNameSearch || !presenter.isAscending)
            sortDecendingDrawable else sortAscendingDrawable)
        // Clearing the inactive icon leaves exactly one icon visible.
        if (presenter.isNameSearch) {
            modifiedTimeSortIcon?.setImageDrawable(null)
        } else {
            nameSortIcon?.setImageDrawable(null)

        }
        if (refreshNeeded) {
            // Assigning the current value to itself still sends it to every observer, because
            // LiveData dispatches each setValue even when the value is unchanged. The searchInfo
            // observer here therefore rebinds all pages and resets the scroll flags after a sort
            // change.
            presenter.searchInfo.value = presenter.searchInfo.value
        }
    }
}
