/*
 * Coordinates dashboard chart behaviour around a ZChart: re-applying the last selection after
 * shapes are rebuilt, wiring gesture handlers for each dashboard chart type, scrolling an entry
 * into view, configuring a heat map's color axis and range slider, and keeping combo chart type
 * filters in step with dataset visibility. The instance method onShapesPrepared and the
 * companion's onPostDraw both read the chart's lastSelectedDataSet and lastSelectedEntries, which
 * rangeSliderSelected and the installed handlers set. The companion holds process-wide mutable
 * state: comboChartSelectedCharts, read by setEventListeners, filterAndEnableTypes and
 * isDataSetSelected and updated by updatedComboChartTypes, and returnBlockHolder, which
 * scrollToCenter fills and clears. comboChartSelectedCharts must describe the current combo chart
 * before setEventListeners or filterAndEnableTypes run.
 */
package com.zoho.dashboards.common

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.ColorAxis
import com.zoho.charts.plot.handlers.DashboardsPieTapHandler
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler
import com.zoho.charts.plot.handlers.HeatMapPinchEventHandler
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.helper.PackedBubbleHelper
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.BubblePlotObject
import com.zoho.charts.shape.FunnelPlotObject
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.LinePlotObject
import com.zoho.charts.shape.PackedBubblePlotObject
import com.zoho.charts.shape.PiePlotObject
import com.zoho.charts.shape.RadarPlotObject
import com.zoho.charts.shape.ScatterPlotObject
import com.zoho.dashboards.Handlers.Bar.BarLongPressHandler
import com.zoho.dashboards.Handlers.Bar.BarPanHandler
import com.zoho.dashboards.Handlers.Bar.BarTapHandler
import com.zoho.dashboards.Handlers.Bar.MultiStackTapHandler
import com.zoho.dashboards.Handlers.Bar.StackPanHandler
import com.zoho.dashboards.Handlers.Bar.StackedBarLongPressListener
import com.zoho.dashboards.Handlers.Bubble.DashboardsBubbleLongPressHandler
import com.zoho.dashboards.Handlers.Bubble.DashboardsBubblePanHandler
import com.zoho.dashboards.Handlers.Bubble.DashboardsBubbleTapHandler
import com.zoho.dashboards.Handlers.Funnel.DashboardsFunnelLongPressHandler
import com.zoho.dashboards.Handlers.Funnel.DashboardsFunnelPanHandler
import com.zoho.dashboards.Handlers.Funnel.DashboardsFunnelTapHandler
import com.zoho.dashboards.Handlers.Pie.DashboardPieLongPressHandler
import com.zoho.dashboards.Handlers.Pie.DashboardPiePanEventHandler
import com.zoho.dashboards.Handlers.Scatter.DashboardsScatterLongPressHandler
import com.zoho.dashboards.Handlers.Scatter.DashboardsScatterPanHandler
import com.zoho.dashboards.Handlers.Scatter.DashboardsScatterTapHandler
import com.zoho.dashboards.Handlers.combinationChart.CombinationLongPressHandler
import com.zoho.dashboards.Handlers.combinationChart.CombinationTapHandler
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.Handlers.common.CommonLongPressHandler
import com.zoho.dashboards.Handlers.common.CommonPanHandler
import com.zoho.dashboards.Handlers.common.CommonPinchHandler
import com.zoho.dashboards.Handlers.common.CommonScrollHandler
import com.zoho.dashboards.Handlers.common.CommonTapHandler
import com.zoho.dashboards.Handlers.common.DashboardAxisDelegate
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.Handlers.common.DashboardsBubbleScatterZoomPinchHandler
import com.zoho.dashboards.Handlers.common.XAxisEventHandler
import com.zoho.dashboards.Handlers.common.YAxisEventHandler
import com.zoho.dashboards.Handlers.heatmap.CustomHeatMapTapHandler
import com.zoho.dashboards.Handlers.lineArea.LineAreaLongPressHandler
import com.zoho.dashboards.Handlers.lineArea.LineAreaTapHandler
import com.zoho.dashboards.Handlers.lineArea.LineDrillPanHandler
import com.zoho.dashboards.Handlers.lineArea.PinchZoomHandler
import com.zoho.dashboards.Handlers.packedBubble.PackedBubbleLongPressHandler
import com.zoho.dashboards.Handlers.packedBubble.PackedBubblePanHandler
import com.zoho.dashboards.Handlers.packedBubble.PackedBubbleTapHandler
import com.zoho.dashboards.Handlers.packedBubble.PackedBubbleZoomPinchHandler
import com.zoho.dashboards.Handlers.webChart.WebChartLongPressHandler
import com.zoho.dashboards.Handlers.webChart.WebChartTapHandler
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.HeatMapType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.RangeSliderConfig

/**
 * Has no state of its own; its single instance method restores highlights, and all shared state
 * and the other entry points live in the companion object.
 */
class ChartUtils {

