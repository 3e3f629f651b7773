/*
 * Fetches the workspace list with a GET to the host's /workspace endpoint and times the call with
 * ZAnalyticsApiTracker. It turns the JSON reply into WorkspacesListProperties. The callback gets a
 * parsed object with ErrorType.None only when all of these hold: the transport reports no error,
 * the body's status is "success", and its "data" object parses and prepares without throwing.
 * Every other path passes null with either the transport error or ErrorType.ResponseError.
 */
package com.zoho.dashboards.launcher.view.dataManager

import android.util.Log
import com.google.gson.Gson
import com.zoho.dashboards.common.APITrackingConstants
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.zanalytics.ZAnalyticsApiTracker

class LauncherRemoteDataManager: LauncherRemoteDataManagerProtocol {

    var networkManager = NetworkHandler()

    override fun loadWorkspacesList(result: (WorkspacesListProperties?, ErrorType) -> Unit) {
        val url = AppProperties.hostName+"/workspace"
        var apiRefId = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_WORKSPACES,
            HTTPMethod.GET.toString())
        networkManager.sendRequestWith(url, HTTPMethod.GET) { responseObjet, _, responseError ->
            Log.i("Workspace Response",responseObjet.toString())
            // Tracking ends before any parsing, so the recorded code reflects only the transport
            // result, not a later ResponseError.
            ZAnalyticsApiTracker.endTrackApi(apiRefId,responseError.code)
            if(responseError == ErrorType.None) {
                val gson = Gson()
                if((responseObjet != null) && responseObjet.has("status")) {
                    if( responseObjet.getString("status") == "success") {
                        try {
                            val properties : WorkspacesListProperties = gson.fromJson(responseObjet.getJSONObject("data").toString(), WorkspacesListProperties::class.java )
                            // An exception from either parsing or prepare falls into the catch
                            // below, so callers never receive a half-built object.
                            properties.prepare()
                            result(properties,responseError)
                        }catch (error: Exception){
                            result(null,ErrorType.ResponseError)
                        }
                    }
                    else  result(null, ErrorType.ResponseError)
                }
                else  result(null, ErrorType.ResponseError)
            } else {
                result(null, responseError)
            }
        }
    }

}
