/*
 * Handles taps on a combination chart, choosing between a preview path and a report view path on
 * every tap from isPreview. The preview path queries several CombinationChartHelper lookups at the
 * tap point in a fixed priority and toggles single-entry selection, falling back to the report
 * view path when nothing is hit. The report view path resolves an entry from the tapped shape,
 * from pixel-to-value conversion, or from the closest entry. It then selects one entry or every
 * entry at that x, depending on how many chart types ChartUtils.comboChartSelectedCharts holds.
 * Both paths share selection state through chart.lastSelectedDataSet and chart.lastSelectedEntries
 * and finish by calling plotAffected and invalidate.
 */
package com.zoho.dashboards.Handlers.combinationChart

import android.graphics.Point
import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dataModals.DashboardsChartType

/**
 * isPreview is mutable and is read on each tap, so switching it changes the path of the next tap.
 */
class CombinationTapHandler(var isPreview: Boolean) : ChartEventHandler {
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (isPreview) {
            selectForPreview(me, shape, chart, recognizer)
        } else {
            selectForReportView(me, shape, chart, recognizer)
        }
    }

    private fun selectForPreview(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // A tap outside the viewport bounds deselects the whole chart through
        // DashboardInteractionHelper.
        if (chart.viewPortHandler.isInBounds(me.x,me.y)) {
            val point=Point(me.x.toInt(),me.y.toInt())
            // Judging by how selectForReportView passes the flag, false asks for scatter and true
            // for bubble; likewise getLineAreaEntry's true asks for line and false for area.
            val scatterBubbleEntryDetails=CombinationChartHelper.getBubbleScatterEntry(point,chart,false)
            val lineAreaEntryDetails=CombinationChartHelper.getLineAreaEntry(point,chart,true)
            val areaEntry=CombinationChartHelper.getLineAreaEntry(point,chart,false)
            val bubbleEntry=CombinationChartHelper.getBubbleScatterEntry(point,chart,true)
            val barEntryDetails=CombinationChartHelper.getBarEntry(point,chart)
            // First hit wins in the order scatter, line, area, bubble, bar, and only lookups that
            // report tapOnEntry count.
            val entry=when {
                scatterBubbleEntryDetails.entry!=null&&scatterBubbleEntryDetails.tapOnEntry->{
                    scatterBubbleEntryDetails.entry
                }
                lineAreaEntryDetails.entry!=null&&lineAreaEntryDetails.tapOnEntry->{
                    lineAreaEntryDetails.entry
                }
                areaEntry.entry!=null&&areaEntry.tapOnEntry->{
                    areaEntry.entry
                }
                bubbleEntry.entry!=null&&bubbleEntry.tapOnEntry->{
                    bubbleEntry.entry
                }
                barEntryDetails.entry!=null&&barEntryDetails.tapOnEntry->{
                    barEntryDetails.entry
                }
                else->null
            }
            if (entry!=null) {
                val entryDataSet = chart.data.getDataSetForEntry(entry)
                 // With no locked data set, the tapped entry is selected and its data set locked.
                 if (chart.lastSelectedDataSet == null) {
                    chart.lastSelectedDataSet = entryDataSet
                     chart.selectEntry(mutableListOf(entry))
                } else {
                    // Tapping the first selected entry again clears the selection; any other entry
                    // replaces it.
                    if (chart.lastSelectedEntries?.firstOrNull() == entry) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                    } else {
                        chart.lastSelectedDataSet = entryDataSet
                        chart.selectEntry(mutableListOf(entry))
                    }
                }
                chart.plotAffected()
                chart.invalidate()
            } else {
                // No direct hit falls back to the report view logic.
                selectForReportView(me, shape, chart, recognizer)
            }
        }else {
            DashboardInteractionHelper.deSelectChart(chart)
        }
    }

    private fun selectForReportView(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        val abstractShape = shape as? AbstractShape
        var entry: Entry? = abstractShape?.data as? Entry
        // A shape carrying a DataSet has no entry of its own, so the tap pixel is converted to x
        // and y values and looked up in that set; any other data returns without a redraw.
        if (entry == null && abstractShape != null) {
            val dataSet = abstractShape.data as? DataSet ?: return
            val axisIndex: Int = dataSet.axisIndex
            val value = DoubleArray(2)
            // On a rotated chart the x value comes from the vertical pixel and the y value from
            // the horizontal one, using the data set's own y axis transformer.
            if (chart.isRotated) {
                value[0] = chart.commonTransformer.getValueForPixel(me.y, chart.xTransformer)
                value[1] = chart.commonTransformer.getValueForPixel(me.x, chart.getYTransformer(axisIndex))
            } else {
                value[0] = chart.commonTransformer.getValueForPixel(me.x, chart.xTransformer)
                value[1] = chart.commonTransformer.getValueForPixel(me.y, chart.getYTransformer(axisIndex))
            }
            entry = dataSet.getEntryForXValue(value[0], value[1])
        } else if (ChartUtils.comboChartSelectedCharts.size > 1 && abstractShape == null) {
            entry=CombinationChartHelper.getClosestEntry(chart,me)
        }
        // Passing needs a resolved entry or exactly one selected chart type; otherwise the
        // selection is cleared below.
        if (entry != null || ChartUtils.comboChartSelectedCharts.size == 1) {
            if (ChartUtils.comboChartSelectedCharts.size == 1) {
                // With a single chart type, the entry resolved above is ignored and a
                // type-specific lookup at the tap point is used instead.
                var entryDetails: EntryDetails? = null

                when (ChartUtils.comboChartSelectedCharts.first()) {
                    DashboardsChartType.Bubble, DashboardsChartType.Scatter -> {
                        entryDetails=CombinationChartHelper.getBubbleScatterEntry(Point(me.x.toInt(),me.y.toInt()),chart,ChartUtils.comboChartSelectedCharts.first() == DashboardsChartType.Bubble)
                        chart.highlightShapes.clear()
                    }
                    DashboardsChartType.Line, DashboardsChartType.Area -> {
                        entryDetails=CombinationChartHelper.getLineAreaEntry(Point(me.x.toInt(),me.y.toInt()),chart,ChartUtils.comboChartSelectedCharts.first() == DashboardsChartType.Line)
                        chart.highlightShapes.clear()
                    }
                    DashboardsChartType.Grouped, DashboardsChartType.Stacked, DashboardsChartType.Bar -> {
                        // Bar types keep highlightShapes, unlike the other lookups; unlisted types
                        // leave entryDetails null, so only the redraw runs.
                        entryDetails=CombinationChartHelper.getBarEntry(Point(me.x.toInt(),me.y.toInt()),chart)
                    }
                    else -> {}
                }
                val tappedEntry = entryDetails?.entry
                if (entryDetails != null && tappedEntry != null) {
                    // Entries lying on the visible axis bounds are ignored
                    if (tappedEntry.x <= chart.xAxis.currentAxisMin || tappedEntry.x >= chart.xAxis.currentAxisMax) {
                        // Returning here also skips plotAffected and invalidate, so the chart is
                        // not redrawn.
                        return
                    }
                    if (entryDetails.tapOnEntry) {
                        val dataSet=chart.data.getDataSetForEntry(tappedEntry)
                        // Clearing needs both the same first entry and the same locked data set;
                        // otherwise this entry becomes the sole selection.
                        if (chart.lastSelectedEntries?.firstOrNull() == tappedEntry &&
                            chart.lastSelectedDataSet ==dataSet) {
                            chart.lastSelectedDataSet = null
                            chart.selectEntry(null)
                        } else {
                            chart.lastSelectedDataSet = dataSet
                            chart.selectEntry(arrayListOf(tappedEntry));
                        }
                    } else {
                        // A hit near but not on an entry toggles a selection of all entries at
                        // that x, clearing it if the tapped entry is already part of the
                        // selection.
                        if (chart.lastSelectedEntries?.contains(tappedEntry) == true) {
                            chart.lastSelectedDataSet = null
                            chart.selectEntry(null)
                        } else {
                            chart.lastSelectedDataSet = null
                            chart.selectEntry( CombinationChartHelper.getXSelectionEntries(chart,tappedEntry));
                        }
                    }
                }
            } else {
                // Here the selected chart type count is not one, so the check above guarantees
                // entry is non-null and the !! cannot throw.
                if (entry?.x!! <= chart.xAxis.currentAxisMin || entry.x >= chart.xAxis.currentAxisMax) {
                    return
                }
                chart.lastSelectedDataSet = null
                // A repeat tap, matching either the first selected entry or the same x selection,
                // clears the selection; otherwise every entry at this x is selected.
                if (chart.lastSelectedEntries?.firstOrNull() == entry) {
                    chart.selectEntry(null)
                } else if (CombinationChartHelper.getXSelectionEntries(chart, entry) == chart.lastSelectedEntries) {
                    chart.selectEntry(null)
                } else chart.selectEntry(CombinationChartHelper.getXSelectionEntries(chart, entry))
            }
        } else {
            // No entry and more than one or zero selected chart types clears any selection.
            chart.lastSelectedDataSet = null
            chart.selectEntry(null)
        }
        chart.plotAffected()
        chart.invalidate()
    }
}
