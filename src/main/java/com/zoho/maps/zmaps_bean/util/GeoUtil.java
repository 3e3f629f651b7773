/*
 * Converts between lists of Locations and encoded polyline strings through PolylineUtils, and
 * tests whether a latitude/longitude lies inside a ZMapsShape using Turf. isCoordinateWithinShape
 * picks a test by shape type and hands GeoJSON shapes to isWithinGeoJSON. All methods are static
 * and keep no state.
 */
package com.zoho.maps.zmaps_bean.util;

import android.location.Location;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeasurement;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Coordinate helpers for shapes: encoded polylines (precision 5, the format LineString.fromPolyline
 * reads in ZMap) and point-in-shape tests.
 */
public class GeoUtil {

    /**
     * With five decimal places, coordinates are scaled by 100000 when encoded. Both conversions
     * must use the same value or positions come out shifted.
     */
    private static final int PRECISION = 5;

    public static ArrayList<Location> decodeCoordinatesToArray(String encodedCoordinates) {
        ArrayList<Location> locations = new ArrayList<>();
        // Null input yields an empty list, not null.
        if (encodedCoordinates == null) {
            return locations;
        }
        for (Point point : PolylineUtils.decode(encodedCoordinates, PRECISION)) {
            Location location = new Location("");
            location.setLatitude(point.latitude());
            location.setLongitude(point.longitude());
            locations.add(location);
        }
        return locations;
    }

    public static String encodeCoordinatesArray(List<Location> coordinatesArray) {
        // Null input gives null output, unlike decoding, which returns an empty list.
        if (coordinatesArray == null) {
            return null;
        }
        List<Point> points = new ArrayList<>();
        for (Location location : coordinatesArray) {
            // GeoJSON Points take longitude first, which is why the arguments are in swapped
            // order.
            points.add(Point.fromLngLat(location.getLongitude(), location.getLatitude()));
        }
        return PolylineUtils.encode(points, PRECISION);
    }

    /**
     * Whether a coordinate lies in an area shape: a circle (radius in metres), a rectangle from
     * its two corners, a polygon or rectangle from its coordinates, or the polygons of a GeoJSON
     * shape. Lines contain no point.
     */
    public static boolean isCoordinateWithinShape(ZMapsShape zMapsShape, double lat, double lon) {
        Point point = Point.fromLngLat(lon, lat);
        ZMapsShape.ZMapsShapeType shapeType = zMapsShape.getzMapsShapeType();
        if (shapeType == ZMapsShape.ZMapsShapeType.CIRCLE) {
            Point center = Point.fromLngLat(zMapsShape.getLon(), zMapsShape.getLat());
            // Turf gives the great-circle distance in metres, and because of <= a point exactly on
            // the rim counts as inside.
            return TurfMeasurement.distance(center, point, TurfConstants.UNIT_METERS) <= zMapsShape.getRadius();
        }
        // Only a rectangle with neither coordinate form stored is tested by its corner values. A
        // rectangle with coordinates falls through to the polygon test below.
        if (shapeType == ZMapsShape.ZMapsShapeType.RECTANGLE && zMapsShape.getCoordinatesArray() == null
                && zMapsShape.getEncodedCoordinates() == null) {
            // min and max make corner order irrelevant: a latitude range from 10 to 5 still
            // accepts 7, and the edges are inclusive.
            return lat >= Math.min(zMapsShape.getFromLat(), zMapsShape.getToLat()) && lat <= Math.max(zMapsShape.getFromLat(), zMapsShape.getToLat())
                    && lon >= Math.min(zMapsShape.getFromLon(), zMapsShape.getToLon()) && lon <= Math.max(zMapsShape.getFromLon(), zMapsShape.getToLon());
        }
        if (shapeType == ZMapsShape.ZMapsShapeType.GEOJSON) {
            return isWithinGeoJSON(zMapsShape.getGeoJSON(), point);
        }
        if (shapeType == ZMapsShape.ZMapsShapeType.POLYGON || shapeType == ZMapsShape.ZMapsShapeType.RECTANGLE
                || shapeType == ZMapsShape.ZMapsShapeType.SQUARE) {
            List<Point> ring = new ArrayList<>();
            for (Location location : zMapsShape.getAsCoordinatesArray()) {
                ring.add(Point.fromLngLat(location.getLongitude(), location.getLatitude()));
            }
            // Fewer than three vertices enclose no area, so the answer is false.
            if (ring.size() < 3) {
                return false;
            }
            // Turf polygons need a closed ring, so four corners become five points with the first
            // repeated at the end.
            if (!ring.get(0).equals(ring.get(ring.size() - 1))) {
                ring.add(ring.get(0));
            }
            return TurfJoins.inside(point, Polygon.fromLngLats(Collections.singletonList(ring)));
        }
        return false;
    }

    private static boolean isWithinGeoJSON(JSONObject geoJSON, Point point) {
        if (geoJSON == null) {
            return false;
        }
        // A FeatureCollection is searched feature by feature, and any other object is parsed as a
        // single Feature.
        List<Feature> features = "FeatureCollection".equals(geoJSON.optString("type"))
                ? FeatureCollection.fromJson(geoJSON.toString()).features()
                : Collections.singletonList(Feature.fromJson(geoJSON.toString()));
        for (Feature feature : features) {
            Geometry geometry = feature.geometry();
            // Only Polygon and MultiPolygon geometries are tested, and the first feature that
            // contains the point ends the search with true.
            if ((geometry instanceof Polygon && TurfJoins.inside(point, (Polygon) geometry))
                    || (geometry instanceof MultiPolygon && TurfJoins.inside(point, (MultiPolygon) geometry))) {
                return true;
            }
        }
        return false;
    }
}
