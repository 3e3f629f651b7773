/*
 * Sends HTTP requests through one shared Volley queue and reports each outcome to a callback as a
 * parsed JSONObject, an extra value and an ErrorType. sendRequestWith first fetches an OAuth token
 * and sends it as an Authorization header. sendOnPremiseRequestWith sends the same kind of request
 * without a token. openURLRequests returns a trimmed string cut from the response body instead of
 * JSON. Each request has a five-second timeout, no retries and no caching. Failures are sorted by
 * Volley error class, by their cause and by whether a network is available, and in sendRequestWith
 * some server error bodies are shown to the user through showErrorMessage.
 */
package com.zoho.dashboards.common

import android.util.Log
import androidx.core.text.HtmlCompat
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.net.ConnectException
import java.net.URLDecoder
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

/**
 * Every method here builds a request and enqueues it on the shared companion queue, so instances
 * hold no state of their own.
 */
class NetworkHandler {
    companion object {
        /**
         * Created once, when the companion is first used, and shared by all instances; if it is
         * null, add is skipped and no callback ever fires.
         */
        var queue : RequestQueue? = Volley.newRequestQueue(AppDelegate.instance)

        fun cancelInProgressRequests() {
            // The filter matches every request, so all queued and running requests are cancelled,
            // and Volley delivers no response for a cancelled request.
            queue?.cancelAll { true }
        }
    }

