/*
 * Fetches the app configuration from the server's common appconfig endpoint and writes selected
 * changes back to it. Both public entry points go through retrieve, which parses the "appConfig"
 * object under "data" with Gson and reports a null model plus an error type on any failure. update
 * first fetches the current server config, copies only the named fields from the caller's config
 * onto it, then posts the whole merged object. On success the merged config becomes
 * AppProperties.appConfig. Every request is wrapped in a ZAnalytics start/end tracking pair.
 */
package com.zoho.dashboards.common

import com.google.gson.Gson
import com.zoho.dashboards.dataModals.AppConfigModal
import com.zoho.zanalytics.ZAnalyticsApiTracker
import java.net.URLEncoder

object AppConfigUtils {

    /**
     * One handler instance is shared by the fetch and the update requests.
     */
    private var networkHandler = NetworkHandler()

    /**
     * The error type is dropped here, so callers of initialize see only a null model on any
     * failure.
     */
    fun initialize(result: ((AppConfigModal?) -> Unit)) {

        retrieve { modal, _ ->
            result(modal)
        }
    }

    private fun retrieve(result: ((AppConfigModal?, error: ErrorType) -> Unit)) {

        val url = "${AppProperties.hostName}/common/appconfig"
        // The key returned here must be handed to endTrackApi inside the callback so the timing is
        // matched to this request.
        var mapKey = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_APP_CONFIG,HTTPMethod.GET.toString())
        networkHandler.sendRequestWith(url, HTTPMethod.GET, null
            ) { response, statusCode, error ->
            ZAnalyticsApiTracker.endTrackApi(mapKey, error.code)
                // A network error is passed through unchanged, while a successful call with a
                // missing or unparsable body is reported as ResponseError.
                if (error == ErrorType.None) {

                    val gson = Gson()

                    response?.let {

                        if (it.has("data")) {

                            val dataJson = it.getJSONObject("data")
                            if (dataJson.has("appConfig")) {

                                try {

                                    // Malformed JSON makes Gson throw, which the catch below turns
                                    // into ResponseError instead of crashing the callback.
                                    val appConfigModal = gson.fromJson(dataJson.getJSONObject("appConfig").toString(), AppConfigModal::class.java)

                                    appConfigModal?.let {
                                        result(it, error)
                                    } ?: kotlin.run {
                                        result(null, ErrorType.ResponseError)
                                    }

                                } catch (exception: Exception) {

                                    result(null, ErrorType.ResponseError)
                                }

                            } else {
                                result(null, ErrorType.ResponseError)
                            }

                        } else {
                            result(null, ErrorType.ResponseError)
                        }

                    } ?: kotlin.run { result(null, ErrorType.ResponseError) }

                } else {
                    result(null, error)
                }
        }
    }

    /**
     * The two lists name which fields to take from updatedConfig, and unrecognised names are
     * silently ignored; for example preferenceUpdates of ["nightMode"] sends the server's current
     * config with only nightMode replaced.
     */
    fun update(updatedConfig: AppConfigModal, preferenceUpdates: ArrayList<String>, privacyUpdates: ArrayList<String>, onComplete: (isSuccess: Boolean, ErrorType) -> Unit) {

        // Declared var because the encoded config is appended as a query parameter once the merge
        // is done.
        var url = "${AppProperties.hostName}/common/appconfig"

        retrieve { modal, error ->
            modal?.let {
                //  For preferences
                for (item in preferenceUpdates) {
                    when (item) {
                        "offline" -> it.preferences.offline = updatedConfig.preferences.offline
                        "defaultDashboard" -> it.preferences.defaultDashboard = updatedConfig.preferences.defaultDashboard
                        "nightMode" -> it.preferences.nightMode = updatedConfig.preferences.nightMode
                    }
                }

                // For Privacy Settings
                for (item in privacyUpdates) {
                    when (item) {

                        "screenshot" -> it.privacyConfigurations.screenshot = updatedConfig.privacyConfigurations.screenshot
                        "passcodeLock" -> it.privacyConfigurations.passcodeLock = updatedConfig.privacyConfigurations.passcodeLock

                        "sendAsAnon" -> it.privacyConfigurations.sendAsAnon = updatedConfig.privacyConfigurations.sendAsAnon
                        "sendCrash" -> it.privacyConfigurations.sendCrash = updatedConfig.privacyConfigurations.sendCrash
                        "sendStats" -> it.privacyConfigurations.sendStats = updatedConfig.privacyConfigurations.sendStats
                        "useWithSiri" -> it.privacyConfigurations.useWithSiri = updatedConfig.privacyConfigurations.useWithSiri

                        "pushNotification" -> it.privacyConfigurations.pushNotification = updatedConfig.privacyConfigurations.pushNotification
                        "sendDiagnosticData" -> it.privacyConfigurations.sendDiagnosticData = updatedConfig.privacyConfigurations.sendDiagnosticData
                        "spotlightSearch" -> it.privacyConfigurations.spotlightSearch = updatedConfig.privacyConfigurations.spotlightSearch
                    }
                }

                // The whole merged config, not just the changed fields, is serialised and
                // URL-encoded into the query string, and the request body stays null.
                val appConfig = URLEncoder.encode(Gson().toJson(it), "utf-8")
                url += "?appConfig=$appConfig"
                var mapKey = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.APP_CONFIG_UPDATE,HTTPMethod.POST.toString())

                networkHandler.sendRequestWith(url, HTTPMethod.POST, null) { result, statusCode, networkError ->
                    ZAnalyticsApiTracker.endTrackApi(mapKey, networkError.code)
                    if (networkError == ErrorType.None) {
                        // The local config is replaced only after the server accepts the update.
                        AppProperties.appConfig = it
                        onComplete(true, ErrorType.None)

                    } else {
                        // On failure the default workspace is re-posted from the unchanged stored
                        // config, so its observers go back to the last saved default dashboard.
                        AppProperties.defaultWorkspace.postValue(AppProperties.appConfig.preferences.defaultDashboard)
                        onComplete(false, networkError)
                    }

                }

            }

            // return@let leaves only the let block; the run block executes only when retrieve
            // produced no model, and it reports retrieve's error.
            modal?.let { return@let } ?: kotlin.run {
                AppProperties.defaultWorkspace.postValue(AppProperties.appConfig.preferences.defaultDashboard)
                onComplete(false, error)
            }
        }
    }
}
