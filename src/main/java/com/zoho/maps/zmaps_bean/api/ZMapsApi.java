/*
 * Builds query parameters for geocoding, reverse geocoding, autocomplete, routing and usage-stat
 * requests and sends them through RestApiUtil with itself as the listener. For Google-vendor
 * autocomplete and place lookups it calls the Places SDK directly instead. Each REST request
 * carries a string tag, and onApiCallSuccess and onApiCallFailure switch on that tag to pass the
 * reply to the callback stored by the method that sent it. All search calls share one stored
 * search callback and each routing method has its own, so a reply goes to whichever callback was
 * stored last for its kind. Routing replies fetched as text are turned into Route objects by
 * getRouteArray.
 */
package com.zoho.maps.zmaps_bean.api;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.zoho.maps.retrofitUtilAndroid.interfaces.RestApiListener;
import com.zoho.maps.retrofitUtilAndroid.utils.RequestMethod;
import com.zoho.maps.retrofitUtilAndroid.utils.RestApiUtil;
import com.zoho.maps.retrofitUtilAndroid.utils.RetrofitReturnType;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.ZMapsSDK;
import com.zoho.maps.zmaps_bean.model.ZMapsSearchOptions;
import com.zoho.maps.zmaps_bean.routing.Route;
import com.zoho.maps.zmaps_bean.routing.RouteParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every REST reply sent from this class, because each sendRequest call passes this object
 * as the listener.
 */
public class ZMapsApi implements RestApiListener {

    /**
     * Supplies the API keys, map vendor and domain, which are read again each time a request is
     * built.
     */
    private final ZMapsSDK zMapsSDK;
    /**
     * Set by getRoutes and read when a ROUTING_AS_ROUTES reply arrives.
     */
    private ZMapsApiInterfaces.GetRouteApiCallback getRouteApiCallback = null;
    /**
     * Set by getRoutesAsJson and read when a ROUTING_AS_JSON reply arrives.
     */
    private ZMapsApiInterfaces.GetRouteAsJsonApiCallback getRouteAsJsonApiCallback = null;
    /**
     * Shared by the structured, unstructured, REST autocomplete and reverse searches; each call
     * replaces it, and the geocoding tags in both listener methods deliver to its current value.
     */
    private ZMapsApiCallbacks.SearchApiCallBack searchResult = null;
    /**
     * Stays null unless the key map had a Google entry at construction; searchAutoCompleteGMap and
     * searchByPlaceId use it.
     */
    private PlacesClient placesClient = null;

