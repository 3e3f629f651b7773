/*
 * Runs the home screen: a three-page ViewPager2 with favourites, workspaces and dashboards tabs, a
 * toolbar with search and profile buttons, and a sort sheet that slides up from the bottom. The
 * activity is a view over WorkspacesListPresenter, which is a ViewModel. Each presenter "Live"
 * list is copied into a mutable LiveData, and that LiveData's observer converts the items, stores
 * them on the page adapter and asks the adapter to rebuild the matching section. One
 * request-in-progress flag drives the placeholder rows, the refresh spinners and whether search
 * and settings can open. Sort choices are kept per section in the presenter, loaded into its
 * shared isNameSearch/isAscending pair by updateSortOption and written back by the sheet's click
 * handlers.
 */
package com.zoho.dashboards.home.views

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.AppUpdateActivity
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.home.presenter.ListType
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter
import com.zoho.dashboards.settingView.views.SettingViewActivity
import com.zoho.dashboards.workspaceSearch.views.WorkspacesListSearchActivity
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity

class WorkspacesListActivity: AppUpdateActivity() {

    /**
     * Created in onCreate through ViewModelProvider. It is public, so the page adapter and its
     * holders can reach the same instance.
     */
    lateinit var presenter: WorkspacesListPresenter

    /**
     * True until DashboardUtils.loadImage reports a loaded image. While it stays true,
     * updateUserProfile tries the load again.
     */
    private var setProfilePic: Boolean = true

    private lateinit var toolBar: Toolbar
    /**
     * Views from the toolbar and the sort sheet are nullable and are read through safe calls. A
     * missing id in the layout leaves that control inert rather than crashing.
     */
    private var userProfile: ImageButton? = null
    private var searchItem: ImageButton? = null
    private var moreContentView: ConstraintLayout? = null
    private var moreCardView: CardView? = null
    private var sortView: ConstraintLayout? = null
    private var nameSortSection: ConstraintLayout? = null
    private var modifiedTimeSortSection: ConstraintLayout? = null
    private var nameSortIcon: ImageView? = null
    private var modifiedTimeSortIcon: ImageView? = null

    private lateinit var workspacesListRootView: ConstraintLayout
    private lateinit var workspacesListTabBar: TabLayout
    lateinit var workspacesListPageContainer: ViewPager2

    /**
     * Reads AppProperties.isNightMode once, when the activity is constructed. A theme change only
     * takes effect after recreate() builds a new instance.
     */
    private val drawableId: Int = if (AppProperties.isNightMode) R.drawable.no_profile_black else R.drawable.no_profile_white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views below are looked up right after setContentView. The lateinit ones must exist
        // in workspaces_list_activity, or first use throws.
        setContentView(R.layout.workspaces_list_activity)

        workspacesListRootView = findViewById(R.id.workspacesListRootView)
        workspacesListTabBar = findViewById(R.id.workspacesListTabBar)
        workspacesListPageContainer = findViewById(R.id.workspacesListPageContainer)

        toolBar = findViewById(R.id.workspacesListActionBar)
        setSupportActionBar(toolBar)
        userProfile = findViewById(com.zoho.aplusdashboards.R.id.userProfile)
        userProfile?.background = DrawableUtils.getDrawable(1.0, AppProperties.homeCardStrokeColor, null, 22.0)
        searchItem = findViewById(R.id.workspaceListSearch)
        setUpMoreOptionMenu()
        // Shows the theme's placeholder avatar. updateUserProfile may later replace it with the
        // loaded image.
        userProfile?.setImageResource(drawableId)
        setProfilePic = true

        //ViewModel for List View
        presenter = ViewModelProvider(this).get(WorkspacesListPresenter::class.java)

        // With three pages, a limit of 2 keeps every page attached. The adapter's section view
        // holders therefore stay available to the observers below no matter which tab is shown.
        workspacesListPageContainer.offscreenPageLimit = 2

        supportActionBar?.setDisplayShowTitleEnabled(false)

        workspacesListTabBar.setSelectedTabIndicatorColor(AppProperties.textColor)

