/*
 * Lets the user drag one pie slice, driven by the recognizer's BEGIN, UPDATE and END states. BEGIN
 * saves the slice and its starting center, radius, inner radius, middle angle and touch point in
 * fields. UPDATE reads those fields to move the slice outward along its middle angle, or to shrink
 * it for an inward drag. END either plays an exit animation and removes the entry, or animates the
 * slice back to where it started. Because the saved state lives in fields, BEGIN has to run before
 * UPDATE and END.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.animation.MyPieCenterEvaluator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.ColorTemplate;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PiePlotObject;

import java.util.ArrayList;
import java.util.Arrays;

public class PieScrollEventHandler implements ChartEventHandler {

    private ZChart zChart;
    private float originalRadius = 0, originalInnerRadius = 0;
    private boolean isBeginHandled = false;
    private PointF originalCenter;
    private ArcShape arcShape;
    private Interpolator<Double> radiusInterpolator, innerRadiusInterpolator;
    private boolean isAnimInnerArc = false;
    private float differenceValue = 0;
    private float finalRadius = 0, middleAngle;
    private float preX;
    private float preY;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {

        // Events that hit no slice are ignored until a drag has begun; after that, UPDATE and END
        // work on the saved arcShape even when the shape passed in is null.
        if(shape == null && !isBeginHandled) {
            return;
        }

        switch (recognizer.state) {
            case BEGIN:
                this.zChart = chart;
                arcShape = (ArcShape) shape;
                if(arcShape.isInnerArcEnabled()) {
                    // END measures shrinking toward finalRadius, which is the inner arc radius
                    // when the slice has one and otherwise keeps its current value.
                    finalRadius = arcShape.getInnerArcRadius();
                }
                // The center is copied into a new PointF because UPDATE changes
                // arcShape.getCenter() in place, and that would otherwise move the saved origin
                // too.
                originalCenter = new PointF();
                originalCenter.x = arcShape.getCenter().x;
                originalCenter.y = arcShape.getCenter().y;
                originalRadius = arcShape.getRadius();
                // The interpolator spans 0 to the starting radius; UPDATE turns the length of an
                // inward drag into a position in this range and reads a radius back from it.
                radiusInterpolator = InterpolatorInstanciator.getInterpolator(0.0, arcShape.getRadius());
                if(arcShape.isInnerArcEnabled()) {
                    isAnimInnerArc = true;
                    innerRadiusInterpolator = InterpolatorInstanciator.getInterpolator(0.0, arcShape.getInnerArcRadius());
                    originalInnerRadius = arcShape.getInnerArcRadius();
                }
                float offsetX = arcShape.getCenter().x - originalCenter.x;
                float offsetY = arcShape.getCenter().y - originalCenter.y;
                preX = event.getX() - offsetX;
                preY = event.getY() - offsetY;

                middleAngle = PieHelper.getMidAngle(arcShape);
                // The selection is cleared when nothing is selected or when the first selected
                // entry is this slice's own entry (compared by reference).
                if (zChart.getLastSelectedEntries() == null || zChart.getLastSelectedEntries().get(0) == arcShape.getData()) {
                    zChart.selectEntry(null);
                }
                isBeginHandled = true;
                break;
            // Sub shapes of the pie series stay hidden from the first UPDATE on; the end listeners
            // of animateRadius and animateCenter turn them back on.
            case UPDATE:
                ((PiePlotObject) (zChart.getPlotObjects().get(ZChart.ChartType.PIE))).getPieSeries().setDrawSubShapes(false);
                // The drag is measured along the screen axis nearest the slice's middle angle,
                // with the sign chosen so that moving away from the pie center is positive.
                // Exactly 225 and 315 fall through to the last branch.
                if (middleAngle > 315 || middleAngle < 45) {
                    differenceValue = event.getX() - preX;
                } else if (middleAngle >= 45 && middleAngle < 135) {
                    differenceValue = event.getY() - preY;
                } else if (middleAngle >= 135 && middleAngle < 225) {
                    differenceValue = preX - event.getX();
                } else {
                    differenceValue = preY - event.getY();
                }

                // For an outward drag the radius is restored first, undoing any earlier shrink in
                // the same drag. The center then moves differenceValue pixels along the middle
                // angle, with degrees converted to radians. Alpha is 255 minus half the drag, with
                // a floor of 50: a 100 px drag gives 205, and any drag of 410 px or more gives 50.
                if (differenceValue > 0) {
                    arcShape.setRadius(originalRadius);
                    if (arcShape.isInnerArcEnabled()) {
                        arcShape.setInnerArcRadius(originalInnerRadius);
                    }
                    arcShape.getCenter().x = originalCenter.x + differenceValue * (float) Math.cos(middleAngle * 0.017453292F);
                    arcShape.getCenter().y = originalCenter.y + differenceValue * (float) Math.sin(middleAngle * 0.017453292F);
                    arcShape.setAlpha(Math.max((int) (255 - differenceValue * 0.5f), 50));
                } else {

                    // A zero or inward drag shows the slice fully opaque at its original center.
                    arcShape.setAlpha(255);

                    arcShape.getCenter().x = originalCenter.x;
                    arcShape.getCenter().y = originalCenter.y;
                    if (differenceValue < 0) {
                        // t runs opposite to the drag's percentage of the radius range, so radius
                        // and inner radius are both read at the same t and shrink together.
                        double t = 1 - radiusInterpolator.getPercentage((double) Math.abs(differenceValue));
                        arcShape.setRadius(radiusInterpolator.interpolate(t).floatValue());
                        if (arcShape.isInnerArcEnabled()) {
                            arcShape.setInnerArcRadius(innerRadiusInterpolator.interpolate(t).floatValue());
                        }
                    }
                }
                // Redrawing after every move keeps the slice under the finger.
                chart.invalidate();
                break;
            case END:

                arcShape.setAlpha(255);
                isBeginHandled = false;

                // A slice can only be removed while the first pie data set has more than one
                // visible entry. The ratio compares how far the radius is above finalRadius now
                // with how far it was at the start. With radii 200 to 0, a current radius of 130
                // gives 0.65, so the entry is removed. With an inner arc of 80, the same 130 gives
                // 50/120, about 0.42.
                if (zChart.getData().getDataSetByType(ZChart.ChartType.PIE).get(0).getVisibleEntryCount() > 1) {
                    float diff1 = arcShape.getRadius() - finalRadius;
                    float diff2 = originalRadius - finalRadius;
                    if (diff1 / diff2 < 0.7f) {
                        // Returning here skips the snap-back animations below.
                        animateRadiusAndRemoveEntry((Entry) arcShape.getData(), 500);
                        return;
                    }
                }


                // This is the straight-line distance between the slice's current center and its
                // starting center.
                float k = arcShape.getCenter().x - originalCenter.x;
                float m = arcShape.getCenter().y - originalCenter.y;
                float dist = (float) Math.sqrt(k * k + m * m);
                // A slice pulled more than 200 pixels from its start is moved back to its
                // original center.
                if (dist > 200) {
                    animateCenter(300);
                    isAnimInnerArc = false;
                } else {
                    // A shrunken slice animates its radius back. Otherwise the center animates
                    // back, which covers any outward offset of 200 px or less.
                    if(arcShape.getRadius() < originalRadius) {
                        animateRadius(300);
                    } else {
                        animateCenter(300);
                    }
                    isBeginHandled = false;
                    isAnimInnerArc = false;
                }
                break;
        }
    }

    /**
     * Plays the exit animation from PieHelper for half the duration. The end listener then removes
     * the entry, passing the other half as the removal time, so 500 ms gives 250 ms for each step.
     */
    private void animateRadiusAndRemoveEntry(Entry entry, long duration) {
        AnimatorSet animatorSet = PieHelper.getRemoveEntryExitAnim(zChart, entry);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                zChart.removeEntries(new ArrayList<>(Arrays.asList(entry)), (long) (duration * 0.5));

            }
        });

        animatorSet.setDuration((long)(duration * 0.5));
        animatorSet.start();
    }

    /**
     * Animates the radius, and the inner radius when a drag began with an inner arc, from their
     * current values back to the saved ones. Both animators are added with play and no ordering,
     * so they run together. Only the outer radius animator redraws the chart on each frame.
     */
    private void animateRadius(long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if(isAnimInnerArc) {
            ObjectAnimator objectAnimatorInner = ObjectAnimator.ofFloat(arcShape, "innerArcRadius",
                    arcShape.getInnerArcRadius(), originalInnerRadius);
            animatorSet.play(objectAnimatorInner);
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arcShape, "radius", arcShape.getRadius(), originalRadius);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                zChart.invalidate();
            }
        });
        animatorSet.play(objectAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((PiePlotObject) (zChart.getPlotObjects().get(ZChart.ChartType.PIE))).getPieSeries().setDrawSubShapes(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(duration);

        animatorSet.start();
    }

    /**
     * Moves the slice center from its current point back to originalCenter. ObjectAnimator drives
     * the "center" property through MyPieCenterEvaluator, and the chart is redrawn on every frame.
     * When the animation ends, the pie series draws its sub shapes again.
     */
    private void animateCenter(long duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(arcShape, "center",
                new MyPieCenterEvaluator(), arcShape.getCenter(), originalCenter);
        objectAnimator.setDuration(duration);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                zChart.invalidate();
            }
        });
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((PiePlotObject) (zChart.getPlotObjects().get(ZChart.ChartType.PIE))).getPieSeries().setDrawSubShapes(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }


    /**
     * Fills the chart with count sample entries and a color list built from several ColorTemplate
     * palettes plus holo blue. Each value is Math.random() * range + range / 5, so a range of 100
     * gives values from 20 up to, but not including, 120. After replacing the data it sets the pie
     * options and then notifies the chart and redraws.
     */
    private void setData(int count, float range) {

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            entries.add(new Entry("party" + i, (float)(Math.random() * range + range / 5)));
        }

        DataSet dataSet = new DataSet(entries, "Election Results", ZChart.ChartType.PIE);
        dataSet.setDrawIcons(false);

        dataSet.setIconsOffset(new MPPointF(0, 40));

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        ChartData data = new ChartData(dataSet);
        data.setDrawValues(true);
        zChart.setData(data, true);
        zChart.setDrawEntryLabels(true);
        zChart.selectEntry(null);

        PiePlotOptions options = (PiePlotOptions) zChart.getPlotOptions().get(ZChart.ChartType.PIE);
        options.setOuterRingEnabled(true);
        options.setInnerRingEnabled(true);
        options.setCenterCircleEnabled(false);
        options.setmXValuePosition(PiePlotOptions.ValuePosition.INSIDE_SLICE);
        options.setmYValuePosition(PiePlotOptions.ValuePosition.INSIDE_SLICE);
        options.setmDrawHole(false);

        zChart.notifyDataSetChanged(true);
        zChart.invalidate();
    }

}
