@file:JvmName("BarTapHandlerKt")

package com.zoho.dashboards.Handlers.Bar

import android.graphics.RectF

/**
 * Returns true when the tap falls within the bar's extent on the category axis: the vertical band
 * when the chart is rotated, otherwise the horizontal band. A bar with zero or negative width
 * always returns false.
 */
fun RectF.isAboveBar(x : Float, y : Float, isRotated : Boolean) : Boolean{
    if (isRotated) {
        return top < bottom &&
                y >= top &&
                y < bottom
    } else {
        return left < right &&
                x >= left &&
                x < right
    }
}
