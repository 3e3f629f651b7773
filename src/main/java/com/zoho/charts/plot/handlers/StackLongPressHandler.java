/*
 * Runs a long-press gesture on a bar chart in which the bars sharing one x label are magnified
 * together. BEGIN selects every enabled bar with the pressed bar's x string, greys the rest and
 * animates the chosen bars wider and the others narrower. UPDATE adds up pan distance to fix an
 * orientation: horizontal moves the magnification to the label under the finger, vertical greys
 * all but the data set under the finger. END clears the chart's selection, animates the bars back
 * and resets the gesture fields. Every animation first calls endRunningAnimation, so bar geometry
 * is final before new start values are read.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.zoho.charts.plot.utils.Constants;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;

/**
 * The fields carry one gesture's state across separate execute calls, so one instance must not
 * serve two overlapping presses; END resets them for the next press.
 */
public class StackLongPressHandler implements ChartEventHandler{

    /**
     * X string of the bars currently magnified; null outside a gesture.
     */
    private String previouslySelectedLabel = null;
    /**
     * Distance each bar side moves in the magnify animations, set at BEGIN to 10% of the first
     * bar's width; a width of 40 gives 4.
     */
    private float widthReduceValue;
    /**
     * Entries magnified by BEGIN or by the latest horizontal move; vertical mode leaves it
     * unchanged, so END shrinks these back.
     */
    private ArrayList<Entry> selectedEntries = null;
    /**
     * Data set last greyed-around in vertical mode, or the pressed one from BEGIN.
     */
    private DataSet previouslySelectedDataSet;
    /**
     * NONE until the summed pan passes minPan; afterwards UPDATE only switches between HORIZONTAL
     * and VERTICAL.
     */
    private Constants.Orientation magnifierOrientation = Constants.Orientation.NONE;
    /**
     * Forces the vertical branch to run once after entering vertical mode, even if the data set
     * under the finger did not change.
     */
    private boolean isVerticalMagnifyHandled = false;
    private boolean startedWithVerMagnify = false;
    private ValueAnimator magnifyOut;
    /**
     * Threshold compared with the summed absolute pan distances on each axis.
     */
    private float minPan = 50f;
    private float totPanHor = 0f;
    private float totPanVer = 0f;
    /**
     * Set only when BEGIN landed on a bar; gates UPDATE and END, and lets later events with no
     * shape reach END.
     */
    private boolean isBeginHandled = false;
    private ZChart zChart;
    /**
     * The three animators are kept in fields so endRunningAnimation can finish whichever is
     * running.
     */
    private ValueAnimator magnifyinOut;
    private ValueAnimator magnifyIn;

