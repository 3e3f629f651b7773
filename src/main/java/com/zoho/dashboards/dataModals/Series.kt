/*
 * Holds one chart series: its raw data rows, the chart entries built for it, its formatter,
 * tooltip settings and axis and z placement. The properties dataType, axisIndex and count are
 * computed on each read from other fields, so they need no syncing. copy() builds a shallow copy:
 * lists, the formatter and filterValue are shared with the original, and toolTipFormatters in the
 * copy starts empty. The accessor functions use JvmName so callers can reach the same fields as
 * methods.
 */
package com.zoho.dashboards.dataModals

import com.zoho.charts.model.data.Entry
import org.json.JSONObject

class Series {
    var seriesidx: Double? = null
    var name = ""
    var isSegmented: Boolean = false
    var chartType = DashboardsChartType.None
    var filterValue: Any? = null
    var dataSetIndex = 0
    var dataFormatter: ValuesFormatter? = null
    /**
     * Falls back to DataType.None when no formatter is set.
     */
    val dataType : DataType
        get() = dataFormatter?.dataType ?: DataType.None
    var tooltipOperation: ArrayList<String> = ArrayList()
    var data: ArrayList<ArrayList<Any>> = ArrayList()
    var chartEntries: ArrayList<Entry> = ArrayList()
    /**
     * These private aggregates are written only inside this class, and copy() is the only shown
     * code that does so.
     */
    private var max: Double? = null
    private var min: Double? = null
    private var average: Double? = null
    private var sum: Double? = null
    var tooltipOrder: ArrayList<Int> = ArrayList()
    var zindex: Int? = null
    var yindex: Int? = null
    var yaxiscolumnorder: ArrayList<Int> = ArrayList()
    /**
     * This is the first entry of yaxiscolumnorder, or null when that list is empty.
     */
    val axisIndex : Int?
        get() = yaxiscolumnorder.firstOrNull()
    /**
     * Counts the rows in data, not chartEntries, so the two may differ.
     */
    val count : Int
        get() = data.size
    var toolTipFormatters: ArrayList<Map<String, Any>> = ArrayList()

    /**
     * The lists are assigned by reference, so adding rows to the copy's data also changes this
     * series.
     */
    fun copy() : Series {
        return Series().also {
            it.seriesidx = seriesidx
            it.name = name
            it.isSegmented = isSegmented
            it.chartType = chartType
            it.filterValue = filterValue
            it.dataSetIndex = dataSetIndex
            it.dataFormatter = dataFormatter
            it.tooltipOperation = tooltipOperation
            it.data = data
            it.max = max
            it.min = min
            it.average = average
            it.sum = sum
            it.tooltipOrder = tooltipOrder
            it.zindex = zindex
            it.yaxiscolumnorder = yaxiscolumnorder
            it.yindex = yindex
            it.chartEntries = chartEntries
        }
    }

    // The callers set and read these in accessor form as well as in property form.
    @JvmName("getYaxiscolumnorderCall") fun getYaxiscolumnorder() = yaxiscolumnorder
    /**
     * JvmName gives each method a JVM name that differs from the getter or setter Kotlin generates
     * for the property, which would otherwise have the same signature.
     */
    @JvmName("getYindexCall") fun getYindex() = yindex
    @JvmName("setYindexCall") fun setYindex(value: Int?) { yindex = value }
    @JvmName("getDataFormatterCall") fun getDataFormatter() = dataFormatter
    @JvmName("setDataFormatterCall") fun setDataFormatter(value: ValuesFormatter?) { dataFormatter = value }
    @JvmName("getDataCall") fun getData() = data
    @JvmName("setDataCall") fun setData(value: ArrayList<ArrayList<Any>>) { data = value }
    @JvmName("setZindexCall") fun setZindex(value: Int?) { zindex = value }
    @JvmName("getToolTipFormattersCall") fun getToolTipFormatters() = toolTipFormatters
    @JvmName("setToolTipFormattersCall") fun setToolTipFormatters(value: ArrayList<Map<String, Any>>) { toolTipFormatters = value }
    @JvmName("getTooltipOperationCall") fun getTooltipOperation() = tooltipOperation
    @JvmName("setTooltipOperationCall") fun setTooltipOperation(value: ArrayList<String>) { tooltipOperation = value }
    @JvmName("setDataSetIndexCall") fun setDataSetIndex(value: Int) { dataSetIndex = value }
}
