/*
 * Holds a mutable width and height, with a class-wide pool of up to 64 spare instances that
 * getInstance draws from and recycleInstance refills; both lock the class.
 */
package com.zoho.charts.plot.utils;

import java.util.ArrayDeque;

/**
 * A width and height in pixels, pooled like MPPointF.
 */
public class FSize {

    private static final ArrayDeque<FSize> pool = new ArrayDeque<>();
    private static final int MAX_POOL_SIZE = 64;

    public float width;
    public float height;

    public FSize() {
    }

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static synchronized FSize getInstance(float width, float height) {
        FSize size = pool.poll();
        if (size == null) {
            size = new FSize();
        }
        size.width = width;
        size.height = height;
        return size;
    }

    public static synchronized void recycleInstance(FSize instance) {
        if (instance == null || pool.size() >= MAX_POOL_SIZE) {
            return;
        }
        // The scan by reference keeps one size from being pooled twice and later handed to two
        // callers.
        for (FSize pooled : pool) {
            if (pooled == instance) {
                return;
            }
        }
        pool.push(instance);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
