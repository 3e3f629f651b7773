/*
 * Turns raw chart values into display strings. getNumberFormattedString picks a path from
 * customFormat. formatNumber parses the value as a BigDecimal and chooses a unit scaling from
 * unitsFormat. formatToUnit then writes the digits with the configured separators, fraction
 * digits, currency, unit letter and suffix. Text that looks like a range goes to
 * handleRangeFormatting, which sends each numeric piece back through formatNumber. Every setting
 * is a mutable field read on each call, so set the fields before formatting.
 */
package com.zoho.dashboards.dataModals

import android.util.Log
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

class NumericFormatter {

    var decimalSeparator = "."
    var thousandSeparator = ""
    var decimalPlaces: Int? = null
    var currency: String = ""
    var suffix = ""
    var unitsFormat = ""
    var customFormat: String = ""
    var trailingZeros: Boolean = false
    var isIndianSubContUser: Boolean = false

    /**
     * Known customFormat values return straight away. Any other value, blank included, falls back
     * to formatNumber, and an unknown non-blank value is also logged.
     */
    fun getNumberFormattedString(value: Any): String? {
        when (customFormat) {
            "FORMAT_NUMBER" -> return this.formatNumber(value)
            "FORMAT_NUMBER_AXIS" -> return this.formatNumber(value)
            "FORMAT_BOOLEAN_VALUES" -> {
                val doubleValue = value.toString().toDouble()
                return if (doubleValue == 1.0) "Yes" else if (doubleValue == 0.0) "No" else null
            }
            "FORMAT_RANGE_VALUES" -> return this.handleRangeFormatting(value)
            "FORMAT_RANGE_VALUES_AXIS" -> return this.handleRangeFormatting(value)
        }
        val formattedString = formatNumber(value)
        if (customFormat.isNotBlank()) {
            Log.e("Formatter Error", "Operation Not Handled : $customFormat")
        }
        return formattedString
    }

    private fun formatNumber(value: Any): String? {
        var stringValue = value.toString()
        // Text that BigDecimal cannot parse, such as "1000 to 5000", goes to the else branch
        // below.
        val bigDecimal = stringValue.toBigDecimalOrNull()

        if (bigDecimal != null) {
            if (bigDecimal.toDouble().isNaN()) {
                return null
            }

            // The "A" case leaves the when and reaches the formatToKLC call after it, so it gets
            // the same adaptive thousand/lakh/crore scaling as "KLC". Unknown codes, blank
            // included, print the plain unscaled number.
            when (unitsFormat) {
                "KLC" -> return formatToKLC(bigDecimal)
                "A" -> {}
                "KMB" -> return formatToKMB(bigDecimal)
                "K" -> return formatToThousand(bigDecimal)
                "M" -> return formatToMillion(bigDecimal)
                "B" -> return formatToBillion(bigDecimal)
                "L" -> return formatToLakhs(bigDecimal)
                "C" -> return formatToCrores(bigDecimal)
                else -> return formatToUnit(bigDecimal)
            }
            return formatToKLC(bigDecimal)
        } else {
            // Logic for printing range data
            if (stringValue.contains(" to ") || stringValue.contains(" and") || stringValue.startsWith("above ") || stringValue.startsWith("Other than ") || value == "DY_TH") {
                return handleRangeFormatting(value)
            } else {
                return stringValue
            }
        }
    }

    private fun formatToThousand(value: BigDecimal): String {
        // Dividing by a power of ten always terminates, so the exact divide cannot throw. For
        // example, 2500 / 1000 = 2.5 gives "2.5K".
        val valueInThousands = value.divide(BigDecimal(1000))
        return formatToUnit(valueInThousands, "K")
    }

    private fun formatToMillion(value: BigDecimal): String {
        val valueInMillions = value.divide(BigDecimal(1000000))
        return formatToUnit(valueInMillions, "M")
    }

    private fun formatToBillion(value: BigDecimal): String {
        val valueInBillions = value.divide(BigDecimal(1000000000))
        return formatToUnit(valueInBillions, "B")
    }

    private fun formatToLakhs(value: BigDecimal): String {
        val valueInLakhs = value.divide(BigDecimal(100000))
        return formatToUnit(valueInLakhs, "L")
    }

    private fun formatToCrores(value: BigDecimal): String {
        val valueInCrores = value.divide(BigDecimal(10000000))
        return formatToUnit(valueInCrores, "C")
    }

