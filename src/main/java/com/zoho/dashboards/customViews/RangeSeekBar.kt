/*
 * Both thumbs are kept as fractions 0..1 of the track. They become BigDecimal values through the
 * absolute bounds and pixels through the view width less one thumb radius at each end. update sets
 * bounds and thumbs from values; a touch-down picks a thumb, moves and the release drag it, and
 * each step clamps it against the other thumb and reports both values. onDraw paints the track,
 * the selected span and the two thumbs from the same fractions.
 */
package com.zoho.dashboards.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Horizontal track with two thumbs that select a range between an absolute minimum and maximum.
 * Dragging a thumb reports the selected minimum and maximum to the change listener.
 */
class RangeSeekBar : AppCompatImageView {

    private var absoluteMinValue = BigDecimal.ZERO
    private var absoluteMaxValue = BigDecimal.ZERO
    /**
     * update and trackTouchEvent keep 0 <= normalizedMinValue <= normalizedMaxValue <= 1.
     */
    private var normalizedMinValue = 0.0
    private var normalizedMaxValue = 1.0
    /**
     * True while the minimum thumb is dragged, false for the maximum, null when no drag is in
     * progress; moves arriving while null are ignored.
     */
    private var pressedThumb: Boolean? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineHeight = Utils.convertDPtoPX(2.0).toFloat()
    private val thumbRadius = Utils.convertDPtoPX(10.0).toFloat()
    private var listener: ((RangeSeekBar, BigDecimal, BigDecimal) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Derived from the fraction on each read, so it follows the bounds last given to update.
     */
    val selectedMinValue: BigDecimal
        get() = normalizedToValue(normalizedMinValue)

    val selectedMaxValue: BigDecimal
        get() = normalizedToValue(normalizedMaxValue)

    fun setOnRangeSeekBarChangeListener(listener: (RangeSeekBar, BigDecimal, BigDecimal) -> Unit) {
        this.listener = listener
    }

    fun update(absoluteMinValue: BigDecimal, absoluteMaxValue: BigDecimal, minValue: BigDecimal, maxValue: BigDecimal) {
        this.absoluteMinValue = absoluteMinValue
        this.absoluteMaxValue = absoluteMaxValue
        // The minimum is set against the full track end first, so any in-range pair is accepted.
        normalizedMaxValue = 1.0
        normalizedMinValue = max(0.0, min(1.0, valueToNormalized(minValue)))
        // For example, bounds 0..100 with min 20 and max 150 give 0.2 and 1.0. With min 60 and max
        // 40, max is pulled up to 0.6.
        normalizedMaxValue = max(normalizedMinValue, min(1.0, valueToNormalized(maxValue)))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height * 0.5f
        // The track is inset by the thumb radius at both ends, so thumbs at 0 and 1 stay inside
        // the view.
        val rect = RectF(thumbRadius, centerY - lineHeight * 0.5f, width - thumbRadius, centerY + lineHeight * 0.5f)
        paint.style = Paint.Style.FILL
        paint.color = AppProperties.filterSliderBackgroundColor
        canvas.drawRect(rect, paint)

        // The highlight reuses the track rect; only its left and right move to the thumbs.
        rect.left = normalizedToScreen(normalizedMinValue)
        rect.right = normalizedToScreen(normalizedMaxValue)
        paint.color = AppProperties.filterSliderHighLightColor
        canvas.drawRect(rect, paint)

        // Thumbs take the highlight colour still on the paint.
        canvas.drawCircle(normalizedToScreen(normalizedMinValue), centerY, thumbRadius, paint)
        canvas.drawCircle(normalizedToScreen(normalizedMaxValue), centerY, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie the minimum thumb moves only when the maximum is at the end.
                val minDistance = abs(event.x - normalizedToScreen(normalizedMinValue))
                val maxDistance = abs(event.x - normalizedToScreen(normalizedMaxValue))
                // When both thumbs sit at 1.0, picking the maximum would leave it unable to move
                // either way, so the minimum is taken. At any other shared spot, the maximum is
                // taken and can go right.
                pressedThumb = if (minDistance == maxDistance) normalizedMaxValue >= 1.0 else minDistance < maxDistance
                // Keeps a scrolling parent from taking the drag; this is released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                trackTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> if (pressedThumb != null) trackTouchEvent(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The release position is applied once more, so the final value is reported.
                if (pressedThumb != null) trackTouchEvent(event)
                pressedThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun trackTouchEvent(event: MotionEvent) {
        val value = screenToNormalized(event.x)
        if (pressedThumb == true) {
            // Clamping to the other thumb stops the thumbs crossing. The listener fires on every
            // step, not only on release.
            normalizedMinValue = max(0.0, min(value, normalizedMaxValue))
        } else {
            normalizedMaxValue = min(1.0, max(value, normalizedMinValue))
        }
        invalidate()
        listener?.invoke(this, selectedMinValue, selectedMaxValue)
    }

    private fun normalizedToValue(normalized: Double): BigDecimal {
        val range = absoluteMaxValue - absoluteMinValue
        // The value keeps the scale of the wider bound, e.g. 0..10 at 0.25 gives 3 (scale 0).
        val scale = max(absoluteMinValue.scale(), absoluteMaxValue.scale())
        // max(scale, 0) keeps a negative scale, e.g. from 1E+2, at whole numbers.
        return (absoluteMinValue + range * BigDecimal(normalized)).setScale(max(scale, 0), RoundingMode.HALF_UP)
    }

    private fun valueToNormalized(value: BigDecimal): Double {
        val range = (absoluteMaxValue - absoluteMinValue).toDouble()
        // A zero-width range would divide by zero, so it maps to the start of the track.
        return if (range == 0.0) 0.0 else (value - absoluteMinValue).toDouble() / range
    }

    private fun normalizedToScreen(normalized: Double): Float {
        // For example, width 200 px and radius 20 put fraction 0.5 at 20 + 0.5 * 160 = 100.
        return (thumbRadius + normalized * (width - 2 * thumbRadius)).toFloat()
    }

    private fun screenToNormalized(screenX: Float): Double {
        val trackWidth = width - 2 * thumbRadius
        // Before layout, the width is 0, so every touch maps to the start.
        return if (trackWidth <= 0) 0.0 else max(0.0, min(1.0, ((screenX - thumbRadius) / trackWidth).toDouble()))
    }
}
