/*
 * Handles taps on stacked, segmented or plain bars. It chooses between selecting one entry with
 * its dataset and selecting every entry that shares the tapped x label. A tap outside the bar's
 * column or the visible x range deselects the chart. The branch taken depends on the chart's
 * state: a selected dataset, a selection with no dataset, or nothing selected. previousSelectedSet
 * keeps the dataset chosen here between taps, in step with chart.lastSelectedDataSet.
 */
package com.zoho.dashboards.Handlers.Bar

import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.getChartUserData

class MultiStackTapHandler : ChartEventHandler{
    /**
     * Lasts as long as this handler instance and is cleared along with the selection.
     */
    private var previousSelectedSet : DataSet? = null

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

        val barShape = (shape as? BarShape) ?: return

        if (chart.viewPortHandler.isInBoundsX(barShape.centerX()) &&
            barShape.bound.isAboveBar(me.x, me.y, chart.isRotated)) {

            // A shape whose data is not an Entry ends the tap with no change.
            val entry = (barShape.data as? Entry) ?: return

            // Each branch yields null when it could not handle the tap, so the next one is tried
            chart.lastSelectedDataSet?.let {
                if ((chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions).isStack || chart.getChartUserData()?.segmented == true) {
                    // In a stacked or segmented chart, a tap in the column but off the segment
                    // drops the dataset selection and selects the x-label group. If no group is
                    // found, the let yields null and the next branch runs on the cleared state.
                    if (!barShape.contains(me.x, me.y)) {
                        previousSelectedSet = null
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                        return@let DashboardInteractionHelper.getBarEntriesForXLabel(chart, entry.xString)
                            ?.let { selected -> chart.selectEntry(selected) }
                    }
                }
                // Seeds the remembered dataset when the selection was set elsewhere.
                if (previousSelectedSet == null) {
                    previousSelectedSet = chart.lastSelectedDataSet
                }

                val newDataSet = chart.data.getDataSetForEntry(entry)

                if (newDataSet == previousSelectedSet){
                    // Same dataset and a selection of exactly this one entry (list equality) means
                    // a repeat tap, so everything is cleared.
                    if(chart.lastSelectedEntries == arrayListOf<Entry>().apply { add(entry) }){
                        previousSelectedSet = null
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                    } else {
                        previousSelectedSet = newDataSet
                        chart.lastSelectedDataSet = newDataSet
                        chart.selectEntry(arrayListOf<Entry>().apply { add(entry) })
                    }
                } else {
                    previousSelectedSet = newDataSet
                    chart.lastSelectedDataSet = newDataSet
                    chart.selectEntry(arrayListOf<Entry>().apply { add(entry) })
                }
            } ?: run {
                // Entries are selected but no dataset is, as after selecting an x-label group.
                chart.lastSelectedEntries?.let { lastSelectedEntries ->
                    if ((chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions).isStack || chart.getChartUserData()?.segmented == true) {
                        if (!barShape.contains(me.x, me.y)) {
                            val selected = DashboardInteractionHelper.getBarEntriesForXLabel(chart, entry.xString) ?: return@let null
                            // Tapping off the segments of the same column again turns the group
                            // off. Another column's group replaces it.
                            if (lastSelectedEntries == selected){
                                chart.selectEntry(null)
                            } else{
                                chart.selectEntry(selected)
                            }
                            return@let Unit
                        }
                    }

                    val newDataSet = chart.data.getDataSetForEntry(entry)

                    // On the segment, or for plain bars, the selection is replaced by this entry
                    // and its dataset.
                    chart.selectEntry(null)
                    previousSelectedSet = newDataSet
                    chart.lastSelectedDataSet = newDataSet
                    chart.selectEntry(arrayListOf<Entry>().apply { add(entry) })
                } ?: run {
                    // With nothing selected, a tap off the segment selects the x-label group in a
                    // stacked chart or the entry in a plain chart. A tap on the segment selects
                    // the entry.
                    if (!barShape.contains(me.x, me.y)) {
                        if ((chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions).isStack || chart.getChartUserData()?.segmented == true) {
                            DashboardInteractionHelper.getBarEntriesForXLabel(chart, entry.xString)
                                ?.let { chart.selectEntry(it) }
                        } else {
                            val newDataSet = chart.data.getDataSetForEntry(entry)
                            previousSelectedSet = newDataSet
                            chart.lastSelectedDataSet = newDataSet
                            chart.selectEntry(arrayListOf<Entry>().apply { add(entry) })
                            chart.plotAffected()
                            chart.invalidate()
                            // Redraws and returns here, so the shared redraw below is skipped.
                            return
                        }
                    } else {
                        val newDataSet = chart.data.getDataSetForEntry(entry)
                        previousSelectedSet = newDataSet
                        chart.lastSelectedDataSet = newDataSet
                        chart.selectEntry(arrayListOf<Entry>().apply { add(entry) })
                    }
                }
            }

            chart.plotAffected()
            chart.invalidate()
        } else {
            DashboardInteractionHelper.deSelectChart(chart)
        }
    }

}
