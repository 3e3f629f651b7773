/*
 * Moves a chart viewport step by step over an animation, interpolating linearly from the origin
 * values to the target values on each frame. Instances come from a shared pool through
 * getInstance, run one animation, and put themselves back into the pool when it ends.
 */
package com.zoho.charts.plot.jobs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.ArrayDeque;

/**
 * Moves the viewport, over the given duration, from the values at the content start (xOrigin,
 * yOrigin) to the given values, as {@link MoveViewJob} does at once. The listener, if any, follows
 * the animation. Jobs come from a pool and go back to it when the animation ends.
 */
public class AnimatedMoveViewJob extends MoveViewJob implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The pool is shared by all jobs; every push and pop locks on it.
     */
    private static final ArrayDeque<AnimatedMoveViewJob> animatedPool = new ArrayDeque<>();

    protected float xOrigin, yOrigin;
    protected Animator.AnimatorListener listener;
    protected long duration;

    public static AnimatedMoveViewJob getInstance(ViewPortHandler viewPortHandler, double xValue, double yValue,
                                                  Transformer xTransformer, Transformer yTransformer, View view,
                                                  float xOrigin, float yOrigin,
                                                  Animator.AnimatorListener listener, long duration) {
        AnimatedMoveViewJob job;
        synchronized (animatedPool) {
            // An idle job is reused when there is one; otherwise a new one is created.
            job = animatedPool.isEmpty() ? new AnimatedMoveViewJob() : animatedPool.pop();
        }
        // The inherited fields are filled first, then the animation fields are set, replacing any
        // values left from the job's last use.
        job.init(viewPortHandler, xValue, yValue, xTransformer, yTransformer, view);
        job.xOrigin = xOrigin;
        job.yOrigin = yOrigin;
        job.listener = listener;
        job.duration = duration;
        return job;
    }

    public static void recycleInstance(AnimatedMoveViewJob job) {
        // Releasing the view, transformers and listener stops a pooled job from holding them; the
        // numeric fields are overwritten by the next getInstance.
        job.mViewPortHandler = null;
        job.xTransformer = job.yTransformer = null;
        job.view = null;
        job.listener = null;
        synchronized (animatedPool) {
            animatedPool.push(job);
        }
    }

    @Override
    public void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        if (listener != null) {
            animator.addListener(listener);
        }
        // This listener is added after the caller's, and it recycles the job once the animation
        // has finished.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing every listener and update listener keeps this animator from calling
                // into the job after it returns to the pool.
                animation.removeAllListeners();
                ((ValueAnimator) animation).removeAllUpdateListeners();
                recycleInstance(AnimatedMoveViewJob.this);
            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Each axis moves linearly, so xOrigin 10, xValue 50 and fraction 0.25 give 20.
        moveViewTo(xOrigin + (xValue - xOrigin) * fraction, yOrigin + (yValue - yOrigin) * fraction);
    }
}
