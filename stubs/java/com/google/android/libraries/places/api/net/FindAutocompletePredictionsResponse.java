/*
 * Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no registry
 * here serves. Only the members the maps wrapper (ZMapsApi) calls. No place service can be reached
 * from this machine: a client answers every request with a failed task (ApiException, status
 * API_NOT_CONNECTED), which the caller reports as "place not found".
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> predictions;

    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
