/*
 * Toggles the highlighted pie slice on each tap: tapping a slice that is not highlighted
 * highlights its entry, tapping the highlighted slice clears the highlight, and tapping outside
 * every slice clears any highlight. The field previous remembers which slice is highlighted. When
 * previous is null but the chart still reports a selection, the slice is looked up again from the
 * chart's first selected entry.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>PieTapHandler</h1>
 * Implements {@link ChartEventHandler}
 * <p>
 * TapHandler class for PieChart
 */
public class PieTapHandler implements ChartEventHandler {

    private ZChart pieChart = null;
    private ArcShape previous;
    private ObjectAnimator sliceIn;
    private ObjectAnimator sliceOut;
    private ValueAnimator sliceInOut;
    private int shift = 40;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {

        // The handler binds to whichever chart delivers the event, so one instance follows the
        // chart it is currently used with.
        if (pieChart == null || pieChart != chart) {
            pieChart = chart;
        }

        ArcShape currArc = (ArcShape) shape;
        List<Entry> selectedEntries = pieChart.getLastSelectedEntries();

        if (shape != null) {

            // When nothing is selected, the tapped slice becomes the only highlighted entry.
            if (selectedEntries == null) {
                previous = currArc;
                List<Entry> entries = new ArrayList<>();
                entries.add((Entry) previous.getData());
                pieChart.highlightEntries(entries);
            } else {
                if (previous == null) {
                    // If previous was never set, the comparison below uses the shape of the
                    // chart's first selected entry.
                    previous = (ArcShape) pieChart.getShapeForObject(selectedEntries.get(0));
                }
                if (currArc.getData() != previous.getData()) { // switch selection to the tapped slice
                    previous = currArc;
                    List<Entry> entries = new ArrayList<>();
                    entries.add((Entry) previous.getData());
                    pieChart.highlightEntries(entries);
                } else { // tapped the same slice
                    previous = null;
                    pieChart.highlightEntries(null);
                }
            }
        } else if (selectedEntries != null) { // tapped outside, clear selection
            previous = (ArcShape) pieChart.getShapeForObject(selectedEntries.get(0));
            previous = null;
            pieChart.highlightEntries(null);
        }
    }

    /**
     * Calls end on each of the three slice animators that is not null and still running.
     */
    private void endRunningAnimation() {
        if (sliceIn != null && sliceIn.isRunning()) {
            sliceIn.end();
        }
        if (sliceOut != null && sliceOut.isRunning()) {
            sliceOut.end();
        }

        if (sliceInOut != null && sliceInOut.isRunning()) {
            sliceInOut.end();
        }
    }

    private void sliceIn(final ArcShape toSlice, long duration) {
    }

    private void sliceInOut(final ArcShape toSlice, final ArcShape fromSlice, long duration) {

    }

    private void sliceOut(final ArcShape toSlice, long duration) {
    }
}
