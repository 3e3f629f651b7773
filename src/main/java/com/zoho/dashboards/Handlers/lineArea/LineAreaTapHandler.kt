/*
 * Handles taps on line and area charts by mapping the touch to the nearest entry of the tapped
 * data set. It then decides whether the tap hit that entry's marker, meaning within 8 dp on both
 * axes. On a chart with several data sets, a marker hit selects or toggles that single entry and
 * locks its data set. Otherwise the tap selects every visible entry sharing the nearest entry's x,
 * or clears an identical existing selection. Every path ends by marking the plot changed and
 * redrawing.
 */
package com.zoho.dashboards.Handlers.lineArea

import android.view.MotionEvent

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.Utils
import kotlin.math.abs

class LineAreaTapHandler : ChartEventHandler {
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        shape?.also {
            // The casts require an AbstractShape whose data is a DataSet; any other shape throws
            // here.
            val dataSet = (shape as AbstractShape).data as DataSet
            val yAxisIndex = dataSet.axisIndex
            val loc = DoubleArray(2)
            if (chart.isRotated) {
                loc[0] = chart.commonTransformer.getValueForPixel(me.y, chart.xTransformer)
                loc[1] = chart.commonTransformer.getValueForPixel(me.x, chart.getYTransformer(yAxisIndex))
            } else {
                loc[0] = chart.commonTransformer.getValueForPixel(me.x, chart.xTransformer)
                loc[1] = chart.commonTransformer.getValueForPixel(me.y, chart.getYTransformer(yAxisIndex))
            }

            val nearestEntry: Entry = dataSet.getEntryForXValue(loc[0], loc[1])!!
            val pixelXPos = chart.commonTransformer.getPixelForValue(nearestEntry.x, chart.xTransformer)
            val pixelYPos = chart.commonTransformer.getPixelForValue(nearestEntry.y, chart.getYTransformer(yAxisIndex))

            // The hit box extends 8 dp each way on both axes; at density 2 that is 16 px, so a
            // touch 10 px right of and 12 px above the marker still counts as a hit.
            val yDelta = Utils.convertDPtoPX(8.0)
            var isTouchedInsideEntry = false
            // On rotated charts the touch coordinates are swapped to match the pixel positions
            // computed along the x and y transformers.
            val touchX = if (chart.isRotated) me.y else me.x
            val touchY = if (chart.isRotated) me.x else me.y
            if (abs(touchX - pixelXPos) <= yDelta && abs(touchY - pixelYPos) <= yDelta) {
                isTouchedInsideEntry = true
            }
            var dataSetEntry: DataSet? = null
            // When the tapped entry is already the first selected entry of the locked set, the tap
            // clears the selection; otherwise it selects that entry alone and locks its data set.
            if (chart.data.dataSets.size > 1 && isTouchedInsideEntry) {
                dataSetEntry = chart.data.getDataSetForEntry(nearestEntry)
                if (dataSetEntry == chart.lastSelectedDataSet) {
                    if (chart.lastSelectedEntries?.firstOrNull() == nearestEntry) {
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                    } else {
                        chart.lastSelectedDataSet = dataSetEntry
                        chart.selectEntry(listOf(nearestEntry))
                    }
                } else {
                    chart.lastSelectedDataSet = dataSetEntry
                    chart.selectEntry(listOf(nearestEntry))
                }
            }
            // A null value here means a single data set, or a tap that missed the marker. A
            // single-set hit selects just that entry and marks its set.
            if (dataSetEntry == null) {
                if (chart.lastSelectedDataSet != null) {
                    chart.lastSelectedDataSet = null
                }
                val entries: MutableList<Entry> = ArrayList()
                if (isTouchedInsideEntry) {
                    chart.lastSelectedDataSet = chart.data.getDataSetForEntry(nearestEntry)
                    entries.add(nearestEntry)
                } else {
                    for (set in chart.data.dataSets) {
                        if ((set as DataSet).isVisible) entries.addAll(set.getVisibleEntriesForXValue(nearestEntry.x))
                    }
                }
                chart.highlightShapes.clear()
                // Re-tapping produces an equal list, so the repeat tap toggles the selection off
                // rather than reselecting it.
                if (chart.lastSelectedEntries != null && chart.lastSelectedEntries == entries) {
                    chart.lastSelectedDataSet = null
                    chart.selectEntry(null)
                } else chart.selectEntry(entries)
            }
            chart.plotAffected()
            chart.invalidate()
        }
    }

}
