/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker extends Annotation {

    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;
    private boolean infoWindowShown;

    Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Marks the info window as shown (selectMarker); nothing is drawn. */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        if (infoWindowShown && mapboxMap != null) {
            mapboxMap.onInfoWindowClosed(this);
        }
        infoWindowShown = false;
    }
}
