/*
 * Sends the app's analytics requests through one NetworkHandler and hands results back through
 * callbacks. Report and table fetches pick a workspace or dashboard URL from dbid, add a query
 * flag that depends on whether filters were passed, and send the filters and drill info as a
 * URL-encoded JSON body. They then parse the first entry of data.viewList into ReportProperties.
 * Each request starts a ZAnalyticsApiTracker entry and ends it with the status code as soon as its
 * callback runs. loadDFSFile uses the shared loadDFSRequestinProgress map so that callers asking
 * for the same URL wait on a single request.
 */
package com.zoho.dashboards.common

import android.util.Log
import com.google.gson.Gson
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

/**
 * Each instance owns its own NetworkHandler and its own in-flight map, so loadDFSFile only merges
 * duplicate requests made through the same instance.
 */
class NetworkHelperFunctions {

    private val networkManager = NetworkHandler()
    /**
     * Keyed by the full request URL, each entry holds the callbacks waiting on that request. An
     * entry exists only from the moment the request is sent until its response has been handed to
     * every waiting callback.
     */
    var loadDFSRequestinProgress : MutableMap<String,ArrayList<(String?) -> Unit>> = mutableMapOf()
    /**
     * On success returnBlock gets either the passed-in report, updated in place (no drillMap), or
     * a new ReportProperties built from it (drillMap given). Every failure path passes a null
     * report with an ErrorType and, when the server supplied one, a message.
     */
    fun retrieveReportData(isMetaNotKnown: Boolean, report: ReportProperties, filterJson: Map<String, Any>?, drillMap:Map<String, Any>?, returnBlock: (car: ReportProperties?, errorType: ErrorType, errMessage: String?) -> Unit) {

        var urlString: String
        // A dbid of "0" selects the workspace route, which has no query string yet. For example,
        // wid "5" and id "9" give host/workspace/5/reports/9. Any other dbid uses the dashboard
        // route, which already carries DASHCONFIGID.
        if (report.dbid == "0"){
            urlString = AppProperties.hostName + "/workspace/" + report.wid + "/reports/" + report.id
        }
        else {
            urlString = AppProperties.hostName + "/dashboards/" + report.dbid + "/reports/" + report.id + "?DASHCONFIGID=" + report.configId
        }
        var body: ByteArray? = null

        // The geocode flag is only added once the chart type is known, and its value is whether
        // the chart is a filled map.
        if(report.metaChartType.isGeoChart() && !isMetaNotKnown){
            if (urlString.contains("?"))
                urlString += "&CLIENTGEOCODE=${report.metaChartType.isFilledMap()}"
            else
                urlString += "?CLIENTGEOCODE=${report.metaChartType.isFilledMap()}"
        }

        var dict: MutableMap<String, Any> = mutableMapOf()
        // A non-null filterJson, even an empty one, sets ISVMFILTERAPPLIED and becomes the body
        // entries. A null filterJson sets ISAPPLYDEFUF and leaves the body an empty object.
        // toMutableMap builds a new map, so adding drill_info below never changes the caller's
        // filter map.
        filterJson?.let{
            dict = it.toMutableMap()
            if (urlString.contains("?"))
                urlString += "&ISVMFILTERAPPLIED=true"
            else
                urlString += "?ISVMFILTERAPPLIED=true"
        } ?: run {
            if (urlString.contains("?"))
                urlString += "&ISAPPLYDEFUF=true"
            else
                urlString += "?ISAPPLYDEFUF=true"
        }

        drillMap?.let {
            dict["drill_info"] = it
        }
        // The JSON text is URL-encoded before being turned into bytes. If this throws, body stays
        // null and the request is still sent without a body.
        try {
            body = URLEncoder.encode(JSONObject(dict).toString(), "utf-8").toByteArray()
        } catch (jsonError: Exception) {}

        // ZAnalyticsApiTracker
        val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId( if (report.dbid == "0") APITrackingConstants.GET_REPORT_WORKSPACE else APITrackingConstants.GET_REPORT_DASHBOARD, HTTPMethod.POST.toString() )

        // The tracker is closed before any branching, so every outcome is recorded with its status
        // code.
        networkManager.sendRequestWith(urlString, HTTPMethod.POST, body) { data: JSONObject?, _, status: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
            status.let { error ->
                if (error != ErrorType.None) {
                    returnBlock(null, error, null)
                    return@sendRequestWith
                }
                val root = data
                if (root == null) {
                    returnBlock(null, ErrorType.ResponseError, null)
                    return@sendRequestWith
                }
                // A reply with no status key, or with a status other than "success", fails with
                // ResponseError. It carries data.errorMessage when that field exists.
                if (root.has("status")) {
                    if (root.getString("status") != "success") {
                        if (root.has("data")) {
                            val dataObj = root.getJSONObject("data")
                            if (dataObj.has("errorMessage")) {
                                val errMessage = dataObj.getString("errorMessage")
                                returnBlock(null, ErrorType.ResponseError, errMessage)
                                return@sendRequestWith
                            }
                        }
                        returnBlock(null, ErrorType.ResponseError, null)
                        return@sendRequestWith
                    }
                } else {
                    returnBlock(null, ErrorType.ResponseError, null)
                    return@sendRequestWith
                }
                if (root.has("data")) {
                    val dataContainer = root.getJSONObject("data")
                    if (dataContainer.has("viewList")) {
                        val viewList = dataContainer.getJSONArray("viewList")
                        // isNull(0) is also true for an empty viewList, so an empty list fails
                        // here instead of at getJSONObject.
                        if (viewList.isNull(0)) {
                            returnBlock(null, ErrorType.ResponseError, null)
                            return@sendRequestWith
                        }
                        val reportJson = viewList.getJSONObject(0)
                        reportJson?.let { rJson ->
                            val tmpOldDrillJson = drillMap
                            // Gson maps the whole view object onto a fresh ReportProperties. The
                            // name falls back to viewName when the parsed name is empty.
                            val response = Gson().fromJson(rJson.toString(), ReportProperties::class.java)
                            if (response.name == "" && rJson.has("viewName")) {
                                response.name = rJson.getString("viewName")
                            }
                            // Without drill info the caller's report is updated in place. The
                            // payload is taken from chartdata, then viewData, then data. If none
                            // is present the branch only logs and jsonString keeps whatever the
                            // response copy gave it.
                            if(tmpOldDrillJson == null){
                                if (rJson.has("chartdata")){
                                    response.jsonString = rJson.getJSONObject("chartdata").toString()
                                }
                                else if (rJson.has("viewData")) {
                                    response.jsonString = rJson.getJSONObject("viewData").toString()
                                } else if (rJson.has("data")) {
                                    response.jsonString = rJson.getJSONObject("data").toString()
                                } else
                                    Log.e("Response Error", "Expected response structure is not found")
                                // A snapshot is taken before overwriting, so that index,
                                // origIndex, reportConfig, favourite and sharing state, dbid and
                                // configId keep their values from before the call instead of the
                                // server's.
                                val copyReport = ReportProperties()
                                report.copyTo(copyReport)
                                response.copyTo(report)
                                report.index = copyReport.index
                                report.origIndex = copyReport.origIndex
                                report.reportConfig = copyReport.reportConfig
                                report.isFavourite = copyReport.isFavourite
                                report.isShared = copyReport.isShared
                                report.sharedBy = copyReport.sharedBy
                                report.dbid = copyReport.dbid
                                report.configId = copyReport.configId
                                report.dbid = copyReport.dbid
                                // reportData is rebuilt from the new jsonString, so the report's
                                // parsed data always matches the payload just copied in.
                                report.reportData = ReportDataModal(report.jsonString)
                                report.getChartType(true)
                                returnBlock(report, error, null)
                            }
                            else{
                                val copyReport = ReportProperties()
                                report.copyTo(copyReport)
                                copyReport.reportData = null
                                response.copyTo(copyReport)
                                if (rJson.has("chartdata")) {
                                    val chartData = rJson.getJSONObject("chartdata")
                                    copyReport.jsonString = chartData.toString()
                                } else if (rJson.has("viewData")) {
                                    val chartData = rJson.getJSONObject("viewData")
                                    copyReport.jsonString = chartData.toString()
                                } else if (rJson.has("data")) {
                                    val chartData = rJson.getJSONObject("data")
                                    copyReport.jsonString = chartData.toString()
                                } else {
                                    returnBlock(null, ErrorType.ServerError, null)
                                    return@sendRequestWith
                                }
                                copyReport.isFetching = false
                                copyReport.index = report.index
                                copyReport.origIndex = report.origIndex
                                copyReport.reportConfig = report.reportConfig
                                copyReport.isFavourite = report.isFavourite
                                copyReport.isShared = report.isShared
                                copyReport.sharedBy = report.sharedBy
                                copyReport.dbid = report.dbid
                                copyReport.configId = report.configId
                                // The copy's parsed data is rebuilt from the drilled payload. The
                                // drill request map, the old drill colour and isXDrillable are
                                // then carried over from the report the drill started from.
                                copyReport.reportData = ReportDataModal(copyReport.jsonString)

                                copyReport.reportData?.chartData?.drillJson = tmpOldDrillJson
                                copyReport.reportData?.chartData?.drillColor = report.reportData?.chartData?.drillColor
                                copyReport.getChartType(true)
                                copyReport.prepareData()
                                // This is assigned after prepareData, so whatever prepareData set
                                // is replaced by the original report's flag, or false when that
                                // report has no chart data.
                                copyReport.reportData?.chartData?.isXDrillable = report.reportData?.chartData?.isXDrillable ?: false
                                returnBlock(copyReport, error, null)
                            }
                        }
                    } else {
                        returnBlock(null, ErrorType.ResponseError, null)
                    }
                }
                else {
                    returnBlock(null, ErrorType.ResponseError, null)
                }
            }
        }
    }
    /**
     * Fetches one page of table rows starting at the RECORDSTART offset given by limit, and
     * appends them to the existing table. For example, limit 100 requests rows from offset 100
     * onward.
     */
    fun getTableData(report: ReportProperties, drillMap: Map<String, Any>?, filterJson: Map<String, Any>?, limit: Int, returnBlock: (Boolean) -> Unit) {

        var urlString: String
        if (report.dbid == "0")
            urlString = AppProperties.hostName + "/workspace/" + report.wid + "/reports/" + report.id + "?RECORDSTART=${limit}"
        else
            urlString = AppProperties.hostName + "/dashboards/" + report.dbid + "/reports/" + report.id + "?DASHCONFIGID=" + report.configId + "&RECORDSTART=${limit}"

        // ZAnalyticsApiTracker
        val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId( if (report.dbid == "0") APITrackingConstants.GET_TABLE_WORKSPACE else APITrackingConstants.GET_TABLE_DASHBOARD, HTTPMethod.POST.toString() )

        var dict: MutableMap<String, Any> = mutableMapOf()
        filterJson?.let{
            dict = it.toMutableMap()
            if (urlString.contains("?"))
                urlString += "&ISVMFILTERAPPLIED=true"
            else
                urlString += "?ISVMFILTERAPPLIED=true"
        } ?: run {
            if (urlString.contains("?"))
                urlString += "&ISAPPLYDEFUF=true"
            else
                urlString += "?ISAPPLYDEFUF=true"
        }

        drillMap?.let {
            dict["drill_info"] = it
        }
        // Unlike retrieveReportData, this encoding step is not wrapped in a try.
        val body: ByteArray? = URLEncoder.encode(JSONObject(dict).toString(), "utf-8").toByteArray()

        networkManager.sendRequestWith(urlString, HTTPMethod.POST, body) { data: JSONObject?, _, status: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
            status.let { errorType ->
                if (data?.has("data") == true && errorType == ErrorType.None) {
                    // The page is parsed into a separate copy so the existing table is not
                    // replaced. Only its rows and endRow are moved across below.
                    val dupR = ReportProperties()
                    report.copyTo(dupR)
                    val reportContainer = data.getJSONObject("data")
                    if (reportContainer.has("viewList")) {
                        val rJson = reportContainer.getJSONArray("viewList").getJSONObject(0)

                        rJson?.let { reportJson ->
                            if (reportJson.has("chartdata")) {
                                val chartData = reportJson.getJSONObject("chartdata")
                                dupR.jsonString = chartData.toString()
                            } else if (reportJson.has("viewData")) {
                                val chartData = reportJson.getJSONObject("viewData")
                                dupR.jsonString = chartData.toString()
                            } else if (reportJson.has("data")) {
                                val chartData = reportJson.getJSONObject("data")
                                dupR.jsonString = chartData.toString()
                            } else
                                Log.e("Response Error", "Expected response structure is not found")
                        }

                    }
                    // isFetching is cleared only on this success path.
                    report.isFetching = false
                    dupR.reportData = ReportDataModal(dupR.jsonString)
                    dupR.prepareData()
                    // Rows are appended only when the report already has tableData with a non-null
                    // rowDatas list. endRow then moves to the new page's end.
                    dupR.reportData?.tableData?.let { tableRes ->
                        report.reportData?.tableData?.rowDatas?.addAll(tableRes.rowDatas ?: ArrayList())
                        report.reportData?.tableData?.endRow = tableRes.endRow
                    }
                }
            }
            // The callback gets true exactly when the transport status is None, whether or not any
            // rows were merged.
            returnBlock(!(status != ErrorType.None))
        }
    }

