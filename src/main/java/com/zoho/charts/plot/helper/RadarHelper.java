/*
 * Builds the radar chart's animations: the first grow out of the chart center, fades for entries
 * or data sets, and align moves that carry shapes from an earlier snapshot of the shape list to
 * the current one. Shapes are read from the radar series of the chart's plot objects. Hiding or
 * showing data sets changes their visibility and calls notifyDataSetChanged to rebuild the shapes,
 * so the previous list must be snapshotted before that call. After the rebuild, old and new shapes
 * are paired by shape class and data identity. Fades and moves are built from index-aligned lists
 * handed to CommonHelper.getMoveAnimator.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.RadarPlotObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Radii and animations of the radar chart. A radar series holds the line and fill paths of each
 * data set (data: the data set) and a marker for each entry (data: the entry).
 */
public class RadarHelper {

    /**
     * Every lookup of radar shapes in this class goes through here; when the chart has no radar
     * plot object, null is handed to CommonHelper.getShapeList.
     */
    private static List<IShape> getShapes(ZChart chart) {
        RadarPlotObject plotObject = (RadarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.RADAR);
        return CommonHelper.getShapeList(plotObject == null ? null : plotObject.getRadarSeries());
    }

    /**
     * @return radius of the empty middle of the radar
     */
    public static float getInnerRadius(ZChart chart) {
        PolarPlotBase plotOptions = (PolarPlotBase) chart.getPlotOptions().get(ZChart.ChartType.RADAR);
        // Scales the shared pie radius by the option's percent, so a radius of 200 with
        // innerRadiusPercent 0.25 gives 50; with no radar plot options the result is 0.
        return plotOptions == null ? 0f : PieHelper.getRadius(chart) * plotOptions.innerRadiusPercent;
    }

    /**
     * @return the animation that grows the radar's shapes out of its center
     */
    public static Animator getInitialAnimation(final ZChart chart, RadarPlotObject plotObject, long duration) {
        MPPointF center = chart.getCenterOffsets();
        List<DataPathShape> paths = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
        List<MarkerShape> markers = new ArrayList<>();
        List<float[]> markerMoves = new ArrayList<>();
        for (IShape shape : CommonHelper.getShapeList(plotObject == null ? null : plotObject.getRadarSeries())) {
            if (shape instanceof DataPathShape) {
                DataPathShape pathShape = (DataPathShape) shape;
                // Every start point is placed on the chart center, so the path grows from a single
                // point out to its shape.
                ArrayList<DataPathShape.PathObject> from = CommonHelper.copyPath(pathShape.getListOfPath());
                for (DataPathShape.PathObject pathObject : from) {
                    pathObject.x = center.x;
                    pathObject.y = center.y;
                }
                paths.add(pathShape);
                fromPaths.add(from);
                // The end points come from the path as it stands now, the layout the animation
                // ends on.
                toPaths.add(CommonHelper.copyPath(pathShape.getListOfPath()));
            } else if (shape instanceof MarkerShape) {
                MarkerShape marker = (MarkerShape) shape;
                markers.add(marker);
                // Markers use the layout {fromX, fromY, toX, toY}, here from the center to the
                // marker's present position, the same order getAlignAnimator builds.
                markerMoves.add(new float[]{center.x, center.y, marker.getX(), marker.getY()});
            }
        }
        // The paths, fromPaths and toPaths lists are filled together, so index i in each refers to
        // the same path shape.
        return CommonHelper.getMoveAnimator(chart, paths, fromPaths, toPaths, markers, markerMoves, duration);
    }

    /**
     * @return animators that fade the markers of the entries out
     */
    public static List<Animator> getLineEntriesRemovalAnimatorList(ZChart chart, List<Entry> entries) {
        return getFadeAnimators(chart, getShapesOf(getShapes(chart), entries), false);
    }

    /**
     * @return animators that fade the markers of the entries in
     */
    public static List<Animator> getLineEntriesAdditionAnimatorList(ZChart chart, List<Entry> entries) {
        return getFadeAnimators(chart, getShapesOf(getShapes(chart), entries), true);
    }

