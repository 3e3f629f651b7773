/*
 * Handles a pinch gesture on a packed bubble chart. A cumulative scale is kept in scaling. When
 * the gesture begins, the drill line and the selection are cleared and the zoom focus is set to
 * the midpoint of the first two pointers. After that, performZoom runs only while the candidate
 * scale stays between 1 and 2.
 */
package com.zoho.dashboards.Handlers.packedBubble

import android.util.Log
import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.PinchEventRecognizer
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate

class PackedBubbleZoomPinchHandler(private val drillDelegate: ChartInterActionDelegate?) :
    ChartEventHandler {

    /**
     * The value lives on the handler instance, so it carries over from one pinch gesture to the
     * next.
     */
    var scaling: Float = 1f

    /**
     * The focus is written only at BEGIN and reused for every later event, which keeps the focal
     * point fixed for the whole gesture.
     */
    private val focus = MPPointF()

    override fun execute(
        me: MotionEvent,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        val pinchRecognizer = recognizer as? PinchEventRecognizer ?: return

        if (pinchRecognizer.state == GestureState.BEGIN) {
            drillDelegate?.removeLine()
            chart.lastSelectedDataSet = null
            chart.selectEntry(null)
            chart.plotAffected()
            chart.invalidate()
        }

        // For example, scaling 1.5 with a recognizer scale of 1.2 gives 1.5 + 0.2 = 1.7.
        val currentScaleX = scaling + (pinchRecognizer.scale - 1)

        // Zoom is kept between 1x and 2x
        when {
            // Above 2, scaling stays as it was and no zoom is performed for this event.
            currentScaleX > 2f -> Unit
            // Below 1, scaling is reset to 1 and no zoom is performed.
            currentScaleX < 1f -> scaling = 1f
            else -> {
                scaling = currentScaleX
                if (pinchRecognizer.state == GestureState.BEGIN) {

                    // getX(1) throws when fewer than two pointers are down. The exception is
                    // logged, and focus keeps its earlier values.
                    try {
                        focus.x = (me.getX(0) + me.getX(1)) / 2
                        focus.y = (me.getY(0) + me.getY(1)) / 2
                    } catch (e: Exception) {
                        Log.e("Handler Exception", e.toString())
                    }
                }
                chart.performZoom(me, pinchRecognizer, focus, 0)

                chart.invalidate()
            }
        }
    }
}
