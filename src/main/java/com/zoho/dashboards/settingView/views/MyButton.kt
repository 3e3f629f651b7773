package com.zoho.dashboards.settingView.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

class MyButton(
    private val context: Context,
    private val text: String,
    private val textSize: Int,
    private val imageResId: Int,
    private val color: Int,
    private val listener: MyButtonClickListener
) {
    private var pos = 0
    private var clickRegion: RectF? = null

    /**
     * Hits register only after onDraw has stored a region, and the position reported is the one
     * from the most recent draw.
     */
    fun onclick(x: Float, y: Float): Boolean {
        if (clickRegion != null && clickRegion!!.contains(x, y)) {
            listener.onClick(pos)
            return true
        }
        return false
    }

    fun onDraw(c: Canvas, rectF: RectF, pos: Int) {
        val p = Paint()

        // Draw background
        p.color = color
        c.drawRect(rectF, p)

        // Set up paint for drawing text

        p.color = Color.WHITE
        p.textSize = textSize.toFloat()

        val r = Rect()
        val cHeight = rectF.height()
        val cWidth = rectF.width()
        p.textAlign = Paint.Align.LEFT
        p.getTextBounds(text, 0, text.length, r)
        var x: Float
        var y: Float

        // Calculate text position
        if (imageResId == 0) {
            // Centers the text using its measured bounds. Subtracting r.left and r.bottom offsets
            // the glyph box from the baseline origin. For example, a 200-wide rect with 60-wide
            // text and r.left of 2 gives x = 100 - 30 - 2 = 68.
            x = cWidth / 2f - r.width() / 2f - r.left
            y = cHeight / 2f + r.height() / 2f - r.bottom
            c.drawText(text, rectF.left + x, rectF.top + y, p)
        } else {
            // Draw image
            val drawable = ContextCompat.getDrawable(context, imageResId)
            val bitmap = drawableToBitmap(drawable)
            val textWidth = p.measureText(text)
            val bounds = Rect()
            // The icon is a fixed 26dp whatever the rect size, converted to pixels for the current
            // screen density.
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 26f, context.resources.displayMetrics
            )
                .toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
            p.getTextBounds(text, 0, text.length, bounds)
            // Total block height is the icon, a 1.5px gap and the text height. The icon top goes
            // half of this above center, and the text baseline goes half of it below.
            val textHeight = scaledBitmap.height + 1.5f + bounds.height().toFloat()

            //Canvas has a x,y of 0,0 in the top left corner (0,0) so you only
            // need to get the center of the canvas then subtract the amount of
            // space the string or image takes up, cutting the number in half to
            // align by the center instead of by the left (for the string) or
            // top (for the image)s
            c.drawBitmap(
                scaledBitmap,
                rectF.centerX() - scaledBitmap.width / 2,
                rectF.centerY() - textHeight / 2f,
                null
            )
            c.drawText(
                text,
                rectF.centerX() - textWidth / 2f,
                rectF.centerY() + textHeight / 2f,
                p
            )
        }
        clickRegion = rectF
        this.pos = pos
    }

    private fun drawableToBitmap(d: Drawable?): Bitmap {

        // The drawable may not be a bitmap , it may be some combination of vector drawable objects
        // like selectors, shapes and vectors here
        if (d is BitmapDrawable)
        {
            return d.bitmap
        }
        // Drawables that are not bitmaps, such as vectors or shapes, are rasterized at their
        // intrinsic size. The result is then scaled again to the icon size.
        val bitmap = Bitmap.createBitmap(
            d?.intrinsicWidth ?: 0, d?.intrinsicHeight ?:
            0, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        d?.setBounds(0, 0, canvas.width, canvas.height)
        d?.draw(canvas)
        return bitmap
    }

    private val resources : Resources = context.resources
}
