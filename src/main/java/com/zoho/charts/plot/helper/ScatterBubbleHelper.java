package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.ScatterPlotObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Series lookup, colouring and animations of the point charts (scatter, bubble and packed
 * bubble), whose series hold one marker per entry (data: the entry).
 */
public class ScatterBubbleHelper {

    /** colour of the shapes that are not highlighted */
    private static final int GREY = Color.LTGRAY;

    /**
     * @return the series of the point chart of the given type, or null
     */
    public static PlotSeries getPlotSeriesForType(Map<ZChart.ChartType, ?> plotObjects, ZChart.ChartType type) {
        // Only scatter, bubble and packed bubble plot objects have a series here. Any other type,
        // or none, gives null.
        Object plotObject = plotObjects.get(type);
        if (plotObject instanceof ScatterPlotObject) {
            return ((ScatterPlotObject) plotObject).getScatterSeries();
        } else if (plotObject instanceof BubblePlotObject) {
            return ((BubblePlotObject) plotObject).getBubbleSeries();
        } else if (plotObject instanceof PackedBubblePlotObject) {
            return ((PackedBubblePlotObject) plotObject).getPackedBubbleSeries();
        }
        return null;
    }

    private static List<IShape> getShapes(ZChart chart, ZChart.ChartType type) {
        return CommonHelper.getShapeList(getPlotSeriesForType(chart.getPlotObjects(), type));
    }

    /**
     * @return true if one of the data sets holds the entry
     */
    public static boolean isEntryAvailableInDataSets(Entry entry, List<DataSet> dataSets) {
        // Null data sets give false.
        return dataSets != null && ChartData.getDataSetForEntry(dataSets, entry) != null;
    }

    /**
     * Gives every shape of the series the colour of its entry again.
     */
    public static void colorAllShapes(ZChart chart, PlotSeries series) {
        if (series == null || series.getShapeList() == null) {
            return;
        }
        for (IShape shape : series.getShapeList()) {
            // The cast is unchecked, so a shape that is not an AbstractShape throws
            // ClassCastException.
            AbstractShape abstractShape = (AbstractShape) shape;
            if (abstractShape.getData() instanceof Entry) {
                Entry entry = (Entry) abstractShape.getData();
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                // An entry found in no data set keeps its current colour.
                if (dataSet != null) {
                    abstractShape.setColor(chart.getColor(dataSet, entry));
                }
            }
        }
    }

    /**
     * Greys every shape of the series.
     */
    public static void greyAllShapes(ZChart chart, PlotSeries series) {
        if (series == null || series.getShapeList() == null) {
            return;
        }
        for (IShape shape : series.getShapeList()) {
            ((AbstractShape) shape).setColor(GREY);
        }
    }

    /**
     * Greys the shapes of the chart type but those of the entries, which keep their colour, and
     * selects the entries; null gives every shape its colour back and clears the selection.
     */
    public static void highlightEntries(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        PlotSeries series = getPlotSeriesForType(chart.getPlotObjects(), type);
        // Null restores all colours. An empty list greys every shape and selects nothing.
        if (entries == null) {
            colorAllShapes(chart, series);
            chart.selectEntry(null);
        } else {
            greyAllShapes(chart, series);
            for (Entry entry : entries) {
                IShape shape = chart.getShapeForObject(entry);
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                // An entry with no shape or no data set stays grey.
                if (shape instanceof AbstractShape && dataSet != null) {
                    ((AbstractShape) shape).setColor(chart.getColor(dataSet, entry));
                }
            }
            chart.selectEntry(entries);
        }
        chart.invalidate();
    }

