package com.zoho.charts.plot.legend;

import java.text.DecimalFormat;
import com.zoho.dashboards.reportView.RangeSlider;

/**
 * Formatter for labels in custom thumb region.
 * You can customize the appearance of thumb labels using this formatter.
 */
class DefaultRangeSliderLabelFormatter implements RangeSlider.RangeSliderLabelFormatter {

    private DecimalFormat format = new DecimalFormat();

    /**
     * @param labelValue raw (unformatted) label value.
     * @param index
     * @param rs the slider the label belongs to
     * @return formatted label string
     */
    @Override
    public String format(Object labelValue, int index, RangeSlider rs) {
        // Non-linear sliders show the value's toString as is; labelValue must not be null.
        String labelStr = labelValue.toString();
        if (rs.isLinear()) {
            format.setMinimumFractionDigits(0);
            // Linear values are reparsed as a double, so a non-numeric string throws
            // NumberFormatException; for example 2.5 shows as "2.5" and 3.0 as "3".
            labelStr = format.format(Double.valueOf(labelValue.toString()));
        }
        return labelStr;
    }
}