    /**
     * Sends a PUT with the new chart type and subtype in the query and no body. A null workspaceId
     * selects the dashboard route, which has no dashboard id in its path.
     */
    fun changeChartType(id: Long, workspaceId: Long?, chartType: String, chartSubType: String, returnBlock: (Boolean, String?) -> Unit) {

        var url = if(workspaceId != null) AppProperties.hostName+"/workspace/$workspaceId/reports/$id/charttype?gt=$chartType&sgt=$chartSubType" else AppProperties.hostName+"/dashboards/reports/$id/charttype?gt=$chartType&sgt=$chartSubType"

        // ZAnalyticsApiTracker
        val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId( if (workspaceId != null) APITrackingConstants.WORKSPACE_CHANGE_CHART else APITrackingConstants.DASHBOARD_CHANGE_CHART, HTTPMethod.PUT.toString() )

        networkManager.sendRequestWith(url, HTTPMethod.PUT, null) { data: JSONObject?, _, status: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
            // Transport errors give false with an empty message. A server status of "success"
            // gives true with a null message, and any other status gives false with
            // data.errorMessage or null.
            if (status == ErrorType.None){
                if (data?.has("status") == true) {
                    if (data.getString("status") == "success")
                        returnBlock(status == ErrorType.None, null)
                    else {
                        val dataObj = data.getJSONObject("data")
                        if (dataObj.has("errorMessage")) {
                            val errorMsg = dataObj.getString("errorMessage")
                            returnBlock(false, errorMsg)
                        } else
                            returnBlock(false, null)
                    }
                }
            }
            else
                returnBlock(false,"")
        }
    }

