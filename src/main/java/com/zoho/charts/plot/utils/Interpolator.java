package com.zoho.charts.plot.utils;

/**
 * Maps a fraction (0 to 1) onto a value between two ends, and a value back onto its fraction.
 *
 * @param <T> the type of the interpolated value
 */
public interface Interpolator<T> {

    /**
     * the value at the fraction: 0 gives the start, 1 gives the end
     */
    T interpolate(Double percentage);

    /**
     * the fraction at which the value lies, the inverse of interpolate
     */
    double getPercentage(T value);
}
