/*
 * Handles a long press on a combination chart by turning the pressed shape, or the bare touch
 * point, into an entry, then selecting every entry at that entry's x position. The entry comes
 * from the shape's data, or from the shape's data set at the touched values. When no shape was hit
 * and more than one chart type is in ChartUtils.comboChartSelectedCharts, it comes from
 * CombinationChartHelper.getClosestEntry instead. Selection only changes when the entry is inside
 * the visible x range and not already selected.
 */
package com.zoho.dashboards.Handlers.combinationChart

import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUtils

class CombinationLongPressHandler : ChartEventHandler {
    override fun execute(
            me: MotionEvent?,
            shape: IShape?,
            chart: ZChart,
            eventRecognizer: EventRecognizer?
    ) {
        if (me == null) return
        val abstractShape = shape as? AbstractShape
        var entry = abstractShape?.data as? Entry

        // Shapes such as line paths carry a whole DataSet, so the touch is converted to x and y
        // values and the data set looks up the matching entry.
        if (entry == null && abstractShape != null) {
            val ds = abstractShape.data as? DataSet ?: return
            val point = doubleArrayOf(0.0, 0.0)
            val yAxisIndex = ds.axisIndex
            // On a rotated chart the x-axis runs vertically, so the touch y gives the x value and
            // the touch x gives the y value.
            if (chart.isRotated) {
                point[0] = chart.commonTransformer.getValueForPixel(me.y, chart.xTransformer)
                point[1] = chart.commonTransformer.getValueForPixel(
                    me.x,
                    chart.getYTransformer(yAxisIndex)
                )
            } else {
                point[0] = chart.commonTransformer.getValueForPixel(me.x, chart.xTransformer)
                point[1] = chart.commonTransformer.getValueForPixel(
                    me.y,
                    chart.getYTransformer(yAxisIndex)
                )
            }
            entry = ds.getEntryForXValue(point[0], point[1])
        } else if (ChartUtils.comboChartSelectedCharts.size > 1 && abstractShape == null) {
            entry = CombinationChartHelper.getClosestEntry(chart, me)
        }
        if (entry != null && isInRange(chart, entry)) {
            // An entry selection replaces any data set selection.
            chart.lastSelectedDataSet = null
            // Pressing an entry that is already selected leaves the selection and the drawing
            // unchanged.
            if (chart.lastSelectedEntries == null || chart.lastSelectedEntries?.contains(entry) == false) {
                val allEntries = CombinationChartHelper.getXSelectionEntries(chart, entry!!)
                chart.selectEntry(allEntries)
                chart.plotAffected()
                chart.invalidate()
            }
        }
    }

    /**
     * True only for an entry whose x lies within the axis's current visible range, with both
     * bounds inclusive. Example: with a range of 0 to 10, x = 10 passes and x = 10.5 does not.
     */
    private fun isInRange(chart: ZChart, entry: Entry?): Boolean {
        return (entry?.x != null
                && chart.xAxis.currentAxisMin <= entry.x
                && entry.x <= chart.xAxis.currentAxisMax)
    }
}
