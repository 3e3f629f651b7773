/*
 * Draws a circle marker centred on the marker's x, y with its bound width as diameter, filling,
 * stroking or both according to the style already set on the paint.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleMarker {
    public static void drawMarker(MarkerShape markerShape, Canvas canvas, Paint paint) {

        int actualStrokeColor = paint.getColor();
        Paint.Style paintStyle = paint.getStyle();

        // The fill uses the paint's current colour and, for FILL_AND_STROKE, runs first so the
        // outline lands on top.
        if(paintStyle == Paint.Style.FILL || paintStyle == Paint.Style.FILL_AND_STROKE) {
            paint.setColor(actualStrokeColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(markerShape.getX(), markerShape.getY(), markerShape.getBoundSize().width/2, paint);
        }

        // The stroke takes width, colour and alpha from the marker itself; a bound width of 20
        // gives radius 10 in both passes.
        if(paintStyle == Paint.Style.STROKE || paintStyle == Paint.Style.FILL_AND_STROKE) {

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(markerShape.getStrokeWidth());
            paint.setColor(markerShape.getStrokeColor());
            paint.setAlpha(markerShape.getStrokeAlpha());
            canvas.drawCircle(markerShape.getX(), markerShape.getY(), markerShape.getBoundSize().width/2, paint);
        }
    }
}
