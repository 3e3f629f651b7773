/*
 * Builds the query map for a geocoding search from an address string and three adjustable
 * settings. params() packs the query, the result limit and the autocomplete flag into one JSON
 * object, URI-encodes its text under the PARAMS key, and adds the filter string as a separate
 * entry. The two-entry map is rebuilt from the current field values on every call.
 */
package com.zoho.maps.zmaps_bean.geocoding;

import android.net.Uri;

import com.zoho.maps.zmaps_bean.api.ZMapsApiConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class ZMapsGeocodingParams {
	private String addressQuery;
	/**
	 * Defaults: at most 5 results, autocomplete on, and the filter sent exactly as this string.
	 */
	private int geocodeLimit = 5;
	private boolean autoComplete = true;
	private String filterAsString = "23";

	public ZMapsGeocodingParams(String addressQuery) {
		this.addressQuery = addressQuery;
	}

	public HashMap<String, String> params() {
		HashMap<String, String> params = new HashMap<>();
		JSONObject paramsAsJSONObject = new JSONObject();
		try {
			// A null addressQuery leaves q out of the JSON, because JSONObject.put with a null
			// value removes the key instead of throwing.
			paramsAsJSONObject.put(ZMapsApiConstants.Q, getAddressQuery());
			paramsAsJSONObject.put(ZMapsApiConstants.LIMIT, getGeocodeLimit());
			paramsAsJSONObject.put(ZMapsApiConstants.AUTOCOMPLETE, getAutoComplete());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uri.encode percent-escapes the braces, quotes and colons of the JSON text, so the whole
		// object travels as one parameter value.
		params.put(ZMapsApiConstants.PARAMS, Uri.encode(paramsAsJSONObject.toString()));
		params.put(ZMapsApiConstants.FILTER, getFilterAsString());
		return params;
	}

	public String getAddressQuery() {
		return addressQuery;
	}

	public void setAddressQuery(String addressQuery) {
		this.addressQuery = addressQuery;
	}

	public int getGeocodeLimit() {
		return geocodeLimit;
	}

	public void setGeocodeLimit(int geocodeLimit) {
		this.geocodeLimit = geocodeLimit;
	}

	public boolean getAutoComplete() {
		return autoComplete;
	}

	public void setAutoComplete(boolean autoComplete) {
		this.autoComplete = autoComplete;
	}

	public String getFilterAsString() {
		return filterAsString;
	}

	public void setFilterAsString(String filterAsString) {
		this.filterAsString = filterAsString;
	}
}
