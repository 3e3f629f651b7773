/*
 * Handles a tap on a heat-map chart. A tap that lands inside a bar shape whose data differs from
 * the first currently selected entry highlights that shape through DashboardInteractionHelper,
 * passing the optional slider along. Any other tap, including a repeat tap on the already selected
 * cell or a tap outside every bar, clears the chart's selection.
 */
package com.zoho.dashboards.Handlers.heatmap

import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.reportView.RangeSlider

class CustomHeatMapTapHandler(val slider: RangeSlider?) :
    ChartEventHandler {
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape is BarShape && (shape.data != chart.lastSelectedEntries?.firstOrNull()) && shape.contains(
                me.x,
                me.y
            )
        ) {
            DashboardInteractionHelper.highlightMapEntry(chart, shape, slider)
        } else {
            DashboardInteractionHelper.deSelectChart(chart)
        }
    }

}
