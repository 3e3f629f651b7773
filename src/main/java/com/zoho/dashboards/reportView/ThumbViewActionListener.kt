package com.zoho.dashboards.reportView

import android.view.MotionEvent
import android.view.View

/**
 * Drags a thumb by passing per-move pixel deltas to the RangeSlider.
 */
internal class ThumbViewActionListener(private val rangeSlider: RangeSlider) : View.OnTouchListener {
    /**
     * Previous x movement value in pixels.
     */
    private var prevX = 0

    /**
     * Previous y movement value in pixels.
     */
    private var prevY = 0

    /**
     * Current x movement value in pixels from previous point.
     */
    private var diffX = 0

    /**
     * Current y movement value in pixels from previous point.
     */
    private var diffY = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Raw screen coordinates are used because the thumb view itself moves while dragged, which
        // would shift view-relative coordinates.
        val currPtX = event.rawX.toInt()
        val currPtY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                prevX = currPtX
                prevY = currPtY
            }

            MotionEvent.ACTION_MOVE -> {
                diffX = currPtX - prevX
                diffY = currPtY - prevY
                // Only the delta along the slider's axis is passed on.
                if (rangeSlider.rangeSliderConfig.isVertical) {
                    rangeSlider.updateFromThumbView(view, diffY)
                } else {
                    rangeSlider.updateFromThumbView(view, diffX)
                }
                // Resetting the previous point makes each delta incremental, e.g. moves from 100
                // to 105 to 112 send 5 then 7.
                prevX = currPtX
                prevY = currPtY
            }

            MotionEvent.ACTION_UP -> rangeSlider.animateThumbOnEnd(view)
        }
        // Always consumes the event so this listener keeps receiving the MOVE and UP events of the
        // gesture.
        return true
    }
}
