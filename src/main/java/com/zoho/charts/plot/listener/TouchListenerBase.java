package com.zoho.charts.plot.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.recognizer.TapEventRecognizer;

/**
 * Decides from the touch events of a view which gesture they make, and hands each recognized
 * step to {@link #onGesture(EventRecognizer, MotionEvent)}:
 * <ul>
 * <li>a press released within the touch slop is a tap; when double taps are enabled the tap
 * waits for the double-tap timeout, and a second tap near the first within it makes a double tap
 * instead;</li>
 * <li>a press held within the touch slop for the long-press timeout is a long press, which then
 * follows the finger until it is lifted;</li>
 * <li>a finger that leaves the drag distance before that is a pan (scroll), ended with the
 * finger's speed when it is lifted;</li>
 * <li>a second finger ends a pan and starts a pinch, which ends when a finger is lifted; nothing
 * else is recognized until all fingers are up.</li>
 * </ul>
 * A gesture that {@link #isEnabled(EventRecognizer)} refuses is not recognized, and does not
 * stand in the way of the others.
 */
public abstract class TouchListenerBase implements View.OnTouchListener {

    /**
     * PRESS means a finger is down but no gesture is recognized yet. DONE means a gesture was cut
     * short, and nothing more is recognized until all fingers are up.
     */
    private enum Mode {NONE, PRESS, PAN, LONG_PRESS, PINCH, DONE}

    protected final TapEventRecognizer tapRecognizer = new TapEventRecognizer(1);
    protected final TapEventRecognizer doubleTapRecognizer = new TapEventRecognizer(2);
    protected final LongPressEventRecognizer longPressRecognizer = new LongPressEventRecognizer();
    protected final ScrollEventRecognizer scrollRecognizer = new ScrollEventRecognizer();
    protected final PinchEventRecognizer pinchRecognizer = new PinchEventRecognizer();

    /** distance within which a press stays a tap or a long press */
    protected final float touchSlop;
    /** distance the finger must move from the down point to start a pan */
    protected final float dragDistance;
    /** distance within which a second tap counts as a double tap */
    protected final float doubleTapSlop;
    protected final long longPressTimeout;
    protected final long doubleTapTimeout;

