package com.zoho.dashboards.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatImageView

import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils

import kotlin.math.max
import kotlin.math.min

/**
 * Thin track with a highlighted segment for the selected range; it lies horizontally when wider
 * than tall, otherwise vertically.
 */
class ScrollBar : AppCompatImageView {

    private var absoluteMinValue : Double? = null
    private var absoluteMaxValue : Double? = null
    private var normalizedMinValue = 0.0
    private var normalizedMaxValue = 1.0
    private var mScaledTouchSlop = 0
    private var absoluteMinValuePrim = 0.0
    private var absoluteMaxValuePrim = 0.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineHeight = Utils.convertDPtoPX(2.0).toFloat()
    var nonHighLightColor = AppProperties.scrollNonHighLightColor
    var highLightColor = AppProperties.scrollHighlightColor


    constructor(context: Context) : super(context) {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        init()
    }

    private fun init() {
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Returns the currently selected min value
     */
    /**
     * Sets the currently selected minimum value. The widget will be invalidated and redrawn.
     *
     */
    var selectedMinValue: Double?
        get() = normalizedToValue(normalizedMinValue)
        set(value) {
            // With a zero-width absolute range, the selection resets to the full track start
            // instead of dividing by zero.
            if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) setNormalizedMinValue(0.0) else setNormalizedMinValue(valueToNormalized(value))
        }

    /**
     * Returns the currently selected max value
     */
    /**
     * Sets the currently selected maximum value.
     *
     */
    var selectedMaxValue: Double?
        get() = normalizedToValue(normalizedMaxValue)
        set(value) {
            // With a zero-width absolute range, the selection resets to the full track end.
            if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) setNormalizedMaxValue(1.0) else setNormalizedMaxValue(valueToNormalized(value))
        }

    @Synchronized
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (height < width) {
            // Centres a band lineHeight thick; e.g. height 20 and lineHeight 4 give top 8 and
            // bottom 12.
            val rect = RectF(0f, (height.toFloat() - lineHeight)*0.5f, width.toFloat(), (height.toFloat() + lineHeight)*0.5f)

            paint?.style = Paint.Style.FILL
            paint?.color = nonHighLightColor
            paint?.isAntiAlias = true

            paint?.let { canvas?.drawRect(rect, it) }

            // The same rect is reused, so the highlight keeps the track's thickness and only its
            // span changes.
            rect.left = normalizedToScreen(normalizedMinValue)
            rect.right = normalizedToScreen(normalizedMaxValue)

            paint?.color = highLightColor
            paint?.let { canvas?.drawRect(rect, it) }

        }else {
            val rect = RectF((width.toFloat() - lineHeight)*0.5f, 0f, (width.toFloat() + lineHeight)*0.5f, height.toFloat())

            paint?.style = Paint.Style.FILL
            paint?.color = nonHighLightColor
            paint?.isAntiAlias = true

            paint?.let { canvas?.drawRect(rect, it) }

            rect.top = normalizedToScreen(normalizedMinValue)
            rect.bottom = normalizedToScreen(normalizedMaxValue)

            paint?.color = highLightColor
            paint?.let { canvas?.drawRect(rect, it) }

        }

    }



    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("SUPER", super.onSaveInstanceState())
        bundle.putDouble("MIN", normalizedMinValue)
        bundle.putDouble("MAX", normalizedMaxValue)
        return bundle
    }

    override fun onRestoreInstanceState(parcel: Parcelable?) {
        var bundle:Bundle? = null
        if(parcel is Bundle){
            bundle = parcel
        }
        // A state that is not a Bundle is ignored, and the super state is not restored either.
        if (bundle != null) {
            super.onRestoreInstanceState(bundle.getParcelable("SUPER"))
            // Restores normalized positions only; absolute bounds are not saved and stay as last
            // passed to update.
            normalizedMinValue = bundle.getDouble("MIN")
            normalizedMaxValue = bundle.getDouble("MAX")
        }
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1.
     */
    fun setNormalizedMinValue(value: Double) {
        // Clamping against normalizedMaxValue first keeps min <= max; e.g. value 0.8 with max 0.6
        // stores 0.6, and -0.2 stores 0.0.
        normalizedMinValue = max(0.0, min(1.0, min(value, normalizedMaxValue)))
        invalidate()
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1.
     */
    fun setNormalizedMaxValue(value: Double) {
        // Clamping against normalizedMinValue keeps max >= min; e.g. value 0.1 with min 0.3 stores
        // 0.3, and 1.5 stores 1.0.
        normalizedMaxValue = max(0.0, min(1.0, max(value, normalizedMinValue)))
        invalidate()
    }


    /**
     * Converts a normalized value to a Double value in the absolute min-max range.
     * Returns the Double value in the range of absolute min and max.
     */
    private fun normalizedToValue(normalized: Double): Double? {
        // Example: range 10..30 and normalized 0.25 give 10 + 0.25 * 20 = 15.
        return absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim)
    }

    /**
     * Converts the Double value to a normalized value.
     * Returns normalized value.
     */
    private fun valueToNormalized(value: Double?): Double {
        return if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) { // prevent division by zero, simply return 0.

            0.0
        } else ((value ?: 0.0) - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim)
    }

    /**
     * Converts a normalized value into a screen coordinate along the longer side of the view.
     */
    private fun normalizedToScreen(normalizedCoord: Double): Float {
        // Uses the same orientation test as onDraw so the segment runs along the track; e.g. 0.5
        // on a 400-wide, 20-high view gives 200.
        return (normalizedCoord * (if (height < width) width else height)).toFloat()
    }

    fun update(absoluteMinValue: Double?, absoluteMaxValue: Double?, minValue: Double?, maxValue: Double?) {
        this.absoluteMinValue = absoluteMinValue
        this.absoluteMaxValue = absoluteMaxValue
        // A null bound becomes 0.0, so both null gives a zero-width range and a full selection.
        this.absoluteMinValuePrim = absoluteMinValue ?: 0.0
        this.absoluteMaxValuePrim = absoluteMaxValue ?: 0.0
        // Order matters: the min setter is clamped against the current max, so with max reset to
        // 1.0 any in-range min is accepted before the max is set.
        normalizedMaxValue = 1.0
        this.selectedMinValue = minValue
        this.selectedMaxValue = maxValue
        invalidate()
    }


}
