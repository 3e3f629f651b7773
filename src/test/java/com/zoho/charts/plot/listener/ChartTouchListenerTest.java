/*
 * Lays out a four-bar chart at 400 by 300 px under Robolectric with native graphics, feeds it one-
 * and two-finger MotionEvents, and checks what the installed handlers receive and how the chart's
 * ViewPortHandler scale and translation change. After each dispatch, both touch helpers run the
 * main looper for 10 ms, so work posted during an event runs before the next one. The downTime
 * field links the helpers: touch sets it on ACTION_DOWN and touch2 reuses it, so every two-finger
 * sequence must open with touch(ACTION_DOWN).
 */
package com.zoho.charts.plot.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.handlers.AxisEventHandler;
import com.zoho.charts.plot.handlers.ChartEventHandler;
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler;
import com.zoho.charts.plot.handlers.PinchEventHandler;
import com.zoho.charts.plot.handlers.SimplePanHandler;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import android.graphics.RectF;

import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.TextShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Touches on a laid out chart reach the handlers of its gesture listeners, with the shape under
 * the finger, and zoom and pan the plot within its limits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTouchListenerTest {

    /**
     * Down time of the gesture in progress, shared by every event of that gesture until the next
     * ACTION_DOWN replaces it.
     */
    private long downTime;

    /**
     * Entries A to D with heights 1, 3, 2 and 4 form one BAR data set after a y axis is created.
     * The exact measure and layout give the content rect and the shapes their pixel positions,
     * which the tests need before any touch.
     */
    private static ZChart barChart() {
        List<Entry> entries = new ArrayList<>();
        String[] xs = {"A", "B", "C", "D"};
        double[] ys = {1, 3, 2, 4};
        for (int i = 0; i < xs.length; i++) {
            entries.add(new Entry(xs[i], ys[i]));
        }
        ZChart chart = new ZChart(RuntimeEnvironment.getApplication());
        chart.createYAxis();
        chart.setData(new ChartData(new DataSet(entries, "s", ZChart.ChartType.BAR)), true);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        return chart;
    }

    /**
     * Single-finger event at (x, y) stamped with the current uptime; only ACTION_DOWN starts a new
     * down time.
     */
    private void touch(ZChart chart, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Meta state 0; the event comes from the MotionEvent pool, so it is recycled once the
        // chart has handled it.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        chart.onTouchEvent(event);
        event.recycle();
        // Advances the looper clock by 10 ms and runs the messages that fall due, such as
        // recognizer callbacks posted by the event.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    /**
     * Two-finger counterpart of touch; it has no down of its own and takes the down time of the
     * preceding touch(ACTION_DOWN).
     */
    private void touch2(ZChart chart, int action, float x0, float y0, float x1, float y1) {
        MotionEvent event = TouchEvents.twoFingers(downTime, action, x0, y0, x1, y1);
        chart.onTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapHandsTheBarUnderTheFingerToTheTapHandler() {
        ZChart chart = barChart();
        final List<IShape> shapes = new ArrayList<>();
        // Replaces the tap handler with one that only records the shape it is given.
        chart.getTapEventListener().handler = new ChartEventHandler() {
            @Override
            public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
                shapes.add(shape);
            }
        };
        // Bar for entry 1 ("B", height 3); the press goes to the middle of its rectangle, x plus
        // half the width and y plus half the height.
        BarShape barB = (BarShape) chart.getShapeForObject(chart.getData().getDataSetByIndex(0).getEntryForIndex(1));
        float x = barB.getX() + barB.getWidth() / 2;
        float y = barB.getY() + barB.getHeight() / 2;
        touch(chart, MotionEvent.ACTION_DOWN, x, y);
        touch(chart, MotionEvent.ACTION_UP, x, y);
        // One down and up at the same point gives exactly one handler call, carrying the very
        // shape object the chart holds for that entry.
        assertEquals(1, shapes.size());
        assertSame(barB, shapes.get(0));

        // A disabled listener hears nothing.
        chart.getTapEventListener().setEnable(false);
        // Same press after setEnable(false); the count stays at 1.
        touch(chart, MotionEvent.ACTION_DOWN, x, y);
        touch(chart, MotionEvent.ACTION_UP, x, y);
        assertEquals(1, shapes.size());
    }

    @Test
    public void tapOnAnXAxisLabelGoesToTheAxisHandlerWithTheLabel() {
        ZChart chart = barChart();
        final List<Object> taps = new ArrayList<>();
        // The x axis has its own tap listener, separate from the chart's; the test records the
        // axis data and the shape it reports.
        chart.getXAxis().tapEventListener.handler = new AxisEventHandler() {
            @Override
            public void execute(MotionEvent event, AxisObject axisObject, IShape shape) {
                taps.add(axisObject.getData());
                taps.add(shape);
            }
        };
        final List<IShape> plotTaps = new ArrayList<>();
        chart.getTapEventListener().handler = new ChartEventHandler() {
            @Override
            public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
                plotTaps.add(shape);
            }
        };
        // One tick label per category, in data order, so index 2 is the label for "C".
        List<TextShape> labels = DefaultXAxisEventHandler.getXTickLabels(chart);
        assertEquals(4, labels.size());
        TextShape labelC = labels.get(2);
        assertEquals("C", labelC.getText());
        RectF bound = labelC.getBound();
        // Press at the centre of the label's bound, which lies outside the bars.
        touch(chart, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        touch(chart, MotionEvent.ACTION_UP, bound.centerX(), bound.centerY());
        // The axis handler is called once with the XAxis itself as the axis data and the touched
        // label as the shape, and the plot's tap handler is never called.
        assertEquals(2, taps.size());
        assertSame(chart.getXAxis(), taps.get(0));
        assertSame(labelC, taps.get(1));
        assertTrue(plotTaps.isEmpty());
    }

    @Test
    public void pinchZoomsAndPanMovesThePlotWithinItsLimits() {
        ZChart chart = barChart();
        // Installs the library's own pinch and pan handlers, so this test checks their effect on
        // the viewport, not a recorder.
        chart.getPinchEventListener().handler = new PinchEventHandler();
        chart.getScrollEventListener().handler = new SimplePanHandler();
        // Vertical centre of the content rect, so every finger lands inside the plot.
        float centerY = chart.getViewPortHandler().getContentRect().centerY();

        // Two fingers 100 px apart spread to 200 px: the x scale doubles.
        touch(chart, MotionEvent.ACTION_DOWN, 150, centerY);
        // Second finger at 250: span 250 - 150 = 100 px.
        touch2(chart, MotionEvent.ACTION_POINTER_DOWN, 150, centerY, 250, centerY);
        // Both fingers move outward to 100 and 300, so the span is 200 px and the x scale becomes
        // 200 / 100 = 2.
        touch2(chart, MotionEvent.ACTION_MOVE, 100, centerY, 300, centerY);
        touch2(chart, MotionEvent.ACTION_POINTER_UP, 100, centerY, 300, centerY);
        touch(chart, MotionEvent.ACTION_UP, 100, centerY);
        assertEquals(2f, chart.getViewPortHandler().getScaleX(), 0.01f);
        // Translation after the zoom, used as the baseline for the drag.
        float transX = chart.getViewPortHandler().getTransX();

        // A drag to the left moves the plot with the finger.
        touch(chart, MotionEvent.ACTION_DOWN, 300, centerY);
        // The drag goes 300 to 280 to 250, 50 px to the left in all, so transX must fall by 50,
        // within half a pixel.
        touch(chart, MotionEvent.ACTION_MOVE, 280, centerY);
        touch(chart, MotionEvent.ACTION_MOVE, 250, centerY);
        assertEquals(transX - 50, chart.getViewPortHandler().getTransX(), 0.5f);
        // Cancel ends this drag before the next one starts.
        touch(chart, MotionEvent.ACTION_CANCEL, 250, centerY);

        // A long drag to the right stops where the start of the data meets the content edge.
        touch(chart, MotionEvent.ACTION_DOWN, 100, centerY);
        // Drag of 290 px to the right, far more than the room left at 2x; transX stops at 0 and
        // the scale stays at 2.
        touch(chart, MotionEvent.ACTION_MOVE, 120, centerY);
        touch(chart, MotionEvent.ACTION_MOVE, 390, centerY);
        touch(chart, MotionEvent.ACTION_CANCEL, 390, centerY);
        assertEquals(0f, chart.getViewPortHandler().getTransX(), 0.01f);
        assertTrue(chart.getViewPortHandler().getScaleX() > 1.99f);
    }
}
