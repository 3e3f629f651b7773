/*
 * Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no registry
 * here serves. Only the members the maps wrapper (ZMapsApi) calls. No place service can be reached
 * from this machine: a client answers every request with a failed task (ApiException, status
 * API_NOT_CONNECTED), which the caller reports as "place not found".
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {

    private final String placeId;
    private final List<Place.Field> placeFields;

    private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
        this.placeId = placeId;
        this.placeFields = placeFields;
    }

    public static FetchPlaceRequest newInstance(String placeId, List<Place.Field> placeFields) {
        return new FetchPlaceRequest(placeId, placeFields);
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }
}
