package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.IShape;

/**
 * Reacts to one step of a recognized gesture on a chart. Set on one of the chart's
 * {@link ChartEventListener}s (tap, double tap, long press, scroll, pinch).
 */
public interface ChartEventHandler {

    /**
     * @param event      touch event of the step
     * @param shape      the plot shape under the touch point, or null
     * @param chart      the chart touched
     * @param recognizer the recognizer of the gesture, holding its state and values
     */
    void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer);
}
