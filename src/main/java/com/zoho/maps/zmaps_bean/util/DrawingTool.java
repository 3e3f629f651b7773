/*
 * Captures one finger stroke per touch gesture on an overlay view that fills its parent.
 * onTouchEvent records each touch position both into a Path for drawing and into a list of screen
 * points, then invalidates the view so onDraw repaints the stroke. A new touch-down discards the
 * previous stroke. On lift the path is closed and a copy of the points is passed to the listener.
 */
package com.zoho.maps.zmaps_bean.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A transparent view laid over the map on which one shape is drawn with a finger: the stroke is
 * shown as it is drawn, and when the finger lifts its screen points go to the
 * DrawingToolBarTouchListener (ZMapsBean turns them into a polygon).
 */
public class DrawingTool extends View {

    public enum DrawingMode {
        POLYGON
    }

    public interface DrawingToolBarTouchListener {
        void onDrawingToolBarTouchEnded(ArrayList<PointF> pointFArrayList);
    }

    private final DrawingMode drawingMode;
    private final DrawingToolBarTouchListener touchListener;
    private final ArrayList<PointF> points = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingTool(Activity activity, DrawingMode drawingMode, DrawingToolBarTouchListener touchListener) {
        super(activity);
        this.drawingMode = drawingMode;
        this.touchListener = touchListener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        // The width is 5 density-independent pixels converted to pixels, for example 10 px on a
        // screen of density 2.
        paint.setStrokeWidth(5 * activity.getResources().getDisplayMetrics().density);
    }

    public DrawingMode getDrawingMode() {
        return drawingMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh press starts a new shape, so the old path and points are dropped first.
                points.clear();
                path.reset();
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                break;
            // The lift position is added as the last point. close() only joins it back to the
            // first point on screen and adds nothing to the list.
            case MotionEvent.ACTION_UP:
                points.add(new PointF(x, y));
                path.close();
                // A copy is passed so that the next gesture's clear() cannot change the list the
                // listener holds.
                touchListener.onDrawingToolBarTouchEnded(new ArrayList<>(points));
                break;
            default:
                // Other actions, such as cancel, are left unhandled, are not consumed and do not
                // trigger a redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
