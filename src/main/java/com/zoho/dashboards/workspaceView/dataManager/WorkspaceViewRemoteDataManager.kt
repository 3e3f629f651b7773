/*
 * Fetches a workspace view and a dashboard's metadata over HTTP through one NetworkHandler and
 * turns each JSON reply into a model object or an ErrorType, passed to the caller's callback. Each
 * request opens a ZAnalytics API-tracking entry before it is sent. The entry is closed with the
 * reply's error code before the body is read, so tracking is recorded even when parsing later
 * gives an error. Transport errors are forwarded unchanged, and a malformed body becomes
 * ResponseError.
 */
package com.zoho.dashboards.workspaceView.dataManager

import com.google.gson.Gson
import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker

class WorkspaceViewRemoteDataManager : WorkspaceViewRemoteDataManagerProtocol {
    /**
     * Mutable and public: the interactor exposes this same instance as its networkHandler, and
     * replacing it changes the handler both methods use.
     */
    var networkManager = NetworkHandler()
    override fun loadWorkspace(
        id: Long,
        result: (workspace: WorkspacesListProperties?,
                 error: ErrorType,
                 errorMessageFromServer: String?
        ) -> Unit
    ) {
        // For id 42 the path is hostName followed by "/workspace/42/view".
        val url: String = AppProperties.hostName + "/workspace/" + id.toString()+ "/view"
        // The returned reference id ties this start to the endTrackApi call made inside the
        // network callback.
        val apiCallRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_WORKSPACE_VIEW,HTTPMethod.GET.toString());
        networkManager.sendRequestWith(
            url = url,
            method = HTTPMethod.GET,
            networkResult = { jsonObject, string, errorType ->
                ZAnalyticsApiTracker.endTrackApi(apiCallRefId, errorType.code)
                if (errorType == ErrorType.None) {
                    val gson = Gson()
                    // A null body or a body without "status" falls through to ResponseError below.
                    if(jsonObject?.has("status")==true) {
                        // Every status value other than "success" is reported as DashboardDeleted,
                        // whatever the value is.
                        if(jsonObject.getString("status")=="success") {
                            var workspaceProperties: WorkspacesListProperties = gson.fromJson(
                                jsonObject.getJSONObject("data").toString(),
                                WorkspacesListProperties::class.java
                            )
                            // The model receives the requested id before it is handed back, so the
                            // caller gets it already prepared for this workspace.
                            workspaceProperties.prepareWorkspaceInfo(id)
                            result(workspaceProperties, errorType, null)
                        }
                            else{
                                // The server's message is passed on only when both "data" and its
                                // "errorMessage" key exist; otherwise the message is null.
                                if(jsonObject.has("data") && jsonObject.getJSONObject("data").has("errorMessage")) {
                                    val errorResponse = jsonObject.getJSONObject("data")
                                    result(
                                        null,
                                        ErrorType.DashboardDeleted,
                                        errorResponse.getString("errorMessage")
                                    )
                                }
                                else{
                                    result(null, ErrorType.DashboardDeleted, null)
                                }
                        }
                    }
                    else{
                        result(null, ErrorType.ResponseError, null)
                    }
                } else {
                    // A network-level failure is passed through as the handler reported it, with
                    // no server message.
                    result(null, errorType, null)
                }

            }
        )
    }

    override fun loadDashboardMetaData(
        id: Long,
        result: (
            dashboards: DashboardsListProperties?,
            error: ErrorType
        ) -> Unit
    ) {
        // For id 42 the path is hostName followed by "/dashboards/42", with no "/view" suffix.
        val url = AppProperties.hostName + "/dashboards/" + id.toString()
        val apiCallRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_DASHBOARD_VIEW,HTTPMethod.GET.toString());
        networkManager.sendRequestWith(
            url = url,
            method = HTTPMethod.GET,
            networkResult = { jsonObject, string, errorType ->
                ZAnalyticsApiTracker.endTrackApi(apiCallRefId, errorType.code)
                if (errorType == ErrorType.None) {
                    // Unlike loadWorkspace, no "status" field is checked; only the presence of
                    // "list" decides success.
                    if (jsonObject?.has("list") == true) {
                        var dashboardList = DashboardsListProperties()
                        var jsonArray = jsonObject.getJSONArray("list")
                        // The empty model is filled in place from the "list" array and then
                        // returned.
                        dashboardList.parseData(jsonArray)
                        result(dashboardList, errorType)
                    } else {
                        result(null, ErrorType.ResponseError)
                    }
                } else {
                    result(null, errorType)
                }
            }
        )
    }

}
