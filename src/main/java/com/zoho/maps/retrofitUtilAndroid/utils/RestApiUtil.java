/*
 * Sends one HTTP request asynchronously and reports its outcome to a listener. sendRequest chooses
 * a service method from the verb and from whether an authorization value is present, builds the
 * call through a fresh Retrofit instance for the base URL, logs the URL and hands the call to
 * getApicall. getApicall enqueues it and turns a 200 body into the requested return type, while
 * other statuses, parse errors and transport failures go to the listener's failure method.
 */
package com.zoho.maps.retrofitUtilAndroid.utils;

import android.util.Log;

import com.zoho.maps.retrofitUtilAndroid.interfaces.RestApiListener;
import com.zoho.maps.retrofitUtilAndroid.interfaces.RestApiService;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RestApiUtil {


    /**
     * Passed as the status when no HTTP response arrived, so it cannot be mistaken for a real HTTP
     * code.
     */
    private final static int NETWORK_ERROR_CODE = -1;
    private static String contentType = "application/x-www-form-urlencoded";

    /**
     * A new Retrofit with no converter is built per request, so each service method yields a raw
     * ResponseBody; Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    private static RestApiService getApiService(String baseUrl) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).build();
        return retrofit.create(RestApiService.class);
    }


    public static void sendRequest(RequestMethod requestMethod, final String callType, String baseurl, String path, HashMap<String, String> params,
                                   String authorization, final RestApiListener listener, final RetrofitReturnType responseType) {

        Call<ResponseBody> call = null;
        if (RequestMethod.POST == requestMethod) {
            call = getApiService(baseurl).makePostCall(path, authorization, contentType, params);
            // request() builds the request without sending it, which lets the final URL be logged
            // before enqueueing.
            Log.d("RestApiUtil sendRequest ", "POST call request--> " + call.request().url());
            Log.d("RestApiUtil sendRequest ", "POST call request params --> " + params);
        } else if (RequestMethod.GET == requestMethod) {
            // With authorization the Authorization header and, if set, the content-type header are
            // attached; without it only the path and query parameters are sent.
            if (authorization != null && contentType != null) {
                call = getApiService(baseurl).makeGetCall(path, authorization, contentType, params);
            } else if (authorization != null) {
                call = getApiService(baseurl).makeGetCall(path, authorization, params);
            } else {
                call = getApiService(baseurl).makeGetCall(path, params);
            }

            Log.d("RestApiUtil sendRequest ", "GET call request--> " + call.request().url());
            Log.d("RestApiUtil sendRequest ", "GET call request params --> " + params);
        }

        if (call != null) {
            getApicall(call, callType, listener, responseType);
        }
    }


    private static void getApicall(Call<ResponseBody> call, final String callType, final RestApiListener listener, final RetrofitReturnType responseType) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 with a body counts as success; a 201, for example, goes to the
                // failure branch with the message "Success".
                if (response.body() != null && response.code() == 200) {
                    try {
                        if (RetrofitReturnType.STRING == responseType) {
                            // string() reads the whole body into memory and closes it.
                            String responseString = response.body().string();
                            listener.onApiCallSuccess(response.code(), responseString, callType, responseType);
                        } else if (RetrofitReturnType.JSONOBJECT == responseType) {
                            String responseString = response.body().string();
                            // A body that is not a JSON object makes the constructor throw, and
                            // the catch below reports it as a failure with status 200.
                            listener.onApiCallSuccess(response.code(), new JSONObject(responseString), callType, responseType);
                        } else if (RetrofitReturnType.BYTESTREAM == responseType) {
                            // The stream is passed on open and unread and is not closed here, so
                            // the listener must read and close it.
                            InputStream responseString = response.body().byteStream();
                            listener.onApiCallSuccess(response.code(), responseString, callType, responseType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onApiCallFailure(callType, response.code(), e);
                    }
                } else {
                    if (response.code() != 200) {
                        // The message is only the status class, e.g. 404 gives "Client errors".
                        Throwable throwable = new Throwable(getErrorMessage(response.code()));
                        listener.onApiCallFailure(callType, response.code(), throwable);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    listener.onApiCallFailure(callType, NETWORK_ERROR_CODE, throwable);
            }
        });
    }

    /**
     * Classifies by hundreds range, e.g. 503 gives "Server errors"; codes outside 100 to 599 give
     * an empty string.
     */
    private static String getErrorMessage(int code){
         if(code >= 100 && code < 200)
            return "Informational responses";
        if(code >= 200 && code < 300)
            return "Success";
        if(code >= 300 && code < 400)
            return "Redirection";
        if(code >= 400 && code < 500)
            return "Client errors";
        if(code >= 500 && code < 600)
            return "Server errors";
        return "";
    }
}