    /**
     * Measures in pixels the gaps between neighbouring visible entries of the visible data sets
     * of the type. Gaps wider than the zoom restriction width of the plot option (100 dp without
     * one) count as far apart. When most gaps are close, the narrowest close gap is returned,
     * otherwise the gap of the pair furthest apart in value; with no gap, the restriction width.
     */
    public static float getMaxWidthBetweenEntriesAcrossAllVisibleData(ZChart chart, ZChart.ChartType type) {
        Object plotOption = chart.getPlotOptions().get(type);
        // The threshold separates close gaps from far ones.
        float threshold = plotOption instanceof ScatterPlotOption
                ? ((ScatterPlotOption) plotOption).maxWidthZoomRestrictionPixel : Utils.convertDpToPixel(100f);
        // Starting at -Double.MAX_VALUE means the first pair always sets it. If it is still there
        // after the loop, no pair was found.
        double maxDiff = -Double.MAX_VALUE;
        float widthOfMaxDiff = 0f;
        float minCloseWidth = Float.MAX_VALUE;
        int farCount = 0;
        int closeCount = 0;
        for (DataSet dataSet : chart.getData().getDataSetByType(type)) {
            if (!dataSet.isVisible()) {
                continue;
            }
            // previous resets for each data set, so gaps never span two data sets.
            Entry previous = null;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                // Hidden entries and entries with NaN x are skipped and never become previous, so
                // the gap spans across them.
                if (!entry.isVisible || Double.isNaN(entry.getX())) {
                    continue;
                }
                if (previous != null) {
                    // The pixel gap is absolute, but the value difference below is signed, so a
                    // pair going down in x can only become the largest if no pair rises.
                    float width = Math.abs(chart.getXTransformer().getPixelForValue(entry.getX())
                            - chart.getXTransformer().getPixelForValue(previous.getX()));
                    if (width > threshold) {
                        farCount++;
                    } else {
                        closeCount++;
                        minCloseWidth = Math.min(minCloseWidth, width);
                    }
                    double diff = entry.getX() - previous.getX();
                    if (diff > maxDiff) {
                        maxDiff = diff;
                        widthOfMaxDiff = width;
                    }
                }
                previous = entry;
            }
        }
        // With no pair, or with a largest difference of 0, the restriction width is returned.
        if (maxDiff == -Double.MAX_VALUE || maxDiff == 0) {
            return threshold;
        }
        // For example, with a 100 px threshold and gaps of 20, 40 and 150 px, two close gaps
        // outnumber one far gap, so 20 is returned. A tie returns the width of the largest value
        // difference.
        return farCount < closeCount ? minCloseWidth : widthOfMaxDiff;
    }

    /**
     * @return the animation that grows every marker of the plot from nothing to its size
     */
    public static Animator getInitialAnimation(ZChart chart, IPlotObject plotObject, long duration, ZChart.ChartType type) {
        List<IShape> shapes = getShapes(chart, type);
        List<AbstractShape> markers = new ArrayList<>();
        for (IShape shape : shapes) {
            // The cast is unchecked; every shape of the series must be an AbstractShape.
            markers.add((AbstractShape) shape);
        }
        Animator animator = getGrowAnimator(chart, markers, true);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Grows the markers in once the chart is laid out, with touch off meanwhile.
     */
    public static void performInitialAnimation(final ZChart chart, final Animator.AnimatorListener listener, final long duration, final ZChart.ChartType type) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the animation starts only once per call.
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                Animator animator = getInitialAnimation(chart, chart.getPlotObjects().get(type), duration, type);
                CommonHelper.addTouchGuard(chart, animator);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chart.invalidate();
                    }
                });
                if (listener != null) {
                    animator.addListener(listener);
                }
                animator.start();
                // Returning true lets the pending frame draw.
                return true;
            }
        });
    }

    /**
     * @return animators that shrink away the markers of the data sets
     */
    public static List<Animator> getScatterBubbleRemovalAnimatorList(ZChart chart, List<DataSet> dataSets, ZChart.ChartType type) {
        List<AbstractShape> markers = new ArrayList<>();
        for (IShape shape : getShapes(chart, type)) {
            Object data = ((AbstractShape) shape).getData();
            // Markers belong to the data sets through the data set that holds their entry.
            if (data instanceof Entry && isEntryAvailableInDataSets((Entry) data, dataSets)) {
                markers.add((AbstractShape) shape);
            }
        }
        List<Animator> animators = new ArrayList<>();
        animators.add(getGrowAnimator(chart, markers, false));
        return animators;
    }

    /**
     * @return animators that shrink away the markers of the entries
     */
    public static List<Animator> getScatterBubbleEntriesRemoveAnimatorList(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        List<Animator> animators = new ArrayList<>();
        animators.add(getGrowAnimator(chart, RadarHelper.getShapesOf(getShapes(chart, type), entries), false));
        return animators;
    }

    /**
     * @return animator that grows in the given markers of the added data sets
     */
    public static Animator getScatterBubbleAddAnimatorListForDataSet(ZChart chart, List<DataSet> dataSets, List<IShape> shapes, ZChart.ChartType type) {
        List<AbstractShape> markers = new ArrayList<>();
        // Null shapes give an animator with no markers, which still runs and resizes nothing.
        if (shapes != null) {
            for (IShape shape : shapes) {
                markers.add((AbstractShape) shape);
            }
        }
        return getGrowAnimator(chart, markers, true);
    }

    /**
     * @return animators that grow in the given markers of the added entries
     */
    public static List<Animator> getScatterBubbleAddAnimatorListForEntry(ZChart chart, List<IShape> shapes, ZChart.ChartType type) {
        List<Animator> animators = new ArrayList<>();
        animators.add(getScatterBubbleAddAnimatorListForDataSet(chart, null, shapes, type));
        return animators;
    }

    /**
     * @return animators that move each current marker of the type from where the marker of its
     * entry was among the previous shapes. Markers with no previous one come in from the side of
     * the previous x range (currentAxisMin..currentAxisMax) their value lies beyond.
     */
    public static List<Animator> getScatterBubbleSeriesAlignAnimatorList(final ZChart chart, List<IShape> previousShapes, long duration,
                                                                        ZChart.ChartType type, double currentAxisMin, double currentAxisMax) {
        HashMap<Object, MarkerShape> previousByEntry = new HashMap<>();
        if (previousShapes != null) {
            for (IShape shape : previousShapes) {
                // Previous markers are keyed by data. If several share equal data, the last one
                // wins.
                previousByEntry.put(((AbstractShape) shape).getData(), (MarkerShape) shape);
            }
        }
        List<MarkerShape> markers = new ArrayList<>();
        List<float[]> moves = new ArrayList<>();
        float left = chart.getViewPortHandler().contentLeft();
        float right = chart.getViewPortHandler().contentRight();
        for (IShape shape : getShapes(chart, type)) {
            MarkerShape marker = (MarkerShape) shape;
            MarkerShape previous = previousByEntry.get(marker.getData());
            float fromX;
            // fromY defaults to the current y, so markers coming in from a side move only
            // horizontally.
            float fromY = marker.getY();
            if (previous != null) {
                fromX = previous.getX();
                fromY = previous.getY();
            } else if (marker.getData() instanceof Entry && ((Entry) marker.getData()).getX() < currentAxisMin) {
                fromX = left;
            } else if (marker.getData() instanceof Entry && ((Entry) marker.getData()).getX() > currentAxisMax) {
                fromX = right;
            } else {
                // A new marker inside the previous range gets no move and appears at its place.
                continue;
            }
            markers.add(marker);
            moves.add(new float[]{fromX, fromY, marker.getX(), marker.getY()});
        }
        List<Animator> animators = new ArrayList<>();
        // Only markers move here; the path lists are empty.
        animators.add(CommonHelper.getMoveAnimator(chart, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), markers, moves, duration));
        return animators;
    }

    /**
     * Takes the markers of the data sets out of the series, or, with removeShapes false, disables
     * them.
     */
    public static void removeOrDisablePointShapesForDataSet(ZChart chart, List<DataSet> dataSets, ZChart.ChartType type, boolean removeShapes) {
        List<IShape> shapes = getShapes(chart, type);
        List<IShape> removed = new ArrayList<>();
        for (IShape shape : shapes) {
            Object data = ((AbstractShape) shape).getData();
            if (data instanceof Entry && isEntryAvailableInDataSets((Entry) data, dataSets)) {
                if (removeShapes) {
                    removed.add(shape);
                } else {
                    ((AbstractShape) shape).setEnabled(false);
                }
            }
        }
        // Matches are removed after the loop, because removing while iterating the list throws
        // ConcurrentModificationException.
        shapes.removeAll(removed);
    }

    /**
     * Takes the markers of the entries out of the series, or, with removeShapes false, disables
     * them.
     */
    public static void removeOrDisablePointShapesForEntry(ZChart chart, List<Entry> entries, ZChart.ChartType type, boolean removeShapes) {
        List<IShape> shapes = getShapes(chart, type);
        List<AbstractShape> found = RadarHelper.getShapesOf(shapes, entries);
        if (removeShapes) {
            // removeAll matches with equals.
            shapes.removeAll(found);
        } else {
            for (AbstractShape shape : found) {
                shape.setEnabled(false);
            }
        }
    }

    /**
     * @return animator that grows the markers from nothing to their size (enabling them first),
     * or shrinks them to nothing; the markers have their size back at the end
     */
    private static Animator getGrowAnimator(final ZChart chart, final List<AbstractShape> shapes, final boolean grow) {
        final List<MarkerShape> markers = new ArrayList<>();
        final List<float[]> sizes = new ArrayList<>();
        for (AbstractShape shape : shapes) {
            // Shapes that are not markers, or that have no bound size, are enabled at start but
            // are neither resized nor disabled at the end.
            if (shape instanceof MarkerShape && ((MarkerShape) shape).getBoundSize() != null) {
                MarkerShape marker = (MarkerShape) shape;
                markers.add(marker);
                // Sizes are saved once, and each frame scales them. For example, a width of 40 at
                // fraction 0.5 gives 20.
                sizes.add(new float[]{marker.getBoundSize().width, marker.getBoundSize().height});
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = grow ? animation.getAnimatedFraction() : 1f - animation.getAnimatedFraction();
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setBoundSize(FSize.getInstance(sizes.get(i)[0] * f, sizes.get(i)[1] * f));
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
                for (int i = 0; i < markers.size(); i++) {
                    // Saved sizes are put back at the end. Shrunk markers are disabled instead of
                    // being kept at size 0.
                    markers.get(i).setBoundSize(FSize.getInstance(sizes.get(i)[0], sizes.get(i)[1]));
                    if (!grow) {
                        markers.get(i).setEnabled(false);
                    }
                }
            }
        });
        return animator;
    }
}
