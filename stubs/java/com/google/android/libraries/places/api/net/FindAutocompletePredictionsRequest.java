/*
 * Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no registry
 * here serves. Only the members the maps wrapper (ZMapsApi) calls. No place service can be reached
 * from this machine: a client answers every request with a failed task (ApiException, status
 * API_NOT_CONNECTED), which the caller reports as "place not found".
 */
package com.google.android.libraries.places.api.net;

public final class FindAutocompletePredictionsRequest {

    private final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
