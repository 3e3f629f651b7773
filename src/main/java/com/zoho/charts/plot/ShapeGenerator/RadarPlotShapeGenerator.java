/*
 * Turns the radar data sets of a chart into drawable path shapes. For each visible, non-empty
 * radar data set it trims the x/y values to the current x-axis window and builds an outline path:
 * straight segments, steps, or monotone cubic curves. Depending on the set's options it also adds
 * a fill area, which is either plain or stacked against an earlier data set, value labels and
 * marker shapes. These extra shapes are hung on the outline as sub-shapes. Each data point is
 * turned into y and x pixels and then placed relative to a center point. The monotone paths are
 * built point by point through a small state machine kept in a MonoTone instance. Several methods
 * write into the same static scratch points, so each value is read right after it is written.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.util.Log;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.RadarPlotObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static-only generator for radar plots; generateTextShape, used for labels, comes from the
 * ScatterShapeGenerator hierarchy.
 */
public class RadarPlotShapeGenerator extends ScatterShapeGenerator {
    /**
     * Reused for every data set: it is seeded with set(chart, dataSet) and then narrowed and
     * widened in place, so its fields only hold meaning inside one loop pass.
     */
    private static  XBounds mXBounds = new XBounds();
    /**
     * Scratch output for Utils.getPosition in the linear outline, the monotone start point and the
     * curve end point; each call overwrites it before the next read.
     */
    private static MPPointF pointF= MPPointF.getInstance(0f,0f);
    /**
     * Scratch outputs for the two Bezier control points of the curve segment currently being added
     * in addCurveToPath.
     */
    private static MPPointF controlPoint1 = MPPointF.getInstance();
    private static MPPointF controlPoint2 = MPPointF.getInstance();

    /**
     * Stores the freshly built series on the chart's radar plot object; the chart must already
     * hold a RadarPlotObject under ChartType.RADAR, or the cast fails.
     */
    public static void generatePlotShapes(ZChart chart){
        ((RadarPlotObject)chart.getPlotObjects().get(ZChart.ChartType.RADAR)).setRadarPlotSeries(generatePlotSeries(chart));
    }

