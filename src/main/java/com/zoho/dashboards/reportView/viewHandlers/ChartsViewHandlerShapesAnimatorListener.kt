/*
 * Animation listener that only logs when the scroll animation ends, with the entry's x minus 0.5.
 * Start, cancel and repeat do nothing.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.animation.Animator
import android.util.Log
import com.zoho.charts.model.data.Entry

class ChartsViewHandlerShapesAnimatorListener(private val entry: Entry) : Animator.AnimatorListener {
    override fun onAnimationEnd(p0: Animator) {
        Log.i("Scroll", "Scroll Animation complete to ${entry.x - 0.5}")
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}

    override fun onAnimationStart(p0: Animator) {}

}
