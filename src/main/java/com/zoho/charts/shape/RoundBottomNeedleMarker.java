/*
 * Renders a gauge needle marker: a small round hub centred on the marker point with a spike
 * running to a tip, all rotated about that point by the marker's angle.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;

public class RoundBottomNeedleMarker implements IMarkerShapeRenderer {

    /**
     * A single path shared by every instance is reset and rebuilt on each call.
     */
    private static Path needlePath = new Path();

    @Override
    public void drawMarker(MarkerShape shape, Canvas c, Paint paint) {

        needlePath.reset();
        RectF rectF = new RectF();

        FSize boundSize = shape.getBoundSize();
        // The hub radius is 7.5% of the bound width and the tip lies at 80% of it; for a width of
        // 100, the radius is 7.5 and the tip sits 80 right of x before rotation.
        float size = boundSize.width * 0.075f;
        float x = shape.getX();
        float y = shape.getY();

        rectF.set(x - size, y - size, x + size, y + size);
        needlePath.moveTo(x, y);
        // The arc runs 300 degrees, from 30 to 330, leaving a 60-degree gap that faces the tip;
        // lineTo and close join both ends of the gap to the tip, forming the spike.
        needlePath.addArc(rectF, 30, 300);
        needlePath.lineTo(x + boundSize.width * 0.8f, y);
        needlePath.close();

        c.save();

        c.rotate(shape.getRotationAngle(), shape.getX(), shape.getY());

        int color = paint.getColor();
        Style style = paint.getStyle();

        if (style == Style.FILL || style == Style.FILL_AND_STROKE) {

            paint.setColor(color);
            paint.setStyle(Style.FILL);

            c.drawPath(needlePath, paint);

        }

        if (style == Style.STROKE || style == Style.FILL_AND_STROKE) {

            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(shape.getStrokeWidth());
            paint.setColor(shape.getStrokeColor());
            paint.setAlpha(shape.getStrokeAlpha());

            c.drawPath(needlePath, paint);

        }

        c.restore();
    }

}
