/*
 * Supplies the value label for bullet and dial charts. A full dial shows the percentage string
 * stored in the dial variables. Other chart types show the bullet value, formatted when a
 * formatter is given and otherwise converted with toString.
 */
package com.zoho.dashboards.common

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ValuesFormatter

class BulletChartValueFormatter(private val reportData: ReportDataModal,private val formatter: ValuesFormatter?): ValueFormatter() {
    override fun getFormattedValue(entry: Entry?, value: Any?): String {
        if(reportData.chartType == DashboardsChartType.FullDial) {
            // If the key is missing or holds something other than a String, the label is empty.
            return reportData.widgetData.dialVariables?.get("PERCENTAGE") as? String ?: ""
        }

        val percentage = formatter?.getFormattedString(reportData.widgetData.bulletData?.bulletValue) ?:
        reportData.widgetData.bulletData?.bulletValue?.toString() ?: return String()
        return percentage
    }
}
