/*
 * Logging wrapper over android.util.Log that drops every message until setDebugMode is called.
 * General messages use TAG at debug, info or error level; networkLog writes at info level under
 * NETWORK_TAG.
 */
package com.zoho.accounts.externalframework;

public final class Log {

    private static final String TAG = "ZEXTNv3.0Beta2";
    private static final String NETWORK_TAG = "NetworkZEXTNv3.0Beta2";
    /**
     * A process-wide static flag.
     */
    private static boolean isDebugModeOn = false;

    public static void d(String message) {
        if (isDebugModeOn) {
            android.util.Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        if (isDebugModeOn) {
            android.util.Log.i(TAG, message);
        }
    }

    public static void e(String message) {
        if (isDebugModeOn) {
            android.util.Log.e(TAG, message);
        }

    }
    public static void networkLog(String message) {
        if (isDebugModeOn) {
            android.util.Log.i(NETWORK_TAG, message);
        }

    }

    /**
     * A one-way switch: no method turns logging back off.
     */
    public static void setDebugMode() {
        isDebugModeOn = true;
    }


    private static boolean isClassPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
