/*
 * Builds slider label text. For a linear slider, the value's string is parsed as a double and
 * formatted with a default-locale DecimalFormat, so in an English locale 1234.5 becomes "1,234.5".
 * Other sliders show toString unchanged, and non-numeric linear values throw.
 */
package com.zoho.dashboards.reportView

import java.text.DecimalFormat

class DefaultRangeSliderLabelFormatter : RangeSlider.RangeSliderLabelFormatter {
    private val format = DecimalFormat()
    override fun format(value: Any?, index: Int, rangeSlider: RangeSlider): String {
        var textRep = value.toString()
        if(rangeSlider.isLinear) {
            format.minimumFractionDigits = 0
            textRep = format.format(value.toString().toDouble())
        }
        return textRep
    }
}
