package com.zoho.charts.plot.formatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats numbers with SI unit prefixes: 1500 as 1.5k, 2300000 as 2.3M, up to T (10^12), with at
 * most two decimals; values below 1000 are shown as they are.
 */
public class SIUnitFormat extends Format {

    private static final String[] PREFIXES = {"", "k", "M", "G", "T"};

    private final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    public SIUnitFormat() {
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // obj must be a Number. Anything else throws here.
        double value = ((Number) obj).doubleValue();
        int index = 0;
        // The sign is handled apart from the scaling, so -1500 prints as "-1.5k".
        double scaled = Math.abs(value);
        // Scaling stops at T, so 5e15 prints as "5000T".
        while (scaled >= 1000 && index < PREFIXES.length - 1) {
            scaled /= 1000;
            index++;
        }
        // Rounding can carry the value up to the next prefix, as 999999 to 1000k: move it on.
        if (index < PREFIXES.length - 1
                && decimalFormat.parse(decimalFormat.format(scaled), new ParsePosition(0)).doubleValue() >= 1000) {
            // Example: 999999 scales to 999.999, which rounds to 1000. It becomes 0.999999 and
            // prints as "1M".
            scaled /= 1000;
            index++;
        }
        if (value < 0) {
            toAppendTo.append('-');
        }
        return toAppendTo.append(decimalFormat.format(scaled)).append(PREFIXES[index]);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        // Parsing is not supported. This always returns null and leaves pos unchanged.
        return null;
    }
}
