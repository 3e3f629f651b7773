package com.zoho.accounts.externalframework;

import android.os.Looper;

import org.json.JSONObject;

class Util {

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The entry named by the server's error string; any other text is general_error.
     */
    static ZohoErrorCodes getErrorCode(String error) {
        // The match is exact and case-sensitive against the constant names. A null error matches
        // nothing and so gives general_error.
        for (ZohoErrorCodes code : ZohoErrorCodes.values()) {
            if (code.getName().equals(error)) {
                return code;
            }
        }
        return ZohoErrorCodes.general_error;
    }

    /**
     * The server gives expires_in in seconds from now; the token keeps the moment it runs out, in
     * milliseconds.
     */
    static long getExpiresIn(JSONObject response) {
        // Example: an expires_in of 3600 read at time T gives T + 3,600,000. A missing expires_in
        // gives the current time, so the token is already expired.
        return System.currentTimeMillis() + response.optLong("expires_in") * 1000L;
    }
}
