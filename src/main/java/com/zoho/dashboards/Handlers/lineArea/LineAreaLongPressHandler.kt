/*
 * Drives long-press selection on line and area charts. Each call finds the data path shape under
 * the finger, falling back on combination charts to the nearest line or area path. It maps the
 * touch to the nearest entry of that data set and updates the chart selection according to the
 * recognizer's gesture state. BEGIN resets the mode flags and selects either entries from the
 * already selected data set or every entry at the touched x. UPDATE, once the finger drifts more
 * than 10 dp horizontally or vertically, locks into x-wise or data-set-wise dragging. The flags,
 * startLoc and prevEntry persist between calls, so a gesture's BEGIN must reach this handler
 * before its UPDATEs.
 */
package com.zoho.dashboards.Handlers.lineArea

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardsChartType
import kotlin.math.abs
import kotlin.math.sqrt

class LineAreaLongPressHandler(private val isComboChart: Boolean = false) : ChartEventHandler {

    /**
     * Touch point recorded at BEGIN; UPDATE measures drift from it to choose a mode, treating a
     * null value as 0.
     */
    private var startLoc: Point? = null
    /**
     * Set when the drag moves horizontally first, or at BEGIN when entries were selected without a
     * selected data set; the selection then follows the x value across all data sets.
     */
    private var xSelectionMode = false
    /**
     * Set when the drag first moves vertically; the selection then tracks single entries and
     * records their data set as the chart's selected one.
     */
    private var dataSetSelectionMode = false
    /**
     * Set at BEGIN when the chart already had a selected data set, keeping the whole gesture's
     * selection inside that data set.
     */
    private var singleDataSetSelection = false
    /**
     * Last entry that produced a selection; UPDATE does nothing while the touched entry equals it,
     * and choosing a mode clears it so the next update reselects.
     */
    private var prevEntry: Entry? = null
    var selectedEntries: MutableList<Entry> = ArrayList()
    /**
     * Recomputed on every call from the hit shape; when it stays null the call only resets the
     * flags on BEGIN and selects nothing.
     */
    var selectedShape: DataPathShape? = null
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        (recognizer as? LongPressEventRecognizer).also { longPressRecognizer ->
            selectedShape = shape as? DataPathShape

            // The boolean argument tells the helper whether Line is the first selected chart type
            // of the combination chart.
            if (selectedShape == null && isComboChart) {
                selectedShape = CombinationChartHelper.getLineAreaEntry(
                    Point(me.x.toInt(), me.y.toInt()), chart, ChartUtils.comboChartSelectedCharts.firstOrNull() == DashboardsChartType.Line
                ).dataPathShape
            }
            // Reset before any selection logic so modes left over from an earlier gesture cannot
            // leak into this one.
            if (longPressRecognizer?.state == GestureState.BEGIN) {
                startLoc = Point(me.x.toInt(), me.y.toInt())
                xSelectionMode = false
                dataSetSelectionMode = false
                singleDataSetSelection = false
            }
            selectedShape?.let {
                val selectedEntry = getSelectedEntryInShape(chart, selectedShape as DataPathShape, me)
                // The bounds check is inclusive, so an entry lying exactly on the visible axis
                // minimum or maximum is ignored as well.
                if (isNotInBound(chart, selectedEntry)) return
                val entries: MutableList<Entry> = ArrayList()
                val point = Point(me.x.toInt(), me.y.toInt())
                when (longPressRecognizer?.state) {
                    GestureState.BEGIN -> {
                        // Three cases: with a selected data set, stay within it, taking that set's
                        // entries at the same x when the finger is over another set. With only
                        // selected entries, switch to x mode. With nothing selected, take all
                        // entries at x and leave the mode open for the drag to decide.
                        if (chart.lastSelectedDataSet != null) {
                            singleDataSetSelection = true
                            if (chart.data.getDataSetForEntry(selectedEntry) != chart.lastSelectedDataSet) {
                                val entriesForXValue = chart.getEntriesForX(selectedEntry.x)
                                for (entryList in entriesForXValue) {
                                    if (chart.data.getDataSetForEntry(entryList) == chart.lastSelectedDataSet) {
                                        entries.add(entryList)
                                    }
                                }
                            } else {
                                entries.add(selectedEntry)
                            }
                        } else if (chart.lastSelectedEntries != null) {
                            xSelectionMode = true
                            entries.addAll(chart.getEntriesForX(selectedEntry.x))
                        } else {
                            entries.addAll(chart.getEntriesForX(selectedEntry.x))
                        }
                        // The selection is replaced only when something was found, but the plot is
                        // always marked changed and redrawn.
                        if (entries.isNotEmpty()) {
                            chart.selectEntry(entries)
                            prevEntry = selectedEntry
                        }
                        chart.plotAffected()
                        chart.invalidate()
                    }
                    GestureState.UPDATE -> {
                        // The mode is decided once per gesture. The 10 dp threshold is converted
                        // to pixels, so at density 3 it is 30 px. The horizontal test runs first,
                        // so a diagonal drag past the threshold on both axes picks x mode.
                        if (!(singleDataSetSelection || xSelectionMode) && !dataSetSelectionMode) {
                            val threshold: Double = Utils.convertDPtoPX(10.0)
                            if (abs((startLoc?.x ?: 0) - point.x) > threshold) {
                                xSelectionMode = true
                                prevEntry = null
                            } else if (abs((startLoc?.y ?: 0) - point.y) > threshold) {
                                dataSetSelectionMode = true
                                prevEntry = null
                            }
                        }

                        if (prevEntry != selectedEntry) {
                            var entryToAdd: Entry? = null
                            // Over another data set, one entry of the locked set at the same x is
                            // chosen by distance from the touch; because the comparison is <=,
                            // ties go to the later entry in iteration order.
                            if (singleDataSetSelection) {
                                if (chart.data.getDataSetForEntry(selectedEntry) != chart.lastSelectedDataSet) {
                                    val entriesForXValue = chart.getEntriesForX(selectedEntry.x)
                                    var minEntry: Entry? = null
                                    var minPointDist: Double? = null
                                    val pt = Point(me.x.toInt(), me.y.toInt())
                                    for (entry in entriesForXValue) {
                                        if (chart.data.getDataSetForEntry(entry) == chart.lastSelectedDataSet) {
                                            val entryPt = TooltipUtils.getPoint(chart, selectedEntry)
                                            val dist = distance(entryPt, pt)
                                            if (minPointDist == null) {
                                                minPointDist = dist
                                            }
                                            if (dist <= minPointDist) {
                                                minPointDist = dist
                                                minEntry = entry
                                            }
                                        }
                                    }
                                    entryToAdd = minEntry
                                    if (entryToAdd != null) {
                                        entries.add(entryToAdd)
                                    }
                                }
                                else {
                                    entries.add(selectedEntry)
                                }
                            } else if (xSelectionMode) {
                                // X mode reselects only when the x value changes, and clears the
                                // selected data set so the selection spans all sets.
                                if (prevEntry?.x != selectedEntry.x) {
                                    chart.lastSelectedDataSet = null
                                    entries.addAll(chart.getEntriesForX(selectedEntry.x))
                                }
                            } else if (dataSetSelectionMode) {
                                // Records the touched entry's data set as selected, so the later
                                // selection and tap logic treats that set as locked.
                                chart.lastSelectedDataSet =
                                    chart.data.getDataSetForEntry(selectedEntry)
                                entries.add(selectedEntry)
                            } else return

                            if (entries.isNotEmpty()) {
                                chart.selectEntry(entries)
                                prevEntry = selectedEntry
                            }
                            chart.plotAffected()
                            chart.invalidate()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * True when the entry's x is at or beyond the current axis range; with a minimum of 0 and a
     * maximum of 10, x = 0 or 10 is out of bounds and 5 is in.
     */
    private fun isNotInBound(chartBase: ZChart, entry: Entry): Boolean {
        return entry.x <= chartBase.xAxis.currentAxisMin || entry.x >= chartBase.xAxis.currentAxisMax
    }

    /**
     * Converts the touch pixel to data values using the data set's own y axis; on rotated charts
     * the x value comes from the vertical touch coordinate. The !! throws when the data set yields
     * no entry.
     */
    private fun getSelectedEntryInShape(chartBase: ZChart, pathShape: DataPathShape, me: MotionEvent): Entry {
        val dataSet = pathShape.data as DataSet
        val yAxisIndex = dataSet.axisIndex
        val loc = DoubleArray(2)
        if (chartBase.isRotated) {
            loc[0] = chartBase.commonTransformer.getValueForPixel(me.y, chartBase.xTransformer)
            loc[1] = chartBase.commonTransformer.getValueForPixel(me.x, chartBase.getYTransformer(yAxisIndex))
        } else {
            loc[0] = chartBase.commonTransformer.getValueForPixel(me.x, chartBase.xTransformer)
            loc[1] = chartBase.commonTransformer.getValueForPixel(me.y, chartBase.getYTransformer(yAxisIndex))
        }
        return dataSet.getEntryForXValue(loc[0], loc[1])!!
    }

    /**
     * Euclidean pixel distance, for example (0,0) to (3,4) gives 5; the squares are summed as
     * integers before the conversion to double.
     */
    private fun distance(from: Point, to: Point): Double {
        val dx = from.x - to.x
        val dy = from.y - to.y
        return sqrt((dx * dx + dy * dy).toDouble())
    }
}
