package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Angles, radii and animations of the pie chart. Slice angles are in degrees, clockwise from
 * the 3 o'clock direction as on the canvas; a slice covers absoluteAngle - sliceAngle ..
 * absoluteAngle from the pie's start angle.
 */
public class PieHelper {

    /** distance a highlighted slice is moved out of the pie, in dp */
    private static final float HIGHLIGHT_SHIFT_DP = 10f;

    private static PiePlotOptions getPlotOptions(ZChart chart) {
        return (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
    }

    private static List<IShape> getSlices(ZChart chart) {
        PiePlotObject plotObject = (PiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PIE);
        return CommonHelper.getShapeList(plotObject == null ? null : plotObject.getPieSeries());
    }

    /**
     * @return radius of the circle that fits the content rect
     */
    public static float getRadius(ZChart chart) {
        RectF rect = chart.getViewPortHandler().getContentRect();
        // Fits the smaller side: a 400 x 300 rect gives 150.
        return Math.min(rect.width() / 2f, rect.height() / 2f);
    }

    /**
     * @return radius of the hole of a donut, 0 when the pie has no hole
     */
    public static float getInnerRadius(ZChart chart) {
        PiePlotOptions plotOptions = getPlotOptions(chart);
        if (plotOptions == null || !plotOptions.ismDrawHole()) {
            return 0f;
        }
        // The percent is used as a fraction: 0.5 on a radius of 150 gives 75.
        return getRadius(chart) * plotOptions.getmHoleRadiusPercent();
    }

    /**
     * @return distance in pixels from the center of the content rect to the point
     */
    public static float distanceToCenter(ZChart chart, float x, float y) {
        RectF rect = chart.getViewPortHandler().getContentRect();
        return (float) Math.hypot(x - rect.centerX(), y - rect.centerY());
    }

    /**
     * @return the angle through the middle of the slice, in 0..360
     */
    public static float getMidAngle(ArcShape arcShape) {
        float mid;
        if (arcShape.isClockWise()) {
            // Mid angle = start + end - half sweep. For example, start 270, absolute 90 and sweep
            // 60 give 330. Counter-clockwise mirrors this.
            mid = arcShape.getStartAngle() + arcShape.getAbsoluteAngle() - arcShape.getSliceAngle() / 2f;
        } else {
            mid = arcShape.getStartAngle() - arcShape.getAbsoluteAngle() + arcShape.getSliceAngle() / 2f;
        }
        // % keeps the sign, so -30 stays -30 here and becomes 330 below.
        mid %= 360f;
        return mid < 0 ? mid + 360f : mid;
    }

    /**
     * Shares the pie's sweep among the entries of the first data set by their values. One slot is
     * kept for each entry that is shown, and for each entry without a label or value (which gets no
     * angle); hidden entries take no slot. The draw angle of a slot is its sweep, the absolute
     * angle the end of its slice.
     */
    public static void calcAnglesForPieData(ZChart chart) {
        PiePlotOptions plotOptions = getPlotOptions(chart);
        // Without options or data, the previous angle arrays are kept.
        if (plotOptions == null || chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            return;
        }
        DataSet dataSet = chart.getData().getDataSetByIndex(0);
        List<Double> values = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            // Checked before visibility, so an entry with no label or a NaN value keeps a zero
            // slot even when hidden.
            if (entry.getxString() == null || Double.isNaN(entry.getY())) {
                values.add(0d);
            } else if (entry.isVisible) {
                // Negative values count by their size: -20 and 30 are shared as 20 and 30.
                values.add(Math.abs(entry.getY()));
                total += Math.abs(entry.getY());
            }
        }
        // At least one element, so the arrays are never empty, even with no entries.
        float[] drawAngles = new float[Math.max(values.size(), 1)];
        float[] absoluteAngles = new float[Math.max(values.size(), 1)];
        float sum = 0;
        for (int i = 0; i < values.size(); i++) {
            // Values 1 and 3 with mMaxAngle 360 give draw angles 90 and 270, and absolute angles
            // 90 and 360. A total of 0 gives all-zero angles.
            drawAngles[i] = total == 0 ? 0f : (float) (values.get(i) / total * plotOptions.mMaxAngle);
            sum += drawAngles[i];
            absoluteAngles[i] = sum;
        }
        plotOptions.mDrawAngles = drawAngles;
        plotOptions.mAbsoluteAngles = absoluteAngles;
    }

