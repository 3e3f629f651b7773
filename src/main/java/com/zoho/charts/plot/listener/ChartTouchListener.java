package com.zoho.charts.plot.listener;

import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.IShape;

/**
 * Touch listener of the plot of a chart: hands each recognized gesture step, with the plot shape
 * under the touch point, to the handler of the chart's listener for that gesture.
 */
public class ChartTouchListener extends TouchListenerBase {

    private final ZChart chart;

    /**
     * @param dragTriggerDistance distance in dp, beyond the touch slop, that starts a pan
     */
    public ChartTouchListener(ZChart chart, float dragTriggerDistance) {
        super(chart.getContext(), dragTriggerDistance);
        this.chart = chart;
    }

    /**
     * Each recognizer maps to one listener of the chart. Any other recognizer gets none, so its
     * gesture is never recognized.
     */
    private ChartEventListener getListener(EventRecognizer recognizer) {
        if (recognizer == tapRecognizer) {
            return chart.getTapEventListener();
        } else if (recognizer == doubleTapRecognizer) {
            return chart.getDoubleTapEventListener();
        } else if (recognizer == longPressRecognizer) {
            return chart.getLongPressEventListener();
        } else if (recognizer == scrollRecognizer) {
            return chart.getScrollEventListener();
        } else if (recognizer == pinchRecognizer) {
            return chart.getPinchEventListener();
        }
        return null;
    }

    @Override
    protected boolean isEnabled(EventRecognizer recognizer) {
        ChartEventListener listener = getListener(recognizer);
        // An inactive listener counts as absent, so its gesture does not block the others.
        return listener != null && listener.isActive();
    }

    @Override
    protected void onGesture(EventRecognizer recognizer, MotionEvent event) {
        ChartEventListener listener = getListener(recognizer);
        // Checked again at every step, so a listener switched off mid-gesture receives no further
        // steps.
        if (listener == null || !listener.isActive()) {
            return;
        }
        // The shape is null when no data set lies under the point.
        listener.handler.execute(event, getShapeForTouchPoint(event.getX(), event.getY()), chart, recognizer);
    }

    /**
     * The shape of the data set under the point, or else the shape of the entry under it.
     */
    private IShape getShapeForTouchPoint(float x, float y) {
        DataSet dataSet = chart.getDataSetByTouchPoint(x, y);
        if (dataSet == null) {
            return null;
        }
        IShape shape = chart.getShapeForObject(dataSet);
        if (shape == null) {
            // A data set with no shape of its own falls back to the shape of the entry under the
            // point.
            shape = chart.getShapeForObject(chart.getEntryByTouchPoint(x, y));
        }
        return shape;
    }
}
