/*
 * Pinch zoom for a packed bubble chart: BEGIN fixes the zoom focus at the midpoint of the first
 * two pointers, and every event then zooms around that focus and redraws.
 */
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.IShape;

public class PackedBubblePinchHandler implements ChartEventHandler{

    /**
     * Kept between calls, so later pinch events zoom around where the pinch began rather than the
     * moving midpoint.
     */
    private MPPointF focus = new MPPointF();

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        PinchEventRecognizer pinchEventRecognizer = (PinchEventRecognizer) recognizer;
        if (recognizer.state == GestureState.BEGIN){
            // Pointers at (100, 200) and (300, 400) give a focus of (200, 300). This assumes at
            // least two pointers at BEGIN.
            focus.x = (event.getX(0) + event.getX(1)) / 2;
            focus.y = (event.getY(0) + event.getY(1)) / 2;
        }

        chart.performZoom(event, pinchEventRecognizer,focus,0);


        chart.invalidate();

    }
}
