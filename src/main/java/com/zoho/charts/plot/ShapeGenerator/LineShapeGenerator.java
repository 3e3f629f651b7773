/*
 * Builds the drawable shapes for every visible, non-empty line data set of a chart. For each one
 * it slices the final x/y data values to the visible x range plus one neighbouring point on each
 * side. From that slice it builds a stroke path that is linear, stepped or monotone cubic, plus an
 * optional fill, value labels and point markers, all attached as sub-shapes of the stroke path.
 * Monotone curves are built incrementally: points are fed one at a time through pointToAdd into a
 * MonoTone state object, and lineEnds finishes each run at a NaN gap or after the last point. The
 * static scratch points and bounds are shared by every call and overwritten on each use.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.util.Log;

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
import com.zoho.charts.shape.LinePlotObject;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shape Generator For Line Chart
 */
public class LineShapeGenerator extends ScatterShapeGenerator {


    /**
     * Scratch bounds reused for every data set in generatePlotSeries; reset via set() and then
     * widened before each use.
     */
    private static XBounds mXBounds = new XBounds();
    /**
     * Shared output point that receives the orientation-adjusted pixel position before each
     * moveTo, lineTo or cubicTo.
     */
    private static MPPointF pointF = MPPointF.getInstance(0, 0);
    /**
     * Scratch holders for the two Bezier control points computed in addCurveToPath.
     */
    private static MPPointF controlPoint1 = MPPointF.getInstance();
    private static MPPointF controlPoint2 = MPPointF.getInstance();
    /**
     * Running state of one monotone cubic run: the last two accepted points, the slope already
     * fixed at the older of them, and how many points the run has taken so far.
     */
    protected static class MonoTone{
        boolean isFill =false;
        /**
         * Data-space first point of the current run; its x is where a fill is closed back to along
         * the baseline.
         */
        MPPointD counterStartXY =  MPPointD.getInstance(0,0);
        /**
         * Slope (dy/dx in data units) already fixed at prevPrevXY, carried from the previous
         * pointToAdd call so adjacent Bezier segments share a tangent.
         */
        double t0 = Double.NaN;
        /**
         * Count of points in the current run, capped at 3: 0 none, 1 one, 2 two, 3 three or more;
         * pointToAdd and lineEnds branch on it.
         */
        int switchOption = 0;
        MPPointD prevPrevXY =  MPPointD.getInstance(0,0);
        MPPointD prevXY =  MPPointD.getInstance(0,0);

        /**
         * Starts a new run after a NaN gap; switchOption 0 makes the next point begin with a
         * moveTo. isFill and counterStartXY are left alone, because case 0 of pointToAdd sets
         * counterStartXY again.
         */
        void reset()
        {
            t0 = Double.NaN;
            switchOption =0;
            prevPrevXY =  MPPointD.getInstance(0,0);
            prevXY =  MPPointD.getInstance(0,0);
        }

        /**
         * Finishes the current run: with zero or one point nothing is drawn, with two points a
         * straight line is drawn, and with three or more the last pending curve segment is drawn.
         * When isFill is set, the run is then closed down to the baseline.
         */
        void lineEnds(ZChart mChart,DataSet dataSet,DataPathShape dataPathShape, Transformer xAxisTrans,Transformer yAxisTrans,boolean isRotated)
        {
            switch (switchOption){
                case 1:
                case 0:

                    break;
                // Three or more points: the last segment prevPrev to prev is still pending, since
                // each curve is only drawn once the point after it is known. Its end slope comes
                // from slope2 using the start slope t0.
                case 3:
                    double tAfter = slope2(prevPrevXY,prevXY,t0);
                    addCurveToPath(prevPrevXY,prevXY,t0,tAfter,dataPathShape,xAxisTrans,yAxisTrans,isRotated);
                    if(isFill){
                        closeSubPath(mChart,dataSet,dataPathShape,counterStartXY.x,prevXY.x);
                    }
                    break;
                // Exactly two points: there is no third point to derive a slope from, so the run
                // is a straight segment to the second point.
                case 2:
                    float x = xAxisTrans.getPixelForValue(prevXY.x);
                    float y =yAxisTrans.getPixelForValue(prevXY.y);

                    // The pixel pair is swapped by hand here, which yields the same orientation
                    // that Utils.getXYPixelForChart gives elsewhere.
                    if(isRotated) {
                        dataPathShape.lineTo(y, x);
                    }
                    else {
                        dataPathShape.lineTo(x, y);
                    }
                    if(isFill){
                        closeSubPath(mChart,dataSet,dataPathShape,counterStartXY.x,prevXY.x);
                    }
                    break;
            }
        }
    };

    /**
     * Rebuilds the line series and stores it on the chart's LINE plot object; the cast requires
     * that plot object to be a LinePlotObject.
     */
    public static void generatePlotShapes(ZChart mChart){
        PlotSeries plotSeries = generatePlotSeries(mChart);
        ((LinePlotObject) mChart.getPlotObjects().get(ZChart.ChartType.LINE)).setLineSeries(plotSeries);
    }

