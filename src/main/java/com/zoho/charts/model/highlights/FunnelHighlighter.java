/*
 * Hit-tests funnel slices against a touch point, using the slice geometry held in the funnel plot
 * options. getHighlight walks each data set's entries in value order and builds an axis-aligned
 * box from each slice's points. It returns a highlight for the first box that contains the touch.
 * getEntryForHighlight turns a highlight back into an entry by looking up the visible entries at
 * its x.
 */
package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.utils.FunnelSlicePoint;

import java.util.List;
import java.util.Map;

public class FunnelHighlighter implements IHighlighter {
    private ZChart funnelChart;

    public FunnelHighlighter(ZChart funnelChart) {
        this.funnelChart = funnelChart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        FunnelPlotOption funnelPlotOption = (FunnelPlotOption)funnelChart.getPlotOptions().get(ZChart.ChartType.FUNNEL);
        //noinspection unchecked
        Map<DataSet, Map<Entry, FunnelSlicePoint>> funnelDataMap = funnelPlotOption.getFunnelDataMap();
        for (DataSet dataSet : funnelDataMap.keySet()) {
            Map<Entry, com.zoho.charts.plot.utils.FunnelSlicePoint> map = funnelDataMap.get(dataSet);

            for (Entry value : dataSet.getValues()) {
                com.zoho.charts.plot.utils.FunnelSlicePoint funnelSlicePoint = map.get(value);

                // Entries with no slice, or a slice with no points, have no area and are skipped.
                if (funnelSlicePoint == null || funnelSlicePoint.getPoints().isEmpty())
                    continue;

                float[] startEndX = FunnelShapeGenerator.getStartXEndXForFunnelSlicePoint(funnelSlicePoint);
                float[] topBottomY = FunnelShapeGenerator.getTopYBottomYForFunnelSlicePoint(funnelSlicePoint);

                // Box edges are inclusive, so a touch on the line shared by two slices picks
                // whichever slice is checked first.
                if (startEndX[0] <= x && startEndX[1] >= x && topBottomY[0] <= y && topBottomY[1] >= y) {
                    int dataSetIndex = funnelChart.getData().getIndexOfDataSet(dataSet);
                    dataSet.getEntryIndex(value);
                    // The touch point itself is stored as the pixel position, and the data index
                    // is 0.
                    return new Highlight(value.getX(), value.getY(), x, y, dataSetIndex, 0, dataSet.getAxisDependency());
                }

            }

        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        // get all possible entries for X value
        List<Entry> closestValues = funnelChart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getVisibleEntriesForXValue(highlight.getX());
        // With data index 0, as getHighlight sets it, this yields the first visible entry at the
        // highlight's x; an index past the end gives null.
        if (highlight.getDataIndex() < closestValues.size()) {
            return closestValues.get(highlight.getDataIndex());
        } else {
            return null;
        }
    }
}
