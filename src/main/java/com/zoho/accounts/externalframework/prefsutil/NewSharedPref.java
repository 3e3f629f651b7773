package com.zoho.accounts.externalframework.prefsutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-in data kept on the device: the configuration given to ZohoSDK.init and the token
 * (under com.zoho.accounts.data). Writing null removes the key.
 */
public class NewSharedPref {

    private final SharedPreferences preferences;

    public NewSharedPref(Context context) {
        // All keys, the configuration and the token alike, share one private preference file.
        preferences = context.getSharedPreferences("com.zoho.accounts.externalframework", Context.MODE_PRIVATE);
    }

    public String getFromStoredPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setIntoStoredPref(String key, String value) {
        // commit writes to disk before returning and blocks the calling thread meanwhile.
        preferences.edit().putString(key, value).commit();
    }
}
