/*
 * Handles a tap on a line chart by selecting every visible line-series entry at the tapped x value
 * and drawing a crosshair with one marker per entry. A second tap whose column equals the chart's
 * last selection clears it. The class keeps no state of its own: it reads and writes selection and
 * highlight shapes on the chart passed in, and rebuilds the highlight on every tap that selects.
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
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.SimplePathShape;

import java.util.ArrayList;
import java.util.List;

public class LineTapHandler implements ChartEventHandler {
	@Override
	public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
		if (shape != null) {
			// The tapped shape must be an AbstractShape whose data is a DataSet, or the casts
			// throw.
			DataSet dataSet = (DataSet) ((AbstractShape) shape).getData();
			int axisIndex = dataSet.getAxisIndex();
			double[] xYValues = new double[2];
			// On a rotated chart the x axis is vertical, so the touch's y pixel maps to the x
			// value and its x pixel to the y value.
			if (chart.isRotated()) {
				xYValues[0] = chart.getXTransformer().getValueForPixel(event.getY());
				xYValues[1] = chart.getYTransformer(axisIndex).getValueForPixel(event.getX());
			} else {
				xYValues[0] = chart.getXTransformer().getValueForPixel(event.getX());
				xYValues[1] = chart.getYTransformer(axisIndex).getValueForPixel(event.getY());
			}
			// selectedEntry must be non-null, because its x is read in the loop below.
			Entry selectedEntry = dataSet.getEntryForXValue(xYValues[0], xYValues[1]);
			ArrayList<Entry> selectedEntriesForXValue = new ArrayList<>();
			List<DataSet> lineDataSets = chart.getData().getDataSetByType(ZChart.ChartType.LINE);
			for (DataSet dSet : lineDataSets) {
				if (dSet.isVisible()) {
					selectedEntriesForXValue.addAll(dSet.getVisibleEntriesForXValue(selectedEntry.getX()));
				}
			}
			// Toggle test: List.equals compares entries in order. Tapping the same column twice
			// gives an equal list, so the second tap clears both the highlight shapes and the
			// selection.
			if (chart.getLastSelectedEntries() != null && chart.getLastSelectedEntries().equals(selectedEntriesForXValue)) {
				chart.highlightShapes.clear();
				chart.selectEntry(null);
			} else {
				chart.highlightShapes.clear();
				// getHighLightedShapes reads the first element, so this branch relies on the
				// collected list being non-empty.
				chart.highlightShapes.add(getHighLightedShapes(selectedEntriesForXValue, chart));
				chart.selectEntry(selectedEntriesForXValue);
			}
			chart.invalidate();
		}
	}

	/**
	 * Builds the crosshair and markers the same way the long-press handler does, except that each
	 * marker's bounds are exactly the computed size and its colour is the data set's colour.
	 */
	private IShape getHighLightedShapes(List<Entry> selectedEntries, ZChart chart) {
		DataSet dataSet = chart.getData().getDataSetForEntry(selectedEntries.get(0));
		float lineX = chart.getXTransformer().getPixelForValue(selectedEntries.get(0).getX());
		float lineY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(selectedEntries.get(0).getY());
		// Draw contour line
		Path path = new Path();
		float[] point = new float[]{lineX, lineY};
		// Rotated charts get a horizontal line from contentLeft to contentRight; otherwise the
		// line is vertical from contentTop to contentBottom.
		if (chart.isRotated()) {
			path.moveTo(chart.getViewPortHandler().contentLeft(), point[0]);
			path.lineTo(chart.getViewPortHandler().contentRight(), point[0]);
		} else {
			path.moveTo(point[0], chart.getViewPortHandler().contentTop());
			path.lineTo(point[0], chart.getViewPortHandler().contentBottom());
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
			DataSet set = chart.getData().getDataSetForEntry(entry);
			int index = set.getEntryIndex(entry);
			int dsIndex = chart.getData().getIndexOfDataSet(set);
			int axisIndex = set.getAxisIndex();
			float[] value = new float[2];
			LineRadarDataSetOption option = (LineRadarDataSetOption) set.getDataSetOption();
			boolean isMarkerVisible = option.getShapeProperties() != null;
			// Hidden sets and sets without shape properties get no marker, but the line stays.
			if (!set.isVisible() || !isMarkerVisible) {
				continue;
			}
			// For example, an 8 by 12 pixel shape on a screen where 2 dp is 3 px gives min(8, 12)
			// + 3 = 11.
			float size = Math.min(option.getShapeProperties().getSize().width, option.getShapeProperties().getSize().height) + Utils.convertDpToPixel(2f);
			// The pixel position comes from getFinalYDataValues indexed by axis, data-set index
			// and entry index, with x in slot 0 and y in slot 1.
			value[0] = chart.getXTransformer().getPixelForValue(chart.getFinalYDataValues().get(axisIndex).get(dsIndex).get(index)[0]);
			value[1] = chart.getYTransformer(set.getAxisIndex()).getPixelForValue(chart.getFinalYDataValues().get(axisIndex).get(dsIndex).get(index)[1]);
			MarkerShape highlightShape;
			if (chart.isRotated()) {
				highlightShape = new MarkerShape();
				highlightShape.setX(value[1]);
				highlightShape.setY(value[0]);
			} else {
				highlightShape = new MarkerShape();
				highlightShape.setX(value[0]);
				highlightShape.setY(value[1]);
			}
			highlightShape.setBoundSize(FSize.getInstance(size, size));
			highlightShape.setType(option.getShapeProperties().getType());
			highlightShape.setStyle(Paint.Style.FILL);
			highlightShape.setColor(set.getColor());
			shapes.add(highlightShape);
		}
		line.setSubShapes(shapes);
		return line;
	}
}
