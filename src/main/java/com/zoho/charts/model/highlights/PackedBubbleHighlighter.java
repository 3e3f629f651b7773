/*
 * Hit-tests packed bubble markers, mapping a touch point to a bubble without children and an entry
 * back to a highlight. All three lookups walk the packed bubble series' shape list in order and
 * cast each shape to MarkerShape. getHighlight and getEntryForHighlight apply the same centred box
 * test, the first against the touch and the second against the highlight's stored pixel point.
 * While the shapes are unchanged, a highlight from getHighlight therefore resolves back to the
 * bubble it came from.
 */
package com.zoho.charts.model.highlights;

import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;

import java.util.List;

public class PackedBubbleHighlighter implements IHighlighter {
    ZChart chart;

    /**
     * Scratch rectangle shared by every instance and rewritten on each hit test, so no new RectF
     * is made per shape.
     */
    private static RectF bound = new RectF();

    public PackedBubbleHighlighter(ZChart chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        try{
            if (chart == null) {
                return null;
            }

            List<IShape> list = ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries().getShapeList();
            for (IShape shape : list) {
                MarkerShape markerShape = (MarkerShape) shape;
                Entry entry = (Entry) markerShape.getData();
                // Entries that have child entries are skipped, so only bubbles without children
                // can be hit.
                if(entry == null || entry.childEntries.size()!=0)
                    continue;
                // Box centred on the marker. For example, centre (100, 50) with size 40 by 20
                // gives left 80, right 120, top 40 and bottom 60. RectF.contains includes the left
                // and top edges but not the right and bottom, so (80, 40) hits and (120, 50)
                // misses.
                bound.left = markerShape.getX() - markerShape.getBoundSize().width / 2;
                bound.right = markerShape.getX() + markerShape.getBoundSize().width / 2;
                bound.top = markerShape.getY() - markerShape.getBoundSize().height / 2;
                bound.bottom = markerShape.getY() + markerShape.getBoundSize().height / 2;

                if (bound.contains(x, y)) {
                    // The owning data set is found from the child entry. Its index goes into the
                    // highlight with data index 0, and the x string is used in place of a numeric
                    // x.
                    DataSet dataSet = chart.getData().getDataSetForChildEntry(entry);
                    int dataSetIndex = chart.getData().getIndexOfDataSet(dataSet);
                    Highlight h = new Highlight(entry.getxString(), entry.getY(), x, y,
                            dataSetIndex, 0, dataSet.getAxisDependency());
                    return h;
                }
            }
        }catch (Exception e){
            // Any failure, such as a missing packed bubble plot object or a shape that is not a
            // MarkerShape, is logged and treated as no hit.
            Log.e("pack highlighter","error in highlight for touch point");
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        if(chart!= null) {
            // Uses the pixel point stored in the highlight, which getHighlight sets to the touch
            // point.
            float x = highlight.getXPx();
            float y = highlight.getYPx();
            List<IShape> list = null;
            // Unlike getHighlight, a missing plot object or series is checked up front and returns
            // null.
            if(chart.getPlotObjects().containsKey(ZChart.ChartType.PACKED_BUBBLE) && ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries()!=null){
                list = ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries().getShapeList();
            }
            if(list==null)
                return null;
            for (IShape shape : list) {
                MarkerShape markerShape = (MarkerShape) shape;
                Entry entry = (Entry) markerShape.getData();
                if(entry == null || entry.childEntries.size()!=0)
                    continue;
                bound.left = markerShape.getX() - markerShape.getBoundSize().width / 2;
                bound.right = markerShape.getX() + markerShape.getBoundSize().width / 2;
                bound.top = markerShape.getY() - markerShape.getBoundSize().height / 2;
                bound.bottom = markerShape.getY() + markerShape.getBoundSize().height / 2;
                if (bound.contains(x, y)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public Highlight getHighlightForEntry(Entry target) {
        try{
            if (chart == null) {
                return null;
            }

            List<IShape> list = ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries().getShapeList();
            for (IShape shape : list) {
                MarkerShape markerShape = (MarkerShape) shape;
                Entry entry = (Entry) markerShape.getData();
                if(entry == null)
                    continue;
                // Matched by equals and without the child check, so entries with children can also
                // be found. The pixel point is the marker centre rather than a touch.
                if(entry.equals(target)) {
                    DataSet dataSet = chart.getData().getDataSetForChildEntry(entry);
                    int dataSetIndex = chart.getData().getIndexOfDataSet(dataSet);
                    Highlight h = new Highlight(entry.getxString(), entry.getY(), markerShape.getX(), markerShape.getY(),
                            dataSetIndex, 0, dataSet.getAxisDependency());
                    return h;
                }
            }
        }catch (Exception e){
            Log.e("pack highlighter","error in highlight for touch point");
        }
        return null;
    }
}
