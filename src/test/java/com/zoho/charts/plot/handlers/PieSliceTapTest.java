/*
 * Drives a pie chart through real touch events under Robolectric to check tap-to-select on a
 * slice. The chart gets three entries worth 1, 3 and 2. It is laid out at 400 by 400 with a
 * DashboardsPieTapHandler. The tap point is placed halfway out along slice B's middle angle. B
 * holds 3 of 6, so it spans 180 degrees. The first tap must select B and move its centre 40 px
 * from the content centre along that angle. The same tap again must clear the selection and bring
 * the centre back.
 */
package com.zoho.charts.plot.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.shape.ArcShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A tap on a pie slice pulls it out along its middle and selects it; a second tap puts it back.
 */
@RunWith(RobolectricTestRunner.class)
public class PieSliceTapTest {

    /**
     * A down and an up at the same point 50 ms apart, with metastate 0. Idling the main looper for
     * a second then runs work posted within that time, so results can be read straight after.
     */
    private static void tap(ZChart chart, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        chart.onTouchEvent(event);
        event.recycle();
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        chart.onTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tappedSliceMovesOutAndBack() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry("A", 1));
        entries.add(new Entry("B", 3));
        entries.add(new Entry("C", 2));
        ZChart chart = new ZChart(RuntimeEnvironment.getApplication());
        chart.setData(new ChartData(new DataSet(entries, "p", ZChart.ChartType.PIE)), true);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        chart.getTapEventListener().handler = new DashboardsPieTapHandler();

        // Reads B's centre, radius and middle angle before any tap, so the point is taken from the
        // slice's resting place.
        ArcShape b = (ArcShape) chart.getShapeForObject(entries.get(1));
        RectF content = chart.getViewPortHandler().getContentRect();
        double middle = Math.toRadians(PieHelper.getMidAngle(b));
        float distance = b.getRadius() / 2;
        float x = (float) (b.getCenter().x + distance * Math.cos(middle));
        float y = (float) (b.getCenter().y + distance * Math.sin(middle));

        tap(chart, x, y);
        assertEquals(entries.get(1), chart.getLastSelectedEntries().get(0));
        PointF out = b.getCenter();
        assertEquals(content.centerX() + 40 * Math.cos(middle), out.x, 0.5);
        assertEquals(content.centerY() + 40 * Math.sin(middle), out.y, 0.5);

        // The same point as the first tap, so the test expects it to still fall on B after B has
        // moved 40 px outwards.
        tap(chart, x, y);
        assertNull(chart.getLastSelectedEntries());
        assertEquals(content.centerX(), b.getCenter().x, 0.5);
        assertEquals(content.centerY(), b.getCenter().y, 0.5);
    }
}
