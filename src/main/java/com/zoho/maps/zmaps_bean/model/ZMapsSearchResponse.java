package com.zoho.maps.zmaps_bean.model;

/**
 * A parsed search answer handed to onSearchSuccessCallback beside the raw JSON; the callers read
 * only the JSON.
 */
public class ZMapsSearchResponse {
}
