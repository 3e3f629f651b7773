/*
 * Handles selection and entry animations for heat-map cells, each of which is a BarShape bound to
 * an Entry. Selecting entries dims every other cell, first scrolling the view when the first entry
 * is off-screen. The two entry animations run from the next pre-draw pass. One fades cells in
 * column by column in ascending x order; the other reveals single cells in shuffled order. In
 * both, staggered per-group animators share one timeline, the animator from
 * FunnelHelper.getDummyAnimator. That timeline disables touch and sub-shape drawing at its start,
 * restores both at its end, and carries the caller's listener.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeatMapHelper {
    public static void highlightEntries(ZChart baseChart, List<Entry> entries) {
        // A non-null empty list does nothing at all, while null clears both highlight and
        // selection.
        if (entries != null && entries.size() > 0) {
            final Entry entry = entries.get(0);
            final List<Entry> selectedEntries = entries;
            // Both bounds are strict, so an entry lying exactly on the current axis min or max
            // also takes the scrolling path.
            if (entry.getX() < baseChart.getXAxis().getCurrentAxisMax() && entry.getX() > baseChart.getXAxis().getCurrentAxisMin()) {
                highlightShapes(selectedEntries, baseChart);
            } else {
                // Touch stays off while the view moves to the entry's x on the Y axis of the
                // entry's data set.
                baseChart.setTouchEnabled(false);
                int index = baseChart.getData().getDataSetForEntry(entry).getAxisIndex();
                int yAxisIndex = baseChart.getYAxisList().get(index).getAxisIndex();
                baseChart.moveViewToAnimated(entry.getX(), 0d, yAxisIndex, null, 300l);
                // The 350 ms delay outlasts the 300 ms move by 50 ms, so the highlight is applied
                // after the view settles.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseChart.setTouchEnabled(true);
                        highlightShapes(selectedEntries, baseChart);
                    }
                }, 350l);
            }
            // Selection and invalidation happen at once on both paths, ahead of any delayed
            // highlight.
            baseChart.selectEntry(entries);
            baseChart.invalidate();
        } else if (entries == null) {
            highlightShapes(null, baseChart);
            baseChart.selectEntry(null);
            baseChart.invalidate();
        }
    }

    /**
     * The list is matched with contains, so a cell is highlighted when its Entry equals one in the
     * list.
     */
    public static void highlightShapes(List<Entry> entries, ZChart baseChart) {
        HeatMapPlotObject plotObject = (HeatMapPlotObject) baseChart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP);
        if (plotObject != null && plotObject.getHeatMapSeries() != null && plotObject.getHeatMapSeries().getShapeList() != null) {
            for (IShape shape : plotObject.getHeatMapSeries().getShapeList()) {
                BarShape barShape = (BarShape) shape;
                if (entries != null) {
                    if (entries.contains(barShape.getData())) {
                        // The color is recomputed from the entry, so a cell restored to full alpha
                        // gets its data color back.
                        barShape.setColor(baseChart.getColor((Entry)barShape.getData()));
                        barShape.setAlpha(255);
                    } else {
                        // Unmatched cells drop to alpha 50 out of 255 while matched ones stay
                        // fully opaque.
                        barShape.setAlpha(50);
                    }
                } else {
                    barShape.setColor(baseChart.getColor((Entry)barShape.getData()));
                    barShape.setAlpha(255);
                }
            }
        }
    }

    public static void performInitialAnimation(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                HeatMapPlotObject plotObject = (HeatMapPlotObject) chart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP);
                if(plotObject !=null && plotObject.getHeatMapSeries() !=null && plotObject.getHeatMapSeries().getShapeList() !=null) {
                    PlotSeries series = plotObject.getHeatMapSeries();
                    // Cells are grouped by the x value of their Entry, so each group is one column
                    // that fades in together.
                    Map<Double, List<BarShape>> xShapesMap = new HashMap<>();
                    for (IShape s : series.getShapeList()) {
                        BarShape bs = (BarShape) s;
                        double x = ((Entry) bs.getData()).getX();
                        List<BarShape> list = xShapesMap.get(x);
                        if (list == null) {
                            list = new ArrayList<>();
                            xShapesMap.put(x, list);
                        }
                        list.add(bs);
                    }

                    List<Double> xList = new ArrayList<>(xShapesMap.keySet());
                    Collections.sort(xList);
                    // Math.max guards against dividing by zero when there are no columns; the step
                    // uses integer division, e.g. 1000 ms over 3 columns gives 333 ms.
                    long eachAnimateDurtation = duration/Math.max(1, xList.size());
                    for (int i = 0; i < xList.size(); i++) {
                        final List<BarShape> xShapes = xShapesMap.get(xList.get(i));
                        if (xShapes != null && !xShapes.isEmpty()){
                            // Delay plus duration equals the total, so every column ends together,
                            // e.g. 1000 ms over 4 columns: column 2 starts at 500 ms and runs 500
                            // ms.
                            long startDelay = i*eachAnimateDurtation;
                            long animDuration = duration - startDelay;
                            for (BarShape bs : xShapes) {
                                // Cells stay hidden until their column's animator starts after its
                                // delay, and onAnimationStart re-enables them.
                                bs.setEnabled(false);
                            }
                            ValueAnimator anim = ValueAnimator.ofInt(0,255);
                            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int alpha = (int) valueAnimator.getAnimatedValue();
                                    for (BarShape bs : xShapes) {
                                        bs.setAlpha(alpha);
                                    }
                                }
                            });
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    for (BarShape bs : xShapes) {
                                        bs.setEnabled(true);
                                    }
                                }
                            });
                            anim.setDuration(animDuration);
                            anim.setStartDelay(startDelay);
                            anim.start();
                        }
                    }
                    // The full-duration timeline spans every staggered animator, so its start and
                    // end bracket the whole effect.
                    Animator dummyTransform = FunnelHelper.getDummyAnimator(chart);
                    dummyTransform.setDuration(duration);
                    dummyTransform.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            chart.setTouchEnabled(true);
                            series.setDrawSubShapes(true);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            chart.setTouchEnabled(false);
                            series.setDrawSubShapes(false);
                        }
                    });
                    if (animatorListener != null) {
                        // Attached to the timeline, the caller's listener fires once for the whole
                        // animation, not once per column.
                        dummyTransform.addListener(animatorListener);
                    }
                    dummyTransform.start();
                    return true;
                } else {
                    chart.invalidate();
                    return false;
                }
            }
        });
    }

    /**
     * Reveals cells one at a time in random order with no fading; each cell simply switches on
     * once its delay has passed.
     */
    public static void performRandomInitialAnimation(ZChart chart, Animator.AnimatorListener animatorListener, long duration){
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                HeatMapPlotObject plotObject = (HeatMapPlotObject) chart.getPlotObjects().get(ZChart.ChartType.HEAT_MAP);
                if(plotObject !=null && plotObject.getHeatMapSeries() !=null && plotObject.getHeatMapSeries().getShapeList() !=null) {
                    PlotSeries series = plotObject.getHeatMapSeries();
                    List<IShape> shapes = plotObject.getHeatMapSeries().getShapeList();
                    List<BarShape> list = new ArrayList<>();
                    for (IShape shape : shapes) {
                        BarShape barShape = (BarShape) shape;
                        list.add(barShape);
                        barShape.setEnabled(false);
                    }
                    // Shuffling decides the reveal order, so the order differs between runs.
                    Collections.shuffle(list);
                    // The step is one share of the total per cell, e.g. 1000 ms over 200 cells
                    // gives 5 ms, so the last cell appears at 995 ms.
                    long eachAnimateDuration = duration / Math.max(1, list.size());
                    for (int i = 0; i < list.size(); i++) {
                        final BarShape barShape = list.get(i);
                        long startDelay = i * eachAnimateDuration;
                        long animDuration = duration - startDelay;
                        ValueAnimator anim = ValueAnimator.ofFloat(0,1);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                // Enabling on every update is repeated, but the first frame after
                                // the delay already makes the cell visible.
                                barShape.setEnabled(true);
                            }
                        });
                        anim.setDuration(animDuration);
                        anim.setStartDelay(startDelay);
                        anim.start();
                    }
                    Animator dummyTransform = FunnelHelper.getDummyAnimator(chart);
                    dummyTransform.setDuration(duration);
                    dummyTransform.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            chart.setTouchEnabled(true);
                            series.setDrawSubShapes(true);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            chart.setTouchEnabled(false);
                            series.setDrawSubShapes(false);
                        }
                    });
                    if (animatorListener != null) {
                        dummyTransform.addListener(animatorListener);
                    }
                    dummyTransform.start();
                    return true;
                }else {
                    chart.invalidate();
                    return false;
                }
            }
        });

    }

}
