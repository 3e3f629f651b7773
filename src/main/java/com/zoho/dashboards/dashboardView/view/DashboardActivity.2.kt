package com.zoho.dashboards.dashboardView.view

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dataModals.DashboardModal

class DashboardActivity : BaseActivity(),
    DashboardViewResizeProtocol {
    lateinit var presenter: DashboardPresenter
    private lateinit var quickFilterView: RecyclerView
    private lateinit var dashboardContentView : ConstraintLayout
    internal lateinit var recyclerView: RecyclerView
    private lateinit var dashboardViewAdapter: DashboardViewAdapter
    private lateinit var swipeContainer : SwipeRefreshLayout
    private lateinit var filter : Button
    private lateinit var more: Button
    private lateinit var tabListView : RecyclerView
    private lateinit var toolbar : Toolbar
    private lateinit var cancel : TextView
    private lateinit var done :Button
    private lateinit var resizeTopLeft :View
    private lateinit var resizeTop: View
    private lateinit var resizeTopRight :View
    private lateinit var resizeRight :View
    private lateinit var resizeBottomRight:View
    private lateinit var resizeBottom: View
    private lateinit var resizeBottomLeft : View
    private lateinit var resizeLeft :View
    private lateinit var layoutEditView :ConstraintLayout
    private lateinit var navigationBack: Button
    private lateinit var tabbedDashboardIcon: ImageView
    private lateinit var title: TextView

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
        if(AppProperties.isNightMode) supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null,Color.parseColor("#151515"),null)) else supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null,Color.parseColor("#FFFFFF"),null))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.elevation = 0f
        supportActionBar?.elevation = 0f
        actionBar?.elevation = 0f
        presenter = ViewModelProvider(this).get(DashboardPresenter::class.java)
        // The presenter comes from ViewModelProvider, so it outlives configuration changes; the id
        // is read from the intent only when the retained presenter has none yet, so a rotation
        // keeps the id already loaded.
        if(presenter.dashboardID == null)
        {
            val bundle = intent.extras
            // With no extras the id stays null; getLong returns 0 when the extras exist but lack
            // the "dashboardId" key.
            presenter.dashboardID = bundle?.getLong("dashboardId")
        }
        setObservers()
        presenter.viewOnCreate()
        setUpTheme()
        swipeContainer.setOnRefreshListener {
            presenter.resetInterActiveMode(false)
            presenter.filterViewShown = true
            findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
            filterTapped(null)
            presenter.getDashboardMetaData()
            dashboardViewAdapter.animate = true
            // The spinner mirrors the presenter's refresh flag, and pull-to-refresh stays disabled
            // until other code re-enables it, so a second pull cannot start an overlapping
            // metadata fetch.
            swipeContainer.isRefreshing = presenter.refreshInProgress
            swipeContainer.isEnabled = false
        }
        swipeContainer.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The adapter must exist before the restore branches below, since every layout manager
        // takes it as its config lookup.
        dashboardViewAdapter = DashboardViewAdapter(presenter, recyclerView, this,dashboardContentView)
        dashboardViewAdapter.setHasStableIds(true)
        quickFilterView.setBackgroundColor(AppProperties.filterViewBackgroundColor)
        quickFilterView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        quickFilterView.adapter = QuickFilterViewAdapter(this, supportFragmentManager, presenter)
        tabListView.layoutManager = LinearLayoutManager(this)
        tabListView.adapter = TabListAdapter(presenter)
        // The spinner shows until the dashboard has reports, so a retained presenter that already
        // holds data skips it.
        swipeContainer.isRefreshing = presenter.dashboard?.reports == null
        recyclerView.addOnScrollListener(CustomScrollListener(presenter,this))
        validateActionBar()
        if (savedInstanceState != null) {
            dashboardViewAdapter.animate =
                savedInstanceState.getBoolean("adapterAnimate", true)
            // A missing or foreign "layout" entry yields null through the safe cast, and a fresh
            // layout manager is built instead.
            val layoutState = savedInstanceState.getParcelable<Parcelable>("layout") as? MyLayoutManager.State
            if (layoutState != null) {

                val restoredLayoutManager = MyLayoutManager()
                restoredLayoutManager.setConfigLookup(dashboardViewAdapter)
                // State is restored before the manager is attached, so the first layout pass uses
                // the saved position.
                restoredLayoutManager.onRestoreInstanceState(layoutState as Parcelable?)
                recyclerView.layoutManager = restoredLayoutManager
                recyclerView.adapter = dashboardViewAdapter
            } else {

                val layoutManager = MyLayoutManager()
                layoutManager.setConfigLookup(dashboardViewAdapter)
                recyclerView.adapter = dashboardViewAdapter
                recyclerView.layoutManager = layoutManager
            }

            presenter.moreViewShown = savedInstanceState.getBoolean("showmoredialog")
            // Reset first so the flag is never left true from the retained presenter if the bundle
            // lacks the key; getBoolean then defaults to false.
            presenter.tabbedViewShown = false
            presenter.tabbedViewShown = savedInstanceState.getBoolean("showTabbedListView")
            if (presenter.moreViewShown) {
                if (presenter.tabbedViewShown) {
                    // The tab list is reopened only if the dashboard is still tabbed; otherwise
                    // both overlay flags are cleared so no overlay is left marked open.
                    if (presenter.dashboard?.tabbedDashboard == true) {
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
                        // A fresh modal carrying only the entity feeds the more-options list,
                        // leaving the presenter's dashboard unchanged.
                        DashboardModal().apply {
                            dashboardEntity = it.dashboardEntity
                            loadMoreOptionView(toListDataModal())
                        }
                    }

                }
            }
            // getInt returns 0 when the key is absent, so only an explicit -1 means no tile was in
            // layout edit mode; posting true reopens the resizer for the saved index.
            val dashboardPosition = savedInstanceState.getInt("layoutEditModeFor")
            if (dashboardPosition != -1) {

                presenter.layoutEditModeForIndex = dashboardPosition
                presenter.layoutEditMode.postValue(true)
            }
        } else {
            // First launch always animates and uses a fresh layout manager; the adapter is
            // attached before the manager here, the reverse of the restore branch.
            dashboardViewAdapter.animate = true
            val layoutManager = MyLayoutManager()
            layoutManager.setConfigLookup(dashboardViewAdapter)
            recyclerView.adapter = dashboardViewAdapter
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Hides the surrounding dashboard chrome while scrolling down and shows it again while
     * scrolling up.
     */
    class CustomScrollListener(var presenter: DashboardPresenter,var viewResizeProtocol : DashboardViewResizeProtocol) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // While the more-options or tab list overlay is open, scrolling leaves the chrome as
            // it is.
            if (presenter.moreViewShown || presenter.tabbedViewShown) {
                return
            }
            // A dy of 0 changes nothing, so layout passes that report no movement do not toggle
            // visibility.
            if (dy > 0) {
                viewResizeProtocol.dashboardViewHiddenOrVisible(false)

            } else if (dy < 0)  {
                viewResizeProtocol.dashboardViewHiddenOrVisible(true)
            }

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }
    }

}
