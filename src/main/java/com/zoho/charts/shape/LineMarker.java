/*
 * Draws a line marker as a horizontal segment centred on the marker's x, y, as long as its bound
 * width, rotated about that centre.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public class LineMarker {

    private static Path linePath = new Path();

    public static void drawMarker(MarkerShape markerShape, Canvas canvas, Paint paint) {

        float midX = markerShape.getX();
        float midY = markerShape.getY();
        float width = markerShape.getBoundSize().width;

        // Centre x 100 and width 40 give a segment from 80 to 120.
        float startX = midX - width / 2;
        float endX = midX + width / 2;

        // Pairs with the restore at the end so the rotation does not reach later drawing.
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        float angle = markerShape.getRotationAngle();
        if(angle != 0) {
            canvas.rotate(angle, midX, midY);
        }

        float[] lineDashIntervals = markerShape.getLineDashIntervals();
        // With dash intervals set, the segment is drawn through the shared static linePath, reset
        // on each call, using a DashPathEffect; otherwise a plain line is drawn.
        if(lineDashIntervals != null && lineDashIntervals.length > 0) {
            DashPathEffect pathEffect = new DashPathEffect(markerShape.getLineDashIntervals(), markerShape.getLineDashPhase());
            paint.setPathEffect(pathEffect);
            linePath.reset();
            linePath.moveTo(startX,midY);
            linePath.lineTo(endX,midY);
            canvas.drawPath(linePath, paint);
        } else {
            canvas.drawLine(startX, midY, endX, midY, paint);
        }
        canvas.restore();
    }
}
