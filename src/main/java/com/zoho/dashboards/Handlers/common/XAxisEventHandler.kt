/*
 * Turns a tap on an x-axis tick label into a chart selection of every visible entry that shares
 * that x position, and a repeat tap on the same label clears it. execute resolves the tapped
 * TextShape to an axis value. getEntriesForValue maps that value to entries, by category string on
 * ordinal axes and by exact or nearest x on other axes. The chart's selection is then replaced or
 * cleared, and the plot is redrawn. The result is copied into DrillEventsHandler.xSelection.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.handlers.AxisEventHandler
import com.zoho.charts.shape.AxisObject
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.TextShape
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import kotlin.math.abs

class XAxisEventHandler : AxisEventHandler {
    /**
     * Axis the last event came from. It is reused while axisObject.data stays the same instance,
     * and becomes null if that data is not an AxisBase.
     */
    var axis: AxisBase? = null
    override fun execute(me: MotionEvent?, axisObject: AxisObject?, shape: IShape?) {
        // When the event or the axis object is missing, nothing is touched, including xSelection.
        if (me == null || axisObject == null) {
            return
        }
        if (axis == null || axis !== axisObject.data) {
            axis = axisObject.data as? AxisBase
        }
        if (shape != null && axis != null) {
            // A non-text shape ends the call early, which skips the redraw and the xSelection
            // update.
            var tShape = shape as? TextShape ?: return
            val xValue = axis?.getValueForTickLabel(tShape.text) ?: return
            val entries : List<Entry>? = getEntriesForValue(xValue, tShape.text)
            if (entries != null) {
                // List equality compares contents. Tapping the label whose entries are already
                // selected, with no data set selected, therefore clears the selection, so the
                // label acts as a toggle.
                if (entries == axis?.chart?.lastSelectedEntries &&
                    axis?.chart?.lastSelectedDataSet == null) {
                    axis?.chart?.lastSelectedDataSet = null
                    axis?.chart?.selectEntry(null)
                    axis?.chart?.invalidate()
                } else if (axis?.chart?.lastSelectedDataSet != null) {
                    axis?.chart?.lastSelectedDataSet = null
                    axis?.chart?.selectEntry(entries)
                } else if (axis?.chart?.lastSelectedEntries != null) {
                    axis?.chart?.selectEntry(entries)
                } else {
                    axis?.chart?.selectEntry(entries)
                }
            }
            axis?.chart?.plotAffected()
            axis?.chart?.invalidate()
        } else {
            // A tap that hit no shape, or an axis that could not be resolved, clears both the
            // data-set selection and the entry selection.
            axis?.chart?.lastSelectedDataSet = null
            axis?.chart?.selectEntry(null)
            axis?.chart?.plotAffected()
            axis?.chart?.invalidate()
        }
        // Every path that reaches this line records whether entries are still selected after this
        // tap.
        DrillEventsHandler.xSelection = axis?.chart?.lastSelectedEntries != null
    }
    /**
     * Returns the matching visible entries for an axis value. It returns null when the value is
     * NaN or nothing matches, so callers never get an empty list.
     */
    fun getEntriesForValue(value : Double, tickLabel :String) : List<Entry>? {
        val entries = ArrayList<Entry>()
        if (!value.isNaN()) {
            when (axis?.scaleType) {
                AxisBase.ScaleType.ORDINAL -> {
                    // On an ordinal axis the value is a category index, so 2 picks the third
                    // unique x string. The tick label's own text is used when that lookup gives
                    // null.
                    val xString = axis?.chart?.data?.xUniqueStrings?.get(value.toInt()) ?: tickLabel
                    for (set in axis?.chart?.data?.dataSets ?: emptyList()) {
                        if (set.isVisible) {
                            val count = set.entryCount
                            for (i in 0 until count) {
                                val entry = set.getEntryForIndex(i)
                                if (entry != null && entry.isVisible) {
                                    // Matching is by category string across every visible data
                                    // set, so one tap can collect entries from several series.
                                    if (entry.getxString() == xString) {
                                        entries.add(entry)
                                    }
                                }
                            }
                        }
                    }
                    if (entries.size != 0) {
                        return entries
                    }
                }
                else -> {
                    // Axes that are not ordinal first try the entries at exactly this x.
                    val x_entries = axis?.chart?.getEntriesForX(value)
                    if (x_entries != null && x_entries.isNotEmpty()) {
                        entries.addAll(x_entries)
                    } else {
                        // No entry at this exact x: use the entries at the nearest visible x
                        var closest_entry: Entry? = null
                        for (set in axis?.chart?.data?.dataSets ?: emptyList()) {
                            if (set.isVisible) {
                                val count = set.entryCount
                                for (i in 0 until count) {
                                    val entry = set.getEntryForIndex(i)
                                    if (entry != null && entry.isVisible) {
                                        val entryX = entry.x
                                        // The first visible entry becomes the candidate; a later
                                        // entry replaces it only when strictly closer to the value.
                                        if (closest_entry == null || abs(entryX - value) < abs(closest_entry.x - value)) {
                                            closest_entry = entry
                                        }
                                    }
                                }
                            }
                        }
                        // For example, a value of 2.4 with entries at x 1, 2 and 3 picks x 2
                        // (distance 0.4 against 0.6). It then takes whatever entries the chart
                        // returns for x 2.
                        if (closest_entry != null) {
                            axis?.chart?.getEntriesForX(closest_entry.x)?.let {
                                entries.addAll(
                                    it
                                )
                            }
                        }
                    }
                    if (entries.size != 0) {
                        return entries
                    }
                }
            }
        }
        return null
    }
}
