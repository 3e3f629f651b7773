/*
 * Completes the fade of the "more" content: when the activity's isNeeded flag is set, clears it,
 * hides this view, shows the more-option view and makes the info view invisible.
 */
package com.zoho.dashboards.reportView

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class MoreViewAnimationEndListener(private val reportActivity: ReportViewActivity, private val moreContentView: ConstraintLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Clearing the flag first means a later animation end does nothing until it is set again.
        if (reportActivity.isNeeded) {
            reportActivity.isNeeded = false
            moreContentView.visibility = View.GONE
            reportActivity.moreOptionContentView?.visibility = View.VISIBLE
            reportActivity.infoView?.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
