package com.zoho.dashboards.reportView.viewHandlers

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.legend.LegendView
import com.zoho.charts.plot.tooltip.TooltipView
import com.zoho.dashboards.Handlers.Bar.BarTapHandler
import com.zoho.dashboards.Handlers.Bar.ScrollBarPanHandler
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import java.util.ArrayList

class ChartsViewHandler(
    private val activity: ReportViewActivity,
    private val viewToActivity: ReportViewHandlerToReportActivity,
    val reportPresenter: ReportPresenter
) : SingleChart.PreRenderCallBack, View.OnClickListener,
    ReportViewActivityToReportViewHandler {

    private lateinit var container: ChartContainer //common container
    private lateinit var scrollChartView: ZChart
    private lateinit var scrollChartContainer: ChartContainer //secondary chart in scroll
    private lateinit var heatMapSlider: RangeSlider
    private lateinit var combinationTypeSelection: RecyclerView
    private lateinit var chartContainerConstraintLayout : ConstraintLayout

    private fun setupScrollChart() {
        // When instantiate gives null, nothing is set up and scrollChartView stays uninitialised.
        // Reading it then throws.
        scrollChartContainer.instantiate()?.let { chart ->
            scrollChartView = chart
            scrollChartContainer.legend.apply {
                setEnable(false)
                position = LegendView.Position.BOTTOM

            }

            scrollChartContainer.tooltipView.apply {
                setEnable(false)
                type = TooltipView.ToolTipType.HORIZONTAL
            }

            // The scroll chart follows the main chart's rotation so its bars line up with the
            // strip.
            chart.isRotated = reportPresenter.getChartView()?.isRotated == true

            //Common Settings
            chart.xAxis.apply {
                isVisible = false
                scaleType = AxisBase.ScaleType.ORDINAL
                isDrawAxisLine = false
                isDrawGridLines = false
                drawLabels = false
                position = XAxis.XAxisPosition.BOTTOM
                // The category order is shared with the main chart so both charts list categories
                // the same way.
                customCategoryOrder = reportPresenter.getChartView()?.xAxis?.customCategoryOrder
            }

            chart.tapEventListener.handler = BarTapHandler()
            chart.setTouchEnabled(true)
            chart.scrollEventListener.handler =
                reportPresenter.getChartView()?.let { ScrollBarPanHandler(it) }
            chart.longPressEventListener.setEnable(false)

            (reportPresenter.getChartView()?.yAxisList ?: mutableListOf()).forEach { yAxis ->
                val _yAxis: YAxis = chart.getYAxis(yAxis.axisIndex) ?: chart.createYAxis(yAxis.axisDependency)
                _yAxis.apply {
                    isVisible = false
                    isEnabled = yAxis.isEnabled
                    setAxisIndex(yAxis.axisIndex)
                    // The axis is inverted whenever the main chart is rotated.
                    isInverted = reportPresenter.getChartView()?.isRotated == true
                    axisOffset = 0f
                    xOffset = 0f
                    yOffset = 0f
                    // Label sizes and offsets are zeroed so the hidden axes take no room inside
                    // the narrow strip.
                    mLabelHeight = 0
                    mLabelRotatedHeight = 0
                }
            }

            // No minimum offset, so the plot fills the whole strip.
            chart.setMinOffset(0f)

            chart.xAxis.apply {
                axisOffset = 0f
                xOffset = 0f
                yOffset = 0f
                mLabelHeight = 0
                mLabelRotatedHeight = 0
            }
        }
    }

    private fun setupScroll(chartType: DashboardsChartType) {
        val set = ConstraintSet()
        // The slider is shown only for heat maps. The margins below make room for it.
        if (DashboardsChartType.HeatMap == chartType)
            heatMapSlider.visibility = View.VISIBLE
        else
            heatMapSlider.visibility = View.GONE

        // Bar family charts other than Bullet get a scroll strip. The strip sits above the chart
        // when rotated and beside it otherwise.
        if (chartType.isBarFamily() && chartType != DashboardsChartType.Bullet) {
            if (reportPresenter.getReportProperties()?.rotated == true) {
                scrollBarContainer.visibility = View.VISIBLE
                set.clone(chartContainerConstraintLayout)

                // The chart is pushed 17dp from the start edge. The 45dp wide strip is pinned 5dp
                // below the top.
                set.connect(
                    container.id,
                    ConstraintSet.START,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.START,
                    Utils.convertDPtoPX(17.0).toInt()
                )
                set.connect(
                    scrollBarContainer.id,
                    ConstraintSet.TOP,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.TOP,
                    Utils.convertDPtoPX(5.0).toInt()
                )
                set.constrainWidth(scrollBarContainer.id, Utils.convertDPtoPX(45.0).toInt())
            } else {
                scrollBarContainer.visibility = View.VISIBLE
                set.clone(chartContainerConstraintLayout)

                // The chart is lifted 17dp off the bottom. The 45dp tall strip is pinned 5dp from
                // the end edge.
                set.connect(
                    container.id,
                    ConstraintSet.BOTTOM,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.BOTTOM,
                    Utils.convertDPtoPX(17.0).toInt()
                )
                set.connect(
                    scrollBarContainer.id,
                    ConstraintSet.END,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.END,
                    Utils.convertDPtoPX(5.0).toInt()
                )
                set.constrainHeight(scrollBarContainer.id, Utils.convertDPtoPX(45.0).toInt())
            }
        } else {
            //end margin leaves room for the heat map slider in landscape
            val margin_End = if (chartType == DashboardsChartType.HeatMap && isLandscape())
                Utils.convertDPtoPX(44.0).toInt() else 0

            //bottom margin, larger for the heat map slider in portrait
            val margin_Bottom = (if (chartType == DashboardsChartType.HeatMap && !isLandscape())
                Utils.convertDPtoPX(44.0) else Utils.convertDPtoPX(17.0)).toInt()
            scrollBarContainer.visibility = View.GONE
            set.connect(
                container.id,
                ConstraintSet.START,
                chartContainerConstraintLayout.id,
                ConstraintSet.START
            )
            set.connect(
                container.id,
                ConstraintSet.TOP,
                combinationTypeSelection.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                container.id,
                ConstraintSet.END,
                chartContainerConstraintLayout.id,
                ConstraintSet.END,
                margin_End
            )
            set.connect(
                container.id,
                ConstraintSet.BOTTOM,
                chartContainerConstraintLayout.id,
                ConstraintSet.BOTTOM,
                margin_Bottom
            )
        }
        // The constraints take effect only here; the calls above just build the set.
        set.applyTo(chartContainerConstraintLayout)
    }

    private fun isLandscape(): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun resetChartView() {
        // Posting null asks observers to reset the chart.
        reportPresenter.getResetChart().postValue(null)
        reportPresenter.getChartView()?.setLastSelectedDataSet(null)
        // Clearing the selection runs only when something is selected.
        if (reportPresenter.getChartView()?.lastSelectedEntries != null)
            reportPresenter.getChartView()?.selectEntry(null)
        // The plot is marked changed before it is redrawn, so the cleared dataset and selection
        // show.
        reportPresenter.getChartView()?.plotAffected()
        reportPresenter.getChartView()?.invalidate()

    }

    private fun filterPerformed(
        datasetRemoved: Boolean,
        entries: List<Entry>?,
        dataSets: List<DataSet>?
    ) {
        var filterSplitEntries = mutableListOf<List<Entry>>()
        if (datasetRemoved) {
            // Only combo charts track a type per dataset. Removing a dataset changes that list and
            // the selector adapter that shows it.
            if (reportPresenter.getReportProperties()?.getMetaChartType() == DashboardsChartType.Combo) {
                ChartUtils.updatedComboChartTypes(
                    reportPresenter.getChartView(),
                    reportPresenter.getReportProperties()?.getReportData()?.chartData?.comboTypes ?: arrayListOf()
                )
                (combinationTypeSelection.adapter)?.notifyDataSetChanged()
            }
        }
        // Filter details are cleared before the history is updated.
        reportPresenter.getFilterDetails().postValue(null)
        // The change-chart view is closed and its flag cleared before the history changes.
        if (reportPresenter.getChangeChartViewShown()) {
            reportPresenter.setChangeChartViewShown(false)
            viewToActivity.changeChartTapped()
        }
        if (datasetRemoved) {
            var reportViewState: ReportViewState.Operation? =
                reportPresenter.getHistory()?.currentState?.operation

            // A removal that follows a non-Filter step opens a new Filter state in history. A
            // removal that follows a Filter step merges into that step.
            if (reportViewState != ReportViewState.Operation.Filter) {
                reportPresenter.getReportProperties()?.let { reportProperty ->
                    ReportViewState(
                        reportProperty,
                        reportPresenter.getChartView() ?: return,
                        ReportViewState.Operation.Filter
                    ).apply {
                        (dataSets ?: arrayListOf()).forEach {
                            // Each dataset is saved with its own one-element list, so every
                            // removed dataset is recorded as a separate filter entry.
                            this.saveFilterState(datasetRemoved, entries, arrayListOf(it))
                            reportPresenter.getChartView()?.let {
                                reportPresenter.getHistory()?.currentState?.setChartView(it)
                            }
                        }
                        reportPresenter.getHistory()?.saveState(this)
                    }
                }
            } else {
                (dataSets ?: arrayListOf()).forEach { dataSet ->
                    reportPresenter.getHistory()?.currentState?.saveFilterState(
                        datasetRemoved,
                        entries,
                        arrayListOf(dataSet)
                    )
                    reportPresenter.getChartView()?.let {
                        reportPresenter.getHistory()?.currentState?.setChartView(it)
                    }
                }
            }
        } else {
            // one group per distinct x value (the x string, or x when it has none)
            entries?.distinctBy { it.xString ?: it.x }?.forEach { entry ->
                filterSplitEntries.add(ArrayList<Entry>().apply {
                    // Entries join a group when they share a non-null x string or an equal x
                    // value. For entries (xString "A", x 1), ("A", 2) and (null, 1), the first
                    // group holds all three.
                    entries.filter { (it.xString == entry.xString && it.xString != null) || it.x == entry.x }
                        .forEach {
                            add(it)
                        }
                })
            }

            filterSplitEntries.forEach { filterSplitEntry ->
                var reportViewState: ReportViewState.Operation? =
                    reportPresenter.getHistory()?.currentState?.operation

                // The operation is re-read on every pass. Only a pass where the current state is
                // not Filter builds a new state; the others add their group to the current state.
                if (reportViewState != ReportViewState.Operation.Filter) {
                    reportPresenter.getReportProperties()?.let { reportProperty ->
                        ReportViewState(
                            reportProperty,
                            reportPresenter.getChartView() ?: return,
                            ReportViewState.Operation.Filter
                        ).apply {
                            this.saveFilterState(datasetRemoved, filterSplitEntry, dataSets)
                            reportPresenter.getHistory()?.saveState(this)
                        }
                    }
                } else {
                    reportPresenter.getHistory()?.currentState?.saveFilterState(
                        datasetRemoved,
                        filterSplitEntry,
                        dataSets
                    )
                    reportPresenter.getChartView()?.let {
                        reportPresenter.getHistory()?.currentState?.setChartView(it)
                    }
                }
            }
        }
        viewToActivity.validateActionBar()
        swapAxisIfNeeded()
        // Bar family charts own a scroll chart, so it is rebuilt from the main chart's data after
        // filtering and the axis swap.
        if (reportPresenter.getReportProperties()?.getReportData()?.chartType?.isBarFamily() == true) {
            // If the chart type turns null between the two reads, the scroll chart update is
            // skipped.
            val chartType = reportPresenter.getReportProperties()?.getReportData()?.chartType ?: return
            updateScrollChartData(
                reportPresenter.getChartView()?.data?.copy(),
                chartType
            )
        }
    }
}
