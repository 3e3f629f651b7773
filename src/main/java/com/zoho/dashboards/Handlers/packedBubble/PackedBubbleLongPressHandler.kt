/*
 * Handles a long press on a packed bubble chart. It finds the bubble nearest the touch with
 * PackedBubbleTapHandler.getPackedBubbleEntry and passes that entry to chart.selectEntry. A mode
 * is fixed when the gesture begins and applies to every later event of the same press. Each change
 * of selection is followed by plotAffected and then invalidate.
 */
package com.zoho.dashboards.Handlers.packedBubble

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape

class PackedBubbleLongPressHandler: ChartEventHandler {

    // Decided when the gesture begins: true if a data set was already selected at that point
    var dataSelectionMode: Boolean = false

    override fun execute(
        me: MotionEvent,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        if (shape != null) {
            val point = Point(me.x.toInt(), me.y.toInt())
            val (markerShape, entry) = PackedBubbleTapHandler.getPackedBubbleEntry(point, chart)
            val castedShape = markerShape as? MarkerShape ?: return
            val entryDetail: Entry = entry ?: return
            val selectedDataSet = chart.data.getDataSetForEntry(entryDetail)

            // The state is checked on every event, but the mode changes only at BEGIN, so later
            // moves keep the mode chosen at the start.
            if (recognizer?.state == GestureState.BEGIN) {
                dataSelectionMode = chart.lastSelectedDataSet != null
            }

            if (dataSelectionMode) {
                // This is true only when a selection list exists, it lacks this entry, and the
                // entry belongs to the data set chosen at BEGIN. With a null list nothing is
                // selected.
                if (chart.lastSelectedEntries?.contains(entryDetail) == false && selectedDataSet == chart.lastSelectedDataSet) {
                    chart.lastSelectedDataSet = selectedDataSet
                    chart.selectEntry(listOf(entryDetail))
                    chart.plotAffected(); chart.invalidate()
                }
            } else {
                // When the list is non-null, contains gives a plain Boolean, so this returns only
                // if the entry is already selected. With a null list the entry is selected.
                if (chart.lastSelectedEntries != null && chart.lastSelectedEntries?.contains(entryDetail) != false) return
                chart.lastSelectedDataSet = selectedDataSet
                chart.selectEntry(listOf(entryDetail))
                chart.plotAffected(); chart.invalidate()
            }
        }
    }
}
