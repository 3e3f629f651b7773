/*
 * Sets the handler's horizontal scroll bar to INVISIBLE when the animation it listens to ends, so
 * the bar still keeps its layout space.
 */
package com.zoho.dashboards.reportView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HorizontalScrollBarHideListener(private val handler: TableViewHandler) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        handler.horizontalScrollBar.visibility = View.INVISIBLE
    }
}
