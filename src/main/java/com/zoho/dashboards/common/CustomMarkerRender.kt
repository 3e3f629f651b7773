/*
 * Renders a rounded rectangle centred on the marker's point, sized by its bounds, with one radius
 * used for both corner axes.
 */
package com.zoho.dashboards.common

import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.charts.plot.ShapeGenerator.RectMarkerRenderer
import com.zoho.charts.plot.utils.FSize
import com.zoho.charts.shape.MarkerShape

class CustomMarkerRender(private val cornerRadius: Float) : RectMarkerRenderer() {

    override fun drawMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {
        paint.reset()
        canvas.save()
        paint.color = markerShape.color
        paint.strokeWidth = markerShape.strokeWidth
        // Alpha is set after color because assigning a color also replaces the paint's alpha with
        // the color's own. paint.reset above drops any state left by earlier draws.
        paint.alpha = markerShape.alpha
        paint.style = markerShape.style

        // Center position
        val point = floatArrayOf(markerShape.x, markerShape.y)
        // Bound size
        val boundSize: FSize = markerShape.boundSize

        // Rectangle coordinates
        val left = point[0] - (boundSize.width / 2)
        // Example: a centre of (50, 20) with bounds 10 by 6 gives left 45, top 17, right 55 and
        // bottom 23.
        val top = point[1] - (boundSize.height / 2)
        val right = point[0] + (boundSize.width / 2)
        val bottom = point[1] + (boundSize.height / 2)

        // Draw the rectangle with rounded corners
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)

        canvas.restore()
    }
}
