/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

/** A style layer: its id, source, filter, zoom range and paint/layout properties, kept as set. */
public abstract class Layer {

    private final String id;
    private final String sourceId;
    private String sourceLayer;
    private Expression filter;
    private float minZoom;
    private float maxZoom = 24;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public Expression getFilter() {
        return filter;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }

    public PropertyValue<String> getVisibility() {
        PropertyValue<?> value = properties.get("visibility");
        return new PropertyValue<>("visibility", value == null ? Property.VISIBLE : (String) value.value);
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }
}
