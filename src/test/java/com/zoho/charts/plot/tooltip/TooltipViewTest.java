/*
 * Builds a TooltipView whose data-change listener turns the shown entries into two label and value
 * pairs, lays it out at 400 by 60 px, and checks its child cells and the tap it reports. Events go
 * in through dispatchTouchEvent, so the view's own touch dispatch handles them as it would a real
 * press.
 */
package com.zoho.charts.plot.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.TooltipEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tooltip shows a cell per label with its value, and hands a tap on it to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TooltipViewTest {

    /**
     * Single-finger event at (x, 10) with the given down time, so a down and an up share one
     * gesture.
     */
    private static void touch(View view, int action, long downTime, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void cellsShowLabelsWithValuesAndATapReachesTheListener() {
        TooltipView tooltip = new TooltipView(RuntimeEnvironment.getApplication());
        tooltip.setLayoutParams(new ViewGroup.LayoutParams(400, 60));
        final List<Entry> shown = new ArrayList<>();
        shown.add(new Entry("A", 3));
        // Called with the shown entries; the result gives two labels and their values, one cell
        // for each.
        tooltip.setDataChangeListener(new TooltipView.ToolTipDataChangeListener() {
            @Override
            public TooltipEntry onTooltipDataChange(List<Entry> entries) {
                return new TooltipEntry(new ArrayList<>(Arrays.asList("Sales", "Cost")),
                        new ArrayList<>(Arrays.asList("3", "1")));
            }
        });
        final List<List<Entry>> taps = new ArrayList<>();
        tooltip.setTapListener(new TooltipView.TooltipTapListener() {
            @Override
            public void onToolTipClicked(List<Entry> entries) {
                taps.add(entries);
            }
        });
        // Loads the list; the measure and layout that follow give the cells their sizes before the
        // checks and the touches.
        tooltip.reLoadToolTip(shown);
        tooltip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        tooltip.layout(0, 0, 400, 60);

        assertEquals(2, tooltip.getChildCount());
        View second = tooltip.getChildAt(1);
        // Inside a cell the label's TextView has id 2 and the value's has id 3; the second cell
        // shows "Cost" and "1".
        assertEquals("Cost", ((TextView) second.findViewById(2)).getText().toString());
        assertEquals("1", ((TextView) second.findViewById(3)).getText().toString());

        long down = SystemClock.uptimeMillis();
        // The down alone reports nothing; the listener is called only on the up, once, and gets
        // the same list instance that was passed to reLoadToolTip.
        touch(tooltip, MotionEvent.ACTION_DOWN, down, 100);
        assertTrue(taps.isEmpty());
        touch(tooltip, MotionEvent.ACTION_UP, down, 100);
        assertEquals(1, taps.size());
        assertSame(shown, taps.get(0));
    }
}
