/*
 * Holds four pixel insets that are set once through a constructor and afterwards only read, since
 * the class has no setters.
 */
package com.zoho.maps.zmaps_bean.model;

/**
 * Padding in pixels kept free around bounds that the camera is fitted to.
 */
public class BoundingBoxPadding {

    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /**
     * This is the uniform form: 16 gives 16 on the left, top, right and bottom.
     */
    public BoundingBoxPadding(int padding) {
        this(padding, padding, padding, padding);
    }

    /**
     * Each side is stored as given, in left, top, right, bottom order, with no range check, so
     * negative values pass through unchanged.
     */
    public BoundingBoxPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
