package com.zoho.maps.retrofitUtilAndroid.utils;

import android.util.Log;

/**
 * Debug and error logging for the maps SDK, written only while isLogEnabled is set
 * (ZMapsSDK.showDebugLogs).
 */
public class ZMapsLogger {

    /**
     * Read on every call, so turning it on or off applies from the next message.
     */
    public static boolean isLogEnabled = false;

    public static void d(String tag, String message) {
        if (isLogEnabled) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (isLogEnabled) {
            Log.e(tag, message);
        }
    }
}
