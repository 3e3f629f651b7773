/*
 * Shows one dashboard as a grid of report cards in a RecyclerView laid out by MyLayoutManager.
 * Around the grid it manages a quick-filter strip that slides in and out, a tab selector list, a
 * "more options" card that rises from the bottom, and an edit mode that draws an outline with
 * eight resize handles over one card. All screen state lives in DashboardPresenter, a ViewModel.
 * The activity observes its LiveData fields and rebuilds the action bar, the error view and the
 * adapter when they change. Handle drags resize the outline in pixels, and releasing a handle
 * converts that size into report units.
 */
package com.zoho.dashboards.dashboardView.view

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.gson.Gson
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DeviceType
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.reportView.presenter.TooltipDataModel
import com.zoho.dashboards.utils.InterActiveModeUtils
import kotlin.math.abs

/**
 * Implements DashboardViewResizeProtocol so that CustomScrollListener, the handle touch listeners
 * and the adapter can call back into this activity to move or resize the edit outline and to show
 * or hide the filter strip.
 */
class DashboardActivity : BaseActivity() , DashboardViewResizeProtocol {
    /**
     * Obtained from ViewModelProvider in onCreate, so the same instance survives recreation; flags
     * such as moreViewShown, filterViewShown and layoutEditModeForIndex therefore persist across
     * rotation unless reset here.
     */
    lateinit var presenter: DashboardPresenter
    internal lateinit var recyclerView: RecyclerView
    private lateinit var dashboardViewAdapter: DashboardViewAdapter
    var isNeeded = false

    private lateinit var title: TextView
    private lateinit var done: Button
    private lateinit var more: Button
    private lateinit var filter: Button
    private lateinit var cancel: TextView
    private lateinit var exportIcon: ImageView
    private lateinit var defaultIcon: ImageView
    private lateinit var defaultSwitch: SwitchCompat
    internal lateinit var infoView : ConstraintLayout
    private lateinit var tabListView: RecyclerView
    private lateinit var infoIcon: ImageView
    private lateinit var workspaceNameValue: TextView
    private lateinit var workspaceNameTitle: TextView
    internal lateinit var moreOptionContentView: ConstraintLayout
    private lateinit var moreCardView: CardView
    private lateinit var moreOptionTitleView: TextView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var moreContentView: ConstraintLayout
    private lateinit var deleteIcon: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var sortSection: ConstraintLayout
    private lateinit var infoSection: ConstraintLayout
    private lateinit var refreshSection: ConstraintLayout
    private lateinit var exportSection: ConstraintLayout
    private lateinit var deleteSection: ConstraintLayout
    private lateinit var defaultSection: ConstraintLayout
    private lateinit var refreshIcon: ImageView
    private lateinit var dashboardContentView: ConstraintLayout
    private lateinit var quickFilterView: RecyclerView
    private lateinit var favouritesSwitch: SwitchCompat
    private lateinit var favouritesIcon: ImageView

    /**
     * Outline drawn over the card being edited. While a handle is dragged, its ConstraintLayout
     * params (marginStart, topMargin, width, height) hold the live pixel geometry that
     * updateDashboardLayoutProperties later converts into report units.
     */
    private lateinit var layoutEditView: ConstraintLayout
    private lateinit var navigationBack: Button

    /**
     * One instance, reused by updateInteractiveMode to build tooltip data for every visible card.
     */
    private val tooltipUtils = TooltipUtils()

    /**
     * Eight resize handles. updateEditViewProperties makes at most one edge handle per axis
     * visible at a time, plus the matching corner.
     */
    private lateinit var resizeLeft: View
    private lateinit var resizeBottomLeft: View
    private lateinit var resizeTopLeft: View
    private lateinit var resizeBottom: View
    private lateinit var resizeRight: View
    private lateinit var resizeBottomRight: View
    private lateinit var resizeTopRight: View
    private lateinit var resizeTop: View

    private lateinit var tabbedDashboardIcon: ImageView
    private lateinit var createdOnValue: TextView
    private lateinit var createdOnTitle : TextView
    private lateinit var modifiedOnValue : TextView
    private lateinit var modifiedOnTitle : TextView
    private lateinit var sharedByValue : TextView
    private lateinit var sharedByTitle : TextView
    private lateinit var createdByValue : TextView
    private lateinit var createdByTitle : TextView

    /**
     * Created on first use. It is attached to the list only in layout edit mode (see
     * updateDashboardViewProperties) and detached otherwise, so drag gestures act on cards only
     * while editing.
     */
    private val itemTouchHelperDelegate: Lazy<ItemTouchHelper> = lazy { ItemTouchHelper(SimpleItemTouchCallback(this,51)) }

    companion object {
        // No-op click listeners
        @JvmField
        val emptyActionBarClickListener = View.OnClickListener {}

        @JvmField
        val emptyMoreOptionClickListener = View.OnClickListener {}
    }

