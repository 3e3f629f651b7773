/*
 * Binds one ReportProperties to whichever card layout the item view was inflated from. Each view
 * is taken from a chain of layout ids, so one holder serves every card kind. The caller sets
 * report and then calls the configure method for the card. Each of these sets the title, and most
 * record in isNoData whether the card ended with nothing to show. Chart cards build a chart in the
 * container, wire a DashboardChartActionListener for actions and pre-render, and gate touch on
 * interactive and edit mode. Map cards create their map once and redraw it on each bind after it
 * has loaded.
 */
package com.zoho.dashboards.dashboardView.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ReportHelperFunctions
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.viewHandlers.MapViewHandler
import com.zoho.maps.zmaps_sdk.ZMap
import com.zoho.maps.zmaps_sdk.ZMapView
import com.zoho.maps.zmaps_sdk.ZMapsCallback

/**
 * One report card of the dashboard grid. The views are looked up by the ids of the card layouts
 * (chart, compact chart, expanded chart, map, text card, table, loading and error cards); a view
 * that the inflated layout lacks stays null.
 */
class DashboardHolderView(view: View, val viewType: Int, val isMinimumView: Boolean, val dashboardRecyclerView: RecyclerView? = null) : RecyclerView.ViewHolder(view) {

    /**
     * Must be set before a configure call: configureView and showMap return early without it, and
     * the title methods show no text.
     */
    var report: ReportProperties? = null
    /**
     * Only some paths set this: configureLoadingView and configureTableView leave the value from
     * an earlier bind.
     */
    var isNoData = false

    /**
     * The first id found in the inflated layout wins, so a layout with two of these ids yields the
     * earlier one.
     */
    val rootView: View? = view.findViewById<View>(R.id.dashboardReportLayout) ?: view.findViewById(R.id.dashboardMinimumReportLayout)
        ?: view.findViewById(R.id.expandedDashboardReportLayout) ?: view.findViewById(R.id.dashboardTextCardView)
        ?: view.findViewById(R.id.dashboardTableView) ?: view.findViewById(R.id.reportErrorContainer)
        ?: view.findViewById(R.id.dashboardReportLoadingView) ?: view.findViewById(R.id.reportPlaceHolder)
    val titleView: TextView? = view.findViewById<TextView>(R.id.dashboardReportTitleView) ?: view.findViewById(R.id.dashboardMinimumReportTitleView)
        ?: view.findViewById(R.id.expandedDashboardReportTitleView) ?: view.findViewById(R.id.textCardTitle)
        ?: view.findViewById(R.id.tableViewTitle) ?: view.findViewById(R.id.errorViewTitle) ?: view.findViewById(R.id.dashboardReportLoadingCardTitle)
    val reportOpenButton: ImageView? = view.findViewById<ImageView>(R.id.OpenReportButton) ?: view.findViewById(R.id.OpenMinimumReportButton)
        ?: view.findViewById(R.id.expandedOpenReportButton) ?: view.findViewById(R.id.tableOpenButton)
    val reportCustomConstraintLayout: CustomConstraintLayout? = view.findViewById<CustomConstraintLayout>(R.id.dashboardCustomConstraintLayout)
        ?: view.findViewById(R.id.dashboardMinimumCustomConstraintLayout) ?: view.findViewById(R.id.expandedDashboardCustomConstraintLayout)
    val chartContainer: ChartContainer? = view.findViewById<ChartContainer>(R.id.dashboardChartContainer)
        ?: view.findViewById(R.id.dashboardMinimumChartContainer) ?: view.findViewById(R.id.expandedDashboardChartContainer)
    val prevSelectionButton: ImageView? = view.findViewById<ImageView>(R.id.dashboardPreviousButton)
        ?: view.findViewById(R.id.dashboardMinimumPreviousButton) ?: view.findViewById(R.id.expandedDashboardPreviousButton)
    val nextSelectionButton: ImageView? = view.findViewById<ImageView>(R.id.dashboardNextButton)
        ?: view.findViewById(R.id.dashboardMinimumNextButton) ?: view.findViewById(R.id.expandedDashboardNextButton)
    /**
     * Only the standard and expanded ids are searched, so on other layouts this is null and init
     * skips it.
     */
    val reportTooltipView: RecyclerView? = view.findViewById<RecyclerView>(R.id.dashboardTooltipView) ?: view.findViewById(R.id.expandedDashboardTooltipView)
    val mapContainer: ConstraintLayout? = view.findViewById(R.id.mapContainer)
    /** The map card's map (its markers, heat layer and areas), made by the first configureMapView. */
    var zmap: ZMap? = null
    /**
     * Set by the load callback. Until then showMap does not run from configureMapView; the
     * callback draws whatever report is bound when loading ends.
     */
    private var isMapLoaded = false

    /**
     * Read from the container each time, so it is whichever chart the container holds now.
     */
    val chartView: ZChart?
        get() = chartContainer?.chart

    init {
        // Set once per holder; rebinding keeps the same tooltip adapter.
        reportTooltipView?.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        reportTooltipView?.adapter = DashboardTooltipViewAdapter()
    }

