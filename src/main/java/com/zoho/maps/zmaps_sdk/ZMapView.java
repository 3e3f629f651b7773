/*
 * A Mapbox MapView subclass whose constructors pass straight to MapView; one extra constructor
 * also keeps a second view for getMapView to return.
 */
package com.zoho.maps.zmaps_sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class ZMapView extends MapView {
    public MapView zmapView = null;
    public ZMapView(Context context) {
        super(context);
    }

    public ZMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Keeps the given view only when it is a MapView, else null; the map this object shows is
     * built from the context alone, so getMapView can return a different MapView or null.
     */
    public ZMapView(Context context, View view) {
        super(context);
        zmapView = (view instanceof MapView) ? (MapView)view : null;
    }

    public ZMapView(Context context, MapboxMapOptions options) {
        super(context, options);
    }

    public MapView getMapView() {
        return zmapView;
    }
}
