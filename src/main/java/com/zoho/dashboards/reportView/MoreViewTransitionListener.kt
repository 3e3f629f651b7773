/*
 * Starts fading the "more" content to transparent once a transition ends;
 * MoreViewAnimationEndListener then does the view swap when the fade finishes.
 */
package com.zoho.dashboards.reportView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Transition

class MoreViewTransitionListener(private val moreContentView: ConstraintLayout, private val reportActivity: ReportViewActivity) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        // The fade starts on the next frame, so the listener set right after still catches its
        // end.
        moreContentView.animate().alpha(0f)
                .setListener(
                        MoreViewAnimationEndListener(
                                reportActivity,
                                moreContentView
                        )
                )
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }

}
