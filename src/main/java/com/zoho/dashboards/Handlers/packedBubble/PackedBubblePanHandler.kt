/*
 * Handles a pan gesture on a packed bubble chart. When the gesture begins, it clears the drill
 * line through the delegate and clears the chart's selection. On every event it scrolls the plot,
 * but only while the chart is zoomed.
 */
package com.zoho.dashboards.Handlers.packedBubble

import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate

class PackedBubblePanHandler(private val drillDelegate: ChartInterActionDelegate?) :
    ChartEventHandler {

    override fun execute(
        me: MotionEvent,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        if (recognizer?.state == GestureState.BEGIN) {
            drillDelegate?.removeLine()
            chart.lastSelectedDataSet = null
            chart.selectEntry(null)
            chart.plotAffected()
            chart.invalidate()
        }
        // Scrolling only makes sense once the plot is zoomed
        if (chart.viewPortHandler.scaleX != 1f || chart.viewPortHandler.scaleY != 1f) {
            // Precondition: the recognizer must be a ScrollEventRecognizer. Any other type, or
            // null, makes this cast throw.
            chart.scrollPlot(me, recognizer as ScrollEventRecognizer)
            chart.plotAffected(); chart.invalidate()
        }
    }
}