    /**
     * Re-applies the chart's stored selection to freshly built shapes. Each plot type present in
     * plotObjects gets its own rule, and a selected dataset takes priority over selected entries
     * in every branch that checks both. Afterwards the x tick labels are restyled from isPreview
     * and the selection. slider is used only by the heat map branch. A null chart does nothing; a
     * null plotObjects map skips the per-type work but still runs tick-label validation.
     */
    fun onShapesPrepared(chart: ZChart?, plotObjects: HashMap<ZChart.ChartType, IPlotObject>?, isPreview: Boolean, isExpanded: Boolean, slider: RangeSlider? = null) {
        chart?.let { chartView ->
            chartView.highlightShapes.clear()

            if (plotObjects != null) {
                for (key in plotObjects.keys) {
                    // A key mapped to null is skipped, and the is-checks in each branch also skip
                    // a plot object whose class does not match its key.
                    val plotObject = plotObjects[key] ?: continue
                    if (key == ZChart.ChartType.PIE && plotObject is PiePlotObject) {
                        // A pie without a selection is left as drawn, and the preview touch lock
                        // below is then not scheduled either.
                        if (chartView.lastSelectedEntries == null || chartView.lastSelectedEntries.firstOrNull() == null) {
                            continue
                        }
                        DashboardsPieTapHandler.highlight(chartView, chartView.lastSelectedEntries, false)

                        // In a collapsed preview, touch is switched off half a second after the
                        // highlight is applied; an expanded or non-preview pie stays interactive.
                        if (isPreview && isExpanded.not()) {
                            Handler().postDelayed({
                                chartView.setTouchEnabled(false)
                            }, 500)
                        }
                    }
                    else if (key == ZChart.ChartType.FUNNEL && plotObject is FunnelPlotObject) {
                        // Only the first selected entry is used for a funnel; with no selection
                        // the loop moves on to the next plot type.
                        val selectedEntry = chartView.lastSelectedEntries?.firstOrNull() ?: continue
                        val funnelSelectedShape = chartView.getShapeForObject(selectedEntry)
                        DashboardsFunnelTapHandler.customHighlight(funnelSelectedShape, chartView)
                    }
                    else if (key == ZChart.ChartType.BAR && plotObject is BarPlotObject) {
                        // Dataset selection: bars outside the dataset get the non-highlight color;
                        // bars inside keep their color and are fully opaque when no entries are
                        // selected or the bar's entry is among them, otherwise dimmed to alpha
                        // 123, about half of 255.
                        if (chartView.lastSelectedDataSet != null) {
                            val selectedDataSet = chartView.lastSelectedDataSet
                            for (shape in plotObject.barSeries.shapeList) {
                                val barShape = shape as? BarShape
                                // The cast yields null for a shape whose data is not an Entry, so
                                // such a shape counts as outside the dataset and is greyed.
                                if (!selectedDataSet.contains(barShape?.data as? Entry)) {
                                    barShape?.color = AppProperties.nonHighlightColor
                                } else {
                                    if (chartView.lastSelectedEntries == null || (chartView.lastSelectedEntries?.contains(barShape?.data as? Entry) == true)) {
                                        barShape?.alpha = 255
                                    } else {
                                        barShape?.alpha = 123
                                    }
                                }
                            }
                        }
                        else if (chartView.lastSelectedEntries != null) {
                            // Entry selection without a dataset: bars whose entry is not in
                            // selectedEntries are greyed at alpha 128, while selected bars are
                            // left untouched.
                            var selectedEntries: List<Entry> = chartView.lastSelectedEntries

                            // A single selected entry in a multi-dataset chart, or any segmented
                            // chart, widens the selection to every bar sharing that entry's x
                            // label. Example: selecting one bar at label Q1 in a chart with 3
                            // datasets keeps all 3 Q1 bars bright and greys the rest. If the
                            // helper returns null, the original entries are used.
                            if ((chartView.lastSelectedEntries.size == 1 && chartView.data.dataSetCount > 1) || chartView.getChartUserData()?.segmented == true) {
                                selectedEntries =
                                    DashboardInteractionHelper.getBarEntriesForXLabel(
                                        chartView,
                                        chartView.lastSelectedEntries.firstOrNull()?.getxString() ?: ""
                                    ) ?: chartView.lastSelectedEntries
                            }

                            for (shape in plotObject.barSeries.shapeList) {
                                val barShape = shape as? BarShape
                                if (selectedEntries.contains(barShape?.data as? Entry) == false) {
                                    barShape?.alpha = 128
                                    barShape?.color = AppProperties.nonHighlightColor
                                }
                            }
                        }
                    }
                    else if (key == ZChart.ChartType.LINE && plotObject is LinePlotObject) {
                        // Line plots: a selected dataset is magnified; otherwise a non-empty entry
                        // list is highlighted across datasets, passing isExpanded negated as the
                        // last flag.
                        if (chartView.lastSelectedDataSet != null) {
                            DashboardInteractionHelper.magnifyDataset(chartView, plotObject, chartView.lastSelectedDataSet)
                        } else if (chartView.lastSelectedEntries?.isNotEmpty() == true) {
                            DashboardInteractionHelper.highlightAllDataSetEntry(chartView, chartView.lastSelectedEntries, isExpanded.not())
                        }
                    }
                    else if (key == ZChart.ChartType.RADAR && plotObject is RadarPlotObject) {
                        // Same order as the line branch, but entry highlighting always passes
                        // false as the last flag, whatever the expansion state.
                        if (chartView.lastSelectedDataSet != null) {
                            DashboardInteractionHelper.magnifyWebChartDataSet(chartView, plotObject,  chartView.lastSelectedDataSet)
                        } else if (chartView.lastSelectedEntries?.isNotEmpty() == true) {
                            DashboardInteractionHelper.highlightAllDataSetEntry(chartView, chartView.lastSelectedEntries, false)
                        }
                    }
                    else if (key == ZChart.ChartType.BUBBLE && plotObject is BubblePlotObject) {
                        // Bubble entry highlighting receives isExpanded itself rather than its
                        // negation, and is not passed the entry list.
                        if (chartView.lastSelectedDataSet != null) {
                            DashboardInteractionHelper.bubbleHighlightDataSet(chartView, chartView.lastSelectedDataSet)
                        } else if (chartView.lastSelectedEntries != null) {
                            DashboardInteractionHelper.bubbleHighlightAllDataSetEntry(chartView, isExpanded)
                        }
                    }
                    else if (key == ZChart.ChartType.PACKED_BUBBLE && plotObject is PackedBubblePlotObject) {
                        if (chartView.lastSelectedDataSet != null) {
                            DashboardInteractionHelper.packedBubbleHighlightDataSet(chartView, chartView.lastSelectedDataSet)
                        } else if (chartView.lastSelectedEntries != null) {
                            // A packed bubble entry selection is promoted to its whole dataset:
                            // the dataset holding the first selected entry becomes
                            // lastSelectedDataSet and stays on the chart for later passes and for
                            // onPostDraw. With neither selection the packed bubble highlight is
                            // reset.
                            chartView.lastSelectedDataSet = chartView.data.getDataSetForEntry(chartView.lastSelectedEntries.firstOrNull())
                            DashboardInteractionHelper.packedBubbleHighlightDataSet(chartView, chartView.lastSelectedDataSet)
                        } else {
                            DashboardInteractionHelper.packedBubbleReset(chartView)
                        }
                    }
                    else if (key == ZChart.ChartType.SCATTER && plotObject is ScatterPlotObject) {
                        // Unlike the line branch, an empty but non-null entry list still reaches
                        // the entry highlighter here.
                        if (chartView.lastSelectedDataSet != null) {
                            DashboardInteractionHelper.magnifyScatterDataSet(chartView, plotObject, chartView.lastSelectedDataSet)
                        } else if (chartView.lastSelectedEntries != null) {
                            DashboardInteractionHelper.highlightAllDataSetEntry(chartView, chartView.lastSelectedEntries, isExpanded.not())
                        }
                    }
                    else if (key == ZChart.ChartType.HEAT_MAP) {
                        // Heat maps are re-highlighted on every pass with no entry argument; this
                        // is the only branch that passes the slider on.
                        DashboardInteractionHelper.highlightMapEntry(chartView, null, slider)
                    }
                }
            }

            // Tick label styling: in preview, a selected dataset with exactly one selected entry
            // validates the labels, while a dataset whose entry list is null, empty or longer than
            // one resets the x tick font. A preview with no selected dataset, and every
            // non-preview chart, validates the labels.
            if (isPreview) {
                if (chartView.lastSelectedDataSet != null) {
                    if (chartView.lastSelectedDataSet == null) {
                        DefaultXAxisEventHandler.resetXTickLabelFont(chartView)
                    }
                    else {
                        if (chartView.lastSelectedEntries?.let { selectedEnties -> selectedEnties.size == 1 } == true) {
                            DashboardInteractionHelper.validateTickLabels(chartView)

                        }
                        else {
                            DefaultXAxisEventHandler.resetXTickLabelFont(chartView)
                        }
                    }
                } else {
                    DashboardInteractionHelper.validateTickLabels(chartView)
                }

            } else {
                DashboardInteractionHelper.validateTickLabels(chartView)
            }
        }
    }
    /**
     * One copy for the whole process, so its state is shared by every chart that calls into it.
     */
    companion object {
        /**
         * Dashboard types currently shown in the combo chart. setEventListeners picks pan, pinch
         * and long-press handlers from it, isDataSetSelected uses it as its default filter, and
         * updatedComboChartTypes adds and removes types.
         */
        var comboChartSelectedCharts: ArrayList<DashboardsChartType> = arrayListOf()
        // Callback run once the scroll to the entry has finished
        var returnBlockHolder: () -> Unit = {}

        /**
         * Brings entry into view if needed, then calls returnBlock: at once when no scroll is
         * needed, or when the scroll animation ends or is cancelled. Bar entries count as visible
         * only if both edges, x plus and minus half the bar width, are in bounds; line, scatter
         * and bubble check one pixel from the entry's x; packed bubbles move only when scaleY is
         * not 1; funnel, pie and other types never scroll. A chart with no y axis runs the block
         * at once.
         */
        fun scrollToCenter(chartView: ZChart, entry: Entry, duration: Long, returnBlock: () -> Unit) {
            // Kept in the companion so the animation listener can call it later; a second call
            // before the first animation finishes replaces the stored block, and the earlier one
            // is dropped.
            returnBlockHolder = returnBlock

            // While a scroll runs, the chart's ChartUserData has animationInProgress set; data
            // whose userData is not ChartUserData skips the flag.
            val animationListener = object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator?) {
                    chartView.data.userData.let {
                        (it as? ChartUserData)?.animationInProgress = true
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    chartView.data.userData.let {
                        (it as? ChartUserData)?.animationInProgress = false
                    }

                    // Reset to a no-op after invoking, so a later end or cancel callback cannot
                    // run the same block twice.
                    returnBlockHolder.invoke()
                    returnBlockHolder = {}
                }

                // A cancelled scroll finishes the caller's flow the same way as a completed one:
                // the flag is cleared and the block runs.
                override fun onAnimationCancel(animation: Animator?) {
                    chartView.data.userData.let {
                        (it as? ChartUserData)?.animationInProgress = false
                    }

                    returnBlockHolder.invoke()
                    returnBlockHolder = {}
                }

                override fun onAnimationRepeat(animation: Animator?) {}
            }

            if (chartView.yAxisList.size > 0) {
                val dataSet = chartView.data.getDataSetForEntry(entry)
                if (dataSet != null) {
                    when (dataSet.chartType) {
                        ZChart.ChartType.BAR -> {
                            val barPlotDataOption: BarPlotOptions? = chartView.plotOptions[ZChart.ChartType.BAR] as? BarPlotOptions
                            // fBarWidth is treated as x-value units, since it is added to entry.x
                            // before conversion to pixels; half of it reaches each bar edge.
                            // Example: a bar at x = 4 with width 0.8 is checked at 3.6 and 4.4; a
                            // missing bar option collapses both checks to 4.
                            val barWidth: Float = (barPlotDataOption?.fBarWidth ?: 0f) / 2
                            val pixelForValue1 = chartView.commonTransformer.getPixelForValue(entry.x - barWidth, chartView.xTransformer)
                            val pixelForValue2 = chartView.commonTransformer.getPixelForValue(entry.x + barWidth, chartView.xTransformer)
                            val leftBound =  chartView.isInBound(pixelForValue1)
                            val rightBound = chartView.isInBound(pixelForValue2)
                            // Only a bar wholly inside the view skips the animation; a bar cut off
                            // on either side is centred.
                            if (leftBound && rightBound) {
                                returnBlockHolder.invoke()
                                returnBlockHolder = {}
                            }
                            else {
                                // The centring animation runs for duration and reports through
                                // animationListener, whose end or cancel callback runs the block.
                                CommonHelper.centerViewToAnimated(chartView, entry.x, entry.y, dataSet.axisIndex, animationListener, duration)
                            }
                        }
                        ZChart.ChartType.LINE,ZChart.ChartType.SCATTER,ZChart.ChartType.BUBBLE -> {
                            // Only the pixel for the entry's x is checked, so the entry's y value
                            // plays no part in deciding whether to scroll.
                            if (chartView.isInBound(chartView.commonTransformer.getPixelForValue(entry.x, chartView.xTransformer)).not()) {
                                CommonHelper.centerViewToAnimated(chartView, entry.x, entry.y, dataSet.axisIndex, animationListener, duration)
                            }
                            else {
                                returnBlockHolder.invoke()
                                returnBlockHolder = {}
                            }
                        }
                        ZChart.ChartType.FUNNEL -> {
                            returnBlockHolder.invoke()
                            returnBlockHolder = {}
                        }
                        ZChart.ChartType.PIE -> {
                            returnBlockHolder.invoke()
                            returnBlockHolder = {}
                        }
                        ZChart.ChartType.PACKED_BUBBLE -> {
                            // A scaleY of exactly 1 runs the block at once; any other scale moves
                            // the viewport to the entry through the packed bubble helper.
                            if (chartView.viewPortHandler.scaleY == 1f) {
                                returnBlockHolder.invoke()
                                returnBlockHolder = {}
                            }
                            else {
                                PackedBubbleHelper.moveToEntry(chartView, entry, animationListener, duration)
                            }
                        }
                        else -> {
                            returnBlockHolder.invoke()
                            returnBlockHolder = {}
                        }
                    }
                }
            }
            else {
                returnBlockHolder.invoke()
                returnBlockHolder = {}
            }
        }

