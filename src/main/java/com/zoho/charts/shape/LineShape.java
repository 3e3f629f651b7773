/*
 * Keeps a straight segment's two end points and an optional dash, draws the segment as a stroke on
 * the caller's shared Paint, then draws any sub-shapes with that same paint. It also reports the
 * segment's axis-aligned bounds.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A straight line from a start point to an end point, e.g. an axis line, grid line or tick.
 */
public class LineShape extends AbstractShape {

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private DashPathEffect pathEffect;

    public LineShape() {
        style = Paint.Style.STROKE;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public DashPathEffect getPathEffect() {
        return pathEffect;
    }

    public void setPathEffect(DashPathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    @Override
    public void draw(Canvas c, Paint p) {
        // A disabled line draws neither itself nor its sub-shapes.
        if (!isEnabled()) {
            return;
        }
        super.draw(c, p);
        // Style and dash are set after super.draw, so they hold for the line whatever that call
        // left on the paint.
        p.setStyle(Paint.Style.STROKE);
        p.setPathEffect(pathEffect);
        c.drawLine(startX, startY, endX, endY, p);
        // The dash is cleared before the sub-shapes draw, so they and later users of the shared
        // paint draw solid.
        p.setPathEffect(null);
        if (subShapes != null) {
            for (IShape shape : subShapes) {
                shape.draw(c, p);
            }
        }
    }

    @Override
    public RectF getBound() {
        // Min and max order the corners whatever the drawing direction. For example, start (10,5)
        // to end (2,8) gives left 2, top 5, right 10, bottom 8. A horizontal line gives a
        // zero-height rect.
        return new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
    }
}
