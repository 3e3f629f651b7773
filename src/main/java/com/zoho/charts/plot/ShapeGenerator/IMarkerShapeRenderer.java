package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.MarkerShape;

/**
 * Draws a marker shape in a form of its own.
 */
public interface IMarkerShapeRenderer {

    /**
     * The paint is passed in by the caller. The renderer draws the shape onto c with it.
     */
    void drawMarker(MarkerShape shape, Canvas c, Paint paint);
}
