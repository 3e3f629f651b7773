/*
 * Handles a tap on a packed bubble chart. A tap on a shape toggles the selection of the nearest
 * bubble's entry. If that bubble's centre lies outside the viewport, the chart first scrolls it to
 * the centre and then selects it. A tap on empty space clears any selection. The companion's
 * nearest-bubble lookup is shared with the long-press handler.
 */
package com.zoho.dashboards.Handlers.packedBubble

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.PackedBubblePlotObject
import com.zoho.dashboards.Handlers.combinationChart.EntryDetails
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.Utils

class PackedBubbleTapHandler: ChartEventHandler {

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape != null) {
            val point = Point(me.x.toInt(), me.y.toInt())
            val (markerShape, entry) = getPackedBubbleEntry(point, chart)
            val castedShape = markerShape as? MarkerShape ?: return
            val entryDetail = entry ?: return
            val selectedDataSet = chart.data.getDataSetForEntry(entryDetail)
            // A tap on the same entry in the same data set clears the selection, so tapping twice
            // toggles it off.
            if (chart.lastSelectedEntries?.contains(entryDetail) == true && chart.lastSelectedDataSet == selectedDataSet) {
                chart.lastSelectedDataSet = null
                chart.selectEntry(null)
                chart.plotAffected(); chart.invalidate()
            } else {
                chart.lastSelectedDataSet = selectedDataSet
                // The test uses the marker's centre coordinates, so a bubble that is only partly
                // visible can still count as in bounds.
                if (chart.viewPortHandler.isInBounds(castedShape.x, castedShape.y)) {
                    chart.selectEntry(listOf(entryDetail))
                    chart.plotAffected(); chart.invalidate()
                } else {
                    // The selection waits for the callback after the scroll of 300 ms, so the
                    // highlight is drawn at the bubble's final position.
                    ChartUtils.scrollToCenter(chart, entryDetail, 300L) {
                        chart.selectEntry(listOf(entryDetail))
                        chart.plotAffected(); chart.invalidate()
                    }
                }
            }
        } else if (chart.lastSelectedEntries?.isNotEmpty() == true || chart.lastSelectedDataSet != null) {
            chart.lastSelectedDataSet = null
            chart.selectEntry(null)
            chart.plotAffected(); chart.invalidate()
        }
    }

    companion object {
        // Finds the visible bubble whose centre lies closest to the given point
        fun getPackedBubbleEntry(point: Point, chart: ZChart): EntryDetails {
            val entryDetails = EntryDetails()
            val plotter = chart.plotObjects[ZChart.ChartType.PACKED_BUBBLE] as? PackedBubblePlotObject
            val shapeList = plotter?.packedBubbleSeries?.shapeList ?: return entryDetails
            // The search starts at 1,000,000 pixels. A bubble farther away than that can never
            // win, and then entry and iShape keep their default values.
            var currentDiff: Double = 1000000.0

            shapeList.forEach {
                val shape = (it as? MarkerShape) ?: return@forEach
                // Markers with zero width are skipped and can never be chosen.
                if (shape.boundSize.width != 0f) {
                    // The centre is truncated to Int, matching the truncated touch point. For
                    // example, 10.9 becomes 10.
                    val iPoint = Point(shape.x.toInt(), shape.y.toInt())
                    val distance = Utils.distance(iPoint, point)
                    // Because the comparison is strict, a tie keeps the earlier shape. With two
                    // bubbles both 40 px away, the first one in shapeList wins.
                    if (distance < currentDiff) {
                        currentDiff = distance
                        // If the marker's data is not an Entry, entry becomes null while iShape is
                        // still set. Callers then return at their null check on entry.
                        entryDetails.entry = shape.data as? Entry
                        entryDetails.iShape = shape
                    }
                }
            }
            return  entryDetails
        }
    }
}
