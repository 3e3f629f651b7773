/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;

/** The map's controls and gesture switches, kept as set. */
public final class UiSettings {

    private boolean compassEnabled = true;
    private boolean compassFadeFacingNorth = true;
    private int compassGravity;
    private final int[] compassMargins = new int[4];
    private Drawable compassImage;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean logoEnabled = true;
    private boolean attributionEnabled = true;
    private int attributionGravity;
    private final int[] attributionMargins = new int[4];
    private int attributionTintColor;

    UiSettings() {
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassFadeFacingNorth(boolean compassFadeFacingNorth) {
        this.compassFadeFacingNorth = compassFadeFacingNorth;
    }

    public boolean isCompassFadeWhenFacingNorth() {
        return compassFadeFacingNorth;
    }

    public void setCompassGravity(int gravity) {
        this.compassGravity = gravity;
    }

    public int getCompassGravity() {
        return compassGravity;
    }

    /**
     * Only recorded here, and nothing in this stub reads them back; the real SDK applies them as
     * layout margins of the compass view.
     */
    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins[0] = left;
        compassMargins[1] = top;
        compassMargins[2] = right;
        compassMargins[3] = bottom;
    }

    public void setCompassImage(Drawable compass) {
        this.compassImage = compass;
    }

    public Drawable getCompassImage() {
        return compassImage;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        setRotateGesturesEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        setScrollGesturesEnabled(enabled);
    }

    /**
     * Only stores the flag; the real SDK also shows or hides the logo view, and here no view
     * exists.
     */
    public void setLogoEnabled(boolean enabled) {
        this.logoEnabled = enabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        this.attributionEnabled = enabled;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    public void setAttributionGravity(int gravity) {
        this.attributionGravity = gravity;
    }

    public int getAttributionGravity() {
        return attributionGravity;
    }

    /**
     * As with the compass, these margins are only stored, whereas the real SDK applies them to the
     * attribution view.
     */
    public void setAttributionMargins(int left, int top, int right, int bottom) {
        attributionMargins[0] = left;
        attributionMargins[1] = top;
        attributionMargins[2] = right;
        attributionMargins[3] = bottom;
    }

    public void setAttributionTintColor(int tintColor) {
        this.attributionTintColor = tintColor;
    }
}
