package com.zoho.maps.zmaps_bean.util;

import android.location.Location;

import com.zoho.maps.zmaps_bean.model.ZMarker;

/**
 * How the location picker starts: at the current location or a given one, at which zoom, with
 * which marker icon (a drawable id or a bitmap), and whether the picked place's address is
 * looked up.
 */
public class LocationPickerOptions {

    /**
     * No setters here, so through this class fields read false, null or 0.
     */
    private boolean defaultToCurrentLocation;
    private Location defaultToLocation;
    private int defaultZoomLevel;
    /**
     * Either a drawable resource id or a bitmap; iconType tells which, so the two must agree.
     */
    private Object icon;
    private ZMarker.ZMarkerIconType iconType;
    private boolean returnPickedLocationAddress;

    public boolean getDefaultToCurrentLocation() {
        return defaultToCurrentLocation;
    }

    public Location getDefaultToLocation() {
        return defaultToLocation;
    }

    public int getDefaultZoomLevel() {
        return defaultZoomLevel;
    }

    public Object getIcon() {
        return icon;
    }

    public ZMarker.ZMarkerIconType getIconType() {
        return iconType;
    }

    public boolean getReturnPickedLocationAddress() {
        return returnPickedLocationAddress;
    }
}
