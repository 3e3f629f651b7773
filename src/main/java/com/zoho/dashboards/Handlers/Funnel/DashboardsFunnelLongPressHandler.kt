/*
 * Handles long presses on funnel charts by reusing DashboardsFunnelTapHandler.highlightShape. It
 * skips that call when the pressed shape's entry is already the first selected entry, so holding
 * on the current selection changes nothing.
 */
package com.zoho.dashboards.Handlers.Funnel

import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape

class DashboardsFunnelLongPressHandler : ChartEventHandler {
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {

        if(chart == null || shape == null) return

        if (!isLastSelectedShape(shape, chart)) {
            DashboardsFunnelTapHandler.highlightShape(shape, chart)
        }
    }

    private fun isLastSelectedShape(shape: IShape?, chart: ZChart?): Boolean{
        if(shape != null) {
            // Assumes the shape is an AbstractShape carrying an Entry; any other shape throws
            // ClassCastException here.
            val entry = (shape as AbstractShape).data as Entry
            val lastSelectedEntries = chart?.lastSelectedEntries
            // Identity (===) comparison, so an equal but distinct Entry object does not count as
            // selected.
            return lastSelectedEntries != null && lastSelectedEntries.size > 0 && lastSelectedEntries[0] === entry
        }
        return false
    }
}