    /**
     * The order matters: views are looked up before setUpEditView styles them, the presenter
     * exists before setObservers and the adapters use it, and the layout manager is chosen last,
     * from saved state when it is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        dashboardContentView = findViewById(R.id.dashboardContentView)
        recyclerView = findViewById(com.zoho.aplusdashboards.R.id.dashboardRecyclerView)
        swipeContainer=findViewById(R.id.dashboardSwipeRefresh)
        quickFilterView= findViewById(R.id.dashboardFilterView)
        layoutEditView = findViewById(R.id.layoutReSizerView)
        resizeTopLeft=findViewById(R.id.resizeTopLeft)
        resizeTop= findViewById(R.id.resizeTop)
        resizeTopRight =findViewById(R.id.resizeTopRight)
        resizeRight =findViewById(R.id.resizeRight)
        resizeBottomRight =findViewById(R.id.resizeBottomRight)
        resizeBottom =findViewById(R.id.resizeBottom)
        resizeBottomLeft =findViewById(R.id.resizeBottomLeft)
        resizeLeft =findViewById(R.id.resizeLeft)
        // setUpEditView needs the eight handle views found just above. setUpMoreOptionMenu looks
        // up its own views.
        setUpEditView()
        setUpMoreOptionMenu()
        toolbar = findViewById(R.id.dashboardViewToolBar)
        title = findViewById(R.id.dashboardViewTitle)
        tabbedDashboardIcon = findViewById(R.id.tabbedDashboardIcon)
        tabListView = findViewById(R.id.tabSelectorView)
        navigationBack = findViewById(R.id.dashboard_backIcon)
        filter = findViewById(R.id.dashboardFilterIcon)
        more = findViewById(R.id.dashboardMoreIcon)
        cancel = findViewById(R.id.dashboard_cancel_button)
        done = findViewById(R.id.dashboard_done_button)

        setSupportActionBar(toolbar)
        // The action bar background follows night mode. Elevations are zeroed below, and the
        // isInScrollState observer raises them again only while the list scrolls.
        if(AppProperties.isNightMode) supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null,Color.parseColor("#151515"),null)) else supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null,Color.parseColor("#FFFFFF"),null))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.elevation = 0f
        supportActionBar?.elevation = 0f
        actionBar?.elevation = 0f
        // ViewModelProvider returns the existing presenter after recreation, so the intent extra
        // is read only when no dashboard id is set yet. If the extra has no bundle, the id stays
        // null.
        presenter = ViewModelProvider(this).get(DashboardPresenter::class.java)
        if(presenter.dashboardID == null)
        {
            val bundle = intent.extras
            presenter.dashboardID = bundle?.getLong("dashboardId")
        }
        // Observers are attached before presenter.viewOnCreate, so the screen reacts to whatever
        // that call publishes.
        setObservers()
        presenter.viewOnCreate()
        setUpTheme()
        // A pull-to-refresh leaves interactive mode and hides the filter strip: filterViewShown is
        // forced true so filterTapped slides the strip out and flips the flag to false. The swipe
        // gesture stays disabled until the dashboardLiveData observer enables it again.
        swipeContainer.setOnRefreshListener {
            presenter.resetInterActiveMode(false)
            presenter.filterViewShown = true
            findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
            filterTapped(null)
            presenter.getDashboardMetaData()
            dashboardViewAdapter.animate = true
            swipeContainer.isRefreshing = presenter.refreshInProgress
            swipeContainer.isEnabled = false
        }
        swipeContainer.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The adapter receives this activity as its resize delegate and the content view as its
        // host. Stable ids let the list keep track of items across notifyDataSetChanged.
        dashboardViewAdapter = DashboardViewAdapter(presenter, recyclerView, this,dashboardContentView)
        dashboardViewAdapter.setHasStableIds(true)
        quickFilterView.setBackgroundColor(AppProperties.filterViewBackgroundColor)
        quickFilterView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        quickFilterView.adapter = QuickFilterViewAdapter(this, supportFragmentManager, presenter)
        tabListView.layoutManager = LinearLayoutManager(this)
        tabListView.adapter = TabListAdapter(presenter)
        // The spinner shows while the dashboard has no report list yet.
        swipeContainer.isRefreshing = presenter.dashboard?.reports == null
        // The scroll listener uses this activity to keep the edit outline over its card and to
        // toggle the filter strip.
        recyclerView.addOnScrollListener(CustomScrollListener(presenter,this))
        validateActionBar()
        if (savedInstanceState != null) {
            dashboardViewAdapter.animate =
                savedInstanceState.getBoolean("adapterAnimate", true)
            // The saved layout state is reused only when it is a MyLayoutManager.State; otherwise
            // a fresh manager is built exactly as on first launch.
            val layoutState = savedInstanceState.getParcelable<Parcelable>("layout") as? MyLayoutManager.State
            if (layoutState != null) {

                // configLookup is set before onRestoreInstanceState so the restored manager can
                // size items through the adapter.
                val restoredLayoutManager = MyLayoutManager()
                restoredLayoutManager.configLookup = dashboardViewAdapter
                restoredLayoutManager.onRestoreInstanceState(layoutState as Parcelable?)
                recyclerView.layoutManager = restoredLayoutManager
                recyclerView.adapter = dashboardViewAdapter
            } else {

                val layoutManager = MyLayoutManager()
                layoutManager.configLookup = dashboardViewAdapter
                recyclerView.adapter = dashboardViewAdapter
                recyclerView.layoutManager = layoutManager
            }

            // Reopens whichever panel was open. A tab list is restored only if the dashboard is
            // still tabbed, and otherwise both flags are cleared. An open more-options card is
            // rebuilt from the current dashboard.
            presenter.moreViewShown = savedInstanceState.getBoolean("showmoredialog")
            presenter.tabbedViewShown = false
            presenter.tabbedViewShown = savedInstanceState.getBoolean("showTabbedListView")
            if (presenter.moreViewShown) {
                if (presenter.tabbedViewShown) {
                    if (presenter.dashboard?.tabbedDashboard == true) {
                        // moreViewShown must be false first, because showTabbedDashboardList
                        // treats a true flag as "close the open panel" and returns without opening
                        // the list.
                        presenter.moreViewShown = false
                        showTabbedDashboardList()
                    } else {
                        presenter.tabbedViewShown = false
                        presenter.moreViewShown = false
                    }
                } else {
                    removeTabSelectorView()
                    val modal = presenter.dashboard
                    modal?.let {
                        // A DashboardModal wraps the dashboard entity only to produce the
                        // ListDataModal that loadMoreOptionView expects.
                        DashboardModal().apply {
                            dashboardEntity = it.getDashboardEntity()
                            loadMoreOptionView(toListDataModal())
                        }
                    }

                }
            }
            // onSaveInstanceState writes -1 when edit mode was off. Any other value is the index
            // of the edited card, and edit mode resumes for it through the layoutEditMode
            // observer.
            val dashboardPosition = savedInstanceState.getInt("layoutEditModeFor")
            if (dashboardPosition != -1) {

                presenter.layoutEditModeForIndex = dashboardPosition
                presenter.layoutEditMode.postValue(true)
            }
        } else {
            // On a first launch, item animation is on and a new MyLayoutManager backed by the
            // adapter is installed.
            dashboardViewAdapter.animate = true
            val layoutManager = MyLayoutManager()
            layoutManager.configLookup = dashboardViewAdapter
            recyclerView.adapter = dashboardViewAdapter
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Hides the surrounding dashboard chrome while scrolling down and shows it again while
     * scrolling up, tracks whether the list is scrolling, and keeps the resize handles on their item.
     */
    class CustomScrollListener(private val presenter: DashboardPresenter, private val layoutEditDelegate: DashboardViewResizeProtocol?) : RecyclerView.OnScrollListener() {
        /**
         * Only IDLE and DRAGGING are handled, so SETTLING leaves the last value in place. At IDLE,
         * an anchor offset within 5 px counts as at rest: an offset of -3 posts false, and an
         * offset of 12 posts true.
         */
        override fun onScrollStateChanged(dashboardView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val offset = (dashboardView.layoutManager as? MyLayoutManager)?.anchorOffset ?: 0
                    if (abs(offset) <= 5) {
                        presenter.isInScrollState.postValue(false)
                    } else {
                        presenter.isInScrollState.postValue(true)
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    presenter.isInScrollState.postValue(true)
                }
            }
        }

