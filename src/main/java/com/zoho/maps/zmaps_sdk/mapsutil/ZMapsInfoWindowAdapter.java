package com.zoho.maps.zmaps_sdk.mapsutil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * The info window of a selected marker: the given layout, or without one a text view showing
 * the marker's title and snippet.
 */
public class ZMapsInfoWindowAdapter implements MapboxMap.InfoWindowAdapter {

    private final Activity activity;
    private final int layoutId;

    public ZMapsInfoWindowAdapter(Activity activity) {
        // 0 means no layout, so the title and snippet text view is built instead.
        this(activity, 0);
    }

    public ZMapsInfoWindowAdapter(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (layoutId != 0) {
            // The inflated layout is returned as it is; the marker's title and snippet are not
            // filled into it.
            return LayoutInflater.from(activity).inflate(layoutId, null);
        }
        TextView textView = new TextView(activity);
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        // The snippet goes on a second line; with no title and snippet "x" the text is a blank
        // line, then "x".
        textView.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
        return textView;
    }
}
