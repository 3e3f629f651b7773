/*
 * Builds the drawable shapes for one Y axis (axis line, tick labels, horizontal grid lines,
 * rotated title, base line and limit lines) and packs them with a bounding rectangle into an
 * AxisObject. generateAxisGroup is the entry point: it checks the axis flags and calls the
 * per-part generators. Each generator uses the axis transformer to turn data values into vertical
 * pixel positions and the ViewPortHandler to find the content rectangle edges. Horizontal
 * placement depends on the axis dependency (LEFT or RIGHT), on axisOffset and xOffset, and on
 * whether labels sit inside or outside the chart. A static double buffer is shared by the
 * transform helpers across all calls.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.utils.CommonTransformer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.SimplePathShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>YAxisGroupGenerator class logically groups
 * the y axis shapes(Axis line,Label,Grid, Limit line,basline, etc) and makes it as single object.
 * Arranging/Customizing label,Line,grid of y axis object happens in this class.This will help
 * to make axis repositioning easy.
 */
public class YAxisGroupGenerator extends TextShapeGenerator{

    /**
     * An entirely "disposable" Buffer object, used in the method
     * {@link #getTransformedPositions(Transformer,double[])} to transform the positions.
     * Its extra data should NOT be use.
     */
    protected static double[] mGetTransformedPositionsBuffer = new double[2];

    /**
     * This method will call seperate methods to generate axis line, ticks, grid, title, limit line, base line and return as single AxisObject.
     * @param chart
     * @param yAxis
     * @return AxisObject
     */
    public static AxisObject generateAxisGroup(ZChart chart, YAxis yAxis) {
        // The group is created before the try block, so if any generator throws, the parts set so
        // far are still returned and the exception is only logged.
        AxisObject yAxisObject = new AxisObject();
        try {
            // Axis Line
            if(yAxis.isDrawAxisLineEnabled()) {
                // generateAxisLine also checks isEnabled, so a disabled axis leaves a null axis
                // line in the group.
                yAxisObject.setAxisLine(generateAxisLine(chart, yAxis));
            }
            //  Axis Labels
            if(yAxis.isDrawLabelsEnabled()) {
                // This can set null: generateTextShapeForAxisLabels returns null when the axis is
                // disabled.
                yAxisObject.setTickLabelShapes(generateTextShapeForAxisLabels(chart, yAxis));
            }
            // Grid
            if(yAxis.isDrawGridLinesEnabled()) {
                // Unlike the axis line and labels, grid generation checks only the grid flag and
                // not isEnabled.
                yAxisObject.setGridLineShapes(generateGridLineShapes(yAxis));
            }
            // Axis Title
            if (yAxis.isDrawAxisTitle()) {
                yAxisObject.setAxisTitle(generateAxisTitle(yAxis));
            }
            //  Base Line
            if(chart.getBaseLine() != null) {
                // The base line belongs to the chart, but it is placed with this axis's
                // transformer, so each Y axis group gets its own copy at its own pixel height.
                yAxisObject.setBaseLine(generateBaseLine(yAxis, chart.getBaseLine()));
            }
            // limit LIne
            if(yAxis.getLimitLines() != null && !yAxis.getLimitLines().isEmpty()) {
                // The result is empty when every limit line is disabled or lies outside the
                // content rectangle; in that case the setter below is skipped.
                List<IShape> limitLines = generateLimitLineShape(chart, yAxis);
                if(!limitLines.isEmpty()) {
                    yAxisObject.setLimitLineShapes(new ArrayList<>(limitLines));
                }
            }
            // RecycleView Calculation Bound
            yAxisObject.setData(yAxis);
            // The bound covers the label strip beside the axis, which is used for the recycle-view
            // calculation.
            yAxisObject.setBound(calcAxisBound(yAxis, chart));
        } catch (Exception e) {
            Log.e("generating Y axis",e.getMessage());
        }
        return yAxisObject;
    }

