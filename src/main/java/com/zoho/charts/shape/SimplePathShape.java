/*
 * Draws an arbitrary Path with the inherited fill and stroke settings and an optional PathEffect,
 * then draws any sub-shapes over it with the same paint.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

/**
 * Model class for drawing generic shapes in plot.
 */
public class SimplePathShape extends AbstractShape {

    private Path path = null;
    private PathEffect pathEffect = null;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (!isEnabled()) return;

        // Resetting first stops settings left on the shared paint by the previous shape from
        // carrying in before AbstractShape.draw and the path effect are applied.
        paint.reset();

        super.draw(canvas, paint);

        paint.setPathEffect(pathEffect);

        if (style == Paint.Style.FILL || style == Paint.Style.FILL_AND_STROKE) {

            canvas.drawPath(path, paint);
        }

        if (style == Paint.Style.STROKE || style == Paint.Style.FILL_AND_STROKE) {

            // For FILL_AND_STROKE, the fill pass uses the paint as prepared above, and only this
            // stroke pass switches to the shape's stroke width and color.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            canvas.drawPath(path, paint);

        }

        if( subShapes != null ) {
            for( IShape subshape: subShapes ) {
                subshape.draw(canvas, paint);
            }
        }

    }

    @Override
    public RectF getBound() {
        return null;
    }

}
