package com.zoho.charts.plot.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of one funnel slice, clockwise from its top left corner. A slice has four points (top
 * left, top right, bottom right, bottom left) or, where it crosses the start of the neck, six (top
 * left, top right, neck right, bottom right, bottom left, neck left).
 */
public class FunnelSlicePoint {

    private final List<MPPointF> points = new ArrayList<>();

    public FunnelSlicePoint(List<MPPointF> points) {
        // Copies the list but not the points. Later changes to the caller's list do not reach the
        // slice, but the MPPointF objects stay shared.
        this.points.addAll(points);
    }

    public List<MPPointF> getPoints() {
        return points;
    }
}