    @Override
    public void execute(MotionEvent e, IShape shape, ZChart zChart, EventRecognizer eventRecognizer) {

        // The chart is cached because the magnify helpers and animator listeners read this.zChart
        // instead of the argument.
        if(this.zChart == null||this.zChart !=zChart){
            this.zChart = zChart;
        }

        // A press that started off every bar is ignored; once BEGIN handled a bar, events with no
        // shape still proceed.
        if (shape == null && !isBeginHandled)
            return;

        LongPressEventRecognizer longPressEventRecognizer = (LongPressEventRecognizer) eventRecognizer;

        // Shapes passed here are cast to BarShape, and the recognizer to LongPressEventRecognizer,
        // so other types throw ClassCastException.
        BarShape barShape = (BarShape) shape;

        Entry entry = null;
        if (barShape != null)
            entry = (Entry) barShape.getData();

        DataSet dataSet = this.zChart.getData().getDataSetForEntry(entry);

        // All bar shapes come from the BAR plot object's series; the loops below and the helper
        // methods walk this same list.
        PlotSeries barSeries = ((BarPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries();

        switch (eventRecognizer.state) {

            case BEGIN:
                BarPlotOptions barPlotOptions = (BarPlotOptions) this.zChart.getPlotOptions().get(ZChart.ChartType.BAR);
                // Reads shape 0, so the series must hold at least one shape or get(0) throws.
                float barWidth = BarHelper.getWidth(this.zChart.isRotated(), (BarShape) barSeries.getShapeList().get(0));
                widthReduceValue = barWidth * 0.1f;
                // If BEGIN lands on no bar, only widthReduceValue is set and isBeginHandled stays
                // false, so the rest of the gesture is ignored.
                if (barShape != null) {
                    isBeginHandled = true;
                    //no previously selected data set, vertical magnify mode by default
                    if (this.zChart.getLastSelectedDataSet() == null) {
                        // All three branches set the same state and collect the same label set;
                        // they differ only in whether matched bars are recoloured first.
                        startedWithVerMagnify = true;
                        previouslySelectedDataSet = dataSet;
                        previouslySelectedLabel = entry.getxString();
                        ArrayList<Entry> entrySet = new ArrayList<>();
                        // Gathers one entry per enabled bar whose x string equals the pressed one,
                        // such as every stacked segment at that label; disabled bars are left out.
                        for (IShape iShape : barSeries.getShapeList()) {
                            if (iShape.isEnabled()) {
                                Entry e1 = (Entry) ((BarShape) iShape).getData();
                                if (e1.getxString().equals(entry.getxString())) {
                                    entrySet.add(e1);
                                }
                            }
                        }
                        selectedEntries = entrySet;
                        // Selection is set before magnifyOut so the chart state and the grey
                        // colours agree when the first frame is drawn.
                        this.zChart.selectEntry(entrySet);
                        endRunningAnimation();
                        magnifyOut(selectedEntries, this.zChart.isRotated(), 300);
                    } else {
                        //same data set already selected, to vertical magnify mode
                        if (this.zChart.getLastSelectedDataSet() == dataSet) {
                            startedWithVerMagnify = true;
                            previouslySelectedDataSet = dataSet;
                            previouslySelectedLabel = entry.getxString();
                            ArrayList<Entry> entrySet = new ArrayList<>();
                            for (IShape iShape : barSeries.getShapeList()) {
                                if (iShape.isEnabled()) {
                                    BarShape barShape1 = (BarShape) iShape;
                                    Entry e1 = (Entry) barShape1.getData();
                                    if (e1.getxString().equals(entry.getxString())) {
                                        DataSet ds = this.zChart.getData().getDataSetForEntry(e1);
                                        // The colour index is looked up with e1, so every matched
                                        // bar takes the colour its own data set uses at its own
                                        // index.
                                        int color = ds.getColor(ds.getEntryIndex(e1));
                                        barShape1.setColor(color);
                                        entrySet.add(e1);
                                    }
                                }
                            }
                            selectedEntries = entrySet;
                            this.zChart.selectEntry(entrySet);
                            endRunningAnimation();
                            magnifyOut(selectedEntries, this.zChart.isRotated(), 300);
                        } else {
                            //different dataset, to vertical magnify mode
                            startedWithVerMagnify = true;
                            previouslySelectedDataSet = dataSet;
                            previouslySelectedLabel = entry.getxString();
                            ArrayList<Entry> entrySet = new ArrayList<>();
                            for (IShape iShape : barSeries.getShapeList()) {
                                if (iShape.isEnabled()) {
                                    BarShape barShape1 = (BarShape) iShape;
                                    Entry e1 = (Entry) barShape1.getData();
                                    if (e1.getxString().equals(entry.getxString())) {
                                        DataSet ds = this.zChart.getData().getDataSetForEntry(e1);
                                        int color = ds.getColor(ds.getEntryIndex(e1));
                                        barShape1.setColor(color);
                                        entrySet.add(e1);
                                    }
                                }
                            }
                            selectedEntries = entrySet;
                            this.zChart.selectEntry(entrySet);
                            endRunningAnimation();
                            magnifyOut(selectedEntries, this.zChart.isRotated(), 300);
                        }
                    }
                }
                break;

            case UPDATE:
                if (barShape != null && isBeginHandled) {
                    switch (magnifierOrientation) {
                        case NONE:
                            // Absolute values are summed, so back-and-forth jitter still counts
                            // toward the threshold.
                            totPanHor += Math.abs(longPressEventRecognizer.distanceX);
                            totPanVer += Math.abs(longPressEventRecognizer.distanceY);
                            // Horizontal is tested first and wins when both totals pass 50;
                            // distances of 30 and 30 twice give 60 and 60, so HORIZONTAL.
                            magnifierOrientation = totPanHor > minPan ? Constants.Orientation.HORIZONTAL : totPanVer > minPan ? Constants.Orientation.VERTICAL : Constants.Orientation.NONE;
                            // On a rotated chart the screen axes are swapped, so a horizontal pan
                            // means a move across data sets, mapped to VERTICAL.
                            if (this.zChart.isRotated() && magnifierOrientation != Constants.Orientation.NONE) {
                                magnifierOrientation = magnifierOrientation == Constants.Orientation.HORIZONTAL ? Constants.Orientation.VERTICAL : Constants.Orientation.HORIZONTAL;
                            }
                            break;
                        case HORIZONTAL:
                            // Staying on the same label but reaching a different data set switches
                            // to vertical mode and clears the handled flag so the vertical branch
                            // runs.
                            if (entry.getxString().equals(previouslySelectedLabel) && previouslySelectedDataSet != dataSet) {
                                magnifierOrientation = Constants.Orientation.VERTICAL;
                                isVerticalMagnifyHandled = false;
                            }
                            break;
                        case VERTICAL:
                            // The labels are compared with != on the String references, so
                            // vertical mode is left whenever the two are not the same object.
                            if (previouslySelectedLabel != entry.getxString()) {
                                magnifierOrientation = Constants.Orientation.HORIZONTAL;
                                isVerticalMagnifyHandled = false;
                            }
                            break;
                        default:
                            break;
                    }

                    if (magnifierOrientation == Constants.Orientation.HORIZONTAL) {
                        // Work is done only when the finger reaches a new label; moving within the
                        // current label's bars changes nothing.
                        if (!entry.getxString().equals(previouslySelectedLabel)) {
                            previouslySelectedLabel = entry.getxString();
                            ArrayList<Entry> entrySet = new ArrayList<>();
                            for (IShape iShape : barSeries.getShapeList()) {
                                if (iShape.isEnabled()) {
                                    Entry e1 = (Entry) ((BarShape) iShape).getData();
                                    if (e1.getxString().equals(entry.getxString())) {
                                        entrySet.add(e1);
                                    }
                                }
                            }
                            endRunningAnimation();
                            magnifyInOut(selectedEntries, entrySet, this.zChart.isRotated(), 300);
                            selectedEntries = entrySet;
                            this.zChart.selectEntry(entrySet);
                        }
                    } else {
                        if (magnifierOrientation == Constants.Orientation.VERTICAL) {
                            // Runs when the data set under the finger changed or vertical mode was
                            // just entered; otherwise UPDATE does nothing.
                            if (previouslySelectedDataSet != dataSet || !isVerticalMagnifyHandled) {
                                isVerticalMagnifyHandled = true;
                                previouslySelectedDataSet = dataSet;
                                ArrayList<Entry> entrySet = new ArrayList<>();
                                for (IShape iShape : barSeries.getShapeList()) {
                                    if (iShape.isEnabled()) {
                                        BarShape barShape1 = (BarShape) iShape;
                                        Entry e1 = (Entry) barShape1.getData();
                                        if (dataSet.contains(e1)) {
                                            // Every member of the data set is given the colour at
                                            // the pressed entry's index within that set, so all
                                            // take one colour.
                                            barShape1.setColor(dataSet.getColor(dataSet.getEntryIndex(entry)));
                                            entrySet.add(e1);
                                        }
                                    }
                                }
                                endRunningAnimation();
                                // startedWithVerMagnify is set in every BEGIN branch, so the other
                                // bars are greyed here before the chart's own data-set selection
                                // is applied.
                                if (startedWithVerMagnify) {
                                    selectDataSet(previouslySelectedDataSet);
                                    zChart.invalidate();
                                }
                                this.zChart.selectDataSet(dataSet);

                            }

                        }
                    }

                }

                break;
            case END:
                if (isBeginHandled) {
                    // The chart selection cleared matches the mode the gesture ended in: data-set
                    // selection for vertical, entry selection otherwise.
                    if (magnifierOrientation == Constants.Orientation.VERTICAL)
                        this.zChart.selectDataSet(null);
                    else
                        this.zChart.selectEntry(null);

                    // Ends any magnify animation so its final frame is applied before magnifyIn
                    // reads bar positions.
                    endRunningAnimation();

                    if (startedWithVerMagnify) {
                        magnifyIn(selectedEntries, this.zChart.isRotated(), 300);
                    } else {
                        deselectDataSet(previouslySelectedDataSet);
                        zChart.invalidate();
                    }

                    // These resets return the handler to its pre-BEGIN state; widthReduceValue and
                    // selectedEntries stay until the next BEGIN overwrites them.
                    previouslySelectedDataSet = null;
                    previouslySelectedLabel = null;
                    magnifierOrientation = Constants.Orientation.NONE;
                    isVerticalMagnifyHandled = false;
                    totPanHor = totPanVer = 0;
                    startedWithVerMagnify = false;
                    isBeginHandled = false;
                }
                break;
        }

    }

    // mark all the entry that are not present in the set
    private void magnifyOut(ArrayList<Entry> entries, boolean isRotated, long animationLength) {
        // Start and end values are stored per shape index, and the listener reuses the same list
        // and indexes every frame.
        ArrayList<IShape> shapeList = (ArrayList<IShape>) ((BarPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        float[] startXArray = new float[shapeList.size()];
        float[] startWidthArray = new float[shapeList.size()];
        float[] endXArray = new float[shapeList.size()];
        float[] endWidthArray = new float[shapeList.size()];

        for (int i = 0; i < shapeList.size(); i++) {
            BarShape bs = (BarShape) shapeList.get(i);
            // Unselected bars turn grey and shrink by widthReduceValue on each side; selected bars
            // grow by the same amount on each side.
            if (!entries.contains(bs.getData())) {
                bs.setColor(Color.GRAY);
                startXArray[i] = BarHelper.getX(isRotated, bs);
                startWidthArray[i] = BarHelper.getWidth(isRotated, bs);
                // With x 100, width 40 and widthReduceValue 4, an unselected bar goes to x 104,
                // width 32 and a selected one to x 96, width 48.
                endXArray[i] = BarHelper.getX(isRotated, bs) + widthReduceValue;
                endWidthArray[i] = BarHelper.getWidth(isRotated, bs) - widthReduceValue * 2f;
            } else {
                startXArray[i] = BarHelper.getX(isRotated, bs);
                startWidthArray[i] = BarHelper.getWidth(isRotated, bs);
                endXArray[i] = BarHelper.getX(isRotated, bs) - widthReduceValue;
                endWidthArray[i] = BarHelper.getWidth(isRotated, bs) + widthReduceValue * 2f;
            }
        }

        magnifyOut = ValueAnimator.ofFloat(0, 1);
        magnifyOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < shapeList.size(); i++) {
                    // Linear interpolation from start to end by the animated fraction, which runs
                    // from 0 to 1 over the duration.
                    float animatedFraction = animation.getAnimatedFraction();
                    BarShape bs = (BarShape) shapeList.get(i);
                    BarHelper.setX(isRotated, bs, startXArray[i] * (1f - animatedFraction) + endXArray[i] * animatedFraction);
                    BarHelper.setWidth(isRotated, bs, startWidthArray[i] * (1f - animatedFraction) + endWidthArray[i] * animatedFraction);
                }
                zChart.invalidate();
            }
        });
        magnifyOut.setDuration(animationLength);
        magnifyOut.start();
    }