    /**
     * Walks all data sets by their position in getDataSets(), because that position is the key
     * into the per-axis final value maps. Non-line, hidden and empty sets are skipped. Each
     * remaining set yields one stroke path whose sub-shapes hold its fill, labels and markers.
     */
    public static PlotSeries generatePlotSeries(ZChart mChart){

        PlotSeries plotSeries = new PlotSeries();
        List<IShape> lineShapes = new ArrayList<>();
        // If every LINE data set is empty, the series is returned with an empty shape list.
        boolean empty = true;
        for (DataSet dataSet : mChart.getData().getDataSetByType(ZChart.ChartType.LINE)) {
            if (!dataSet.isEmpty()) {
                empty = false;
                break;
            }
        }
        if(!empty){
            boolean stacked = mChart.isStack(ZChart.ChartType.LINE);
            List<DataSet> dataSets = mChart.getData().getDataSets();

            HashMap< Integer, HashMap<Integer, LinkedHashMap<Integer , double[]> > > fYDataValues = mChart.getFinalYDataValues();
            AxisBase xAxis = mChart.getXAxis();

            try {
                // The visible axis range is widened outward to whole numbers, e.g. 1.5..3.2
                // becomes 1..4, before being compared with x values.
                double startFloat = Math.floor(xAxis.getCurrentAxisMin());
                double endFloat = Math.ceil(xAxis.getCurrentAxisMax());
                for (int index = 0; index < dataSets.size() ; index++) {

                    DataSet dataSet = dataSets.get(index);

                    // index keeps counting over skipped sets, so it stays aligned with the keys of
                    // valueMap.
                    if(dataSet.chartType != ZChart.ChartType.LINE || !dataSet.isVisible() || dataSet.isEmpty())
                        continue;

                    AxisBase axis = mChart.getYAxis(dataSet.getAxisIndex());
                    // The final values are looked up first by y-axis index and then by data set
                    // position; each value is an [x, y] pair, with y being the final (possibly
                    // stacked) value.
                    HashMap<Integer, LinkedHashMap<Integer, double[]>> valueMap = fYDataValues.get(dataSet.getAxisIndex());
                    HashMap<Integer, double[]> coordinateMap = valueMap.get(index);
                    // Column 0 of the pairs gives the x array and column 1 the y array, in the
                    // map's iteration order.
                    double[] xDataArray = Utils.collectionToDoubleArray(coordinateMap.values(), 0);
                    double[] yDataArray = Utils.collectionToDoubleArray(coordinateMap.values(), 1);

                    if(xDataArray.length == 0 || yDataArray.length ==0){
                        continue;
                    }

                    List<IShape> shapes = new LinkedList<>();

                    LineRadarDataSetOption lineDataSetOption = (LineRadarDataSetOption) dataSet.getDataSetOption();

                    // mXBounds is seeded from the chart and data set; the two loops below then
                    // move min down to the lowest index whose x is at least startFloat and max up
                    // to the highest index whose x is at most endFloat.
                    mXBounds.set(mChart,dataSet);

                    // Counting downward overwrites min on every match, so the last assignment is
                    // the smallest qualifying index at or below the starting min.
                    for (int i = mXBounds.min; i >= 0; i--)
                    {
                        if(xDataArray[i] >= startFloat)
                        {
                            mXBounds.min = i;
                        }
                    }

                    // Counting upward overwrites max on every match, so the last assignment is the
                    // largest qualifying index at or above the starting max.
                    for (int i = mXBounds.max; i < xDataArray.length; i++)
                    {
                        if(xDataArray[i] <= endFloat)
                        {
                            mXBounds.max = i;
                        }
                    }
                    // One extra point on each side, clamped to the array, lets the line run off
                    // the visible edge instead of stopping at the last inside point. Example:
                    // x=[0..5], range 1..4 gives min 1, max 4, widened to 0..5.
                    mXBounds.min = Math.max(0, mXBounds.min - 1);
                    mXBounds.max = Math.min(mXBounds.max + 1, xDataArray.length - 1);

                    // The end argument is max+1 so the slice takes in index max.
                    double[] xSubArray = Utils.getSubArray(xDataArray, mXBounds.min, mXBounds.max + 1);
                    double[] ySubArray = Utils.getSubArray(yDataArray, mXBounds.min, mXBounds.max + 1);


                    // lineDataSetOption.mode picks the path builder: MONOTONE gives cubic curves
                    // and any other mode goes to the linear/stepped builder.
                    DataPathShape linePathShape = generateLineSeries(xSubArray, ySubArray, mChart, dataSet, lineDataSetOption.mode, mChart.isRotated());
                    linePathShape.setColor(dataSet.getColor());
                    linePathShape.setPathEffect(lineDataSetOption.pathEffect);
                    linePathShape.setStrokeWidth(lineDataSetOption.lineWidth);
                    linePathShape.setStyle(Paint.Style.STROKE);
                    linePathShape.setData(dataSet);

                    // For a fill, search backward from the previous data set for the nearest
                    // visible set on the same axis whose yMax has the same sign as this one. That
                    // set becomes the base a stacked area is drawn down to.
                    if (lineDataSetOption.drawFilled) {
                        XBounds baseBounds = new XBounds();
                        int baseIndex = -1, starting;
                        for (starting = index - 1; starting >= 0; starting--) {
                            DataSet baseDataSet = dataSets.get(starting);
                            if (baseDataSet.isVisible() && baseDataSet.getAxisIndex() == dataSet.getAxisIndex()) {
                                // A yMax of exactly 0 on either set never matches, since both
                                // sides of each test are strict.
                                if ((dataSet.getYMax() > 0 && baseDataSet.getYMax() > 0) || (dataSet.getYMax() < 0 && baseDataSet.getYMax() < 0)) {
                                    baseIndex = starting;
                                    break;
                                }
                            }
                        }
                        // Without a usable base, a stacked fill closes against a zero-valued line
                        // at this set's own x positions; the new array starts at all zeros.
                        double[] baseXDataArray = xSubArray;
                        double[] baseYDataArray = new double[ySubArray.length];

                        // The base set's values come from the same axis map and are sliced to the
                        // visible range the same way as this set's, using their own bounds.
                        if(baseIndex >= 0 && stacked)
                        {
                            HashMap<Integer, double[]> baseMap = valueMap.get(baseIndex);
                            baseXDataArray = Utils.collectionToDoubleArray(baseMap.values(), 0);

                            baseBounds.set(mChart, dataSets.get(baseIndex));

                            // Here the base bounds are widened by one before the search loops, the
                            // reverse of the order used for mXBounds above.
                            baseBounds.min = Math.max(0, baseBounds.min - 1);
                            baseBounds.max = Math.min(baseBounds.max + 1, baseXDataArray.length - 1);

                            for (int i = baseBounds.min; i >= 0; i--)
                            {
                                if(baseXDataArray[i] >= startFloat)
                                {
                                    baseBounds.min = i;
                                }
                            }

                            for (int i = baseBounds.max; i < baseXDataArray.length; i++)
                            {
                                if(baseXDataArray[i] <= endFloat)
                                {
                                    baseBounds.max = i;
                                }
                            }

                            // The base y column is sliced with the same bounds as the base x
                            // column, so generateStackFill's equal-length check holds for the
                            // pair.
                            baseYDataArray = Utils.collectionToDoubleArray(baseMap.values(), 1);
                            baseYDataArray = Utils.getSubArray(baseYDataArray, baseBounds.min, baseBounds.max+1);
                            baseXDataArray = Utils.getSubArray(baseXDataArray, baseBounds.min, baseBounds.max+1);
                        }

                        DataPathShape fill = null;
                        // A stacked fill is bounded by this line on top and the base line below;
                        // an unstacked fill is closed down to the chart baseline by closeSubPath.
                        if (stacked) {
                            fill = generateStackFill(xSubArray, baseXDataArray, ySubArray, baseYDataArray, mChart, dataSet, lineDataSetOption.mode, mChart.isRotated());
                        } else {
                            fill = generateFill(xSubArray, ySubArray, mChart, dataSet, lineDataSetOption.mode, mChart.isRotated());
                        }
                        fill.setLabel("fill");
                        fill.setColor(dataSet.getColor());
                        fill.setAlpha(lineDataSetOption.areaFllAlpha);
                        fill.setStyle(Paint.Style.FILL);

                        shapes.add(fill);
                    }

                    List<Double> finalXDataPoints = new ArrayList<>();
                    List<Double> finalYDataPoints = new ArrayList<>();

                    // Points for labels and markers are limited to the x range of the widened
                    // slice, so they include the one off-screen neighbour on each side.
                    double minX = xDataArray[mXBounds.min];
                    double maxX = xDataArray[mXBounds.max];
                    // Each map key is an entry index. Entries that are missing or have a NaN x or
                    // raw y are dropped, but the kept y is the final value from the map, not the
                    // raw entry y.
                    for (Map.Entry<Integer, double[]> entry : coordinateMap.entrySet()) {

                        if(dataSet.getEntryForIndex(entry.getKey()) == null)
                            continue;

                        double xValue = entry.getValue()[0];
                        double yValue = dataSet.getEntryForIndex(entry.getKey()).getY();

                        if(Double.isNaN(xValue) || Double.isNaN(yValue)){
                            continue;
                        }

                        if(xValue < minX || xValue > maxX)
                        {
                            continue;
                        }

                        finalXDataPoints.add(xValue);
                        finalYDataPoints.add(entry.getValue()[1]);
                    }

                    double[] finalXDataArray = new double[finalXDataPoints.size()];
                    double[] finalYDataArray = new double[finalYDataPoints.size()];

                    for (int j = 0; j < finalXDataPoints.size(); j++) {
                        finalXDataArray[j] = finalXDataPoints.get(j);
                        finalYDataArray[j] = finalYDataPoints.get(j);
                    }

                    // One pixel pair per kept point; labels and markers below are matched to these
                    // arrays by position, in kept order.
                    float[] xDataPixels = mChart.getXTransformer().getPixelForValue(finalXDataArray);
                    float[] yDataPixels = axis.getTransformer().getPixelForValue(finalYDataArray);

                    // Labels are drawn only when value drawing is enabled and the set's visible
                    // entry count does not exceed the chart's maximum visible count.
                    if (dataSet.isDrawValuesEnabled() && dataSet.getVisibleEntryCount() <= mChart.getMaxVisibleCount()) {
                        ArrayList<String> labels = new ArrayList<>(dataSet.getVisibleEntryCount());
                        // The loop stops at the widened max or at the last entry, whichever comes
                        // first; hidden, NaN and out-of-range entries get no label.
                        for (int i = mXBounds.min; i < mXBounds.max + 1 && i <= dataSet.getEntryCount() - 1; i++) {
                            Entry entry = dataSet.getEnabledEntryForIndex(i);
                            double entryX = entry.getX();

                            if(!entry.isVisible || Double.isNaN(entryX) || Double.isNaN(entry.getY()))
                                continue;

                            if(entryX < minX || entryX > maxX)
                                continue;

                            labels.add(dataSet.getValueFormatter().getFormattedValue(entry, entry.getY()));
                        }
                        // The text anchor depends on whether the chart is rotated and whether this
                        // set's y axis is inverted.
                        List<IShape> labelsShape = generateLabels(mChart, dataSet, labels, xDataPixels, yDataPixels ,getPositionAnchorForText(mChart.isRotated(),axis.isInverted()));
                        shapes.addAll(labelsShape);
                    }

                    // Markers are created only when shape drawing is on and shape properties are
                    // set; each carries its entry as data.
                    if(lineDataSetOption.isDrawShapeEnabled() && lineDataSetOption.getShapeProperties() != null){

                        MarkerProperties markerProperties = lineDataSetOption.getShapeProperties();
                        MPPointF valuePoint = MPPointF.getInstance();
                        // pixelIndex advances only when a marker is made, so the n-th drawn marker
                        // uses the n-th pixel pair.
                        int pixelIndex = 0;
                        for(int i = 0; i < dataSet.getEntryCount(); i++){
                            Entry valueEntry = dataSet.getEntryForIndex(i);
                            if(!valueEntry.isVisible || Double.isNaN(valueEntry.getX()) || Double.isNaN(valueEntry.getY()))
                                continue;

                            if(valueEntry.getX()  < minX || valueEntry.getX() > maxX)
                                continue;

                            Utils.getXYPixelForChart(mChart.isRotated(),valuePoint, xDataPixels[pixelIndex], yDataPixels[pixelIndex]);
                            MarkerShape pointShape = MarkerShapeCreator.createMarker(markerProperties, valuePoint.x, valuePoint.y, 0);
                            pointShape.setData(valueEntry);
                            shapes.add(pointShape);
                            pixelIndex++;
                        }
                        MPPointF.recycleInstance(valuePoint);
                    }

                    // Sub-shapes are attached in the order fill, labels, markers.
                    linePathShape.setSubShapes(shapes);
                    lineShapes.add(linePathShape);
                }

            }
            catch (Exception ex)
            {
                // Any failure, including the length checks in the path builders, stops the loop;
                // shapes already built for earlier data sets are still returned.
                Log.e("generating line", ex.getMessage());
            }

        }
        // The list is set even when empty, so callers always get a series object.
        plotSeries.setShapeList(lineShapes);
        return plotSeries;
    }

