/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Icon getIcon() {
        return icon;
    }

    public Marker getMarker() {
        if (position == null) {
            // The library throws InvalidMarkerPositionException here; this stub throws a plain
            // RuntimeException.
            throw new RuntimeException("Marker must have a position");
        }
        return new Marker(this);
    }
}
