/*
 * Once a transition ends, fades the more-content view to transparent and then swaps the activity's
 * panels. The more-content view is hidden, the more-options view is shown, and the info and sort
 * views are hidden. Only the end callback does any work.
 */
package com.zoho.dashboards.workspaceView.views

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Transition

class MoreContentTransitionListener (private val moreContentView : ConstraintLayout, private val activity: WorkspaceViewActivity) : Transition.TransitionListener {


    override fun onTransitionEnd(transition: Transition) {
        // The fade changes only alpha, so the view keeps its space until GONE is set when the
        // animation ends.
        moreContentView.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {

            }

            // Guards the swap so it runs once, even if onAnimationEnd fires again on this
            // listener.
            var isNeeded = true
            override fun onAnimationEnd(p0: Animator?) {
                if (isNeeded) {
                    isNeeded = false
                    moreContentView.visibility = View.GONE
                    activity.moreOptionContentView?.visibility = View.VISIBLE
                    activity.infoView?.visibility = View.GONE
                    activity.sortView?.visibility = View.GONE


                }

            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }
}
