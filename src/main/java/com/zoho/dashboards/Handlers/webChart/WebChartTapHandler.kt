/*
 * Toggles a radar chart's selection on tap and supplies the nearest-marker search that the
 * long-press handler reuses. A tap close to a marker selects that single entry together with its
 * data set. A tap elsewhere selects every entry that shares the nearest marker's x value. Tapping
 * what is already selected clears the selection instead, and each branch ends with plotAffected
 * and then invalidate.
 */
package com.zoho.dashboards.Handlers.webChart

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.RadarPlotObject
import com.zoho.dashboards.Handlers.combinationChart.EntryDetails
import com.zoho.dashboards.common.Utils

class WebChartTapHandler : ChartEventHandler {

    override fun execute(
        me: MotionEvent,
        obj: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        if (obj != null) {
            val closestEntryDetails = getClosestWebEntryInLocation(me.x, me.y, chart)
            val selectedItem = closestEntryDetails.entry
            if (selectedItem != null) {
                if (closestEntryDetails.tapOnEntry) {
                    val entry = chart.data.getDataSetForEntry(selectedItem)
                    // Clears only when this entry is selected and its own data set is the marked
                    // one; an entry selected as part of a column is reselected on its own.
                    if (chart.lastSelectedEntries?.contains(selectedItem) == true && chart.lastSelectedDataSet == entry ) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                    } else {
                        chart.lastSelectedDataSet = entry
                        chart.selectEntry(listOf(selectedItem))
                    }
                    chart.plotAffected()
                    chart.invalidate()
                } else {
                    // A column that contains the nearest entry counts as selected, so the tap
                    // clears it.
                    if (chart.lastSelectedEntries?.contains(selectedItem) == true) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                    } else {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(chart.getEntriesForX(selectedItem.x))
                    }
                    chart.plotAffected()
                    chart.invalidate()
                }
            }
        }
    }

    companion object {
        fun getClosestWebEntryInLocation(
            x: Float,
            y: Float,
            mChart: ZChart
        ) : EntryDetails {
            val mEntryDetails = EntryDetails()
            // Returns a fresh EntryDetails when there is no radar plot object or its series list
            // is null.
            val radarPlotObject = mChart.plotObjects[ZChart.ChartType.RADAR] as? RadarPlotObject
            val radarSeries = radarPlotObject?.radarSeries?.shapeList
                ?: return mEntryDetails

            var mindist = 1000000.0
            for (radarSeriesObject in radarSeries) {
                for (subShape in radarSeriesObject.subShapes) {
                    val markerShape = subShape as? MarkerShape ?:continue
                    val dist = Utils.distance(
                        Point(markerShape.x.toInt(), markerShape.y.toInt()),
                        Point(x.toInt(), y.toInt())
                    )
                    // Markers within 8 dp count as a hit, and a later hit overwrites an earlier
                    // one even if it is farther, so the last hit in iteration order wins.
                    if (dist < Utils.convertDPtoPX(8.0)) {
                        mEntryDetails.entry = markerShape.data as? Entry
                        mEntryDetails.tapOnEntry = true
                        mindist = dist
                    } else if (dist < mindist && !mEntryDetails.tapOnEntry) {
                        mEntryDetails.entry = markerShape.data as? Entry
                        mEntryDetails.tapOnEntry = false
                        mindist = dist
                    }
                }
            }
            return mEntryDetails
        }
    }
}
