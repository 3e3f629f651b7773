/*
 * Draws a range slider thumb as a closed five-point outline, filled white and then stroked 1 dp
 * light grey. Vertical sliders get a thumb pointing toward smaller x, and horizontal sliders get
 * one pointing toward larger y. Every coordinate is a dp value halved and then converted to
 * pixels. The Paint and Path fields are reset at the start of each draw, so no shape or style
 * carries over from one call to the next.
 */
package com.zoho.dashboards.reportView

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.zoho.charts.plot.utils.Utils

class CustomThumbRenderer : RangeSlider.IThumbRenderer {

    var paint1: Paint = Paint()
    var path = Path()

    override fun draw(canvas: Canvas, rangeSlider: RangeSlider) {
        paint1.reset()
        paint1.style = Paint.Style.FILL
        paint1.color = Color.WHITE
        path.reset()
        if (rangeSlider.rangeSliderConfig.isVertical) {
            // The vertical shape is a box spanning x 30 to 43.75 dp and y 5 to 20 dp, with its tip
            // at (20 dp, 12.5 dp). For example, 87.5 dp halved gives the 43.75 dp right edge.
            path.moveTo(Utils.convertDpToPixel(87.5f) / 2, (Utils.convertDpToPixel(10f) / 2))
            path.lineTo(Utils.convertDpToPixel(87.5f) / 2, Utils.convertDpToPixel(40f) / 2)
            path.lineTo(Utils.convertDpToPixel(60f) / 2, Utils.convertDpToPixel(40f) / 2)
            path.lineTo(Utils.convertDpToPixel(40f) / 2, Utils.convertDpToPixel(25f) / 2)
            path.lineTo(Utils.convertDpToPixel(60f) / 2, Utils.convertDpToPixel(10f) / 2)
            path.close()
            canvas.drawPath(path, paint1)
            paint1.style = Paint.Style.STROKE
            paint1.color = Color.parseColor("#E4E4E4")
            paint1.strokeWidth = Utils.convertDpToPixel(1f)

            canvas.drawPath(path, paint1)
        } else {
            // The horizontal shape is a box spanning x 5 to 20 dp and y 6.25 to 20 dp, with its
            // tip at (12.5 dp, 30 dp) below the box.
            path.moveTo(Utils.convertDpToPixel(10f) / 2, (Utils.convertDpToPixel(12.5f) / 2))
            path.lineTo(Utils.convertDpToPixel(40f) / 2, Utils.convertDpToPixel(12.5f) / 2)
            path.lineTo(Utils.convertDpToPixel(40f) / 2, Utils.convertDpToPixel(40f) / 2)
            path.lineTo(Utils.convertDpToPixel(25f) / 2, Utils.convertDpToPixel(60f) / 2)
            path.lineTo(Utils.convertDpToPixel(10f) / 2, Utils.convertDpToPixel(40f) / 2)
            path.close()
        }

        canvas.drawPath(path, paint1)

        paint1.style = Paint.Style.STROKE
        paint1.strokeWidth = Utils.convertDpToPixel(1f)
        paint1.color = Color.parseColor("#E4E4E4")
        canvas.drawPath(path, paint1)

    }
}
