/*
 * Requests the dynamic drill columns for a report, turns the response into a list of
 * DynamicDrillInfo tables that each hold DrillColumnInfo columns, and stores that list on the
 * report's chart data before calling returnBlock. The URL and the tracking feature depend on
 * whether dbid is "0" (workspace) or not (dashboard). Parsing runs in stages: tables from
 * tableDet, then columns from colDet matched by table id, then reordering by involvedTableObjIds,
 * then dropping tables with no columns. API tracking starts before the request and ends inside its
 * callback with the error code.
 */
package com.zoho.dashboards.reportView.dataManager

import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DrillColumnInfo
import com.zoho.dashboards.dataModals.DynamicDrillInfo
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.TimeDrillInfos
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import com.zoho.zanalytics.ZAnalyticsApiTracker
import org.json.JSONObject
import java.net.URLEncoder

class ReportViewRemoteDataManager: ReportViewRemoteDataManagerProtocol{
    private val networkManager: NetworkHandler = NetworkHandler()

    override fun retrieveDrillColumnInfoData(report: ReportProperties, returnBlock: (Boolean, ErrorType) -> Unit) {
        // The click type is read at call time from the shared DrillEventsHandler.xSelection flag,
        // so that flag must be set before this method is called.
        val clickType = if (DrillEventsHandler.xSelection) "LABELCLICK" else "CHARTCLICK"
        // A dbid of "0" selects the workspace path built from wid and report id; any other dbid
        // uses the dashboard path. Both carry configId and the click type as query parameters.
        val url = if (report.dbid != "0") "${AppProperties.hostName}/dashboards/${report.dbid}/getDynamicDrillCols" +
                "?DASHCONFIGID=${report.configId}&CLICKTYPE=${clickType}" else "${AppProperties.hostName}/workspace/" +
                "${report.wid}/reports/${report.id}/getDynamicDrillCols?DASHCONFIGID=${report.configId}&CLICKTYPE=${clickType}"

        val request = mutableMapOf<String, Any>()
        if (report.reportData?.chartData?.drillJson != null) {
            // The as? cast does not copy, so putting "path" writes into the report's own drillJson
            // map. If the cast fails, an empty map is sent as drill_info.
            val drill = report.reportData?.chartData?.drillJson as? MutableMap<String, Any>
            drill?.put("path", report.reportData?.chartData?.drillPath ?: "")
            request["drill_info"] = drill ?: emptyMap<String, Any>()
        }
        // The body is the JSON text, URL-encoded as UTF-8. With no drill JSON it is the encoding
        // of "{}".
        val param = URLEncoder.encode(JSONObject(request.toMap()).toString(), "utf-8")

        val feature = if (report.dbid == "0") APITrackingConstants.CUSTOM_DRILL_COLUMNS_WORKSPACE else APITrackingConstants.CUSTOM_DRILL_COLUMNS_DASHBOARD
        val trackingId = ZAnalyticsApiTracker.startTrackApiWithApiId(feature, HTTPMethod.POST.toString())

        // The tracking id from startTrackApiWithApiId is closed in this callback on both success
        // and error.
        networkManager.sendRequestWith(url = url, method = HTTPMethod.POST, params = param.toByteArray()) {
            response: JSONObject?, cacheResponse: Any?, errorType: ErrorType ->

            ZAnalyticsApiTracker.endTrackApi(trackingId, errorType.code)
            // On any error nothing is parsed, and the report's existing dynamicDrillInfo is left
            // as it was.
            if (errorType == ErrorType.None){
                val drillTables = arrayListOf<DynamicDrillInfo>()
                if (response?.has("base") == true) {
                    val base = response.getJSONObject("base")

                    if (base.has("tableDet")) {
                        val tableDet = base.getJSONObject("tableDet")
                        // One table is created per tableDet key, in the JSON object's key order.
                        // Missing displayName or objId leaves that field at its default.
                        tableDet.keys().forEach {
                            val tabObj = tableDet.getJSONObject(it)
                            val dTable = DynamicDrillInfo()
                            if (tabObj.has("displayName")) {
                                dTable.tableTitle = tabObj.getString("displayName")
                            }
                            if (tabObj.has("objId")) {
                                dTable.tableId = tabObj.getString("objId")
                            }
                            drillTables.add(dTable)
                        }
                    }

                    if (base.has("colDet")) {
                        val colDet = base.getJSONObject("colDet")
                        // Columns are matched to tables by tableId. A table with no colDet entry
                        // keeps its default drillInfos, and the final pass removes it if that is
                        // empty.
                        drillTables.forEach { dTable ->
                            if (colDet.has(dTable.tableId)) {
                                val tabDet = colDet.getJSONObject(dTable.tableId)
                                val cols = arrayListOf<DrillColumnInfo>()
                                tabDet.keys().forEach {
                                    val colJson = tabDet.getJSONObject(it)
                                    val col = DrillColumnInfo()
                                    if (colJson.has("DISP_NAME")) {
                                        col.displayName = colJson.getString("DISP_NAME")
                                    }

                                    if (colJson.has("ADDONTYPE")) {
                                        col.type = colJson.getString("ADDONTYPE")
                                    }

                                    if (colJson.has("OPERATION")) {
                                        col.operation = colJson.getString("OPERATION")
                                    }

                                    if (colJson.has("COLUMN_ID")) {
                                        col.columnId = colJson.getString("COLUMN_ID")
                                    }

                                    if (colJson.has("PARENT_OBJ_ID")) {
                                        col.tableId = colJson.getString("PARENT_OBJ_ID")
                                    }

                                    // Time drill operations are filled only when otheropspresent
                                    // is true and OPERATIONS exists.
                                    if (colJson.has("otheropspresent") && colJson.getBoolean("otheropspresent") &&
                                        colJson.has("OPERATIONS")) {
                                        val ops = colJson.getJSONObject("OPERATIONS")

                                        col.operations = TimeDrillInfos().apply {
                                            if (ops.has("ABS")) {
                                                // Each ABS entry may be a plain string or an array.
                                                // For an array only the first element is kept, and
                                                // an empty array is skipped. REL below is handled
                                                // the same way.
                                                val abs = ops.getJSONArray("ABS")
                                                (0 until abs.length()).forEach { i ->
                                                    (abs[i] as? String)?.let { absDrill.add(it) } ?: abs.getJSONArray(i).let {
                                                        if (it.length() > 0) absDrill.add(it[0].toString())
                                                    }
                                                }
                                            }
                                            if (ops.has("REL")) {
                                                val rel = ops.getJSONArray("REL")
                                                (0 until rel.length()).forEach { i ->
                                                    (rel[i] as? String)?.let { relDrill.add(it) } ?: rel.getJSONArray(i).let {
                                                        if (it.length() > 0) relDrill.add(it[0].toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    col.tableTitle = dTable.tableTitle
                                    cols.add(col)
                                }
                                // Columns are sorted by display name, so the JSON key order is not
                                // kept.
                                if (cols.count() > 1)cols.sortBy { it.displayName }
                                dTable.drillInfos = cols
                            }
                        }
                    }

                    if (base.has("involvedTableObjIds")) {
                        val tableIds = base.getJSONArray("involvedTableObjIds")
                        val list = mutableListOf<String>()
                        (0 until tableIds.length()).forEach { i ->
                            (tableIds[i] as? String)?.also { list.add(it) }
                        }
                        // Reversing the list and then inserting each match at the front rebuilds
                        // the server's order. For example, ids [A,B,C] reverse to [C,B,A]. C gives
                        // [C], B gives [B,C], and A gives [A,B,C]. A duplicate id would add the
                        // same table twice.
                        list.reverse()
                        val finalList = mutableListOf<DynamicDrillInfo>()
                        val removeIndices = mutableListOf<Int>()
                        list.forEach { objId ->
                            drillTables.forEachIndexed { index, drill ->
                                if (drill.tableId == objId){
                                    if (finalList.isEmpty()) finalList.add(drill) else finalList.add(0, drill)
                                    removeIndices.add(index)
                                }
                            }
                        }

                        // Removing from the highest index down keeps the lower indices valid. For
                        // example, [3,1] sorts to [1,3], so index 3 is removed first and then
                        // index 1.
                        removeIndices.sort()
                        removeIndices.reversed().forEach {
                            drillTables.removeAt(it)
                        }
                        // Tables not named in involvedTableObjIds are sorted by title and placed
                        // after the involved tables.
                        if (drillTables.count() > 1)drillTables.sortBy { it.tableTitle }
                        finalList.addAll(drillTables)
                        drillTables.clear()
                        drillTables.addAll(finalList)
                    }
                }
                // Tables whose column list is empty are removed through the iterator, because
                // removing from the list inside a forEach would fail during iteration.
                drillTables.iterator().apply {
                    while (hasNext()){
                        if (next().drillInfos.isEmpty()) remove()
                    }
                }

                // The list is stored only when reportData and chartData are non-null, but success
                // is reported either way.
                report.reportData?.chartData?.dynamicDrillInfo = drillTables
                returnBlock(true, errorType)
            } else {
                // The failure path passes the network error type straight to the caller.
                returnBlock(false, errorType)
            }
        }
    }
}