        /**
         * moveResizeView runs before the early return, so the edit outline follows its card even
         * while a panel is open. Only the filter strip toggle is suppressed then: dy > 0 hides it,
         * dy < 0 shows it, and dy == 0 changes nothing.
         */
        override fun onScrolled(dashboardView: RecyclerView, dx: Int, dy: Int) {
            layoutEditDelegate?.moveResizeView(dy)
            if (presenter.moreViewShown || presenter.tabbedViewShown) {
                return
            }
            if (dy > 0) {
                layoutEditDelegate?.dashboardViewHiddenOrVisible(false)
            } else if (dy < 0) {
                layoutEditDelegate?.dashboardViewHiddenOrVisible(true)
            }
        }
    }

    /**
     * Shows (true) or hides (false) the quick filter strip above the dashboard; nothing changes
     * when it is already in that state or there are no filters.
     */
    override fun dashboardViewHiddenOrVisible(isVisible: Boolean) {
        // filterTapped toggles the strip, so it is called only when the requested state differs
        // from presenter.filterViewShown; it may still ignore the call during a refresh or while
        // the more card is open.
        if (isVisible != presenter.filterViewShown && FilterUtils.getFilters()?.isNotEmpty() == true) {
            filterTapped(null)
        }
    }


    /**
     * onSaveInstanceState has already recorded the edit target by the time this runs, so clearing
     * edit mode in the presenter does not lose it across rotation.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.layoutEditModeForIndex = null
        presenter.layoutEditMode.value = false
        // Drop cached report configs so the layout is rebuilt from scratch
        for (report in presenter.getDashboard()?.reports ?: ArrayList()) {
            report.reportConfig = null
        }
        presenter.getDashboard()?.prepareLayoutForReports()
        // Clears the filter state that FilterUtils holds outside this activity.
        FilterUtils.resetFilterObject()
    }

    /**
     * The outline and all handles take the app highlight color. Corner handles resize both
     * dimensions, Top and Bottom only the height, and Left and Right only the width. Each listener
     * is told its ReSizerPosition so the resize methods know which edge moves.
     */
    private fun setUpEditView() {
        layoutEditView.background = DrawableUtils.getDrawable(
            1.0,
            AppProperties.appHighLightColor,
            null,
            5.0
        )
        resizeTopLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeTop.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeTopRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottomRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottom.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottomLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeTopLeft.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.TopLeft,
                this
            )
        )
        resizeTop.setOnTouchListener(LayoutHeightChangeListener(ReSizerPosition.Top, this))
        resizeTopRight.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.TopRight,
                this
            )
        )
        resizeRight.setOnTouchListener(LayoutWidthChangeListener(ReSizerPosition.Right, this))
        resizeBottomRight.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.BottomRight,
                this
            )
        )
        resizeBottom.setOnTouchListener(LayoutHeightChangeListener(ReSizerPosition.Bottom, this))
        resizeBottomLeft.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.BottomLeft,
                this
            )
        )
        resizeLeft.setOnTouchListener(LayoutWidthChangeListener(ReSizerPosition.Left, this))
    }

    private fun setUpTheme() {
        recyclerView.setBackgroundColor(AppProperties.dashboardBackgroundColor)
    }

    /**
     * In reorder mode the action bar is left untouched. Otherwise every control is hidden and then
     * re-shown for the current mode. Edit mode shows only Cancel and Done, with the title made
     * INVISIBLE rather than GONE so it keeps its space. Normal mode shows Back always, Filter only
     * in landscape when filters exist, More only in landscape, and the tab arrow only for tabbed
     * dashboards.
     */
    private fun validateActionBar() {
        if (presenter.layoutReOrderMode) return
        navigationBack.visibility = View.GONE
        filter.visibility = View.GONE
        more.visibility = View.GONE
        done.visibility = View.GONE
        cancel.visibility = View.GONE
        tabbedDashboardIcon.visibility = View.GONE

        // No-op by default; outside layout edit mode a real handler replaces it below
        title.setOnClickListener { }

        // The title uses the current tab name, falls back to the dashboard name, and is empty when
        // no dashboard is loaded.
        title.text =
            presenter.getDashboard()?.currentTabDetails?.tabName ?: (presenter.getDashboard()?.name ?: "")

        tabListView.adapter?.notifyDataSetChanged()
        if (presenter.layoutEditMode.value == true) {
            title.visibility = View.INVISIBLE
            cancel.visibility = View.VISIBLE
            done.visibility = View.VISIBLE
        } else {
            title.visibility = View.VISIBLE
            filter.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.filter_white else R.drawable.filter_black
            )

            val filtersCount = FilterUtils.getFilters()?.size ?: 0
            filter.visibility =
                if (filtersCount != 0 && AppDelegate.isLandscape()) View.VISIBLE else View.GONE
            more.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.more_icon_white else R.drawable.more_icon_black
            )
            more.visibility = if (AppDelegate.isLandscape()) View.VISIBLE else View.GONE
            navigationBack.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.back_bhite else R.drawable.back_black
            )
            navigationBack.visibility = View.VISIBLE

            tabbedDashboardIcon.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.drill_list_down_white else R.drawable.drill_list_down_black
            )
            tabbedDashboardIcon.visibility =
                if (presenter.getDashboard()?.tabbedDashboard == true) View.VISIBLE else View.GONE

            title.setOnClickListener {
                if (presenter.getDashboard()?.tabbedDashboard == true) {
                    showTabbedDashboardList()
                }
            }

            tabbedDashboardIcon.setOnClickListener {
                showTabbedDashboardList()
            }
        }

        cancel.setOnClickListener {
            // Cancel first leaves edit mode, then undoes the resize changes. Done saves them.
            if (presenter.layoutReOrderMode) return@setOnClickListener
            // postValue defers the edit-mode observer, while revertLayout and the adapter refresh
            // run immediately on this click.
            presenter.layoutEditMode.postValue(false)
            presenter.revertLayout()
            dashboardViewAdapter.notifyDataSetChanged()
        }
        done.setOnClickListener {
            if (presenter.layoutReOrderMode) return@setOnClickListener
            presenter.updateLayout()
        }
        // The filter dialog opens only when at least one filter exists.
        filter.setOnClickListener {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val customDialogFragment = FilterFragment()
            if ((FilterUtils.getFilters()?.size ?: 0) != 0) {
                customDialogFragment.show(fragmentTransaction, "FilterDialog")
            }
        }

        // Closes the tab list before opening the more-options card for the current dashboard.
        more.setOnClickListener {
            removeTabSelectorView()
            presenter.getDashboard()?.let { currentDashboard ->
                val modal = DashboardModal()
                modal.dashboardEntity = currentDashboard.getDashboardEntity()
                loadMoreOptionView(modal.toListDataModal())
            }
        }

        navigationBack.setOnClickListener {
            finish()
        }
        // Routes through onBackPressed, which closes an open more card before leaving the screen.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * In landscape the filters are reached through the action bar button. In portrait with
     * filters, filterViewShown is forced false so filterTapped slides the strip in. When the
     * transition ends or is cancelled, updateDashboardViewProperties runs 300 ms later to realign
     * the edit outline and the touch states with the moved list.
     */
    private fun updateQuickFilterView() {
        validateActionBar()
        quickFilterView.adapter?.notifyDataSetChanged()
        if(!AppDelegate.isLandscape()) {
            val filters = FilterUtils.getFilters()
            if(filters?.isNotEmpty() == true) {
                presenter.filterViewShown = false
                filterTapped(object: Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        recyclerView.postDelayed({
                            this@DashboardActivity.runOnUiThread {
                                this@DashboardActivity.updateDashboardViewProperties()
                            }
                        }, 300)
                    }
                    override fun onTransitionCancel(transition: Transition) {
                        recyclerView.postDelayed({
                            this@DashboardActivity.runOnUiThread {
                                this@DashboardActivity.updateDashboardViewProperties()
                            }
                        }, 300)
                    }
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            }
        }

    }

    /**
     * Does nothing while a refresh runs. If the more card is open, it closes the card instead of
     * toggling the strip. When the strip is hidden, its top is pinned to the container top so it
     * slides in. When shown, its bottom is pinned to the container top so it moves out above. The
     * list is excluded from the AutoTransition so its items are not animated, and the flag flips
     * only after the constraints are applied.
     */
    private fun filterTapped(listener: Transition.TransitionListener?) {
        if (presenter.refreshInProgress) return
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(dashboardContentView)

        if (!presenter.filterViewShown) {
            constraintSet.clear(quickFilterView.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                quickFilterView.id, ConstraintSet.TOP,
                dashboardContentView.id, ConstraintSet.TOP
            )
        } else {
            constraintSet.clear(quickFilterView.id, ConstraintSet.TOP)
            constraintSet.connect(
                quickFilterView.id, ConstraintSet.BOTTOM,
                dashboardContentView.id, ConstraintSet.TOP
            )
        }

        val transition = AutoTransition()
        transition.setDuration(300)
        transition.setInterpolator(AccelerateDecelerateInterpolator())
        if (listener != null) {
            transition.addListener(listener)
        }
        transition.excludeChildren(recyclerView, true)
        transition.excludeTarget(recyclerView, true)
        // Start the animation
        TransitionManager.beginDelayedTransition(dashboardContentView, transition)
        // Apply the new constraints to the root layout
        constraintSet.applyTo(dashboardContentView)
        presenter.filterViewShown = !presenter.filterViewShown
    }

    /**
     * Acts as a toggle: while any panel is open it closes it (removeMoreView also collapses this
     * list) and returns. Both flags become true so the scroll listener stops toggling the filter
     * strip and Back closes the list. Tapping the dimmed backdrop closes both panels.
     */
    fun showTabbedDashboardList() {
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }

        moreContentView?.setOnClickListener(View.OnClickListener {
            removeMoreView()
            removeTabSelectorView()
        })

        moreContentView?.apply {
            visibility = View.VISIBLE
            animate().alpha(1f)
        }

        presenter.moreViewShown = true
        presenter.tabbedViewShown = true

        val tabDetailsSize = minOf(4,presenter.dashboard?.tabDetails?.size?:0)

        // The toolbar, the list and the arrow are raised above the now-visible backdrop so they
        // stay tappable.
        toolbar.bringToFront()
        tabListView.bringToFront()
        tabbedDashboardIcon.bringToFront()

        val color = if(AppProperties.isNightMode) com.zoho.dashboards.R.drawable.drill_list_up_white
        else com.zoho.dashboards.R.drawable.drill_list_up_black

        tabbedDashboardIcon.setBackgroundResource(color)

        TransitionManager.beginDelayedTransition(tabListView, TransitionSet().addTransition(
            ChangeBounds()))
        val layoutParams: ViewGroup.LayoutParams = tabListView.layoutParams
        // Shows at most four 44 dp rows: 6 tabs give 176 dp, 2 tabs give 88 dp, and no tab data
        // gives 0.
        layoutParams.height = Utils.convertDPtoPX(44.0 * tabDetailsSize).toInt()
        tabListView.layoutParams = layoutParams
    }


    /**
     * The keys must match those read in onCreate. The dashboard id is written only when it parses
     * as a Long. The edited index is written only in edit mode and when set; outside edit mode -1
     * is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.dashboard?.id?.toLongOrNull()?.also { id ->
            outState.putLong("dashboardId", id)
        }
        outState.putParcelable("layout", recyclerView.layoutManager?.onSaveInstanceState())
        val adapter = recyclerView.adapter as? DashboardViewAdapter
        outState.putBoolean("adapterAnimate", adapter?.animate?: false)
        outState.putBoolean("showmoredialog", presenter.moreViewShown)
        outState.putBoolean("showTabbedListView", presenter.tabbedViewShown)
        if (presenter.layoutEditMode.value == true) {
            presenter.layoutEditModeForIndex?.also {
                outState.putInt("layoutEditModeFor", it)
            }
        } else {
            outState.putInt("layoutEditModeFor", -1)
        }
    }

    /**
     * When the list reports no horizontal scroll offset, it is nudged 20 px toward its top. After
     * 500 ms the current layoutEditMode value is posted again. LiveData dispatches even an
     * unchanged value, so the edit-mode observer re-runs once views are laid out.
     */
    override fun onStart() {
        super.onStart()
        val dashboardRecyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.dashboards.R.id.dashboardRecyclerView)
        if (dashboardRecyclerView.scrollX == 0) {
            recyclerView.scrollBy(0, -20)
        }
        recyclerView.postDelayed({
            this.runOnUiThread {
                presenter.layoutEditMode.postValue(presenter.layoutEditMode.value)
            }
        }, 500)
        presenter.viewOnStart()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.viewOnRestart()
    }

    /**
     * Item clicks are re-enabled every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        dashboardViewAdapter.isClickEnabled = true
    }

    /**
     * Updates the interactive mode of the chart and tooltip for each report item in the dashboard.
     *
     * This method iterates over visible items in the RecyclerView, updating the interactive mode
     * of the chart and tooltip based on the presenter's state. It handles the scrolling to the
     * selected entry in the chart, and it updates the tooltip view with the appropriate data.
     *
     * If the chart does not have a selected entry, it removes the highlight line and clears the
     * highlighted shapes. The method also handles the visibility and functionality of the previous
     * and next selection buttons based on the tooltip data. Items outside the visible range are
     * notified as changed afterwards.
     */
    private fun updateInteractiveMode() {
        // position ends as the adapter position of the last visible child, and firstIndex holds
        // the first. With cards 3 to 6 visible out of 10, items 7 to 9 and then 0 to 2 are
        // notified after the loop. With no visible children, firstIndex stays null and items 1
        // onward are notified.
        var firstIndex: Int? = null;
        var position: Int = 0
        recyclerView.children.forEach { child ->
            position = recyclerView.getChildAdapterPosition(child)
            if (firstIndex == null) firstIndex = position;
            (recyclerView.getChildViewHolder(child) as? DashboardHolderView)?.let { viewHolder ->
                presenter.dashboard?.reports?.getOrNull(position)?.let { report ->
                    viewHolder.chartContainer?.chart?.let { chart ->
                        if (presenter.expandedIndex == null || presenter.expandedIndex != position) {
                            val interActiveModeUtils = InterActiveModeUtils()
                            interActiveModeUtils.setReportFilterProperty(
                                presenter.reportAsFilters,
                                report
                            )
                            interActiveModeUtils.getHighlightEntry(
                                chart,
                                report,
                                presenter.lastSelected,
                            )
                            // When a highlight exists, the chart scrolls it to the center over 500
                            // ms and hands completion to UpdateInteractiveModeAction. Otherwise
                            // the highlight line and shapes are cleared and the chart is redrawn.
                            if (chart.lastSelectedEntries?.firstOrNull() != null) {
                                chart.lastSelectedEntries?.firstOrNull()?.let {
                                    ChartUtils.scrollToCenter(
                                        chart,
                                        it,
                                        500L,
                                        UpdateInteractiveModeAction(report, this, viewHolder, chart)
                                    )
                                }
                            } else {
                                presenter.removeLine(viewHolder)
                                chart.highlightShapes.clear()
                                chart.plotAffected()
                                chart.invalidate()
                            }
                        }
                        // Chart touch is allowed only for cards in interactive mode and never
                        // during layout editing.
                        chart.setTouchEnabled(
                            presenter.isInterActiveModeEnabled(position) && presenter.layoutEditMode.value != true
                        )
                        if (presenter.isInterActiveModeEnabled(position)) {
                            viewHolder.reportTooltipView?.let { view ->
                                val tooltipData = report.reportData?.chartData?.toolTipData
                                if (tooltipData != null) {
                                    // With entry selection, the tooltip gets a bordered background
                                    // and previous/next buttons. The icons are inverted against
                                    // night mode: black icons in night mode, white ones otherwise.
                                    if (tooltipData.entrySelection == true) {
                                        view.background = DrawableUtils.getDrawable(
                                            1.0,
                                            tooltipData.entrySelectionColor,
                                            null,
                                            3.0
                                        )
                                        viewHolder.nextSelectionButton?.let { nextButton ->
                                            viewHolder.prevSelectionButton?.let { previousButton ->
                                                nextButton.visibility = View.VISIBLE
                                                previousButton.visibility = View.VISIBLE
                                                val previousRes: Int =
                                                    if (AppProperties.isNightMode()) {
                                                        R.drawable.preious_black
                                                    } else {
                                                        R.drawable.preious_white
                                                    }
                                                val nextRes: Int =
                                                    if (AppProperties.isNightMode()) {
                                                        R.drawable.next_black
                                                    } else {
                                                        R.drawable.next_white
                                                    }
                                                previousButton.background =
                                                    ContextCompat.getDrawable(
                                                        previousButton.context,
                                                        previousRes
                                                    )
                                                nextButton.background =
                                                    ContextCompat.getDrawable(
                                                        previousButton.context,
                                                        nextRes
                                                    )
                                                // The ends are dimmed to 0.25 alpha. With 3 entries,
                                                // index 0 dims Previous, and index 2 dims Next,
                                                // since 2 is not below 3 - 1.
                                                previousButton.alpha =
                                                    if (tooltipData.selectedIndex == 0) 0.25f else 1f
                                                nextButton.alpha =
                                                    if ((tooltipData.selectedIndex ?: 0) < (tooltipData.prevTooltipEntries.size - 1)) 1f else 0.25f
                                                // Each tap moves selectedIndex one step within
                                                // bounds and reruns this whole method, which
                                                // rebuilds every visible card.
                                                previousButton.setOnClickListener {
                                                    val selectedIndex = tooltipData.selectedIndex ?: 0
                                                    if (selectedIndex > 0) {
                                                        tooltipData.selectedIndex = selectedIndex - 1
                                                        updateInteractiveMode()
                                                    }
                                                }
                                                nextButton.setOnClickListener {
                                                    val selectedIndex = tooltipData.selectedIndex ?: 0
                                                    if (selectedIndex < tooltipData.prevTooltipEntries.size - 1) {
                                                        tooltipData.selectedIndex = selectedIndex + 1
                                                        updateInteractiveMode()
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                                        viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                                        view.background = null
                                    }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                        adapter.tooltipData = (tooltipData)
                                    }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                        adapter.expandMode = (true)
                                    }
                                } else {
                                    viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                                    viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                                    // Without stored tooltip data, expanded default data is built
                                    // from the chart's current selection.
                                    report.reportData?.chartData?.defaultTooltipData = tooltipUtils.updateTooltipData(
                                        chart,
                                        chart.lastSelectedEntries,
                                        report,
                                        true
                                    )
                                    report.reportData?.chartData?.defaultTooltipData?.let { defaultData ->
                                        view.background = null
                                        (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                            adapter.tooltipData = (defaultData)
                                        }
                                        (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                            adapter.expandMode = (true)
                                        }
                                    }
                                }
                                // The row is invalidated and its tooltip list reloaded, so the new
                                // data and expand mode appear at once.
                                child.invalidate()
                                view.adapter?.notifyDataSetChanged()
                            }
                        } else {
                            // For cards that are not in the interactive branch, the buttons are
                            // hidden, and the tooltip shows the stored data or else default data.
                            // That data is expanded or unexpanded according to
                            // isInterActiveModeEnabled, with an empty TooltipDataModel as the last
                            // fallback.
                            viewHolder.reportTooltipView?.let { view ->
                                val tooltipData = report.reportData?.chartData?.toolTipData
                                if (tooltipData != null) {
                                    (view.adapter as? DashboardTooltipViewAdapter)?.tooltipData = (tooltipData)
                                    (view.adapter as? DashboardTooltipViewAdapter)?.expandMode = (
                                        presenter.isInterActiveModeEnabled(position)
                                    )
                                } else {
                                    report.reportData?.chartData?.defaultTooltipData = if (presenter.isInterActiveModeEnabled(position)) {
                                            tooltipUtils.updateTooltipData(
                                                chart ,
                                                chart.lastSelectedEntries, report ,
                                                true
                                            )
                                        } else {
                                            tooltipUtils.updateUnExpandedTooltipData(
                                                chart,
                                                chart.lastSelectedEntries,
                                                report
                                            )
                                        }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.tooltipData = (report.reportData?.chartData?.defaultTooltipData ?: TooltipDataModel())
                                    (view.adapter as? DashboardTooltipViewAdapter)?.expandMode = (
                                        presenter.isInterActiveModeEnabled(position)
                                    )
                                }
                                view.adapter?.notifyDataSetChanged()
                            }
                            viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                            viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        if (position + 1 < (recyclerView.adapter?.itemCount ?: 0)) {
            for (i in position + 1 ..< (recyclerView.adapter?.itemCount ?: 0)) {
                recyclerView.adapter?.notifyItemChanged(i)
            }
        }
        if ((firstIndex ?: 0) > 0) {
            for (i in 0..< (firstIndex ?: 0)) {
                recyclerView.adapter?.notifyItemChanged(i)
            }
        }
    }

    private fun scrollToPreviousTooltipEntry(tooltip: TooltipDataModel, focussedView: ZChart, activity: DashboardActivity, it: DashboardHolderView, position: Int, view: View?) {
        val curIdx = tooltip.selectedIndex ?: return
        val prevIdx = curIdx-1
        val userData = focussedView.data.userData as? ChartUserData
        if (userData?.isAnimationOrInteractionInProgress() == true) return

        val entry = tooltip.prevTooltipEntries.getOrNull(prevIdx)
        if (entry != null) {
            activity.presenter.removeLine(it)
            activity.presenter.expandedIndex = position

            ChartUtils.scrollToCenter(focussedView, entry, 300) {
                val selectedValues = if (focussedView.lastSelectedDataSet == null){
                    focussedView.getEntriesForX(entry.x)
                }else arrayListOf(entry)

                focussedView.selectEntry(selectedValues)
                focussedView.plotAffected()
                focussedView.invalidate()
            }

        }

    }

    private fun scrollToNextTooltipEntry(focussedView: ZChart, tooltip: TooltipDataModel, activity: DashboardActivity, it: DashboardHolderView, position: Int, view: View?) {
        val userData = focussedView.data.userData as? ChartUserData
        if (userData?.isAnimationOrInteractionInProgress() == true) return

        val curIdx = tooltip.selectedIndex ?: return
        val nxtIdx = curIdx+1
        val entry = tooltip.prevTooltipEntries.getOrNull(nxtIdx)
        if (entry != null) {
            activity.presenter.removeLine(it)
            activity.presenter.expandedIndex = position

            ChartUtils.scrollToCenter(focussedView, entry, 300) {
                val selectedValues = if (focussedView.lastSelectedDataSet == null){
                    focussedView.getEntriesForX(entry.x)
                }else arrayListOf(entry)

                focussedView.selectEntry(selectedValues)
                focussedView.plotAffected()
                focussedView.invalidate()
            }

        }
    }

    /**
     * Registers every LiveData observer, all tied to this activity's lifecycle. The night-mode
     * observer is added only when a theme check is pending; it clears the flag and then recreates
     * the activity.
     */
    private fun setObservers() {
        // Observers
        if(AppProperties.isThemeCheckNeeded) {
            AppProperties.nightModeLiveData?.observe(this) {
                AppProperties.isThemeCheckNeeded = false
                recreate()
            }
        }
        // On deletion, errorType is reset before the dialog is built, so a later delivery of the
        // same null value does not show it again. The dialog cannot be dismissed by tapping
        // outside and offers only OK, which runs SetObserversBackAction.
        presenter.dashboardPropertiesLiveData.observe(this, Observer {
            swipeContainer.isRefreshing = presenter.refreshInProgress
            if (it != null) {
                updateQuickFilterView()
            } else if (presenter.errorType == ErrorType.DashboardDeleted) {
                presenter.errorType = ErrorType.None
                val dashboard = presenter.dashboard
                val dashboardName = if (dashboard?.name?.isNotEmpty() == true) dashboard.name else ""
                val deleteMessage = getString(R.string.dashboardListView_dashboardDelete_successMessage, dashboardName)
                val okText = getString(R.string.dashboardView_dashboardDelete_okButton_title)
                val action = AlertDiaolgActions( ) 
                val actions = arrayListOf(action)
                action.setTitle(okText)
                action.setAction(SetObserversBackAction(this))
                DialogUtils.showAlertView(
                    this,
                    null,
                    message = deleteMessage,
                    cancellable = false,
                    alertActions =  actions)
            }
        })

        // Every delivery re-enables the swipe gesture that a refresh disabled. Filter data is
        // validated before the strip redraws. On deletion the screen closes and skips the error
        // view. Otherwise the error view is re-evaluated and every card redrawn.
        presenter.dashboardLiveData.observe(this, Observer {
            swipeContainer.isEnabled = true
            swipeContainer.isRefreshing = presenter.refreshInProgress
            if (it != null) {
                presenter.validateFilterData()
                title.text = it.currentTabDetails?.tabName ?: it.name
                tabbedDashboardIcon.visibility = if (it.tabbedDashboard) View.VISIBLE else View.GONE
                updateQuickFilterView()
                tabListView.adapter?.notifyDataSetChanged()
            } else if (presenter.errorType == ErrorType.DashboardDeleted) {
                presenter.errorType = ErrorType.None
                finish()
                onBackPressed()
                return@Observer
            }
            validateErrorView()
            dashboardViewAdapter.notifyDataSetChanged()
        })


        // Redraws only the one card the presenter reports as updated. A null index is ignored.
        presenter.reportUpdateIndex.observe(this, Observer {
            if (it == null) return@Observer
            (dashboardViewAdapter).notifyItemChanged(it)
        })

        // Item animation is turned off once scrolling starts. While scrolling, elevation 11 goes
        // to the topmost visible bar: the filter strip when it is shown, otherwise the action bar.
        // At rest, both are flat.
        presenter.isInScrollState.observe(this, Observer {
            if (it) {
                dashboardViewAdapter.animate = false
                if (presenter.filterViewShown) {
                    quickFilterView.elevation = 11F
                    supportActionBar?.elevation = 0F
                } else {
                    quickFilterView.elevation = 0F
                    supportActionBar?.elevation = 11F
                }
            } else {
                supportActionBar?.elevation = 0F
                quickFilterView.elevation = 0F
            }
        })

        // A one-shot request, consumed by resetting it to null. An index at or beyond the item
        // count is dropped: with 5 items, index 5 does not scroll.
        presenter.scrollToIndex.observe(this, Observer {
            if(it != null) {
                if((recyclerView.adapter?.itemCount ?: 0) > it) {
                    recyclerView.smoothScrollToPosition(it)
                }
                presenter.scrollToIndex.value = null
            }
        })

        presenter.updateInterActiveMode.observe( this, {
            updateInteractiveMode()
        } )

        // Quick-filter taps are disabled while editing. If interactive mode is active and there
        // are report filters or the device is a phone, interactive mode is reset first and the
        // view update waits 1500 ms. Both paths end by clearing layoutReOrderMode, which
        // validateActionBar and the Cancel and Done buttons check.
        presenter.layoutEditMode.observe( this, Observer {
            (quickFilterView.adapter as? QuickFilterViewAdapter)?.isTapEnabled = it != true
            validateActionBar()
            updateEditViewProperties(null)
            if (presenter.isInterActiveModeEnabled(presenter.expandedIndex) && (presenter.reportAsFilters.isNotEmpty() || AppProperties.deviceType == DeviceType.SmartPhones)){
                presenter.resetInterActiveMode(false)
                dashboardViewAdapter.notifyDataSetChanged()
                recyclerView.postDelayed({
                    runOnUiThread {
                        updateDashboardViewProperties()
                        presenter.layoutReOrderMode = false
                    }
                },1500)

            }else{
                updateDashboardViewProperties()
                presenter.layoutReOrderMode = false
            }

        } )


        // After the strip is hidden, its taps are enabled again and all cards are redrawn.
        presenter.removeFilterView.observe( this, Observer {
            onRemoveFilterChanged(this, it)
            updateQuickFilterView()
            (quickFilterView.adapter as? QuickFilterViewAdapter)?.isTapEnabled = true
            dashboardViewAdapter.notifyDataSetChanged()
        } )

        presenter.removeTabbedListView.observe( this, Observer {
            onRemoveTabbedListChanged(this, it)
        } )
    }

    /**
     * Syncs the views with the current edit mode. Swipe refresh is off while editing, and the item
     * touch helper is attached only then. For the edited card, a card sitting partly above the
     * list is first scrolled into view by its negative y. The outline then copies the card's x, y,
     * width and height as start margin, top margin and size.
     */
    override fun updateDashboardViewProperties() {
        presenter.let { presenter ->
            swipeContainer.isEnabled = !(presenter.layoutEditMode.value == true)

            if (presenter.layoutEditMode.value == true){
                getItemTouchHelper().attachToRecyclerView(recyclerView)
            }else {
                getItemTouchHelper().attachToRecyclerView(null)
            }
            recyclerView.children.forEach {
                // Children whose holder is not a DashboardHolderView are skipped.
                val viewHolder = recyclerView.getChildViewHolder(it) as? DashboardHolderView ?: return@forEach
                run {

                    if (presenter.layoutEditMode.value == true){
                        if (viewHolder.adapterPosition == presenter.layoutEditModeForIndex ){
                            val editViewParams = layoutEditView.layoutParams as? ConstraintLayout.LayoutParams

                            if (viewHolder.itemView.getY() < 0) {
                                recyclerView.scrollBy(0, viewHolder.itemView.getY().toInt())
                            }

                            editViewParams?.let {
                                it.marginStart = viewHolder.itemView.x.toInt()
                                it.topMargin = viewHolder.itemView.y.toInt()
                                it.width = viewHolder.itemView.width
                                it.height = viewHolder.itemView.height
                            }

                            layoutEditView.layoutParams = editViewParams
                            updateEditViewProperties(editViewParams)
                        }
                    }

                    // The report-open button appears only in portrait, outside edit mode, and for
                    // cards with data.
                    viewHolder.reportOpenButton?.visibility =  if (!AppDelegate.isLandscape()
                        && presenter.layoutEditMode.value != true && !viewHolder.isNoData) View.VISIBLE else View.INVISIBLE
                    viewHolder.chartView?.setTouchEnabled(presenter.layoutEditMode.value != true && presenter.isInterActiveModeEnabled(presenter.expandedIndex))
                }
            }
        }
    }

    // Shows or hides the edit-mode resize handles according to the layout and the device orientation.
    override fun updateEditViewProperties(editViewParams: ConstraintLayout.LayoutParams?) {
        val layoutReOrderMode = presenter.layoutEditMode.value ?: false
        val expandedIndex = presenter.expandedIndex
        // Without outline params, only the list's own constraints change: it fills the parent
        // while editing and wraps its content otherwise. The tablet check then overrides the
        // bottom constraint, keeping it unset whenever interactive mode is off and report filters
        // exist.
        if (editViewParams == null) {
            val params = recyclerView.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.height = if (layoutReOrderMode) MATCH_PARENT else WRAP_CONTENT
                params.constrainedWidth = true
                params.topToTop = if (layoutReOrderMode) PARENT_ID else UNSET
                params.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET
            }
            if (!presenter.isInterActiveModeEnabled(expandedIndex)
                && AppProperties.deviceType == DeviceType.Tablets && presenter.reportAsFilters.isNotEmpty()
            ) {
                params?.bottomToBottom = UNSET
            } else params?.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET
        }
        // Everything starts hidden. The rules below turn on only the handles that apply.
        layoutEditView.visibility = View.INVISIBLE
        resizeTopLeft.visibility = View.INVISIBLE
        resizeTop.visibility = View.INVISIBLE
        resizeTopRight.visibility = View.INVISIBLE
        resizeRight.visibility = View.INVISIBLE
        resizeBottomRight.visibility = View.INVISIBLE
        resizeBottom.visibility = View.INVISIBLE
        resizeBottomLeft.visibility = View.INVISIBLE
        resizeLeft.visibility = View.INVISIBLE

        if (editViewParams != null) {
            layoutEditView.visibility = View.VISIBLE

            var isLastRowView: Boolean? = null
            val dashboardLayout = recyclerView.layoutManager as? MyLayoutManager

            if ((dashboardLayout != null) && (dashboardLayout.lastRowIndices != null)) {
                isLastRowView = dashboardLayout.lastRowIndices!!.contains(presenter.layoutEditModeForIndex ?: -1)
            }
            // Cards in the last row, except index 0, get top handles; all others get bottom
            // handles. A card close to the right edge (under 50 px of room right and over 50 px
            // from the left) gets left-side handles. For example, a list width of 1000 with margin
            // 600 and width 380 leaves 20 px, so the left handles show.
            if (isLastRowView == true && presenter.layoutEditModeForIndex != 0) {
                resizeTop.visibility = View.VISIBLE
                if (recyclerView.width - editViewParams.marginStart - editViewParams.width < 50 && editViewParams.marginStart > 50) {
                    resizeTopLeft.visibility = View.VISIBLE
                    resizeLeft.visibility = View.VISIBLE
                } else {
                    resizeTopRight.visibility = View.VISIBLE
                    resizeRight.visibility = View.VISIBLE
                }

            } else {
                resizeBottom.visibility = View.VISIBLE
                if (recyclerView.width - editViewParams.marginStart - editViewParams.width < 50 && editViewParams.marginStart > 50) {
                    resizeBottomLeft.visibility = View.VISIBLE
                    resizeLeft.visibility = View.VISIBLE
                } else {
                    resizeBottomRight.visibility = View.VISIBLE
                    resizeRight.visibility = View.VISIBLE
                }
            }

            // Without a report at the edited index, the outline keeps the handles chosen above.
            val report = presenter.layoutEditModeForIndex?.let {
                presenter.getDashboard()?.reports?.getOrNull(
                    it
                )
            } ?: return

            // Landscape and large tablets use the landscape size lists, and text cards use their
            // own lists. When a list allows only one width and the card already has it, every
            // handle that changes width is hidden, corners included. The same applies to height.
            if (AppDelegate.isLandscape() || AppProperties.deviceType == DeviceType.LargeTablets) {
                if (report.metaChartType.isTexCard()) {
                    if (AppProperties.possibleLandscapeTextCardWidths.size == 1 && report.width == AppProperties.possibleLandscapeTextCardWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possibleLandscapeTextCardHeights.size == 1 && report.height == AppProperties.possibleLandscapeTextCardHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                } else {
                    if (AppProperties.possibleLandscapeWidths.size == 1 && report.width == AppProperties.possibleLandscapeWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possibleLandscapeHeights.size == 1 && report.height == AppProperties.possibleLandscapeHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                }
            } else {
                if (report.metaChartType.isTexCard()) {
                    if (AppProperties.possiblePortraitTextCardWidths.size == 1 && report.width == AppProperties.possiblePortraitTextCardWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possiblePortraitTextCardHeights.size == 1 && report.height == AppProperties.possiblePortraitTextCardHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                } else {
                    if (AppProperties.possiblePortraitWidths.size == 1 && report.width == AppProperties.possiblePortraitWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possiblePortraitHeights.size == 1 && report.height == AppProperties.possiblePortraitHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            // Outside edit mode, the root backgrounds of all visible cards are cleared.
            for (i in recyclerView.children) {
                val holder = recyclerView.getChildViewHolder(i)
                if (holder is DashboardHolderView) {
                    holder.rootView?.background = null
                }
            }
        }
    }

    /**
     * Skipped while finishing or after a deletion. The list is shown by default and stays shown
     * whenever reports exist. Without reports, an error picks the network or generic image and
     * message. With no error, the empty state appears only when no refresh is running. Each
     * refresh button hides the container and reloads the metadata.
     */
    private fun validateErrorView() {
        if(isFinishing) return
        if (presenter.errorType == ErrorType.DashboardDeleted) return
        recyclerView.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
        val isReportAvailable = presenter.getDashboard()?.reports?.isEmpty()?.not()
        if (isReportAvailable == true) {
            return
        }

        if (presenter.errorType != ErrorType.None) {
            recyclerView.visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.VISIBLE
            when (presenter.errorType) {
                ErrorType.NoNetworkConnection, ErrorType.HostNotFound -> {
                    findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                        findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.no_internet_connection)
                        findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                        findViewById<TextView>(R.id.dashboardErrorMessage)?.text = DashboardUtils.getErrorMessage(presenter.errorType, true)
                        val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                        findViewById<TextView>(R.id.refreshButton)?.background = border
                        findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                            this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                            recyclerView.visibility = View.VISIBLE
                            presenter.getDashboardMetaData()
                        }

                    }
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                        findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.something_went_wrong)
                        findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                        findViewById<TextView>(R.id.dashboardErrorMessage)?.text = context.getString(R.string.dashboards_unknownError)
                        val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                        findViewById<TextView>(R.id.refreshButton)?.background = border
                        findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                            this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                            recyclerView.visibility = View.VISIBLE
                            presenter.getDashboardMetaData()
                        }
                    }
                }
            }

        } else {
            val isEmptyReportList = presenter.getDashboard()?.reports.isNullOrEmpty()
            if (isEmptyReportList && !presenter.refreshInProgress) {
                recyclerView.visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                    findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.no_reports)
                    findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                    findViewById<TextView>(R.id.dashboardErrorMessage)?.text = context.getString(R.string.dashboardView_noReports_nessage)
                    val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                    findViewById<TextView>(R.id.refreshButton)?.background = border
                    findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                        this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                        recyclerView.visibility = View.VISIBLE
                        presenter.getDashboardMetaData()
                    }
                }
            }
        }
    }

    /**
     * To hand over the back press to menu view if its displayed
     */
    override fun onBackPressed() {
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }
        // If the default back handling throws, the activity is finished instead.
        try {
            super.onBackPressed()
        } catch (e : Exception) {
            finish()
        }
    }

    /**
     * Consumes the one-shot flag by posting false. filterViewShown is forced true so filterTapped
     * slides the strip out.
     */
    private fun onRemoveFilterChanged(view: DashboardActivity, it: Boolean) {
                if (it){
                    view.presenter.removeFilterView.postValue(false)
                    view.presenter.filterViewShown = true
                    view.filterTapped(null)
                }
    }

    /**
     * Consumes the one-shot flag and closes any open panel, including the tab list.
     */
    private fun onRemoveTabbedListChanged(view: DashboardActivity, it: Boolean) {
        if (it){
            view.presenter.removeTabbedListView.postValue(false)
            view.removeMoreView()
        }
    }

    /**
     * Divides the outline's pixel size by the adapter's unit size; for example, 640 px over a unit
     * of 160 gives 4. When the report's size changes, its card is redrawn and the outline is
     * realigned 500 ms later. When nothing changes, the outline snaps back to the card at once.
     * Without a report at the index, nothing happens.
     */
    override fun updateDashboardLayoutProperties(isWidthUpdate : Boolean, isHeightUpdate : Boolean) {
        layoutEditView.apply {
            val width = (layoutParams.width / dashboardViewAdapter.unitWidth)
            val height = (layoutParams.height / dashboardViewAdapter.unitHeight)
            val layoutEditPosition = presenter.layoutEditModeForIndex

            // null when there is no report at the edited position; nothing is updated then
            val layoutEdit = layoutEditPosition?.let { position ->
                presenter.dashboard?.reports?.getOrNull(position)?.run {
                    val oldWidth = this.width
                    val oldHeight = this.height

                    if (isWidthUpdate) this.setWidth(width)
                    if (isHeightUpdate) this.setHeight(height)

                    oldWidth != this.width || oldHeight != this.height
                }
            }

            if (layoutEdit == true) {
                layoutEditPosition?.let { index ->
                    dashboardViewAdapter.notifyItemChanged(index)
                    recyclerView.postDelayed({
                        runOnUiThread {
                            updateDashboardViewProperties()
                        }
                    },500)
                }
            }else if (layoutEdit == false) {
                updateDashboardViewProperties()
            }
        }
    }

    /**
     * Shifts the outline against the scroll so it tracks its card. A scroll with dy of 30 moves it
     * up 30 px.
     */
    override fun moveResizeView(y: Int) {
        layoutEditView.layoutParams
            .let {
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                layoutParam.topMargin -= y
                layoutEditView.layoutParams = layoutParam
            }
    }

    /**
     * value is the pixel change since the previous move event. Right-side handles add it to the
     * width. For a left-side handle with width 400 and margin 100, dragging right by 20 gives
     * width 380 and margin 120, so the right edge stays at 500. Results are truncated to whole
     * pixels.
     */
    override fun widthResize(
        value: Float,
        reSizerPosition: ReSizerPosition
    ) {
        layoutEditView.layoutParams
            .let {
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                // Dragging a left-side handle shifts the start margin so the right edge stays in place
                var widthValue =
                    if (reSizerPosition == ReSizerPosition.TopLeft || reSizerPosition == ReSizerPosition.BottomLeft || reSizerPosition == ReSizerPosition.Left) {
                        (layoutParam.width - value)
                            .apply {
                                layoutParam.marginStart -= (this.toInt() - layoutParam.width)
                            }
                    } else {
                        layoutParam.width + value
                    }
                layoutParam.width = widthValue.toInt()
                layoutEditView.layoutParams = layoutParam
            }
    }

    /**
     * For a top-side handle with height 300 and top margin 50, dragging up by 10 (value -10) gives
     * height 310 and margin 40, so the bottom edge stays at 350. Other handles add value to the
     * height.
     */
    override fun heightResize(
        value: Float,
        reSizerPosition: ReSizerPosition
    ) {
        layoutEditView.layoutParams
            .let {
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                // Dragging a top-side handle shifts the top margin so the bottom edge stays in place
                var heightValue =
                    if (reSizerPosition == ReSizerPosition.TopLeft || reSizerPosition == ReSizerPosition.TopRight || reSizerPosition == ReSizerPosition.Top) {
                        (layoutParam.height - value)
                            .apply {
                                layoutParam.topMargin -= (this.toInt()
                                        - layoutParam.height)
                            }
                    } else {
                        layoutParam.height + value
                    }
                layoutParam.height = heightValue.toInt()
                layoutEditView.layoutParams = layoutParam
            }
    }

    /**
     * The same instance is needed so that attaching null detaches the helper attached earlier.
     */
    private fun getItemTouchHelper(): ItemTouchHelper {
        // The helper is created on first access and the same instance is reused afterwards.
        return itemTouchHelperDelegate.value
    }

    /**
     * Only looks up the panel views. Their listeners and contents are set each time
     * loadMoreOptionView opens the card.
     */
    private fun setUpMoreOptionMenu() {
        moreContentView = findViewById(R.id.moreContentView)
        moreCardView = findViewById(R.id.moreOptionsView)
        moreOptionTitleView = findViewById(R.id.moreOptionTitle)
        moreOptionContentView = findViewById(R.id.moreOptionsContentView)

        refreshIcon = findViewById(R.id.refreshIcon)
        refreshSection = findViewById(R.id.refreshSection)

        favouritesIcon = findViewById(R.id.favouritesIcon)
        favouritesSwitch = findViewById(R.id.favouritesSwitch)

        defaultSection = findViewById(R.id.defaultSection)
        defaultIcon = findViewById(R.id.defaultIcon)
        defaultSwitch = findViewById(R.id.defaultSwitch)

        exportSection = findViewById(R.id.exportSection)
        exportIcon = findViewById(R.id.exportIcon)

        infoIcon = findViewById(R.id.infoIcon)
        infoSection = findViewById(R.id.infoSection)

        sortSection = findViewById(R.id.sortSection)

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
    }

    // Fills the "more options" panel for the selected item and wires its click and switch handlers.
    private fun loadMoreOptionView(listDataModal: ListDataModal) {
        moreOptionTitleView?.text = listDataModal.name
        val shared = listDataModal.isShared
        val favourite = listDataModal.isFavorite
        // Refresh is always offered and Sort never. Default appears only for workspaces, and
        // Delete only with admin permission.
        refreshSection?.visibility = View.VISIBLE
        sortSection?.visibility = View.GONE
        defaultSection?.visibility = if (listDataModal.type == ListDataType.Workspaces) View.VISIBLE else View.GONE
        deleteSection?.visibility =
            if (listDataModal.hasAdminPermission) View.VISIBLE else View.GONE

        refreshIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.refresh_white else R.drawable.refresh_black)
        favouritesIcon?.setImageResource(if (favourite) R.drawable.favorite else R.drawable.favorite_not)
        defaultIcon?.let {
            val defaultWorkspaceId = (AppProperties.defaultWorkspace.value as Long?)
            defaultIcon?.setImageResource(if (defaultWorkspaceId != null && defaultWorkspaceId == listDataModal.id) R.drawable.default_button else R.drawable.default_not)
        }
        exportIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.export_w else R.drawable.export_b)
        infoIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.info_w else R.drawable.info_b)
        deleteIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.delete_white else R.drawable.delete_black)

        val createdBy = listDataModal.createdBy
        val sharedBy = listDataModal.sharedBy
        createdByValue?.text = createdBy
        sharedByValue?.text = sharedBy
        createdOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.createdTime)
        modifiedOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.modifiedTime)
        if (listDataModal.type == ListDataType.Workspaces) {
            workspaceNameTitle?.visibility = View.GONE
            workspaceNameValue?.visibility = View.GONE
        } else {
            workspaceNameTitle?.visibility = View.VISIBLE
            workspaceNameValue?.visibility = View.VISIBLE
            // The workspace name is cleared first and filled in when the lookup callback posts it
            // to the UI thread.
            workspaceNameValue?.text = ""

            DashboardDataManager.dashboardDBHelper.retrieveWorkspaceName(listDataModal.worksapceId) {
                runOnUiThread {
                    workspaceNameValue?.text = it
                }
            }
        }
        // Creator and sharer lines appear only for shared items whose value is not a single space.
        createdByTitle?.visibility = if (shared && createdBy != " ") View.VISIBLE else View.GONE
        createdByValue?.visibility = if (shared && createdBy != " ") View.VISIBLE else View.GONE
        sharedByTitle?.visibility = if (shared && sharedBy != " ") View.VISIBLE else View.GONE
        sharedByValue?.visibility = if (shared && sharedBy != " ") View.VISIBLE else View.GONE

        // The listeners are removed before isChecked is set, so restoring the switch states does
        // not trigger operations.
        favouritesSwitch?.setOnCheckedChangeListener(null)
        defaultSwitch?.setOnCheckedChangeListener(null)
        favouritesSwitch?.isChecked = favourite
        defaultSwitch?.let {
            val defaultWorkspaceId = (AppProperties.defaultWorkspace.value as Long?)
            defaultSwitch?.isChecked = defaultWorkspaceId != null && defaultWorkspaceId == listDataModal.id
        }

        // Performs the same steps as pull-to-refresh.
        refreshSection?.setOnClickListener {
            presenter.resetInterActiveMode(false)
            presenter.filterViewShown = true
            filterTapped(null)
            presenter.getDashboardMetaData()
            dashboardViewAdapter.animate = true
            swipeContainer.isRefreshing = presenter.refreshInProgress
            swipeContainer.isEnabled = false
        }
        // Checking marks the item as favourite and unchecking removes it. The card closes either
        // way.
        favouritesSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val operationModal = DashboardUtils.OperationModal().apply {
                    workspaceId = listDataModal.worksapceId
                    idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                }

                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Favorite, listDataModal.type)
            } else {
                val operationModal = DashboardUtils.OperationModal().apply {
                    workspaceId = listDataModal.worksapceId
                    idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                }
                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.NotFavorite, listDataModal.type)
            }
            removeMoreView()
        }

        // Any toggle sends the Default operation, whatever the new checked state.
        defaultSwitch?.setOnCheckedChangeListener { _, _ ->
            val operationModal = DashboardUtils.OperationModal().apply {
                workspaceId = listDataModal.worksapceId
                idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
            }
            presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Default, listDataModal.type)
            removeMoreView()
        }

        exportSection?.setOnClickListener {
            val operationModal = DashboardUtils.OperationModal().apply {
                workspaceId = listDataModal.worksapceId
                idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
            }
            presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Export, listDataModal.type)
            removeMoreView()
        }

        // Swaps the option list for the info view and leaves the card open.
        infoSection?.setOnClickListener {
            showInfoView(shared, createdBy)
        }

        deleteSection?.setOnClickListener {
            onDeleteOptionClick(listDataModal)
        }
        moreContentView?.setOnClickListener {
            removeMoreView()
        }

        // 44dp for the title row plus 44dp for every visible option row
        val heightDp = 44 +
                (if (refreshSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (defaultSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (exportSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (infoSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (sortSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (deleteSection?.visibility == View.VISIBLE) 44 else 0)

        moreContentView?.let { moreContentView ->
            moreContentView.bringToFront()
            moreContentView.visibility = View.VISIBLE
            moreContentView.animate().alpha(1f)
            // Clearing the card's top and pinning its bottom to the container bottom at a fixed
            // height makes the card rise from the bottom over 300 ms.
            moreCardView?.let { moreCardView ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(moreContentView)
                val transition: Transition = AutoTransition()
                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()
                constraintSet.clear(moreCardView.id, ConstraintSet.TOP)
                constraintSet.constrainHeight(moreCardView.id, Utils.convertDPtoPX(heightDp.toDouble()).toInt())
                constraintSet.connect(
                    moreCardView.id,
                    ConstraintSet.BOTTOM,
                    moreContentView.id,
                    ConstraintSet.BOTTOM
                )
                TransitionManager.beginDelayedTransition(moreCardView, transition)
                constraintSet.applyTo(moreContentView)
            }
        }

        presenter.moreViewShown = true

    }

    /**
     * Switches the more-options card to the info view and resizes the card,
     * taller when the creator line is shown.
     */
    private fun showInfoView(showCreatedBy: Boolean, createdBy: String) {
        // The card becomes 134 dp tall with the creator line, otherwise 94 dp, animated over 300
        // ms.
        moreOptionContentView?.visibility = View.GONE
        infoView?.visibility = View.VISIBLE
        if (moreCardView != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(moreContentView)
            val transition = AutoTransition()
            transition.duration = 300
            transition.interpolator = AccelerateDecelerateInterpolator()
            if (showCreatedBy && createdBy != " ") {
                constraintSet.constrainHeight(
                    moreCardView!!.id,
                    Utils.convertDPtoPX(134.0).toInt(),
                )
            } else {
                constraintSet.constrainHeight(
                    moreCardView!!.id,
                    Utils.convertDPtoPX(94.0).toInt(),
                )
            }
            TransitionManager.beginDelayedTransition(
                moreCardView!!,
                transition,
            )
            constraintSet.applyTo(
                moreContentView,
            )
        }
    }

    /**
     * Workspaces use a dedicated delete dialog that runs LoadMoreOnDeleteTap. Dashboards and
     * non-table reports get a confirm dialog with a destructive confirm action
     * (LoadMoreDeleteOperation) and a no-op cancel. Table reports get only a snackbar message. The
     * more card closes in every case.
     */
    private fun onDeleteOptionClick(listDataModal: ListDataModal) {
        val confirmDeleteAction = AlertDiaolgActions()
        confirmDeleteAction.title = getString(R.string.dashboardView_dashboardDeleteButton_title)
        confirmDeleteAction.destructive = true
        confirmDeleteAction.action = LoadMoreDeleteOperation(listDataModal, this)

        val cancelDeleteAction = AlertDiaolgActions()
        cancelDeleteAction.title = getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
        cancelDeleteAction.action = LoadMoreNoOp

        when (listDataModal.type) {
            ListDataType.Workspaces -> {
                val title = getString(R.string.workspaceView_delete_alert_title)
                val message = getString(R.string.workspaceView_delete_alert_message)
                DialogUtils.showAlertDialogForDelete(this, title, message, LoadMoreOnDeleteTap(listDataModal, this))
            }
            ListDataType.Dashboard -> {
                val message = getString(R.string.dashboardView_multiDashboardDelete_message)
                DialogUtils.showAlertView(this, null, message, true, arrayListOf(confirmDeleteAction, cancelDeleteAction))
            }
            else -> {
                if (listDataModal.reportModal?.reportEntity?.getMetaChartType()?.isTable() == true) {
                    val message = getString(R.string.table_report_delete_message)
                    val snackbar = SimpleCustomSnackbar.make(message, false)
                    snackbar?.show()
                } else {
                    val message = getString(R.string.dashboardView_multiReportDelete_message)
                    DialogUtils.showAlertView(this, null, message, true, arrayListOf(confirmDeleteAction, cancelDeleteAction))
                }
            }
        }
        removeMoreView()
    }

    /**
     * Clears the panel flag and the backdrop tap handler, then pins the card's top to the
     * container bottom so it slides down. The container and this activity are handed to
     * MoreViewTransitionListener. The tab list is collapsed as well.
     */
    fun removeMoreView() {
        isNeeded = true
        presenter.moreViewShown = false
        moreContentView?.setOnClickListener(null)
        val contentView = moreContentView
        if (contentView != null) moreCardView?.let { card ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(contentView)
            val transition = AutoTransition()
            transition.addListener(MoreViewTransitionListener(contentView, this))
            transition.duration = 300
            transition.interpolator = AccelerateDecelerateInterpolator()
            constraintSet.clear(card.id, 4)

            constraintSet.connect(card.id, ConstraintSet.TOP, contentView.id, ConstraintSet.BOTTOM)

            TransitionManager.beginDelayedTransition(
                card,
                transition,
            )

            constraintSet.applyTo(
                contentView,
            )
        }
        removeTabSelectorView()
    }

    /**
     * Collapses the tab list to zero height with a bounds animation and turns the arrow back to
     * point down.
     */
    fun removeTabSelectorView() {
        presenter.tabbedViewShown = false
        val nightMode = AppProperties.isNightMode()
        tabbedDashboardIcon.setBackgroundResource(
            if (nightMode) {
                R.drawable.drill_list_down_white
            } else {
                R.drawable.drill_list_down_black
            },
        )
        TransitionManager.beginDelayedTransition(
            tabListView,
            TransitionSet().addTransition(ChangeBounds()),
        )
        val layoutParams = tabListView.layoutParams
        layoutParams.height = 0
        tabListView.layoutParams = layoutParams
    }

    /**
     * Uses raw screen X so the moving handle does not skew the readings. Each move passes the
     * change since the previous event: down at 200, then moves at 215 and 225, pass +15 and then
     * +10. Only UP commits the new width. Other actions, such as cancel, return false and commit
     * nothing.
     */
    class LayoutWidthChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialX: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialX = event.rawX
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    resizeDelegate.widthResize(event.rawX - initialX, reSizerPosition)
                    if (view != null) {
                        initialX = event.rawX
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                    resizeDelegate.updateDashboardLayoutProperties(true, false)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
    /**
     * Works like the width listener on raw Y, and on UP commits only the height.
     */
    class LayoutHeightChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialY: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialY = event.rawY
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    resizeDelegate.heightResize(event.rawY - initialY, reSizerPosition)
                    if (view != null) {
                        initialY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                    resizeDelegate.updateDashboardLayoutProperties(false, true)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
    /**
     * Corner handles send both deltas on each move and commit width and height together on UP.
     */
    class LayoutWidthHeightChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialX: Float = 0f
        private var initialY: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialX = event.rawX
                        initialY = event.rawY
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    resizeDelegate.widthResize(event.rawX - initialX, reSizerPosition)
                    resizeDelegate.heightResize(event.rawY - initialY, reSizerPosition)
                    if (view != null) {
                        initialX = event.rawX
                        initialY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                    resizeDelegate.updateDashboardLayoutProperties(true, true)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
}
