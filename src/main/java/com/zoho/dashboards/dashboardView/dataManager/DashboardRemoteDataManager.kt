/*
 * Fetches a dashboard's metadata and saves an edited layout over HTTP. Each request is wrapped in
 * an analytics track that starts before the request and ends with the response's error code. Both
 * methods pass the JSON returned by the network handler through nested checks on "status" and
 * related keys. They map each response shape to a result and an ErrorType, which they hand to the
 * caller's callback.
 */
package com.zoho.dashboards.dashboardView.dataManager

import com.google.gson.Gson
import com.zoho.dashboards.R
import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker

import java.net.URLEncoder
import java.util.Locale

import org.json.JSONArray

class DashboardRemoteDataManager : DashboardRemoteDataManagerProtocol {
    var networkManager = NetworkHandler()

    override fun loadDashboardMetaData(id: Long, result: (DashboardsListProperties?, ErrorType) -> Unit) {
        val url = "${AppProperties.hostName}/dashboards/$id"
        val trackId= ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_DASHBOARD_VIEW,
            HTTPMethod.GET.toString())

        networkManager.sendRequestWith(url, HTTPMethod.GET, null) { data, _, errorType ->
            ZAnalyticsApiTracker.endTrackApi(trackId,errorType.code)
            // Only a transport-level success is parsed; any other error type is passed through
            // unchanged with a null result.
            if (errorType == ErrorType.None){
                if (data?.has("status") == true){
                    if (data.getString("status") == "success"){
                        if (data.has("list")) {
                            val dashboardProp = DashboardsListProperties()
                            val dataArray: JSONArray = data.getJSONArray("list")
                            dashboardProp.parseData(dataArray)
                            result(dashboardProp,errorType)
                        }else{
                            result(null,ErrorType.ResponseError)
                        }
                    }else {
                        // A present status other than "success" is reported as DashboardDeleted
                        // rather than as a general failure.
                        result(null, ErrorType.DashboardDeleted)
                    }
                }else{
                    // A null body or one lacking "status" both land here, because the safe call
                    // yields null, which is not equal to true.
                    result(null,ErrorType.ServerError)
                }
            }else {
                result(null, errorType)
            }
        }

    }

    override fun updateDashboardLayout(dashboardProperties: DashboardProperties,result: (Boolean, String?, ErrorType) -> Unit) {

        // An open tab's ID takes precedence over the dashboard's own ID, so the layout is saved
        // against the tab whenever one is set.
        val dashboardOrTabId = dashboardProperties.currentTabDetails?.tabID ?: dashboardProperties.id
        val url = "${AppProperties.hostName}/dashboards/$dashboardOrTabId"

        val layoutJson = Gson().toJson(dashboardProperties.editLayoutJson)
        // The layout JSON is URL-encoded before being sent as the PUT body bytes; for example "{"
        // becomes "%7B".
        val encodedJson = URLEncoder.encode(layoutJson,"utf-8")
        val postData = encodedJson.toByteArray()
        val trackId= ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.UPDATE_DASHBOARD_LAYOUT,HTTPMethod.PUT.toString())

        networkManager.sendRequestWith(url, HTTPMethod.PUT, postData) { data, _, errorType ->
            ZAnalyticsApiTracker.endTrackApi(trackId,errorType.code)
            if (errorType == ErrorType.None){
                if (data?.has("status") == true){
                    if (data.has("data")){
                        val dataObj = data.getJSONObject("data")
                        if (dataObj.has("message")){
                            // The success flag comes from the top-level "status" while the message
                            // comes from the nested data object, so a message may accompany a
                            // failure.
                            result((data.getString("status") == "success"),dataObj.getString("message"),errorType)
                        }else if (dataObj.has("errorMessage")){
                            val errorMsg = dataObj.getString("errorMessage")
                            // An error message containing "permission" in any letter case is
                            // replaced by a localized permission-denied text, and the error type
                            // stays None. The text is null when AppDelegate.instance is null.
                            if (errorMsg.lowercase(Locale.ROOT).contains("permission")){
                                val appDelegate = AppDelegate.instance
                                result(false,appDelegate?.getString(R.string.dashboardView_layoutChange_permissionDenied_text),errorType)
                            }else {
                                result((data.getString("status") == "success"), dataObj.getString("errorMessage"), ErrorType.ResponseError )
                            }
                        }else{
                            // Missing message keys, or a missing "data" object below, still report
                            // the status flag but with ResponseError and no message.
                            result((data.getString("status") == "success"), null, ErrorType.ResponseError )
                        }
                    }else{
                        result((data.getString("status") == "success"), null, ErrorType.ResponseError )
                    }
                }else{
                    result(false,null,ErrorType.ResponseError)
                }
            }else {
                result(false, null, errorType)
            }
        }
    }
}