    /**
     * Posts to the filter-default endpoint, with ISDASHBOARDUF set from isDashboard. Both branches
     * report true exactly when the status is None.
     */
    fun updateFilterDefaultValue(dashboard: DashboardProperties, isDashboard: Boolean, returnBlock: (Boolean) -> Unit) {

        var url = AppProperties.hostName + "/dashboards/" + dashboard.id + "/updateVMFiltersDefValues?ISDASHBOARDUF=" + isDashboard
        var dict: MutableMap<String, Any> = mutableMapOf()

        // ZAnalyticsApiTracker
        val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId( APITrackingConstants.UPDATE_FILTER_DEFAULT_VALUES, HTTPMethod.POST.toString() )

        // dict is never filled, so the body is always the URL-encoded text of an empty JSON
        // object.
        val body: ByteArray? = URLEncoder.encode(JSONObject(dict).toString(), "utf-8").toByteArray()

        networkManager.sendRequestWith(url, HTTPMethod.POST, body) { _, _, status: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
            if (status == ErrorType.None) {
                returnBlock(!(status != ErrorType.None))
            } else {
                returnBlock(!(status != ErrorType.None))
            }
        }
    }

    /**
     * On-premise targets always prefix the last on-premise host and ignore isDirectUrl. Cloud
     * targets prefix the static-files base unless isDirectUrl is true, in which case path is used
     * as given.
     */
    fun fetchFiles(path: String, isDirectUrl: Boolean = false, returnBlock: (data: String?) -> Unit) {
        var url = path

        if(AppProperties.targetType.isOnPremise()) {
            url = SessionHelperFunctions.lastOnPermiseHost + path
        }
        else {
            if(!isDirectUrl) {
                url = "https://static-files.example/analytics/v3_zr/" + path
            }
        }

        val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId( APITrackingConstants.STATIC_FILES_MAP, HTTPMethod.GET.toString() )
        networkManager.openURLRequests(url, HTTPMethod.GET) { _, response: Any?, status: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
            // A null response, or one equal to the text "null", yields null. Any other response is
            // passed on as text whatever the status, so error bodies reach the caller too.
            if (response == null || response == "null")
                returnBlock(null)
            else
                returnBlock(response?.toString())
        }
    }