    /**
     * Fill for an unstacked line; each run of non-NaN points becomes its own closed area down to
     * the baseline.
     */
    public static DataPathShape generateFill(double[] x, double[] y, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, boolean isRotated) throws Exception {
        if(x.length != y.length)
            throw new Exception("array lengths should be same");

        // Only MONOTONE gets a curved fill; every other mode goes to the linear builder, which
        // adds step corners only for STEPPED.
        switch (mode){
            case MONOTONE:
                return generateFillForMonoTone(x,y,chart,dataSet,isRotated);
            default:
                return generateFillForLinear(x,y,chart,dataSet ,mode,isRotated);
        }
    }

    /**
     * Fill between this line and a base line; each line's x and y arrays must match in length, but
     * the two lines may differ in length.
     */
    public static DataPathShape generateStackFill(double x[], double baseX[] ,double y[] ,double baseY[], ZChart chart , DataSet dataSet,LineRadarDataSetOption.Mode mode , boolean isRotated) throws Exception
    {
        if((x.length != y.length) || (baseX.length != baseY.length))
            throw new Exception("array lengths should be same");
        switch (mode){
            case MONOTONE:
                return generateStackFillForMonoTone(x,baseX,y,baseY,chart,dataSet,isRotated);
            default:
                return generateFillForLinearStack(x,baseX,y,baseY,chart,dataSet,mode,isRotated);
        }

    }