        workspacesListTabBar.elevation = 0f

        // This must run before setUpObservers. Every adapter-bound observer there is registered
        // inside a cast of this adapter, and a null adapter would silently skip all of them.
        workspacesListPageContainer.adapter = WorkspacesListScrollContainerAdapter(presenter)

        //bind the tab with the containing view pager
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when(position) {
                0 -> tab.text = getString(R.string.workspaceListView_favouritesSection_title)
                1 -> tab.text = getString(R.string.workspaceListView_favouritesWorkspace_title)
                2 -> tab.text = getString(R.string.workspaceListView_favouritesDashboard_title)
                else -> tab.text = "Unknown"
            }
        }
        TabLayoutMediator(workspacesListTabBar, workspacesListPageContainer, strategy).attach()

        workspacesListPageContainer.isNestedScrollingEnabled = false
        workspacesListPageContainer.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            // Syncs the newly shown page's spinner with the request flag. Only an explicit false
            // stops it. True or a still-null flag falls to the else branch, which shows the
            // spinner and hides that page's error view.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter
                when(position) {
                    0 -> {
                        if(presenter.workspaceListRequestInProgress.value == false) {
                            adapter?.favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                        } else {
                            // Clearing the flag first makes the following true assignment a real
                            // state change, so the indicator is shown again for the page that just
                            // came into view.
                            adapter?.favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                            adapter?.favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = true
                            adapter?.favouritesSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                        }
                    }
                    1 -> {
                        if(presenter.workspaceListRequestInProgress.value == false) {
                            adapter?.workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                        } else {
                            adapter?.workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                            adapter?.workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = true
                            adapter?.workspaceSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                        }
                    }
                    2 -> {
                        if(presenter.workspaceListRequestInProgress.value == false) {
                            adapter?.dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                        } else {
                            adapter?.dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = false
                            adapter?.dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = true
                            adapter?.dashboardsSectionViewHolder?.errorContainer?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // Any drag or settle of the pager drops the presenter's record of the dashboard cell
            // whose more-options toggle is open.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                presenter.moreToggleDashboard = null
            }
        })
        setUpObservers()
        validateActionBar()
        presenter.viewOnCreate()

        // As shown, this is called only here, right after setProfilePic is set to true, so the
        // load is always attempted once per onCreate.
        updateUserProfile()
    }

    override fun onStart() {
        super.onStart()
        // Both checks below run on every start. When the theme flag is set, the activity is
        // recreated, and a pending refresh is still requested from the same presenter, which
        // outlives the recreation.
        presenter.viewOnStart()
        // Each flag is reset before acting on it, so a set flag triggers its action only once.
        if(AppProperties.isNightModeChanged) {
            AppProperties.isNightModeChanged = false
            recreate()
        }

        if(AppProperties.isRefreshNeeded) {
            AppProperties.isRefreshNeeded = false
            presenter.loadWorkspacesList(true)
        }
    }

    private fun updateUserProfile() {
        //Loading the profile image until it has been loaded once
        if(setProfilePic){
            // The callback clears setProfilePic once an image loads. A failed load leaves it true,
            // so a later call retries.
            DashboardUtils.loadImage(null, userProfile, null){ imageLoaded ->
                setProfilePic = !imageLoaded
            }
        }
    }

    private fun validateActionBar(): Unit {

        // This local shadows the drawableId field and picks the search icon for the current theme.
        val drawableId = if (AppProperties.isNightMode) R.drawable.home_search else R.drawable.home_search_black
        searchItem?.setImageResource(drawableId)
        searchItem?.isEnabled = presenter.workspaceListRequestInProgress.value == false
        searchItem?.setOnClickListener {
            // Collapses any open dashboard-cell toggle before the guard, so a tap closes it even
            // when search is refused.
            presenter.moreToggleDashboard?.toggleCellOff()
            // Search is refused while a request is running or while the list is in any error
            // state. A null request flag does not block it here.
            if (presenter.workspaceListRequestInProgress.value == true || presenter.workspaceListErrorType != ErrorType.None)
                return@setOnClickListener
            val intent = Intent(this, WorkspacesListSearchActivity::class.java)
            startActivity(intent)
        }

        userProfile?.setOnClickListener {
            // Settings opens in every case except while a request is known to be in progress.
            // Errors do not block it.
            if (presenter.workspaceListRequestInProgress.value == true)
                return@setOnClickListener
            val intent = Intent(this, SettingViewActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setUpObservers() {

        /**
         * The search is disabled while [presenter.workspaceListRequestInProgress] is true.
         */
        presenter.workspaceListRequestInProgress.observe(this) { isWorkspaceListRequestInProgress ->

            searchItem?.isEnabled = isWorkspaceListRequestInProgress == false

            // True shows a loading state on all three pages. Each adapter gets two empty
            // placeholder items, the error views are re-evaluated, and the spinners start.
            // favDashboards is cleared so no stale favourite dashboards survive the reload.
            if(isWorkspaceListRequestInProgress) {
                (workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter)?.apply {
                    favDashboards = null
                    favouritesSectionAdapter.submitList(listOf(ListDataModal(), ListDataModal()))
                    validateFavouritesErrorView()
                    favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = true

                    workspacesSectionAdapter.submitList(listOf(ListDataModal(), ListDataModal()))
                    validateMyDashboardsErrorView()
                    workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = true

                    dashboardsSectionAdapter.submitList(listOf(DashboardModal(), DashboardModal()))
                    validateSharedErrorView()
                    dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = true
                }
            } else {
                (workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter)?.apply {
                    favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = false

                    workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = false

                    dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = false

                    validateFavouritesErrorView()
                    validateMyDashboardsErrorView()
                    validateSharedErrorView()
                }
            }
        }

        (workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter)?.apply {

            // Only the page currently shown gets its shadow changed, 6 when scrolled and 0
            // otherwise. Any position other than 0 or 1 is treated as the dashboards page.
            presenter.isInScrollState.observe(this@WorkspacesListActivity) { shouldElevate ->
                when(workspacesListPageContainer.currentItem) {
                    0 -> {
                        if(shouldElevate) {
                            favouritesSectionViewHolder?.shadowView?.elevation = (6f) * 1.0f
                        } else {
                            favouritesSectionViewHolder?.shadowView?.elevation = (0f) * 1.0f
                        }
                    }
                    1 -> {
                        if(shouldElevate) {
                            workspaceSectionViewHolder?.shadowView?.elevation = (6f) * 1.0f
                        } else {
                            workspaceSectionViewHolder?.shadowView?.elevation = (0f) * 1.0f
                        }
                    }
                    else -> {
                        if(shouldElevate) {
                            dashboardsSectionViewHolder?.shadowView?.elevation = (6f) * 1.0f
                        } else {
                            dashboardsSectionViewHolder?.shadowView?.elevation = (0f) * 1.0f
                        }
                    }
                }
            }
            /**
             * Observing for change in default workspace setting
             */
            AppProperties.defaultWorkspace.observe(this@WorkspacesListActivity) {
                // Redraws all three sections so the marker for the default workspace moves, since
                // the item lists themselves have not changed.
                favouritesSectionAdapter.notifyDataSetChanged()
                workspacesSectionAdapter.notifyDataSetChanged()
                dashboardsSectionAdapter.notifyDataSetChanged()
            }

            /**
             * Refreshes the workspace cards once the default workspace has been updated
             */
            presenter.notifyDefautWorkspaceUpdated.observe(this@WorkspacesListActivity) {refresh ->
                if (refresh == false) return@observe
                workspacesSectionAdapter.notifyDataSetChanged()
                presenter.notifyDefautWorkspaceUpdated.postValue(false)
            }

            /**
             * Copies the live list into the presenter's mutable list
             */
            presenter.myWorkspacesLive.observe(this@WorkspacesListActivity) {
                // Each "Live" list is copied into the presenter's mutable LiveData. Setting that
                // value triggers the matching observer further down, which does the conversion and
                // redraw.
                presenter.myWorkspaces.value = it.toMutableList()
            }

            /**
             * Copies the live list into the presenter's mutable list
             */
            presenter.sharedWorkspacesLive.observe(this@WorkspacesListActivity){
                presenter.sharedWorkspaces.value = it.toMutableList()
            }

            /**
             * Copies the live list into the presenter's mutable list
             */
            presenter.myDashboardsLive.observe(this@WorkspacesListActivity) {
                presenter.myDashboards.value = it.toMutableList()
            }

            /**
             * Copies the live list into the presenter's mutable list
             */
            presenter.sharedDashboardsLive.observe(this@WorkspacesListActivity) {
                presenter.sharedDashboards.value = it.toMutableList()
            }

            presenter.favoritesWorkspacesLive.observe(this@WorkspacesListActivity) {
                presenter.favoritesWorkspaces.value = it.toMutableList()
            }

            presenter.favoritesDashboardsLive.observe(this@WorkspacesListActivity) {
                presenter.favoritesDashboards.value = it.toMutableList()
            }


            /**
             * When Observing the workspaces, do not update the workspace through the reference
             * Create a new list and assign it to the adapter.
             */
            presenter.myWorkspaces.observe(this@WorkspacesListActivity) {
                // A new list is built from fresh ListDataModal conversions, so the adapter never
                // shares the presenter's list object.
                val workspacesList =  arrayListOf<ListDataModal>()
                it.map {
                    workspacesList.add(it.toListDataModal())
                }

                /**
                 * Both my and shared workspaces list also needs to be placed in the variable so
                 * that it can be used at sorting
                 */
                myWorkspaces = workspacesList
                // allWorkspaces is rebuilt from the adapter's own myWorkspaces and
                // sharedWorkspaces, owned items first. A change to either side keeps the combined
                // view current.
                allWorkspaces = (myWorkspaces + sharedWorkspaces).toMutableList()
                // The section is redrawn only when owned items can be on screen, meaning any mode
                // other than Shared, including null. For example, in Shared mode a new owned list
                // only refreshes allWorkspaces.
                if(presenter.currentWorkspaceListMode.value != ListType.Shared) {
                    updateWorkspaceSection()
                }
                workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            /**
             * When Observing the workspaces, do not update the workspace through the reference
             * Create a new list and assign it to the adapter.
             */
            presenter.sharedWorkspaces.observe(this@WorkspacesListActivity) {
                val workspacesList =  arrayListOf<ListDataModal>()
                it.map {
                    workspacesList.add(it.toListDataModal())
                }

                /**
                 * Both my and shared workspaces list also needs to be placed in the variable so
                 * that it can be used at sorting
                 */
                sharedWorkspaces = workspacesList
                allWorkspaces = (myWorkspaces + sharedWorkspaces).toMutableList()
                // Mirrors the owned case: shared items are redrawn in any mode except Owned. The
                // spinner is stopped either way.
                if(presenter.currentWorkspaceListMode.value != ListType.Owned) {
                    updateWorkspaceSection()
                }

                workspaceSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            presenter.myDashboards.observe(this@WorkspacesListActivity) {
                // Each dashboard is reordered by its layout before it is stored, so every list
                // built from it below sees the same order.
                it.forEach {
                    it.orderReportsByLayout()
                }
                val tempList = it.toMutableList()

                myDashboards = tempList

                /**
                 * All Dashboards is mainly used to display the dashboards in all mode.
                 * So below is the logic to keep my & shared dashboards in synced
                 */
                allDashboards = (it + sharedDashboards).toMutableList()

                // Skipped only when the dashboards section is in Shared mode, where the owned list
                // is not displayed.
                if(presenter.currentDashboardListMode.value != ListType.Shared) {
                    updateDashboardSection()
                }
                dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            presenter.sharedDashboards.observe(this@WorkspacesListActivity){
                it.forEach {
                    it.orderReportsByLayout()
                }
                val tempList = it.toMutableList()
                sharedDashboards = tempList

                /**
                 * All Dashboards is mainly used to display the dashboards in all mode.
                 * So below is the logic to keep my & shared dashboards in synced
                 */
                allDashboards = (myDashboards + sharedDashboards).toMutableList()
                // Shared dashboards redraw the section in every mode except Owned. allDashboards
                // is rebuilt first so All mode sees the new items.
                if(presenter.currentDashboardListMode.value != ListType.Owned) {
                    updateDashboardSection()
                }
                dashboardsSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            /**
             * Mode changed in favourite section header
             */
            presenter.currentFavouritesListMode.observe(this@WorkspacesListActivity) {
                // On a header mode change, the section is rebuilt, rebound and scrolled to the top
                // 300 ms later. The same three steps follow for the workspaces and dashboards
                // headers below.
                updateFavouriteSection()
                favouritesSectionAdapter.notifyDataSetChanged()
                /**
                 * Scroll to the top after a short delay so the list has been filled first.
                 */
                favouritesSectionViewHolder?.listRecyclerView?.postDelayed({
                    favouritesSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                },300)
            }

            /**
             * Mode changed in workspaces section header
             */
            presenter.currentWorkspaceListMode.observe(this@WorkspacesListActivity) {
                updateWorkspaceSection()
                workspacesSectionAdapter.notifyDataSetChanged()

                /**
                 * Scroll to the top after a short delay so the list has been filled first.
                 */
                workspaceSectionViewHolder?.listRecyclerView?.postDelayed({
                    workspaceSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                },300)
            }

            /**
             * Mode changed in dashboards section header
             */
            presenter.currentDashboardListMode.observe(this@WorkspacesListActivity) {
                updateDashboardSection()
                dashboardsSectionAdapter.notifyDataSetChanged()

                /**
                 * Scroll to the top after a short delay so the list has been filled first.
                 */
                dashboardsSectionViewHolder?.listRecyclerView?.postDelayed({
                    dashboardsSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                },300)                }

            /**
             * Update only the favourite section data
             */
            presenter.favoritesWorkspaces.observe(this@WorkspacesListActivity) {
                val workspacesList =  arrayListOf<ListDataModal>()
                it.map {
                    workspacesList.add(it.toListDataModal())
                }

                // Favourite workspaces are redrawn only in All mode or before any mode is set. In
                // other modes they are stored for later use.
                favWorkspaces = workspacesList
                if(presenter.currentFavouritesListMode.value == ListType.All ||
                    presenter.currentFavouritesListMode.value == null) {
                    updateFavouriteSection()
                }
                favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            /**
             * Update only the favourite section data
             */
            presenter.favoritesDashboards.observe(this@WorkspacesListActivity) {
                /** If it is still loading no need to show any data or error*/
                if (presenter.workspaceFavouritesListRequestInProgress) return@observe

                val dashList =  arrayListOf<ListDataModal>()
                it.map {
                    dashList.add(it.toListDataModal())
                }

                favDashboards = dashList
                // Favourite dashboards redraw the section only when the favourites mode is Owned.
                if(presenter.currentFavouritesListMode.value == ListType.Owned) {
                    updateFavouriteSection()
                }
                favouritesSectionViewHolder?.listSwipeContainer?.isRefreshing = false
            }

            // Swaps the dashboards header's layout icon, using the card drawable when list view is
            // enabled and the list drawable otherwise. It then rebinds the dashboards section so
            // the new layout applies.
            AppProperties.listViewEnabled.observe(this@WorkspacesListActivity) {
                val gridDrawableId = if (it) {
                    if(AppProperties.isNightMode) R.drawable.home_card else R.drawable.home_card_black
                } else {
                    if(AppProperties.isNightMode) R.drawable.home_list else R.drawable.home_list_black
                }
                dashboardsSectionViewHolder?.listGrid?.setImageResource(gridDrawableId)
                dashboardsSectionAdapter.notifyDataSetChanged()
            }
        }
        // LiveData hands its latest value to a new observer, so a value already held recreates the
        // activity at once. The flag is cleared first, so the recreated instance does not register
        // this observer again.
        if(AppProperties.isThemeCheckNeeded) {
            AppProperties.nightModeLiveData.observe(this) {
                AppProperties.isThemeCheckNeeded = false
                recreate()
            }
        }

        // Runs on every onCreate while showDefaultWorkspace is set. A missing default reads as -1,
        // which only initialises the session user. Any real id opens that workspace directly,
        // marked as the default.
        if(AppProperties.showDefaultWorkspace) {
            val workspaceId = AppProperties.defaultWorkspace.value ?: -1L
            if (workspaceId == -1L || AppProperties.defaultWorkspace.value == null) {
                SessionHelperFunctions.initAppticsUser()
            } else {
                val intent = Intent(this, WorkspaceViewActivity::class.java)
                intent.putExtra("workspaceId", workspaceId)
                intent.putExtra("isDefault", true)
                startActivity(intent)
            }
        }

        // The value is reset to null before the sheet opens, so the same choice can be sent again
        // and trigger the sheet a second time.
        presenter.favouritesMoreOptionSelected.observe(this) {
            if(it != null) {
                presenter.favouritesMoreOptionSelected.value = null
                showMoreView()
            }
        }

        // Not reset here. removeMoreView posts null, and this observer ignores it.
        presenter.sortOptionSelected.observe(this) {
            if(it != null) {
                showMoreView()
            }
        }
    }

    private fun setUpMoreOptionMenu() {
        // Only looks up the sort sheet's views. Click handlers are attached each time the sheet
        // opens, in updateMoreOptionView.
        moreContentView = findViewById(R.id.moreContentView)
        moreCardView = findViewById(R.id.moreOptionsView)
        sortView = findViewById(R.id.sortView)
        nameSortSection = findViewById(R.id.nameSection)
        modifiedTimeSortSection = findViewById(R.id.modifiedTimeSection)
        nameSortIcon = findViewById(R.id.nameSortButton)
        modifiedTimeSortIcon = findViewById(R.id.modifiedTimeButton)
    }

    private fun updateMoreOptionView() {
        // Loads the selected section's stored sort into the presenter and redraws the icons
        // without touching the list data.
        updateSortOption(false)

        // A tap on the name row acts only when name sort is not already active. It then switches
        // to name, ascending, writes the pair back to the selected section's fields, reapplies the
        // sort and closes the sheet.
        nameSortSection?.setOnClickListener {
            if(!presenter.isNameSearch) {
                presenter.isAscending = true
                presenter.isNameSearch = true
                // Owned stores into the workspace fields and Shared into the dashboard fields. Any
                // other value, including null, stores into the favourites fields. updateSortOption
                // reads them with the same mapping.
                when (presenter.sortOptionSelected.value) {
                    ListType.Owned -> {
                        presenter.workspaceIsNameSearch = presenter.isNameSearch
                        presenter.workspaceIsAscending = presenter.isAscending
                    }
                    ListType.Shared -> {
                        presenter.dashboardIsNameSearch = presenter.isNameSearch
                        presenter.dashboardIsAscending = presenter.isAscending
                    }
                    else -> {
                        presenter.favouritesIsNameSearch = presenter.isNameSearch
                        presenter.favouritesIsAscending = presenter.isAscending
                    }
                }
                updateSortOption(true)
                removeMoreView()
            }
        }

        // The name arrow only flips the direction, and only while name sort is active. For
        // example, ascending name becomes descending name.
        nameSortIcon?.setOnClickListener {
            if (presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
                when (presenter.sortOptionSelected.value) {
                    ListType.Owned -> {
                        presenter.workspaceIsNameSearch = presenter.isNameSearch
                        presenter.workspaceIsAscending = presenter.isAscending
                    }
                    ListType.Shared -> {
                        presenter.dashboardIsNameSearch = presenter.isNameSearch
                        presenter.dashboardIsAscending = presenter.isAscending
                    }
                    else -> {
                        presenter.favouritesIsNameSearch = presenter.isNameSearch
                        presenter.favouritesIsAscending = presenter.isAscending
                    }
                }
                updateSortOption(true)
                removeMoreView()
            }
        }

        // The modified-time row acts only when switching away from name sort, and it always starts
        // ascending.
        modifiedTimeSortSection?.setOnClickListener {
            if (presenter.isNameSearch) {
                presenter.isNameSearch = false
                presenter.isAscending = true
                when (presenter.sortOptionSelected.value) {
                    ListType.Owned -> {
                        presenter.workspaceIsNameSearch = presenter.isNameSearch
                        presenter.workspaceIsAscending = presenter.isAscending
                    }
                    ListType.Shared -> {
                        presenter.dashboardIsNameSearch = presenter.isNameSearch
                        presenter.dashboardIsAscending = presenter.isAscending
                    }
                    else -> {
                        presenter.favouritesIsNameSearch = presenter.isNameSearch
                        presenter.favouritesIsAscending = presenter.isAscending
                    }
                }
                updateSortOption(true)
                removeMoreView()
            }
        }

        // The modified-time arrow flips the direction only while modified-time sort is active.
        modifiedTimeSortIcon?.setOnClickListener {
            if (!presenter.isNameSearch) {
                presenter.isAscending = !presenter.isAscending
                when (presenter.sortOptionSelected.value) {
                    ListType.Owned -> {
                        presenter.workspaceIsNameSearch = presenter.isNameSearch
                        presenter.workspaceIsAscending = presenter.isAscending
                    }
                    ListType.Shared -> {
                        presenter.dashboardIsNameSearch = presenter.isNameSearch
                        presenter.dashboardIsAscending = presenter.isAscending
                    }
                    else -> {
                        presenter.favouritesIsNameSearch = presenter.isNameSearch
                        presenter.favouritesIsAscending = presenter.isAscending
                    }
                }
                updateSortOption(true)
                removeMoreView()
            }
        }
    }

    fun showMoreView() {

        // Handlers and icons are refreshed first, so the sheet reflects the section chosen in
        // sortOptionSelected.
        updateMoreOptionView()

        moreContentView?.let { moreContentView ->
            moreContentView.visibility = View.VISIBLE
            // Replaces any earlier listener so that a tap on the dimmed backdrop closes the sheet.
            moreContentView.setOnClickListener(null)
            moreContentView.setOnClickListener {
                removeMoreView()
            }
            moreContentView.animate().alpha(1f)

            moreCardView?.let { moreCardView ->
                val set = ConstraintSet()
                set.clone(moreContentView)

                val transition = AutoTransition()
                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()

                // Drops the card's top constraint, fixes its height at 118 dp and pins its bottom
                // to the container's bottom. The 300 ms transition animates the card upward into
                // view.
                set.clear(moreCardView.id, ConstraintSet.TOP)
                set.constrainHeight(moreCardView.id, Utils.convertDPtoPX(118.0).toInt())
                set.connect(moreCardView.id, ConstraintSet.BOTTOM, moreContentView.id, ConstraintSet.BOTTOM)

                TransitionManager.beginDelayedTransition(moreCardView, transition)
                set.applyTo(moreContentView)
            }
        }
    }

    fun removeMoreView() {
        // The backdrop listener is removed at once, so taps during the closing animation do
        // nothing.
        moreContentView?.setOnClickListener(null)
        moreContentView?.let { moreContentView ->
            moreCardView?.let { moreCardView ->
                val set = ConstraintSet()
                set.clone(moreContentView)

                val transition = AutoTransition()
                transition.addListener(object: Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // The backdrop fades out only after the slide-down transition ends, and it
                        // becomes GONE when the fade finishes.
                        moreContentView.animate().alpha(0f).setListener(object: Animator.AnimatorListener {

                            var isNeeded = true

                            override fun onAnimationStart(animation: Animator?) {

                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                // The listener stays attached to the view's animator, so the later
                                // alpha(1f) fade in showMoreView also ends through it. The flag
                                // limits the hide to the first end.
                                if (isNeeded) {
                                    isNeeded = false
                                    moreContentView.visibility = View.GONE
                                }
                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                        })
                    }

                    override fun onTransitionResume(transition: Transition) {
                    }

                    override fun onTransitionPause(transition: Transition) {
                    }

                    override fun onTransitionCancel(transition: Transition) {
                    }

                    override fun onTransitionStart(transition: Transition) {
                    }

                })
                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()

                // Swaps the bottom pin for a top constraint at the container's bottom edge, which
                // slides the card out of sight below the container.
                set.clear(moreCardView.id, ConstraintSet.BOTTOM)
                set.connect(moreCardView.id, ConstraintSet.TOP, moreContentView.id, ConstraintSet.BOTTOM)

                TransitionManager.beginDelayedTransition(moreCardView, transition)
                set.applyTo(moreContentView)
            }
        }
        // Posted after the animation is set up, so the sort-option observer receives null and
        // leaves the sheet closed.
        presenter.sortOptionSelected.postValue(null)
    }

    private fun updateSortOption(shouldUpdateDataset: Boolean) {
        // Loads the selected section's stored criterion and direction into the shared
        // isNameSearch/isAscending pair, using the same mapping as the click handlers.
        when (presenter.sortOptionSelected.value) {
            ListType.Owned -> {
                presenter.isNameSearch = presenter.workspaceIsNameSearch
                presenter.isAscending = presenter.workspaceIsAscending
            }
            ListType.Shared -> {
                presenter.isNameSearch = presenter.dashboardIsNameSearch
                presenter.isAscending = presenter.dashboardIsAscending
            }
            else -> {
                presenter.isNameSearch = presenter.favouritesIsNameSearch
                presenter.isAscending = presenter.favouritesIsAscending
            }
        }

        val ascendingDrawable = if (AppProperties.isNightMode) R.drawable.sort_ascending_black else R.drawable.sort_ascending_white
        val decendingDrawable = if (AppProperties.isNightMode) R.drawable.sort_decending_black else R.drawable.sort_decending_white

        // Only the active criterion keeps an icon. For example, with modified-time sort descending
        // (false, false), the modified-time arrow shows descending and the name icon is cleared by
        // the step below.
        nameSortIcon?.setImageResource(if (presenter.isNameSearch && presenter.isAscending) ascendingDrawable else decendingDrawable)
        modifiedTimeSortIcon?.setImageResource(if (presenter.isNameSearch || !presenter.isAscending) decendingDrawable else ascendingDrawable)
        if(presenter.isNameSearch) {
            modifiedTimeSortIcon?.setImageDrawable(null)
        } else {
            nameSortIcon?.setImageDrawable(null)
        }

        // The click handlers pass true and rebuild only the section that the sort applies to. The
        // sheet setup passes false and leaves the data alone.
        if(shouldUpdateDataset) {
            (workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter)?.apply {
                when(presenter.sortOptionSelected.value) {
                    ListType.Owned -> {
                        updateWorkspaceSection()
                        workspacesSectionAdapter.notifyDataSetChanged()
                        /**
                         * Scroll to the top after a short delay so the list has been filled first.
                         */
                        workspaceSectionViewHolder?.listRecyclerView?.postDelayed({
                            workspaceSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                        },300)
                    }
                    ListType.Shared -> {
                        updateDashboardSection()
                        dashboardsSectionAdapter.notifyDataSetChanged()
                        /**
                         * Scroll to the top after a short delay so the list has been filled first.
                         */
                        dashboardsSectionViewHolder?.listRecyclerView?.postDelayed({
                            dashboardsSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                        },300)
                    }
                    else -> {
                        updateFavouriteSection()
                        favouritesSectionAdapter.notifyDataSetChanged()
                        /**
                         * Scroll to the top after a short delay so the list has been filled first.
                         */
                        favouritesSectionViewHolder?.listRecyclerView?.postDelayed({
                            favouritesSectionViewHolder?.listRecyclerView?.scrollToPosition(0)
                        },300)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // While the presenter reports the sort sheet as shown, Back closes the sheet instead of
        // leaving the screen.
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }
        super.onBackPressed()
    }
}
