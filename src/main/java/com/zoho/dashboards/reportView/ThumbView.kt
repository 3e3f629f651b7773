/*
 * Draws one thumb of a RangeSlider. When no IThumbRenderer is given, it fills a blue rectangle
 * sized from the slider's thumb dimensions; otherwise it hands the canvas and slider to the
 * renderer. Only the first constructor sets the slider and renderer. With the other constructors
 * both stay null, so the fallback rectangle has zero size.
 */
package com.zoho.dashboards.reportView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

internal class ThumbView : View {

    private val paint = Paint()

    private var thumbRenderer: RangeSlider.IThumbRenderer? = null

    private var rangeSlider: RangeSlider? = null

    constructor(rangeSlider: RangeSlider?, thumbRenderer: RangeSlider.IThumbRenderer?, context: Context?) : super(context) {
        this.rangeSlider = rangeSlider
        this.thumbRenderer = thumbRenderer
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (thumbRenderer == null) {
            // save and restore leave the canvas state unchanged for whatever draws after the
            // thumb.
            canvas.save()
            paint.reset()
            paint.setColor(Color.BLUE)
            paint.setStyle(Paint.Style.FILL)
            // When vertical, the thumb height becomes the x extent and the width the y extent, so
            // the same thumb is drawn turned on its side.
            if (rangeSlider?.rangeSliderConfig?.isVertical == true) {
                canvas.drawRect(0f, 0f, rangeSlider?.getThumbHeightInPixels()?.toFloat() ?: 0f, rangeSlider?.getThumbWidthInPixels()?.toFloat() ?: 0f, paint)
            } else {
                canvas.drawRect(0f, 0f, rangeSlider?.getThumbWidthInPixels()?.toFloat() ?: 0f, rangeSlider?.getThumbHeightInPixels()?.toFloat() ?: 0f, paint)
            }
            canvas.restore()
        } else {
            // The renderer is called only when both it and the slider are non-null; otherwise
            // nothing beyond the base view is drawn.
            thumbRenderer?.let {
                rangeSlider?.let { slider ->
                    it.draw(canvas,
                        slider
                    )
                }
            }
        }
    }
}
