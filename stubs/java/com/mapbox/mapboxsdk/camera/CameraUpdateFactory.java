/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Projection;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> cameraPosition;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> new CameraPosition(latLng, map.getCameraPosition().zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> new CameraPosition(latLng, zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return map -> new CameraPosition(map.getCameraPosition().target, zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit in the map view less the
     * padding (web-mercator, 512-pixel world at zoom 0).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return map -> {
            double west = Projection.mercatorX(bounds.getLonWest());
            double east = Projection.mercatorX(bounds.getLonEast());
            double north = Projection.mercatorY(bounds.getLatNorth());
            double south = Projection.mercatorY(bounds.getLatSouth());
            double width = Math.max(1, map.getProjection().getWidth() - paddingLeft - paddingRight);
            double height = Math.max(1, map.getProjection().getHeight() - paddingTop - paddingBottom);
            double spanX = Math.max(Math.abs(east - west), 1e-9);
            double spanY = Math.max(Math.abs(south - north), 1e-9);
            double zoom = Math.log(Math.min(width / (spanX * Projection.TILE_SIZE), height / (spanY * Projection.TILE_SIZE))) / Math.log(2);
            zoom = Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom));
            LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));
            return new CameraPosition(center, zoom, 0, map.getCameraPosition().bearing);
        };
    }
}
