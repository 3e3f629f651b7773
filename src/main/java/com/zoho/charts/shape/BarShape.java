/*
 * Draws one chart bar as a rectangle from (x, y) spanning width and height, either of which may be
 * negative, with optional level-marker bars painted under it and sub-shapes painted over it.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class BarShape extends AbstractShape{
    /**
     * Origin corner; a negative width or height extends the bar left or up from it.
     */
    float x;
    float y;
    float height;
    float width;
    private List<BarShape> levelMarkerShapes;

    public BarShape() {
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Also correct for negative widths: x 10 with width −20 gives 0.
     */
    public float centerX() {
        return (x+(x+width))/2f;
    }

    public float centerY() {
        return(y+(y+height))/2f;
    }

    public boolean contains(float x, float y) {
        return getBound().contains(x, y);
    }

    public void setLevelMarkerShapes(List<BarShape> levelMarkerShapes) {
        this.levelMarkerShapes = levelMarkerShapes;
    }

    public List<BarShape> getLevelMarkerShapes() {
        return levelMarkerShapes;
    }

    @Override
    public void draw(Canvas c, Paint p) {
        if(!isEnabled()){
            return;
        }
        // Level markers are drawn first so the bar paints over them.
        List<BarShape> levelMarkerShapes = getLevelMarkerShapes();
        if(levelMarkerShapes != null && !levelMarkerShapes.isEmpty()){
            for(BarShape markerShape: levelMarkerShapes){
                markerShape.draw(c,p);
            }
        }

        p.reset();
        super.draw(c,p);
        c.save();
        c.drawRect(x, y, x+width, y+height, p);
        c.restore();

        if(getSubShapes() != null) {
            for(IShape shape : getSubShapes()) {
                shape.draw(c, p);
            }
        }
    }

    /**
     * Reorders edges so left ≤ right and top ≤ bottom: x 10, y 50, width 20, height −30 give left
     * 10, top 20, right 30, bottom 50. Each call builds a new RectF.
     */
    public RectF getBound() {
        if(height < 0 && width < 0) {
            return new RectF(x + width, y + height, x, y);

        }else if(height >= 0 && width >= 0){
            return new RectF(x, y, x + width, y + height);

        }else if(width < 0){
            return new RectF(x + width, y, x, y + height);

        }else if(height < 0){
            return new RectF(x, y + height, x + width, y);

        }
        // Reached only when a NaN size makes every test above false; the result is an empty rect
        // at (x, y).
        return new RectF(x, y, x, y);
    }

}
