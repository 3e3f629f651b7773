/*
 * Stand-in for the Mapbox annotation plugin (mapbox-android-plugin-annotation-v9), which runs on the
 * Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). That library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Keeps the lines created on a map's style, by id. */
public class LineManager {

    private final MapboxMap mapboxMap;
    private final Style style;
    private final LinkedHashMap<Long, Line> annotations = new LinkedHashMap<>();
    private final List<OnLineClickListener> clickListeners = new ArrayList<>();
    private final List<OnLineLongClickListener> longClickListeners = new ArrayList<>();
    private long nextId;

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapboxMap = mapboxMap;
        this.style = style;
    }

    public Line create(LineOptions options) {
        Line line = new Line(nextId++, options);
        annotations.put(line.getId(), line);
        return line;
    }

    public void delete(Line line) {
        if (line != null) {
            annotations.remove(line.getId());
        }
    }

    public void deleteAll() {
        annotations.clear();
    }

    public List<Line> getAnnotations() {
        return new ArrayList<>(annotations.values());
    }

    /**
     * These listeners are kept but never called. The plugin calls them when a line is clicked, and
     * this draws nothing to click.
     */
    public void addClickListener(OnLineClickListener listener) {
        clickListeners.add(listener);
    }

    public void addLongClickListener(OnLineLongClickListener listener) {
        longClickListeners.add(listener);
    }
}
