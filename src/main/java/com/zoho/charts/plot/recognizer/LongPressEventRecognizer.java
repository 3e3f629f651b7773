package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/**
 * Recognizes a long press: a press held within the touch slop for the long-press timeout
 * (BEGIN), the finger's moves after that (UPDATE, with the move since the previous step in
 * {@link #distanceX} and {@link #distanceY}), and its release (END).
 */
public class LongPressEventRecognizer extends EventRecognizer {

    /** move of the finger since the previous step, in pixels, positive to the right and down */
    public float distanceX, distanceY;

    /**
     * @return true while the press can still become a long press: the finger stays within the
     * touch slop of where it went down
     */
    public boolean isStillPressing(float x, float y, float touchSlop) {
        // The test is inclusive, so a finger exactly touchSlop away still counts as pressing.
        return distanceFromStart(x, y) <= touchSlop;
    }

    /**
     * Begins the long press at the point the finger rests on.
     */
    public void begin(float x, float y) {
        distanceX = distanceY = 0;
        // Moves after the begin are measured from where the press rested, not from where it went
        // down.
        lastX = x;
        lastY = y;
        state = GestureState.BEGIN;
    }

    /**
     * A move of the finger during the long press.
     */
    public void update(float x, float y) {
        step(x, y);
        state = GestureState.UPDATE;
    }

    /**
     * The release of the finger.
     */
    public void end(float x, float y) {
        // The release can carry a final move as well as the END phase.
        step(x, y);
        state = GestureState.END;
    }

    private void step(float x, float y) {
        // For example, a move from 100 to 112 gives distanceX 12, and the next step is measured
        // from 112.
        distanceX = x - lastX;
        distanceY = y - lastY;
        lastX = x;
        lastY = y;
    }
}
