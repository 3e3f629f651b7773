/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/** Web-mercator projection of the map's camera onto its view (no tilt, no bearing). */
public class Projection {

    public static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final MapboxMap map;
    private final View view;

    Projection(MapboxMap map, View view) {
        this.map = map;
        this.view = view;
    }

    /** The view's width, or the display's while the view is not laid out. */
    public float getWidth() {
        if (view != null && view.getWidth() > 0) return view.getWidth();
        return displayMetrics().widthPixels;
    }

    public float getHeight() {
        if (view != null && view.getHeight() > 0) return view.getHeight();
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return view != null ? view.getResources().getDisplayMetrics() : new DisplayMetrics();
    }

    /** Longitude to a fraction of the world's width (0 at 180 W, 1 at 180 E). */
    public static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a fraction of the world's height (0 at the north edge, 1 at the south edge). */
    public static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    public static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    public static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, map.getCameraPosition().zoom);
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize();
        double x = (mercatorX(latLng.getLongitude()) - mercatorX(camera.target.getLongitude())) * size + getWidth() / 2;
        double y = (mercatorY(latLng.getLatitude()) - mercatorY(camera.target.getLatitude())) * size + getHeight() / 2;
        return new PointF((float) x, (float) y);
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize();
        double x = mercatorX(camera.target.getLongitude()) + (point.x - getWidth() / 2) / size;
        double y = mercatorY(camera.target.getLatitude()) + (point.y - getHeight() / 2) / size;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new PointF(0, 0));
        LatLng topRight = fromScreenLocation(new PointF(getWidth(), 0));
        LatLng bottomLeft = fromScreenLocation(new PointF(0, getHeight()));
        LatLng bottomRight = fromScreenLocation(new PointF(getWidth(), getHeight()));
        LatLngBounds bounds = LatLngBounds.from(topLeft.getLatitude(), bottomRight.getLongitude(), bottomRight.getLatitude(), topLeft.getLongitude());
        return new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, bounds);
    }
}
