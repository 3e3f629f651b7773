/*
 * Handles taps on scatter or bubble markers by toggling a highlight selection. A tap nearer than
 * the configured distance to the marker's centre selects that entry, any farther hit selects every
 * entry sharing its x value. Tapping a selection equal to the current one clears the highlight and
 * restores all colours; otherwise the new set is highlighted, and all shapes are first greyed if
 * nothing was selected before.
 */
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;

public class ScatterTapHandler implements ChartEventHandler{

    private PlotSeries series;
    private ZChart.ChartType type;
    /**
     * Pixel radius around a marker centre; example, with 20 px a tap 12 px away selects one entry
     * and one 25 px away selects the whole x column.
     */
    float minSeriesSelectionDistPx = -1;
    public ScatterTapHandler(float minSeriesSelectionDistPx){
        this.minSeriesSelectionDistPx = minSeriesSelectionDistPx;
    }

    @Override
    public void execute(MotionEvent e, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        // Taps that hit no shape leave the selection unchanged.
        if (shape != null) {
            MarkerShape markerShape = (MarkerShape) shape;
            Entry selectedEntry = (Entry) markerShape.getData();
            type = chart.getPlotOptions().containsKey(ZChart.ChartType.SCATTER) ? ZChart.ChartType.SCATTER : ZChart.ChartType.BUBBLE;
            ArrayList<Entry> selectedEntries = new ArrayList<>();
            // A tap close to the marker selects just that entry; otherwise every entry at the same x value
            if (Utils.getDistBetweenPoints(markerShape.getX(), markerShape.getY(), e.getX(), e.getY()) < minSeriesSelectionDistPx) {
                selectedEntries.add(selectedEntry);
            }else{
                selectedEntries.addAll(chart.getEntriesForX(selectedEntry.getX()));
            }
            // Greying happens only when moving from no selection to a selection, so repeated taps
            // do not grey again.
            if(chart.getLastSelectedEntries() == null) {
                series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                if (series != null) {
                    ScatterBubbleHelper.greyAllShapes(chart, series);
                }
            }

            // List equality compares order as well as contents, so the same entries gathered in
            // another order count as a new selection.
            if(chart.getLastSelectedEntries() != null && chart.getLastSelectedEntries().equals(selectedEntries)){
                chart.highlightEntries(null);
                series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                if (series != null) {
                    ScatterBubbleHelper.colorAllShapes(chart, series);
                }
            }else {
                chart.highlightEntries(selectedEntries);
            }
            chart.invalidate();

        }
    }
}
