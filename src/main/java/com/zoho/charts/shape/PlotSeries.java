/*
 * Holds an ordered list of shapes drawn as one series, with a flag that turns the whole series off
 * and a flag that turns its shapes' sub-shapes on or off.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class PlotSeries {

    private List<IShape> shapeList = new ArrayList<IShape>();
    private boolean enabled = true;
    private boolean drawSubShapes = true;

    public List<IShape> getShapeList() {
        return shapeList;
    }

    public void setShapeList(List<IShape> shapeList) {
        this.shapeList = shapeList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shapes are drawn in list order, so later shapes paint over earlier ones; a disabled series
     * or a null list draws nothing.
     */
    public void draw(Canvas canvas, Paint paint) {
        if (!enabled)
            return;
        if( getShapeList() == null){
            return;
        }

        for (IShape shape : getShapeList()) {
            shape.draw(canvas, paint);
        }

    }

    /**
     * The flag is pushed into each current sub-shape's enabled state when this is called; shapes
     * added to the list later keep their own state.
     */
    public void setDrawSubShapes(boolean drawSubShapes) {
        this.drawSubShapes = drawSubShapes;
        if(shapeList!=null) {
            for (IShape shape : shapeList) {
                if(shape.getSubShapes()!=null) {
                    for (IShape subShape : shape.getSubShapes()) {
                        subShape.setEnabled(drawSubShapes);
                    }
                }
            }
        }
    }

    public boolean getDrawSubShapes() {
        return drawSubShapes;
    }

    public PlotSeries copy() {
        return copy(new PlotSeries());
    }

    /**
     * The copy gets a new list holding the same shape objects, so changing a shape shows in both
     * series, but adding or removing does not; shapeList must be non-null here.
     */
    public PlotSeries copy(PlotSeries instance) {
        instance.enabled = enabled;
        instance.drawSubShapes = drawSubShapes;
        instance.shapeList = new ArrayList<IShape>(shapeList);
        return instance;
    }
}