    /**
     * Runs the long-press and delayed-tap callbacks on the main thread, where the touch events
     * arrive.
     */
    private final Handler timer = new Handler(Looper.getMainLooper());
    private VelocityTracker velocityTracker;
    private Mode mode = Mode.NONE;
    private boolean downActionConsumed = false;
    /** false once the press has left the touch slop: it can no longer be a tap */
    private boolean tapPossible;
    /** the first tap of a possible double tap, waiting for the double-tap timeout */
    private MotionEvent pendingTap;
    /** true while the press is the second one of a double tap */
    private boolean secondTapDown;
    private float lastX, lastY;
    private long downTime;
    /** the view touched, whose parent must leave the events of a recognized gesture to it */
    private View view;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Since the callback was posted, the press may have left the slop or become another
            // gesture; in that case it does nothing.
            if (mode != Mode.PRESS || !tapPossible) {
                return;
            }
            mode = Mode.LONG_PRESS;
            keepEvents(true);
            longPressRecognizer.begin(lastX, lastY);
            long now = SystemClock.uptimeMillis();
            // The timer has no event of its own, so a synthetic move at the last known point is
            // used. It is recycled as soon as the handler returns, so handlers must not keep it.
            MotionEvent event = MotionEvent.obtain(downTime, now, MotionEvent.ACTION_MOVE, lastX, lastY, 0);
            onGesture(longPressRecognizer, event);
            event.recycle();
        }
    };

    private final Runnable tapRunnable = new Runnable() {
        @Override
        public void run() {
            firePendingTap();
        }
    };

    /**
     * @param dragTriggerDistance distance in dp, beyond the touch slop, that the finger must move
     *                            to start a pan
     */
    protected TouchListenerBase(Context context, float dragTriggerDistance) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
        // For example, a touch slop of 16 px and a trigger of 10 dp at density 2 start a pan
        // beyond 36 px.
        dragDistance = touchSlop + dragTriggerDistance * context.getResources().getDisplayMetrics().density;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    }

    /**
     * @return true if the gesture of the recognizer is to be recognized
     */
    protected abstract boolean isEnabled(EventRecognizer recognizer);

    /**
     * Called with each recognized step of a gesture.
     */
    protected abstract void onGesture(EventRecognizer recognizer, MotionEvent event);

    /**
     * @return true while a gesture that this listener took from its first touch is going on
     */
    public boolean isDownActionConsumed() {
        return downActionConsumed;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && !downActionConsumed) {
            // The rest of a gesture whose first touch went elsewhere.
            return false;
        }
        // Obtained once and kept for the listener's life; it is cleared on each down.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Remembered so that keepEvents can reach the parent.
        view = v;
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                onDown(event, x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                onMove(event, x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends a pinch. The remaining finger does nothing until all
                // fingers are up.
                if (mode == Mode.PINCH) {
                    pinchRecognizer.end();
                    onGesture(pinchRecognizer, event);
                    mode = Mode.DONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                onUp(event, x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                onCancel(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void onDown(MotionEvent event, float x, float y) {
        // A long-press callback still pending from an earlier press must not fire for this one.
        timer.removeCallbacks(longPressRunnable);
        downActionConsumed = true;
        secondTapDown = false;
        if (pendingTap != null) {
            // The second press makes a double tap only within both the timeout and the slop of the
            // first tap. Otherwise the first tap is handed over before this press starts.
            boolean inTime = event.getEventTime() - pendingTap.getEventTime() <= doubleTapTimeout;
            boolean near = Math.hypot(x - pendingTap.getX(), y - pendingTap.getY()) <= doubleTapSlop;
            if (inTime && near) {
                timer.removeCallbacks(tapRunnable);
                secondTapDown = true;
            } else {
                firePendingTap();
            }
        }
        tapRecognizer.reset(x, y);
        doubleTapRecognizer.reset(x, y);
        longPressRecognizer.reset(x, y);
        scrollRecognizer.reset(x, y);
        pinchRecognizer.reset(x, y);
        lastX = x;
        lastY = y;
        downTime = event.getDownTime();
        tapPossible = true;
        mode = Mode.PRESS;
        // The second press of a double tap never becomes a long press.
        if (!secondTapDown && isEnabled(longPressRecognizer)) {
            timer.postDelayed(longPressRunnable, longPressTimeout);
        }
    }

    private void onPointerDown(MotionEvent event) {
        if (mode == Mode.LONG_PRESS || mode == Mode.PINCH) {
            // A long press keeps following its first finger; a pinch keeps its two fingers.
            return;
        }
        timer.removeCallbacks(longPressRunnable);
        tapPossible = false;
        dropPendingTap();
        if (mode == Mode.PAN) {
            // The pan stops where it is: no fling.
            scrollRecognizer.end(0, 0);
            onGesture(scrollRecognizer, event);
        }
        // Without pinch enabled, a second finger ends every gesture until all fingers are up.
        if (event.getPointerCount() >= 2 && isEnabled(pinchRecognizer)) {
            pinchRecognizer.begin(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            mode = Mode.PINCH;
            keepEvents(true);
            onGesture(pinchRecognizer, event);
        } else {
            mode = Mode.DONE;
        }
    }

    private void onMove(MotionEvent event, float x, float y) {
        lastX = x;
        lastY = y;
        switch (mode) {
            case PRESS:
                // Leaving the slop rules out tap, double tap and long press for the rest of this
                // press, even if the finger comes back.
                if (tapPossible && !tapRecognizer.isTap(x, y, touchSlop)) {
                    tapPossible = false;
                    timer.removeCallbacks(longPressRunnable);
                    dropPendingTap();
                }
                // dragDistance is at least touchSlop, so between the two distances the press is
                // neither a tap nor a pan.
                if (!tapPossible && isEnabled(scrollRecognizer) && scrollRecognizer.shouldBegin(x, y, dragDistance)) {
                    mode = Mode.PAN;
                    keepEvents(true);
                    scrollRecognizer.begin(x, y);
                    onGesture(scrollRecognizer, event);
                }
                break;
            case PAN:
                scrollRecognizer.update(x, y);
                onGesture(scrollRecognizer, event);
                break;
            case LONG_PRESS:
                longPressRecognizer.update(x, y);
                onGesture(longPressRecognizer, event);
                break;
            case PINCH:
                // A pinch move needs two pointers; moves reporting fewer are skipped.
                if (event.getPointerCount() >= 2) {
                    pinchRecognizer.update(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    onGesture(pinchRecognizer, event);
                }
                break;
            default:
                break;
        }
    }

    private void onUp(MotionEvent event, float x, float y) {
        timer.removeCallbacks(longPressRunnable);
        switch (mode) {
            case PRESS:
                if (tapPossible && tapRecognizer.isTap(x, y, touchSlop)) {
                    if (secondTapDown) {
                        dropPendingTap();
                        if (isEnabled(doubleTapRecognizer)) {
                            doubleTapRecognizer.recognize(x, y);
                            onGesture(doubleTapRecognizer, event);
                        }
                    } else if (isEnabled(doubleTapRecognizer)) {
                        // A copy is kept because the event passed in does not outlive this call.
                        // The copy is recycled when the tap is fired or dropped.
                        pendingTap = MotionEvent.obtain(event);
                        timer.postDelayed(tapRunnable, doubleTapTimeout);
                    } else if (isEnabled(tapRecognizer)) {
                        tapRecognizer.recognize(x, y);
                        onGesture(tapRecognizer, event);
                    }
                } else {
                    dropPendingTap();
                }
                break;
            default:
                break;
        }
        // Only a pan ends with a fling velocity; every other gesture ends with 0.
        float velocityX = 0, velocityY = 0;
        if (mode == Mode.PAN) {
            // 1000 gives the velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
        }
        endGesture(event, velocityX, velocityY, x, y);
    }

    private void onCancel(MotionEvent event) {
        timer.removeCallbacks(longPressRunnable);
        dropPendingTap();
        // A cancel ends any gesture without a fling, at the last known point.
        endGesture(event, 0, 0, lastX, lastY);
    }

    /** Ends the gesture in progress (a pan with the given fling velocity) and resets the listener. */
    private void endGesture(MotionEvent event, float velocityX, float velocityY, float x, float y) {
        switch (mode) {
            case PAN:
                scrollRecognizer.end(velocityX, velocityY);
                onGesture(scrollRecognizer, event);
                break;
            case LONG_PRESS:
                longPressRecognizer.end(x, y);
                onGesture(longPressRecognizer, event);
                break;
            case PINCH:
                pinchRecognizer.end();
                onGesture(pinchRecognizer, event);
                break;
            default:
                break;
        }
        // Reset on both up and cancel, so the next down starts afresh. A pending tap survives this
        // reset to wait for a possible second tap.
        secondTapDown = false;
        mode = Mode.NONE;
        downActionConsumed = false;
        keepEvents(false);
    }

    /**
     * While a pan, pinch or long press goes on, a scrolling parent (the list of a dashboard) must
     * not take the events over.
     */
    private void keepEvents(boolean keep) {
        if (view != null && view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(keep);
        }
    }

    /**
     * Hands over the tap that waited for a second one, if any.
     */
    private void firePendingTap() {
        // The callback is removed as well, so a tap fired from onDown is not fired again by the
        // timer.
        timer.removeCallbacks(tapRunnable);
        MotionEvent tap = pendingTap;
        pendingTap = null;
        if (tap != null) {
            if (isEnabled(tapRecognizer)) {
                tapRecognizer.recognize(tap.getX(), tap.getY());
                onGesture(tapRecognizer, tap);
            }
            // The copy made in onUp is released whether or not taps are enabled.
            tap.recycle();
        }
    }

    private void dropPendingTap() {
        timer.removeCallbacks(tapRunnable);
        if (pendingTap != null) {
            pendingTap.recycle();
            pendingTap = null;
        }
    }
}
