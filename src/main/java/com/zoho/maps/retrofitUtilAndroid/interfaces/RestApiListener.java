/*
 * Receives each request's outcome: success with the parsed body and its return type, or failure
 * with a status code and cause.
 */
package com.zoho.maps.retrofitUtilAndroid.interfaces;

import com.zoho.maps.retrofitUtilAndroid.utils.RetrofitReturnType;

public interface RestApiListener {

   public void onApiCallSuccess(int statusCode, Object responseData, String callType, RetrofitReturnType retrofitReturnType);


    public void onApiCallFailure(String callType, int statusCode, Throwable error);

}
