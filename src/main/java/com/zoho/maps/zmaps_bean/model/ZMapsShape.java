/*
 * Describes one map shape by id, type and style, with its geometry in the form the caller
 * supplies: a circle centre and radius, two rectangle corners, a coordinate list, an encoded
 * coordinate string, or GeoJSON. The list and the encoded string stand in for each other: each
 * conversion getter derives its form from the other through GeoUtil when its own form is null. A
 * GeoJSON Feature or FeatureCollection gets the shape id written into its properties. Renderer
 * objects are kept as untyped Objects that other code sets and reads back.
 */
package com.zoho.maps.zmaps_bean.model;

import android.graphics.Color;
import android.location.Location;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.util.GeoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMapsShape {

    private static final String TAG = "TAG-ZMapsShape";
    private String zMapsShapeID;
    private ArrayList<Location> coordinatesArray;
    private String encodedCoordinates = null;
    private ZMapsShapeType zMapsShapeType;
    /**
     * Holders for objects a renderer creates for this shape; this class only stores and returns
     * them.
     */
    private Object polylineOrPolygon, zMapsLine,zMapsFill;
    /**
     * Style defaults: stroke width 5, blue stroke, fill colour 0 (fully transparent as an Android
     * ARGB int), opacity 1 and fill on; the GeoJSON constructor overrides the fill colour with a
     * fixed one.
     */
    private float strokeWidth = 5;
    private JSONObject geoJSON;
    private int strokeColor = Color.BLUE, fillColor = 0, opacity = 1;
    private boolean fill = true;
    private GeoUtil geoUtil = new GeoUtil();
    /**
     * Geometry for the circle and two-corner rectangle constructors; fields those constructors do
     * not set stay 0.0, so zero can mean either a real value or unset, and length and breadth
     * change only through their setters.
     */
    private double fromLat, fromLon, toLat, toLon, length, breadth, lat, lon, radius;

    /**
     * Leaves type, geometry and GeoJSON null, for callers to fill in through the setters.
     */
    public ZMapsShape(String id) {
        zMapsShapeID = id;
    }

    /**
     * Sets no coordinate list or encoded string, so both conversion getters would pass null to
     * GeoUtil for this shape.
     */
    public ZMapsShape(String id, double lat, double lon, double radius) {
        this.zMapsShapeID = id;
        this.zMapsShapeType = ZMapsShapeType.CIRCLE;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }

    /**
     * Builds a RECTANGLE from two opposite corners; the four-point check in the list constructor
     * does not apply here.
     */
    public ZMapsShape(String id, double fromLat, double fromLon, double toLat, double toLon) {
        this.zMapsShapeID = id;
        this.zMapsShapeType = ZMapsShapeType.RECTANGLE;
        this.fromLat = fromLat;
        this.fromLon = fromLon;
        this.toLat = toLat;
        this.toLon = toLon;
    }

    public ZMapsShape(String id, ZMapsShapeType shapeType, String encodedCoordinates) {
        zMapsShapeID = id;
        zMapsShapeType = shapeType;
        this.encodedCoordinates = encodedCoordinates;
    }

    /**
     * The size checks only log: a RECTANGLE with 3 points or a STRAIGHTLINE with 1 is still
     * stored. A null list throws NullPointerException for those two types and is stored unchanged
     * for the others.
     */
    public ZMapsShape(String id, ZMapsShapeType shapeType, ArrayList<Location> coordinatesArray) {
        zMapsShapeID = id;
        zMapsShapeType = shapeType;
        if (zMapsShapeType == ZMapsShapeType.RECTANGLE) {
            if (coordinatesArray.size() < 4) {
                ZMapsLogger.d("ZMapsShape", "Provide valid locations not less than 4 ");
            }
        } else if (zMapsShapeType == ZMapsShapeType.STRAIGHTLINE) {
            if (coordinatesArray.size() < 2) {
                ZMapsLogger.d("ZMapsShape", "Provide valid locations not less than 2 ");
            }
        }
        this.coordinatesArray = coordinatesArray;
    }

    /**
     * The id is assigned before setGeoJSON() runs because that method writes zMapsShapeID into the
     * feature properties.
     */
    public ZMapsShape(String id, ZMapsShapeType shapeType, JSONObject geoJson) {
        zMapsShapeID = id;
        zMapsShapeType = shapeType;
        setGeoJSON(geoJson);
        fillColor = Color.parseColor("#3F2A14");
    }

    public double getFromLat() {
        return fromLat;
    }

    public void setFromLat(double fromLat) {
        this.fromLat = fromLat;
    }

    public double getFromLon() {
        return fromLon;
    }

    public void setFromLon(double fromLon) {
        this.fromLon = fromLon;
    }

    public double getToLat() {
        return toLat;
    }

    public void setToLat(double toLat) {
        this.toLat = toLat;
    }

    public double getToLon() {
        return toLon;
    }

    public void setToLon(double toLon) {
        this.toLon = toLon;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getBreadth() {
        return breadth;
    }

    public void setBreadth(double breadth) {
        this.breadth = breadth;
    }

    public String getEncodedCoordinates() {
        return encodedCoordinates;
    }

    public Object getPolylineOrPolygon() {
        return polylineOrPolygon;
    }

    public Object getZMapsLine() {
        return zMapsLine;
    }

    public Object getZMapsFill(){
        return zMapsFill;
    }

    public ZMapsShapeType getzMapsShapeType() {
        return zMapsShapeType;
    }

    public void setEncodedCoordinates(String encodedCoordinates) {
        this.encodedCoordinates = encodedCoordinates;
    }

    public void setNativePolylineOrPolygon(Object polylineOrPolygon) {
        this.polylineOrPolygon = polylineOrPolygon;
    }

    public void setZMapsLine(Object zMapsLine) {
        this.zMapsLine = zMapsLine;
    }

    public void setZMapsFill(Object zMapsFill) {
        this.zMapsFill = zMapsFill;
    }

    public void setzMapsShapeType(ZMapsShapeType zMapsShapeType) {
        this.zMapsShapeType = zMapsShapeType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public ArrayList<Location> getCoordinatesArray() {
        return coordinatesArray;
    }

    public void setCoordinatesArray(ArrayList<Location> coordinatesArray) {
        this.coordinatesArray = coordinatesArray;
    }

    public void setZMapsShapeID(String zMapsShapeID) {
        this.zMapsShapeID = zMapsShapeID;
    }

    public String getZMapsShapeId() {
        return zMapsShapeID;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    /**
     * Prefers the stored string and encodes the list only when the string is null; the result is
     * not cached, so each call encodes again.
     */
    public String getAsEncodedCoordinates() {
        if (encodedCoordinates == null) {
            return GeoUtil.encodeCoordinatesArray(coordinatesArray);
        }
        return encodedCoordinates;
    }

    /**
     * Returns the stored list when present; otherwise it decodes the string on every call without
     * storing the result.
     */
    public List<Location> getAsCoordinatesArray() {
        if (coordinatesArray == null) {
            return GeoUtil.decodeCoordinatesToArray(encodedCoordinates);
        }
        return coordinatesArray;
    }

    public JSONObject getGeoJSON() {
        return geoJSON;
    }

    public void setGeoJSON(JSONObject geoJSON) {
        try {
            // A GeoJSON with no "type" throws JSONException.
            // That leaves the previous geoJSON in place, and a null argument throws
            // NullPointerException.
            if (geoJSON.getString("type").equals("FeatureCollection")) {
                // Each feature object is changed in place, so the caller's JSON is modified, not
                // copied; a collection of two features ends with both carrying zMapsShapeID and
                // objType_Shape.
                JSONArray newFeatures = new JSONArray();
                JSONObject feature;
                JSONArray features = geoJSON.getJSONArray("features");
                for (int i = 0; i < features.length(); i++) {
                    // An entry that is not an object throws ClassCastException, which the
                    // JSONException handler below does not catch.
                    feature = (JSONObject) features.get(i);
                    // optJSONObject returns null for a missing or non-object properties value, so
                    // a fresh object takes its place.
                    JSONObject featureProperties = feature.optJSONObject("properties");
                    if (featureProperties == null) {
                        featureProperties = new JSONObject();
                    }
                    featureProperties.put("zMapsShapeID", zMapsShapeID);
                    featureProperties.put("objType", "objType_Shape");
                    feature.put("properties", featureProperties);
                    newFeatures.put(feature);
                }
                geoJSON.put("features", newFeatures);

            } else if (geoJSON.getString("type").equals("Feature")) {
                JSONObject properties = geoJSON.optJSONObject("properties");
                if (properties == null) {
                    properties = new JSONObject();
                }
                properties.put("zMapsShapeID", zMapsShapeID);
                properties.put("objType", "objType_Shape");
                geoJSON.put("properties", properties);
            }
            // Runs only after tagging succeeds; if a failure stops the loop, the argument may
            // already be partly tagged.
            this.geoJSON = geoJSON;

        } catch (JSONException e) {
            ZMapsLogger.e(TAG, "setGeoJSON -> e - " + e);
        }
    }

    /**
     * The circle and two-corner constructors set CIRCLE and RECTANGLE themselves; the other
     * constructors take the type from the caller, and the list constructor size-checks only
     * RECTANGLE and STRAIGHTLINE.
     */
    public enum ZMapsShapeType {
        POLYGON, POLYLINE, CIRCLE, RECTANGLE, SQUARE, ROUTE, STRAIGHTLINE, GEOJSON
    }

}
