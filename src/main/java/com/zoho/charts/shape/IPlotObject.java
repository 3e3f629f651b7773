package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <p>Base object which will hold all objects to display as series</p>
 *
 */

public interface IPlotObject {
    /**
     * Renders the plot's shapes onto the canvas.
     */
    void draw(Canvas canvas, Paint paint);
    /**
     * Finds the shape bound to a model object.
     */
    IShape getShapeForObject(Object data);
}
