/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's view: an empty FrameLayout (no tiles are drawn) that passes taps to its map. getMapAsync hands the map over on the
 * main thread's next turn, as the library does once its renderer is up.
 */
public class MapView extends FrameLayout {

    private MapboxMap mapboxMap;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean destroyed;
    private GestureDetector gestureDetector;

    public MapView(Context context) {
        super(context);
        init(null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here; the library reads map options such as the starting
        // camera from them.
        init(null);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        init(options);
    }

    private void init(MapboxMapOptions options) {
        mapboxMap = new MapboxMap(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mapboxMap.dispatchClick(new PointF(e.getX(), e.getY()), false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapboxMap.dispatchClick(new PointF(e.getX(), e.getY()), true);
            }
        });
        if (options != null && options.getCamera() != null) {
            mapboxMap.setCameraPosition(options.getCamera());
        }
    }

    /**
     * Always deferred to the main thread's next turn here; the library calls back at once when the
     * map is already ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && pending.remove(callback)) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    /** Taps and long presses reach the map's click listeners; no other gesture moves the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        pending.clear();
    }
}
