/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A GeoJSON source: its features and options, kept as given. */
public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id) {
        this(id, (FeatureCollection) null, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.options = options;
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature, GeoJsonOptions options) {
        super(id);
        this.options = options;
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        super(id);
        this.options = options;
        // The string is parsed here at once as a FeatureCollection. The real source hands the raw
        // string to its native code to parse.
        setGeoJson(FeatureCollection.fromJson(geoJson));
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        features = featureCollection == null || featureCollection.features() == null
                ? new ArrayList<>() : new ArrayList<>(featureCollection.features());
    }

    public void setGeoJson(Feature feature) {
        features = new ArrayList<>(Collections.singletonList(feature));
    }

    public List<Feature> getFeatures() {
        return Collections.unmodifiableList(features);
    }

    public GeoJsonOptions getOptions() {
        return options;
    }
}