        /**
         * Configures the chart's color axis and the optional range slider from the report's color
         * axis definition. Colors come from the datasets in order; the slider gets the same
         * colors, a config with a selection listener and label formatter, and, by heat map type,
         * numeric stops or dataset labels as its values. Nothing happens if the chart, its color
         * axis or the report's color axis is null.
         */
        fun updateHeatMapColorAxis(chartView: ZChart?, reportData: ReportDataModal, data: ChartData, heatMapSlider: RangeSlider? = null) {
            if (chartView != null) {
                chartView.colorAxis?.let { colorAxis ->
                    reportData.chartData.colorAxis?.let {
                        // One color per dataset, in dataset order, so the legend, slider and
                        // discrete labels below share the same indices. Example: three datasets
                        // give a three-color array.
                        data.dataSets.map { it.color }.toIntArray().let {
                            colorAxis.setColors(it)
                            heatMapSlider?.colors = it
                            if (heatMapSlider != null) {
                                // With a slider, the tap handler is replaced by one bound to it;
                                // setEventListeners installs the heat map tap handler without a
                                // slider.
                                chartView.tapEventListener?.handler = CommonTapHandler(CustomHeatMapTapHandler(heatMapSlider), false)
                            }
                        }

                        val colorFormatter = reportData.chartData.colorValueFormatter
                        val config = RangeSliderConfig()
                        config.rangeSliderActionListener = object :
                            RangeSlider.RangeSliderActionListener {
                            // Slider selections go to rangeSliderSelected; the unchecked cast
                            // treats the list as holding non-null elements without checking them.
                            override fun rangeSelected(values: List<Any?>) {
                                @Suppress("UNCHECKED_CAST") rangeSliderSelected(chartView, values as List<Any>)
                            }
                        }

                        config.rangeSliderLabelFormatter = object :
                            RangeSlider.RangeSliderLabelFormatter {
                            // Labels fall back to "Unknown" when no formatter is set, the value is
                            // null, or the formatter yields null.
                            override fun format(value: Any?, valuePosition: Int, rangeSlider: RangeSlider): String {
                                if (colorFormatter != null && value != null) {
                                    return colorFormatter?.axisFormat?.getNumberFormattedString(value) ?: "Unknown"
                                }
                                return "Unknown"
                            }
                        }

                        // Read before the type switch below updates isLinear, so it reflects the
                        // mode the slider had before this call.
                        config.isShowMinMaxLabels = heatMapSlider?.isLinear ?: false
                        config.labelColor = AppProperties.textColor
                        // 152 of 255 is roughly 60 percent opacity for the filter color.
                        config.filterAlpha = 152
                        config.filterColor = AppProperties.invertedTextColor
                        config.trackerHeightDP = 20f
                        heatMapSlider?.rangeSliderConfig = config

                        // Continuous maps with stops get a linear legend whose stops also become
                        // the slider values; continuous maps without stops fall back to the
                        // discrete legend and leave the slider values as they were. Discrete maps
                        // use dataset labels, in dataset order, as legend categories and slider
                        // values, matching the colors above.
                        when (it.type) {
                            HeatMapType.Continuous -> {
                                it.stops?.let {
                                    colorAxis.legendType = ColorAxis.Type.LINEAR
                                    colorAxis.setStops(it.toDoubleArray())
                                    heatMapSlider?.values = it.toMutableList()
                                    heatMapSlider?.isLinear = true
                                    // Keeps the linear legend even when there is no slider
                                    Unit
                                }?:kotlin.run {
                                    colorAxis.legendType = ColorAxis.Type.DISCRETE_CONTINUES
                                }
                            }
                            HeatMapType.Discrete -> {
                                colorAxis.legendType = ColorAxis.Type.DISCRETE_CONTINUES
                                val labels = data.dataSets.map { dataset -> dataset.label }
                                colorAxis.setCategories(labels.toTypedArray())
                                heatMapSlider?.isLinear = false
                                heatMapSlider?.values = labels.toMutableList()
                            }
                            else -> {}
                        }

                    }
                }
            }
        }

