/*
 * Builds Interpolator objects that map a fraction between two bounds. interpolate blends start and
 * end linearly by the fraction, and getPercentage goes the other way, giving where a value sits
 * between the bounds. Each factory captures its bounds in an anonymous class, with versions for
 * double, float and packed ARGB colour ints.
 */
package com.zoho.charts.plot.utils;

import android.graphics.Color;

public class InterpolatorInstanciator {
    public static Interpolator<Double> getInterpolator(final double startValue, final double endValue){
        Interpolator<Double> value = new Interpolator<Double>(){

            @Override
            public Double interpolate(Double percentage) {
                // Linear blend: with start 10 and end 20, a fraction of 0.25 gives 10*0.75 +
                // 20*0.25 = 12.5, and fractions outside 0 to 1 extrapolate.
                return startValue * (1 - percentage) + endValue * percentage;
            }

            @Override
            public double getPercentage(Double value) {
                // Equal bounds would divide by zero below, so this case returns 0 whichever side
                // the value is on.
                if (startValue == endValue){
                    if (value >= startValue){
                        return 0;
                    }else {
                        return 0;
                    }
                }
                return (value - startValue)/(endValue - startValue);
            }
        };
        return value;
    }

    public static Interpolator<Float> getInterpolator(final float startValue, final float endValue){
        Interpolator<Float> value = new Interpolator<Float>(){

            @Override
            public Float interpolate(Double percentage) {
                return (float) (startValue * (1 - percentage) + endValue * percentage);
            }

            @Override
            public double getPercentage(Float value) {
                if (startValue == endValue){
                    if (value >= startValue){
                        return 0;
                    }else {
                        return 0;
                    }
                }
                return (value - startValue)/(endValue - startValue);
            }
        };
        return value;
    }

    public static Interpolator<Integer> getColorInterpolator(final int startColor, final int endColor) {
        Interpolator<Integer> value = new Interpolator<Integer>(){
            // Scratch channel values that are rewritten and read within each interpolate call.
            int red;
            int blue;
            int green;
            int alpha;

            @Override
            public Integer interpolate(Double percentage) {
                // Each channel is blended separately and truncated by the int cast, so red going
                // from 0 to 255 at 0.5 gives (int)127.5 = 127.
                red = (int) (Color.red(startColor) * (1 - percentage) + Color.red(endColor) * percentage);
                blue = (int) (Color.blue(startColor) * (1 - percentage) + Color.blue(endColor) * percentage);
                green = (int) (Color.green(startColor) * (1 - percentage) + Color.green(endColor) * percentage);
                alpha = (int) (Color.alpha(startColor) * (1 - percentage) + Color.alpha(endColor) * percentage);
                return Color.argb(alpha, red, green, blue);
            }

            @Override
            public double getPercentage(Integer value) {
                // With equal colours the result is 1 for a value at or above the colour and 0
                // below it.
                if (startColor == endColor){
                    if (value >= startColor){
                        return 1;
                    }else {
                        return 0;
                    }
                }
                return (value - startColor)/(endColor - startColor);
            }
        };
        return value;
    }
}
