/*
 * Shows one report on a single screen. It reads the report and dashboard ids from the launching
 * intent into a ViewModel-held ReportPresenter, loads the report data, and swaps in one of three
 * view handlers (table, map or chart) to draw it inside reportViewRoot. The presenter holds the
 * state that must survive recreation: current ReportProperties, the live chart view, the undo
 * history, and the flags for drill, filter strip, change-chart panel and more-options sheet. Its
 * LiveData events (filter update, chart type pick, panel close, report load, drill status) are
 * observed here, and each handler posts null back to consume its event. The toolbar is rebuilt by
 * validateActionBar after each state change, and the panels are animated by moving ConstraintSet
 * anchors.
 */
package com.zoho.dashboards.reportView

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.components.LimitLine
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.common.getChartUserData
import com.zoho.dashboards.common.toggleThreshold
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dashboardView.view.QuickFilterViewAdapter
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportPresenterToViewProtocol
import com.zoho.dashboards.reportView.viewHandlers.ChartsViewHandler
import com.zoho.dashboards.reportView.viewHandlers.MapViewHandler
import com.zoho.dashboards.reportView.viewHandlers.ReportViewActivityToReportViewHandler
import com.zoho.dashboards.reportView.viewHandlers.ReportViewHandlerToReportActivity
import com.zoho.dashboards.settingView.tipsView.TipsActivity

import java.util.Timer

/**
 * Serves as the callback target for two sides. Handlers call it for drill progress, drill path,
 * axis swap picker, heat map slider and the busy check. The presenter calls it for
 * validateActionBar, hideError and changeChartTapped.
 */
class ReportViewActivity: BaseActivity(), ReportViewHandlerToReportActivity, ReportPresenterToViewProtocol {

    /**
     * Obtained from ViewModelProvider in onCreate, so the same instance is returned after a
     * configuration change. A non-null reportProperties on it is how onCreate tells a recreated
     * screen from a fresh one.
     */
    lateinit var reportPresenter: ReportPresenter
    /**
     * Points at whichever handler initializeReport created last. cancel calls it without a check,
     * so cancel needs a report to have been initialized first. removeMoreView checks isInitialized
     * because the sheet can close before any report exists.
     */
    lateinit var activityToViewHandler: ReportViewActivityToReportViewHandler

    /**
     * initializeReport nulls all three of these fields and then creates only the one that matches
     * the chart type, so at most one is non-null. The lifecycle overrides pick a handler by the
     * current type, and the call does nothing while that field is null.
     */
    private var chartsViewHandler: ChartsViewHandler? = null
    private var tableViewHandler: TableViewHandler? = null
    private var mapViewHandler: MapViewHandler? = null

    private lateinit var navigationBack : Button
    private lateinit var title : TextView
    private lateinit var cancelButton : TextView
    private lateinit var saveButton : TextView
    private lateinit var toolbar : Toolbar

    private lateinit var reportRevertIcon : Button
    private lateinit var reportFilterIcon : Button
    private lateinit var reportMoreIcon : Button

    /**
     * This is the quick-filter strip. filterTapped slides it in below the toolbar or back by
     * rewriting its top and bottom constraints.
     */
    private lateinit var reportsFilterView : RecyclerView

    /**
     * This is the change-chart panel. changeChartTapped slides the card in from the bottom of
     * reportMainRootView or pushes it below that edge, and its chart type cells live in
     * chartTypesRecyclerView.
     */
    private lateinit var changeChartView : CardView
    private lateinit var chartTypesRecyclerView : RecyclerView

    /**
     * drillProgress shows this loading overlay and runs its animation. noDataTextView and
     * noDataTextMessage are shown by initializeReport when no layout fits the chart type.
     */
    private lateinit var loadingStatusContainer: ConstraintLayout
    private lateinit var statusImageView: ImageView
    private lateinit var statusImageViewAnimation: AnimationDrawable
    private lateinit var noDataTextView: TextView
    private lateinit var noDataTextMessage: TextView

    private lateinit var reportViewRoot: ConstraintLayout
    private lateinit var reportMainRootView: ConstraintLayout

    /**
     * removeMoreView sets this public flag to true each time the more-options sheet is dismissed.
     */
    var isNeeded = false

    // More options

    private var moreContentView : ConstraintLayout? = null
    /**
     * moreContentView is the full-screen overlay of the more-options sheet, and moreCardView is
     * the card inside it. loadMoreOptionView and removeMoreView animate the card's anchor and
     * height. All of these views are nullable and are found once in setUpMoreOptionMenu, so every
     * use goes through ?. and a missing id just skips that row.
     */
    private var moreCardView : CardView? = null
    private var moreOptionTitleView : TextView? = null
    private var titleBorderView : View? = null
    var moreOptionContentView : ConstraintLayout? = null
    private var refreshIcon : ImageView? = null
    private var refreshSection : ConstraintLayout? = null
    private var favouritesIcon : ImageView? = null
    private var favouritesSwitch : SwitchCompat? = null
    private var favouritesSection : ConstraintLayout? = null
    private var defaultSection : ConstraintLayout? = null
    private var exportSection : ConstraintLayout? = null
    private var exportIcon : ImageView? = null
    private var infoIcon : ImageView? = null
    private var infoSection : ConstraintLayout? = null
    private var sortSection : ConstraintLayout? = null
    private var deleteSection : ConstraintLayout? = null
    private var deleteIcon : ImageView? = null
    private var thresholdSection : ConstraintLayout? = null
    private var thresholdIcon : ImageView? = null
    private var thresholdSwitch : SwitchCompat? = null
    private var scrollBarSection : ConstraintLayout? = null
    private var scrollBarIcon : ImageView? = null
    private var tipsSection: ConstraintLayout? = null
    private var tipsIcon : ImageView? = null
    private var changeChartTypeSection: ConstraintLayout? = null
    private var changeChartTypeIcon : ImageView? = null
    /**
     * Tapping the info row shows infoView in place of moreOptionContentView. The title/value pairs
     * below are filled from the ListDataModal in loadMoreOptionView.
     */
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

    // Error

    private var errorContainer: ConstraintLayout? = null
    /**
     * validateErrorView looks these views up again on each call, so they stay null until the first
     * error check runs.
     */
    private var errorImage: ImageView? = null
    private var errorTitle: TextView? = null
    private var errorMessage: TextView? = null
    private var errorRefresh: Button? = null

