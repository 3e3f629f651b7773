package com.zoho.dashboards.common

import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.widget.TextView
import android.widget.Toast

public class Utils {
    fun showMessage(message: String){
        Toast.makeText(AppDelegate.instance!!,message,Toast.LENGTH_SHORT).show()
    }

    /**
     * Steps the size down by 1 from maximumTextSize until the text fits both bounds, returning the
     * fitting text width, or availableWidth if none fits.
     */
    fun optimisetFontSize(textView: TextView?, availableWidth:Double, availableHeight:Double, maximumTextSize:Float): Double {
        // An empty or null view returns 0.0 without changing its size.
        if(textView?.text != "" && textView != null){
            var foundIdealFontSize = false
            var textSize = maximumTextSize
            var maximumPossibleTextWidth = availableWidth
            while (!foundIdealFontSize){
                val testTextView = TextView(AppDelegate.instance!!)
                testTextView.textSize = textSize
                testTextView.maxLines = 1
                testTextView.text = textView.text
                testTextView.measure(0,0)
                // Side effect: the passed view keeps the last size tried, the fitting one or the
                // smallest positive size tried if nothing fit.
                textView.textSize = textSize
                val currentTextWidth = textView.paint.measureText(textView.text.toString()).toDouble()
                if((testTextView.measuredHeight < availableHeight)
                    && (currentTextWidth < availableWidth)){
                    maximumPossibleTextWidth = currentTextWidth
                    foundIdealFontSize = true
                }
                textSize -= 1
                // Stops once the size reaches or passes zero, including for non-integer maximums
                // such as 12.5.
                if(textSize <= 0.0F){
                    foundIdealFontSize = true
                    maximumPossibleTextWidth = availableWidth

                }
            }
            return maximumPossibleTextWidth
        }
        return 0.0
    }
    companion object {
        fun convertDPtoPX(dp:Double):Double{
            // Uses system metrics, e.g. 20dp at density 2.75 gives 55px.
            return dp * Resources.getSystem().displayMetrics.density
        }
        public fun convertDpToPixel(dp: Float): Float {
            val resources = Resources.getSystem()
            return dp * (resources.displayMetrics.density)
        }
        fun convertPixelsToDp(px: Float): Float {
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            return px / (displayMetrics.density)
        }

        /**
        Finds the distance between two points
        @param to: second point to find
        @param from: first point to find
        */
        fun distance(from: Point, to: Point): Double {
            val x: Int = from.x - to.x
            val y: Int = from.y - to.y

            // Integer differences are squared as Int, so very large coordinates can overflow
            // before conversion.
            return Math.sqrt((x * x + y * y).toDouble())
        }
    }
}
