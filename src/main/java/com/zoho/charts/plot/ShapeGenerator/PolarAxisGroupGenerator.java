/*
 * Builds the drawable shapes for one axis of a polar chart: its outline, tick labels, radial grid
 * lines and tick marks, bundled in an AxisObject with a padded bounding rect. generateAxisGroup is
 * the entry point and calls each generator only when the axis enables that part. A YAxis outline
 * is a circle or arc spanning the transformer's scale range; any other axis is treated as an XAxis
 * and its outline is a closed polygon through its entry angles. Every generator maps values to
 * angles through the axis transformer, then turns an angle and a radius into a point with
 * Utils.getPosition, which writes into the shared static position point.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.SimplePathShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public class PolarAxisGroupGenerator extends TextShapeGenerator {
    /**
     * Scratch points shared by every call. Several generators reassign center to the content
     * center, and position holds only the point from the latest getPosition call, so each point
     * must be read before the next call.
     */
    private static MPPointF center = MPPointF.getInstance();
    private static MPPointF position = MPPointF.getInstance();

    /**
     * The data and bound are set even when every drawing flag is off, so the group always carries
     * the axis and a layout rect.
     */
    public static AxisObject generateAxisGroup(ZChart chart, AxisBase axis) {
        AxisObject axisObject = new AxisObject();
        if (axis.isDrawAxisLineEnabled()) {
            axisObject.setAxisLine(generateAxisLine(chart, axis));
        }
        if (axis.isDrawLabelsEnabled()) {
            axisObject.setTickLabelShapes(generateTextShapeForAxisLabels(chart, axis));
        }
        if (axis.isDrawGridLinesEnabled()) {
            axisObject.setGridLineShapes(generateGridLineShapes(axis));
        }
        if (axis.isDrawTickMark()) {
            axisObject.setTickMarkShapes(generateTickMarkShapes(chart, axis));
        }
        axisObject.setData(axis);
        axisObject.setBound(calcAxisBound(axis, chart));
        return axisObject;
    }

    /**
     * Returns null unless both the axis line flag and the axis itself are enabled.
     */
    public static SimplePathShape generateAxisLine(ZChart chart, AxisBase axis) {
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        PolarTransformer transformer = (PolarTransformer) axis.getTransformer();
        if (axis.isDrawAxisLineEnabled() && axis.isEnabled()) {

            SimplePathShape pathShape = new SimplePathShape();

            // Half the shorter side of the content rect, e.g. a 400x300 rect gives 150.
            float radius = getRadius(viewPortHandler.getContentRect());

            center = axis.getViewPortHandler().getContentCenter();

            // The radial axis is drawn as an arc from the angle of the scale minimum to the angle
            // of the scale maximum.
            if (axis instanceof YAxis) {
                double startAngle = transformer.getScaleMin();
                double sweepAngle = transformer.getScaleMax();

                float startPixel = transformer.getPixelForValue((float) startAngle);
                float sweepPixel = transformer.getPixelForValue((float) sweepAngle);

                // Outer labels put the arc on the full radius. Inner labels use the radius scaled
                // by the dial's innerRadiusPercent, which is 1 without a dial plot, so the arc is
                // then the full radius too.
                float innerRadius = isTickLabelOuter(axis) ? getRadius(viewPortHandler.getContentRect()) : getInnerRadius(viewPortHandler.getContentRect(), getInnerRadiusPercent(chart));

                RectF oval = new RectF(center.x - innerRadius, center.y - innerRadius, center.x + innerRadius, center.y + innerRadius);
                Path path = new Path();

                // Ends exactly 360 degrees apart become one closed circle rather than an arc. The
                // float test is exact, so a span of 359.9 still takes the arc branch.
                if (Math.abs(startPixel - sweepPixel) == 360) {
                    path.addCircle(center.x, center.y, innerRadius, Path.Direction.CW);
                } else {
                    path.arcTo(oval, startPixel, sweepPixel - startPixel);
                }
                pathShape.setPath(path);
            } else {
                Path path = new Path();
                // Ordinal scales take the count from the label entries; other scales take it from
                // mEntryCount.
                int count = axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL ? axis.mAxisLabelEntries.length : axis.mEntryCount;

                boolean isFirst = true;
                float angle = 0;
                // Joins the point for each entry at full radius: the first point starts the
                // contour and the rest are connected by lines. With zero entries the path stays
                // empty.
                for (int i = 0; i < count; i++) {
                    angle = axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL ? transformer.getPixelForValue(axis.mAxisLabelEntries[i]) :
                            transformer.getPixelForValue(axis.mAxisValueEntries[i]);
                    Utils.getPosition(center, radius, angle, position);
                    if (isFirst) {
                        isFirst = false;
                        path.moveTo(position.x, position.y);
                    } else {
                        path.lineTo(position.x, position.y);
                    }
                }
                // Closing joins the last vertex back to the first, completing the polygon.
                path.close();
                pathShape.setPath(path);
            }
            pathShape.setStrokeColor(axis.getAxisLineColor());
            pathShape.setStrokeWidth(axis.getAxisLineWidth());
            pathShape.setStyle(Paint.Style.STROKE);
            pathShape.setData(axis);
            pathShape.setPathEffect(axis.getAxisLineDashPathEffect());
            return pathShape;
        }
        return null;
    }

    /**
     * Returns null when the axis or its labels are disabled; otherwise it makes one TextShape per
     * mapped angle.
     */
    public static List<IShape> generateTextShapeForAxisLabels(ZChart chart, AxisBase axis) {
        List<IShape> shapes = new ArrayList<>();
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        MPPointF center = viewPortHandler.getContentCenter();
        float radius = getRadius(viewPortHandler.getContentRect());
        boolean isTickLabelOuter = isTickLabelOuter(axis);

        // Inner labels are anchored at the inner radius rather than the outer edge.
        if (!isTickLabelOuter) {
            radius = getInnerRadius(viewPortHandler.getContentRect(), getInnerRadiusPercent(chart));
        }

        float tickMarkSize = 0f;

        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            Paint paint = new Paint();
            paint.setColor(axis.getTextColor());
            paint.setTypeface(axis.getTypeface());
            paint.setTextSize(axis.getTextSize());
            float rotationAngle = axis.getLabelRotationAngle();
            float boundWidth = axis.getMaxTickWidth();

            // Narrows the width bound for rotated labels whose rotated height exceeds it. The
            // constant converts degrees to radians. Example: bound 40, label height 10, rotation
            // 30 degrees gives (40 - 10*0.866) / 0.5 = 62.68.
            if (rotationAngle != 0 && axis.mLabelRotatedHeight > boundWidth) {
                float label_height = axis.mLabelHeight;
                float theta = 0.017453292F * rotationAngle;
                float sqaure_act_width = boundWidth - Math.abs(label_height * (float) Math.cos(theta));
                boundWidth = (float) (sqaure_act_width / Math.sin(theta));
            }

            float[] angles;
            if (axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                angles = axis.getTransformer().getPixelForValue(axis.mAxisLabelEntries);
            } else {
                // Only the first mEntryCount values are copied, so the transformer maps exactly
                // the entries in use.
                double[] values = new double[axis.mEntryCount];
                System.arraycopy(axis.mAxisValueEntries, 0, values, 0, axis.mEntryCount);
                angles = axis.getTransformer().getPixelForValue(values);
            }

            // These two objects are reused and overwritten for every label in the loop below.
            MPPointF textAlign = MPPointF.getInstance(0, 1);
            FSize offsetPoint = FSize.getInstance(1, 0);

            if (axis.isDrawTickMark()) {
                tickMarkSize += axis.getTickMarkSize();
            }

            for (int i = 0; i < angles.length; i++) {

                // Java's remainder keeps the sign, so -450 becomes -90. The range tests therefore
                // cover both positive and negative forms of each direction.
                float angle = angles[i] % 360;
                // Angles 0 to 180 and their negative equivalents -180 to -360 get one vertical
                // alignment, and all others get the opposite. The choice flips between outer and
                // inner labels.
                if (angle >= 0 && angle <= 180 || angle <= -180 && angle >= -360) {
                    textAlign.y = isTickLabelOuter ? 0 : 1;
                } else {
                    textAlign.y = isTickLabelOuter ? 1 : 0;
                }

                // Only exactly vertical directions are centred horizontally; any other value,
                // however close, gets x = 0.
                if (angle == 90f || angle == 270f || angle == -90f || angle == -270f) {
                    textAlign.x = 0.5f;
                } else {
                    textAlign.x = 0;
                }

                float xOffset = axis.getXOffset();
                float yOffset = axis.getYOffset();

                // Projects the offsets along the label's direction, e.g. an xOffset of 10 at 60
                // degrees adds 5 horizontally.
                offsetPoint.width = (float) (xOffset * Math.cos(Math.toRadians(angle)));
                offsetPoint.height = (float) (yOffset * Math.sin(Math.toRadians(angle)));

                // The anchor sits beyond the tick mark for outer labels and inside it for inner
                // ones. It uses the unreduced angle, which gives the same direction.
                if (isTickLabelOuter) {
                    Utils.getPosition(center, radius + tickMarkSize, angles[i], position);
                } else {
                    Utils.getPosition(center, radius - tickMarkSize, angles[i], position);
                }

                TextShape shape = generateShapeForTextAt(axis.getFormattedLabel(i), position.x, position.y, textAlign, rotationAngle, boundWidth, paint);
                shape.setLabel("AXIS_TICK");

                // Directions between -90 and 90 (with their 270 to 360 and -270 to -360
                // equivalents) align LEFT for outer labels and RIGHT for inner ones; all others
                // take the reverse.
                if (angle >= 0 && angle <= 90 || angle >= 270 && angle <= 360 || angle < 0 && angle >= -90 || angle >= -360 && angle <= -270) {
                    shape.setAlign(isTickLabelOuter ? Paint.Align.LEFT : Paint.Align.RIGHT);
                } else {
                    shape.setAlign(isTickLabelOuter ? Paint.Align.RIGHT : Paint.Align.LEFT);
                }

                // Outer labels move by the projected offset and inner labels by its negation.
                if (isTickLabelOuter) {
                    shape.setX(shape.getX() + offsetPoint.width);
                    shape.setY(shape.getY() + offsetPoint.height);
                } else {
                    shape.setX(shape.getX() - offsetPoint.width);
                    shape.setY(shape.getY() - offsetPoint.height);
                }
                shapes.add(shape);
            }
        } else {
            return null;
        }

        return shapes;
    }

    /**
     * One radial line per entry. For ordinal scales the loop still runs to mEntryCount while
     * indexing the label entries.
     */
    public static ArrayList<IShape> generateGridLineShapes(AxisBase axis) {
        ArrayList<IShape> shapes = new ArrayList<IShape>();
        center = axis.getViewPortHandler().getContentCenter();

        for (int i = 0; i < axis.mEntryCount; i++) {
            LineShape shape = axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL ? generateGridLineShapeForVal(center, axis, axis.mAxisLabelEntries[i]) :
                    generateGridLineShapeForVal(center, axis, axis.mAxisValueEntries[i]);
            // Nulls are skipped, so the list may be shorter than the entry count.
            if (shape != null) {
                shapes.add(shape);
            }
        }
        return shapes;
    }

    public static LineShape generateGridLineShapeForVal(MPPointF center, AxisBase axis, String value) {
        return generateGridLineShapeAt(center, axis, axis.getTransformer().getPixelForValue(value));
    }

    public static LineShape generateGridLineShapeForVal(MPPointF center, AxisBase axis, double value) {
        return generateGridLineShapeAt(center, axis, axis.getTransformer().getPixelForValue(value));
    }

    /**
     * The line always runs from the center to the full radius, even when labels and ticks use the
     * inner radius.
     */
    private static LineShape generateGridLineShapeAt(MPPointF center, AxisBase axis, float value) {
        Utils.getPosition(center, getRadius(axis.getViewPortHandler().getContentRect()), value, position);
        LineShape gridLine = new LineShape();
        gridLine.setStartX(center.x);
        gridLine.setStartY(center.y);
        gridLine.setEndX(position.x);
        gridLine.setEndY(position.y);
        gridLine.setColor(axis.getGridColor());
        gridLine.setStrokeWidth(axis.getGridLineWidth());
        gridLine.setPathEffect(axis.getGridDashPathEffect());
        gridLine.setStyle(Paint.Style.STROKE);
        return gridLine;
    }

    /**
     * Ticks start on the same circle the labels use: the full radius when outer, the inner radius
     * otherwise.
     */
    public static ArrayList<IShape> generateTickMarkShapes(ZChart chart, AxisBase axis) {
        ArrayList<IShape> shapes = new ArrayList<IShape>();
        center = axis.getViewPortHandler().getContentCenter();
        float innerRadius = getRadius(axis.getViewPortHandler().getContentRect());

        if (!isTickLabelOuter(axis)) {
            innerRadius = getInnerRadius(axis.getViewPortHandler().getContentRect(), getInnerRadiusPercent(chart));
        }

        for (int i = 0; i < axis.mEntryCount; i++) {
            LineShape shape = axis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL ? generateTickMarkShapeForVal(center, innerRadius, axis, axis.mAxisLabelEntries[i]) :
                    generateTickMarkShapeForVal(center, innerRadius, axis, axis.mAxisValueEntries[i]);
            if (shape != null) {
                shapes.add(shape);
            }
        }

        return shapes;
    }

    public static LineShape generateTickMarkShapeForVal(MPPointF center, float radius, AxisBase axis, String value) {
        return generateTickMarkShapeAt(center, radius, axis, axis.getTransformer().getPixelForValue(value));
    }

    public static LineShape generateTickMarkShapeForVal(MPPointF center, float radius, AxisBase axis, double value) {
        return generateTickMarkShapeAt(center, radius, axis, axis.getTransformer().getPixelForValue(value));
    }

    /**
     * The second getPosition passes position as both origin and output, extending the point by the
     * tick size along the same angle. The length is negative for inner labels, so those ticks
     * point inward. Ticks take the grid color and width.
     */
    private static LineShape generateTickMarkShapeAt(MPPointF center, float radius, AxisBase axis, float value) {
        Utils.getPosition(center, radius, value, position);

        LineShape tickMark = new LineShape();
        tickMark.setStartX(position.x);
        tickMark.setStartY(position.y);

        if (isTickLabelOuter(axis)) {
            Utils.getPosition(position, axis.getTickMarkSize(), value, position);
        } else {
            Utils.getPosition(position, -axis.getTickMarkSize(), value, position);
        }

        tickMark.setEndX(position.x);
        tickMark.setEndY(position.y);
        tickMark.setColor(axis.getGridColor());
        tickMark.setStrokeWidth(axis.getGridLineWidth());
        tickMark.setStyle(Paint.Style.STROKE);
        return tickMark;
    }

    private static float getRadius(RectF contentRect) {
        return Math.min(contentRect.width() / 2f, contentRect.height() / 2f);
    }

    /**
     * Scales the full radius, e.g. 150 with a percent of 0.6 gives 90.
     */
    private static float getInnerRadius(RectF contentRect, float innerRadiusPercentage) {
        return Math.min(contentRect.width() / 2f, contentRect.height() / 2f) * innerRadiusPercentage;
    }

    /**
     * A YAxis counts as outer when its labels are OUTSIDE_CHART. Any other axis must be an XAxis,
     * or the cast throws ClassCastException; such an axis is outer when positioned TOP or BOTTOM.
     */
    private static boolean isTickLabelOuter(AxisBase axis) {
        boolean isTickLabelsOuter = false;

        if (axis instanceof YAxis) {
            isTickLabelsOuter = ((YAxis) axis).getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        } else {
            XAxis xAxis = (XAxis) axis;
            isTickLabelsOuter = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        }
        return isTickLabelsOuter;
    }

    /**
     * The percentage comes from the DIAL plot options only when a DIAL plot object is present;
     * otherwise it is 1.
     */
    private static float getInnerRadiusPercent(ZChart chart) {
        return chart.getPlotObjects().containsKey(ZChart.ChartType.DIAL) ? ((PolarPlotBase) chart.getPlotOptions().get(ZChart.ChartType.DIAL)).innerRadiusPercent : 1;
    }

    /**
     * Each side grows by the label offset plus the larger of the x and y offsets, e.g. a width
     * offset of 20 with offsets 5 and 8 widens left and right by 28. The copy constructor leaves
     * the chart's content rect unchanged.
     */
    public static RectF calcAxisBound(AxisBase axis, ZChart chart) {
        float xOffset = axis.getRequiredLabelWidthOffset() + Math.max(axis.getXOffset(), axis.getYOffset());
        float yOffset = axis.getRequiredLabelHeightOffset() + Math.max(axis.getXOffset(), axis.getYOffset());
        RectF paddedRect = new RectF(chart.getViewPortHandler().getContentRect());
        paddedRect.left -= xOffset;
        paddedRect.top -= yOffset;
        paddedRect.right += xOffset;
        paddedRect.bottom += yOffset;
        return paddedRect;
    }
}
