/*
 * Lets a vertical drag on scatter or bubble markers drag the selected markers and, on release,
 * either animate them off the chart and remove their entries or animate them back; horizontal
 * drags go to the inherited pan. execute handles BEGIN, then UPDATE, then END: BEGIN resets state
 * and restores any existing chart selection, the first UPDATE fixes the pan direction and the set
 * of dragged shapes, later updates move them, and END calls filterShapes or drillShapes. Start
 * coordinates, accumulated distance, selected entries and shapes and their starting y values are
 * instance state shared across those calls.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScatterPanHandler extends SimplePanHandler {

    /**
     * Direction fixed on the first UPDATE of a gesture; NONE until then.
     */
    private enum PanType {
        Y_AXIS,
        X_AXIS,
        NONE,
    }

    /**
     * Which drag sign is allowed: DRILL accepts only negative accumulated distance, FILTER only
     * positive, BOTH either.
     */
    private enum OperationType {
        DRILL,
        FILTER,
        BOTH,
        NONE,
    }

    float sizeOfHighlight = Utils.convertDpToPixel(2);
    /**
     * distMoved sums the recognizer's distanceY across UPDATE events and is reset to zero at END
     * or when a disallowed direction is undone.
     */
    private float startX, startY, xDist, yDist, distMoved = 0;
    private MarkerShape selectedShape;
    private PanType panType = PanType.NONE;
    private OperationType operationType = OperationType.NONE;
    private PlotSeries series;
    private ZChart.ChartType type;
    /**
     * Set at BEGIN so later events of the same gesture are still handled here even when no shape
     * is under the finger.
     */
    private boolean isBeginHandled = false;
    private ScrollEventRecognizer scrollEventRecognizer;
    /**
     * Starting y of each dragged marker keyed by its entry, read by the animations to put markers
     * back.
     */
    private HashMap<Entry, Float> intialScatterValue = new HashMap<>();
    ZChart chartBase;
    ArrayList<MarkerShape> selectedShapes = new ArrayList<>();
    ArrayList<Entry> selectedEntries = new ArrayList<>();

    @Override
    public void execute(MotionEvent e, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        scrollEventRecognizer = (ScrollEventRecognizer) eventRecognizer;
        if(shape != null || isBeginHandled) {
            // UPDATE and END rely on BEGIN having run for this gesture, since they read startX,
            // startY, selectedEntries and the stored start values.
            switch (scrollEventRecognizer.state) {
                case BEGIN:
                    isBeginHandled = true;
                    panType = PanType.NONE;
                    operationType = OperationType.NONE;
                    selectedEntries.clear();
                    selectedShapes.clear();
                    selectedShape = shape instanceof MarkerShape ? (MarkerShape) shape : null;
                    if (chartBase == null || (chartBase != chart)) {
                        chartBase = chart;
                    }
                    type = chart.getPlotOptions().containsKey(ZChart.ChartType.SCATTER) ? ZChart.ChartType.SCATTER : ZChart.ChartType.BUBBLE;
                    // An existing selection becomes the drag set; this reads element 0, so a
                    // non-null selection is expected to be non-empty.
                    if (chartBase.getLastSelectedEntries() != null) {
                        selectedEntries.addAll(chartBase.getLastSelectedEntries());
                        operationType = getOperationType(chartBase, selectedEntries);
                        selectedShape = (MarkerShape) chartBase.getShapeForObject(selectedEntries.get(0));
                    }

                    startX = e.getX();
                    startY = e.getY();
                    intialScatterValue.clear();
                    break;
                case UPDATE:
                    // Direction is chosen once, from total travel since BEGIN, and kept for the
                    // rest of the gesture.
                    if (panType == PanType.NONE) {
                        xDist = Math.abs(startX - e.getX());
                        yDist = Math.abs(startY - e.getY());
                        panType = getPanType(xDist, yDist);
                        if (panType == PanType.Y_AXIS) {
                            if (selectedEntries.size() == 0) {
                                if (shape != null) {
                                    selectedShape = (MarkerShape) shape;
                                }
                                Entry selectedEntry = (Entry) selectedShape.getData();
                                // With no prior selection a negative first step drags only the
                                // touched entry, otherwise every visible entry at that x value is
                                // dragged.
                                if (scrollEventRecognizer.distanceY < 0) {
                                    selectedEntries.add(selectedEntry);
                                }else {
                                    selectedEntries = getEntriesForSelectedXValue(chartBase, selectedEntry, e, type);
                                }
                                operationType = getOperationType(chartBase, selectedEntries);

                            } else {
                                series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                                if (series != null) {
                                    ScatterBubbleHelper.colorAllShapes(chartBase, series);
                                }
                            }
                            for (Entry entry : selectedEntries) {
                                selectedShapes.add((MarkerShape) chartBase.getShapeForObject(entry));
                            }

                            // Starting positions must be stored before any moveShapes call so
                            // filterShapes and drillShapes can animate back to them.
                            prepareInitialValues(selectedShapes);
                            chart.selectEntry(null);
                            chart.highlightShapes.clear();

                        }
                    }

                    // The inherited pan only runs when nothing is selected and the viewport is
                    // zoomed on some axis; otherwise only a redraw happens.
                    if (panType == PanType.X_AXIS) {

                        if (chart.getLastSelectedEntries() != null && shape != null ) {
                            chart.highlightShapes.clear();
                            chartBase.selectEntry(null);
                            series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                            if (series != null) {
                                ScatterBubbleHelper.colorAllShapes(chartBase, series);
                            }
                        }
                        if (chart.getLastSelectedEntries() == null && ( chart.getViewPortHandler().getScaleX() != 1.0f || chart.getViewPortHandler().getScaleY() != 1.0f)) {
                            super.execute(e, shape, chart, eventRecognizer);
                        } else {
                            chartBase.invalidate();
                        }
                        break;

                    } else {
                        distMoved += scrollEventRecognizer.distanceY;
                        if (((operationType == OperationType.BOTH || operationType == OperationType.DRILL) && distMoved < 0.0f)) {
                            moveShapes(selectedShapes, scrollEventRecognizer.distanceY);
                        } else if (((operationType == OperationType.BOTH || operationType == OperationType.FILTER) && distMoved > 0.0f)){
                            moveShapes(selectedShapes, scrollEventRecognizer.distanceY);
                        }else {
                            // Direction not allowed for this operation: move the shapes back to where they started
                            double distanceMoved = distMoved - scrollEventRecognizer.distanceY;
                            if (distanceMoved != 0) {
                                moveShapes(selectedShapes, (float) -distanceMoved);
                            }
                            distMoved = 0;
                        }
                        chartBase.invalidate();
                        break;
                    }
                case END:
                    // Both lists must be non-empty here because the animation methods read the
                    // first child animation of a set built from selectedShapes.
                    if(panType == PanType.Y_AXIS && selectedEntries.size() != 0 && selectedShapes.size() != 0) {
                        if (distMoved > 0.0f) {
                            filterShapes();
                        } else {
                            drillShapes();
                        }
                    } else {
                        super.execute(e, shape, chart, eventRecognizer);
                    }
                    distMoved = 0;
                    selectedShape = null;
                    isBeginHandled = false;
                    break;

            }
        } else {
            super.execute(e, shape, chart, eventRecognizer);
        }
    }


    /**
     * Rotated charts swap the axes. Example, unrotated: xDist 30 and yDist 10 give X_AXIS; a tie
     * gives Y_AXIS unrotated and X_AXIS rotated.
     */
    private PanType getPanType(float xDist, float yDist){
        if(chartBase.isRotated()){
            return xDist > yDist ? PanType.Y_AXIS : PanType.X_AXIS;
        }else {
            return xDist > yDist ? PanType.X_AXIS : PanType.Y_AXIS;
        }
    }

    /**
     * Expects at least one entry. One visible data set or a lone entry at that x allows either
     * direction.
     */
    private OperationType getOperationType(ZChart chart, List<Entry> selectedEntries){
        if(selectedEntries.size() > 1){
            return OperationType.FILTER;
        }else if (chart.getData().getVisibleDataSetCount()== 1 || (chart.getEntriesForX(selectedEntries.get(0).getX()).size()) == 1){
            return OperationType.BOTH;
        }else {
            return OperationType.DRILL;
        }
    }


    /**
     * Entries are the keys, so a repeated entry keeps only the last shape's y.
     */
    private void prepareInitialValues(List<MarkerShape> selectedShapes){
        intialScatterValue.clear();
        for(MarkerShape markerShape : selectedShapes) {
            Entry entry = (Entry) markerShape.getData();
            intialScatterValue.put(entry, markerShape.getY());

        }
    }

    /**
     * Collects from visible data sets of the given chart type only, so hidden series never join
     * the drag.
     */
    private ArrayList<Entry> getEntriesForSelectedXValue(ZChart chart, Entry selectedEntry, MotionEvent e, ZChart.ChartType type){
        ArrayList<Entry> selectedEntries = new ArrayList<>();
        for(DataSet dataSet : chart.getData().getDataSetByType(type)) {
            if (dataSet.isVisible()) {
                selectedEntries.addAll(dataSet.getVisibleEntriesForXValue(selectedEntry.getX()));
            }
        }
        return selectedEntries;
    }


    /**
     * Shifts each marker by the same step, so relative spacing is preserved.
     */
    private void moveShapes(List<MarkerShape> selectedShapes, float distanceY) {
        for (MarkerShape markerShape : selectedShapes) {
            markerShape.setY(markerShape.getY() + ( distanceY));
        }
    }

    /**
     * Removal needs a positive drag of at least 30 percent of the content height; for a 400 px
     * content area that is 120 px, below which the markers animate back to their start.
     */
    protected void filterShapes() {

        if(distMoved >= chartBase.getContentRect().height() * (0.30f)) {
            // Touch stays off until the exit animation ends, so a new gesture cannot start against
            // shapes that are about to be removed.
            chartBase.setTouchEnabled(false);

            AnimatorSet allAnimator = new AnimatorSet();
            for (MarkerShape m : selectedShapes) {
                // Each marker moves down by the content rect's bottom coordinate, which carries it
                // past the plotted area.
                Animator animator = ObjectAnimator.ofFloat(m, "y", new float[]{m.getY(), m.getY() + chartBase.getContentRect().bottom});
                allAnimator.play(animator);
            }

            allAnimator.setDuration(500);
            ((ValueAnimator) (allAnimator).getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chartBase.invalidate();
                }
            });

            allAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chartBase.setTouchEnabled(true);
                    // A multi-entry drag is removed in one batch call, a single entry on its own,
                    // both with the same 1000 argument.
                    if(selectedEntries.size() > 1) {
                        chartBase.removeEntries(selectedEntries, 1000);
                    }else {
                        chartBase.removeEntry(selectedEntries.get(0), 1000);
                    }
                }
            });
            allAnimator.start();

        } else {
            AnimatorSet allAnimator = new AnimatorSet();
            for (MarkerShape m : selectedShapes) {
                // Target y comes from the map filled at the first vertical UPDATE.
                Animator animator = ObjectAnimator.ofFloat(m, "y", new float[]{m.getY(), intialScatterValue.get(m.getData())});
                allAnimator.play(animator);
            }

            allAnimator.setDuration(500);
            ((ValueAnimator) (allAnimator).getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chartBase.invalidate();
                    // Re-enables touch once the first child reaches the end of its run.
                    if (animation.getAnimatedFraction() == 1) {
                        chartBase.setTouchEnabled(true);
                    }
                }
            });

            allAnimator.start();
        }
    }


    /**
     * Animates every dragged marker back to the y it had when the vertical drag started, over 500
     * ms, redrawing on each frame and re-enabling touch at the end.
     */
    protected void drillShapes() {

        AnimatorSet allAnimator = new AnimatorSet();
        for (MarkerShape m : selectedShapes) {
            Animator animator = ObjectAnimator.ofFloat(m, "y", new float[]{m.getY(), intialScatterValue.get(m.getData())});
            allAnimator.play(animator);
        }

        allAnimator.setDuration(500);
        ((ValueAnimator) (allAnimator).getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chartBase.invalidate();
                if (animation.getAnimatedFraction() == 1) {
                    chartBase.setTouchEnabled(true);
                }
            }
        });

        allAnimator.start();
    }
}
