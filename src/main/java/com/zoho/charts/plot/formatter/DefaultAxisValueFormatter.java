/*
 * Turns numeric axis values into text through a DecimalFormat whose pattern is built once in the
 * constructor from the digit count; non-numeric values show as their text, and null shows as
 * empty.
 */
package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;

import java.text.DecimalFormat;

/**
 * Formats axis values with a fixed number of decimal digits and grouped thousands.
 */
public class DefaultAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat format;

    /** number of decimal digits shown */
    private final int digits;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        // The point is added only before the first zero, so 2 digits gives "###,###,###,##0.00"
        // and 0 or fewer gives no decimals at all.
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                pattern.append('.');
            }
            pattern.append('0');
        }
        format = new DecimalFormat(pattern.toString());
    }

    public int getDecimalDigits() {
        return digits;
    }

    @Override
    public String getFormattedValue(Entry entry, Object value) {
        if (value instanceof Number) {
            // Every Number is formatted as a double, so 1234.5 with 1 digit shows as "1,234.5".
            return format.format(((Number) value).doubleValue());
        }
        return value == null ? "" : value.toString();
    }
}
