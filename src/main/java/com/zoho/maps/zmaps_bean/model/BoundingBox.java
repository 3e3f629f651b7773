/*
 * Holds a latitude/longitude rectangle as four nullable bounds and builds its JSON form once, in
 * the constructor. getAsCoordinatesArray() turns the bounds into four corner Locations. The JSON
 * exists only when all four bounds are non-null and building it succeeds; otherwise getAsJson()
 * returns null. The bounds have no setters, so the stored JSON always matches them.
 */
package com.zoho.maps.zmaps_bean.model;

import android.location.Location;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoundingBox {


	private Double min_lon;
	private Double max_lon;

	private Double min_lat;
	private Double max_lat;

	private JSONObject result = null;


	public BoundingBox(Double min_lon, Double max_lon, Double min_lat, Double max_lat) {
		this.min_lon = min_lon;
		this.max_lon = max_lon;

		this.min_lat = min_lat;
		this.max_lat = max_lat;

		// A single null bound skips the JSON entirely instead of writing a partial object.
		if (min_lon != null && max_lon != null && min_lat != null && max_lat != null) {
			try {

				result = new JSONObject();
				result.put("min_lat", min_lat);
				result.put("min_lon", min_lon);
				result.put("max_lat", max_lat);
				result.put("max_lon", max_lon);

			} catch (JSONException e) {
				ZMapsLogger.e("exception", e.toString());
			}
		}
	}

	public Double getMax_lat() {
		return max_lat;
	}

	public Double getMax_lon() {
		return max_lon;
	}

	public Double getMin_lat() {
		return min_lat;
	}

	public Double getMin_lon() {
		return min_lon;
	}

	/**
	 * Corners run (min_lat,min_lon), (min_lat,max_lon), (max_lat,max_lon), (max_lat,min_lon), so
	 * consecutive points trace the edges; lats 10..20 and lons 30..40 give (10,30), (10,40),
	 * (20,40), (20,30). A null bound throws NullPointerException when it is unboxed for a setter.
	 */
	public ArrayList<Location> getAsCoordinatesArray() {

		ArrayList<Location> boundsArray = new ArrayList<Location>();

		Location nw = new Location("");
		Location ne = new Location("");
		Location se = new Location("");
		Location sw = new Location("");

		nw.setLatitude(min_lat);
		nw.setLongitude(min_lon);

		ne.setLatitude(min_lat);
		ne.setLongitude(max_lon);

		se.setLatitude(max_lat);
		se.setLongitude(max_lon);

		sw.setLatitude(max_lat);
		sw.setLongitude(min_lon);

		boundsArray.add(nw);
		boundsArray.add(ne);
		boundsArray.add(se);
		boundsArray.add(sw);
		return boundsArray;
	}


	public JSONObject getAsJson() {
		return result;
	}
}
