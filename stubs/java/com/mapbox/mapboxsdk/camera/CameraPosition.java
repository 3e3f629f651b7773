/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {

    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }
}
