/*
 * Holds a mutable float x and y that callers take from a class-wide pool via getInstance and
 * return via recycleInstance; the pool keeps up to 64 spares and both pool methods lock the class.
 * The public constructors bypass the pool.
 */
package com.zoho.charts.plot.utils;

import java.util.ArrayDeque;

/**
 * A float point. Instances come from a small pool: getInstance takes one, recycleInstance hands it
 * back. A recycled point must not be used again by the caller.
 */
public class MPPointF {

    private static final ArrayDeque<MPPointF> pool = new ArrayDeque<>();
    private static final int MAX_POOL_SIZE = 64;

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static synchronized MPPointF getInstance(float x, float y) {
        MPPointF point = pool.poll();
        if (point == null) {
            point = new MPPointF();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Not synchronized itself; it delegates to the synchronized overload.
     */
    public static MPPointF getInstance() {
        return getInstance(0, 0);
    }

    /**
     * Copies the coordinates into another pooled point, so copy stays owned by its caller.
     */
    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static synchronized void recycleInstance(MPPointF instance) {
        if (instance == null || pool.size() >= MAX_POOL_SIZE) {
            return;
        }
        // A duplicate push would later hand one point to two callers.
        for (MPPointF pooled : pool) {
            if (pooled == instance) {
                return;
            }
        }
        pool.push(instance);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
