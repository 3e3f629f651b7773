/*
 * Turns optional JSON text into nested plain maps and lists, stored as viewData, and pushes that
 * map into chartData each time viewData is assigned. It also holds the chart type with table and
 * widget data, and copy builds a new instance from copies of those parts.
 */
package com.zoho.dashboards.dataModals

import org.json.JSONArray
import org.json.JSONObject

class ReportDataModal(jsonData: String? = null) {
    var chartType: DashboardsChartType = DashboardsChartType.None
    var chartData = DashboardChartData()
    var tableData = TableData()
    var widgetData = WidgetData()
    var viewData: Map<String,Any> = mutableMapOf()
        set(value) {
            chartData.viewData = value
            field = value
        }
    val geoData: GeoDataModal?
        get() = chartData.geoData

    init {
        // A null argument becomes "{}", giving an empty map; malformed text makes the JSONObject
        // constructor throw.
        viewData = toMap(JSONObject(jsonData?:"{}")).toMutableMap()
    }

    /**
     * Recurses so that every nested JSONObject becomes a Map and every JSONArray becomes a List,
     * leaving other values unchanged; for example {"a":[1,{"b":2}]} gives a→[1, {b→2}].
     */
    private fun toMap(jsonObject: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()
        val keysIter = jsonObject.keys()
        while (keysIter.hasNext()) {
            val key = keysIter.next() as String
            var value = jsonObject.get(key)

            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    private fun toList(jsonObject: JSONArray): List<Any> {
        val list = mutableListOf<Any>()
        var i = 0
        val len = jsonObject.length()
        while (i < len) {
            var value = jsonObject.get(i)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
            i++
        }
        return list
    }

    fun copy(): ReportDataModal {
        val object1 = ReportDataModal("{}")
        object1.chartData = chartData.copy()
        object1.tableData = tableData.copy()
        // Set after chartData is replaced so the setter pushes the map into the new chartData; the
        // map itself is shared, not copied.
        object1.viewData = viewData
        object1.chartType = chartType
        object1.widgetData = widgetData.copy()
        return object1
    }
}
