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
import com.zoho.charts.plot.utils.MyDataPathShapeEvaluator;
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

    private static List<IShape> getShapes(ZChart chart) {
        RadarPlotObject plotObject = (RadarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.RADAR);
        if (plotObject == null || plotObject.getRadarSeries() == null || plotObject.getRadarSeries().getShapeList() == null) {
            return new ArrayList<>();
        }
        return plotObject.getRadarSeries().getShapeList();
    }

    /**
     * @return radius of the empty middle of the radar
     */
    public static float getInnerRadius(ZChart chart) {
        PolarPlotBase plotOptions = (PolarPlotBase) chart.getPlotOptions().get(ZChart.ChartType.RADAR);
        return plotOptions == null ? 0f : PieHelper.getRadius(chart) * plotOptions.innerRadiusPercent;
    }

    /**
     * @return the animation that grows the radar's shapes out of its center
     */
    public static Animator getInitialAnimation(final ZChart chart, RadarPlotObject plotObject, long duration) {
        final MPPointF center = chart.getCenterOffsets();
        final List<AbstractShape> shapes = new ArrayList<>();
        final List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
        final List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
        final List<float[]> markerPoints = new ArrayList<>();
        if (plotObject != null && plotObject.getRadarSeries() != null && plotObject.getRadarSeries().getShapeList() != null) {
            for (IShape shape : plotObject.getRadarSeries().getShapeList()) {
                if (shape instanceof DataPathShape) {
                    DataPathShape pathShape = (DataPathShape) shape;
                    ArrayList<DataPathShape.PathObject> from = copyPath(pathShape.getListOfPath());
                    for (DataPathShape.PathObject pathObject : from) {
                        pathObject.x = center.x;
                        pathObject.y = center.y;
                    }
                    shapes.add(pathShape);
                    fromPaths.add(from);
                    toPaths.add(copyPath(pathShape.getListOfPath()));
                } else if (shape instanceof MarkerShape) {
                    MarkerShape marker = (MarkerShape) shape;
                    shapes.add(marker);
                    markerPoints.add(new float[]{marker.getX(), marker.getY()});
                }
            }
        }
        final MyDataPathShapeEvaluator evaluator = new MyDataPathShapeEvaluator();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                int path = 0;
                int marker = 0;
                for (AbstractShape shape : shapes) {
                    if (shape instanceof DataPathShape) {
                        ((DataPathShape) shape).setListOfPath(new ArrayList<>(evaluator.evaluate(f, fromPaths.get(path), toPaths.get(path))));
                        path++;
                    } else {
                        float[] point = markerPoints.get(marker++);
                        ((MarkerShape) shape).setX(center.x + (point[0] - center.x) * f);
                        ((MarkerShape) shape).setY(center.y + (point[1] - center.y) * f);
                    }
                }
                chart.invalidate();
            }
        });
        return animator;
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
        List<Animator> animators = getLineSeriesAlignAnimatorListForEntry(chart, entries, previousShapes, duration);
        animators.addAll(getFadeAnimators(chart, getShapesOf(getShapes(chart), entries), true));
        return animators;
    }

    /**
     * @return animators that move each current shape from the previous shape of the same data
     */
    public static List<Animator> getLineSeriesAlignAnimatorListForEntry(ZChart chart, List<Entry> entries, List<IShape> previousShapes, long duration) {
        List<Animator> animators = new ArrayList<>();
        if (previousShapes != null) {
            animators.add(getAlignAnimator(chart, previousShapes, getShapes(chart), duration));
        }
        return animators;
    }

    /**
     * Hides the data sets: their shapes fade out, then the radar takes its new layout.
     */
    public static void removeDataSets(final ZChart chart, final List<DataSet> dataSets, final long duration) {
        chart.setTouchEnabled(false);
        chart.updateLastSelectedDataSet(null);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.playTogether(getFadeAnimators(chart, getShapesOfDataSets(chart, dataSets), false));
        fadeOut.setDuration(duration / 2);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                List<IShape> previousShapes = new ArrayList<>(getShapes(chart));
                for (DataSet dataSet : dataSets) {
                    dataSet.setVisible(false);
                }
                chart.notifyDataSetChanged(false);
                Animator align = getAlignAnimator(chart, previousShapes, getShapes(chart), duration / 2);
                align.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chart.setTouchEnabled(true);
                        if (chart.getChartActionListener() != null) {
                            chart.getChartActionListener().onEntryDeleted(chart, null, dataSets, true);
                        }
                    }
                });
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
        List<IShape> previousShapes = new ArrayList<>(getShapes(chart));
        for (DataSet dataSet : dataSets) {
            dataSet.setVisible(true);
        }
        chart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(getAlignAnimator(chart, previousShapes, getShapes(chart), duration));
        animators.addAll(getFadeAnimators(chart, getShapesOfDataSets(chart, dataSets), true));
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
                }
            }
        });
        animatorSet.start();
    }

    private static List<AbstractShape> getShapesOfDataSets(ZChart chart, List<DataSet> dataSets) {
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
        if (shapes == null || objects == null) {
            return found;
        }
        for (IShape shape : shapes) {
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
        if (shapes.isEmpty()) {
            return animators;
        }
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
        final List<DataPathShape> paths = new ArrayList<>();
        final List<ArrayList<DataPathShape.PathObject>> fromPaths = new ArrayList<>();
        final List<ArrayList<DataPathShape.PathObject>> toPaths = new ArrayList<>();
        final List<MarkerShape> markers = new ArrayList<>();
        final List<float[]> markerMoves = new ArrayList<>();
        for (IShape shape : currentShapes) {
            if (!(shape instanceof AbstractShape)) {
                continue;
            }
            LinkedList<AbstractShape> candidates = previousByData.get(key((AbstractShape) shape));
            AbstractShape previous = candidates == null ? null : candidates.poll();
            if (previous == null) {
                continue;
            }
            if (shape instanceof DataPathShape) {
                paths.add((DataPathShape) shape);
                fromPaths.add(copyPath(((DataPathShape) previous).getListOfPath()));
                toPaths.add(copyPath(((DataPathShape) shape).getListOfPath()));
            } else if (shape instanceof MarkerShape) {
                MarkerShape marker = (MarkerShape) shape;
                MarkerShape from = (MarkerShape) previous;
                markers.add(marker);
                markerMoves.add(new float[]{from.getX(), from.getY(), marker.getX(), marker.getY()});
            }
        }
        final MyDataPathShapeEvaluator evaluator = new MyDataPathShapeEvaluator();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (int i = 0; i < paths.size(); i++) {
                    paths.get(i).setListOfPath(new ArrayList<>(evaluator.evaluate(f, fromPaths.get(i), toPaths.get(i))));
                }
                for (int i = 0; i < markers.size(); i++) {
                    float[] move = markerMoves.get(i);
                    markers.get(i).setX(move[0] + (move[2] - move[0]) * f);
                    markers.get(i).setY(move[1] + (move[3] - move[1]) * f);
                }
                chart.invalidate();
            }
        });
        return animator;
    }

    private static String key(AbstractShape shape) {
        return shape.getClass().getName() + "@" + System.identityHashCode(shape.getData());
    }

    private static ArrayList<DataPathShape.PathObject> copyPath(List<DataPathShape.PathObject> path) {
        return new ArrayList<>(new MyDataPathShapeEvaluator().evaluate(1f, path, path));
    }
}
