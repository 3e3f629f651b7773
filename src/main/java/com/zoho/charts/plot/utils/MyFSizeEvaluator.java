/*
 * Linearly interpolates width and height between two sizes for a property animator.
 */
package com.zoho.charts.plot.utils;

import android.animation.TypeEvaluator;

/**
 * Animates an FSize between two sizes, writing each frame into the given reuse instance.
 */
public class MyFSizeEvaluator implements TypeEvaluator<FSize> {

    private final FSize reuse;

    public MyFSizeEvaluator(FSize reuse) {
        this.reuse = reuse;
    }

    @Override
    public FSize evaluate(float fraction, FSize startValue, FSize endValue) {
        // Example: start 100, end 200, fraction 0.25 gives 100 + 0.25 * 100 = 125.
        float width = startValue.width + fraction * (endValue.width - startValue.width);
        float height = startValue.height + fraction * (endValue.height - startValue.height);
        // With a reuse size, every frame returns that same object, so its values change on each
        // frame.
        if (reuse == null) {
            return new FSize(width, height);
        }
        reuse.width = width;
        reuse.height = height;
        return reuse;
    }
}
