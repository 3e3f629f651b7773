/*
 * Pie options on top of the polar base. They cover where x and y values sit relative to a slice
 * and how the leader line is drawn, including colour, width, first-part offset and the two part
 * lengths. They also hold the outer ring and center circle colours and switches, hole and circle
 * radii, slice spacing and a minimum slice angle. Two float arrays hold per-slice drawing angles
 * and absolute angles. Most public fields also have accessors named after the field with its m
 * prefix kept, such as getmDrawAngles, and both routes read and write the same field.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

public class PiePlotOptions extends PolarPlotBase {

    /**
     * Two placements, used separately for x and y values.
     */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE

    }

    /**
     * By default x values are drawn inside the slice and y values outside it.
     */
    public  ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    public  ValuePosition mYValuePosition = ValuePosition.OUTSIDE_SLICE;
    public  int mValueLineColor = Color.BLACK;
    public  float mValueLineWidth = 1f;
    /**
     * The offset is on a 0–100 scale (75), while the two part lengths below are small fractions
     * (0.3 and 0.4).
     */
    public  float mValueLinePart1OffsetPercentage = 75f;
    public  float mValueLinePart1Length = 0.3f;
    public  float mValueLinePart2Length = 0.4f;
    /**
     * Starts true. Its accessor pair is ismValueLineVariableLength and
     * setmValueLineVariableLength.
     */
    public  boolean mValueLineVariableLength = true;
    /**
     * Unlike most fields here, ringColor and centerCircleColor are private, so they change only
     * through their setters. They default to gray and white.
     */
    private int ringColor = Color.GRAY;

    private int centerCircleColor = Color.WHITE;

    /**
     * Starts at 0 pixels between slices.
     */
    public int sliceSpaceInPx = 0;
    /**
     * defines the angle in which the slice will end
     */
    public float[] mDrawAngles = new float[1];
    /**
     * Both angle arrays start with a single element. The setters swap in the caller's array, and
     * the getters return the stored array itself, so writes into a returned array change these
     * options.
     */
    public float[] mAbsoluteAngles = new float[1];

    public boolean mDrawHole = false;
    /**
     * if true, using percentage values is enabled
     */
    public boolean mUsePercentValues = false;


    /**
     * The scales differ: the hole radius defaults to 0.4, while the transparent circle and center
     * text radii default to 55 and 100.
     */
    public float mHoleRadiusPercent = 0.4f;
    public float mTransparentCircleRadiusPercent = 55f;
    public float mCenterTextRadiusPercent = 100f;
    /**
     * All three drawing switches start true. Their setters drop the is prefix, such as
     * setOuterRingEnabled, and write the same public fields.
     */
    public boolean isOuterRingEnabled = true;
    public boolean isCenterCircleEnabled = true;
    public boolean isInnerRingEnabled = true;
    /**
     * A minimum of 0 degrees by default.
     */
    public float mMinAngleForSlices = 0f;


    /**
     * returns the color used for the pie's outer ring
     * @return
     */
    public int getRingColor() {
        return ringColor;
    }

    /**
     * sets the color the pie's outer ring is painted in, default: Color.GRAY
     * @param color
     */
    public void setRingColor(int color) {
        this.ringColor = color;
    }

    /**
     * sets the color the pie's center circle is painted in, default: Color.WHITE
     * @param color
     */
    public void setCenterCircleColor(int color) {
        this.centerCircleColor = color;
    }

    /**
     * returns the color used for the pie's center circle
     * @return
     */
    public int getCenterCircleColor() {
        return centerCircleColor;
    }

    /**
     * The accessor names keep the m prefix of the field, and each one simply reads or writes that
     * field.
     */
    public ValuePosition getmXValuePosition() {
        return mXValuePosition;
    }

    public void setmXValuePosition(ValuePosition mXValuePosition) {
        this.mXValuePosition = mXValuePosition;
    }

    public ValuePosition getmYValuePosition() {
        return mYValuePosition;
    }

    public void setmYValuePosition(ValuePosition mYValuePosition) {
        this.mYValuePosition = mYValuePosition;
    }

    public int getmValueLineColor() {
        return mValueLineColor;
    }

    public void setmValueLineColor(int mValueLineColor) {
        this.mValueLineColor = mValueLineColor;
    }

    public float getmValueLineWidth() {
        return mValueLineWidth;
    }

    public void setmValueLineWidth(float mValueLineWidth) {
        this.mValueLineWidth = mValueLineWidth;
    }

    public float getmValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public void setmValueLinePart1OffsetPercentage(float mValueLinePart1OffsetPercentage) {
        this.mValueLinePart1OffsetPercentage = mValueLinePart1OffsetPercentage;
    }

    public float getmValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public void setmValueLinePart1Length(float mValueLinePart1Length) {
        this.mValueLinePart1Length = mValueLinePart1Length;
    }

    public float getmValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setmValueLinePart2Length(float mValueLinePart2Length) {
        this.mValueLinePart2Length = mValueLinePart2Length;
    }

    public boolean ismValueLineVariableLength() {
        return mValueLineVariableLength;
    }

    public void setmValueLineVariableLength(boolean mValueLineVariableLength) {
        this.mValueLineVariableLength = mValueLineVariableLength;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public float[] getmDrawAngles() {
        return mDrawAngles;
    }

    public void setmDrawAngles(float[] mDrawAngles) {
        this.mDrawAngles = mDrawAngles;
    }

    public float[] getmAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setmAbsoluteAngles(float[] mAbsoluteAngles) {
        this.mAbsoluteAngles = mAbsoluteAngles;
    }

    public boolean ismDrawHole() {
        return mDrawHole;
    }

    public void setmDrawHole(boolean mDrawHole) {
        this.mDrawHole = mDrawHole;
    }

    public boolean ismUsePercentValues() {
        return mUsePercentValues;
    }

    public void setmUsePercentValues(boolean mUsePercentValues) {
        this.mUsePercentValues = mUsePercentValues;
    }

    public float getmHoleRadiusPercent() {
        return mHoleRadiusPercent;
    }

    public void setmHoleRadiusPercent(float mHoleRadiusPercent) {
        this.mHoleRadiusPercent = mHoleRadiusPercent;
    }

    public float getmTransparentCircleRadiusPercent() {
        return mTransparentCircleRadiusPercent;
    }

    public void setmTransparentCircleRadiusPercent(float mTransparentCircleRadiusPercent) {
        this.mTransparentCircleRadiusPercent = mTransparentCircleRadiusPercent;
    }

    public float getmCenterTextRadiusPercent() {
        return mCenterTextRadiusPercent;
    }

    public void setmCenterTextRadiusPercent(float mCenterTextRadiusPercent) {
        this.mCenterTextRadiusPercent = mCenterTextRadiusPercent;
    }

    public boolean isOuterRingEnabled() {
        return isOuterRingEnabled;
    }

    public void setOuterRingEnabled(boolean outerRingEnabled) {
        this.isOuterRingEnabled = outerRingEnabled;
    }

    public boolean isCenterCircleEnabled() {
        return isCenterCircleEnabled;
    }

    public void setCenterCircleEnabled(boolean centerCircleEnabled) {
        this.isCenterCircleEnabled = centerCircleEnabled;
    }

    public boolean isInnerRingEnabled() {
        return isInnerRingEnabled;
    }

    public void setInnerRingEnabled(boolean innerRingEnabled) {
        this.isInnerRingEnabled = innerRingEnabled;
    }

    public float getmMinAngleForSlices() {
        return mMinAngleForSlices;
    }

    public void setmMinAngleForSlices(float mMinAngleForSlices) {
        this.mMinAngleForSlices = mMinAngleForSlices;
    }
}
