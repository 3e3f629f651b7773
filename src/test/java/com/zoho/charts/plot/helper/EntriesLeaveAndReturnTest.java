/*
 * Builds pie, funnel and scatter charts at 400 by 400 and removes one entry with a 300 ms
 * transition. After the looper has idled past that time, it checks the shapes left, that the chart
 * takes touch again, and the return of the entry. The pie checks use exact angles taken from the
 * value shares. The funnel checks count the shapes in its series. The scatter check needs the
 * marker back at its recorded place and size.
 */
package com.zoho.charts.plot.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Hiding entries of a pie or a funnel (as the legend does) and showing them again: the others
 * take the freed room, and touch is on again once the shapes have moved.
 */
@RunWith(RobolectricTestRunner.class)
public class EntriesLeaveAndReturnTest {

    /**
     * Labels entries "x0", "x1", … with the given y values in one data set of the given type. It
     * measures and lays out the chart so shapes exist before any removal.
     */
    private static ZChart chart(ZChart.ChartType type, double... ys) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) {
            entries.add(new Entry("x" + i, ys[i]));
        }
        ZChart chart = new ZChart(RuntimeEnvironment.getApplication());
        chart.setData(new ChartData(new DataSet(entries, "s", type)), true);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        return chart;
    }

    /**
     * Looks the entry up through the chart's data set 0 by index, so each test reaches entries
     * only through the chart.
     */
    private static Entry entry(ZChart chart, int index) {
        return chart.getData().getDataSetByIndex(0).getEntryForIndex(index);
    }

    @Test
    public void pieSlicesCloseAndOpenAgain() {
        ZChart chart = chart(ZChart.ChartType.PIE, 1, 1, 2);
        List<Entry> gone = Collections.singletonList(entry(chart, 2));
        // Idling 500 ms outlasts the 300 ms transition, so the removal has finished before the
        // checks.
        chart.removeEntries(gone, 300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(chart.isTouchEnabled());
        assertNull(chart.getShapeForObject(entry(chart, 2)));
        // The two equal slices that are left share the whole pie.
        ArcShape first = (ArcShape) chart.getShapeForObject(entry(chart, 0));
        ArcShape second = (ArcShape) chart.getShapeForObject(entry(chart, 1));
        // With values 1 and 1 left, each gets 1/2 of 360 = 180 degrees. The second slice's
        // absolute angle is expected to read 360.
        assertEquals(180f, first.getSliceAngle(), 0.01f);
        assertEquals(360f, second.getAbsoluteAngle(), 0.01f);

        chart.addEntries(gone, 300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ArcShape back = (ArcShape) chart.getShapeForObject(entry(chart, 2));
        // With all of 1, 1 and 2 back, the total is 4. Entry 2 takes 2/4 × 360 = 180 degrees and
        // entry 0 takes 1/4 × 360 = 90.
        assertEquals(180f, back.getSliceAngle(), 0.01f);
        assertEquals(90f, ((ArcShape) chart.getShapeForObject(entry(chart, 0))).getSliceAngle(), 0.01f);
        assertTrue(chart.isTouchEnabled());
    }

    @Test
    public void funnelSlicesFadeOutAndTheRestFillTheFunnel() {
        ZChart chart = chart(ZChart.ChartType.FUNNEL, 4, 3, 2);
        // A copy of the shape list taken before removal, so it keeps its count of 3 whatever
        // happens to the series' own list later.
        List<IShape> before = new ArrayList<>(FunnelHelper.getFunnelSeries(chart).getShapeList());
        assertEquals(3, before.size());
        chart.removeEntries(Collections.singletonList(entry(chart, 1)), 300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(chart.isTouchEnabled());
        List<IShape> after = FunnelHelper.getFunnelSeries(chart).getShapeList();
        // Removing the middle of the values 4, 3, 2 leaves two shapes in the series, and the
        // removed entry has none.
        assertEquals(2, after.size());
        assertNull(chart.getShapeForObject(entry(chart, 1)));

        chart.addEntries(Collections.singletonList(entry(chart, 1)), 300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(3, FunnelHelper.getFunnelSeries(chart).getShapeList().size());
        assertTrue(chart.isTouchEnabled());
    }

    @Test
    public void scatterMarkersLeaveAndComeBackAtTheirPlaces() {
        List<Entry> points = new ArrayList<>();
        points.add(new Entry(1, 2));
        points.add(new Entry(3, 5));
        points.add(new Entry(4, 1));
        DataSet set = new DataSet(points, "s", ZChart.ChartType.SCATTER);
        // Both axes are linear and markers are 10 by 10. The marker's size can then be checked
        // again after it returns.
        ScatterDataSetOption option = new ScatterDataSetOption();
        option.getShapeProperties().setSize(new FSize(10, 10));
        set.setDataSetOption(option);
        ZChart chart = new ZChart(RuntimeEnvironment.getApplication());
        chart.createYAxis().setScaleType(AxisBase.ScaleType.LINEAR);
        chart.getXAxis().setScaleType(AxisBase.ScaleType.LINEAR);
        chart.setData(new ChartData(set), true);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        MarkerShape middle = (MarkerShape) chart.getShapeForObject(points.get(1));
        float x = middle.getX();
        float y = middle.getY();

        chart.removeEntries(Collections.singletonList(points.get(1)), 300);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(chart.isTouchEnabled());
        IShape gone = chart.getShapeForObject(points.get(1));
        // After removal the entry's marker may be gone, or still there but disabled. Both count as
        // removed.
        assertTrue(gone == null || !((MarkerShape) gone).isEnabled());

        chart.addEntries(Collections.singletonList(points.get(1)), 300);
        // Idling 1000 ms here also outlasts the 300 ms transition.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        MarkerShape back = (MarkerShape) chart.getShapeForObject(points.get(1));
        assertTrue(back.isEnabled());
        // The marker must come back to its recorded x and y within half a pixel, and at its full
        // 10 px width.
        assertEquals(x, back.getX(), 0.5f);
        assertEquals(y, back.getY(), 0.5f);
        assertEquals(10f, back.getBoundSize().width, 0.01f);
        assertTrue(chart.isTouchEnabled());
    }
}
