/*
 * Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no registry
 * here serves. Only the members the maps wrapper (ZMapsApi) calls. No place service can be reached
 * from this machine: a client answers every request with a failed task (ApiException, status
 * API_NOT_CONNECTED), which the caller reports as "place not found".
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
