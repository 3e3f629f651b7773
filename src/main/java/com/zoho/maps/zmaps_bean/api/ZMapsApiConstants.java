/*
 * Holds the string constants shared by the API layer: regional base domains, relative endpoint
 * paths built from version prefixes, request parameter keys, action names, keys for parsed route
 * data and a few message texts. Action names become endpoint paths through a static map that
 * init() fills, and getUrlPath() reads that map. init() must run before any lookup; until then,
 * and for any action it never puts, getUrlPath() returns null.
 */
package com.zoho.maps.zmaps_bean.api;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;

import java.util.HashMap;

public class ZMapsApiConstants {

	/**
	 * Log tag used only by getUrlPath().
	 */
	private static final String TAG = "TAG-ZMapsApiConstants";
	// URLS - START
	public static final String MAPS_DOMAIN_URL_US = "https://maps.us.example/";
	/**
	 * Each domain ends in a slash and every relative path below starts without one, so plain
	 * concatenation gives exactly one separator, e.g. a regional domain followed by
	 * api/v2/routing/directions.
	 */
	public static final String MAPS_DOMAIN_URL_IN = "https://maps.in.example/";
	public static final String MAPS_DOMAIN_URL_EU = "https://maps.eu.example/";
	/**
	 * Nothing in this class chooses between this domain and the regional ones; selection happens
	 * wherever a domain is read.
	 */
	public static final String LOCAL_DOMAIN_URL = "https://maps.local.example/";    // local

	public static final String STATIC_DOMAIN_URL_US = "https://static.us.example/";
	public static final String STATIC_DOMAIN_URL_IN = "https://static.in.example/";
	public static final String STATIC_DOMAIN_URL_EU = "https://static.eu.example/";

	/**
	 * These are compile-time constants, so the concatenations that build the endpoint paths below
	 * are folded into single string literals.
	 */
	public static final String V1 = "v1/";
	public static final String V2 = "v2/";
	public static final String API = "api/";
	/**
	 * Resolves to v1/pelias/query/geocode; init() maps ACTION_GEOCODING to URL_PATH_V2_SEARCH, not
	 * to this path.
	 */
	public static final String URL_PATH_GEOCODING = V1 + "pelias/query/geocode";
	/**
	 * API + V2 + the suffix gives api/v2/routing/directions, which init() assigns to both routing
	 * actions.
	 */
	public static final String URL_PATH_ROUTING = API + V2 + "routing/directions";
	public static final String URL_PATH_V2_SEARCH = API + V2 + "search";
	public static final String URL_PATH_V2_SDK_VERSION_STATS = API + V2 + "sdk_version_stats/add";
	public static final String URL_PATH_V2_FEATURE_USAGE = API + V2 + "feature_usage/add";
	// URLS - END

	// PARAMS - START
	// STD PARAMS
	public static final String API_KEY = "api_key";
	/**
	 * The upper-case constants such as DRAWING_TOOL, MAP_LOAD and the MARKER variants hold their
	 * own names as values, unlike the lower-case keys around them.
	 */
	public static final String SDK_VERSION = "sdk_version";
	public static final String PLATFORM = "platform";
	public static final String DRAWING_TOOL = "DRAWING_TOOL";
	public static final String MAP_LOAD = "MAP_LOAD";
	public static final String PLATFORM_ANDROID = "android";
	public static final String MAP_VENDOR = "map_vendor";
	public static final String MARKER = "MARKER";
	public static final String MARKER_HEATMAP = "MARKER_HEATMAP";
	public static final String MARKER_CLUSTER = "MARKER_CLUSTER";
	public static final String SHAPES = "SHAPES";

	// 	AUTOCOMPLETE
	public static final String ADDRESS = "address";
	public static final String AUTOCOMPLETE = "autocomplete";
	public static final String ID_ERROR = "ZMapview id is not set properly";
	// WRITEABLE PARAMS
	public static final String Q = "q";
	/**
	 * ZMapsGeocodingParams writes Q, LIMIT and AUTOCOMPLETE into one JSON object that is
	 * URI-encoded under the PARAMS key, while FILTER goes beside it as a separate plain entry.
	 */
	public static final String LIMIT = "limit";
	public static final String PARAMS = "params";
	public static final String FILTER = "filter";
	public static final String FEATURE = "feature";
	/**
	 * ZMapsAddress puts its fields into its JSON under CITY, STATE, COUNTRY, COUNTRY_CODE,
	 * POSTAL_CODE, TEXT, STREET, LAT and LON.
	 */
	public static final String STREET = "street";
	public static final String DISTRICT = "district";
	public static final String LABEL = "label";
	public static final String TEXT = "text";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String POSTAL_CODE = "postal_code";
	public static final String LON = "lon";
	public static final String LAT = "lat";
	public static final String COUNTRY = "country";
	public static final String COUNTRY_CODE = "country_code";

	//GEOCODING - START
	public static final String ACTION_GEOCODING = "GEOCODING";
	//GEOCODING - END

	//REVERSE GEOCODING START
	public static final String ACTION_REVERSE_GEOCODING = "REVERSE_GEOCODING";
	//REVERSE GEOCODING END

