/*
 * Fetches the workspace list, the dashboard list, the trash contents and one dashboard's metadata
 * from AppProperties.hostName, and posts trash recovery, all through one NetworkHandler. Each call
 * opens an analytics API record before sending and closes it with the error's code as the first
 * step of its callback. Callers get results only through the result callback. A network error
 * other than None is passed on unchanged, while a missing or failed status, a missing key or a
 * parse exception is reported as ResponseError with null data. Workspaces and trash are mapped
 * with Gson, while dashboards and metadata use the model's own parseData.
 */
package com.zoho.dashboards.dashboardsList.dataManager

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

import org.json.JSONObject

class DashboardListRemoteDataManager : DashboardListRemoteDataManagerProtocol {

    /**
     * This handler is shared by every request this instance makes, and it can be reassigned
     * because it is a var.
     */
    var networkManager = NetworkHandler()

    /*** Get workspace list from server*/
    override fun loadWorkspacesList(result: (workspacesList: WorkspacesListProperties?, errorType: ErrorType) -> Unit) {

        var url = AppProperties.hostName + "/workspace"

        // The returned id is what lets the callback close this same tracking record.
        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            APITrackingConstants.GET_WORKSPACES,
            HTTPMethod.GET.toString()
        );

        networkManager.sendRequestWith(url, HTTPMethod.GET, params = null) { response: JSONObject?, code: Any?, error: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.getCode())

            // The whole response is logged, or the text null when there is none.
            Log.i("Workspace Response",response.toString())