    /**
     * The URL uses the report's wid as DBID and its dbid as OBJID, then adds each param with an
     * upper-cased key. For example, params of colId to 7 add &COLID=7. The map's iteration order
     * decides the URL, and so which calls count as duplicates.
     */
    fun loadDFSFile(fileId: Long, params:Map<String,Long>, report: ReportProperties, returnBlock: (data: String?) -> Unit){
        var url: String = AppProperties.hostName+"/common/loaddfsfile?TYPE=COL&DBID=${report.wid}&OBJID=${report.dbid}"
        for ((key, value) in params){
            url += "&${key.uppercase(Locale.ROOT)}=$value"
        }
        // If a request for this exact URL is already in flight, the callback joins its waiting
        // list and no new request is sent.
        if(loadDFSRequestinProgress.containsKey(url)){
            print(url)
            loadDFSRequestinProgress[url]?.add(returnBlock)
        }
        else {
            val apiTrackerId = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.LOAD_DFS_FILE_SPATIAL, HTTPMethod.GET.toString())
            // The entry is registered before sending, so any call for the same URL made before the
            // response arrives is queued instead of sending again.
            loadDFSRequestinProgress[url] = arrayListOf(returnBlock)
            networkManager.sendRequestWith(url, HTTPMethod.GET) { data: JSONObject?, _, status: ErrorType ->
                ZAnalyticsApiTracker.endTrackApi(apiTrackerId, status.code)
                // The result is null only when both the data is missing and the status is an
                // error. Missing data with status None becomes the text "null", because toString
                // on a null Kotlin reference gives "null". Data that arrives with an error status
                // is still passed on as text.
                val returnData: String? = if (data == null && status != ErrorType.None) null else data.toString()
                // Every waiting callback gets the same string. The entry is then removed, so the
                // next call for this URL sends a fresh request.
                loadDFSRequestinProgress[url]?.let {
                    it.forEach {
                        it.invoke(returnData)
                    }
                }
                loadDFSRequestinProgress.remove(url)
            }
            print(url)
        }
    }

}
