/*
 * Labels an entry with the x label of its attached EntryInfo, or "Unknown" when the entry, its
 * data or the label is missing.
 */
package com.zoho.dashboards.common

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.dashboards.dataModals.EntryInfo

class ChartXLabelFormatter: ValueFormatter() {
    override fun getFormattedValue(entry: Entry?, value: Any?): String {
        return (entry?.data as? EntryInfo)?.xLabel ?: "Unknown"
    }
}
