/*
 * Records a path as an ordered list of move, line, cubic and close steps and replays them into one
 * reused android Path when drawn or requested. draw rebuilds the path, draws it, then its
 * sub-shapes, then optionally an offset transparent mask bitmap. nextContour walks the same list
 * one contour at a time, keeping its cursor until resetContour.
 */
package com.zoho.charts.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * <p>Shape which will be used to draw path like shape
 *
 */

public class DataPathShape extends AbstractShape {

    /**
     * Shared by draw and getPath; getPath hands out this instance, so the next draw or getPath
     * call rebuilds it in place.
     */
    private Path privatePath = new Path();

    private boolean isClosedPath = false;

    public float startX, startY;

    public ArrayList<PathObject> listOfPath = new ArrayList<>();

    private boolean isStartPoint = true;

    private PathEffect pathEffect = null;

    private int lastContourIndex = 0;

    public boolean drawMask = false;

    Bitmap maskBitmap;

    /**
     * Canvas offset for the mask bitmap, whose top-left corner lands at this point rather than the
     * origin.
     */
    public float dx = 0, dy = 0;

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    public abstract class PathObject {
        public float x, y;

        abstract void apply(Path path);
    }

    public class MovePathObject extends PathObject {

        public MovePathObject(float x, float y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.moveTo(this.x, this.y);
        }
    }


    public class LinePathObject extends PathObject {

        public LinePathObject(float x, float y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.lineTo(this.x, this.y);
        }
    }


    public class CubicPathObject extends PathObject {

        public float controlX1, controlY1;

        public float controlX2, controlY2;

        public CubicPathObject(float x, float y, float controlX1,
                               float controlY1, float controlX2, float controlY2) {
            super();
            this.x = x;
            this.y = y;
            this.controlX1 = controlX1;
            this.controlY1 = controlY1;
            this.controlX2 = controlX2;
            this.controlY2 = controlY2;
        }

        @Override
        public void apply(Path path) {
            // The fields hold the end point first, but Path.cubicTo takes both control points
            // before the end point.
            path.cubicTo(this.controlX1, this.controlY1, this.controlX2,
                    this.controlY2, this.x, this.y);
        }
    }


    public class ClosePathObject extends PathObject {

        public ClosePathObject() {
            super();
        }

        @Override
        public void apply(Path path) {
            // A close step has no end point, so its coordinates become NaN once replayed.
            this.x = this.y = Float.NaN;
            path.close();

        }
    }

    public DataPathShape() {

    }

    public DataPathShape(float x, float y) {
        this.startX = x;
        this.startY = y;
        moveTo(x, y);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (!enabled) {
            return;
        }

        // Reset before super.draw so nothing from the previously drawn shape carries over; the
        // path effect is set afterwards and so overrides any the base class set.
        paint.reset();

        super.draw(canvas, paint);

        paint.setPathEffect(this.getPathEffect());

        //TODO: find the better way (resetting the path repeatedly)
        privatePath.reset();
        // Rebuilt from the steps on every draw; unlike getPath, no move to startX, startY is added
        // first.
        for (PathObject po : listOfPath) {
            po.apply(privatePath);
        }
        if (this.isClosedPath) {
            privatePath.close();
        }
        canvas.drawPath(privatePath, paint);

        if (getSubShapes() != null) {
            for (IShape shape : getSubShapes()) {
                shape.draw(canvas, paint);
            }
        }

        // SRC writes the bitmap's pixels in place of those below instead of blending, so with
        // paint alpha 0 the covered area, shifted by dx, dy, ends up transparent; save and
        // restoreToCount limit the translation to this step.
        if (drawMask) {
            paint.setAlpha(0);
            PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            paint.setXfermode(pdMode);
            int canvasSaveCount = canvas.save();
            canvas.translate(dx, dy);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            canvas.restoreToCount(canvasSaveCount);
        }

        paint.reset();
    }

    public void initMask(int height, int width) {
        maskBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(Color.TRANSPARENT);
        drawMask = true;

    }

    public void destructMask() {
        maskBitmap.recycle();
        drawMask = false;
    }

    /**
     * Besides adding the close step, sets isClosedPath so draw and getPath also close after
     * replaying the list.
     */
    public void close() {
        ClosePathObject c = new ClosePathObject();
        listOfPath.add(c);
        isClosedPath = true;
    }

    public void reset() {
        listOfPath.clear();
    }

    public ArrayList<PathObject> getListOfPath() {
        return listOfPath;
    }

    public void setListOfPath(ArrayList<PathObject> listOfPath) {
        this.listOfPath = listOfPath;
    }

    public void lineTo(float x, float y) {
        LinePathObject l = new LinePathObject(x, y);
        listOfPath.add(l);
    }

    public void moveTo(float x, float y) {
        MovePathObject m = new MovePathObject(x, y);
        listOfPath.add(m);

        if (this.isStartPoint) {
            this.isStartPoint = false;
            this.startX = x;
            this.startY = y;
        }
    }

    public void cubicTo(float x, float y, float x1, float y1, float x2, float y2) {
        CubicPathObject c = new CubicPathObject(x, y, x1, y1, x2, y2);
        listOfPath.add(c);
    }

    /**
     * Starts with a move to startX, startY, then replays every step; a caller keeping the result
     * across another draw or getPath call needs its own copy.
     */
    public Path getPath() {
        privatePath.reset();
        privatePath.moveTo(startX, startY);
        for (PathObject po : listOfPath) {
            po.apply(privatePath);
        }
        if (this.isClosedPath) {
            privatePath.close();
        }

        return privatePath;
    }

    /**
     * Returns steps from the cursor up to, not including, the next move or the end, advancing the
     * cursor; for [move, line, line, move, line] calls return indices 0 to 2, then 3 to 4, then
     * empty lists until resetContour.
     */
    public ArrayList<PathObject> nextContour() {
        ArrayList<PathObject> contour = new ArrayList<>();
        if (lastContourIndex >= listOfPath.size()) {
            return contour;
        }
        // The step at the cursor is taken even if it is not a move, so a non-empty result holds at
        // least one step.
        do {
            contour.add(listOfPath.get(lastContourIndex++));
        } while (!(lastContourIndex >= listOfPath.size() || listOfPath.get(lastContourIndex) instanceof MovePathObject));
        return contour;
    }

    public void resetContour() {
        lastContourIndex = 0;
    }

    /**
     * Counts move steps, which equals the number of non-empty nextContour results when the list
     * starts with a move.
     */
    public int getContourSize() {
        if (listOfPath.size() == 0) {
            return 0;
        }
        int contourCount = 0;
        for (int i = 0; i < listOfPath.size(); i++) {
            if (listOfPath.get(i) instanceof MovePathObject) {
                contourCount++;
            }
        }

        return contourCount;
    }

    @Override
    public RectF getBound() {
        return null;
    }
}
