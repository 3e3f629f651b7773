package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.EntryYComparator;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields; all state it reads or changes lives in the ZChart, its
 * plot objects and the shape lists passed in.
 */
public class BarHelper {

    /**
     * Animates removal of one data set from a stacked bar chart. The set's segments collapse to
     * zero length at the outer edge of their stack side while the surviving segments slide to
     * where they would sit without it, and the final frame hands the real removal to
     * chart.removeDataSet. Nothing happens unless more than one data set is visible, so the last
     * visible set cannot be removed this way. The morph takes half of duration; the removal call
     * uses its own fixed 500 ms.
     */
    public static void removeDataSetOnStack(final ZChart chart, final DataSet removingSet, float duration) {
        if (chart.getData().getVisibleDataSetCount() > 1) {
            // Scrolling is stopped and touch disabled so the pixel positions captured below stay
            // valid until the update listener re-enables touch on the last frame.
            chart.stopScroll();
            chart.setTouchEnabled(false);
            // In percent stacks each value is rescaled to its share of the column total before
            // stacking, so targets are computed in percent units on the same transformer.
            final boolean isPercentStack = chart.isPercentStack(ZChart.ChartType.BAR);
            // Four maps keyed by Entry: the start position and length of every bar along the value
            // axis, and the position and length it animates to. Entries that get no target are
            // skipped by interpolateYHeightValues and keep their geometry.
            HashMap<Entry, Float> intialYPx = new HashMap<>();
            HashMap<Entry, Float> intialHeight = new HashMap<>();
            HashMap<Entry, Float> filterOutYPx = new HashMap<>();
            HashMap<Entry, Float> filterOutHeightValues = new HashMap<>();

            boolean isChartRotated = chart.isRotated();
            BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
            PlotSeries series = barPlotObject.getBarSeries();

            // Snapshot of every bar's start edge and length along the value axis, read through the
            // rotation-aware accessors so the same values serve rotated charts.
            for (IShape iShape : series.getShapeList()) {
                BarShape eachShape = (BarShape) iShape;
                Entry entry = (Entry) eachShape.getData();
                intialYPx.put(entry, getY(isChartRotated, eachShape));
                intialHeight.put(entry, getHeight(isChartRotated, eachShape));
            }
            ArrayList<Entry> foreGroundEntries = new ArrayList<>();

            // Each unique x category string is treated as one stacked column.
            Collection<String> xUniqueStrings = chart.getData().getXUniqueStrings().values();

            for (String eachXString : xUniqueStrings) {
                // A null result means the category has no bar shapes, so there is nothing to
                // restack.
                ArrayList<BarShape> eachXBarShapes = findXBarShapes(chart, eachXString);

                if (null == eachXBarShapes) {
                    continue;
                }

                // Column total used only by percent stacks; NaN and negative values count as zero.
                // Example: values 30, NaN, -5 and 70 give a total of 100.
                double total = 0f;
                for (BarShape barShape : eachXBarShapes) {
                    double yVal = ((Entry) barShape.getData()).getY();
                    if (Double.isNaN(yVal) || yVal < 0) {
                        yVal = 0;
                    }
                    total += yVal;
                }

                //Filter out animation
                RectF filterOutRect = new RectF();

                // Evaluates to the removing set's axis inverted flag; the rotated and unrotated
                // clauses give the same result. When true, a positive segment's top edge sits at
                // the running total before its own value instead of after it.
                boolean isYAxisInvertedInPx = ((chart.getYAxis(removingSet.getAxisIndex()).isInverted() && !isChartRotated)
                        || (chart.getYAxis(removingSet.getAxisIndex()).isInverted() && isChartRotated));


                // The list is reused across columns, so it is cleared here; it collects only the
                // removing set's entries in this column.
                foreGroundEntries.clear();
                // Running totals of surviving positive and negative values, built in shape-list
                // order from zero outward. Removed segments never add to them, which is what
                // closes the gap they leave.
                double totalHeightFromPbv = 0f;
                double totalHeightFromNeg = 0f;

                for (BarShape barShape : eachXBarShapes) {
                    Entry entry = (Entry) barShape.getData();
                    double yval = entry.getY();

                    // Percent example: with a column total of 200, a value of 50 becomes 25.
                    // Negative values become 0 here, so in percent stacks every surviving segment
                    // takes the positive branch.
                    if (isPercentStack) {
                        if (Double.isNaN(yval) || yval < 0) {
                            yval = 0;
                        }
                        yval = (yval == 0 || total == 0) ? 0f : (yval / total) * 100;
                    }


                    // Removed segments are not stacked here; their shared collapse edge is found
                    // after this loop from their own current pixels.
                    if (removingSet.contains(entry)) {
                        foreGroundEntries.add(entry);
                    } else if (yval >= 0) {
                        if (isYAxisInvertedInPx) {
                            setTop(isChartRotated, filterOutRect, chart.getYTransformer(removingSet.getAxisIndex()).getPixelForValue(totalHeightFromPbv));
                        } else {
                            setTop(isChartRotated, filterOutRect, chart.getYTransformer(removingSet.getAxisIndex()).getPixelForValue(totalHeightFromPbv + yval));
                        }
                        filterOutYPx.put(entry, getTop(isChartRotated, filterOutRect));
                        filterOutHeightValues.put(entry, intialHeight.get(entry));
                        totalHeightFromPbv += yval;
                    } else if (yval < 0) {
                        if (isYAxisInvertedInPx) {
                            setBottom(isChartRotated, filterOutRect, chart.getYTransformer(removingSet.getAxisIndex()).getPixelForValue(totalHeightFromNeg + yval));
                        } else {
                            setBottom(isChartRotated, filterOutRect, chart.getYTransformer(removingSet.getAxisIndex()).getPixelForValue(totalHeightFromNeg));
                        }
                        filterOutYPx.put(entry, getBottom(isChartRotated, filterOutRect));
                        filterOutHeightValues.put(entry, intialHeight.get(entry));
                        totalHeightFromNeg += yval;
                    }

                }

                // Sentinels for the outer edges of the removed segments: the maximum starts at
                // -MAX_VALUE and the minimum at MAX_VALUE so the first candidate always replaces
                // them. If the column has no removed segment they stay unused.
                float topmostYPxBackGroundGroup = -Float.MAX_VALUE;
                float bottommostYPxBackGroundGroup = Float.MAX_VALUE;

                // Segments on the growing side (positive on a normal axis, negative on an inverted
                // one) contribute their far edge, start plus length, to a maximum; all others
                // contribute their start to a minimum. Example: removed segments at 120 with
                // length 40 and at 200 with length 30 give a maximum of 230.
                for (Entry foreGroundEntry : foreGroundEntries) {
                    if (isYAxisInvertedInPx) {
                        if (foreGroundEntry.getY() < 0) {
                            float yBottomPx = (intialYPx.get(foreGroundEntry) + intialHeight.get(foreGroundEntry));
                            if (yBottomPx > topmostYPxBackGroundGroup) {
                                topmostYPxBackGroundGroup = yBottomPx;
                            }
                        } else {
                            float yTopPx = (intialYPx.get(foreGroundEntry));
                            if (yTopPx < bottommostYPxBackGroundGroup) {
                                bottommostYPxBackGroundGroup = yTopPx;
                            }
                        }
                    } else {
                        if (foreGroundEntry.getY() > 0) {
                            float yBottomPx = (intialYPx.get(foreGroundEntry) + intialHeight.get(foreGroundEntry));
                            if (yBottomPx > topmostYPxBackGroundGroup) {
                                topmostYPxBackGroundGroup = yBottomPx;
                            }
                        } else {
                            float yTopPx = (intialYPx.get(foreGroundEntry));
                            if (yTopPx < bottommostYPxBackGroundGroup) {
                                bottommostYPxBackGroundGroup = yTopPx;
                            }
                        }
                    }
                }

                // Every removed segment in the column is sent to the shared edge of its side with
                // target length 0, so the removed pieces shrink into one line while the survivors
                // close in.
                for (Entry foreGroundEntry : foreGroundEntries) {
                    if (isYAxisInvertedInPx) {
                        if (foreGroundEntry.getY() < 0) {
                            filterOutYPx.put(foreGroundEntry, topmostYPxBackGroundGroup);
                        } else {
                            filterOutYPx.put(foreGroundEntry, bottommostYPxBackGroundGroup);
                        }
                    } else {
                        if (foreGroundEntry.getY() > 0) {
                            filterOutYPx.put(foreGroundEntry, topmostYPxBackGroundGroup);
                        } else {
                            filterOutYPx.put(foreGroundEntry, bottommostYPxBackGroundGroup);
                        }
                    }
                    filterOutHeightValues.put(foreGroundEntry, 0F);
                }
            }
            //End of Filter out animation
            final List<BarShape> barShapes = new ArrayList<>(series.getShapeList().size());
            for (IShape iShape : series.getShapeList()) {
                barShapes.add((BarShape) iShape);
            }

            // Sub-shapes are not drawn while bars morph; the last frame turns them back on.
            series.setDrawSubShapes(false);

            // Effectively-final aliases for the anonymous listener; the maps are shared with it,
            // not copied.
            final HashMap<Entry, Float> finalIntialYPx = intialYPx;
            final HashMap<Entry, Float> finalOriginalHeight = intialHeight;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();

                    interpolateYHeightValues(chart, barShapes, finalIntialYPx, finalOriginalHeight, filterOutYPx, filterOutHeightValues, value);
                    // Runs once on the last frame: touch and sub-shapes come back, and the data
                    // set is removed through the chart with a fixed 500 ms duration.
                    if (animation.getAnimatedFraction() == 1f) {
                        chart.setTouchEnabled(true);
                        series.setDrawSubShapes(true);
                        chart.removeDataSet(removingSet, 500);
                    }
                }
            });
            // The morph uses half of duration; the rest is not scheduled here.
            valueAnimator.setDuration((long) (duration * .5f));
            valueAnimator.start();
        }
    }

    /**
     * Sets each bar's position and length to start * (1 - fraction) + end * fraction and redraws
     * once. Only bars whose entry has a key in finalYPx change; for those, all four maps must hold
     * the entry, because a missing value would be unboxed from null. Example: start 100, end 160,
     * fraction 0.25 gives 115.
     */
    public static void interpolateYHeightValues(ZChart chart, List<BarShape> barShapes, HashMap<Entry, Float> intialYPx, HashMap<Entry, Float> intialHeightPx,
                                                HashMap<Entry, Float> finalYPx, HashMap<Entry, Float> finalHeightPx, float fraction) {
        for (BarShape barShape : barShapes) {
            Entry entry = (Entry) barShape.getData();
            if (finalYPx.containsKey(entry)) {
                float startYPx = intialYPx.get(entry);
                float startHeightPx = intialHeightPx.get(entry);

                float endYPx = finalYPx.get(entry);
                float endHeightPx = finalHeightPx.get(entry);

                setY(chart.isRotated(), barShape, (1 - fraction) * startYPx + fraction * endYPx);
                setHeight(chart.isRotated(), barShape, (1f - fraction) * startHeightPx + fraction * endHeightPx);
            }
        }
        // A single invalidate per frame, after every bar has been updated.
        chart.invalidate();
    }

    /**
     * Collects the bar shapes whose entry has exactly this x category string, in shape-list order.
     * Returns null rather than an empty list when there is no bar plot object, no shape list or no
     * match; every caller in this class tests for null and skips that category.
     */
    public static ArrayList<BarShape> findXBarShapes(ZChart chart, String xString) {
        if (null == chart.getPlotObjects().get(ZChart.ChartType.BAR)) {
            return null;
        }

        PlotSeries series = ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries();

        if (null == series.getShapeList()) {
            return null;
        }

        ArrayList<BarShape> eachXBarShapes = null;
        for (IShape iShape : series.getShapeList()) {
            BarShape eachShape = (BarShape) iShape;
            Entry entry = (Entry) eachShape.getData();
            if (entry.getxString().equals(xString)) {
                if (null == eachXBarShapes)
                    eachXBarShapes = new ArrayList<>();
                eachXBarShapes.add(eachShape);
            }
        }
        return eachXBarShapes;

    }

    /**
     * Groups the shapes whose entry matches xString by the Y-axis index of the entry's data set,
     * found in dataSetArrayList. A null shapeList yields a map with only key -1 and an empty list,
     * which the initial animations skip; no match yields an empty map. Example: two sets on axis 0
     * and one on axis 1 at the same x give {0: [a, b], 1: [c]}.
     */
    public static HashMap<Integer, ArrayList<BarShape>> findXBarShapes(ChartData chartData, List<DataSet> dataSetArrayList, List<IShape> shapeList, String xString) {
        HashMap<Integer, ArrayList<BarShape>> eachAxisXBarShapes = new HashMap<>();

        if (null == shapeList) {
            eachAxisXBarShapes.put(-1, new ArrayList<>());
            return eachAxisXBarShapes;
        }

        for (IShape iShape : shapeList) {
            BarShape eachShape = (BarShape) iShape;
            Entry entry = (Entry) eachShape.getData();

            if (entry.getxString().equals(xString)) {
                DataSet tempDataSet = chartData.getDataSetForEntry(dataSetArrayList, entry);
                // A bucket is created the first time an axis index is seen, then filled in
                // shape-list order.
                if (null == eachAxisXBarShapes.get(tempDataSet.getAxisIndex())) {
                    eachAxisXBarShapes.put(tempDataSet.getAxisIndex(), new ArrayList<>());
                }
                eachAxisXBarShapes.get(tempDataSet.getAxisIndex()).add(eachShape);
            }
        }
        return eachAxisXBarShapes;
    }

    /**
     * Builds animators that move each new shape from the geometry of its matching old shape to its
     * own, so bars present before and after a data change glide into place. Shapes without a match
     * get nothing here; getEnterExitAnimForExistingData covers those. Returns an empty, unstarted
     * set if either list is null; callers set the duration and start it.
     */
    public static AnimatorSet getAlignPreExistingShapeAnimByX(final ZChart chart, List<IShape> oldShapeList, List<IShape> newShapeList) {
        chart.stopScroll();
        LinkedList<Animator> shapeAnimators = new LinkedList<>();
        AnimatorSet animatorSet = new AnimatorSet();

        if (null == oldShapeList || null == newShapeList)
            return animatorSet;

        final boolean isChartRotated = chart.isRotated();

        // Matching goes from each new shape to the old list through chart.getEquivalentOldShape;
        // old shapes that match nothing are ignored here.
        for (int i = 0; i < newShapeList.size(); i++) {
            if (i < newShapeList.size()) {
                BarShape currentShape = (BarShape) newShapeList.get(i);
                BarShape oldShape = (BarShape) chart.getEquivalentOldShape(oldShapeList, currentShape);
                if (oldShape != null) {
                    // Animates the raw x, y, width and height properties, which the animator
                    // applies to the shape through its setX, setY, setWidth and setHeight. Because
                    // all four are animated, no rotation-aware mapping is needed here.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(currentShape,
                            PropertyValuesHolder.ofFloat("x", oldShape.getX(), currentShape.getX()),
                            PropertyValuesHolder.ofFloat("width", oldShape.getWidth(), currentShape.getWidth()),
                            PropertyValuesHolder.ofFloat("y", oldShape.getY(), currentShape.getY()),
                            PropertyValuesHolder.ofFloat("height", oldShape.getHeight(), currentShape.getHeight()));
                    shapeAnimators.add(animator);
                }
            }
        }

        // Only the first animator redraws; all of them play together with the same timing, so one
        // invalidate per frame covers every shape.
        if (!shapeAnimators.isEmpty()) {
            ((ObjectAnimator) shapeAnimators.get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            animatorSet.playTogether(shapeAnimators);
        }
        return animatorSet;
    }

    /**
     * Builds animators that grow newly shown bars from zero length, starting at the outer edge of
     * the column they join. Every shape in the list is disabled first and re-enabled when the set
     * starts, so a set that is built but never started leaves them disabled. A null or empty list
     * returns an empty set; otherwise the caller starts it.
     */
    public static AnimatorSet getIncludeShapeByHeightAnimation(final ZChart chart, final ArrayList<BarShape> addToGraphShapeArrayList, long duration) {
        chart.stopScroll();
        boolean isChartRotated = chart.isRotated();
        AnimatorSet addIncludeAnimatorSet = new AnimatorSet();

        if (null == addToGraphShapeArrayList)
            return addIncludeAnimatorSet;

        // Sized to the list; the loop below fills every slot.
        ValueAnimator[] valueAnimators = new ValueAnimator[addToGraphShapeArrayList.size()];

        for (BarShape eachAddingShape : addToGraphShapeArrayList) {
            eachAddingShape.setEnabled(false);
        }

        if (addToGraphShapeArrayList.size() == 0) {
            return addIncludeAnimatorSet;
        }

        // Start position and length of every bar in the scanned columns, plus the edge each bar
        // grows from in finalBarProperties.
        HashMap<Entry, Float> initialYPxHashMap = new HashMap<>();
        HashMap<Entry, Float> initialHeightPxHashmap = new HashMap<>();
        HashMap<Entry, Float> finalBarProperties = new HashMap<>();

        Collection<String> values = chart.getData().getXUniqueStrings().values();
        ArrayList<Entry> allXNotIncludingEntries = new ArrayList<>();

        // Every column of the current bar series is scanned, not only the columns of the shapes
        // being added.
        for (String eachXStringValue : values) {
            ArrayList<BarShape> eachXBarShapes = findXBarShapes(chart, eachXStringValue);
            if (null == eachXBarShapes) {
                continue;
            }

            // Reused per column; it ends up holding every entry in the column, the added ones
            // included.
            allXNotIncludingEntries.clear();
            for (BarShape includeBarShape : eachXBarShapes) {
                Entry entry = (Entry) includeBarShape.getData();
                allXNotIncludingEntries.add(entry);
                initialYPxHashMap.put(entry, getY(chart.isRotated(), includeBarShape));
                initialHeightPxHashmap.put(entry, getHeight(chart.isRotated(), includeBarShape));
            }

            float topmostYPxBackGroundGroup = -Float.MAX_VALUE;
            float bottommostYPxBackGroundGroup = Float.MAX_VALUE;

            boolean isAxisInverted = false;

            // Inversion is taken from the axis of the column's first entry and applied to the
            // whole column.
            if (allXNotIncludingEntries.size() > 0) {
                DataSet entryDataSet = chart.getData().getDataSetForEntry(allXNotIncludingEntries.get(0));

                // Both clauses reduce to the axis' inverted flag, whatever the rotation.
                isAxisInverted = (chart.getYAxis(entryDataSet.getAxisIndex()).isInverted() && !chart.isRotated())
                        || (chart.getYAxis(entryDataSet.getAxisIndex()).isInverted() && chart.isRotated());

            }

            // As in removeDataSetOnStack: growing-side bars feed the largest far edge (start plus
            // length), the others the smallest start. Example: bars at 300 with length 100 and at
            // 250 with length 50 give a far edge of 400.
            for (Entry entry : allXNotIncludingEntries) {

                if (isAxisInverted) {
                    if (entry.getY() < 0) {
                        float yBottomPx = (initialYPxHashMap.get(entry) + initialHeightPxHashmap.get(entry));
                        if (yBottomPx > topmostYPxBackGroundGroup) {
                            topmostYPxBackGroundGroup = yBottomPx;
                        }
                    } else {
                        float yTopPx = (initialYPxHashMap.get(entry));
                        if (yTopPx < bottommostYPxBackGroundGroup) {
                            bottommostYPxBackGroundGroup = yTopPx;
                        }
                    }
                } else {
                    if (entry.getY() > 0) {
                        float yBottomPx = (initialYPxHashMap.get(entry) + initialHeightPxHashmap.get(entry));
                        if (yBottomPx > topmostYPxBackGroundGroup) {
                            topmostYPxBackGroundGroup = yBottomPx;
                        }
                    } else {
                        float yTopPx = (initialYPxHashMap.get(entry));
                        if (yTopPx < bottommostYPxBackGroundGroup) {
                            bottommostYPxBackGroundGroup = yTopPx;
                        }
                    }
                }
            }

            // Each entry's start point is the shared outer edge for its side of the column, so
            // added bars appear to emerge from the end of the stack.
            for (Entry entry : allXNotIncludingEntries) {
                if (isAxisInverted) {
                    if (entry.getY() < 0) {
                        finalBarProperties.put(entry, topmostYPxBackGroundGroup);
                    } else {
                        finalBarProperties.put(entry, bottommostYPxBackGroundGroup);
                    }
                } else {
                    if (entry.getY() > 0) {
                        finalBarProperties.put(entry, topmostYPxBackGroundGroup);
                    } else {
                        finalBarProperties.put(entry, bottommostYPxBackGroundGroup);
                    }
                }
            }
        }

        // Each added bar animates its length from 0 to its laid-out length and its position from
        // the column edge to its laid-out position.
        int index = 0;
        for (BarShape eachAddingShape : addToGraphShapeArrayList) {
            float definedHeightPx = getHeight(isChartRotated, eachAddingShape);
            float currentVal = getY(isChartRotated, eachAddingShape);

            Entry entry = (Entry) eachAddingShape.getData();
            // On rotated charts the value axis runs along x, so the animated property names become
            // width and x.
            String heightOrWidthVariable = chart.isRotated() ? "width" : "height";
            String bottomOrLeftVariable = chart.isRotated() ? "x" : "y";
            AxisBase yAxis = chart.getYAxis(chart.getData().getDataSetForEntry(entry).getAxisIndex());

            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(heightOrWidthVariable, 0, definedHeightPx);
            ObjectAnimator animator = null;
            // All four orientation and sign branches build the same animator; the sign and
            // inversion are already reflected in the start edge stored in finalBarProperties.
            if (!isChartRotated) {
                if ((!yAxis.isInverted() && entry.getY() > 0) || (yAxis.isInverted() && entry.getY() < 0)) {
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry), initialYPxHashMap.get(entry));
                    animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder1);
                } else {
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry), initialYPxHashMap.get(entry));
                    animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder1);
                }
            } else {
                if ((!yAxis.isInverted() && entry.getY() > 0) || (yAxis.isInverted() && entry.getY() < 0)) {
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry), initialYPxHashMap.get(entry));
                    animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder1);
                } else {
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry), initialYPxHashMap.get(entry));
                    animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder1);
                }
            }
            valueAnimators[index++] = animator;
        }

        // Only the last animator redraws the chart; index is at least 1 because the empty case
        // returned above.
        valueAnimators[index - 1].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chart.invalidate();
            }
        });

        addIncludeAnimatorSet.playTogether(valueAnimators);
        // The duration applies to every child animator of the set.
        addIncludeAnimatorSet.setDuration(duration);
        // Shapes are enabled when the set starts, so from the first frame they are drawable with
        // zero length.
        addIncludeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (BarShape eachShape : addToGraphShapeArrayList)
                    eachShape.setEnabled(true);
            }
        });
        return addIncludeAnimatorSet;
    }

    /**
     * Builds animators that shrink each given bar to zero length. Null or empty input returns an
     * empty set; otherwise the caller starts it.
     */
    public static AnimatorSet getRemoveShapeByHeightAnimation(final ZChart chart, ArrayList<BarShape> removeFromGraphShapeArrayList, long duration) {
        chart.stopScroll();
        final boolean isChartRotated = chart.isRotated();
        AnimatorSet animatorSet = new AnimatorSet();

        if (null == removeFromGraphShapeArrayList || removeFromGraphShapeArrayList.size() == 0)
            return animatorSet;

        ValueAnimator[] valueAnimators = new ValueAnimator[removeFromGraphShapeArrayList.size()];

        animatorSet = new AnimatorSet();

        int index = 0;
        for (BarShape eachRemovingShape : removeFromGraphShapeArrayList) {
            final float currentDefinedHeightPx = getHeight(isChartRotated, eachRemovingShape);
            final float currentYPx = getY(isChartRotated, eachRemovingShape);
            // Decides whether the position follows the shrink. On unrotated charts a positive
            // length moves the start by the full length, so the bar closes toward its far edge; on
            // rotated charts a negative length does. Example: unrotated y 200 with length 50 ends
            // at y 250 with length 0.
            boolean topOrLeftAdjusted = false;
            if (isChartRotated) {
                if (currentDefinedHeightPx < 0) {
                    topOrLeftAdjusted = true;
                }
            } else {
                if (currentDefinedHeightPx > 0) {
                    topOrLeftAdjusted = true;
                }
            }
            // Named channels of a ValueAnimator, not object properties; the update listener
            // applies them through the rotation-aware setters, so height means length along the
            // value axis.
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("height", currentDefinedHeightPx, 0);
            PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("point", currentYPx, topOrLeftAdjusted ? currentYPx + currentDefinedHeightPx : currentYPx);
            ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder, holder1);
            final BarShape finalEachRemovingShape = eachRemovingShape;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeight(isChartRotated, finalEachRemovingShape, (Float) animation.getAnimatedValue("height"));
                    setY(isChartRotated, finalEachRemovingShape, (Float) animation.getAnimatedValue("point"));
                    chart.invalidate();
                }
            });
            valueAnimators[index++] = animator;
        }
        animatorSet.playTogether(valueAnimators);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Starts right away an animation that narrows every bar of removeDataSet to zero width about
     * its own center, with touch disabled while it runs. Only geometry changes: the data set stays
     * visible and its shapes stay in the series. Returns without animating when the set or bar
     * plot is missing, and starts nothing when no bar belongs to the set.
     */
    public static void runShrinkDataSetWidthAnimation(final ZChart chart, final DataSet removeDataSet, long duration) {
        chart.stopScroll();
        if (null == removeDataSet)
            return;

        AnimatorSet animatorSet = new AnimatorSet();
        LinkedList<Animator> shapeAnimators = new LinkedList<>();

        final boolean isChartRotated = chart.isRotated();
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);

        if (null == barPlotObject || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList()) {
            return;
        }

        for (IShape iShape : barPlotObject.getBarSeries().getShapeList()) {
            final BarShape eachShape = (BarShape) iShape;
            if (removeDataSet.contains((Entry) eachShape.getData())) {
                // The start edge moves to the center while the width goes to zero, so the bar
                // closes symmetrically. Example: x 100 with width 40 ends at x 120 with width 0.
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat("xStartPx", getX(isChartRotated, eachShape), getWidthCenter(isChartRotated, eachShape)),
                        PropertyValuesHolder.ofFloat("width", getWidth(isChartRotated, eachShape), 0));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setX(isChartRotated, eachShape, (Float) animation.getAnimatedValue("xStartPx"));
                        setWidth(isChartRotated, eachShape, (Float) animation.getAnimatedValue("width"));
                    }
                });
                shapeAnimators.add(animator);
            }
        }

        // The last animator alone redraws the chart for all of them, since they share one timing.
        if (!shapeAnimators.isEmpty()) {
            ((ValueAnimator) shapeAnimators.get(shapeAnimators.size() - 1)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            animatorSet.playTogether(shapeAnimators);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    chart.setTouchEnabled(true);
                }
            });
            animatorSet.setDuration(duration);
            animatorSet.start();
        }
    }

    /**
     * Returns the left value of the rect based on whether the chart is rotated
     *
     * @param isChartRotated Whether the chart is rotated
     * @param rectF          The {@link RectF} of {@link BarShape}
     * @return The left of the rect, or its top when the chart is rotated
     */
    public static float getLeft(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.top;
        } else {
            return rectF.left;
        }
    }

    /**
     * Position across the category axis: the shape's y on rotated charts, its x otherwise.
     */
    public static float getX(boolean isChartRotated, BarShape barShape) {
        if (isChartRotated)
            return barShape.getY();
        else
            return barShape.getX();
    }

    /**
     * Writes the category-axis start edge: the rect's top on rotated charts.
     */
    public static void setLeft(boolean isChartRotated, RectF rectF, float value) {
        if (isChartRotated) {
            rectF.top = value;
        } else {
            rectF.left = value;
        }
    }

    /**
     * Moves the bar along the category axis; on rotated charts that is the shape's y.
     */
    public static void setX(boolean isChartRotated, BarShape barShape, float value) {
        if (isChartRotated) {
            barShape.setY(value);
        } else {
            barShape.setX(value);
        }
    }

    /**
     * Category-axis end edge: the rect's bottom on rotated charts.
     */
    public static float getRight(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.bottom;
        } else {
            return rectF.right;
        }
    }

    /**
     * Writes the category-axis end edge: the rect's bottom on rotated charts.
     */
    public static void setRight(boolean isChartRotated, RectF rectF, float value) {
        if (isChartRotated) {
            rectF.bottom = value;
        } else {
            rectF.right = value;
        }
    }

    /**
     * Sets the bar's thickness across the category axis, which is the shape height on rotated
     * charts.
     */
    public static void setWidth(boolean isChartRotated, BarShape barShape, float value) {
        if (isChartRotated) {
            barShape.setHeight(value);
        } else {
            barShape.setWidth(value);
        }
    }

    /**
     * Value-axis edge that this class calls top: the rect's right on rotated charts.
     */
    public static float getTop(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.right;
        } else {
            return rectF.top;
        }
    }

    /**
     * Position along the value axis: the shape's x on rotated charts, its y otherwise.
     */
    public static float getY(boolean isChartRotated, BarShape barShape) {
        if (isChartRotated)
            return barShape.getX();
        else
            return barShape.getY();
    }

    /**
     * Writes the value-axis top edge: the rect's right on rotated charts.
     */
    public static void setTop(boolean isChartRotated, RectF rectF, float value) {
        if (isChartRotated) {
            rectF.right = value;
        } else {
            rectF.top = value;
        }
    }

    /**
     * Moves the bar along the value axis; on rotated charts that is the shape's x.
     */
    public static void setY(boolean isChartRotated, BarShape barShape, float value) {
        if (isChartRotated) {
            barShape.setX(value);
        } else {
            barShape.setY(value);
        }
    }

    /**
     * Value-axis edge that this class calls bottom: the rect's left on rotated charts.
     */
    public static float getBottom(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.left;
        } else {
            return rectF.bottom;
        }
    }

    /**
     * Writes the value-axis bottom edge: the rect's left on rotated charts.
     */
    public static void setBottom(boolean isChartRotated, RectF rectF, float value) {
        if (isChartRotated) {
            rectF.left = value;
        } else {
            rectF.bottom = value;
        }
    }

    /**
     * Extent along the value axis: the rect's width on rotated charts.
     */
    public static float getHeight(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.width();
        } else {
            return rectF.height();
        }
    }

    /**
     * Bar length along the value axis: the shape width on rotated charts. It can be negative where
     * callers test its sign.
     */
    public static float getHeight(boolean isChartRotated, BarShape barShape) {
        if (isChartRotated)
            return barShape.getWidth();
        else
            return barShape.getHeight();
    }

    /**
     * Extent across the category axis: the rect's height on rotated charts.
     */
    public static float getWidth(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.height();
        } else {
            return rectF.width();
        }
    }

    /**
     * Bar thickness across the category axis: the shape height on rotated charts.
     */
    public static float getWidth(boolean isChartRotated, BarShape barShape) {
        if (isChartRotated)
            return barShape.getHeight();
        else
            return barShape.getWidth();
    }

    /**
     * Center along the value axis: centerX on rotated charts.
     */
    public static float getHeigtCenter(boolean isChartRotated, RectF rectF) {
        if (isChartRotated) {
            return rectF.centerX();
        } else {
            return rectF.centerY();
        }
    }

    /**
     * Center across the category axis, from the shape's centerY on rotated charts and its centerX
     * otherwise.
     */
    public static float getWidthCenter(boolean isChartRotated, BarShape barShape) {
        if (isChartRotated)
            return barShape.centerY();
        else
            return barShape.centerX();
    }

    /**
     * Sets the bar's length along the value axis: the shape width on rotated charts.
     */
    public static void setHeight(boolean isChartRotated, BarShape barShape, float value) {
        if (isChartRotated) {
            barShape.setWidth(value);
        } else {
            barShape.setHeight(value);
        }
    }

    /**
     * Hit test for a rect; on rotated charts the point is passed with its coordinates swapped.
     */
    public static boolean barContains(RectF barRectF, boolean isChartRotated, float pixelX, float pixelY) {
        if (isChartRotated) {
            return barRectF.contains(pixelY, pixelX);
        } else {
            return barRectF.contains(pixelX, pixelY);
        }
    }

    /**
     * Recolors every bar: bars whose entry is not in entries turn gray, and the rest take their
     * data set's color for that entry's index. A null list restores every bar's own color. It
     * neither redraws nor changes selection; callers do both.
     */
    private static void highlightShapes(List<Entry> entries, ZChart chart) {
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        for (IShape iShape : barPlotObject.getBarSeries().getShapeList()) {
            BarShape barShape = (BarShape) iShape;
            // Membership uses List.contains, so entries are matched by equals.
            if (entries != null && !entries.contains(barShape.getData())) {
                barShape.setColor(Color.GRAY);
            } else {
                DataSet dataSet = chart.getData().getDataSetForEntry((Entry) barShape.getData());
                barShape.setColor(dataSet.getColor(dataSet.getEntryIndex((Entry) barShape.getData())));
            }
        }
    }

    /**
     * This method is responsible for getting the animation for bar from right/left to mid
     *
     * @return AnimatorSet for bar from right/left to mid
     */
    public static AnimatorSet getEnterExitAnimForExistingData(final ZChart chart, List<Entry> addedEntries, List<IShape> oldShapelist, List<IShape> newShapelist) {
        chart.stopScroll();
        final List<IShape> newSeries = newShapelist;
        final List<IShape> oldSeries = oldShapelist;
        AnimatorSet animatorSet = new AnimatorSet();
        // Nothing can slide without an old layout. A null added list is treated as empty, so every
        // unmatched new shape slides in.
        if (null == oldSeries || oldSeries.isEmpty())
            return animatorSet;

        if (null == addedEntries)
            addedEntries = new ArrayList<>();

        if (null == newSeries)
            return animatorSet;

        LinkedList<Animator> shapeAnimators = new LinkedList<>();
        final LinkedList<BarShape> toBeDeletedShapes = new LinkedList<>();
        final int size = newSeries.size();
        final boolean isChartRotated = chart.isRotated();
        //Bring the entering shapes in from outside the viewport
        final String currentVal = isChartRotated ? "y" : "x";
        // First pass: new shapes with no old match that are not in addedEntries slide in from
        // outside the content rect; shapes in addedEntries are left to the grow animation.
        for (int i = 0; i < size; i++) {

            if (i < newSeries.size()) {
                BarShape newShape = (BarShape) newSeries.get(i);
                BarShape oldShape = (BarShape) chart.getEquivalentOldShape(oldSeries, newShape);

                if (oldShape == null && !addedEntries.contains(newShape.getData())) {
                    RectF nearestShift = new RectF(newShape.getBound());
                    RectF newBound = new RectF(newShape.getBound());
                    // if the shape's position in the plot is greater than the center of the plot area shift the bar to the right else shift to the left
                    if (getLeft(isChartRotated, nearestShift) - getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) < getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) - getRight(isChartRotated, nearestShift)) {
                        // Shift the bar to the left
                        float shiftValue = getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) - getLeft(isChartRotated, nearestShift);
                        // The start edge is placed at content start minus the bar's distance to
                        // the content end, keeping the width. With the example above the bar
                        // begins at -800 to -760 and slides to 200.
                        float shiftValue1 = getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) - getRight(isChartRotated, nearestShift);
                        setLeft(isChartRotated, newBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - shiftValue);
                        setRight(isChartRotated, newBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - shiftValue1);
                    } else {
                        //Shift the bar to the right
                        float shiftValue = getLeft(isChartRotated, nearestShift) - getLeft(isChartRotated, chart.getViewPortHandler().getContentRect());
                        // Mirror case: the bar begins past the content end by its distance from
                        // the content start. Example: content 0 to 1000 and bar 800 to 840 begin
                        // at 1800 to 1840.
                        float shiftValue1 = getRight(isChartRotated, nearestShift) - getLeft(isChartRotated, chart.getViewPortHandler().getContentRect());

                        setLeft(isChartRotated, newBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + shiftValue);
                        setRight(isChartRotated, newBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + shiftValue1);
                    }

                    // Only the category-axis coordinate is animated, from the off-screen start to
                    // the laid-out position.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(newShape, currentVal, getLeft(isChartRotated, newBound), getX(isChartRotated, newShape));
                    shapeAnimators.add(animator1);

                }
            }
        }
        // Move the exiting shapes out of the viewport; they stay in newSeries until the animation ends
        for (int i = 0; i < oldSeries.size(); i++) {
            BarShape oldShape = (BarShape) oldSeries.get(i);
            BarShape newShape = (BarShape) chart.getEquivalentOldShape(newSeries, oldShape);
            if (newShape == null) {
                newSeries.add(oldShape);
                toBeDeletedShapes.add(oldShape);
                RectF nearestShift = new RectF(oldShape.getBound());
                RectF oldBound = new RectF(oldShape.getBound());
                // Same side test as for entering bars. Toward the start edge the target is content
                // start minus bar start minus the raw shape width. Example: content 0 to 1000 and
                // bar 200 to 240 with width 40 target -240.
                if (getLeft(isChartRotated, nearestShift) - getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) < getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) - getRight(isChartRotated, nearestShift)) {
                    setLeft(isChartRotated, oldBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - getLeft(isChartRotated, nearestShift) - oldShape.getWidth());
                    setRight(isChartRotated, oldBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - getRight(isChartRotated, nearestShift));
                } else {
                    // Toward the end edge the target is content end plus bar start. Example: a bar
                    // starting at 800 targets 1800.
                    setLeft(isChartRotated, oldBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + getLeft(isChartRotated, nearestShift));
                    setRight(isChartRotated, oldBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + getRight(isChartRotated, nearestShift));
                }
                // Animated from the bar's current category-axis position to the off-screen target.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldShape, currentVal, getX(isChartRotated, oldShape), getLeft(isChartRotated, oldBound));
                shapeAnimators.add(animator1);
            }
        }

        // Only the first animator redraws; all of them share one timing.
        if (!shapeAnimators.isEmpty()) {
            ((ObjectAnimator) shapeAnimators.get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            animatorSet.playTogether(shapeAnimators);
            // newSeries is the caller's list, so this end listener removes the exiting shapes from
            // whatever series that list belongs to.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    newSeries.removeAll(toBeDeletedShapes);
                }
            });
        }
        return animatorSet;
    }

    /**
     * Creates one legend entry per bar data set that has a non-null label, colored with
     * eachDataSet.getColor(index), where index is the set's position in the bar data set list.
     * Sets without a label get no entry. Hidden sets are still listed but flagged unavailable.
     */
    public static ArrayList<LegendEntry> getLegendEntries(SingleChart singleChart) {
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();

        List<DataSet> barDataSetsList = singleChart.getData().getDataSetByType(ZChart.ChartType.BAR);


        for (int index = 0; index < barDataSetsList.size(); index++) {
            DataSet eachDataSet = barDataSetsList.get(index);
            LegendEntry lEntry = null;

            if (null != eachDataSet.getLabel()) {
                lEntry = new LegendEntry(eachDataSet.getLabel(), eachDataSet.getColor(index));
                lEntry.data = eachDataSet;
                legendEntries.add(lEntry);
            }

            if (!eachDataSet.isVisible() && null != lEntry)
                lEntry.isAvailable = false;
        }
        return legendEntries;
    }

    /**
     * Highlights the given entries, scrolling first if the first entry lies outside the visible x
     * range. A non-empty list highlights the entries, either at once or after the scroll; a null
     * list clears the highlighting; an empty list does nothing.
     */
    public static void highlightEntries(ZChart chart, final List<Entry> selectedEntries) {
        if (null != selectedEntries && selectedEntries.size() > 0) {
            Entry enteyryToBeScrolled = selectedEntries.get(0);
            // Both bounds are exclusive, so an entry exactly at the current axis minimum or
            // maximum is treated as off-screen and triggers the scroll.
            if (enteyryToBeScrolled.getX() < chart.getXAxis().getCurrentAxisMax() && enteyryToBeScrolled.getX() > chart.getXAxis().getCurrentAxisMin()) {
                highlightShapes(selectedEntries, chart);
            } else {
                chart.setTouchEnabled(false);
                int axisIndex = chart.getData().getDataSetForEntry(enteyryToBeScrolled).getAxisIndex();
                // Scrolls to the entry's x on its data set's axis over 300 ms; the recolor runs
                // 350 ms later, after the scroll has had time to finish, and touch is restored
                // then.
                chart.moveViewToAnimated(enteyryToBeScrolled.getX(), 0, chart.getYAxisList().get(axisIndex).getAxisIndex(), null, 300);
                final ZChart finalChart = chart;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalChart.setTouchEnabled(true);
                        highlightShapes(selectedEntries, finalChart);
                    }
                }, 350);
            }
            // Selection and redraw happen at once, even when the recolor is deferred to the posted
            // runnable.
            chart.selectEntry(selectedEntries);
            chart.invalidate();
        } else if (null == selectedEntries) {
            highlightShapes(null, chart);
            chart.selectEntry(null);
            chart.invalidate();
        }
    }

    /**
     * Grays every bar outside dataSet (or restores all colors for null), records the data set
     * selection and redraws.
     */
    public static void highlightDataSet(ZChart chart, DataSet dataSet) {
        highlightShapes(dataSet != null ? dataSet.getValues() : null, chart);
        chart.selectDataSet(dataSet);
        chart.invalidate();

    }

    /**
     * This method is responsible for running the animation when removing from a normal bar chart
     */
    public static void alignPlot(final ZChart chart, final List<Entry> entries, final List<DataSet> dataSets, long duration, final int axisIndex) {
        // Runs in two phases. First the data is recomputed while the Y axis is held at its old
        // range, so the shape morph is drawn on the unchanged scale. Then, when the morph ends,
        // the axis animates to the new range, or the chart is simply recomputed if the range did
        // not change.
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        // The old shapes are read before notifyDataSetChanged rebuilds the series.
        List<IShape> oldSeries = ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        chart.setTouchEnabled(false);
        //Calcualte the Min and Max Values before Modification
        final double startYmin = chart.getData().getYMin(axisIndex);
        final double startYmax = chart.getData().getYMax(axisIndex);
        //Do the actual modification to the datasets
        chart.notifyDataSetChanged(false);
        final double endYmin = chart.getData().getYMin(axisIndex);
        final double endYmax = chart.getData().getYMax(axisIndex);
        //Replace with the previous Min and Max and calculate accordingly
        chart.getData().getMinYValues().put(axisIndex, startYmin);
        chart.getData().getMaxYValues().put(axisIndex, startYmax);
        chart.getYAxis(axisIndex).calculate(startYmin, startYmax);

        chart.axisCorrection();
        chart.calculateOffsets();
        chart.plotAffected();

        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        List<IShape> newSeries = ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();

        // Surviving bars morph to their new geometry while unmatched bars slide in or out; both
        // use 70% of duration and start together.
        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries);
        alignShapeAnimatorSet.setDuration((long) (duration * 0.7));
        AnimatorSet enterExitAnim = getEnterExitAnimForExistingData(chart, null, oldSeries, newSeries);
        enterExitAnim.setDuration((long) (duration * 0.7));

        AnimatorSet fullAnimatorSet = new AnimatorSet();
        fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim);
        fullAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                // True when whole data sets were removed, false when only entries were.
                boolean isTotalRemove = (dataSets != null && dataSets.size() > 0);
                if (chart.getChartActionListener() != null)
                    chart.getChartActionListener().onEntryDeleted(chart, entries, dataSets, isTotalRemove);
                // When the range changed, the axis animates over the remaining 30% of duration;
                // otherwise a plain recompute refreshes the layout.
                if (startYmin != endYmin || startYmax != endYmax) {
                    chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                } else {
                    chart.notifyDataSetChanged(false);
                    chart.invalidate();
                }
            }
        });
        fullAnimatorSet.start();
    }

    /**
     * This method is responsible for running the align animation for an entry of the bar chart when adding data
     */
    public static void alignPlotForEntryInclusion(final ZChart chart, Entry entry, long duration) {
        // Scrolling is stopped before any positions are read.
        chart.stopScroll();
        //Save the old shapes to a list
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final List<IShape> oldSeries = barPlotObject.getBarSeries().getShapeList();
        // Axis of the entry's data set; the min and max comparison covers this axis only.
        int axisIndex = chart.getData().getDataSetForEntry(entry).getAxisIndex();
        //Calculate the Min and Max Values before Modification
        final double startYmin = chart.getData().getYMin(axisIndex);
        final double startYmax = chart.getData().getYMax(axisIndex);
        //Do the actual modification to the datasets
        entry.isVisible = true;
        chart.notifyDataSetChanged(false);
        final double endYmin = chart.getData().getYMin(axisIndex);
        final double endYmax = chart.getData().getYMax(axisIndex);
        //Replace with the previous Min and Max and calculate accordingly
        chart.getData().getMinYValues().put(axisIndex, startYmin);
        chart.getData().getMaxYValues().put(axisIndex, startYmax);
        chart.getYAxis(axisIndex).calculate(startYmin, startYmax);
        chart.axisCorrection();
        chart.calculateOffsets();
        chart.plotAffected();


        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;

        final List<IShape> newSeries = barPlotObject.getBarSeries().getShapeList();

        // Surviving bars morph over 40% of duration.
        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries);
        alignShapeAnimatorSet.setDuration((long) (duration * 0.4));

        ArrayList<BarShape> includeShapes = new ArrayList<>();
        // Takes the first shape whose entry matches by equalTo, so at most one bar grows.
        for (int i = 0; i < newSeries.size(); i++) {
            if (i < newSeries.size()) {
                BarShape shape = (BarShape) newSeries.get(i);
                Entry tempEntry = (Entry) shape.getData();
                if (tempEntry.equalTo(entry)) {
                    includeShapes.add(shape);
                    break;
                }
            }
        }

        // The grow lasts 30% of duration.
        AnimatorSet includeShapeByHeightAnimation = getIncludeShapeByHeightAnimation(chart, includeShapes, (long) (duration * 0.3));

        final ArrayList<Entry> entries = new ArrayList<>();
        entries.add(entry);
        // The entry is passed so its own bar is kept out of the slide-in and only grows.
        Animator enterExitAnim = getEnterExitAnimForExistingData(chart, entries, oldSeries, newSeries);
        enterExitAnim.setDuration((long) (duration * 0.4));
        AnimatorSet fullAnimatorSet = new AnimatorSet();
        // Align and enter/exit run together, and the grow starts after both have finished; the
        // axis phase follows in the end listener.
        fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim).before(includeShapeByHeightAnimation);
        fullAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                if (chart.getChartActionListener() != null) {
                    // The listener receives a one-item list holding the shown entry, with no data
                    // sets and false.
                    ArrayList<Entry> addedEntries = new ArrayList<>(1);
                    addedEntries.add(entry);
                    chart.getChartActionListener().onEntryAdded(chart, addedEntries, null, false);
                }
                if (startYmin != endYmin || startYmax != endYmax) {
                    chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                } else {
                    chart.notifyDataSetChanged(false);
                    chart.invalidate();
                }
            }
        });
        fullAnimatorSet.start();
    }

    /**
     * Shows several entries with animators built here rather than through the shared helpers:
     * surviving bars morph, bars that vanished slide past the content end, and new bars grow from
     * a common edge, after which the axis animates. The list must hold at least one entry, because
     * the first entry's data set selects the axis.
     */
    public static void alignPlotForEntriesInclusion(final ZChart chart, List<Entry> entryToBeIncludeEntries, long duration) {
        if (null == entryToBeIncludeEntries)
            return;
        // Entries are made visible before the recompute so their bars appear in the rebuilt
        // series.
        for (Entry entry : entryToBeIncludeEntries)
            entry.isVisible = true;
        final List<BarShape> addToGraphShapeArrayList = new ArrayList<>();
        final List<BarShape> removeFromGraphShapeArrayList = new ArrayList<>();
        DataSet dataSet = chart.getData().getDataSetForEntry(entryToBeIncludeEntries.get(0));
        int axisIndex = dataSet.getAxisIndex();
        //Save the old shapes to a list
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final List<IShape> oldSeries = barPlotObject.getBarSeries().getShapeList();

        //Calculate the Min and Max Values before Modification
        final double startYmin = chart.getData().getYMin(dataSet.getAxisIndex());
        final double startYmax = chart.getData().getYMax(dataSet.getAxisIndex());

        //Do the actual modification to the datasets
        chart.notifyDataSetChanged(false);
        final double endYmin = chart.getData().getYMin(dataSet.getAxisIndex());
        final double endYmax = chart.getData().getYMax(dataSet.getAxisIndex());

        //Replace with the previous Min and Max and calculate accordingly
        chart.getData().getMinYValues().put(axisIndex, startYmin);
        chart.getData().getMaxYValues().put(axisIndex, startYmax);
        chart.getYAxis(axisIndex).calculate(startYmin, startYmax);

        chart.axisCorrection();
        chart.calculateOffsets();
        chart.plotAffected();


        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;

        final List<IShape> newSeries = barPlotObject.getBarSeries().getShapeList();

        final boolean isChartRotated = chart.isRotated();

        //Try to remove extra shapes

        List<Animator> animatorList = new LinkedList<Animator>();
        AnimatorSet moveAnimatorSet = new AnimatorSet();
        AnimatorSet addRemoveAnimatorSet = new AnimatorSet();
        AnimatorSet addIncludeAnimatorSet = null;

        // Each matched old shape is removed from oldSeries as it is used, so afterwards oldSeries
        // holds only shapes with no counterpart. This mutates the list the series held before the
        // recompute.
        for (int i = 0; i < newSeries.size(); i++) {
            if (i < newSeries.size()) {
                BarShape newShape = (BarShape) newSeries.get(i);
                BarShape oldShape = (BarShape) chart.getEquivalentOldShape(oldSeries, newShape);

                if (oldShape != null) {
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(newShape,
                            PropertyValuesHolder.ofFloat("x", oldShape.getX(), newShape.getX()),
                            PropertyValuesHolder.ofFloat("y", oldShape.getY(), newShape.getY()),
                            PropertyValuesHolder.ofFloat("width", oldShape.getWidth(), newShape.getWidth()),
                            PropertyValuesHolder.ofFloat("height", oldShape.getHeight(), newShape.getHeight()));
                    animatorList.add(animator);
                    oldSeries.remove(oldShape);
                } else {
                    // Unmatched new shapes are disabled until their grow animation starts.
                    addToGraphShapeArrayList.add(newShape);
                    newShape.setEnabled(false);

                }
            }
        }

        final String currentVal = isChartRotated ? "y" : "x";
        // Every leftover old shape is appended to newSeries so it keeps drawing, then slides
        // toward and past the content end; its target start is its own start plus the content end,
        // and the first leftover's width pads the right edge. Example: content end 1000 and bar
        // start 200 give a target of 1200.
        if (oldSeries.size() != 0) {
            float sampleWidth = getWidth(isChartRotated, ((BarShape) (oldSeries.get(0))));
            for (int i = 0; i < oldSeries.size(); i++) {
                BarShape oldShape = (BarShape) oldSeries.get(i);
                newSeries.add(oldShape);
                removeFromGraphShapeArrayList.add(oldShape);
                RectF nearestShift = new RectF(oldShape.getBound());
                float shiftValue = getLeft(isChartRotated, nearestShift) + getRight(isChartRotated, chart.getViewPortHandler().getContentRect());
                float shiftValue1 = getRight(isChartRotated, nearestShift) + getRight(isChartRotated, chart.getViewPortHandler().getContentRect());
                setLeft(isChartRotated, nearestShift, shiftValue);
                setRight(isChartRotated, nearestShift, shiftValue1 + sampleWidth);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldShape, currentVal, getX(isChartRotated, oldShape), getLeft(isChartRotated, nearestShift));
                animatorList.add(animator1);
            }
        }
        if (!animatorList.isEmpty()) {

            ((ObjectAnimator) animatorList.get(animatorList.size() - 1)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });

            // When the last animator ends, the leftovers are taken back out of newSeries.
            animatorList.get(animatorList.size() - 1).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    newSeries.removeAll(removeFromGraphShapeArrayList);
                }
            });
            addRemoveAnimatorSet.playTogether(animatorList);
        }
        ValueAnimator[] valueAnimators = new ValueAnimator[addToGraphShapeArrayList.size()];

        // Finds one common start edge for all grown bars: the smallest rotation-aware bottom edge
        // on rotated charts (starting from MAX_VALUE), the largest on unrotated ones (starting
        // from Float.MIN_VALUE, the smallest positive float). On rotated charts getBottom reads
        // each rect's left.
        if (addToGraphShapeArrayList.size() > 0) {
            float definedHeightPx;
            if (chart.isRotated()) {
                definedHeightPx = Float.MAX_VALUE;
            } else {
                definedHeightPx = Float.MIN_VALUE;
            }
            chart.isRotated();
            int index = 0;
            for (BarShape eachshape : addToGraphShapeArrayList) {
                if (chart.isRotated()) {
                    if (getBottom(isChartRotated, eachshape.getBound()) < definedHeightPx)
                        definedHeightPx = getBottom(isChartRotated, eachshape.getBound());
                } else {
                    if (getBottom(isChartRotated, eachshape.getBound()) > definedHeightPx)
                        definedHeightPx = getBottom(isChartRotated, eachshape.getBound());
                }
            }
            addIncludeAnimatorSet = new AnimatorSet();
            for (final BarShape eachAddingShape : addToGraphShapeArrayList) {
                // Every added bar animates its position from that shared edge and its length from
                // zero; the named channels are applied through the rotation-aware setters.
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat ( "y", definedHeightPx, getY(isChartRotated, eachAddingShape) ) ;
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat ( "height", 0, getHeight(isChartRotated, eachAddingShape) ) ;
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder ( holder, holder1 ) ;
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setY(isChartRotated, eachAddingShape, (Float) animation.getAnimatedValue("y"));
                        setHeight(isChartRotated, eachAddingShape, (Float) animation.getAnimatedValue("height"));
                        chart.invalidate();
                    }
                });
                valueAnimators[index++] = animator;
            }

            addIncludeAnimatorSet.playTogether(valueAnimators);
            addIncludeAnimatorSet.setDuration((long) (duration * 0.3));
            // Added bars are enabled when the grow starts, so they are drawn from its first frame.
            addIncludeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (BarShape eachShape : addToGraphShapeArrayList)
                        eachShape.setEnabled(true);
                }
            });
        }

        final AnimatorSet finalAddIncludeAnimatorSet = addIncludeAnimatorSet;
        // With added bars, the slide phase runs for 40% of duration, then the grow for 30%, and
        // the grow's end listener completes the flow. Without them, the slide phase alone runs for
        // 70% and completes it.
        if (addIncludeAnimatorSet != null) {
            addIncludeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chart.setTouchEnabled(true);
                    if (chart.getChartActionListener() != null) {
                        chart.getChartActionListener().onEntryAdded(chart, entryToBeIncludeEntries, null, false);
                    }
                    // The range comparison uses the axis of the first entry's data set.
                    if (startYmin != endYmin || startYmax != endYmax) {
                        chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                    } else {
                        chart.notifyDataSetChanged(false);
                        chart.invalidate();
                    }
                }
            });

            addRemoveAnimatorSet.setDuration((long) (duration * 0.4));
            moveAnimatorSet.play(addRemoveAnimatorSet).before(finalAddIncludeAnimatorSet);
            moveAnimatorSet.start();
        } else {
            moveAnimatorSet.play(addRemoveAnimatorSet);
            addRemoveAnimatorSet.setDuration((long) (duration * 0.7));
            addRemoveAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chart.setTouchEnabled(true);
                    if (chart.getChartActionListener() != null) {
                        chart.getChartActionListener().onEntryAdded(chart, entryToBeIncludeEntries, null, false);
                    }
                    if (startYmin != endYmin || startYmax != endYmax) {
                        chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                    } else {
                        chart.notifyDataSetChanged(false);
                        chart.invalidate();
                    }
                }
            });
            moveAnimatorSet.start();
        }
    }

    /**
     * Shows one data set: surviving bars morph, other unmatched bars slide in, and the set's own
     * bars grow. In stacked mode all three run together over 70% of duration; otherwise align and
     * slide take 40% and the grow follows for 30%, before the axis phase in both cases.
     */
    public static void alignPlotForDataSetInclusion(final ZChart chart, DataSet dataSetIncluded, long duration) {
        chart.stopScroll();
        if (null == dataSetIncluded)
            return;
        int axisIndex = dataSetIncluded.getAxisIndex();
        //Save the old shapes to a list
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final List<IShape> oldSeries = barPlotObject.getBarSeries().getShapeList();
        //Calculate the Min and Max Values before Modification
        final double startYmin = chart.getData().getYMin(dataSetIncluded.getAxisIndex());
        final double startYmax = chart.getData().getYMax(dataSetIncluded.getAxisIndex());
        //Do the actual modification to the datasets
        chart.notifyDataSetChanged(false);
        final double endYmin = chart.getData().getYMin(dataSetIncluded.getAxisIndex());
        final double endYmax = chart.getData().getYMax(dataSetIncluded.getAxisIndex());
        //Replace with the previous Min and Max and calculate accordingly
        chart.getData().getMinYValues().put(axisIndex, startYmin);
        chart.getData().getMaxYValues().put(axisIndex, startYmax);
        chart.getYAxis(axisIndex).calculate(startYmin, startYmax);
        chart.axisCorrection();
        chart.calculateOffsets();
        chart.plotAffected();

        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;

        final List<IShape> newSeries = ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();

        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries);
        final ArrayList<BarShape> includeShapes = new ArrayList<>();
        for (int i = 0; i < newSeries.size(); i++) {
            BarShape shape = (BarShape) newSeries.get(i);
            // The included set's bars are found through DataSet.contains on each shape's entry.
            if (dataSetIncluded.contains((Entry) shape.getData())) {
                includeShapes.add(shape);
            }
        }

        // Built with zero duration; both branches below set the real one.
        AnimatorSet includeShapeByHeightAnimation = getIncludeShapeByHeightAnimation(chart, includeShapes, 0L);

        // The set's own entries are kept out of the slide-in so they only grow.
        Animator enterExitAnim = getEnterExitAnimForExistingData(chart, dataSetIncluded.getValues(), oldSeries, newSeries);
        AnimatorSet fullAnimatorSet = new AnimatorSet();
        if (((BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR)).isStack) {
            alignShapeAnimatorSet.setDuration((long) (duration * 0.7));
            enterExitAnim.setDuration((long) (duration * 0.7));
            includeShapeByHeightAnimation.setDuration((long) (duration * 0.7));
            fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim).with(includeShapeByHeightAnimation);
        } else {
            alignShapeAnimatorSet.setDuration((long) (duration * 0.4));
            enterExitAnim.setDuration((long) (duration * 0.4));
            includeShapeByHeightAnimation.setDuration((long) (duration * 0.3));
            fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim).before(includeShapeByHeightAnimation);
        }
        fullAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                if (chart.getChartActionListener() != null) {
                    // The listener receives no entries, a one-item list holding the included set,
                    // and true.
                    ArrayList<DataSet> addedDataSets = new ArrayList<>();
                    addedDataSets.add(dataSetIncluded);
                    chart.getChartActionListener().onEntryAdded(chart, null, addedDataSets, true);
                }
                if ((startYmin != endYmin) || (startYmax != endYmax)) {
                    chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                } else {
                    chart.notifyDataSetChanged(false);
                    chart.invalidate();
                }
            }
        });
        fullAnimatorSet.start();
    }

    /**
     * Defers the opening animation to the next pre-draw pass, once shapes are laid out, and then
     * grows every bar from zero length. Bars on the growing side (positive on a normal axis,
     * negative on an inverted one) also move their start from the far edge back to their place;
     * the others keep their start and only lengthen. The listener removes itself first so it fires
     * once.
     */
    public static void performInitialAnimation(final ZChart chart, final Animator.AnimatorListener userAnimL, final long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                final BarPlotObject plot = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);

                // Returning false cancels this draw pass; the invalidate schedules a new one.
                if (null == plot || null == plot.getBarSeries() || null == plot.getBarSeries().getShapeList()) {
                    chart.invalidate();
                    return false;
                }
                final boolean isChartRotated = chart.isRotated();

                final String BOTTOM_OR_LEFT = isChartRotated ? "x" : "y";
                final String HEIGHT_OR_WIDTH = isChartRotated ? "width" : "height";

                ArrayList<Animator> animatorList = new ArrayList<>(plot.getBarSeries().getShapeList().size());

                for (IShape shape : plot.getBarSeries().getShapeList()) {
                    BarShape barShape = (BarShape) shape;
                    Entry entry = (Entry) barShape.getData();
                    DataSet set = chart.getData().getDataSetForEntry(entry);

                    // Both clauses reduce to the axis' inverted flag.
                    boolean isYAxisInverted = (chart.getYAxis(set.getAxisIndex()).isInverted() && !isChartRotated)
                            || (chart.getYAxis(set.getAxisIndex()).isInverted() && isChartRotated);

                    float currentVal = getY(isChartRotated, barShape);
                    float definedHeightPx = getHeight(isChartRotated, barShape);
                    PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(HEIGHT_OR_WIDTH, 0, definedHeightPx);
                    if (isYAxisInverted) {
                        ObjectAnimator yShiftAnimator;
                        if (entry.getY() < 0) {
                            // Example: a bar at 100 with length 50 starts at 150 with length 0 and
                            // ends at 100 with length 50, so its far edge stays at 150 while it
                            // grows.
                            yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, PropertyValuesHolder.ofFloat(BOTTOM_OR_LEFT, currentVal + definedHeightPx, currentVal), holder);
                        } else {
                            yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, holder);
                        }
                        animatorList.add(yShiftAnimator);
                    } else {
                        ObjectAnimator yShiftAnimator;
                        if (entry.getY() > 0) {
                            yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, PropertyValuesHolder.ofFloat(BOTTOM_OR_LEFT, currentVal + definedHeightPx, currentVal), holder);
                        } else {
                            yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, holder);
                        }
                        animatorList.add(yShiftAnimator);
                    }
                }

                // Only the last animator redraws; all share the same timing.
                if (animatorList.size() > 0) {
                    ((ObjectAnimator) animatorList.get(animatorList.size() - 1)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            chart.invalidate();
                        }
                    });

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorList);
                    // Touch and sub-shapes are off while the bars grow and come back when they
                    // finish.
                    animatorSet.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            plot.getBarSeries().setDrawSubShapes(true);
                            chart.setTouchEnabled(true);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            chart.setTouchEnabled(false);
                            plot.getBarSeries().setDrawSubShapes(false);
                        }
                    });
                    // The caller's listener is added after the internal one.
                    if (null != userAnimL)
                        animatorSet.addListener(userAnimL);
                    animatorSet.setDuration(duration);
                    animatorSet.start();
                } else {
                    chart.invalidate();
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * Stacked form of the opening animation, also deferred to the next pre-draw pass: within each
     * x category and Y axis, every segment grows out of one shared base edge. getBase folds the
     * column's segments into that edge, and each segment then animates its start from the edge to
     * its position and its length from zero. Touch and sub-shapes are off while it runs.
     */
    public static void performInitialAnimationForStack(final ZChart chart, final Animator.AnimatorListener userAnimL, final long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                final BarPlotObject plot = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);

                if (null == plot || null == plot.getBarSeries() || null == plot.getBarSeries().getShapeList()) {
                    chart.invalidate();
                    return false;
                }

                // A working copy, so this column's shapes can be dropped from it without touching
                // the series list.
                List<IShape> shapeList = new ArrayList<>(plot.getBarSeries().getShapeList());
                final boolean isChartRotated = chart.isRotated();
                ChartData chartData = chart.getData();
                ArrayList<DataSet> dataSets = new ArrayList<>(chartData.getDataSetByType(ZChart.ChartType.BAR));

                final String BOTTOM_OR_LEFT = isChartRotated ? "x" : "y";
                final String HEIGHT_OR_WIDTH = isChartRotated ? "width" : "height";

                ArrayList<Animator> animatorList = new ArrayList<>(plot.getBarSeries().getShapeList().size());


                Collection<String> values = chart.getData().getXUniqueStrings().values();
                HashMap<Integer, ArrayList<BarShape>> eachAxisBarShapes;
                HashMap<Integer, List<BarShape>> tempAxisBarShapes = new HashMap<>();
                HashMap<Integer, Float> baseHashmap = new HashMap<>();
                for (String eachXStringValue : values) {
                    // Groups this category's segments by the Y axis of their data set.
                    eachAxisBarShapes = findXBarShapes(chartData, dataSets, shapeList, eachXStringValue);
                    tempAxisBarShapes.clear();
                    baseHashmap.clear();
                    for (int axisIndex : eachAxisBarShapes.keySet()) {
                        // Key -1 marks the empty result for a null shape list and holds no shapes.
                        if (axisIndex == -1) {
                            continue;
                        }
                        AxisBase yAxis = chart.getYAxis(axisIndex);
                        // Removes this column's shapes from the working copy, so later
                        // findXBarShapes calls scan fewer shapes.
                        shapeList.removeAll(eachAxisBarShapes.get(axisIndex));
                        if (null == tempAxisBarShapes.get(axisIndex)) {
                            tempAxisBarShapes.put(axisIndex, new ArrayList<BarShape>());
                        }
                        // NaN means no base yet, so getBase takes the first segment's edge; after
                        // the loop the map holds the folded base for this axis.
                        float prevBase = Float.NaN;
                        float base;
                        for (BarShape barShape : eachAxisBarShapes.get(axisIndex)) {

                            tempAxisBarShapes.get(axisIndex).add(barShape);
                            base = getBase(barShape, prevBase, yAxis.isInverted(), isChartRotated);
                            if (prevBase != base) {
                                baseHashmap.put(axisIndex, base);
                                prevBase = base;
                            }
                        }
                    }

                    for (int axisIndex : eachAxisBarShapes.keySet()) {
                        if (axisIndex == -1) {
                            continue;
                        }

                        for (IShape iShape : eachAxisBarShapes.get(axisIndex)) {
                            BarShape barShape = (BarShape) iShape;
                            float currentVal = getY(isChartRotated, barShape);
                            float definedHeightPx = getHeight(isChartRotated, barShape);
                            PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(HEIGHT_OR_WIDTH, 0, definedHeightPx);
                            // Every segment of this column on this axis starts at the shared base
                            // with length zero.
                            ObjectAnimator yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, PropertyValuesHolder.ofFloat(BOTTOM_OR_LEFT, baseHashmap.get(axisIndex), currentVal), holder1);
                            animatorList.add(yShiftAnimator);
                        }

                    }
                }

                // The invalidate animator from CommonHelper is appended to the set; the shape
                // animators here carry no update listener of their own.
                animatorList.add(CommonHelper.getInvalidateAnimator(chart));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        plot.getBarSeries().setDrawSubShapes(true);
                        chart.setTouchEnabled(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        chart.setTouchEnabled(false);
                        plot.getBarSeries().setDrawSubShapes(false);
                    }
                });

                if (null != userAnimL)
                    animatorSet.addListener(userAnimL);
                animatorSet.playTogether(animatorList);
                animatorSet.setDuration(duration);
                animatorSet.start();
                return true;
            }
        });
    }

    /**
     * Builds, without starting, the same stacked grow-from-base animation as
     * performInitialAnimationForStack, for callers that combine it with other animators. It
     * returns an empty set when the bar plot or its shape list is missing. It toggles only
     * sub-shape drawing; touch handling is left to the caller.
     */
    public static AnimatorSet getInitialAnimation(final ZChart chart, final BarPlotObject plot, final long duration) {
        final AnimatorSet animatorSet = new AnimatorSet();
        if (null == plot || null == plot.getBarSeries() || null == plot.getBarSeries().getShapeList()) {
            return animatorSet;
        }

        List<IShape> shapeList = new ArrayList<>(plot.getBarSeries().getShapeList());
        final boolean isChartRotated = chart.isRotated();
        ArrayList<Animator> animatorList = new ArrayList<>(shapeList.size());
        ChartData chartData = chart.getData();
        ArrayList<DataSet> dataSets = new ArrayList<>(chartData.getDataSetByType(ZChart.ChartType.BAR));

        final String BOTTOM_OR_LEFT = isChartRotated ? "x" : "y";
        final String HEIGHT_OR_WIDTH = isChartRotated ? "width" : "height";
        Collection<String> values = chart.getData().getXUniqueStrings().values();
        HashMap<Integer, ArrayList<BarShape>> eachAxisBarShapes;
        HashMap<Integer, List<BarShape>> tempAxisBarShapes = new HashMap<>();
        HashMap<Integer, Float> baseHashmap = new HashMap<>();
        for (String eachXStringValue : values) {
            eachAxisBarShapes = findXBarShapes(chartData, dataSets, shapeList, eachXStringValue);
            tempAxisBarShapes.clear();
            baseHashmap.clear();
            for (int axisIndex : eachAxisBarShapes.keySet()) {
                if (axisIndex == -1) {
                    continue;
                }
                AxisBase yAxis = chart.getYAxis(axisIndex);
                shapeList.removeAll(eachAxisBarShapes.get(axisIndex));
                if (null == tempAxisBarShapes.get(axisIndex)) {
                    tempAxisBarShapes.put(axisIndex, new ArrayList<BarShape>());
                }
                float prevBase = Float.NaN;
                float base;
                for (BarShape barShape : eachAxisBarShapes.get(axisIndex)) {

                    tempAxisBarShapes.get(axisIndex).add(barShape);
                    base = getBase(barShape, prevBase, yAxis.isInverted(), isChartRotated);
                    if (prevBase != base) {
                        baseHashmap.put(axisIndex, base);
                        prevBase = base;
                    }
                }
            }

            for (int axisIndex : eachAxisBarShapes.keySet()) {
                if (axisIndex == -1) {
                    continue;
                }

                for (IShape iShape : eachAxisBarShapes.get(axisIndex)) {
                    BarShape barShape = (BarShape) iShape;
                    float currentVal = getY(isChartRotated, barShape);
                    float definedHeightPx = getHeight(isChartRotated, barShape);
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(HEIGHT_OR_WIDTH, 0, definedHeightPx);
                    ObjectAnimator yShiftAnimator = ObjectAnimator.ofPropertyValuesHolder(barShape, PropertyValuesHolder.ofFloat(BOTTOM_OR_LEFT, baseHashmap.get(axisIndex), currentVal), holder1);
                    animatorList.add(yShiftAnimator);
                }
            }
        }
        animatorList.add(CommonHelper.getInvalidateAnimator(chart));

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                plot.getBarSeries().setDrawSubShapes(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                plot.getBarSeries().setDrawSubShapes(false);
            }
        });
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Returns the smallest start edge (getMaxOrMin true) or the largest far edge (false) along the
     * value axis across the bars, allowing for negative lengths. Example with true: bars at 100
     * with length 50 and at 180 with length -40 give min(100, 140) = 100. Null or empty input
     * returns the sentinel, MAX_VALUE or -MAX_VALUE.
     */
    private static float getMinYPxOrMaxYPxForBarShapes(ZChart chart, ArrayList<BarShape> eachXBarShapes, boolean getMaxOrMin) {
        float maxMinValue = (getMaxOrMin) ? Float.MAX_VALUE : -Float.MAX_VALUE;

        if (null == eachXBarShapes || eachXBarShapes.size() == 0)
            return maxMinValue;

        for (BarShape eachBarShape : eachXBarShapes) {
            float currentVal = getY(chart.isRotated(), eachBarShape);
            float definedHeightPx = getHeight(chart.isRotated(), eachBarShape);
            if (getMaxOrMin) {
                if (definedHeightPx < 0) {
                    currentVal += definedHeightPx;
                }

                if (currentVal < maxMinValue) {
                    maxMinValue = currentVal;
                }
            } else {
                if (!(definedHeightPx < 0)) {
                    currentVal += definedHeightPx;
                }

                if (currentVal > maxMinValue) {
                    maxMinValue = currentVal;
                }
            }
        }
        return maxMinValue;
    }

    /**
     * Folds one bar into the running base basePx and returns the new base; a NaN base takes this
     * bar's edge outright. The vertical flag is isChartRotated at every call. Unrotated: bars with
     * value >= 0 on a normal axis (< 0 on an inverted one) offer y + height and win if larger;
     * others offer y and win if smaller. Rotated: the mirror, x + width winning if larger for
     * value >= 0 on a normal axis (< 0 inverted), x winning if smaller otherwise. A NaN value
     * counts as zero.
     */
    private static float getBase(BarShape barShape, float basePx, boolean isInverted, boolean vertical) {
        if (null == barShape) {
            return basePx;
        }
        float y;
        float barWidth;
        Entry entry = (Entry) barShape.getData();
        double v = entry.getY();
        if (Double.isNaN(v)) {
            v = 0.0f;
        }

        // Unrotated example on a normal axis: with base 300, a positive bar at y 200 with height
        // 120 offers 320 and becomes the base; a negative bar at y 310 offers 310, which is not
        // smaller, so 300 stays.
        if (!vertical) {
            if ((isInverted && v < 0.0f) || (!isInverted && v >= 0.0f)) {
                y = barShape.getY() + barShape.getHeight();
                if (Float.isNaN(basePx) || y > basePx) {
                    return y;
                }
            } else {
                y = barShape.getY();
                if (Float.isNaN(basePx) || y < basePx) {
                    return y;
                }
            }
        } else {
            if ((isInverted && v >= 0.0f) || (!isInverted && v < 0.0f)) {
                barWidth = barShape.getX();
                if (Float.isNaN(basePx) || barWidth < basePx) {
                    return barWidth;
                }
            } else {
                barWidth = barShape.getX() + barShape.getWidth();
                if (Float.isNaN(basePx) || barWidth > basePx) {
                    return barWidth;
                }
            }

        }

        return basePx;
    }

    /**
     * Hides data sets and aligns at once with no shrink step. It runs only while touch is enabled,
     * and only if at least one visible set would remain. The listener is told once, with the full
     * list, when the align ends. Each set is pushed as its own group at the front of
     * chart.deletedList.
     */
    public static void disableDataSets(final ZChart chart, final List<DataSet> removingDataSet, long duration) {
        // Each set is hidden and pushed as its own one-item list at index 0 of chart.deletedList,
        // so the last set in the list ends up first.
        if (chart.getData().getVisibleDataSetCount() > removingDataSet.size() && chart.isTouchEnabled()) {
            chart.stopScroll();
            List<BarShape> shapesToRemove = new ArrayList<>();
            for (DataSet set : removingDataSet) {
                set.setVisible(false);

                ArrayList deletedList = new ArrayList();
                deletedList.add(set);
                chart.deletedList.add(0, deletedList);
            }
            // The sets' shapes are removed from the series before alignPlot reads its old series,
            // so they are no longer in the list alignPlot animates from.
            BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
            if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
                return;
            final PlotSeries finalSeries = barPlotObject.getBarSeries();
            for (IShape iShape : finalSeries.getShapeList()) {
                BarShape eachShape = (BarShape) iShape;
                for (DataSet dataSet : removingDataSet) {
                    if (dataSet.contains((Entry) eachShape.getData())) {
                        // break keeps a shape from being added twice when several sets contain its
                        // entry.
                        shapesToRemove.add(eachShape);
                        break;
                    }
                }
            }
            finalSeries.getShapeList().removeAll(shapesToRemove);
            chart.selectDataSet(null);
            // Range changes are checked on the first set's axis only.
            alignPlot(chart, null, removingDataSet, duration, removingDataSet.get(0).getAxisIndex());
        }
    }

    /**
     * Hides data sets with animation, but only if at least one visible set would remain and touch
     * is enabled. Stacked charts collapse the sets' segments inside the stack. Other charts first
     * shrink the bars' width over 70% of duration; once 80% has elapsed the shapes are removed and
     * the rest re-aligned over 30%.
     */
    public static void removeDataSets(final ZChart chart, final List<DataSet> removingDataSet, long duration) {
        if (chart.getData().getVisibleDataSetCount() - removingDataSet.size() > 0 && chart.isTouchEnabled()) {
            chart.stopScroll();
            chart.updateLastSelectedDataSet(null);
            if (((BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR)).isStack) {
                removeDataSetsOnStack(chart, removingDataSet, duration);
            } else {
                chart.setTouchEnabled(false);
                runShrinkDataSetsWidthAnimation(chart, removingDataSet, (long) (0.7 * duration));
                // Posted through a Handler created on the calling thread; the 10% gap after the
                // shrink lets it finish before the shapes are removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chart.setTouchEnabled(true);
                        disableDataSetsAndAlign(chart, removingDataSet, (long) (duration * 0.30));
                    }
                }, (long) (0.80 * duration));
            }
        }
    }

    /**
     * Multi-set width shrink: starts at once, disables touch while it runs, and does nothing for a
     * null list, a missing series, or when no bar belongs to the sets.
     */
    public static void runShrinkDataSetsWidthAnimation(ZChart chart, List<DataSet> dataSets, long duration) {
        chart.stopScroll();
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == dataSets || barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        AnimatorSet animationSet = new AnimatorSet();
        List<Animator> shapeAnimators = getBarWidthShrinkAnimatorList(chart, dataSets);

        if (!shapeAnimators.isEmpty()) {
            ((ValueAnimator) shapeAnimators.get(shapeAnimators.size() - 1)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            animationSet.playTogether(shapeAnimators);
            animationSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    chart.setTouchEnabled(true);
                }
            });
            animationSet.setDuration(duration);
            animationSet.start();
        }

    }

    /**
     * Removes the sets' shapes from the series, hides the sets, records them as one group at the
     * front of chart.deletedList, and runs alignPlot on the first set's axis. Unlike
     * disableDataSets it records all sets in one group and leaves the selection as it is.
     */
    private static void disableDataSetsAndAlign(final ZChart chart, final List<DataSet> removingDataSet, long duration) {
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == removingDataSet || barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final PlotSeries series = barPlotObject.getBarSeries();
        List<BarShape> shapesToRemove = new ArrayList<>();
        chart.stopScroll();
        for (IShape iShape : series.getShapeList()) {
            BarShape eachShape = (BarShape) iShape;
            for (DataSet dataSet : removingDataSet) {
                if (dataSet.contains((Entry) eachShape.getData())) {
                    shapesToRemove.add(eachShape);
                }
            }
        }
        for (DataSet set : removingDataSet) {
            set.setVisible(false);
        }
        ArrayList deletedSets = new ArrayList();
        deletedSets.addAll(removingDataSet);
        chart.deletedList.add(0, deletedSets);
        series.getShapeList().removeAll(shapesToRemove);
        alignPlot(chart, null, removingDataSet, duration, removingDataSet.get(0).getAxisIndex());
    }

    /**
     * Stacked removal of several sets: segments of the removed sets collapse while the rest close
     * the gap over half of duration, then the sets are hidden and re-aligned over the other half.
     * More sets must be visible than are being removed.
     */
    public static void removeDataSetsOnStack(final ZChart chart, final List<DataSet> removingDataSet, float duration) {
        if (chart.getData().getVisibleDataSetCount() > removingDataSet.size()) {
            chart.stopScroll();
            BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
            if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
                return;

            final PlotSeries series = barPlotObject.getBarSeries();

            // A null animator means there is no bar series, and nothing runs.
            ValueAnimator valueAnimator = getStackSetsRemoveAnimator(chart, removingDataSet);
            if (null == valueAnimator) {
                return;
            }
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chart.setTouchEnabled(true);
                    // Hiding and aligning wait until the collapse has ended, so the collapse is
                    // computed from the full stack.
                    disableDataSetsAndAlign(chart, removingDataSet, (long) (duration * 0.5));
                    series.setDrawSubShapes(true);
                }
            });
            valueAnimator.setDuration((long) (duration * 0.5));
            valueAnimator.start();

        }
    }

    /**
     * Builds, without starting, one value animator that moves every bar toward its stacked place
     * once the removed sets' segments are gone. Removed segments end with zero length; surviving
     * ones keep their length and shift by the total length of removed same-sign segments lying
     * nearer their base. Returns null when the bar series is missing.
     */
    private static ValueAnimator getStackSetsRemoveAnimator(final ZChart chart, final List<DataSet> removingDataSets) {
        HashMap<Entry, Float> intialYPx = new HashMap<>();
        HashMap<Entry, Float> intialHeight = new HashMap<>();
        HashMap<Entry, Float> filterOutYPx = new HashMap<>();
        HashMap<Entry, Float> filterOutHeightValues = new HashMap<>();

        boolean isChartRotated = chart.isRotated();
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return null;

        PlotSeries series = barPlotObject.getBarSeries();

        for (IShape iShape : series.getShapeList()) {
            BarShape eachShape = (BarShape) iShape;
            Entry entry = (Entry) eachShape.getData();
            intialYPx.put(entry, getY(isChartRotated, eachShape));
            intialHeight.put(entry, getHeight(isChartRotated, eachShape));
        }
        ArrayList<BarShape> mBarShapesToBeAligned = new ArrayList<>();

        Collection<String> xUniqueStrings = chart.getData().getXUniqueStrings().values();
        for (String eachXString : xUniqueStrings) {
            ArrayList<BarShape> eachXBarShapes = findXBarShapes(chart, eachXString);

            if (null == eachXBarShapes) {
                continue;
            }

            //Filter out animation
            RectF filterOutRect = new RectF();

            boolean isYAxisInvertedInPx = ((chart.getYAxis(removingDataSets.get(0).getAxisIndex()).isInverted() && !isChartRotated)
                    || (chart.getYAxis(removingDataSets.get(0).getAxisIndex()).isInverted() && isChartRotated));


            for (BarShape barShape : eachXBarShapes) {
                Entry entry = (Entry) barShape.getData();

                // Removed positive segment, unrotated: its target is its own far edge plus the
                // lengths of removed positive segments below it. Example: y 100 and length 50 with
                // one removed segment of length 30 below it targets 180 with length 0.
                if (ScatterBubbleHelper.isEntryAvailableInDataSets(entry, removingDataSets)) {
                    if (entry.getY() > 0) {
                        setTop(isChartRotated, filterOutRect, getTotalHeightInOtherPositiveFilteredEntries(barShape, eachXBarShapes, removingDataSets, isChartRotated));
                        // On rotated charts the offset comes back negative and is added to the
                        // bar's start rather than its far edge.
                        if (isChartRotated) {
                            filterOutYPx.put(entry, getY(isChartRotated, barShape) + getTop(isChartRotated, filterOutRect));
                        } else {
                            filterOutYPx.put(entry, getY(isChartRotated, barShape) + getHeight(isChartRotated, barShape) + getTop(isChartRotated, filterOutRect));
                        }
                        filterOutHeightValues.put(entry, 0F);
                    } else {
                        setTop(isChartRotated, filterOutRect, getTotalHeightInOtherNegativeFilteredEntries(barShape, eachXBarShapes, removingDataSets, isChartRotated));
                        if (isChartRotated) {
                            filterOutYPx.put(entry, getY(isChartRotated, barShape) + getHeight(isChartRotated, barShape) + getTop(isChartRotated, filterOutRect));
                        } else {
                            filterOutYPx.put(entry, getY(isChartRotated, barShape) + getTop(isChartRotated, filterOutRect));
                        }
                        filterOutHeightValues.put(entry, 0F);
                    }
                    mBarShapesToBeAligned.add(barShape);
                } else {
                    // Surviving segments keep their length and move by the same kind of offset
                    // into the space freed by removed segments nearer their base. Zero-value
                    // entries get no target and are not animated.
                    if (entry.getY() > 0) {
                        setTop(isChartRotated, filterOutRect, getTotalHeightInOtherPositiveFilteredEntries(barShape, eachXBarShapes, removingDataSets, isChartRotated));
                        filterOutYPx.put(entry, getTop(isChartRotated, filterOutRect) + getY(isChartRotated, barShape));
                        filterOutHeightValues.put(entry, intialHeight.get(entry));

                    } else if (entry.getY() < 0) {
                        setTop(isChartRotated, filterOutRect, getTotalHeightInOtherNegativeFilteredEntries(barShape, eachXBarShapes, removingDataSets, isChartRotated));
                        filterOutYPx.put(entry, getTop(isChartRotated, filterOutRect) + getY(isChartRotated, barShape));
                        filterOutHeightValues.put(entry, intialHeight.get(entry));
                    }
                }

            }
        }

        final List<BarShape> barShapes = new ArrayList<>(series.getShapeList().size());

        for (IShape iShape : series.getShapeList()) {
            barShapes.add((BarShape) iShape);
        }


        final HashMap<Entry, Float> finalIntialYPx = intialYPx;
        final HashMap<Entry, Float> finalOriginalHeight = intialHeight;

        // Every frame interpolates all bars; sub-shapes are hidden while it runs.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                interpolateYHeightValues(chart, barShapes, finalIntialYPx, finalOriginalHeight, filterOutYPx, filterOutHeightValues, value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                barPlotObject.getBarSeries().setDrawSubShapes(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                barPlotObject.getBarSeries().setDrawSubShapes(false);
            }
        });
        return valueAnimator;
    }

    /**
     * Sums the value-axis lengths of positive bars in the column that belong to
     * filteredDataSetList and lie past entryBarShape toward larger y on unrotated charts, or
     * smaller x on rotated ones. The result is positive when unrotated and negated when rotated,
     * so adding it to a position moves toward where those bars lie. The strict comparison keeps
     * the bar itself out of the sum.
     */
    static float getTotalHeightInOtherPositiveFilteredEntries(BarShape entryBarShape, ArrayList<BarShape> eachXBarShapes, List<DataSet> filteredDataSetList, boolean isChartRotated) {
        float totalHeight = 0;

        for (BarShape barShape : eachXBarShapes) {
            Entry entry = (Entry) barShape.getData();
            if (entry.getY() > 0 && (ScatterBubbleHelper.isEntryAvailableInDataSets(entry, filteredDataSetList))) {
                if ((!isChartRotated && getY(isChartRotated, entryBarShape) < getY(isChartRotated, barShape)) ||
                        (isChartRotated && getY(isChartRotated, entryBarShape) > getY(isChartRotated, barShape))) {
                    totalHeight += getHeight(isChartRotated, barShape);
                }
            }
        }
        if (isChartRotated) {
            return -totalHeight;
        }
        return totalHeight;
    }

    /**
     * Mirror for negative bars: counts filtered negative bars at smaller y (unrotated) or larger x
     * (rotated); the sum is negated when unrotated and positive when rotated.
     */
    static float getTotalHeightInOtherNegativeFilteredEntries(BarShape entryBarShape, ArrayList<BarShape> eachXBarShapes, List<DataSet> filteredDataSetList, boolean isChartRotated) {
        float totalHeight = 0;

        for (BarShape barShape : eachXBarShapes) {
            Entry entry = (Entry) barShape.getData();
            if (entry.getY() < 0 && (ScatterBubbleHelper.isEntryAvailableInDataSets(entry, filteredDataSetList))) {
                if ((!isChartRotated && getY(isChartRotated, entryBarShape) > getY(isChartRotated, barShape)) ||
                        (isChartRotated && getY(isChartRotated, entryBarShape) < getY(isChartRotated, barShape))) {
                    totalHeight += getHeight(isChartRotated, barShape);
                }
            }
        }
        if (isChartRotated) {
            return totalHeight;
        }
        return -totalHeight;
    }

    /**
     * Clears the last selected set, marks every given set visible and runs the multi-set inclusion
     * animation.
     */
    public static void addDataSets(ZChart chart, List<DataSet> dataSets, long duration) {
        chart.stopScroll();
        chart.updateLastSelectedDataSet(null);
        for (DataSet dataSet : dataSets) {
            dataSet.setVisible(true);
        }

        alignPlotForDataSetsInclusion(chart, dataSets, duration);
    }

    /**
     * Same flow as alignPlotForDataSetInclusion for several sets, with the range comparison on the
     * first set's axis. An empty list returns at once.
     */
    private static void alignPlotForDataSetsInclusion(final ZChart chart, final List<DataSet> dataSets, final long duration) {
        if (dataSets.isEmpty()) {
            return;
        }

        int axisIndex = dataSets.get(0).getAxisIndex();

        //Save the old shapes to a list
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;

        final List<IShape> oldSeries = barPlotObject.getBarSeries().getShapeList();

        //Calculate the Min and Max Values before Modification
        final double startYmin = chart.getData().getYMin(dataSets.get(0).getAxisIndex());
        final double startYmax = chart.getData().getYMax(dataSets.get(0).getAxisIndex());

        //Do the actual modification to the datasets
        chart.notifyDataSetChanged(false);
        final double endYmin = chart.getData().getYMin(dataSets.get(0).getAxisIndex());
        final double endYmax = chart.getData().getYMax(dataSets.get(0).getAxisIndex());


        //Replace with the previous Min and Max and calculate accordingly
        chart.getData().getMinYValues().put(axisIndex, startYmin);
        chart.getData().getMaxYValues().put(axisIndex, startYmax);
        chart.getYAxis(axisIndex).calculate(startYmin, startYmax);
        chart.axisCorrection();
        chart.calculateOffsets();
        chart.plotAffected();

        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final List<IShape> newSeries = ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();

        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries);
        final ArrayList<BarShape> includeShapes = new ArrayList<>();
        for (int i = 0; i < newSeries.size(); i++) {
            BarShape shape = (BarShape) newSeries.get(i);
            if (ScatterBubbleHelper.isEntryAvailableInDataSets((Entry) shape.getData(), dataSets)) {
                includeShapes.add(shape);
            }
        }

        AnimatorSet includeShapeByHeightAnimation = getIncludeShapeByHeightAnimation(chart, includeShapes, 0L);

        AnimatorSet fullAnimatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        List<Entry> includedEntries = new ArrayList<>();
        for (DataSet dataSet : dataSets) {
            includedEntries.addAll(dataSet.getValues());
        }
        // One enter/exit set is built per data set, each with the full includedEntries list and
        // the same old and new series; they all play together.
        for (DataSet dataSet : dataSets) {
            Animator enterExitAnim = getEnterExitAnimForExistingData(chart, includedEntries, oldSeries, newSeries);
            animatorList.add(enterExitAnim);
        }
        fullAnimatorSet.playTogether(animatorList);
        AnimatorSet animatorSet = new AnimatorSet();
        // Stacked charts run morph, slide and grow together over 70% of duration; others morph and
        // slide over 40% and then grow over 30%.
        if (((BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR)).isStack) {
            alignShapeAnimatorSet.setDuration((long) (duration * 0.7));
            fullAnimatorSet.setDuration((long) (duration * 0.7));
            includeShapeByHeightAnimation.setDuration((long) (duration * 0.7));
            animatorSet.play(alignShapeAnimatorSet).with(fullAnimatorSet).with(includeShapeByHeightAnimation);
        } else {
            alignShapeAnimatorSet.setDuration((long) (duration * 0.4));
            fullAnimatorSet.setDuration((long) (duration * 0.4));
            includeShapeByHeightAnimation.setDuration((long) (duration * 0.3));
            animatorSet.play(alignShapeAnimatorSet).with(fullAnimatorSet).before(includeShapeByHeightAnimation);
        }

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                if (chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
                }
                if (startYmin != endYmin || startYmax != endYmax) {
                    chart.animateAxis(chart.getYAxis(axisIndex), startYmin, startYmax, endYmin, endYmax, (long) (duration * 0.3));
                } else {
                    chart.notifyDataSetChanged(false);
                    chart.invalidate();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Returns a one-item list holding an alpha animation from CommonHelper for the bars of the
     * given entries, built with the arguments 100 and 0; no duration is set here. Null or empty
     * input, or a missing series, gives an empty list.
     */
    public static List<Animator> getBarEntriesRemoveAnimatorList(ZChart chart, List<Entry> toBeDeletedEntries) {
        List<Animator> animatorsList = new ArrayList<>();
        if (null == toBeDeletedEntries || toBeDeletedEntries.isEmpty()) {
            return animatorsList;
        }
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return animatorsList;

        List<IShape> shapes = barPlotObject.getBarSeries().getShapeList();
        ArrayList<AbstractShape> toBeDeletedShapes = new ArrayList<>();
        for (IShape iShape : shapes) {
            BarShape barShape = (BarShape) iShape;
            if (toBeDeletedEntries.contains(barShape.getData())) {
                toBeDeletedShapes.add(barShape);
            }
        }

        Animator hideAnimator = CommonHelper.getInterpolateAlphaAnimation(toBeDeletedShapes, chart, 100, 0);
        animatorsList.add(hideAnimator);
        return animatorsList;
    }

    /**
     * Wraps the align and enter/exit animations against the current series into one set for
     * callers building larger sequences; entriesToAlignIgnore are kept out of the slide-in.
     */
    public static List<Animator> getBarSeriesAlignAnimatorListForEntry(ZChart chart, List<Entry> entriesToAlignIgnore, List<IShape> oldShapesList, long duration, boolean addDefaultInvalidation) {
        List<Animator> animatorList = new ArrayList<>();
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return animatorList;
        final List<IShape> newSeries = barPlotObject.getBarSeries().getShapeList();

        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldShapesList, newSeries);
        alignShapeAnimatorSet.setDuration(duration);

        Animator enterExitAnim = getEnterExitAnimForExistingData(chart, entriesToAlignIgnore, oldShapesList, newSeries);
        enterExitAnim.setDuration(duration);

        AnimatorSet fullAnimatorSet = new AnimatorSet();
        fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim);
        animatorList.add(fullAnimatorSet);
        return animatorList;
    }

    /**
     * Fades the bars of the given entries over 70% of duration, then removes those shapes from the
     * series and runs alignPlot with a fixed 1000 ms. The entries are marked invisible before the
     * fade so alignPlot's recompute leaves them out; the first entry's data set supplies the axis.
     */
    public static void removeEntries(final ZChart chart, final List<Entry> tobeDeletedEntries, long duration) {
        if (null == tobeDeletedEntries || tobeDeletedEntries.isEmpty()) {
            return;
        }
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        final List<IShape> oldSeries = barPlotObject.getBarSeries().getShapeList();
        final ArrayList<AbstractShape> deletedShapes = new ArrayList<>();

        for (IShape iShape : oldSeries) {
            BarShape barShape = (BarShape) iShape;
            if (tobeDeletedEntries.contains(barShape.getData())) {
                deletedShapes.add(barShape);
            }
        }

        DataSet entryDataSet = chart.getData().getDataSetForEntry(tobeDeletedEntries.get(0));
        final int axisIndex = entryDataSet.getAxisIndex();

        for (Entry entry : tobeDeletedEntries) {
            entry.isVisible = false;
        }

        Animator alphaAnimator = CommonHelper.getInterpolateAlphaAnimation(deletedShapes, chart, 100, 0);
        alphaAnimator.setDuration((long) (duration * 0.7));

        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                // oldSeries is the series' own list, so alignPlot then reads an old series without
                // the faded bars.
                oldSeries.removeAll(deletedShapes);
                alignPlot(chart, tobeDeletedEntries, null, 1000, axisIndex);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Shows entries, first centering the view when neither edge of the first entry's bar would be
     * in bounds after enabling. The bar spans x plus or minus fBarWidth / 2 in value units.
     * Example: x 5 with fBarWidth 0.8 checks the pixels of 4.6 and 5.4.
     */
    public static void addEntries(final ZChart chart, final List<Entry> tobeIncludeEntries, final long duration) {
        if (null == tobeIncludeEntries || tobeIncludeEntries.isEmpty()) {
            return;
        }
        DataSet entryDataSet = chart.getData().getDataSetForEntry(tobeIncludeEntries.get(0));
        double xPositionAfterEnable = CommonHelper.getEntryXAfterEnabling(chart, tobeIncludeEntries.get(0));

        BarPlotOptions barPlotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if (barPlotOptions == null) {
            return;
        }
        float padding = barPlotOptions.fBarWidth / 2;

        float startPixelPosition = chart.getXTransformer().getPixelForValue(xPositionAfterEnable - padding);
        float endPixelPosition = chart.getXTransformer().getPixelForValue(xPositionAfterEnable + padding);

        if (chart.isInBound(startPixelPosition) || chart.isInBound(endPixelPosition)) {
            alignPlotForEntriesInclusion(chart, tobeIncludeEntries, duration);
        } else {
            CommonHelper.centerViewToAnimated(chart, xPositionAfterEnable, 0, entryDataSet.getAxisIndex(), null, 200);
            Handler handler = new Handler();
            chart.setTouchEnabled(false);
            // Centering takes 200 ms; inclusion starts after 300 ms with touch restored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chart.setTouchEnabled(true);
                    alignPlotForEntriesInclusion(chart, tobeIncludeEntries, duration);
                }
            }, 300);
        }
    }

    /**
     * Returns the first bar in series order whose bound contains the point, or null; unlike
     * barContains, the point is never swapped for rotated charts.
     */
    public static BarShape getBarShapeInPoint(ZChart chart, float xInPx, float yInPx) {
        BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList()) {
            return null;
        }
        for (IShape iShape : barPlotObject.getBarSeries().getShapeList()) {
            BarShape barShape = (BarShape) iShape;
            if (barShape.getBound().contains(xInPx, yInPx)) {
                return barShape;
            }
        }
        return null;
    }

    /**
     * For bars of the given sets: removes them from the series when canRemove, otherwise only
     * disables them and leaves them in the list.
     */
    static void removeOrDisableBarShapesForDataSet(ZChart chart, List<DataSet> toBeDeletedDataSets, boolean canRemove) {
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == toBeDeletedDataSets || barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        PlotSeries series = barPlotObject.getBarSeries();
        List<BarShape> shapesToRemove = new ArrayList<>();
        for (IShape iShape : series.getShapeList()) {
            BarShape eachShape = (BarShape) iShape;
            for (DataSet dataSet : toBeDeletedDataSets) {
                if (dataSet.contains((Entry) eachShape.getData())) {
                    if (canRemove) {
                        shapesToRemove.add(eachShape);
                    } else {
                        eachShape.setEnabled(false);
                    }
                }
            }
        }

        if (canRemove) {
            series.getShapeList().removeAll(shapesToRemove);
        }
    }

    /**
     * Entry version: removes the given entries' bars from the series when canRemove, otherwise
     * disables them in place.
     */
    static void removeOrDisableBarShapesForEntry(ZChart chart, List<Entry> toBeDeletedEntries, boolean canRemove) {
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == toBeDeletedEntries || barPlotObject == null || null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return;
        PlotSeries series = barPlotObject.getBarSeries();
        List<BarShape> shapesToRemove = new ArrayList<>();
        for (IShape iShape : series.getShapeList()) {
            BarShape eachShape = (BarShape) iShape;
            if (toBeDeletedEntries.contains((Entry) eachShape.getData())) {
                if (canRemove) {
                    shapesToRemove.add(eachShape);
                } else {
                    eachShape.setEnabled(false);
                }
            }
        }
        if (canRemove) {
            series.getShapeList().removeAll(shapesToRemove);
        }
    }

    /**
     * Picks the removal animation by stacking: the stacked morph animator (left out if it is null)
     * or per-bar length-collapse animators. No duration is set on either, and the collapse
     * animators do not redraw the chart themselves.
     */
    public static List<Animator> getBarSeriesRemovalAnimatorList(ZChart chart, List<DataSet> dataSetToBeIgnored) {
        List<Animator> animatorList;
        boolean isStack = (((BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR))).isStack;
        if (isStack) {
            animatorList = new ArrayList<>();
            ValueAnimator valueAnimator = BarHelper.getStackSetsRemoveAnimator(chart, dataSetToBeIgnored);
            if (valueAnimator != null) {
                animatorList.add(valueAnimator);
            }
        } else {
            animatorList = BarHelper.getBarHeightAnimatorList(chart, dataSetToBeIgnored);
        }
        return animatorList;
    }

    /**
     * Returns unstarted width-shrink animators for bars of the given sets, or an empty list when
     * none of the sets is a bar set or the plot has no shape list. They do not redraw;
     * runShrinkDataSetsWidthAnimation adds that listener.
     */
    private static List<Animator> getBarWidthShrinkAnimatorList(ZChart chart, List<DataSet> removingDataSet) {
        List<Animator> animatorList = new ArrayList<>();
        ArrayList<DataSet> barDataSets = ChartData.getDataSetByType(removingDataSet, ZChart.ChartType.BAR);
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barDataSets == null || barDataSets.isEmpty() || barPlotObject == null || null == barPlotObject.getBarSeries().getShapeList()) {
            return animatorList;
        }
        final boolean isChartRotated = chart.isRotated();

        for (IShape iShape : barPlotObject.getBarSeries().getShapeList()) {
            final BarShape eachShape = (BarShape) iShape;
            if (ScatterBubbleHelper.isEntryAvailableInDataSets((Entry) eachShape.getData(), removingDataSet)) {
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat("xStartPx", getX(isChartRotated, eachShape), getWidthCenter(isChartRotated, eachShape)),
                        PropertyValuesHolder.ofFloat("width", getWidth(isChartRotated, eachShape), 0));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setX(isChartRotated, eachShape, (Float) animation.getAnimatedValue("xStartPx"));
                        setWidth(isChartRotated, eachShape, (Float) animation.getAnimatedValue("width"));
                    }
                });
                animatorList.add(animator);
            }
        }
        return animatorList;
    }

    /**
     * Returns unstarted animators collapsing each bar of the given sets to zero length, using the
     * same rule as getRemoveShapeByHeightAnimation for when the position follows the shrink.
     */
    private static List<Animator> getBarHeightAnimatorList(ZChart chart, List<DataSet> removingDataSet) {
        List<Animator> animatorList = new ArrayList<>();
        ArrayList<DataSet> barDataSets = ChartData.getDataSetByType(removingDataSet, ZChart.ChartType.BAR);
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (barDataSets == null || barDataSets.isEmpty() || barPlotObject == null || null == barPlotObject.getBarSeries().getShapeList()) {
            return animatorList;
        }
        final boolean isChartRotated = chart.isRotated();
        for (IShape iShape : barPlotObject.getBarSeries().getShapeList()) {
            final BarShape eachShape = (BarShape) iShape;
            if (ScatterBubbleHelper.isEntryAvailableInDataSets((Entry) eachShape.getData(), removingDataSet)) {
                final float currentDefinedHeightPx = getHeight(isChartRotated, eachShape);
                final float currentYPx = getY(isChartRotated, eachShape);
                // Example, rotated: x 300 with length -60 moves to 240 while the length reaches 0;
                // a positive length keeps x at 300.
                boolean topOrLeftAdjusted = false;
                if (isChartRotated) {
                    if (currentDefinedHeightPx < 0) {
                        topOrLeftAdjusted = true;
                    }
                } else {
                    if (currentDefinedHeightPx > 0) {
                        topOrLeftAdjusted = true;
                    }
                }
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("height", currentDefinedHeightPx, 0);
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("point", currentYPx, topOrLeftAdjusted ? currentYPx + currentDefinedHeightPx : currentYPx);
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder, holder1);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setHeight(isChartRotated, eachShape, (Float) animation.getAnimatedValue("height"));
                        setY(isChartRotated, eachShape, (Float) animation.getAnimatedValue("point"));
                    }
                });
                animatorList.add(animator);
            }
        }
        return animatorList;
    }

    /**
     * For stacked charts, unless alignOnly, returns a morph in which matched bars move only along
     * the category axis and keep their old value-axis geometry; otherwise the usual align plus
     * enter/exit pair. In both cases sub-shapes are hidden while it runs.
     */
    public static List<Animator> getBarSeriesAlignAnimatorListForSet(ZChart chart, List<DataSet> dataSetsToAlignIgnore, final List<IShape> oldShapesList, long duration, boolean alignOnly) {
        List<Animator> animatorList = new ArrayList<>();
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return animatorList;
        final List<IShape> newSeries = barPlotObject.getBarSeries().getShapeList();

        BarPlotOptions plotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);


        if (plotOptions.isStack && !alignOnly) {
            ///For Stack Chart
            AnimatorSet retainOldShapeValuesAnimSet = BarHelper.retainOldShapeValuesAnim(chart, oldShapesList, newSeries);
            if (!retainOldShapeValuesAnimSet.getChildAnimations().isEmpty()) {
                animatorList.add(retainOldShapeValuesAnimSet);
            }
            retainOldShapeValuesAnimSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    barPlotObject.getBarSeries().setDrawSubShapes(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    barPlotObject.getBarSeries().setDrawSubShapes(false);
                }
            });
        } else {
            // For Non-Stack case
            AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldShapesList, newSeries);
            // Any Animator listeners on the first child of each helper set are cleared before the
            // two sets are combined.
            alignShapeAnimatorSet.setDuration(duration);
            if (!alignShapeAnimatorSet.getChildAnimations().isEmpty()) {
                alignShapeAnimatorSet.getChildAnimations().get(0).removeAllListeners();
            }

            AnimatorSet enterExitAnim = getEnterExitAnimForExistingData(chart, null, oldShapesList, newSeries);
            enterExitAnim.setDuration(duration);
            if (!enterExitAnim.getChildAnimations().isEmpty()) {
                enterExitAnim.getChildAnimations().get(0).removeAllListeners();
            }

            AnimatorSet fullAnimatorSet = new AnimatorSet();
            fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim);
            fullAnimatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    barPlotObject.getBarSeries().setDrawSubShapes(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    barPlotObject.getBarSeries().setDrawSubShapes(false);
                }
            });
            animatorList.add(fullAnimatorSet);
        }

        return animatorList;
    }

    /**
     * Align plus enter/exit for stacked inclusion, with every entry of the included sets kept out
     * of the slide-in; both sets use the given duration.
     */
    private static List<Animator> getStackedBarSeriesIncludeAnimatorListForSet(ZChart chart, List<DataSet> dataSetsIncluded, List<IShape> oldShapelist, long duration) {
        List<Animator> animatorList = new ArrayList<>();
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        if (null == barPlotObject.getBarSeries() || null == barPlotObject.getBarSeries().getShapeList())
            return animatorList;

        final List<IShape> newSeries = barPlotObject.getBarSeries().getShapeList();

        BarPlotOptions plotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        List<Entry> entries = new ArrayList<>();
        for (DataSet set : dataSetsIncluded) {
            entries.addAll(set.getValues());
        }

        AnimatorSet alignShapeAnimatorSet = getAlignPreExistingShapeAnimByX(chart, oldShapelist, newSeries);
        alignShapeAnimatorSet.setDuration(duration);

        if (!alignShapeAnimatorSet.getChildAnimations().isEmpty()) {
            alignShapeAnimatorSet.getChildAnimations().get(0).removeAllListeners();
        }

        AnimatorSet enterExitAnim = getEnterExitAnimForExistingData(chart, entries, oldShapelist, newSeries);
        enterExitAnim.setDuration(duration);
        if (!enterExitAnim.getChildAnimations().isEmpty()) {
            enterExitAnim.getChildAnimations().get(0).removeAllListeners();
        }
        AnimatorSet fullAnimatorSet = new AnimatorSet();
        fullAnimatorSet.play(alignShapeAnimatorSet).with(enterExitAnim);
        animatorList.add(fullAnimatorSet);

        return animatorList;
    }

    /**
     * This method is responsible for retaining the old shape properties in the plot area
     */
    static AnimatorSet retainOldShapeValuesAnim(final ZChart chart, final List<IShape> oldSeries, final List<IShape> newSeries) {
        // For matched shapes only the category-axis properties move to the new layout (y and
        // height on rotated charts, x and width otherwise); the value-axis ones stay at their old
        // values on the new shape. The old shape is also given the new category-axis values.
        chart.stopScroll();
        final LinkedList<Animator> animatorList = new LinkedList<>();
        final LinkedList<Animator> shapeAnimators = new LinkedList<Animator>();
        final LinkedList<BarShape> toBeDeletedShapes = new LinkedList<BarShape>();
        AnimatorSet animatorSet = new AnimatorSet();
        if (null == oldSeries || null == newSeries)
            return animatorSet;
        final boolean isChartRotated = chart.isRotated();

        for (int i = 0; i < newSeries.size(); i++) {
            if (i < newSeries.size()) {
                BarShape newShape = (BarShape) newSeries.get(i);
                BarShape oldShape = (BarShape) chart.getEquivalentOldShape(oldSeries,
                        newShape);
                if (oldShape != null) {
                    PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", oldShape.getX(), oldShape.getX());
                    PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", oldShape.getY(), oldShape.getY());
                    PropertyValuesHolder widthHolder = PropertyValuesHolder.ofFloat("width", oldShape.getWidth(), oldShape.getWidth());
                    PropertyValuesHolder heightHolder = PropertyValuesHolder.ofFloat("height", oldShape.getHeight(), oldShape.getHeight());
                    if (isChartRotated) {
                        heightHolder = PropertyValuesHolder.ofFloat("height", oldShape.getHeight(), newShape.getHeight());
                        yHolder = PropertyValuesHolder.ofFloat("y", oldShape.getY(), newShape.getY());
                        oldShape.setY(newShape.getY());
                        oldShape.setHeight(newShape.getHeight());
                    } else {
                        xHolder = PropertyValuesHolder.ofFloat("x", oldShape.getX(), newShape.getX());
                        widthHolder = PropertyValuesHolder.ofFloat("width", oldShape.getWidth(), newShape.getWidth());
                        oldShape.setX(newShape.getX());
                        oldShape.setWidth(newShape.getWidth());
                    }

                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(newShape, xHolder, widthHolder, yHolder, heightHolder);
                    shapeAnimators.add(animator);
                }
            }
        }

        final String currentVal = isChartRotated ? "y" : "x";
        for (int i = 0; i < oldSeries.size(); i++) {
            BarShape oldShape = (BarShape) oldSeries.get(i);
            BarShape newShape = (BarShape) chart.getEquivalentOldShape(newSeries, oldShape);
            if (newShape == null) {
                newSeries.add(oldShape);
                toBeDeletedShapes.add(oldShape);
                RectF nearestShift = new RectF(oldShape.getBound());
                RectF oldBound = new RectF(oldShape.getBound());
                Entry oldBarDataEntry = (Entry) oldShape.getData();
                // The exit side comes from the entry's x pixel rather than the bar's bounds: at or
                // past the content end the bar leaves toward the end, otherwise toward the start.
                if (chart.getXTransformer().getPixelForValue(oldBarDataEntry.getX()) >= getRight(isChartRotated, chart.getViewPortHandler().getContentRect())) {
                    setLeft(isChartRotated, oldBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + getLeft(isChartRotated, nearestShift));
                    setRight(isChartRotated, oldBound, getRight(isChartRotated, chart.getViewPortHandler().getContentRect()) + getRight(isChartRotated, nearestShift));
                } else {
                    setLeft(isChartRotated, oldBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - getLeft(isChartRotated, nearestShift) - oldShape.getWidth());
                    setRight(isChartRotated, oldBound, getLeft(isChartRotated, chart.getViewPortHandler().getContentRect()) - getRight(isChartRotated, nearestShift));
                }
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldShape, currentVal, getX(isChartRotated, oldShape), getLeft(isChartRotated, oldBound));
                animatorList.add(animator1);
            }
        }

        if (!animatorList.isEmpty()) {
            ((ObjectAnimator) animatorList.get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            // When the set ends, the exiting shapes are removed from both lists.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    newSeries.removeAll(toBeDeletedShapes);
                    oldSeries.removeAll(toBeDeletedShapes);
                }
            });
        }

        // Slide animators come first in the list, so the invalidate listener sits on one of them;
        // with no exiting shapes no invalidate listener is added here.
        if (!shapeAnimators.isEmpty()) {
            animatorList.addAll(shapeAnimators);
        }
        if (!animatorList.isEmpty())
            animatorSet.playTogether(animatorList);
        return animatorSet;
    }

    /**
     * For stacked charts it first adds the align and enter/exit set; it then adds the grow
     * animation for addingShapes, laid out against newSeries with zero duration. Sub-shape drawing
     * is off during the grow and back on at its end, both skipped if the series has since gone.
     */
    public static List<Animator> getBarSeriesAddAnimatorListDataSet(ZChart chart, List<DataSet> dataSetsToAdd, List<IShape> addingShapes, final List<IShape> newSeries, final long duration) {
        List<Animator> animatorList = new ArrayList<>();
        BarPlotOptions plotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);

        if (plotOptions.isStack) {
            animatorList.addAll(getStackedBarSeriesIncludeAnimatorListForSet(chart, dataSetsToAdd, newSeries, duration));
        }

        final ArrayList<BarShape> addShapes = new ArrayList<BarShape>();
        for (IShape iShape : addingShapes) {
            addShapes.add((BarShape) iShape);
        }
        final BarPlotObject barPlotObject = (BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR);
        AnimatorSet includeShapeByHeightAnimation = getNewIncludeShapeByHeightAnimation(chart, addShapes, newSeries, 0L);
        includeShapeByHeightAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (barPlotObject.getBarSeries() == null || barPlotObject.getBarSeries().getShapeList() == null) {
                    return;
                }
                barPlotObject.getBarSeries().setDrawSubShapes(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (barPlotObject.getBarSeries() == null || barPlotObject.getBarSeries().getShapeList() == null) {
                    return;
                }
                barPlotObject.getBarSeries().setDrawSubShapes(false);
            }
        });
        animatorList.add(includeShapeByHeightAnimation);
        return animatorList;
    }

    /**
     * Entry version: only the grow animation for the added shapes, built with zero duration.
     */
    public static List<Animator> getBarSeriesAddAnimatorListEntry(ZChart chart, List<Entry> entries, List<IShape> addShapes, final List<IShape> newSeries, final long duration) {
        List<Animator> animatorList = new ArrayList<>();
        BarPlotOptions plotOptions = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);

        final ArrayList<BarShape> addedShapes = new ArrayList<>();
        for (IShape iShape : addShapes) {
            addedShapes.add((BarShape) iShape);
        }

        animatorList.add(BarHelper.getNewIncludeShapeByHeightAnimation(chart, addedShapes, newSeries, 0L));
        return animatorList;
    }

    /**
     * Grows added bars from zero length, starting each at the edge of a stacked neighbour so it
     * appears to push out of the stack. Neighbours come from newSeries grouped by data set index
     * and x: the nearest earlier visible set's same-sign segment, then the first set with an
     * opposite-sign one, then the next set's same-sign one, and last the axis base pixel. Every
     * added shape is disabled until the set starts.
     */
    public static AnimatorSet getNewIncludeShapeByHeightAnimation(final ZChart chart, final ArrayList<BarShape> addToGraphShapeArrayList, List<IShape> newSeries, long duration) {
        chart.stopScroll();
        boolean isChartRotated = chart.isRotated();
        AnimatorSet addIncludeAnimatorSet = new AnimatorSet();

        if (null == addToGraphShapeArrayList)
            return addIncludeAnimatorSet;

        ValueAnimator[] valueAnimators = new ValueAnimator[addToGraphShapeArrayList.size()];

        for (BarShape eachAddingShape : addToGraphShapeArrayList) {
            eachAddingShape.setEnabled(false);
        }

        // Shapes grouped by data set index, then by x value
        final Map<Integer, Map<Double, List<BarShape>>> groupedBarShapesByAxisIndexAndXX = new HashMap<>();

        for (IShape iShape : newSeries) {
            BarShape eachShape = (BarShape) iShape;
            Entry entry = (Entry) eachShape.getData();
            DataSet tempDataSet = chart.getData().getDataSetForEntry(entry);

            int dataSetIndex = chart.getData().getIndexOfDataSet(tempDataSet);
            Map<Double, List<BarShape>> barShapesByAxisIndexAndX = groupedBarShapesByAxisIndexAndXX.get(dataSetIndex);
            if (null == barShapesByAxisIndexAndX) {
                barShapesByAxisIndexAndX = new HashMap<Double, List<BarShape>>();
                groupedBarShapesByAxisIndexAndXX.put(dataSetIndex, barShapesByAxisIndexAndX);
            }

            List<BarShape> barShapes = barShapesByAxisIndexAndX.get(entry.getX());
            if (null == barShapes) {
                barShapes = new ArrayList<>();
                barShapesByAxisIndexAndX.put(entry.getX(), barShapes);
            }
            barShapes.add(eachShape);
        }

        // The shapes were already disabled above; an empty list just gives an empty set.
        if (addToGraphShapeArrayList.size() == 0) {
            return addIncludeAnimatorSet;
        }

        HashMap<Entry, Float> initialYPxHashMap = new HashMap<>();
        HashMap<Entry, Float> initialHeightPxHashmap = new HashMap<>();
        HashMap<Entry, Float> finalBarProperties = new HashMap<>();

        Collection<String> values = chart.getData().getXUniqueStrings().values();
        ArrayList<Entry> allXNotIncludingEntries = new ArrayList<>();
        HashMap<DataSet, ArrayList<Entry>> groupedEntriesByDataSet = new HashMap<>();
        for (String eachXStringValue : values) {
            ArrayList<BarShape> eachXBarShapes = findXBarShapes(chart, eachXStringValue);
            if (null == eachXBarShapes) {
                continue;
            }
            // retainAll narrows each column to the shapes being added, so the edge maps cover only
            // added entries.
            eachXBarShapes.retainAll(addToGraphShapeArrayList);
            allXNotIncludingEntries.clear();
            groupedEntriesByDataSet.clear();
            for (BarShape includeBarShape : eachXBarShapes) {
                Entry entry = (Entry) includeBarShape.getData();
                DataSet tempDataSet = chart.getData().getDataSetForEntry(entry);

                ArrayList<Entry> entries = groupedEntriesByDataSet.get(tempDataSet);
                if (null == entries) {
                    entries = new ArrayList<>();
                    groupedEntriesByDataSet.put(tempDataSet, entries);
                }

                entries.add(entry);

                allXNotIncludingEntries.add(entry);
                initialYPxHashMap.put(entry, getY(chart.isRotated(), includeBarShape));
                initialHeightPxHashmap.put(entry, getHeight(chart.isRotated(), includeBarShape));
            }

            // Edges are found per data set within the column, and both sides use the bar's start
            // position without adding its length; zero values are skipped.
            for (DataSet dataSet : groupedEntriesByDataSet.keySet()) {
                float topmostYPxBackGroundGroup = -Float.MAX_VALUE;
                float bottommostYPxBackGroundGroup = Float.MAX_VALUE;

                boolean isAxisInverted = (chart.getYAxis(dataSet.getAxisIndex()).isInverted() && !chart.isRotated())
                        || (chart.getYAxis(dataSet.getAxisIndex()).isInverted() && chart.isRotated());

                for (Entry entry : groupedEntriesByDataSet.get(dataSet)) {
                    if (entry.getY() != 0) {
                        if (isAxisInverted) {
                            if (entry.getY() < 0) {
                                float yBottomPx = initialYPxHashMap.get(entry);
                                if (yBottomPx > topmostYPxBackGroundGroup) {
                                    topmostYPxBackGroundGroup = yBottomPx;
                                }
                            } else {
                                float yTopPx = initialYPxHashMap.get(entry);
                                if (yTopPx < bottommostYPxBackGroundGroup) {
                                    bottommostYPxBackGroundGroup = yTopPx;
                                }
                            }
                        } else {
                            if (entry.getY() > 0) {
                                float yBottomPx = initialYPxHashMap.get(entry);
                                if (yBottomPx > topmostYPxBackGroundGroup) {
                                    topmostYPxBackGroundGroup = yBottomPx;
                                }
                            } else {
                                float yTopPx = initialYPxHashMap.get(entry);
                                if (yTopPx < bottommostYPxBackGroundGroup) {
                                    bottommostYPxBackGroundGroup = yTopPx;
                                }
                            }
                        }
                    }
                }

                for (Entry entry : groupedEntriesByDataSet.get(dataSet)) {
                    if (isAxisInverted) {
                        if (entry.getY() < 0) {
                            finalBarProperties.put(entry, topmostYPxBackGroundGroup);
                        } else {
                            finalBarProperties.put(entry, bottommostYPxBackGroundGroup);
                        }
                    } else {
                        if (entry.getY() > 0) {
                            finalBarProperties.put(entry, topmostYPxBackGroundGroup);
                        } else {
                            finalBarProperties.put(entry, bottommostYPxBackGroundGroup);
                        }
                    }
                }
            }
        }

        int index = 0;
        for (BarShape eachAddingShape : addToGraphShapeArrayList) {
            float definedHeightPx = getHeight(isChartRotated, eachAddingShape);
            Entry entry = (Entry) eachAddingShape.getData();

            String heightOrWidthVariable = chart.isRotated() ? "width" : "height";
            String bottomOrLeftVariable = chart.isRotated() ? "x" : "y";
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(heightOrWidthVariable, 0, definedHeightPx);
            float currentVal = getY(isChartRotated, eachAddingShape);
            PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry), currentVal);
            ObjectAnimator animator = null;

            // Zero counts as positive when looking up same-side neighbours.
            boolean isPositive = entry.getY() >= 0;
            BarShape prevBarShape = getPreviousBarShape(chart, eachAddingShape, groupedBarShapesByAxisIndexAndXX, isPositive);

            // Default animator, starting at the column edge from finalBarProperties; it is kept
            // only if neither branch below matches, which happens for a NaN value.
            animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder1);

            // Positive bars on rotated charts and negative bars on unrotated ones start at the
            // previous neighbour's position plus its length, else at the next neighbour's
            // position, else at the axis base pixel.
            if ((entry.getY() >= 0 && isChartRotated) || (entry.getY() < 0 && !isChartRotated)) {
                if (prevBarShape == null) {
                    prevBarShape = getPreviousOtherBarShape(chart, eachAddingShape, groupedBarShapesByAxisIndexAndXX, !isPositive);
                }

                if (prevBarShape != null) {
                    float prevHeight = getHeight(isChartRotated, prevBarShape);
                    PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, getY(isChartRotated, prevBarShape) + prevHeight, currentVal);
                    animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder2);
                } else {
                    BarShape nextBarShape = getNextBarShape(chart, eachAddingShape, groupedBarShapesByAxisIndexAndXX, entry.getY() >= 0);
                    if (nextBarShape != null) {
                        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, getY(isChartRotated, nextBarShape), currentVal);
                        animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder2);
                    } else {
                        // Base value: the axis maximum when the whole axis is negative, the
                        // minimum when it is all positive, else 0. Example: an axis from 10 to 50
                        // gives 10; from -50 to -10 gives -10.
                        AxisBase yAxis = chart.getYAxis(chart.getData().getDataSetForEntry(entry).getAxisIndex());
                        double yAxisMinValue;
                        if (yAxis.mAxisMaximum < 0) {
                            yAxisMinValue = yAxis.mAxisMaximum;
                        } else if (yAxis.mAxisMinimum > 0) {
                            yAxisMinValue = yAxis.mAxisMinimum;
                        } else {
                            yAxisMinValue = 0;
                        }

                        float yPxValue = yAxis.getTransformer().getPixelForValue(yAxisMinValue);
                        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, yPxValue, currentVal);
                        animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder2);
                    }
                }
            } else if ((entry.getY() >= 0 && !isChartRotated) || (entry.getY() < 0 && isChartRotated)) {
                // The remaining bars default to their column edge plus their own length, replaced
                // by the previous neighbour's position, else the next neighbour's position plus
                // its length, else the axis base pixel.
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, finalBarProperties.get(entry) + definedHeightPx, currentVal);
                if (prevBarShape == null) {
                    prevBarShape = getPreviousOtherBarShape(chart, eachAddingShape, groupedBarShapesByAxisIndexAndXX, !isPositive);
                }

                if (prevBarShape != null) {
                    holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, getY(isChartRotated, prevBarShape), currentVal);
                } else {
                    BarShape nextBarShape = getNextBarShape(chart, eachAddingShape, groupedBarShapesByAxisIndexAndXX, entry.getY() >= 0);
                    if (nextBarShape != null) {
                        holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, getY(isChartRotated, nextBarShape) + getHeight(isChartRotated, nextBarShape), currentVal);
                    } else {
                        AxisBase yAxis = chart.getYAxis(chart.getData().getDataSetForEntry(entry).getAxisIndex());
                        double yAxisMinValue;
                        if (yAxis.mAxisMaximum < 0) {
                            yAxisMinValue = yAxis.mAxisMaximum;
                        } else if (yAxis.mAxisMinimum > 0) {
                            yAxisMinValue = yAxis.mAxisMinimum;
                        } else {
                            yAxisMinValue = 0;
                        }

                        float yPxValue = yAxis.getTransformer().getPixelForValue(yAxisMinValue);
                        holder2 = PropertyValuesHolder.ofFloat(bottomOrLeftVariable, yPxValue, currentVal);
                    }
                }

                animator = ObjectAnimator.ofPropertyValuesHolder(eachAddingShape, holder, holder2);
            }
            valueAnimators[index++] = animator;
        }

        // index is at least 1 because the empty list returned before the loop.
        valueAnimators[index - 1].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chart.invalidate();
            }
        });

        addIncludeAnimatorSet.playTogether(valueAnimators);
        addIncludeAnimatorSet.setDuration(duration);
        addIncludeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (BarShape eachShape : addToGraphShapeArrayList)
                    eachShape.setEnabled(true);
            }
        });
        return addIncludeAnimatorSet;
    }

    /**
     * Walks back through earlier visible data sets from the bar's own set and returns, from the
     * first set with a matching-sign segment at the same x, the extreme one: largest position on
     * rotated charts and smallest on unrotated ones for positive, the reverse for negative.
     * Returns null when no earlier visible set remains. Only strictly positive or strictly
     * negative values match, so zero segments are never chosen.
     */
    private static BarShape getPreviousBarShape(ZChart chart, BarShape barShape, Map<Integer, Map<Double, List<BarShape>>> groupedBarShapesByAxisIndexAndXX, boolean isPositive) {
        Entry barEntry = (Entry) barShape.getData();
        DataSet dataSet = chart.getData().getDataSetForEntry(barEntry);
        List<BarShape> filteredBarShape = new ArrayList<>();
        boolean isChartRotated = chart.isRotated();
        while (true) {
            int index = getPreviousVisibleDataSetIndex(chart, dataSet);
            if (index == -1) {
                return null;
            }
            Map<Double, List<BarShape>> barShapesByAxisIndexAndX = groupedBarShapesByAxisIndexAndXX.get(index);
            if (barShapesByAxisIndexAndX == null || barShapesByAxisIndexAndX.isEmpty()) {
                // A set with no shapes, or none at this x, moves the walk one step back from it.
                dataSet = chart.getData().getDataSetByIndex(index);
                continue;
            }
            List<BarShape> barShapes = barShapesByAxisIndexAndX.get(barEntry.getX());
            if (barShapes == null || barShapes.isEmpty()) {
                dataSet = chart.getData().getDataSetByIndex(index);
                continue;
            }
            BarShape finalBarShape = null;
            filteredBarShape.clear();
            for (BarShape shape : barShapes) {
                Entry entry = (Entry) shape.getData();
                if ((isPositive && entry.getY() > 0) || (!isPositive && entry.getY() < 0)) {
                    filteredBarShape.add(shape);
                }
            }

            for (BarShape shape : filteredBarShape) {
                if (finalBarShape == null || (isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape))))
                        || (!isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape))))) {
                    finalBarShape = shape;
                }
            }
            if (finalBarShape != null) {
                return finalBarShape;
            }
            dataSet = chart.getData().getDataSetByIndex(index);
        }
    }

    /**
     * Walks forward by raw index through every later data set, visible or not, and returns from
     * the first with a matching-sign segment at this x the one at the other extreme: smallest
     * position on rotated and largest on unrotated charts for positive, reversed for negative.
     * Returns null past the last set.
     */
    private static BarShape getNextBarShape(ZChart chart, BarShape barShape, Map<Integer, Map<Double, List<BarShape>>> groupedBarShapesByAxisIndexAndXX, boolean isPositive) {
        Entry barEntry = (Entry) barShape.getData();
        DataSet dataSet = chart.getData().getDataSetForEntry(barEntry);
        List<BarShape> filteredBarShape = new ArrayList<>();
        boolean isChartRotated = chart.isRotated();
        int index = chart.getData().getIndexOfDataSet(dataSet);
        while (true) {
            index++;
            if (index >= chart.getData().getDataSetCount()) {
                return null;
            }
            Map<Double, List<BarShape>> barShapesByAxisIndexAndX = groupedBarShapesByAxisIndexAndXX.get(index);
            if (barShapesByAxisIndexAndX == null || barShapesByAxisIndexAndX.isEmpty()) {
                continue;
            }
            List<BarShape> barShapes = barShapesByAxisIndexAndX.get(barEntry.getX());
            if (barShapes == null || barShapes.isEmpty()) {
                continue;
            }
            BarShape finalBarShape = null;
            filteredBarShape.clear();
            for (BarShape shape : barShapes) {
                Entry entry = (Entry) shape.getData();
                if ((isPositive && entry.getY() > 0) || (!isPositive && entry.getY() < 0)) {
                    filteredBarShape.add(shape);
                }
            }

            for (BarShape shape : filteredBarShape) {
                if (finalBarShape == null || (isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape))))
                        || (!isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape))))) {
                    finalBarShape = shape;
                }
            }
            if (finalBarShape != null) {
                return finalBarShape;
            }
        }
    }

    /**
     * Scans all data sets from index 0 upward, not only earlier ones, and returns from the first
     * set with a matching-sign segment at this x the one picked by the same ordering as
     * getNextBarShape.
     */
    private static BarShape getPreviousOtherBarShape(ZChart chart, BarShape barShape, Map<Integer, Map<Double, List<BarShape>>> groupedBarShapesByAxisIndexAndXX, boolean isPositive) {
        Entry barEntry = (Entry) barShape.getData();
        List<BarShape> filteredBarShape = new ArrayList<>();
        boolean isChartRotated = chart.isRotated();
        for (int index = 0; index < chart.getData().getDataSetCount(); index++) {
            Map<Double, List<BarShape>> barShapesByAxisIndexAndX = groupedBarShapesByAxisIndexAndXX.get(index);
            if (barShapesByAxisIndexAndX == null || barShapesByAxisIndexAndX.isEmpty()) {
                continue;
            }
            List<BarShape> barShapes = barShapesByAxisIndexAndX.get(barEntry.getX());
            if (barShapes == null || barShapes.isEmpty()) {
                continue;
            }
            BarShape finalBarShape = null;
            filteredBarShape.clear();
            for (BarShape shape : barShapes) {
                Entry entry = (Entry) shape.getData();
                if ((isPositive && entry.getY() > 0) || (!isPositive && entry.getY() < 0)) {
                    filteredBarShape.add(shape);
                }
            }

            for (BarShape shape : filteredBarShape) {
                if (finalBarShape == null || (isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape))))
                        || (!isPositive && ((isChartRotated && getY(isChartRotated, finalBarShape) < getY(isChartRotated, shape)) || (!isChartRotated && getY(isChartRotated, finalBarShape) > getY(isChartRotated, shape))))) {
                    finalBarShape = shape;
                }
            }
            if (finalBarShape != null) {
                return finalBarShape;
            }
        }
        return null;
    }

    /**
     * Index of the nearest earlier visible data set, or -1 when the set is first or every earlier
     * set is hidden. Example: set 0 visible, set 1 hidden, current set 2 gives 0.
     */
    private static int getPreviousVisibleDataSetIndex(ZChart chart, DataSet dataSet) {
        int currentIndex = chart.getData().getIndexOfDataSet(dataSet);
        if (currentIndex == 0) {
            return -1;
        }
        currentIndex--;
        do {
            DataSet tempDataSet = chart.getData().getDataSetByIndex(currentIndex);
            if (tempDataSet.isVisible()) {
                return currentIndex;
            }
        } while (--currentIndex >= 0);

        return -1;
    }

    /**
     * Sorts the entries of each non-empty bar data set by y with EntryYComparator in the requested
     * order and writes each sorted list back with setValues. Nothing is sorted when the data uses
     * a custom x category order.
     */
    public static void sortChartData(ChartData data, boolean isAscendingOrder) {
        EntryYComparator yComparator = new EntryYComparator(isAscendingOrder);

        if (data.isCustomXCategoryOrder())
            return;

        for (DataSet set : data.getDataSets()) {
            if (!set.isEmpty() && set.chartType == ZChart.ChartType.BAR) {
                List<Entry> sortedEntries = set.getValues();
                Collections.sort(sortedEntries, yComparator);
                set.setValues(sortedEntries);
            }
        }
    }
}
