package com.zoho.charts.plot.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.zoho.charts.plot.charts.ZChart;

/**
 * Holds the chart's size, the content rect the plots are drawn in, and the zoom and scroll state.
 * The x and y touch matrices each carry one dimension only, in their x components: a scale and a
 * translation applied to the pixel positions of the x axis and of the y axes respectively.
 */
public class ViewPortHandler {

    protected final Matrix mXTouchMatrix = new Matrix();
    protected final Matrix mYTouchMatrix = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    private float mMinScaleX = 1f;
    /**
     * No zoom-in limit, so the scale may grow to Float.MAX_VALUE.
     */
    private final float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private final float mMaxScaleY = Float.MAX_VALUE;

    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;

    /**
     * Reused by limit on every refresh, so refreshes cannot run concurrently.
     */
    private final float[] matrixBuffer = new float[9];
    /**
     * whether the chart seen by the last refresh was rotated, for refreshes made without a chart
     */
    private boolean mRotated = false;

    /**
     * sets the chart's size; the content rect keeps the offsets it had
     */
    public void setChartDimens(float width, float height) {
        // Read before the size changes, because the right and bottom offsets derive from the old
        // width and height.
        float offsetLeft = this.offsetLeft();
        float offsetTop = this.offsetTop();
        float offsetRight = this.offsetRight();
        float offsetBottom = this.offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        // For example, a right edge of 950 on width 1000 keeps an offset of 50, so width 800 gives
        // a right edge of 750.
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() {
        // False until setChartDimens receives a positive size in both directions.
        return mChartHeight > 0 && mChartWidth > 0;
    }

    /**
     * sets the content rect to the chart's size less the given offsets
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        // Derived from the stored width, so it changes with the size until the rect is restrained
        // again.
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /**
     * the center of the content rect, as a pooled point
     */
    public MPPointF getContentCenter() {
        // Pooled, so the caller recycles it.
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public Matrix getXTouchMatrix() {
        return mXTouchMatrix;
    }

    public Matrix getYTouchMatrix() {
        return mYTouchMatrix;
    }

    /**
     * takes the new x matrix, limited to the allowed scale and to translations that keep the content
     * covered, into the x touch matrix
     */
    public Matrix refreshX(Matrix newMatrix, View chart, boolean invalidate) {
        // newMatrix may be the touch matrix itself, as setMinimumScaleX passes it.
        mXTouchMatrix.set(newMatrix);
        // On a rotated chart the x axis runs vertically, so the scroll length is the content
        // height.
        float length = isRotated(chart) ? contentHeight() : contentWidth();
        float[] values = limit(mXTouchMatrix, mMinScaleX, mMaxScaleX, length);
        mScaleX = values[0];
        mTransX = values[1];
        // Without a chart nothing is redrawn, even when invalidate is true.
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        // Written back so the caller's matrix holds the limited values too.
        newMatrix.set(mXTouchMatrix);
        return newMatrix;
    }

    /**
     * the same as refreshX for the y touch matrix
     */
    public Matrix refreshY(Matrix newMatrix, View chart, boolean invalidate) {
        mYTouchMatrix.set(newMatrix);
        float length = isRotated(chart) ? contentWidth() : contentHeight();
        float[] values = limit(mYTouchMatrix, mMinScaleY, mMaxScaleY, length);
        mScaleY = values[0];
        mTransY = values[1];
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        newMatrix.set(mYTouchMatrix);
        return newMatrix;
    }

    private boolean isRotated(View chart) {
        if (chart instanceof ZChart) {
            // Only a ZChart updates the remembered rotation. Any other view, or null, reuses the
            // last one.
            mRotated = ((ZChart) chart).isRotated();
        }
        return mRotated;
    }

    /**
     * Limits the scale to min..max and the translation to -length * (scale - 1)..0, so a scaled
     * content of the given length always covers the content rect. Example: length 500 at scale 3
     * allows translations from -1000 to 0.
     */
    private float[] limit(Matrix matrix, float minScale, float maxScale, float length) {
        matrix.getValues(matrixBuffer);
        // For example, a pinch to 0.5 with a minimum of 1 stays at 1.
        float scale = Math.min(Math.max(minScale, matrixBuffer[Matrix.MSCALE_X]), maxScale);
        // Scale 1 gives maxTrans 0, so an unzoomed chart cannot scroll.
        float maxTrans = -length * (scale - 1f);
        float trans = Math.min(Math.max(matrixBuffer[Matrix.MTRANS_X], maxTrans), 0f);
        matrixBuffer[Matrix.MSCALE_X] = scale;
        matrixBuffer[Matrix.MTRANS_X] = trans;
        // Only the x scale and x translation are rewritten. The other matrix values stay as read.
        matrix.setValues(matrixBuffer);
        return new float[]{scale, trans};
    }

    public void setMinimumScaleX(float xScale) {
        // Minimums below 1 are raised to 1, so the content is never smaller than the content rect.
        if (xScale < 1f) {
            xScale = 1f;
        }
        mMinScaleX = xScale;
        // Applies the limits at once, so the current scale already meets the new minimum.
        refreshX(mXTouchMatrix, null, false);
    }

    public void setMinimumScaleY(float yScale) {
        if (yScale < 1f) {
            yScale = 1f;
        }
        mMinScaleY = yScale;
        refreshY(mYTouchMatrix, null, false);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    /**
     * a point up to one hundredth of a pixel outside the edge still counts as inside
     */
    public boolean isInBoundsLeft(float x) {
        // The 0.01 px tolerance absorbs float rounding at the edge.
        return mContentRect.left <= x + 0.01f;
    }

    public boolean isInBoundsRight(float x) {
        // Truncates to hundredths toward zero before comparing. For example, 750.019 becomes
        // 750.01, which passes a right edge of 750.
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 0.01f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 0.01f;
    }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y - 0.01f;
    }

    public boolean isFullyZoomedOut() {
        return isFullyZoomedOutX() && isFullyZoomedOutY();
    }

    /**
     * true when the x scale is at its minimum and that minimum shows the whole content
     */
    public boolean isFullyZoomedOutX() {
        // A minimum above 1 never shows the whole content, so such a chart never counts as zoomed
        // out.
        return !(mScaleX > mMinScaleX || mMinScaleX > 1f);
    }

    public boolean isFullyZoomedOutY() {
        return !(mScaleY > mMinScaleY || mMinScaleY > 1f);
    }

    public boolean canZoomOutMoreX() {
        return mScaleX > mMinScaleX;
    }

    public boolean canZoomInMoreX() {
        // With the maximum at Float.MAX_VALUE, this is true for any finite scale below it.
        return mScaleX < mMaxScaleX;
    }

    public boolean canZoomOutMoreY() {
        return mScaleY > mMinScaleY;
    }

    public boolean canZoomInMoreY() {
        return mScaleY < mMaxScaleY;
    }
}
