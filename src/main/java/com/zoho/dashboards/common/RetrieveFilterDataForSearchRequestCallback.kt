/*
 * Handles the reply to a filter search request. It first ends the API tracking opened under
 * apiRefId, then reads the JSON body's "status". Only "success" makes FilterUtils parse the body
 * into the given filter, and then ErrorType.None is reported. A null body, a missing or non-string
 * status, or any other status reports ResponseError.
 */
package com.zoho.dashboards.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.dashboards.dataModals.Filter
import com.zoho.zanalytics.ZAnalyticsApiTracker

import org.json.JSONObject

internal class RetrieveFilterDataForSearchRequestCallback(
    private val apiRefId: Long,
    private val utils: FilterUtils,
    private val filter: Filter,
    private val returnBlock: (ErrorType) -> Unit
): (JSONObject?, Any?, ErrorType) -> Unit {
    override fun invoke(data: JSONObject?, response: Any?, error: ErrorType) {
        // The incoming error only supplies the tracker's code, and this runs before the body is
        // checked, so tracking ends even when data is null.
        ZAnalyticsApiTracker.endTrackApi(apiRefId, error.code)
        if (data != null) {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // The body is serialized to a string and read back with Gson as a map just to get at
            // status; as? turns a non-string status into null.
            val mapData = Gson().fromJson<Map<String, Any>>(data.toString(), type)
            val result = mapData?.get("status") as? String
            // A response without a string status counts as a response error
            if (result != null) {
                when (result) {
                    "success" -> {
                        // Parsing comes before the block is called, so the caller already sees the
                        // search data in the filter when None arrives.
                        utils.filterSearchDataParser(data, filter)
                        returnBlock.invoke(ErrorType.None)
                    }

                    else -> returnBlock.invoke(ErrorType.ResponseError)
                }
            } else {
                returnBlock.invoke(ErrorType.ResponseError)
            }
        } else {
            returnBlock.invoke(ErrorType.ResponseError)
        }
    }
}
