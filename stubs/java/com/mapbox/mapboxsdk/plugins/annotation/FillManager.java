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

/** Keeps the fills created on a map's style, by id. */
public class FillManager {

    private final MapboxMap mapboxMap;
    private final Style style;
    private final LinkedHashMap<Long, Fill> annotations = new LinkedHashMap<>();
    private final List<OnFillClickListener> clickListeners = new ArrayList<>();
    private final List<OnFillLongClickListener> longClickListeners = new ArrayList<>();
    private long nextId;

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapboxMap = mapboxMap;
        this.style = style;
    }

    public Fill create(FillOptions options) {
        Fill fill = new Fill(nextId++, options);
        annotations.put(fill.getId(), fill);
        return fill;
    }

    public void delete(Fill fill) {
        if (fill != null) {
            annotations.remove(fill.getId());
        }
    }

    public void deleteAll() {
        annotations.clear();
    }

    public List<Fill> getAnnotations() {
        return new ArrayList<>(annotations.values());
    }

    /**
     * These listeners are kept but never called. The plugin calls them when a fill is clicked, and
     * this draws nothing to click.
     */
    public void addClickListener(OnFillClickListener listener) {
        clickListeners.add(listener);
    }

    public void addLongClickListener(OnFillLongClickListener listener) {
        longClickListeners.add(listener);
    }
}
