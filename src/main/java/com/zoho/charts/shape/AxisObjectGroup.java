/*
 * Holds a chart's axes and forwards drawing, grid-line drawing and touch lookup to each axis in
 * list order; the list is created lazily on the first add.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class AxisObjectGroup implements IPlotObject {
    private List<AxisObject> axesList = null;

    public AxisObjectGroup() {
    }

    public void setAxesList(List<AxisObject> axesList) {
        this.axesList = axesList;
    }

    public List<AxisObject> getAxesList() {
        return axesList;
    }

    public void addAxis(AxisObject object) {
        if(this.axesList == null) {
            this.axesList = new ArrayList<>();
        }
        this.axesList.add(object);
    }

    public void addAllAxis(List<AxisObject> axisList) {
        if(this.axesList == null) {
            this.axesList = new ArrayList<>();
        }
        this.axesList.addAll(axisList);
    }

    @Override
    public void draw(Canvas c, Paint p) {
        if (axesList != null) {
            for (AxisObject object : axesList) {
                object.draw(c, p);
            }
        }
    }

    public void drawGridLines(Canvas c, Paint p) {
        if (axesList != null) {
            for (AxisObject object : axesList) {
                object.drawGridLines(c, p);
            }
        }
    }

    /**
     * Returns the first axis whose bound contains the touch, so overlapping bounds favour the
     * earlier axis; every axis needs a non-null bound or contains fails.
     */
    public AxisObject getAxisObjectForTouchPoint(MotionEvent e) {
        if(axesList != null) {
            for (AxisObject axisObject : axesList) {
                if(axisObject.getBound().contains(e.getX(), e.getY())) {
                    return axisObject;
                }
            }
        }
        return null;
    }

    /**
     * Always null, as in AxisObject.
     */
    @Override
    public IShape getShapeForObject(Object object) {
        return null;
    }
}
