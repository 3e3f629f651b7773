/*
 * Runs a search screen with three swipeable tabs of workspace and dashboard results, fed by a
 * WorkspacesListSearchPresenter kept as a ViewModel. Typed text is debounced on a Timer and posted
 * to the presenter's searchInfo. Observers on the presenter's workspace and dashboard LiveData
 * rebuild the all, owned and shared section lists and toggle their empty-state views. Two toggle
 * buttons choose whether workspaces, dashboards or both are searched, and at least one stays on.
 * onCreate must attach the pager adapter before setUpObservers runs, because the observers are
 * only registered when that adapter cast succeeds.
 */
package com.zoho.dashboards.workspaceSearch.views

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.home.views.WorkspacesListHolder
import com.zoho.dashboards.home.views.WorkspacesListScrollContainerAdapter
import com.zoho.dashboards.workspaceSearch.presenter.WorkspacesListSearchPresenter
import java.util.Timer
import java.util.TimerTask

class WorkspacesListSearchActivity : BaseActivity() {
    private var backButton: ImageButton? = null
    private var searchView: EditText? = null
    /**
     * Replaced on every keystroke, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var searchDebouncer : Timer = Timer()
    private lateinit var shadowView: CardView
    private var searchCancelButton: ImageButton? = null
    private var dashboardButtonView: ConstraintLayout ? = null
    private var workspaceButtonView: ConstraintLayout? = null
    private var workspaceTitle: TextView ? = null
    private var dashboardTitle: TextView ? = null

    private var workspacesListRootView: ConstraintLayout? = null
    private lateinit var workspacesListTabBar: TabLayout
    lateinit var workspacesListPageContainer: ViewPager2
    private lateinit var toolBar: Toolbar
    /**
     * Obtained through ViewModelProvider, so its state survives configuration changes and the
     * recreate() calls below.
     */
    lateinit var presenter: WorkspacesListSearchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workspaces_list_search_activity)

        workspacesListRootView = findViewById(R.id.workspacesListRootView)
        workspacesListTabBar = findViewById(R.id.workspacesListTabBar)
        workspacesListPageContainer = findViewById(R.id.workspacesListPageContainer)
        toolBar = findViewById(R.id.workspacesListActionBar)
        shadowView = findViewById(R.id.workspacesListShadowView)
        setSupportActionBar(toolBar)
        backButton = findViewById(R.id.backIcon)
        searchView = findViewById(R.id.homeSearchView)
        searchCancelButton = findViewById(R.id.searchCloseIcon)
        workspaceButtonView = findViewById(R.id.WorkspacesButtonView)
        workspaceTitle = findViewById(R.id.workspaceTitle)
        dashboardButtonView = findViewById(R.id.DashboardsButtonView)
        dashboardTitle = findViewById(R.id.dashboardTitle)
        val themeResId = if (AppProperties.isNightMode) R.drawable.close_selection_black else R.drawable.close_selection_white
        val navIconDrawable = ContextCompat.getDrawable(this, themeResId)

        presenter = ViewModelProvider(this).get(WorkspacesListSearchPresenter::class.java)
        // With three pages, a limit of 2 keeps every page attached from any position, so section
        // holders stay alive while tabs switch.
        workspacesListPageContainer.offscreenPageLimit = 2
        supportActionBar?.setDisplayShowTitleEnabled(false)
        workspacesListTabBar.setSelectedTabIndicatorColor(AppProperties.textColor)

        /*setting theme specific background and indicator colors for the tab bar*/
        val themeBackgroundId = if(AppProperties.isNightMode) R.color.BlackThemeBackgroundColor else R.color.colorPrimary
        val tabBackgroundColor = ContextCompat.getColor(workspacesListTabBar.context, themeBackgroundId)
        workspacesListTabBar.setBackgroundColor(tabBackgroundColor)
        workspacesListTabBar.setElevation(0f)
        shadowView.setElevation(0f)

        val tabSelectionColor = ContextCompat.getColor(workspacesListTabBar.context,
            if (AppProperties.isNightMode) R.color.white else R.color.black)
        // Replaces the indicator colour set earlier with a black or white one chosen by night
        // mode.
        workspacesListTabBar.setSelectedTabIndicatorColor(tabSelectionColor)

        // Must be set before the TabLayoutMediator attaches, since attaching to a pager without an
        // adapter throws.
        workspacesListPageContainer.adapter = WorkspacesListSearchScrollContainerAdapter(presenter)

        TabLayoutMediator(workspacesListTabBar, workspacesListPageContainer) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.dashboardList_searchAll_tab_title)
                }
                1 -> {
                    tab.text = getString(R.string.workspaceListView_myWorkspacesSection_title)
                }
                2 -> {
                    tab.text = getString(R.string.workspaceListView_sharedSection_title)
                }
                else -> {
                    // Only reached if the adapter reports more than three pages.
                    tab.text = "Unknown"
                }
            }
        }.attach()

        workspacesListPageContainer.isNestedScrollingEnabled = false

        /*adds callback to the condition when a different page is selected.*/
        workspacesListPageContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The safe cast yields null on mismatch, which leaves currentPageHolder null so
                // the page is left untouched.
                val adapter = workspacesListPageContainer.adapter as? WorkspacesListScrollContainerAdapter
                val currentPageHolder = when (position) {
                    0 -> {
                        adapter?.favouritesSectionViewHolder
                    }
                    1 -> {
                        adapter?.workspaceSectionViewHolder
                    }
                    2 -> {
                        adapter?.dashboardsSectionViewHolder
                    }
                    else -> {
                        null
                    }
                }
                if (currentPageHolder != null) {
                    // A null request state counts as in progress here, because only an explicit
                    // false takes the first branch.
                    val requestNotInProgress = presenter.workspaceListRequestInProgress.value == false
                    if(requestNotInProgress){
                        currentPageHolder.listSwipeContainer?.isRefreshing = false
                    } else {
                        // Resets the refreshing flag before setting it, so the indicator is shown
                        // again for a page selected while a request is still running, and the
                        // stale error view is hidden.
                        currentPageHolder.listSwipeContainer?.isRefreshing = false
                        currentPageHolder.listSwipeContainer?.isRefreshing = true
                        currentPageHolder.errorContainer?.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Any change in scroll state clears the presenter's pending toggle dashboard.
                presenter.moreToggleDashboard = null
            }
        })

        // Observers are set before viewOnCreate, so values the presenter posts during startup
        // reach the lists.
        setUpObservers()
        presenter.viewOnCreate()
        setUpSearchView()
        updateSelectionView()

        // Default SearchString update in presenter
        presenter.searchInfo.postValue("")
    }

    override fun onStart() {
        super.onStart()
        presenter.viewOnStart()
        if (AppProperties.isNightModeChanged) {
            // The flag is cleared before recreate(), so the new instance's onStart does not
            // recreate again.
            AppProperties.isNightModeChanged = false
            recreate()
        }
    }

    private fun setUpObservers() {
        // Raises the shadow card to elevation 6 while the presenter reports a scrolled list and
        // drops it to 0 otherwise; a null value throws.
        val inScrollState = presenter.isInScrollState
        inScrollState.observe(this) { value ->
            run {
                if (value!!) {
                    shadowView.setElevation(6f)
                } else {
                    shadowView.setElevation(0f)
                }
            }
        }

        // Registers the list observers only when the pager adapter is the search adapter;
        // otherwise no section is ever filled.
        val adapter = workspacesListPageContainer.adapter as? WorkspacesListSearchScrollContainerAdapter
        if(adapter != null) {
            AppProperties.defaultWorkspace.observe(this) {
                // A change of default workspace only rebinds existing rows in all three sections,
                // without rebuilding their lists.
                adapter.allSectionAdapter.notifyDataSetChanged()
                adapter.ownedSectionAdapter.notifyDataSetChanged()
                adapter.sharedSectionAdapter.notifyDataSetChanged()
            }

            // The workspace and dashboard observers rebuild whole sections from the presenter, so
            // each emission re-submits the full combined list and marks the section's error view
            // when the result is empty.
            presenter.allWorkspaces.observe(this) {
                val allSectionData = presenter.prepareAllSectionData()
                adapter.allSectionAdapter.submitList(allSectionData)
                adapter.allSectionViewHolder?.validateErrorView(allSectionData.isEmpty())
            }

            presenter.myWorkspaces.observe(this) {
                val ownedSectionData = presenter.prepareOwnedSectionData()
                adapter.ownedSectionAdapter.submitList(ownedSectionData)
                adapter.ownedSectionViewHolder?.validateErrorView(ownedSectionData.isEmpty())
            }

            presenter.sharedWorkspaces.observe(this) { _ ->
                val sharedSectionData = presenter.prepareSharedSectionData()
                adapter.sharedSectionAdapter.submitList(sharedSectionData)
                adapter.sharedSectionViewHolder?.validateErrorView(sharedSectionData.isEmpty())
            }
            // Dashboards feed the same all-section adapter as workspaces, so an update to either
            // source rebuilds the all tab.
            presenter.allDashboards.observe(this) {

                val allSectionData = presenter.prepareAllSectionData()
                adapter.allSectionAdapter.submitList(allSectionData)
                adapter.allSectionViewHolder?.validateErrorView(allSectionData.isEmpty())
            }

            presenter.myDashboards.observe(this) {
                val ownedSectionData = presenter.prepareOwnedSectionData()
                adapter.ownedSectionAdapter.submitList(ownedSectionData)
                adapter.ownedSectionViewHolder?.validateErrorView(ownedSectionData.isEmpty())
            }

            presenter.sharedDashboards.observe(this) { _ ->
                val sharedSectionData = presenter.prepareSharedSectionData()
                adapter.sharedSectionAdapter.submitList(sharedSectionData)
                adapter.sharedSectionViewHolder?.validateErrorView(sharedSectionData.isEmpty())
            }
        }

        if (AppProperties.isThemeCheckNeeded) {
            // Observed only when a theme check is pending; the first emission clears the flag and
            // recreates the activity with the new theme.
            AppProperties.nightModeLiveData.observe(this@WorkspacesListSearchActivity) {
                AppProperties.isThemeCheckNeeded = false
                recreate()
            }
        }
    }

    private fun updateSelectionView() {
        // Selected buttons get a filled background and white text, while unselected ones get a
        // border-only drawable and the theme text colour.
        val selectedWorkspaceDrawable = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), Color.parseColor("#6D6D6D"), 13.0)
        val unSelectedDrawable = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 13.0)
        val highlightDrawable = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), Color.parseColor("#6D6D6D"), 13.0)
        workspaceTitle?.setTextColor(if(presenter.isWorkspaceSearchEnabled) Color.WHITE else AppProperties.textColor)
        dashboardTitle?.setTextColor(if(!presenter.isDashboardSearchEnabled) AppProperties.textColor else Color.WHITE)
        workspaceButtonView?.background = if(presenter.isWorkspaceSearchEnabled) selectedWorkspaceDrawable else unSelectedDrawable
        dashboardButtonView?.background = if(presenter.isDashboardSearchEnabled) highlightDrawable else unSelectedDrawable
    }

    private fun setUpSearchView() {
        /*Search logic
            Lambda expression is used to get the focus when the edit text is touched and clearing
            the typed text in search view when focus is removed*/
        backButton?.setImageResource(if(AppProperties.isNightMode)R.drawable.back_bhite else R.drawable.back_black)
        searchCancelButton?.setImageResource(if(AppProperties.isNightMode) R.drawable.close_white else R.drawable.close_black)
        searchView?.background = DrawableUtils.getDrawable(null, null, Color.TRANSPARENT, 10.0)
        searchCancelButton?.visibility = View.GONE

        // Clearing focus fires the focus listener below, which empties the field and hides this
        // button.
        searchCancelButton?.setOnClickListener {
            searchView?.clearFocus()
        }

        backButton?.setOnClickListener {
            // The text is cleared before leaving, so an in-flight edit schedules one last empty
            // query.
            searchView?.setText("")
            onBackPressed()
        }
        searchView?.onFocusChangeListener = View.OnFocusChangeListener { _, bl ->
            if (!bl) {
                /*When focus is removed from search view*/
                searchView?.setText("")
                searchCancelButton?.visibility = View.GONE
            }
        }

        /*Text Watcher for Search functionality-
            calls presenter and set value for search info value , receives in onChange of search*/
        searchView?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text leaves the cancel button invisible but still taking up layout space;
                // the focus listener uses GONE instead.
                searchCancelButton?.visibility = if (s?.isEmpty() == true) View.INVISIBLE else View.VISIBLE

                // Each keystroke cancels the previous pending query. Typing "abc" with less than
                // 450 ms between keys posts only "abc", 450 ms after the last key.
                searchDebouncer.cancel()
                searchDebouncer = Timer()
                searchDebouncer.schedule(object: TimerTask(){
                    override fun run() {
                        // The TimerTask runs on the timer's own thread, so postValue is used
                        // rather than setValue, which must run on the main thread.
                        presenter.searchInfo.postValue("${s ?: ""}")
                    }
                }, 450)

            }

            override fun afterTextChanged(s: Editable?) { }

        })
        searchView?.isFocusable = true
        searchView?.requestFocusFromTouch()

        workspaceButtonView?.setOnClickListener {
            // A workspace tap only flips the mode while dashboard search is on. With both on,
            // turning workspaces off locks dashboards on, because the dashboard handler then
            // ignores taps until workspaces are re-enabled.
            if(presenter.isDashboardSearchEnabled) {
                presenter.isWorkspaceSearchEnabled = !presenter.isWorkspaceSearchEnabled
                updateSelectionView()
                updateSearchContent()
            }
        }

        dashboardButtonView?.setOnClickListener {
            if(presenter.isWorkspaceSearchEnabled) {
                presenter.isDashboardSearchEnabled = !presenter.isDashboardSearchEnabled
                updateSelectionView()
                updateSearchContent()
            }
        }
    }

    /**
     * Rebuilds all three sections from the presenter after a search-mode toggle, marking each
     * section's error view when its new list is empty.
     */
    private fun updateSearchContent() {
        val adapter = workspacesListPageContainer.adapter as? WorkspacesListSearchScrollContainerAdapter
        if(adapter != null) {
            val allSectionData = presenter.prepareAllSectionData()
            adapter.allSectionAdapter.submitList(allSectionData)
            adapter.allSectionViewHolder?.validateErrorView(allSectionData.isEmpty())

            val ownedSectionData = presenter.prepareOwnedSectionData()
            adapter.ownedSectionAdapter.submitList(ownedSectionData)
            adapter.ownedSectionViewHolder?.validateErrorView(ownedSectionData.isEmpty())

            val sharedSectionData = presenter.prepareSharedSectionData()
            adapter.sharedSectionAdapter.submitList(sharedSectionData)
            adapter.sharedSectionViewHolder?.validateErrorView(sharedSectionData.isEmpty())
        }
    }
}
