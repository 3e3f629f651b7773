/*
 * A single chart marker placed by its centre x, y and sized by boundSize, drawn as a star, circle
 * or line, or through a custom renderer, according to its type. draw resets the paint, lets the
 * base class apply its settings, hands the marker to the matching drawer, then draws any
 * sub-shapes on top. copy produces a separate marker with its own size object.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;

/**
 * <p>Shape to dynamically generate Marker to show at series data point</p>
 *
 */


public class MarkerShape extends AbstractShape {

    public enum MarkerType {
        STAR,

        CIRCLE,

        LINE,

        CUSTOM
    }

    private MarkerType type;

    /**
     * Width is the circle's diameter and the line's length; getBound also uses the height.
     */
    private FSize boundSize = new FSize();

    private float x, y;

    /**
     * Used for the CUSTOM type; while null, that type draws nothing.
     */
    private IMarkerShapeRenderer customMarkerRenderer;

    private float lineDashPhase;
    /**
     * LineMarker reads these; with null or empty intervals the line is solid.
     */
    private float[] lineDashIntervals;

    /**
     * In degrees, passed to Canvas.rotate by the line and needle drawers with x, y as pivot.
     */
    private float rotationAngle;

    /**
     * Starts as a solid, unrotated circle at 0, 0.
     */
    public MarkerShape() {
        //Initializing some default values

        this.type = MarkerType.CIRCLE;

        this.lineDashPhase = 0f;

        this.rotationAngle = 0f;


    }

    public MarkerType getType() {
        return type;
    }

    public void setType(MarkerType type) {
        this.type = type;
    }

    public FSize getBoundSize() {
        return boundSize;
    }

    public void setBoundSize(FSize boundSize) {
        this.boundSize = boundSize;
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

    public void setLineDashPhase(float phase) {
        this.lineDashPhase = phase;
    }

    public float getLineDashPhase() {
        return this.lineDashPhase;
    }

    public void setLineDashIntervals(float[] intervals) {
        this.lineDashIntervals = intervals;
    }

    public float[] getLineDashIntervals() {
        return this.lineDashIntervals;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public float getRotationAngle() {
        return this.rotationAngle;
    }

    public void setCustomMarkerRenderer(IMarkerShapeRenderer customMarkerRenderer) {
        this.customMarkerRenderer = customMarkerRenderer;
    }

    public IMarkerShapeRenderer getCustomMarkerRenderer() {
        return customMarkerRenderer;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (!isEnabled()) {
            return;
        }

        //reset the paint to defaults
        paint.reset();

        // The paint is reset first so settings from the previously drawn shape do not carry over;
        // the drawers then read the style and colour as the base class left them.
        super.draw(canvas, paint);

        switch (type) {
            case STAR: {
                StarMarker.drawMarker(this, canvas, paint);
                break;
            }

            case CIRCLE: {
                CircleMarker.drawMarker(this, canvas, paint);
                break;
            }

            case LINE : {
                LineMarker.drawMarker(this, canvas, paint);
            }

            case CUSTOM: {
                if (getCustomMarkerRenderer() != null) {
                    this.getCustomMarkerRenderer().drawMarker(this, canvas, paint);
                }
                break;
            }
        }


        if (getSubShapes() != null) {
            for (IShape shape : getSubShapes()) {
                shape.draw(canvas, paint);
            }
        }
    }

    public MarkerShape copy() {
        MarkerShape mShape = new MarkerShape();
        copy(mShape);
        return mShape;
    }

    /**
     * boundSize is copied into a new FSize so resizing either marker leaves the other unchanged,
     * while the dash array and custom renderer are shared references.
     */
    public void copy(MarkerShape mShape) {
        super.copy(mShape);
        mShape.x = this.getX();
        mShape.y = this.getY();
        mShape.boundSize = new FSize(this.getBoundSize().width, this.getBoundSize().height);
        mShape.type = this.getType();
        mShape.lineDashPhase = this.getLineDashPhase();
        mShape.lineDashIntervals = this.getLineDashIntervals();
        mShape.rotationAngle = this.getRotationAngle();
        mShape.customMarkerRenderer = this.getCustomMarkerRenderer();
    }

    @Override
    public RectF getBound() {
        // Treats x, y as the centre: for x=10, y=50 and size 20×8 this gives left 0,
        // top 46, right 20, bottom 54.
        return new RectF(x - boundSize.width / 2f, y - boundSize.height / 2f, x + boundSize.width / 2f, y + boundSize.height / 2f);
    }
}
