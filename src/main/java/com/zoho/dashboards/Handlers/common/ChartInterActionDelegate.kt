/*
 * Callbacks that a chart owner implements for sorting, for drilling into an optional entry, and
 * for removing a line.
 */
package com.zoho.dashboards.Handlers.common

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart

interface ChartInterActionDelegate {
    fun sorted()

    fun drillPerformed(chart: ZChart, entry :Entry?)

    fun removeLine()
}
