/*
 * Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no registry
 * here serves. Only the members the maps wrapper (ZMapsApi) calls. No place service can be reached
 * from this machine: a client answers every request with a failed task (ApiException, status
 * API_NOT_CONNECTED), which the caller reports as "place not found".
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field { ADDRESS, LAT_LNG, NAME }

    private final String name;
    private final LatLng latLng;
    private final String address;

    public Place(String name, LatLng latLng, String address) {
        this.name = name;
        this.latLng = latLng;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }
}