    /**
     * Each threshold is checked on both signs, largest first. For example, 250000 gives 2.5 "L",
     * -12000000 gives -1.2 "C" and 999 stays unscaled.
     */
    private fun formatToKLC(value: BigDecimal): String {
        if ((value >= BigDecimal(10000000)) || (value <= BigDecimal(-10000000))) {
            return formatToCrores(value)
        } else if ((value >= BigDecimal(100000)) || (value <= BigDecimal(-100000))) {
            return formatToLakhs(value)
        } else if (value >= BigDecimal(1000) || (value <= BigDecimal(-1000))) {
            return formatToThousand(value)
        } else {
            return formatToUnit(value)
        }
    }

    /**
     * Same cascade in the thousand/million/billion system. For example, 1500000 gives "1.5M".
     */
    private fun formatToKMB(value: BigDecimal): String {
        if ((value >= BigDecimal(1000000000)) || (value <= BigDecimal(-1000000000))) {
            return formatToBillion(value)
        } else if ((value >= BigDecimal(1000000)) || (value <= BigDecimal(-1000000))) {
            return formatToMillion(value)
        } else if ((value >= BigDecimal(1000)) || (value <= BigDecimal(-1000))) {
            return formatToThousand(value)
        } else {
            return formatToUnit(value)
        }
    }

    private fun formatToUnit(value: BigDecimal, metric: String? = null): String {
        // Locale.US fixes the raw output to "." for decimals and "," for grouping, which the
        // replacements below then map to the configured separators. When decimalPlaces is null,
        // the locale's default fraction digits apply.
        var formatter = DecimalFormat.getInstance(Locale.US) as DecimalFormat
        // The minus sign is removed here so it can be put back in front of the currency further
        // down.
        formatter.negativePrefix = ""
        if (decimalPlaces != null) {
            formatter.maximumFractionDigits = decimalPlaces!!
            formatter.minimumFractionDigits = decimalPlaces!!
        }
        var output = formatter.format(value)
        // With decimalPlaces 2, "1,200.50" becomes "1,200.5" and "3.00" becomes "3". The loop
        // stops once no "." remains, so whole numbers like "100" keep their zeros.
        if (!trailingZeros) {
            // Strip trailing zeros and a dangling decimal point from the fraction
            while (output.last() == '0' || output.last() == '.') {
                if (output.contains(".")) output = output.dropLast(1) else break
            }
        }
        output = output.replace(".", decimalSeparator)
        // thousandSeparator defaults to "", so grouping commas are dropped unless a separator is
        // set.
        output = output.replace(",", thousandSeparator)
        if (value.toDouble().isInfinite()) {
            output = "Infinity"
        }
        output = (metric?.let { output + metric } ?: output) + suffix
        output = currency + output
        // The result reads currency, number, unit, suffix, with the minus sign first. For example,
        // -2500 with "KMB" and currency "$" gives "-$2.5K". No extra minus is added if the text
        // already starts with one.
        if (value < BigDecimal(0) && (output.firstOrNull() != '-')) {
            output = "-" + output
        }
        return output
    }

    /**
     * Numeric strings go straight to formatNumber. Otherwise the first pattern that matches wins,
     * in this order: " to ", " and", "above ", "Other than ". Pieces that cannot be formatted stay
     * as they are. With "KMB", "1000 and above" becomes "1K and above", because " above" is not
     * numeric and is returned unchanged.
     */
    private fun handleRangeFormatting(value: Any): String? {
        val newValue = value.toString()
        return if (newValue.toDoubleOrNull() != null) {
            formatNumber(value)
        } else {
            if (newValue.contains(" to ")) {
                val sep = " to "
                // Only the first two pieces of the split are used.
                val parts = newValue.split(sep)
                val part1 = parts.getOrNull(0) ?: return null
                var formattedSource = formatNumber(part1) ?: part1
                val part2 = parts.getOrNull(1) ?: return null
                formattedSource += sep + (formatNumber(part2) ?: part2)
                formattedSource
            } else if (newValue.indexOf(" and") != -1) {
                val sep = " and"
                val parts = newValue.split(sep)
                val part1 = parts.getOrNull(0) ?: return null
                var formattedSource = formatNumber(part1) ?: part1
                val part2 = parts.getOrNull(1) ?: return null
                formattedSource += sep + (formatNumber(part2) ?: part2)
                formattedSource
            } else if (newValue.startsWith("above ")) {
                // Skips the 6-character "above " prefix.
                val value = newValue.substring(6)
                val formattedSource = formatNumber(value) ?: value
                "above $formattedSource"
            } else if (newValue.startsWith("Other than ")) {
                // Skips the 11-character "Other than " prefix.
                val value = newValue.substring(11)
                val formattedSource = formatNumber(value) ?: value
                "Other than $formattedSource"
            } else if (value == "DY_TH") {
                return value as String
            } else {
                Log.e("Formatter Error", "Unhandled Range Format Exception : $newValue")
                return newValue
            }
        }
    }
}
