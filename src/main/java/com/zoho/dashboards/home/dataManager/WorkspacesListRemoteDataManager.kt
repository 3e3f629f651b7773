/*
 * Fetches workspace, dashboard, favourite, single-dashboard and trash data from the host in
 * AppProperties.hostName, and can recover trashed items, reporting each outcome through a callback
 * supplied by the caller. Each request path builds a URL, starts a ZAnalytics API timer, sends the
 * request through the shared networkManager, and ends that timer with the error code before
 * looking at the reply. A reply is accepted only when the transport error is ErrorType.None and
 * the JSON has the keys that method expects. Otherwise the callback gets null, or just an error,
 * carrying either the transport error or ErrorType.ResponseError. Turning JSON into models is left
 * to Gson or to the model classes' own parse methods.
 */
package com.zoho.dashboards.home.dataManager

import android.util.Log
import com.google.gson.Gson
import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class WorkspacesListRemoteDataManager: WorkspacesListRemoteDataManagerProtocol {
    /**
     * Public and mutable, so another NetworkHandler can be assigned; every request in this class
     * is sent through it.
     */
    var networkManager: NetworkHandler = NetworkHandler()

    /**
     * Expects a reply shaped like {"status":"success","data":{...}}; Gson maps the data object
     * onto WorkspacesListProperties, and prepare() arranges it before the callback receives it.
     */
    override fun loadWorkspacesList(result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        val hostName = AppProperties.hostName

        val url = "$hostName/workspace"
        // The value returned here is handed back to endTrackApi in the completion, so the call's
        // timing and its error code are recorded as one entry.
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_WORKSPACES,
            HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url, HTTPMethod.GET,null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            // Runs before any check, so failures are logged too; a null response prints as "null"
            // through Kotlin's Any?.toString.
            Log.i("Workspace Response", response.toString())

            if (error != ErrorType.None) {
                result(null, error)
                return@sendRequestWith
            } else {
                val gson = Gson()
                if (response != null && response.has("status")) {
                    if (response.getString("status") == "success") {
                        // A missing or non-object data key, a Gson mapping failure, or an
                        // exception inside prepare() is turned into ResponseError here instead of
                        // escaping the completion block.
                        try {
                            val workspacesListProperties = gson.fromJson(
                                response.getJSONObject("data").toString(),
                                WorkspacesListProperties::class.java
                            ) as WorkspacesListProperties

                            //Arrange the workspaces list...
                            workspacesListProperties.prepare()
                            // error is ErrorType.None on this path, so success is signalled by
                            // passing None along with the model.
                            result(workspacesListProperties, error)
                        } catch (e: Exception) {
                            result(null, ErrorType.ResponseError)
                        }
                        return@sendRequestWith
                    } else {
                        result(null, ErrorType.ResponseError)
                        return@sendRequestWith
                    }
                } else {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                }
            }
        }
    }

    /**
     * Unlike the workspace list, this checks explicitly for a data key and parses it with
     * DashboardsListProperties.parseData rather than Gson; exceptions thrown by that parser are
     * not caught here.
     */
    override fun loadDashboardsList(result: (DashboardsListProperties?, ErrorType) -> Unit) {
        val hostName = AppProperties.hostName

        val url = "$hostName/dashboards"
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_DASHBOARDS,
            HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url, HTTPMethod.GET,null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            if (error != ErrorType.None) {
                result(null, error)
                return@sendRequestWith
            } else {
                val gson = Gson()
                if (response != null && response.has("status")) {
                    if (response.getString("status") == "success") {
                        if(response.has("data")){
                            val dashboardsListProperties = DashboardsListProperties()

                            val data: JSONObject = response.getJSONObject("data")

                            dashboardsListProperties.parseData(data)

                            result(dashboardsListProperties, error)

                        } else {
                            result(null, ErrorType.ResponseError)
                        }
                    } else {
                        result(null, ErrorType.ResponseError)
                        return@sendRequestWith
                    }
                } else {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                }
            }
        }
    }

    /**
     * Follows the same flow as loadWorkspacesList but calls /favourite and arranges the result
     * with prepareFavouritesList() instead of prepare(); it still returns a
     * WorkspacesListProperties.
     */
    override fun loadFavouritesList(result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        val hostName = AppProperties.hostName

        val url = "$hostName/favourite"
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_FAVOURITES,
            HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url, HTTPMethod.GET,null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            Log.i("Workspace Response", response.toString())

            if (error != ErrorType.None) {
                result(null, error)
                return@sendRequestWith
            } else {
                val gson = Gson()
                if (response != null && response.has("status")) {
                    if (response.getString("status") == "success") {
                        try {
                            val workspacesListProperties = gson.fromJson(
                                response.getJSONObject("data").toString(),
                                WorkspacesListProperties::class.java
                            ) as WorkspacesListProperties

                            //Arrange the favourites list...
                            workspacesListProperties.prepareFavouritesList()
                            result(workspacesListProperties, error)
                        } catch (e: Exception) {
                            result(null, ErrorType.ResponseError)
                        }
                        return@sendRequestWith
                    } else {
                        result(null, ErrorType.ResponseError)
                        return@sendRequestWith
                    }
                } else {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                }
            }
        }
    }

    /**
     * Fetches one dashboard by id; instead of checking status and data, it requires a top-level
     * "list" array, parses it and then arranges its reports.
     */
    override fun loadDashboardMetaData(
        id: Long,
        result: (DashboardsListProperties?, ErrorType) -> Unit
    ) {
        val hostName = AppProperties.hostName
        val url = "$hostName/dashboards/$id"
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_DASHBOARD_VIEW, HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url,HTTPMethod.GET, null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            if(error == ErrorType.None) {
                if(response != null && response.has("list")) {
                    val dashboardsList = DashboardsListProperties()
                    val list: JSONArray = response.getJSONArray("list")
                    dashboardsList.parseData(list)
                    // Must run after parseData, so that the reports it arranges are already loaded
                    // into dashboardsList.
                    dashboardsList.prepareDashboardReports()
                    result(dashboardsList, error)
                } else {
                    result(null,
                        ErrorType.ResponseError
                    )
                }
            } else {
                result(null, error)
            }
        }
    }

    /**
     * A null workspaceId selects the general trash view, while a non-null one selects that
     * workspace's trash, e.g. 42 gives "$hostName/workspace/42/trashview"; the analytics id
     * follows the same choice. Any non-null response is passed whole to parseTrashData, and its
     * status field is not checked.
     */
    override fun getTrashData(
        workspaceId: Long?,
        result: (TrashDataModel?, ErrorType) -> Unit
    ) {
        val hostName = AppProperties.hostName
        var url = "$hostName/dashboards/trashview"
        if (workspaceId != null) {
            url = "$hostName/workspace/$workspaceId/trashview"
        }
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId((if (workspaceId != null) APITrackingConstants.GET_WORKSPACE_VIEW_TRASH_LIST else APITrackingConstants.GET_TRASHLIST), HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url,HTTPMethod.GET, null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            if (error == ErrorType.None) {
                if(response != null) {
                    val trashList = TrashDataModel()
                    trashList.parseTrashData(response)
                    result(trashList, error)
                } else {
                    result(null, ErrorType.ResponseError)
                }
            } else {
                result(null, error)
            }
        }
    }

    /**
     * Builds the recover URL from the ids: several ids become an ids query parameter, and a single
     * id becomes a path segment. An empty list fails at once with ResponseError, before any
     * request is sent or any tracking starts.
     */
    override fun recoverTrashs(
        ids: ArrayList<Long>,
        result: (ErrorType) -> Unit
    ) {
        val hostName = AppProperties.hostName
        var url =  "$hostName/dashboards/trashview"
        // For example, [3, 7, 9] appends "?ids=3,7,9", while [5] takes the next branch and appends
        // "/5".
        if(ids.size>1) {
            var idString: String = ""
            for(i in ids.indices) {
                idString += ids.getOrNull(i)
                // A comma is added after every id except the last, so the list never ends in a
                // separator.
                if(i < ids.size - 1) {
                    idString += ","
                }
            }
            url += "?ids=$idString"
        } else if(ids.size == 1) {
            url += "/${ids[0]}"
        } else {
            result(ErrorType.ResponseError)
            return
        }

        // Single and multiple recovery are tracked under different analytics ids, chosen by the
        // same size test that shaped the URL.
        val trackerTime = ZAnalyticsApiTracker.startTrackApiWithApiId((if (ids.size>1) APITrackingConstants.TRASH_MULTI_RECOVER else APITrackingConstants.TRASH_RECOVER), HTTPMethod.POST.toString())
        networkManager.sendRequestWith(url,HTTPMethod.POST, null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(trackerTime, error.code)
            // Success needs no transport error and a status of "success"; a missing status or any
            // other value is reported as ResponseError.
            if(error == ErrorType.None) {
                if(response != null && response.has("status")) {
                    if(response.getString("status") == "success") {
                        result(error)
                    } else {
                        result(ErrorType.ResponseError)
                    }
                } else {
                    result(ErrorType.ResponseError)
                }
            } else {
                result(error)
            }
        }

    }
}
