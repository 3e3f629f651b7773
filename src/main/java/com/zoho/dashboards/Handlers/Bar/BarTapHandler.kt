/*
 * Handles a bar tap by toggling a one-entry selection. The tap must fall in the bar's column and
 * within the visible x range, or the whole chart is deselected. Whether the point is on the bar
 * itself decides if the entry's dataset is also stored as lastSelectedDataSet.
 */
package com.zoho.dashboards.Handlers.Bar

import android.graphics.RectF
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper

class BarTapHandler : ChartEventHandler {

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {

        chart ?: return
        val barShape = (shape as? BarShape) ?: return

        if (chart.viewPortHandler.isInBoundsX(barShape.centerX()) &&
            barShape.bound.isAboveBar(me.x, me.y, chart.isRotated)) {

            if (barShape.contains(me.x, me.y)) {
                chart.lastSelectedDataSet = chart.data.getDataSetForEntry(barShape.data as Entry)
            } else {
                chart.lastSelectedDataSet = null
            }

            val selected = arrayListOf<Entry>()

            if (chart.lastSelectedEntries == null) {
                selected.add(barShape.data as Entry)
                chart.selectEntry(selected)
            } else {
                // Tapping an entry that is already selected clears the selection. Any other entry
                // replaces it.
                if (chart.lastSelectedEntries?.contains(barShape.data) == true) {
                    chart.lastSelectedDataSet = null
                    chart.selectEntry(null)
                } else {
                    selected.add(barShape.data as Entry)
                    chart.selectEntry(selected)
                }
            }

            chart.plotAffected()
            chart.invalidate()
        } else {
            DashboardInteractionHelper.deSelectChart(chart)
        }
    }

}

/**
 * Tests only the category axis: x within [left, right) for vertical bars, or y within [top,
 * bottom) when rotated. For example, left 10 and right 20 accept x 10 but not 20. An empty or
 * inverted rect rejects every point.
 */
fun RectF.isAboveBar(x : Float, y : Float, isRotated : Boolean) : Boolean{
    if (isRotated) {
        return top < bottom &&
                y >= top &&
                y < bottom
    } else {
        return left < right &&
                x >= left &&
                x < right
    }
}
