/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.0 (com.mapbox.mapboxsdk). The real library draws
 * with native code (libmapbox-gl.so, Android ABIs only) that cannot load on the JVM. This plain Java
 * version lets the maps wrapper (com.zoho.maps) run: it keeps what it is given (camera, style, sources,
 * layers, markers, annotations) and draws no tiles. Only the members the wrapper calls are here.
 */
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** An ARGB colour as the style's "rgba(r, g, b, a)" string, alpha from 0 to 1. */
    public static String colorToRgbaString(int color) {
        float alpha = Color.alpha(color) / 255f;
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", Color.red(color), Color.green(color), Color.blue(color),
                new java.text.DecimalFormat("#.###", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(alpha));
    }

    /** An ARGB colour as {red, green, blue, alpha}, channels 0-255 and alpha 0-1. */
    public static float[] colorToRgbaArray(int color) {
        return new float[]{Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f};
    }
}
