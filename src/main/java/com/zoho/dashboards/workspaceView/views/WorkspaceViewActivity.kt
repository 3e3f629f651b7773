/*
 * Shows one workspace: a ViewPager2 of dashboard lists under a tab bar, a toolbar that switches
 * between title, search and selection modes, and a slide-up sheet of workspace options (favourite,
 * default, sort, info, trash, delete). onCreate binds the views and builds the sheet, then gets
 * the presenter and gives it the workspace id from the intent. It then wires the pager and tabs,
 * registers observers and draws the toolbar before calling presenter.viewOnCreate. After that,
 * presenter LiveData drives most redrawing here, while taps write back into presenter fields.
 * showMoreView and removeMoreView open and close the sheet, and presenter.moreViewShown records
 * whether it is open, so Back closes the sheet before leaving.
 */
package com.zoho.dashboards.workspaceView.views

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.AppUpdateActivity
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.settingView.views.TrashActivity
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class WorkspaceViewActivity : AppUpdateActivity() {

    /**
     * Its adapter is set to a WorkspaceViewScrollContainerAdapter in onCreate. Every later `as?`
     * cast here depends on that type; with another adapter those casts give null and the updates
     * behind them are skipped.
     */
    lateinit var workspacesListPageContainer: androidx.viewpager2.widget.ViewPager2
    private lateinit var toolBar: androidx.appcompat.widget.Toolbar
    /**
     * Obtained from ViewModelProvider, so the same instance, with its sort, search and request
     * state, survives the recreate() calls made for theme changes.
     */
    lateinit var presenter: WorkspaceViewPresenter

    private lateinit var workspacesListTabBar: com.google.android.material.tabs.TabLayout
    private lateinit var workspacesListRootView: androidx.constraintlayout.widget.ConstraintLayout

    /**
     * Toolbar controls. validateActionBar first hides all of them, then shows only the set for the
     * current mode.
     */
    private var backButton : ImageButton? = null
    private var moreButton : ImageButton? = null
    private var listGrid: ImageButton? = null
    private var searchView: SearchView? = null
    private var searchCancel: Button? = null
    private var searchItem: ImageButton? = null
    private var deleteSelection: ImageButton? = null
    private var cancelSelection: TextView? = null
    private var workspaceViewTitle : TextView? = null

    /**
     * moreContentView is the full-area background of the options sheet and closes the sheet when
     * tapped. moreCardView is the card inside it, moved in and out by changing its ConstraintSet.
     */
    private var moreContentView: ConstraintLayout? = null
    private var moreCardView: CardView? = null
    private var moreOptionTitleView: TextView? = null
    private var moreOptionTitleBorderView: View? = null

    /**
     * moreOptionContentView, infoView and sortView are the three panes of the card. The section
     * click handlers hide the option list and show the info or sort pane in its place.
     */
    var moreOptionContentView: ConstraintLayout? = null
    private var favouritesIcon: ImageView? = null
    private var favouritesSwitch: SwitchCompat? = null
    private var defaultSection: ConstraintLayout? = null
    private var defaultIcon: ImageView? = null
    private var defaultSwitch: SwitchCompat? = null

    private var exportIcon: ImageView? = null
    private var exportSection: ConstraintLayout? = null

    private var infoIcon: ImageView? = null
    private var infoSection: ConstraintLayout? = null
    var infoView: ConstraintLayout? = null
    private var workspaceNameTitle: TextView? = null
    private var workspaceNameValue: TextView? = null
    private var createdOnTitle: TextView? = null
    private var createdOnValue: TextView? = null
    private var modifiedOnTitle: TextView? = null
    private var modifiedOnValue: TextView? = null
    private var createdByTitle: TextView? = null
    private var createdByValue: TextView? = null
    private var sharedByTitle: TextView? = null
    private var sharedByValue: TextView? = null

    private var sortIcon: ImageView? = null
    private var sortSection: ConstraintLayout? = null
    var sortView: ConstraintLayout? = null
    private var nameSortSection: ConstraintLayout? = null
    private var modifiedTimeSortSection: ConstraintLayout? = null
    private var nameSortIcon: ImageView? = null
    private var modifiedTimeSortIcon: ImageView? = null

    private var trashIcon: ImageView? = null
    private var trashSection: ConstraintLayout? = null

    private var deleteIcon: ImageView? = null
    private var deleteSection: ConstraintLayout? = null

    /**
     * Set in the searchInfo observer, each to true whenever search is off.
     */
    private var isMyScrollNeeded: Boolean = false
    private var isSharedScrollNeeded: Boolean = false
    private var isFavScrollNeeded: Boolean = false

    /**
     * Its elevation follows presenter.isInScrollState: 6 while scrolled, 0 otherwise.
     */
    private lateinit var shadowView: CardView

    /**
     * Page index saved when search starts, so cancelling search returns to it. Example: the user
     * is on page 1, search jumps to page 0, and cancel goes back to page 1.
     */
    private var lastSelectedItem: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workspace_view_activity)
        workspacesListRootView = findViewById(R.id.workspacesListRootView)
        workspacesListTabBar = findViewById(R.id.workspacesListTabBar)
        workspacesListPageContainer = findViewById(R.id.workspacesListPageContainer)
        toolBar = findViewById(R.id.workspacesListActionBar)
        shadowView = findViewById(R.id.workspacesListShadowView)
        setSupportActionBar(toolBar)

        backButton = findViewById(R.id.backButton)
        moreButton = findViewById(R.id.moreButton)
        listGrid = findViewById(R.id.listGrid)
        searchItem = findViewById(R.id.homeSearch)
        searchView = findViewById(R.id.homeSearchView)
        searchCancel = findViewById(R.id.search_cancel_button)
        deleteSelection = findViewById(R.id.deleteAll)
        cancelSelection = findViewById(R.id.cancel_selection)
        workspaceViewTitle = findViewById(R.id.workspaceViewTitle)

        // Only finds the sheet's views here. Its listeners need the workspace model and are
        // attached in updateMoreOptionView.
        setUpMoreOptionMenu()
        // The sheet starts hidden but stays in layout. removeMoreView returns it to INVISIBLE when
        // its slide-out ends.
        moreContentView?.visibility = View.INVISIBLE

        presenter = ViewModelProvider(this).get(WorkspaceViewPresenter::class.java)
        // Keeps up to two pages on each side of the current one created. The adapter's section
        // view holders, used by the callbacks below, then stay alive while off screen.
        workspacesListPageContainer.offscreenPageLimit = 2
        // Bundle.getLong returns 0 when the key is missing. So whenever extras exist, workspceID
        // is set, possibly to 0. It is left unchanged only when there are no extras at all.
        intent.extras?.getLong("workspaceId")?.let {
            presenter.workspceID = it
        }
        // getBoolean likewise defaults to false, so initAppticsUser runs only when the extra is
        // present and true.
        intent.extras?.getBoolean("isDefault")?.let {
            if (it) {
                SessionHelperFunctions.initAppticsUser()
            }
        }
        AppProperties.setShowDefaultWorkspace(false)
        supportActionBar?.setDisplayShowTitleEnabled(false);
        workspacesListTabBar.setSelectedTabIndicatorColor(AppProperties.getTextColor())
        // Night mode gives the tab bar the black theme background, otherwise the primary colour.
        // The indicator colour set just above is replaced a few lines below by a white or black
        // choice.
        val colorBackground = if(AppProperties.isNightMode()) ContextCompat.getColor(workspacesListTabBar.context, R.color.BlackThemeBackgroundColor) else ContextCompat.getColor(workspacesListTabBar.context, R.color.colorPrimary)
        workspacesListTabBar.setBackgroundColor(colorBackground)
        workspacesListTabBar.elevation = 0f
        shadowView.elevation = 0f
        val indicatorColor = if(AppProperties.isNightMode()) ContextCompat.getColor(workspacesListTabBar.context, R.color.white) else ContextCompat.getColor(workspacesListTabBar.context, R.color.black)
        workspacesListTabBar.setSelectedTabIndicatorColor(indicatorColor)
        workspacesListPageContainer.adapter = WorkspaceViewScrollContainerAdapter(presenter)
        // Tab titles. With search on, pages 0 and 1 both get the favourites-dashboard title.
        // Otherwise page 0 is the dashboards title, page 1 the reports title, and any later page
        // also gets the reports title. The mediator rebuilds the tabs when the adapter reports a
        // data change, which the searchInfo observer triggers.
        TabLayoutMediator(
            workspacesListTabBar,
            workspacesListPageContainer
        ) { tab, position ->
            when (position) {
                0 -> {
                    if(presenter.searchEnabled == true){
                        tab.text = getString(R.string.workspaceListView_favouritesDashboard_title)
                    } else {
                        tab.text = getString(R.string.workspaceListView_favouritesDashboard_title)
                    }
                }
                1 -> {
                    if(presenter.searchEnabled == true){
                        tab.text = getString(R.string.workspaceListView_favouritesDashboard_title)
                    } else {
                        tab.text = getString(R.string.WorkspaceListView_favouritesReports_title)
                    }
                }
                else -> {
                    tab.text = getString(R.string.WorkspaceListView_favouritesReports_title)
                }
            }
        }.attach()

        workspacesListPageContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Hides the list/grid toggle on each page change and shows it again only for page 0
            // outside search. Page 0's refresh spinner is matched to the request flag in the
            // section holder visible in the current mode: the all-section holder during search,
            // the my-dashboards holder otherwise. Other positions only hide the toggle.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                listGrid?.visibility = View.INVISIBLE

                // Get the adapter
                val adapter = workspacesListPageContainer.adapter as? WorkspaceViewScrollContainerAdapter

                when (position) {
                    0 -> {
                        if (presenter.searchEnabled == true) {
                            // Only an explicit false turns the spinner off. A null flag takes the
                            // else branch, so the spinner shows and the error container is hidden
                            // until the flag is first set.
                            if (presenter.workspaceRequestInProgress.value == false) {
                                adapter?.allSectionCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    false
                            } else {
                                adapter?.allSectionCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    false
                                adapter?.allSectionCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    true
                                adapter?.allSectionCustomViewHolder?.errorContainer?.visibility =
                                    View.INVISIBLE
                            }
                        } else {
                            listGrid?.visibility = View.VISIBLE
                            if (presenter.workspaceRequestInProgress.value == false) {
                                adapter?.myDashboardsCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    false
                            } else {
                                adapter?.myDashboardsCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    false
                                adapter?.myDashboardsCustomViewHolder?.listSwipeContainer?.isRefreshing =
                                    true
                                adapter?.myDashboardsCustomViewHolder?.errorContainer?.visibility =
                                    View.INVISIBLE
                            }
                        }
                    }
                }
                // Forgets any dashboard cell whose options were toggled open, both on page
                // selection and on scroll state change. The search button calls toggleCellOff on
                // it only if it is still set.
                presenter.moreToggleDashboard = null
            }
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                presenter.moreToggleDashboard = null
            }
        })
        // validateActionBar reads presenter state, so it must run after the presenter is obtained
        // above. viewOnCreate is called last, after all observers and listeners are in place.
        setUpObservers()
        validateActionBar()
        presenter.viewOnCreate()
    }

    override fun onStart() {
        super.onStart()
        // Both flags are cleared before acting. The recreated instance therefore does not recreate
        // again, and the workspace is loaded only once per refresh request.
        presenter.viewOnStart()
        if (AppProperties.isNightModeChanged()) {
            AppProperties.setNightModeChanged(false)
            recreate()
        }
        if(AppProperties.isRefreshNeeded()){
            AppProperties.setRefreshNeeded(false)
            presenter.loadWorkspace()
        }
    }

    /**
     * Redraws the toolbar from presenter state and re-attaches every listener; search start and
     * cancel call it again. It hides all controls first, then shows one set: cancel and delete in
     * selection mode, title, more, search and back in normal mode, or the search field and its
     * cancel button during search.
     */
    private fun validateActionBar() {
        backButton?.visibility = View.GONE
        moreButton?.visibility = View.GONE
        searchItem?.visibility = View.GONE
        searchView?.visibility = View.GONE
        searchCancel?.visibility = View.GONE
        deleteSelection?.visibility = View.GONE
        cancelSelection?.visibility = View.GONE
        workspaceViewTitle?.visibility = View.GONE
        // A null workspace model gives an empty title until the workspaceModal observer fills it.
        workspaceViewTitle?.text = presenter.workspaceModal.value?.name ?: ""
        moreButton?.setImageResource(if (AppProperties.isNightMode()) R.drawable.more_icon_white else R.drawable.more_icon_black)
        backButton?.setImageResource(if (AppProperties.isNightMode()) R.drawable.back_bhite else R.drawable.back_black)
        deleteSelection?.setImageResource(if (AppProperties.isNightMode()) R.drawable.delete_white else R.drawable.delete_black)
        searchItem?.setImageResource(if (AppProperties.isNightMode()) R.drawable.home_search else R.drawable.home_search_black)
        // Enabled only when the request flag is false. A null flag counts as in progress, so
        // search stays disabled until the first value arrives.
        searchItem?.isEnabled = !(presenter.workspaceRequestInProgress.value ?: true)

        // Closes any open cell, then does nothing more if the workspace load ended in error. The
        // page is saved and the pager moved to page 0 only when searchInfo is exactly (false, "").
        // For example, (false, "abc") switches to search without saving the page.
        searchItem?.setOnClickListener {
            listGrid?.visibility = View.INVISIBLE
            presenter.moreToggleDashboard?.toggleCellOff()
            if(presenter.workspaceErrorType != ErrorType.None){
                return@setOnClickListener
            }
            if (presenter.searchInfo.value == Pair(false, "")) {
                lastSelectedItem = workspacesListPageContainer.currentItem
                workspacesListPageContainer.setCurrentItem(0, true)
            }
            Log.i("Search", "set to true MainActivity 221")
            // Set synchronously, so the validateActionBar call below already sees search as on and
            // shows the search field.
            presenter.searchInfo.value = Pair(true, "")
            searchView?.setQuery("", false)
            validateActionBar()
        }
        // Clears search, restores the toggle and returns the pager to the page saved when search
        // began.
        searchCancel?.setOnClickListener {
            listGrid?.visibility = View.VISIBLE
            Log.i("Search", "set to false mainActivity 232")
            presenter.searchInfo.value = Pair(false, "")
            workspacesListPageContainer.setCurrentItem(lastSelectedItem, true)
            validateActionBar()
        }
        searchView?.setOnQueryTextListener(object :
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Keeps the current search flag and only replaces the text, with null text
                // becoming "". Typing never turns search on or off. postValue delivers the change
                // on the main thread later.
                val isSearching = presenter.searchInfo.value?.first ?: false
                Log.i("Search", "set to $isSearching MainActivity 240")
                presenter.searchInfo.postValue(Pair(isSearching, newText ?: ""))
                return true
            }
            override fun onQueryTextSubmit(query: String?): Boolean {
                val isSearching = presenter.searchInfo.value?.first ?: false
                Log.i("Search", "set to $isSearching  MainActivity 248")
                presenter.searchInfo.postValue(Pair(isSearching, query ?: ""))
                // Hides the keyboard using the window token of the view returned by the current
                // BaseActivity's getView, if there is one. With no such view the keyboard is left
                // open.
                val view = (AppDelegate.getInstance()?.getCurrentActivity() as? BaseActivity)?.getView()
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
                return true
            }
        })
        // List view enabled shows the card icon, otherwise the list icon, each with its night-mode
        // variant. The getListViewEnabled observer applies the same mapping when the mode changes.
        val icon =
            if (AppProperties.getListViewEnabled().value == true) {
                if(AppProperties.isNightMode()) R.drawable.home_card else R.drawable.home_card_black
            } else {
                if(AppProperties.isNightMode()) R.drawable.home_list else R.drawable.home_list_black
            }
        listGrid?.setImageResource(icon)
        listGrid?.setOnClickListener {
            // The icon is not changed here; the getListViewEnabled observer redraws it when that
            // LiveData changes.
            presenter.updateListGridMode()
        }

        backButton?.setOnClickListener {
            onBackPressed()
        }
        moreButton?.setOnClickListener {
            // Ignored while loading or with no workspace model. updateMoreOptionView would return
            // early in that case and leave the sheet without current content or listeners.
            if (presenter.workspaceRequestInProgress.value == true || presenter.workspaceModal.value == null) {
                return@setOnClickListener
            }
            updateMoreOptionView()
            showMoreView()
        }
        cancelSelection?.setOnClickListener {
            // Only posts false to selection mode; nothing on the toolbar is redrawn here.
            presenter.selectionMode.postValue(false)
        }

        // Selection mode wins over search: if both are set, only cancel and delete are shown.
        if(presenter.selectionMode.value == true){
            cancelSelection?.visibility = View.VISIBLE
            deleteSelection?.visibility = View.VISIBLE
        } else {
            Log.i("Search","${presenter.searchEnabled}")
            if (presenter.searchEnabled != true) {
                workspaceViewTitle?.visibility = View.VISIBLE
                moreButton?.visibility = View.VISIBLE
                searchItem?.visibility = View.VISIBLE
                backButton?.visibility = View.VISIBLE
            } else {
                searchView?.visibility = View.VISIBLE
                searchCancel?.visibility = View.VISIBLE
                // Expanding the field and requesting focus puts the cursor in the search box as
                // soon as search mode is drawn.
                searchView?.isFocusable = true
                searchView?.setIconified(false)
                searchView?.requestFocusFromTouch()
            }
        }

    }

    /**
     * All observers are bound to this activity's lifecycle. After recreate() the new instance adds
     * them again from onCreate.
     */
    private fun setUpObservers() {

        presenter.isInScrollState.observe(this) { isScrolledState ->
            if (isScrolledState) {
                shadowView.elevation = 6f
            } else {
                shadowView.elevation = 0f
            }
        }

        // While loading, the my-dashboards list gets two empty DashboardModal placeholders and a
        // forced-on spinner, and the observer stops there. When loading ends, a deleted workspace
        // closes the screen after 400 ms; otherwise the error view is checked again with false.
        presenter.workspaceRequestInProgress.observe(this) { state ->
            searchItem?.isEnabled = state == false
            if(state){
                val adapter =  workspacesListPageContainer.getAdapter()
                (adapter as? WorkspaceViewScrollContainerAdapter)?.let {
                    it.myDashboardsAdapter.submitList(listOf(DashboardModal(), DashboardModal()))
                    it.validateMyDashboardsErrorView(true)
                    it.myDashboardsCustomViewHolder?.listSwipeContainer?.isRefreshing = true
                }

                return@observe
            }
            // Resetting the error type means the workspaceModal observer's deleted check no longer
            // matches afterwards, so later null models do not schedule another close.
            if (presenter.workspaceErrorType == ErrorType.DashboardDeleted){
                presenter.workspaceErrorType = ErrorType.None

                workspacesListPageContainer.postDelayed(
                    {
                        runOnUiThread {
                            finish()
                            onBackPressed()
                        }
                    },
                    400
                )
            }else {
                val adapter =
                    workspacesListPageContainer.getAdapter() as? WorkspaceViewScrollContainerAdapter
                adapter?.validateMyDashboardsErrorView(state)

            }
        }

        // Registered only if the check flag is set at creation. If the night-mode LiveData already
        // holds a value, it is delivered as soon as the activity starts and triggers recreate().
        // Clearing the flag first stops the new instance from registering and recreating again.
        if (AppProperties.isThemeCheckNeeded()) {
            AppProperties.getNightModeLiveData().observe(this) {
                AppProperties.setThemeCheckNeeded(false)
                recreate()
            }
        }
        // Keeps the sheet and title in step with the model. A null model while the error type is
        // DashboardDeleted closes the screen after 800 ms. The observers below are skipped
        // entirely if the pager adapter is not a WorkspaceViewScrollContainerAdapter.
        presenter.workspaceModal.observe(this@WorkspaceViewActivity){
            updateMoreOptionView()
            workspaceViewTitle?.text = it?.name ?: ""
            if (it == null && presenter.workspaceErrorType == ErrorType.DashboardDeleted) {
                workspacesListPageContainer.postDelayed(
                    {
                        runOnUiThread {
                            finish()
                            onBackPressed()
                        }
                    },
                    800
                )
            }
        }
        (workspacesListPageContainer.adapter as? WorkspaceViewScrollContainerAdapter)?.let {

            // Each dashboard's reports are first reordered by layout. During search, the
            // all-section list is rebuilt from prepareAllSectionData and its empty state updated.
            // The my-dashboards list is sorted only when searchEnabled is exactly false; during
            // search, or when it is null, it keeps the presenter's order.
            presenter.dashboards.observe(this@WorkspaceViewActivity){ dashboards->

                dashboards.forEach {

                    it.orderReportsByLayout()
                }

                if(presenter.searchEnabled == true) {
                    val list = presenter.prepareAllSectionData()
                    it.allListFavouritesAdapter.submitList(list)
                    it.validateFavouritesErrorView(list.isEmpty())
                }

                if (presenter.isNameSearch) {
                    if (presenter.isAscending) {
                        // Names are lowercased before comparing. Example: "beta" and "Alpha" in
                        // ascending order give Alpha, beta; descending gives beta, Alpha.
                        it.myDashboardsAdapter.submitList(if(presenter.searchEnabled == false) dashboards.toMutableList().sortedBy {
                            it.dashboardEntity.name.lowercase()
                        } else dashboards)

                    } else {
                        it.myDashboardsAdapter.submitList(if(presenter.searchEnabled == false) dashboards.toMutableList().sortedByDescending {
                            it.dashboardEntity.name.lowercase()
                        } else dashboards)

                    }
                } else {
                    // The time sort uses each entity's lastAccessedTime.
                    if (presenter.isAscending) {
                        it.myDashboardsAdapter.submitList(if(presenter.searchEnabled == false) dashboards.toMutableList().sortedBy {
                            it.dashboardEntity.lastAccessedTime
                        } else dashboards)

                    } else {
                        it.myDashboardsAdapter.submitList(if(presenter.searchEnabled == false) dashboards.toMutableList().sortedByDescending {
                            it.dashboardEntity.lastAccessedTime
                        } else dashboards)

                    }
                }
                // Passes true when at least one dashboard exists.
                it.validateMyDashboardsErrorView(!dashboards.isEmpty())

                // Stops the spinner that the request observer forced on, reaching the
                // SwipeRefreshLayout through the holder's item view.
                it.myDashboardsCustomViewHolder?.itemView?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
            }
            // Rebinds every page and, through the mediator, the tab titles on each search change.
            // updateSortOption reassigns this LiveData its own value; setValue dispatches even an
            // equal value, so that also runs this observer.
            presenter.searchInfo.observe(this@WorkspaceViewActivity) {
                (workspacesListPageContainer.adapter)?.notifyDataSetChanged()
                isFavScrollNeeded = !it.first
                isMyScrollNeeded = !it.first
                isSharedScrollNeeded = !it.first
            }

            // Redraws the toggle icon and rebinds the my-dashboards list so its cells take the new
            // list or card layout.
            AppProperties.getListViewEnabled().observe(this@WorkspaceViewActivity){ listViewEnabled ->

                val icon =
                    if (listViewEnabled) {
                        if(AppProperties.isNightMode()) R.drawable.home_card else R.drawable.home_card_black
                    } else {
                        if(AppProperties.isNightMode()) R.drawable.home_list else R.drawable.home_list_black
                    }
                listGrid?.setImageResource(icon)
                it.myDashboardsAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Only looks up views; the listeners are attached in updateMoreOptionView once a workspace
     * model exists.
     */
    private fun setUpMoreOptionMenu(){
        moreContentView = findViewById(R.id.moreContentView)
        moreCardView = findViewById(R.id.moreOptionsView)
        moreOptionTitleView = findViewById(R.id.moreOptionTitle)
        moreOptionTitleBorderView = findViewById(R.id.titleBorderView)

        moreOptionContentView = findViewById(R.id.moreOptionsContentView)

        favouritesIcon = findViewById(R.id.favouritesIcon)
        favouritesSwitch = findViewById(R.id.favouritesSwitch)

        defaultSection = findViewById(R.id.defaultSection)
        defaultIcon = findViewById(R.id.defaultIcon)
        defaultSwitch = findViewById(R.id.defaultSwitch)

        exportIcon = findViewById(R.id.exportIcon)
        exportSection = findViewById(R.id.exportSection)

        infoIcon = findViewById(R.id.infoIcon)
        infoSection = findViewById(R.id.infoSection)

        sortIcon = findViewById(R.id.sortIcon)
        sortSection = findViewById(R.id.sortSection)

        trashIcon = findViewById(R.id.trashIcon)
        trashSection = findViewById(R.id.trashSection)

        deleteIcon = findViewById(R.id.deleteIcon)
        deleteSection = findViewById(R.id.deleteSection)

        infoView = findViewById(R.id.infoView)
        workspaceNameTitle = findViewById(R.id.workspaceNameTitle)
        workspaceNameValue = findViewById(R.id.workspaceNameValue)
        createdOnTitle = findViewById(R.id.createdOn)
        createdOnValue = findViewById(R.id.createdOnValue)
        modifiedOnTitle = findViewById(R.id.modifiedOn)
        modifiedOnValue = findViewById(R.id.modifiedOnValue)
        createdByTitle = findViewById(R.id.createdBy)
        createdByValue = findViewById(R.id.createdByValue)
        sharedByTitle = findViewById(R.id.sharedBy)
        sharedByValue = findViewById(R.id.sharedByValue)

        sortView = findViewById(R.id.sortView)
        nameSortSection = findViewById(R.id.nameSection)
        modifiedTimeSortSection = findViewById(R.id.modifiedTimeSection)
        nameSortIcon = findViewById(R.id.nameSortButton)
        modifiedTimeSortIcon = findViewById(R.id.modifiedTimeButton)
    }

    /**
     * Rebuilds the sheet for the current workspace and returns with no change when there is none.
     * It runs on each model change and each time the sheet opens. Each listener set here captures
     * that workspace, so running it again points the handlers at the current one.
     */
    private fun updateMoreOptionView(){
        val workspace = presenter.workspaceModal.value ?: return

        moreOptionTitleView?.text = workspace.name

        val isShared = workspace.isShared
        val isFavourite = workspace.isFavorite
        trashSection?.visibility = View.VISIBLE
        defaultSection?.visibility = View.VISIBLE
        // Shared workspaces cannot be deleted from here, so their delete row is hidden. The height
        // computed in showMoreView then shrinks by 44dp.
        deleteSection?.visibility = if(isShared)  View.GONE else View.VISIBLE
        favouritesIcon?.setImageResource(if(isFavourite) R.drawable.favorite else R.drawable.favorite_not)

        defaultIcon?.let {
            // A null default id counts as not default. Otherwise the ids are compared as Long
            // after converting workspace.id.
            val defaultId = AppProperties.getDefaultWorkspace().value
             val isDefault = defaultId != null && defaultId == workspace.id.toLong()
            defaultIcon?.setImageResource(if(isDefault) R.drawable.default_button else R.drawable.default_not)
        }
        exportIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.export_w else R.drawable.export_b)
        infoIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.info_w else R.drawable.info_b)
        sortIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.sort_w else R.drawable.sort_b)
        trashIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.setting_trash_w else R.drawable.setting_trash_b)
        deleteIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.delete_white else R.drawable.delete_black)

        // Redraws the sort arrows only. false avoids re-dispatching searchInfo just because the
        // sheet is being filled.
        updateSortOption(false)
        workspaceNameTitle?.visibility = View.GONE
        workspaceNameValue?.visibility = View.GONE
        val createdBy = workspace.createdBy
        val sharedBy = workspace.sharedBy
        createdByValue?.text = createdBy
        sharedByValue?.text = sharedBy
        val createdTime = workspace.createdTime
        val modifiedTime = workspace.modifiedTime
        createdOnValue?.text = DashboardUtils.getFormatterTimeString(createdTime)
        modifiedOnValue?.text = DashboardUtils.getFormatterTimeString(modifiedTime)

        // The creator and sharer rows show only for shared workspaces whose createdBy is not a
        // single space. The info handler below picks its height with the same test.
        if(isShared && createdBy != " " ) {
            createdByTitle?.visibility = View.VISIBLE
            createdByValue?.visibility = View.VISIBLE
            sharedByTitle?.visibility = View.VISIBLE
            sharedByValue?.visibility = View.VISIBLE
        } else {
            createdByTitle?.visibility = View.GONE
            createdByValue?.visibility = View.GONE
            sharedByTitle?.visibility = View.GONE
            sharedByValue?.visibility = View.GONE
        }

        // Listeners are removed before setting isChecked. Otherwise setting the current state
        // would fire them and send favourite or default operations nobody asked for.
        favouritesSwitch?.setOnCheckedChangeListener(null)
        defaultSwitch?.setOnCheckedChangeListener(null)
        favouritesSwitch?.isChecked = isFavourite

        defaultSwitch?.let {
            val defaultId = AppProperties.getDefaultWorkspace().value
            val isDefault = defaultId != null && defaultId == workspace.id.toLong()
            defaultSwitch?.isChecked = isDefault
        }

        favouritesSwitch?.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                // Checked sends Favorite and unchecked sends NotFavorite, both with this
                // workspace's id and name. The sheet then closes.
                presenter.performWorkspaceCellOperation(
                    operationModal = DashboardUtils.OperationModal().apply { workspaceId = workspace.id.toLong(); idNamePair = mutableMapOf(Pair(workspace.id.toLong(), workspace.name)) },
                    operation = DashboardOperation.Favorite,
                    listDataType = ListDataType.Workspaces)

            }else{
                presenter.performWorkspaceCellOperation(
                    operationModal = DashboardUtils.OperationModal().apply { workspaceId = workspace.id.toLong(); idNamePair = mutableMapOf(Pair(workspace.id.toLong(), workspace.name)) },
                    operation = DashboardOperation.NotFavorite,
                    listDataType = ListDataType.Workspaces)

            }
            removeMoreView()
        }

        // Either direction sends DashboardOperation.Default; the new checked value is not passed
        // on.
        defaultSwitch?.setOnCheckedChangeListener { _, _ ->
            presenter.performWorkspaceCellOperation(operationModal = DashboardUtils.OperationModal().apply { workspaceId = workspace.id.toLong(); idNamePair = mutableMapOf(Pair(workspace.id.toLong(), workspace.name)) } , DashboardOperation.Default, ListDataType.Workspaces)
            removeMoreView()
        }

        // Replaces the option list and title with the sort pane and animates the card to 118dp
        // over 300 ms. The card keeps its bottom anchor from showMoreView, so it shrinks downward.
        sortSection?.setOnClickListener {
            moreOptionContentView?.visibility = View.GONE
            sortView?.visibility = View.VISIBLE
            moreOptionTitleView?.visibility = View.GONE
            moreOptionTitleBorderView?.visibility = View.GONE

            moreCardView?.let {
                val set = ConstraintSet()
                set.clone(moreContentView)
                val changeBounds = AutoTransition()
                changeBounds.duration = 300
                changeBounds.interpolator = AccelerateDecelerateInterpolator()
                set.constrainHeight(it.id, Utils.convertDPtoPX(118.0).toInt())
                TransitionManager.beginDelayedTransition(it, changeBounds)
                set.applyTo(moreContentView)
            }
        }

        // Acts only when switching from time sort to name sort, and always starts ascending.
        // Tapping it while name sort is active does nothing; its arrow changes direction instead.
        nameSortSection?.setOnClickListener {
            if (!presenter.isNameSearch) {
                presenter.isAscending = true
                presenter.isNameSearch = true
                updateSortOption(true)
                removeMoreView()
            }

        }

        // Flips direction only while name sort is active. Example: ascending becomes descending,
        // and a second tap returns to ascending.
        nameSortIcon?.setOnClickListener {
            if (presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
                updateSortOption(true)
                removeMoreView()
            }
        }

        // Mirrors the name section: switches to time sort in ascending order, and only from name
        // sort.
        modifiedTimeSortSection?.setOnClickListener {
            if (presenter.isNameSearch) {
                presenter.isAscending = true
                presenter.isNameSearch = false
                updateSortOption(true)
                removeMoreView()
            }
        }

        // Flips the time sort's direction, only while time sort is active.
        modifiedTimeSortIcon?.setOnClickListener {
            if (!presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
                updateSortOption(true)
                removeMoreView()
            }
        }

        deleteSection?.setOnClickListener {
            // Runs only if the dialog's delete action is chosen. The sheet is closed as soon as
            // the dialog is shown, whatever the choice.
            val onDeletetap: () -> Unit = {
                presenter.performWorkspaceCellOperation(
                    DashboardUtils.OperationModal().apply { workspaceId = workspace.id.toLong(); idNamePair = mutableMapOf(Pair(workspace.id.toLong(), workspace.name)) },
                    DashboardOperation.Delete,
                    ListDataType.Workspaces)
            }
            DialogUtils.showAlertDialogForDelete(
                this,
                getString(R.string.workspaceView_delete_alert_title),
                getString(R.string.workspaceView_delete_alert_message),
                onDeletetap
            )
            removeMoreView()
        }

        // Swaps the option list for the info pane. The card becomes 114dp when the creator and
        // sharer rows are shown, otherwise 74dp.
        infoSection?.setOnClickListener {
            moreOptionContentView?.visibility = View.GONE
            infoView?.visibility = View.VISIBLE

            moreCardView?.let {
                val set = ConstraintSet()
                set.clone(moreContentView)
                val changeBounds = AutoTransition()
                changeBounds.duration = 300
                changeBounds.interpolator = AccelerateDecelerateInterpolator()

                if(isShared && createdBy != " " ) {
                    set.constrainHeight(it.id, Utils.convertDPtoPX(114.0).toInt())
                } else {
                    set.constrainHeight(it.id, Utils.convertDPtoPX(74.0).toInt())
                }
                TransitionManager.beginDelayedTransition(it, changeBounds)
                set.applyTo(moreContentView)
            }
        }
        // Opens TrashActivity for this workspace, passing the id as a Long under the same
        // "workspaceId" key this screen reads.
        trashSection?.setOnClickListener{
            val intent = Intent(this@WorkspaceViewActivity, TrashActivity::class.java)
            intent.putExtra("workspaceId", workspace.id.toLong())
            startActivity(intent)
            removeMoreView()
        }
    }

    /**
     * Sizes the card from the rows in view, caps it at 60% of the screen height, and slides it up
     * from the bottom of the background. It then marks the sheet as shown.
     */
    fun showMoreView() {
        // 44dp for the title plus 44dp for each visible section. Example: six visible sections
        // give 44 + 6×44 = 308dp. On a screen 400dp high the cap is 0.6×400 = 240dp, so 240dp is
        // used.
        var height = 44 +
                (if(defaultSection?.visibility == View.VISIBLE) 44 else 0) +
                (if(exportSection?.visibility == View.VISIBLE) 44 else 0) +
                (if(infoSection?.visibility == View.VISIBLE) 44 else 0) +
                (if(sortSection?.visibility == View.VISIBLE) 44 else 0) +
                (if(trashSection?.visibility == View.VISIBLE) 44 else 0) +
                (if(deleteSection?.visibility == View.VISIBLE) 44 else 0)
        if (height > resources.configuration.screenHeightDp * 0.6) {
            height = (resources.configuration.screenHeightDp * 0.6).toInt()
        }
        val transitionBackground: ConstraintLayout? = moreContentView
        if (transitionBackground != null) {
            moreOptionTitleView?.visibility = View.VISIBLE
            transitionBackground.visibility = View.VISIBLE
            moreOptionContentView?.visibility = View.VISIBLE
            moreOptionTitleBorderView?.visibility = View.VISIBLE
            // Any tap on the background outside the card closes the sheet.
            transitionBackground.setOnClickListener(null)
            transitionBackground.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    removeMoreView()
                }
            })
            transitionBackground.animate().alpha(1.0f)
            moreCardView?.let {
                val set = ConstraintSet()
                set.clone(transitionBackground)
                val changeBounds = AutoTransition()
                changeBounds.duration = 300
                changeBounds.interpolator = AccelerateDecelerateInterpolator()
                // Clearing the top constraint set by removeMoreView and pinning the card's bottom
                // to the background's bottom moves it into view. The delayed transition animates
                // that move over 300 ms.
                set.clear(it.id, ConstraintSet.TOP)
                set.constrainHeight(it.id, Utils.convertDPtoPX(height.toDouble()).toInt())
                set.connect(it.id, ConstraintSet.BOTTOM, transitionBackground.id, ConstraintSet.BOTTOM)
                TransitionManager.beginDelayedTransition(it, changeBounds)
                set.applyTo(transitionBackground)
            }
        }
        // Set even when the background view is missing, so Back will still call removeMoreView.
        presenter.moreViewShown = true
    }

    /**
     * The flag and the outside-tap listener are cleared first, so Back and taps stop targeting the
     * sheet while it animates out. Without a background view it stops there.
     */
    fun removeMoreView() {
        presenter.moreViewShown = false
        moreContentView?.setOnClickListener(null)
        val transitionBackground: ConstraintLayout = moreContentView ?: return

        moreCardView?.let {
            val set = ConstraintSet()
            set.clone(transitionBackground)
            val changeBounds: Transition = AutoTransition()
            changeBounds.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    transitionBackground.visibility = View.INVISIBLE
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            changeBounds.duration = 300
            changeBounds.interpolator = AccelerateDecelerateInterpolator()
            // Connecting the card's top to the background's bottom puts it just below the visible
            // area. The background is hidden only when the transition ends.
            set.clear(it.id, ConstraintSet.BOTTOM)
            set.connect(it.id, ConstraintSet.TOP, transitionBackground.id, ConstraintSet.BOTTOM)
            TransitionManager.beginDelayedTransition(it, changeBounds)
            set.applyTo(transitionBackground)
        }
    }
    /**
     * Only the active sort keeps an arrow; the other icon is cleared. Example: time sort
     * descending shows the descending arrow on time and nothing on name. Night mode uses the
     * "_black" drawables.
     */
    private fun updateSortOption(needDataRefresh: Boolean){
        val ascImage = if(AppProperties.isNightMode()) R.drawable.sort_ascending_black else R.drawable.sort_ascending_white
        val desImage = if(AppProperties.isNightMode()) R.drawable.sort_decending_black else R.drawable.sort_decending_white

        nameSortIcon?.setImageResource(if(presenter.isNameSearch && presenter.isAscending) ascImage else desImage )
        modifiedTimeSortIcon?.setImageResource(if(presenter.isNameSearch || !presenter.isAscending) desImage else ascImage)
        if(presenter.isNameSearch){
            modifiedTimeSortIcon?.setImageDrawable(null)
        } else {
            nameSortIcon?.setImageDrawable(null)
        }

        // Reassigning searchInfo its own value dispatches it again to every observer. Here that
        // rebinds the pager; the sorting itself happens in the dashboards observer.
        if(needDataRefresh) {
            presenter.searchInfo.value = presenter.searchInfo.value
        }
    }

    override fun onBackPressed() {
        // An open sheet consumes Back, so the first press only closes it.
        if(presenter.moreViewShown == true){
            removeMoreView()
            return
        }
        super.onBackPressed()
    }

}
