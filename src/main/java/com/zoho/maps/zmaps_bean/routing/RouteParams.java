/*
 * Holds the inputs of a route request and turns them into a map of string query parameters through
 * params(). Either constructor fixes the origin and destination coordinates. The other options
 * start at defaults and are changed through setters before params() is called. params() reads each
 * option through its getter. It adds waypoints only when getWayPointsParam() returns a string, and
 * adds departure time and traffic mode only when the driving option is on. Waypoints live in one
 * insertion-ordered map keyed by latitude, with longitude as the value, so the output keeps the
 * order in which they were put in.
 */
package com.zoho.maps.zmaps_bean.routing;

import android.location.Location;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouteParams {

    private Double originLat;
    private Double originLon;
    private Double destinationLat;
    private Double destinationLon;
    /**
     * Set only by the Location constructor; the Double constructor leaves both Location fields
     * null.
     */
    private Location origin;
    private Location destination;
    private Boolean optimizeRoutes = false;
    /**
     * Enum options are sent by constant name, so travel_mode starts as "driving" and unit_system
     * as "kilometer".
     */
    private TravelMode travelMode = TravelMode.driving;
    private DistanceUnit unitSystem = DistanceUnit.kilometer;
    private Boolean drivingOption = false;
    private Boolean avoidTolls = false;
    private Boolean avoidHighway = false;
    private Boolean avoidFerries = false;
    private Boolean precisePolyline = true;
    /**
     * Keyed by latitude, so putting a second waypoint whose latitude is already present replaces
     * the earlier longitude instead of adding a point.
     */
    private LinkedHashMap<Double, Double> waypoints = new LinkedHashMap<>();
    private Integer deprtureTime = 100;
    private TrafficMode trafficMode = TrafficMode.best_guess;

    /**
     * Reads the coordinates from both locations immediately, so neither may be null, and later
     * changes to those Location objects do not reach the copied coordinates.
     */
    public RouteParams(Location origin, Location destination) {
        this.origin = origin;
        this.destination = destination;
        this.originLat = origin.getLatitude();
        this.originLon = origin.getLongitude();
        this.destinationLat = destination.getLatitude();
        this.destinationLon = destination.getLongitude();
    }

    public RouteParams(Double originLat, Double originLon, Double destinationLat, Double destinationLon) {
        this.originLat = originLat;
        this.originLon = originLon;
        this.destinationLat = destinationLat;
        this.destinationLon = destinationLon;
    }

    public void setOrigin() {
        this.origin = this.origin;
    }

    public void setDestination() {
        this.destination = this.destination;
    }

    public Double getOriginLat() {
        return this.originLat;
    }

    public Double getOriginLon() {
        return this.originLon;
    }

    public Double getDestinationLat() {
        return this.destinationLat;
    }

    public Double getDestinationLon() {
        return this.destinationLon;
    }

    /**
     * Keeps the caller's map itself, so later changes the caller makes to that map still show up
     * in getWayPointsParam().
     */
    public void setWayPoints(LinkedHashMap<Double, Double> waypoints) {
        this.waypoints = waypoints;
    }

    public LinkedHashMap<Double, Double> getWayPoints() {
        return this.waypoints;
    }

    private String setApiKey(){
        return null;
    }

    /**
     * Builds a new map on each call, where Booleans become "true" or "false" and enums their
     * constant names. With the defaults and no waypoints it holds ten entries. Turning on
     * drivingOption adds departure_time "100" and traffic_mode "best_guess".
     */
    public HashMap<String, String> params() {

        HashMap<String, String> params = new HashMap<String, String>();
        // Both constructors fill these fields; the Location constructor copies the coordinates
        // from the given locations.
        params.put("origin", this.originLat.toString() + "," + this.originLon.toString());
        params.put("destination",this.destinationLat.toString() + "," + destinationLon.toString());
        params.put("travel_mode", getTravelMode().toString());
        params.put("unit_system", getUnitSystem().toString());
        params.put("optimize_route", getOptimizeRoutes().toString());
        params.put("driving_option", getDrivingOption().toString());
        params.put("avoid_tolls", getAvoidTolls().toString());
        params.put("avoid_highway", getAvoidHighway().toString());
        params.put("avoid_ferries", getAvoidFerries().toString());
        params.put("precise_polyline", getPrecisePolyline().toString());
        // getWayPointsParam() runs twice here, once to test and once to store. It returns null for
        // an empty map, so the waypoints key is left out entirely rather than sent empty.
        if(getWayPointsParam()!= null){
            params.put("waypoints", getWayPointsParam());
        }

        // Unboxes the Boolean, so drivingOption must not be set to null.
        if(getDrivingOption()) {
            params.put("departure_time", getDeprtureTime().toString());
            params.put("traffic_mode", getTrafficMode().toString());
        }
        return params;
    }

    public Boolean getOptimizeRoutes() {
        return this.optimizeRoutes;
    }

    public void setOptimizeRoutes(Boolean optimizeRoutes) {
        this.optimizeRoutes = optimizeRoutes;
    }

    public TravelMode getTravelMode() {
        return this.travelMode;
    }

    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public DistanceUnit getUnitSystem() {
        return this.unitSystem;
    }

    public void setUnitSystem(DistanceUnit unitSystem) {
        this.unitSystem = unitSystem;
    }

    public Boolean getDrivingOption() {
        return this.drivingOption;
    }

    public void setDrivingOption(Boolean drivingOption) {
        this.drivingOption = drivingOption;
    }

    public Boolean getAvoidTolls() {
        return this.avoidTolls;
    }

    public void setAvoidTolls(Boolean avoidTolls) {
        this.avoidTolls = avoidTolls;
    }

    public Boolean getAvoidHighway() {
        return this.avoidHighway;
    }

    public void setAvoidHighway(Boolean avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public Boolean getAvoidFerries() {
        return this.avoidFerries;
    }

    public Boolean getPrecisePolyline() {
        return this.precisePolyline;
    }

    public void setAvoidFerries(Boolean avoidFerries) {
        this.avoidFerries = avoidFerries;
    }

    public void setPrecisePolyline(Boolean precisePolyline) {
        this.precisePolyline = precisePolyline;
    }

    /**
     * Returns the same map object as getWayPoints(), only typed as HashMap.
     */
    public HashMap<Double, Double> getWaypoints() {
        return waypoints;
    }

    /**
     * Same effect as setWayPoints().
     */
    public void setWaypoints(LinkedHashMap<Double, Double> waypoints) {
        this.waypoints = waypoints;
    }

    public Integer getDeprtureTime() {
        return this.deprtureTime;
    }

    public void setDeprtureTime(Integer deprtureTime) {
        this.deprtureTime = deprtureTime;
    }

    public TrafficMode getTrafficMode() {
        return this.trafficMode;
    }

    public void setTrafficMode(TrafficMode trafficMode) {
        this.trafficMode = trafficMode;
    }

    /**
     * Returns null when the map is empty. For {1.0→2.0, 3.0→4.0} the loops build
     * "1.0,2.0;3.0,4.0;" and the final substring trims it to "1.0,2.0;3.0,4.0". Because
     * Double.toString is used, whole numbers still carry ".0".
     */
    public String getWayPointsParam() {
        // waypoints=1.3974,103.8578;1.39623,103.86336

        ZMapsLogger.d("RouteParams", " -- getWayPointsParam called -- ");

        List<String> WayPointsArr = new ArrayList<String>();

        String result = null;
        StringBuilder builder = new StringBuilder();

        // The size check also keeps the trailing-separator trim from running on an empty string,
        // where length() - 1 would be -1.
        if (getWayPoints().size() != 0) {
            for (Map.Entry<Double, Double> entry : this.getWayPoints().entrySet()) {
                Double key = entry.getKey();
                Double value = entry.getValue();
                WayPointsArr.add(key + "," + value);
            }

            for (String point : WayPointsArr) {
                builder.append(point);
                builder.append(";");
            }
            result = builder.toString();

            // chops the last ";" from the result.
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }


    /**
     * The three enums are package-private, so code outside this package cannot name their
     * constants.
     */
    enum TravelMode {
        driving, bike, foot
    }

    enum DistanceUnit {
        kilometer, mile;
    }

    enum TrafficMode {
        best_guess, pessimistic, optimistic;
    }
}
