/*
 * Static helpers that animate a ZChart: alpha fades, animated viewport moves, the first-draw
 * animation, and the two-stage removal and addition of data sets or entries. Removal first plays
 * per-chart-type removal animators for half the duration, then hides the items, recomputes the
 * chart with notifyDataSetChanged and animates the remaining shapes into place before notifying
 * the chart action listener. Addition mirrors this: the shapes already shown are aligned first,
 * then the new shapes are animated in. Touch is switched off while each animator set runs and back
 * on when it ends, and every public add or remove call returns at once while touch is off. The
 * shape lists and x-axis window captured before each recompute are handed on, so the per-type
 * helpers in BarHelper, LineAreaHelper, RadarHelper and ScatterBubbleHelper get the state from
 * before the change.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.property.Range;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.charts.ZChart.ChartType;
import com.zoho.charts.plot.jobs.AnimatedMoveViewJob;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.MyDataPathShapeEvaluator;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LinePlotObject;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; every method is static and works on the ZChart it is given, which
 * owns the data, plot objects, deletedList and touch flag that these methods change.
 */
public class CommonHelper {

    /**
     * Builds but does not start an animator running from 0 to 1. On each frame it maps the
     * fraction through the interpolator chosen by type and option and sets the result, truncated
     * to an int, as the fill alpha of every shape in the list. Stroke alpha is left unchanged. Any
     * scroll in progress is stopped first.
     */
    public static ValueAnimator getInterpolateAlphaAnimation(final List<AbstractShape> shape, final ZChart chart,
                                                             int type, int option) {
        chart.stopScroll();
        final Interpolator fillAlphaInterpolator = InterpolatorInstanciator.getInterpolator(type, option);
        ValueAnimator va = ValueAnimator.ofFloat(0, 1f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float value = ((Float) (valueAnimator.getAnimatedValue())).floatValue();
                for (AbstractShape fillShape : shape) {
                    // The interpolator result is unboxed as a Float and intValue truncates it, so
                    // 254.9 becomes 254.
                    fillShape.setAlpha(((Float) fillAlphaInterpolator.interpolate((double) value)).intValue());
                }
                // One invalidate per frame redraws all the shapes together after every alpha in
                // the list has been set.
                chart.invalidate();
            }
        });
        return va;
    }

    /**
     * Fades each shape's fill and stroke alpha from 0 toward the alpha it had when this method was
     * called, scaled by the animated value between start and end. The current alphas are stored in
     * the two maps before the animator exists, because the update listener overwrites them each
     * frame and reading them back would compound the change. Example: a shape with alpha 200 and
     * start 0, end 1 gets 0, then 100 at value 0.5, then 200; with start 1 and end 0 the same
     * shape fades from 200 down to 0.
     */
    public static ValueAnimator getInterpolateAlphaAnimation(final List<AbstractShape> shape, final ZChart chart,
                                                             final float start, final float end) {
        chart.stopScroll();
        // Each array holds {from, to}; from is always 0 here and to is the alpha read at call
        // time.
        final HashMap<AbstractShape, Integer[]> fillAlphaRange = new HashMap<>();
        final HashMap<AbstractShape, Integer[]> strokeAlphaRange = new HashMap<>();
        for (AbstractShape fillShape : shape) {
            fillAlphaRange.put(fillShape, new Integer[]{0, fillShape.getAlpha()});
            strokeAlphaRange.put(fillShape, new Integer[]{0, fillShape.getStrokeAlpha()});
        }
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float value = ((Float) (valueAnimator.getAnimatedValue())).floatValue();
                for (AbstractShape fillShape : shape) {
                    Integer[] alphaArray = fillAlphaRange.get(fillShape);
                    // Linear blend from + (to - from) * value, with the product cast to int before
                    // adding, so a target of 255 at value 0.3 gives 76 (76.5 truncated).
                    fillShape.setAlpha(alphaArray[0] + (int) ((alphaArray[1] - alphaArray[0]) * value));
                    Integer[] strokeArray = strokeAlphaRange.get(fillShape);
                    fillShape.setStrokeAlpha(strokeArray[0] + (int) ((strokeArray[1] - strokeArray[0]) * value));
                }
                chart.invalidate();
            }
        });
        return va;
    }

    /**
     * Animates a single shape's fill and stroke alpha together through the same integer values
     * from startAlpha to endAlpha, for example 255 down to 0 for a fade-out. Unlike the list
     * overload it never reads the shape's current alpha, so the caller supplies both ends.
     */
    public static ValueAnimator getInterpolateAlphaAnimation(final AbstractShape shape, final ZChart chart,
                                                             int startAlpha, int endAlpha) {
        chart.stopScroll();
        ValueAnimator va = ValueAnimator.ofInt(startAlpha, endAlpha);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int alphaValue = (Integer) valueAnimator.getAnimatedValue();
                shape.setAlpha(alphaValue);
                shape.setStrokeAlpha(alphaValue);
                chart.invalidate();
            }
        });
        return va;

    }

    public static MPPointF getCenterOffsets(ZChart chart) {
        return chart.getViewPortHandler().getContentCenter();
    }

    /**
     * Converts a view coordinate into one relative to the content area by subtracting offsetLeft
     * from x and contentTop from y. On a rotated chart the coordinates are swapped first and the
     * two offsets swap with them. Example: offsetLeft 40, contentTop 10 and point (100, 50) give
     * (60, 40) unrotated, and (40, 60) rotated, since the swapped point (50, 100) then loses 10
     * and 40.
     */
    public static MPPointF getTrans(ZChart chart, float x, float y) {
        ViewPortHandler vph = chart.getViewPortHandler();

        float xTrans = vph.offsetLeft();
        float yTrans = vph.contentTop();

        if (chart.isRotated()) {
            // swap x and y for rotated charts
            float tempValue = x + y;
            // Swap without a temporary: with x 100 and y 50, tempValue is 150, y becomes 100 and
            // then x becomes 150 - 100 = 50.
            y = tempValue - y;
            x = tempValue - y;
            xTrans = vph.contentTop();
            yTrans = vph.offsetLeft();
        }
        x -= xTrans;
        y -= yTrans;

        return MPPointF.getInstance(x, y);
    }

    /**
     * Queues an animated viewport move whose target x is xValue as given and whose target y is
     * yValue plus half the visible y range, starting from the data values currently at the
     * content's top-left corner. The visible y range is the whole axis range divided by the y
     * scale, so a range of 100 at scale 2 puts the target 25 above yValue. centerViewToAnimated
     * differs in also subtracting half the visible x range from xValue.
     */
    public static void moveViewToAnimated(ZChart chart, double xValue, double yValue, int axisDependency, Animator.AnimatorListener easing, long duration) {
        // The data values under the content's top-left corner serve as the start point handed to
        // the job as its last two coordinates.
        MPPointD bounds = chart.getValuesByTouchPoint(chart.getViewPortHandler().contentLeft(), chart.getViewPortHandler().contentTop(), axisDependency);
        Log.d("bound x", bounds.x + "");
        float axisRange =  (float) (chart.getAxisRange(axisDependency) / chart.getViewPortHandler().getScaleY());
        chart.addViewportJob(AnimatedMoveViewJob.getInstance(chart.getViewPortHandler(),
                (float) xValue, (float) yValue + axisRange / 2,
                chart.getXTransformer(), chart.getYTransformer(axisDependency), chart, (float) bounds.x, (float) bounds.y, easing, duration));
        // Handed back through recycleInstance only after its x and y have been read into the job
        // as floats.
        MPPointD.recycleInstance(bounds);
    }

    /**
     * Same as moveViewToAnimated but offsets both axes: the target x is xValue minus half the
     * visible x range and the target y is yValue plus half the visible y range. Each visible range
     * is the axis range divided by that axis's scale. Example: an x axis range of 20 at scale 1
     * and a y range of 100 at scale 2 give targets xValue - 10 and yValue + 25.
     */
    public static void centerViewToAnimated(ZChart chart, double xValue, double yValue, int axisDependency, Animator.AnimatorListener easing, long duration) {
        MPPointD bounds = chart.getValuesByTouchPoint(chart.getViewPortHandler().contentLeft(), chart.getViewPortHandler().contentTop(), axisDependency);

        double yRange = chart.getAxisRange(axisDependency) / chart.getViewPortHandler().getScaleY();
        double xRange = chart.getXAxis().mAxisRange / chart.getViewPortHandler().getScaleX();


        chart.addViewportJob(AnimatedMoveViewJob.getInstance(chart.getViewPortHandler(),
                xValue - xRange / 2, yValue + yRange / 2,
                chart.getXTransformer(), chart.getYTransformer(axisDependency), chart, (float) bounds.x, (float) bounds.y, easing, duration));

        MPPointD.recycleInstance(bounds);

    }


    /**
     * Reports the x value an entry would have if it were visible, without leaving it visible. It
     * marks the entry visible, recomputes the x and y values, reads x, then hides the entry again
     * and recomputes values, final y values and axis limits so the chart data matches the hidden
     * state. The entry ends hidden even if it was visible when passed in, so this suits only
     * entries that are currently hidden.
     */
    public static double getEntryXAfterEnabling(ZChart zChart, Entry entry) {
        entry.isVisible = true;
        zChart.getData().prepareXYValues();
        double x = entry.getX();
        entry.isVisible = false;
        zChart.getData().prepareXYValues();
        // These two recomputations run only after the entry is hidden again, so final y values and
        // axis limits are never built from the temporary visible state.
        zChart.prepareFinalYValuesForChartData();
        zChart.calcMinMaxOfAxisInData();
        return x;
    }

    /**
     * Decides whether an entry's color value lies in the selected part of the color legend. The
     * value is picked by the plot options' colourIndex: -1 means the category string for pie and
     * funnel charts or the data set label otherwise, and any other index reads that column of
     * entry.objectData. How colorLegendList is read depends on the color axis legend type: LINEAR
     * takes items 0 and 1 as an inclusive min and max, LINEAR_RANGE a list of Range,
     * DISCRETE_CONTINUES a set of allowed values. An empty list or any other legend type yields
     * false.
     */
    public static boolean isColorValueSelected(ZChart zChart, List<Object> colorLegendList, Entry entry) {
        Object colorValue;
        boolean result = false;
        if (colorLegendList.size() > 0) {
            DataSet set = zChart.getData().getDataSetForEntry(entry);
            IPlotOptions plotOptions = zChart.getPlotOptions().get(set.chartType);
            switch (plotOptions.colourIndex) {
                case -1:
                    if (set.chartType == ChartType.PIE || set.chartType == ChartType.FUNNEL) {
                        colorValue = entry.getxString();
                    } else {
                        colorValue = set.getLabel();
                    }
                    break;
                default:
                    colorValue = entry.objectData.get(plotOptions.colourIndex);
                    break;
            }
            switch (zChart.getColorAxis().getLegendType()) {
                case LINEAR:
                    // The casts require boxed Doubles for both list items and the color value,
                    // otherwise they throw ClassCastException. Example: min 10 and max 20 select
                    // 10, 15 and 20 but not 20.5.
                    double  min = (double) colorLegendList.get(0);
                    double max = (double) colorLegendList.get(1);
                    result = (double)colorValue >= min && (double)colorValue <= max;
                    break;
                case LINEAR_RANGE:
                    // The raw List cast lets the Object list be read as Ranges without copying;
                    // the first range that contains the value sets the result and ends the search.
                    for (Range range : (List<Range>) (List) colorLegendList) {
                        if (range.contains((double) colorValue)) {
                            result = true;
                            break;
                        }
                    }
                    break;
                case DISCRETE_CONTINUES:
                    // Uses equals, so a String value matches only an equal String in the list and
                    // a Double only an equal Double.
                    result = colorLegendList.contains(colorValue);
                    break;

            }
        }
        return result;
    }

    /**
     * Same test without a chart: the kind of selection is inferred from the type of the first
     * item. Range items are matched by containment, String items by equals, and anything else is
     * taken as an inclusive numeric min at index 0 and max at index 1, so such a list needs at
     * least two items. Example: [5.0, 9.0] with value 7.0 gives true; an empty list gives false.
     */
    public static boolean isColorValueSelected(List<Object> selectedColors, Object colorValue) {
        boolean result = false;
        if (selectedColors.size() > 0) {
            if (selectedColors.get(0) instanceof Range) {
                for (Range range : (List<Range>) (List) selectedColors) {
                    if (range.contains((double) colorValue)) {
                        result = true;
                        break;
                    }
                }
            } else if (selectedColors.get(0) instanceof String) {
                result = selectedColors.contains(colorValue);
            } else {
                double min = (double) selectedColors.get(0);
                double max = (double) selectedColors.get(1);
                result = (double) colorValue >= min && (double) colorValue <= max;
            }
        }
        return result;
    }


    /**
     * Starts the two-stage removal of whole data sets over duration milliseconds, half per stage:
     * the removal animators for the sets' shapes play first, and when they end
     * disableDataSetsAndAnimateExisting hides the sets and moves the remaining shapes into place.
     * If touch is already off, as it is while another add or remove is running, the call does
     * nothing.
     */
    public static void removeDataSets(final ZChart zChart, final List<DataSet> dataSets, long duration) {
        if (!zChart.isTouchEnabled()) {
            return;
        }
        // Turning touch off both blocks gestures and makes further add or remove calls return at
        // the guard above until an end listener turns it back on.
        zChart.setTouchEnabled(false);
        zChart.stopScroll();
        Map<ChartType, List<DataSet>> dataSetMap = zChart.getData().getChartTypeDataSetMap(dataSets);
        // A copy of the list is pushed to the front of deletedList, so the newest removal sits at
        // index 0; addDataSets later drops an equal list from it.
        ArrayList list = new ArrayList();
        list.addAll(dataSets);
        zChart.deletedList.add(0, list);
        // Each stage gets half of the duration with integer division, so an odd duration loses a
        // millisecond: 301 gives 150 here and 150 in the second stage.
        AnimatorSet animatorSet = getAnimatorSetForRemovedSets(zChart, dataSetMap, duration / 2);
        // With no chart type contributing an animator the set would be empty; a plain invalidating
        // animator is played instead so the set has something to run before its end listener
        // starts the second stage.
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                // Touch is turned on here and the next stage immediately turns it off again while
                // its own animation runs.
                disableDataSetsAndAnimateExisting(zChart, dataSets, duration / 2);
            }
        });

    }


    /**
     * Entry-level counterpart of removeDataSets with the same touch guard, deletedList record and
     * half-duration split; its second stage is disableEntriesAndAnimateExisting.
     */
    public static void removeEntries(final ZChart zChart, final List<Entry> entries, long duration) {

        if (!zChart.isTouchEnabled()) {
            return;
        }
        zChart.setTouchEnabled(false);
        zChart.stopScroll();
        Map<ChartType, List<Entry>> entryMap = zChart.getData().getChartTypeEntryMap(entries);
        ArrayList list = new ArrayList();
        list.addAll(entries);
        zChart.deletedList.add(0, list);
        AnimatorSet animatorSet = getAnimatorSetForRemovedEntries(zChart, entryMap, duration / 2);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                disableEntriesAndAnimateExisting(zChart, entries, duration / 2);
            }
        });
    }


    /**
     * Collects removal animators for the given data sets from the helper that owns each chart
     * type: bar, line, and the point types bubble, scatter and packed bubble; every other type
     * contributes nothing. All animators play together, and setDuration on the set applies the one
     * duration to every child. The FunnelHelper dummy animator is added only when at least one
     * real animator exists, so an empty result stays empty and the caller's invalidate fallback
     * applies.
     */
    private static AnimatorSet getAnimatorSetForRemovedSets(final ZChart zChart, Map<ChartType, List<DataSet>> dataSetMap, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        List<Animator> partAnimatorList;
        for (ChartType type : dataSetMap.keySet()) {
            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarSeriesRemovalAnimatorList(zChart, dataSetMap.get(type));
            } else if (type == ChartType.LINE) {
                partAnimatorList = LineAreaHelper.getLineSeriesRemovalAnimatorList(zChart, dataSetMap.get(type));
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {
                partAnimatorList = ScatterBubbleHelper.getScatterBubbleRemovalAnimatorList(zChart, dataSetMap.get(type), type);
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);

        }
        if (animatorList.size() > 0) {
            animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        }

        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }


    /**
     * Same as getAnimatorSetForRemovedSets but per entry and with radar handled too. Here the
     * dummy animator is added unconditionally, so the returned set always has at least one child.
     */
    private static AnimatorSet getAnimatorSetForRemovedEntries(ZChart zChart, Map<ChartType, List<Entry>> entryMap, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        List<Animator> partAnimatorList;
        for (ChartType type : entryMap.keySet()) {
            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarEntriesRemoveAnimatorList(zChart, entryMap.get(type));
            } else if (type == ChartType.LINE) {
                partAnimatorList = LineAreaHelper.getLineEntriesRemovalAnimatorList(zChart, entryMap.get(type));
            } else if (type == ChartType.RADAR) {
                partAnimatorList = RadarHelper.getLineEntriesRemovalAnimatorList(zChart, entryMap.get(type));
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {
                partAnimatorList = ScatterBubbleHelper.getScatterBubbleEntriesRemoveAnimatorList(zChart, entryMap.get(type), type);
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);

        }
        animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }


    /**
     * Second stage of data set removal. It passes the removed sets to the per-type shape helpers
     * with removeShapes true, hides the sets, captures the remaining shapes and the current x-axis
     * window, and only then recomputes the chart with notifyDataSetChanged, so the alignment step
     * gets the shape lists and window from before the recompute. The listener hears of the
     * deletion, at data-set level, when the alignment ends.
     */
    private static void disableDataSetsAndAnimateExisting(final ZChart zChart, final List<DataSet> dataSets, final long duration) {
        Map<ChartType, List<DataSet>> dataSetMap = zChart.getData().getChartTypeDataSetMap(dataSets);
        removeShapesDataSet(zChart, dataSetMap, true);
        // Touch was just turned on by the first stage's end listener; it is switched off again for
        // this stage.
        zChart.setTouchEnabled(false);
        for (DataSet dataSet : dataSets) {
            dataSet.setVisible(false);
        }
        // Only sets still visible after the hiding above are aligned; the removed ones are left
        // out of the map.
        List<DataSet> visibleDataSetList = new ArrayList<>();
        for (DataSet dataSet : zChart.getData().getDataSets()) {
            if (dataSet.isVisible()) {
                visibleDataSetList.add(dataSet);
            }
        }
        dataSetMap = zChart.getData().getChartTypeDataSetMap(visibleDataSetList);
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        // Read before notifyDataSetChanged so the point-type helpers get the axis window in effect
        // before the recompute.
        double currentAxisMin = zChart.getXAxis().getCurrentAxisMin();
        double currentAxisMax = zChart.getXAxis().getCurrentAxisMax();
        zChart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = getAnimatorSetForAlignSets(zChart, dataSetMap, shapeMap, duration, true, currentAxisMin, currentAxisMax);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                if (zChart.getChartActionListener() != null) {
                    // The entries argument is null and the last flag true, marking a
                    // data-set-level deletion.
                    zChart.getChartActionListener().onEntryDeleted(zChart, null, dataSets, true);
                }
            }
        });
    }


    /**
     * Entry-level second stage. Shapes of bar and point types are handed to removeShapesEntry, the
     * entries are hidden, shapes and the x-axis window are captured, and the chart is recomputed.
     * Alignment is built from the removed entries' chart-type map rather than from what stays
     * visible, so line and radar helpers receive the removed entries.
     */
    private static void disableEntriesAndAnimateExisting(final ZChart zChart, final List<Entry> entries, final long duration) {
        Map<ChartType, List<Entry>> entryMap = zChart.getData().getChartTypeEntryMap(entries);
        removeShapesEntry(zChart, entryMap, true);
        zChart.setTouchEnabled(false);
        for (Entry entry : entries) {
            entry.isVisible = false;
        }
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        double currentAxisMin = zChart.getXAxis().getCurrentAxisMin();
        double currentAxisMax = zChart.getXAxis().getCurrentAxisMax();
        zChart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = getAnimatorSetForAlignEntries(zChart, entryMap, shapeMap, duration, true, currentAxisMin, currentAxisMax);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                if (zChart.getChartActionListener() != null) {
                    zChart.getChartActionListener().onEntryDeleted(zChart, entries, null, false);
                }
            }
        });
    }

    /**
     * Dispatches by chart type to the helper for the given data sets, passing removeShapes
     * through; the removal path passes true and the add path false. Radar and other types are
     * skipped.
     */
    private static void removeShapesDataSet(ZChart zChart, Map<ChartType, List<DataSet>> dataSetMap, boolean removeShapes) {
        for (ChartType type : dataSetMap.keySet()) {
            if (type == ChartType.BAR) {
                BarHelper.removeOrDisableBarShapesForDataSet(zChart, dataSetMap.get(ChartType.BAR), removeShapes);
            } else if (type == ChartType.LINE) {
                LineAreaHelper.removeOrDisableLineShapes(zChart, dataSetMap.get(ChartType.LINE), removeShapes);
            } else if (type == ChartType.SCATTER || type == ChartType.BUBBLE || type == ChartType.PACKED_BUBBLE) {
                ScatterBubbleHelper.removeOrDisablePointShapesForDataSet(zChart, dataSetMap.get(type), type, removeShapes);
            }
        }
    }

    /**
     * Only bar and the point types are dispatched; line, radar and every other type are skipped.
     */
    private static void removeShapesEntry(ZChart zChart, Map<ChartType, List<Entry>> entryMap, boolean removeShapes) {
        for (ChartType type : entryMap.keySet()) {
            if (type == ChartType.BAR) {
                BarHelper.removeOrDisableBarShapesForEntry(zChart, entryMap.get(ChartType.BAR), removeShapes);
            } else if (type == ChartType.SCATTER || type == ChartType.BUBBLE || type == ChartType.PACKED_BUBBLE) {
                ScatterBubbleHelper.removeOrDisablePointShapesForEntry(zChart, entryMap.get(type), type, removeShapes);
            }
        }
    }


    /**
     * Maps each plotted chart type that has a known plot object class to its series' shape list,
     * casting the plot object to the class matching the type. Bar, line, radar, bubble, scatter
     * and packed bubble are mapped; any other type, pie and funnel included, gets no key, so
     * lookups for it return null.
     */
    private static Map<ChartType, List<IShape>> prepareChartTypeToShapeMap(ZChart zChart) {

        Map<ChartType, List<IShape>> chartTypeListMap = new HashMap<ChartType, List<IShape>>();
        for (ChartType type : zChart.getPlotObjects().keySet()) {
            IPlotObject plotObject = zChart.getPlotObjects().get(type);
            if (type == ChartType.BAR) {
                chartTypeListMap.put(type, ((BarPlotObject) plotObject).getBarSeries().getShapeList());
            } else if (type == ChartType.LINE) {
                chartTypeListMap.put(type, ((LinePlotObject) plotObject).getLineSeries().getShapeList());
            } else if (type == ChartType.RADAR) {
                chartTypeListMap.put(type, ((RadarPlotObject) plotObject).getRadarSeries().getShapeList());
            } else if (type == ChartType.BUBBLE) {
                chartTypeListMap.put(type, ((BubblePlotObject) plotObject).getBubbleSeries().getShapeList());
            } else if (type == ChartType.SCATTER) {
                chartTypeListMap.put(type, ((ScatterPlotObject) plotObject).getScatterSeries().getShapeList());
            } else if (type == ChartType.PACKED_BUBBLE) {
                chartTypeListMap.put(type, ((PackedBubblePlotObject) plotObject).getPackedBubbleSeries().getShapeList());
            }
        }

        return chartTypeListMap;
    }

    /**
     * Builds the set that moves shapes still on the chart after data sets change. Bar gets the
     * visible sets, the old shapes and the isRemoval flag; line gets sets and shapes; the point
     * types get only the shapes plus the x-axis window captured before the recompute. Radar and
     * other types are skipped, the dummy animator is added only when something was collected, and
     * every child is forced to the given duration.
     */
    private static AnimatorSet getAnimatorSetForAlignSets(ZChart zChart, Map<ChartType, List<DataSet>> dataSetMap, Map<ChartType, List<IShape>> shapeMap,
                                                          long duration, boolean isRemoval, double currentAxisMin, double currentAxisMax) {

        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        List<DataSet> ds;
        List<IShape> shapes;
        List<Animator> partAnimatorList;

        for (ChartType type : dataSetMap.keySet()) {

            ds = dataSetMap.get(type);
            // May be null when the chart has no plot object for this type; it is passed to the
            // helper as is.
            shapes = shapeMap.get(type);

            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarSeriesAlignAnimatorListForSet(zChart, ds, shapes, duration, isRemoval);
            } else if (type == ChartType.LINE) {
                partAnimatorList = LineAreaHelper.getLineSeriesAlignAnimatorListForSet(zChart, ds, shapes, duration);
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {

                partAnimatorList = ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(zChart, shapes, duration, type, currentAxisMin, currentAxisMax);
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);
        }
        if (animatorList.size() > 0) {

            animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Entry-level alignment: bar receives the isRemoval flag, line and radar choose an alignment
     * helper on removal and an addition helper otherwise, and the point types use the same
     * window-based alignment as for data sets.
     */
    private static AnimatorSet getAnimatorSetForAlignEntries(ZChart zChart, Map<ChartType, List<Entry>> entryMap, Map<ChartType, List<IShape>> shapeMap,
                                                             long duration, boolean isRemoval, double currentAxisMin, double currentAxisMax) {

        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        List<Entry> entries;
        List<IShape> shapes;
        List<Animator> partAnimatorList;

        for (ChartType type : entryMap.keySet()) {

            entries = entryMap.get(type);
            shapes = shapeMap.get(type);

            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarSeriesAlignAnimatorListForEntry(zChart, entries, shapes, duration, isRemoval);
            } else if (type == ChartType.LINE) {
                if (isRemoval) {
                    partAnimatorList = LineAreaHelper.getLineSeriesAlignAnimatorListForEntry(zChart, entries, shapes, duration);
                } else {
                    partAnimatorList = LineAreaHelper.getLineEntriesAdditionAnimatorList(zChart, entries, shapes, duration);
                }
            } else if (type == ChartType.RADAR) {
                if (isRemoval) {
                    partAnimatorList = RadarHelper.getLineSeriesAlignAnimatorListForEntry(zChart, entries, shapes, duration);
                } else {
                    partAnimatorList = RadarHelper.getLineEntriesAdditionAnimatorList(zChart, entries, shapes, duration);
                }
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {
                partAnimatorList = ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(zChart, shapes, duration, type, currentAxisMin, currentAxisMax);
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);
        }
        if (animatorList.size() > 0) {
            animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Brings back hidden data sets, guarded like the removal calls, and passes the whole duration
     * on to be split between two stages. List.remove with a list argument drops the first stored
     * list equal to it, which for ArrayLists means the same elements in the same order, so the
     * removal record goes only when the sets are passed in the order they were removed with.
     */
    public static void addDataSets(final ZChart zChart, final List<DataSet> dataSets, long duration) {
        if (!zChart.isTouchEnabled()) {
            return;
        }
        zChart.setTouchEnabled(false);
        zChart.stopScroll();
        ArrayList list = new ArrayList();
        list.addAll(dataSets);
        zChart.deletedList.remove(list);
        enableDataSetsAndAnimateExisting(zChart, dataSets, duration);
    }

    /**
     * Entry counterpart of addDataSets; the deletedList record is dropped only if removeEntries
     * pushed an equal list, with the same entries in the same order.
     */
    public static void addEntries(final ZChart zChart, final List<Entry> entries, long duration) {
        if (!zChart.isTouchEnabled()) {
            return;
        }
        zChart.stopScroll();
        zChart.setTouchEnabled(false);
        ArrayList list = new ArrayList(entries);
        zChart.deletedList.remove(list);
        enableEntriesAndAnimateExisting(zChart, entries, duration);
    }

    /**
     * First stage of adding data sets. The map of currently visible sets and the old shape lists
     * are captured before the new sets are marked visible, so alignment covers only the sets
     * already shown. The chart is then recomputed and the alignment built for half the duration;
     * when it ends, includeDataSetsAnimation animates the new sets in using the shape map captured
     * here.
     */
    private static void enableDataSetsAndAnimateExisting(final ZChart zChart, final List<DataSet> dataSets, final long duration) {
        List<DataSet> visibleDataSetList = new ArrayList<>();
        for (DataSet dataSet : zChart.getData().getDataSets()) {
            if (dataSet.isVisible()) {
                visibleDataSetList.add(dataSet);
            }
        }
        zChart.setTouchEnabled(false);
        Map<ChartType, List<DataSet>> dataSetMap = zChart.getData().getChartTypeDataSetMap(visibleDataSetList);
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        for (DataSet dataSet : dataSets) {
            dataSet.setVisible(true);
        }
        double currentAxisMin = zChart.getXAxis().getCurrentAxisMin();
        double currentAxisMax = zChart.getXAxis().getCurrentAxisMax();
        zChart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = getAnimatorSetForAlignSets(zChart, dataSetMap, shapeMap, duration / 2, false, currentAxisMin, currentAxisMax);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        // Runs after the recompute and before the alignment starts, with removeShapes false for
        // the newly added sets.
        removeShapesDataSet(zChart, zChart.getData().getChartTypeDataSetMap(dataSets), false);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                includeDataSetsAnimation(zChart, dataSets, shapeMap, duration / 2);
            }
        });
    }

    /**
     * Same first stage for entries, except that the alignment map is built from the added entries
     * themselves, taken before they are marked visible, rather than from the visible data sets.
     */
    private static void enableEntriesAndAnimateExisting(final ZChart zChart, final List<Entry> entries, long duration) {
        zChart.setTouchEnabled(false);
        Map<ChartType, List<Entry>> entryMap = zChart.getData().getChartTypeEntryMap(entries);
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        for (Entry entry : entries) {
            entry.isVisible = true;
        }
        double currentAxisMin = zChart.getXAxis().getCurrentAxisMin();
        double currentAxisMax = zChart.getXAxis().getCurrentAxisMax();
        zChart.notifyDataSetChanged(false);
        AnimatorSet animatorSet = getAnimatorSetForAlignEntries(zChart, entryMap, shapeMap, duration / 2, false, currentAxisMin, currentAxisMax);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        removeShapesEntry(zChart, entryMap, false);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                includeEntriesAnimation(zChart, entries, shapeMap, duration / 2);
            }
        });
    }

    /**
     * Second stage of adding data sets: builds animators that bring in the new sets' shapes, given
     * the shape map captured in the first stage, and reports the addition at data-set level when
     * they end.
     */
    private static void includeDataSetsAnimation(final ZChart zChart, final List<DataSet> dataSets, Map<ChartType, List<IShape>> oldShapeMap, long duration) {
        zChart.setTouchEnabled(false);
        Map<ChartType, List<DataSet>> dataSetMap = zChart.getData().getChartTypeDataSetMap(dataSets);
        // The cast requires the BAR plot options to be BarPlotOptions; the extra recompute runs
        // only when bars are among the added sets and stacking is on.
        if (dataSetMap.containsKey(ChartType.BAR) && ((BarPlotOptions) zChart.getPlotOptions().get(ChartType.BAR)).isStack) {
            zChart.notifyDataSetChanged(false);
        }
        AnimatorSet animatorSet = getAnimatorSetForIncludeSets(zChart, dataSetMap, oldShapeMap, duration);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                if (zChart.getChartActionListener() != null) {
                    zChart.getChartActionListener().onEntryAdded(zChart, null, dataSets, true);
                }
            }
        });
    }

    /**
     * Entry counterpart of includeDataSetsAnimation: builds the addition animators from the
     * entries' chart-type map and the first-stage shape map, then reports at entry level with the
     * data-set argument null.
     */
    private static void includeEntriesAnimation(final ZChart zChart, final List<Entry> entries, Map<ChartType, List<IShape>> oldShapeMap, long duration) {
        zChart.setTouchEnabled(false);
        Map<ChartType, List<Entry>> entryMap = zChart.getData().getChartTypeEntryMap(entries);
        if (entryMap.containsKey(ChartType.BAR)) {
            boolean stack = ((BarPlotOptions) zChart.getPlotOptions().get(ChartType.BAR)).isStack;
        }
        AnimatorSet animatorSet = getAnimatorSetForIncludeEntries(zChart, entryMap, oldShapeMap, duration);
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.play(getInvalidateAnimator(zChart));
        }
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                if (zChart.getChartActionListener() != null) {
                    zChart.getChartActionListener().onEntryAdded(zChart, entries, null, false);
                }
            }
        });
    }

    /**
     * Picks out, per chart type, the current shapes that belong to the added sets and asks each
     * type's helper for animators. Bar also gets the old shapes, line gets sets and shapes, and
     * the point types return a single animator that is wrapped into a list here. Every child is
     * set to the given duration.
     */
    private static AnimatorSet getAnimatorSetForIncludeSets(ZChart zChart, Map<ChartType, List<DataSet>> dataSetMap, Map<ChartType, List<IShape>> oldShapeMap, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        List<DataSet> ds;
        List<IShape> shapes;
        List<Animator> partAnimatorList;
        Map<ChartType, List<IShape>> shapeMap = getChartTypeShapeMapInDS(zChart, dataSetMap);
        for (ChartType type : dataSetMap.keySet()) {
            ds = dataSetMap.get(type);
            shapes = shapeMap.get(type);
            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarSeriesAddAnimatorListDataSet(zChart, ds, shapes, oldShapeMap.get(type), duration);
            } else if (type == ChartType.LINE) {
                partAnimatorList = LineAreaHelper.getLineAddAnimatorList(zChart, ds, shapes);
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {
                partAnimatorList = new ArrayList<>();
                partAnimatorList.add(ScatterBubbleHelper.getScatterBubbleAddAnimatorListForDataSet(zChart, ds, shapes, type));
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);
        }
        if (animatorList.size() > 0) {
            animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Like getAnimatorSetForIncludeSets, with radar handled and line and radar helpers taking only
     * the entries. An invalidating animator is always appended, so the set always has a child and
     * each frame also redraws the chart.
     */
    private static AnimatorSet getAnimatorSetForIncludeEntries(ZChart zChart, Map<ChartType, List<Entry>> entryMap, Map<ChartType, List<IShape>> oldShapeMap, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        List<Entry> entries;
        List<IShape> shapes;
        List<Animator> partAnimatorList;
        Map<ChartType, List<IShape>> shapeMap = getChartTypeShapeMapInEntry(zChart, entryMap);
        for (ChartType type : entryMap.keySet()) {
            entries = entryMap.get(type);
            shapes = shapeMap.get(type);
            if (type == ChartType.BAR) {
                partAnimatorList = BarHelper.getBarSeriesAddAnimatorListEntry(zChart, entries, shapes, oldShapeMap.get(type), duration);
            } else if (type == ChartType.LINE) {
                partAnimatorList = LineAreaHelper.getLineEntriesAdditionAnimatorList(zChart, entries);
            } else if (type == ChartType.RADAR) {
                partAnimatorList = RadarHelper.getLineEntriesAdditionAnimatorList(zChart, entries);
            } else if (type == ChartType.BUBBLE || type == ChartType.SCATTER || type == ChartType.PACKED_BUBBLE) {
                partAnimatorList = ScatterBubbleHelper.getScatterBubbleAddAnimatorListForEntry(zChart, shapes, type);
            } else {
                continue;
            }
            animatorList.addAll(partAnimatorList);
        }
        if (animatorList.size() > 0) {
            animatorList.add(FunnelHelper.getDummyAnimator(zChart));
        }
        animatorList.add(getInvalidateAnimator(zChart));
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Filters the current shape lists down to shapes that belong to the given sets, giving every
     * requested type a key whose list is empty if the chart has no shapes for it. Line shapes hold
     * a DataSet as data and are kept if that set is listed; packed bubble shapes hold an Entry
     * kept if a listed set has it as a child entry; every other type holds an Entry kept if a
     * listed set contains it.
     */
    private static Map<ChartType, List<IShape>> getChartTypeShapeMapInDS(ZChart zChart, Map<ChartType, List<DataSet>> dataSetMap) {
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        Map<ChartType, List<IShape>> typeMap = new HashMap<>();
        for (ChartType type : dataSetMap.keySet()) {
            List<DataSet> ds = dataSetMap.get(type);
            List<IShape> shapes = shapeMap.get(type);
            List<IShape> filteredShapes = new ArrayList<>();
            typeMap.put(type, filteredShapes);
            if (shapes == null || shapes.isEmpty()) {
                continue;
            }
            for (IShape iShape : shapes) {
                AbstractShape shape = (AbstractShape) iShape;
                boolean isValid = false;
                if (type == ChartType.LINE) {
                    isValid = ds.contains((DataSet) shape.getData());
                } else if (type == ChartType.PACKED_BUBBLE) {
                    Entry entry = (Entry) shape.getData();
                    // The scan continues after a match; since isValid only goes from false to
                    // true, the result is unchanged.
                    for (DataSet set : ds) {
                        if (set.containsChildEntry(entry)) {
                            isValid = true;
                        }
                    }
                } else {
                    Entry entry = (Entry) shape.getData();
                    for (DataSet set : ds) {
                        if (set.contains(entry)) {
                            isValid = true;
                        }
                    }
                }
                if (isValid) {
                    filteredShapes.add(iShape);
                }
            }
        }
        return typeMap;
    }

    /**
     * Keeps the shapes whose data is one of the given entries. Line and radar types always get an
     * empty list, and their addition helpers in getAnimatorSetForIncludeEntries are called with
     * the entries alone.
     */
    private static Map<ChartType, List<IShape>> getChartTypeShapeMapInEntry(ZChart zChart, Map<ChartType, List<Entry>> entryMap) {
        Map<ChartType, List<IShape>> shapeMap = prepareChartTypeToShapeMap(zChart);
        Map<ChartType, List<IShape>> typeMap = new HashMap<>();
        for (ChartType type : entryMap.keySet()) {
            List<Entry> entries = entryMap.get(type);
            List<IShape> shapes = shapeMap.get(type);
            List<IShape> filteredShapes = new ArrayList<>();
            typeMap.put(type, filteredShapes);
            if (shapes == null || shapes.isEmpty()) {
                continue;
            }
            for (IShape iShape : shapes) {
                AbstractShape shape = (AbstractShape) iShape;
                boolean isvalid = false;
                if (type == ChartType.LINE || type == ChartType.RADAR) {
                    isvalid = false;
                } else if (entries.contains((Entry) (shape.getData()))) {
                    isvalid = true;
                }
                if (isvalid) {
                    filteredShapes.add(iShape);
                }
            }
        }
        return typeMap;
    }

    /**
     * Schedules the first-draw animation through a pre-draw listener, so it is built when the view
     * is about to draw. It plays together the initial animators of the bar, line, radar, bubble
     * and scatter plot objects, each given duration directly since the set's own duration is never
     * set. Touch is off from start until end or cancel, and each of those also redraws the chart.
     * The caller's listener, if any, is added after the internal one.
     */
    public static void performInitialAnimationForAxisCharts(final ZChart zChart, final Animator.AnimatorListener listener, final long duration) {
        zChart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener on its first call makes it one-shot, so later frames do
                // not build and start the animation again.
                zChart.getViewTreeObserver().removeOnPreDrawListener(this);

                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList<Animator> list = new ArrayList<>();
                for (ChartType type : zChart.getPlotObjects().keySet()) {
                    switch (type) {
                        case BAR:
                            list.add(BarHelper.getInitialAnimation(zChart, (BarPlotObject) zChart.getPlotObjects().get(type), duration));
                            break;
                        case LINE:
                            list.add(LineAreaHelper.getInitialAnimation(zChart, (LinePlotObject) zChart.getPlotObjects().get(type), duration));
                            break;
                        case RADAR:
                            list.add(RadarHelper.getInitialAnimation(zChart, (RadarPlotObject) zChart.getPlotObjects().get(type), duration));
                            break;
                        case BUBBLE:
                        case SCATTER:
                            list.add(ScatterBubbleHelper.getInitialAnimation(zChart, zChart.getPlotObjects().get(type), duration, type));
                            break;
                        // Packed bubble, pie, funnel and any other type get no initial animator
                        // here.
                        default:
                    }
                }
                animatorSet.playTogether(list);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        zChart.setTouchEnabled(true);
                        zChart.invalidate();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        zChart.setTouchEnabled(true);
                        zChart.invalidate();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        zChart.setTouchEnabled(false);
                    }
                });
                if (listener != null) {
                    animatorSet.addListener(listener);
                }
                animatorSet.start();
                // Returning true lets the current frame go ahead and draw.
                return true;
            }
        });
    }

    /**
     * A 0-to-1 animator whose only effect is to redraw the chart on every frame; the builders and
     * stages above play it when no chart type produced an animator, so a set still has a child to
     * run.
     */
    public static Animator getInvalidateAnimator(final ZChart zChart) {
        ValueAnimator validInvalidator = ValueAnimator.ofFloat(0f, 1f);
        validInvalidator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                zChart.invalidate();
            }
        });
        return validInvalidator;
    }

    /**
     * Attaches a data-set-level end listener to a caller's animator: it turns touch back on and
     * reports the sets as deleted when ds is true, otherwise as added.
     */
    public static void addAnimationNotificationListener(final ZChart zChart, Animator animator, final List<DataSet> dataSets, final boolean ds) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zChart.setTouchEnabled(true);
                if (zChart.getChartActionListener() != null) {
                    if (ds) {
                        zChart.getChartActionListener().onEntryDeleted(zChart, null, dataSets, true);
                    } else {
                        zChart.getChartActionListener().onEntryAdded(zChart, null, dataSets, true);
                    }
                }
            }
        });
    }

    /**
     * Keeps touch off while the animation runs.
     */
    static void addTouchGuard(final ZChart chart, Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel turns touch back on too, so a cancelled animation does not leave the
                // chart with touch off.
                chart.setTouchEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
            }
        });
    }

    /**
     * Reports the entries as added (isAdd) or deleted, at entry level, when the animation ends.
     */
    static void addEntriesNotificationListener(final ZChart chart, Animator animator, final List<Entry> entries, final boolean isAdd) {
        // Unlike addAnimationNotificationListener this leaves the touch flag alone; pair it with
        // addTouchGuard when touch should be switched off and restored.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (chart.getChartActionListener() != null) {
                    if (isAdd) {
                        chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
                    } else {
                        chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
                    }
                }
            }
        });
    }

    /**
     * @return the shapes of the series; an empty list when there is no series or no shape list
     */
    static List<IShape> getShapeList(PlotSeries series) {
        // A null series and a null shape list both yield a new empty ArrayList, so callers can
        // iterate without null checks, but items added to that list reach no series.
        return series == null || series.getShapeList() == null ? new ArrayList<IShape>() : series.getShapeList();
    }

    /**
     * @return a copy of the path commands, so an animation can change them freely
     */
    static ArrayList<DataPathShape.PathObject> copyPath(List<DataPathShape.PathObject> path) {
        // Evaluates between the path and itself at fraction 1, then wraps the result in a new
        // ArrayList so the return type is ArrayList whatever list evaluate returns.
        return new ArrayList<>(new MyDataPathShapeEvaluator().evaluate(1f, path, path));
    }

    /**
     * @return animator that moves each path shape point by point from its from path to its to
     * path, and each marker from (move[0], move[1]) to (move[2], move[3]), redrawing the chart on
     * each frame
     */
    static ValueAnimator getMoveAnimator(final ZChart chart, final List<DataPathShape> paths,
                                         final List<ArrayList<DataPathShape.PathObject>> fromPaths,
                                         final List<ArrayList<DataPathShape.PathObject>> toPaths,
                                         final List<MarkerShape> markers, final List<float[]> markerMoves, long duration) {
        final MyDataPathShapeEvaluator evaluator = new MyDataPathShapeEvaluator();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction is the interpolated progress for this frame, so paths and
                // markers both follow the animator's interpolator.
                float f = animation.getAnimatedFraction();
                // paths, fromPaths and toPaths are matched by index, so both path lists need at
                // least as many items as paths; markers and markerMoves are matched the same way.
                for (int i = 0; i < paths.size(); i++) {
                    // Each frame replaces the shape's path list with a new ArrayList holding the
                    // evaluated commands for fraction f.
                    paths.get(i).setListOfPath(new ArrayList<>(evaluator.evaluate(f, fromPaths.get(i), toPaths.get(i))));
                }
                for (int i = 0; i < markers.size(); i++) {
                    float[] move = markerMoves.get(i);
                    // Linear move: at f 0.25 a marker going from x 40 to x 120 sits at 40 + 80 *
                    // 0.25 = 60.
                    markers.get(i).setX(move[0] + (move[2] - move[0]) * f);
                    markers.get(i).setY(move[1] + (move[3] - move[1]) * f);
                }
                chart.invalidate();
            }
        });
        return animator;
    }
}
