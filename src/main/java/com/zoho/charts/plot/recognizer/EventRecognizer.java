package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/**
 * Base of the gesture recognizers. The touch listener feeds each recognizer the touch events it
 * decides belong to its gesture; the recognizer keeps the gesture's values and its {@link #state},
 * and is handed to the handler with each step it recognizes.
 */
public abstract class EventRecognizer {

    /** phase of the gesture at the step being handed to the handler */
    public GestureState state;

    /** x and y of the touch that started the gesture */
    protected float downX, downY;

    /** x and y of the previous touch step */
    protected float lastX, lastY;

    /**
     * Starts tracking a gesture at the given point.
     */
    public void reset(float x, float y) {
        // The start point and the previous point both begin at the down point, so the first step
        // is measured from there.
        downX = lastX = x;
        downY = lastY = y;
        // Stays null until a begin or a recognize sets a phase.
        state = null;
    }

    /**
     * @return distance in pixels between the start of the gesture and the given point
     */
    public float distanceFromStart(float x, float y) {
        // For example, a move of 3 right and 4 down gives 5.
        return (float) Math.hypot(x - downX, y - downY);
    }
}