    fun sendRequestWith(
            url: String, method: HTTPMethod, params: ByteArray? = null,
            networkResult: (JSONObject?, Any?, ErrorType) -> Unit
    ) {
        // The callers name the body params and the callback networkResult.
        val body = params; val returnBlock = networkResult
        // If the token lookup yields null, the lookup's own errorType goes to the caller and no
        // request is built or sent.
        SessionHelperFunctions.getOauthToken { oAuthToken, errorType ->
            val oAuthToken = oAuthToken ?: return@getOauthToken returnBlock(null, null, errorType)
            // Maps the app's HTTPMethod onto Volley's integer method constants; the when covers
            // every HTTPMethod value, so it needs no else branch.
            val m = when (method) {
                HTTPMethod.GET -> Request.Method.GET
                HTTPMethod.POST -> Request.Method.POST
                HTTPMethod.PUT -> Request.Method.PUT
                HTTPMethod.DELETE -> Request.Method.DELETE
            }
            val startTime = System.currentTimeMillis()

            Log.i("Request StartTime", "$url Req started ")

            val responseListener = Response.Listener<String> { response ->

                val requestEndTime = System.currentTimeMillis()
                // Elapsed time is logged in seconds, so a request that takes 2350 ms logs 2.35.
                Log.i("Request Endtime", "$url Req Ended " + (requestEndTime -startTime)/1000.0)

                if(response == null) {
                    returnBlock(null,null, ErrorType.ServerError)
                    return@Listener
                }

                try{

                    // JSONObject accepts only a JSON object, so a body such as a top-level array
                    // or plain text lands in the catch and is reported as ResponseError.
                    returnBlock(JSONObject(response),null,ErrorType.None)
                    Log.d("Response ",response)
                } catch(e : Exception){
                    returnBlock(null,null,ErrorType.ResponseError)
                    Log.d("Response ", response)
                }
            }

            val errorListener = Response.ErrorListener {
                Log.e("Error: ", it.toString())

                val networkResponse = it.networkResponse
                // Raw error body decoded with the platform default charset; it is empty when
                // Volley has no network response, so the contains checks below then fail.
                val jsonString = networkResponse?.data?.let { String(it) } ?: ""

                if(it is NetworkError) {

                    // A refused connection or a failed TLS handshake counts as a server fault; for
                    // other network causes, the device's connectivity decides between HostNotFound
                    // and NoNetworkConnection.
                    if (it.cause is ConnectException || it.cause is SSLHandshakeException) {
                        returnBlock(null, null, ErrorType.ServerError)
                    } else if (DashboardUtils.isNetworkAvailable()) {
                        returnBlock(null, null, ErrorType.HostNotFound)
                    } else {
                        returnBlock(null, null, ErrorType.NoNetworkConnection)
                    }

                } else if(it is NoConnectionError){
                    returnBlock(null, null, ErrorType.NoNetworkConnection)
                } else if(it is TimeoutError) {

                    // On-premise sessions treat a timeout only as a reachability problem; the
                    // cloud branch below inspects the error body instead.
                    if(SessionHelperFunctions.isOnPremiseUserSignedIn()) {

                        if (DashboardUtils.isNetworkAvailable()) {
                            returnBlock(null, null, ErrorType.HostNotFound)
                        } else {
                            returnBlock(null, null, ErrorType.NoNetworkConnection)
                        }

                    } else {

                        // Server error payloads other than code 7005 are shown to the user directly
                        if (jsonString.contains("errorMessage")) {

                            // Any body with an errorMessage key that lacks the text 7005 is shown
                            // through showErrorMessage, and the caller only learns that it was
                            // handled; a body containing 7005 falls back to ServerError.
                            if (!jsonString.contains("7005")) {
                                showErrorMessage(JSONObject(jsonString))
                                returnBlock(null, null, ErrorType.ErrorHandledGlobally)
                            } else {
                                returnBlock(null, null, ErrorType.ServerError)
                            }

                        } else {
                            // returnBlock is called only when the check reports that the token is
                            // valid; when it is reported invalid, this request gets no callback
                            // from here.
                            SessionHelperFunctions.checkAndLogoutUserDuringInvalidOAuth { isOauthTokenInvalid ->

                                if (!isOauthTokenInvalid) {
                                    returnBlock(null, null, ErrorType.ServerError)
                                }
                            }
                        }
                    }
                }
                else {

                    // Covers every error not matched above, such as Volley's ServerError or
                    // AuthFailureError for HTTP error statuses, using the same body checks as the
                    // cloud timeout path.
                    if (jsonString.contains("errorMessage")) {

                        if (!jsonString.contains("7005")) {
                            showErrorMessage(JSONObject(jsonString))
                            returnBlock(null, null, ErrorType.ErrorHandledGlobally)
                        } else {
                            returnBlock(null, null, ErrorType.ServerError)
                        }

                    } else {
                                        SessionHelperFunctions.checkAndLogoutUserDuringInvalidOAuth { isOauthTokenInvalid ->

                                            if (!isOauthTokenInvalid) {
                                                returnBlock(null, null, ErrorType.ServerError)
                                            }
                                        }
                    }
                }
            }

            val stringRequest = object : StringRequest(m, url, responseListener, errorListener) {

                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    // The token captured from the lookup above is placed into every header map
                    // this request produces.
                    headers["Authorization"] = "Zoho-oauthtoken $oAuthToken"
                    headers["version"] = "1.0.6"
                    headers["platformOS"] = "android"

                    if(body != null) {
                        // Content-Length is the byte count of the body, so a 42-byte payload sends
                        // "42"; both headers are set only when a body was passed.
                        headers["Content-Length"] = body!!.size.toString()
                        headers["Content-Type"] = "application/json"
                    }
                    return headers
                }

                override fun getBody(): ByteArray {
                    // A request with no body sends zero bytes rather than null.
                    return body ?: ByteArray(0)
                }
            }

            // 5000 ms initial timeout, zero retries and a backoff multiplier of 1, so one attempt
            // times out after five seconds and is never repeated.
            stringRequest.retryPolicy = DefaultRetryPolicy(5000,
                    0,
                    1.0f)

            // Disabling the cache means every call goes to the network, and a stale cached body
            // never reaches the callback.
            stringRequest.setShouldCache(false)

            queue?.add(stringRequest)
        }
    }

    fun showErrorMessage(jsonObject : JSONObject) {

        // Reads data.errorMessage; if there is no data object, nothing is shown.
        val errorMessage = jsonObject.optJSONObject("data")?.optString("errorMessage") ?: return

        // Runs on the current activity's UI thread because the snackbar touches views; with no
        // current activity, nothing is shown.
        AppDelegate.instance?.currentActivity?.runOnUiThread {
            val str = HtmlCompat.fromHtml(errorMessage, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            // The HTML is first reduced to plain text and newlines are removed, then the text is
            // URL-decoded, so "50%25 done" becomes "50% done" and any "+" becomes a space.
            val decodedText = try {
                URLDecoder.decode(str.replace("\n", ""), "UTF-8")
            } catch (e: IllegalArgumentException) {
                // URLDecoder throws IllegalArgumentException on a malformed escape such as a lone
                // "%", and the undecoded text is then shown instead.
                str.replace("\n", "")
            }
            SimpleCustomSnackbar.make(decodedText, false)?.show()
        }
    }

    /**
     * Same flow as sendRequestWith but with no token lookup and no Authorization header, and
     * errors are not inspected for a message body.
     */
    fun sendOnPremiseRequestWith(
            url: String, method: HTTPMethod, body: ByteArray? = null,
            returnBlock: (JSONObject?, Any?, ErrorType) -> Unit
    ) {
        val m = when (method) {
            HTTPMethod.GET -> Request.Method.GET
            HTTPMethod.POST -> Request.Method.POST
            HTTPMethod.PUT -> Request.Method.PUT
            HTTPMethod.DELETE -> Request.Method.DELETE
        }
        val startTime = System.currentTimeMillis()

        Log.i("Request StartTime", "$url Req started ")

        val responseListener = Response.Listener<String> { response ->

            val requestEndTime = System.currentTimeMillis()
            Log.i("Request Endtime", "$url Req Ended " + (requestEndTime -startTime)/1000.0)

            if(response == null) {
                returnBlock(null,null, ErrorType.ServerError)
                return@Listener
            }

            try{

                returnBlock(JSONObject(response),null,ErrorType.None)
                Log.d("Response ",response)
            } catch(e : Exception){
                returnBlock(null,null,ErrorType.ResponseError)
                Log.d("Response ", response)
            }
        }

        val errorListener = Response.ErrorListener {
            Log.e("Error: ", it.toString())

            if(it is NetworkError) {

                if (it.cause is ConnectException || it.cause is SSLHandshakeException) {
                    returnBlock(null, null, ErrorType.ServerError)
                } else if (DashboardUtils.isNetworkAvailable()) {
                    returnBlock(null, null, ErrorType.HostNotFound)
                } else {
                    returnBlock(null, null, ErrorType.NoNetworkConnection)
                }

            } else if(it is NoConnectionError){
                returnBlock(null, null, ErrorType.NoNetworkConnection)
            }
            else {
                // Timeouts, HTTP error statuses and every other Volley error all collapse to
                // ServerError here.
                returnBlock(null, null, ErrorType.ServerError)
            }
        }

        val stringRequest = object : StringRequest(m, url, responseListener, errorListener) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                // Only the client version and platform headers are sent, plus the content headers
                // when a body is given.
                headers["version"] = "1.0.6"
                headers["platformOS"] = "android"
                if(body != null) {
                    headers["Content-Length"] = body!!.size.toString()
                    headers["Content-Type"] = "application/json"
                }
                return headers
            }

            override fun getBody(): ByteArray {
                return body ?: ByteArray(0)
            }
        }

        stringRequest.retryPolicy = DefaultRetryPolicy(5000,
                0,
                1.0f)

        stringRequest.setShouldCache(false)

        queue?.add(stringRequest)
    }

    /**
     * The callback's second argument carries the extracted string and its JSONObject is always
     * null; the URL is the only request input.
     */
    fun openURLRequests(
            url: String, method: HTTPMethod,
            returnBlock: (JSONObject?, Any?, ErrorType) -> Unit
    ) {
        val m = when (method) {
            HTTPMethod.GET -> Request.Method.GET
            HTTPMethod.POST -> Request.Method.POST
            HTTPMethod.PUT -> Request.Method.PUT
            HTTPMethod.DELETE -> Request.Method.DELETE
        }
        val startTime = System.currentTimeMillis()

        Log.i("Request StartTime", "$url Req started ")

        val responseListener = Response.Listener<String> { response ->

            val requestEndTime = System.currentTimeMillis()
            Log.i("Request Endtime", "$url Req Ended " + (requestEndTime -startTime)/1000.0)

            if(response == null) {
                returnBlock(null,null, ErrorType.ServerError)
                return@Listener
            }

            Log.d("Response ", response)

            // The URL is the text after the last "=" in the response
            val constructedURL = response.split("=").last()
            // For a response "key=value\n" the result is "value"; a response with no "=" is
            // returned whole, trimmed.
            returnBlock(null,constructedURL.trim(),ErrorType.None)
        }

        val errorListener = Response.ErrorListener {
            Log.e("Error: ", it.toString())

            if(it is NetworkError) {

                // Same connectivity-based split as the other methods, with a timeout cause also
                // counted as a server fault.
                if (it.cause is ConnectException || it.cause is SSLHandshakeException || it.cause is TimeoutError) {
                    returnBlock(null, null, ErrorType.ServerError)
                } else if (DashboardUtils.isNetworkAvailable()) {
                    returnBlock(null, null, ErrorType.HostNotFound)
                } else {
                    returnBlock(null, null, ErrorType.NoNetworkConnection)
                }

            } else if(it is NoConnectionError){
                returnBlock(null, null, ErrorType.NoNetworkConnection)
            }
            else {
                returnBlock(null, null, ErrorType.ServerError)
            }
        }

        val stringRequest = object : StringRequest(m, url, responseListener, errorListener) {

            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["version"] = "1.0.6"
                headers["platformOS"] = "android"
                if(body != null) {
                    headers["Content-Length"] = "$body.size"
                    headers["Content-Type"] = "js/json"
                }
                return headers
            }
        }

        stringRequest.retryPolicy = DefaultRetryPolicy(5000,
                0,
                1.0f)

        stringRequest.setShouldCache(false)

        // Enqueued with the same five-second, no-retry, no-cache settings as the other two
        // methods.
        queue?.add(stringRequest)
    }


}
