/*
 * Draws a dial needle for the chart library's marker shapes. The canvas is rotated about the
 * marker's point by its rotation angle, so the hub circle and the lines drawn along the positive x
 * axis end up pointing at that angle.
 */
package com.zoho.dashboards.common

import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer
import com.zoho.charts.plot.utils.FSize
import com.zoho.charts.shape.MarkerShape

class CustomDialNeedle : IMarkerShapeRenderer {
    override fun drawMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {
        val point= floatArrayOf(markerShape.x,markerShape.y)
        val cx=point[0]
        val cy=point[1]
        val boundSize: FSize =markerShape.boundSize
        canvas.save()
        val rotationAngle: Float = markerShape.rotationAngle
        canvas.rotate(rotationAngle, cx, cy)
        val initialColor = paint.color
        val style = paint.style
        // Stroke-only paints draw nothing. drawLine ignores the fill style and uses strokeWidth,
        // giving a 3dp segment out to half the bound width and a 1dp segment out to 0.85 of it.
        // For example, a width of 100px gives ends at 50px and 85px.
        if (style == Paint.Style.FILL || style == Paint.Style.FILL_AND_STROKE) {
            paint.color = initialColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(cx, cy,Utils.convertDpToPixel(3f),paint)
            paint.strokeWidth = Utils.convertDpToPixel(3f)
            canvas.drawLine(cx, cy,cx+boundSize.width/2,cy,paint)
            paint.strokeWidth = Utils.convertDpToPixel(1f)
            canvas.drawLine(cx, cy,cx+boundSize.width*0.85f,cy,paint)
        }
        canvas.restore()
    }
}
