/*
 * Builds the drawable shapes for a pie chart from the chart's data and pie plot options. The
 * shapes are one arc per drawn entry, each with label or value text and optional leader lines,
 * plus optional outer and inner rings, a center circle and center text. generatePlotShapes is the
 * entry point: it stores the series from generatePlotSeries and the decoration shapes on the pie
 * plot object. generatePlotSeries places each arc using the angle arrays held in the plot options,
 * then generateValueLabels attaches text either inside the slice (generateText) or outside it, at
 * the end of a three-point line from generateValueLine. The static centerTextPaint is shared
 * across calls and is used only to measure center text height.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public class PieShapeGenerator extends TextShapeGenerator
{
    /**
     * Shared across every chart this class processes; each call that draws center text resets its
     * size and typeface before measuring, so values left over from an earlier chart are never
     * used.
     */
    public static Paint centerTextPaint = new Paint();

    /**
     * Returns with nothing set when there is no pie data set or the first one is empty. Any
     * exception while building is caught and logged with its message, so shapes already set on the
     * plot object before the failure stay in place.
     */
    public static void generatePlotShapes(ZChart chart)
    {
        PiePlotObject plotObjects = (PiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PIE);
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);

        List pieDataSets = chart.getData().getDataSetByType(ZChart.ChartType.PIE);

        if(pieDataSets == null || pieDataSets.size() == 0 || ((DataSet) pieDataSets.get(0)).isEmpty())
        {
            return;
        }

        try
        {
            plotObjects.setPieSeries(generatePlotSeries(chart));

            RectF rect = chart.getViewPortHandler().getContentRect();

            // Half the shorter side of the content area; for example, a 400×300 rect gives 150.
            float radius = Math.min(rect.height()/2, rect.width()/2);

            if(plotOptions.isOuterRingEnabled)
            {
                // The outer ring is a band from the full radius down to 95% of it, just outside
                // the slices, which stop at 0.95 of the radius. With radius 150 the band runs from
                // 150 to 142.5. Both angle arguments are mMaxAngle.
                ArcShape arcShape = generateArcShape(new PointF(rect.centerX(), rect.centerY()), plotOptions.mMaxAngle, plotOptions.mMaxAngle, radius *1, radius * 0.95f);
                arcShape.setInnerArcEnabled(true);
                arcShape.setStartAngle(plotOptions.mRotationAngle);
                arcShape.setClockWise(plotOptions.isClockWiseDirection);
                arcShape.setColor(plotOptions.getRingColor());
                // Alpha 80 makes the ring translucent over whatever is drawn beneath it.
                arcShape.setAlpha(80);
                plotObjects.setOuterRing(arcShape);
            }

            if(plotOptions.isInnerRingEnabled)
            {
                // The inner ring is a band from the hole radius down to 0.05 of the radius below
                // it; for example, hole percent 0.5 and radius 150 give a band from 75 to 67.5.
                ArcShape arcShape = generateArcShape(new PointF(rect.centerX(), rect.centerY()), plotOptions.mMaxAngle, plotOptions.mMaxAngle, radius * plotOptions.getmHoleRadiusPercent(), radius *(plotOptions.getmHoleRadiusPercent() - 0.05f));
                arcShape.setInnerArcEnabled(true);
                arcShape.setStartAngle(plotOptions.mRotationAngle);
                arcShape.setClockWise(plotOptions.isClockWiseDirection);
                arcShape.setColor(plotOptions.getRingColor());
                arcShape.setAlpha(80);
                plotObjects.setInnerRing(arcShape);
            }

            if(plotOptions.mDrawCenterText)
            {
                centerTextPaint.setTextSize(Utils.convertDpToPixel(plotOptions.centerTextSizeInDp));
                centerTextPaint.setTypeface(plotOptions.centerTextFont);
                // The measured height is halved and used as a downward offset, so the center
                // text's baseline sits half a line below the rect center and the text looks
                // vertically centered.
                int height = Utils.calcTextHeight(centerTextPaint, (String) plotOptions.mCenterText);

                TextShape centerTextShape = generateCenterText(null, new MPPointF(rect.centerX(), rect.centerY()), new MPPointF(0, height / 2f));
                centerTextShape.setAlign(Paint.Align.CENTER);
                centerTextShape.setText((String) plotOptions.mCenterText);
                centerTextShape.setTypeface(plotOptions.centerTextFont);
                centerTextShape.setColor(plotOptions.centerTextColor);
                centerTextShape.setTextSize(Utils.convertDpToPixel(plotOptions.centerTextSizeInDp));
                plotObjects.setCenterText(centerTextShape);
            }

            if(plotOptions.isCenterCircleEnabled)
            {
                // The disc reaches out to the inner edge of the inner-ring band and has inner
                // radius 0, so it is a filled circle rather than a ring.
                ArcShape arcShape = generateArcShape(new PointF(rect.centerX(), rect.centerY()), plotOptions.mMaxAngle, plotOptions.mMaxAngle, radius *(plotOptions.getmHoleRadiusPercent() - 0.05f), 0f);
                arcShape.setColor(plotOptions.getCenterCircleColor());
                arcShape.setStartAngle(plotOptions.mRotationAngle);
                arcShape.setClockWise(plotOptions.isClockWiseDirection);
                plotObjects.setCenterCircle(arcShape);
            }
        }catch (Exception e)
        {
            Log.e("generating pie series",e.getMessage());
        }
    }

    /**
     * Builds one ArcShape per drawable entry, each with its label sub-shapes, and returns them as
     * a PlotSeries. The caller stores the result on the pie plot object.
     */
    public static PlotSeries generatePlotSeries(ZChart chart)
    {
        PlotSeries plotSeries = new PlotSeries();

        ArrayList<IShape> piesList = new ArrayList<IShape>();

        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);

        RectF rect = chart.getViewPortHandler().getContentRect();

        // Index into drawAngles and absoluteAngles. Entries with a null label or a NaN value still
        // use up a slot, so the angle arrays must hold a slot for each of them.
        int visibleEntryPosition = 0;

        int entryCount = chart.getData().getVisibleEntryCount();

        float[] drawAngles = plotOptions.mDrawAngles;
        float[] absoluteAngles = plotOptions.mAbsoluteAngles;

        float radius = Math.min(rect.width() / 2.0f, rect.height() / 2.0f);

        float angle = plotOptions.mRotationAngle;

        DataSet pieDataSet = null;
        // If several data sets are of PIE type, the last one found is kept.
        for(DataSet dataSet : chart.getData().getDataSets())
        {
            if(dataSet.chartType == ZChart.ChartType.PIE)
            {
                pieDataSet = dataSet;
            }
        }

        // The loop count comes from the pie data set, but entries are read from the data set at
        // index 0, while color and text settings come from pieDataSet.
        for(int positionOfEntry = 0; positionOfEntry < pieDataSet.getEntryCount(); positionOfEntry++){
            Entry currentEntry = chart.getData().getDataSetByIndex(0).getEntryForIndex(positionOfEntry);

            // An entry with no x label or a NaN value gets no arc but still advances the angle
            // index.
            if(currentEntry.getxString() == null || Double.isNaN(currentEntry.getY()))
            {
                visibleEntryPosition++;
                continue;
            }

            // Hidden entries do not take an angle slot
            if(!currentEntry.isVisible)
            {
                continue;
            }

            float centerX = rect.centerX();
            float centerY = rect.centerY();

            // The slice runs from 0.95 of the radius inward to the radius PieHelper gives for the
            // hole. Its placement comes from the precomputed absolute and sweep angles at this
            // index.
            ArcShape arcShape = generateArcShape(new PointF(centerX, centerY), absoluteAngles[visibleEntryPosition], drawAngles[visibleEntryPosition], radius * 0.95f, PieHelper.getInnerRadius(chart));
            arcShape.setColor(chart.getColor(pieDataSet, currentEntry));
            arcShape.setLabel(currentEntry.getxString());
            arcShape.setValue(currentEntry.getY());
            // Every slice gets the same start angle (the chart rotation); the absolute angle is
            // what places each slice around the circle.
            arcShape.setStartAngle(angle);
            arcShape.setClockWise(plotOptions.isClockWiseDirection);
            arcShape.setData(currentEntry);
            arcShape.setInnerArcEnabled(plotOptions.ismDrawHole());
            arcShape.setSliceSpace(plotOptions.sliceSpaceInPx);
            piesList.add(arcShape);

            // Called after the arc is fully set up, because label placement reads the arc's label,
            // value, data, radii and angles.
            generateValueLabels(arcShape, pieDataSet.getValueTextSize(), pieDataSet.getValueTextColor(), chart);

            visibleEntryPosition++;
        }

        plotSeries.setShapeList(piesList);

        return plotSeries;
    }

    /**
     * Creates an arc with geometry only: angle becomes the absolute angle, sweepAngle the slice
     * angle, radius the outer radius and arcRadius the inner radius. Color and direction are left
     * for the caller to set.
     */
    public static ArcShape generateArcShape(PointF center, float angle, float sweepAngle, float radius, float arcRadius)
    {
        ArcShape arcShape = new ArcShape();
        arcShape.setAbsoluteAngle(angle);
        arcShape.setSliceAngle(sweepAngle);
        arcShape.setCenter(center);
        arcShape.setRadius(radius);
        arcShape.setInnerArcRadius(arcRadius);
        return arcShape;
    }

    /**
     * Replaces the arc's sub-shapes with freshly built text, but only when values or entry labels
     * are enabled. The outside pass runs when either the label or the value is positioned outside,
     * and the inside pass when either is inside, so a label inside with the value outside runs
     * both passes.
     */
    public static void generateValueLabels(ArcShape arcShape, float textSize, int textColor, ZChart chart){
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
        ChartData chartData = chart.getData();
        // Whether the label (x) and the value (y) are placed outside the slice
        boolean drawXOutside = plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE;
        boolean drawYOutside = plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE;

        // The value flag is read from the data set at index 0.
        if (chartData.getDataSetByIndex(0).isDrawValuesEnabled() || chart.isDrawEntryLabelsEnabled()) {
            ArrayList<IShape> subShapes = new ArrayList<>();

            if (drawXOutside || drawYOutside)
            {
                createOuterValuesForArc(arcShape, textSize, textColor, chart, subShapes);
            }

            if (!drawXOutside || !drawYOutside)
            {
                createInnerValuesForArc(arcShape, textSize, textColor, chart, subShapes);
            }

            arcShape.setSubShapes(subShapes);
        }
    }

    /**
     * Places the label and/or the formatted value at the point generateText computes inside the
     * slice. Returns without adding anything when the arc has no label.
     */
    private static void createInnerValuesForArc(ArcShape arcShape, float textSize, int textColor, ZChart chart, ArrayList<IShape> subShapes) {
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
        if(arcShape.getLabel() == null)
        {
            return;
        }
        // calculate the text position
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();

        Entry currentEntry = (Entry) arcShape.getData();
        String value = chart.getDefaultValueFormatter().getFormattedValue(currentEntry, arcShape.getValue());
        // Each flag needs both its enable switch and the INSIDE_SLICE position.
        boolean drawXInside = chart.isDrawEntryLabelsEnabled() && (plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE);
        boolean drawYInside = chart.getData().getDataSetByIndex(0).isDrawValuesEnabled() && (plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE);

        if(drawXInside && drawYInside)
        {
            TextShape xValue = generateText(arcShape, null, chart);
            paint.getTextBounds(arcShape.getLabel(), 0, arcShape.getLabel().length(), bounds);
            xValue.setText(arcShape.getLabel());
            xValue.setAlign(Paint.Align.CENTER);
            xValue.setTextSize(textSize);
            xValue.setColor(textColor);
            // The value sits below the label by the label's text height plus 10 px; for example, a
            // label at y 100 with bounds 20 px tall puts the value at 130.
            float y = xValue.getY() + bounds.height() +  10;
            TextShape yValue = generateTextShapeOnPoint(null, xValue.getX(), y);
            yValue.setText(value);
            yValue.setAlign(Paint.Align.CENTER);
            yValue.setTextSize(textSize);
            yValue.setColor(textColor);
            subShapes.add(xValue);
            subShapes.add(yValue);
        }else if(drawYInside)
        {
            TextShape valueTextShape = generateText(arcShape, null, chart);
            paint.getTextBounds(value, 0, value.length(), bounds);
            valueTextShape.setAlign(Paint.Align.CENTER);
            valueTextShape.setText(value);
            valueTextShape.setTextSize(textSize);
            valueTextShape.setColor(textColor);
            subShapes.add(valueTextShape);
        }else if(drawXInside)
        {
            TextShape xValue = generateText(arcShape, null, chart);
            paint.getTextBounds(arcShape.getLabel(), 0, arcShape.getLabel().length(), bounds);
            xValue.setText(arcShape.getLabel());
            xValue.setAlign(Paint.Align.CENTER);
            xValue.setTextSize(textSize);
            xValue.setColor(textColor);
            subShapes.add(xValue);
        }
    }

    /**
     * Adds a leader line and outside text for an arc. Returns nothing when the arc has no label.
     * The text is anchored at point index 2 of the line's path and nudged 10 px away from the line
     * on the side set by the slice's mid angle.
     */
    private static void createOuterValuesForArc(ArcShape arcShape, float textSize, int textColor, ZChart chart, ArrayList subShapes) {
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
        if(arcShape.getLabel() == null)
        {
            return;
        }
        Entry currentEntry = (Entry) arcShape.getData();

        String value = chart.getDefaultValueFormatter().getFormattedValue(currentEntry, arcShape.getValue());
        boolean drawXOutside = chart.isDrawEntryLabelsEnabled() && plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE;
        boolean drawYOutside = chart.getData().getDataSetByIndex(0).isDrawValuesEnabled() && plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE;

        // Left-Right alignment
        float angle = PieHelper.getMidAngle(arcShape);
        // A mid angle at or below 90 or at or above 270 counts as left-oriented: the text is
        // left-aligned and pushed right so it reads away from the pie. generateValueLine uses the
        // same test to bend the line.
        boolean leftOriented = angle <= 90 || angle >= 270;

        // Draw the line
        DataPathShape line = null;
        // The line is only built when an outside flag holds, and the branches below that read its
        // path are reached only under those same flags.
        if(drawXOutside || drawYOutside)
        {
            line = generateValueLine(arcShape, chart);
            line.setColor(textColor);
            subShapes.add(line);
        }

        // calculate the text position
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        TextShape xValue = null;
        TextShape yValue = null;

        if(drawXOutside && drawYOutside)
        {
            paint.getTextBounds(arcShape.getLabel(), 0, arcShape.getLabel().length(), bounds);
            DataPathShape.LinePathObject point = (DataPathShape.LinePathObject) line.listOfPath.get(2);
            xValue = generateTextShapeOnPoint(null, point.x, point.y);
            xValue.setText(arcShape.getLabel());
            xValue.setTextSize(textSize);
            xValue.setColor(textColor);
            // The value is placed one label height below the label, with no extra gap, unlike the
            // 10 px gap used for inside text.
            float y = xValue.getY() + bounds.height();
            yValue = generateTextShapeOnPoint(null, xValue.getX(), y);
            yValue.setText(value);
            yValue.setColor(textColor);
            yValue.setTextSize(textSize);
            if(leftOriented){
                xValue.setAlign(Paint.Align.LEFT);
                xValue.setX(xValue.getX() + 10);
                yValue.setAlign(Paint.Align.LEFT);
                yValue.setX(yValue.getX() + 10);
            } else {
                xValue.setAlign(Paint.Align.RIGHT);
                xValue.setX(xValue.getX() - 10);
                yValue.setAlign(Paint.Align.RIGHT);
                yValue.setX(yValue.getX() - 10);
            }
        }else if(drawYOutside) {
            if (chart.getData().getDataSetByIndex(0).isDrawValuesEnabled()) {
                paint.getTextBounds(value, 0, value.length(), bounds);
                DataPathShape.LinePathObject point = (DataPathShape.LinePathObject) line.listOfPath.get(2);
                // A lone text is moved down by half its height so its middle lines up with the
                // line end; for example, a height of 20 moves it 10 px.
                yValue = generateTextShapeOnPoint(null, point.x, point.y + (bounds.height() / 2));
                yValue.setText(value);
                yValue.setTextSize(textSize);
                yValue.setColor(textColor);
                if(leftOriented){
                    yValue.setAlign(Paint.Align.LEFT);
                    yValue.setX(yValue.getX() + 10);
                } else {
                    yValue.setAlign(Paint.Align.RIGHT);
                    yValue.setX(yValue.getX() - 10);
                }
            }
        }else if(drawXOutside){
            if (chart.isDrawEntryLabelsEnabled()) {
                paint.getTextBounds(arcShape.getLabel(), 0, arcShape.getLabel().length(), bounds);
                DataPathShape.LinePathObject point = (DataPathShape.LinePathObject) line.listOfPath.get(2);
                xValue = generateTextShapeOnPoint(null, point.x, point.y + (bounds.height() / 2));
                xValue.setText(arcShape.getLabel());
                xValue.setTextSize(textSize);
                xValue.setColor(textColor);
                if(leftOriented){
                    xValue.setAlign(Paint.Align.LEFT);
                    xValue.setX(xValue.getX() + 10);
                }else{
                    xValue.setAlign(Paint.Align.RIGHT);
                    xValue.setX(xValue.getX() - 10);
                }
            }
        }
        if(xValue != null)
            subShapes.add(xValue);
        if(yValue != null)
            subShapes.add(yValue);
    }

    /**
     * Positions the given text shape, or a new one when null, at the slice's mid angle and a
     * distance r from the center. x uses cosine and y uses sine on a y-down canvas, so angles grow
     * clockwise on screen; for example, mid angle 90, r 60 and center (200,150) give (200,210).
     */
    public static TextShape generateText(ArcShape arcShape, TextShape textShape, ZChart chart)
    {
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);

        float offset = 0.6f;

        // With a hole the distance is radius minus 0.6 of the ring width, e.g. radius 100, inner
        // 50 gives 70; without a hole it is 0.6 of the radius, e.g. 60.
        float r = arcShape.isInnerArcEnabled() ? arcShape.getRadius() - (arcShape.getRadius() - arcShape.getInnerArcRadius()) * offset : arcShape.getRadius() * offset;

        float midAngle = PieHelper.getMidAngle(arcShape);
        // degrees to radians
        double rad = midAngle * 0.017453292f;
        return generateTextShapeOnPoint(textShape, (float) (arcShape.getCenter().x + r * Math.cos(rad)), (float) (arcShape.getCenter().y +  r * Math.sin(rad)));
    }

    /**
     * Adds the offset to the point, treating a null offset as zero.
     */
    public static TextShape generateCenterText(TextShape textShape, MPPointF rect, MPPointF mOffset)
    {
        return generateTextShapeOnPoint(textShape, rect.x + (mOffset != null ? mOffset.x : 0), rect.y+ (mOffset != null ? mOffset.y : 0));
    }

    /**
     * Reuses the passed shape when there is one; only its x and y are changed, and other settings
     * are kept.
     */
    public static TextShape generateTextShapeOnPoint(TextShape textShape, float x, float y)
    {
        if(textShape == null)
        {
            textShape = new TextShape();
        }
        textShape.setX(x);
        textShape.setY(y);
        return textShape;
    }

    /**
     * Returns a full 360-degree gray ring between the two radii, with alpha 80, centered on the
     * given point.
     */
    public static ArcShape generateRing(MPPointF rect, float outerRadius, float innerRadius)
    {
        ArcShape piesList = new ArcShape();
        piesList.setStartAngle(0);
        piesList.setAbsoluteAngle(1);
        piesList.setCenter(new PointF(rect.x, rect.y));
        piesList.setInnerArcEnabled(true);
        piesList.setInnerArcRadius(innerRadius);
        piesList.setRadius(outerRadius);
        piesList.setSliceAngle(360);
        piesList.setColor(Color.GRAY);
        piesList.setAlpha(80);
        return piesList;
    }

    /**
     * Builds a three-point leader line: it starts inside the slice at the mid angle, bends at the
     * outer edge, then runs horizontally outward. For example, with outer radius 100, no hole and
     * mid angle 90, it starts at center+(0,70), bends at (0,100) and ends at (30,100). At mid
     * angle 0, |sin| is 0, so the end is the same point as the bend.
     */
    public static DataPathShape generateValueLine(ArcShape arcShape, ZChart chart){
        PiePlotOptions plotOptions = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
        float absoluteAngle = arcShape.getAbsoluteAngle();
        float startAngle = arcShape.getStartAngle();
        float sweepAngle = arcShape.getSliceAngle();
        float midAngle = PieHelper.getMidAngle(arcShape);
        float sliceX, sliceY;

        double rad = 0.017453292f * midAngle;
        float cos = (float)Math.cos(rad);
        float sin = (float)Math.sin(rad);

        // Outer radius
        float outerRadius = arcShape.getRadius();
        // Point at 70% of the slice thickness
        float r = arcShape.isInnerArcEnabled() ? ((outerRadius - arcShape.getInnerArcRadius()) * 0.7f) + arcShape.getInnerArcRadius() : outerRadius * 0.7f;
        sliceX = cos * r;
        sliceY = sin * r;

        // Line starts at <X,Y> on the slice, 70% of the way from the inner radius to the outer radius
        float lineStartX = arcShape.getCenter().x + sliceX;
        float lineStartY = arcShape.getCenter().y + sliceY;

        // Elbow in the line is at the outer position
        float elbowX = arcShape.getCenter().x + cos * outerRadius;
        float elbowY = arcShape.getCenter().y + sin * outerRadius;

        float lineEndX = elbowX;
        float lineEndY = elbowY;
        // The horizontal run is 0.3 of the outer radius scaled by |sin|, so slices near the top or
        // bottom get the longest run and those near the sides get almost none.
        float addX = outerRadius* 0.3f * (float)Math.abs(Math.sin(rad));
        // Left oriented arrow.
        if(midAngle <= 90 || midAngle >= 270) {
            // On the right half the end moves right, otherwise left, matching the text alignment
            // chosen in createOuterValuesForArc.
            lineEndX += addX;
        } else {
            lineEndX -= addX;
        }

        DataPathShape line = new DataPathShape(lineStartX, lineStartY);
        line.lineTo(elbowX, elbowY);
        line.lineTo(lineEndX, lineEndY);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2);
        return line;
    }
    /**
     * Returns a full 360-degree white disc with no hole and alpha 80, centered on the given point.
     */
    public static ArcShape generateCenterCircle(MPPointF rect, float outerRadius)
    {
        ArcShape piesList = new ArcShape();
        piesList.setStartAngle(0);
        piesList.setAbsoluteAngle(1);
        piesList.setCenter(new PointF(rect.x, rect.y));
        piesList.setInnerArcEnabled(false);
        piesList.setRadius(outerRadius);
        piesList.setSliceAngle(360);
        piesList.setColor(Color.WHITE);
        piesList.setAlpha(80);
        return piesList;
    }
}