    /**
     * Draws the report's chart into the card's chart container; while the data is still loading
     * only the title is shown.
     */
    fun configureView(animate: Boolean, isInterActiveModeEnabled: Boolean, presenter: DashboardPresenter) {
        val report = report ?: return
        titleView?.text = report.name
        // Layouts without a chart container get only the title.
        val container = chartContainer ?: return
        val reportData = report.reportData ?: return
        val chartType = reportData.chartType
        // An unsupported type marks the card empty before any chart work.
        if (!chartType.isChartSupported()) {
            isNoData = true
            return
        }
        // bullet and dial widgets are prepared as the report screen prepares them
        val chartData = if (chartType.isBullet() || chartType.isDial()) ReportHelperFunctions.prepareBulletChartData(reportData, true)
            else ReportHelperFunctions.prepareChartData(reportData, chartType)
        isNoData = chartData == null
        if (chartData == null) return
        // Cards show neither the container's legend nor its tooltip.
        val chart = container.instantiate()
        container.legend.setEnable(false)
        container.tooltipView.setEnable(false)
        // Non-axis charts skip axis setup and the X/Y string ordering.
        if (chartType.isNonAxisChart()) {
            ReportHelperFunctions.nonAxisSetup(chart)
        } else {
            ReportHelperFunctions.axesSetup(chart, reportData, chartType, true)
            ReportHelperFunctions.updateXYStringOrder(chart, reportData)
        }
        // Without a dashboard on the presenter, the chart gets neither an action listener nor a
        // pre-render callback.
        presenter.getDashboard()?.let { dashboard ->
            val listener = DashboardChartActionListener(dashboard, report, presenter, this)
            chart.setChartActionListener(listener)
            chart.setPreRenderCallBack(listener)
        }
        chart.setData(chartData, true)
        ReportHelperFunctions.updatePlotOptions(chart, chartType, emptyList(), !isInterActiveModeEnabled, null)
        // Touch needs interactive mode and edit mode off; a null edit-mode value counts as off.
        chart.setTouchEnabled(isInterActiveModeEnabled && presenter.layoutEditMode.value != true)
        // Animates each axis over 500 ms; otherwise the chart only redraws.
        if (animate) chart.animateXY(500, 500) else chart.invalidate()
    }

    fun configureLoadingView() {
        titleView?.text = report?.name
    }

    /**
     * Fills a text card (KPI): the title, the value and the optional texts above and below it.
     */
    fun configureWidget(reportData: ReportDataModal) {
        titleView?.text = report?.name
        val textCard = reportData.widgetData.textCardData
        isNoData = textCard == null
        itemView.findViewById<TextView>(R.id.centerTextView)?.text = textCard?.textCardValue ?: ""
        // Top and bottom texts stay empty unless their flag is true; a missing text card blanks
        // all three.
        itemView.findViewById<TextView>(R.id.topTextView)?.text = if (textCard?.isTextCardTopTextEnabled == true) textCard.textCardTopText else ""
        itemView.findViewById<TextView>(R.id.bottomTextView)?.text = if (textCard?.isTextCardBottomTextEnabled == true) textCard.textCardBottomText else ""
    }

    fun configureTableView(isInterActiveModeEnabled: Boolean) {
        titleView?.text = report?.name
    }

    /**
     * Shows the report's map on the card as the report screen does (MapViewHandler.addReportMap). The card's map loads
     * once; each report bound to the card afterwards replaces what the map holds.
     */
    fun configureMapView(activity: Activity) {
        titleView?.text = report?.name
        // The map is made once per holder and reused across binds. Its load callback sets
        // isMapLoaded before drawing the map it is handed.
        val map = zmap ?: ZMap(itemView.findViewById<ZMapView>(R.id.mappreview), activity, AppDelegate.getZMapsSDK()).also {
            zmap = it
            it.setZMapsStyle(AppProperties.getMapStyle())
            it.loadMap(ZMapsCallback { loaded -> isMapLoaded = true; showMap(loaded) })
        }
        // Once the map has loaded, each bind draws straight away.
        if (isMapLoaded) showMap(map)
    }

    private fun showMap(map: ZMap) {
        val reportData = report?.reportData ?: return
        // Clearing first stops markers, layers and areas of the card's previous report staying on
        // the map.
        map.clearMap()
        isNoData = !MapViewHandler.addReportMap(map, reportData, itemView.findViewById(R.id.heatLegendView),
            itemView.findViewById(R.id.lowestValue), itemView.findViewById(R.id.highestValue))
        // The heat legend shows only for GeoHeatMap with data; every other case hides it.
        itemView.findViewById<View>(R.id.heatMapLegend)?.visibility =
            if (reportData.chartType == DashboardsChartType.GeoHeatMap && !isNoData) View.VISIBLE else View.GONE
    }

    fun configureErrorView() {
        // Error cards always count as empty.
        isNoData = true
        titleView?.text = report?.name
    }
}
