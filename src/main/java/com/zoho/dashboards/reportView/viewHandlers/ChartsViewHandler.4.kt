package com.zoho.dashboards.reportView.viewHandlers

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.helper.DialHelper
import com.zoho.charts.plot.helper.FunnelHelper
import com.zoho.charts.plot.helper.HeatMapHelper
import com.zoho.charts.plot.helper.LineAreaHelper
import com.zoho.charts.plot.helper.PackedBubbleHelper
import com.zoho.charts.plot.helper.PieHelper
import com.zoho.charts.plot.helper.ScatterBubbleHelper
import com.zoho.charts.plot.tooltip.TooltipView
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.ReportHelperFunctions
import com.zoho.dashboards.common.chartUserData
import com.zoho.dashboards.common.toggleThreshold
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.reportView.CombinationSelectionAdapter
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportViewPresenter

class ChartsViewHandler(
    val activity: ReportViewActivity,
    private val reportPresenter: ReportPresenter,
    private var presenter: ReportViewPresenter
): SingleChart.PreRenderCallBack, View.OnClickListener, ReportViewActivityToReportViewHandler {

    /**
     * Assigned before initializeChart runs; every chart build calls instantiate on it and reads
     * its legend and tooltip view.
     */
    private lateinit var container: ChartContainer
    private lateinit var heatMapSlider: RangeSlider

    private lateinit var noDataTextView: TextView
    private lateinit var chartContainerConstraintLayout: ConstraintLayout
    private lateinit var combinationTypeSelection: RecyclerView

    /**
     * Builds and sets up the chart view for the given chart type, including combo types, axes,
     * heat map slider and the entry animations, and shows the no-data view when the type is not supported.
     */
    private fun initializeChart(chartType: DashboardsChartType, reportData: ReportDataModal, state: ReportViewState?, shouldPerformInitialAnimation: Boolean = true) {
        chartContainerConstraintLayout.visibility = View.VISIBLE
        noDataTextView.visibility = View.INVISIBLE
        chartContainerConstraintLayout.contentDescription = chartType.toString()
        layoutView()
        setupScroll(chartType)

        // Common setup for all charts

        if (!chartType.isChartSupported()) {
            // Clearing the chart and tooltip here keeps the presenter from pointing at a chart of
            // the previous type while the no-data view is shown.
            reportPresenter.chartView = null
            reportPresenter.updateTooltipData(null)
            noDataTextView.visibility = View.VISIBLE
            chartContainerConstraintLayout.visibility = View.INVISIBLE

            return
        }
        // The chart is stored on the presenter before any setup, so later steps (tooltip updates,
        // the combination adapter) read this instance; an unsupported type clears it to null
        // instead.
        reportPresenter.chartView = container.instantiate()
        val chart = reportPresenter.chartView ?: return

        val legend = container.legend
        legend.setEnable(false)
        if (DashboardsChartType.HeatMap == chartType) {
            legend.setContinuousLegend(true)
        }
        container.tooltipView.setType(TooltipView.ToolTipType.HORIZONTAL)
        container.tooltipView.setEnable(false)
        var comboTypes = ArrayList<DashboardsChartType>()

        if (chartType == DashboardsChartType.Combo) {
            val yAxisData = reportData.chartData.yAxisData
            comboTypes = ArrayList(yAxisData.map { it.chartType })
            // Only plain Bar series are counted; for example yAxisData of [Bar, Bar, Line] gives
            // two bars, so the list becomes [Line, Grouped].
            val segmentFilteredComboTypes = comboTypes.filter { it == DashboardsChartType.Bar }
    
            // If there is more than one bar series, replace them with a single Grouped type
            if (segmentFilteredComboTypes.size > 1) {
                comboTypes = ArrayList(comboTypes.filter { it != DashboardsChartType.Bar})
                comboTypes.add(DashboardsChartType.Grouped)
            }
        }
    
        // Duplicates are dropped only for this size check; comboTypes itself keeps repeats and is
        // what later feeds the default selection and plot options.
        val typeFilteredComboTypes = comboTypes.distinct()
        
        // A combination picker is set up only when at least two distinct kinds remain, so [Line,
        // Line] is treated like a single-type chart and gets empty combo lists.
        if (typeFilteredComboTypes.size > 1) {
            val combinedComboTypes = ArrayList<DashboardsChartType>()
            combinedComboTypes.addAll(typeFilteredComboTypes)
            
            reportData.chartData.comboTypes = combinedComboTypes
            val currentComboTypes = reportPresenter.reportProperties?.reportData?.chartData?.currentComboTypes
            // A saved selection from the report properties wins; only when none exists, or it is
            // empty, is every combo type selected by default.
            ChartUtils.comboChartSelectedCharts = currentComboTypes ?: ArrayList()

            if (ChartUtils.comboChartSelectedCharts.isEmpty()) {
                ChartUtils.comboChartSelectedCharts.addAll(comboTypes)
            }
        }
        else {
            reportData.chartData.comboTypes = ArrayList()
            ChartUtils.comboChartSelectedCharts = ArrayList()
        }

        // Bullet charts rotate with the device orientation rather than the stored rotated flag,
        // and types outside the bar family are never rotated.
        val isRotated = if (chartType.isBarFamily()) {
            if (chartType.isBullet()) 
                AppDelegate.isLandscape()
            else
                reportPresenter.reportProperties?.rotated ?: false
        } else { 
            false 
        }
        chart.setRotated(isRotated)

        // Chart-specific setup
        if (chartType.isNonAxisChart()) {
            ReportHelperFunctions.nonAxisSetup(chart)
        } else {
            ReportHelperFunctions.axesSetup(chart, reportData, chartType)
            if (chartType == DashboardsChartType.Combo) {
                // Any bar-family series in a combo switches the x axis to ordinal, since bars are
                // placed on categories rather than a continuous scale.
                comboTypes.forEach { comboType ->
                    if (comboType.isBarFamily()) {
                        chart.xAxis?.scaleType = AxisBase.ScaleType.ORDINAL
                    }
                }
            }
            ReportHelperFunctions.updateXYStringOrder(chart, reportData)
        }

        reportPresenter.reportProperties?.let { reportProperties ->
            combinationTypeSelection.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            combinationTypeSelection.adapter =
                CombinationSelectionAdapter(reportProperties, chart, presenter)
        }
        chart.setPreRenderCallBack(this)
        val viewState = state
        val oldChart = viewState?.chartView

        chart.setChartActionListener(presenter)

        // Handle both state update and normal initialization
        if (oldChart != null) {
            val data = oldChart.data
            data?.let {
                // The heat map slider and color axis are rebuilt only when the old chart has data;
                // with null data the old chart's null is still passed to setData.
                if (chartType == DashboardsChartType.HeatMap) {
                    heatMapSlider.initializeView()
                    ChartUtils.updateHeatMapColorAxis(chart, reportData, data, heatMapSlider)
                }

                val userData = oldChart.chartUserData
                if (userData?.isThresholdDisabled() == true) {
                    chart.toggleThreshold(false, false)
                }
            }
            chart.setData(data, true)
            chart.deletedList = oldChart.deletedList
            ReportHelperFunctions.updatePlotOptions(chart, chartType, comboTypes, false, null)

            oldChart.yAxisList.forEach { oldYaxis ->
                chart.getYAxis(oldYaxis.axisIndex)?.let {
                    it.isVisible = oldYaxis.isVisible
                }
                // Axis dependency is not copied for bullet charts; visibility is copied for every
                // type.
                if (!chartType.isBullet()) {
                    chart.getYAxis(oldYaxis.axisIndex)?.axisDependency =
                        oldYaxis.axisDependency
                }
            }
            // Called after the y-axis settings are copied so the chart recomputes with the
            // restored visibility and dependency.
            chart.notifyDataSetChanged(true)
            ChartUtils.updatedComboChartTypes(chart, comboTypes)

        } else {
            // Dial charts share the bullet data preparation rather than prepareChartData.
            if (chartType.isBullet() || chartType.isDial()) {
                chart.setData(
                    ReportHelperFunctions.prepareBulletChartData(reportData, false),
                    true
                )
            } else {
                val chartData = ReportHelperFunctions.prepareChartData(reportData, chartType)
                chartData?.let {
                    if (chartType == DashboardsChartType.HeatMap) {
                        heatMapSlider.initializeView()
                        ChartUtils.updateHeatMapColorAxis(chart, reportData, it, heatMapSlider)
                    }
                }
                chart.setData(chartData, true)
            }
        }
        updateChartGestures(false)
        // Plot options are applied again on both paths; on the restore path this is the second
        // call, made after gestures are updated.
        ReportHelperFunctions.updatePlotOptions(chart, chartType, comboTypes, false, null)

        ChartUtils.setupDrawOrder(chart, chartType)
        if (!chartType.isNonAxisChart()) {
            ReportHelperFunctions.updateAxisFormatter(chart, reportData)
        }

        reportPresenter.updateTooltipData(null)

        // Create animator listener
        val animatorListener = InitializeChartAnimatorListener(chart, this, oldChart)

        // Animation setup
        if (shouldPerformInitialAnimation) {
            when {
                chartType.isBarFamily() -> {
                    if (chartType != DashboardsChartType.Bullet) {
                        setupScrollChart()
                    }
                    // Stacked types, and data whose user data is marked segmented, use the stack
                    // animation; everything else uses the plain bar animation.
                    if (!chartType.isStacked() && (chart.data.userData as? ChartUserData)?.segmented != true) {
                        BarHelper.performInitialAnimation(chart, animatorListener, 1000)
                    } else {
                        BarHelper.performInitialAnimationForStack(chart, animatorListener, 1000)
                    }
                    // The scroll layout and its data are refreshed 100 ms later, on the UI thread,
                    // with a copy of the chart data so the scroll chart does not share the main
                    // chart's data object.
                    scrollViewContainer.postDelayed(
                        {
                            activity.runOnUiThread {
                                updateScrollLayout()
                                updateScrollChartData(chart.data.copy() , chartType = chartType)
                            }
                        },
                        100
                    )
                }

                chartType.isNonAxisChart() -> {
                    when(chartType){
                        DashboardsChartType.Funnel -> {
                            FunnelHelper.performAnimation(chart,animatorListener,1000)
                        }
                        else -> {
                            PieHelper.performInitialAnimation(chart, animatorListener, 1000)
                        }
                    }
                    
                }
                chartType == DashboardsChartType.Scatter -> ScatterBubbleHelper.performInitialAnimation(
                   chart, animatorListener, 1000,  ZChart.ChartType.SCATTER
                )

                chartType == DashboardsChartType.Bubble -> ScatterBubbleHelper.performInitialAnimation(
                    chart, animatorListener, 1000,  ZChart.ChartType.BUBBLE
                )

                chartType.isLineFamily() -> {
                    if (chartType.isArea()) {
                        LineAreaHelper.performInitialAnimationForArea(
                            chart,
                            animatorListener,
                            1000
                        )
                    } else {
                        LineAreaHelper.performInitialAnimation(chart, animatorListener, 1000)
                    }
                }

                chartType.isWeb() -> CommonHelper.performInitialAnimationForAxisCharts(
                    chart, animatorListener, 1000
                )

                chartType.isPackedBubble() -> PackedBubbleHelper.performInitialAnimation(
                    chart, animatorListener, 1000
                )

                chartType.isDial() -> {
                    // The dial animation is started without the listener, so the listener's end
                    // handling does not run for dial charts.
                    DialHelper.performInitialAnimation(chart, null, 1000)
                }

                chartType == DashboardsChartType.HeatMap -> HeatMapHelper.performRandomInitialAnimation(
                    chart, animatorListener, 1000
                )

                chartType == DashboardsChartType.Combo -> {
                    CommonHelper.performInitialAnimationForAxisCharts(
                        chart,
                        animatorListener,
                        1000
                    )
                }

                else -> chart.animateXY(500, 500)
            }
        } else {
            // No animation: restore the previous selection
            val lastSelectedDataSet = oldChart?.lastSelectedDataSet
            val lastSelectedEntries = oldChart?.lastSelectedEntries
            // Selection is restored only when the old chart had selected entries; the tooltip is
            // still updated with whatever value, possibly null, was found.
            if(lastSelectedEntries != null) {
                chart.lastSelectedDataSet = lastSelectedDataSet
                chart.updateLastSelectedEntry(lastSelectedEntries)
                // The 200 ms delay gives the new chart time to lay out before scrolling the first
                // selected entry to the center.
                chart.postDelayed({
                    val selectedEntry = lastSelectedEntries.firstOrNull()
                    selectedEntry?.let {
                        ChartUtils.scrollToCenter(
                            chart = chart,
                            entry = it,
                            duration = 300,
                            scrollCallback = InitializeChartScrollCallback(this, lastSelectedEntries, chart, lastSelectedDataSet)
                        )
                    }
                }, 200)
            }
            reportPresenter.updateTooltipData(lastSelectedEntries)

            // Without the initial animation, bar-family charts other than Bullet still need the
            // scroll chart set up and filled, matching the animated path.
            if (chartType.isBarFamily() && chartType != DashboardsChartType.Bullet) {
                setupScrollChart()
                scrollViewContainer.postDelayed({
                    activity.runOnUiThread {
                        updateScrollLayout()
                        updateScrollChartData(chart.data.copy() , chartType = chartType)
                    }
                }, 100)
            }
        }
    }

 
}