    /**
     * Stroke path for a line. Only the linear branch honours isRotated; the monotone branch reads
     * chart.isRotated() itself.
     */
    public static DataPathShape generateLineSeries(double[] x, double[] y ,ZChart chart,
                                                   DataSet dataSet,LineRadarDataSetOption.Mode mode,
                                                   boolean isRotated) throws Exception {
        if(x.length != y.length)
            throw new Exception("array lengths should be same");

        switch (mode){
            case MONOTONE:
                return getCubicMonotoneDataSetPathWithNAN(chart,dataSet,x,y);
            default:
                return generateLineForLinear(x,y,chart,dataSet , mode,isRotated);
        }
    }

    /**
     * Straight or stepped fill. NaN values split the data into runs, and each run is closed to the
     * baseline between its first and last x.
     */
    private static DataPathShape generateFillForLinear(double[] xData, double[] yData, ZChart chart, DataSet dataSet, LineRadarDataSetOption.Mode mode, boolean isRotated)
    {
        MPPointF valuePoint = MPPointF.getInstance(0,0);
        DataPathShape plotShape = new DataPathShape();
        // path_start_x and path_end_x hold the data x range of the open run and set where
        // closeSubPath drops to the baseline.
        boolean newPath = true;
        double path_start_x = 0;
        double path_end_x = 0;
        for (int i = 0; i < xData.length; i++)
        {
            // A NaN ends the open run at the previous point's x. Resetting both range values to 0
            // keeps the final check below from closing an already closed run.
            if(Double.isNaN(xData[i]) || Double.isNaN(yData[i])){
                if(!newPath){
                    closeSubPath(chart,dataSet,plotShape,path_start_x,xData[i-1]);
                    newPath = true;
                    path_start_x = 0;
                    path_end_x = 0;
                }
                continue;
            }

            float currentX = chart.getXTransformer().getPixelForValue(xData[i]);

            float currentY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yData[i]);

            if(newPath) {
                path_start_x = xData[i];
                path_end_x = xData[i];
                Utils.getXYPixelForChart(isRotated, valuePoint, currentX, currentY);
                plotShape.moveTo(valuePoint.x, valuePoint.y);
                newPath = false;
            }
            else{
                float finalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yData[i-1]);
                // Stepped mode inserts a corner at the new x but the previous y, so each step is
                // horizontal and then vertical.
                if (mode == LineRadarDataSetOption.Mode.STEPPED)
                {
                    Utils.getXYPixelForChart(isRotated,valuePoint,currentX,finalY);
                    plotShape.lineTo(valuePoint.x, valuePoint.y);
                }
                path_end_x = xData[i];
                Utils.getXYPixelForChart(isRotated,valuePoint,currentX,currentY);
                plotShape.lineTo(valuePoint.x, valuePoint.y);
            }
        }
        // A run whose start and end x are equal, such as a single point, is not closed, because it
        // would enclose no area.
        if(path_start_x != path_end_x){
            closeSubPath(chart,dataSet,plotShape,path_start_x,path_end_x);
        }
        return plotShape;
    }

    /**
     * Stacked straight or stepped fill: walks the top line forward, then runs along the base line
     * backward and closes the path, giving one band between them. x1 and y1 must hold at least one
     * point.
     */
    private static DataPathShape generateFillForLinearStack(double[] x ,double[] x1 , double[] y ,double[] y1,ZChart chart,DataSet dataSet,LineRadarDataSetOption.Mode mode, boolean isRotated)
    {
        MPPointF valuePoint = MPPointF.getInstance(0,0);
        DataPathShape plotShape = new DataPathShape();
        boolean newPath = true;
        double currentX = 0;
        for (int i = 0; i < x.length; i++)
        {

            if(Double.isNaN(x[i]) || Double.isNaN(y[i])){
                if(!newPath){
                    // A NaN on the top line closes the open run to the chart baseline instead of
                    // to the base line.
                    closeSubPath(chart,dataSet,plotShape,currentX,x[i-1]);
                    currentX = 0;
                    newPath = true;
                }
                continue;
            }

            float finalX = chart.getXTransformer().getPixelForValue(x[i]);
            float finalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(y[i]);

            if(newPath){
                currentX = x[i];

                Utils.getXYPixelForChart(isRotated,valuePoint,finalX,finalY);
                plotShape.moveTo(valuePoint.x, valuePoint.y);
                newPath = false;
            } else {
                float tempFinalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(y[i-1]);
                if(mode == LineRadarDataSetOption.Mode.STEPPED){
                    Utils.getXYPixelForChart(isRotated,valuePoint,finalX,tempFinalY);
                    plotShape.lineTo(valuePoint.x, valuePoint.y);
                }
                Utils.getXYPixelForChart(isRotated,valuePoint,finalX,finalY);
                plotShape.lineTo(valuePoint.x, valuePoint.y);
            }
        }

        // Joins the end of the top line to the last base point before the base is traced in
        // reverse.
        Utils.getXYPixelForChart(isRotated,valuePoint, chart.getXTransformer().getPixelForValue(x1[x1.length-1]),chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(y1[y1.length-1]));
        plotShape.lineTo(valuePoint.x, valuePoint.y);

        // Walks the base from its second-to-last point back to its first, so the band closes at
        // the base's first point.
        for (int i = x1.length-2; i >=0; i--) {
            float finalX = chart.getXTransformer().getPixelForValue(x1[i]);
            float finalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(y1[i]);
            float tempfinalX = chart.getXTransformer().getPixelForValue(x1[i + 1]);

            // Reversed stepped corner: from point i+1 it first goes to (x[i+1], y[i]) and then to
            // (x[i], y[i]), mirroring the forward step.
            if(mode == LineRadarDataSetOption.Mode.STEPPED){
                Utils.getXYPixelForChart(isRotated,valuePoint,tempfinalX,finalY);
                plotShape.lineTo(valuePoint.x, valuePoint.y);
            }

            Utils.getXYPixelForChart(isRotated,valuePoint,finalX,finalY);
            plotShape.lineTo(valuePoint.x, valuePoint.y);
        }

        // Closing returns to the start of the last open run on the top line.
        plotShape.close();
        return plotShape;
    }

    /**
     * Stacked monotone fill: draws the top curve unclosed, since isFill stays false. It then draws
     * a line to the last base point and appends the base's monotone curve traced backward.
     */
    private static DataPathShape generateStackFillForMonoTone(double x[], double baseX[] , double y[] , double baseY[], ZChart chart, DataSet dataSet,boolean isRotated)
    {
        DataPathShape path = new DataPathShape();
        Transformer leftTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer rightTransformer = chart.getXTransformer();
        int len = x.length;

        int endIndex = len-1;
        // This flag and the loop below work as in getCubicMonotoneDataSetPathWithNAN.
        boolean biggerThanStart = false;

        MonoTone monoTone = new MonoTone();

        MPPointD valuePoint  = MPPointD.getInstance(0,0);

        // one extra pass past the last index ends the final segment
        for (int currentIndex = 0; currentIndex <= endIndex + 1; currentIndex++) {

            if(currentIndex <= endIndex ){
                valuePoint.x = x[currentIndex];
                valuePoint.y = y[currentIndex];
                if(Double.isNaN(valuePoint.x) || Double.isNaN(valuePoint.y)){
                    monoTone.lineEnds(chart,dataSet,path,rightTransformer,leftTransformer,chart.isRotated());
                    monoTone.reset();
                    continue;
                }
            }
            boolean atEnd = currentIndex > endIndex;

            if (atEnd == biggerThanStart) {
                biggerThanStart = !biggerThanStart;
                if(biggerThanStart){
                    monoTone.switchOption = 0;
                }
                else{
                    monoTone.lineEnds(chart,dataSet,path,rightTransformer,leftTransformer,chart.isRotated());
                }
            }
            if(biggerThanStart){
                pointToAdd(valuePoint.x,valuePoint.y,monoTone,path,rightTransformer,leftTransformer,chart.isRotated());
            }

        }

        // Joins the end of the top curve to the last base point, where the reversed base curve
        // starts.
        Utils.getXYPixelForChart(isRotated,pointF, chart.getXTransformer().getPixelForValue(baseX[baseX.length-1]),chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(baseY[baseY.length-1]));
        path.lineTo(pointF.x, pointF.y);

        // The base curve is built forward with the same monotone rules and then traced backward
        // element by element.
        DataPathShape tempPath = getCubicMonotoneDataSetPathWithNAN(chart,dataSet,baseX,baseY);

        // base curve is walked backwards, swapping the control points of each segment
        DataPathShape tempFillPath = new DataPathShape();
        // The casts rely on the base path being one move followed only by cubic segments.
        if(tempPath.listOfPath.size() > 2) {

            // Each reversed step ends at element i's point and uses element i+1's control points
            // in swapped order. Element i+1 is the segment that led from i to i+1, so swapping its
            // controls traces the same curve backward.
            for (int i = tempPath.listOfPath.size() - 2; i >= 0; i--) {
                if (i > 0) {
                    DataPathShape.CubicPathObject cubicPathObject = (DataPathShape.CubicPathObject) tempPath.getListOfPath().get(i);
                    DataPathShape.CubicPathObject cubicPathObject1 = (DataPathShape.CubicPathObject) tempPath.getListOfPath().get(i + 1);
                    tempFillPath.cubicTo(cubicPathObject.x, cubicPathObject.y,
                            cubicPathObject1.controlX2, cubicPathObject1.controlY2, cubicPathObject1.controlX1, cubicPathObject1.controlY1);
                } else {
                    DataPathShape.MovePathObject movePathObject = (DataPathShape.MovePathObject) tempPath.getListOfPath().get(i);
                    DataPathShape.CubicPathObject cubicPathObject1 = (DataPathShape.CubicPathObject) tempPath.getListOfPath().get(i + 1);
                    tempFillPath.cubicTo(movePathObject.x, movePathObject.y,
                            cubicPathObject1.controlX2, cubicPathObject1.controlY2, cubicPathObject1.controlX1, cubicPathObject1.controlY1);
                }
            }
        } else if(tempPath.listOfPath.size() == 2)
        {
            // A two-element base path is a move and a straight line, since two points give no
            // curve; reversing it is a single line back to the first point.
            for (int index = tempPath.listOfPath.size() - 2; index >= 0; index--) {
                DataPathShape.MovePathObject movePathObject = (DataPathShape.MovePathObject) tempPath.getListOfPath().get(index);
                tempFillPath.lineTo(movePathObject.x,movePathObject.y);
            }
        }

        // The reversed base elements are appended directly after the top curve, and close() then
        // seals the band.
        path.listOfPath.addAll(tempFillPath.listOfPath);
        path.close();
        return path;
    }
    /**
     * Monotone fill for an unstacked line: the same point feed as the stroke, but isFill makes
     * each lineEnds close its run to the baseline.
     */
    private static DataPathShape generateFillForMonoTone(double[] xData, double[] yData, ZChart chart, DataSet dataSet,boolean isRotated)
    {
        DataPathShape path = new DataPathShape();
        Transformer leftTransformer = chart.getYTransformer(dataSet.getAxisIndex());
        Transformer rightTransformer = chart.getXTransformer();
        int len = xData.length;

        int endIndex = len-1;
        boolean biggerThanStart = false;

        MonoTone monoTone = new MonoTone();
        monoTone.isFill =true;
        MPPointD valuePoint  = MPPointD.getInstance(0,0);

        // one extra pass past the last index ends the final segment
        for (int currentIndex = 0; currentIndex <= endIndex + 1; currentIndex++) {

            if(currentIndex <= endIndex ){
                valuePoint.x = xData[currentIndex];
                valuePoint.y = yData[currentIndex];
                if(Double.isNaN(valuePoint.x) || Double.isNaN(valuePoint.y)){
                    monoTone.lineEnds(chart,dataSet,path,rightTransformer,leftTransformer,chart.isRotated());
                    monoTone.reset();
                    continue;
                }
            }
            boolean atEnd = currentIndex > endIndex;

            if (atEnd == biggerThanStart) {
                biggerThanStart = !biggerThanStart;
                if(biggerThanStart){
                    monoTone.switchOption = 0;
                }
                else{
                    monoTone.lineEnds(chart,dataSet,path,rightTransformer,leftTransformer,chart.isRotated());
                }
            }
            if(biggerThanStart){
                pointToAdd(valuePoint.x,valuePoint.y,monoTone,path,rightTransformer,leftTransformer,chart.isRotated());
            }

        }

        return path;
    }

    /**
     * Stroke for straight or stepped lines: a NaN starts a new sub-path with moveTo, so no line
     * crosses a gap.
     */
    private static DataPathShape generateLineForLinear(double[] xData, double[] yData, ZChart chart, DataSet dataSet,LineRadarDataSetOption.Mode mode,boolean isRotated)
    {
        DataPathShape plotShape = new DataPathShape();
        boolean newPath = true;
        for (int i = 0; i < xData.length; i++)
        {
            // Only newPath is set here, so nothing is closed; the next valid point begins with
            // moveTo.
            if(Double.isNaN(xData[i]) || Double.isNaN(yData[i])){
                newPath = true;
                continue;
            }

            float finalX = chart.getXTransformer().getPixelForValue(xData[i]);
            float finalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yData[i]);

            if(newPath){
                Utils.getXYPixelForChart(isRotated,pointF,finalX,finalY);
                plotShape.moveTo(pointF.x, pointF.y);
                newPath = false;
            }
            else
            {
                float tempFinalY = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(yData[i - 1]);
                if (mode == LineRadarDataSetOption.Mode.STEPPED)
                {
                    Utils.getXYPixelForChart(isRotated,pointF,finalX,tempFinalY);
                    plotShape.lineTo(pointF.x, pointF.y);
                }
                Utils.getXYPixelForChart(isRotated,pointF,finalX,finalY);
                plotShape.lineTo(pointF.x, pointF.y);
            }
        }
        return plotShape;
    }

    /**
     * Builds value label shapes from the text paint and pixel offsets of the data set; label text
     * and pixel positions are matched by index.
     */
    public static List<IShape> generateLabels(ZChart mChart, DataSet dataSet, ArrayList<String> textList, float[] xPixels, float[] yPixels, MPPointF alignType){
        List<IShape> textShapes = new ArrayList<>(xPixels.length);

        Paint textPaint = new Paint();
        textPaint.setTextSize(dataSet.getValueTextSize());
        textPaint.setTypeface(dataSet.getValueTypeface());
        textPaint.setColor(dataSet.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float nPixelOffsetX = Utils.convertDpToPixel(dataSet.getValueOffset().x);
        float nPixelOffsetY = Utils.convertDpToPixel(dataSet.getValueOffset().y);

        // The ±90 angle is passed only for rotated charts, with its sign set by whether the y axis
        // is inverted; unrotated labels get angle 0.
        int angle;
        if(mChart.getYAxis(dataSet.getAxisIndex()).isInverted())
            angle = 90;
        else
            angle = -90;

        // On rotated charts the y pixels run along the horizontal, so the pixel arrays and offsets
        // are passed in swapped order.
        if(mChart.isRotated())
        {
            textShapes.addAll(generateTextShape(textList,yPixels , nPixelOffsetY, xPixels, nPixelOffsetX, alignType,angle,Float.NaN,textPaint));

        }
        else{
            textShapes.addAll(generateTextShape(textList,xPixels , nPixelOffsetX, yPixels, nPixelOffsetY, alignType,0,Float.NaN,textPaint));
        }
        return textShapes;
    }

    /**
     * Closes a fill run: drops from the run's end x to the baseline, runs back along the baseline
     * to its start x, then closes.
     */
    public static void closeSubPath(ZChart chart,DataSet dataSet,DataPathShape dataPathShape,double startValue,double endValue)
    {
        // Baseline choice: the chart's base line if set, else the axis's y minimum when it is
        // positive, else 0. Example: an axis minimum of 5 with no base line fills down to 5.
        double baseLineValue = 0;
        if(chart.getBaseLine() != null){
            baseLineValue = chart.getBaseLine().value;
        }
        else if(chart.getData().getYMin(dataSet.getAxisIndex())>0){
            baseLineValue = chart.getData().getYMin(dataSet.getAxisIndex());
        }

        // The baseline value is converted to pixels once and reused for both corners.
        double yPixelForAxisValue = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(baseLineValue);
        // On rotated charts the baseline pixel is the x coordinate and the data x pixels are the y
        // coordinates.
        if(chart.isRotated()) {
            dataPathShape.lineTo((float) yPixelForAxisValue, chart.getXTransformer().getPixelForValue(endValue));
            dataPathShape.lineTo((float) yPixelForAxisValue, chart.getXTransformer().getPixelForValue(startValue));
        }
        else {
            dataPathShape.lineTo(chart.getXTransformer().getPixelForValue(endValue), (float) yPixelForAxisValue);
            dataPathShape.lineTo(chart.getXTransformer().getPixelForValue(startValue), (float) yPixelForAxisValue);
        }
        dataPathShape.close();
    }

    /**
     * Monotone cubic stroke: points are fed one at a time into a MonoTone, and a NaN ends the
     * current run and starts a fresh one.
     */
    public static DataPathShape getCubicMonotoneDataSetPathWithNAN(ZChart mChart, DataSet dataSet, double[] xData, double[] yData){
        DataPathShape path = new DataPathShape();
        Transformer leftTransformer = mChart.getYTransformer(dataSet.getAxisIndex());
        Transformer rightTransformer = mChart.getXTransformer();
        int len = xData.length;

        int endIndex = len-1;
        // Starts false so that index 0 flips it to true and starts a run with switchOption 0. On
        // the pass after the last index it flips back to false and lineEnds draws the pending
        // segment. With empty arrays the single pass is already past the end, so neither flip
        // happens and the path stays empty.
        boolean biggerThanStart = false;

        MonoTone monoTone = new MonoTone();
        MPPointD valuePoint  = MPPointD.getInstance(0,0);

        // one extra pass past the last index ends the final segment
        for (int currentIndex = 0; currentIndex <= endIndex + 1; currentIndex++) {

            // Only real indices read data; on the extra pass valuePoint keeps the last point and
            // no point is added.
            if(currentIndex <= endIndex ){
                valuePoint.x = xData[currentIndex];
                valuePoint.y = yData[currentIndex];
                if(Double.isNaN(valuePoint.x) || Double.isNaN(valuePoint.y)){
                    monoTone.lineEnds(mChart,dataSet,path,rightTransformer,leftTransformer,mChart.isRotated());
                    monoTone.reset();
                    continue;
                }
            }
            boolean atEnd = currentIndex > endIndex;

            // atEnd equals the flag only at index 0 and on the extra pass, so the flag flips
            // exactly twice per call.
            if (atEnd == biggerThanStart) {
                biggerThanStart = !biggerThanStart;
                if(biggerThanStart){
                    monoTone.switchOption = 0;
                }
                else{
                    monoTone.lineEnds(mChart,dataSet,path,rightTransformer,leftTransformer,mChart.isRotated());
                }
            }
            // Each valid point advances the run; curves lag one point behind, since a segment's
            // end slope needs the point after it.
            if(biggerThanStart){
                pointToAdd(valuePoint.x,valuePoint.y,monoTone,path,rightTransformer,leftTransformer,mChart.isRotated());
            }

        }

        return path;
    }

    /**
     * Adds data point (i, value) to a run. The first point moves the pen; the second is only
     * stored; the third draws the first segment with both end slopes derived. Each later point
     * draws the segment between the two previous points. Afterward the stored points shift by one
     * and t0 takes the slope at the newest stored point.
     */
    public static void pointToAdd(double i, double value, MonoTone monoTone, DataPathShape path, Transformer xAxisTrans, Transformer leftAxisTrans, boolean isRotated){
        double tAfter = Double.NaN;
        MPPointD valuePoint = monoTone.prevXY;
        MPPointD preValuePoint = monoTone.prevPrevXY;
        // The branch is chosen by how many points the run already has.
        switch (monoTone.switchOption){
            // First point: it becomes the run's start, both for the pen position and for closing a
            // fill.
            case 0:
                monoTone.switchOption = 1;
                monoTone.counterStartXY = MPPointD.getInstance(i,value);

                float x = xAxisTrans.getPixelForValue(i);
                float y = leftAxisTrans.getPixelForValue(value);

                Utils.getXYPixelForChart(isRotated,pointF,x,y);
                path.moveTo(pointF.x, pointF.y);
                break;
            // Second point: no segment can be drawn yet, because both of its end slopes depend on
            // a third point.
            case 1:
                monoTone.switchOption = 2;
                break;
            // Third point: slope3 gives the slope at the middle point, and slope2 back-solves the
            // slope at the first point from that and the secant. Infinite or NaN results, e.g.
            // from equal x values, fall back to 0.
            case 2:
                monoTone.switchOption = 3;
                tAfter = slope3(preValuePoint,valuePoint,i,value);
                if(Double.isInfinite(tAfter) || Double.isNaN(tAfter)){
                    tAfter = 0;
                }
                // Here slope2 receives the slope at the second point and returns the slope at the
                // first point.
                double tBefore = slope2(preValuePoint,valuePoint,tAfter);
                if(Double.isInfinite(tBefore) || Double.isNaN(tBefore)){
                    tBefore = 0;
                }
                addCurveToPath(preValuePoint,valuePoint,tBefore,tAfter,path,xAxisTrans,leftAxisTrans,isRotated);
                break;
            // Fourth and later points: the segment prevPrev to prev starts with t0, carried over
            // from the previous call, and ends with the new slope at prev.
            default:
                tAfter = slope3(preValuePoint,valuePoint,i,value);
                if(Double.isInfinite(tAfter) || Double.isNaN(tAfter)){
                    tAfter = 0;
                }
                addCurveToPath(preValuePoint,valuePoint,monoTone.t0,tAfter,path,xAxisTrans,leftAxisTrans,isRotated);
                break;

        }
        // After the third point t0 holds the slope at the point that becomes prevPrev. For the
        // first two points t0 becomes NaN, which only the three-point branches ever read.
        monoTone.prevPrevXY = monoTone.prevXY;
        monoTone.prevXY = MPPointD.getInstance(i,value);
        monoTone.t0 = tAfter;
    }

    /**
     * Draws a cubic Bezier from the first point argument to the second using the given data-space
     * slopes at each end. The control points lie one third of the x gap inward. Example: (0,0) to
     * (3,3) with both slopes 1 gives controls (1,1) and (2,2).
     */
    public static void addCurveToPath(MPPointD valuePoint,MPPointD preValuePoint,double tBefore,double tAfter,DataPathShape path,Transformer xAxisTrans, Transformer leftAxisTrans, boolean isRotated){
        // dx is one third of the horizontal distance from the start point to the end point.
        double dx = (preValuePoint.x - valuePoint.x) / 3;
        double c1x = valuePoint.x + dx;
        double c1y = valuePoint.y + dx * tBefore;
        double c2x = preValuePoint.x - dx;
        double c2y = preValuePoint.y - dx * tAfter;

        float x1 = xAxisTrans.getPixelForValue(c1x);
        float y1 = leftAxisTrans.getPixelForValue(c1y);
        float x2 = xAxisTrans.getPixelForValue(c2x);
        float y2 = leftAxisTrans.getPixelForValue(c2y);
        float x3 = xAxisTrans.getPixelForValue(preValuePoint.x);
        float y3 = leftAxisTrans.getPixelForValue(preValuePoint.y);

        Utils.getXYPixelForChart(isRotated,controlPoint1,x1,y1);
        Utils.getXYPixelForChart(isRotated,controlPoint2,x2,y2);
        Utils.getXYPixelForChart(isRotated,pointF,x3,y3);
        // cubicTo takes the end point first, then the two control points.
        path.cubicTo(pointF.x,pointF.y,controlPoint1.x,controlPoint1.y,controlPoint2.x,controlPoint2.y);
    }

    /**
     * Slope at v1 from the neighbouring points v0 and (nextX, nextY). When the two secants differ
     * in sign, the sign sum is 0 and the slope is flat, which keeps the curve from overshooting.
     */
    public static double slope3( MPPointD v0, MPPointD v1, double nextX,double nextY) {
        double h0 = v1.x - v0.x;
        double h1 = nextX - v1.x;
        double m0 = (v1.y - v0.y) / h0;
        double m1 = (nextY - v1.y) / h1;
        // Example: (0,0),(1,1),(2,3) gives h0=h1=1, m0=1, m1=2 and a weighted mean of 1.5. The
        // minimum of 1, 2 and 0.75 is 0.75, and the sign sum 2 makes the slope 1.5.
        double dydx = ((m0 < 0 ? -1 : 1) + (m1 < 0 ? -1 : 1)) * Math.min(Math.abs(m0), Math.min(Math.abs(m1), 0.5 * Math.abs((m0 * h1 + m1 * h0) / (h0 + h1))));
        return dydx;
    }


    /**
     * Slope at the far end of a segment, given the slope at its near end; the formula is
     * symmetric, so it works in either direction.
     */
    public static double slope2(MPPointD valuePoint,MPPointD preValuePoint,double tBefore) {

        double h = preValuePoint.x - valuePoint.x;
        // Example: from (0,0) to (1,1) with a known slope of 1.5, (3·1/1 − 1.5)/2 = 0.75. A zero x
        // gap returns the known slope unchanged.
        return h != 0 ? ((preValuePoint.y - valuePoint.y) * 3 / h - tBefore) / 2 : tBefore;
    }
}
