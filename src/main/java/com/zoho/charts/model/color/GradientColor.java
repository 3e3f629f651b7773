/*
 * Holds the two colour ints of a gradient, set at construction; there are no setters, so a
 * GradientColor cannot change.
 */
package com.zoho.charts.model.color;

/**
 * A linear gradient between two colours.
 */
public class GradientColor {

    private int startColor;
    private int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
