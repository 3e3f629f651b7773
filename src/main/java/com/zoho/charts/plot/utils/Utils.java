package com.zoho.charts.plot.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.shape.TextShape;

import java.util.Collection;

/**
 * Measuring, unit conversion and small numeric helpers shared by the chart engine.
 */
public abstract class Utils {

    /**
     * the smallest difference at which two double values still count as different
     */
    public static final double DOUBLE_EPSILON = Double.longBitsToDouble(1);

    private static final String ELLIPSIS = "...";
    /**
     * These static buffers are shared by every caller. Calls from two threads at once overwrite
     * each other's results.
     */
    private static final Rect mCalcTextHeightRect = new Rect();
    private static final Rect mCalcTextSizeRect = new Rect();
    private static final Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    private static DisplayMetrics getDisplayMetrics() {
        // System resources carry no Context, so this is the display's own density.
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * converts dp to pixels with the density of the display
     */
    public static float convertDpToPixel(float dp) {
        // For example, 8 dp at density 2.75 gives 22 px.
        return dp * getDisplayMetrics().density;
    }

    /**
     * converts pixels to dp with the density of the display
     */
    public static float convertPixelsToDp(float px) {
        return px / getDisplayMetrics().density;
    }

    /**
     * width of the text drawn with the paint, in whole pixels
     */
    public static int calcTextWidth(Paint paint, String demoText) {
        if (demoText == null) {
            return 0;
        }
        // The cast drops the fraction, so a width of 41.8 gives 41.
        return (int) paint.measureText(demoText);
    }

    /**
     * height of the text's bounds drawn with the paint, in whole pixels
     */
    public static int calcTextHeight(Paint paint, String demoText) {
        if (demoText == null) {
            return 0;
        }
        Rect r = mCalcTextHeightRect;
        // Reset so the shared rect starts empty for each call.
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    /**
     * the distance between the top and the bottom of the paint's font
     */
    public static float getLineHeight(Paint paint) {
        paint.getFontMetrics(mFontMetricsBuffer);
        // ascent is negative, so the difference is the full height. For example, ascent -28 and
        // descent 7 give 35.
        return mFontMetricsBuffer.descent - mFontMetricsBuffer.ascent;
    }

    /**
     * measured width and bounds height of the text. The size comes from the FSize pool.
     */
    public static FSize calcTextSize(Paint paint, String demoText) {
        // Taken from the pool even for a null text, so the caller always gets a size to recycle.
        FSize result = FSize.getInstance(0, 0);
        if (demoText == null) {
            return result;
        }
        Rect r = mCalcTextSizeRect;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        // The width is the advance from measureText while the height is the ink bounds, so the two
        // come from different measures.
        result.width = paint.measureText(demoText);
        result.height = r.height();
        return result;
    }

    /**
     * the text shortened with a trailing ellipsis so that it fits in maxWidth. A text that fits, or a
     * maxWidth that is NaN, leaves the text as it is.
     */
    public static String getTruncatedLabel(String text, Paint paint, float maxWidth) {
        if (text == null || Float.isNaN(maxWidth) || paint.measureText(text) <= maxWidth) {
            return text;
        }
        int end = text.length();
        // Drops one character at a time and measures again on each step. At end 0 only the
        // ellipsis is returned, even if it is wider than maxWidth.
        while (end > 0 && paint.measureText(text.substring(0, end) + ELLIPSIS) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }

    /**
     * width of the tick label as it is drawn on the axis: capped at the axis' max tick width when
     * the axis truncates its ticks
     */
    public static float getTruncatedTickWidth(AxisBase axis, String label) {
        // A fresh Paint, so only the axis' typeface and text size affect the width.
        Paint paint = new Paint();
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize());
        float width = calcTextWidth(paint, label);
        // A NaN max width leaves the label width uncapped.
        if (axis.isTruncateTick() && !Float.isNaN(axis.getMaxTickWidth())) {
            width = Math.min(width, axis.getMaxTickWidth());
        }
        return width;
    }

    /**
     * size of the bounding box of a rectangle rotated by the given degrees. The size comes from the
     * FSize pool.
     */
    public static FSize getSizeOfRotatedRectangleByDegrees(float rectangleWidth, float rectangleHeight, float degrees) {
        final float radians = (float) Math.toRadians(degrees);
        // The absolute values keep both sides positive in every quadrant. 90 degrees swaps width
        // and height, and 45 degrees turns 10 by 10 into about 14.14 by 14.14.
        final float cos = Math.abs((float) Math.cos(radians));
        final float sin = Math.abs((float) Math.sin(radians));
        return FSize.getInstance(rectangleWidth * cos + rectangleHeight * sin,
                rectangleWidth * sin + rectangleHeight * cos);
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(FSize rectangleSize, float degrees) {
        return getSizeOfRotatedRectangleByDegrees(rectangleSize.width, rectangleSize.height, degrees);
    }

    /**
     * the point at the given distance and angle (degrees, clockwise from the positive x axis on
     * screen) from the center, written into outputPoint
     */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        // Screen y grows downwards, so increasing angles turn clockwise.
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    /**
     * like getPosition(MPPointF, float, float, MPPointF), returning a pooled point
     */
    public static MPPointF getPosition(MPPointF center, float dist, float angle) {
        // Pooled, so the caller recycles it.
        MPPointF p = MPPointF.getInstance(0, 0);
        getPosition(center, dist, angle, p);
        return p;
    }

    /**
     * writes the screen point of an x and y pixel pair, swapping them on a rotated chart, where the x
     * axis runs vertically
     */
    public static void getXYPixelForChart(boolean isRotated, MPPointF point, float x, float y) {
        if (isRotated) {
            point.x = y;
            point.y = x;
        } else {
            point.x = x;
            point.y = y;
        }
    }

    public static float getDistBetweenPoints(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * true when the point lies inside the text shape's bounds
     */
    public static boolean contains(TextShape shape, float x, float y) {
        // A null shape or null bounds counts as a miss, not an error.
        if (shape == null || shape.getBound() == null) {
            return false;
        }
        return shape.getBound().contains(x, y);
    }

    /**
     * the element at the index of every array in the collection, in iteration order
     */
    public static double[] collectionToDoubleArray(Collection<double[]> values, int index) {
        double[] result = new double[values.size()];
        int i = 0;
        for (double[] value : values) {
            // Every array must be longer than index, or this throws
            // ArrayIndexOutOfBoundsException.
            result[i++] = value[index];
        }
        return result;
    }

    /**
     * copy of the range from start (inclusive) to end (exclusive), clamped to the array
     */
    public static double[] getSubArray(double[] array, int start, int end) {
        // For example, length 5 with start -2 and end 9 copies the whole array. An end at or below
        // start gives an empty array.
        start = Math.max(0, start);
        end = Math.min(array.length, end);
        if (end <= start) {
            return new double[0];
        }
        double[] result = new double[end - start];
        System.arraycopy(array, start, result, 0, end - start);
        return result;
    }

    /**
     * the number rounded to its first significant digit, e.g. 0.0347 gives 0.03 and 4870 gives 5000
     */
    public static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            // log10 has no finite result for zero, NaN or the infinities, so these give 0.
            return 0;
        }
        // d is the digit count before the point: 4870 gives 4 and 0.0347 gives -1.
        final double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        // pw moves the first significant digit just before the point. For example, 4870 times
        // 10^-3 is 4.87, which rounds to 5.
        final int pw = 1 - (int) d;
        final double magnitude = Math.pow(10, pw);
        // Math.round rounds halves upwards, so -0.25 gives -2.5, which rounds to -2 and returns
        // -0.2.
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /**
     * the next double above d; positive and negative zero both give the smallest positive value
     */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        }
        // Adding 0.0 turns -0.0 into 0.0. Without it, -0.0 would step to the smallest negative
        // value.
        d += 0.0d;
        // For finite doubles the bit pattern orders like the magnitude. Adding 1 raises a positive
        // value, and subtracting 1 shrinks the magnitude of a negative one, which also raises it.
        return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + ((d >= 0.0d) ? +1L : -1L));
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
