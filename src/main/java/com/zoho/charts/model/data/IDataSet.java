package com.zoho.charts.model.data;

import android.graphics.Typeface;

import com.zoho.charts.model.color.GradientColor;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.MPPointF;

import java.util.List;

/**
 * Contract for a data set: visibility, label, axis binding, value-text styling, and looking up,
 * adding and removing Entry objects by index or x-value.
 */
public interface IDataSet {

    /**
     * Applies to the set as a whole, separately from each Entry's isVisible.
     */
    boolean isVisible();

    void setVisible(boolean visible);

    /**
     * return the label of this DataSet
     */
    String getLabel();

    void setLabel(String label);

    /**
     * the axis this DataSet should be plotted against
     */
    YAxis.AxisDependency getAxisDependency();

    /**
     * Picks which YAxis the set's values are scaled against, read back by getAxisDependency.
     */
    void setAxisDependency(YAxis.AxisDependency dependency);

    void setValueTextColor(int color);

    /**
     * The list form gives per-index colors read through getValueTextColor(int). setValueTextColor
     * sets a single color.
     */
    void setValueTextColors(List<Integer> colors);


    void setValueTypeface(Typeface tf);

    /**
     * sets the size of the values drawn inside the chart
     */
    void setValueTextSize(float size);

    /**
     * Read back by isDrawValuesEnabled.
     */
    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    boolean needsFormatter();

    /**
     * Read back by getValueFormatter. needsFormatter is a separate query.
     */
    void setValueFormatter(ValueFormatter f);

    ValueFormatter getValueFormatter();

    boolean isHighlightEnabled();
    /**
     * Read back by isHighlightEnabled.
     */
    void setHighlightEnabled(boolean enabled);

    /**
     * enables / disables the drawing of icons
     */
    void setDrawIcons(boolean enabled);

    /**
     * returns true if drawing icons is enabled
     */
    boolean isDrawIconsEnabled();

    /**
     * sets the offset for drawing icons
     */
    void setIconsOffset(MPPointF offsetDp);

    /**
     * Returns the offset for drawing icons
     */
    MPPointF getIconsOffset();
    
    /**
     * returns the minimum y-value this DataSet holds
     */
    double getYMin();

    /**
     * returns the maximum y-value this DataSet holds
     */
    double getYMax();

    /**
     * returns the minimum x-value this DataSet holds
     */
    double getXMin();

    /**
     * returns the maximum x-value this DataSet holds
     */
    double getXMax();


    /**
     * Adds an Entry to the DataSet dynamically.
     *
     * @param e the entry to add
     */
    boolean addEntry(Entry e);

    /**
     * Unlike addEntry, this returns nothing, so callers cannot tell whether the entry was added.
     */
    void addEntryOrdered(Entry e);

    /**
     * Returns whether an entry was removed. removeEntry(int) removes by position, and
     * removeEntryByXValue takes a float, so a double x-value passed there loses precision.
     */
    boolean removeEntry(Entry e);

    /**
     * Removes an Entry at the specified index from the DataSet.
     *
     * @param index
     */
    boolean removeEntry(int index);

    /**
     * Removes the Entry with the given x-value from the DataSet.
     *
     * @param xValue
     */
    boolean removeEntryByXValue(float xValue);

    /**
     * Removes the first Entry (at index 0) of this DataSet from the entries array.
     */
    boolean removeFirst();

    /**
     * Removes the last Entry (at index size-1) of this DataSet from the entries array.
     */
    boolean removeLast();

    /**
     * Checks if this DataSet contains the specified Entry.
     *
     * @param e
     */
    boolean contains(Entry e);

    /**
     * Removes all values from this DataSet.
     */
    void clear();

    /**
     * Returns the index of the provided Entry object in the DataSet's entries array
     *
     * @param e the entry whose index is to be determined
     * @return the index of the provided entry
     */
    int getEntryIndex(Entry e);

    /**
     * Returns the index of the Entry that is closest to the specified x-axis value.
     *
     * @param xValue  the x-value to find the index entry for
     * @param closest the desired rounding method (use Rounding.UP, Rounding.DOWN or Rounding.CLOSEST)
     */
    int getEntryIndex(double xValue, double closestToY, DataSet.Rounding closest);

    /**
     * Returns the entry that is closest to the specified x-axis value.
     *
     * @param xValue  the x value to find the entry for
     * @param closest the closest y-value to take into consideration when choosing
     */
    Entry getEntryForXValue(double xValue, double closest);

    /**
     * Returns the entry from the DataSet's entries array that has the closest value to the given value
     * of the parameter closest found in the y-values. If there are multiple y-values for the specified
     * x-value, the one closest to the given y-value is returned.
     *
     * @param xValue
     * @param yValueClosest
     * @param rounding
     */
    Entry getEntryForXValue(double xValue, double yValueClosest, DataSet.Rounding rounding);

    /**
     * Returns the entry object on the given zero based index.
     *
     * @param index index of the entry
     * @return the entry object on the given index
     */
    Entry getEntryForIndex(int index);

    /**
     * Returns all the visible entries for this dataset at the given x-value
     * @param xValue x-value for which the entries are to be returned
     * @return List of entries
     */
    List<Entry> getVisibleEntriesForXValue(double xValue);

    /**
     * DataSet color to use. (line color or bar color)
     */
    int getColor(int index);

    /**
     * DataSet color to use (line color or bar color)
     */
    int getColor();

    /**
     * Returns all colors specified for this DataSet.
     */
    List<Integer> getColors();

    /**
     * Returns the number of entries this DataSet holds.
     */
    int getEntryCount();

    /**
     * Returns the index in the entries for the given x-index.
     */
    int getIndexInEntries(int xIndex);

    /**
     * Gets the gradient color for this data set at the given index.
     *
     * @param index The index from the data set
     * @return GradientColor: gradient color
     */
    GradientColor getGradientColor(int index);

    /**
     * Gets the first gradient color in gradient color list
     *
     * @return GradientColor: gradient color
     */
    GradientColor getGradientColor();

    /**
     * gets all gradient colors that are specified for this DataSet.
     */
    List<GradientColor> getGradientColors();

    /**
     * Returns the value text color
     */
    int getValueTextColor();

    /**
     * Returns the value text color for the given index
     * @param index from the data set
     */
    int getValueTextColor(int index);

    /**
     * @return Returns the size of the drawn values inside the chart
     */
    float getValueTextSize();

    /**
     * @return Returns the typeface
     */
    Typeface getValueTypeface();

    /**
     * This function is called to recalculate the minimum and maximum values of the DataSet.
     */
    void calcMinMax();
}
