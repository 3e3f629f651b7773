/*
 * Handles the reply to a filter data request. It ends the API tracking for apiRefId, then reads
 * "status" from the JSON body. On "success" FilterUtils parses the body into the filter, and the
 * block receives ErrorType.None with that filter. Every other case passes ResponseError with the
 * same, unparsed filter, so the block gets the filter on every path.
 */
package com.zoho.dashboards.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.dashboards.dataModals.Filter
import com.zoho.zanalytics.ZAnalyticsApiTracker

import org.json.JSONObject

internal class RetrieveFilterDataRequestCallback(
    private val apiRefId: Long,
    private val utils: FilterUtils,
    private val filter: Filter,
    private val returnBlock: (ErrorType, Filter) -> Unit
) : (JSONObject?, Any?, ErrorType) -> Unit {
    override fun invoke(data: JSONObject?, response: Any?, error: ErrorType) {
        // The tracker records the incoming error's code before anything else, and that is its only
        // use; the reported outcome depends on the body alone.
        ZAnalyticsApiTracker.endTrackApi(apiRefId, error.code)
        if (data != null) {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // Gson reads the re-serialized body as Map<String, Any>; the TypeToken keeps that
            // generic type at runtime so the map can be queried for status.
            val mapData = Gson().fromJson<Map<String, Any>>(data.toString(), type)
            val result = mapData?.get("status") as? String
            // A response without a string status counts as a response error
            if (result != null) {
                when (result) {
                    "success" -> {
                        // The body is parsed into the filter before the block is called, so on
                        // None the caller receives the filled filter.
                        utils.filterDataParser(data, filter)
                        returnBlock.invoke(ErrorType.None, filter)
                    }

                    else -> returnBlock.invoke(ErrorType.ResponseError,filter)
                }
            } else {
                returnBlock.invoke(ErrorType.ResponseError, filter)
            }
        } else {
            returnBlock.invoke(ErrorType.ResponseError, filter)
        }
    }
}
