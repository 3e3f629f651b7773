/*
 * Holds a mutable double x and y, made only through getInstance since the constructor is private;
 * spares come from a class-wide pool of up to 64 that recycleInstance refills.
 */
package com.zoho.charts.plot.utils;

import java.util.ArrayDeque;

/**
 * A double point, pooled like MPPointF: getInstance takes one, recycleInstance hands it back.
 */
public class MPPointD {

    private static final ArrayDeque<MPPointD> pool = new ArrayDeque<>();
    private static final int MAX_POOL_SIZE = 64;

    public double x;
    public double y;

    private MPPointD() {
    }

    public static synchronized MPPointD getInstance(double x, double y) {
        MPPointD point = pool.poll();
        if (point == null) {
            point = new MPPointD();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static synchronized void recycleInstance(MPPointD instance) {
        // A null point, or one arriving at a full pool, is simply dropped and left to the garbage
        // collector.
        if (instance == null || pool.size() >= MAX_POOL_SIZE) {
            return;
        }
        for (MPPointD pooled : pool) {
            if (pooled == instance) {
                return;
            }
        }
        pool.push(instance);
    }

    @Override
    public String toString() {
        return "MPPointD(" + x + ", " + y + ")";
    }
}
