package com.zoho.dashboards.reportView.viewHandlers

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.ColorAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IPlotObject
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.RangeSliderConfig
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartsViewHandler (
    val reportPresenter: ReportPresenter,

) : SingleChart.PreRenderCallBack,
    View.OnClickListener, ReportViewActivityToReportViewHandler {

    private lateinit var combinationTypeSelection: RecyclerView
    private lateinit var container: ChartContainer
    private lateinit var heatMapSlider: RangeSlider
    private var scrollChartView: ZChart? = null

    /**
     * Reverts the last filter step. A dataset or entry that was filtered out is put back, and its
     * matching state is dropped from the current filter stack.
     */
    fun filterUndoPerformed(datasetAdded: Boolean, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?) {
        // Clears the pending filter details before the undo is applied.
        reportPresenter.filterDetails.postValue(null)
        if (datasetAdded) {
            if (reportPresenter.reportProperties?.metaChartType == DashboardsChartType.Combo) {
                ChartUtils.updatedComboChartTypes(
                    reportPresenter.chartView,
                    reportPresenter.reportProperties?.reportData?.chartData?.comboTypes ?: arrayListOf()
                )
                // A restored dataset in a combo chart changes the per-series types, so the type
                // list is refreshed.
                combinationTypeSelection.adapter?.notifyDataSetChanged()
            }
        }

        val history = reportPresenter.history
        if (history != null && history.getCurrentState().operation == ReportViewState.Operation.Filter) {
            val chartView = reportPresenter.chartView
            if (chartView != null) {
                // The current view is saved into the Filter state before any states are removed
                // from it.
                history.getCurrentState().setChartView(chartView)
                if (datasetAdded) {
                    // For each restored dataset, only the first dataset-removal state whose first
                    // dataset matches is removed.
                    dataSets?.forEach { dataSet ->
                        val filterStack = history.getCurrentState().filterStack
                        for (index in 0 until filterStack.size) {
                            val filterState = filterStack[index]
                            if (filterState.dataSetRemoved && filterState.dataSets?.firstOrNull() == dataSet) {
                                history.getCurrentState().removeState(filterState)
                                break
                            }
                        }
                        // Once the filter stack is empty, the Filter state is popped and the
                        // previous state restored. Initial is never popped.
                        if (history.getCurrentState().filterStack.size == 0 && history.getCurrentState().operation != ReportViewState.Operation.Initial) {
                            history.restoreState(history.stateStack.pop())

                        }
                    }
                } else {
                    // Entry states skip dataset-removal states, so an entry never matches a state
                    // that removed a whole dataset.
                    entries?.forEach { entry ->
                        val filterStack = history.getCurrentState().filterStack
                        for (index in 0 until filterStack.size) {
                            val filterState = filterStack[index]
                            if (filterState.dataSetRemoved) {
                                continue
                            }
                            if (filterState.entries?.firstOrNull() == entry) {
                                history.getCurrentState().removeState(filterState)
                                break
                            } else {
                                continue
                            }
                        }
                        if (history.getCurrentState().filterStack.size == 0 && history.getCurrentState().operation != ReportViewState.Operation.Initial) {
                            history.restoreState(history.stateStack.pop())
                        }
                    }
                }
                // The history may have changed, so the action bar is revalidated.
                viewToActivity.validateActionBar()
            }
        }
        swapAxisIfNeeded()
        // Bar-family charts also drive the scroll chart, so it is rebuilt from a copy of the main
        // chart's data. This keeps changes to one chart out of the other.
        if (reportPresenter.reportProperties?.reportData?.chartType?.isBarFamily == true &&
            reportPresenter.reportProperties?.reportData?.chartType != null) {
            updateScrollChartData(reportPresenter.chartView?.data?.copy(),
                reportPresenter.reportProperties?.reportData?.chartType!!
            )
        }
    }

    // Swaps visible but disabled y axes with hidden enabled ones
    private fun swapAxisIfNeeded() {
        // Axes are only swapped when there are more than three y axes.
        val chartView= reportPresenter.chartView
        if (chartView != null && chartView.yAxisList.size > 3) {
            val disabledAxis = chartView.yAxisList.filter { yAxis -> yAxis.isVisible && !yAxis.isEnabled }.toMutableList()
            val hiddenAxis = chartView.yAxisList.filter { yAxis -> !yAxis.isVisible && yAxis.isEnabled }.toMutableList()
            if (disabledAxis.isNotEmpty() && hiddenAxis.isNotEmpty()) {
                // Each disabled visible axis is paired in order with the next hidden enabled one.
                // The loop stops once the hidden list runs out, so any extra disabled axes stay
                // visible.
                disabledAxis.forEach { yAxis ->
                    val newYAxis = hiddenAxis.removeAt(0)
                    newYAxis.isVisible = true
                    yAxis.isVisible = false
                    chartView.swapAxis(yAxis.axisIndex, newYAxis.axisIndex)
                    if (hiddenAxis.isEmpty()) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Only continuous legends feed the slider. legendEntries must be non-empty, because the first
     * entry is indexed directly.
     */
    fun updateHeatMapSlider(legendEntries: List<LegendEntry>?) {
        if (container.legend.isContinuousLegend) {
            legendEntries?.let { legendEntries ->
                val tickList = arrayListOf<Any>()
                val colorList = arrayListOf<Int>()
                // A linear color axis supplies every tick from the first entry's DoubleArray and
                // all of its colors. Otherwise each legend entry gives one tick and one color.
                if (legendEntries[0].type == ColorAxis.Type.LINEAR) {
                    val data = legendEntries.firstOrNull()?.data as? DoubleArray
                    data?.let {
                        data.forEach { tickList.add(it) }
                        legendEntries[0].colors.forEach { color -> colorList.add(color) }
                    }
                } else {
                    legendEntries.forEach { legendEntry ->
                        if (legendEntry.type == ColorAxis.Type.DISCRETE) {
                            (legendEntry.data as? DataSet)?.let { dataSet ->
                                tickList.add(dataSet.label)
                                colorList.add(dataSet.color)
                            }
                        } else {
                            tickList.add(legendEntry.data)
                            colorList.add(legendEntry.colors[0])
                        }
                    }
                }
                val colors = IntArray(colorList.size)
                // Any color that does not parse as an Int becomes 0.
                colorList.forEachIndexed { index, i -> colors[index] = i.toString().toIntOrNull() ?: 0 }
                heatMapSlider.colors = colors
                // If the cast fails the slider gets null values.
                heatMapSlider.values = tickList as? MutableList<Any?>
                heatMapSlider.isLinear = legendEntries[0].type == ColorAxis.Type.LINEAR

                val colorValueFormatter = reportPresenter.reportProperties?.reportData?.chartData?.colorValueFormatter
                val rangeSliderConfig = RangeSliderConfig().apply {
                    // The slider runs vertically in landscape.
                    isVertical = isLandscape()
                    rangeSliderActionListener = object: RangeSlider.RangeSliderActionListener {
                        override fun rangeSelected(values: List<Any?>) {
                            val chartView = reportPresenter.chartView
                            if (chartView != null) {
                                ChartUtils.rangeSliderSelected(chartView, values)
                            }
                        }
                    }
                    rangeSliderLabelFormatter = ColorValueLabelFormatter(colorValueFormatter)
                    // Min and max labels are shown only for linear scales.
                    showMinMaxLabels = heatMapSlider.isLinear
                    labelColor = AppProperties.textColor
                    filterAlpha = 152
                    filterColor = AppProperties.invertedTextColor
                    trackerHeightDP = 20f
                }
                heatMapSlider.rangeSliderConfig = rangeSliderConfig
            }
        }
    }

    /**
     * Only the scroll chart gets the overlay. It is a bar covering the main chart's visible x
     * window, mapped into the scroll chart's pixels. When the main chart is rotated, the window
     * runs along y instead of x.
     */
    override fun onPreDraw(graph: ZChart?, canvas: Canvas?, paint: Paint?) {
        if (canvas != null && paint != null && scrollChartView == graph && graph != null) {
            val min = reportPresenter.chartView?.xAxis?.currentAxisMin ?: 0.0
            val max = reportPresenter.chartView?.xAxis?.currentAxisMax ?: 0.0
            val shape = BarShape()
            if (reportPresenter.chartView?.isRotated == true) {
                val minX = graph.xTransformer.getPixelForValue(min)
                val maxX = graph.xTransformer.getPixelForValue(max)
                shape.x = graph.viewPortHandler.contentRect.left
                shape.width = graph.viewPortHandler.contentRect.width()
                shape.y = minX
                shape.height = maxX - minX
            } else {
                val minX = graph.xTransformer.getPixelForValue(min)
                val maxX = graph.xTransformer.getPixelForValue(max)
                shape.x = minX
                shape.width = maxX - minX
                shape.y = graph.viewPortHandler.contentTop()
                shape.height = graph.viewPortHandler.contentHeight()
            }
            shape.color = AppProperties.selectionLayerScroll
            shape.draw(canvas, paint)
        }

    }

    override fun onPostDraw(graph: ZChart, canvas: Canvas?, paint: Paint?) {
        ChartUtils.onPostDraw(graph, canvas, paint)
    }

    /**
     * Two kinds of chart come through here. For the scroll chart, bars inside the main chart's
     * visible x window are highlighted and the seek bar is synced. For the main chart, shared
     * shape handling runs and the scroll chart is then redrawn so its highlight follows.
     */
    override fun onShapesPrepared(graph: ZChart, map: HashMap<ZChart.ChartType, IPlotObject>?) {
        if (scrollChartView == graph) {
            scrollChartView?.apply {
                val min = reportPresenter.chartView?.xAxis?.currentAxisMin ?: 0.0
                val max = reportPresenter.chartView?.xAxis?.currentAxisMax ?: 0.0
                val difference = max - min
                val range = reportPresenter.chartView?.xRange ?: 1.0
                val barShapes = (map?.get(ZChart.ChartType.BAR) as? BarPlotObject)?.barSeries?.shapeList
                barShapes?.forEach {
                    val barShape = it as? BarShape
                    val entry = barShape?.data as? Entry
                    if (entry != null) {
                        // Bounds are inclusive, so a bar exactly at currentAxisMin or
                        // currentAxisMax counts as visible.
                        if (min <= entry.x && entry.x <= max) {
                            barShape.color = AppProperties.scrollHighlightColor
                        } else {
                            barShape.color = AppProperties.scrollNonHighLightColor
                        }
                    }
                }
                // Fraction of the full x range where the visible window starts, and end adds the
                // visible width as a fraction. Example: xChartMin 0, range 20, window 5..10 gives
                // start 0.25 and end 0.5. A range of zero can give NaN, which the check below
                // skips so the seek bar keeps its last position.
                val start = (min - (reportPresenter.chartView?.xChartMin ?: 0.0)) / range
                val end = start + (difference / range)
                if (!start.isNaN() && !end.isNaN()) {
                    scrollBarSeek.update(0.0, 1.0, start, end)
                }
                // A pending selection is consumed once. Selection and viewport jobs are cleared
                // before the animated move so the move starts from a clean state. Shifting by 0.5
                // puts the entry half a unit from the left edge.
                val lastSelectedEntries = lastSelectedEntries
                val entry = lastSelectedEntries?.firstOrNull()
                if (entry != null) {
                    setLastSelectedDataSet(null)
                    selectEntry(null)
                    resetChartView()
                    clearAllViewportJobs()
                    CommonHelper.moveViewToAnimated(reportPresenter.chartView,entry.x - 0.5, entry.y, getData().getDataSetForEntry(entry).axisIndex, EntryAnimatorListener(entry), 500)
                }
            }
        } else {
            ChartUtils().onShapesPrepared(graph, map,false, true, heatMapSlider)
            scrollChartView?.plotAffected()
            scrollChartView?.invalidate()
        }
    }
}