    /**
     * Builds one outline shape per drawable radar data set, with its fill, labels and markers as
     * sub-shapes, and returns them in data set order inside a new PlotSeries.
     */
    public static PlotSeries generatePlotSeries(ZChart chart) {
        PlotSeries radarPlotSeries = new PlotSeries();
        ArrayList<IShape> shapeList = new ArrayList<>();
        List<DataSet> radarDataSets = chart.getData().getDataSetByType(ZChart.ChartType.RADAR);
        // A single non-empty radar data set is enough to go on; visibility is checked later, per
        // data set.
        boolean emptyChart = true;
        for(DataSet radarDataSet : radarDataSets){
            if(!radarDataSet.isEmpty()){
                emptyChart = false;
                break;
            }
        }
        if(emptyChart){
            // The early return happens before the center point is fetched, so nothing needs
            // recycling on this path.
            radarPlotSeries.setShapeList(shapeList);
            return radarPlotSeries;
        }

        // Every point of every shape below is placed relative to this center; the instance is
        // recycled after the loop, on both the normal and the exception path.
        MPPointF center = chart.getViewPortHandler().getContentCenter();

        // Selects the stacked fill, which closes each area against an earlier data set instead of
        // against zero.
        boolean isStack = chart.isStack(ZChart.ChartType.RADAR);
        // All data sets, not just radar ones, are walked so that index i matches the data-set keys
        // of finalYDataValues and the base data set search can look back by global index.
        List<DataSet> dataSets = chart.getData().getDataSets();

        // Keyed by axis index, then by data set index, then by entry key; each double[] holds the
        // x value at index 0 and the y value at index 1 that is actually plotted.
        HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = chart.getFinalYDataValues();

        // Any exception, including the length checks in the generators or a missing map entry,
        // ends the whole loop; shapes already added stay in the list and the message is logged.
        try {
            // Rounding outward widens the window to whole x values, for example an axis range of
            // 2.3 to 6.7 becomes 2 to 7.
            double min = Math.floor(chart.getXAxis().getCurrentAxisMin());
            double max = Math.ceil(chart.getXAxis().getCurrentAxisMax());

            for (int i = 0; i < dataSets.size(); i++) {
                DataSet dataSet = dataSets.get(i);
                if(dataSet.chartType != ZChart.ChartType.RADAR || !dataSet.isVisible() || dataSet.isEmpty() ) continue;

                AxisBase yAxis = chart.getYAxis(dataSet.getAxisIndex());
                // A missing axis or data set entry gives a NullPointerException, which the
                // surrounding catch absorbs.
                HashMap<Integer, LinkedHashMap<Integer, double[]>> axisLevelData = finalYDataValues.get(dataSet.getAxisIndex());
                HashMap<Integer, double[]> dataSetData = axisLevelData.get(i);
                // Both arrays are filled in the map's iteration order, so xValues[j] and
                // yValues[j] belong to the same entry.
                double[] xValues = Utils.collectionToDoubleArray(dataSetData.values(), 0);
                double[] yValues = Utils.collectionToDoubleArray(dataSetData.values(), 1);

                if(xValues.length == 0 || yValues.length == 0) continue;

                LinkedList<IShape> dataSetLevelShapes = new LinkedList<>();

                LineRadarDataSetOption lineRadarDataSetOption = (LineRadarDataSetOption) dataSet.getDataSetOption();

                // Seeds min and max from the chart and data set; the two loops below then move
                // them to the window edges.
                mXBounds.set(chart, dataSet);

                // Walking down from the seed, min is overwritten at every index whose x is inside
                // the window, so it ends at the lowest such index. Example: x = [0,1,2,3,4], axis
                // min 2, seed 4 gives 4, 3, 2, and min stays 2.
                for (int j = mXBounds.min; j >= 0; j--) {
                    if (xValues[j] >= min)
                        mXBounds.min = j;
                }
                // Walking up from the seed, max ends at the highest index whose x is not beyond
                // the window maximum.
                for (int j = mXBounds.max; j < xValues.length; j++) {
                    if (xValues[j] <= max)
                        mXBounds.max = j;
                }

                // Widening by one index on each side lets the outline run to the first point
                // outside the window. Example: bounds 2..3 on five values become 1..4; clamping
                // keeps them inside 0..length-1.
                mXBounds.min = Math.max(0, mXBounds.min - 1);
                mXBounds.max = Math.min(mXBounds.max + 1, xValues.length - 1);

                // The line arrays cover only indices mXBounds.min through mXBounds.max; the
                // visible-point arrays built further down are taken from the full map instead.
                double[] xValueForLine = Utils.getSubArray(xValues, mXBounds.min, mXBounds.max + 1);
                double[] yValueForLine = Utils.getSubArray(yValues, mXBounds.min, mXBounds.max + 1);

                // MONOTONE selects the cubic curve builders; every other mode goes through the
                // straight-segment builders, where STEPPED adds one extra corner per point.
                LineRadarDataSetOption.Mode mode = lineRadarDataSetOption.mode;
                DataSet dataSetForLine = dataSet;

                // generate line shape
                DataPathShape cubicLineShape = generateLineSeries(xValueForLine, yValueForLine, chart, dataSet, mode, center);
                // The outline is stroked in the data set color and carries the data set, so the
                // sub-shapes attached later inherit that link through their parent.
                cubicLineShape.setColor(dataSetForLine.getColor());
                cubicLineShape.setPathEffect(lineRadarDataSetOption.pathEffect);
                cubicLineShape.setStrokeWidth(lineRadarDataSetOption.lineWidth);
                cubicLineShape.setStyle(Paint.Style.STROKE);
                cubicLineShape.setData(dataSetForLine);


                // The fill is added to the sub-shape list before labels and markers, so it comes
                // first in the list.
                if (lineRadarDataSetOption.drawFilled) {//generate fill shape
                    boolean isBelowZeroExists = false;
                    XBounds xBounds = new XBounds();
                    DataSet baseDataSet = null;

                    // nearest previous visible data set on the same axis whose values have the same sign
                    int k;
                    // If the loop ends without a match, k is -1 and isBelowZeroExists stays false,
                    // so the fill falls back to a zero baseline.
                    for (k = i - 1; k >= 0; k--) {
                        baseDataSet = dataSets.get(k);
                        if ((!baseDataSet.isVisible()) || (baseDataSet.getAxisIndex() != dataSet.getAxisIndex()))
                            continue;

                        // Signs are compared through getYMax only; a data set whose maximum is
                        // exactly 0 never matches and is filled against zero.
                        if ((dataSet.getYMax() > 0 && baseDataSet.getYMax() > 0) || (dataSet.getYMax() < 0 && baseDataSet.getYMax() < 0)){
                            isBelowZeroExists = true;
                            break;
                        }
                    }

                    double[] yValueBelowZero;
                    double[] belowZeroValueForLine;
                    // Only a stacked chart with a matching base data set uses that set's values as
                    // the lower edge of the area.
                    if (isBelowZeroExists && isStack) {
                        // Looked up by the base set's global index k within the same axis map,
                        // since the search guaranteed the same axis index.
                        HashMap<Integer, double[]> baseDataSetData = axisLevelData.get(k);
                        double[] xValueBelowZero = Utils.collectionToDoubleArray(baseDataSetData.values(), 0);
                        xBounds.set(chart, dataSets.get(k));
                        xBounds.min = Math.max(0, xBounds.min - 1);
                        xBounds.max = Math.min(xBounds.max + 1, xValueBelowZero.length - 1);

                        // Same narrowing as for the line: xBounds.min ends at the lowest base
                        // index inside the x window.
                        for (int l = xBounds.min; l >= 0; l--) {
                            if (xValueBelowZero[l] >= min) {
                                xBounds.min = l;
                            }
                        }

                        // xBounds.max ends at the highest base index whose x does not exceed the
                        // window maximum.
                        for (int l = xBounds.max; l < xValueBelowZero.length; l++) {
                            if (xValueBelowZero[l] <= max) {
                                xBounds.max = l;
                            }
                        }

                        // The lower edge y values are sliced with the same bounds as its x values,
                        // so the two arrays pass the length check in generateStackFill.
                        yValueBelowZero = Utils.getSubArray(Utils.collectionToDoubleArray(baseDataSetData.values(), 1), xBounds.min, xBounds.max + 1);

                        belowZeroValueForLine = Utils.getSubArray(xValueBelowZero, xBounds.min, xBounds.max + 1);
                    } else {
                        // Without a base set, the lower edge is a row of zeros sharing the line's
                        // own x values, one zero per line point.
                        yValueBelowZero = new double[yValueForLine.length];
                        Arrays.fill(yValueBelowZero, 0);
                        belowZeroValueForLine = xValueForLine;
                    }

                    DataPathShape fillShape;
                    // A stacked fill runs along the line and back along the lower edge; a plain
                    // fill only closes the polygon through the line's own points.
                    if(isStack)
                        fillShape = generateStackFill(xValueForLine, belowZeroValueForLine, yValueForLine, yValueBelowZero, chart, dataSetForLine, mode, center);
                    else
                        fillShape = generateFill(xValueForLine, yValueForLine, chart, dataSetForLine, mode, center);
                    fillShape.setLabel("fill");
                    fillShape.setColor(dataSetForLine.getColor());
                    // Alpha comes from the option's area fill setting, so the fill can be
                    // translucent while the outline uses the same color fully.
                    fillShape.setAlpha(lineRadarDataSetOption.areaFllAlpha);
                    fillShape.setStyle(Paint.Style.FILL);
                    dataSetLevelShapes.add(fillShape);
                }

                // These lists collect the points that get labels and markers, in the map's
                // iteration order.
                ArrayList<Double> visibleXValueList = new ArrayList<>();
                ArrayList<Double> visibleYValueList = new ArrayList<>();
                // The window edges here are the widened bounds, so the single point just outside
                // each side is included too.
                double viewPortMinX = xValues[mXBounds.min];
                double viewPortMaxX = xValues[mXBounds.max];
                double yAxisMin = yAxis.getAxisMinimum();
                // Entries whose key has no entry in the data set are dropped; the entry's own y is
                // only used for the NaN test, while the plotted y comes from the map.
                for (Map.Entry<Integer, double[]> entry : dataSetData.entrySet()) {
                    if(dataSet.getEntryForIndex(entry.getKey())!=null){
                        double xValue = entry.getValue()[0];
                        double yValue = dataSet.getEntryForIndex(entry.getKey()).getY();
                        if (Double.isNaN(xValue) || Double.isNaN(yValue) || xValue < viewPortMinX || xValue > viewPortMaxX)
                            continue;
                        visibleXValueList.add(xValue);
                        // Values below the y-axis minimum are raised to it, for example -5 on an
                        // axis starting at 0 is drawn at 0.
                        visibleYValueList.add(Math.max(entry.getValue()[1], yAxisMin));
                    }
                }
                double[] xValueVisible = new double[visibleXValueList.size()];
                double[] yValueVisible = new double[visibleYValueList.size()];
                // Copies into primitive arrays because the transformers take double[].
                for (int j = 0; j < visibleXValueList.size(); j++) {
                    xValueVisible[j] = visibleXValueList.get(j);
                    yValueVisible[j] = visibleYValueList.get(j);
                }

                // The two transforms yield separate axis pixels; the loop below combines each pair
                // into one position around the center.
                float[] xPos = chart.getXTransformer().getPixelForValue(xValueVisible);
                float[] yPos = yAxis.getTransformer().getPixelForValue(yValueVisible);

                MPPointF newPoint = MPPointF.getInstance();
                for (int j = 0; j < Math.min(xPos.length, yPos.length ); j++) {
                    // getPosition takes the y pixel before the x pixel; the result overwrites both
                    // arrays in place, so xPos and yPos then hold final screen coordinates.
                    Utils.getPosition(center, yPos[j], xPos[j], newPoint);
                    xPos[j] = newPoint.x;
                    yPos[j] = newPoint.y;
                }
                MPPointF.recycleInstance(newPoint);

                // Labels are skipped when more entries are visible than the chart allows, which
                // keeps dense charts unlabeled.
                if (dataSet.isDrawValuesEnabled() && dataSet.getVisibleEntryCount() <= chart.getMaxVisibleCount()) {
                    ArrayList<String> labelList = new ArrayList<>(dataSet.getVisibleEntryCount());
                    // Labels are matched to xPos/yPos by their order in the list, so the n-th
                    // accepted entry here is paired with the n-th visible position.
                    for (int t = mXBounds.min; t <= mXBounds.max && t <= dataSet.getEntryCount() - 1; t++){
                        Entry entry = dataSet.getEnabledEntryForIndex(t);
                        if (entry.isVisible && !Double.isNaN(entry.getX()) && !Double.isNaN(entry.getY())) {
                            String label = dataSet.getValueFormatter().getFormattedValue(entry, entry.getY());
                            labelList.add(label);
                        }
                    }
                    dataSetLevelShapes.addAll(generateLabels(chart, dataSet, labelList, xPos, yPos, MPPointF.getInstance(0.5f, 1f)));
                }
                // Markers need both the draw flag and non-null shape properties.
                if (lineRadarDataSetOption.isDrawShapeEnabled() && lineRadarDataSetOption.getShapeProperties() != null) {//generate marker shapes
                    MarkerProperties props = lineRadarDataSetOption.getShapeProperties();
                    MPPointF point = MPPointF.getInstance();
                    int valueIndex = 0;
                    // Entries are filtered by visibility, NaN and the x window; valueIndex only
                    // advances for accepted entries, so each marker reads the position with the
                    // same rank among accepted points.
                    for (int t = 0; t < dataSet.getEntryCount(); t++) {
                        Entry entry = dataSet.getEntryForIndex(t);
                        if (!entry.isVisible || Double.isNaN(entry.getX()) || Double.isNaN(entry.getY()) || entry.getX() < viewPortMinX || entry.getX() > viewPortMaxX)
                            continue;

                        // Passes the rotation flag so that the helper can order the coordinates
                        // for a rotated chart before the marker is created there.
                        Utils.getXYPixelForChart(chart.isRotated(), point, xPos[valueIndex], yPos[valueIndex]);
                        MarkerShape marker = MarkerShapeCreator.createMarker(props, point.x, point.y, 0f);
                        marker.setData(entry);
                        dataSetLevelShapes.add(marker);
                        valueIndex++;
                    }
                    MPPointF.recycleInstance(point);
                }
                // Only the outline goes into the series list; fill, labels and markers reach the
                // renderer as its sub-shapes.
                cubicLineShape.setSubShapes(dataSetLevelShapes);
                shapeList.add(cubicLineShape);
            }
        }catch (Exception e){
            // The center is recycled and the partial list returned after this, so one failing data
            // set stops only the sets after it.
            Log.e("generating line", e.getMessage());
        }
        // Center comes from the view port's pool and is handed back once no shape needs it.
        MPPointF.recycleInstance(center);
        radarPlotSeries.setShapeList(shapeList);
        return radarPlotSeries;
    }

