package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Formats numbers with a given format (two decimals when none is given); other values show as
 * their text.
 */
public class DefaultValueFormatter extends ValueFormatter {

    private final Format format;

    public DefaultValueFormatter(Format format) {
        // With no format given, 1234.5 prints as "1,234.50".
        this.format = format != null ? format : new DecimalFormat("###,###,##0.00");
    }

    @Override
    public String getFormattedValue(Entry entry, Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            // The Number itself is passed to the format, not a double, so the format decides how
            // to handle it.
            return format.format(value);
        }
        return value.toString();
    }
}
