package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Series lookup and animations of the funnel chart. Each slice of a funnel is a
 * {@link DataPathShape} whose data is its entry.
 */
public class FunnelHelper {

    /**
     * @return the funnel's series; an empty one when the chart has no funnel
     */
    public static PlotSeries getFunnelSeries(ZChart chart) {
        // The cast throws if the FUNNEL slot holds another kind of plot object. A missing plot
        // object gives an empty series.
        FunnelPlotObject plotObject = (FunnelPlotObject) chart.getPlotObjects().get(ZChart.ChartType.FUNNEL);
        PlotSeries series = plotObject == null ? null : plotObject.getFunnelSeries();
        if (series == null) {
            series = new PlotSeries();
        }
        // Callers iterate the shape list directly, so it is never returned as null.
        if (series.getShapeList() == null) {
            series.setShapeList(new ArrayList<IShape>());
        }
        return series;
    }

    /**
     * @return a 0 to 1 animator that only redraws the chart on each frame
     */
    public static Animator getDummyAnimator(final ZChart chart) {
        return CommonHelper.getInvalidateAnimator(chart);
    }

    /**
     * Opens the slices from the funnel's vertical middle line to their width, once the chart is
     * laid out.
     */
    public static void performAnimation(final ZChart chart, final Animator.AnimatorListener listener, final long duration) {
        // Slice paths are known only after layout, so the work waits for a pre-draw. The listener
        // removes itself so the animation starts once.
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                RectF rect = chart.getViewPortHandler().getContentRect();
                List<DataPathShape> shapes = new ArrayList<>();
                List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
                List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
                for (IShape shape : getFunnelSeries(chart).getShapeList()) {
                    DataPathShape pathShape = (DataPathShape) shape;
                    ArrayList<DataPathShape.PathObject> from = CommonHelper.copyPath(pathShape.getListOfPath());
                    // Each point is moved on a copy, so the drawn path is kept. Every x is pulled
                    // to the middle line while y stays, so each slice widens only sideways.
                    for (DataPathShape.PathObject pathObject : from) {
                        pathObject.x = rect.centerX();
                    }
                    shapes.add(pathShape);
                    fromPaths.add(from);
                    toPaths.add(CommonHelper.copyPath(pathShape.getListOfPath()));
                }
                Animator animator = CommonHelper.getMoveAnimator(chart, shapes, fromPaths, toPaths,
                        Collections.emptyList(), Collections.emptyList(), duration);
                CommonHelper.addTouchGuard(chart, animator);
                if (listener != null) {
                    animator.addListener(listener);
                }
                animator.start();
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    /**
     * Hides the entries: the remaining slices take their new places while the slices of the
     * entries fade out.
     */
    public static void removeEntries(List<Entry> entries, ZChart chart, long duration) {
        changeEntries(entries, chart, false, duration);
    }

    /**
     * Shows the entries again: the slices take their new places while the slices of the entries
     * fade in.
     */
    public static void addEntries(List<Entry> entries, ZChart chart, long duration) {
        changeEntries(entries, chart, true, duration);
    }

    private static void changeEntries(final List<Entry> entries, final ZChart chart, final boolean isAdd, long duration) {
        // A copy taken before the data changes, so it keeps the slices as they are now to move
        // from.
        List<IShape> oldShapes = new ArrayList<>(getFunnelSeries(chart).getShapeList());
        List<DataPathShape> leaving = new ArrayList<>();
        for (IShape shape : oldShapes) {
            // Matched by equals against each slice's entry. An entry with no slice adds nothing to
            // leaving.
            if (entries.contains(((AbstractShape) shape).getData())) {
                leaving.add((DataPathShape) shape);
            }
        }
        // Leaving slices are taken out of the from set so they only fade and are never matched to
        // a new slice.
        oldShapes.removeAll(leaving);
        // Visibility has to change before notifyDataSetChanged so the new layout leaves these
        // entries out or takes them in.
        for (Entry entry : entries) {
            entry.isVisible = isAdd;
        }
        chart.notifyDataSetChanged(false);
        List<IShape> currentShapes = getFunnelSeries(chart).getShapeList();
        // On removal the leaving slices are added to currentShapes for the fade and removed from
        // it at the end.
        Animator animator = animateChange(chart, oldShapes, currentShapes, leaving, isAdd, duration);
        CommonHelper.addEntriesNotificationListener(chart, animator, entries, isAdd);
        animator.start();
    }

    /**
     * Animates the funnel from one layout to another after a slice was hidden or shown.
     * <p>
     * Removal ({@code isAdd} false): oldShapes is the layout before, without the slice that goes;
     * currentShapes the layout after. Each current slice moves from where its entry was, and the
     * slice that goes fades out in place.
     * <p>
     * Addition ({@code isAdd} true): oldShapes is the full layout, without the slice that comes;
     * currentShapes the layout without it. Each slice moves to its place in the full layout, the
     * slice that comes fades in, and the chart is laid out again at the end.
     */
    public static void doFilterAnimation(DataPathShape changedShape, ZChart chart, long duration,
                                         List<IShape> oldShapes, List<IShape> currentShapes, boolean isAdd) {
        List<DataPathShape> changed = new ArrayList<>();
        if (changedShape != null) {
            changed.add(changedShape);
        }
        // On add, the changed slice is put into currentShapes to fade in. The layout is built
        // again at the end so the slices match the data.
        if (isAdd) {
            // The current slices run from the hidden layout to the full one.
            animateChange(chart, currentShapes, oldShapes, changed, true, duration, currentShapes).start();
        } else {
            animateChange(chart, oldShapes, currentShapes, changed, false, duration).start();
        }
    }

    private static Animator animateChange(ZChart chart, List<IShape> fromShapes, List<IShape> toShapes,
                                          List<DataPathShape> changed, boolean fadeIn, long duration) {
        return animateChange(chart, fromShapes, toShapes, changed, fadeIn, duration, null);
    }

    /**
     * Moves the slices of toShapes from the paths of the slices of fromShapes with the same entry,
     * and fades the changed slices in or out. With drawnShapes given, the slices drawn are those
     * of drawnShapes, moved to the paths of toShapes, and the chart is laid out again at the end.
     */
    private static Animator animateChange(final ZChart chart, List<IShape> fromShapes, List<IShape> toShapes,
                                          final List<DataPathShape> changed, final boolean fadeIn, long duration,
                                          final List<IShape> drawnShapes) {
        // Keyed by entry. With duplicate entries the last slice wins.
        HashMap<Object, DataPathShape> fromByEntry = new HashMap<>();
        for (IShape shape : fromShapes) {
            fromByEntry.put(((AbstractShape) shape).getData(), (DataPathShape) shape);
        }
        List<DataPathShape> moving = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
        List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
        for (IShape shape : toShapes) {
            DataPathShape to = (DataPathShape) shape;
            DataPathShape from = fromByEntry.get(to.getData());
            // A slice with no counterpart is not moved. It stays on its own path and fades only if
            // it is in changed.
            if (from == null) {
                continue;
            }
            // With drawnShapes, the slice on screen is the from slice, so it is moved to the
            // target path. Otherwise the new slice is moved, starting from the old path.
            moving.add(drawnShapes == null ? to : from);
            // Copies taken now, before any frame moves a path.
            fromPaths.add(CommonHelper.copyPath(from.getListOfPath()));
            toPaths.add(CommonHelper.copyPath(to.getListOfPath()));
        }
        // This list is changed in place: changed slices are added so they are drawn during the
        // fade, and on fade out they are removed at the end.
        final List<IShape> shownList = drawnShapes != null ? drawnShapes : toShapes;
        final HashMap<DataPathShape, Integer> alphas = new HashMap<>();
        for (DataPathShape shape : changed) {
            // The start alpha is kept to scale from and to restore. For example, 200 at fraction
            // 0.25 gives 50 fading in and 150 fading out.
            alphas.put(shape, shape.getAlpha());
            // Checked so a slice already in the list is not drawn twice.
            if (!shownList.contains(shape)) {
                shownList.add(shape);
            }
        }
        ValueAnimator animator = CommonHelper.getMoveAnimator(chart, moving, fromPaths, toPaths,
                Collections.emptyList(), Collections.emptyList(), duration);
        // The fade is set in the same frame as the move, before the chart is drawn.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (DataPathShape shape : alphas.keySet()) {
                    int alpha = alphas.get(shape);
                    shape.setAlpha((int) (alpha * (fadeIn ? f : 1f - f)));
                }
            }
        });
        CommonHelper.addTouchGuard(chart, animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (DataPathShape shape : alphas.keySet()) {
                    // Alpha is restored even after a fade out, since the slice is also taken out
                    // of the drawn list.
                    shape.setAlpha(alphas.get(shape));
                    if (!fadeIn) {
                        shownList.remove(shape);
                    }
                }
                if (drawnShapes != null) {
                    // After an add, the shapes are the hidden layout moved by hand, so the layout
                    // is built again from the data.
                    chart.notifyDataSetChanged(false);
                }
                chart.invalidate();
            }
        });
        return animator;
    }
}
