/*
 * Handles a long press on a line chart: BEGIN and UPDATE turn the touch point into an entry of the
 * pressed data set, collect every visible line-series entry at that entry's x value, and replace
 * the chart's highlight shapes with a crosshair line carrying one marker per entry. END clears the
 * highlight and the chart's selection. The bound chart, the pressed shape and the selected entries
 * are kept in fields between calls, so one instance follows one gesture at a time. BEGIN reuses
 * the chart's last selected entries when it has any and only otherwise computes them from the
 * press.
 */
package com.zoho.charts.plot.handlers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.SimplePathShape;

import java.util.ArrayList;
import java.util.List;

public class LineLongPressHandler implements ChartEventHandler {
    ZChart chartBase;
    /**
     * The pressed shape, cast from the incoming IShape; a shape of any other type throws
     * ClassCastException in BEGIN or UPDATE.
     */
    DataPathShape selectedShape;
    /**
     * Entries highlighted by the current gesture: BEGIN appends to it when reusing the chart's
     * selection, UPDATE replaces it, and END empties it.
     */
    List<Entry> selectedEntries = new ArrayList<>();
    /**
     * Added on top of the marker size when sizing highlight markers. A 10-pixel marker on a screen
     * where 2 dp is 3 px gets 10 + 3 + 3 = 16 pixels.
     */
    float sizeOfHighlight = Utils.convertDpToPixel(2f);

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        // A press that lands on no shape is ignored, except that an END over empty space still
        // clears the highlight.
        if (shape != null || (chartBase != null && ((LongPressEventRecognizer) recognizer).state == GestureState.END)) {
            // The cast assumes this handler is only registered with a long-press recognizer.
            LongPressEventRecognizer longPressRecognizer = ((LongPressEventRecognizer) recognizer);
            switch (longPressRecognizer.state) {
                case BEGIN:
                    // Rebinds to whichever chart delivered the event, so one instance can serve
                    // more than one chart.
                    if (chartBase == null || chartBase != chart) {
                        chartBase = chart;
                    }
                    // An existing chart selection is appended as is, and the touched position is
                    // not read in this branch.
                    if (chartBase.getLastSelectedEntries() != null) {
                        selectedEntries.addAll(chartBase.getLastSelectedEntries());
                    } else {
                        this.selectedShape = (DataPathShape) shape;
                        Entry selectedEntry = getSelectedEntryInShape(selectedShape, event);
                        selectedEntries = getEntriesForSelectedXValue(chartBase, selectedEntry,event);
                    }
                    // Clearing first keeps a single composite shape in highlightShapes: the line
                    // with its markers as sub-shapes.
                    chartBase.highlightShapes.clear();
                    chartBase.highlightShapes.add(getHighLightedShapes(selectedEntries, chartBase));
                    chartBase.selectEntry(selectedEntries);
                    chartBase.invalidate();
                    break;
                // UPDATE binds chartBase itself, so it also works when BEGIN was skipped.
                case UPDATE:
                    chartBase = chart;
                    this.selectedShape = (DataPathShape) shape;
                    Entry selectedEntry = getSelectedEntryInShape(selectedShape, event);
                    selectedEntries = getEntriesForSelectedXValue(chartBase, selectedEntry, event);
                    // List equality compares the entries element by element, so dragging inside
                    // one x column does not rebuild the shapes or redraw.
                    if (!selectedEntries.equals(chartBase.getLastSelectedEntries())) {
                        chartBase.highlightShapes.clear();
                        chartBase.highlightShapes.add(getHighLightedShapes(selectedEntries, chartBase));
                        chartBase.selectEntry(selectedEntries);
                        chartBase.invalidate();
                    }
                    break;
                case END:
                    chartBase.highlightShapes.clear();
                    selectedEntries.clear();
                    selectedShape = null;
                    // Passing null drops the chart's selection along with the highlight shapes
                    // cleared above.
                    chartBase.selectEntry(null);
                    chartBase.invalidate();
                    break;
            }
        }
    }

    /**
     * Walks only LINE-type data sets, skips hidden ones, and appends each set's visible entries at
     * selectedEntry's x in data-set order. The event argument is not read. selectedEntry must be
     * non-null because getX is called on it.
     */
    private ArrayList<Entry> getEntriesForSelectedXValue(ZChart lineChart, Entry selectedEntry, MotionEvent event) {
        ArrayList<Entry> selectedEntriesForXValue = new ArrayList<>();
        List<DataSet> lineDataSets = lineChart.getData().getDataSetByType(ZChart.ChartType.LINE);
        for (DataSet dataSet : lineDataSets) {
            if (dataSet.isVisible()) {
                selectedEntriesForXValue.addAll(dataSet.getVisibleEntriesForXValue(selectedEntry.getX()));
            }
        }
        return selectedEntriesForXValue;
    }

    /**
     * Builds one SimplePathShape, a 3-pixel black stroke across the content area at the first
     * entry's x pixel, and attaches one filled MarkerShape per qualifying entry. The list must be
     * non-empty because get(0) is read first.
     */
    private IShape getHighLightedShapes(List<Entry> selectedEntries, ZChart lineChart) {
        DataSet dataSet = lineChart.getData().getDataSetForEntry(selectedEntries.get(0));
        float lineX = lineChart.getXTransformer().getPixelForValue(selectedEntries.get(0).getX());
        float lineY = lineChart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(selectedEntries.get(0).getY());
        // Draw contour line
        Path path = new Path();
        float[] point = new float[]{lineX, lineY};
        // A rotated chart lays the x axis out vertically, so the line runs horizontally from
        // contentLeft to contentRight at the x pixel. Otherwise it runs vertically from contentTop
        // to contentBottom.
        if (lineChart.isRotated()) {
            path.moveTo(lineChart.getViewPortHandler().contentLeft(), point[0]);
            path.lineTo(lineChart.getViewPortHandler().contentRight(), point[0]);
        } else {
            path.moveTo(point[0], lineChart.getViewPortHandler().contentTop());
            path.lineTo(point[0], lineChart.getViewPortHandler().contentBottom());
        }

        SimplePathShape line = new SimplePathShape();
        line.setPath(path);
        line.setLabel("highlight");
        line.setStrokeColor(Color.BLACK);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);

        // Draw highlights
        ArrayList<IShape> shapes = new ArrayList<>(selectedEntries.size());
        for (Entry entry : selectedEntries) {
            DataSet set = lineChart.getData().getDataSetForEntry(entry);
            int index = set.getEntryIndex(entry);
            int dsIndex = lineChart.getData().getIndexOfDataSet(set);
            int axisIndex = set.getAxisIndex();
            float[] value = new float[2];
            LineRadarDataSetOption option = (LineRadarDataSetOption) set.getDataSetOption();
            // An entry whose set is hidden or has no shape properties gets no marker, but the line
            // is still drawn.
            boolean isMarkerVisible = option.getShapeProperties() != null;
            if (!set.isVisible() || !isMarkerVisible) {
                continue;
            }
            // The smaller of the marker's width and height plus 2 dp; sizeOfHighlight is added
            // again when the bounds are set.
            float size = Math.min(option.getShapeProperties().getSize().width, option.getShapeProperties().getSize().height) + Utils.convertDpToPixel(2f);
            // The position is read from getFinalYDataValues, indexed by axis, data-set index and
            // entry index, rather than from the entry itself. Element 0 goes through the x
            // transformer and element 1 through the y transformer of the set's axis.
            value[0] = lineChart.getXTransformer().getPixelForValue(lineChart.getFinalYDataValues().get(axisIndex).get(dsIndex).get(index)[0]);
            value[1] = lineChart.getYTransformer(set.getAxisIndex()).getPixelForValue(lineChart.getFinalYDataValues().get(axisIndex).get(dsIndex).get(index)[1]);
            MarkerShape highlightShape;
            // On a rotated chart the two pixel values swap, so the value pixel becomes the screen
            // x.
            if (lineChart.isRotated()) {
                highlightShape = new MarkerShape();
                highlightShape.setX(value[1]);
                highlightShape.setY(value[0]);
            } else {
                highlightShape = new MarkerShape();
                highlightShape.setX(value[0]);
                highlightShape.setY(value[1]);
            }
            highlightShape.setBoundSize(FSize.getInstance(size + sizeOfHighlight, size + sizeOfHighlight));
            highlightShape.setType(option.getShapeProperties().getType());
            highlightShape.setStyle(Paint.Style.FILL);
            // The fill comes from the set's shape properties, not from the data set's colour.
            highlightShape.setColor(option.getShapeProperties().getFillColor());
            shapes.add(highlightShape);
        }
        line.setSubShapes(shapes);
        return line;
    }

    /**
     * Converts the touch pixel into data values through the chart's transformers and asks the
     * shape's data set for its entry at that x and y. It reads chartBase, so BEGIN and UPDATE bind
     * the chart before calling it. On a rotated chart the touch's y gives the x value.
     */
    private Entry getSelectedEntryInShape(DataPathShape shape, MotionEvent event) {
        DataSet dataSet = (DataSet) shape.getData();
        int axisIndex = dataSet.getAxisIndex();
        double[] xYValues = new double[2];
        if (chartBase.isRotated()) {
            xYValues[0] = chartBase.getXTransformer().getValueForPixel(event.getY());
            xYValues[1] = chartBase.getYTransformer(axisIndex).getValueForPixel(event.getX());
        } else {
            xYValues[0] = chartBase.getXTransformer().getValueForPixel(event.getX());
            xYValues[1] = chartBase.getYTransformer(axisIndex).getValueForPixel(event.getY());
        }
        return dataSet.getEntryForXValue(xYValues[0], xYValues[1]);
    }
}
