/*
 * Retrofit declarations for three GET variants that differ only in which headers they send, plus
 * one form-encoded POST. The whole relative path fills a single encoded path placeholder, so its
 * slashes pass through unescaped, and GET query values are sent as already encoded.
 */
package com.zoho.maps.retrofitUtilAndroid.interfaces;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RestApiService
{

    @GET("{path}")
    Call<ResponseBody> makeGetCall(@Path(value = "path", encoded = true) String url,
                                   @Header("Authorization") String authString,
                                   @Header("content-type") String content_type,
                                   @QueryMap(encoded = true) HashMap<String, String> parameters);

    /**
     * Same request without the content-type header.
     */
    @GET("{path}")
    Call<ResponseBody> makeGetCall(@Path(value = "path", encoded = true) String url,
                                   @Header("Authorization") String authString,
                                   @QueryMap(encoded = true) HashMap<String, String> parameters);

    /**
     * Sends no headers at all.
     */
    @GET("{path}")
    Call<ResponseBody> makeGetCall(@Path(value = "path", encoded = true) String url,
                                   @QueryMap(encoded = true) HashMap<String, String> parameters);

    /**
     * The field map goes into the request body and is not marked encoded, so Retrofit escapes its
     * keys and values.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseBody> makePostCall(@Path(value = "path", encoded = true) String url,
                                    @Header("Authorization") String authString,
                                    @Header("content-type") String content_type,
                                    @FieldMap HashMap<String, String> parameters);
}