    /**
     * @return animators that move the radar from its previous shapes to its current ones, with
     * the markers of the entries fading in
     */
    public static List<Animator> getLineEntriesAdditionAnimatorList(ZChart chart, List<Entry> entries, List<IShape> previousShapes, long duration) {
        // The align list is a mutable ArrayList, so the fade animators can be appended; with no
        // previous shapes it is empty and only the fade remains.
        List<Animator> animators = getLineSeriesAlignAnimatorListForEntry(chart, entries, previousShapes, duration);
        animators.addAll(getFadeAnimators(chart, getShapesOf(getShapes(chart), entries), true));
        return animators;
    }

    /**
     * @return animators that move each current shape from the previous shape of the same data
     */
    public static List<Animator> getLineSeriesAlignAnimatorListForEntry(ZChart chart, List<Entry> entries, List<IShape> previousShapes, long duration) {
        List<Animator> animators = new ArrayList<>();
        // With no snapshot there is nothing to move from, so no move animator is added.
        if (previousShapes != null) {
            animators.add(getAlignAnimator(chart, previousShapes, getShapes(chart), duration));
        }
        return animators;
    }

    /**
     * Hides the data sets: their shapes fade out, then the radar takes its new layout.
     */
    public static void removeDataSets(final ZChart chart, final List<DataSet> dataSets, final long duration) {
        // Touch goes off and the last selected data set is cleared before anything moves.
        chart.setTouchEnabled(false);
        chart.updateLastSelectedDataSet(null);
        AnimatorSet fadeOut = new AnimatorSet();
        // The fade takes the first half of the duration; fading out leaves these shapes disabled
        // at its end.
        fadeOut.playTogether(getFadeAnimators(chart, getShapesOfDataSets(chart, dataSets), false));
        fadeOut.setDuration(duration / 2);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The snapshot is copied before visibility changes and notifyDataSetChanged
                // rebuilds the shapes, so it keeps the old layout for the move.
                List<IShape> previousShapes = new ArrayList<>(getShapes(chart));
                for (DataSet dataSet : dataSets) {
                    dataSet.setVisible(false);
                }
                chart.notifyDataSetChanged(false);
                // The move takes the second half, so a 600 ms duration gives a 300 ms fade then a
                // 300 ms align.
                Animator align = getAlignAnimator(chart, previousShapes, getShapes(chart), duration / 2);
                CommonHelper.addAnimationNotificationListener(chart, align, dataSets, true);
                align.start();
            }
        });
        fadeOut.start();
    }

    /**
     * Shows the data sets again: the radar takes its new layout and their shapes fade in.
     */
    public static void addDataSets(final ZChart chart, final List<DataSet> dataSets, long duration) {
        chart.setTouchEnabled(false);
        // The snapshot must come before the visibility change and rebuild, or there would be no
        // old layout to move from.
        List<IShape> previousShapes = new ArrayList<>(getShapes(chart));
        for (DataSet dataSet : dataSets) {
            dataSet.setVisible(true);
        }
        chart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // Unlike removal, the move and the fade run together over the whole duration.
        animators.add(getAlignAnimator(chart, previousShapes, getShapes(chart), duration));
        // The lookup runs after the rebuild, so the fade works on the new shapes of the shown data
        // sets.
        animators.addAll(getFadeAnimators(chart, getShapesOfDataSets(chart, dataSets), true));
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        CommonHelper.addAnimationNotificationListener(chart, animatorSet, dataSets, false);
        animatorSet.start();
    }

    private static List<AbstractShape> getShapesOfDataSets(ZChart chart, List<DataSet> dataSets) {
        // The data sets themselves are matched by path shapes, and their entries, added below, by
        // markers.
        List<Object> objects = new ArrayList<Object>(dataSets);
        for (DataSet dataSet : dataSets) {
            objects.addAll(dataSet.getValues());
        }
        return getShapesOf(getShapes(chart), objects);
    }

    /**
     * @return the shapes whose data is one of the objects
     */
    static List<AbstractShape> getShapesOf(List<IShape> shapes, List<?> objects) {
        List<AbstractShape> found = new ArrayList<>();
        // A null shape list or null object list yields an empty result instead of failing.
        if (shapes == null || objects == null) {
            return found;
        }
        for (IShape shape : shapes) {
            // Shapes that are not AbstractShape are skipped; contains matches by the objects'
            // equals.
            if (shape instanceof AbstractShape && objects.contains(((AbstractShape) shape).getData())) {
                found.add((AbstractShape) shape);
            }
        }
        return found;
    }

    /**
     * @return animators that fade the shapes in from transparent, or out to transparent; the
     * shapes have their alpha back at the end
     */
    static List<Animator> getFadeAnimators(final ZChart chart, final List<AbstractShape> shapes, final boolean fadeIn) {
        List<Animator> animators = new ArrayList<>();
        // With nothing to fade, the list stays empty and the AnimatorSet gets no fade.
        if (shapes.isEmpty()) {
            return animators;
        }
        // The alphas are captured when the animator is built, so each frame scales the original
        // value: fading out a fill alpha of 200 gives 100 at fraction 0.5.
        final int[] fillAlphas = new int[shapes.size()];
        final int[] strokeAlphas = new int[shapes.size()];
        for (int i = 0; i < shapes.size(); i++) {
            fillAlphas[i] = shapes.get(i).getAlpha();
            strokeAlphas[i] = shapes.get(i).getStrokeAlpha();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = fadeIn ? animation.getAnimatedFraction() : 1f - animation.getAnimatedFraction();
                for (int i = 0; i < shapes.size(); i++) {
                    shapes.get(i).setAlpha((int) (fillAlphas[i] * f));
                    shapes.get(i).setStrokeAlpha((int) (strokeAlphas[i] * f));
                }
                chart.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AbstractShape shape : shapes) {
                    shape.setEnabled(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alphas are restored at the end; after a fade-out the shape is disabled, so it
                // stays hidden despite its full alpha.
                for (int i = 0; i < shapes.size(); i++) {
                    shapes.get(i).setAlpha(fillAlphas[i]);
                    shapes.get(i).setStrokeAlpha(strokeAlphas[i]);
                    if (!fadeIn) {
                        shapes.get(i).setEnabled(false);
                    }
                }
            }
        });
        animators.add(animator);
        return animators;
    }

    /**
     * @return an animator that moves each current shape from the previous shape of the same data
     * and kind (paths point by point, markers by position); shapes with no previous one stay
     */
    static Animator getAlignAnimator(final ZChart chart, List<IShape> previousShapes, List<IShape> currentShapes, long duration) {
        // Previous shapes are queued by key, so several shapes with the same class and data keep
        // their order.
        HashMap<String, LinkedList<AbstractShape>> previousByData = new HashMap<>();
        for (IShape shape : previousShapes) {
            if (shape instanceof AbstractShape) {
                String key = key((AbstractShape) shape);
                if (!previousByData.containsKey(key)) {
                    previousByData.put(key, new LinkedList<AbstractShape>());
                }
                previousByData.get(key).add((AbstractShape) shape);
            }
        }
        List<DataPathShape> paths = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
        List<MarkerShape> markers = new ArrayList<>();
        List<float[]> markerMoves = new ArrayList<>();
        for (IShape shape : currentShapes) {
            if (!(shape instanceof AbstractShape)) {
                continue;
            }
            LinkedList<AbstractShape> candidates = previousByData.get(key((AbstractShape) shape));
            // poll pairs the n-th current shape with the n-th previous one of its key and uses
            // each previous shape only once; an unmatched current shape gets no animation.
            AbstractShape previous = candidates == null ? null : candidates.poll();
            if (previous == null) {
                continue;
            }
            if (shape instanceof DataPathShape) {
                paths.add((DataPathShape) shape);
                // The cast holds because the key includes the class name, so the previous shape is
                // also a DataPathShape.
                fromPaths.add(CommonHelper.copyPath(((DataPathShape) previous).getListOfPath()));
                toPaths.add(CommonHelper.copyPath(((DataPathShape) shape).getListOfPath()));
            } else if (shape instanceof MarkerShape) {
                MarkerShape marker = (MarkerShape) shape;
                MarkerShape from = (MarkerShape) previous;
                markers.add(marker);
                // The marker moves from the previous marker's position to its own.
                markerMoves.add(new float[]{from.getX(), from.getY(), marker.getX(), marker.getY()});
            }
        }
        return CommonHelper.getMoveAnimator(chart, paths, fromPaths, toPaths, markers, markerMoves, duration);
    }

    private static String key(AbstractShape shape) {
        // The class name keeps a path and a marker of the same data apart, and the identity hash
        // means only the same data object matches, not an equal one.
        return shape.getClass().getName() + "@" + System.identityHashCode(shape.getData());
    }
}
