package com.zoho.charts.plot.handlers;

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
 * Long-press handler that highlights the pie slice under the finger and follows the finger across
 * slices until release.
 */
public class PieLongPressHandler implements ChartEventHandler {

    private ZChart pieChart;
    private ArcShape selectedShape;
    private ValueAnimator valueAnimator ;
    private int shift = 40;

    public PieLongPressHandler() {
        valueAnimator = new ValueAnimator();
    }


    @Override
    public void execute(MotionEvent motionEvent, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        ArcShape arcShape = (ArcShape) shape;
        // The cast above succeeds on null; this check returns while no slice is selected, and
        // UPDATE checks arcShape itself before dereferencing it.
        if(shape== null && selectedShape == null){
            return;
        }
        switch (eventRecognizer.state) {
            case BEGIN:
                pieChart = chart;
                List<Entry> lastSelectedEntries = pieChart.getLastSelectedEntries();
                selectedShape = arcShape;
                if(lastSelectedEntries==null){
                    ArrayList<Entry> entries = new ArrayList();
                    entries.add((Entry)selectedShape.getData());
                    pieChart.highlightEntries(entries);
                }
                else if(arcShape.getData()!=lastSelectedEntries.get(0)) {
                    ArrayList<Entry> entries = new ArrayList();
                    entries.add((Entry)selectedShape.getData());
                    pieChart.highlightEntries(entries);
                }
                break;
            case UPDATE:
                // Highlights again only when the finger moves to a slice with different data,
                // compared by reference, so each slice change triggers one call. Also highlights
                // the first slice reached when BEGIN started outside the pie.
                if(selectedShape == null || (arcShape != null && selectedShape.getData() != arcShape.getData())){
                    pieChart = chart;
                    selectedShape = arcShape;
                    ArrayList<Entry> entries = new ArrayList();
                    entries.add((Entry)selectedShape.getData());
                    pieChart.highlightEntries(entries);
                }
                break;
            case END:
                selectedShape = null;
                // Release clears every highlight, including any selection from before the long
                // press.
                pieChart.highlightEntries(null);
                break;
        }
    }
}
