/*
 * Builds the drawable shapes for a Y axis laid out horizontally, so values run along x. The axis
 * line, tick labels, limit-line labels, title and bound sit above the content area for a LEFT axis
 * and below it for any other dependency, each shifted by axisOffset. generateAxisGroup is the
 * entry point. It calls the per-part generators according to the axis flags and collects the
 * results into one AxisObject. Values are turned into pixels through the axis Transformer. Numeric
 * tick positions pass through a static double buffer that every caller shares.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

public class HorizontalYAxisGroupGenerator extends TextShapeGenerator {

    /**
     * Scratch array for getTransformedPositions. It is static, so all callers share it, and it is
     * replaced only when the number of values changes.
     */
    protected static double[] mGetTransformedPositionsBuffer = new double[2];

    /**
     * Each part is built only when its flag is set, and most generators check those flags again
     * themselves. The baseline comes from the chart rather than the axis.
     */
    public static AxisObject generateAxisGroup(ZChart zChart, YAxis yAxis) {
        AxisObject axisObject = new AxisObject();
        try {
            if (yAxis.isDrawAxisLineEnabled())
                axisObject.setAxisLine(generateAxisLine(zChart, yAxis));
            if (yAxis.isDrawLabelsEnabled())
                axisObject.setTickLabelShapes(generateTextShapeForAxisLabels(zChart, yAxis));
            if (yAxis.isDrawGridLinesEnabled())
                axisObject.setGridLineShapes(generateGridLineShapes(yAxis));
            if (yAxis.isDrawAxisTitle())
                axisObject.setAxisTitle(generateAxisTitle(yAxis));
            if (zChart.getBaseLine() != null) {
                axisObject.setBaseLine(generateBaseLine(yAxis, zChart.getBaseLine()));
            }
            if (yAxis.getLimitLines() != null && !yAxis.getLimitLines().isEmpty()) {
                List<LineShape> limitLineList = generateLimitLineShape(zChart, yAxis);
                // Limit lines outside the content area come back as null and are not added. The
                // list can therefore be empty, and then no limit-line shapes are set at all.
                if (limitLineList != null && !limitLineList.isEmpty()) {
                    ArrayList<IShape> shapeList = new ArrayList<>();
                    shapeList.addAll(limitLineList);
                    axisObject.setLimitLineShapes(shapeList);
                }
            }

            axisObject.setData(yAxis);
            axisObject.setBound(calcAxisBound(yAxis, zChart));
        } catch (Exception e) {
            Log.e("generateHorizontalYaxis", e.getMessage());
        }
        return axisObject;
    }

    /**
     * Returns null when the axis or its line is disabled. Otherwise the line spans the full
     * content width, for example at y = 40 + 10 = 50 for contentTop 40 and axisOffset 10 on a LEFT
     * axis.
     */
    public static LineShape generateAxisLine(ZChart zChart, YAxis yAxis) {
        ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
        Paint yAxisPaint = new Paint();
        yAxisPaint.setColor(Color.RED);

        yAxisPaint.setStrokeWidth(5f);
        yAxisPaint.setStyle(Paint.Style.STROKE);
        if (!yAxis.isDrawAxisLineEnabled() || !yAxis.isEnabled())
            return null;

        yAxisPaint.setColor(yAxis.getAxisLineColor());
        yAxisPaint.setStrokeWidth(yAxis.getAxisLineWidth());

        yAxisPaint.setPathEffect(yAxis.getAxisLineDashPathEffect());

        LineShape axisLineShape = new LineShape();

        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            axisLineShape.setStartX(viewPortHandler.contentLeft());
            axisLineShape.setStartY(viewPortHandler.contentTop() + yAxis.axisOffset);
            axisLineShape.setEndX(viewPortHandler.contentRight());
            axisLineShape.setEndY(viewPortHandler.contentTop() + yAxis.axisOffset);
        } else {//RIGHT
            axisLineShape.setStartX(viewPortHandler.contentLeft());
            axisLineShape.setStartY(viewPortHandler.contentBottom() + yAxis.axisOffset);
            axisLineShape.setEndX(viewPortHandler.contentRight());
            axisLineShape.setEndY(viewPortHandler.contentBottom() + yAxis.axisOffset);
        }
        // The shape carries its own colour, width and dash effect, copied from the axis.
        axisLineShape.setColor(yAxis.getAxisLineColor());
        axisLineShape.setStrokeWidth(yAxis.getAxisLineWidth());
        axisLineShape.setPathEffect(yAxis.getAxisLineDashPathEffect());
        axisLineShape.setData(yAxis);
        return axisLineShape;
    }

    /**
     * Ordinal axes place ticks from their string label entries, and other scales use the numeric
     * value entries. Returns null when the axis or its labels are disabled.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart zChart, YAxis yAxis) {
        ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled()) return null;

        float[] positions;
        if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL)
            positions = getTransformedPositions(yAxis.getTransformer(), yAxis.mAxisLabelEntries);
        else positions = getTransformedPositions(yAxis.getTransformer(), yAxis.mAxisValueEntries);

        // draw the labels
        float yoffset = yAxis.getYOffset();

        Paint yAxisLabelPaint = new Paint();
        yAxisLabelPaint.setTypeface(yAxis.getTypeface());
        yAxisLabelPaint.setTextSize(yAxis.getTextSize());
        yAxisLabelPaint.setColor(yAxis.getTextColor());

        YAxis.AxisDependency axisDependency = yAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = yAxis.getLabelPosition();

        float yPos = 0f;

        MPPointF anchor = new MPPointF();

        float textRotation = yAxis.getLabelRotationAngle();

        // The horizontal anchor starts at half the ratio PlotUtils returns for the rotation angle.
        // It is mirrored to 1 - x for angles in (0, 90] or (180, 270], and mirrored once more for
        // a RIGHT axis. A RIGHT axis with such an angle therefore ends back at the unmirrored
        // value.
        anchor.x = PlotUtils.anchorRatioForRotationAngle(textRotation) * 0.5f;

        // Rotation 0 < x <= 90  ||  Rotation 180 < x <= 270
        if ((textRotation > 0 && textRotation <= 90) || (textRotation > 180 && textRotation <= 270)) {
            anchor.x = 1f - anchor.x;
        }

        if (axisDependency == YAxis.AxisDependency.RIGHT) anchor.x = 1f - anchor.x;

        // Outside labels on a LEFT axis sit above the top edge, anchored at their bottom (anchor.y
        // 1). Inside labels hang below it, anchored at their top (0), and the other dependency
        // swaps the sides. For example, contentTop 40, axisOffset 0 and yOffset 5 outside gives
        // yPos 35 with the text bottom on y = 35.
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                yPos = viewPortHandler.contentTop() + yAxis.axisOffset - yoffset;
                anchor.y = 1f;
            } else { // inside chart
                yPos = viewPortHandler.contentTop() + yAxis.axisOffset + yoffset;
                anchor.y = 0f;
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                yPos = viewPortHandler.contentBottom() + yAxis.axisOffset + yoffset;
                anchor.y = 0f;
            } else { // inside chart
                yPos = viewPortHandler.contentBottom() + yAxis.axisOffset - yoffset;
                anchor.y = 1f;
            }
        }
        // With mEntryCount 5 and both end entries disabled, the loop covers i = 1 to 3. The
        // positions array must hold at least mEntryCount values.
        int from = !yAxis.isDrawBottomYLabelEntryEnabled() ? 1 : 0;
        int to = yAxis.isDrawTopYLabelEntryEnabled()
                ? yAxis.mEntryCount
                : (yAxis.mEntryCount - 1);

        List<IShape> textShapes = new ArrayList<>();

        float maxLabelWidth = yAxis.getMaxTickWidth();


        // Only when the rotated label height exceeds the allowed width is that width recomputed as
        // (width - |h·cos θ|) / sin θ. The constant converts degrees to radians. For width 60, h
        // 10 and θ = 30°, the result is (60 - 8.66) / 0.5 ≈ 102.7.
        if (textRotation != 0f) {
            if (yAxis.mLabelRotatedHeight > maxLabelWidth) {
                // shrink the available label width for rotated labels
                float temp = yAxis.mLabelHeight;
                double radians = textRotation * 0.017453292f;
                maxLabelWidth =  (float) ((maxLabelWidth - Math.abs(temp * (float)Math.cos(radians)))/Math.sin(radians));
            }
        }
        for (int i = from; i < to; i++) {
            float x = positions[i];
            // Ticks whose x lies outside the viewport's horizontal bounds are skipped, so fewer
            // shapes than entries may be returned.
            if (viewPortHandler.isInBoundsX(x)) {
                TextShape textShape = generateShapeForTextAt(yAxis.getFormattedLabel(i), x, yPos, anchor, yAxis.getLabelRotationAngle(), maxLabelWidth, yAxisLabelPaint);
                textShape.setLabel("AXIS_TICK");
                textShapes.add(textShape);
            }
        }
        return textShapes;
    }

    /**
     * Adds one grid line per entry over all mEntryCount entries. Unlike the labels, no end entries
     * are skipped and no bounds check is made.
     */
    public static ArrayList<IShape> generateGridLineShapes(YAxis yAxis) {
        ArrayList<IShape> gridLineShapes = new ArrayList<>();
        for (int i = 0; i < yAxis.mEntryCount; i++) {
            LineShape gridLineShape;
            if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL)
                gridLineShape = generateGridLineShapeForVal(yAxis, yAxis.mAxisLabelEntries[i]);
            else
                gridLineShape = generateGridLineShapeForVal(yAxis, yAxis.mAxisValueEntries[i]);
            if (gridLineShape != null)
                gridLineShapes.add(gridLineShape);
        }

        return gridLineShapes;
    }

    /**
     * String overload, used for ordinal axes, where the transformer maps a category label to a
     * pixel.
     */
    public static LineShape generateGridLineShapeForVal(YAxis yAxis, String value) {
        float valueInPixel = yAxis.getTransformer().getPixelForValue(value);
        return generateGridLineShapeAt(yAxis, valueInPixel);
    }

    public static LineShape generateGridLineShapeForVal(YAxis yAxis, double value) {
        float valueInPixel = yAxis.getTransformer().getPixelForValue(value);
        return generateGridLineShapeAt(yAxis, valueInPixel);
    }

    /**
     * Builds a vertical line at the given x, from contentTop to contentBottom, ignoring
     * axisOffset. Colour, width and dash come from the axis grid settings.
     */
    private static LineShape generateGridLineShapeAt(YAxis yAxis, float position) {
        LineShape gridLineShape = new LineShape();
        gridLineShape.setStartX(position);
        gridLineShape.setStartY(yAxis.getViewPortHandler().contentTop());
        gridLineShape.setEndX(position);
        gridLineShape.setEndY(yAxis.getViewPortHandler().contentBottom());

        gridLineShape.setColor(yAxis.getGridColor());
        gridLineShape.setStrokeWidth(yAxis.getGridLineWidth());
        gridLineShape.setPathEffect(yAxis.getGridDashPathEffect());

        return gridLineShape;
    }

    /**
     * Builds a limit line plus a text label and a stroked outline path around that label,
     * converting the limit through the given CommonTransformer. Returns null unless the pixel lies
     * strictly inside the content rect's left and right edges, so a limit exactly on an edge is
     * dropped.
     */
    public static LineShape generateShapeForLimitLine(YAxis xAxis, CommonTransformer commonTransformer,
                                                      Transformer transformer, ViewPortHandler viewPortHandler,
                                                      LimitLine limitline) {
        ArrayList<IShape> subShapes = new ArrayList<>();
        float position = commonTransformer.getPixelForValue(limitline.getLimit(), transformer);

        if (position > viewPortHandler.getContentRect().left && position < viewPortHandler.getContentRect().right) {
            LineShape limitLineShape = new LineShape();
            limitLineShape.setStartX(position);
            limitLineShape.setEndX(position);

            limitLineShape.setColor(limitline.getLineColor());
            limitLineShape.setStrokeWidth(limitline.getLineWidth());
            limitLineShape.setPathEffect(limitline.getDashPathEffect());

            Paint labelPaint = new Paint();
            labelPaint.setTextSize(limitline.getTextSize());
            labelPaint.setTypeface(limitline.getTypeface());


            float xOff = limitline.getXOffset();

            TextShape label = new TextShape();
            float li_width = Utils.calcTextWidth(labelPaint, "" + limitline.getLabel());
            float li_height = Utils.calcTextHeight(labelPaint, "" + limitline.getLabel());
            // Centres the label horizontally on the line. The alignment stays LEFT, so labelX is
            // the text's left edge.
            float labelX = position - li_width / 2f;
            float labelY = 0;
            Path rectPath = new Path();


            Paint.Align align = Paint.Align.LEFT;
            SimplePathShape simplePathShape = new SimplePathShape();
            // The default branch handles every dependency except RIGHT. The line starts at
            // contentTop + axisOffset, and the outline runs up from there. For startYPos 50 and
            // xOff 4, labelY is 42 and the box spans y = 42 - height to 50, with its first point
            // on the line itself.
            switch (xAxis.getAxisDependency()) {
                default:
                    //limit line with label box attached above the chart
                    float startYPos = viewPortHandler.contentTop() + xAxis.axisOffset;
                    limitLineShape.setStartY(startYPos);
                    limitLineShape.setEndY(viewPortHandler.contentBottom());

                    labelY = startYPos - xOff - xOff;
                    rectPath.moveTo(position, startYPos);
                    rectPath.lineTo(labelX, labelY + xOff + xOff);
                    rectPath.lineTo(labelX, labelY - li_height);
                    rectPath.lineTo(labelX + li_width, labelY - li_height);
                    rectPath.lineTo(labelX + li_width, labelY + xOff + xOff);
                    rectPath.close();

                    simplePathShape.setPath(rectPath);
                    simplePathShape.setStyle(Paint.Style.STROKE);
                    simplePathShape.setStrokeWidth(limitline.getLineWidth());
                    simplePathShape.setStrokeColor(limitline.getLineColor());
                    break;
                // For RIGHT the line runs from contentTop down to contentBottom + axisOffset. The
                // box hangs below from startYPos to startYPos + height + 2·xOff, and the label
                // baseline is at startYPos + xOff + height.
                case RIGHT:
                    //limit line with label box attached below the chart
                    startYPos = viewPortHandler.contentBottom() + xAxis.axisOffset;
                    limitLineShape.setStartY(viewPortHandler.contentTop());
                    limitLineShape.setEndY(startYPos);
                    labelY = startYPos + xOff + li_height;
                    rectPath.moveTo(position, startYPos);
                    rectPath.lineTo(labelX, startYPos);
                    rectPath.lineTo(labelX, labelY + xOff);
                    rectPath.lineTo(labelX + li_width, labelY + xOff);
                    rectPath.lineTo(labelX + li_width, startYPos);
                    rectPath.close();

                    simplePathShape.setPath(rectPath);
                    simplePathShape.setStyle(Paint.Style.STROKE);
                    simplePathShape.setStrokeWidth(limitline.getLineWidth());
                    simplePathShape.setStrokeColor(limitline.getLineColor());

                    break;
            }

            //created label(which is covered limit line)
            label.setX(labelX);
            label.setY(labelY);
            label.setAlign(align);
            label.setText(limitline.getLabel());
            label.setTextSize(limitline.getTextSize());
            label.setTypeface(limitline.getTypeface());
            label.setColor(limitline.getTextColor());
            label.setStyle(limitline.getTextStyle());
            // Sub-shapes are stored with the text first and the outline second.
            subShapes.add(label);
            subShapes.add(simplePathShape);

            limitLineShape.setSubShapes(subShapes);
            return limitLineShape;

        } else {
            return null;
        }
    }

    /**
     * Label y and anchor are computed once per axis with the same placement rules as the tick
     * labels, but with a fixed horizontal anchor of 0.5 that centres each label on its line.
     * Disabled limit lines and ones that fall outside the content area are left out.
     */
    public static List<LineShape> generateLimitLineShape(ZChart zChart, YAxis yAxis) {
        List<LineShape> limitLines = new ArrayList<>();
        YAxis.AxisDependency axisDependency = yAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = yAxis.getLabelPosition();
        Paint.Align textAlign = Paint.Align.CENTER;
        float yOffset = yAxis.getYOffset();
        MPPointF labelAnchor;
        float labelPosY;
        ViewPortHandler viewPortHandler = zChart.getViewPortHandler();

        if (axisDependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelPosY = viewPortHandler.contentTop() + yAxis.axisOffset - yOffset;
                labelAnchor = new MPPointF(0.5f, 1.0f);
            } else {
                labelPosY = viewPortHandler.contentTop() + yAxis.axisOffset + yOffset;
                labelAnchor = new MPPointF(0.5f, 0.0f);
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                labelPosY = viewPortHandler.contentBottom() + yAxis.axisOffset + yOffset;
                labelAnchor = new MPPointF(0.5f, 0.0f);
            } else {
                labelPosY = viewPortHandler.contentBottom() + yAxis.axisOffset - yOffset;
                labelAnchor = new MPPointF(0.5f, 1.0f);
            }
        }

        float maxLabelWidth = yAxis.getMaxTickWidth();

        float textRotation = yAxis.getLabelRotationAngle();

        // Applies the same shrink of the allowed label width for rotated text as the tick labels
        // use.
        if (textRotation != 0f) {
            if (yAxis.mLabelRotatedHeight > maxLabelWidth) {
                // shrink the available label width for rotated labels
                float temp = yAxis.mLabelHeight;
                double radians = textRotation * 0.017453292f;
                maxLabelWidth = (float) ((maxLabelWidth - Math.abs(temp * (float) Math.cos(radians)))/Math.sin(radians));
            }
        }
        for (LimitLine limitline : yAxis.getLimitLines()) {
            if (!limitline.isEnabled())
                continue;

            LineShape limitLineShape = generateLimitLineShape(zChart, yAxis, limitline, textAlign, labelPosY, labelAnchor, maxLabelWidth);

            if (limitLineShape != null) {
                limitLines.add(limitLineShape);
            }
        }

        return limitLines;
    }

    /**
     * Builds one limit line that stops at the label row. On a LEFT axis it runs from labelPosY
     * down to contentBottom, and on the other side from contentTop down to labelPosY. The label
     * text comes from the axis value formatter applied to the limit value, and a marker box is
     * placed behind it. Returns null when the line falls outside the content area.
     */
    public static LineShape generateLimitLineShape(ZChart zChart, YAxis yAxis, LimitLine limitline, Paint.Align textAlign, float labelPosY, MPPointF labelAnchor, float maxLabelWidth) {
        ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
        Transformer transformer = yAxis.getTransformer();
        YAxis.AxisDependency axisDependency = yAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = yAxis.getLabelPosition();

        float position = transformer.getPixelForValue(limitline.getLimit());

        // check if the limitline is outside the visible chart area
        if (!(position > viewPortHandler.getContentRect().left) || !(position < viewPortHandler.getContentRect().right)) {
            return null;
        }

        LineShape limitLineShape = new LineShape();
        limitLineShape.setStartX(position);
        limitLineShape.setEndX(position);

        limitLineShape.setColor(limitline.getLineColor());
        limitLineShape.setStrokeWidth(limitline.getLineWidth());
        limitLineShape.setPathEffect(limitline.getDashPathEffect());

        float xPos = yAxis.getTransformer().getPixelForValue(limitline.getLimit());


        Paint labelPaint = new Paint();
        labelPaint.setTypeface(yAxis.getTypeface());
        labelPaint.setTextSize(yAxis.getTextSize());
        labelPaint.setColor(limitline.getTextColor());

        String label = yAxis.getValueFormatter().getAxisLabel(limitline.getLimit(), yAxis);
        float labelHeight = Utils.calcTextHeight(labelPaint, label);
        // The unrotated text width is capped at maxLabelWidth unless that width is NaN.
        float labelWidth = Double.isNaN(maxLabelWidth) ? Utils.calcTextWidth(labelPaint, label) : Math.min(Utils.calcTextWidth(labelPaint, label), maxLabelWidth);//this is not rotated width

        // Padding is a quarter of the rotated height. The marker box extends one padding past each
        // side of the rotated text and 2.5 paddings on the side away from the line.
        FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, yAxis.getLabelRotationAngle());
        float rotatedWidth = rotatedSize.width;
        float rotatedHeight = rotatedSize.height;
        float padding = rotatedHeight / 4.0f;

        // bounds of the marker drawn behind the limit label
        float markerLeft;
        float markerRight;
        float markerTop;
        float markerBottom;
        // Example for a LEFT axis with outside labels: labelPosY 35, rotated size 40×12 (so
        // padding 3) and xPos 100. The box is left 77, right 123, top 35 - 12 - 7.5 = 15.5 and
        // bottom 36.5.
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            limitLineShape.setStartY(labelPosY);
            limitLineShape.setEndY(viewPortHandler.contentBottom());
            float halfWidth = rotatedWidth / 2.0f;
            markerLeft = xPos - halfWidth - padding;
            markerRight = halfWidth + xPos + padding;
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                markerTop = labelPosY - rotatedHeight - 2.5f * padding;
                markerBottom = labelPosY + padding / 2.0f;
            } else {
                markerBottom = labelPosY + rotatedHeight + 2.5f * padding;
                markerTop = labelPosY - padding / 2.0f;
            }
        } else {
            limitLineShape.setStartY(viewPortHandler.contentTop());
            limitLineShape.setEndY(labelPosY);
            float halfWidth = rotatedWidth / 2.0f;
            markerLeft = xPos - halfWidth - padding;
            markerRight = halfWidth + xPos + padding;
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                markerTop = labelPosY - padding / 2.0f;
                markerBottom = labelPosY + rotatedHeight + padding * 2.5f;
            } else {
                markerBottom = labelPosY + padding / 2.0f;
                markerTop = labelPosY - rotatedHeight - padding * 2.5f;
            }
        }

        // The box centre and size are written into the limit line's own MarkerProperties before
        // the marker is created, so that object is changed by every call.
        MPPointF markerCenter = MPPointF.getInstance((markerLeft + markerRight) / 2.0f, (markerTop + markerBottom) / 2.0f);
        FSize size = FSize.getInstance(markerRight - markerLeft, markerBottom - markerTop);
        MarkerProperties markerProperties = limitline.getMarkerProperties();
        markerProperties.setSize(size);
        limitLineShape.addSubShape(MarkerShapeCreator.createMarker(markerProperties, markerCenter.getX(), markerCenter.getY(), 0f));

        // The marker sub-shape is added before the text sub-shape.
        TextShape shape = generateShapeForTextAt(label, xPos, labelPosY, labelAnchor, yAxis.getLabelRotationAngle(), maxLabelWidth, labelPaint);
        shape.setLabel("AXIS_LIMITLINE");
        shape.setData(limitline);
        limitLineShape.addSubShape(shape);
        return limitLineShape;
    }

    /**
     * Copies the values into the shared buffer and converts them all in a single transformer call.
     * The buffer is reallocated only when the length differs from the last call.
     */
    public static float[] getTransformedPositions(Transformer transformer, double[] yVal) {
        // reallocate the buffer only when the size changes
        if (mGetTransformedPositionsBuffer.length != yVal.length) {
            mGetTransformedPositionsBuffer = new double[yVal.length];
        }

        double[] positions = mGetTransformedPositionsBuffer;
        for (int i = 0; i < positions.length; i += 1) {
            positions[i] = yVal[i];
        }

        return transformer.getPixelForValue(positions);
    }

    /**
     * Ordinal label entries go straight to the transformer with no buffer.
     */
    private static float[] getTransformedPositions(Transformer transformer, String[] yVal) {
        return transformer.getPixelForValue(yVal);
    }

    /**
     * Centres the title across the content width and places it beyond the labels. The gap is the
     * larger of the limit-value height and the required label offset, plus twice yOffset. For a
     * LEFT axis with contentTop 40, heights 12 and 15 and yOffset 5, startY is 40 - 15 - 10 = 15,
     * anchored at the title's bottom.
     */
    public static TextShape generateAxisTitle(YAxis yAxis) {
        ViewPortHandler viewPortHandler = yAxis.getViewPortHandler();
        float startX = viewPortHandler.contentLeft();
        float endX = viewPortHandler.contentRight();
        float startY;
        MPPointF labelAnchor;

        float biggerTextHeight = yAxis.getLimitValueMaxHeight();
        float requiredLabelHeightOffset = yAxis.getRequiredLabelHeightOffset();
        float bestHeight = (biggerTextHeight > requiredLabelHeightOffset) ? biggerTextHeight : requiredLabelHeightOffset;

        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            startY = viewPortHandler.contentTop() + yAxis.axisOffset - bestHeight - 2 * yAxis.getYOffset();
            labelAnchor = new MPPointF(0.5f, 1.0f);
        } else {
            startY = viewPortHandler.contentBottom() + yAxis.axisOffset + bestHeight + 2 * yAxis.getYOffset();
            labelAnchor = new MPPointF(0.5f, 0);
        }

        //get position of axis title.
        float posX = (startX + endX) / 2f;
        // When the title is wider than 75% of the content width it is capped there. Otherwise NaN
        // is passed as the width limit.
        float maxWidth = (float) Utils.calcTextWidth(yAxis.getAxisTitlePaint(), yAxis.getAxisTitle()) > viewPortHandler.contentWidth() * 0.75 ? viewPortHandler.contentWidth() * 0.75f : Float.NaN;
        TextShape axisTitle = generateShapeForTextAt(yAxis.getAxisTitle(), posX, startY, labelAnchor, 0, maxWidth, yAxis.getAxisTitlePaint());
        axisTitle.setColor(yAxis.getTextColor());
        axisTitle.setLabel("AXIS_TITLE");
        return axisTitle;
    }

    /**
     * Builds a vertical line at the baseline value's pixel. It spans the content height and
     * extends by axisOffset only on the side where the axis sits.
     */
    public static LineShape generateBaseLine(YAxis yAxis, BaseLine baseLine) {
        ViewPortHandler viewPortHandler = yAxis.getViewPortHandler();
        Transformer transformer = yAxis.getTransformer();

        LineShape baseLineShape = new LineShape();
        float startX = transformer.getPixelForValue(baseLine.value);
        baseLineShape.setStartX(startX);
        baseLineShape.setEndX(startX);

        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            baseLineShape.setStartY(viewPortHandler.contentTop() + yAxis.axisOffset);
            baseLineShape.setEndY(viewPortHandler.contentBottom());
        } else {
            baseLineShape.setStartY(viewPortHandler.contentTop());
            baseLineShape.setEndY(viewPortHandler.contentBottom() + yAxis.axisOffset);
        }
        baseLineShape.setColor(baseLine.lineColor);
        baseLineShape.setStrokeWidth(baseLine.lineWidth);
        baseLineShape.setData(yAxis);
        baseLineShape.setPathEffect(baseLine.pathEffect);
        return baseLineShape;
    }

    /**
     * Gives the band the axis occupies outside the content area. Its height is the required label
     * offset plus the description offset plus twice yOffset. For a LEFT axis with contentTop 40,
     * axisOffset 0 and values 15, 10 and 5, the band runs from top 15 to bottom 40.
     */
    public static RectF calcAxisBound(YAxis yAxis, ZChart zChart) {
        RectF axisBound = new RectF();
        ViewPortHandler viewPortHandler = zChart.getViewPortHandler();
        axisBound.left = viewPortHandler.contentLeft();
        axisBound.right = viewPortHandler.contentRight();

        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            axisBound.bottom = viewPortHandler.contentTop() + yAxis.axisOffset;
            axisBound.top = axisBound.bottom - yAxis.getRequiredLabelHeightOffset() - yAxis.getDescriptionOffset() - 2 * yAxis.getYOffset();
        } else {
            axisBound.top = viewPortHandler.contentBottom() + yAxis.axisOffset;
            axisBound.bottom = axisBound.top + yAxis.getRequiredLabelHeightOffset() + yAxis.getDescriptionOffset() + 2 * yAxis.getYOffset();
        }

        return axisBound;
    }
}