            if (error == ErrorType.None) {

                val gson = Gson()

                /* do ResponseError if response json doesn't contain status */
                if (response == null || !response.has("status")) {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                }

                /* handle success json parse and return */
                if (response.getString("status") == "success") {

                    // A missing data key throws from getJSONObject, and a mapping failure throws
                    // from Gson; both end in the catch below.
                    try {
                        val workSpacesListProperties: WorkspacesListProperties =
                            gson.fromJson<WorkspacesListProperties>(
                                response.getJSONObject("data").toString(),
                                WorkspacesListProperties::class.java
                            )

                        // prepare() runs before the model reaches the caller, and an exception it
                        // throws also becomes ResponseError.
                        workSpacesListProperties.prepare()

                        result(workSpacesListProperties, error)
                    } catch (e: Exception) {
                        /* ResponseError on catching json parsing exception */
                        result(null, ErrorType.ResponseError)
                    }

                } else {
                    /* ResponseError if status was failure */
                    result(null, ErrorType.ResponseError)
                }

            } else result(null, error)
        }
    }

    /*** Get dashboard list from server*/
    override fun loadDashboardsList(result: (dashboardsList: DashboardsListProperties?, errorType: ErrorType) -> Unit) {

        var url = AppProperties.hostName + "/dashboards"

        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            APITrackingConstants.GET_DASHBOARDS,
            HTTPMethod.GET.toString()
        );

        networkManager.sendRequestWith(url, HTTPMethod.GET, params = null) { response: JSONObject?, code: Any?, error: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.getCode())

            if (error == ErrorType.None) {

                val gson = Gson()

                /* do ResponseError if response json doesn't contain status */
                if (response == null || !response.has("status")) {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                }

                /* handle success json parse and return */
                if (response.getString("status") == "success") {

                    // Here the data key is checked up front, and no try surrounds the parse that
                    // follows.
                    if (response.has("data")) {

                        val dashboardsList = DashboardsListProperties()

                        val dataObject = response.getJSONObject("data")

                        // parseData fills the empty model from the data object; the caller gets
                        // the same instance.
                        dashboardsList.parseData(dataObject)

                        result(dashboardsList, error)

                    } else result(null, ErrorType.ResponseError)

                } else {
                    /* ResponseError if status was failure */
                    result(null, ErrorType.ResponseError)
                }

            } else result(null, error)
        }
    }

    /*** Get trash data from server*/
    override fun getTrashData(result: (trashData: TrashDataModel?, errorType: ErrorType) -> Unit) {

        val url = AppProperties.hostName + "/dashboards/trashview"

        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            APITrackingConstants.GET_TRASHLIST,
            HTTPMethod.GET.toString()
        );

        networkManager.sendRequestWith(url, HTTPMethod.GET, null) { response: JSONObject?, code: Any?, error: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.getCode())

            // Here the whole response is mapped, with no "status" check.
            if (error == ErrorType.None) {
                // Gson maps the entire response body, not a data field, onto TrashDataModel.
                try {

                    val gson = Gson()

                    val dataModel: TrashDataModel = gson.fromJson<TrashDataModel>(response.toString(), TrashDataModel::class.java)

                    result(dataModel, error)
                } catch (e: Exception) {

                    result(null, ErrorType.ResponseError)
                }
            } else {
                result(null, error)
            }

        }

    }

    /*** Recover trash items from server*/
    override fun recoverTrashs(ids: ArrayList<Long>, result: (errorType: ErrorType) -> Unit) {

        var url = AppProperties.hostName + "/dashboards/trashview"

        // For example, ids [5, 9, 12] give .../trashview?ids=5,9,12 and ids [5] give
        // .../trashview/5.
        if (ids.size > 1) {

            var idList = ""

            for ((index, value) in ids.withIndex()) {

                // The index always lies within the list here, so getOrNull never yields null and
                // the id's digits are appended.
                idList += ids.getOrNull(index)

                // Appending a comma after every id but the last keeps the list free of a trailing
                // separator.
                if (index < ids.size - 1) {
                    idList += ","
                }
            }

            url += "?ids=${idList}"

        } else if (ids.size > 0) {

            url += "/${ids.getOrNull(0)}"

        } else {
            // An empty list fails at once, with no request and no tracking record.
            result(ErrorType.ResponseError)
            return
        }

        // The tracking id follows the same count split that chose the URL form.
        val apiId = if (ids.size > 1) {
            APITrackingConstants.TRASH_MULTI_RECOVER;
        } else {
            APITrackingConstants.TRASH_RECOVER
        }

        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            apiId,
            HTTPMethod.POST.toString()
        );

        // The POST carries no body, since the ids travel only in the URL.
        networkManager.sendRequestWith(url, HTTPMethod.POST, null) { response: JSONObject?, code: Any?, error: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.getCode())

            // The caller receives the network error as it is, None on success, and the response
            // body is never read.
            if (error == ErrorType.None) {

                result(error)
            } else {
                result(error)
            }

        }
    }

    /*** Get dashboard meta data from server*/
    override fun loadDashboardMetaData(id: Long, result: (dashboardsList: DashboardsListProperties?, errorType: ErrorType) -> Unit) {

        // The id goes into the path, so 42 gives .../dashboards/42.
        val url = AppProperties.hostName + "/dashboards/${id}"

        val apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(
            APITrackingConstants.GET_DASHBOARD_VIEW,
            HTTPMethod.GET.toString()
        );

        networkManager.sendRequestWith(url, HTTPMethod.GET, params = null) { response: JSONObject?, code: Any?, error: ErrorType ->
            ZAnalyticsApiTracker.endTrackApi(apiRefId, error.getCode())

            if (error == ErrorType.None) {

                // This response is expected to carry a top-level list array rather than the status
                // and data pair used by the other calls.
                if (response == null || !response.has("list")) {
                    result(null, ErrorType.ResponseError)
                    return@sendRequestWith
                } else {

                    val dashboardsList = DashboardsListProperties()

                    val dataObject = response.getJSONArray("list")

                    // Here parseData is given a JSONArray, unlike the data object passed to it in
                    // loadDashboardsList.
                    dashboardsList.parseData(dataObject)

                    // Only this path runs prepareDashboardReports, after parsing and before the
                    // result is returned.
                    dashboardsList.prepareDashboardReports()

                    result(dashboardsList, error)

                }
            } else {
                result(null, error)
            }
        }
    }
}