    /**
     * @return animator of the slice's outer radius to the given radius
     */
    public static ValueAnimator getRadiusAnim(final ArcShape shape, float radius, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(shape.getRadius(), radius);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shape.setRadius((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    private static ValueAnimator getCenterAnim(final ZChart chart, final ArcShape shape, PointF center, long duration) {
        // Copies, so later changes to the given point or the shape's center leave the path
        // unchanged.
        final PointF from = new PointF(shape.getCenter().x, shape.getCenter().y);
        final PointF to = new PointF(center.x, center.y);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // A new PointF on each frame, so the shape never shares a point with from or to.
                shape.setCenter(new PointF(from.x + (to.x - from.x) * f, from.y + (to.y - from.y) * f));
                chart.invalidate();
            }
        });
        return animator;
    }

    /**
     * Moves the slice out of the pie, its center going to the given point.
     */
    public static void sliceOut(ZChart chart, ArcShape shape, PointF center, long duration) {
        if (shape != null) {
            getCenterAnim(chart, shape, center, duration).start();
        }
    }

    /**
     * Moves the slice back into the pie, its center going to the given point (the pie's center).
     */
    public static void sliceIn(ZChart chart, ArcShape shape, PointF center, long duration) {
        if (shape != null) {
            getCenterAnim(chart, shape, center, duration).start();
        }
    }

