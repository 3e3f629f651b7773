/*
 * Turns drags on the track into slider updates. Each move sends the change along the slider's axis
 * since the previous event to updateFromTrackerView, and lifting the finger calls
 * animateBothThumbOnEnd.
 */
package com.zoho.charts.plot.legend;

import android.view.MotionEvent;
import android.view.View;
import com.zoho.dashboards.reportView.RangeSlider;

class TrackerViewActionListener implements View.OnTouchListener {

    private RangeSlider rangeSlider;
    int prevX, prevY;

    public TrackerViewActionListener(RangeSlider rangeSlider) {
        this.rangeSlider = rangeSlider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // These coordinates are relative to the touched view, unlike the screen coordinates used
        // by the thumb listener.
        final int X = (int) motionEvent.getX();
        final int Y = (int) motionEvent.getY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                prevX = X;
                prevY = Y;
                break;
            case MotionEvent.ACTION_UP:
                this.rangeSlider.animateBothThumbOnEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the delta on the axis that matches the orientation is passed on. For
                // example, dragging a vertical slider from y 40 to y 52 passes 12, and any
                // sideways motion is ignored.
                int diffX = X - prevX;
                int diffY = Y - prevY;
                if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
                    this.rangeSlider.updateFromTrackerView(diffY);
                } else {
                    this.rangeSlider.updateFromTrackerView(diffX);
                }
                prevX = X;
                prevY = Y;
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }
}
