package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;

/**
 * Reacts to a tap on an axis.
 */
public interface AxisEventHandler {

    /**
     * @param event      touch event of the tap
     * @param axisObject the axis tapped; its data is the axis component
     * @param shape      the label or title under the touch point, or null
     */
    void execute(MotionEvent event, AxisObject axisObject, IShape shape);
}
