/*
 * Callback through which the axis picker reports the chosen axis index.
 */
package com.zoho.dashboards.reportView

interface AxisSwapPickerDelegate{
    fun swapAxis(axisIndex : Int)
}