    // move the magnification from the previously selected entries to the new ones
    private void magnifyInOut(ArrayList<Entry> selectedEntries, ArrayList<Entry> entries, boolean isRotated, long animationLength) {
        // Moves a magnified label to another: old bars go from grown to shrunk, new bars from
        // shrunk to grown, the rest stay grey.
        ArrayList<IShape> shapeList = (ArrayList<IShape>) ((BarPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        // Slots are needed only for bars in either set, so the summed sizes bound j; unrelated
        // bars skip without advancing it.
        float[] startXArray = new float[selectedEntries.size() + entries.size()];
        float[] startWidthArray = new float[selectedEntries.size() + entries.size()];

        int j = 0;
        boolean contains = false;
        for (int i = 0; i < shapeList.size(); i++) {
            BarShape bs = (BarShape) shapeList.get(i);
            // Only the first bar found in both sets is skipped, with j advanced past its slot; the
            // listener repeats this rule so slot j means the same bar in both loops.
            if (!contains && selectedEntries.contains(bs.getData()) && entries.contains(bs.getData())) {
                contains = true;
                j++;
                continue;
            }
            if (selectedEntries.contains(bs.getData())) {
                bs.setColor(Color.GRAY);
                startXArray[j] = BarHelper.getX(isRotated, bs);
                startWidthArray[j] = BarHelper.getWidth(isRotated, bs);
            } else if (entries.contains(bs.getData())) {
                DataSet dataSet = zChart.getData().getDataSetForEntry((Entry) bs.getData());
                bs.setColor(dataSet.getColor(dataSet.getEntryIndex((Entry) bs.getData())));
                startXArray[j] = BarHelper.getX(isRotated, bs);
                startWidthArray[j] = BarHelper.getWidth(isRotated, bs);
            } else {
                bs.setColor(Color.GRAY);
                continue;
            }
            j++;
        }

        // The animated value runs from 0 to widthReduceValue instead of a fraction, and the
        // listener scales it.
        magnifyinOut = ValueAnimator.ofFloat(0, widthReduceValue);
        magnifyinOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                int j = 0;
                boolean contains = false;
                for (int i = 0; i < shapeList.size(); i++) {
                    BarShape bs = (BarShape) shapeList.get(i);
                    if (!contains && selectedEntries.contains(bs.getData()) && entries.contains(bs.getData())) {
                        contains = true;
                        j++;
                        continue;
                    }
                    if (selectedEntries.contains(bs.getData())) {
                        // Offsets are 2v and 4v because each bar crosses from +widthReduceValue to
                        // -widthReduceValue per side; with 4, an old bar at x 96, width 48 ends at
                        // x 104, width 32, and a new bar does the reverse.
                        BarHelper.setX(isRotated, bs, startXArray[j] + value * 2f);
                        BarHelper.setWidth(isRotated, bs, startWidthArray[j] - value * 4f);
                    } else if (entries.contains(bs.getData())) {
                        BarHelper.setX(isRotated, bs, startXArray[j] - value * 2f);
                        BarHelper.setWidth(isRotated, bs, startWidthArray[j] + value * 4f);
                    } else {
                        continue;
                    }
                    j++;
                }
                zChart.invalidate();
            }
        });
        magnifyinOut.setDuration(animationLength);
        magnifyinOut.start();
    }

    // restore the original colors and sizes of all the entries
    private void magnifyIn(ArrayList<Entry> entries, boolean isRotated, long animationLength) {
        // Touch is off until the last frame, so no new press can start while bars are shrinking
        // back.
        zChart.setTouchEnabled(false);
        ArrayList<IShape> shapeList = (ArrayList<IShape>) ((BarPlotObject) this.zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        float[] startXArray = new float[shapeList.size()];
        float[] startWidthArray = new float[shapeList.size()];
        float[] endXArray = new float[shapeList.size()];
        float[] endWidthArray = new float[shapeList.size()];

        for (int i = 0; i < shapeList.size(); i++) {
            BarShape bs = (BarShape) shapeList.get(i);
            // Undoes magnifyOut: every bar gets its data set colour, bars outside the set grow by
            // widthReduceValue per side and bars in it shrink by the same amount.
            if (!entries.contains(bs.getData())) {
                DataSet dataSet = this.zChart.getData().getDataSetForEntry((Entry) bs.getData());
                bs.setColor(dataSet.getColor(dataSet.getEntryIndex((Entry) bs.getData())));
                startXArray[i] = BarHelper.getX(isRotated, bs);
                startWidthArray[i] = BarHelper.getWidth(isRotated, bs);
                // Moving x back by widthReduceValue and adding twice it to the width returns a bar
                // shrunk from x 104, width 32 to x 100, width 40 when the value is 4.
                endXArray[i] = BarHelper.getX(isRotated, bs) - widthReduceValue;
                endWidthArray[i] = BarHelper.getWidth(isRotated, bs) + widthReduceValue * 2f;
            } else {
                DataSet dataSet = this.zChart.getData().getDataSetForEntry((Entry) bs.getData());
                bs.setColor(dataSet.getColor(dataSet.getEntryIndex((Entry) bs.getData())));
                startXArray[i] = BarHelper.getX(isRotated, bs);
                startWidthArray[i] = BarHelper.getWidth(isRotated, bs);
                endXArray[i] = BarHelper.getX(isRotated, bs) + widthReduceValue;
                endWidthArray[i] = BarHelper.getWidth(isRotated, bs) - widthReduceValue * 2f;
            }
        }

        magnifyIn = ValueAnimator.ofFloat(0, 1);
        magnifyIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < shapeList.size(); i++) {
                    float animatedFraction = animation.getAnimatedFraction();
                    BarShape bs = (BarShape) shapeList.get(i);
                    BarHelper.setX(isRotated, bs, startXArray[i] * (1f - animatedFraction) + endXArray[i] * animatedFraction);
                    BarHelper.setWidth(isRotated, bs, startWidthArray[i] * (1f - animatedFraction) + endWidthArray[i] * animatedFraction);
                }
                // Touch comes back at fraction 1, which is also reached when endRunningAnimation
                // ends this animator early.
                if (animation.getAnimatedFraction() == 1f)
                    zChart.setTouchEnabled(true);
                zChart.invalidate();
            }
        });
        magnifyIn.setDuration(animationLength);
        magnifyIn.start();
    }


    /**
     * Greys every bar outside dataSet and leaves bars in it with their current colour; dataSet
     * must not be null.
     */
    public void selectDataSet(DataSet dataSet) {
        ArrayList<IShape> shapeList = (ArrayList<IShape>) ((BarPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        for (IShape entry : shapeList) {
            BarShape bs = (BarShape) entry;
            if (!dataSet.contains((Entry) bs.getData()))
                bs.setColor(Color.GRAY);
        }
    }

    /**
     * Restores each bar outside dataSet to its own data set's colour at its index; bars inside
     * dataSet keep their current colour.
     */
    public void deselectDataSet(DataSet dataSet) {
        ArrayList<IShape> shapeList = (ArrayList<IShape>) ((BarPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
        for (IShape entry : shapeList) {
            BarShape bs = (BarShape) entry;
            if (!dataSet.contains((Entry) bs.getData())) {
                DataSet dataSet1 = zChart.getData().getDataSetForEntry((Entry) bs.getData());
                bs.setColor(dataSet1.getColor(dataSet1.getEntryIndex((Entry) bs.getData())));
            }
        }
    }

    /**
     * ValueAnimator.end() jumps to the final value and calls the update listener, so bars land on
     * their final geometry before the next animation reads start values.
     */
    public void endRunningAnimation() {
        if (magnifyOut != null && magnifyOut.isRunning())
            magnifyOut.end();
        if (magnifyinOut != null && magnifyinOut.isRunning())
            magnifyinOut.end();
        if (magnifyIn != null && magnifyIn.isRunning())
            magnifyIn.end();
    }
}
