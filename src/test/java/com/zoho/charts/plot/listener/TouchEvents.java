package com.zoho.charts.plot.listener;

import android.os.SystemClock;
import android.view.MotionEvent;

/** Touch events for the gesture tests: a two-finger event at the given points. */
final class TouchEvents {
    private TouchEvents() {
    }

    /** A two-finger event; a pointer down or up acts on the second finger. */
    static MotionEvent twoFingers(long downTime, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0 and 1 match the pointer indices.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // MOVE has no pointer index. For POINTER_DOWN and POINTER_UP, index 1 goes above
        // ACTION_POINTER_INDEX_SHIFT (8): POINTER_DOWN 5 becomes 0x105.
        int fullAction = action == MotionEvent.ACTION_MOVE ? action
                : action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), fullAction, 2,
                properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
