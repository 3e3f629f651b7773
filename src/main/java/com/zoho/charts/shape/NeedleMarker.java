/*
 * Custom renderer for a gauge needle: a closed four-point arrow from the marker's x, y pointing
 * along positive x, rotated about that base point, then filled, stroked or both as the circle
 * marker does.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;

/**
 * <p>Custom Renderer to Draw Needle Shape for Dial Plot</p>
 *
 */

public class NeedleMarker implements IMarkerShapeRenderer {

    private static Path needlePath = new Path();

    @Override
    public void drawMarker(MarkerShape markerShape, Canvas canvas, Paint paint) {
        needlePath.reset();

        FSize strongBoundSize = markerShape.getBoundSize();
        // For width 100 and height 10 at 0, 0 the points are (0,0), (10,-5), (100,0), (10,5), so
        // the widest part sits a tenth of the way along.
        float tailCurvePoint = strongBoundSize.width * 0.1f;

        float midX = markerShape.getX();
        float midY = markerShape.getY();
        needlePath.moveTo(midX, midY);
        needlePath.lineTo(midX + tailCurvePoint, midY - strongBoundSize.height / 2);
        needlePath.lineTo(midX + strongBoundSize.width, midY);
        needlePath.lineTo(midX + tailCurvePoint, midY + strongBoundSize.height / 2);
        needlePath.close();

        canvas.save();
        // The canvas is rotated about the base point, and the restore at the end undoes it for
        // later shapes.
        canvas.rotate(markerShape.getRotationAngle(), midX, midY);

        int actualStrokeColor = paint.getColor();
        Paint.Style paintStyle = paint.getStyle();

        if(paintStyle == Paint.Style.FILL || paintStyle == Paint.Style.FILL_AND_STROKE) {
            paint.setColor(actualStrokeColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(needlePath, paint);
        }

        if(paintStyle == Paint.Style.STROKE || paintStyle == Paint.Style.FILL_AND_STROKE) {

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(markerShape.getStrokeWidth());
            paint.setColor(markerShape.getStrokeColor());
            paint.setAlpha(markerShape.getStrokeAlpha());
            canvas.drawPath(needlePath, paint);
        }

        canvas.restore();
    }
}
