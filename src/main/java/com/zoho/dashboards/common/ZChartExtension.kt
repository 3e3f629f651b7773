/*
 * Adds typed access to a chart's user data and a threshold switch. The switch enables limit lines
 * only on enabled, visible y axes, optionally redraws the chart, and then records the state.
 */
package com.zoho.dashboards.common

import com.zoho.charts.plot.charts.ZChart

val ZChart.chartUserData: ChartUserData?
    get() = this.data?.userData as? ChartUserData

fun ZChart.toggleThreshold(isEnabled: Boolean, reDraw: Boolean = true) {
    this.yAxisList?.forEach { yAxis ->
        yAxis.limitLines?.forEach { limitLine ->
            limitLine.isEnabled = isEnabled && (yAxis.isEnabled && yAxis.isVisible);
        }
    }

    if (reDraw) {
        this.notifyDataSetChanged(false)
        this.invalidate()
    }

    // The state is recorded even without a redraw, and nothing is recorded when the user data is
    // not a ChartUserData.
    this.chartUserData?.isThresholdDisabled = !isEnabled
}

// The callers read it in accessor form as well as in property form.
@JvmName("getChartUserDataCall") fun ZChart.getChartUserData() = chartUserData