    /**
     * This method will return y axis line shapes.
     * @param chart
     * @param yAxis
     * @return LineShape
     */
    public static LineShape generateAxisLine(ZChart chart, YAxis yAxis) {

        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Paint axisLinePaint = new Paint();
        axisLinePaint.setColor(Color.RED);
        axisLinePaint.setStrokeWidth(5);
        axisLinePaint.setStyle(Paint.Style.STROKE);

        // Returns null unless both the draw flag and the enabled flag are set.
        if (yAxis.isDrawAxisLineEnabled() && yAxis.isEnabled()) {

            axisLinePaint.setColor(yAxis.getAxisLineColor());
            axisLinePaint.setStrokeWidth(yAxis.getAxisLineWidth());
            axisLinePaint.setPathEffect(yAxis.getAxisLineDashPathEffect());

            LineShape axisLine = new LineShape();

            // A vertical line from content top to content bottom at the left content edge, shifted
            // by axisOffset; for example, contentLeft 40 and axisOffset -10 put it at x = 30.
            if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                axisLine.setStartX(viewPortHandler.contentLeft()+yAxis.axisOffset);
                axisLine.setStartY(viewPortHandler.contentTop());
                axisLine.setEndX(viewPortHandler.contentLeft()+yAxis.axisOffset);
                axisLine.setEndY(viewPortHandler.contentBottom());
                axisLine.setColor(yAxis.getAxisLineColor());
                axisLine.setStrokeWidth(yAxis.getAxisLineWidth());
                axisLine.setPathEffect(yAxis.getAxisLineDashPathEffect());
                axisLine.setData(yAxis);
            } else {
                // The RIGHT axis mirrors this at contentRight + axisOffset.
                axisLine.setStartX(viewPortHandler.contentRight()+yAxis.axisOffset);
                axisLine.setStartY(viewPortHandler.contentTop());
                axisLine.setEndX(viewPortHandler.contentRight()+yAxis.axisOffset);
                axisLine.setEndY(viewPortHandler.contentBottom());
                axisLine.setColor(yAxis.getAxisLineColor());
                axisLine.setStrokeWidth(yAxis.getAxisLineWidth());
                axisLine.setPathEffect(yAxis.getAxisLineDashPathEffect());
                axisLine.setData(yAxis);
            }
            return axisLine;
        }
        return null;
    }

    /**
     * This method will return y axis label text shapes.
     * @param chart
     * @param yAxis
     * @return list of TextShape
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart, YAxis yAxis) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled()) {
            return null;
        }

        float[] positions = null;
        // Ordinal axes place labels at their category strings and other axes at their numeric
        // entry values; the loop below indexes either array with the same entry index i.
        if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
            positions = getTransformedPositions(yAxis.getTransformer(), yAxis.mAxisLabelEntries);
        } else {
            positions = getTransformedPositions(yAxis.getTransformer(), yAxis.mAxisValueEntries);
        }

        Paint labelPaint = new Paint();
        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(yAxis.getTextColor());

        float xoffset = yAxis.getXOffset();
        YAxis.AxisDependency dependency = yAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = yAxis.getLabelPosition();
        float xPos = 0;

        MPPointF textAnchor = new MPPointF();
        textAnchor.y = 0.5f;

        float labelRotationAngleDegrees = yAxis.getLabelRotationAngle();

        // The vertical anchor starts at half the rotation ratio from PlotUtils and is mirrored for
        // angles in (0, 90] and (180, 270], then mirrored again for a RIGHT axis. Example: a ratio
        // of 0.4 gives 0.2; at 45° it becomes 0.8; on a right axis it returns to 0.2.
        textAnchor.y = 0.5f*PlotUtils.anchorRatioForRotationAngle(labelRotationAngleDegrees);

        if ((labelRotationAngleDegrees > 0.0f && labelRotationAngleDegrees <= 90.0f)
                || (labelRotationAngleDegrees > 180.0f && labelRotationAngleDegrees <= 270.0f))
            textAnchor.y = 1.0f - textAnchor.y;

        if (dependency == YAxis.AxisDependency.RIGHT){
            textAnchor.y = 1.0f - textAnchor.y;
            }

        // LEFT outside: text ends xoffset to the left of the axis (anchor x = 1). LEFT inside:
        // text starts xoffset to the right (anchor x = 0). The LEFT side measures from offsetLeft
        // and the RIGHT side from contentRight.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                xPos = viewPortHandler.offsetLeft()+yAxis.axisOffset-xoffset;
                textAnchor.x = 1.0f;
            }
            else {
                xPos = viewPortHandler.offsetLeft()+yAxis.axisOffset+xoffset;
                textAnchor.x = 0.0f;
            }
        }
        else {
            // RIGHT mirrors LEFT: outside text starts xoffset past the axis, and inside text ends
            // xoffset before it.
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                xPos = viewPortHandler.contentRight()+yAxis.axisOffset+xoffset;
                textAnchor.x = 0.f;
            }
            else {
                xPos = viewPortHandler.contentRight()+yAxis.axisOffset-xoffset;
                    textAnchor.x = 1.0f;
            }
        }

        // Each flag drops one end of the entry range. With mEntryCount 5 and both flags off, i
        // runs from 1 to 3, so the bottom and top entries get no label.
        int from = yAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = yAxis.isDrawTopYLabelEntryEnabled() ? yAxis.mEntryCount : (yAxis.mEntryCount - 1);

        List<IShape> tickLabelShapes = new ArrayList<>();
        float maxStringWidth = yAxis.getMaxTickWidth();
        // When rotated labels exceed the tick width, the unrotated width is solved from max =
        // w·sin θ + h·|cos θ|. Example: max 60, height 10, θ 30° gives (60 − 8.66) / 0.5 ≈ 102.7.
        // The factor 0.017453292 converts degrees to radians.
        if ((labelRotationAngleDegrees != 0) && yAxis.mLabelRotatedWidth > maxStringWidth) {
            float labelHeight = yAxis.mLabelHeight;

            float angleRadians = labelRotationAngleDegrees  * 0.017453292f;
            maxStringWidth = (float)((maxStringWidth - Math.abs(labelHeight * (float)Math.cos(angleRadians))) / Math.sin(angleRadians));

        }
        for(int i=from;i<to;i++) {
            // Entries whose pixel Y falls outside the viewport's vertical bounds are skipped, so
            // the list can hold fewer than to − from labels.
            if(!viewPortHandler.isInBoundsY(positions[i])) {
                continue;
            }
            TextShape tick = generateShapeForTextAt(yAxis.getFormattedLabel(i),
                    xPos, positions[i], textAnchor, yAxis.getLabelRotationAngle(), maxStringWidth, labelPaint);
            // The tag separates tick labels from the "AXIS_LIMITLINE" and "AXIS_TITLE" text shapes
            // made elsewhere in this class.
            tick.setLabel("AXIS_TICK");
            tickLabelShapes.add(tick);
        }
        return  tickLabelShapes;
    }

    /**
     * This method will return y axis grid line shapes of all values.
     * @param yAxis
     * @return list of LineShape
     */
    public static ArrayList<IShape> generateGridLineShapes(YAxis yAxis) {
        ArrayList<IShape> gridLineShapes = new ArrayList<>();
        // One line is made per entry, including the top and bottom entries that the label flags
        // may hide. The lines are not checked against the viewport bounds.
        for(int i=0;i<yAxis.mEntryCount;i++) {
            LineShape tick = null;
            if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                tick = generateGridLineShapeForVal(yAxis, yAxis.mAxisLabelEntries[i]);
            } else {
                tick = generateGridLineShapeForVal(yAxis, yAxis.mAxisValueEntries[i]);
            }
            if (tick != null) {
                gridLineShapes.add(tick);
            }
        }
        return gridLineShapes;
    }
    /**
     * This method will return y axis grid line shape for single value.
     * @param yAxis
     * @param val
     * @return LineShape
     */
    public static LineShape generateGridLineShapeForVal(YAxis yAxis, String val) {
        return generateGridLineShapeAt(yAxis, yAxis.getTransformer().getPixelForValue(val));
    }

    /**
     * This method will return y axis grid line shape for single value.
     * @param yAxis
     * @param val
     * @return LineShape
     */
    public static LineShape generateGridLineShapeForVal(YAxis yAxis, double val) {
        return generateGridLineShapeAt(yAxis, yAxis.getTransformer().getPixelForValue(val));
    }

    /**
     * A horizontal line across the full content width at pixelY; axisOffset is not applied, so
     * grid lines always span contentLeft to contentRight.
     */
    private static LineShape generateGridLineShapeAt(YAxis yAxis, float pixelY){
        LineShape tick = new LineShape();
        tick.setStartX(yAxis.getViewPortHandler().contentLeft()+0);
        tick.setStartY(pixelY);
        tick.setEndX(yAxis.getViewPortHandler().contentRight());
        tick.setEndY(pixelY);
        tick.setColor(yAxis.getGridColor());
        tick.setStrokeWidth(yAxis.getGridLineWidth());
        tick.setPathEffect(yAxis.getGridDashPathEffect());
        return tick;
    }

    /**
     * This will generate shape for LimitLine.
     * @param chart
     * @param yAxis
     * @param t
     * @param t1
     * @param ViewPortHandler
     * @param limitLine
     * @return LineShape
     */
    public static LineShape generateShapeForLimitLine(ZChart chart, YAxis yAxis, CommonTransformer t, Transformer t1, ViewPortHandler ViewPortHandler, LimitLine limitLine) {
        ArrayList<IShape> limitLineShapes = new ArrayList<>();
        // pixelX holds the vertical pixel of the limit value, mapped by t using t1.
        float pixelX = t.getPixelForValue(limitLine.getLimit(), t1);
        // The range check is strict, so a limit falling exactly on the content top or bottom edge
        // yields null.
        if(!(pixelX > ViewPortHandler.getContentRect().top && pixelX < ViewPortHandler.getContentRect().bottom)) {
            return null;
        }
        LineShape line = new LineShape();
        line.setStartY(pixelX);
        line.setEndY(pixelX);
        line.setColor(limitLine.getLineColor());
        line.setStrokeWidth(limitLine.getLineWidth());
        line.setPathEffect(limitLine.getDashPathEffect());

        Paint labelPaint = new Paint();
        labelPaint.setTextSize(limitLine.getTextSize());
        labelPaint.setTypeface(limitLine.getTypeface());
        float xoffset = limitLine.getXOffset();
        TextShape limitTextShape = new TextShape();
        // String concatenation gives a String to measure even when getLabel returns null.
        float limitTextWidth = Utils.calcTextWidth(labelPaint , ""+limitLine.getLabel());
        float limitTextHeight = Utils.calcTextHeight(labelPaint, ""+limitLine.getLabel());
        float xPos = 0;
        // The baseline sits half the text height below the line, so the text is roughly centred on
        // the line.
        float yPos = (limitTextHeight/2)+pixelX;
        Paint.Align align = null;

        android.graphics.Path p = new android.graphics.Path();
        SimplePathShape pathShape = new SimplePathShape();
        // RIGHT: the line runs from contentLeft to the axis, and the text is left-aligned xoffset
        // past it. The path starts at the axis point on the line and goes through the corners of a
        // box that is xoffset + textWidth + xoffset wide and padded 5 px above and below. Example:
        // axis at x = 300, xoffset 8, width 40 gives a box from 308 to 356.
        switch (yAxis.getAxisDependency()) {
            case RIGHT :
                align = Paint.Align.LEFT;
                xPos = ViewPortHandler.contentRight()+yAxis.axisOffset+xoffset;
                line.setStartX(ViewPortHandler.contentLeft());
                line.setEndX(ViewPortHandler.contentRight()+yAxis.axisOffset);
                int paddingTop = 5;
                int paddingBottom = 5;
                p.moveTo(ViewPortHandler.contentRight()+yAxis.axisOffset, pixelX);
                p.lineTo(ViewPortHandler.contentRight()+yAxis.axisOffset+xoffset, yPos+paddingTop);
                p.lineTo(ViewPortHandler.contentRight()+yAxis.axisOffset+xoffset+limitTextWidth+xoffset, yPos+paddingTop);
                p.lineTo(ViewPortHandler.contentRight()+yAxis.axisOffset+xoffset+limitTextWidth+xoffset, yPos-limitTextHeight-paddingBottom);
                p.lineTo(ViewPortHandler.contentRight()+yAxis.axisOffset+xoffset, yPos-limitTextHeight-paddingBottom);
                p.close();
                pathShape.setPath(p);
                pathShape.setStyle(Paint.Style.STROKE);
                pathShape.setStrokeWidth(limitLine.getLineWidth());
                pathShape.setStrokeColor(limitLine.getLineColor());
                break;

            // Every other dependency mirrors the RIGHT case: the text is right-aligned, and the
            // box and pointer grow leftward from the axis.
            default:
                align = Paint.Align.RIGHT;
                xPos = ViewPortHandler.contentLeft()+yAxis.axisOffset-xoffset;
                line.setStartX(ViewPortHandler.contentLeft()+yAxis.axisOffset);
                line.setEndX(ViewPortHandler.contentRight());
                p.moveTo(ViewPortHandler.contentLeft()+yAxis.axisOffset, pixelX);
                p.lineTo(ViewPortHandler.contentLeft()+yAxis.axisOffset-xoffset, yPos+5);
                p.lineTo(ViewPortHandler.contentLeft()+yAxis.axisOffset-xoffset-limitTextWidth-xoffset, yPos+5);
                p.lineTo(ViewPortHandler.contentLeft()+yAxis.axisOffset-xoffset-limitTextWidth-xoffset, yPos-limitTextHeight-5);
                p.lineTo(ViewPortHandler.contentLeft()+yAxis.axisOffset-xoffset, yPos-limitTextHeight-5);
                p.close();
                pathShape.setPath(p);
                pathShape.setStyle(Paint.Style.STROKE);
                pathShape.setStrokeWidth(limitLine.getLineWidth());
                pathShape.setStrokeColor(limitLine.getLineColor());
                break;
        }

        limitTextShape.setX(xPos);
        limitTextShape.setY(yPos);
        limitTextShape.setAlign(align);
        limitTextShape.setText(limitLine.getLabel());
        limitTextShape.setTextSize(limitLine.getTextSize());
        limitTextShape.setTypeface(limitLine.getTypeface());
        limitTextShape.setColor(limitLine.getTextColor());
        limitTextShape.setStyle(limitLine.getTextStyle());
        // The text and its outline path become sub-shapes of the line, so callers handle all three
        // as one shape.
        limitLineShapes.add(limitTextShape);
        limitLineShapes.add(pathShape);
        line.setSubShapes(limitLineShapes);
        return line;
    }

    /**
     * This method will return y axis limit line shapes. This method should be called only when LimitLine is present.
     * @param chart
     * @param yAxis
     * @return list of LimitLine Shapes.
     */
    public static List<IShape> generateLimitLineShape(ZChart chart, YAxis yAxis) {
        List<IShape> limitLineShapes = new ArrayList<>();

        // The label position and anchor are computed once here and shared by every limit line on
        // this axis.
        YAxis.AxisDependency dependency = yAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = yAxis.getLabelPosition();

        float xOffset = yAxis.getXOffset();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Paint.Align labelHorizontalAlignment = null;
        float labelXPos = 0f;
        MPPointF labelPoint = null;

        // Uses the same inside/outside placement rules as the tick labels.
        // labelHorizontalAlignment is only assigned for a RIGHT axis and stays null for LEFT.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelXPos = viewPortHandler.offsetLeft()+yAxis.axisOffset-xOffset;
                labelPoint = new MPPointF(1.0f, 0.5f);
            }
            else {
                labelXPos = viewPortHandler.offsetLeft()+yAxis.axisOffset+xOffset;
                labelPoint = new MPPointF(0.0f, 0.5f);
            }
        }
        else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelHorizontalAlignment = Paint.Align.LEFT;
                labelXPos = viewPortHandler.contentRight()+yAxis.axisOffset+xOffset;
                labelPoint = new MPPointF(0.0f, 0.5f);
            }
            else {
                labelHorizontalAlignment = Paint.Align.RIGHT;
                labelXPos = viewPortHandler.contentRight()+yAxis.axisOffset-xOffset;
                labelPoint = new MPPointF(1.0f, 0.5f);
            }
        }

        // Applies the same rotated-width cap as the tick labels, so limit labels are truncated to
        // the same width.
        float maxStringWidth = yAxis.getMaxTickWidth();
        float labelRotationDegrees = yAxis.getLabelRotationAngle();
        if ((labelRotationDegrees != 0) && yAxis.mLabelRotatedWidth > maxStringWidth) {
            float labelHeight = yAxis.mLabelHeight;

            float angleRadians = labelRotationDegrees  * 0.017453292f;
            maxStringWidth = (float)((maxStringWidth - Math.abs(labelHeight * (float)Math.cos(angleRadians))) / Math.sin(angleRadians));

        }


        for (LimitLine limitLine : yAxis.getLimitLines()) {

            // Disabled lines are skipped here; lines outside the content rectangle come back null
            // and are skipped below.
            if (!limitLine.isEnabled())
                continue;
            LineShape limitLineShape = generateLimitLineShape(chart, yAxis, limitLine, labelHorizontalAlignment, labelXPos, labelPoint, maxStringWidth);

            if (limitLineShape != null)
                limitLineShapes.add(limitLineShape);
        }
        return limitLineShapes;
    }

    /**
     * This will generate shape for LimitLine.
     * @param chart
     * @param yAxis
     * @param limitLine
     * @param labelHorizontalAlignment
     * @param labelXPos
     * @param labelPoint
     * @param maxStringWidth
     * @return LineShape
     */
    public static LineShape generateLimitLineShape(ZChart chart, YAxis yAxis, LimitLine limitLine, Paint.Align labelHorizontalAlignment, float labelXPos, MPPointF labelPoint, float maxStringWidth) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float pixelX = 0;
        LineShape limitLineShape;
        Transformer transformer = yAxis.getTransformer();
        YAxis.AxisDependency dependency = yAxis.getAxisDependency();
        // pixelX holds the vertical pixel of the limit value.
        pixelX = transformer.getPixelForValue(limitLine.getLimit());
        // Limits outside the content area, or exactly on its top or bottom edge, produce no shape.
        if(!(pixelX > viewPortHandler.getContentRect().top && pixelX < viewPortHandler.getContentRect().bottom)) {
            return null;
        }
        limitLineShape = new LineShape();
        limitLineShape.setStartY(pixelX);
        limitLineShape.setEndY(pixelX);
        limitLineShape.setColor(limitLine.getLineColor());
        limitLineShape.setStrokeWidth(limitLine.getLineWidth());
        limitLineShape.setPathEffect(limitLine.getDashPathEffect());

        // The text uses the axis typeface and size but the limit line's own text color.
        Paint labelPaint = new Paint();
        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(limitLine.getTextColor());

        // The label shows the limit value run through the axis value formatter, not the limit
        // line's label.
        String text = yAxis.getValueFormatter().getAxisLabel(limitLine.getLimit(), yAxis);
        float textHeight = Utils.calcTextHeight(labelPaint, text);

        float textWidth = (float) Utils.calcTextWidth(labelPaint, text);
        // A NaN maxStringWidth means no cap; otherwise the measured width is clamped to it.
        textWidth = Double.isNaN(maxStringWidth) ? textWidth : Math.min(textWidth, maxStringWidth);

        // The marker box is sized to the bounding box of the text after it is rotated by the axis
        // label angle.
        FSize textSize = Utils.getSizeOfRotatedRectangleByDegrees(textWidth, textHeight, yAxis.getLabelRotationAngle());
        float labelBoxWidth = textSize.width;
        float labelBoxHeight = textSize.height;

        // padding around the label inside the marker box
        float padding = labelBoxHeight / 4f;

        float labelBoxStartPointX;
        float labelBoxEndPointX;

        // On a LEFT axis the line runs from the label position to contentRight, so it reaches the
        // label. In the outside case the box extends leftward: labelXPos 50, width 30 and padding
        // 3 give a start of 53 and an end of 17.
        if (dependency == YAxis.AxisDependency.LEFT) {
            limitLineShape.setStartX(labelXPos);
            limitLineShape.setEndX(viewPortHandler.contentRight());

            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelBoxStartPointX = labelXPos + padding;
                labelBoxEndPointX = labelXPos - labelBoxWidth - padding;
            } else {
                labelBoxStartPointX = labelXPos + labelBoxWidth + padding;
                labelBoxEndPointX = labelXPos - padding;
            }
        } else {
            // On a RIGHT axis the line runs from contentLeft to the label position, and the box
            // extends rightward when the label is outside and leftward when it is inside.
            limitLineShape.setStartX(viewPortHandler.contentLeft());
            limitLineShape.setEndX(labelXPos);

            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelBoxStartPointX = labelXPos + padding + labelBoxWidth;
                labelBoxEndPointX = labelXPos - padding;
            } else {
                labelBoxStartPointX = labelXPos + padding;
                labelBoxEndPointX = labelXPos - padding - labelBoxWidth;
            }
        }

        // The box is centred on the line. Example: pixelX 200, box height 12 and padding 3 give
        // top 191 and bottom 209.
        float labelBoxTop = pixelX - labelBoxHeight / 2f - padding;
        float labelBoxBottom = labelBoxHeight / 2f + pixelX + padding;

            // The computed box size is written into the limit line's own MarkerProperties before
            // the marker is created at the box centre.
            MarkerProperties markerProperties = limitLine.getMarkerProperties();
            MPPointF position = MPPointF.getInstance((labelBoxEndPointX + labelBoxStartPointX)/2, (labelBoxTop + labelBoxBottom)/2);
            // The start point is always the right edge, so the width (start − end) comes out as
            // box width plus twice the padding.
            FSize size = FSize.getInstance(labelBoxStartPointX - labelBoxEndPointX, labelBoxBottom - labelBoxTop);
            markerProperties.setSize(size);
            IShape marker = MarkerShapeCreator.createMarker(markerProperties, position.getX(), position.getY(), 0);
            limitLineShape.addSubShape(marker);

        // The text uses the same anchor as the tick labels, so it is placed at labelXPos like a
        // tick label, inside the marker box.
        TextShape tick = generateShapeForTextAt(text,
                labelXPos, pixelX, labelPoint, yAxis.getLabelRotationAngle(), maxStringWidth, labelPaint);
        // The tag and the attached LimitLine let consumers map the text shape back to its limit
        // line.
        tick.setLabel("AXIS_LIMITLINE");
        tick.setData(limitLine);
        limitLineShape.addSubShape(tick);
        return limitLineShape;
    }

    /**
     * Returns the transformed position at the given value.
     *
     * @param transformer
     * @param values The values to be transformed.
     * @return The transformed position as float array.
     */
    private static float[] getTransformedPositions(Transformer transformer, double[] values) {
        // The shared static buffer is reallocated only when the length changes, so repeated calls
        // with the same entry count reuse one array.
        if(mGetTransformedPositionsBuffer.length != values.length) {
            mGetTransformedPositionsBuffer = new double[values.length];
        }
        double[] positions = mGetTransformedPositionsBuffer;
        // Values are copied into the buffer, and the transformer is given the buffer rather than
        // the caller's array.
        for (int i = 0; i < positions.length; i++) {
            positions[i] = values[i];
        }
        return transformer.getPixelForValue(positions);
    }

    /**
     * Returns the transformed position at the given value.
     *
     * @param transformer
     * @param values The values to be transformed.
     * @return The transformed position as float array.
     */
    private static float[] getTransformedPositions(Transformer transformer, String[] values) {
        if(mGetTransformedPositionsBuffer.length != values.length) {
            mGetTransformedPositionsBuffer = new double[values.length];
        }
        return transformer.getPixelForValue(values);
    }


    /**
     * This method will return y axis axis title shapes.
     * @param yAxis
     * @return TextShape
     */
    public static TextShape generateAxisTitle(YAxis yAxis) {
        ViewPortHandler viewPortHandler = yAxis.getViewPortHandler();

        TextShape axisTitle;

        float xPos = 0.0f;
        float yPos = 0.0f;

        MPPointF anchor;
        YAxis.AxisDependency position = yAxis.getAxisDependency();

        // The reserved label width is the larger of the limit-value maximum width and the required
        // label width offset.
        float labelRequiredWidth = yAxis.getLimitValueMaxWidth();
        float labelRequiredWidthApplicable = yAxis.getRequiredLabelWidthOffset();
        labelRequiredWidth = (labelRequiredWidth > labelRequiredWidthApplicable)?labelRequiredWidth: labelRequiredWidthApplicable;
        float contentTop = viewPortHandler.contentTop();
        float contentBottom = viewPortHandler.contentBottom();

        if (position == YAxis.AxisDependency.LEFT) {
            xPos = viewPortHandler.contentLeft()+yAxis.axisOffset;
            yPos = (contentTop + contentBottom) / 2.0f;
            // The title sits outside the label strip with its right edge at the anchor. Example:
            // contentLeft 80, axisOffset 0, width 40 and xOffset 5 give xPos = 80 − 40 − 10 = 30.
            xPos = xPos - labelRequiredWidth - yAxis.getXOffset()*2;
            anchor = new MPPointF(1f, 0.5f);
        } else {
            xPos = viewPortHandler.contentRight()+yAxis.axisOffset;
            yPos = (contentTop + contentBottom) / 2.0f;
            // The RIGHT side mirrors this, with the anchor on the title's left edge.
            xPos = xPos + labelRequiredWidth + yAxis.getXOffset()*2;
            anchor = new MPPointF(0.f, 0.5f);
        }

        // The title is rotated, so its length runs along the content height; it is capped at 75%
        // of that height (400 px gives 300), and NaN means no cap.
        float maxStringWidth = (float) Utils.calcTextWidth(yAxis.getAxisTitlePaint(), yAxis.getAxisTitle());
        if (maxStringWidth > viewPortHandler.contentHeight() * 0.75) {
            maxStringWidth = (float) (viewPortHandler.contentHeight() * 0.75);
        } else {
            maxStringWidth = Float.NaN;
        }

        // A 270° rotation makes the title read from bottom to top.
        float rotateAngle = 270;
        axisTitle = generateShapeForTextAt(yAxis.getAxisTitle(),
                xPos, yPos, anchor, rotateAngle, maxStringWidth, yAxis.getAxisTitlePaint());
        axisTitle.setColor(yAxis.getTextColor());
        axisTitle.setLabel("AXIS_TITLE");
        return axisTitle;
    }

    /**
     * This method will return baseline shape.
     * @param yAxis
     * @param baseLine
     * @return LineShape
     */
    public static LineShape generateBaseLine(YAxis yAxis, BaseLine baseLine) {
        ViewPortHandler viewPortHandler = yAxis.getViewPortHandler();
        Transformer transformer = yAxis.getTransformer();



        LineShape bashLineShape = new LineShape();

        float tempXPos = 0;

        // The base line value is mapped to a vertical pixel without any bounds check, so the line
        // can lie outside the content area.
        tempXPos = transformer.getPixelForValue(baseLine.value);


        bashLineShape.setStartY(tempXPos);
        bashLineShape.setEndY(tempXPos);

        // The line runs from the axis across to the opposite content edge: from contentLeft +
        // axisOffset on a LEFT axis, and up to contentRight + axisOffset on a RIGHT axis.
        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            bashLineShape.setStartX(viewPortHandler.contentLeft()+yAxis.axisOffset);
            bashLineShape.setEndX(viewPortHandler.contentRight());
        } else {
            bashLineShape.setStartX(viewPortHandler.contentLeft());
            bashLineShape.setEndX(viewPortHandler.contentRight()+yAxis.axisOffset);
        }
        bashLineShape.setColor(baseLine.lineColor);
        bashLineShape.setStrokeWidth(baseLine.lineWidth);
        bashLineShape.setData(yAxis);
        bashLineShape.setPathEffect(baseLine.pathEffect);
        return bashLineShape;
    }

    /**
     * This method will return axis shape bounds. Helpful for recycle view calculation.
     * @param yAxis
     * @param chart
     * @return RectF
     */
    public static RectF calcAxisBound(YAxis yAxis, ZChart chart) {
        RectF shapeBound = new RectF();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        shapeBound.top = viewPortHandler.contentTop();
        shapeBound.bottom = viewPortHandler.contentBottom();

        // On a LEFT axis the rectangle's right edge is the axis, and it extends left by label
        // width, description offset and 2·xOffset. Example: 100 − 40 − 20 − 10 = 30.
        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            shapeBound.right = viewPortHandler.contentLeft()+yAxis.axisOffset;
            shapeBound.left =  shapeBound.right- yAxis.getRequiredLabelWidthOffset() - yAxis.getDescriptionOffset() - yAxis.getXOffset()*2;
        } else {
            // On a RIGHT axis the rectangle's left edge is the axis, and it grows rightward by the
            // same amounts.
            shapeBound.left = viewPortHandler.contentRight()+yAxis.axisOffset;
            shapeBound.right =  shapeBound.left+yAxis.getRequiredLabelWidthOffset() + yAxis.getDescriptionOffset() + yAxis.getXOffset()*2;
        }

        return shapeBound;
    }

}
