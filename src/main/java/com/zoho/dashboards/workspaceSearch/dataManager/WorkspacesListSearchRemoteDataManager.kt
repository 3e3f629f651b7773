/*
 * Fetches the dashboards list from the host's "/dashboards" endpoint and passes either parsed
 * DashboardsListProperties or an ErrorType to a callback. The request goes through the
 * networkManager field, and analytics tracking runs from before the request until its response
 * arrives. Only a body whose status is "success" and that has a "data" object yields a list; any
 * other body gives null with ResponseError, and network errors are passed on unchanged.
 */
package com.zoho.dashboards.workspaceSearch.dataManager

import com.google.gson.Gson
import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker
import org.json.JSONObject

class WorkspacesListSearchRemoteDataManager: WorkspacesListSearchRemoteDataManagerProtocol {

    /**
     * The interactor hands this same instance out through getNetworkHandler.
     */
    var networkManager: NetworkHandler = NetworkHandler()

    override fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit) {

        val url = AppProperties.hostName + "/dashboards"
        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            APITrackingConstants.GET_DASHBOARDS, HTTPMethod.GET.toString())

        networkManager.sendRequestWith(url, HTTPMethod.GET, null) { jSONObject: JSONObject?, response, error ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.code)
            if (error == ErrorType.None) {

                val gSon = Gson()

                if (jSONObject != null && jSONObject.has("status")) {
                    val dashboardsListProperties = DashboardsListProperties()

                    if (jSONObject.getString("status") == "success") {
                        if (jSONObject.has("data")) {
                            val data = jSONObject.getJSONObject("data")
                            dashboardsListProperties.parseData(data)
                            // Here error is always ErrorType.None, so success is reported as None.
                            result(dashboardsListProperties, error)
                        } else {
                            result(null, ErrorType.ResponseError)
                        }
                    } else {
                        result(null, ErrorType.ResponseError)
                    }
                } else {
                    result(null, ErrorType.ResponseError)
                }
            } else {
                result(null, error)
            }
        }

    }
}
