/*
 * Collects the parts of an address, with optional coordinates, and mirrors set values into one
 * JSON object that getAsJSON() returns. Most setters store the field and put it into the JSON at
 * once, under the key from ZMapsApiConstants. getAsJSON() then re-puts every non-null field, so
 * the JSON shows the latest values. The label and the autocomplete flag never reach the JSON.
 */
package com.zoho.maps.zmaps_bean.model;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.api.ZMapsApiConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ZMapsAddress {
	/**
	 * text is public, so assigning it directly skips the immediate put; getAsJSON() still picks it
	 * up because it re-puts text whenever it is non-null.
	 */
	public String text;
	/**
	 * getAsJSON() returns this same instance every time, so later setter calls also change objects
	 * returned earlier.
	 */
	private JSONObject result = new JSONObject();
	private String label;
	private Double lat;
	private Double lon;
	private String city;
	private String street;
	private String postalCode;
	private String state;
	private String countryCode;
	private String country;
	private boolean autocomplete ;

	public void setCity(String city) {
		this.city = city;
		try {
			// A null city removes the key from the JSON, because JSONObject.put with a null value
			// removes the mapping; the other String setters behave the same way.
			result.put(ZMapsApiConstants.CITY, city);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setCity > Exception -" + e.toString());
		}
	}

	public void setState(String state) {
		this.state = state;
		try {
			result.put(ZMapsApiConstants.STATE, state);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setState > Exception -" + e.toString());
		}
	}

	public void setCountry(String country) {
        this.country = country;
        try {
            result.put(ZMapsApiConstants.COUNTRY, country);
        } catch (JSONException e) {
            ZMapsLogger.e("TAG-ZMapsAddress", "setCountry > Exception -" + e.toString());
        }
    }

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
		try {
			result.put(ZMapsApiConstants.COUNTRY_CODE, countryCode);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setCountryCode > Exception -" + e.toString());
		}
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
		try {
			result.put(ZMapsApiConstants.POSTAL_CODE, postalCode);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setPostalCode > Exception -" + e.toString());
		}
	}


	public void setText(String text) {
		this.text = text;
		try {
			result.put(ZMapsApiConstants.TEXT, text);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setText > Exception -" + e.toString());
		}
	}

	public boolean isAutocomplete() {
		return autocomplete;
	}

	public void setAutocomplete(boolean autocomplete) {
		this.autocomplete = autocomplete;
	}

	public void setStreet(String street) {
		this.street = street;
		try {
			result.put(ZMapsApiConstants.STREET, street);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setStreet > Exception -" + e.toString());
		}
	}

	/**
	 * Takes a primitive double, so latitude can never be reset to null through this setter; a NaN
	 * or infinite value makes put throw, and the error is logged while the field still changes.
	 */
	public void setLat(double lat) {
		this.lat = lat;
		try {
			result.put(ZMapsApiConstants.LAT, lat);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setLat > Exception -" + e.toString());
		}
	}

	/**
	 * Unlike setLat, this takes a Double, so null is accepted and removes lon from the JSON.
	 */
	public void setLon(Double lon) {
		this.lon = lon;
		try {
			result.put(ZMapsApiConstants.LON, lon);
		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "setLon > Exception -" + e.toString());
		}
	}

	/**
	 * A null field is skipped here, not removed, but its setter already removed the key. The first
	 * put that throws, such as a NaN lat, stops the remaining puts, and the fields after it keep
	 * their earlier JSON values.
	 */
	public JSONObject getAsJSON() {
		try {

			if (text != null) result.put("text", text);
			if (lat != null)  result.put("lat", lat);
			if (lon != null)  result.put("lon", lon);
			if (city != null)  result.put("city", city);
			if (street != null)  result.put("street", street);
			if (countryCode != null)  result.put(ZMapsApiConstants.COUNTRY_CODE, countryCode);
			if (postalCode != null)  result.put(ZMapsApiConstants.POSTAL_CODE, postalCode);
			if (state != null )  result.put(ZMapsApiConstants.STATE, state);
			if (country!= null)  result.put(ZMapsApiConstants.COUNTRY, country);

		} catch (JSONException e) {
			ZMapsLogger.e("TAG-ZMapsAddress", "getAsJSON > Exception -" + e.toString());

		}
		return result;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	public Double getLat(){
		return lat;
	}
	public Double getLon(){
		return lon;
	}
}
