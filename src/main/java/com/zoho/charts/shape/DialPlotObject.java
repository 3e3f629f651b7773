/*
 * Groups the parts of a gauge chart, namely level arcs, the dial series, a target marker, a
 * needle, centre text and min/max labels, and draws them in a fixed order. Any part may be null
 * and is then skipped. Looking up a shape by its data object searches only the dial series.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * <p> Plot object to represent Gauge chart</p>
 *
 */

public class DialPlotObject implements IPlotObject {

    /**
     * Starts as an empty series; every other part stays null until set.
     */
    private PlotSeries dialSeries = new PlotSeries();

    private MarkerShape targetMarker, needle;

    private TextShape centerText;

    private ArrayList<TextShape> minMaxLabels;

    private ArrayList<ArcShape> levelMarker;

    public ArrayList<ArcShape> getLevelMarker() {
        return levelMarker;
    }

    public void setLevelMarker(ArrayList<ArcShape> levelMarker) {
        this.levelMarker = levelMarker;
    }

    public PlotSeries getDialSeries() {

        return dialSeries;
    }

    public void setDialSeries(PlotSeries dialSeries) {
        this.dialSeries = dialSeries;
    }

    public MarkerShape getTargetMarker() {
        return targetMarker;
    }

    public void setTargetMarker(MarkerShape targetMarker) {
        this.targetMarker = targetMarker;
    }

    public MarkerShape getNeedle() {
        return needle;
    }

    public void setNeedle(MarkerShape needle) {
        this.needle = needle;
    }

    public TextShape getCenterText() {
        return centerText;
    }

    public void setCenterText(TextShape centerText) {
        this.centerText = centerText;
    }

    public ArrayList<TextShape> getMinMaxLabels() {
        return minMaxLabels;
    }

    public void setMinMaxLabels(ArrayList<TextShape> minMaxLabels) {
        this.minMaxLabels = minMaxLabels;
    }

    /**
     * Method to draw all sub objects.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Order sets stacking: arcs first, then series, target marker, needle, centre text and
        // labels, each painted over what came before, so reordering changes which part hides
        // which.
        if (levelMarker != null) {
            for (IShape arcShape : levelMarker) {
                arcShape.draw(canvas, paint);
            }
        }

        if (dialSeries != null) {
            dialSeries.draw(canvas, paint);
        }

        if (targetMarker != null) {
            targetMarker.draw(canvas, paint);
        }

        if (needle != null) {
            needle.draw(canvas, paint);
        }

        if (centerText != null) {
            centerText.draw(canvas, paint);
        }

        if (minMaxLabels != null) {
            for (TextShape tx : minMaxLabels) {
                tx.draw(canvas, paint);
            }
        }
    }

    /**
     * Method to get shape by its corresponding model object similar to hit testing.
     */
    @Override
    public IShape getShapeForObject(Object data) {
        // Compares by reference, so only the exact object a series shape was built with matches;
        // the needle, target marker, arcs and text are never returned, and each listed shape must
        // be an AbstractShape.
        if (this.dialSeries != null && this.dialSeries.getShapeList() != null) {
            for (IShape shape : this.dialSeries.getShapeList()) {
                AbstractShape bs = (AbstractShape) shape;
                if (bs.getData() == data) {
                    return bs;
                }
            }
        }
        return null;
    }
}
