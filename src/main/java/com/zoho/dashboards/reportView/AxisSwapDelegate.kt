/*
 * Swaps a chart Y axis with the axis at a picked index: the two trade visibility, then the chart
 * view moves them.
 */
package com.zoho.dashboards.reportView

import com.zoho.charts.plot.components.YAxis

class AxisSwapDelegate(private val from: YAxis, private val reportActivity: ReportViewActivity) : AxisSwapPickerDelegate {
    override fun swapAxis(axisIndex: Int) {
        // Choosing the axis's own index does nothing.
        if (from.getAxisIndex() != axisIndex) {
            val toAxis = reportActivity.reportPresenter?.chartView?.getYAxis(axisIndex)
            // With no chart, or no axis at that index, nothing changes.
            if (toAxis != null) {
                val fromAxis = from
                val toVisible = toAxis.isVisible
                val fromVisible = fromAxis.isVisible
                fromAxis.isVisible = toVisible
                toAxis.isVisible = fromVisible
                // Limit lines follow the visibility of their axis
                fromAxis.getLimitLines()?.forEach {
                    // Runs after the visibility trade, so limit lines see the new value; a
                    // disabled axis keeps them off.
                    it?.isEnabled = fromAxis.isVisible && fromAxis.isEnabled
                }
                toAxis.limitLines?.forEach {
                    it?.isEnabled = toAxis.isVisible && toAxis.isEnabled
                }
                reportActivity.reportPresenter?.chartView?.swapAxis(fromAxis.axisIndex, axisIndex)
            }
        }
    }

}
