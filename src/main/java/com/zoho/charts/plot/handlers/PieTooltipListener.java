/*
 * When a tooltip is tapped, moves the highlight to the entry at the chart's next x plot value
 * after the tapped entry. Nothing happens unless touch is enabled, the data is present and not
 * empty, and the first data set has more than one visible entry.
 */
package com.zoho.charts.plot.handlers;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.tooltip.TooltipView;

import java.util.ArrayList;
import java.util.List;

public class PieTooltipListener implements TooltipView.TooltipTapListener {

    private ZChart chart;

    public PieTooltipListener(ZChart chart) {
        this.chart = chart;
    }

    @Override
    public void onToolTipClicked(List<Entry> entries) {

        if(chart.isTouchEnabled() && chart.getData() != null && !chart.getData().isEmpty()
                && chart.getData().getDataSetByIndex(0).getVisibleEntryCount() > 1) {
            // When entries is null, NaN is passed to getNextXPlotValue as the current x value.
            double xVal = Double.NaN;
            if(entries != null) {
                xVal = entries.get(0).getX();
            }
            double nextXVal = chart.getNextXPlotValue(xVal);
            Entry selectEntry = chart.getEntriesForX(nextXVal).get(0);
            // Only a non-null entry found at the next x value is highlighted, and it becomes the
            // only highlighted entry.
            if(selectEntry != null) {
                ArrayList<Entry> entryList = new ArrayList<>();
                entryList.add(selectEntry);
                chart.highlightEntries(entryList);
            }
        }
    }
}
