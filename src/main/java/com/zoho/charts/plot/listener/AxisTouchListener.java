package com.zoho.charts.plot.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.handlers.AxisEventListener;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.AxisObject;

/**
 * Touch listener of the axes of a chart: takes a touch that starts on an axis whose tap listener
 * is active, and hands a tap there to that listener's handler with the label under the point.
 */
public class AxisTouchListener extends TouchListenerBase {

    private final ZChart chart;

    /** axis under the first touch of the gesture being followed */
    private AxisObject touchedAxis;

    public AxisTouchListener(ZChart chart) {
        // A drag trigger distance of 0, though only taps are ever recognized here.
        super(chart.getContext(), 0f);
        this.chart = chart;
    }

    /**
     * @return true if the event belongs to a touch that started on a tappable axis
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // With no axis group there is nothing to tap, so the touch is refused.
            touchedAxis = chart.axisObjectGroup == null ? null
                    : chart.axisObjectGroup.getAxisObjectForTouchPoint(event);
            AxisEventListener listener = getListener(touchedAxis);
            if (listener == null || !listener.isActive()) {
                touchedAxis = null;
                return false;
            }
        } else if (!isDownActionConsumed()) {
            return false;
        }
        return super.onTouch(v, event);
    }

    private static AxisEventListener getListener(AxisObject axisObject) {
        if (axisObject != null && axisObject.getData() instanceof AxisBase) {
            return ((AxisBase) axisObject.getData()).tapEventListener;
        }
        return null;
    }

    @Override
    protected boolean isEnabled(EventRecognizer recognizer) {
        // Only taps are recognized on axes. Pans, pinches and long presses never start here.
        return recognizer == tapRecognizer;
    }

    @Override
    protected void onGesture(EventRecognizer recognizer, MotionEvent event) {
        AxisEventListener listener = getListener(touchedAxis);
        if (recognizer == tapRecognizer && listener != null && listener.isActive()) {
            // touchedAxis cannot be null here, because getListener returned a listener for it.
            listener.handler.execute(event, touchedAxis, touchedAxis.getShapeForTouchPoint(event));
        }
    }
}
