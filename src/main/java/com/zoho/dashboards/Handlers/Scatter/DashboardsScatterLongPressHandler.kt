/*
 * Turns a long press on a scatter chart into an entry selection that follows the finger. On BEGIN
 * it takes the touched marker's entry and selects either that one entry or every entry sharing its
 * x, depending on what the chart already has selected. During UPDATE, a drag past a small
 * threshold locks the gesture into one mode. A horizontal drag selects all entries at the current
 * x, and a vertical drag selects single entries together with their data set. The mode flags,
 * start point and last entry are kept in fields across the calls of one gesture, so BEGIN has to
 * arrive first.
 */
package com.zoho.dashboards.Handlers.Scatter

import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import kotlin.math.abs
import kotlin.math.sqrt

class DashboardsScatterLongPressHandler(private val isComboChart : Boolean = false) : ChartEventHandler{
    /**
     * Entry that last produced a selection. UPDATE returns early while the finger stays on it, and
     * it is cleared when a mode starts so that the next entry reached is always selected.
     */
    private var prevEntry : Entry? = null
    /**
     * Touch position at BEGIN. The drag distance in UPDATE is measured from here, falling back to
     * 0 if BEGIN was never seen.
     */
    private var startLoc : Point? = null
    /**
     * The three flags below are set at most once per gesture. After one is true, UPDATE stops
     * checking the drag threshold, and BEGIN clears all of them.
     */
    private var xSelectionMode : Boolean = false
    private var dataSetSelectionMode : Boolean = false
    private var singleDataSetSelection : Boolean = false

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        var triggeredShape = if (shape is MarkerShape) shape else null

        if(triggeredShape == null && isComboChart)
        {
            // For combo charts, a touch off any marker is resolved by CombinationChartHelper to an
            // entry and then to its scatter shape. If either step yields nothing, the handler
            // returns below.
            triggeredShape = CombinationChartHelper.getBubbleScatterEntry(Point(me.x.toInt(),me.y.toInt()),chart,false)
                .entry?.let { chart.getShapeForObject(it,ZChart.ChartType.SCATTER) } as? MarkerShape
        }

        // Start point for measuring the drag in UPDATE; all modes are reset so nothing carries
        // over from an earlier gesture, also when the press begins off a marker.
        if(recognizer?.state == GestureState.BEGIN) {
            startLoc = Point(me.x.toInt(), me.y.toInt())
            xSelectionMode = false
            dataSetSelectionMode = false
            singleDataSetSelection = false
        }
        val entry = (triggeredShape?.data) as? Entry
        // Returning before the state switch means a press off any marker only records the start
        // point and changes no selection.
        if(triggeredShape==null) {
            return
        }
        if(entry==null) {
            return
        }

        var newSelectedEntries = mutableListOf<Entry>()
        val newSelectedPoint = Point(me.x.toInt(), me.y.toInt())

        when(recognizer?.state) {
            GestureState.BEGIN -> {
                if(chart.lastSelectedDataSet!=null) {
                    //A data set is already selected: keep the selection within it
                    singleDataSetSelection = true
                    // The touched entry is in another data set, so the entries at the same x that
                    // belong to the selected set are used instead; this list may be empty.
                    if(chart.data.getDataSetForEntry(entry)!=chart.lastSelectedDataSet) {
                        for (e1 in chart.getEntriesForX(entry.x))
                            if (chart.data.getDataSetForEntry(e1) == chart.lastSelectedDataSet)
                                newSelectedEntries.add(e1)
                    }
                    else
                        newSelectedEntries.add(entry)
                }
                else if(chart.lastSelectedEntries!=null) {
                    // There is an existing selection without a data set, so the gesture is locked
                    // to x mode right away.
                    xSelectionMode = true
                    newSelectedEntries.addAll(chart.getEntriesForX(entry.x))
                }
                else {
                    // With no selection yet, all entries at this x are selected but no mode is
                    // set, so UPDATE still decides the mode from the drag direction.
                    newSelectedEntries.addAll(chart.getEntriesForX(entry.x))
                }
                if(newSelectedEntries.isNotEmpty()) {
                    chart.selectEntry(newSelectedEntries)
                    prevEntry = entry
                }

                chart.plotAffected()
                chart.invalidate()
            }

            GestureState.UPDATE -> {
                if(singleDataSetSelection || xSelectionMode || dataSetSelectionMode) {

                }
                else {
                    // Horizontal is tested first, so a diagonal drag past the threshold on both
                    // axes picks x mode. For example, a start x of 100, a current x of 140 and a
                    // 30 px threshold give 40 > 30, so x mode is chosen.
                    val touchThreshold = Utils.convertDPtoPX(10.0)
                    if (abs((startLoc?.x ?: 0) - newSelectedPoint.x) > touchThreshold) {
                        xSelectionMode = true
                        prevEntry = null
                    } else if (abs((startLoc?.y ?: 0) - newSelectedPoint.y) > touchThreshold) {
                        dataSetSelectionMode = true
                        prevEntry = null
                    }
                }

                // Moving within the same entry changes nothing, so there is no reselection or
                // redraw.
                if(prevEntry==entry) return
                if(singleDataSetSelection) {
                    if(chart.data.getDataSetForEntry(entry)!=chart.lastSelectedDataSet) {
                        val touchedEntriesWithX = chart.getEntriesForX(entry.x)
                        var closestDistance : Double? = null
                        val touchPoint = newSelectedPoint
                        for (e2 in touchedEntriesWithX) {
                            //Entry is from lastSelected Dataset
                            if (chart.data.getDataSetForEntry(e2) == chart.lastSelectedDataSet) {
                                // Picks the entry of the selected set nearest to the touch by
                                // straight-line distance. Because the test is <=, a tie goes to
                                // the later entry in the list.
                                val currentDistance = distance(TooltipUtils.getPoint(chart,e2),touchPoint)
                                if(closestDistance==null) {
                                    closestDistance = currentDistance
                                }
                                if(currentDistance<=closestDistance) {
                                    closestDistance = currentDistance
                                    newSelectedEntries= arrayListOf(e2)
                                }
                            }
                        }
                    }
                    else {
                        newSelectedEntries.add(entry)
                    }
                }
                else if(xSelectionMode) {
                    // Entries are reselected only when the finger reaches a new x. A null
                    // prevEntry, as right after a mode starts, always counts as new.
                    if(prevEntry?.x != entry.x) {
                        chart.lastSelectedDataSet=null
                        val touchedEntriesWithX = chart.getEntriesForX(entry.x)
                        newSelectedEntries.addAll(touchedEntriesWithX)
                    }
                }
                else if(dataSetSelectionMode){
                    // Vertical mode makes the touched entry's data set the selected one, so a
                    // later press on this chart starts in single-data-set mode.
                    chart.lastSelectedDataSet=chart.data.getDataSetForEntry(entry)
                    newSelectedEntries.add(entry)
                }
                else return
                if(newSelectedEntries.isNotEmpty()) {
                    chart.selectEntry(newSelectedEntries)
                    prevEntry= entry
                }
                chart.plotAffected()
                chart.invalidate()
            }
            else -> {}
        }
    }

    /**
     * Euclidean distance in pixels. The squares are summed as Int before the conversion to Double.
     */
    private fun distance(from:Point,to:Point) : Double {
        return sqrt(((from.x-to.x)*(from.x-to.x)+(from.y-to.y)*(from.y-to.y)).toDouble())
    }

}
