/*
 * Drives the dial chart's entry animation and measures the room its min and max labels need. The
 * animation waits for the next pre-draw pass, then grows each arc shape from zero sweep at its
 * start angle to its full sweep, and plays them together in one AnimatorSet. When the dial has a
 * needle, the set also rotates the needle across each arc's angle range. The label measurement
 * formats the first DIAL data set's axis minimum and maximum and returns the larger text size plus
 * the configured horizontal offset.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.List;

public class DialHelper {
    /**
     * Shared by every call of getOffsetNeededForMinMaxLAbel; its color, typeface and size are
     * reset from the plot option each time before measuring.
     */
    private static Paint minMaxLabelPaint=new Paint();
    public static void performInitialAnimation(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {
        // Deferring to the pre-draw callback means the shapes' angles are read after layout has
        // produced them.
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the animation is set up once, on the first
                // pre-draw after this call.
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                DialPlotObject plotObject = (DialPlotObject) chart.getPlotObjects().get(ZChart.ChartType.DIAL);

                if(plotObject !=null && plotObject.getDialSeries() !=null && plotObject.getDialSeries().getShapeList() !=null) {
                    List<IShape> shapes = plotObject.getDialSeries().getShapeList();
                    ObjectAnimator[] animators = new ObjectAnimator[shapes.size()];
                    for (int i = 0; i < shapes.size(); i++) {
                        ArcShape shape = (ArcShape) shapes.get(i);
                        float angle = shape.getSliceAngle();
                        // The start is where the arc begins, e.g. sliceAngle 90 and absoluteAngle
                        // 180 give 90, so absoluteAngle runs 90→180 while sliceAngle runs 0→90 and
                        // the arc grows from its fixed start edge.
                        float startAngle = shape.getAbsoluteAngle() - angle;

                        PropertyValuesHolder sliceAngleHolder = PropertyValuesHolder.ofFloat("sliceAngle", 0, angle);
                        PropertyValuesHolder absoluteAngleHolder = PropertyValuesHolder.ofFloat("absoluteAngle", startAngle, shape.getAbsoluteAngle());

                        animators[i] = ObjectAnimator.ofPropertyValuesHolder(shape, absoluteAngleHolder, sliceAngleHolder);
                    }

                    // With no arc shapes there is nothing to animate, and returning false cancels
                    // this draw pass.
                    if (animators.length <= 0) {
                        return false;
                    }

                    // All animators share one duration and start together, so invalidating from
                    // the last one alone redraws the chart once per frame.
                    animators[animators.length - 1].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            chart.invalidate();
                        }
                    });

                    // Touch and sub-shape drawing are switched off for the length of the
                    // animation, tracked through the first animator.
                    animators[0].addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            chart.setTouchEnabled(false);
                            plotObject.getDialSeries().setDrawSubShapes(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            chart.setTouchEnabled(true);
                            plotObject.getDialSeries().setDrawSubShapes(true);
                        }
                    });

                    AnimatorSet animatorSet = new AnimatorSet();
                    // Each needle animator rotates from one arc's start angle to its end angle;
                    // with a single arc, e.g. 90→180, the needle sweeps with that arc's growth.
                    if (plotObject.getNeedle() != null) {
                        for (int i = 0; i < shapes.size(); i++) {
                            ArcShape shape = (ArcShape) shapes.get(i);
                            float angle = shape.getSliceAngle();
                            float endAngle = shape.getAbsoluteAngle();
                            float startAngle = endAngle - angle;

                            PropertyValuesHolder propHolder = PropertyValuesHolder.ofFloat("rotationAngle", startAngle, endAngle );
                            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(plotObject.getNeedle(), propHolder);
                            animatorSet.play(objectAnimator);
                        }
                    }

                    if (animatorListener != null) {
                        animatorSet.addListener(animatorListener);
                    }

                    animatorSet.playTogether(animators);
                    // The set's duration overrides the duration of every child animator, arcs and
                    // needle alike.
                    animatorSet.setDuration(duration);
                    animatorSet.start();
                    return true;
                } else {
                    chart.invalidate();
                }

                return false;
            }
        });
    }

    /**
     * Expects DIAL plot options and at least one DIAL data set; the first data set picks the Y
     * axis. Returns 0×0 when min/max labels are disabled.
     */
    public static FSize getOffsetNeededForMinMaxLAbel(ZChart base){
        float width = 0f, height = 0f;
        DialPlotOption plotOption = (DialPlotOption) base.getPlotOptions().get(ZChart.ChartType.DIAL);
        if (plotOption.isMinMaxLabelEnabled) {
            List<DataSet> dataSets = base.getData().getDataSetByType(ZChart.ChartType.DIAL);
            DataSet dataSet = dataSets.get(0);
            YAxis axis = base.getYAxis(dataSet.getAxisIndex());
            double[] minmax =new double[2];
            minmax[0] = axis.mAxisMinimum;
            minmax[1] = axis.mAxisMaximum;
            minMaxLabelPaint.setColor(plotOption.minMaxTextColor);
            minMaxLabelPaint.setTypeface(plotOption.minMaxTypeFace);
            minMaxLabelPaint.setTextSize(plotOption.minMaxTextSizePx);
            for (int i = 0; i < minmax.length; i++) {
                double val = minmax[i];
                String label = plotOption.minMaxLabelValueFormatter.getAxisLabel(val, axis);
                FSize size = Utils.calcTextSize(minMaxLabelPaint, label);
                // Width and height are maxed separately, e.g. labels of 30×12 and 42×14 give 42×14
                // before the offset is added.
                if (size.width > width) {
                    width = size.width;
                }
                if (size.height > height) {
                    height = size.height;
                }
            }
            // Only the width gets the offset, e.g. 42 plus an offset of 8 gives 50.
            width += plotOption.minMaxLabelXOffsetPx;
        }
        return FSize.getInstance(width, height);
    }
}
