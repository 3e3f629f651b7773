package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.components.AxisBase;

/**
 * Turns values into the text the chart draws: entry values (labels on the plot) and axis values
 * (tick labels, limit-line labels).
 */
public abstract class ValueFormatter {

    /**
     * @param entry the entry the value belongs to, or null
     * @param value the value to show
     * @return text of the value
     */
    public abstract String getFormattedValue(Entry entry, Object value);

    /**
     * @return text of a numeric axis value; by default the value formatted as an entry value
     */
    public String getAxisLabel(double value, AxisBase axis) {
        // The value is boxed as a Double and passed with a null entry, so a subclass that only
        // overrides getFormattedValue must accept a Double with no entry.
        return getFormattedValue(null, value);
    }

    /**
     * @return text of a category of an axis; by default the category itself
     */
    public String getAxisLabel(String label, AxisBase axis) {
        return label;
    }
}
