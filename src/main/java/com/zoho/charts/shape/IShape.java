/*
 * Contract for drawable chart shapes: an enable flag, drawing onto a canvas, a bounding rectangle
 * and optional child shapes.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public interface IShape {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void draw(Canvas canvas, Paint paint);

    RectF getBound();

    List<IShape> getSubShapes();
}
