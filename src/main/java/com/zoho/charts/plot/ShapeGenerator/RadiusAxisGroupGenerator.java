/*
 * Builds the drawable shapes for the radius axis of a polar chart: the axis line, tick labels,
 * grid rings or polygons, and tick marks, gathered into one AxisObject by generateAxisGroup. Every
 * shape hangs off the content centre. The radius axis's transformer turns axis values into pixel
 * radii, and the angle axis's PolarTransformer gives angles in degrees. Labels and tick marks all
 * sit along the ray at the angle of the angle axis's scale minimum, and they share one quadrant
 * rule that sets their rotation and which side of that ray they fall on. The static center and
 * position points are shared scratch storage used by several builders.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.AxisBase.ScaleType;
import com.zoho.charts.plot.components.XAxis;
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

public class RadiusAxisGroupGenerator extends TextShapeGenerator {
    /**
     * Shared scratch points. center is reassigned by the grid and tick-mark builders. position is
     * overwritten by every Utils.getPosition call here that takes it as output, so its coordinates
     * must be read before the next such call.
     */
    private static MPPointF center = MPPointF.getInstance();
    private static MPPointF position = MPPointF.getInstance();

    /**
     * Each part is built only when its draw flag is set, and parts left off stay unset on the
     * AxisObject. The bound always comes from calcAxisBound, which gives a zero-sized rectangle.
     */
    public static AxisObject generateAxisGroup(ZChart chart, AxisBase radiusAxis, AxisBase angleAxis) {
        AxisObject radiusAxisObj = new AxisObject();
        if (radiusAxis.isDrawAxisLineEnabled()){
            radiusAxisObj.setAxisLine(generateAxisLine(radiusAxis,angleAxis));
        }
        if (radiusAxis.isDrawLabelsEnabled()) {
            radiusAxisObj.setTickLabelShapes(generateTextShapeForAxisLabels(radiusAxis, angleAxis));
        }
        if (radiusAxis.isDrawGridLinesEnabled()) {
            radiusAxisObj.setGridLineShapes(generateGridLineShapes(radiusAxis, angleAxis));
        }
        if (radiusAxis.isDrawTickMark()) {
            radiusAxisObj.setTickMarkShapes(generateTickMarkShapes(radiusAxis, angleAxis));
        }
        radiusAxisObj.setData(radiusAxis);
        radiusAxisObj.setBound(calcAxisBound(radiusAxis, chart));
        return radiusAxisObj;
    }

    /**
     * Draws one straight line from the content centre outward along the ray at the angle axis's
     * scale minimum. It returns null when the axis line is off or the axis is disabled, so callers
     * must handle a null line.
     */
    public static LineShape generateAxisLine(AxisBase radiusAxis,AxisBase angleAxis) {
        ViewPortHandler viewPortHandler = radiusAxis.getViewPortHandler();
        PolarTransformer polarTransformer =(PolarTransformer) angleAxis.getTransformer();
        if (radiusAxis.isDrawAxisLineEnabled() && radiusAxis.isEnabled()) {
            LineShape lineShape = new LineShape();
            double angle = polarTransformer.getScaleMin();
            float angleForValues  = polarTransformer.getPixelForValue(angle);
            // The length is half the smaller content dimension, so a 600x400 content area gives a
            // 200-pixel line that stays inside the plot.
            float radius = getRadius(viewPortHandler.getContentRect());
            MPPointF center = viewPortHandler.getContentCenter();
            MPPointF labelCenter = Utils.getPosition(center, radius, angleForValues);
            lineShape.setStartX(center.x);
            lineShape.setEndX(labelCenter.x);
            lineShape.setStartY(center.y);
            lineShape.setEndY(labelCenter.y);
            lineShape.setStyle(Paint.Style.STROKE);
            lineShape.setColor(radiusAxis.getAxisLineColor());
            lineShape.setStrokeWidth(radiusAxis.getAxisLineWidth());
            lineShape.setPathEffect(radiusAxis.getAxisLineDashPathEffect());
            lineShape.setData(radiusAxis);
            MPPointF.recycleInstance(center);
            MPPointF.recycleInstance(labelCenter);
            return lineShape;
        }else{
            return null;
        }
    }


    /**
     * Places one text label per radius tick along the scale-minimum ray. Each label is rotated to
     * lie across the ray and shifted past the axis line and tick mark.
     */
    public static List<IShape> generateTextShapeForAxisLabels(AxisBase axis,AxisBase angleAxis) {

        List<IShape> labelList = new ArrayList<>();
        ViewPortHandler viewPortHandler = axis.getViewPortHandler();
        PolarTransformer polarTransformer =(PolarTransformer) angleAxis.getTransformer();
        double scaleMin = polarTransformer.getScaleMin();
        // The remainder keeps the sign of the pixel angle. A negative angle matches none of the
        // quadrant branches below, so it keeps the axis's configured rotation.
        float angle = polarTransformer.getPixelForValue(scaleMin) % 360;
        MPPointF center = viewPortHandler.getContentCenter();
        Paint paint = new Paint();
        paint.setColor(axis.getTextColor());
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize());
        float maxLabelWidth = axis.getMaxTickWidth();
        float rotationAngle = axis.getLabelRotationAngle();
        // These branches set the label rotation from the ray's quadrant. For example, 30 degrees
        // gives -60, 120 gives 30, 200 gives -70 and 300 gives 30. Exactly 270 falls into the
        // third branch and gives 0.
        if (angle >= 0 && angle < 90) {
            rotationAngle = -(90 - angle);
        } else if (angle >= 90 && angle < 180) {
            rotationAngle = (angle - 90);
        } else if (angle >= 180 && angle <= 270) {
            rotationAngle = -(270 - angle);
        } else if (angle >= 270 && angle <= 360) {
            rotationAngle = (angle - 270);
        }

        // When a rotated label would be taller than the allowed width, the width limit is reduced
        // by the label height's cosine share and divided by the rotation's sine. The constant
        // 0.017453292 is pi/180, which turns degrees into radians.
        if (rotationAngle != 0){
            if (axis.mLabelRotatedHeight > maxLabelWidth) {
                float labelHeight = axis.mLabelHeight;
                maxLabelWidth = (float) ((maxLabelWidth - Math.abs(labelHeight * (float) Math.cos(0.017453292f * rotationAngle))) / Math.sin(0.017453292f * rotationAngle));
            }
        }

        float[] labelSet;
        // Ordinal axes map their label strings to pixels. Other axes copy just the first
        // mEntryCount values, so the label count follows mEntryCount.
        if (axis.getScaleType() == ScaleType.ORDINAL) {
            labelSet = axis.getTransformer().getPixelForValue(axis.mAxisLabelEntries);
        } else {
            double[] labelEntries = new double[axis.mEntryCount];
            System.arraycopy(axis.mAxisValueEntries, 0, labelEntries, 0, axis.mEntryCount);
            labelSet = axis.getTransformer().getPixelForValue(labelEntries);
        }

        MPPointF labelAnchor = MPPointF.getInstance(0,0);
        FSize labelTransform = FSize.getInstance(1, 0);
        // Labels are pushed clear of half the axis line's stroke plus the tick mark's length.
        float lineWidth = 0;
        if (axis.isDrawAxisLineEnabled())
            lineWidth += axis.getAxisLineWidth()/2;
        if(axis.isDrawTickMark())
            lineWidth += axis.getTickMarkSize();

        // Quadrants 0-90 and 180-270 anchor each label at its top centre. The other quadrants
        // anchor it at its left middle.
        if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270) {
            labelAnchor.x = .5f;
            labelAnchor.y = 0f;
        } else if (angle >= 90 && angle < 180 || angle >= 270 && angle <= 360) {
            labelAnchor.x = 0f;
            labelAnchor.y = .5f;
        }

        for (int i = 0; i < labelSet.length; i++) {
            // The shift runs along the rotation direction. At angle 0 the rotation is -90, so
            // width is 0 and height is -(lineWidth + yOffset). The subtraction below then moves
            // the label down by lineWidth + yOffset, below a horizontal axis and past its tick.
            labelTransform.width = (float) ((lineWidth + axis.getXOffset()) * (Math.cos(Math.toRadians(rotationAngle))));
            labelTransform.height = (float) ((lineWidth + axis.getYOffset()) * (Math.sin(Math.toRadians(rotationAngle))));
            // The transformed pixel value is the label's distance from the centre along the ray.
            Utils.getPosition(center,labelSet[i], angle, position);
            TextShape tickLabelShape = TextShapeGenerator.generateShapeForTextAt(axis.getFormattedLabel(i), position.x, position.y, labelAnchor, rotationAngle, maxLabelWidth, paint);
            tickLabelShape.setLabel("AXIS_TICK");
            tickLabelShape.setAlign(Paint.Align.LEFT);
            // The sign of the shift follows the same quadrant split as generateTickMarkShapeAt, so
            // each label lands on the same side as its tick mark.
            if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270) {
                tickLabelShape.setX(tickLabelShape.getX() - labelTransform.width);
                tickLabelShape.setY(tickLabelShape.getY() - labelTransform.height);
            } else if (angle >= 90 && angle < 180 || angle >= 270 && angle <= 360) {
                tickLabelShape.setX(tickLabelShape.getX() + labelTransform.width);
                tickLabelShape.setY(tickLabelShape.getY() + labelTransform.height);
            }

            labelList.add(tickLabelShape);
        }

        MPPointF.recycleInstance(labelAnchor);
        MPPointF.recycleInstance(center);
        FSize.recycleInstance(labelTransform);

        return labelList;
    }

    /**
     * Makes one grid outline per radius entry, read from label entries on ordinal axes and value
     * entries otherwise. Each value becomes a pixel radius through the radius transformer.
     */
    public static ArrayList<IShape> generateGridLineShapes(AxisBase radiusAxis,AxisBase angleAxis) {
        ArrayList<IShape> gridLineShapes = new ArrayList<>();
        center = radiusAxis.getViewPortHandler().getContentCenter();
        int labelsize = radiusAxis.mEntryCount;
        for (int i = 0; i < labelsize; i++) {
            SimplePathShape axisGrid = radiusAxis.getScaleType() == ScaleType.ORDINAL ?
                    generateGridLineShapeForVal(center, radiusAxis,angleAxis, radiusAxis.mAxisLabelEntries[i]) :
                    generateGridLineShapeForVal(center, radiusAxis,angleAxis, radiusAxis.mAxisValueEntries[i]);
            gridLineShapes.add(axisGrid);
        }
        return gridLineShapes;
    }

    /**
     * Maps a categorical radius value to its pixel radius before building the outline.
     */
    public static SimplePathShape generateGridLineShapeForVal(MPPointF center, AxisBase radiusAxis,AxisBase angleAxis, String val) {
        float pixel = radiusAxis.getTransformer().getPixelForValue(val);
        return generateGridLineShapeAt(center, radiusAxis,angleAxis, pixel);
    }

    /**
     * Maps a numeric radius value to its pixel radius before building the outline.
     */
    public static SimplePathShape generateGridLineShapeForVal(MPPointF center, AxisBase radiusAxis, AxisBase angleAxis,double val) {
        float pixel = radiusAxis.getTransformer().getPixelForValue(val);
        return generateGridLineShapeAt(center, radiusAxis,angleAxis, pixel);
    }

    /**
     * val is already a pixel radius. An XAxis used as the radius axis gets a circle or arc. Any
     * other axis gets a polygon with one vertex per angle-axis tick.
     */
    private static SimplePathShape generateGridLineShapeAt(MPPointF center, AxisBase radiusAxis, AxisBase angleAxis, float val) {
        PolarTransformer polarTransformer =(PolarTransformer) angleAxis.getTransformer();
        double scaleMin = polarTransformer.getScaleMin();
        double scaleMax = polarTransformer.getScaleMax();
        float angleForScaleMin = polarTransformer.getPixelForValue(scaleMin);
        float angleForScaleMax = polarTransformer.getPixelForValue(scaleMax);
        float radius = val;
        RectF rectf = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        SimplePathShape lineShape = new SimplePathShape();
        Path innerGridPath = new Path();
        if (radiusAxis instanceof XAxis){
            // A full circle is drawn only when the angular span is exactly 360 degrees. A smaller
            // span becomes an arc from the scale-minimum angle sweeping to the scale-maximum
            // angle.
            if (Math.abs(angleForScaleMin - angleForScaleMax) == 360){
                  innerGridPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
            }else{
                innerGridPath.arcTo(rectf, angleForScaleMin, (angleForScaleMax - angleForScaleMin));
            }
        }else {
            // polygon through the angle axis positions at this radius
            int labelSetLength = angleAxis.getScaleType()==ScaleType.POLAR_ORDINAL ? angleAxis.mAxisLabelEntries.length : angleAxis.mEntryCount;
            boolean isMoveTo = true;
            for(int i=0;i<labelSetLength;i++) {
                if (angleAxis.getScaleType() ==ScaleType.POLAR_ORDINAL){
                    Utils.getPosition(center,val, polarTransformer.getPixelForValue(angleAxis.mAxisLabelEntries[i]), position);
                }else{
                    Utils.getPosition(center,val, polarTransformer.getPixelForValue(angleAxis.mAxisValueEntries[i]), position);
                }
                // The first vertex starts the path and each later one adds an edge.
                if (isMoveTo) {
                    innerGridPath.moveTo(position.x, position.y);
                    isMoveTo = false;
                }
                else {
                    innerGridPath.lineTo(position.x, position.y);
                }
            }
            innerGridPath.close();
        }
        lineShape.setPath(innerGridPath);
        lineShape.setStrokeColor(radiusAxis.getGridColor());
        lineShape.setStrokeWidth(radiusAxis.getGridLineWidth());
        lineShape.setStyle(Paint.Style.STROKE);
        lineShape.setPathEffect(radiusAxis.getGridDashPathEffect());
        return lineShape;
    }

    /**
     * Puts one tick mark on the scale-minimum ray at each radius entry. It uses the same angle and
     * quadrant-based rotation as the labels, so ticks and labels line up.
     */
    public static ArrayList<IShape> generateTickMarkShapes(AxisBase radiusAxis,AxisBase angleAxis) {
        ArrayList<IShape> tickMarkList = new ArrayList<>();
        center = radiusAxis.getViewPortHandler().getContentCenter();
        PolarTransformer polarTransformer =(PolarTransformer) angleAxis.getTransformer();
        double scaleMin = polarTransformer.getScaleMin();
        float angle = polarTransformer.getPixelForValue(scaleMin) % 360;
        float rotateAngle = radiusAxis.getLabelRotationAngle();
        if (angle >= 0 && angle < 90) {
            rotateAngle = -(90 - angle);
        } else if (angle >= 90 && angle < 180) {
            rotateAngle = (angle - 90);
        } else if (angle >= 180 && angle <= 270) {
            rotateAngle = -(270 - angle);
        } else if (angle >= 270 && angle <= 360) {
            rotateAngle = (angle - 270);
        }
        int labelsize = radiusAxis.mEntryCount;
        for (int i = 0; i < labelsize; i++) {
            LineShape lineShape = radiusAxis.getScaleType() == ScaleType.ORDINAL ?
                    generateTickMarkShapeForVal(center, angle,rotateAngle, radiusAxis,radiusAxis.mAxisLabelEntries[i]):
                    generateTickMarkShapeForVal(center, angle,rotateAngle, radiusAxis, radiusAxis.mAxisValueEntries[i]);
            tickMarkList.add(lineShape);
        }
        return tickMarkList;
    }

    public static LineShape generateTickMarkShapeForVal(MPPointF center, float angle, float rotateAngle, AxisBase radiusAxis, String val) {
        float pixel = radiusAxis.getTransformer().getPixelForValue(val);
        return generateTickMarkShapeAt(center, pixel,radiusAxis,angle,rotateAngle);
    }

    public static LineShape generateTickMarkShapeForVal(MPPointF center, float angle, float rotateAngle, AxisBase radiusAxis,double val) {
        float pixel = radiusAxis.getTransformer().getPixelForValue(val);
        return generateTickMarkShapeAt(center, pixel,radiusAxis,angle,rotateAngle);
    }

    /**
     * A tick starts on the ray at pixel radius val and runs getTickMarkSize() pixels along
     * rotateAngle. For example, at angle 0 the rotation is -90, so width is 0 and height is -size,
     * and the end point lands size pixels below the ray.
     */
    private static LineShape generateTickMarkShapeAt(MPPointF center, float val, AxisBase radiusAxis,float angle,float rotateAngle) {
        Utils.getPosition(center, val, angle, position);
        LineShape tickMarkShape = new LineShape();
        tickMarkShape.setStartX(position.x);
        tickMarkShape.setStartY(position.y);
        float width = (float) (radiusAxis.getTickMarkSize() * (Math.cos(Math.toRadians(rotateAngle))));
        float height =(float) (radiusAxis.getTickMarkSize() * (Math.sin(Math.toRadians(rotateAngle))));
        if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270){
            tickMarkShape.setEndX(position.x - width);
            tickMarkShape.setEndY(position.y - height);
        }else{
            tickMarkShape.setEndX(position.x + width);
            tickMarkShape.setEndY(position.y + height);
        }
        // Ticks take the grid colour and grid line width, not separate tick-mark styling.
        tickMarkShape.setColor(radiusAxis.getGridColor());
        tickMarkShape.setStrokeWidth(radiusAxis.getGridLineWidth());
        tickMarkShape.setStyle(Paint.Style.STROKE);
        return tickMarkShape;
    }

    /**
     * Uses the largest radius whose circle fits inside the content rectangle.
     */
    private static float getRadius(RectF contentRect) {
        return Math.min(contentRect.width() / 2, contentRect.height() / 2);

    }

    /**
     * Returns a new RectF without setting any edge, so the axis bound is zero-sized.
     */
    public static RectF calcAxisBound(AxisBase axis, ZChart chart) {
        RectF axisBound = new RectF();
        return axisBound;
    }
}
