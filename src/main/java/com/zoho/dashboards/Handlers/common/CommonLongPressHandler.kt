/*
 * Wraps another long-press handler and gates it through the chart's ChartUserData. When long press
 * is not allowed, the event is dropped, and the shared state is reset and redrawn once the gesture
 * ends. Otherwise the long-press flag is updated and the wrapped handler runs only for touches
 * inside the plot viewport. The chart's last selected entries are reapplied at gesture end.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUserData

class CommonLongPressHandler(private val handler: ChartEventHandler):ChartEventHandler {
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        val chartUserData = chart?.data?.userData
        if (chartUserData is ChartUserData) {
            if (chartUserData.isLongPressNotAllowed()) {
                if (recognizer?.state == GestureState.END) {
                    chartUserData.reset()
                    chart.plotAffected()
                    chart.invalidate()
                }
                return
            }
            // The flag is true only during BEGIN and UPDATE, so END or any other state clears it.
            chartUserData.setLongPressEventActive(recognizer?.state == GestureState.BEGIN || recognizer?.state == GestureState.UPDATE)
        }
        if (me!=null && chart != null && chart.viewPortHandler.isInBounds(me.x, me.y)) {
            handler.execute(me, shape, chart, recognizer)
        }
        // Restore the previous selection once the long press ends
        if (recognizer?.state == GestureState.END) {
            chart?.let {
                it.lastSelectedEntries?.let { list ->
                    it.selectEntry(list)
                }
            }
        }
    }
}
