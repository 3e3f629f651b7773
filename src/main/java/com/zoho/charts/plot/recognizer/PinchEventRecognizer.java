package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/**
 * Recognizes a pinch of two fingers. {@link #scale} is the change of the distance between the
 * fingers since the previous step (1 at BEGIN and END, above 1 when they spread, below 1 when
 * they close), so handlers apply it step by step; {@link #spanX} and {@link #spanY} are the
 * horizontal and vertical distances between the fingers.
 */
public class PinchEventRecognizer extends EventRecognizer {

    /** change of the finger distance since the previous step */
    public float scale = 1f;

    /** horizontal and vertical distance between the two fingers, in pixels */
    public float spanX, spanY;

    /** distance between the fingers at the previous step */
    private float lastSpan;

    /**
     * Begins the pinch with the fingers at x0, y0 and x1, y1.
     */
    public void begin(float x0, float y0, float x1, float y1) {
        setSpans(x0, y0, x1, y1);
        lastSpan = span();
        scale = 1f;
        state = GestureState.BEGIN;
    }

    /**
     * A move of the fingers: the scale is the new distance over the previous one.
     */
    public void update(float x0, float y0, float x1, float y1) {
        setSpans(x0, y0, x1, y1);
        float span = span();
        // For example, a distance going from 100 to 120 gives 1.2. A previous distance of 0 would
        // divide by zero, so that step counts as no change.
        scale = lastSpan > 0 ? span / lastSpan : 1f;
        lastSpan = span;
        state = GestureState.UPDATE;
    }

    /**
     * One of the fingers is lifted.
     */
    public void end() {
        // A release step carries no zoom, so a handler that applies the scale changes nothing.
        scale = 1f;
        state = GestureState.END;
    }

    private void setSpans(float x0, float y0, float x1, float y1) {
        // Absolute values, so the order of the fingers does not change the spans.
        spanX = Math.abs(x1 - x0);
        spanY = Math.abs(y1 - y0);
    }

    private float span() {
        return (float) Math.hypot(spanX, spanY);
    }
}
