/*
 * Adapts a ValuesFormatter to the chart library's ValueFormatter, so that axis labels and entry
 * values all go through the same axis formatting.
 */
package com.zoho.dashboards.dataModals.Formatters

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.dashboards.dataModals.ValuesFormatter

class AxisValueFormatter(private val formatter: ValuesFormatter) : ValueFormatter() {

    override fun getAxisLabel(value: Double, axis: AxisBase?): String {
        return formatter.getAxisFormattedString(value)
    }

    override fun getAxisLabel(label: String, axis: AxisBase?): String {
        return formatter.getAxisFormattedString(label)
    }

    /**
     * The entry is ignored and only the raw value is formatted, so value text matches the axis
     * labels.
     */
    override fun getFormattedValue(entry: Entry?, value: Any?): String {
        return formatter.getAxisFormattedString(value)
    }
}