    /**
     * The order of calls matters. The presenter must exist before setupViews, which passes it to
     * the filter adapter. initializeToolbar must bind the lateinit toolbar views before
     * validateActionBar reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_view)

        // After rotation this returns the existing presenter together with its loaded properties
        // and history.
        reportPresenter = ViewModelProvider(this).get(ReportPresenter::class.java)

        // Intent extras are read only when the presenter holds no report yet. A recreated
        // presenter keeps the ids it already has.
        if (reportPresenter.reportProperties == null) {
            intent.extras?.let { bundle ->
                reportPresenter.reportId = bundle.getLong("reportId")
                reportPresenter.dashboardId =
                    if (intent.extras?.containsKey("dashboardId") == true)
                        intent.extras?.getLong("dashboardId") ?: 0L
                    else 0L
                // isTabbed is written only when the extra is present, so otherwise the presenter's
                // own default stays. The value is passed to loadReportData below.
                if (intent.extras?.containsKey("isTabbed") == true) {
                    reportPresenter.isTabbedDashboard =
                        intent.extras?.getBoolean("isTabbed") ?: false
                }
                // getLong returns 0 for a missing key, so configID is assigned on every fresh
                // start that has extras.
                intent.extras?.getLong("configId")?.let {
                    reportPresenter.configID = it
                }
            }
        }

        initializeToolbar()
        setupViews()
        addObservers()
        this.validateActionBar()
        setUpMoreOptionMenu()

        // The filter strip always starts hidden. filterTapped reads this flag to choose its slide
        // direction, so the flag must match the layout's initial anchor.
        reportPresenter.filterViewShown = false

        // On a fresh start the loading animation is shown, the report is fetched and the report is
        // built. The callback is not assumed to run on the main thread, so every UI step is
        // wrapped in runOnUiThread.
        if (reportPresenter.reportProperties == null) {
            this.drillProgress(true, false)
            reportPresenter.loadReportData(reportPresenter.isTabbedDashboard) { reportProperties, _error ->
                this.runOnUiThread { this.drillProgress(false, false) }
                reportProperties?.let {

                    // The properties are stored on the presenter before initializeReport so that
                    // the new handler and validateActionBar read them.
                    reportPresenter.reportProperties = it
                    this.runOnUiThread {
                        reportPresenter.reportProperties?.let { reportProperties ->
                            this.initializeReport(reportProperties, savedInstanceState = savedInstanceState)

                            // The activity's own onStart and onResume already ran before this
                            // async load, when the map handler was still null. Those two calls are
                            // replayed by hand here so the map view gets them.
                            if (reportProperties.metaChartType.isGeoChart()) {
                                mapViewHandler?.onStart()
                                mapViewHandler?.onResume()
                            }

                            // These lines reopen the change-chart panel and the more sheet that
                            // onSaveInstanceState recorded as open. The flag must be set before
                            // changeChartTapped, which shows the panel only when the flag is true.
                            if (savedInstanceState?.getBoolean("showchangechartType") == true) {
                                reportPresenter.changeChartViewShown = true
                                this.changeChartTapped()
                            }
                            if (savedInstanceState?.getBoolean("showmoredialog") == true) {
                                this.moreTapped()
                            }
                        }
                        this.validateActionBar()
                    }
                } ?: this.runOnUiThread {
                    /**
                     * If ErrorType is not None, then show the error view. Else, dismiss the view.
                     */
                    if (_error != ErrorType.None) validateErrorView(_error)
                    else {
                        // With no properties and ErrorType.None there is nothing to show. finish
                        // follows so that the activity ends even when onBackPressed only closes an
                        // open more sheet.
                        this.onBackPressed()
                        this.finish()
                    }
                }
            }
        } else {
            // The presenter still holds the report after recreation, so the views are rebuilt
            // straight from it without a network load.
            reportPresenter.reportProperties?.let { reportProperties ->
                initializeReport(reportProperties, savedInstanceState = savedInstanceState)

                if (savedInstanceState?.getBoolean("showchangechartType") == true) {
                    reportPresenter.changeChartViewShown = true
                    this.changeChartTapped()
                }
                if (savedInstanceState?.getBoolean("showmoredialog") == true) {
                    this.moreTapped()
                }
            }
            this.validateActionBar()
        }
    }

    /**
     * The error view's refresh button and the more sheet's refresh row call this. Unlike onCreate
     * it always passes true to loadReportData and checks the error first, so an error shows the
     * error view even when properties came back.
     */
    fun reloadReport(){
        this.drillProgress(true, false)
        reportPresenter.loadReportData(true) { reportProperties, _error ->
            this.runOnUiThread { this.drillProgress(false, false) }
            if (_error != ErrorType.None)
                this.runOnUiThread { validateErrorView(_error) }
            else {
                reportProperties?.let {
                    reportPresenter.reportProperties = it
                    this.runOnUiThread {
                        reportPresenter.reportProperties?.let { reportProperties ->
                            this.initializeReport(reportProperties)
                        }
                        this.validateActionBar()
                    }
                } ?: this.runOnUiThread {
                    // No error and no properties means there is nothing to show, so the screen
                    // closes.
                    this.onBackPressed()
                    this.finish()
                }

            }
        }
    }

    /**
     * Binds the toolbar views and installs the toolbar as the support action bar with a flat
     * background. It must run before validateActionBar, which touches these lateinit fields.
     */
    private fun initializeToolbar() {
        toolbar = findViewById(R.id.reportViewToolBar) as Toolbar
        saveButton = findViewById(R.id.report_save_button) as TextView
        title = findViewById(R.id.reportViewTitle) as TextView
        cancelButton = findViewById(R.id.report_cancel_button) as TextView
        navigationBack = findViewById(R.id.report_backIcon) as Button
        reportRevertIcon = findViewById(R.id.report_revertIcon) as Button
        reportFilterIcon = findViewById(R.id.reportFilterIcon) as Button
        reportMoreIcon = findViewById(R.id.reportMoreIcon) as Button

        this.setSupportActionBar(toolbar)
        // In night mode the bar takes the report background colour; in day mode it takes a fixed
        // colour. Only the third argument of DrawableUtils.getDrawable is set here.
        if (AppProperties.isNightMode) {
            supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null, AppProperties.reportViewBackgroundColor, null))
        } else {
            supportActionBar?.setBackgroundDrawable(DrawableUtils.getDrawable(null, null, Color.parseColor("#FFFFFF"), null))
        }
        // The title is drawn in the custom reportViewTitle TextView that validateActionBar fills,
        // so the default title is turned off.
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Elevation is set to zero on the toolbar, the support action bar and the framework action
        // bar alike, so none of them draws a shadow.
        toolbar.elevation = 0f
        this.supportActionBar?.elevation = 0f
        getActionBar()?.elevation = 0f
    }

    /**
     * Rebuilds the report area for one chart type: it inflates the matching layout, drops the old
     * handlers and creates a new handler that draws the properties. The type comes from
     * updatedState when one is given (undo and drill-path restores), otherwise from
     * reportProperties. If no layout fits the type, the no-data texts are shown instead.
     */
    private fun initializeReport(reportProperties: ReportProperties, updatedState: ReportViewState? = null, savedInstanceState: Bundle?=null) {
        val reportType = updatedState?.reportProperties?.metaChartType ?: reportProperties.metaChartType
        if (!initializeReportLayout(reportType)) {
            // None gets the "chart not supported" title and message. Any other unmatched type gets
            // only the plain no-data message, with an empty second line.
            if (reportType == DashboardsChartType.None) {
                noDataTextView.text = this.getString(R.string.dashboardView_chartNotSupported_title)
                noDataTextMessage.text = this.getString(R.string.dashboardView_chartNotSupported_message)
            } else {
                noDataTextView.text = this.getString(R.string.reportsView_noData_message)
                noDataTextMessage.text = ""
            }
            noDataTextView.visibility = View.VISIBLE
            noDataTextMessage.visibility = View.VISIBLE
        } else {
            noDataTextMessage.visibility = View.INVISIBLE
            noDataTextView.visibility = View.INVISIBLE
            // The filter strip is slid away before the new handler appears. This goes through
            // filterTapped's hide branch, and only when the strip is shown.
            hideFilterView()
            // All three handlers are cleared so that lifecycle forwards and moreTapped cannot
            // reach a handler left over from the previous type.
            mapViewHandler = null
            tableViewHandler = null
            chartsViewHandler = null
            // Each branch creates its handler, exposes it through activityToViewHandler, and
            // passes on updatedState and the saved bundle so the handler can restore its own
            // state. The chart handler is given the activity in two parameters; the other two
            // handlers get it once.
            if (reportType.isTable()) {
                tableViewHandler = TableViewHandler(this@ReportViewActivity, reportPresenter)
                activityToViewHandler = tableViewHandler as ReportViewActivityToReportViewHandler
                activityToViewHandler.initializeReportView(reportProperties, updatedState, savedInstanceState)
            } else if (reportType.isGeoChart()) {
                mapViewHandler = MapViewHandler(this@ReportViewActivity, reportPresenter)
                activityToViewHandler = mapViewHandler as ReportViewActivityToReportViewHandler
                activityToViewHandler.initializeReportView(reportProperties, updatedState, savedInstanceState)
            } else {
                chartsViewHandler = ChartsViewHandler(this@ReportViewActivity, this@ReportViewActivity, reportPresenter)
                activityToViewHandler = chartsViewHandler as ReportViewActivityToReportViewHandler
                activityToViewHandler.initializeReportView(reportProperties, updatedState, savedInstanceState)
            }
        }
    }

    /**
     * Empties reportViewRoot and inflates one handler layout into it. It returns false, leaving
     * the root empty, when the type is not a map, a table or a supported chart. Inflating with
     * attachToRoot false and then calling addView adds each layout exactly once.
     */
    private fun initializeReportLayout(reportType: DashboardsChartType): Boolean {
        this.reportViewRoot = findViewById(R.id.reportViewRoot)
        this.reportViewRoot.removeAllViews()
        return if (reportType.isGeoChart()) {
            val view = layoutInflater.inflate(R.layout.report_map_view_handler, this.reportViewRoot, false)
            this.reportViewRoot.addView(view)
            true
        } else if (reportType.isTable()){ // Table
            val view = layoutInflater.inflate(R.layout.report_table_view_handler, this.reportViewRoot, false)
            this.reportViewRoot.addView(view)
            true
        } else if (reportType.isChartSupported()) {
            val view = layoutInflater.inflate(R.layout.report_chart_view_handler, this.reportViewRoot, false)
            this.reportViewRoot.addView(view)
            true
        } else false
    }

    /**
     * Applies a report load event from the presenter. It first consumes the event and clears
     * chartView, so the new handler has to set reportPresenter.chartView again during
     * initializeReport for the history step below to record a chart state.
     */
    private fun loadReport(reportProperties: ReportProperties, operation: ReportViewState.Operation, isSave: Boolean, updatedState: ReportViewState?) {
        reportPresenter.loadReport.postValue(null)
        reportPresenter.chartView = null
        when (operation) {

            ReportViewState.Operation.Initial -> {
                reportPresenter.reportProperties = reportProperties
                initializeReport(reportProperties, updatedState)
            }

            // A drill first closes an open change-chart panel: the flag is cleared, then
            // changeChartTapped runs its hide branch.
            ReportViewState.Operation.Drill -> {
                if (reportPresenter.changeChartViewShown) {
                    reportPresenter.changeChartViewShown = false
                    this.changeChartTapped()
                }
                reportPresenter.reportProperties = reportProperties
                initializeReport(reportProperties, updatedState)
            }
            else -> {
                // Any other operation is logged with the state's debug description and is then
                // applied the same way as Initial.
                Log.e("ReportViewActivity",
                    "Un Expected LoadReport State $operation. Report Type = ${reportProperties.metaChartType}. With reportViewState [${updatedState?.getDebugDescription()}]")
                reportPresenter.reportProperties = reportProperties
                initializeReport(reportProperties, updatedState)
            }
        }

        // A chart history entry needs the live chart view. If the new handler did not set one, no
        // state is built and nothing is saved. Map and table entries carry only the properties and
        // the operation.
        val updatedReportViewState = if (!reportProperties.metaChartType.isGeoChart() && !reportProperties.metaChartType.isTable()) {
            val chartView = reportPresenter.chartView
            if (chartView != null) {
                ReportViewState(reportProperties = reportProperties, chartView = chartView, operation = operation)
            } else null
        }
        else ReportViewState(reportProperties = reportProperties, operation = operation)

        // When isSave is true the new state is pushed to history. Otherwise the given earlier
        // state, from undo or drill-path, is restored into history. The toolbar is checked again
        // in both cases because the revert icon depends on the stack.
        if (isSave) {
            updatedReportViewState?.let { reportPresenter.history?.saveState(it) }
        } else {
            updatedState?.let { reportPresenter.history?.restoreState(it) }
        }

        this.validateActionBar()
    }

    /**
     * Binds the body views. The filter strip is a horizontal RecyclerView whose adapter reaches
     * filters through the presenter cast to FilterPresenterProtocol; that cast throws if the
     * presenter does not implement the interface.
     */
    private fun setupViews() {
        reportMainRootView = findViewById(R.id.reportMainRootView)
        reportsFilterView = findViewById(R.id.reportsFilterView)
        reportsFilterView.setBackgroundColor(AppProperties.filterViewBackgroundColor)
        reportsFilterView.layoutManager = LinearLayoutManager(this@ReportViewActivity, RecyclerView.HORIZONTAL, false)
        val quickFilterViewAdapter = QuickFilterViewAdapter(this@ReportViewActivity, supportFragmentManager, reportPresenter as FilterPresenterProtocol)
        reportsFilterView.adapter = quickFilterViewAdapter
        changeChartView = findViewById(R.id.changeChartLayout)
        chartTypesRecyclerView = findViewById(R.id.chartTypesRecyclerView)
        statusImageView = findViewById(R.id.reportImageView)
        loadingStatusContainer = findViewById(R.id.loadingStatusContainer)
        loadingStatusContainer.setBackgroundColor(AppProperties.reportViewBackgroundColor)
        // The loading animation is set as the background and kept only if it is an
        // AnimationDrawable. statusImageViewAnimation is lateinit, so drillProgress would throw if
        // it were never assigned.
        statusImageView.setBackgroundResource(R.drawable.report_loading_animation)
        val drawable = statusImageView.background
        if (drawable is AnimationDrawable) {
            statusImageViewAnimation = drawable
        }
        noDataTextView = findViewById(com.zoho.aplusdashboards.R.id.noDataTextView)
        noDataTextMessage = findViewById(R.id.noDataTextMessage)
    }

    /**
     * Recomputes every toolbar control from presenter state. All controls are hidden first, then
     * one of three modes is shown. Undo mode (history has entries, panel closed) shows revert and
     * cancel. Change-chart mode shows cancel, plus save when the selection differs. The normal
     * mode shows back, more, and filter when filters exist. Click listeners are attached again on
     * every call.
     */
    override fun validateActionBar() {
        // Invisiblity
        cancelButton.visibility = View.GONE
        navigationBack.visibility = View.GONE
        reportFilterIcon.visibility = View.GONE
        reportMoreIcon.visibility = View.GONE
        saveButton.visibility = View.GONE
        reportRevertIcon.visibility = View.GONE

        // A non-empty stateStack means the user has drilled, filtered or changed the chart type. A
        // null history fails this test, so the else branch runs.
        if (!reportPresenter.changeChartViewShown && reportPresenter.history?.stateStack?.empty() == false) {
            reportRevertIcon.visibility = View.VISIBLE
            if (AppProperties.isNightMode)
                reportRevertIcon.setBackgroundResource(R.drawable.undo_white)
            else reportRevertIcon.setBackgroundResource(R.drawable.undo_black)
            cancelButton.visibility = View.VISIBLE
        } else {
            if (reportPresenter.changeChartViewShown) {
                cancelButton.visibility = View.VISIBLE
                // Save appears only when the type or the rotation differs from the initial state.
                // Example: loaded as an unrotated Bar and now Line gives save visible; picking an
                // unrotated Bar again hides it.
                if (reportPresenter.history?.initialState?.reportProperties?.metaChartType == reportPresenter.reportProperties?.metaChartType &&
                    reportPresenter.history?.initialState?.reportProperties?.rotated == reportPresenter.reportProperties?.rotated) {
                    saveButton.visibility = View.GONE
                }
                else saveButton.visibility = View.VISIBLE

            } else {

                if (AppProperties.isNightMode) reportFilterIcon.setBackgroundResource(R.drawable.filter_white)
                else reportFilterIcon.setBackgroundResource(R.drawable.filter_black)
                // The filter icon stays hidden when FilterUtils returns an empty list or null,
                // both of which count as size 0.
                reportFilterIcon.visibility =
                    if (FilterUtils.getFilters()?.size ?: 0 == 0) View.GONE else View.VISIBLE
                if (AppProperties.isNightMode)
                    reportMoreIcon.setBackgroundResource(R.drawable.more_icon_white)
                else
                    reportMoreIcon.setBackgroundResource(R.drawable.more_icon_black)

                val layoutParams = reportFilterIcon.layoutParams as? ViewGroup.MarginLayoutParams
                // Widgets get no more icon, and the filter icon takes a 20dp end margin in its
                // place. Other types show the more icon and use a zero margin.
                if (reportPresenter.reportProperties?.metaChartType?.isWidget() == true) {
                    layoutParams?.marginEnd = Utils.convertDPtoPX(20.0).toInt()
                } else {
                    reportMoreIcon.visibility = View.VISIBLE
                    layoutParams?.marginEnd = 0
                }

                reportFilterIcon.layoutParams = layoutParams
                if (AppProperties.isNightMode)
                    navigationBack.setBackgroundResource(R.drawable.back_bhite)
                else
                    navigationBack.setBackgroundResource(R.drawable.back_black)
                navigationBack.visibility = View.VISIBLE
            }
        }

        // The title shows only in the initial state or when there is no history; after a drill or
        // another operation it is blank. Widgets use the widget title and other reports use the
        // report name, with an empty string for null.
        val title = if (reportPresenter.history?.currentState?.operation == ReportViewState.Operation.Initial || reportPresenter.history == null) {
            var chartTitle = ""
            if (reportPresenter.reportProperties?.metaChartType?.isWidget() == true) {
                chartTitle = reportPresenter.reportProperties?.reportData?.widgetData?.widgetTitle ?: ""
            } else {
                reportPresenter.reportProperties?.let { chartTitle = it.name ?: "" }
            }
            chartTitle
        } else ""
        this.title.text = title

        // In change-chart mode, cancel first posts true on chartTypeChangeClose, which the
        // observer turns into hiding the panel. cancel() then reloads the initial state.
        cancelButton.setOnClickListener {
            if (this.reportPresenter.changeChartViewShown) {
                this.reportPresenter.chartTypeChangeClose.postValue(true)
            }
            this.cancel()
        }

        navigationBack.setOnClickListener {
            this.onBackPressed()
        }

        reportFilterIcon.setOnClickListener {
            this.filterTapped()
        }

        reportMoreIcon.setOnClickListener {
            this.moreTapped()
        }

        // Save is disabled at once so repeat taps do nothing. It is enabled again when
        // changeChartTapped shows the panel or when chartTypeChangeClose is posted as null.
        saveButton.setOnClickListener{
            this.saveButton.isEnabled = false
            val reportType : DashboardsChartType? = reportPresenter.reportProperties?.metaChartType
            val reportTypeChartType : String
            val chartSubType : String

            // Maps the selected type to the pair of type and subtype codes that changeChartType
            // sends. Vertical and horizontal bar and grouped variants share one pair, as do
            // Stacked and HStacked. Any unlisted type sends two empty strings.
            when (reportType) {
                DashboardsChartType.Scatter -> { reportTypeChartType = "SCATTER"
                    chartSubType = "DEF" }
                DashboardsChartType.Pie -> { reportTypeChartType = "PIE"
                    chartSubType = "DEF" }
                DashboardsChartType.Donut -> { reportTypeChartType = "PIE"
                    chartSubType = "RING" }
                DashboardsChartType.HalfDonut -> { reportTypeChartType = "PIE"
                    chartSubType = "SEMIRING"}
                DashboardsChartType.Bar,DashboardsChartType.HBar,
                DashboardsChartType.Grouped, DashboardsChartType.HGrouped -> { reportTypeChartType = "BAR"
                    chartSubType = "DEF" }
                DashboardsChartType.Stacked,DashboardsChartType.HStacked -> { reportTypeChartType = "SBR"
                    chartSubType = "DEF" }
                DashboardsChartType.Line -> { reportTypeChartType = "LINE"
                    chartSubType = "DEF" }
                DashboardsChartType.SmoothLine -> { reportTypeChartType = "LINE"
                    chartSubType = "SPLINEWPOINT" }
                DashboardsChartType.Area -> { reportTypeChartType = "AREA"
                    chartSubType = "DEF" }
                DashboardsChartType.SmoothArea -> { reportTypeChartType = "AREA"
                    chartSubType = "SPAREAWPOINT" }
                DashboardsChartType.Bubble -> { reportTypeChartType = "BUBBLE"
                    chartSubType = "DEF" }
                DashboardsChartType.WebFill -> { reportTypeChartType = "WEB"
                    chartSubType = "WFILL" }
                DashboardsChartType.Web -> { reportTypeChartType = "WEB"
                    chartSubType = "DEF" }
                DashboardsChartType.Funnel-> { reportTypeChartType = "PIE"
                    chartSubType = "FUNNEL" }
                DashboardsChartType.PackedBubble -> { reportTypeChartType = "BUBBLE"
                    chartSubType = "PACKEDBUBBLE" }
                DashboardsChartType.HeatMap -> { reportTypeChartType = "HEATMAP"
                    chartSubType = "DEF" }
                else -> {
                    reportTypeChartType = ""
                    chartSubType = ""
                }
            }

            // The report's own id is sent along with the codes. Without reportProperties nothing
            // is sent, and the button stays disabled.
            reportPresenter.reportProperties?.let {
                reportPresenter.changeChartType(it, it.id.toLong(),reportTypeChartType,chartSubType)
            }
        }

        reportRevertIcon.setOnClickListener {
            this.undo()
        }
    }

    /**
     * Lets the active handler undo its own work, then reloads the history's initial state with
     * isSave true so that it becomes the current state again. With no history or no initial state,
     * only the handler's cancel runs.
     */
    private fun cancel() {
        activityToViewHandler.cancel()
        reportPresenter.history?.initialState?.let {
            loadReport(it.reportProperties, it.operation, true, null)
        }
    }

    /**
     * Slides the filter strip by swapping its vertical constraint. When shown, its top sits under
     * the toolbar. When hidden, its bottom is aligned to the toolbar's bottom. A 300ms
     * AutoTransition animates the change. Opening is refused while a chart animation or
     * interaction, a drill or the change-chart panel is active; closing is always allowed.
     */
    private fun filterTapped() {
        if (reportPresenter.filterViewShown) {
            val constraintSet = ConstraintSet().also { it.clone(reportMainRootView) }
            constraintSet.clear(reportsFilterView.id, ConstraintSet.TOP)
            constraintSet.connect(reportsFilterView.id, ConstraintSet.BOTTOM, toolbar.id, ConstraintSet.BOTTOM)
            constraintSet.setMargin(reportsFilterView.id, ConstraintSet.BOTTOM, Utils.convertDPtoPX(5.0).toInt())
            TransitionManager.beginDelayedTransition(reportsFilterView, AutoTransition().also {
                it.duration = 300
                it.interpolator = AccelerateDecelerateInterpolator()
            })
            constraintSet.applyTo(reportMainRootView)
            // The flag flips only after the constraints are applied, so hideFilterView's check
            // matches the layout.
            reportPresenter.filterViewShown = !reportPresenter.filterViewShown
        } else {
            if (reportPresenter.chartView?.let { it.getChartUserData() }?.isAnimationOrInteractionInProgress() == true || reportPresenter.isDrillinProgress || reportPresenter.changeChartViewShown) {
                return
            } else {
                val constraintSet = ConstraintSet().also { it.clone(reportMainRootView) }
                constraintSet.clear(reportsFilterView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(reportsFilterView.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.BOTTOM)
                constraintSet.setMargin(reportsFilterView.id, ConstraintSet.BOTTOM, Utils.convertDPtoPX(5.0).toInt())
                TransitionManager.beginDelayedTransition(reportsFilterView, AutoTransition().also {
                    it.duration = 300
                    it.interpolator = AccelerateDecelerateInterpolator()
                })
                constraintSet.applyTo(reportMainRootView)
                reportPresenter.filterViewShown = !reportPresenter.filterViewShown
            }
        }
    }

    /**
     * Ignored during a drill or a chart animation or interaction. Otherwise it tells the active
     * handler, builds a ReportModal from the report's entity and shows the sheet from its
     * ListDataModal. onCreate also calls it to reopen the sheet after recreation.
     */
    private fun moreTapped() {
        if (!reportPresenter.isDrillinProgress && !(reportPresenter.chartView?.let {
                it.getChartUserData()
            }?.isAnimationOrInteractionInProgress() == true)) {
            if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
                tableViewHandler?.moreTapped()
            } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
                mapViewHandler?.moreTapped()
            } else {
                chartsViewHandler?.moreTapped()
            }

            // If prepareReportEntity returns null, the modal keeps its default entity.
            val reportModal = ReportModal()
            reportPresenter.reportProperties?.prepareReportEntity()?.let {
                reportModal.reportEntity = it
            }
            loadMoreOptionView(reportModal.toListDataModal())
        }
    }

    /**
     * Steps back one user action, chosen by the current state's operation. It is blocked while
     * touch is disabled on the chart or an animation runs; with no chart view both checks pass.
     * Filter undo re-adds the data of the last filter state (read with lastElement). Drill pops
     * and reloads the previous state, or cancels when the stack is empty. ChartTypeChange reopens
     * the change-chart panel.
     */
    private fun undo() {
        if (reportPresenter.chartView?.isTouchEnabled != false && reportPresenter.chartView?.let {
                it.getChartUserData()
            }?.isAnimationOrInteractionInProgress() != true) {
            reportPresenter.history?.let { history ->
                when (history.currentState.operation) {
                    ReportViewState.Operation.Filter -> {
                        if (reportPresenter.chartView?.isTouchEnabled == false) {
                            return
                        }
                        if (!history.currentState.filterStack.isEmpty()) {
                            // The last selected data set and the selected entry are cleared before
                            // the filtered data comes back.
                            val state = history.currentState.filterStack.lastElement() as FilterState
                            reportPresenter.chartView?.setLastSelectedDataSet(null)
                            reportPresenter.chartView?.selectEntry(null)
                            if (state.dataSetRemoved) {
                                // Removed data sets go back over 500ms, through the chart view for
                                // web charts and through CommonHelper for other charts. Removed
                                // entries go back over 800ms.
                                if (reportPresenter.reportProperties?.metaChartType?.isWeb() == true) {
                                    reportPresenter.chartView?.addDataSets(state.dataSets, 500)
                                } else {
                                    CommonHelper.addDataSets(
                                        reportPresenter.chartView,
                                        state.dataSets,
                                        500L
                                    )
                                }
                            } else {
                                reportPresenter.chartView?.addEntries(state.entries, 800)
                            }
                        }
                    }
                    ReportViewState.Operation.Drill -> {
                        if (!history.stateStack.empty()) {
                            // The popped state is passed both as the source of the properties and
                            // as updatedState, so loadReport restores it into history instead of
                            // saving it.
                            val state = history.stateStack.pop() as ReportViewState
                            loadReport(state.reportProperties, state.operation, false, state)
                        } else {
                            this.cancel()
                        }
                    }
                    ReportViewState.Operation.ChartTypeChange -> {
                        reportPresenter.changeChartViewShown = true
                        this.changeChartTapped()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Starts TipsActivity with a chart name extra. Smooth variants share their base name
     * (SmoothLine gives Line), Table gives TableView, and unlisted types give None.
     */
    private fun openTips( selectedchart : DashboardsChartType){
        var chart : String = "None"

        when ( selectedchart) {
            DashboardsChartType.Scatter -> { chart ="Scatter" }
            DashboardsChartType.Pie ->{ chart ="Pie" }
            DashboardsChartType.Donut -> { chart ="Donut" }
            DashboardsChartType.HalfDonut -> { chart ="HalfDonut" }
            DashboardsChartType.Bar -> { chart ="Bar" }
            DashboardsChartType.HBar -> { chart ="HBar" }
            DashboardsChartType.Grouped -> { chart ="Grouped" }
            DashboardsChartType.HGrouped -> { chart ="HGrouped" }
            DashboardsChartType.Stacked -> { chart ="Stacked" }
            DashboardsChartType.HStacked -> { chart ="HStacked" }
            DashboardsChartType.Line -> { chart ="Line" }
            DashboardsChartType.Area -> { chart ="Area" }
            DashboardsChartType.SmoothLine -> { chart ="Line" }
            DashboardsChartType.SmoothArea -> { chart ="Area" }
            DashboardsChartType.Web -> { chart ="Web" }
            DashboardsChartType.WebFill -> { chart ="WebFill" }
            DashboardsChartType.Bubble -> { chart ="Bubble" }
            DashboardsChartType.PackedBubble -> { chart ="PackedBubble" }
            DashboardsChartType.HeatMap -> { chart ="HeatMap" }
            DashboardsChartType.Funnel->{ chart ="Funnel" }
            DashboardsChartType.Combo->{ chart ="Combo" }
            DashboardsChartType.Table->{ chart ="TableView" }
            else -> { chart = "None" }
        }
        val intent = Intent(this, TipsActivity::class.java)
        intent.putExtra("chart_type", chart)
        startActivity(intent)
    }

    /**
     * Shows or hides the chart-type panel according to reportPresenter.changeChartViewShown, which
     * callers set before calling. Showing ties the card's bottom to the root's bottom over 100ms.
     * Hiding ties the card's top to the root's bottom, which places it below the visible area,
     * with a 0ms transition. Both paths end by refreshing the toolbar and the chart gestures.
     */
    override fun changeChartTapped() {

        // Resets the close event to null; the observer treats null as a signal to enable save
        // again.
        reportPresenter.chartTypeChangeClose.postValue(null)
        if (reportPresenter.changeChartViewShown) {
            // Show
            val constraintSet = ConstraintSet().also { it.clone(reportMainRootView) }
            constraintSet.clear(changeChartView.id, ConstraintSet.TOP)
            constraintSet.connect(changeChartView.id, ConstraintSet.BOTTOM, reportMainRootView.id, ConstraintSet.BOTTOM)

            TransitionManager.beginDelayedTransition(changeChartView, AutoTransition().also {
                it.duration = 100
                it.interpolator = AccelerateDecelerateInterpolator()
            })

            constraintSet.applyTo(reportMainRootView)
            // Rotated reports keep the vertical type in chartType, so Bar, Grouped and Stacked are
            // changed to their H forms here to mark the right cell in the list.
            var chartType = (reportPresenter.reportProperties?.reportData?.chartType?: DashboardsChartType.None)

            val isReportRotated = reportPresenter.reportProperties?.rotated == true
            if(isReportRotated && chartType==DashboardsChartType.Bar) {
                chartType = DashboardsChartType.HBar
            }
            else if(isReportRotated && chartType==DashboardsChartType.Grouped) {
                chartType = DashboardsChartType.HGrouped
            }
            else if(isReportRotated && chartType==DashboardsChartType.Stacked) {
                chartType = DashboardsChartType.HStacked
            }


            // The panel contents are built only when the chart data lists allowed types. Otherwise
            // the card slides in with whatever it held before.
            reportPresenter.reportProperties?.reportData?.chartData?.allowedChartTypes?.let { chartTypes->
                val selectedchartData = SelectedchartData()
                reportPresenter.reportProperties?.reportData?.chartData?.let {
                    selectedchartData.chartType = chartType

                }
                selectedchartData.setChart(chartTypes,chartTypesRecyclerView,reportPresenter.reportProperties?.rotated?:false)

                saveButton.isEnabled = true

                cancelButton.setOnClickListener {
                    this.reportPresenter.chartTypeChangeClose.postValue(true)
                    this.cancel()
                }

                // The divider below the panel and the cancel/save text colours are set per theme
                // each time the panel opens.
                val bottomdivider = findViewById<View>(R.id.borderview)

                chartTypesRecyclerView.adapter = ChartTypeChangeViewAdapter(
                    reportPresenter,selectedchartData)


                if(AppProperties.isNightMode){
                    bottomdivider.setBackgroundColor(Color.parseColor("#4b4b4b"))
                    cancelButton.setTextColor(Color.WHITE)
                    saveButton.setTextColor(Color.WHITE)
                    chartTypesRecyclerView.setBackgroundColor(this.getColor(R.color.changechart_balck))

                }
                else {
                    cancelButton.setTextColor(Color.BLACK)
                    saveButton.setTextColor(Color.BLACK)
                    bottomdivider.setBackgroundColor(Color.parseColor("#ebefef"))
                    chartTypesRecyclerView.setBackgroundColor(this.getColor(R.color.changechart_white))
                }
                chartTypesRecyclerView.layoutManager = LinearLayoutManager(
                    this,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // setHasFixedSize tells the RecyclerView its size does not change with the adapter
                // contents.
                chartTypesRecyclerView.setHasFixedSize(true)
            }

        } else {
            // Hide
            chartTypesRecyclerView.isClickable = false
            // When hiding, the list stops taking clicks and the card's top is tied to the root's
            // bottom.
            val constraintSet = ConstraintSet().also { it.clone(reportMainRootView) }
            constraintSet.clear(changeChartView.id, ConstraintSet.BOTTOM)
            constraintSet.connect(changeChartView.id, ConstraintSet.TOP, reportMainRootView.id, ConstraintSet.BOTTOM)

            TransitionManager.beginDelayedTransition(changeChartView, AutoTransition().also {
                it.duration = 0
                it.interpolator = AccelerateDecelerateInterpolator()
            })

            constraintSet.applyTo(reportMainRootView)
        }

        this.validateActionBar()
        this.updateReportGestures()
    }

    override fun hideFilterView() {
        // filterTapped toggles, so it is called only when the strip is shown; otherwise it would
        // open the strip.
        if (reportPresenter.filterViewShown) this.filterTapped()
    }

    // The footer is the filter strip at the bottom of the report
    override fun setFooterVisibility(visibility: Int) {
        // Handlers call this to show or hide the strip without moving its constraints.
        reportsFilterView.visibility = visibility
    }

    /**
     * Public entry point that refreshes both the filter strip and the toolbar.
     */
    fun setFooterText() {
        updateQuickFilterView()
    }

    override fun hideError() {
        errorContainer?.visibility = View.GONE
    }

    private fun updateReportGestures() {
        // Only the chart handler has gestures to update; with a table or a map this does nothing.
        chartsViewHandler?.updateChartGestures(true)
    }

    /**
     * Each observer ignores null, and each event's handler posts null back first
     * (updateQuickFilterView, loadChartChange, loadReport, drillProgress, changeChartTapped). An
     * event is therefore handled once and is not replayed when observers attach again after
     * recreation.
     */
    private fun addObservers() {

        // Filters update event
        reportPresenter.filterUpdate.observe(this) {
            it?.let {
                this.updateQuickFilterView()
            }
        }

        // Chart type selected in the change chart panel
        reportPresenter.chartTypeChange.observe(this) {
            it?.let {
                // The chosen type goes to loadChartChange, which clears this event before acting
                // on it.
                this.loadChartChange(it)
            }
        }

        // Change chart panel close
        reportPresenter.chartTypeChangeClose.observe(this) {
            // true closes the panel. null is the reset that changeChartTapped posts, and here it
            // enables save again.
            if (it != null) {
                this.reportPresenter.changeChartViewShown = false
                this.changeChartTapped()
            } else {
                this.saveButton.isEnabled = true
            }
        }

        // Report Load Event
        reportPresenter.loadReport.observe(this) {
            if (it != null) {
                // This also runs the null branch after loadReport posts its reset. A
                // DashboardDeleted error is therefore cleared and the exit is scheduled only once.
                this.loadReport(it.reportProperties, it.operation, it.isSave, it.state)
            } else {
                // The deleted flag is reset before the timer starts, so later `null` loads do not
                // schedule the task again. `ExitTimerTask` runs 500 ms later on a `Timer`
                // thread.
                if (reportPresenter.errorType == ErrorType.DashboardDeleted) {
                    reportPresenter.errorType = ErrorType.None
                    Timer().schedule(ExitTimerTask(this), 500)
                }
            }
            // Every emission, the null reset included, ends here, so a presenter error shows even
            // when no report arrives.
            validateErrorView(reportPresenter.errorType)
        }

        // Drill change
        reportPresenter.drillStatus.observe(this) {
            it?.let {
                this.drillProgress(it.status, it.resetChart)
            }
        }

    }


    // ReportViewHandlerToReportActivity

    override fun drillProgress(status: Boolean, resetChart: Boolean) {
        reportPresenter.drillStatus.postValue(null)
        this.errorContainer?.visibility = View.GONE
        if (status) {
            noDataTextMessage.visibility = View.INVISIBLE
            noDataTextView.visibility = View.INVISIBLE
            loadingStatusContainer.visibility = View.VISIBLE
            statusImageView.visibility = View.VISIBLE
            statusImageViewAnimation.start()
        } else {
            statusImageViewAnimation.stop()
            statusImageView.visibility = View.INVISIBLE
            loadingStatusContainer.visibility = View.INVISIBLE
        }
        reportPresenter.isDrillinProgress = status
        if (resetChart) {
            chartsViewHandler?.resetChartView()
        }
    }

    /**
     * Jumps back to an earlier drill level. Example: 3 drill levels and drillIndex 0 give popCount
     * 2. States are popped until two Drill states are gone, and the last popped state is reloaded
     * without saving. Non-Drill states met on the way are dropped. When popCount is 0 or less,
     * nothing is popped or loaded.
     */
    override fun drillPathSelected(drillIndex: Int) {
        val drillCount = this.reportPresenter.reportProperties?.reportData?.chartData?.drillInfoArray?.size ?: 0
        var popCount = drillCount - (drillIndex + 1)

        reportPresenter.history?.let { history ->
            var state : ReportViewState? = null
            while (popCount > 0) {
                state = history.stateStack.pop() as ReportViewState
                if (state.operation == ReportViewState.Operation.Drill) {
                    popCount--
                }
            }
            state?.let {
                loadReport(it.reportProperties, it.operation, false, it)
                // If the history's current state is a chart-type change after the reload, the
                // panel is reopened to match.
                if (history.currentState.operation == ReportViewState.Operation.ChartTypeChange) {
                    reportPresenter.changeChartViewShown = true
                    this.changeChartTapped()
                }
            }
        }
    }

    override fun updateScrollView() {
        reportPresenter.reportProperties?.metaChartType?.let {
            if (chartsViewHandler != null) {
                // A copy of the chart's data goes to the chart handler's scroll view; table and
                // map reports skip this step.
                chartsViewHandler?.updateScrollChartData(reportPresenter.chartView?.data?.copy(), it)
            }
        }
    }

    /**
     * Opens a bottom-sheet picker that lists the enabled y axes. Titles and indices are parallel
     * lists, and selectedIndex is the source axis's position among the enabled ones, or -1 if that
     * axis is disabled. AxisSwapDelegate carries the source axis and this activity to receive the
     * result.
     */
    override fun showAxisSwapPicker(from: YAxis) {
        val yAxes = reportPresenter.chartView?.yAxisList ?: arrayListOf()
        val visibleAxes = yAxes.filter { it.isEnabled }
        val axisTitles = ArrayList(visibleAxes.map { it.axisTitle })
        val axisIndices = ArrayList(visibleAxes.map { it.axisIndex })

        val fragment = AxisSwapPicker(AxisSwapDelegate(from, this))
        val bundle = Bundle()
        bundle.putStringArrayList("axisTitle", axisTitles)
        bundle.putInt("selectedIndex", axisIndices.indexOf(from.axisIndex))
        bundle.putIntegerArrayList("axisIndices", axisIndices)
        fragment.arguments = bundle

        // The sheet style follows the night-mode flag, like the rest of the screen.
        val theme = if(AppProperties.isNightMode)R.style.BottomSheetBlackTheme else R.style.BottomSheetAppTheme
        fragment.setStyle(DialogFragment.STYLE_NORMAL, theme)
        fragment.show(supportFragmentManager, "axisSwapPicker")
    }

    override fun updateHeatMapSlider(legendEntries: List<LegendEntry>?) {
        // Only the chart handler draws a heat map slider, so table and map reports ignore this
        // call.
        chartsViewHandler?.updateHeatMapSlider(legendEntries)
    }

    override fun isAnotherOperationInProgress(): Boolean {
        // These are the same three conditions that stop filterTapped from opening the strip: a
        // running drill, the open change-chart panel, or a chart animation or interaction.
        return reportPresenter.isDrillinProgress || reportPresenter.changeChartViewShown || reportPresenter.chartView?.let {
            it.getChartUserData()
        }?.isAnimationOrInteractionInProgress() == true
    }


    // Change Chart Call action
    private fun loadChartChange(changedChartType: DashboardsChartType) {
        // Consumes the event, then applies a type picked in the panel. Picking the initially
        // loaded type cancels back to the initial state. Any other type copies the properties,
        // stamps the new type on every series (with empty entries) and on the report and chart
        // data, and rebuilds the report from the copy. Nothing happens unless the chart accepts
        // touch or the first chart animation was already called.
        reportPresenter.chartTypeChange.postValue(null)
        val shouldCancelChartChange = changedChartType == (reportPresenter.history?.initialState?.reportProperties?.metaChartType
            ?: DashboardsChartType.None)
        if (reportPresenter.chartView?.isTouchEnabled == true || reportPresenter.isInitialChartAnimationCalled) {
            // The list is refreshed so the picked cell shows as selected.
            chartTypesRecyclerView.adapter?.notifyDataSetChanged()
            if (shouldCancelChartChange) {
                saveButton.visibility = View.GONE
                this.cancel()
            } else {
                saveButton.visibility = View.VISIBLE
                val copiedReportProperties = ReportProperties()
                // The edits below go into a new ReportProperties filled by copyTo, which then
                // replaces the presenter's properties.
                reportPresenter.reportProperties?.copyTo(copiedReportProperties)
                copiedReportProperties.reportData?.chartData?.axisDataList?.let {
                    if (it.isNotEmpty()) {
                        for (axisData in it) {
                            val series = axisData.series
                            for (singleSeries in series) {
                                singleSeries.chartType = changedChartType
                                // Entries are emptied so the rebuilt handler draws the series
                                // under the new type rather than reusing the old points.
                                singleSeries.chartEntries = arrayListOf()
                            }
                        }
                    }
                }
                copiedReportProperties.metaChartType = changedChartType
                copiedReportProperties.reportData?.chartType = changedChartType
                copiedReportProperties.reportData?.chartData?.chartType = changedChartType
                // This is set before the rebuild so that later picks pass the guard above even
                // while touch is disabled.
                reportPresenter.isInitialChartAnimationCalled = true
                reportPresenter.reportProperties = copiedReportProperties
                if (copiedReportProperties.reportData != null)  this.initializeReport(copiedReportProperties)
            }
        }
    }

    /**
     * Observer call back for update QuickFilterView Event
     */
    private fun updateQuickFilterView() {
        // The event is cleared first so it is not delivered again. The toolbar is checked again
        // because the filter icon depends on the number of filters.
        reportPresenter.filterUpdate.postValue(null)
        this.validateActionBar()
        reportsFilterView.adapter?.notifyDataSetChanged()
    }


    // App Lifecycle

    override fun onStart() {
        super.onStart()
        // Lifecycle calls go to the handler chosen by the current type. Before the report loads,
        // reportProperties is null, so the chart branch runs and does nothing while
        // chartsViewHandler is null. The same pattern repeats in the callbacks below.
        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onStart()
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onStart()
        } else {
            chartsViewHandler?.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onStop()
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onStop()
        } else {
            chartsViewHandler?.onStop()
        }
    }

    override fun onPause() {
        super.onPause()
        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onPause()
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onPause()
        } else {
            chartsViewHandler?.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onDestroy()
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onDestroy()
        } else {
            chartsViewHandler?.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onResume()
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onResume()
        } else {
            chartsViewHandler?.onResume()
        }
    }

    /**
     * Saves the ids (0 when there is no report) and whether the change-chart panel and the more
     * sheet were open; onCreate reopens them from the two flags. Handler state goes into the same
     * bundle and comes back through initializeReport's savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("reportId", reportPresenter.reportProperties?.id?.toLong() ?: 0)
        outState.putLong("dashboardId", reportPresenter.reportProperties?.dbid?.toLong() ?: 0)
        outState.putBoolean("showchangechartType", reportPresenter.changeChartViewShown)
        outState.putBoolean("showmoredialog", reportPresenter.moreViewShown)

        if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
            tableViewHandler?.onSaveInstanceState(outState)
        } else if (reportPresenter.reportProperties?.metaChartType?.isGeoChart() == true) {
            mapViewHandler?.onSaveInstanceState(outState)
        } else {
            chartsViewHandler?.onSaveInstanceState(outState)
        }
    }


    // Error

    private fun validateErrorView(errorType: ErrorType) {
        // Looks up the error views on each call, clears and hides the container, then shows it
        // only when DashboardUtils returns a message for the type. Host-not-found and
        // no-connection errors share one image; every other type uses a second image.
        errorContainer = findViewById(com.zoho.aplusdashboards.R.id.errorContainer)
        errorImage = findViewById(com.zoho.aplusdashboards.R.id.errorImage)
        errorTitle = findViewById(com.zoho.aplusdashboards.R.id.errorTitle)
        errorMessage = findViewById(com.zoho.aplusdashboards.R.id.errorMessage)
        errorRefresh = findViewById(com.zoho.aplusdashboards.R.id.refreshButton)
        errorContainer?.visibility = View.GONE
        errorMessage?.text = ""
        errorContainer?.setBackgroundColor(AppProperties.reportViewBackgroundColor)

        val errorMsg = DashboardUtils.getErrorMessage(errorType)

        errorMsg?.let {
            errorContainer?.visibility = View.VISIBLE
            when(errorType) {
                ErrorType.HostNotFound, ErrorType.NoNetworkConnection -> {
                    errorImage?.setImageResource(R.drawable.no_internet_connection)
                }
                else -> {
                    errorImage?.setImageResource(R.drawable.something_went_wrong)
                }
            }
            errorTitle?.text = it
            errorRefresh?.visibility = View.VISIBLE
            // The refresh button background comes from DrawableUtils, with theme-specific colours
            // and the same numeric arguments in both themes.
            val drawable = if (AppProperties.isNightMode)
                DrawableUtils.getDrawable(1.0, Color.parseColor("#1A000000"), Color.parseColor("#515151"), 22.0)
            else DrawableUtils.getDrawable(1.0, Color.parseColor("#1AFFFFFF"), Color.parseColor("#8E8E8E"), 22.0)
            errorRefresh?.background = drawable
            // Refresh hides the container before reloading; drillProgress and a new error check
            // decide what shows next.
            errorRefresh?.setOnClickListener {
                this.errorContainer?.visibility = View.GONE
                this.reloadReport()
            }
        }
    }

    // More Option Menu

    private fun setUpMoreOptionMenu() {

        // Binds every view of the more sheet once, from onCreate. loadMoreOptionView relies on
        // these lookups having run.
        this.moreContentView = findViewById(R.id.moreContentView)
        this.moreCardView = findViewById(R.id.moreOptionsView)
        this.moreOptionTitleView = findViewById(R.id.moreOptionTitle)
        this.titleBorderView = findViewById(R.id.titleBorderView)
        this.moreOptionContentView = findViewById(R.id.moreOptionsContentView)


        this.refreshIcon = findViewById(R.id.refreshIcon)
        this.refreshSection = findViewById(R.id.refreshSection)

        this.favouritesIcon = findViewById(R.id.favouritesIcon)
        this.favouritesSwitch = findViewById(R.id.favouritesSwitch)
        this.favouritesSection = findViewById(R.id.favouritesSection)

        this.defaultSection = findViewById(R.id.defaultSection)

        this.exportSection = findViewById(R.id.exportSection)
        this.exportIcon = findViewById(R.id.exportIcon)

        this.infoIcon = findViewById(R.id.infoIcon)
        this.infoSection = findViewById(R.id.infoSection)

        this.sortSection = findViewById(R.id.sortSection)

        this.deleteIcon = findViewById(R.id.deleteIcon)
        this.deleteSection = findViewById(R.id.deleteSection)

        this.thresholdSection = findViewById(R.id.thresholdSection)
        this.thresholdSection = findViewById(R.id.thresholdSection)
        this.thresholdIcon = findViewById(R.id.thresholdIcon)
        this.thresholdSwitch = findViewById(R.id.thresholdSwitch)
        this.scrollBarSection = findViewById(R.id.scrollBarSection)
        this.scrollBarIcon = findViewById(R.id.scrollBarIcon)
        this.tipsSection = findViewById(R.id.tipsSection)
        this.tipsIcon = findViewById(R.id.tipsIcon)
        this.changeChartTypeSection = findViewById(R.id.changeChartTypeSection)
        this.changeChartTypeIcon = findViewById(R.id.changeChartTypeIcon)


        this.infoView = findViewById(R.id.infoView)
        this.workspaceNameTitle = findViewById(R.id.workspaceNameTitle)
        this.workspaceNameValue = findViewById(R.id.workspaceNameValue)
        this.createdOnTitle = findViewById(R.id.createdOn)
        this.createdOnValue = findViewById(R.id.createdOnValue)
        this.modifiedOnTitle = findViewById(R.id.modifiedOn)
        this.modifiedOnValue = findViewById(R.id.modifiedOnValue)
        this.createdByTitle = findViewById(R.id.createdBy)
        this.createdByValue = findViewById(R.id.createdByValue)
        this.sharedByTitle = findViewById(R.id.sharedBy)
        this.sharedByValue = findViewById(R.id.sharedByValue)
    }

    /**
     * Sets up every row of the more sheet for one report, attaches the listeners, then sizes the
     * card and slides it in. Row visibility is decided first because the card height is worked out
     * at the end from the number of visible rows, so a new row must be set before the count and
     * added to it.
     */
    private fun loadMoreOptionView(listDataModal: ListDataModal) {
        this.moreOptionTitleView?.visibility = View.GONE
        this.titleBorderView?.visibility = View.GONE
        this.moreOptionTitleView?.text = listDataModal.name
        val isShared = listDataModal.isShared
        val isFavourite = listDataModal.isFavorite
        this.refreshSection?.visibility = View.VISIBLE
        this.sortSection?.visibility = View.GONE
        this.defaultSection?.visibility = View.GONE
        this.tipsSection?.visibility = View.VISIBLE
        // The favourites row appears only for reports opened on their own (dashboardId 0), and the
        // delete row only with admin permission.
        this.favouritesSection?.visibility = if (reportPresenter.dashboardId == 0L) View.VISIBLE else View.GONE
        this.deleteSection?.visibility = if (listDataModal.hasAdminPermission) View.VISIBLE else View.GONE
        this.refreshIcon?.setImageResource(if (AppProperties.isNightMode) R.drawable.refresh_white else R.drawable.refresh_black)
        this.favouritesIcon?.setImageResource(if (isFavourite) R.drawable.favorite else R.drawable.favorite_not)
        this.exportIcon?.setImageResource(if (AppProperties.isNightMode) R.drawable.export_w else R.drawable.export_b)
        this.infoIcon?.setImageResource(if (AppProperties.isNightMode) R.drawable.info_w else R.drawable.info_b)
        this.deleteIcon?.setImageResource(if (AppProperties.isNightMode) R.drawable.delete_white else R.drawable.delete_black)

        // Threshold
        if (reportPresenter.reportProperties?.metaChartType?.isAxisChart() == true) {
            val allLimitLines = arrayListOf<LimitLine>()
            reportPresenter.chartView?.yAxisList?.forEach {
                allLimitLines.addAll(it.limitLines)
            }
            if (allLimitLines.size > 0) {
                var isLimitEnabled = false
                // The loop stops at the first enabled limit line; if none is enabled,
                // isLimitEnabled stays false.
                for (limitLine in allLimitLines) {
                    if (!isLimitEnabled && !limitLine.isEnabled) {
                        continue
                    } else {
                        isLimitEnabled = true
                        break
                    }
                }
                this.thresholdSection?.visibility = View.VISIBLE
                favouritesSwitch?.setOnCheckedChangeListener(null)
                this.thresholdSwitch?.isChecked = isLimitEnabled
                this.thresholdSwitch?.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                    if (compoundButton.isPressed) {
                        reportPresenter.chartView?.toggleThreshold(thresholdSwitch?.isChecked == true)
                    }
                }
            } else {
                this.thresholdSection?.visibility = View.GONE
            }
        } else {
            this.thresholdSection?.visibility = View.GONE
        }

        // Same rotation mapping as in changeChartTapped; here it picks the icon for the
        // change-chart row.
        val chartType: DashboardsChartType = (reportPresenter.reportProperties?.reportData?.chartType ?: DashboardsChartType.None)
        var reliableChartType: DashboardsChartType? =null
        val isReportRotated = reportPresenter.reportProperties?.rotated ?: false
        if (isReportRotated && chartType==DashboardsChartType.Bar) {
            reliableChartType = DashboardsChartType.HBar
        }
        else if (isReportRotated && chartType==DashboardsChartType.Grouped) {
            reliableChartType = DashboardsChartType.HGrouped
        }
        else if (isReportRotated && chartType==DashboardsChartType.Stacked) {
            reliableChartType = DashboardsChartType.HStacked
        }
        else reliableChartType = chartType

        //ChartType image for changeChart
        reportPresenter.reportProperties?.reportData?.chartData?.allowedChartTypes?.let { chartTypes ->
            val selectedchartData = SelectedchartData()
            reportPresenter.reportProperties?.reportData?.chartData?.let {
                selectedchartData.chartType = it.chartType
                val image = selectedchartData.gerChartImage(reliableChartType?:DashboardsChartType.None)
                this.changeChartTypeIcon?.setImageResource(image)
            }
        }

        // For rotated reports, Bar and Grouped map to their H forms and every other type maps to
        // HStacked. Tables send their own type.
        this.tipsSection?.setOnClickListener {
            if (reportPresenter.reportProperties?.metaChartType?.isTable() == true) {
                openTips(reportPresenter.reportProperties?.metaChartType?:DashboardsChartType.Table)
            } else {
                reportPresenter.reportProperties?.reportData?.chartData?.let { charData ->
                    val reportProperties = reportPresenter.reportProperties
                    val isRotated = reportProperties?.rotated ?: false
                    var selectedChart: DashboardsChartType

                    if (isRotated) {
                        selectedChart = when (charData.chartType) {
                            DashboardsChartType.Bar -> DashboardsChartType.HBar
                            DashboardsChartType.Grouped -> DashboardsChartType.HGrouped
                            else -> DashboardsChartType.HStacked
                        }
                    } else {
                        selectedChart = charData.chartType
                    }

                    openTips(selectedChart)
                }
            }
            // The sheet closes after every tips tap, including when no chart data is present.
            removeMoreView()
        }

        // Closes the sheet and opens the panel. The flag must be set before changeChartTapped,
        // which shows the panel only when the flag is true.
        this.changeChartTypeSection?.setOnClickListener {
            removeMoreView()
            //open
            reportPresenter.changeChartViewShown = true
            this.changeChartTapped()
        }

        // The change-chart row is hidden for funnel, table, map and none/no-data types. The tips
        // row is hidden for none/no-data and map, which overrides the VISIBLE set near the top of
        // this method.
        if (chartType == DashboardsChartType.Funnel || chartType.isNoDataOrNone() || chartType.isTable() || chartType.isGeoChart()) {
            this.changeChartTypeSection?.visibility = View.GONE
        } else {
            this.changeChartTypeSection?.visibility = View.VISIBLE
        }

        if (chartType.isNoDataOrNone() || chartType.isGeoChart()) {
            this.tipsSection?.visibility = View.GONE
        } else {
            this.tipsSection?.visibility = View.VISIBLE
        }
        if(AppProperties.isNightMode){
            tipsIcon?.setImageResource(R.drawable.setting_tips_w)
            thresholdIcon?.setImageResource(R.drawable.treshold_w)
            scrollBarIcon?.setImageResource(R.drawable.scroll_w)
        }else{
            tipsIcon?.setImageResource(R.drawable.setting_tips_b)
            thresholdIcon?.setImageResource(R.drawable.treshold_b)
            scrollBarIcon?.setImageResource(R.drawable.scroll_b)
        }

        // Info
        val createdBy = listDataModal.createdBy
        val sharedBy = listDataModal.sharedBy
        this.createdByValue?.text = createdBy
        this.sharedByValue?.text = sharedBy

        val createdTime = listDataModal.createdTime
        val modifiedTime = listDataModal.modifiedTime

        this.createdOnValue?.text = DashboardUtils.getFormatterTimeString(createdTime)
        this.modifiedOnValue?.text = DashboardUtils.getFormatterTimeString(modifiedTime)

        if (listDataModal.type == ListDataType.Workspaces) {
            this.workspaceNameTitle?.visibility = View.GONE
            this.workspaceNameValue?.visibility = View.GONE
        } else {
            this.workspaceNameTitle?.visibility = View.VISIBLE
            this.workspaceNameValue?.visibility = View.VISIBLE
            this.workspaceNameValue?.text = ""
            // The workspace name arrives through a callback and is set on the UI thread. The text
            // is blanked first so the previous report's name does not show in the meantime.
            DashboardDataManager.dashboardDBHelper.retrieveWorkspaceName(listDataModal.worksapceId) { workspaceName ->
                runOnUiThread {
                    this.workspaceNameValue?.text = workspaceName
                }
            }
        }
        this.createdByTitle?.visibility = if (isShared && createdBy != " ") View.VISIBLE else View.GONE
        this.createdByValue?.visibility = if (isShared && createdBy != " ") View.VISIBLE else View.GONE
        this.sharedByTitle?.visibility = if (isShared && sharedBy != " ") View.VISIBLE else View.GONE
        this.sharedByValue?.visibility = if (isShared && sharedBy != " ") View.VISIBLE else View.GONE

        // The listener is removed before isChecked is set, so the initial state does not fire a
        // favourite operation.
        this.favouritesSwitch?.setOnCheckedChangeListener(null)
        this.favouritesSwitch?.isChecked = isFavourite
        // Refresh resets the global filters, reloads the report and closes the sheet.
        this.refreshSection?.setOnClickListener {
            FilterUtils.resetFilterObject()
            this.reloadReport()
            this.removeMoreView()
        }

        // Toggling sends Favorite or NotFavorite for this single id/name pair in its workspace,
        // then closes the sheet.
        this.favouritesSwitch?.setOnCheckedChangeListener { _, isFavourite ->
            if (isFavourite) {
                val operationModal = DashboardUtils.OperationModal()
                operationModal.workspaceId = listDataModal.worksapceId
                operationModal.idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                reportPresenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Favorite, listDataModal.type)
            } else {
                val operationModal = DashboardUtils.OperationModal()
                operationModal.workspaceId = listDataModal.worksapceId
                operationModal.idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                reportPresenter.performWorkspaceCellOperation(operationModal, DashboardOperation.NotFavorite, listDataModal.type)
            }
            this.removeMoreView()
        }

        this.exportSection?.setOnClickListener {

        }

        // Info swaps the row list for infoView and animates the card to 134dp when the created-by
        // row is shown, or to 94dp otherwise.
        this.infoSection?.setOnClickListener {
            // Show Info
            this.moreOptionContentView?.visibility = View.GONE
            this.infoView?.visibility = View.VISIBLE
            this.moreCardView?.let {
                val constraintSet = ConstraintSet().also { constraintSet -> constraintSet.clone(this.moreContentView) }
                val autoTransition = AutoTransition().also { autoTransition ->
                    autoTransition.duration = 300
                    autoTransition.interpolator = AccelerateDecelerateInterpolator()
                }
                if (isShared && createdBy != " ") {
                    constraintSet.constrainHeight(this.moreCardView!!.id, Utils.convertDPtoPX(134.0).toInt())
                } else {
                    constraintSet.constrainHeight(this.moreCardView!!.id, Utils.convertDPtoPX(94.0).toInt())
                }
                TransitionManager.beginDelayedTransition(this.moreCardView!!, autoTransition)
                constraintSet.applyTo(this.moreContentView)
            }
        }

        // Table reports show a snackbar instead of deleting. Other reports get a confirm dialog
        // whose destructive action is a DeleteCellOperation on this item; the cancel action is
        // NoOpAction.
        this.deleteSection?.setOnClickListener {

            if(listDataModal.reportModal?.reportEntity?.getMetaChartType()?.isTable() == true){
                SimpleCustomSnackbar.make(this.getString(R.string.table_report_delete_message),false)?.show()
            }
            else{
                val action = AlertDiaolgActions()
                action.title = this.getString(R.string.dashboardView_dashboardDeleteButton_title)
                action.isDestructive = true
                action.action = DeleteCellOperation(listDataModal, this)

                val cancelAction = AlertDiaolgActions()
                cancelAction.title = this.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
                cancelAction.action = NoOpAction

                DialogUtils.showAlertView(this, null, this.getString(R.string.dashboardView_multiReportDelete_message), true, arrayListOf(action, cancelAction))

                this.removeMoreView()
            }

        }

        // Tapping the overlay outside the card closes the sheet.
        this.moreContentView?.setOnClickListener { this.removeMoreView() }

        // Example: refresh, favourites, info, tips and change-chart visible give 5 rows, so 220dp.
        // On a screen 640dp tall the cap is 384dp, so 220 stays.
        var rowCount = 0
        rowCount += if (this.refreshSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.favouritesSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.defaultSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.exportSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.infoSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.sortSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.deleteSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.thresholdSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.scrollBarSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.tipsSection?.visibility == View.VISIBLE) 1 else 0
        rowCount += if (this.changeChartTypeSection?.visibility == View.VISIBLE) 1 else 0

        // Each visible row is 44dp tall
        var height = rowCount * 44

        // The height is capped at 60% of the screen height in dp before it is converted to pixels.
        if (height > resources.configuration.screenHeightDp * 0.6) {
            height = (resources.configuration.screenHeightDp * 0.6).toInt()
        }

        // The overlay is brought to the front and faded in. The card's bottom is tied to the
        // overlay's bottom with the computed height, so it slides up over 300ms.
        this.moreContentView?.let {
            it.bringToFront()
            it.visibility = View.VISIBLE
            it.animate().alpha(1F)
            this.moreCardView?.let { cardView ->
                val constraintSet = ConstraintSet().also { constraintSet -> constraintSet.clone(it) }
                val autoTransition = AutoTransition().also { autoTransition ->
                    autoTransition.duration = 300
                    autoTransition.interpolator = AccelerateDecelerateInterpolator()
                }

                constraintSet.clear(cardView.id, ConstraintSet.TOP)
                constraintSet.constrainHeight(cardView.id, Utils.convertDPtoPX(height.toDouble()).toInt())
                constraintSet.connect(cardView.id, ConstraintSet.BOTTOM, it.id, ConstraintSet.BOTTOM)

                TransitionManager.beginDelayedTransition(cardView, autoTransition)
                constraintSet.applyTo(it)
            }

        }

        // The flag is set last; onBackPressed, removeMoreView and onSaveInstanceState read it.
        this.reportPresenter.moreViewShown = true
    }

    /**
     * Reverses the slide by tying the card's top to the overlay's bottom;
     * MoreViewTransitionListener receives the overlay and this activity. The overlay's click
     * listener is cleared first, so taps during the animation do not call this again. The active
     * handler, when one exists, is told through moreClosed.
     */
    fun removeMoreView() {
        this.isNeeded = true
        this.reportPresenter.moreViewShown = false
        this.moreContentView?.setOnClickListener(null)
        this.moreContentView?.let {
            this.moreCardView?.let { cardView ->
                val constraintSet = ConstraintSet().also { constraintSet -> constraintSet.clone(it) }
                val autoTransition = AutoTransition().also { autoTransition ->
                    autoTransition.addListener(MoreViewTransitionListener(it, this))
                    autoTransition.duration = 300
                    autoTransition.interpolator = AccelerateDecelerateInterpolator()
                }

                constraintSet.clear(cardView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(cardView.id, ConstraintSet.TOP, it.id, ConstraintSet.BOTTOM)

                TransitionManager.beginDelayedTransition(cardView, autoTransition)
                constraintSet.applyTo(it)
            }
        }
        if (this::activityToViewHandler.isInitialized) this.activityToViewHandler.moreClosed()
    }

    override fun onBackPressed() {
        // Back closes the more sheet when it is open. Otherwise the default back runs, and for
        // reports opened on their own (dashboardId 0) the global filter object is reset.
        if (reportPresenter.moreViewShown) {
            removeMoreView()
        } else {
            super.onBackPressed()
            if(reportPresenter.dashboardId == 0L){
                FilterUtils.resetFilterObject()
            }
        }
    }
}
