/*
 * Drives a long-press drag over a radar chart, moving the chart's selection to the marker nearest
 * the finger as it moves. At the gesture's BEGIN state the handler picks a mode from the chart's
 * existing selection and keeps it in its fields for the rest of that gesture. If a data set is
 * selected, the selection stays inside that set; otherwise every entry that shares the touched x
 * is selected. Each call finds the marker through WebChartTapHandler.getClosestWebEntryInLocation
 * and calls selectEntry, plotAffected and invalidate only when the selection would change.
 */
package com.zoho.dashboards.Handlers.webChart

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import kotlin.math.abs

class WebChartLongPressHandler : ChartEventHandler {


    private var xSelectionMode = false
    private var singleDataSetSelection = false
    private var startLoc: Point? = null

    override fun execute(
        me: MotionEvent,
        obj: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        // Both modes are cleared at each new gesture so a previous press never leaks its mode;
        // they are set again only if this first event lands near a marker.
        if (recognizer?.state == GestureState.BEGIN) {
            singleDataSetSelection = false
            xSelectionMode = false
        }
        if (obj != null) {
            var selectedItem =
                WebChartTapHandler.getClosestWebEntryInLocation(
                    me.x,
                    me.y,
                    chart
                ).entry
            if (selectedItem != null) {
                var entry = chart.data.getDataSetForEntry(selectedItem)
                val location = Point(me.x.toInt(), me.y.toInt())
                if (recognizer?.state == GestureState.BEGIN) {
                    startLoc = location;

                    // A selected data set takes priority, so when a data set and entries are both
                    // selected, single-set mode wins.
                    if (chart.lastSelectedDataSet != null) {
                        singleDataSetSelection = true
                    } else if (chart.lastSelectedEntries != null) {
                        xSelectionMode = true
                    }
                }
                if (singleDataSetSelection) {
                    val entries: List<Entry> = chart.getEntriesForX(selectedItem.x) ?: ArrayList()
                    var value = Double.MAX_VALUE
                    if (entry != chart.lastSelectedDataSet) {
                        // Pick the entry of the selected data set closest in value to the touched one
                        var closestItem: Entry = selectedItem
                        // For example, if the touched y is 40 and the selected set's entries at
                        // this x have y values of 35 and 48, the distances are 5 and 8, so the
                        // entry at 35 is taken.
                        for (tempEntry in entries) {
                            if (chart.lastSelectedDataSet == chart.data.getDataSetForEntry(tempEntry)) {
                                if (abs(tempEntry.y - selectedItem.y) < value) {
                                    value = abs(tempEntry.y - selectedItem.y)
                                    closestItem = tempEntry
                                }
                                // Once a match is found, entry points at the selected set; with no
                                // match it stays the touched set, and the check below skips the
                                // update.
                                entry = chart.data.getDataSetForEntry(tempEntry)
                            }
                        }
                        selectedItem = closestItem
                    }
                    // A null selection is not equal to false, so this mode does nothing when no
                    // entries are selected.
                    if (chart.lastSelectedEntries?.contains(selectedItem) == false) {
                        if (chart.lastSelectedDataSet == entry) {
                            chart.lastSelectedDataSet = entry
                            chart.selectEntry(listOf(selectedItem))
                            chart.plotAffected()
                            chart.invalidate()
                        }
                    }
                } else if (xSelectionMode) {
                    if (chart.lastSelectedEntries?.contains(selectedItem) != true) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(chart.getEntriesForX(selectedItem.x))
                        chart.plotAffected()
                        chart.invalidate()
                    }
                } else {
                    // Reselects even an already selected item if a data set is still marked, which
                    // turns a single-set selection into a column selection.
                    if (chart.lastSelectedEntries?.contains(selectedItem) != true || chart.lastSelectedDataSet != null) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(chart.getEntriesForX(selectedItem.x))
                        chart.plotAffected()
                        chart.invalidate()
                    }
                }
            }
        }
    }
}
