/*
 * Turns a long press and drag on a bubble chart into entry selection. At BEGIN it records the
 * start point, resets the three selection modes and selects either the previously selected data
 * set's entries at the pressed x, or every entry sharing that x. During UPDATE the first drag
 * beyond 10 dp fixes a mode: horizontal gives column (x) selection and vertical gives data-set
 * selection, unless a data set was already selected at BEGIN. prevEntry carries state between
 * calls so that re-pressing the same entry does no work. Every applied selection is followed by
 * plotAffected and invalidate.
 */
package com.zoho.dashboards.Handlers.Bubble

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

class DashboardsBubbleLongPressHandler(private val isComboChart: Boolean = false) : ChartEventHandler {
    private var startX: Float = 0f
    private var startY: Float = 0f
    /**
     * Entry that last produced a selection. UPDATE returns early while the finger stays on it, and
     * it is cleared when a mode is first fixed so the next update reselects.
     */
    private var prevEntry:Entry? = null
    /**
     * Set at BEGIN when the chart already has a selected data set. It outranks the other modes and
     * keeps every later pick inside that data set.
     */
    private var singleDataSetSelection = false
    /**
     * Column mode: each new x selects all entries at that x.
     */
    private var xSelectionMode = false
    /**
     * Data-set mode: each entry touched becomes the selected data set's single entry.
     */
    private var dataSetSelectionMode = false
    /**
     * Press location at BEGIN, used as the origin for the drag threshold.
     */
    private var startLoc : Point? =null
    private var xDist = 0f
    private var yDist = 0f

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // Only a null or non-marker shape triggers a hit test at the touch point. A miss at BEGIN
        // still starts a new gesture state before returning.
        val markerShape : MarkerShape? = if (shape !is MarkerShape){
            val info = CombinationChartHelper.getBubbleScatterEntry(
                Point(me.x.toInt(),me.y.toInt()),
                chart,
                true
            )
            info.iShape as? MarkerShape
        }else{
            shape as? MarkerShape
        }
        if (recognizer?.state == GestureState.BEGIN) {
            startLoc = Point(me.x.toInt(), me.y.toInt())
            xSelectionMode = false
            dataSetSelectionMode = false
            singleDataSetSelection = false
        }
        // Without a marker under the finger nothing is selected, but the BEGIN reset above has
        // already happened.
        val entry = markerShape?.data as? Entry ?: return
        var selectedEntries = arrayListOf<Entry>()

        val touchPoint = Point(me.x.toInt(), me.y.toInt())

        when (recognizer?.state) {
            GestureState.BEGIN -> {
                if(chart.lastSelectedDataSet!=null){
                    singleDataSetSelection = true
                    // The pressed entry is outside the selected data set, so only entries at the
                    // same x that belong to it are taken. If there are none, nothing gets
                    // selected.
                    if (chart.data.getDataSetForEntry(entry) != chart.lastSelectedDataSet) {
                        val entriesInRange = chart.getEntriesForX(entry.x)
                        for (i in entriesInRange) {
                            if (chart.data.getDataSetForEntry(i) == chart.lastSelectedDataSet) {
                                selectedEntries.add(i)
                            }
                        }
                    }else{
                        selectedEntries.add(entry)
                    }
                }else if(chart.lastSelectedEntries!=null){
                    // Earlier entries are selected with no data set, so column mode is fixed
                    // immediately and no drag threshold applies.
                    xSelectionMode = true
                    val entriesInRange = chart.getEntriesForX(entry.x)
                    selectedEntries.addAll(entriesInRange)
                }else{
                    // Same column selection, but with no mode fixed, so the drag direction in
                    // UPDATE decides.
                    val entriesInRange = chart.getEntriesForX(entry.x)
                    selectedEntries.addAll(entriesInRange)
                }
                // Selection and prevEntry change only for a non-empty list, while the redraw
                // happens regardless.
                if(!selectedEntries.isNullOrEmpty()){
                    chart.selectEntry(selectedEntries)
                    prevEntry=entry
                }
                chart.plotAffected()
                chart.invalidate()
            }
            GestureState.UPDATE ->{
                if(!singleDataSetSelection && !xSelectionMode && !dataSetSelectionMode) {
                    // For example, at a density where 10 dp is 20 px, a 25 px horizontal move
                    // fixes column mode. X is tested first, so a diagonal move past both limits
                    // also picks column mode.
                    val threshold = Utils.convertDPtoPX(10.0)
                    if(Math.abs((startLoc?.x ?: 0) - touchPoint.x)>threshold){
                        xSelectionMode=true
                        prevEntry=null
                    }else if(Math.abs((startLoc?.y ?: 0) - touchPoint.y)>threshold){
                        dataSetSelectionMode=true
                        prevEntry=null
                    }
                }
                // Same entry as the last selection, so there is nothing to update.
                if(prevEntry==entry) {
                    return
                }
                if(singleDataSetSelection) {
                    // Finger is over another data set, so pick the selected data set's entry at
                    // this x that is nearest to the finger in screen pixels.
                    if (chart.data.getDataSetForEntry(entry) != chart.lastSelectedDataSet){
                        val entriesInRange = chart.getEntriesForX(entry.x)
                        val currentPoint = Point(me.x.toInt(), me.y.toInt())
                        var prevDistance : Double? = null
                        for (i in entriesInRange) {
                            if (chart.data.getDataSetForEntry(i) == chart.lastSelectedDataSet) {
                                val second = TooltipUtils.getPoint(chart, i)
                                val currentDistance = distance(second,currentPoint)
                                // The first candidate seeds the minimum. Because of <=, ties go to
                                // the later entry: distances 30, 12, 12 select the third.
                                prevDistance = prevDistance ?: currentDistance
                                if(currentDistance<=prevDistance){
                                    selectedEntries = arrayListOf(i)
                                    prevDistance=currentDistance
                                }
                            }
                        }
                    }else{
                        selectedEntries.add(entry)
                    }
                }
                else if(xSelectionMode) {
                    // Recomputes only when the column changes. Clearing lastSelectedDataSet marks
                    // the selection as a whole column rather than one data set.
                    if(prevEntry?.x!=entry.x) {
                        chart.lastSelectedDataSet=null
                        val entriesInRange = chart.getEntriesForX(entry.x)
                        selectedEntries.addAll(entriesInRange)
                    }
                }
                else if(dataSetSelectionMode) {
                    // The touched entry's data set becomes the selected one, with that single
                    // entry selected.
                    chart.lastSelectedDataSet=chart.data.getDataSetForEntry(entry)
                    selectedEntries.add(entry)
                }
                else{
                    // Still inside the threshold with no mode fixed, so the selection is left as
                    // it is.
                    return
                }
                if (!selectedEntries.isNullOrEmpty()) {
                    chart.selectEntry(selectedEntries)
                    prevEntry = entry
                }
                chart.plotAffected()
                chart.invalidate()
            }
            else -> {}
        }
    }
    /**
     * Euclidean pixel distance; the integer squares are summed before conversion, e.g. points 3
     * and 4 apart give 5.0.
     */
    private fun distance(from: Point, to: Point): Double {
        return Math.sqrt(((from.x - to.x) * (from.x - to.x) + (from.y - to.y) * (from.y - to.y)).toDouble())
    }

}