        /**
         * Moves the heat map from entry or dataset selection to a value-range selection: dataset
         * and entry selection are cleared first so only the range drives highlighting, then values
         * is stored on the chart and passed to the map highlighter.
         */
        fun rangeSliderSelected(chartView: ZChart, values: List<Any>) {
            chartView.lastSelectedDataSet = null
            chartView.selectEntry(null)
            chartView.selectedColorObject = values
            DashboardInteractionHelper.highlightMapEntry(chartView, null, null, values)
        }

        /**
         * Installs gesture handlers on chartView for chartType, each wrapped in a Common handler
         * adapter. A branch that does not set a listener's handler leaves the existing one in
         * place. In preview the flag is passed to each tap handler, most axis-chart pans scroll
         * the hosting RecyclerView, and long press is removed at the end. Types without a branch
         * get every gesture disabled. X-axis taps are handled for all but heat maps, and outside
         * preview all y axes of axis charts share one tap handler.
         */
        fun setEventListeners(chartView: ZChart, chartType: DashboardsChartType,
                              chartInterActionDelegate: ChartInterActionDelegate?, isPreview: Boolean = false,
                              axisDelegate: DashboardAxisDelegate? = null, dashboardRecyclerView: RecyclerView? = null) {
            when (chartType) {
                DashboardsChartType.Pie, DashboardsChartType.HalfDonut, DashboardsChartType.Donut -> {
                    // Pie-like previews get no pan handler at all, unlike bar and line previews,
                    // which scroll the recycler view; double tap is disabled for them.
                    chartView.scrollEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPanHandler(DashboardPiePanEventHandler(chartInterActionDelegate))
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(DashboardsPieTapHandler(), isPreview)
                    chartView.doubleTapEventListener.setEnable(false)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(DashboardPieLongPressHandler())
                }
                DashboardsChartType.Funnel -> {
                    chartView.scrollEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPanHandler(DashboardsFunnelPanHandler())
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(DashboardsFunnelTapHandler(), isPreview)
                    chartView.doubleTapEventListener.setEnable(false)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(DashboardsFunnelLongPressHandler())
                }
                DashboardsChartType.Bar, DashboardsChartType.HBar -> {
                    // Bars flagged segmented in ChartUserData use the stacked handlers; null data
                    // or other userData counts as not segmented.
                    if ((chartView.data?.userData as? ChartUserData)?.segmented == true) {
                        chartView.tapEventListener.handler = CommonTapHandler(MultiStackTapHandler(), isPreview)
                        chartView.longPressEventListener.handler = CommonLongPressHandler(StackedBarLongPressListener())
                        chartView.scrollEventListener.handler = when {
                            isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                            else -> CommonPanHandler(StackPanHandler(chartInterActionDelegate))
                        }
                    } else {
                        chartView.scrollEventListener.handler = when {
                            isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                            else -> CommonPanHandler(BarPanHandler(chartInterActionDelegate, false))
                        }
                        chartView.tapEventListener.handler = CommonTapHandler(BarTapHandler(), isPreview)
                        // The boolean given to BarPanHandler and BarLongPressHandler is false for
                        // plain bars and true in the grouped branch below.
                        chartView.longPressEventListener.handler = CommonLongPressHandler(BarLongPressHandler(false))
                    }
                }
                DashboardsChartType.Grouped, DashboardsChartType.HGrouped -> {
                    chartView.scrollEventListener.handler = when {
                        isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                        else -> CommonPanHandler(BarPanHandler(chartInterActionDelegate, true))
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(MultiStackTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(BarLongPressHandler(true))
                }
                DashboardsChartType.Stacked, DashboardsChartType.HStacked -> {
                    chartView.tapEventListener.handler = CommonTapHandler(MultiStackTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(StackedBarLongPressListener())
                    chartView.scrollEventListener.handler = when {
                        isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                        else -> CommonPanHandler(StackPanHandler(chartInterActionDelegate))
                    }
                }
                DashboardsChartType.Line, DashboardsChartType.SmoothLine,
                DashboardsChartType.Area, DashboardsChartType.SmoothArea -> {
                    // Line and area charts get pinch zoom only outside preview.
                    chartView.pinchEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPinchHandler(PinchZoomHandler())
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(LineAreaTapHandler(), isPreview)
                    chartView.scrollEventListener.handler = when {
                        isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                        else -> CommonPanHandler(LineDrillPanHandler(chartInterActionDelegate))
                    }
                    chartView.longPressEventListener.handler = CommonLongPressHandler(LineAreaLongPressHandler())
                }
                // Web charts set no pan or pinch handler here, so whatever those listeners already
                // held is kept.
                DashboardsChartType.Web, DashboardsChartType.WebFill -> {
                    chartView.tapEventListener.handler = CommonTapHandler(WebChartTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(WebChartLongPressHandler())
                }
                DashboardsChartType.Scatter -> {
                    chartView.pinchEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPinchHandler(DashboardsBubbleScatterZoomPinchHandler())
                    }
                    chartView.scrollEventListener.handler = when {
                        isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                        else -> CommonPanHandler(DashboardsScatterPanHandler(chartInterActionDelegate))
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(DashboardsScatterTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(DashboardsScatterLongPressHandler())
                }
                DashboardsChartType.Bubble -> {
                    chartView.pinchEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPinchHandler(DashboardsBubbleScatterZoomPinchHandler())
                    }
                    chartView.scrollEventListener.handler = when {
                        isPreview -> CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                        else -> CommonPanHandler(DashboardsBubblePanHandler(chartInterActionDelegate))
                    }
                    chartView.tapEventListener.handler = CommonTapHandler(DashboardsBubbleTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(DashboardsBubbleLongPressHandler())
                }
                DashboardsChartType.PackedBubble -> {
                    chartView.pinchEventListener.handler = when {
                        isPreview -> null
                        else -> CommonPinchHandler(PackedBubbleZoomPinchHandler(chartInterActionDelegate))
                    }
                    // Packed bubbles keep their own pan handler even in preview, unlike scatter
                    // and bubble charts, whose previews scroll the recycler view.
                    chartView.scrollEventListener.handler = CommonPanHandler(PackedBubblePanHandler(chartInterActionDelegate))
                    chartView.tapEventListener.handler = CommonTapHandler(PackedBubbleTapHandler(), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(PackedBubbleLongPressHandler())
                }
                DashboardsChartType.Combo -> {
                    chartView.tapEventListener.handler = CommonTapHandler(CombinationTapHandler(isPreview), isPreview)
                    chartView.longPressEventListener.handler = CommonLongPressHandler(CombinationLongPressHandler())
                    // Combo starts with a recycler-view scroll handler; outside preview the
                    // single-type cases below may replace it.
                    chartView.scrollEventListener.handler = CommonPanHandler(CommonScrollHandler(dashboardRecyclerView))
                    if (isPreview) {
                        chartView.pinchEventListener.handler = null
                    } else {
                        // Pinch zoom is offered only when none of Bar, Stacked or Grouped is among
                        // the shown combo types.
                        if (!comboChartSelectedCharts.contains(DashboardsChartType.Bar) && !comboChartSelectedCharts.contains(DashboardsChartType.Stacked)
                            && !comboChartSelectedCharts.contains(DashboardsChartType.Grouped)) {
                            chartView.pinchEventListener.handler = CommonPinchHandler(PinchZoomHandler())
                        }
                        else {
                            chartView.pinchEventListener.handler = null
                        }

                        // With exactly one type shown, the combo takes that chart's pan and
                        // long-press handlers, with extra true flags where those handlers accept
                        // them; a single type without a case loses both. With zero or several
                        // types the recycler scroll stays and the combination long press is set
                        // again.
                        if (comboChartSelectedCharts.size == 1) {
                            when (comboChartSelectedCharts.first()) {
                                DashboardsChartType.Bar, DashboardsChartType.Grouped -> {
                                    chartView.scrollEventListener.handler = CommonPanHandler(BarPanHandler(chartInterActionDelegate, true, true))
                                    chartView.longPressEventListener.handler = CommonLongPressHandler(BarLongPressHandler(true, true))
                                }
                                DashboardsChartType.Stacked -> {
                                    chartView.scrollEventListener.handler = CommonPanHandler(StackPanHandler(chartInterActionDelegate, true))
                                    chartView.longPressEventListener.handler = CommonLongPressHandler(StackedBarLongPressListener(true))
                                }
                                DashboardsChartType.Line, DashboardsChartType.Area -> {
                                    chartView.scrollEventListener.handler = CommonPanHandler(LineDrillPanHandler(chartInterActionDelegate, true))
                                    chartView.longPressEventListener.handler = CommonLongPressHandler(LineAreaLongPressHandler(true))
                                }
                                DashboardsChartType.Scatter -> {
                                    chartView.scrollEventListener.handler = CommonPanHandler (DashboardsScatterPanHandler(chartInterActionDelegate))
                                    chartView.longPressEventListener.handler = CommonLongPressHandler(DashboardsScatterLongPressHandler( true))
                                }
                                DashboardsChartType.Bubble -> {
                                    chartView.scrollEventListener.handler = CommonPanHandler (DashboardsBubblePanHandler(chartInterActionDelegate))
                                    chartView.longPressEventListener.handler = CommonLongPressHandler (DashboardsBubbleLongPressHandler( true))
                                }
                                else -> {
                                    chartView.scrollEventListener.handler = null
                                    chartView.longPressEventListener.handler = null
                                }
                            }
                        } else {
                            chartView.longPressEventListener.handler = CommonLongPressHandler(CombinationLongPressHandler())
                        }
                    }
                }
                DashboardsChartType.HeatMap -> {
                    // Taps start without a slider; updateHeatMapColorAxis swaps in a handler bound
                    // to the slider when there is one. The pinch handler is assigned directly,
                    // without a Common adapter.
                    chartView.tapEventListener?.handler = CommonTapHandler(CustomHeatMapTapHandler(null), isPreview)
                    chartView.pinchEventListener?.handler = when (isPreview) {
                        true -> null
                        else -> HeatMapPinchEventHandler()
                    }
                    // The heat map pan handler gets no recycler view, even when one was passed in.
                    chartView.scrollEventListener.handler = CommonPanHandler(CommonScrollHandler(null))
                }
                else -> {
                    // Types with no branch are made inert: every listener is disabled and its
                    // handler removed.
                    chartView.setTouchEnabled(false)
                    chartView.scrollEventListener.setEnable(false)
                    chartView.pinchEventListener.setEnable(false)
                    chartView.tapEventListener.setEnable(false)
                    chartView.longPressEventListener.setEnable(false)
                    chartView.scrollEventListener.handler = null
                    chartView.pinchEventListener.handler = null
                    chartView.tapEventListener.handler = null
                    chartView.longPressEventListener.handler = null
                }
            }
            // Set for every type except heat maps, including non-axis types such as pie.
            if (chartType != DashboardsChartType.HeatMap) {
                chartView.xAxis.tapEventListener.handler = XAxisEventHandler()
            }
            if (isPreview.not()) {
                if (chartType.isNonAxisChart().not() && chartType != DashboardsChartType.HeatMap){
                    // One instance serves every y axis of the chart.
                    val yAxisEventHandler = YAxisEventHandler(chartView, axisDelegate)
                    for (axis in chartView.yAxisList) {
                        axis.tapEventListener.handler = yAxisEventHandler
                    }
                }
            }
            // Runs last so it overrides any long-press handler set above; previews never respond
            // to long press.
            if (isPreview) {
                chartView.longPressEventListener.setEnable(false)
                chartView.longPressEventListener.handler = null
            }
        }

        /**
         * For combo charts only, fixes the draw order as line, bar, bubble, scatter, keeping just
         * the types present in plotObjects; other chart types are left unchanged.
         */
        fun setupDrawOrder(chartView: ZChart, chartType: DashboardsChartType) {
            when (chartType) {
                DashboardsChartType.Combo -> {
                    val drawOrder = arrayListOf<ZChart.ChartType>()

                    if (chartView.plotObjects.keys.contains(ZChart.ChartType.LINE))
                        drawOrder.add(ZChart.ChartType.LINE)
                    if (chartView.plotObjects.keys.contains(ZChart.ChartType.BAR))
                        drawOrder.add(ZChart.ChartType.BAR)
                    if (chartView.plotObjects.keys.contains(ZChart.ChartType.BUBBLE))
                        drawOrder.add(ZChart.ChartType.BUBBLE)
                    if (chartView.plotObjects.keys.contains(ZChart.ChartType.SCATTER))
                        drawOrder.add(ZChart.ChartType.SCATTER)

                    chartView.setDrawOrder(drawOrder)
                }
                else -> {}
            }
        }

        /**
         * Shows or hides combo datasets to match comboChartSelectedCharts, passing 300 to both the
         * add and the remove helper. A dataset whose plot type maps from any of prevTypes is never
         * re-shown here. When comboTypes and the selection have the same size, every other hidden
         * dataset is shown and none is hidden; otherwise selected hidden datasets are shown and
         * unselected visible ones hidden.
         */
        fun filterAndEnableTypes(chartView: ZChart, comboTypes: ArrayList<DashboardsChartType>, prevTypes: ArrayList<DashboardsChartType>) {
            val dataSetsToRemove = arrayListOf<DataSet>()
            val dataSetsToAdd = arrayListOf<DataSet>()

            val chartesToRemove = prepareChartTypeArray(prevTypes)

            // Equal sizes are taken to mean every combo type is selected, so only a show pass is
            // needed. Example: comboTypes of Bar and Line with both selected shows all hidden bar
            // and line datasets.
            if (comboTypes.size == comboChartSelectedCharts.size) {
                //Add all the hidden data sets
                chartView.data?.dataSets?.forEach {
                    if (it.isVisible.not() && !chartesToRemove.contains(it.chartType)) {
                        dataSetsToAdd.add(it)
                    }
                }
            }
            else {
                //Remove/Add dataSets respectively
                chartView.data?.dataSets?.forEach {
                    if (isDataSetSelected(it)) {
                        if (it.isVisible.not() && !chartesToRemove.contains(it.chartType))  {
                            dataSetsToAdd.add(it)

                        }
                    } else {
                        if (it.isVisible) {
                            dataSetsToRemove.add(it)
                        }
                    }
                }
            }

            // Additions run before removals, each only when its list is non-empty.
            if (dataSetsToAdd.isNotEmpty()) {
                CommonHelper.addDataSets(chartView, dataSetsToAdd, 300)
            }

            if (dataSetsToRemove.isNotEmpty()) {
                CommonHelper.removeDataSets(chartView, dataSetsToRemove, 300)
            }
        }

        /**
         * Decides whether a dataset's plot type is among the given dashboard types, defaulting to
         * the shared combo selection. LINE datasets are split by their fill flag: a filled set
         * matches a type whose isArea() is true, an unfilled one a type whose isLine() is true, so
         * line and area can be toggled apart. Other plot types match through getNChartType.
         * Example: a filled LINE set with [Area] returns true.
         */
        private fun isDataSetSelected(set: DataSet, chartType: ArrayList<DashboardsChartType> = comboChartSelectedCharts): Boolean {
            return when (set.chartType) {
                ZChart.ChartType.LINE -> {
                    val isFilled = (set.dataSetOption as? LineRadarDataSetOption)?.drawFilled ?: false
                    val list = chartType.filter {
                        (it.isArea() && isFilled) || (it.isLine() && isFilled.not())
                    }
                    list.isNotEmpty()
                }
                else -> {
                    val list = chartType.filter {
                        getNChartType(it) == set.chartType
                    }
                    list.isNotEmpty()
                }
            }
        }

        /**
         * Maps each dashboard type through ReportHelperFunctions, keeping order and duplicates;
         * selection checks in this class use the private getNChartType instead.
         */
        fun prepareChartTypeArray(dashboardChartTypes: ArrayList<DashboardsChartType>): ArrayList<ZChart.ChartType> {
            val charts: ArrayList<ZChart.ChartType> = arrayListOf()
            dashboardChartTypes.forEach {
                charts.add(ReportHelperFunctions.getNChartType(it))
            }
            return charts
        }

        /**
         * Collapses dashboard types to plot types; any type not listed, such as PackedBubble, Web
         * or Combo, becomes LINE.
         */
        private fun getNChartType(chartType: DashboardsChartType) = when (chartType) {
            DashboardsChartType.Pie, DashboardsChartType.HalfDonut, DashboardsChartType.Donut -> ZChart.ChartType.PIE
            DashboardsChartType.Funnel ->  ZChart.ChartType.FUNNEL
            DashboardsChartType.Bar, DashboardsChartType.HBar, DashboardsChartType.Grouped, DashboardsChartType.HGrouped,
            DashboardsChartType.Stacked, DashboardsChartType.HStacked, DashboardsChartType.Bullet -> ZChart.ChartType.BAR
            DashboardsChartType.Line, DashboardsChartType.SmoothLine, DashboardsChartType.Area, DashboardsChartType.SmoothArea -> ZChart.ChartType.LINE
            DashboardsChartType.Scatter -> ZChart.ChartType.SCATTER
            DashboardsChartType.Bubble -> ZChart.ChartType.BUBBLE
            DashboardsChartType.HeatMap -> ZChart.ChartType.HEAT_MAP
            DashboardsChartType.Dial, DashboardsChartType.FullDial ->  ZChart.ChartType.DIAL
            else -> ZChart.ChartType.LINE
        }

        /**
         * Returns the first type in chartType that isDataSetSelected matches for the set alone, or
         * null when none matches; when several match, the earliest in the list wins.
         */
        private fun getChartType(set: DataSet, chartType: ArrayList<DashboardsChartType>): DashboardsChartType? {
            for (type in chartType) {
                if (isDataSetSelected(set, arrayListOf(type))) {
                    return type
                }
            }

            return null
        }

        /**
         * Brings comboChartSelectedCharts in line with current dataset visibility. A visible set
         * whose type is not selected adds its matching type from types. A hidden set whose type is
         * still selected removes that type, unless another visible set of the same plot type has
         * the same fill flag. Sets with no matching entry in types are skipped.
         */
        fun updatedComboChartTypes(chart: ZChart?, types: ArrayList<DashboardsChartType>) {
            chart?.let { chartView ->
                chartView.data?.dataSets?.let { dataSets ->
                    for (set in dataSets) {
                        if (set.isVisible) {
                            if (isDataSetSelected(set).not()) {
                                val currentChartType = getChartType(set, types) ?: continue
                               if (comboChartSelectedCharts.contains(currentChartType).not()) {
                                   comboChartSelectedCharts.add(currentChartType)
                               }
                            }
                        } else {
                            if (isDataSetSelected(set)) {
                                // Covers every visible set of the same plot type; the hidden set
                                // itself is not included because it is not visible.
                                val similarDataSets = chartView.data?.dataSets?.filter { set2: DataSet -> set2.isVisible && set2.chartType == set.chartType }

                                if (similarDataSets != null && similarDataSets.isNotEmpty()) {
                                    // Holds whether the hidden set is filled; each visible similar
                                    // set is compared with it.
                                    val isAllLineChart: Boolean = (set.dataSetOption as? LineRadarDataSetOption)?.drawFilled ?: false

                                    var isLineChart = true
                                    similarDataSets.forEach {
                                        // Each similar set is tested; any visible set with the
                                        // same fill setting keeps the type selected.
                                        if ((it.dataSetOption as? LineRadarDataSetOption)?.drawFilled ?: false == isAllLineChart) {
                                            isLineChart = false
                                            return@forEach
                                        }
                                    }

                                    // Example: hiding the only filled LINE set while an unfilled
                                    // one stays visible finds no set with the same fill flag, so
                                    // the area type is removed while the line type remains.
                                    if (isLineChart) {
                                        val currentChartType = getChartType(set, types) ?: continue
                                        comboChartSelectedCharts.remove(currentChartType)
                                    }
                                } else {
                                    // No visible set of that plot type remains, so its type is
                                    // removed outright.
                                    val currentChartType = getChartType(set, types) ?: continue
                                    comboChartSelectedCharts.remove(currentChartType)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Redraws selected shapes after the normal draw pass so they end up on top. A selected
         * dataset takes priority; otherwise selected entries are redrawn only when the chart has a
         * single plot type and it is BUBBLE or PACKED_BUBBLE. Without both a canvas and a paint
         * nothing is drawn.
         */
        fun onPostDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
            if (canvas != null && paint != null) {
                chart?.lastSelectedDataSet?.let {
                    val allShapes = getShapesForDataSet(chart, it)
                    allShapes.forEach {
                        it?.draw(canvas, paint)
                    }

                }?:run {
                    chart?.lastSelectedEntries?.let { entries ->
                        if (chart.plotObjects.size == 1 && (chart.plotObjects.keys.first() == ZChart.ChartType.BUBBLE || chart.plotObjects.keys.first() == ZChart.ChartType.PACKED_BUBBLE)) {
                            val allShapes = getShapesForEntries(chart, ArrayList(entries))
                            allShapes.forEach {
                                it?.draw(canvas, paint)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Collects the shapes to redraw for a dataset. Line and radar datasets give their own
         * single shape, and only when the chart has more than one dataset; scatter, bubble and
         * packed bubble datasets give every entry's shape, then the first selected entry's shape
         * again so it is drawn last. Other plot types give an empty list, and an entry without a
         * shape adds null, which onPostDraw skips.
         */
        private fun getShapesForDataSet(chartView: ZChart, dataSet:DataSet) : ArrayList<IShape?> {
            val allShapes = ArrayList<IShape?>()
            when(dataSet.chartType) {
                ZChart.ChartType.LINE, ZChart.ChartType.RADAR -> {
                    if (chartView.data.dataSetCount > 1) {
                        val selectedObject = dataSet
                        allShapes.add(chartView.getShapeForObject(selectedObject))
                    }
                }
                ZChart.ChartType.SCATTER, ZChart.ChartType.BUBBLE, ZChart.ChartType.PACKED_BUBBLE -> {

                    dataSet.values.forEach { entry ->
                        allShapes.add(chartView.getShapeForObject(entry))
                    }

                    val selectedEntry = chartView.lastSelectedEntries?.firstOrNull() ?: return allShapes
                    allShapes.add(chartView.getShapeForObject(selectedEntry))
                }
                else -> {
                    // Nothing to do
                }
            }

            return allShapes
        }

        /**
         * One slot per entry, in input order, with null wherever the chart has no shape for the
         * entry.
         */
        private fun getShapesForEntries(chartView: ZChart, entries:ArrayList<Entry>) : ArrayList<IShape?> {
            val allShapes = ArrayList<IShape?>()
            entries.forEach { entry ->
                allShapes.add(chartView.getShapeForObject(entry))
            }

            return allShapes
        }
    }
}
