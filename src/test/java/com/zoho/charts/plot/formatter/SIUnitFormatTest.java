package com.zoho.charts.plot.formatter;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The dial's minimum and maximum labels: numbers shortened with SI prefixes.
 */
public class SIUnitFormatTest {

    @Test
    public void numbersTakeThePrefixOfTheirThousands() {
        DefaultValueFormatter formatter = new DefaultValueFormatter(new SIUnitFormat());
        assertEquals("12", formatter.getFormattedValue(null, 12));
        assertEquals("1.5k", formatter.getFormattedValue(null, 1500));
        // 2345678 is 2.345678M and shows with two decimals as 2.35M. Trailing zeros are dropped,
        // so 1500 reads 1.5k and not 1.50k.
        assertEquals("2.35M", formatter.getFormattedValue(null, 2345678.0));
        assertEquals("-1.2k", formatter.getFormattedValue(null, -1200));
        // Rounding up to 1000 moves on to the next prefix.
        assertEquals("1M", formatter.getFormattedValue(null, 999999));
        assertEquals("7T", formatter.getFormattedValue(null, 7e12));
        // Text that is no number is shown as it is.
        assertEquals("n/a", formatter.getFormattedValue(null, "n/a"));
    }

    @Test
    public void aCommaDecimalLocaleFormatsWithoutCrashing() {
        Locale saved = Locale.getDefault();
        // The default locale is shared by the whole JVM, so the finally block puts it back for
        // later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            DefaultValueFormatter formatter = new DefaultValueFormatter(new SIUnitFormat());
            // German writes the decimal separator as a comma, so 1500 reads 1,5k.
            assertEquals("1,5k", formatter.getFormattedValue(null, 1500));
            assertEquals("1M", formatter.getFormattedValue(null, 999999));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