    /**
     * Moves one slice back in and another out at the same time.
     */
    public static void sliceInOut(ZChart chart, ArcShape inShape, ArcShape outShape, PointF inCenter, PointF outCenter, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        if (inShape != null) {
            animators.add(getCenterAnim(chart, inShape, inCenter, duration));
        }
        // The same slice is not animated twice.
        if (outShape != null && outShape != inShape) {
            animators.add(getCenterAnim(chart, outShape, outCenter, duration));
        }
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Moves the slices of the entries out of the pie and every other slice in, and selects the
     * entries; null clears the selection.
     */
    public static void highlight(ZChart chart, List<Entry> entries) {
        RectF rect = chart.getViewPortHandler().getContentRect();
        float shift = Utils.convertDpToPixel(HIGHLIGHT_SHIFT_DP);
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (IShape shape : getSlices(chart)) {
            ArcShape arcShape = (ArcShape) shape;
            // Each slice gets a fresh center, so slices not selected go back to the pie's center.
            PointF center = new PointF(rect.centerX(), rect.centerY());
            if (entries != null && entries.contains(arcShape.getData())) {
                double angle = Math.toRadians(getMidAngle(arcShape));
                // Moved 10 dp along the mid angle. Canvas y grows downward, matching clockwise
                // angles, so a mid angle of 90 moves the slice straight down.
                center.offset((float) (shift * Math.cos(angle)), (float) (shift * Math.sin(angle)));
            }
            // Only slices whose center changes are animated, each over a fixed 300 ms.
            if (center.x != arcShape.getCenter().x || center.y != arcShape.getCenter().y) {
                animators.add(getCenterAnim(chart, arcShape, center, 300));
            }
        }
        // The selection is set before the move starts, so it is already in place while slices are
        // still moving.
        chart.selectEntry(entries);
        animatorSet.playTogether(animators);
        animatorSet.start();
        chart.invalidate();
    }

    /**
     * @return the animation that takes a slice out before its entry is removed: the slice shrinks
     * to the hole and fades
     */
    public static AnimatorSet getRemoveEntryExitAnim(final ZChart chart, Entry entry) {
        AnimatorSet animatorSet = new AnimatorSet();
        IShape shape = chart.getShapeForObject(entry);
        // With no arc for the entry, an animator that only redraws is returned, so callers always
        // get a set to play.
        if (!(shape instanceof ArcShape)) {
            animatorSet.play(CommonHelper.getInvalidateAnimator(chart));
            return animatorSet;
        }
        final ArcShape arcShape = (ArcShape) shape;
        // The alpha at the start, so the fade scales from it: 200 at 0.5 gives 100.
        final int alpha = arcShape.getAlpha();
        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arcShape.setAlpha((int) (alpha * (Float) animation.getAnimatedValue()));
                chart.invalidate();
            }
        });
        // The outer radius shrinks to the inner radius over a fixed 300 ms. The fade has no
        // duration set, so it takes ValueAnimator's default.
        animatorSet.playTogether(getRadiusAnim(arcShape, arcShape.getInnerArcRadius(), 300), fade);
        return animatorSet;
    }

    /**
     * Sweeps the slices open from the start angle, once the chart is laid out.
     */
    public static void performInitialAnimation(final ZChart chart, final Animator.AnimatorListener listener, final long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once, after layout, when the slice angles are known.
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                HashMap<ArcShape, float[]> animations = new HashMap<>();
                for (IShape shape : getSlices(chart)) {
                    ArcShape arcShape = (ArcShape) shape;
                    // Each slice starts with end and sweep at 0, so all grow from the start angle.
                    animations.put(arcShape, new float[]{0f, 0f, arcShape.getAbsoluteAngle(), arcShape.getSliceAngle()});
                }
                ValueAnimator animator = getAngleAnimator(chart, animations, duration);
                CommonHelper.addTouchGuard(chart, animator);
                if (listener != null) {
                    animator.addListener(listener);
                }
                animator.start();
                return true;
            }
        });
    }

    /**
     * Shows the entry again at once.
     */
    public static void addEntry(ZChart chart, Entry entry) {
        // No animation: the slice appears on the next draw.
        entry.isVisible = true;
        chart.notifyDataSetChanged(false);
        chart.invalidate();
        if (chart.getChartActionListener() != null) {
            List<Entry> entries = new ArrayList<>();
            entries.add(entry);
            chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
        }
    }

    /**
     * Shows the entries again: their slices open from nothing while the others make room.
     */
    public static void addEntries(ZChart chart, List<Entry> entries, long duration) {
        changeEntries(chart, entries, true, duration);
    }

    /**
     * Hides the entries: their slices close to nothing while the others fill the pie.
     */
    public static void removeEntries(ZChart chart, List<Entry> entries, long duration) {
        changeEntries(chart, entries, false, duration);
    }

    private static void changeEntries(final ZChart chart, final List<Entry> entries, final boolean isAdd, long duration) {
        // Angles of every slice before the change, by entry.
        final HashMap<Object, float[]> oldAngles = new HashMap<>();
        final HashMap<Object, ArcShape> oldShapes = new HashMap<>();
        for (IShape shape : getSlices(chart)) {
            ArcShape arcShape = (ArcShape) shape;
            // Keyed by entry and taken before the data changes, so slices can be matched across
            // the new layout.
            oldAngles.put(arcShape.getData(), new float[]{arcShape.getAbsoluteAngle(), arcShape.getSliceAngle()});
            oldShapes.put(arcShape.getData(), arcShape);
        }
        for (Entry entry : entries) {
            entry.isVisible = isAdd;
        }
        chart.notifyDataSetChanged(false);

        final List<IShape> slices = getSlices(chart);
        HashMap<ArcShape, float[]> animations = new HashMap<>();
        for (IShape shape : slices) {
            ArcShape arcShape = (ArcShape) shape;
            // Slices still shown turn from their old angles to the new ones.
            float[] from = oldAngles.get(arcShape.getData());
            if (from == null) {
                // A slice that comes in opens from its own start.
                float start = arcShape.getAbsoluteAngle() - arcShape.getSliceAngle();
                // A new slice spanning 120..180 starts with end 120 and sweep 0.
                from = new float[]{start, 0f};
            }
            animations.put(arcShape, new float[]{from[0], from[1], arcShape.getAbsoluteAngle(), arcShape.getSliceAngle()});
        }
        final List<ArcShape> leaving = new ArrayList<>();
        if (!isAdd) {
            for (Entry entry : entries) {
                // Only entries that had a slice before can close.
                ArcShape arcShape = oldShapes.get(entry);
                if (arcShape != null) {
                    // A slice that goes closes onto its own start.
                    float start = arcShape.getAbsoluteAngle() - arcShape.getSliceAngle();
                    // The end goes to the start and the sweep to 0, so a slice spanning 120..180
                    // shrinks onto 120.
                    animations.put(arcShape, new float[]{arcShape.getAbsoluteAngle(), arcShape.getSliceAngle(), start, 0f});
                    leaving.add(arcShape);
                    // Added to the list from getSlices so it is still drawn while it closes. It is
                    // taken out when the animation ends.
                    slices.add(arcShape);
                }
            }
        }
        ValueAnimator animator = getAngleAnimator(chart, animations, duration);
        CommonHelper.addTouchGuard(chart, animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slices.removeAll(leaving);
                chart.invalidate();
            }
        });
        CommonHelper.addEntriesNotificationListener(chart, animator, entries, isAdd);
        animator.start();
    }

    /**
     * @return animator that turns each slice from the absolute and slice angles a[0] and a[1] to
     * a[2] and a[3]
     */
    private static ValueAnimator getAngleAnimator(final ZChart chart, final HashMap<ArcShape, float[]> animations, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (ArcShape arcShape : animations.keySet()) {
                    float[] a = animations.get(arcShape);
                    // Linear in the fraction: from 120, 60 to 180, 0 gives 150, 30 at 0.5.
                    arcShape.setAbsoluteAngle(a[0] + (a[2] - a[0]) * f);
                    arcShape.setSliceAngle(a[1] + (a[3] - a[1]) * f);
                }
                chart.invalidate();
            }
        });
        return animator;
    }
}
