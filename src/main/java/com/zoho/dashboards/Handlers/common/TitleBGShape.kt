/*
 * Draws a rectangular background at x, y with a given width and height, then draws its sub-shapes
 * on top. getBound turns negative widths or heights into a properly ordered RectF for hit tests.
 */
package com.zoho.dashboards.Handlers.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.Utils

class TitleBGShape:AbstractShape(){

    var x=0f
    var y=0f
    var height = 0f
    var width=0f

    fun centerX(): Float {
        // Midpoint of the horizontal extent; for example, x=10 and width=20 give 20.
        return (x+x+width) / 2.0f
    }
    fun centerY(): Float {
        return (y+y+height) / 2.0f
    }

    fun contains(x:Float,y:Float): Boolean {
        return getBound().contains(x,y)
    }

    override fun draw(canvas: Canvas, paint: Paint){
        if (isEnabled) {
            paint.reset()
            super.draw(canvas, paint)
            canvas.save()
            canvas.drawRect(x,y,x+width,y+height,paint)
            // The corner radius is 1 dp, converted to pixels.
            canvas.drawRoundRect(x,y,x+width,y+height,Utils.convertDPtoPX(1.0).toFloat(),Utils.convertDPtoPX(1.0).toFloat(),paint)
            canvas.restore()
            // Sub-shapes are drawn after the background, so they appear over it.
            subShapes?.forEach {
                (it as IShape).draw(canvas, paint)
            }
        }
    }

    override fun getBound():RectF{
        // A negative extent flips that edge. For example, x=10 and width=-4 give left 6 and right
        // 10. If either extent is zero while the other is positive, the result collapses to a
        // point at x, y.
        return if(height<0&&width<0){
            RectF(x+width,y+height,x,y)
        }
        else if(height>0&&width>0){
            RectF(x,y,x+width,y+height)
        }
        else if(width<0){
            RectF(x+width,y,x,y+height)
        }
        else if(height<0){
            RectF(x,y+height,x+width,y)
        }
        else{
            RectF(x,y,x,y)
        }
    }
}
