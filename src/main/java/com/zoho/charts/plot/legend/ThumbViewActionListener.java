/*
 * Turns finger drags on a thumb view into slider updates. Each move reports the change along the
 * slider's axis since the previous event, and lifting the finger passes the view to the slider's
 * animateThumbOnEnd.
 */
package com.zoho.charts.plot.legend;

import android.view.MotionEvent;
import android.view.View;
import com.zoho.dashboards.reportView.RangeSlider;

class ThumbViewActionListener implements View.OnTouchListener {

    private RangeSlider rangeSlider;
    int prevX, prevY;
    int diffX, diffY;

    public ThumbViewActionListener(RangeSlider rangeSlider) {
        this.rangeSlider = rangeSlider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw screen coordinates are used, so the measured delta is not shifted when the thumb
        // view moves under the finger.
        final int X = (int) motionEvent.getRawX();
        final int Y = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                prevX = X;
                prevY = Y;
                break;
            case MotionEvent.ACTION_UP:
                this.rangeSlider.animateThumbOnEnd(view);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from ACTION_DOWN. For
                // example, rawX 120 then 127 gives 7, and prev is then reset so the next move is
                // measured from 127.
                diffX = X - prevX;
                diffY = Y - prevY;
                if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
                    this.rangeSlider.updateFromThumbView(view, diffY);
                } else {
                    this.rangeSlider.updateFromThumbView(view, diffX);
                }
                prevX = X;
                prevY = Y;
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the move and up events of
        // the gesture coming to this listener.
        return true;
    }
}
