/*
 * Refreshes a chart after an interaction: for line, area, scatter and bubble reports the presenter
 * draws a line at the chart's last selected entries, for any other type it removes the line, and
 * the chart is then re-plotted and redrawn.
 */
package com.zoho.dashboards.dashboardView.view

import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportProperties

class UpdateInteractiveModeAction(val report: ReportProperties, val activity : DashboardActivity, val viewHolder: DashboardHolderView,  val chartView : ZChart): ()->Unit {
    override fun invoke() {


        val lineSpecificChart = arrayListOf(
            DashboardsChartType.Line, DashboardsChartType.Area, DashboardsChartType.Scatter,
            DashboardsChartType.Bubble)

        if(lineSpecificChart.contains(report.metaChartType)) {

            activity.presenter.updateLine(viewHolder,chartView, chartView.lastSelectedEntries)
        } else {
            activity.presenter.removeLine(viewHolder)
        }
        chartView.plotAffected()
        chartView.invalidate()
    }
}
