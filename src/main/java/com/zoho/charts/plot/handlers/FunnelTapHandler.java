package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Tap handler for funnel charts: a tap on a slice selects its entry, a tap on the selected slice
 * or beside the slices clears the selection.
 */
public class FunnelTapHandler implements ChartEventHandler {

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        highlightShape(shape, chart);
    }

    /**
     * Selects the entry of the slice shape, or clears the selection when the shape is null or
     * already selected.
     */
    public static void highlightShape(IShape shape, ZChart chart) {
        // Anything but an AbstractShape holding an Entry counts as a tap beside the slices and
        // clears the selection.
        Entry entry = shape instanceof AbstractShape && ((AbstractShape) shape).getData() instanceof Entry
                ? (Entry) ((AbstractShape) shape).getData() : null;
        List<Entry> lastSelected = chart.getLastSelectedEntries();
        // Only a selection of exactly this one entry, by identity, toggles off. A selection of
        // several entries is replaced by this entry alone.
        if (entry == null || (lastSelected != null && lastSelected.size() == 1 && lastSelected.get(0) == entry)) {
            chart.selectEntry(null);
        } else {
            ArrayList<Entry> entries = new ArrayList<>();
            entries.add(entry);
            chart.selectEntry(entries);
        }
        chart.invalidate();
    }
}
