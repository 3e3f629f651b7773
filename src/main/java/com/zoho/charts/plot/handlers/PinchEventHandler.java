/*
 * Forwards each pinch event to chart.performZoom, with a focus point and an orientation code. The
 * focus is the midpoint of the first two pointers, fixed when the gesture begins and kept in a
 * field. The orientation is 1 when the recognizer's horizontal span is larger and 2 otherwise.
 */
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.IShape;

/**
 * <h2>PinchEventHandler</h2>
 * <p>
 * The class that handles the pinch action.
 *
 * @see ChartEventHandler
 */
public class PinchEventHandler implements ChartEventHandler {

    /**
     * The focus is reused for every event in a gesture and only reset at BEGIN, which keeps the
     * zoom anchored where the fingers first landed.
     */
    private MPPointF focus = new MPPointF();

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {

        PinchEventRecognizer pinchEventRecognizer = (PinchEventRecognizer) eventRecognizer;

        if (eventRecognizer.state == GestureState.BEGIN) {
            // The focus is the average of pointers 0 and 1, so pointers at x 100 and 300 give a
            // focus x of 200.
            focus.x = (event.getX(0) + event.getX(1)) / 2f;
            focus.y = (event.getY(0) + event.getY(1)) / 2f;
        }

        int orientation;

        // Equal spans fall to orientation 2.
        if(pinchEventRecognizer.spanX > pinchEventRecognizer.spanY) {
            orientation = 1;
        } else {
            orientation = 2;
        }

        chart.performZoom(event, pinchEventRecognizer, focus, orientation);
    }
}
