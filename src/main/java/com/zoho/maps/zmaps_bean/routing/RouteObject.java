/*
 * Holds one route for display: origin and destination markers, optional waypoint markers, a
 * RouteOptions for line color, width and marker size, and the route geometry as either an encoded
 * polyline string or a list of Location points. The two full constructors store the geometry and
 * give origin and destination a drawable resource when they have no icon. getRouteShape then turns
 * the geometry into a polyline ZMapsShape styled from RouteOptions. Waypoint icon, color and text
 * settings are paired with flags that record whether a custom value was set, and the other fields
 * carry trip details such as distance, duration, stops and meeting times.
 */
package com.zoho.maps.zmaps_bean.routing;

import android.location.Location;

import com.zoho.maps.zmaps_bean.R;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteObject implements Serializable {

    private String id;
    private ZMarker origin;
    private ZMarker destination;
    private ArrayList<ZMarker> waypointsList;

    private RouteOptions routeOptions;
    private ZMapsShape routeShape = null;
    private boolean routeAvailable;
    private double totalDistance;
    private String currency;
    private String meeting_time_type ;
    private String createdTime;
    private String name;
    private String startDate;
    private String startTimeStr;
    private String endTimeStr;
    private int count;
    private int totalMeetingDuration;
    private int stopsCount;
    private int viewType;
    private long createdBy;
    private long totalDuration;
    private long meeting_start_secs;

    private boolean isPhotoAvailable;
    private String routePolylineString;
    private ArrayList<Location> coordinatesArray;
    private boolean isSetCustomWaypointIcon = false;
    private boolean isSetCustomWaypointClr = false;
    private int customWaypointColor;
    private int customWaypointIcon;
    private int customWaypointTextSize;
    private String customWaypointTextColor;
    private ZMarker.ZMarkerIconType customWaypointIconType;
    /**
     * Drawable resource ids from R. The origin and destination defaults are applied by the
     * constructors only when a marker has no icon.
     */
    private int defaultWaypointIcon = R.drawable.ic_map_route_marker_waypoint;
    private int defaultOriginMarker = R.drawable.ic_map_route_marker_origin;
    private int defaultDestinationMarker = R.drawable.ic_map_route_marker_destination;
    /**
     * Hex color string with no setter, so it stays "#ffffff" for every instance.
     */
    private String defaultWaypointTextColor = "#ffffff";

    public RouteObject(){}

    /**
     * options must be non-null because its marker size is read here. The size is copied as an int,
     * so later changes to that RouteOptions do not reach this route. The origin and destination
     * markers passed in are changed in place when they lack an icon.
     */
    public RouteObject(String id,ZMarker origin,ZMarker destination,ArrayList<ZMarker> waypointList,RouteOptions options,String polyline) {
        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.waypointsList = waypointList;
        this.routeOptions = options;
        this.routePolylineString = polyline;
        this.markerSize = options.routeMarkerSize;
        // An icon already set on the marker is kept; only a null icon gets the default origin
        // drawable.
        if(this.origin != null && this.origin.getIcon() == null){
            this.origin.setIcon(defaultOriginMarker, ZMarker.ZMarkerIconType.Drawable);
        }
        if(this.destination != null && this.destination.getIcon() == null){
            this.destination.setIcon(defaultDestinationMarker, ZMarker.ZMarkerIconType.Drawable);
        }
    }

    /**
     * Same as the polyline constructor, but the geometry is a list of points. getRouteShape uses
     * this list only when no polyline string is set and the list is not empty.
     */
    public RouteObject(String id,ZMarker origin,ZMarker destination,ArrayList<ZMarker> waypointList,RouteOptions options,ArrayList<Location>coordinates) {
        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.waypointsList = waypointList;
        this.routeOptions = options;
        this.coordinatesArray = coordinates;
        this.markerSize = options.routeMarkerSize;
        if(this.origin != null && this.origin.getIcon() == null){
            this.origin.setIcon(defaultOriginMarker, ZMarker.ZMarkerIconType.Drawable);
        }
        if(this.destination != null && this.destination.getIcon() == null){
            this.destination.setIcon(defaultDestinationMarker, ZMarker.ZMarkerIconType.Drawable);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ZMarker getOrigin() {
        return origin;
    }

    public void setOrigin(ZMarker origin) {
        this.origin = origin;
    }

    public ZMarker getDestination() {
        return destination;
    }

    public void setDestination(ZMarker destination) {
        this.destination = destination;
    }

    public ArrayList<ZMarker> getWaypointsList() {
        return waypointsList;
    }

    public void setWaypointsList(ArrayList<ZMarker> waypointsList) {
        this.waypointsList = waypointsList;
    }

    /**
     * Builds a new shape on every call when geometry is present. The polyline string wins over the
     * coordinate list, and the shape id is the route id plus "_Shape", so route "r1" gives
     * "r1_Shape". With neither source set, it returns whatever setRouteShape(ZMapsShape) stored,
     * or null.
     */
    public ZMapsShape getRouteShape() {
        if(routePolylineString != null){
            routeShape = new ZMapsShape(id+"_Shape", ZMapsShape.ZMapsShapeType.POLYLINE,routePolylineString);
        }else if(coordinatesArray != null && !coordinatesArray.isEmpty()){
            routeShape =  new ZMapsShape(id+"_Shape", ZMapsShape.ZMapsShapeType.POLYLINE,coordinatesArray);
        }
        // Stroke color and width are taken from routeOptions, so routeOptions must be non-null
        // whenever a shape results. This includes a shape stored directly through setRouteShape.
        if(routeShape != null) {
            routeShape.setStrokeColor(routeOptions.routeLineColor);
            routeShape.setStrokeWidth(routeOptions.routeLineWidth);
        }
        return routeShape;
    }

    /**
     * The stored shape is returned by getRouteShape only while neither a polyline string nor a
     * non-empty coordinate list is set. Otherwise that call overwrites it.
     */
    public void setRouteShape(ZMapsShape routeShape) {
        this.routeShape = routeShape;
    }

    public void setRouteShape(ArrayList<Location>coordinates) {
        this.coordinatesArray = coordinates;
    }

    /**
     * Because the polyline string is checked first, setting it makes getRouteShape ignore any
     * coordinate list set before or after.
     */
    public void setRouteShape(String encodedPolyline) {
        this.routePolylineString = encodedPolyline;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMeeting_time_type() {
        return meeting_time_type;
    }

    public void setMeeting_time_type(String meeting_time_type) {
        this.meeting_time_type = meeting_time_type;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalMeetingDuration() {
        return totalMeetingDuration;
    }

    public void setTotalMeetingDuration(int totalMeetingDuration) {
        this.totalMeetingDuration = totalMeetingDuration;
    }

    public int getStopsCount() {
        return stopsCount;
    }

    public void setStopsCount(int stopsCount) {
        this.stopsCount = stopsCount;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getMeeting_start_secs() {
        return meeting_start_secs;
    }

    public void setMeeting_start_secs(long meeting_start_secs) {
        this.meeting_start_secs = meeting_start_secs;
    }

    public boolean isPhotoAvailable() {
        return isPhotoAvailable;
    }

    public void setPhotoAvailable(boolean photoAvailable) {
        isPhotoAvailable = photoAvailable;
    }

    public boolean isRouteAvailable() {
        return routeAvailable;
    }

    public void setRouteAvailable(boolean routeAvailable) {
        this.routeAvailable = routeAvailable;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public boolean isSetCustomWaypointIcon() {
        return isSetCustomWaypointIcon;
    }

    /**
     * Lets the flag change apart from the icon value. The setCustomWaypointIcon overloads always
     * set it to true but never back to false.
     */
    public void setSetCustomWaypointIcon(boolean setCustomWaypointIcon) {
        isSetCustomWaypointIcon = setCustomWaypointIcon;
    }

    public boolean isSetCustomWaypointClr() {
        return isSetCustomWaypointClr;
    }

    public void setSetCustomWaypointClr(boolean setCustomWaypointClr) {
        isSetCustomWaypointClr = setCustomWaypointClr;
    }

    public  int getCustomWaypointIcon() {
        return customWaypointIcon;
    }

    /**
     * Leaves customWaypointTextColor and customWaypointTextSize at their earlier values. A text
     * color or size set by an earlier call stays in effect.
     */
    public void setCustomWaypointIcon(int customWaypointIcon,ZMarker.ZMarkerIconType markerIconType) {
        this.isSetCustomWaypointIcon = true;
        this.customWaypointIcon = customWaypointIcon;
        this.customWaypointIconType = markerIconType;
    }

    public int getCustomWaypointColor() {
        return customWaypointColor;
    }

    /**
     * Also raises isSetCustomWaypointClr, so a color of 0 still counts as set.
     */
    public void setCustomWaypointColor(int customWaypointColor) {
        this.isSetCustomWaypointClr = true;
        this.customWaypointColor = customWaypointColor;
    }

    public int getDefaultWaypointIcon() {
        return defaultWaypointIcon;
    }

    public void setDefaultWaypointIcon(int defaultWaypointIcon) {
        this.defaultWaypointIcon = defaultWaypointIcon;
    }

    public String getCustomWaypointTextColor() {
        return customWaypointTextColor;
    }

    public void setCustomWaypointTextColor(String customWaypointTextColor) {
        this.customWaypointTextColor = customWaypointTextColor;
    }

    public int getCustomWaypointTextSize() {
        return customWaypointTextSize;
    }

    public void setCustomWaypointTextSize(int customWaypointTextSize) {
        this.customWaypointTextSize = customWaypointTextSize;
    }

    public void setCustomWaypointIcon(int customWaypointIcon,ZMarker.ZMarkerIconType markerIconType,String customWaypointTextColor) {
        this.isSetCustomWaypointIcon = true;
        this.customWaypointIcon = customWaypointIcon;
        this.customWaypointTextColor = customWaypointTextColor;
        this.customWaypointIconType = markerIconType;
    }

    /**
     * Fullest form. It sets the icon, its type, the text color and the text size together, and
     * marks the icon as custom.
     */
    public void setCustomWaypointIcon(int customWaypointIcon, ZMarker.ZMarkerIconType markerIconType, String customWaypointTextColor, int customWaypointTextSize) {
        this.isSetCustomWaypointIcon = true;
        this.customWaypointIcon = customWaypointIcon;
        this.customWaypointTextColor = customWaypointTextColor;
        this.customWaypointTextSize = customWaypointTextSize;
        this.customWaypointIconType = markerIconType;
    }

    public String getDefaultWaypointTextColor() {
        return defaultWaypointTextColor;
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
    }

    public ZMarker.ZMarkerIconType getCustomWaypointIconType() {
        return this.customWaypointIconType;
    }

    /**
     * Filled by both full constructors from RouteOptions. With the no-argument constructor it
     * stays 0 until setMarkerSize is called.
     */
    private int markerSize;

}
