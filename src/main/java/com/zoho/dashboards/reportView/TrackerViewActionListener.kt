/*
 * Turns touches on the tracker into slider updates. Moves only count as a drag once the press has
 * lasted 250 ms. A drag shifts the slider by the pixel change since the previous move, measured
 * along the slider's axis. Releasing after a drag animates both thumbs. Releasing without a drag
 * sends the press position to updateThumbViewFromTracker.
 */
package com.zoho.dashboards.reportView

import android.util.Log
import android.view.MotionEvent
import android.view.View

class   TrackerViewActionListener(private val rangeSlider: RangeSlider): View.OnTouchListener{
    /**
     * Tells ACTION_UP whether a drag happened; it is cleared on every ACTION_DOWN.
     */
    var actionMove = false
    var prevX: Int = 0
    var prevY: Int = 0
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val xPos = event.x.toInt()
        val yPos = event.y.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                actionMove = false
                prevX = xPos
                prevY = yPos
            }
            MotionEvent.ACTION_MOVE -> {
                // Ignore moves until the press has lasted long enough to count as a drag
                if (event.eventTime - event.downTime < 250) {
                    return false
                }
                actionMove = true

                // The previous position is only updated by accepted moves, so the first accepted
                // delta is measured from the press point.
                val diffX = xPos - prevX
                val diffY = yPos - prevY
                Log.d("DIFFX ", "X $xPos PREVX $prevX DIFFF  $diffX")

                if(rangeSlider.rangeSliderConfig.isVertical){
                    rangeSlider.updateFromTrackerView(diffY)
                } else {
                    rangeSlider.updateFromTrackerView(diffX)
                }
                prevX = xPos
                prevY = yPos
            }

            MotionEvent.ACTION_UP -> {
                if(!actionMove){
                    // With no accepted move, prevX and prevY still hold the press position.
                    rangeSlider.updateThumbViewFromTracker(if(rangeSlider.rangeSliderConfig.isVertical) prevY else prevX)
                } else {
                    rangeSlider.animateBothThumbOnEnd()
                }
            }
            else -> {
            }
        }
        return true
    }
}
