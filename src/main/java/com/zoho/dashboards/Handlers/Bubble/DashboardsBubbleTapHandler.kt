/*
 * Handles taps on bubble charts by toggling between selecting one entry and selecting a whole x
 * column. The tapped marker comes from the given shape or from a hit test at the touch point. The
 * tap's distance from the marker center, compared with half the marker's bound width, decides
 * between the two paths. chart.lastSelectedDataSet is kept in step with each choice. An empty
 * result clears the selection; otherwise the selection applies only when the marker's center lies
 * within the viewport.
 */
package com.zoho.dashboards.Handlers.Bubble

import android.graphics.Point
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper

class DashboardsBubbleTapHandler : ChartEventHandler {
    override fun execute(
        me: MotionEvent?,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        // With no event, a non-marker shape cannot be hit-tested and the tap is ignored.
        val markerShape : MarkerShape = (if(shape !is MarkerShape && me!=null){
            val info = CombinationChartHelper.getBubbleScatterEntry(
                Point(me.x.toInt(),me.y.toInt()),
                chart,
                true
            )
            info.iShape as? MarkerShape
        }else{
            shape as? MarkerShape
        }) ?: return
        val entry = markerShape.data as? Entry ?: return
        var selectedEntries = arrayListOf<Entry>()

        val dataSet = chart.getData().getDataSetForEntry(entry)

        // Without an event, selectedEntries stays empty and the selection is cleared below.
        if(me!=null) {

            val distance = Utils.getDistBetweenPoints(markerShape.x,markerShape.y, me.x, me.y)
            // A missing bound size gives 0, so no tap counts as a marker hit and the column path
            // runs. With width 40, a tap within 20 px of the center hits the marker.
            val size = markerShape.boundSize?.width ?:0f

            if (distance < size / 2) { //Tap on an entry(Marker)
                if (chart.lastSelectedDataSet != null) {

                    if (chart.lastSelectedDataSet == dataSet) { //same dataset is selected
                        // Tapping the data set's currently first-selected entry again toggles it
                        // off: the list stays empty and everything is cleared below.
                        if (chart.lastSelectedEntries?.firstOrNull() == entry ) {
                            chart.lastSelectedDataSet = null
                        }else {
                            chart.lastSelectedDataSet = dataSet
                            selectedEntries.add(entry)
                        }
                    } else {
                        chart.lastSelectedDataSet = dataSet
                        selectedEntries.add(entry)
                    }

                } else {
                    chart.lastSelectedDataSet = dataSet
                    selectedEntries.add(entry)
                }
            }else{ //tap on a bubble (not on Marker(center point of bubble))

                val entriesInRange = chart.getEntriesForX(entry.x)
                // The same column tapped again while a column selection is active clears it;
                // otherwise the whole column is selected.
                if(chart.lastSelectedEntries == entriesInRange &&  chart.lastSelectedDataSet == null){ //if bubbles are tapped again
                    chart.lastSelectedDataSet = null
                    selectedEntries = arrayListOf()
                }else{
                    chart.lastSelectedDataSet = null
                    selectedEntries.addAll(entriesInRange)
                }
            }
        }

        chart.highlightShapes.clear()

        if(selectedEntries.isEmpty()){
            chart.lastSelectedDataSet = null
            chart.selectEntry(null)
            chart.plotAffected()
            chart.invalidate()

        }
        else if(chart.viewPortHandler.isInBounds(markerShape.x, markerShape.y)) {
            chart.selectEntry(selectedEntries)
            chart.plotAffected()
            chart.invalidate()
        }
     }
}
