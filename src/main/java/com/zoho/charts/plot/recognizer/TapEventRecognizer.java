package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/**
 * Recognizes a tap (a press released without leaving the touch slop), or, with
 * {@link #tapCount} 2, a double tap (a second tap that starts within the double-tap timeout and
 * slop of the first). A tap is handed over once, in state END.
 */
public class TapEventRecognizer extends EventRecognizer {

    /** number of taps that make this gesture: 1 for a tap, 2 for a double tap */
    public final int tapCount;

    /** x and y where the tap was recognized */
    public float x, y;

    public TapEventRecognizer(int tapCount) {
        this.tapCount = tapCount;
    }

    /**
     * @return true if a release at x, y after a press at the start point is a tap
     */
    public boolean isTap(float x, float y, float touchSlop) {
        // Inclusive, like the long-press test, so a tap and a long press share the same bound.
        return distanceFromStart(x, y) <= touchSlop;
    }

    /**
     * Marks the tap as recognized at the given point.
     */
    public void recognize(float x, float y) {
        // For a double tap this is the second release point. For a tap handed over after the
        // double-tap wait, it is the first release point.
        this.x = x;
        this.y = y;
        state = GestureState.END;
    }
}
