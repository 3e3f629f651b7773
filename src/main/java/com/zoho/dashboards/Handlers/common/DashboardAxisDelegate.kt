/*
 * Callbacks for axis selection: nothing selected, a y-axis title, or a limit line shape.
 */
package com.zoho.dashboards.Handlers.common

import com.zoho.charts.plot.components.YAxis

interface DashboardAxisDelegate {
    fun nothingSelected()
    fun axisTitleSelected(yAxis: YAxis)
    fun limitLineShapeSelected()
}