    public ZMapsApi(Context context, ZMapsSDK zMapsSDK) {
        this.zMapsSDK = zMapsSDK;
        // Runs before any request so that getUrlPath can resolve paths by name later.
        ZMapsApiConstants.init();
        // The Places SDK is set up only when the key map has a Google entry; initialize has to run
        // before createClient.
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE)!=null){
            Places.initialize(context,zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
            placesClient = Places.createClient(context);
        }
    }

    /**
     * Geocodes the address in options; the reply arrives later in onApiCallSuccess under the
     * GEOCODING tag.
     */
    public void structuredSearch(ZMapsSearchOptions options, ZMapsApiCallbacks.SearchApiCallBack structuredSearchResult) {
        this.searchResult = structuredSearchResult;
        // The address is sent as URL-encoded JSON text in a single parameter.
        JSONObject addressJSON = options.getAddress().getAsJSON();
        HashMap<String, String> params = new HashMap<>();
        try {
            // If encoding throws, the address parameter is left out and the request is still sent;
            // Java always supports UTF-8, so this branch is not expected to run.
            params.put("address", URLEncoder.encode(addressJSON.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ZMapsLogger.e("TAG-ZMapsApi", "exception" + e.toString());
        }
        params.put("api_key", zMapsSDK.getApiKey());
        // A size of 0 means no size parameter is sent; for example, a size of 5 is sent as
        // "size"="5".
        if (options.getSize() != 0) {
            params.put("size", String.valueOf(options.getSize()));
        }
        if (zMapsSDK.getMapVendor() != null) {
            params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        }
        // Vendor keys are added only when present, so the server receives just the keys that were
        // configured.
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE)!=null){
                params.put("gmaps_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
        }
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU)!=null){
            params.put("baidu_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU));
        }
        params.put("platform","android");
        // The tag GEOCODING is handed back to the listener methods, which use it to choose the
        // callback.
        RestApiUtil.sendRequest(RequestMethod.GET, "GEOCODING", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("GEOCODING"), params, null, this, RetrofitReturnType.JSONOBJECT);
    }

    /**
     * Builds the same parameters as structuredSearch, but may also add an encoded bounding box and
     * layers; the reply also uses the GEOCODING tag.
     */
    public void unStructuredSearch(ZMapsSearchOptions options, ZMapsApiCallbacks.SearchApiCallBack unstructuredSearchResult) {
        this.searchResult = unstructuredSearchResult;
        JSONObject boundsJSON = null;
        // Bounds are optional; without a bounding box no bounds parameter is sent.
        if (options.getBoundingBox() != null) {
            boundsJSON = options.getBoundingBox().getAsJson();
        }
        JSONObject addressJSON = options.getAddress().getAsJSON();
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("address", URLEncoder.encode(addressJSON.toString(), "UTF-8"));
            if (boundsJSON != null) {
                params.put("bounds", URLEncoder.encode(boundsJSON.toString(), "UTF-8"));
            }
            if (options.getLayers() != null) {
                params.put("layers", URLEncoder.encode(options.getLayers().toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            ZMapsLogger.e("TAG-ZMapsApi", "exception" + e.toString());
        }
        params.put("api_key", zMapsSDK.getApiKey());
        if (options.getSize() != 0) {
            params.put("size", String.valueOf(options.getSize()));
        }
        if (zMapsSDK.getMapVendor() != null) {
            params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        }
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE)!=null){
            params.put("gmaps_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
        }
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU)!=null){
            params.put("baidu_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU));
        }
        params.put("platform","android");
        RestApiUtil.sendRequest(RequestMethod.GET, "GEOCODING", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("GEOCODING"), params, null, this, RetrofitReturnType.JSONOBJECT);
    }

    /**
     * Uses the Places SDK when the vendor equals Google's value, and otherwise the server's
     * geocoding path with the autocomplete flag set.
     */
    public void autocompleteSearch(ZMapsSearchOptions options, ZMapsApiCallbacks.SearchApiCallBack autocompleteSearchResult){

        // The Google branch sends only the address text, and the Places listeners call the
        // callback themselves.
        if(zMapsSDK.getMapVendor().equals(ZMapsSDK.ZMapsVendor.GOOGLE.getValue())){
            searchAutoCompleteGMap(options.getAddress().text,autocompleteSearchResult);
        }
        else{
            // Only the REST branch stores the callback, since its reply comes back through the
            // listener methods.
            this.searchResult = autocompleteSearchResult;
            JSONObject addressJSON = options.getAddress().getAsJSON();
            HashMap<String, String> params = new HashMap<>();
            try {
                params.put("address", URLEncoder.encode(addressJSON.toString(), "UTF-8"));
                if (options.getLayers() != null) {
                    params.put("layers", URLEncoder.encode(options.getLayers().toString(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                ZMapsLogger.e("TAG-ZMapsApi", "exception" + e.toString());
            }
            // The priority point, when given, is sent as separate latitude and longitude strings.
            if (options.getPriorityPoint() != null) {
                params.put("priority_lat", String.valueOf(options.getPriorityPoint().getLatitude()));
                params.put("priority_lon", String.valueOf(options.getPriorityPoint().getLongitude()));
            }
            params.put("api_key", zMapsSDK.getApiKey());
            // The autocomplete flag is sent as the string "true".
            params.put("autocomplete", String.valueOf(true));
            if (options.getSize() != 0) {
                params.put("size", String.valueOf(options.getSize()));
            }
            if (zMapsSDK.getMapVendor() != null) {
                params.put("map_vendor", zMapsSDK.getMapVendor().toString());
            }
            if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE)!=null){
                params.put("gmaps_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
            }
            if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU)!=null){
                params.put("baidu_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU));
            }
            params.put("platform","android");
            // Shares the GEOCODING URL path but uses its own tag, which the listener methods
            // handle the same way as GEOCODING.
            RestApiUtil.sendRequest(RequestMethod.GET, "AUTOCOMPLETE_GEOCODING", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("GEOCODING"), params, null, this, RetrofitReturnType.JSONOBJECT);
        }
    }

    /**
     * Sends the same parameters as structuredSearch to the GEOCODING path, tagged
     * REVERSE_GEOCODING.
     */
    public void reverseSearch(ZMapsSearchOptions options, ZMapsApiCallbacks.SearchApiCallBack reverseSearchResult) {
        this.searchResult = reverseSearchResult;
        JSONObject addressJSON = options.getAddress().getAsJSON();
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("address", URLEncoder.encode(addressJSON.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ZMapsLogger.e("TAG-ZMapsApi", "exception" + e.toString());
        }
        params.put("api_key", zMapsSDK.getApiKey());
        if (options.getSize() != 0) {
            params.put("size", String.valueOf(options.getSize()));
        }
        if (zMapsSDK.getMapVendor() != null) {
            params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        }
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE)!=null){
            params.put("gmaps_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
        }
        if (zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU)!=null){
            params.put("baidu_api_key",zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.BAIDU));
        }
        params.put("platform","android");
        RestApiUtil.sendRequest(RequestMethod.GET, "REVERSE_GEOCODING", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("GEOCODING"), params, null, this, RetrofitReturnType.JSONOBJECT);
    }

    /**
     * Requests routes as a raw string so that getRouteArray can parse them into Route objects
     * before the callback sees them.
     */
    public void getRoutes(RouteParams routeParams , ZMapsApiInterfaces.GetRouteApiCallback getRouteApiCallbackFx){
        ZMapsLogger.d("TAG-ZMapsApi" , " -- getRoutes called --  ");
        getRouteApiCallback = getRouteApiCallbackFx;
        // Starts from the parameters RouteParams builds, then adds the vendor and key entries.
        HashMap<String, String> params = routeParams.params();
        params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        // With the Google vendor, api_key comes from the ZOHO entry of the key map rather than
        // getApiKey, and the Google key is sent as gmaps_api_key.
        if (zMapsSDK.getMapVendor().equals(ZMapsSDK.ZMapsVendor.GOOGLE.getValue()))
        {
            params.put("api_key", zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.ZOHO));
            params.put("gmaps_api_key", zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
        }
        else{
            params.put("api_key", zMapsSDK.getApiKey());
        }
        // RetrofitReturnType.STRING matters here: onApiCallSuccess hands this reply to
        // getRouteArray, which casts it to String.
        RestApiUtil.sendRequest(RequestMethod.GET, "ROUTING_AS_ROUTES", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("ROUTING_AS_ROUTES"), params, null, this, RetrofitReturnType.STRING);
    }

    /**
     * Builds the request the same way as getRoutes, but the reply is requested as a JSON object
     * and passed to the callback unparsed.
     */
    public void getRoutesAsJson(RouteParams routeParams , ZMapsApiInterfaces.GetRouteAsJsonApiCallback getRouteAsJsonApiCallbackFx){
        ZMapsLogger.d("TAG-ZMapsApi" , " -- getRoutesAsJson called --  ");
        getRouteAsJsonApiCallback = getRouteAsJsonApiCallbackFx;
        HashMap<String, String> params = routeParams.params();
        params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        if (zMapsSDK.getMapVendor().equals(ZMapsSDK.ZMapsVendor.GOOGLE.getValue()))
        {
            params.put("api_key", zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.ZOHO));
            params.put("gmaps_api_key", zMapsSDK.getApikeys().get(ZMapsSDK.ZMapsVendor.GOOGLE));
        }
        else{
            params.put("api_key", zMapsSDK.getApiKey());
        }
        // The reply reaches routeAsJsonSuccessCallback as the raw Object from RestApiUtil.
        RestApiUtil.sendRequest(RequestMethod.GET, "ROUTING_AS_JSON", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("ROUTING_AS_JSON"), params, null, this, RetrofitReturnType.JSONOBJECT);
    }

    /**
     * Dispatches each successful reply by the tag s that the sending method used; a tag not listed
     * in the switch calls no callback.
     */
    @Override
    public void onApiCallSuccess(int i, Object o, String s, RetrofitReturnType retrofitReturnType) {
         ZMapsLogger.d("TAG-ZMapsApi", " -- onApiCallSuccess called --  " + o);
        JSONObject resObj = null;
        try {
            // Every reply is first parsed as a JSON object; if that fails, resObj stays null and
            // the search callbacks receive null.
            resObj = new JSONObject(o.toString());
        } catch (JSONException e) {
            ZMapsLogger.e("exception", e.toString());
        }
        switch (s) { // Add Success results to corresponding model
            case "GEOCODING":
            case "REVERSE_GEOCODING":
            case "AUTOCOMPLETE_GEOCODING": // SearchApiResult
                searchResult.onSearchSuccessCallback(null, resObj);
                break;
            case "ROUTING_AS_ROUTES":
                // The raw reply, not resObj, goes to getRouteArray, which parses it again.
                getRouteApiCallback.routingApiSuccessCallback(getRouteArray(o));
                break;
            case "ROUTING_AS_JSON":
                getRouteAsJsonApiCallback.routeAsJsonSuccessCallback(o);
                break;
            case "ADD_VERSION_STAT":
                 ZMapsLogger.d("TAG-ZMapsApi", "Version stat sent successfully");
                break;
            case "FEATURE_USAGE":
                 ZMapsLogger.d("TAG-ZMapsApi", "Feature usage stat sent successfully");
                break;
        }
    }

    /**
     * Mirrors onApiCallSuccess: the same tag picks the failure callback, which receives only the
     * throwable's message.
     */
    @Override
    public void onApiCallFailure(String s, int i, Throwable throwable) {
         ZMapsLogger.e("TAG-ZMapsApi", " -- onApiCallFailure called -- errorCode > " + i);
        switch (s) {
            case "GEOCODING":
            case "REVERSE_GEOCODING":
            case "AUTOCOMPLETE_GEOCODING": // SearchApiResult
                searchResult.onSearchFailureCallback(throwable.getMessage());
                break;
            case "ROUTING_AS_ROUTES":
                getRouteApiCallback.routingApiFailureCallback(throwable.getMessage());
                break;
            case "ROUTING_AS_JSON":
                getRouteAsJsonApiCallback.routeAsJsonFailureCallback(throwable.getMessage());
                break;
            case "ADD_VERSION_STAT":
                 ZMapsLogger.e("TAG-ZMapsApi", "Version stat sending failed");
                break;
            case "FEATURE_USAGE":
                 ZMapsLogger.e("TAG-ZMapsApi", "Feature usage stat sending failed");
                break;
        }
    }

    /**
     * Parses a routing reply string into one Route for each entry of its routes array; each Route
     * holds the shared waypoint list and its own segment Routes. If the reply has no routes key,
     * the list comes back empty. A JSONException stops parsing and is logged, and routes completed
     * before it are still returned; for example, if the second route has a segment without
     * start_location, only the first route is returned.
     */
    public ArrayList<Route> getRouteArray(Object response){
         ZMapsLogger.d("TAG-ZMapsApi", "-- getArrayOfRoutes called --");
        Route route;
        Route routeSegment;
        ArrayList<Route> routes = new ArrayList<>();
        ArrayList<Route> routeSegments;
        try {
            // The cast requires the reply to be a String, which the STRING return type in
            // getRoutes provides.
            JSONObject responseJO = new JSONObject((String) response);
            JSONArray jsonArrayRoute, jsonArrayWaypoints, jsonArrayWaypointOrder;
            JSONArray routeSegmentJA;
            JSONObject jsonObjectRoute, routeSegmentJO, locationJO;
            String status;
            // Only when routes is present are status_code and waypoints read; getString and
            // getJSONArray throw if either is missing.
            if (responseJO.has("routes")){
                jsonArrayRoute = responseJO.getJSONArray("routes");
                status = responseJO.getString("status_code");
                jsonArrayWaypoints = responseJO.getJSONArray("waypoints");
                route = new Route();
                routeSegments = new ArrayList<>();
                ArrayList<Location> waypoints = new ArrayList<>();
                // Top-level waypoints use optDouble, so a missing lat or lon becomes NaN instead
                // of ending the parse.
                for (int j = 0; j < jsonArrayWaypoints.length(); j++) {
                    Location location = new Location("");
                    location.setLatitude(jsonArrayWaypoints.getJSONObject(j).optDouble("lat"));
                    location.setLongitude(jsonArrayWaypoints.getJSONObject(j).optDouble("lon"));
                    waypoints.add(location);
                }
                route.setWaypointsList(waypoints);
                // A new Route and segment list are created on every pass, so each entry added to
                // routes is its own object.
                for (int i = 0; i < jsonArrayRoute.length(); i++) {
                    route = new Route();
                    // Every route receives the same waypoints list object.
                    route.setWaypointsList(waypoints);
                    routeSegments = new ArrayList<>();
                    jsonObjectRoute = jsonArrayRoute.getJSONObject(i);
                    route.setTotal_distance(jsonObjectRoute.optLong("total_distance"));
                    route.setTotal_duration(jsonObjectRoute.optLong("total_duration"));
                    route.setPrecise_polyline(jsonObjectRoute.optString("precise_polyline"));
                    route.setTotal_duration_text(jsonObjectRoute.optString("total_duration_text"));
                    route.setTotal_distance_text(jsonObjectRoute.optString("total_distance_text"));
                    // The segment array and waypoints_order are parsed from the text that
                    // getString returns rather than read with getJSONArray.
                    routeSegmentJA = new JSONArray(jsonObjectRoute.getString("route"));
                    // waypoints_order is optional; without it the route's order is left unset.
                    if (jsonObjectRoute.has("waypoints_order")) {
                        jsonArrayWaypointOrder = new JSONArray(jsonObjectRoute.getString("waypoints_order"));
                        ArrayList<Integer> integerArrayList = new ArrayList<>();
                        for(int a = 0; a < jsonArrayWaypointOrder.length();a++){
                            // Entries keep their reply order; for example, waypoints_order [2,0,1]
                            // gives the list [2, 0, 1].
                            int index = (int)jsonArrayWaypointOrder.get(a);
                            integerArrayList.add(index);
                            route.setWaypoints_order(integerArrayList);
                        }
                    }
                    for (int k = 0; k < routeSegmentJA.length(); k++) {
                        routeSegmentJO = routeSegmentJA.getJSONObject(k);
                        routeSegment = new Route();
                        // Duration, distance and both locations use the throwing getters, so a
                        // segment missing any of them ends the whole parse; the address and text
                        // fields are optional.
                        routeSegment.setDuration(routeSegmentJO.getString("duration"));
                        routeSegment.setDistance(routeSegmentJO.getLong("distance"));
                        Location startLocation = new Location("");
                        locationJO = routeSegmentJO.getJSONObject("start_location");
                        startLocation.setLatitude(locationJO.getDouble("lat"));
                        startLocation.setLongitude(locationJO.getDouble("lon"));
                        routeSegment.setStartLocation(startLocation);
                        Location endLocation = new Location("");
                        locationJO = routeSegmentJO.getJSONObject("end_location");
                        endLocation.setLatitude(locationJO.getDouble("lat"));
                        endLocation.setLongitude(locationJO.getDouble("lon"));
                        routeSegment.setEndLocation(endLocation);
                        if (routeSegmentJO.has("start_address")) {
                            routeSegment.setStartAddress(routeSegmentJO.getString("start_address"));
                        }
                        if (routeSegmentJO.has("end_address")) {
                            routeSegment.setEndAddress(routeSegmentJO.getString("end_address"));
                        }
                        if (routeSegmentJO.has("distance_text")) {
                            routeSegment.setDistance_text(routeSegmentJO.getString("distance_text"));
                        }
                        if (routeSegmentJO.has("duration_text")) {
                            routeSegment.setDuration_text(routeSegmentJO.getString("duration_text"));
                        }
                        routeSegments.add(routeSegment);
                    }
                    route.setRouteSegments(routeSegments);
                    routes.add(route);
                }
            }
        } catch (JSONException e) {
            ZMapsLogger.e("TAG-ZMapsApi", "exception" + e.toString());
        }
        return routes;
    }

    /**
     * Runs a Places autocomplete query and turns the predictions into {"result": [{"label",
     * "place_id"}, ...]} for the success callback.
     */
    private void searchAutoCompleteGMap(String input,ZMapsApiCallbacks.SearchApiCallBack autoCompleteResultHandler){
        ZMapsLogger.d("TAG-ZMapsApi" , "searchAutoComplete called " + input);
        // The request carries only the query text, with no location bias or type filter.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(input).build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            JSONObject resultJSON = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try{
                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    JSONObject itemJSON=new JSONObject();
                    // Passing null as the style gives the full text without styled spans.
                    itemJSON.put("label",prediction.getFullText(null));
                    itemJSON.put("place_id",prediction.getPlaceId());
                    jsonArray.put(itemJSON);
                }
                resultJSON.put("result",jsonArray);
            }
            catch (JSONException exception){
                ZMapsLogger.e("TAG-ZMapsApi", "exception" + exception.toString());
            }
            // Success is reported even after a JSONException, in which case resultJSON may lack
            // the result array.
            autoCompleteResultHandler.onSearchSuccessCallback(null,resultJSON);
        }).addOnFailureListener((exception) -> {
            // ApiException failures report their status code; any other exception is reported
            // through its string form.
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                int statusCode = apiException.getStatusCode();
                ZMapsLogger.e("TAG-ZMapsApi","Place not found: " + statusCode);
                autoCompleteResultHandler.onSearchFailureCallback("Place not found > error code - "+statusCode);
            }
            else{
                autoCompleteResultHandler.onSearchFailureCallback("Place not found > exception - "+exception);
            }
        });
    }

    /**
     * Fetches one place by id from the Places SDK and passes its name, coordinates and address as
     * a JSON object to the success callback.
     */
    public void searchByPlaceId(String placeId, ZMapsApiCallbacks.SearchApiCallBack placeResultHandler){
        ZMapsLogger.d("TAG-ZMapsApi","searchByPlaceId called"+placeId);
        // Only these three fields are requested, so only they are filled in on the returned Place.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId,placeFields);
        // The fetch runs asynchronously; the listeners run later and report through
        // placeResultHandler, not through searchResult.
        placesClient.fetchPlace(request).addOnSuccessListener((responsePlace) -> {
            Place place = responsePlace.getPlace();
            JSONObject placeJSON = new JSONObject();
            try {
                    placeJSON.put("label",place.getName());
                    placeJSON.put("lat",place.getLatLng().latitude);
                    placeJSON.put("lon",place.getLatLng().longitude);
                    placeJSON.put("address",place.getAddress());
                    // Called only if all four puts succeed; a JSONException is logged and reported as a failure.
                    placeResultHandler.onSearchSuccessCallback(null,placeJSON);
            }
            catch (JSONException exception) {
                ZMapsLogger.e("TAG-ZMapsApi", "exception" + exception.toString());
                placeResultHandler.onSearchFailureCallback("Place not found > exception - "+exception);
            }
        }).addOnFailureListener((exception) -> {
            // Failures are logged and reported to placeResultHandler.
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                int statusCode = apiException.getStatusCode();
                ZMapsLogger.e("TAG-ZMapsApi","Place not found: " +exception.getMessage());
            }
            placeResultHandler.onSearchFailureCallback("Place not found > exception - "+exception);
        });
    }

    /**
     * Posts a version usage record under the ADD_VERSION_STAT tag; the listener methods only log
     * its outcome.
     */
    public void sendVersionStat() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("api_key", zMapsSDK.getApiKey());
        params.put("platform", "android");
        params.put("sdk_version", "V1_0_5");
        RestApiUtil.sendRequest(RequestMethod.POST, "ADD_VERSION_STAT", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("ADD_VERSION_STAT"), params, null, this, RetrofitReturnType.JSONOBJECT);
         ZMapsLogger.d("TAG-ZMapsApi", "Sending version stat > Version - " + "V1_0_5");
    }

    /**
     * Posts the given feature name under the FEATURE_USAGE tag; its reply is only logged.
     */
    public void sendFeatureUsage(String feature) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("api_key", zMapsSDK.getApiKey());
        params.put("platform", "android");
        params.put("feature", feature);
        // The vendor is included only when one is set.
        if (zMapsSDK.getMapVendor() != null) {
            params.put("map_vendor", zMapsSDK.getMapVendor().toString());
        }
        RestApiUtil.sendRequest(RequestMethod.POST, "FEATURE_USAGE", zMapsSDK.getZDC().getMapsDomain(), ZMapsApiConstants.getUrlPath("FEATURE_USAGE"), params, null, this, RetrofitReturnType.JSONOBJECT);
        ZMapsLogger.d("TAG-ZMapsApi", "Sending feature usage > Feature - " + feature);
    }

}
