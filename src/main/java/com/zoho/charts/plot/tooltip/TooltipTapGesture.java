package com.zoho.charts.plot.tooltip;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the tooltip: reports a single tap as handled, and leaves the other touches
 * (scrolling the cells) to the view.
 */
class TooltipTapGesture extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks the single tap as handled. Scroll and fling keep the false default
        // of SimpleOnGestureListener.
        return true;
    }
}
