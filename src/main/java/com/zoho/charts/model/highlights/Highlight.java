package com.zoho.charts.model.highlights;

import com.zoho.charts.plot.components.YAxis;

/**
 * A hit on the chart: the entry's x and y values, the pixel position of the hit, the index of the
 * data set, and the index of the entry among the visible entries of that set at the same x.
 */
public class Highlight {

    /**
     * mX stays NaN for a highlight made from a category label, because that constructor never sets
     * it.
     */
    private double mX = Double.NaN;
    /**
     * This is null for a highlight made from a number. It is set only by the label constructor.
     */
    private String mXString;
    private double mY = Double.NaN;
    private float mXPx;
    private float mYPx;
    private int mDataSetIndex;
    /**
     * This is an index into the visible entries of the set that share this x. It is not an index
     * into the set's full entry list.
     */
    private int mDataIndex;
    private YAxis.AxisDependency axis;

    public Highlight(double x, double y, float xPx, float yPx, int dataSetIndex, int dataIndex, YAxis.AxisDependency axis) {
        this.mX = x;
        this.mY = y;
        this.mXPx = xPx;
        this.mYPx = yPx;
        this.mDataSetIndex = dataSetIndex;
        this.mDataIndex = dataIndex;
        this.axis = axis;
    }

    /**
     * a highlight whose x is a category label rather than a number
     */
    public Highlight(String xString, double y, float xPx, float yPx, int dataSetIndex, int dataIndex, YAxis.AxisDependency axis) {
        this.mXString = xString;
        this.mY = y;
        this.mXPx = xPx;
        this.mYPx = yPx;
        this.mDataSetIndex = dataSetIndex;
        this.mDataIndex = dataIndex;
        this.axis = axis;
    }

    public double getX() {
        return mX;
    }

    public String getXString() {
        return mXString;
    }

    public double getY() {
        return mY;
    }

    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getDataIndex() {
        return mDataIndex;
    }

    public YAxis.AxisDependency getAxis() {
        return axis;
    }

    @Override
    public String toString() {
        // The label is shown when there is one. Otherwise the numeric x is shown, which is NaN for
        // label highlights.
        return "Highlight, x: " + (mXString != null ? mXString : mX) + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex + ", dataIndex: " + mDataIndex;
    }
}
