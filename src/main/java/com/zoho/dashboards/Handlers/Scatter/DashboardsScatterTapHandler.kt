/*
 * Toggles the scatter selection on a tap. A tap closer to a marker than its width selects that
 * single entry and records its data set. A tap farther out selects every entry at the marker's x
 * and records no data set. Repeating the same tap clears the selection. The outcome goes through
 * chart.selectEntry, and lastSelectedDataSet tells the long-press handler which kind of selection
 * is active.
 */
package com.zoho.dashboards.Handlers.Scatter

import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape

class DashboardsScatterTapHandler : ChartEventHandler {
    override fun execute(
        me: MotionEvent?,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        if(shape==null) return
        // Any tapped shape is cast to a MarkerShape holding an Entry; a shape of another type
        // fails the cast.
        val touchedShape = shape as MarkerShape
        val entry = touchedShape.data as Entry
        var newSelectedEntries = ArrayList<Entry>()
        var newSelectedDataSet = chart.data.getDataSetForEntry(entry)

        // Without a MotionEvent no list is built, so the selection is cleared below.
        if(me!=null) {
            // The distance from the marker's position to the touch is compared against the full
            // marker width, not half of it.
            val distance = Utils.getDistBetweenPoints(touchedShape.x, touchedShape.y, me.x, me.y)
            if(distance<touchedShape.boundSize.width) {
                //Touch inside the marker shape.
                if(chart.lastSelectedDataSet!=null) {
                    if(chart.lastSelectedDataSet==newSelectedDataSet) {
                        //marker shape selected for already selected dataset.
                        //Check for marker shape with same data is selected.
                        if(chart.lastSelectedEntries?.firstOrNull()==entry) chart.lastSelectedDataSet=null
                        else {
                            chart.lastSelectedDataSet = newSelectedDataSet
                            newSelectedEntries.add(entry)
                        }
                    }else {
                        //Marker shape selected for other dataset.
                        chart.lastSelectedDataSet = newSelectedDataSet
                        newSelectedEntries.add(entry)
                    }
                }else {
                    //No previous selection. Fresh selection.
                    chart.lastSelectedDataSet= newSelectedDataSet
                    newSelectedEntries.add(entry)
                }
            }else {
                //Touch outside of marker shape.
                val touchedEntriesWithX = chart.getEntriesForX(entry.x)
                // Comparing the new x column with the current selection lets a second tap at the
                // same x act as a toggle.
                if (chart.lastSelectedEntries==touchedEntriesWithX && chart.lastSelectedDataSet==null) {
                    //Entries for the same x are already selected: clear the selection.
                    chart.lastSelectedDataSet = null
                }
                else {
                    chart.lastSelectedDataSet=null
                    newSelectedEntries.addAll(touchedEntriesWithX)
                }
            }
        }

        // Highlights are cleared on every tap, whatever the outcome.
        chart.highlightShapes.clear()
        // An empty list means a toggle-off or a missing event, so both the data set and the entry
        // selection are reset.
        if(newSelectedEntries.isEmpty()) {
            chart.lastSelectedDataSet=null
            chart.selectEntry(null)
        }
        else {
            chart.selectEntry(newSelectedEntries)
        }
        chart.plotAffected()
        chart.invalidate()
    }
}
