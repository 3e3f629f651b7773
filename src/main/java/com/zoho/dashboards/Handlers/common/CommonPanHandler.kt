/*
 * Wraps another pan handler behind the chart's ChartUserData gate. A pan that is not allowed is
 * dropped, with the shared state reset and the chart redrawn when the gesture ends. An allowed pan
 * marks the pan flag active during BEGIN and UPDATE. It is then forwarded whenever the event and
 * chart are non-null, without any viewport bounds check.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUserData

class CommonPanHandler(private val handler: ChartEventHandler) : ChartEventHandler {
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        val chartUserData = chart?.data?.userData
        if (chartUserData is ChartUserData) {
            if (chartUserData.isPanNotAllowed()) {
                if (recognizer?.state == GestureState.END) {
                    chartUserData.reset()
                    chart.plotAffected()
                    chart.invalidate()
                }
                return
            }
            chartUserData.setPanEventActive(recognizer?.state == GestureState.BEGIN || recognizer?.state == GestureState.UPDATE)
        }
        if (me != null && chart != null) {
            handler.execute(me, shape, chart, recognizer)
        }
    }
}
