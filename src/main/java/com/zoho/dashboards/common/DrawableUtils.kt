/*
 * Builds a GradientDrawable from optional corner radius, stroke and fill settings, and leaves any
 * property whose argument is null at the drawable's default.
 */
package com.zoho.dashboards.common

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class DrawableUtils {

    companion object{

        fun getDrawable(strokeWidthInPx : Double? = null, strokeColor: Int? = null, fillColor: Int? = null, cornerRadiusInDp: Double? = null) : GradientDrawable {

            val gradientDrawable = GradientDrawable()
            if ( cornerRadiusInDp != null ) {
                // The radius goes through Utils.convertDPtoPX because cornerRadius is set in
                // pixels.
                val radiusInPx = Utils.convertDPtoPX(cornerRadiusInDp)
                gradientDrawable.cornerRadius = radiusInPx.toFloat()
            }

            // A stroke is drawn only when a width is given; if strokeColor is null, it is white in
            // night mode and black otherwise.
            strokeWidthInPx?.let { width ->
                gradientDrawable.setStroke(
                    Utils.convertDPtoPX(width).toInt(),
                    strokeColor ?: if (AppProperties.isNightMode()) Color.WHITE else Color.BLACK
                )
            }
            fillColor?.let {
                gradientDrawable.setColor(it)
            }
            return gradientDrawable
        }
    }
}
