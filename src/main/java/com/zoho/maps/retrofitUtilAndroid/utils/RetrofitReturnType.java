/*
 * Form in which a successful response body reaches the listener.
 */
package com.zoho.maps.retrofitUtilAndroid.utils;

public enum RetrofitReturnType {
    STRING,
    BYTESTREAM,
    JSONOBJECT
}
