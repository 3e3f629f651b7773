/*
 * Carries route data that is filled in through setters and holds no logic of its own. A whole
 * route uses the total_ fields, the polyline, the waypoints and the segments. A segment fills the
 * per-leg distance, duration, addresses and end locations.
 */
package com.zoho.maps.zmaps_bean.routing;

import android.location.Location;

import java.util.ArrayList;

/**
 * A route from the routing API (ZMapsApi.getRouteArray): its totals, encoded polyline, waypoints
 * and segments; each segment is a Route of its own with distance, duration, ends and addresses.
 */
public class Route {

    /**
     * Distance is a whole number while duration is kept as a string, and each has its own _text
     * field for the display form.
     */
    private long distance;
    private String distance_text;
    private String duration;
    private String duration_text;
    private String startAddress;
    private String endAddress;
    private Location startLocation;
    private Location endLocation;
    /**
     * The polyline is kept encoded as it was set, and nothing in this class decodes it.
     */
    private String precise_polyline;
    /**
     * Segments reuse the Route type, so each segment carries the same set of fields as the whole
     * route.
     */
    private ArrayList<Route> routeSegments;
    private long total_distance;
    private String total_distance_text;
    private long total_duration;
    private String total_duration_text;
    private ArrayList<Location> waypointsList;
    /**
     * These integers give an ordering of the waypoints and are kept apart from waypointsList,
     * which holds the points themselves.
     */
    private ArrayList<Integer> waypoints_order;

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public void setPrecise_polyline(String precise_polyline) {
        this.precise_polyline = precise_polyline;
    }

    /**
     * Lists are stored by reference, not copied, so later changes the caller makes to them show
     * through here.
     */
    public void setRouteSegments(ArrayList<Route> routeSegments) {
        this.routeSegments = routeSegments;
    }

    public void setTotal_distance(long total_distance) {
        this.total_distance = total_distance;
    }

    public void setTotal_distance_text(String total_distance_text) {
        this.total_distance_text = total_distance_text;
    }

    public void setTotal_duration(long total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_duration_text(String total_duration_text) {
        this.total_duration_text = total_duration_text;
    }

    public void setWaypointsList(ArrayList<Location> waypointsList) {
        this.waypointsList = waypointsList;
    }

    public void setWaypoints_order(ArrayList<Integer> waypoints_order) {
        this.waypoints_order = waypoints_order;
    }
}
