/*
 * Draws the track of a RangeSlider. The track is either a continuous gradient across the slider's
 * colors or one solid band per color. The parts outside the selected range, before the lower thumb
 * and after the upper thumb, are then covered with the configured filter color and alpha.
 * Orientation follows rangeSliderConfig.isVertical for both the track and the dimmed areas.
 * Nothing is drawn unless the view was built with a RangeSlider that has at least two colors.
 */
package com.zoho.dashboards.reportView

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class TrackerView: View {

    /**
     * One Paint serves every drawing step and is reset before each step, so no shader or color
     * carries over.
     */
    var paint = Paint()

    /**
     * Only the two-argument constructor sets this. With any other constructor onDraw draws
     * nothing.
     */
    private var rangeSlider: RangeSlider? = null

    constructor(context: Context?) : super(context) {}
    constructor(rangeSlider : RangeSlider? , context: Context?) : super(context) {
        this.rangeSlider = rangeSlider
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    // Gradient stops: normalized slider values when linear, otherwise sequential positions
    private fun getColorLocations(): FloatArray = rangeSlider?.values.orEmpty().let {
        // When the slider is linear, each value is mapped to (value - min) / (max - min); for
        // example, min 0, max 100 and values [25, 75] give [0.25, 0.75]. A value whose text does
        // not parse as a Double becomes 0f. When the slider is not linear, the stops are 1, 2, 3
        // and so on.
        FloatArray(it.size) { index ->
            (if(rangeSlider?.isLinear == true)
                (it[index].toString().toDoubleOrNull().let { item ->
                    rangeSlider?.minValue?.let { minValue ->
                        item?.minus(minValue)
                    }}?.div(rangeSlider?.let { rangeSlider -> rangeSlider.maxValue - rangeSlider.minValue } ?: 1.0))?.toFloat()
            else (index + 1).toFloat()) ?: 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.reset()
        val width = width
        val height = height
        canvas.save()
        this.rangeSlider?.let {
            // Returning here also skips the range dimming below.
            if(it.colors.size < 2) return
            if(it.isLinear){
                // LinearGradient requires the stop array and the color array to be the same
                // length, so the slider's values and colors must match in count.
                var shader = LinearGradient(0f, 0f, width.toFloat(), 0f, it.colors, getColorLocations(), Shader.TileMode.CLAMP)
                if(it.rangeSliderConfig.isVertical){
                    shader = LinearGradient(0f, 0f, 0f,height.toFloat(), it.colors, getColorLocations(), Shader.TileMode.CLAMP)
                }
                paint.shader = shader
                canvas.drawRect(RectF(0f,0f,width.toFloat(),height.toFloat()),paint)
                canvas.drawRoundRect(RectF(0f,0f,width.toFloat(),height.toFloat()),5f,5f, paint)
            } else {
                // One solid band per color along the track
                val thumbCount = it.colors.size
                // Each color gets an equal share of the track. For example, a length of 300 with 3
                // colors gives bands of 100 px. Because of rounding, the bands together may not
                // exactly fill the track.
                val widthPerSection = it.getTrackerLength().toFloat() / thumbCount
                val rectWidth = widthPerSection.roundToInt()
                var left = 0
                var top = 0
                // Each band spans the full thickness of the view across the track direction.
                val crossLength = if(it.rangeSliderConfig.isVertical) width else height
                if(thumbCount > 0) {
                    for (i in 0 until thumbCount) {
                        paint.reset()
                        paint.color = it.colors[i]
                        if(it.rangeSliderConfig.isVertical){
                            canvas.drawRect(left.toFloat(),top.toFloat(),crossLength.toFloat(),(top + rectWidth).toFloat(),paint)
                            top += rectWidth
                        } else {
                            canvas.drawRect(left.toFloat(), top.toFloat(), (left + rectWidth).toFloat(), crossLength.toFloat(), paint)
                            left += rectWidth
                        }
                    }
                }
            }
            canvas.restore()
            // For banded tracks the lower value is floored and the upper value ceiled, so the
            // dimming snaps to band edges; for example, 1.4 and 2.3 become 1 and 3.
            val lowerValue = if (it.isLinear) it.getLowerValue() else floor(it.getLowerValue())
            val upperValue = if (it.isLinear) it.getUpperValue() else ceil(it.getUpperValue())
            // getThumbPosition turns a slider value into a pixel offset along the track, and that
            // offset marks where the dimmed area ends.
            val thumbLeftMargin = it.getThumbPosition(lowerValue)
            val thumbRightMargin = it.getThumbPosition(upperValue)
            canvas.save()
            paint.reset()
            paint.color = it.rangeSliderConfig.filterColor
            paint.style =  Paint.Style.FILL
            // The alpha is set after the color because setting the color also replaces the alpha.
            paint.alpha = it.rangeSliderConfig.filterAlpha
            if (it.rangeSliderConfig.isVertical){
                canvas.drawRect(RectF(0f,0f,width.toFloat(),thumbLeftMargin.toFloat()),paint)
            }else{
                canvas.drawRect(RectF(0f,0f,thumbLeftMargin.toFloat(),height.toFloat()),paint)
            }
            canvas.restore()
            canvas.save()
            if (it.rangeSliderConfig.isVertical){
                // The paint is not reset here, so the second dimmed area uses the same filter
                // color and alpha as the first.
                canvas.drawRect(RectF(0f,thumbRightMargin.toFloat(),width.toFloat(),height.toFloat()),paint)
            }else{
                canvas.drawRect(RectF(thumbRightMargin.toFloat(),0f,width.toFloat(),height.toFloat()),paint)
            }
            canvas.restore()
        }
    }
}
