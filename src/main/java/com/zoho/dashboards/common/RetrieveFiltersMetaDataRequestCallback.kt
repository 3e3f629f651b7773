package com.zoho.dashboards.common

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.dashboards.dataModals.Filter
import com.zoho.zanalytics.ZAnalyticsApiTracker
import org.json.JSONObject

/**
 * Adapts a filters metadata response into a list of filters or an error passed to returnBlock.
 */
class RetrieveFiltersMetaDataRequestCallback(
    private val apiRefId: Long,
    private val utils: FilterUtils,
    private val returnBlock : (list: ArrayList<Filter>?, type: ErrorType)->Unit) : Sresp {

    override fun invoke(responseJson: JSONObject?, apiId: Any?, respCode: ErrorType) {
        // Track the ending of the API call
        ZAnalyticsApiTracker.endTrackApi(apiRefId, respCode.code)
        val resp = responseJson
        if (resp != null) {
            // The TypeToken keeps the generic map type, which erasure would otherwise lose.
            val type = object : TypeToken<Map<String?, Any?>?>() {}.type
            // The map is used only to read the status; the filters are parsed from the JSONObject
            // itself.
            val jObj: Map<String, Any>? = Gson().fromJson(resp.toString(), type)
            // Only a string status is matched; a missing or non-string status falls to the null
            // branch and is reported as a response error.
            when(jObj?.get("status") as? String){
                "success" -> {
                    val filtersList = utils.filtersDataParser(responseJson)
                    if(filtersList != null){
                        returnBlock(filtersList,ErrorType.None)
                    }else{
                        // A success status whose body cannot be parsed into filters is reported as
                        // a response error.
                        returnBlock(null,ErrorType.ResponseError)
                    }
                }
                // A response without a status is reported as a response error
                null -> {
                    returnBlock(null,ErrorType.ResponseError)
                }
                else -> {
                    // Any other status is reported as a response error as well.
                    returnBlock(null,ErrorType.ResponseError)
                }
            }
        } else {
            Log.e("Filter Utils", respCode.toString())
            // With no body, the request's own error type is passed on rather than ResponseError.
            returnBlock(null, respCode)
        }
    }
}
