/*
 * Handles taps on bars in one of three modes, chosen by what the chart currently has selected.
 * With nothing selected, the tapped bar's data set is highlighted. With a data set selected,
 * tapping a bar of that same set clears the highlight and tapping another set switches to it. With
 * entries selected, every visible bar set's entry sharing the tapped bar's x string is collected
 * and highlighted. previousSelectedSet carries the chosen set between taps.
 */
package com.zoho.charts.plot.handlers;

import android.util.Log;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

public class MultiStackBarTapHandler implements ChartEventHandler {

    private ZChart barChart;
    /**
     * The data set this handler last highlighted, compared by reference to detect a repeated tap
     * on the same set.
     */
    private DataSet previousSelectedSet;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        if (shape != null && chart != null) {
            if (barChart == null || barChart != chart) {
                barChart = chart;
            }
            // This branch runs only when the chart holds neither a selected data set nor selected
            // entries.
            if (barChart.getLastSelectedDataSet() == null && barChart.getLastSelectedEntries() == null){
                BarShape barShape = (BarShape) shape;
                Log.d("width",""+barShape.getWidth());
                Entry entry = (Entry) barShape.getData();
                previousSelectedSet = barChart.getData().getDataSetForEntry(entry);
                barChart.highlightDataSet(previousSelectedSet);
            }
            else if(barChart.getLastSelectedDataSet() != null){
                // When the selection was not made by this handler, the chart's current selected
                // set seeds previousSelectedSet.
                if (previousSelectedSet == null){
                    previousSelectedSet = barChart.getLastSelectedDataSet();
                }
                Entry entry = (Entry) ((BarShape) shape).getData();
                DataSet set = barChart.getData().getDataSetForEntry(entry);
                if (set == previousSelectedSet) {
                    barChart.highlightDataSet(null);
                } else {
                    previousSelectedSet = set;
                    barChart.highlightDataSet(set);
                }
            }
            else if (barChart.getLastSelectedEntries() != null){
                // Bars are matched across data sets by their x string, not by a numeric x value.
                String xVal = ((Entry) ((BarShape) shape).getData()).getxString();
                ArrayList<Entry> selectedEntries = new ArrayList<>();
                List<DataSet> barDatasets = barChart.getData().getDataSetByType(ZChart.ChartType.BAR);
                for (DataSet dataSet : barDatasets) {
                    if (dataSet.isVisible()) {
                        // A set with no entry for that x string adds nothing, so the list can be
                        // shorter than the number of visible bar sets.
                        Entry entry = dataSet.getEntryForXString(xVal);
                        if (entry != null) {
                            selectedEntries.add(entry);
                        }
                    }
                }
                // Highlights the collected entries when they equal the last selection or when any
                // were found. An empty result that differs from the selection leaves the chart
                // unchanged.
                if (selectedEntries.equals(barChart.getLastSelectedEntries())) {
                    barChart.highlightEntries(selectedEntries);
                } else if (selectedEntries.size() > 0) {
                    barChart.highlightEntries(selectedEntries);
                }
            }
        }
    }

    /**
     * Recolours each bar in the BAR plot object's series whose entry is not in the given list,
     * using its data set's colour for that entry's index.
     */
    private void resetHighlight(List<Entry> selectedEntries) {
        for (IShape iShape : ((BarPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList()) {
            BarShape barShape = (BarShape) iShape;
            if (!selectedEntries.contains(barShape.getData())) {
                DataSet dataSet = barChart.getData().getDataSetForEntry((Entry) barShape.getData());
                barShape.setColor(dataSet.getColor(dataSet.getEntryIndex((Entry) barShape.getData())));
            }
        }
    }
}
