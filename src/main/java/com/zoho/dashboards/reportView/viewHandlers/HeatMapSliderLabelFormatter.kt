/*
 * Formats range-slider labels through the color formatter's axis number format. It returns
 * "Unknown" when the value, the formatter, its axis format or the result is null.
 */
package com.zoho.dashboards.reportView.viewHandlers

import com.zoho.dashboards.dataModals.ValuesFormatter
import com.zoho.dashboards.reportView.RangeSlider

class HeatMapSliderLabelFormatter(private var colorValueFormatter : ValuesFormatter? = null) : RangeSlider.RangeSliderLabelFormatter {
    override fun format(value: Any?, index: Int, rangeSlider: RangeSlider): String {
        return value?.let { colorValueFormatter?.axisFormat?.getNumberFormattedString(it) }?: "Unknown"
    }
}
