/*
 * Settings shared by polar charts: starting rotation, clockwise direction, inner radius fraction,
 * center text content, font, colour, size and offset, and the total sweep angle. Subclasses change
 * these defaults in their constructors. Fields are public, and the accessors read and write the
 * same fields.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.plot.utils.MPPointF;

public class PolarPlotBase extends IPlotOptions {
    public float mRotationAngle = 0f;
    public boolean isClockWiseDirection = true;

    /**
     * A fraction of the radius, 0.7 by default.
     */
    public float innerRadiusPercent = 0.7f;


    /**
     * The text is empty by default, but drawing it is switched on.
     */
    public  CharSequence mCenterText = "";
    public Typeface centerTextFont = null;
    public int centerTextColor = Color.BLACK;
    /**
     * Given in dp, unlike the pixel fields in the subclasses.
     */
    public int centerTextSizeInDp = 15;
    public  MPPointF mCenterTextOffset = MPPointF.getInstance(0,0);
    public  boolean mDrawCenterText = true;

    /**
     * Total angle in degrees covered by the chart.
     */
    public float mMaxAngle = 360f;

    public boolean isClockWiseDirection() {
        return isClockWiseDirection;
    }

    public void setClockWiseDirection(boolean clockWiseDirection) {
        isClockWiseDirection = clockWiseDirection;
    }

    public float getMaxAngle() {
        return mMaxAngle;
    }

    public void setMaxAngle(float mMaxAngle) {
        this.mMaxAngle = mMaxAngle;
    }

    public boolean isDrawCenterText() {
        return mDrawCenterText;
    }

    public void setDrawCenterText(boolean mDrawCenterText) {
        this.mDrawCenterText = mDrawCenterText;
    }

    public MPPointF getCenterTextOffset() {
        return this.mCenterTextOffset;
    }

    /**
     * sets the text offset of the center-text circle
     * @param offset
     */
    public void setCenterTextOffset(MPPointF offset) {
        // Stores the caller's point reference, so later changes to that point show up here.
        this.mCenterTextOffset = offset;
    }


    public CharSequence getCenterText() {
        return mCenterText;
    }



    public void setCenterText(CharSequence mCenterText) {
        this.mCenterText = mCenterText;
    }
}
