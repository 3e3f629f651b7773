/*
 * Builds the drawable shapes for an X axis that runs vertically along the left or right edge of
 * the plot content, with its values spread top to bottom. generateAxisGroup is the entry point: it
 * calls the builders for the axis line, tick labels, grid lines, limit lines and title according
 * to the axis flags, and stores their results, the axis itself and a bounding rectangle in one
 * AxisObject. Axis values become vertical pixel positions through the axis Transformer, and the
 * ViewPortHandler's content rectangle supplies the edges. BOTTOM positions use the content left
 * edge and TOP positions use the right edge, with the INSIDE variants placing text on the inner
 * side of that edge.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.XAxis.XAxisPosition;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public class HorizontalXAxisGroupGenerator extends TextShapeGenerator
{
    private static Rect mDrawTextRectBuffer = new Rect();

    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    /**
     * Each part is built only when its own flag on the axis is set, so a part that is switched off
     * stays at whatever the AxisObject holds by default. Any exception thrown by a builder is
     * logged and stops the remaining steps, so the returned object may be only partly filled.
     */
    public static AxisObject generateAxisGroup(ZChart chart, XAxis axis) {
        AxisObject axisObject = new AxisObject();
        try {
            if(axis.isDrawAxisLineEnabled()){
                axisObject.setAxisLine(generateAxisLine(chart, axis));
            }
            if(axis.isDrawLabelsEnabled()) {
                axisObject.setTickLabelShapes(generateTextShapeForAxisLabels(chart, axis));
            }
            if(axis.isDrawGridLinesEnabled()) {
                axisObject.setGridLineShapes(generateGridLineShapes(axis));
            }
            // Limit-line shapes are stored only when at least one enabled limit line falls inside
            // the content area; otherwise the setter is never called.
            if(axis.getLimitLines() != null && !axis.getLimitLines().isEmpty()) {
                List<IShape> prepareShapesForLimitLines= generateLimitLineShape(chart, axis);
                if(!prepareShapesForLimitLines.isEmpty()) {
                    axisObject.setLimitLineShapes(new ArrayList<>(prepareShapesForLimitLines));
                }
            }
            if(axis.isDrawAxisTitle()) {
                axisObject.setAxisTitle(generateAxisTitle(axis));
            }
            axisObject.setData(axis);
            // The bound depends only on position and offsets, not on the shapes built above.
            axisObject.setBound(calcAxisBound(axis, chart));
        } catch (Exception e) {
            Log.e("generatng rotated xAxis", e.getMessage());
        }
        return axisObject;
    }
    /**
     * The paint built here is configured but never attached to the shape; the shape gets its
     * color, width and dash effect directly from the axis. The line is vertical and spans the full
     * content height, drawn on the right edge for TOP and TOP_INSIDE and on the left edge for
     * BOTTOM and BOTTOM_INSIDE. Returns null when the axis line or the axis is disabled.
     */
    public static LineShape generateAxisLine(ZChart chart,XAxis axis){
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        Paint mAxisTickPaint= new Paint();
        mAxisTickPaint.setColor(Color.RED);
        mAxisTickPaint.setStrokeWidth(5f);
        mAxisTickPaint.setStyle(Paint.Style.STROKE);
        LineShape shape= null;
        if (axis.isDrawAxisLineEnabled() && axis.isEnabled()) {
            mAxisTickPaint.setColor(axis.getAxisLineColor());
            mAxisTickPaint.setStrokeWidth(axis.getAxisLineWidth());
            mAxisTickPaint.setPathEffect(axis.getAxisLineDashPathEffect());
            if(axis.getPosition() == XAxisPosition.TOP || axis.getPosition() == XAxisPosition.TOP_INSIDE){
                shape = new LineShape();
                shape.setStartX(viewPortHandler.contentRight());
                shape.setStartY(viewPortHandler.contentTop());
                shape.setEndX(viewPortHandler.contentRight());
                shape.setEndY(viewPortHandler.contentBottom());
            }
            if(axis.getPosition() == XAxisPosition.BOTTOM || axis.getPosition() == XAxisPosition.BOTTOM_INSIDE){
                shape = new LineShape();
                shape.setStartX(viewPortHandler.contentLeft());
                shape.setStartY(viewPortHandler.contentTop());
                shape.setEndX(viewPortHandler.contentLeft());
                shape.setEndY(viewPortHandler.contentBottom());
            }
            shape.setColor(axis.getAxisLineColor());
            shape.setStrokeWidth(axis.getAxisLineWidth());
            shape.setPathEffect(axis.getAxisLineDashPathEffect());
            shape.setData(axis);
        }
        return shape;

    }

    /**
     * Returns null, not an empty list, when the axis or its labels are disabled, so callers must
     * check for null. The anchor's x side is chosen so the text sits away from the content edge
     * for outside positions and inward for INSIDE positions.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart,XAxis axis)
    {
        List<IShape> outputList = new ArrayList<>();
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        if (axis.isEnabled() && axis.isDrawLabelsEnabled())
        {
            float xoffset = axis.getXOffset();
            MPPointF labelAnchorPoint = MPPointF.getInstance(0f,0f);
            labelAnchorPoint.y = 0.5f;
            float labelRotationAngleDegrees = axis.getLabelRotationAngle();
            // The vertical anchor starts as half of a rotation-based ratio and is mirrored for
            // some angles and for TOP. With an assumed ratio of 0.4, y becomes 0.2, then 0.8 for a
            // 45 degree angle, then 0.2 again if the position is TOP.
            float VAlignRatio = PlotUtils.anchorRatioForRotationAngle(labelRotationAngleDegrees);
            labelAnchorPoint.y = VAlignRatio * 0.5f;

            if((labelRotationAngleDegrees > 0 && labelRotationAngleDegrees <= 90) || (labelRotationAngleDegrees > 180 && labelRotationAngleDegrees <= 270))
                labelAnchorPoint.y = 1f-labelAnchorPoint.y;
            if(axis.getPosition() == XAxisPosition.TOP)
                labelAnchorPoint.y = 1f - labelAnchorPoint.y;
            if(axis.getPosition() == XAxisPosition.TOP){
                // x = 0 makes the label extend rightward from a point xoffset outside the right
                // edge.
                labelAnchorPoint.x = 0f ;
                outputList.addAll(prepareShapesForTickLabels(chart,axis, viewPortHandler.contentRight() + xoffset, labelAnchorPoint));
            }
            else if(axis.getPosition() == XAxisPosition.TOP_INSIDE) {
                labelAnchorPoint.x = 1.0f;
                outputList.addAll(prepareShapesForTickLabels(chart,axis, viewPortHandler.contentRight() - xoffset, labelAnchorPoint));
            }
            else if(axis.getPosition() == XAxisPosition.BOTTOM) {
                // x = 1 right-aligns the label so it ends xoffset to the left of the content left
                // edge.
                labelAnchorPoint.x = 1.0f;
                outputList.addAll(prepareShapesForTickLabels(chart,axis, viewPortHandler.contentLeft() - xoffset, labelAnchorPoint));
            }
            else if(axis.getPosition() == XAxisPosition.BOTTOM_INSIDE) {
                labelAnchorPoint.x = 0f;
                outputList.addAll(prepareShapesForTickLabels(chart,axis, viewPortHandler.contentLeft() + xoffset, labelAnchorPoint));
            }
            else {
                labelAnchorPoint.x = 0f;
                outputList.addAll(prepareShapesForTickLabels(chart, axis, viewPortHandler.contentRight() + xoffset, labelAnchorPoint));
                labelAnchorPoint.x = 1.0f;
                outputList.addAll(prepareShapesForTickLabels(chart, axis, viewPortHandler.contentLeft() - xoffset, labelAnchorPoint));
            }
            // The anchor came from the MPPointF pool in getInstance, so it is handed back once
            // both label passes are done.
            MPPointF.recycleInstance(labelAnchorPoint);
            return outputList;
        }
        return null;
    }

    /**
     * Produces one TextShape per tick whose pixel position lies within the viewport's vertical
     * bounds, positioned at anchorX and the tick's y pixel. A new Paint is built per call from the
     * axis text color, typeface and size, and it is used both for measuring and for the shapes.
     */
    private static List<IShape> prepareShapesForTickLabels(ZChart chart, XAxis axis, float anchorX, MPPointF labelAnchorPoint)
    {
        ArrayList<IShape> labelShapes = new ArrayList<>();
        Paint labelPaint = new Paint();
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        Transformer transformer = axis.getTransformer();
        float[] entryPixelPositions;
        // Ordinal axes map their label strings to pixels. Other axes copy only the first
        // mEntryCount numeric values, since the value array may hold more slots than are in use.
        if(axis.getScaleType() == XAxis.ScaleType.ORDINAL){
            entryPixelPositions = axis.getTransformer().getPixelForValue(axis.mAxisLabelEntries);
        }
        else{
            double[] xValues = new double[axis.mEntryCount];
            System.arraycopy(axis.mAxisValueEntries, 0, xValues, 0, axis.mEntryCount);
            entryPixelPositions = transformer.getPixelForValue(xValues);
        }

        float labelTextWidth = axis.getMaxTickWidth();
        float textRotation = axis.getLabelRotationAngle();

        // When rotated labels are wider than the maximum tick width, the width limit is recomputed
        // along the rotated text. The constant converts degrees to radians. Example: width 100,
        // label height 20, angle 30 degrees gives adjacent 20 * 0.866 = 17.32 and a limit of (100
        // - 17.32) / 0.5 = 165.4.
        if(textRotation != 0f && axis.mLabelRotatedWidth > labelTextWidth)
        {
            float rotatedHeight = axis.mLabelHeight;
            double angleRadians = textRotation * 0.0174532925f;
            float adjacent = Math.abs(rotatedHeight * (float)Math.cos(angleRadians));
            labelTextWidth = (float) ((labelTextWidth - adjacent) / Math.sin(angleRadians));
        }
        for (int iterId = 0; iterId < entryPixelPositions.length; iterId++)
        {
            float pixelPosition = entryPixelPositions[iterId];
            // Values map to vertical positions here, so the y bounds decide which ticks are
            // visible.
            if (viewPortHandler.isInBoundsY(pixelPosition))
            {
                boolean isFirstElement = iterId == 0;
                // The last index is taken from mEntryCount, while the loop runs over the pixel
                // array length.
                boolean isLastElement = iterId == axis.mEntryCount - 1;

                String tickLabel = axis.getFormattedLabel(iterId);
                float anchorValue = pixelPosition;
                // The edge shifts use the truncated label's text height, because labels are
                // stacked vertically. The last label moves up by half its height only if that
                // height exceeds twice the bottom offset and would pass the chart height. The
                // first label always moves down by half its height.
                if(axis.isAvoidFirstLastClippingEnabled())
                {
                    String tempLabel = Utils.getTruncatedLabel(tickLabel, labelPaint, axis.getMaxTickWidth());
                    if ((isLastElement) && axis.mEntryCount > 1)
                    {
                        float width = Utils.calcTextHeight(labelPaint, tempLabel);
                        if (width > viewPortHandler.offsetBottom() * 2.0f && anchorValue + width > viewPortHandler.getChartHeight())
                        {
                            anchorValue -= width / 2.0f;
                        }
                    }
                    else if (isFirstElement)
                    {
                        float width = Utils.calcTextHeight(labelPaint, tempLabel) / 2.0f;
                        anchorValue += width;
                    }
                }
                TextShape tickLabelShape = generateShapeForTextAt(tickLabel,
                    anchorX, anchorValue,
                    labelAnchorPoint, textRotation, labelTextWidth, labelPaint);
                tickLabelShape.setLabel("AXIS_TICK");
                // If the first label still starts above the view, it is rebuilt with a tighter
                // width limit. Example: anchorValue 30, offsetTop 20 and line height 12 give 30 +
                // 10 - 12 = 28.
                if(iterId==0 && tickLabelShape.getY() < 0)
                {
                    float maxLabelWidth = anchorValue + (anchorValue - viewPortHandler.offsetTop()) - Utils.getLineHeight(labelPaint);
                    tickLabelShape = generateShapeForTextAt(tickLabel, anchorX, anchorValue, labelAnchorPoint, textRotation, maxLabelWidth, labelPaint);
                    tickLabelShape.setLabel("AXIS_TICK");
                }
                labelShapes.add(tickLabelShape);
            }
        }
        return labelShapes;
    }

    /**
     * Ordinal axes look up grid positions by label string and other axes by numeric value. Entries
     * whose pixel lies outside the content area yield null and are skipped, so the list can be
     * shorter than mEntryCount.
     */
    public static ArrayList<IShape> generateGridLineShapes(XAxis axis)
    {
        ArrayList<IShape> prepareGridLineList = new ArrayList<>();
        for(int xid=0;xid<axis.mEntryCount;xid++) {
            LineShape line = null;
            if (axis.getScaleType() == XAxis.ScaleType.ORDINAL) {
                line = generateGridLineShapeForVal(axis, axis.mAxisLabelEntries[xid]);
            }
            else {
                line = generateGridLineShapeForVal(axis, axis.mAxisValueEntries[xid]);
            }
            if(line != null)
                prepareGridLineList.add(line);
        }
        return prepareGridLineList;
    }

    /**
     * String overload used for ordinal axes; both overloads share generateGridLineShapeAt.
     */
    public static LineShape generateGridLineShapeForVal(XAxis axis,String xValue)
    {
        Transformer transformer = axis.getTransformer();
        float pixel = transformer.getPixelForValue(xValue);
        return generateGridLineShapeAt(axis,pixel);
    }

    public static LineShape generateGridLineShapeForVal(XAxis axis,double xValue)
    {
        Transformer transformer = axis.getTransformer();
        float pixel = transformer.getPixelForValue(xValue);
        return generateGridLineShapeAt(axis,pixel);
    }

    /**
     * Returns null when the pixel is outside the content top and bottom. Both bounds are
     * inclusive, so a tick exactly on an edge still gets a line. The line is horizontal and spans
     * the full content width.
     */
    private static LineShape generateGridLineShapeAt(XAxis axis, float pixel)
    {
        if (!(pixel >= axis.getViewPortHandler().contentTop()
            && pixel <= axis.getViewPortHandler().contentBottom()))
            return null;

        LineShape line = new LineShape();
        line.setStartX(axis.getViewPortHandler().contentLeft());
        line.setStartY(pixel);
        line.setEndX(axis.getViewPortHandler().contentRight());
        line.setEndY(pixel);
        line.setColor(axis.getGridColor());
        line.setStrokeWidth(axis.getGridLineWidth());
        line.setPathEffect(axis.getGridDashPathEffect());
        return line;
    }

    /**
     * The label anchor and side are fixed once per position and shared by every limit line. For a
     * position other than the four handled here, anchor stays null and anchorX stays 0. The same
     * rotated-width limit as for tick labels is computed so limit labels wrap like ticks. Disabled
     * limit lines, and those outside the content area, are left out.
     */
    public static List<IShape> generateLimitLineShape(ZChart chart, XAxis axis)
    {
        List<IShape> prepareLimitLineList = new ArrayList<> ();
        float xOffset = 0f;
        MPPointF anchor = null;
        XAxis.XAxisPosition position = axis.getPosition();
        xOffset = axis.getXOffset();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();

        float anchorX = 0f;

        if(position== XAxisPosition.BOTTOM) {
            anchorX = viewPortHandler.contentLeft() - xOffset;
            anchor = new MPPointF(1f, 0.5F);
        }
        else if(position== XAxisPosition.BOTTOM_INSIDE) {
            anchorX = viewPortHandler.contentLeft() + xOffset;
            anchor = new MPPointF(0f, 0.5F);
        }
        else if(position== XAxisPosition.TOP) {
            anchorX = viewPortHandler.contentRight() + xOffset;
            anchor = new MPPointF(0f, 0.5F);
        }
        else if(position== XAxisPosition.TOP_INSIDE) {
            anchorX = viewPortHandler.contentRight() - xOffset;
            anchor = new MPPointF(1f, 0.5F);
        }
        float labelWidth = axis.getMaxTickWidth();
        float textRotation = axis.getLabelRotationAngle();

        if(textRotation != 0f && axis.mLabelRotatedWidth > labelWidth)
        {
            float rotatedHeight = axis.mLabelHeight;
            double angleRadians = textRotation * 0.0174532925f;
            float adjacent = Math.abs(rotatedHeight * (float)Math.cos(angleRadians));
            labelWidth = (float) ((labelWidth - adjacent) / Math.sin(angleRadians));
        }
        for (LimitLine l : axis.getLimitLines())
        {
            if (!l.isEnabled())
                continue;
            LineShape line = generateLimitLineShape(chart,axis, l, anchorX, anchor, labelWidth);
            if(line != null)
                prepareLimitLineList.add(line);
        }
        return prepareLimitLineList;
    }

    /**
     * The range check is strict, unlike the grid lines, so a limit exactly on the content top or
     * bottom produces no shape and null is returned. The result is a horizontal line carrying two
     * sub-shapes: a marker box behind the label, then the label text.
     */
    public static LineShape generateLimitLineShape(ZChart chart, XAxis axis, LimitLine line, float anchorX,
                                                   MPPointF anchor, float labelWidth)
    {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Transformer transformer = axis.getTransformer();
        XAxis.XAxisPosition xAxisPosition = axis.getPosition();
        float linePixel = transformer.getPixelForValue(line.getLimit());
        if (linePixel > viewPortHandler.getContentRect().top
            && linePixel < viewPortHandler.getContentRect().bottom)
        {
            LineShape prepareLimitLineShape = new LineShape();
            prepareLimitLineShape.setStartY(linePixel);
            prepareLimitLineShape.setEndY(linePixel);
            prepareLimitLineShape.setColor(line.getLineColor());
            prepareLimitLineShape.setStrokeWidth(line.getLineWidth());
            prepareLimitLineShape.setPathEffect(line.getDashPathEffect());
            float pixel = axis.getTransformer().getPixelForValue(line.getLimit());
            Paint labelPaint = new Paint();
            labelPaint.setTypeface(axis.getTypeface());
            labelPaint.setTextSize(axis.getTextSize());
            labelPaint.setColor(line.getTextColor());
            String labelValue = axis.getValueFormatter().getAxisLabel(line.getLimit(), axis);
            float labelTextHeight =  Utils.calcTextHeight(labelPaint, labelValue);
            // A NaN width means no limit was computed, so the full text width is used; otherwise
            // the text width is capped at labelWidth.
            float labelTextWidth= 0f;
            if(Double.isNaN(labelWidth)){
                labelTextWidth = Utils.calcTextWidth(labelPaint, labelValue);
            }
            else{
                labelTextWidth = Math.min(Utils.calcTextWidth(labelPaint, labelValue),labelWidth);
            }
            FSize rotatedLabelTextSize = Utils.getSizeOfRotatedRectangleByDegrees(labelTextWidth, labelTextHeight,
                                                                                axis.getLabelRotationAngle());
            float rotatedLabelTextWidth = rotatedLabelTextSize.width;
            float rotatedLabelTextHeight = rotatedLabelTextSize.height;
            // Padding is a quarter of the rotated label height. Example: rotated text 60 by 16
            // gives padding 4. With BOTTOM and anchorX 100, r = 104 and l = 36, and t and b sit 12
            // above and below the line pixel, giving a 68 by 24 box.
            float padding = rotatedLabelTextHeight / 4f;
            float l,t,r,b;
            // For BOTTOM positions the line runs from the label anchor to the content right edge;
            // for the others it runs from the content left edge to the anchor. The box grows
            // toward the side the text extends to.
            if (xAxisPosition == XAxis.XAxisPosition.BOTTOM || xAxisPosition == XAxis.XAxisPosition.BOTTOM_INSIDE)
            {
                prepareLimitLineShape.setStartX(anchorX);
                prepareLimitLineShape.setEndX(viewPortHandler.contentRight());
                if (xAxisPosition == XAxis.XAxisPosition.BOTTOM){
                    // right aligned
                    r = anchorX + padding;
                    l = anchorX - rotatedLabelTextWidth - padding;
                } else {
                    // left aligned
                    r = anchorX + padding + rotatedLabelTextWidth;
                    l = anchorX - padding;
                }
            }
            else
            {
                prepareLimitLineShape.setStartX(viewPortHandler.contentLeft());
                prepareLimitLineShape.setEndX(anchorX);
                if (xAxisPosition == XAxis.XAxisPosition.TOP){
                    // left aligned
                    r = anchorX + padding + rotatedLabelTextWidth;
                    l = anchorX - padding;
                } else {
                    // right aligned
                    r = anchorX + padding;
                    l = anchorX - rotatedLabelTextWidth - padding;
                }
            }

            t = pixel - rotatedLabelTextHeight / 2f - padding;
            b = pixel + rotatedLabelTextHeight / 2f + padding;
            MPPointF labelAnchor = MPPointF.getInstance((l + r) / 2f, (t + b) / 2f);
            FSize labelBoxSize = FSize.getInstance(r - l,b - t);
            // setSize changes the limit line's own MarkerProperties object, so the size stays on
            // that object after this call.
            MarkerProperties difference = line.getMarkerProperties();
            difference.setSize(labelBoxSize);
            // The marker is centred on the box and created with rotation 0, even when the label
            // text is rotated.
            IShape labelbox = MarkerShapeCreator.createMarker(difference, labelAnchor.getX(), labelAnchor.getY(), 0F);
            prepareLimitLineShape.addSubShape(labelbox);
            // The label uses the position anchor and the unreduced labelWidth, not labelTextWidth,
            // so its width limit can differ from the box size.
            TextShape tickLabelShape = generateShapeForTextAt(labelValue,
                anchorX, pixel,
                anchor, axis.getLabelRotationAngle(), labelWidth, labelPaint);
            tickLabelShape.setLabel("AXIS_LIMITLINE");
            tickLabelShape.setData(line);
            prepareLimitLineShape.addSubShape(tickLabelShape);
            return prepareLimitLineShape;
        }
        else
        {
            return null;
        }
    }

    /**
     * The title is rotated 270 degrees and centred on the content height. Outside positions push
     * it past the tick-label width reported by getRequiredLabelWidthOffset plus two x offsets,
     * while INSIDE positions use only the two offsets. TOP_INSIDE anchors at the top-left corner
     * instead of the left middle.
     */
    public static TextShape generateAxisTitle(XAxis axis){
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        float anchorY = (viewPortHandler.contentTop() + viewPortHandler.contentBottom()) / 2;
        float anchorX = 0f;
        MPPointF anchor = new MPPointF(0f,0f);
        if(axis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            anchorX = viewPortHandler.contentLeft() - axis.getRequiredLabelWidthOffset() - 2 * axis.getXOffset();
            anchor = new MPPointF(1f, 0.5f);
        }
        else if(axis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            anchorX = viewPortHandler.contentLeft() - 2 * axis.getXOffset();
            anchor = new MPPointF(1f, 0.5f);
        }
        else if(axis.getPosition() == XAxis.XAxisPosition.TOP) {
            anchorX = viewPortHandler.contentRight() + axis.getRequiredLabelWidthOffset() + 2 * axis.getXOffset();
            anchor = new MPPointF(0f, 0.5f);
        }
        else if(axis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            anchorX = viewPortHandler.contentRight() + 2 * axis.getXOffset();
            anchor = new MPPointF(0f, 1f);
        }
        // NaN leaves the title width unlimited unless the title is wider than three quarters of
        // the content height. Example: a content height of 400 and a title width of 350 give a
        // limit of 300.
        float maxWidth = Float.NaN;
        if(Utils.calcTextWidth(axis.getAxisTitlePaint(), axis.getAxisTitle()) > viewPortHandler.contentHeight() * 0.75) {
            maxWidth = viewPortHandler.contentHeight() * 0.75f;
        }
        TextShape axisTitleShape = generateShapeForTextAt(axis.getAxisTitle(),
                anchorX, anchorY, anchor, 270f, maxWidth, axis.getAxisTitlePaint());
        axisTitleShape.setColor(axis.getTextColor());
        axisTitleShape.setLabel("AXIS_TITLE");
        return axisTitleShape;
    }

    /**
     * The bound spans the content height and, for BOTTOM and TOP, a strip outside the content edge
     * as wide as the label width, description offset and two x offsets. Other positions leave left
     * and right at the RectF default of zero.
     */
    public static RectF calcAxisBound(XAxis axis, ZChart chart) {
        RectF bound = new RectF();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float axisTitleOffset = axis.getRequiredLabelWidthOffset() + axis.getDescriptionOffset() + 2 * axis.getXOffset();
        if (axis.getPosition()==XAxisPosition.BOTTOM) {
            bound.left = viewPortHandler.contentLeft() - axisTitleOffset;
            bound.right = viewPortHandler.contentLeft();
        }
        else if (axis.getPosition()==XAxisPosition.TOP){
            bound.left = viewPortHandler.contentRight();
            bound.right = viewPortHandler.contentRight()  + axisTitleOffset;
        }
        bound.top = viewPortHandler.contentTop();
        bound.bottom = viewPortHandler.contentBottom();
        return bound;
    }
}
