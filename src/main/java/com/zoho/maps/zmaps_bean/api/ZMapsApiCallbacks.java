/*
 * Declares the callback through which ZMapsApi reports search results as JSON, or failures as a
 * message string.
 */
package com.zoho.maps.zmaps_bean.api;

import com.zoho.maps.zmaps_bean.model.ZMapsSearchResponse;

import org.json.JSONObject;

public interface ZMapsApiCallbacks {


    public interface SearchApiCallBack {

        void onSearchFailureCallback(String message);

        /**
         * Called on autocomplete, reverse and geocode search success.
         */
        void onSearchSuccessCallback(ZMapsSearchResponse searchResponse, JSONObject resultJSON);
    }

}
