package com.zoho.dashboards.utils

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.dataModals.ChartSelectionType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportAsFilter
import com.zoho.dashboards.dataModals.ReportProperties

/**
 * Interactive mode of a dashboard: the entry picked in the expanded report becomes a filter
 * (ReportAsFilter), and every other report highlights the entries that carry the filtered values.
 */
class InterActiveModeUtils {

    /**
     * The columns of the report's chart metadata that sit on an axis, under "columns". Each holds
     * the column's metadata (columnname, operation, COLUMN_ID, formats), colDetail "x", "y" or "c"
     * (colour), and the picked entry's values: "crvalue" as held in the data row and "value" as
     * shown on the chart. Null when the entry has no EntryInfo or the report no chart metadata.
     */
    fun reportAFilter(entry: Entry, report: ReportProperties): Map<String, Any>? {
        val entryInfo = entry.data as? EntryInfo ?: return null
        val chartData = report.reportData?.chartData ?: return null
        // A missing or wrongly typed level anywhere in chartJSON/metadata gives null.
        val metadata = (chartData.viewData["chartJSON"] as? Map<*, *>)?.get("metadata") as? Map<*, *> ?: return null
        val columns = metadata["columns"] as? List<*> ?: return null
        val axes = metadata["axes"] as? Map<*, *> ?: return null
        // A null series leaves Y columns unfiltered and the shown Y and colour values null.
        val series = chartData.yAxisData.firstOrNull { it.dataSetIndex == entryInfo.dataSetIndex }
        val list = ArrayList<Map<String, Any?>>()

        fun addColumn(colDetail: String, columnIndex: Int, shownValue: String?) {
            val column = columns.getOrNull(columnIndex) as? Map<*, *> ?: return
            // Without dataindex, the column's position in the list is used as its data row index.
            val dataIndex = (column["dataindex"] as? Number)?.toInt() ?: columnIndex
            // A Y column counts only for the series of the picked entry.
            if (colDetail == "y" && series?.dataFormatter?.dataIndex?.let { it != dataIndex } == true) return
            val item = HashMap<String, Any?>()
            column.forEach { (key, value) -> item[key.toString()] = value }
            val rowValue = entryInfo.data.getOrNull(dataIndex)?.toString()
            item["colDetail"] = colDetail
            // Each value falls back to the other, so both are set when either exists.
            item["crvalue"] = rowValue ?: shownValue
            item["value"] = shownValue ?: rowValue
            list.add(item)
        }

        // The columns are listed in x, y, c order.
        columnIndices(axes["x"]).forEach { addColumn("x", it, entryInfo.xLabel) }
        columnIndices(axes["y"]).forEach { addColumn("y", it, series?.name) }
        columnIndices(axes["clr"]).forEach { addColumn("c", it, series?.name) }
        return mapOf("columns" to list)
    }

    /**
     * Marks which values of this report the filters touch: a filter on one of its X columns
     * highlights X values, one on another axis column highlights series. A column matches by
     * COLUMN_ID and, when the filter has one, operation.
     */
    fun setReportFilterProperty(reportAsFilters: List<ReportAsFilter>, report: ReportProperties) {
        val chartData = report.reportData?.chartData ?: return
        // The state is reset before metadata is read, so a report without metadata ends with
        // nothing highlighted.
        chartData.selectType = ChartSelectionType.None
        chartData.highlightXValue = arrayListOf()
        chartData.highlightSValue = arrayListOf()
        chartData.currentSelected = ""
        chartData.chartAffected = false
        val metadata = (chartData.viewData["chartJSON"] as? Map<*, *>)?.get("metadata") as? Map<*, *> ?: return
        val columns = metadata["columns"] as? List<*> ?: return
        val axes = metadata["axes"] as? Map<*, *> ?: return
        val axisColumns = listOf("x", "y", "clr").flatMap { axis -> columnIndices(axes[axis]).map { axis to it } }

        for (filter in reportAsFilters) {
            for ((axis, index) in axisColumns) {
                val column = columns.getOrNull(index) as? Map<*, *> ?: continue
                val colId = column["COLUMN_ID"] as? String ?: continue
                // An empty COLUMN_ID never matches, not even a filter with an empty colID.
                if (colId.isEmpty() || colId != filter.colID) continue
                // An empty filter operation matches any column; a column without an operation
                // matches any filter operation.
                if (filter.operation.isNotEmpty() && (column["operation"] as? String ?: filter.operation) != filter.operation) continue
                // Both shown and row values are kept, because entries match by either.
                val values = filter.values + filter.crvalues
                if (axis == "x") {
                    // An X match wins over an earlier series match.
                    chartData.selectType = ChartSelectionType.X
                    chartData.highlightXValue.addAll(values)
                } else {
                    // A series match never replaces an X selection.
                    if (chartData.selectType == ChartSelectionType.None) chartData.selectType = ChartSelectionType.Series
                    chartData.highlightSValue.addAll(values)
                }
                // The last matching filter wins.
                chartData.currentSelected = filter.currentSelected
                chartData.chartAffected = true
            }
        }
    }

    /**
     * Stores on the chart, without a selection callback, the entries the report's filter
     * properties point at: the entries of the highlighted X values, or the data set of a
     * highlighted series. The last picked entry stays selected when it belongs to this chart.
     * With nothing to highlight the selection is cleared.
     */
    fun getHighlightEntry(chart: ZChart, report: ReportProperties, lastSelected: Entry?) {
        val chartData = report.reportData?.chartData
        val chartModel = chart.data
        val dataSets: List<DataSet> = chartModel?.dataSets ?: emptyList()
        val entries = ArrayList<Entry>()
        var selectedDataSet: DataSet? = null

        // The last picked entry comes first, but only when it belongs to this chart's data.
        if (lastSelected != null && chartModel?.getDataSetForEntry(lastSelected) != null) {
            entries.add(lastSelected)
        } else if (chartData != null && chartData.chartAffected) {
            when (chartData.selectType) {
                ChartSelectionType.X -> dataSets.forEach { set ->
                    entriesOf(set).filterTo(entries) { entry ->
                        val info = entry.data as? EntryInfo
                        // An entry matches by its X value as text or by its X label.
                        info != null && (info.xValue.toString() in chartData.highlightXValue || info.xLabel in chartData.highlightXValue)
                    }
                }
                // Only the first data set whose label is listed is selected.
                ChartSelectionType.Series -> dataSets.firstOrNull { it.label in chartData.highlightSValue }?.let { set ->
                    selectedDataSet = set
                    entries.addAll(entriesOf(set))
                }
                else -> {}
            }
        }

        chart.setLastSelectedDataSet(selectedDataSet)
        // null rather than an empty list clears the selection.
        chart.updateLastSelectedEntry(if (entries.isEmpty()) null else entries)
        chartData?.highLightedEntry = entries.firstOrNull()
        chartData?.highlighted = entries.isNotEmpty()
    }

    private fun entriesOf(set: DataSet): List<Entry> {
        // Indices that return no entry are skipped.
        return (0 until set.entryCount).mapNotNull { set.getEntryForIndex(it) }
    }

    /**
     * Axis entries of the metadata are column indices, either flat ([0]) or grouped ([[1], [2]]).
     */
    private fun columnIndices(axis: Any?): List<Int> {
        return when (axis) {
            is Number -> listOf(axis.toInt())
            is List<*> -> axis.flatMap { columnIndices(it) }
            else -> emptyList()
        }
    }
}
