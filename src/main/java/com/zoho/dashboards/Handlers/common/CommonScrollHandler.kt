/*
 * Lets a chart inside a dashboard RecyclerView scroll its own plot while the list is kept from
 * scrolling vertically. For each scroll event, the handler checks that the chart is zoomed in and
 * can still move by the event's negated vertical distance. If so, list scrolling is locked and the
 * gesture state drives deselection, plot scrolling and redraws. Otherwise list scrolling is
 * unlocked and the pan flag is cleared.
 */
package com.zoho.dashboards.Handlers.common

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper.deSelectChart
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.dashboardView.view.MyLayoutManager

class CommonScrollHandler(private val dashboardRecyclerView: RecyclerView?):ChartEventHandler{
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        // The recognizer must be a ScrollEventRecognizer, because this unchecked cast throws for
        // any other type.
        val eventRecognizer = recognizer as ScrollEventRecognizer
        // The distance is truncated toward zero and negated, so a distanceY of 12.7 gives -12;
        // this value is what canScrollHorizontally tests below.
        val scrollYAmount = -eventRecognizer.distanceY.toInt()
        // While the chart can still scroll, keep the dashboard list from scrolling vertically
        if (!chart.viewPortHandler.isFullyZoomedOut && chart.canScrollHorizontally(scrollYAmount)) {
            (dashboardRecyclerView?.layoutManager as? MyLayoutManager)?.canScrollVertically = false

            when (recognizer.state) {

                GestureState.BEGIN -> {
                    // At BEGIN, the selection is cleared only when the touch hit a shape.
                    shape?.let {
                        (dashboardRecyclerView?.layoutManager as? MyLayoutManager)?.canScrollVertically = false
                        deSelectChart(chart)
                    }
                }

                GestureState.UPDATE -> {
                    deSelectChart(chart)

                    chart.scrollPlot(me, recognizer)
                    chart.plotAffected()
                    chart.invalidate()
                }

                // END applies the final scroll step, then releases the pan flag and lets the list
                // scroll vertically again.
                GestureState.END -> {
                    chart.scrollPlot(me, recognizer)
                    chart.plotAffected()
                    chart.invalidate()
                    ((chart.data?.userData as? ChartUserData)?.setPanEventActive(false))
                    (dashboardRecyclerView?.layoutManager as? MyLayoutManager)?.canScrollVertically = true

                }
                else -> {
                    ((chart.data?.userData as? ChartUserData)?.setPanEventActive(false))
                    (dashboardRecyclerView?.layoutManager as? MyLayoutManager)?.canScrollVertically = true
                }

            }
            chart.invalidate()
        } else{
            ((chart.data?.userData as? ChartUserData)?.setPanEventActive(false))
            (dashboardRecyclerView?.layoutManager as? MyLayoutManager)?.canScrollVertically = true
        }
    }
}
