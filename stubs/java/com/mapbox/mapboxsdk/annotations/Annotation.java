/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public abstract class Annotation implements Comparable<Annotation> {

    private long id = -1;
    protected MapboxMap mapboxMap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    protected MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public void remove() {
        if (mapboxMap != null) {
            mapboxMap.removeAnnotation(this);
        }
    }

    @Override
    public int compareTo(Annotation annotation) {
        return Long.compare(annotation.getId(), id);
    }
}
