/*
 * Drives a TouchListenerBase subclass directly with made-up events and records each onGesture call
 * as the recognizer kind with its state, plus a copy of that recognizer's values. Time moves only
 * when the main looper is idled, so long-press and double-tap timeouts fire during pause and never
 * within a touch. isEnabled checks a per-test set of disabled kinds, which lets a test switch
 * single recognizers off. Distances are chosen around the scaled touch slop that ViewConfiguration
 * gives the test application.
 */
package com.zoho.charts.plot.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.recognizer.TapEventRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gesture rules the chart jobs rest on: which gesture a sequence of touch events makes, and
 * the values handed over with each step.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchListenerBaseTest {

    /** records each recognized step as "kind STATE" with a copy of its values */
    private static class Recorder extends TouchListenerBase {
        /**
         * One entry per onGesture call, in call order, such as "scroll BEGIN".
         */
        final List<String> steps = new ArrayList<>();
        /**
         * Values copied into a new array at each call, so later events cannot change what an
         * earlier step recorded.
         */
        final List<float[]> values = new ArrayList<>();
        /**
         * Kinds, as named by kind(), for which isEnabled answers false.
         */
        final Set<String> disabled = new HashSet<>();

        Recorder() {
            super(RuntimeEnvironment.getApplication(), 0f);
        }

        /**
         * Matches by identity against the base class's recognizer fields; a recognizer that
         * matches none of the four is named "pinch".
         */
        String kind(EventRecognizer recognizer) {
            if (recognizer == tapRecognizer) return "tap";
            if (recognizer == doubleTapRecognizer) return "doubleTap";
            if (recognizer == longPressRecognizer) return "longPress";
            if (recognizer == scrollRecognizer) return "scroll";
            return "pinch";
        }

        @Override
        protected boolean isEnabled(EventRecognizer recognizer) {
            return !disabled.contains(kind(recognizer));
        }

        @Override
        protected void onGesture(EventRecognizer recognizer, MotionEvent event) {
            steps.add(kind(recognizer) + " " + recognizer.state);
            // Scroll, pinch and long press each record their own fields; the remaining
            // recognizers, tap and double tap here, are read as TapEventRecognizer for the tap
            // point.
            if (recognizer instanceof ScrollEventRecognizer) {
                ScrollEventRecognizer r = (ScrollEventRecognizer) recognizer;
                values.add(new float[]{r.distanceX, r.distanceY, r.velocityX, r.velocityY});
            } else if (recognizer instanceof PinchEventRecognizer) {
                PinchEventRecognizer r = (PinchEventRecognizer) recognizer;
                values.add(new float[]{r.scale, r.spanX, r.spanY});
            } else if (recognizer instanceof LongPressEventRecognizer) {
                LongPressEventRecognizer r = (LongPressEventRecognizer) recognizer;
                values.add(new float[]{r.distanceX, r.distanceY});
            } else {
                TapEventRecognizer r = (TapEventRecognizer) recognizer;
                values.add(new float[]{r.x, r.y});
            }
        }
    }

    private Recorder listener;
    private long downTime;
    private float slop;

    @Before
    public void setUp() {
        listener = new Recorder();
        // Touch slop in pixels, used by the tap test to move just less than the slop.
        slop = ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop();
    }

    /**
     * Advances the main looper clock by the given time and runs every message that falls due,
     * timeouts included.
     */
    private void pause(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Sends one single-finger event with a null view and returns whether the listener took it;
     * only ACTION_DOWN sets a new down time.
     */
    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        boolean handled = listener.onTouch(null, event);
        event.recycle();
        return handled;
    }

    private void touch2(int action, float x0, float y0, float x1, float y1) {
        MotionEvent event = TouchEvents.twoFingers(downTime, action, x0, y0, x1, y1);
        listener.onTouch(null, event);
        event.recycle();
    }

    @Test
    public void tapIsAPressReleasedWithinTheSlop() {
        // Double tap is off, so the single tap is the only gesture that can claim the press.
        listener.disabled.add("doubleTap");
        assertTrue(touch(MotionEvent.ACTION_DOWN, 100, 100));
        assertTrue(listener.isDownActionConsumed());
        pause(50);
        // A move of half the slop keeps the press a tap; the tap's x is the release point, 100 +
        // slop / 2.
        touch(MotionEvent.ACTION_MOVE, 100 + slop / 2, 100);
        touch(MotionEvent.ACTION_UP, 100 + slop / 2, 100);
        pause(1000);
        assertEquals(List.of("tap END"), listener.steps);
        assertEquals(100 + slop / 2, listener.values.get(0)[0], 0.01f);
        // The down counts as consumed while the press lasts and no longer once the gesture has
        // ended.
        assertTrue(!listener.isDownActionConsumed());
    }

    @Test
    public void heldPressBecomesLongPressThatFollowsTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The hold lasts 50 ms past the long-press timeout, so BEGIN is reported during the pause,
        // before any move.
        pause(ViewConfiguration.getLongPressTimeout() + 50);
        // Moves of (+30, -10) and then (+10, +5) each give an UPDATE carrying only its own step,
        // and the release adds END.
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        touch(MotionEvent.ACTION_MOVE, 140, 95);
        touch(MotionEvent.ACTION_UP, 140, 95);
        pause(1000);
        assertEquals(List.of("longPress BEGIN", "longPress UPDATE", "longPress UPDATE", "longPress END"), listener.steps);
        // Each step carries the move since the previous one.
        assertEquals(30, listener.values.get(1)[0], 0.01f);
        assertEquals(-10, listener.values.get(1)[1], 0.01f);
        assertEquals(10, listener.values.get(2)[0], 0.01f);
        assertEquals(5, listener.values.get(2)[1], 0.01f);
    }

    @Test
    public void releaseBeforeTheTimeoutIsATapAndNotALongPress() {
        listener.disabled.add("doubleTap");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Release comes 100 ms before the timeout; the further wait of a full timeout shows that
        // no long press fires late.
        pause(ViewConfiguration.getLongPressTimeout() - 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        pause(ViewConfiguration.getLongPressTimeout());
        assertEquals(List.of("tap END"), listener.steps);
    }

    @Test
    public void movingPastTheSlopPansAndFlingsWithTheFingerSpeed() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        pause(10);
        // The first move of 20 px starts the scroll, and its BEGIN carries the whole 20 px from
        // the down point.
        touch(MotionEvent.ACTION_MOVE, 120, 100);
        pause(10);
        touch(MotionEvent.ACTION_MOVE, 150, 110);
        pause(10);
        // The release point differs from the last move, yet it adds no UPDATE, only END with a
        // fling velocity.
        touch(MotionEvent.ACTION_UP, 180, 120);
        // No long press once the finger has moved, however long the wait.
        pause(ViewConfiguration.getLongPressTimeout() * 2L);
        assertEquals(List.of("scroll BEGIN", "scroll UPDATE", "scroll END"), listener.steps);
        // The first step carries the whole move from the down point, then each move since the last.
        assertEquals(20, listener.values.get(0)[0], 0.01f);
        assertEquals(0, listener.values.get(0)[1], 0.01f);
        assertEquals(30, listener.values.get(1)[0], 0.01f);
        assertEquals(10, listener.values.get(1)[1], 0.01f);
        // The fling goes the way the finger went.
        assertTrue(listener.values.get(2)[2] > 0);
        assertTrue(listener.values.get(2)[3] > 0);
    }

    @Test
    public void secondFingerEndsThePanWithoutFlingAndStartsAPinch() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        pause(10);
        touch(MotionEvent.ACTION_MOVE, 140, 100);
        pause(10);
        // The second finger ends the pan with zero velocity and starts a pinch with scale 1 and
        // spanX 240 - 140 = 100.
        touch2(MotionEvent.ACTION_POINTER_DOWN, 140, 100, 240, 100);
        pause(10);
        // spanX becomes 270 - 120 = 150, so this step's scale is 150 / 100 = 1.5.
        touch2(MotionEvent.ACTION_MOVE, 120, 100, 270, 100);
        pause(10);
        // Only the second finger's y changes, to 180: spanX stays 150, spanY is 80, and the span
        // is sqrt(150² + 80²) = 170, so the scale is 170 / 150.
        touch2(MotionEvent.ACTION_MOVE, 120, 100, 270, 180);
        touch2(MotionEvent.ACTION_POINTER_UP, 120, 100, 270, 180);
        // After the second finger lifts, the move back to 60 and the release add no scroll steps;
        // the record ends with pinch END.
        touch(MotionEvent.ACTION_MOVE, 60, 100);
        touch(MotionEvent.ACTION_UP, 60, 100);
        pause(1000);
        assertEquals(List.of("scroll BEGIN", "scroll END", "pinch BEGIN", "pinch UPDATE", "pinch UPDATE", "pinch END"),
                listener.steps);
        assertEquals(0, listener.values.get(1)[2], 0f);
        assertEquals(0, listener.values.get(1)[3], 0f);
        // BEGIN: scale 1, spans of the two fingers.
        assertEquals(1f, listener.values.get(2)[0], 0f);
        assertEquals(100f, listener.values.get(2)[1], 0.01f);
        // The scale is the change since the previous step: 150 / 100, then 170 / 150.
        assertEquals(1.5f, listener.values.get(3)[0], 0.001f);
        assertEquals(170f / 150f, listener.values.get(4)[0], 0.001f);
        assertEquals(150f, listener.values.get(4)[1], 0.01f);
        assertEquals(80f, listener.values.get(4)[2], 0.01f);
    }

    @Test
    public void tapWaitsForADoubleTapAndTwoQuickTapsMakeOne() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // Right after the first release nothing is reported, because the tap waits out the
        // double-tap timeout.
        assertTrue(listener.steps.isEmpty());
        pause(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(List.of("tap END"), listener.steps);

        listener.steps.clear();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // A second press half a timeout later, 4 and 2 px from the first, turns both taps into a
        // single doubleTap END.
        pause(ViewConfiguration.getDoubleTapTimeout() / 2);
        touch(MotionEvent.ACTION_DOWN, 104, 102);
        touch(MotionEvent.ACTION_UP, 104, 102);
        pause(1000);
        assertEquals(List.of("doubleTap END"), listener.steps);
    }

    @Test
    public void disabledGesturesAreNotRecognizedAndDoNotBlockOthers() {
        listener.disabled.add("scroll");
        listener.disabled.add("doubleTap");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // A 60 px move with scroll off is reported as nothing, neither a scroll nor a tap.
        touch(MotionEvent.ACTION_MOVE, 160, 100);
        touch(MotionEvent.ACTION_UP, 160, 100);
        pause(1000);
        // A move past the slop is no tap, even with panning off.
        assertTrue(listener.steps.isEmpty());

        // Long press is switched off as well; the list is still empty from the first part, so the
        // hold of twice the timeout must end as one tap.
        listener.disabled.add("longPress");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        pause(ViewConfiguration.getLongPressTimeout() * 2L);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // With long press off, a long hold is still a tap.
        assertEquals(List.of("tap END"), listener.steps);
    }

    @Test
    public void eventsOfAGestureStartedElsewhereAreNotTaken() {
        // Without a prior ACTION_DOWN the listener takes neither the move nor the up and records
        // no step.
        assertTrue(!touch(MotionEvent.ACTION_MOVE, 100, 100));
        assertTrue(!touch(MotionEvent.ACTION_UP, 100, 100));
        assertTrue(listener.steps.isEmpty());
    }
}
