/*
 * Gates pinch gestures through the chart's ChartUserData before delegating. A pinch that is not
 * allowed is ignored, with the state reset and the chart redrawn at gesture end. An allowed pinch
 * sets the pinch flag only for BEGIN and UPDATE.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUserData

class CommonPinchHandler(private val handler: ChartEventHandler):ChartEventHandler {
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        val chartUserData = chart?.data?.userData
        if(chartUserData is ChartUserData) {
            if(chartUserData.isPinchNotAllowed()){
                if(recognizer?.state == GestureState.END) {
                    chartUserData.reset()
                    chart.plotAffected()
                    chart.invalidate()
                }
                return
            }
            chartUserData.setPinchEventActive(recognizer?.state == GestureState.BEGIN || recognizer?.state == GestureState.UPDATE)
        }
        // This call is forwarded even when the event or chart is null, because the wrapped handler
        // takes nullable arguments.
        handler.execute(me, shape, chart, recognizer)
    }
}
