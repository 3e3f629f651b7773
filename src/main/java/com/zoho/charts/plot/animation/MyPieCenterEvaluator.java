package com.zoho.charts.plot.animation;

import android.animation.TypeEvaluator;

import com.zoho.charts.plot.utils.MPPointF;

/**
 * Animates a pie slice's center point in a straight line between two points.
 */
public class MyPieCenterEvaluator implements TypeEvaluator<MPPointF> {

    @Override
    public MPPointF evaluate(float fraction, MPPointF startValue, MPPointF endValue) {
        // A new point is returned each frame and neither input is changed. A fraction of 0.5 gives
        // the midpoint.
        return new MPPointF(startValue.x + fraction * (endValue.x - startValue.x),
                startValue.y + fraction * (endValue.y - startValue.y));
    }
}
