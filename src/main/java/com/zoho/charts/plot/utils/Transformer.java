package com.zoho.charts.plot.utils;

import android.graphics.Matrix;

import java.util.List;

/**
 * Maps axis values to pixels and back along one screen direction. A value is first mapped linearly
 * from the scale (scaleMin..scaleMax) onto 0..span, then scaled and translated by the x components of
 * the shared touch matrix (zoom and scroll), then moved by the offset of the content rect.
 * Ordinal values are mapped through their index in the categories.
 */
public class Transformer {

    /**
     * the viewport's touch matrix of this direction, shared by every transformer of the direction
     */
    protected Matrix mMatrixTouch;
    /**
     * The defaults of 0..1 with span 0 map every value to the offset plus the scroll until
     * prepareMatrixValuePx runs.
     */
    protected double scaleMin = 0;
    protected double scaleMax = 1;
    protected float span = 0;
    protected float offset = 0;
    protected double minPad = 0;
    protected double maxPad = 0;
    protected List<String> categories;
    /**
     * buffer of interleaved points, values in the even slots
     */
    protected float[] points = new float[2];
    protected float[] mappedPoints = new float[2];
    /**
     * Reused by touchScale and touchTrans, so one transformer cannot be used from two threads at
     * once.
     */
    private final float[] matrixBuffer = new float[9];

    public Transformer(Matrix matrixTouch) {
        this.mMatrixTouch = matrixTouch;
    }

    /**
     * maps the values min..max onto 0..span pixels. min may be larger than max, which turns the
     * direction round (the y axis maps its maximum to the top).
     */
    public void prepareMatrixValuePx(float span, double min, double max) {
        this.span = span;
        this.scaleMin = min;
        this.scaleMax = max;
    }

    /**
     * maps the category indices, widened by the min and max pads, onto 0..span pixels
     */
    public void prepareMatrixValuePx(float span, List<String> categories) {
        this.categories = categories;
        int count = categories == null ? 0 : categories.size();
        // For example, 5 categories with pads of 0.5 map -0.5..4.5 onto the span, so each index
        // sits half a step inside the edges. An empty list with zero pads gives a zero range.
        prepareMatrixValuePx(span, -minPad, Math.max(count - 1, 0) + maxPad);
    }

    /**
     * the pixel position where the value 0..span range starts: the content edge of the direction
     */
    public void prepareMatrixOffset(float offset) {
        this.offset = offset;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setMinPad(double minPad) {
        this.minPad = minPad;
    }

    public void setMaxPad(double maxPad) {
        this.maxPad = maxPad;
    }

    public double getScaleMin() {
        return scaleMin;
    }

    public double getScaleMax() {
        return scaleMax;
    }

    /**
     * the unscaled, unmoved pixel of the value within 0..span
     */
    protected float valueToPx(double value) {
        double range = scaleMax - scaleMin;
        // A zero range (min equal to max) maps every value to 0 instead of dividing by zero.
        if (range == 0) {
            return 0;
        }
        // For example, scale 0..100 over a span of 400 puts 25 at 100 px. With min above max,
        // larger values get smaller pixels.
        return (float) ((value - scaleMin) / range * span);
    }

    private float touchScale() {
        // Reads the live shared matrix on every call, so zoom and scroll changes apply without
        // preparing again.
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_X];
    }

    private float touchTrans() {
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MTRANS_X];
    }

    public float getPixelForValue(double value) {
        // For example, offset 50, value pixel 100, zoom 2 and scroll -30 give 50 + 200 - 30 = 220.
        return offset + valueToPx(value) * touchScale() + touchTrans();
    }

    /**
     * pixel of the category; a category that is not there maps as index -1
     */
    public float getPixelForValue(String value) {
        if (categories == null) {
            return getPixelForValue(-1d);
        }
        // indexOf finds the first match, so a duplicated category maps to its first index.
        return getPixelForValue((double) categories.indexOf(value));
    }

    public float[] getPixelForValue(double[] values) {
        return getArrayOfMappedPoints(mapArrayOfValuesToPx(values));
    }

    public float[] getPixelForValue(String[] values) {
        return getArrayOfMappedPoints(mapArrayOfValuesToPx(values));
    }

    /**
     * interleaved array with the unscaled pixel of each value in the even slots
     */
    public float[] mapArrayOfValuesToPx(double[] values) {
        // The odd slots stay 0. Only the even slots carry values, matching what
        // getArrayOfMappedPoints reads.
        float[] result = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            result[i * 2] = valueToPx(values[i]);
        }
        return result;
    }

    public float[] mapArrayOfValuesToPx(String[] values) {
        float[] result = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            // A missing category maps as index -1, one step before the first.
            int index = categories == null ? -1 : categories.indexOf(values[i]);
            result[i * 2] = valueToPx(index);
        }
        return result;
    }

    /**
     * applies zoom, scroll and offset to the even slots of the interleaved array and returns them
     */
    public float[] getArrayOfMappedPoints(float[] helperMappedPoints) {
        // Read once, so every point of the array gets the same zoom and scroll.
        float scale = touchScale();
        float trans = touchTrans();
        // Integer division makes an odd-length input ignore its last slot.
        float[] result = new float[helperMappedPoints.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = offset + helperMappedPoints[i * 2] * scale + trans;
        }
        return result;
    }

    /**
     * the value at the pixel, the inverse of getPixelForValue(double)
     */
    public double getValueForPixel(float pixel) {
        float scale = touchScale();
        // A zero span or zero scale has no inverse, so the start of the scale is returned.
        if (span == 0 || scale == 0) {
            return scaleMin;
        }
        // Undoes the forward mapping. For example, 220 with offset 50, zoom 2 and scroll -30 gives
        // 100 px back.
        double px = (pixel - offset - touchTrans()) / scale;
        return scaleMin + px / span * (scaleMax - scaleMin);
    }

    /**
     * the pixel length of a span of the given size in values, at the current zoom
     */
    public float getPixelRangeForDomainValue(double domainValue) {
        double range = scaleMax - scaleMin;
        if (range == 0) {
            return 0;
        }
        // The absolute value keeps the length positive on a reversed scale, where min is above
        // max.
        return (float) Math.abs(domainValue / range * span * touchScale());
    }

    /**
     * the pixel distance between two values, at the current zoom
     */
    public float getPixelRangeForDomainValue(double from, double to) {
        return getPixelRangeForDomainValue(to - from);
    }

    /**
     * the size in values of a pixel length, at the current zoom
     */
    public double getDomainRangeForPixelRange(float pixelRange) {
        float scale = touchScale();
        if (span == 0 || scale == 0) {
            return 0;
        }
        // For example, 100 px at zoom 2 over a span of 400 for the scale 0..100 is 12.5 in values.
        return Math.abs(pixelRange / scale / span * (scaleMax - scaleMin));
    }
}
