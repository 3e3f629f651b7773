/*
 * Renders a marker as a rectangle rotated about the marker point. The fill uses the incoming paint
 * color, and the stroke uses the marker's own stroke width, color and alpha.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;

public class RectMarker implements IMarkerShapeRenderer {

    @Override
    public void drawMarker(MarkerShape shape, Canvas c, Paint paint) {

        c.save();

        c.rotate(shape.getRotationAngle(), shape.getX(), shape.getY());

        int color = paint.getColor();
        Paint.Style style = paint.getStyle();

        if (style == Style.FILL || style == Style.FILL_AND_STROKE) {

            paint.setColor(color);
            paint.setStyle(Style.FILL);

            // (x, y) is the bottom-left corner: for x=10, y=50 and a 20 by 8 bound, the rectangle
            // spans 10..30 across and 42..50 down.
            c.drawRect(shape.getX(), shape.getY() - shape.getBoundSize().height, shape.getX() + shape.getBoundSize().width, shape.getY(), paint);

        }

        if (style == Style.STROKE || style == Style.FILL_AND_STROKE) {

            // The stroke pass overwrites style, width, color and alpha on the caller's paint, and
            // they stay that way after return.
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(shape.getStrokeWidth());
            paint.setColor(shape.getStrokeColor());
            paint.setAlpha(shape.getStrokeAlpha());

            c.drawRect(shape.getX(), shape.getY() - shape.getBoundSize().height, shape.getX() + shape.getBoundSize().width, shape.getY(), paint);

        }

        c.restore();
    }

}
