/*
 * Groups the drawable parts of one chart axis (axis line, tick labels, tick marks, grid lines,
 * limit lines, title and base line) and paints and hit-tests them. Any part may be null and is
 * then skipped. draw paints every part except grid lines, which are drawn only through
 * drawGridLines so they can go in a separate pass. getShapeForTouchPoint searches tick labels,
 * then the title, then limit-line labels, and returns the first hit.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zoho.charts.plot.utils.Utils;

import java.util.List;

public class AxisObject implements IPlotObject {
    /**
     * The area the whole axis covers; AxisObjectGroup tests touches against it, so it has to be
     * set before any touch lookup.
     */
    private RectF bound;
    private List<IShape> tickLabelShapes = null;
    private List<IShape> tickMarkShapes = null;
    private List<IShape> gridLineShapes = null;
    private IShape axisLine = null;
    private List<IShape> limitLineShapes = null;
    private TextShape axisTitle = null;
    private IShape baseLine = null;
    private Object data = null;
    private String label = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<IShape> getTickLabelShapes() {
        return tickLabelShapes;
    }

    public void setTickLabelShapes(List<IShape> tickLabelShapes) {
        this.tickLabelShapes = tickLabelShapes;
    }

    public List<IShape> getTickMarkShapes() {
        return tickMarkShapes;
    }

    public void setTickMarkShapes(List<IShape> tickMarkShapes) {
        this.tickMarkShapes = tickMarkShapes;
    }

    public IShape getAxisLine() {
        return axisLine;
    }

    public void setAxisLine(IShape axisLine) {
        this.axisLine = axisLine;
    }

    public List<IShape> getGridLineShapes() {
        return gridLineShapes;
    }

    public void setGridLineShapes(List<IShape> gridLineShapes) {
        this.gridLineShapes = gridLineShapes;
    }

    public List<IShape> getLimitLineShapes() {
        return limitLineShapes;
    }

    public void setLimitLineShapes(List<IShape> limitLineShapes) {
        this.limitLineShapes = limitLineShapes;
    }

    public TextShape getAxisTitle() {
        return axisTitle;
    }

    public void setAxisTitle(TextShape axisTitle) {
        this.axisTitle = axisTitle;
    }

    public IShape getBaseLine() {
        return baseLine;
    }

    /**
     * Accepts only a LineShape, although the field and getter are typed as IShape.
     */
    public void setBaseLine(LineShape baseLine) {
        this.baseLine = baseLine;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Paint order decides overlap: later parts cover earlier ones, so the base line lands over
     * labels and limit lines.
     */
    @Override
    public void draw(Canvas c, Paint p) {

        if (axisLine != null) {
            axisLine.draw(c, p);
        }

        if (tickLabelShapes != null) {
            for (IShape shape : tickLabelShapes) {
                shape.draw(c, p);
            }
        }
        if (tickMarkShapes != null) {
            for (IShape shape : tickMarkShapes) {
                shape.draw(c, p);
            }
        }
        if (limitLineShapes != null) {
            for (IShape shape : limitLineShapes) {
                shape.draw(c, p);
            }
        }
        if (axisTitle != null) {
            axisTitle.draw(c, p);
        }
        if (baseLine != null) {
            baseLine.draw(c, p);
        }
    }

    /**
     * Grid lines are painted only here, never by draw.
     */
    public void drawGridLines(Canvas c, Paint p) {
        if (gridLineShapes != null) {
            for (IShape shape : gridLineShapes) {
                shape.draw(c, p);
            }
        }
    }

    public RectF getBound() {
        return bound;
    }

    public void setBound(RectF bound) {
        this.bound = bound;
    }

    /**
     * Every tick label has to be a TextShape or the cast throws; hits are decided by
     * Utils.contains.
     */
    public IShape getShapeForTouchPoint(MotionEvent e) {
        if(tickLabelShapes != null) {
            for (IShape shape : tickLabelShapes) {
                TextShape textShape = (TextShape) shape;
                if(Utils.contains(textShape, e.getX(), e.getY())) {
                    return shape;
                }
            }
        }
        // The title's bound has to be non-null here, because contains is called on it directly.
        if(axisTitle != null && axisTitle.getBound().contains(e.getX(), e.getY())) {
            return axisTitle;
        }
        if(limitLineShapes != null && !limitLineShapes.isEmpty()) {
            for(IShape shape : this.limitLineShapes) {
                List<IShape> subShapes = shape.getSubShapes();
                // A limit line's label is its second sub-shape, so lines with fewer than two
                // sub-shapes are skipped, and that sub-shape has to be a TextShape.
                if(subShapes != null && !subShapes.isEmpty() && subShapes.size() >= 2) {
                    TextShape limitLabel = (TextShape) subShapes.get(1);
                    if(Utils.contains(limitLabel, e.getX(), e.getY())) {
                        return limitLabel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Always null; axis shapes are never matched by data object.
     */
    @Override
    public IShape getShapeForObject(Object object) {
        return null;
    }
}
