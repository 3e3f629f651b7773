/*
 * Fades out the more-content view once a transition ends, then swaps visibility so the
 * more-options content shows and the info view is hidden but keeps its space. Only onTransitionEnd
 * and the fade's end callback act; the other callbacks are empty. The swap runs only while the
 * activity's isNeeded flag is set, and it clears that flag.
 */
package com.zoho.dashboards.dashboardView.view

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Transition

class MoreViewTransitionListener(
    val moreContentView: ConstraintLayout,
    val activity: DashboardActivity
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        moreContentView.animate()
            .alpha(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the flag here makes the swap happen once per time the flag is set,
                    // even if later fades also end.
                    if (activity.isNeeded) {
                        activity.isNeeded = false
                        moreContentView.visibility = View.GONE
                        activity.moreOptionContentView?.visibility = View.VISIBLE
                        activity.infoView?.visibility = View.INVISIBLE

                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

    }
    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }


}
