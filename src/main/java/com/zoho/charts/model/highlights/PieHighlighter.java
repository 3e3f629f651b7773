/*
 * Maps a touch point to a pie slice and a highlight back to its entry. getHighlight walks the pie
 * plot's shapes in list order and skips any shape that is not a touched arc, any arc whose data is
 * not an entry, and any entry with no data set. It records the entry's x and y, the touch pixels,
 * the set's index and the entry's position among that set's visible entries at its x.
 * getEntryForHighlight reverses this, finding the set by index and the entry by that position.
 */
package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PiePlotObject;

import java.util.List;

/**
 * Finds the touched pie slice: the first slice shape whose arc holds the touch point.
 */
public class PieHighlighter implements IHighlighter {

    protected ZChart mChart;

    public PieHighlighter(ZChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PiePlotObject plotObject = (PiePlotObject) mChart.getPlotObjects().get(ZChart.ChartType.PIE);
        if (plotObject == null || plotObject.getPieSeries() == null) {
            return null;
        }
        for (IShape shape : plotObject.getPieSeries().getShapeList()) {
            if (!(shape instanceof ArcShape) || !((ArcShape) shape).isTouched(x, y)) {
                continue;
            }
            Object data = ((ArcShape) shape).getData();
            if (!(data instanceof Entry)) {
                continue;
            }
            Entry entry = (Entry) data;
            DataSet dataSet = mChart.getData().getDataSetForEntry(entry);
            if (dataSet == null) {
                continue;
            }
            // indexOf gives -1 when the entry is not among the visible entries at its x; the clamp
            // below turns that into 0.
            int dataIndex = dataSet.getVisibleEntriesForXValue(entry.getX()).indexOf(entry);
            return new Highlight(entry.getX(), entry.getY(), x, y, mChart.getData().getIndexOfDataSet(dataSet),
                    Math.max(dataIndex, 0), dataSet.getAxisDependency());
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        DataSet set = mChart.getData().getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        List<Entry> entries = set.getVisibleEntriesForXValue(highlight.getX());
        // An index past the end of the visible entries yields null instead of throwing.
        return highlight.getDataIndex() < entries.size() ? entries.get(highlight.getDataIndex()) : null;
    }
}
