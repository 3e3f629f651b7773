/*
 * Wraps another tap handler. In preview mode, on a device other than a phone held in portrait, a
 * tap first stores the chart's report index as the presenter's expanded index. The chart's
 * ChartUserData then gates the tap in the same way as the other wrappers. Allowed taps inside the
 * plot viewport go to the wrapped handler, while taps outside it, or with no event, clear the
 * selected data set and entry and redraw.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.dashboardView.view.DashboardChartActionListener
import com.zoho.dashboards.dataModals.DeviceType

class CommonTapHandler(private val handler: ChartEventHandler, private val isPreview:Boolean):ChartEventHandler {
    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        if(isPreview) {
           (chart?.chartActionListener as? DashboardChartActionListener)?.let {
               if(!AppDelegate.isLandscape() && AppProperties.deviceType != DeviceType.SmartPhones) {
                   it.presenter.expandedIndex = it.reportProperties.index
               }
           }
        }
        val chartUserData = chart?.data?.userData
        if (chartUserData is ChartUserData) {
            if (chartUserData.isTapNotAllowed()) {
                if (recognizer?.state == GestureState.END) {
                    chartUserData.reset()
                    chart.plotAffected()
                    chart.invalidate()
                }
                return
            }
            // The tap flag stays active only during BEGIN and UPDATE.
            chartUserData.setTapEventActive(recognizer?.state == GestureState.BEGIN || recognizer?.state == GestureState.UPDATE)
        }
        if (me!=null && chart != null && chart.viewPortHandler.isInBounds(me.x, me.y) ) {
            handler.execute(me, shape, chart, recognizer)
        } else {
            // This branch runs when the tap falls outside the viewport, so any existing selection
            // is cleared.
            chart?.lastSelectedDataSet = null
            chart?.selectEntry(null)
            chart?.plotAffected()
            chart?.invalidate()
        }
    }
}