    /**
     * Builds only a stroked outline from ready-made arrays, without trimming, fill, labels or
     * markers; it returns null when either array is empty and places points relative to
     * chart.getCenterOffsets().
     */
    public static DataPathShape generate(ZChart chart, DataSet dataSet, double[] xValues, double[] yValues) throws Exception {
        if (xValues.length == 0 || yValues.length == 0) return null;

        // The option must be a LineRadarDataSetOption; any other type fails the cast.
        LineRadarDataSetOption lineRadarDataSetOption = (LineRadarDataSetOption) dataSet.getDataSetOption();

        // generate line shape
        DataPathShape lineShape = generateLineSeries(xValues, yValues, chart, dataSet, lineRadarDataSetOption.mode, chart.getCenterOffsets());
        lineShape.setColor(dataSet.getColor());
        lineShape.setPathEffect(lineRadarDataSetOption.pathEffect);
        lineShape.setStrokeWidth(lineRadarDataSetOption.lineWidth);
        lineShape.setStyle(Paint.Style.STROKE);
        lineShape.setData(dataSet);

        return lineShape;
    }

    /**
     * Rejects arrays of different length, then sends MONOTONE to the cubic fill and every other
     * mode to the straight-segment fill.
     */
    public static DataPathShape generateFill(double[] xValues, double[] yValues, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) throws Exception {
        if (xValues.length != yValues.length) throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                return generateFillForMonoTone(xValues, yValues, chart, dataSet, center);
            default:
                return generateFillForLinear(xValues, yValues, chart, dataSet, mode, center);
        }
    }

    /**
     * The upper and lower edges may differ in length; only each x/y pair has to match.
     */
    public static DataPathShape generateStackFill(double[] xValues, double[] xValuesLowerLine, double[] yValues, double[] yValuesLowerLine, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) throws Exception {
        if (xValues.length != yValues.length || xValuesLowerLine.length != yValuesLowerLine.length)
            throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                return generateStackFillForMonoTone(xValues, xValuesLowerLine, yValues, yValuesLowerLine, chart, dataSet, center);
            default:
                return generateFillForLinearStack(xValues, xValuesLowerLine, yValues, yValuesLowerLine, chart, dataSet, mode, center);
        }
    }

    /**
     * Dispatches on mode like generateFill; the returned outline is closed, so its last point
     * joins its first.
     */
    public static DataPathShape generateLineSeries(double[] xValues, double[] yValues, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) throws Exception {
        if (xValues.length != yValues.length) throw new Exception("array lengths should be same");
        switch (mode) {
            case MONOTONE:
                return getCubicMonotoneDataSetPathWithNAN(chart, dataSet, xValues, yValues, center);
            default:
                return generateLineForLinear(xValues, yValues, chart, dataSet, mode, center);
        }
    }

    /**
     * First drawable point starts the path with a move; each later one adds a line, and STEPPED
     * first adds a corner at the new x pixel with the previous y pixel. A point with a NaN y but a
     * real x is drawn at the center; a NaN x is skipped.
     */
    private static DataPathShape generateFillForLinear(double[] xValues, double[] yValues, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) {
        MPPointF pixelF = MPPointF.getInstance(0,0);
        DataPathShape fillShape = new DataPathShape();
        float cX, cY;
        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        boolean isMoveCommand = true;
        for (int i = 0; i < xValues.length; i++) {
            if (!Double.isNaN(xValues[i]) && !Double.isNaN(yValues[i])) {
                cX = xTransformer.getPixelForValue(xValues[i]);
                // Clamping to the axis minimum keeps values below the axis from being placed past
                // the axis start.
                cY = yTransformer.getPixelForValue(Math.max(yValues[i], yAxisMinimum));
                if (!isMoveCommand) {
                    float pY = yTransformer.getPixelForValue(Math.max(yValues[i - 1], yAxisMinimum));
                    if (mode == LineRadarDataSetOption.Mode.STEPPED) {
                        Utils.getPosition(center, pY, cX, pixelF);
                        fillShape.lineTo(pixelF.x, pixelF.y);
                    }
                    Utils.getPosition(center, cY, cX, pixelF);
                    fillShape.lineTo(pixelF.x, pixelF.y);
                } else {
                    isMoveCommand = false;
                    Utils.getPosition(center, cY, cX, pixelF);
                    fillShape.moveTo(pixelF.x, pixelF.y);
                }
            } else if (!Double.isNaN(xValues[i])) {
                if (!isMoveCommand) {
                    isMoveCommand = false;
                    fillShape.lineTo(center.x, center.y);
                } else {
                    isMoveCommand = false;
                    fillShape.moveTo(center.x, center.y);
                }
            }
        }
        // Closing joins the last point back to the first, making the area a closed polygon.
        fillShape.close();
        return fillShape;
    }

    /**
     * Stacked area with a straight-segment outline: the upper edge is drawn forward as in
     * generateFillForLinear, and then the path turns to the lower edge and follows it backwards.
     */
    private static DataPathShape generateFillForLinearStack(double[] xValues, double[] xValuesLowerLine, double[] yValues, double[] yValuesLowerLine, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) {
        MPPointF pixelF = MPPointF.getInstance(0,0);
        DataPathShape fillShape = new DataPathShape();
        float cX, cY;
        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        boolean isMoveCommand = true;
        for (int i = 0; i < xValues.length; i++) {
            if (!Double.isNaN(xValues[i]) && !Double.isNaN(yValues[i])) {
                cX = xTransformer.getPixelForValue(xValues[i]);
                cY = yTransformer.getPixelForValue(Math.max(yValues[i], yAxisMinimum));
                if (!isMoveCommand) {
                    float pY = yTransformer.getPixelForValue(Math.max(yValues[i - 1], yAxisMinimum));
                    if (mode == LineRadarDataSetOption.Mode.STEPPED) {
                        Utils.getPosition(center, pY, cX, pixelF);
                        fillShape.lineTo(pixelF.x, pixelF.y);
                    }
                    Utils.getPosition(center, cY, cX, pixelF);
                    fillShape.lineTo(pixelF.x, pixelF.y);
                } else {
                    isMoveCommand = false;
                    Utils.getPosition(center, cY, cX, pixelF);
                    fillShape.moveTo(pixelF.x, pixelF.y);
                }
            }else if (!Double.isNaN(xValues[i])) {
                if (isMoveCommand) {
                    isMoveCommand = false;
                    fillShape.moveTo(center.x, center.y);
                }else{
                    fillShape.lineTo(center.x, center.y);
                }
            }
        }

        // Returns to the upper edge's first point before turning to the lower edge, again sending
        // a NaN y to the center.
        if (!Double.isNaN(xValues[0]) && !Double.isNaN(yValues[0])) {
            float cX0 = xTransformer.getPixelForValue(xValues[0]);
            float cY0 = yTransformer.getPixelForValue(Math.max(yValues[0], yAxisMinimum));
            Utils.getPosition(center, cY0, cX0, pixelF);
            fillShape.lineTo(pixelF.x, pixelF.y);
        }else if (!Double.isNaN(xValues[0])) {
            fillShape.lineTo(center.x, center.y);
        }

        // Joins the first point of the lower edge.
        if (!Double.isNaN(xValuesLowerLine[0]) && !Double.isNaN(yValuesLowerLine[0])) {
            cX = xTransformer.getPixelForValue(xValuesLowerLine[0]);
            cY = yTransformer.getPixelForValue(Math.max(yValuesLowerLine[0], yAxisMinimum));
            Utils.getPosition(center, cY, cX, pixelF);
            fillShape.lineTo(pixelF.x, pixelF.y);
        }else if(!Double.isNaN(xValuesLowerLine[0])){
            fillShape.lineTo(center.x, center.y);
        }

        // Jumps to the last point of the lower edge so the loop below can trace it back to its
        // start. Example with three points each: U0 U1 U2 U0 L0 L2 L1 L0, then close returns to
        // U0.
        cX = xTransformer.getPixelForValue(xValuesLowerLine[xValuesLowerLine.length - 1]);
        cY = yTransformer.getPixelForValue(Math.max(yValuesLowerLine[yValuesLowerLine.length - 1], yAxisMinimum));
        Utils.getPosition(center, cY, cX, pixelF);
        fillShape.lineTo(pixelF.x, pixelF.y);

        // Going backwards, STEPPED first adds a corner at the following point's x pixel with this
        // point's y pixel, which mirrors the forward step shape.
        for (int i = xValuesLowerLine.length - 2; i >= 0; i--) {
            cX = xTransformer.getPixelForValue(xValuesLowerLine[i]);
            cY = yTransformer.getPixelForValue(Math.max(yValuesLowerLine[i], yAxisMinimum));
            if (mode == LineRadarDataSetOption.Mode.STEPPED) {
                float pX = xTransformer.getPixelForValue(xValuesLowerLine[i + 1]);
                float pY = cY;
                Utils.getPosition(center, pY, pX, pixelF);
                fillShape.lineTo(pixelF.x, pixelF.y);
            }
            Utils.getPosition(center, cY, cX, pixelF);
            fillShape.lineTo(pixelF.x, pixelF.y);
        }
        fillShape.close();
        return fillShape;
    }

    /**
     * Stacked area with monotone edges: the upper edge is built by the curve state machine, the
     * path then bridges to the lower edge as in the linear stack, and the lower edge is appended
     * as reversed cubic segments.
     */
    private static DataPathShape generateStackFillForMonoTone(double[] xValues, double[] xValuesLowerLine, double[] yValues, double[] yValuesLowerLine, ZChart chart, DataSet dataSet, MPPointF center) {
        DataPathShape fillShape = new DataPathShape();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer xTransformer = chart.getXTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        // valuesCount is the last index; the loop runs once more past it so the curve can be
        // finished.
        int valuesCount = xValues.length-1;

        MonoTone monoTone = new MonoTone();
        MPPointD pFirst = MPPointD.getInstance(0,0);
        boolean started = false;
        // The check parses as (i == valuesCount + 1) == started: it is true on the first pass,
        // which starts the curve, and on the extra last pass, which ends it through lineEnds.
        // Unlike getCubicMonotoneDataSetPathWithNAN, NaN x values are not skipped; pointToAdd
        // replaces them with the scale minimum.
        for (int i = 0; i <= valuesCount + 1; i++) {
            if (i <= valuesCount) {
                pFirst.x = xValues[i];
                pFirst.y = Math.max(yValues[i], yAxisMinimum);
            }
            if (i == valuesCount + 1 == started) {
                started = !started;
                if (started) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, fillShape, xTransformer, yTransformer, center);
                }
            }
            if (started) {
                pointToAdd(pFirst.x, pFirst.y, monoTone, fillShape, xTransformer, yTransformer, center);
            }
        }

        // After the curve ends, lines go back to the upper start, to the lower start, and then to
        // the lower end, the same bridge as in the linear stack.
        if (!Double.isNaN(xValues[0]) && !Double.isNaN(yValues[0])) {
            float cY0 = yTransformer.getPixelForValue(Math.max(yValues[0], yAxisMinimum));
            float cX0 = xTransformer.getPixelForValue(xValues[0]);
            Utils.getPosition(center, cY0, cX0, pointF);
            fillShape.lineTo(pointF.x, pointF.y);
        }else if (!Double.isNaN(xValues[0])) {
            fillShape.lineTo(center.x, center.y);
        }

        if (!Double.isNaN(xValuesLowerLine[0]) && !Double.isNaN(yValuesLowerLine[0])) {
            float cY = yTransformer.getPixelForValue(Math.max(yValuesLowerLine[0], yAxisMinimum));
            float cX = xTransformer.getPixelForValue(xValuesLowerLine[0]);
            Utils.getPosition(center, cY, cX, pointF);
            fillShape.lineTo(pointF.x, pointF.y);
        }else if (!Double.isNaN(xValuesLowerLine[0])) {
            fillShape.lineTo(center.x, center.y);
        }
        float cY = yTransformer.getPixelForValue(Math.max(yValuesLowerLine[yValuesLowerLine.length-1], yAxisMinimum));
        float cX = xTransformer.getPixelForValue(xValuesLowerLine[xValuesLowerLine.length-1]);
        Utils.getPosition(center, cY, cX, pointF);
        fillShape.lineTo(pointF.x, pointF.y);

        // the lower line is traversed backwards by reversing its cubic segments
        DataPathShape lowerMonoToneLine = getCubicMonotoneDataSetPathWithNAN(chart, dataSet, xValuesLowerLine, yValuesLowerLine, center);
        // The lower edge is built forward as its own curve, and its segments are rewritten in
        // reverse order: each one ends at the point of entry i and has its two control points
        // swapped, which traces the same curve backwards.
        DataPathShape reverseShape = new DataPathShape();
        // The walk starts with previous at index size - 2, so the list's final entry is never
        // read; entry 0 is the starting move, which makes the last reversed segment end at the
        // lower edge's first point.
        if(lowerMonoToneLine.listOfPath.size()>2){
            for (int i=lowerMonoToneLine.listOfPath.size()-3; i>=0; i--){
                if(i>0){
                    DataPathShape.CubicPathObject current = (DataPathShape.CubicPathObject)lowerMonoToneLine.getListOfPath().get(i);
                    DataPathShape.CubicPathObject previous = (DataPathShape.CubicPathObject)lowerMonoToneLine.getListOfPath().get(i+1);
                    reverseShape.cubicTo(current.x, current.y, previous.controlX2, previous.controlY2, previous.controlX1, previous.controlY1);
                }else{
                    DataPathShape.MovePathObject current = (DataPathShape.MovePathObject)lowerMonoToneLine.getListOfPath().get(i);
                    DataPathShape.CubicPathObject previous = (DataPathShape.CubicPathObject) lowerMonoToneLine.getListOfPath().get(i+1);
                    reverseShape.cubicTo(current.x, current.y, previous.controlX2, previous.controlY2, previous.controlX1, previous.controlY1);
                }
            }
        }else if(lowerMonoToneLine.listOfPath.size()==2){
            DataPathShape.MovePathObject current = (DataPathShape.MovePathObject)lowerMonoToneLine.getListOfPath().get(0);
            reverseShape.lineTo(current.x, current.y);
        }
        // The reversed segments start without a move, so they continue from the lower edge's last
        // point already reached by the fill.
        fillShape.listOfPath.addAll(reverseShape.listOfPath);
        fillShape.close();
        return fillShape;
    }

    /**
     * Closed monotone area through the given points only: the curve is built by the state machine
     * and close joins its end back to its start.
     */
    private static DataPathShape generateFillForMonoTone(double[] xValues, double[] yValues, ZChart chart, DataSet dataSet, MPPointF center) {
        DataPathShape fillShape = new DataPathShape();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer xTransformer = chart.getXTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        // As in the stacked version, the loop runs one pass past the last index to trigger
        // lineEnds, and NaN x values reach pointToAdd.
        int valuesCount = xValues.length-1;

        MonoTone monoTone = new MonoTone();
        monoTone.isFill = true;
        MPPointD pFirst = MPPointD.getInstance(0,0);
        boolean started = false;
        for (int i = 0; i <= valuesCount + 1; i++) {
            if (i <= valuesCount) {
                pFirst.x = xValues[i];
                pFirst.y = Math.max(yValues[i], yAxisMinimum);
            }
            if (i == valuesCount + 1 == started) {
                started = !started;
                if (started) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, fillShape, xTransformer, yTransformer, center);
                }
            }
            if (started) {
                pointToAdd(pFirst.x, pFirst.y, monoTone, fillShape, xTransformer, yTransformer, center);
            }
        }

        fillShape.close();
        return fillShape;
    }

    /**
     * Stroked outline with straight or stepped segments, following the same move, line and center
     * rules as generateFillForLinear but writing through the shared static pointF; close makes the
     * outline a closed ring.
     */
    private static DataPathShape generateLineForLinear(double[] xValues, double[] yValues, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, MPPointF center) {
        DataPathShape lineShape = new DataPathShape();
        float cX, cY;
        Transformer xTransformer = chart.getXAxis().getTransformer();
        Transformer yTransformer = chart.getYAxis(dataSet.getAxisIndex()).getTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        boolean isMoveCommand = true;
        for (int i = 0; i <= xValues.length - 1; i++) {
            if (!Double.isNaN(xValues[i]) && !Double.isNaN(yValues[i])) {
                cX = xTransformer.getPixelForValue(xValues[i]);
                cY = yTransformer.getPixelForValue(Math.max(yValues[i], yAxisMinimum));
                if (!isMoveCommand) {
                    float pY = yTransformer.getPixelForValue(yValues[i-1]);
                    if (mode == LineRadarDataSetOption.Mode.STEPPED) {
                        Utils.getPosition(center, pY, cX, pointF);
                        lineShape.lineTo(pointF.x, pointF.y);
                    }
                    Utils.getPosition(center, cY, cX, pointF);
                    lineShape.lineTo(pointF.x, pointF.y);
                }else{
                    isMoveCommand=false;
                    Utils.getPosition(center, cY, cX, pointF);
                    lineShape.moveTo(pointF.x, pointF.y);
                }
            }else if (!Double.isNaN(xValues[i])) {
                if (!isMoveCommand) {
                    isMoveCommand = false;
                    lineShape.lineTo(center.x, center.y);
                }else{
                    isMoveCommand = false;
                    lineShape.moveTo(center.x, center.y);
                }
            }
        }
        lineShape.close();
        return lineShape;
    }

    /**
     * Builds one shared left-aligned Paint from the data set's value text size, typeface and
     * color, converts the value offset from dp to pixels, and hands labels and positions to
     * generateTextShape.
     */
    public static List<IShape> generateLabels(ZChart chart, DataSet dataSet, ArrayList<String> labelList, float[] xPos, float[] yPos, MPPointF anchor) {
        ArrayList<IShape> labelShapes = new ArrayList<>(xPos.length);
        Paint paint = new Paint();
        paint.setTextSize(dataSet.getValueTextSize());
        paint.setTypeface(dataSet.getValueTypeface());
        paint.setColor(dataSet.getValueTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        float dX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
        float dY = Utils.convertDpToPixel(dataSet.getValueOffset().y);

        boolean isInverted = chart.getYAxis(dataSet.getAxisIndex()).isInverted();

        labelShapes.addAll(generateTextShape(labelList, xPos, dX, yPos, dY, anchor, 0, Float.NaN, paint));
        return labelShapes;
    }

    /**
     * Closes a sub-path down to a horizontal base: the chart base line value if set, otherwise the
     * axis data minimum when it is positive, otherwise 0. Example: yMin 5 gives base 5, yMin -3
     * gives 0. Points are used as raw pixels, not placed around a center.
     */
    public static void closeSubPath(ZChart chart, DataSet dataSet, DataPathShape shape, double startX, double endX) {
        BaseLine baseLine = chart.getBaseLine();
        double baseValue = 0;
        if (baseLine != null) {
            baseValue = chart.getBaseLine().value;
        } else if (chart.getData().getYMin(dataSet.getAxisIndex()) > 0) {
            baseValue = chart.getData().getYMin(dataSet.getAxisIndex());
        }

        double dataSetBasePixel = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(baseValue);

        // On a rotated chart the y pixel comes first and x second, so the base runs vertically; in
        // both cases it goes from endX back to startX before closing.
        if (chart.isRotated()) {
            shape.lineTo(((float) dataSetBasePixel), chart.getXTransformer().getPixelForValue(endX));
            shape.lineTo(((float) dataSetBasePixel), chart.getXTransformer().getPixelForValue(startX));
        } else {
            shape.lineTo(chart.getXTransformer().getPixelForValue(endX), ((float) dataSetBasePixel));
            shape.lineTo(chart.getXTransformer().getPixelForValue(startX), ((float) dataSetBasePixel));
        }
        shape.close();
    }

    /**
     * Builds a closed monotone cubic outline; an entry with a NaN x is skipped entirely, while a
     * NaN y survives the clamp, because Math.max returns NaN, and pointToAdd moves it to the scale
     * minimum.
     */
    public static DataPathShape getCubicMonotoneDataSetPathWithNAN(ZChart chart, DataSet dataSet, double[] xValues, double[] yValues, MPPointF center) {
        DataPathShape cubicMonoToneShape = new DataPathShape();
        Transformer yTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer xTransformer = chart.getXTransformer();
        double yAxisMinimum = chart.getYAxis(dataSet.getAxisIndex()).getAxisMinimum();
        int valueCount = xValues.length - 1;

        MonoTone monoTone = new MonoTone();
        MPPointD pFirst = MPPointD.getInstance(0,0);

        boolean started = false;
        // The extra pass at valueCount + 1 reuses the last point and only fires lineEnds. A
        // skipped NaN at index 0 simply lets the start check fire on the first real point.
        for (int i = 0; i <= valueCount + 1; i++) {
            if (i <= valueCount) {
                if (Double.isNaN(xValues[i])) continue;
                pFirst.x = xValues[i];
                pFirst.y = Math.max(yValues[i], yAxisMinimum);
            }
            if (i == valueCount + 1 == started) {
                started = !started;
                if (started) {
                    monoTone.switchOption = 0;
                } else {
                    monoTone.lineEnds(chart, dataSet, cubicMonoToneShape, xTransformer, yTransformer, center);
                }
            }
            if (started) {
                pointToAdd(pFirst.x, pFirst.y, monoTone, cubicMonoToneShape, xTransformer, yTransformer, center);
            }
        }
        cubicMonoToneShape.close();
        return cubicMonoToneShape;
    }

    /**
     * Feeds one data point into the monotone curve. It stores the point and, from the third point
     * on, draws the segment ending at the point before it, because that segment's end tangent
     * needs the point after.
     */
    public static void pointToAdd(double xPos, double yPos, MonoTone monoTone, DataPathShape monoToneShape, Transformer xTransformer, Transformer yTransformer, MPPointF center) {

        // NaN coordinates fall back to the scale minimums, and y is also raised to the y scale
        // minimum so it never goes past the axis start.
        if(Double.isNaN(xPos)) xPos = xTransformer.getScaleMin();

        if (Double.isNaN(yPos)) yPos = yTransformer.getScaleMin();
        yPos = Math.max(yPos, yTransformer.getScaleMin());

        double t = Double.NaN;

        // These still hold the two points given before this one; they are shifted only after the
        // switch.
        MPPointD pointCurr = monoTone.prevXY;
        MPPointD pointPrev = monoTone.prevPrevXY;

        // switchOption counts the points seen so far: a curve can only be drawn once three points are known
        switch (monoTone.switchOption) {
            // First point: remember it as the start and begin the path there with a move.
            case 0:
                monoTone.switchOption = 1;
                monoTone.counterStartXY = MPPointD.getInstance(xPos, yPos);
                Utils.getPosition(center, yTransformer.getPixelForValue(yPos), xTransformer.getPixelForValue(xPos), pointF);
                monoToneShape.moveTo(pointF.x, pointF.y);
                break;
            // Second point: nothing can be drawn yet, since the first segment's tangents need a
            // third point.
            case 1:
                monoTone.switchOption = 2;
                break;
            // Third point: t is the tangent at the middle point and dY the start tangent from
            // slope2; infinite or NaN values, such as from two points with the same x, become 0,
            // giving a flat tangent.
            case 2:
                monoTone.switchOption = 3;
                t = slope3(pointPrev, pointCurr, xPos, yPos);
                if(Double.isInfinite(t) || Double.isNaN(t)){
                    t = 0;
                }
                double dY = slope2(pointPrev, pointCurr, t);
                if(Double.isInfinite(dY) || Double.isNaN(dY)){
                    dY = 0;
                }
                addCurveToPath(pointPrev, pointCurr, dY, t, monoToneShape, xTransformer, yTransformer, center);
                break;
            // From the fourth point on, the segment from prevPrevXY to prevXY uses the tangent
            // stored at prevXY on the last call (t0) and the new tangent t.
            default:
                t = slope3(pointPrev, pointCurr, xPos, yPos);
                if(Double.isInfinite(t) || Double.isNaN(t)){
                    t = 0;
                }
                addCurveToPath(pointPrev, pointCurr, monoTone.t0, t, monoToneShape, xTransformer, yTransformer, center);
        }

        // Shifting the window keeps the last two points and the tangent at the newest stored point
        // for the next call.
        monoTone.prevPrevXY = monoTone.prevXY;
        monoTone.prevXY = MPPointD.getInstance(xPos, yPos);
        monoTone.t0 = t;
    }

    /**
     * Turns a segment with end tangents into a cubic Bezier: controls sit one third of the x
     * distance in from each end and follow the tangents. Example: (0,0) to (3,3) with tangents 1
     * and 0.5 gives step 1 and controls (1,1) and (2,2.5). These are computed in data values and
     * then mapped to positions around center.
     */
    public static void addCurveToPath(MPPointD point0, MPPointD point1, double dy0, double dy1, DataPathShape monoToneShape, Transformer xTransformer, Transformer yTransformer, MPPointF center) {
        double x0 = point0.x;
        double y0 = point0.y;
        double x1 = point1.x;
        double y1 = point1.y;

        // curve through [first..last]
        final double step = (x1 - x0) / 3.0;
        Utils.getPosition(center, yTransformer.getPixelForValue(y0 + step * dy0), xTransformer.getPixelForValue(x0 + step), controlPoint1);
        Utils.getPosition(center, yTransformer.getPixelForValue(y1 - step * dy1), xTransformer.getPixelForValue(x1 - step), controlPoint2);
        Utils.getPosition(center, yTransformer.getPixelForValue(y1), xTransformer.getPixelForValue(x1), pointF);
        monoToneShape.cubicTo(pointF.x, pointF.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
    }

    /**
     * Tangent at pointCurr from its two neighbors: the sum of the two secant signs times the
     * smallest of the two secant magnitudes and half the weighted mean p. Opposite signs give 0, a
     * flat tangent at peaks. Example: (0,0), (1,2), (3,3) gives s0=2, s1=0.5, p=1.5, so the result
     * is 2 × 0.5 = 1.
     */
    public static double slope3(MPPointD pointPrev, MPPointD pointCurr, double xPos, double yPos) {
        final double h0 = pointCurr.x - pointPrev.x;
        final double h1 = xPos - pointCurr.x;
        final double s0 = (pointCurr.y - pointPrev.y) / h0;
        final double s1 = (yPos - pointCurr.y) / h1;
        final double p = (s0 * h1 + s1 * h0) / (h0 + h1);
        return ((s0 < 0 ? -1.0 : 1.0) + (s1 < 0 ? -1.0 : 1.0)) * Math.min(Math.min(Math.abs(s0), Math.abs(s1)), Math.abs(p) * 0.5);
    }

    /**
     * End tangent from the secant and the neighbor tangent: (3 × secant − t) / 2. Example: (0,0)
     * to (1,2) with t=1 gives 2.5; equal x returns t unchanged.
     */
    public static double slope2(MPPointD pointPrev, MPPointD pointCurr, double t) {
        double h = pointCurr.x - pointPrev.x;
        return h != 0 ? (3 * (pointCurr.y - pointPrev.y) / h - t) / 2 : t;
    }

    /**
     * State of one monotone curve under construction: switchOption counts points up to 3,
     * prevPrevXY and prevXY are the last two points, and t0 is the tangent computed at prevXY.
     */
    protected static class MonoTone {
        boolean isFill = false;
        MPPointD counterStartXY = MPPointD.getInstance(0,0);
        double t0 = Double.NaN;
        int switchOption = 0;
        MPPointD prevPrevXY = MPPointD.getInstance(0,0);
        MPPointD prevXY = MPPointD.getInstance(0,0);

        /**
         * Puts the counters and stored points back to their start values so the instance can begin
         * a new curve; counterStartXY and isFill keep their values.
         */
        void reset() {
            t0 = Double.NaN;
            switchOption = 0;
            prevPrevXY = MPPointD.getInstance(0,0);
            prevXY = MPPointD.getInstance(0,0);
        }

        /**
         * Finishes the curve after the last point. With two points it draws a straight line to the
         * second; with three or more it draws the final segment using slope2 for the end tangent.
         * With one point nothing is added.
         */
        void lineEnds(ZChart chart, DataSet dataSet, DataPathShape shape, Transformer xTransformer, Transformer yTransformer, MPPointF center) {
            MPPointF point1F = MPPointF.getInstance();
            switch (switchOption) {
                case 2:
                    Utils.getPosition(center, yTransformer.getPixelForValue(prevXY.y), xTransformer.getPixelForValue(prevXY.x), point1F);
                    shape.lineTo(point1F.x, point1F.y);
                    break;
                case 3:
                    double t1 = slope2(prevPrevXY, prevXY, t0);
                    addCurveToPath(prevPrevXY, prevXY, t0, t1, shape, xTransformer, yTransformer, center);
                    break;
            }
            MPPointF.recycleInstance(point1F);
        }
    }
}
