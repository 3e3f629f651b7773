/*
 * Draws a six-pointed star marker centred on the marker point, with no rotation. The fill uses the
 * incoming paint color at the marker's alpha, and the stroke uses the marker's stroke settings.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class StarMarker {

    private static Path starPath = new Path();

    public static void drawMarker(MarkerShape shape, Canvas canvas, Paint paint) {


        starPath.reset();
        // Vertices are 30 degrees apart (2π/12), and c, the outer radius, is half the bound width.
        float defaultAngle = (float) (2 * Math.PI / 12);
        float c = shape.getBoundSize().width / 2;

        starPath.reset();

        float x = shape.getX();
        float y = shape.getY();
        starPath.moveTo(x + c * (float) Math.cos(1 * defaultAngle), y + c * (float) Math.sin(1 * defaultAngle));
        starPath.lineTo(x + c * (float) Math.cos(1 * defaultAngle), y + c * (float) Math.sin(1 * defaultAngle));
        // alternate between the outer radius and half of it to form the star points
        for (int n = 2; n <= 12; n++) {
            // Odd n gives radius c and even n gives c/2, so the outer points sit at 30, 90, ...,
            // 330 degrees; for width 20, n=2 puts a vertex at radius 5 and 60 degrees, and n=3
            // puts one at radius 10 and 90 degrees.
            float a = ((c * (float) (1 + n % 2)) / 2);
            starPath.lineTo(x + (a * (float) (Math.cos(n * defaultAngle))), y + (a * (float) (Math.sin(n * defaultAngle))));
        }

        starPath.close();

        // Renders the marker
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();

        if (style == Style.FILL || style == Style.FILL_AND_STROKE) {
            paint.setColor(color);
            paint.setAlpha(shape.getAlpha());
            paint.setStyle(Style.FILL);
            canvas.drawPath(starPath, paint);
        }

        if (style == Style.STROKE || style == Style.FILL_AND_STROKE) {
            float offset = shape.getBoundSize().width;
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(shape.getStrokeWidth());
            paint.setColor(shape.getStrokeColor());
            paint.setAlpha(shape.getStrokeAlpha());
            canvas.drawPath(starPath, paint);
        }
    }

}
