/*
 * A custom view that draws the screenshot stretched to its bounds and then every stroke in order.
 * ACTION_DOWN starts a new path paired with a Paint made for the current mode; ACTION_MOVE extends
 * the latest path, freely in scribble, blur and mask, or as one straight segment from the down
 * point in arrow mode. paths and paints are parallel lists, entry i of one belonging to entry i of
 * the other, and clear empties both together.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The screenshot of a bug report, on which the user draws: free lines (scribble), straight lines
 * (arrow), wide grey strokes that hide what is under them (blur), or black ones (mask).
 */
public class TouchView extends View {

    /**
     * The same constants SupportModel uses to pick tools.
     */
    static final int SCRIBBLE = 0, ARROW = 1, BLUR = 2, MASK = 3;

    /**
     * Always the same length as paints; onDraw indexes both with one counter.
     */
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private Bitmap screenshot;
    private int mode = SCRIBBLE;
    /**
     * The down point, which arrow mode redraws from on every move.
     */
    private float startX, startY;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
        invalidate();
    }

    void setMode(int mode) {
        // Only strokes begun afterwards use the new mode; existing ones keep their paint.
        this.mode = mode;
    }

    int getMode() {
        return mode;
    }

    void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (screenshot != null) {
            // A null source rectangle means the whole bitmap, scaled to the view without keeping
            // its aspect: 1080 x 1920 drawn into 400 x 300 is squashed to fit.
            canvas.drawBitmap(screenshot, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Path path;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                startX = event.getX();
                startY = event.getY();
                paths.add(path);
                paints.add(paintFor(mode));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no started path, such as after clear during a gesture, is refused.
                if (paths.isEmpty()) {
                    return false;
                }
                path = paths.get(paths.size() - 1);
                if (mode == ARROW) {
                    // reset then moveTo leaves only one segment from the start point to the
                    // finger, so the arrow stays a straight line.
                    path.reset();
                    path.moveTo(startX, startY);
                }
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        // Redrawn after every event handled here, ACTION_UP included.
        invalidate();
        // Returning true for ACTION_DOWN is what makes the following move events come to this
        // view.
        return true;
    }

    private static Paint paintFor(int mode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        switch (mode) {
            case BLUR:
                paint.setColor(Color.LTGRAY);
                // 40 px strokes cover what is under them; scribble and arrow fall to the thin 6 px
                // red default.
                paint.setStrokeWidth(40f);
                break;
            case MASK:
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(40f);
                break;
            default:
                paint.setColor(Color.RED);
                paint.setStrokeWidth(6f);
                break;
        }
        return paint;
    }
}
