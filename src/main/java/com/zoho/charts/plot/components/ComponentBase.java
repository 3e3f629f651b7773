package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.plot.utils.Utils;

/**
 * What every chart component (an axis, a limit line) has: whether it is enabled, its offsets from
 * what it is placed next to, and its text styling.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /**
     * horizontal offset in pixels
     */
    protected float mXOffset = 5f;
    /**
     * vertical offset in pixels
     */
    protected float mYOffset = 5f;
    protected Typeface mTypeface = null;
    /**
     * text size in pixels
     */
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Returns pixels, as stored. setXOffset takes dp, so passing this value back to it converts it
     * a second time.
     */
    public float getXOffset() {
        return mXOffset;
    }

    /**
     * sets the horizontal offset in dp
     */
    public void setXOffset(float xOffset) {
        // Converted once here, so mXOffset always holds pixels whether it was set or left at its
        // default.
        mXOffset = Utils.convertDpToPixel(xOffset);
    }

    public float getYOffset() {
        return mYOffset;
    }

    /**
     * sets the vertical offset in dp
     */
    public void setYOffset(float yOffset) {
        mYOffset = Utils.convertDpToPixel(yOffset);
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface tf) {
        mTypeface = tf;
    }

    /**
     * sets the text size in dp, limited to 6..24 dp
     */
    public void setTextSize(float size) {
        // Out-of-range sizes are clamped rather than rejected: 30 becomes 24 dp and 2 becomes 6
        // dp. getTextSize returns the converted pixel value.
        if (size > 24f) {
            size = 24f;
        }
        if (size < 6f) {
            size = 6f;
        }
        mTextSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
