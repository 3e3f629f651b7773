/*
 * Moves the funnel highlight when a tooltip is tapped. The x of the first tapped entry goes to the
 * chart's getNextXPlotValue. The first visible entry at the resulting x in the first FUNNEL data
 * set is then matched to its drawn shape. That shape is handed to FunnelTapHandler.highlightShape.
 */
package com.zoho.charts.plot.handlers;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.tooltip.TooltipView;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;

import java.util.List;

public class FunnelToolTipListener implements TooltipView.TooltipTapListener {

    private ZChart funnelChart;

    public FunnelToolTipListener(ZChart funnelChart) {
        this.funnelChart = funnelChart;
    }

    @Override
    public void onToolTipClicked(List<Entry> entries){
        // Taps are ignored while the chart has touch turned off.
        if(!funnelChart.isTouchEnabled()){
            return;
        }
        if(entries != null && !entries.isEmpty()){
            Entry entry = entries.get(0);
        }
        // With a null list the x passed on is NaN; otherwise only the first tapped entry decides
        // which x comes next.
        double dx = funnelChart.getNextXPlotValue(entries != null ? entries.get(0).getX() : Double.NaN);
        DataSet dataSet = funnelChart.getData().getDataSetByType(ZChart.ChartType.FUNNEL).get(0);
        List<Entry> entryList = dataSet.getVisibleEntriesForXValue(dx);
        Entry entry = entryList.get(0);
        highlightEntry(funnelChart, entry);


    }

    /**
     * A null entry clears the selection. Otherwise the funnel series shapes are scanned for the
     * one whose data is this exact Entry instance, compared by reference. If none matches,
     * targetShape stays null and null is what gets highlighted.
     */
    private static void highlightEntry(ZChart funnelChart, Entry highlight) {
        DataPathShape targetShape = null;

        if(highlight == null){
            funnelChart.selectEntry(null);
            return;
        }

        for(IShape iShape : FunnelHelper.getFunnelSeries(funnelChart).getShapeList()){
            // Every funnel series shape is assumed to be a DataPathShape; any other shape type
            // throws ClassCastException here.
            DataPathShape dataPathShape = (DataPathShape) iShape;
            Entry entry = (Entry) dataPathShape.getData();
            if(entry == highlight){
                targetShape = dataPathShape;
                break;
            }
        }
        FunnelTapHandler.highlightShape(targetShape,funnelChart);
    }
}
