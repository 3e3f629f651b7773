/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfJoins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map: camera, zoom limits, style, markers and listeners. Camera updates apply at once; the
 * idle callbacks follow on the main thread's next turn, as after a rendered frame.
 */
public final class MapboxMap {

    public static final double DEFAULT_MIN_ZOOM = 0;
    public static final double DEFAULT_MAX_ZOOM = 25.5;
    /** Distance in pixels within which a tap or a query hits a point feature or a marker. */
    private static final float TOUCH_SLOP = 24;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private double minZoom = DEFAULT_MIN_ZOOM;
    private double maxZoom = DEFAULT_MAX_ZOOM;
    private Style style;
    private final List<Style.OnStyleLoaded> styleLoadedCallbacks = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private long nextAnnotationId;
    private InfoWindowAdapter infoWindowAdapter;

    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private final List<OnCameraMoveCanceledListener> cameraMoveCanceledListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> cameraMoveStartedListeners = new ArrayList<>();
    private final List<OnFlingListener> flingListeners = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void setCameraPosition(CameraPosition position) {
        double zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public void moveCamera(CameraUpdate update) {
        for (OnCameraMoveStartedListener listener : new ArrayList<>(cameraMoveStartedListeners)) {
            listener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        setCameraPosition(update.getCameraPosition(this));
        for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
            listener.onCameraMove();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
                listener.onCameraIdle();
            }
        });
    }

    /**
     * None of the animate and ease overloads here animates: each jumps at once through moveCamera
     * and ignores any duration argument, while the library moves the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        setCameraPosition(cameraPosition);
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        setCameraPosition(cameraPosition);
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- style ----

    /** Takes the style's URI (nothing is fetched) and reports it loaded on the main thread's next turn. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style newStyle = builder.build();
        style = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            style = newStyle;
            newStyle.setFullyLoaded();
            if (callback != null) {
                callback.onStyleLoaded(newStyle);
            }
            for (Style.OnStyleLoaded waiting : new ArrayList<>(styleLoadedCallbacks)) {
                waiting.onStyleLoaded(newStyle);
            }
            styleLoadedCallbacks.clear();
        });
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null && style.isFullyLoaded()) {
            callback.onStyleLoaded(style);
        } else {
            styleLoadedCallbacks.add(callback);
        }
    }

    // ---- markers ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        marker.setId(nextAnnotationId++);
        marker.setMapboxMap(this);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Only markers are removed here; a Polygon or Polyline annotation passed in is left as it is,
     * whereas the library removes those annotations as well.
     */
    public void removeAnnotation(Annotation annotation) {
        if (annotation instanceof Marker) {
            ((Marker) annotation).hideInfoWindow();
            markers.remove(annotation);
        }
    }

    public void removeAnnotations() {
        for (Marker marker : new ArrayList<>(markers)) {
            removeAnnotation(marker);
        }
    }

    public void clear() {
        removeAnnotations();
    }

    /**
     * Other markers' info windows stay open here, while the library first closes them unless
     * concurrent info windows are allowed. The adapter's view is built and then dropped, so it is
     * never shown.
     */
    public void selectMarker(Marker marker) {
        if (marker != null && markers.contains(marker)) {
            if (infoWindowAdapter != null) {
                infoWindowAdapter.getInfoWindow(marker);
            }
            marker.showInfoWindow();
        }
    }

    public void onInfoWindowClosed(Marker marker) {
        if (infoWindowCloseListener != null) {
            infoWindowCloseListener.onInfoWindowClose(marker);
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    // ---- listeners ----

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    /**
     * Cancel listeners are kept but never called in this stub, because no camera move can be
     * interrupted here.
     */
    public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListeners.add(listener);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListeners.add(listener);
    }

    /**
     * Fling listeners are kept but never called here, because the map view passes on only taps and
     * long presses, while the library reports flings to them.
     */
    public void addOnFlingListener(OnFlingListener listener) {
        flingListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * The info window click and long-click listeners are stored but never called in this stub,
     * because no info window is drawn that could be tapped.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        this.infoWindowLongClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        this.infoWindowCloseListener = listener;
    }

    /**
     * The polygon and polyline click listeners are stored but never called here, because
     * dispatchClick checks only markers and the map click listeners, while the library calls them
     * on taps on those annotations.
     */
    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    /**
     * A tap at a view point, as the map view's gesture handling reports it. A tap on a marker
     * (its icon, standing on its position) goes to the marker listener and selects the marker
     * unless the listener consumes it; any other tap goes to the map click listeners in order
     * until one consumes it.
     */
    public boolean dispatchClick(PointF point, boolean longClick) {
        Marker hit = longClick ? null : markerAt(point);
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                selectMarker(hit);
            }
            return true;
        }
        LatLng latLng = projection.fromScreenLocation(point);
        if (longClick) {
            for (OnMapLongClickListener listener : new ArrayList<>(mapLongClickListeners)) {
                if (listener.onMapLongClick(latLng)) return true;
            }
        } else {
            for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
                if (listener.onMapClick(latLng)) return true;
            }
        }
        return false;
    }

    private Marker markerAt(PointF point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF anchor = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float halfWidth = icon == null ? TOUCH_SLOP : icon.getWidth() / 2f;
            float height = icon == null ? 2 * TOUCH_SLOP : icon.getHeight();
            if (Math.abs(point.x - anchor.x) <= halfWidth && point.y <= anchor.y && point.y >= anchor.y - height) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Features of the given layers' GeoJSON sources at a view point: polygons that contain it and
     * points within a few pixels of it, top layer first.
     */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        if (style == null) return result;
        List<String> wanted = Arrays.asList(layerIds);
        LatLng latLng = projection.fromScreenLocation(point);
        Point tap = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (!wanted.isEmpty() && !wanted.contains(layer.getId())) continue;
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (hits(feature.geometry(), tap, point) && !result.contains(feature)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private boolean hits(Geometry geometry, Point tap, PointF screenPoint) {
        if (geometry instanceof Polygon) {
            return TurfJoins.inside(tap, (Polygon) geometry);
        } else if (geometry instanceof MultiPolygon) {
            return TurfJoins.inside(tap, (MultiPolygon) geometry);
        } else if (geometry instanceof Point) {
            Point p = (Point) geometry;
            PointF pf = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
            return Math.hypot(pf.x - screenPoint.x, pf.y - screenPoint.y) <= TOUCH_SLOP;
        }
        return false;
    }

    /** A bitmap of the view's size; the stand-in draws no tiles, so it shows only the background. */
    public void snapshot(SnapshotReadyCallback callback) {
        int width = Math.max(1, (int) projection.getWidth());
        int height = Math.max(1, (int) projection.getHeight());
        callback.onSnapshotReady(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnFlingListener {
        void onFling();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(com.mapbox.mapboxsdk.annotations.Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(com.mapbox.mapboxsdk.annotations.Polyline polyline);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