	//AUTOCOMPLETE GEOCODING - START
	public static final String ACTION_AUTOCOMPLETE_GEOCODING = "AUTOCOMPLETE_GEOCODING";
	//AUTOCOMPLETE GEOCODING - END

	//ROUTING - START
	public static final String ORIGIN = "origin";
	public static final String LAYERS = "layers";
	public static final String BOUNDING_BOX = "bounds";
	public static final String BAIDU_API_KEY = "baidu_api_key";
	public static final String GMAPS_API_KEY = "gmaps_api_key";
	public static final String DESTINATION = "destination";
	public static final String TRAVEL_MODE = "travel_mode";
	public static final String OPTIMIZE_ROUTE = "optimize_route";
	public static final String DRIVING_OPTION = "driving_option";
	public static final String AVOID_FERRIES = "avoid_ferries";
	public static final String AVOID_HIGHWAY = "avoid_highway";
	public static final String AVOID_TOLLS = "avoid_tolls";
	public static final String DEPARTURE_TIME = "departure_time";
	public static final String UNIT_SYSTEM = "unit_system";
	public static final String TRAFFIC_MODE = "traffic_mode";
	public static final String PRIORITY_LAT = "priority_lat";
	public static final String PRIORITY_LON = "priority_lon";
	/**
	 * NO_DATA and INPUT_ERROR are message texts, not request keys, even though they sit among the
	 * routing keys.
	 */
	public static final String NO_DATA = "No input Data";
	public static final String INPUT_ERROR = "Error when getting input";
	//ROUTING - END

	//ADD_VERSION_STATS - START
	public static final String ACTION_ADD_VERSION_STAT = "ADD_VERSION_STAT";
	//ADD_VERSION_STATS - END

	//FEATURE_USAGE - START
	public static final String ACTION_FEATURE_USAGE = "FEATURE_USAGE";
	//FEATURE_USAGE - END

	//ROUTING AS JSON - START
	public static final String ACTION_ROUTING_AS_JSON = "ROUTING_AS_JSON";
	//ROUTING AS JSON - END

	//ROUTING AS ROUTES - START
	public static final String ACTION_ROUTING_AS_ROUTES = "ROUTING_AS_ROUTES";
	//ROUTING AS ROUTES - END

	//PARSED DATA - START
	public static final String JSON_ROUTES = "routes";
	public static final String JSON_ROUTE = "route";
	public static final String JSON_WAYPOINTS_ORDER = "waypoints_order";
	public static final String JSON_DISTANCE = "distance";
	public static final String JSON_OVERVIEWPOLYLINE = "overview_polyline";
	public static final String JSON_PRECISEPOLYLINE = "precise_polyline";
	public static final String JSON_DURATION = "duration";
	public static final String JSON_START_ADDRESS = "start_address";
	public static final String JSON_START_LOCATION = "start_location";
	public static final String JSON_END_ADDRESS = "end_address";
	public static final String JSON_END_LOCATION = "end_location";
	public static final String JSON_WAYPOINTS = "waypoints";
	public static final String JSON_TOTAL_DISTANCE = "total_distance";
	public static final String JSON_TOTAL_DURATION = "total_duration";
	public static final String JSON_DISTANCE_TEXT = "distance_text";
	public static final String JSON_DURATION_TEXT = "duration_text";
	public static final String JSON_TOTAL_DISTANCE_TEXT = "total_distance_text";
	public static final String JSON_TOTAL_DURATION_TEXT = "total_duration_text";
	public static final String JSON_STATUS_CODE = "status_code";
	public static final String RESULT = "result";
	public static final String OK = "OK";
	//PARSED DATA - END

	// PARAMS - END

	//ENCODING FORMAT - START
	public static final String ENCODING_FORMAT_UTF8 = "UTF-8";
	//ENCODING FORMAT - END

	// COMMON CODE - START
	public static final HashMap<String, String> API_URL_PATH = new HashMap<>();
	// COMMON CODE - END

	public static void init() {
		// The map starts empty, so this must run before getUrlPath(); a repeat call re-puts the
		// same five pairs and leaves those entries unchanged.
		API_URL_PATH.put(ACTION_ROUTING_AS_ROUTES, URL_PATH_ROUTING);
		// Both routing actions share one path, so the path alone cannot tell them apart.
		API_URL_PATH.put(ACTION_ROUTING_AS_JSON, URL_PATH_ROUTING);
		API_URL_PATH.put(ACTION_GEOCODING, URL_PATH_V2_SEARCH);
		API_URL_PATH.put(ACTION_ADD_VERSION_STAT, URL_PATH_V2_SDK_VERSION_STATS);
		API_URL_PATH.put(ACTION_FEATURE_USAGE, URL_PATH_V2_FEATURE_USAGE);
	}

	/**
	 * Returns null when init() has not run or the action was never put, e.g.
	 * ACTION_REVERSE_GEOCODING; a null actionType also yields null, because HashMap accepts null
	 * keys. The map is read twice: once for the second log line and once for the result.
	 */
	public static String getUrlPath(String actionType) {
		ZMapsLogger.d(TAG, "getUrlPath > actionType - " + actionType);
		ZMapsLogger.d(TAG, "getUrlPath > params - " + API_URL_PATH.get(actionType));
		return API_URL_PATH.get(actionType);
	}
}
