/*
 * Holds the settings a range slider is drawn with; the thumb renderer and label formatter are
 * never null when read, as a default is created on first access.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.graphics.Typeface

class RangeSliderConfig {
    var rangeSliderActionListener: RangeSlider.RangeSliderActionListener? = null
    var customThumbRenderer: RangeSlider.IThumbRenderer? = null
        get() {
            if (field == null) {
                // Each config gets its own renderer instance.
                field = CustomThumbRenderer()
            }
            return field
        }
    var rangeSliderLabelFormatter: RangeSlider.RangeSliderLabelFormatter? = null
        get() {
            if (field == null) {
                field = DefaultRangeSliderLabelFormatter()
            }
            return field
        }
    var trackerLengthPercent: Float = 0.9f
    var trackerHeightDP: Float = 20f
    var thumbWidthDP: Float = 25f
    var thumbHeightDP: Float = 50f
    var labelFont: Typeface = Typeface.DEFAULT
    var labelSizeInDP: Float = 10f
    var labelColor: Int = Color.BLACK
    var isVerticalForced: Boolean = false
    var isVertical: Boolean = false
    var isShowMinMaxLabels: Boolean = false
    var filterColor: Int = Color.LTGRAY
    var filterAlpha: Int = 255
}
