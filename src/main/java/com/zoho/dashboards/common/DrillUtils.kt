package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportProperties

/**
 * Builds the drill_info of a report request and the titles of drill operations.
 */
object DrillUtils {

    /**
     * The drill of a tapped entry: "value" is its X value. Unless the tap selected an X position
     * (xSelection) or the chart has no colour drill column, "clrValue" carries the colour value of
     * the entry's series too, and "drlbyx" is false: the server drills the colour value then, unless
     * the drill column chosen (DrillEventsHandler) sets "drlbyx" true. "path" carries the criteria
     * of the current drill level, so the server can go one level deeper. Returns null when the
     * report has no chart data or the entry has no value to drill on.
     */
    fun drill(entryInfo: EntryInfo, report: ReportProperties, xSelection: Boolean): Map<String, Any>? {
        val chartData = report.reportData?.chartData ?: return null
        // The X value is drilled when the tap picked an X position or the chart has no colour
        // drill column.
        val drillByX = xSelection || chartData.clrDrillInfo == null
        val clrValue = if (drillByX) null else {
            // An entry whose series is not in yAxisData gives no drill at all, not an X-only
            // drill.
            val series = chartData.yAxisData.firstOrNull { it.dataSetIndex == entryInfo.dataSetIndex } ?: return null
            // The series' filter value is preferred over its display name.
            series.filterValue ?: series.name
        }
        val drillValue = entryInfo.xValue.toString()
        if (drillValue.isEmpty()) return null
        val drillInfo = mutableMapOf<String, Any>(
            "drlbyx" to drillByX,
            "value" to drillValue,
            "path" to (chartData.drillPath ?: "")
        )
        clrValue?.let { drillInfo["clrValue"] = it.toString() }
        chartData.getDrillLevel()?.let { drillInfo["drillLevel"] = it }
        return drillInfo
    }

    /**
     * The title of a time drill operation: an upper-case code such as "YEAR" or "ABSQUARTER"
     * becomes "Year" or "Quarter"; any other text (a plain column operation such as "actual")
     * is returned unchanged.
     */
    fun formatString(operation: String): String {
        // Only text made entirely of A to Z is treated as a code; "Year" or "QUARTER_1" pass
        // through unchanged.
        if (operation.isEmpty() || !operation.all { it in 'A'..'Z' }) return operation
        // A bare "ABS" stays "ABS", because ifEmpty restores it; e.g. "ABSQUARTER" becomes
        // "QUARTER" and then "Quarter".
        val unit = operation.removePrefix("ABS").ifEmpty { operation }
        return unit.lowercase().replaceFirstChar { it.uppercase() }
    }
}
