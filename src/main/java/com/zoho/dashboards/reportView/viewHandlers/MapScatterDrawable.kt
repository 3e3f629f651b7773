/*
 * Draws a map scatter marker as an oval with a coloured stroke and a black or white fill set by
 * night mode, then paints a solid dot of the marker colour at its centre. When the marker is
 * selected, the oval, its stroke and the dot are all larger.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import com.zoho.dashboards.common.Utils

class MapScatterDrawable(private val color: Int,
                         val isSelected: Boolean,
                         var isNightMode: Boolean ): GradientDrawable() {

    private val mPaint: Paint = Paint()

    /**
     * Dot radius is 4 dp when selected and 3 dp otherwise, and is only read in draw.
     */
    private val innerRadius: Float by lazy {
        if (isSelected) {
            Utils.convertDpToPixel(4F)
        } else {
            Utils.convertDpToPixel(3F)
        }
    }

    private val strokeWidth: Float by lazy {
        if (isSelected) {
            Utils.convertDpToPixel(1.5F)
        } else {
            Utils.convertDpToPixel(.75f)
        }
    }

    init {
        val radius = if (isSelected) {
            Utils.convertDpToPixel(16F).toInt()
        } else {
            Utils.convertDpToPixel(10F).toInt()
        }
        // Width and height are the same value, so the oval is a circle 16 dp or 10 dp across.
        setSize(radius, radius)
        setStroke(strokeWidth.toInt(), color)
        setColor(if(isNightMode) Color.BLACK else Color.WHITE) //Fill color
        mPaint.flags = Paint.ANTI_ALIAS_FLAG
        shape = OVAL
    }

    override fun draw(canvas: Canvas) {
        // The superclass paints the stroked oval first, so the dot drawn next sits on top of it.
        super.draw(canvas)

        mPaint.strokeWidth = 0f
        mPaint.color = color
        mPaint.style=Paint.Style.FILL
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), innerRadius, mPaint);
        val drawable = Paint()
        drawable.flags = Paint.ANTI_ALIAS_FLAG
        drawable.setShadowLayer(strokeWidth * 0.2F, 0f, strokeWidth * 0.1F, Color.argb(128,0,0,0));
    }
}
