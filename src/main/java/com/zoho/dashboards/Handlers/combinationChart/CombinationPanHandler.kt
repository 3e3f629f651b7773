/*
 * Turns a drag across marker shapes of a combination chart into a live entry selection. On BEGIN
 * it picks a mode from the visible data set count and the chart's current selection, and keeps it
 * in singleDataSetSelection and xSelectionMode. UPDATE reads those flags so the selection follows
 * the finger the same way for the whole drag. prevEntry is written at the end of every call that
 * passes the shape checks, so UPDATE reselects only when the entry under the finger changes. Other
 * gesture states only record prevEntry.
 */
package com.zoho.dashboards.Handlers.combinationChart

import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate

class CombinationPanHandler(private val drillDelegate: ChartInterActionDelegate?) : ChartEventHandler {
    /**
     * Entry handled by the previous call, compared in UPDATE to skip repeats and to spot a change
     * of x.
     */
    private var prevEntry: Entry? = null
    /**
     * True while the drag is locked to chart.lastSelectedDataSet.
     */
    private var singleDataSetSelection = false
    /**
     * Set when the drag begins on a chart with several visible data sets, no locked data set and
     * an existing entry selection.
     */
    private var xSelectionMode = false
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // Shapes that are not markers carrying an Entry return here, before prevEntry is updated.
        if (shape == null || shape !is MarkerShape) return
        val data = shape.data
        if (data !is Entry) return
        val entry = data
        val selectEntries: MutableList<Entry> = ArrayList()
        when (recognizer?.state) {
            GestureState.BEGIN -> {
                // Both flags are reset on each BEGIN so a previous drag's mode does not carry
                // over.
                xSelectionMode = false
                singleDataSetSelection = false
                if (chart.data.visibleDataSetCount > 1) {
                    singleDataSetSelection = false
                    if (chart.lastSelectedDataSet != null) {
                        singleDataSetSelection = true
                        // Touching another series keeps the selection inside the locked one; e.g.
                        // locked to series A with the finger on series B at x=3, A's entry at x=3
                        // is selected instead.
                        if (chart.data.getDataSetForEntry(entry) != chart.lastSelectedDataSet) {
                            val entries = chart.getEntriesForX(entry.x)
                            for (entry1 in entries) {
                                if (chart.data.getDataSetForEntry(entry1) == chart.lastSelectedDataSet) {
                                    selectEntries.add(entry1)
                                }
                            }
                        } else {
                            selectEntries.add(entry)
                        }
                    } else {
                        // Both branches select every entry at this x; they differ only in setting
                        // xSelectionMode.
                        if (chart.lastSelectedEntries != null) {
                            xSelectionMode = true
                            selectEntries.addAll(chart.getEntriesForX(entry.x))
                        } else {
                            selectEntries.addAll(chart.getEntriesForX(entry.x))
                        }
                    }
                } else {
                    // With one visible data set, the entry's data set is locked for the rest of
                    // the drag.
                    singleDataSetSelection = true
                    chart.lastSelectedDataSet = chart.data.getDataSetForEntry(entry)
                    selectEntries.add(entry)
                }
                // An empty list, such as when the locked data set has no entry at this x, leaves
                // the previous selection in place.
                if (!selectEntries.isEmpty()) {
                    chart.selectEntry(selectEntries)
                }
                chart.plotAffected()
                chart.invalidate()
            }
            // UPDATE does nothing while the finger stays on the same entry.
            GestureState.UPDATE -> if (prevEntry != entry) {
                if (singleDataSetSelection) {
                    if (chart.data.getDataSetForEntry(entry) != chart.lastSelectedDataSet) {
                        val entries = chart.getEntriesForX(entry.x)
                        for (entry1 in entries) {
                            if (chart.data.getDataSetForEntry(entry1) == chart.lastSelectedDataSet) {
                                selectEntries.add(entry1)
                            }
                        }
                    } else {
                        selectEntries.add(entry)
                    }
                } else {
                    if (xSelectionMode) {
                        // A null prevEntry gives a null x, which never equals entry.x, so all
                        // entries at x are selected.
                        if (prevEntry?.x != entry.x) {
                            chart.lastSelectedDataSet = null
                            selectEntries.addAll(chart.getEntriesForX(entry.x))
                        }
                    } else {
                        if (prevEntry?.x != entry.x) {
                            chart.lastSelectedDataSet = null
                            selectEntries.addAll(chart.getEntriesForX(entry.x))
                        } else {
                            // Outside x mode, moving to another entry at the same x narrows the
                            // selection to that single entry and locks its data set.
                            chart.lastSelectedDataSet = chart.data.getDataSetForEntry(entry)
                            selectEntries.add(entry)
                        }
                    }
                }
                if (!selectEntries.isEmpty()) {
                    chart.selectEntry(selectEntries)
                }
                chart.plotAffected()
                chart.invalidate()
            }
            else -> {}
        }
        prevEntry = entry
    }
}
