/*
 * Draws one pie or donut slice as an Android Path and tests whether a touch point falls inside it.
 * draw turns startAngle, absoluteAngle and sliceAngle into the slice's real start, then trims both
 * ends by the slice gap. It builds the outer arc, an optional inner arc joined by straight or
 * rounded ends, and an optional closing edge. It then fills and/or strokes the path and draws any
 * sub-shapes. The Path and bounding rectangles are fields that each draw resets and refills rather
 * than allocating new ones.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;

public class ArcShape extends AbstractShape{
    private float radius;
    private PointF center;
    private float startAngle;
    private float sliceAngle;
    /**
     * Together with startAngle and sliceAngle this fixes where the slice begins: a clockwise slice
     * starts at startAngle + absoluteAngle − sliceAngle, so absoluteAngle marks the slice's end
     * measured from startAngle.
     */
    private float absoluteAngle;
    private boolean isClockWise = true;
    private boolean closeArc = true;
    private boolean isEndCurved = false;
    private float innerArcRadius;
    private boolean innerArcEnabled;
    /**
     * Gap width in pixels along the arc; draw converts it to degrees for each radius and splits it
     * between the two ends.
     */
    private float sliceSpace = 0f;
    /**
     * Replaces the base-class data, because the overriding getData and setData use this field;
     * AbstractShape.copy and lookups through getData therefore see this value for arcs.
     */
    private Object data;
    /**
     * Reused by every draw, which resets and refills these objects.
     */
    private RectF outerArcBound = new RectF();
    private RectF innerArcBound = new RectF();
    private RectF borderBound = new RectF();
    private Path path = new Path();

    public ArcShape() {
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public PointF getCenter() {
        return center;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSliceAngle() {
        return sliceAngle;
    }

    public void setSliceAngle(float sliceAngle) {
        this.sliceAngle = sliceAngle;
    }

    public float getAbsoluteAngle() {
        return absoluteAngle;
    }

    public void setAbsoluteAngle(float absoluteAngle) {
        this.absoluteAngle = absoluteAngle;
    }

    public float getInnerArcRadius() {
        return innerArcRadius;
    }

    public void setInnerArcRadius(float innerArcRadius) {
        this.innerArcRadius = innerArcRadius;
    }

    public boolean isInnerArcEnabled() {
        return innerArcEnabled;
    }

    public void setInnerArcEnabled(boolean innerArcEnabled) {
        this.innerArcEnabled = innerArcEnabled;
    }

    public boolean isClockWise() {
        return isClockWise;
    }

    public void setClockWise(boolean clockWise) {
        isClockWise = clockWise;
    }

    public boolean isCloseArc() {
        return closeArc;
    }

    public void setCloseArc(boolean closeArc) {
        this.closeArc = closeArc;
    }

    public boolean isEndCurved() {
        return isEndCurved;
    }

    public void setEndCurved(boolean endCurved) {
        isEndCurved = endCurved;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    @Override
    public void draw(Canvas c, Paint p) {
        if(!isEnabled()){
            return;
        }
        // Clears whatever the previous shape left in the shared paint before the base settings are
        // applied.
        p.reset();
        super.draw(c,p);
        path.reset();

        c.save();
        float startAngle = this.startAngle;
        float sweepAngle = this.sliceAngle;
        // Turns the linear gap into degrees at the outer radius, with 0.017453292 as π/180: a 10
        // px gap on a 100 px radius gives about 5.73°.
        float angle = sliceSpace / (0.017453292f * this.radius);

        // Half the gap pushes the start inward. For a clockwise slice with startAngle 270,
        // absoluteAngle 90 and sliceAngle 90, the arc starts at 270 plus half the gap.
        if(isClockWise) {
            startAngle = this.startAngle + this.absoluteAngle - this.sliceAngle + angle / 2f;
        } else {
            startAngle = this.startAngle + -(this.absoluteAngle - this.sliceAngle - angle / 2f);
        }
        // An exact ±360 slice becomes a closed circle instead of an arc, and its sign picks the
        // circle's direction.
        if(sliceAngle == 360f) {
            path.addCircle(getCenter().x, getCenter().y, getRadius(), Path.Direction.CW);
        } else if(sliceAngle == -360f){
            path.addCircle(getCenter().x, getCenter().y, getRadius(), Path.Direction.CCW);
        }else{
            outerArcBound.set(getCenter().x - getRadius(), getCenter().y - getRadius(),
                    getCenter().x + getRadius(), getCenter().y + getRadius());
            // Removes the whole gap from the sweep, moving it toward zero, so half is lost at each
            // end; a counter-clockwise slice then sweeps the negative way.
            sweepAngle = (sweepAngle >= 0)? sweepAngle - angle : sweepAngle + angle;
            if(!isClockWise) {
                sweepAngle = -sweepAngle;
            }
            path.addArc(outerArcBound, startAngle, sweepAngle);
        }
        // Donut case: the inner edge is traced back toward the start so the path encloses a ring
        // section rather than a wedge.
        if(isInnerArcEnabled()) {
            if(sliceAngle == 360f) {
                // The inner circle runs opposite to the outer one, which under the Path's default
                // winding fill leaves a hole.
                path.addCircle(getCenter().x, getCenter().y, getInnerArcRadius(), Path.Direction.CCW);
            }else if(sliceAngle == -360f){
                path.addCircle(getCenter().x, getCenter().y, getInnerArcRadius(), Path.Direction.CW);
            }
            else {
                innerArcBound.set(getCenter().x - getInnerArcRadius(), getCenter().y - getInnerArcRadius(),
                        getCenter().x + getInnerArcRadius(), getCenter().y + getInnerArcRadius());
                sweepAngle = this.sliceAngle;
                // The gap angle is recomputed for the smaller radius, so the gap keeps the same
                // pixel width at the inner edge and spans more degrees there.
                angle = sliceSpace / (0.017453292f * this.innerArcRadius);
                float innerStartAngle;
                if(isClockWise) {
                    innerStartAngle = this.startAngle + this.absoluteAngle - this.sliceAngle + angle / 2f;
                } else {
                    innerStartAngle = this.startAngle + -(this.absoluteAngle - this.sliceAngle - angle / 2f);
                }
                sweepAngle = (sweepAngle >= 0)? sweepAngle - angle : sweepAngle + angle;

                // Add endLine and arc
                float arcStartAngle = innerStartAngle;
                // arcEndAngle is where the inner arc meets the far end of the slice; the two edges
                // are joined there before the inner arc is walked backward.
                float arcEndAngle = innerStartAngle + sweepAngle;
                if(!isClockWise) {
                    arcEndAngle = arcStartAngle - sweepAngle;
                }
                // Rounded end: a half circle whose radius is half the ring thickness, centered on
                // the mid radius. With radius 100 and inner radius 60, the cap is centered 80 px
                // out with a 20 px radius.
                if(isEndCurved) {
                    MPPointF outerPoint = MPPointF.getInstance();
                    MPPointF outerCenter = MPPointF.getInstance(center.x, center.y);
                    float curveRadius = (radius + innerArcRadius) * 0.5f;
                    Utils.getPosition(outerCenter, curveRadius, arcEndAngle, outerPoint);
                    borderBound.set(outerPoint.x - (radius-curveRadius), outerPoint.y - (radius-curveRadius),
                            outerPoint.x + (radius-curveRadius), outerPoint.y + (radius-curveRadius));
                    // The 180° sweep follows the slice's sign, so the cap swings past the end of
                    // the slice rather than back into it.
                    float gapAngle = getSliceAngle() >= 0 ? 180 : -180;
                    path.arcTo(borderBound, arcEndAngle, gapAngle);
                    // Pooled points are handed back once the cap has been added.
                    MPPointF.recycleInstance(outerPoint);
                    MPPointF.recycleInstance(outerCenter);
                } else {
                    // Square end: a straight edge to the inner radius at arcEndAngle.
                    path.lineTo(center.x + innerArcRadius * (float) Math.cos(0.017453292f * arcEndAngle),
                            center.y + innerArcRadius * (float) Math.sin(0.017453292f * arcEndAngle));
                }
                // Walks the inner arc from the end back toward the start by reversing the sweep;
                // arcTo first adds a line from the current point when that point is elsewhere.
                if(isClockWise) {
                    path.arcTo(innerArcBound, arcEndAngle, -sweepAngle);
                }else{
                    path.arcTo(innerArcBound, arcEndAngle, sweepAngle);
                }
            }

        }
        else if(Math.abs(sliceAngle) != 360f && isCloseArc()) {
            // With no inner radius, a closed slice becomes a pie wedge by running to the center; a
            // full circle gets no such edge.
            path.lineTo(center.x, center.y);
        }
        if(isCloseArc()) {
            // Rounded start cap at the outer start angle, swept opposite to the end cap so the
            // outline returns to the starting end.
            if(isEndCurved) {
                MPPointF outerPoint = MPPointF.getInstance();
                MPPointF outerCenter = MPPointF.getInstance(center.x, center.y);
                float curveRadius = (radius + innerArcRadius) * 0.5f;
                Utils.getPosition(outerCenter, curveRadius, startAngle, outerPoint);
                borderBound.set(outerPoint.x - (radius-curveRadius), outerPoint.y - (radius-curveRadius),
                        outerPoint.x + (radius-curveRadius), outerPoint.y + (radius-curveRadius));
                float gapAngle = getSliceAngle() >= 0 ? -180 : 180;
                path.arcTo(borderBound, startAngle, gapAngle);
                MPPointF.recycleInstance(outerPoint);
                MPPointF.recycleInstance(outerCenter);
            }
            path.close();
        }
        // FILL_AND_STROKE is split into two passes so the outline uses its own stroke color, alpha
        // and width, which one Android pass with a single paint color could not.
        Paint.Style style = getStyle();
        if (style == Paint.Style.FILL || style == Paint.Style.FILL_AND_STROKE) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(getColor());
            p.setAlpha(getAlpha());
            p.setStrokeWidth(0f);
            c.drawPath(path, p);
        }

        if (style == Paint.Style.STROKE|| style == Paint.Style.FILL_AND_STROKE) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(getStrokeColor());
            p.setAlpha(getStrokeAlpha());
            p.setStrokeWidth(getStrokeWidth());
            c.drawPath(path, p);
        }
        c.restore();

        // Sub-shapes are drawn after the slice, so they appear on top of it.
        if(getSubShapes() != null) {
            for(IShape shape : getSubShapes()) {
                shape.draw(c, p);
            }
        }
    }

    public RectF getBound() {
        return null;
    }

    /**
     * Compares squared distances to avoid a square root, then converts the touch point into the
     * screen angle system used by Path arcs, where 90° points down.
     */
    public boolean isTouched(float x, float y) {
        PointF center = getCenter();
        double distance = (Math.pow(x - center.x, 2) + Math.pow(y - center.y, 2));
        if (distance < Math.pow(radius, 2)) {
            double i = x - center.x;
            double j = y - center.y;
            // acos of the y offset gives 0–180 measured from straight down. Mirroring points on
            // the right and adding 90 gives screen angles: directly below is 90, left 180, above
            // 270, right 360.
            float a = (float) Math.toDegrees(Math.acos(j / (Math.sqrt((i * i) + (j * j)))));
            a = x > center.x ? 360 - a : a;
            a = a + 90;
            if (a > 360) {
                a = a - 360;
            }

            Log.d("angle" + a, "cAngle" + ((startAngle + absoluteAngle - sliceAngle)));

            // Slice bounds without the gap: sAngle is the start before folding, and eAngle is the
            // end folded into 0–360.
            float sAngle = isClockWise ? startAngle + absoluteAngle - sliceAngle : startAngle - absoluteAngle;
            float eAngle = ((sAngle + sliceAngle) % 360 + 360) % 360;
            sAngle = (sAngle % 360 + 360) % 360;
            // A plain range is tested first. When the slice crosses 0°, for example sAngle 270 and
            // eAngle 0, the next test accepts 270–360 and 0 up to eAngle.
            if (a > sAngle && a < eAngle) {
                return true;
            } else if (sAngle >= eAngle && (a >= sAngle && a <= 360 || a <= eAngle && a >= 0)) {
                return true;
            }
        }
        return false;
    }
}
