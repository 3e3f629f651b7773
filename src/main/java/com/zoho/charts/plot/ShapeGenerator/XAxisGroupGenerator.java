/*
 * Builds the drawable shapes for a chart's x axis and collects them in an AxisObject: the axis
 * line, tick labels, vertical grid lines, limit lines with their markers and labels, the axis
 * title, and a bounding rectangle. Each part is switched on separately by the axis settings and is
 * placed against the content rectangle of the viewport handler, with data values mapped to pixels
 * through the axis transformer. Text placement goes through the inherited generateShapeForTextAt,
 * with anchors chosen per axis position. Assembly in generateAxisGroup stops at the first
 * exception, which is logged, and whatever was set by then is returned.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.XAxis;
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

public class XAxisGroupGenerator extends TextShapeGenerator
{

    private static Rect mDrawTextRectBuffer = new Rect();
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    public static AxisObject generateAxisGroup(ZChart chart, XAxis xAxis)
    {
        AxisObject axisObject = new AxisObject();
        // The steps run in order inside one try block, so an exception in one step leaves every
        // later part unset on the returned object.
        try {

            if (xAxis.isDrawAxisLineEnabled())
                axisObject.setAxisLine(generateAxisLine(chart, xAxis));

            if (xAxis.isDrawLabelsEnabled())
                axisObject.setTickLabelShapes(generateTextShapeForAxisLabels(chart, xAxis));

            if (xAxis.isDrawGridLinesEnabled())
                axisObject.setGridLineShapes(generateGridLineShapes(xAxis, xAxis.getTransformer()));

            if (xAxis.getLimitLines() != null && !xAxis.getLimitLines().isEmpty()) {
                List<LineShape> limitLineShapes = generateLimitLineShape(chart, xAxis);
                if (limitLineShapes != null && !limitLineShapes.isEmpty()) {
                    // Java generics do not let a List<LineShape> stand in for a List<IShape>, so
                    // the shapes are copied into a new list.
                    List<IShape> limitLineShapeList = new ArrayList<IShape>();
                    limitLineShapeList.addAll(limitLineShapes);
                    axisObject.setLimitLineShapes(limitLineShapeList);
                }
            }

            if (xAxis.isDrawAxisTitle()) {
                axisObject.setAxisTitle(generateAxisTitle(xAxis));
            }
            axisObject.setData(xAxis);
            axisObject.setBound(calcAxisBound(xAxis, chart));
        }
        catch(Exception e) {
            Log.e("generating x axis shapes", e.getMessage());
        }
        return axisObject;
    }

    /**
     * Returns null unless both the axis line and the axis are enabled; TOP and TOP_INSIDE draw the
     * line along the content top, BOTTOM and BOTTOM_INSIDE along the content bottom, spanning the
     * content width.
     */
    public static LineShape generateAxisLine(ZChart chart, XAxis xAxis) {
        final ViewPortHandler viewPortHandler = xAxis.getViewPortHandler();
        Paint mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.RED);
        mAxisLinePaint.setStrokeWidth(5f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        LineShape lineShape = null;
        if (xAxis.isDrawAxisLineEnabled() && xAxis.isEnabled()) {
            mAxisLinePaint.setColor(xAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(xAxis.getAxisLineWidth());
            mAxisLinePaint.setPathEffect(xAxis.getAxisLineDashPathEffect());

            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                lineShape = new LineShape();
                lineShape.setStartX(viewPortHandler.contentLeft());
                lineShape.setStartY(viewPortHandler.contentTop());
                lineShape.setEndX(viewPortHandler.contentRight());
                lineShape.setEndY(viewPortHandler.contentTop());
            }

            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                lineShape = new LineShape();
                lineShape.setStartX(viewPortHandler.contentLeft());
                lineShape.setStartY(viewPortHandler.contentBottom());
                lineShape.setEndX(viewPortHandler.contentRight());
                lineShape.setEndY(viewPortHandler.contentBottom());
            }

            lineShape.setColor(xAxis.getAxisLineColor());
            lineShape.setStrokeWidth(xAxis.getAxisLineWidth());
            lineShape.setPathEffect(xAxis.getAxisLineDashPathEffect());
            lineShape.setData(xAxis);
        }
        return lineShape;
    }

    /**
     * Returns null, not an empty list, when the axis or its labels are disabled.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart, XAxis xAxis) {

        List<IShape> shapeList = new ArrayList<IShape>();
        ViewPortHandler mViewPortHandler = xAxis.getViewPortHandler();
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled())
            return null;

        float yoffset = xAxis.getYOffset();
        MPPointF anchor = MPPointF.getInstance(0f, 0f);
        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        // anchor.x is half the ratio returned for the angle, mirrored to one minus that value
        // unless the angle lies in (0, 90] or (180, 270]; a TOP axis mirrors it once more.
        anchor.x = PlotUtils.anchorRatioForRotationAngle(labelRotationAngleDegrees) * 0.5f;
        if (!((labelRotationAngleDegrees > 0.f && labelRotationAngleDegrees <= 90.f) || (labelRotationAngleDegrees > 180.f && labelRotationAngleDegrees <= 270.f)))
            anchor.x = 1.f - anchor.x;

        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            anchor.x = 1.f - anchor.x;
        }
        // anchor.y 1 puts a label's bottom at the given y and 0 puts its top there; inside
        // positions add or subtract the rotated label height so labels sit within the content
        // area, e.g. TOP_INSIDE with contentTop 50, yOffset 5 and rotated height 20 puts label
        // bottoms at 75.
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            anchor.y = 1.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentTop() - yoffset, anchor));
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            anchor.y = 1.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentTop() + yoffset + xAxis.mLabelRotatedHeight, anchor));
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            anchor.y = 0.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentBottom() + yoffset, anchor));
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            anchor.y = 0.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentBottom() - yoffset - xAxis.mLabelRotatedHeight, anchor));
        } else { // BOTH SIDED
            // Any other position draws labels on both edges; the same anchor instance is changed
            // between the two calls, which works because each call only reads it while building
            // shapes.
            anchor.y = 1.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentTop() - yoffset, anchor));
            anchor.y = 0.f;
            shapeList.addAll(prepareShapesForTickLabels(chart, xAxis, mViewPortHandler.contentBottom() + yoffset, anchor));
        }

        // Handed back through recycleInstance only after its last use above.
        MPPointF.recycleInstance(anchor);

        return shapeList;
    }

    /**
     * Places one row of tick labels at vertical position pos, keeping only labels whose x lies
     * inside the viewport's x bounds.
     */
    private static List<IShape> prepareShapesForTickLabels(ZChart chart, XAxis xAxis, float pos, MPPointF anchor)
    {
        List<IShape> shapeList = new ArrayList<>();
        float[] positions = null;
        Paint mLabelPaint = new Paint();
        mLabelPaint.setColor(xAxis.getTextColor());
        mLabelPaint.setTypeface(xAxis.getTypeface());
        mLabelPaint.setTextSize(xAxis.getTextSize());
        ViewPortHandler mViewPortHandler = xAxis.getViewPortHandler();
        Transformer mTransformer = xAxis.getTransformer();
        // Ordinal axes map their label entries to pixels; other scales map values, copied so that
        // only the first mEntryCount of them are mapped.
        if(xAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
            positions = xAxis.getTransformer().getPixelForValue(xAxis.mAxisLabelEntries);
        }
        else {
            double[] values = new double[xAxis.mEntryCount];
            System.arraycopy(xAxis.mAxisValueEntries, 0, values, 0, xAxis.mEntryCount);
            positions = mTransformer.getPixelForValue(values);
        }

        float maxWidth = xAxis.getMaxTickWidth();
        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        // When rotated labels are taller than the width limit, the limit becomes a text-length
        // limit: text of length w and height h rotated by θ spans w·sinθ + h·cosθ vertically, so w
        // = (limit − |h·cosθ|)/sinθ, with 0.017453292 converting degrees to radians. With limit
        // 100, h 20 and θ 30°, w = (100 − 17.32)/0.5 ≈ 165.
        if( labelRotationAngleDegrees != 0.f && xAxis.mLabelRotatedHeight > maxWidth) {
            maxWidth = (float)((maxWidth - Math.abs(xAxis.mLabelHeight * (float) Math.cos(labelRotationAngleDegrees * 0.017453292f)))/Math.sin(labelRotationAngleDegrees * 0.017453292f));
        }

        for (int i = 0; i < positions.length; i++) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                String label = xAxis.getFormattedLabel(i);

                // Edge labels are nudged inward by half their truncated width: the first label
                // always moves right, the last moves left only when it is wider than twice the
                // right offset and would run past the chart width.
                if(xAxis.isAvoidFirstLastClippingEnabled())
                {
                    float labelWidth = Utils.getTruncatedTickWidth(xAxis, label);
                    if (i == xAxis.mEntryCount - 1 && xAxis.mEntryCount > 1) {
                        float width = labelWidth / 2;

                        if(labelWidth > mViewPortHandler.offsetRight() * 2 && x + labelWidth > mViewPortHandler.getChartWidth())
                            x -= width;
                    }
                    else if(i == 0) {
                        float width = labelWidth / 2;
                        x += width;
                    }
                }
                // A single entry gets NaN as its limit, so it is never truncated.
                TextShape textShape = generateShapeForTextAt(label, x, pos, anchor, xAxis.getLabelRotationAngle(), xAxis.mEntryCount == 1 ? Float.NaN : maxWidth, mLabelPaint);
                textShape.setLabel("AXIS_TICK");

                // If the last label's part right of its anchor (full rotated width times one minus
                // anchor.x) would overrun the space up to contentRight plus offsetRight, the shape
                // is rebuilt with a limit fitting that space; with anchor.x 0.5 and 30 px
                // available the limit becomes 60, or the earlier limit if that is smaller.
                if(xAxis.mEntryCount > 1 && i == xAxis.mEntryCount - 1 && anchor.x < 1) {
                    FSize tmp = Utils.calcTextSize(mLabelPaint, label);
                    FSize result = Utils.getSizeOfRotatedRectangleByDegrees(tmp.width, tmp.height, xAxis.getLabelRotationAngle());
                    if(result.width * (1 - anchor.x) > (mViewPortHandler.contentRight() + mViewPortHandler.offsetRight() - x)) {
                        float maxAvailableWidth = mViewPortHandler.contentRight() + mViewPortHandler.offsetRight() - x;
                        textShape = generateShapeForTextAt(label, x, pos, anchor, xAxis.getLabelRotationAngle(), Double.isNaN(maxWidth) ? maxAvailableWidth / (1 - anchor.x) : Math.min(maxWidth, maxAvailableWidth / (1 - anchor.x)), mLabelPaint);
                        textShape.setLabel("AXIS_TICK");
                    }
                    FSize.recycleInstance(tmp);
                    FSize.recycleInstance(result);
                }
                shapeList.add(textShape);
            }
        }
        return shapeList;
    }

    /**
     * One vertical line per axis entry; ordinal axes use label entries and the String overload,
     * other scales the numeric values, and entries mapping outside the content's x range are
     * dropped.
     */
    public static ArrayList<IShape> generateGridLineShapes(XAxis xAxis, Transformer mTransformer)
    {
        ArrayList<IShape> gridLineShapes = new ArrayList<IShape>();
        LineShape shape;

        for (int i = 0; i < xAxis.mEntryCount; i++) {
            if(xAxis.getScaleType() == AxisBase.ScaleType.ORDINAL)
                shape = generateGridLineShapeForVal(mTransformer, xAxis, xAxis.mAxisLabelEntries[i]);
            else
                shape = generateGridLineShapeForVal(mTransformer, xAxis, xAxis.mAxisValueEntries[i]);

            if(shape != null)
                gridLineShapes.add(shape);
        }
        return gridLineShapes;
    }

    public static LineShape generateGridLineShapeForVal(Transformer mTransformer, XAxis xAxis, String val)
    {
        return generateGridLineShapeAt(xAxis, mTransformer.getPixelForValue(val));
    }

    public static LineShape generateGridLineShapeForVal(Transformer mTransformer, XAxis xAxis, double val)
    {
        return generateGridLineShapeAt(xAxis, mTransformer.getPixelForValue(val));
    }

    private static LineShape generateGridLineShapeAt(XAxis xAxis, float x)
    {
        LineShape lineShape = null;
        // Bounds are inclusive, so a line exactly on the content left or right edge is kept; limit
        // lines use strict bounds instead. Each line runs from content bottom to content top.
        if(x >= xAxis.getViewPortHandler().contentLeft() && x <= xAxis.getViewPortHandler().contentRight()) {
            lineShape = new LineShape();
            lineShape.setStartX(x);
            lineShape.setStartY(xAxis.getViewPortHandler().contentBottom());
            lineShape.setEndX(x);
            lineShape.setEndY(xAxis.getViewPortHandler().contentTop());
            lineShape.setColor(xAxis.getGridColor());
            lineShape.setStrokeWidth(xAxis.getGridLineWidth());
            lineShape.setPathEffect(xAxis.getGridDashPathEffect());
        }
        return lineShape;
    }

    public static TextShape generateAxisTitle(XAxis xAxis) {

        ViewPortHandler mViewPortHandler = xAxis.getViewPortHandler();
        // The title is centred on the content width. Outside positions clear the tick labels plus
        // twice the y offset, inside positions only the doubled offset; bottom titles hang from y
        // with anchor.y 0 and top titles rest on it with anchor.y 1. Any other position leaves y
        // at 0 and the anchor at (0, 0).
        float x = (mViewPortHandler.contentLeft() + mViewPortHandler.contentRight())/2;
        float y=0;
        MPPointF anchor = new MPPointF(0, 0);
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            y = mViewPortHandler.contentBottom() + xAxis.getRequiredLabelHeightOffset() + xAxis.getYOffset() * 2f;
            anchor = new MPPointF(0.5f, 0);
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            y = mViewPortHandler.contentBottom() + xAxis.getYOffset() * 2f;
            anchor = new MPPointF(0.5f, 0);
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            y = mViewPortHandler.contentTop() - xAxis.getRequiredLabelHeightOffset() - xAxis.getYOffset() * 2f;
            anchor = new MPPointF(0.5f, 1);
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            y = mViewPortHandler.contentTop() - xAxis.getYOffset() * 2f;
            anchor = new MPPointF(0.5f, 1);
        }

        float maxWidth = Float.NaN;
        // Titles wider than three quarters of the content width are truncated to that width, e.g.
        // 300 px for a 400 px content area; otherwise the NaN limit means no truncation.
        if(Utils.calcTextWidth(xAxis.getAxisTitlePaint(), xAxis.getAxisTitle()) > mViewPortHandler.contentWidth() * 0.75) {
            maxWidth = mViewPortHandler.contentWidth() * 0.75f;
        }

        TextShape axisTitleTextShape = generateShapeForTextAt(xAxis.getAxisTitle(), x, y, anchor, 0f, maxWidth, xAxis.getAxisTitlePaint());

        // The colour taken from the title paint is overwritten with the axis text colour after the
        // shape is built.
        axisTitleTextShape.setColor(xAxis.getTextColor());
        axisTitleTextShape.setLabel("AXIS_TITLE");

        return axisTitleTextShape;
    }


    /** Generates shapes for all enabled LimitLines associated with this axis. */
    public static List<LineShape> generateLimitLineShape(ZChart chart, XAxis xAxis) {
        List<LineShape> limitLineShapeList = new ArrayList<LineShape>();
        XAxis.XAxisPosition xAxisPos = xAxis.getPosition();
        // labelPosition is fixed at CENTER for every line, and xOffset holds the axis y offset.
        final Paint.Align labelPosition = Paint.Align.CENTER;
        float xOffset = xAxis.getYOffset();
        ViewPortHandler mViewPortHandler = chart.getViewPortHandler();
        float yOffset = 0f;
        float maxWidth = xAxis.getMaxTickWidth();
        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        MPPointF anchor = null;

        // yOffset is the label edge of every limit line: past axisOffset plus the offset for
        // outside positions, within the offset for inside ones. anchor.y 1 puts the label above
        // that edge and 0 below it, so labels face away from the plot for outside positions and
        // into it for inside ones. Other positions leave yOffset at 0.
        if (xAxisPos == XAxis.XAxisPosition.TOP) {
            yOffset = mViewPortHandler.contentTop() - xAxis.axisOffset - xOffset;
            anchor = new MPPointF(0.5f, 1);

        } else if (xAxisPos == XAxis.XAxisPosition.TOP_INSIDE) {
            yOffset = mViewPortHandler.contentTop() + xOffset;
            anchor = new MPPointF(0.5f, 0);

        } else if (xAxisPos == XAxis.XAxisPosition.BOTTOM) {
            yOffset = mViewPortHandler.contentBottom() + xAxis.axisOffset + xOffset;
            anchor = new MPPointF(0.5f, 0);

        } else if (xAxisPos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            yOffset = mViewPortHandler.contentBottom() - xOffset;
            anchor = new MPPointF(0.5f, 1);
        }


        // Same rotated-label length conversion as for tick labels, so limit labels share that
        // length limit.
        if( labelRotationAngleDegrees != 0.f && xAxis.mLabelRotatedHeight > maxWidth) {
            maxWidth = (float)((maxWidth - Math.abs(xAxis.mLabelHeight * (float) Math.cos(labelRotationAngleDegrees * 0.017453292f)))/Math.sin(labelRotationAngleDegrees * 0.017453292f));
        }

        // Disabled lines are skipped, and lines outside the content range return null and are left
        // out.
        for (LimitLine l : xAxis.getLimitLines()) {
            if(!l.isEnabled())
                continue;

            LineShape lineShape = generateLimitLineShape(chart, xAxis, l, labelPosition, yOffset, anchor, maxWidth);
            if(lineShape != null)
                limitLineShapeList.add(lineShape);
        }
        return limitLineShapeList;
    }

    /** Generates the shape for a single LimitLine with its marker and label,
     * or null if the line lies outside the content area. */
    public static LineShape generateLimitLineShape(ZChart chart, XAxis xAxis, LimitLine l, Paint.Align labelPosition, float yOffset, MPPointF anchor, float maxWidth) {
        ViewPortHandler mViewPortHandler = chart.getViewPortHandler();
        Transformer mTransformer = xAxis.getTransformer();
        XAxis.XAxisPosition xAxisPos = xAxis.getPosition();
        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();

        // Strict bounds: a limit exactly on the content left or right edge yields no shape.
        float pts = mTransformer.getPixelForValue(l.getLimit());
        if (pts > mViewPortHandler.getContentRect().left && pts < mViewPortHandler.getContentRect().right) {
            LineShape lineShape = new LineShape();

            lineShape.setStartX(pts);
            lineShape.setEndX(pts);
            lineShape.setColor(l.getLineColor());
            lineShape.setStrokeWidth(l.getLineWidth());
            lineShape.setPathEffect(l.getDashPathEffect());

            Paint mLimitLabelPaint = new Paint();
            mLimitLabelPaint.setTypeface(xAxis.getTypeface());
            mLimitLabelPaint.setTextSize(xAxis.getTextSize());
            mLimitLabelPaint.setColor(l.getTextColor());

            String content = xAxis.getValueFormatter().getAxisLabel(l.getLimit(), xAxis);
            float textHeight = Utils.calcTextHeight(mLimitLabelPaint, content);
            float actualTextWidth = Utils.calcTextWidth(mLimitLabelPaint, content);
            // The label box uses the measured width capped at maxWidth, uncapped when it is NaN,
            // and then the bounding size of that box rotated by the label angle.
            float textWidth = Double.isNaN(maxWidth) ? actualTextWidth : Math.min(Utils.calcTextWidth(mLimitLabelPaint, content), maxWidth);
            FSize size = Utils.getSizeOfRotatedRectangleByDegrees(textWidth, textHeight, labelRotationAngleDegrees);
            float x1,y1,x2,y2;
            textWidth = size.width;
            textHeight = size.height;
            // Both paddings are a quarter of the rotated height. The marker box spans the rotated
            // width plus one padding per side, and the height plus three paddings set off by half
            // a padding past the edge; with height 16 and padding 4, a TOP box runs from yOffset −
            // 26 to yOffset + 2.
            float xPadding = textHeight/4;
            float yPadding;
            // Top positions run the line from the label edge yOffset to the content bottom; bottom
            // positions run it from the content top to yOffset.
            if (xAxisPos == XAxis.XAxisPosition.TOP || xAxisPos == XAxis.XAxisPosition.TOP_INSIDE) {
                lineShape.setStartY(yOffset);
                lineShape.setEndY(mViewPortHandler.contentBottom());
                yPadding = textHeight/4;
                if (xAxisPos == XAxis.XAxisPosition.TOP) {
                    x1 = pts - textWidth /2 -xPadding;
                    x2 = pts + textWidth /2 +xPadding;
                    y1 = yOffset - textHeight - yPadding*2.5f;
                    y2 = yOffset + yPadding/2;
                } else {
                    x1 = pts - textWidth /2 -xPadding;
                    x2 = pts + textWidth /2 +xPadding;
                    y1 = yOffset - yPadding/2;
                    y2 = yOffset + textHeight + yPadding*2.5f;
                }
            } else {
                lineShape.setStartY(mViewPortHandler.contentTop());
                lineShape.setEndY(yOffset);
                yPadding = textHeight/4;
                x1 = pts - textWidth /2 -xPadding;
                x2 = pts + textWidth /2 +xPadding;
                if (xAxisPos == XAxis.XAxisPosition.BOTTOM) {
                    y1 = yOffset - yPadding/2;
                    y2 = yOffset + textHeight + yPadding*2.5f;
                } else {
                    y1 = yOffset - textHeight - yPadding*2.5f;
                    y2 = yOffset + yPadding/2;
                }
            }

            // The marker is centred on the box and sized to it; setSize writes into the limit
            // line's own MarkerProperties, so that object keeps the last size computed.
            MPPointF center = MPPointF.getInstance((x1+x2)/2, (y1+y2)/2);
            FSize markerSize = FSize.getInstance(x2-x1, y2-y1);
            MarkerProperties markerProperties = l.getMarkerProperties();
            markerProperties.setSize(markerSize);
            lineShape.addSubShape(MarkerShapeCreator.createMarker(markerProperties, center.getX(), center.getY(), 0f));
            // The label uses the same anchor and maxWidth as the marker box and carries the limit
            // line as its data.
            TextShape textShape = generateShapeForTextAt(content, pts, yOffset, anchor, labelRotationAngleDegrees, maxWidth, mLimitLabelPaint);
            textShape.setLabel("AXIS_LIMITLINE");
            textShape.setData(l);
            lineShape.addSubShape(textShape);
            return lineShape;
        }
        return null;
    }

    /**
     * Spans the content width; its height covers the label offset, the description offset and the
     * y offset on both sides. BOTTOM starts axisOffset below the content bottom, and TOP ends
     * axisOffset above the content top, e.g. contentTop 80, axisOffset 4 and height 30 give top 46
     * and bottom 76. Other positions leave top and bottom at 0.
     */
    public static RectF calcAxisBound(XAxis xAxis, ZChart chart) {
        RectF axisBound = new RectF();
        final ViewPortHandler viewPortHandler = chart.getViewPortHandler();

        float requiredHeight = xAxis.getRequiredLabelHeightOffset() + xAxis.getDescriptionOffset() + xAxis.getYOffset() * 2;
        axisBound.left = viewPortHandler.contentLeft();
        axisBound.right = viewPortHandler.contentRight();
        XAxis.XAxisPosition pos = xAxis.getPosition();

        if (pos == XAxis.XAxisPosition.BOTTOM) {
            axisBound.top = viewPortHandler.contentBottom() + xAxis.axisOffset;
            axisBound.bottom = axisBound.top + requiredHeight;
        } else if (pos == XAxis.XAxisPosition.TOP) {
            axisBound.bottom = viewPortHandler.contentTop() - xAxis.axisOffset;
            axisBound.top = axisBound.bottom - requiredHeight;
        }
        return axisBound;
    }
}
