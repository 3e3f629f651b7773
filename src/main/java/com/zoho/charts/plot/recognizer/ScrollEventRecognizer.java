package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/**
 * Recognizes a pan: one finger that leaves the drag distance of where it went down. BEGIN and
 * each UPDATE carry the move since the previous step in {@link #distanceX} and
 * {@link #distanceY} (positive to the right and down, so the plot follows the finger); END carries
 * the finger's speed at release in {@link #velocityX} and {@link #velocityY} (pixels per second,
 * same signs), which seeds the fling.
 */
public class ScrollEventRecognizer extends EventRecognizer {

    /** move of the finger since the previous step, in pixels */
    public float distanceX, distanceY;

    /** speed of the finger at release, in pixels per second */
    public float velocityX, velocityY;

    /**
     * @return true if the finger has left the drag distance of where it went down, which starts
     * the pan
     */
    public boolean shouldBegin(float x, float y, float dragDistance) {
        // The test is strict, so a finger exactly at dragDistance has not started the pan.
        return distanceFromStart(x, y) > dragDistance;
    }

    /**
     * Begins the pan: the first step carries the whole move from the down point.
     */
    public void begin(float x, float y) {
        velocityX = velocityY = 0;
        // lastX and lastY still hold the down point here, so the first step carries the whole
        // drag. For example, a down at 50 and a begin at 90 give distanceX 40.
        step(x, y);
        state = GestureState.BEGIN;
    }

    /**
     * A move of the finger during the pan.
     */
    public void update(float x, float y) {
        step(x, y);
        state = GestureState.UPDATE;
    }

    /**
     * Ends the pan with the finger's speed at release.
     */
    public void end(float velocityX, float velocityY) {
        // The end step moves nothing; only the velocity counts. The velocity is 0 when a second
        // finger or a cancel cut the pan short.
        distanceX = distanceY = 0;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        state = GestureState.END;
    }

    private void step(float x, float y) {
        distanceX = x - lastX;
        distanceY = y - lastY;
        lastX = x;
        lastY = y;
    }
}
