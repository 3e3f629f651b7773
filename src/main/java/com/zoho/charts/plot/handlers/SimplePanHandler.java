package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.IShape;

/**
 * Pans the plot with the finger, and lets it fling on when the finger is lifted.
 */
public class SimplePanHandler implements ChartEventHandler {

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        // The cast holds only when this handler is set on the scroll gesture. With any other
        // recognizer it throws ClassCastException.
        chart.scrollPlot(event, (ScrollEventRecognizer) recognizer);
        chart.plotAffected();
        chart.invalidate();
    }
}
