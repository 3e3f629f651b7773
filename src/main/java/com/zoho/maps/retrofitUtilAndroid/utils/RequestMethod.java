/*
 * HTTP verbs a caller can pick when sending a request.
 */
package com.zoho.maps.retrofitUtilAndroid.utils;

public enum RequestMethod {

    GET,
    POST,
    PUT,
}
