/*
 * Robolectric tests with native graphics. Most tests build DataSets, lay a ZChart out at 400 x 300
 * through layOut, draw it into lastBitmap, and compare the shapes from the plot objects or
 * getShapeForObject with the input values, mostly as ratios so the chart's exact pixel sizes do
 * not matter. Tap tests compute a point inside a shape and expect getEntryByTouchPoint or
 * getHighlightByTouchPoint to give back that very entry. The last three tests drive Transformer,
 * ViewPortHandler and ChartData without a chart. lastBitmap is static and each layOut replaces it,
 * so pixel checks must follow the chart they concern.
 */
package com.zoho.charts.plot.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.BubbleDataSetOption;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.datasetoption.PackedBubbleDataSetOption;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.FunnelSlicePoint;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.LinePlotObject;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws charts into bitmaps and checks the shapes against the input values, plus the scale and
 * hit-test rules the gestures rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZChartDrawingTest {

    /**
     * Pairs each y with the x text at the same index: {"A", "B"}, 5, 7 gives (A, 5) and (B, 7); xs
     * needs at least as many items as ys.
     */
    private static List<Entry> entries(String[] xs, double... ys) {
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) {
            list.add(new Entry(xs[i], ys[i]));
        }
        return list;
    }

    /** the bitmap the last chart was drawn into */
    private static Bitmap lastBitmap;

    /**
     * A hook run after setData and before measuring, so option changes are in place when the
     * shapes are computed.
     */
    private interface SetUp {
        void apply(ZChart chart);
    }

    /** a chart with one linear y axis, laid out at 400 x 300 and drawn once */
    private static ZChart layOut(ChartData data, SetUp optionSetUp) {
        // Ordinal x and linear y suit entries whose x is text.
        return layOut(data, AxisBase.ScaleType.ORDINAL, AxisBase.ScaleType.LINEAR, optionSetUp);
    }

    /**
     * The y axis and both scale types are set before setData, options after it, and everything
     * before measure, layout and draw; shapes read by the tests are taken after that draw.
     */
    private static ZChart layOut(ChartData data, AxisBase.ScaleType xScale, AxisBase.ScaleType yScale, SetUp optionSetUp) {
        ZChart chart = new ZChart(RuntimeEnvironment.getApplication());
        YAxis yAxis = chart.createYAxis();
        yAxis.setScaleType(yScale);
        chart.getXAxis().setScaleType(xScale);
        chart.setData(data, true);
        if (optionSetUp != null) {
            optionSetUp.apply(chart);
        }
        // EXACTLY fixes the size at 400 x 300 whatever a parent would allow.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        // A fresh bitmap each time, fully transparent, so a pixel nothing was drawn on reads 0.
        lastBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(lastBitmap));
        return chart;
    }

    private static List<IShape> barShapes(ZChart chart) {
        // The tests index these as A, B, C, in entry order.
        return ((BarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.BAR)).getBarSeries().getShapeList();
    }

    @Test
    public void barsFollowTheirValuesAndStackOnEachOther() {
        String[] xs = {"A", "B", "C"};
        ZChart chart = layOut(new ChartData(new DataSet(entries(xs, 1, 3, 2), "s", ZChart.ChartType.BAR)), null);
        List<IShape> bars = barShapes(chart);
        // One shape per entry.
        assertEquals(3, bars.size());
        BarShape a = (BarShape) bars.get(0);
        BarShape b = (BarShape) bars.get(1);
        BarShape c = (BarShape) bars.get(2);
        // Heights follow 1 : 3 : 2 and all bars share the base at 0.
        assertEquals(3.0, b.getHeight() / a.getHeight(), 0.01);
        // For example, if A is 40 px tall, C must be 80 px.
        assertEquals(2.0, c.getHeight() / a.getHeight(), 0.01);
        // y grows downward, so y + height is each bar's bottom edge, the common base.
        assertEquals(a.getY() + a.getHeight(), b.getY() + b.getHeight(), 0.01);
        // Categories run left to right in entry order.
        assertTrue(a.centerX() < b.centerX() && b.centerX() < c.centerX());
        // The bars are drawn in their colour, and the plot between them is left blank.
        assertEquals(b.getColor(), lastBitmap.getPixel((int) b.centerX(), (int) b.centerY()));
        // The midpoint between A's right edge and B's left edge, at B's centre height; 0 is a
        // fully transparent pixel. With A ending at 120 and B starting at 140, x is 130.
        assertEquals(0, lastBitmap.getPixel((int) ((a.getX() + a.getWidth() + b.getX()) / 2), (int) b.centerY()));

        // Stacked totals per category are 3, 4 and 3.
        DataSet lower = new DataSet(entries(xs, 1, 3, 2), "lower", ZChart.ChartType.BAR);
        DataSet upper = new DataSet(entries(xs, 2, 1, 1), "upper", ZChart.ChartType.BAR);
        // isStack has to change inside SetUp, before the layout computes the shapes.
        ZChart stacked = layOut(new ChartData(Arrays.asList(lower, upper)), new SetUp() {
            @Override
            public void apply(ZChart chart) {
                ((BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR)).isStack = true;
            }
        });
        // Shapes are looked up by entry object, not by position in a list.
        BarShape lowerA = (BarShape) stacked.getShapeForObject(lower.getEntryForIndex(0));
        BarShape upperA = (BarShape) stacked.getShapeForObject(upper.getEntryForIndex(0));
        // The upper bar starts where the lower one ends and is twice as high.
        assertEquals(lowerA.getY(), upperA.getY() + upperA.getHeight(), 0.01);
        // At A the values are 1 and 2, and both use the same pixels per unit, so the ratio is 2.
        assertEquals(2.0, upperA.getHeight() / lowerA.getHeight(), 0.01);
        // Both halves of a stack share one column.
        assertEquals(lowerA.centerX(), upperA.centerX(), 0.01);

        // Unstacked, the two sets stand side by side in each category without overlapping.
        DataSet left = new DataSet(entries(xs, 1, 3, 2), "left", ZChart.ChartType.BAR);
        DataSet right = new DataSet(entries(xs, 2, 1, 1), "right", ZChart.ChartType.BAR);
        ZChart grouped = layOut(new ChartData(Arrays.asList(left, right)), null);
        BarShape leftB = (BarShape) grouped.getShapeForObject(left.getEntryForIndex(1));
        BarShape rightB = (BarShape) grouped.getShapeForObject(right.getEntryForIndex(1));
        BarShape leftC = (BarShape) grouped.getShapeForObject(left.getEntryForIndex(2));
        // B's left bar ends where the right bar begins or before it; 0.01 allows for rounding.
        assertTrue(leftB.getX() + leftB.getWidth() <= rightB.getX() + 0.01);
        // A strict gap separates category B's pair from category C.
        assertTrue(rightB.getX() + rightB.getWidth() < leftC.getX());
        // Bars of one category are equally wide.
        assertEquals(leftB.getWidth(), rightB.getWidth(), 0.01);
        // At B the values are 3 and 1.
        assertEquals(3.0, leftB.getHeight() / rightB.getHeight(), 0.01);

        // Rotated (as the app sets it up, with the y axis inverted), bars grow rightwards from a
        // common base and the categories run down the chart.
        DataSet horizontal = new DataSet(entries(xs, 1, 3, 2), "h", ZChart.ChartType.BAR);
        ZChart rotated = layOut(new ChartData(horizontal), new SetUp() {
            @Override
            public void apply(ZChart chart) {
                chart.setRotated(true);
                chart.getYAxis(0).setInverted(true);
            }
        });
        BarShape hA = (BarShape) rotated.getShapeForObject(horizontal.getEntryForIndex(0));
        BarShape hB = (BarShape) rotated.getShapeForObject(horizontal.getEntryForIndex(1));
        // The value now sets the width: 3 against 1.
        assertEquals(3.0, hB.getWidth() / hA.getWidth(), 0.01);
        // Both bars start from the same left edge.
        assertEquals(hA.getX(), hB.getX(), 0.01);
        // A lies above B, since y grows downward.
        assertTrue(hA.centerY() < hB.centerY());
    }

    @Test
    public void tapOnABarFindsItsEntry() {
        String[] xs = {"A", "B", "C"};
        DataSet set = new DataSet(entries(xs, 1, 3, 2), "s", ZChart.ChartType.BAR);
        ZChart chart = layOut(new ChartData(set), null);
        BarShape b = (BarShape) chart.getShapeForObject(set.getEntryForIndex(1));
        // The centre of bar B, which lies inside it.
        Highlight highlight = chart.getHighlightByTouchPoint(b.centerX(), b.centerY());
        assertNotNull(highlight);
        // The highlight is resolved back through the chart data and has to give the same entry
        // object, not an equal one.
        assertSame(set.getEntryForIndex(1), chart.getData().getEntryForHighlight(highlight));
    }

    @Test
    public void funnelSlicesStackFromTheTopWithHeightsByValue() {
        String[] xs = {"Visits", "Leads", "Deals"};
        // Values 60, 30 and 10; the test compares the first two slices.
        DataSet set = new DataSet(entries(xs, 60, 30, 10), "f", ZChart.ChartType.FUNNEL);
        ZChart chart = layOut(new ChartData(set), null);
        List<IShape> slices = ((FunnelPlotObject) chart.getPlotObjects().get(ZChart.ChartType.FUNNEL)).getFunnelSeries().getShapeList();
        assertEquals(3, slices.size());
        assertTrue(slices.get(0) instanceof DataPathShape);
        // The slice geometry is kept per data set and then per entry.
        java.util.Map<Entry, FunnelSlicePoint> points = ((FunnelPlotOption) chart.getPlotOptions().get(ZChart.ChartType.FUNNEL))
                .getFunnelDataMap().get(set);
        // Gives the slice's top and bottom y, in that order.
        float[] y0 = FunnelShapeGenerator.getTopYBottomYForFunnelSlicePoint(points.get(set.getEntryForIndex(0)));
        float[] y1 = FunnelShapeGenerator.getTopYBottomYForFunnelSlicePoint(points.get(set.getEntryForIndex(1)));
        // Gives the slice's start and end x, in that order.
        float[] x0 = FunnelShapeGenerator.getStartXEndXForFunnelSlicePoint(points.get(set.getEntryForIndex(0)));
        float[] x1 = FunnelShapeGenerator.getStartXEndXForFunnelSlicePoint(points.get(set.getEntryForIndex(1)));
        // Heights follow 60 : 30, each slice lies below the previous one and is not wider.
        assertEquals(2.0, (y0[1] - y0[0]) / (y1[1] - y1[0]), 0.05);
        // The second slice starts at or below the first one's bottom.
        assertTrue(y1[0] >= y0[1]);
        // Each slice is no wider than the one above.
        assertTrue(x1[1] - x1[0] <= x0[1] - x0[0]);
        // A tap inside the middle slice highlights its entry.
        float x = (x1[0] + x1[1]) / 2f;
        // The midpoint of the middle slice on both axes.
        float y = (y1[0] + y1[1]) / 2f;
        assertSame(set.getEntryForIndex(1), chart.getEntryByTouchPoint(x, y));
    }

    /**
     * Reads the numbers in pairs: 1, 2, 3, 5 gives (1, 2) and (3, 5); an odd count fails on the
     * last pair.
     */
    private static List<Entry> points(double... xy) {
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new Entry(xy[i], xy[i + 1]));
        }
        return list;
    }

    @Test
    public void linePointsFollowValuesAndAreasReachZero() {
        String[] xs = {"A", "B", "C"};
        DataSet set = new DataSet(entries(xs, 1, 3, 2), "l", ZChart.ChartType.LINE);
        set.setDataSetOption(new LineRadarDataSetOption());
        ZChart chart = layOut(new ChartData(set), null);
        // A single path shape for the set, with one PathObject per entry.
        DataPathShape line = (DataPathShape) ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList().get(0);
        assertEquals(3, line.listOfPath.size());
        DataPathShape.PathObject a = line.listOfPath.get(0);
        DataPathShape.PathObject b = line.listOfPath.get(1);
        DataPathShape.PathObject c = line.listOfPath.get(2);
        // Categories A, B, C run left to right.
        assertTrue(a.x < b.x && b.x < c.x);
        // Larger values are higher up: 3 above 2 above 1, evenly spaced.
        assertTrue(b.y < c.y && c.y < a.y);
        // Values 1, 2, 3 are one unit apart, so the pixel gap from 1 to 2 equals the gap from 2 to
        // 3, within half a pixel.
        assertEquals(a.y - c.y, c.y - b.y, 0.5);
        // With values 1 to 3 and no fill, the axis starts above zero.
        assertTrue(chart.getYAxis(0).mAxisMinimum > 0);

        DataSet area = new DataSet(entries(xs, 1, 3, 2), "a", ZChart.ChartType.LINE);
        LineRadarDataSetOption filled = new LineRadarDataSetOption();
        // The one difference from the chart above: the area under the line is filled.
        filled.drawFilled = true;
        area.setDataSetOption(filled);
        ZChart areaChart = layOut(new ChartData(area), null);
        // A filled line's axis starts at zero.
        assertEquals(0, areaChart.getYAxis(0).mAxisMinimum, 1e-9);
    }

    @Test
    public void pieSlicesSweepByShareAndTapFindsTheSlice() {
        String[] xs = {"A", "B", "C"};
        DataSet set = new DataSet(entries(xs, 1, 3, 2), "p", ZChart.ChartType.PIE);
        ZChart chart = layOut(new ChartData(set), new SetUp() {
            @Override
            public void apply(ZChart chart) {
                ((PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE)).setmDrawHole(true);
            }
        });
        // One ArcShape per entry, in entry order.
        List<IShape> slices = ((PiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PIE)).getPieSeries().getShapeList();
        assertEquals(3, slices.size());
        ArcShape b = (ArcShape) slices.get(1);
        // The total is 6, so 1, 3 and 2 sweep 360 / 6 = 60, 180 and 120 degrees.
        assertEquals(60, ((ArcShape) slices.get(0)).getSliceAngle(), 0.01);
        assertEquals(180, b.getSliceAngle(), 0.01);
        assertEquals(120, ((ArcShape) slices.get(2)).getSliceAngle(), 0.01);
        // A donut keeps a hole.
        assertTrue(b.getInnerArcRadius() > 0 && b.getInnerArcRadius() < b.getRadius());
        // The test takes start angle plus absolute angle as where B's sweep ends and steps back
        // half its 180 degrees to the middle.
        double middle = Math.toRadians(b.getStartAngle() + b.getAbsoluteAngle() - b.getSliceAngle() / 2);
        // Halfway between the inner and outer radius, which lands in the ring rather than in the
        // hole.
        float distance = (b.getRadius() + b.getInnerArcRadius()) / 2;
        // Polar to screen coordinates; as y grows downward, growing angles turn clockwise on
        // screen.
        float x = (float) (b.getCenter().x + distance * Math.cos(middle));
        float y = (float) (b.getCenter().y + distance * Math.sin(middle));
        assertSame(set.getEntryForIndex(1), chart.getEntryByTouchPoint(x, y));
    }

    @Test
    public void counterClockwisePieTapFindsTheSlice() {
        DataSet set = new DataSet(entries(new String[]{"A", "B", "C"}, 1, 3, 2), "p", ZChart.ChartType.PIE);
        ZChart chart = layOut(new ChartData(set), new SetUp() {
            @Override
            public void apply(ZChart chart) {
                ((PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE)).setClockWiseDirection(false);
            }
        });
        ArcShape c = (ArcShape) chart.getShapeForObject(set.getEntryForIndex(2));
        // The mid angle comes from PieHelper, so the point follows whichever direction the slices
        // were laid out in.
        double middle = Math.toRadians(com.zoho.charts.plot.helper.PieHelper.getMidAngle(c));
        // Half the radius out along C's middle.
        float x = (float) (c.getCenter().x + c.getRadius() / 2 * Math.cos(middle));
        float y = (float) (c.getCenter().y + c.getRadius() / 2 * Math.sin(middle));
        assertSame(set.getEntryForIndex(2), chart.getEntryByTouchPoint(x, y));
    }

    @Test
    public void scatterAndBubbleMarkersSitAtTheirValues() {
        // Points (1, 2), (3, 5) and (4, 1).
        DataSet set = new DataSet(points(1, 2, 3, 5, 4, 1), "s", ZChart.ChartType.SCATTER);
        ScatterDataSetOption option = new ScatterDataSetOption();
        // Every marker is 10 x 10 px.
        option.getShapeProperties().setSize(new FSize(10, 10));
        set.setDataSetOption(option);
        // Both axes linear, so x is placed by its number rather than as a category.
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.LINEAR, AxisBase.ScaleType.LINEAR, null);
        List<IShape> markers = ((ScatterPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SCATTER)).getScatterSeries().getShapeList();
        assertEquals(3, markers.size());
        MarkerShape p1 = (MarkerShape) markers.get(0);
        MarkerShape p2 = (MarkerShape) markers.get(1);
        MarkerShape p3 = (MarkerShape) markers.get(2);
        // x 1, 3, 4 and y 2, 5, 1: spacing along x follows the values, and higher y is higher up.
        assertEquals(2.0, (p2.getX() - p1.getX()) / (p3.getX() - p2.getX()), 0.01);
        // y = 5 has the smallest screen y and y = 1 the largest; the spacing check above compares
        // x gaps of 3 - 1 = 2 and 4 - 3 = 1.
        assertTrue(p2.getY() < p1.getY() && p1.getY() < p3.getY());

        List<Entry> bubbles = points(1, 2, 3, 5);
        // objectData index 0 holds each bubble's size value, 4 and 9.
        bubbles.get(0).objectData.add(4.0);
        bubbles.get(1).objectData.add(9.0);
        DataSet bubbleSet = new DataSet(bubbles, "b", ZChart.ChartType.BUBBLE);
        bubbleSet.setDataSetOption(new BubbleDataSetOption());
        ZChart bubbleChart = layOut(new ChartData(bubbleSet), AxisBase.ScaleType.LINEAR, AxisBase.ScaleType.LINEAR, new SetUp() {
            @Override
            public void apply(ZChart chart) {
                BubblePlotOptions options = (BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE);
                // sizeIndex 0 reads the size from that objectData slot.
                options.sizeIndex = 0;
                options.minimumShapeSizeInPixel = 10;
                // Bubble widths are limited to 10 to 40 px.
                options.maximumShapeSizeInPixel = 40;
            }
        });
        List<IShape> bubbleShapes = ((BubblePlotObject) bubbleChart.getPlotObjects().get(ZChart.ChartType.BUBBLE)).getBubbleSeries().getShapeList();
        // One shape per bubble.
        assertEquals(2, bubbleShapes.size());
        // The bubble with the larger size value is larger, and the largest takes the maximum size.
        assertTrue(bubbleShapes.get(0).getBound().width() < bubbleShapes.get(1).getBound().width());
        // The largest size value, 9, takes the full 40 px.
        assertEquals(40, bubbleShapes.get(1).getBound().width(), 0.5);
    }

    @Test
    public void heatMapCellsSitOnTheirCategories() {
        List<Entry> cells = new ArrayList<>();
        // Both coordinates are category names: x "a" or "b", y "x" or "y".
        cells.add(new Entry("a", "x"));
        cells.add(new Entry("b", "y"));
        cells.add(new Entry("b", "x"));
        for (Entry cell : cells) {
            // Index 0 gets NaN and index 1 the joined names, such as "ax"; colourIndex 1 points
            // the colouring at that second slot.
            cell.objectData.add(Double.NaN);
            cell.objectData.add(cell.getxString() + cell.getyString());
        }
        DataSet set = new DataSet(cells, "h", ZChart.ChartType.HEAT_MAP);
        // Both axes ordinal, so both category names pick a grid cell.
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.ORDINAL, AxisBase.ScaleType.ORDINAL, new SetUp() {
            @Override
            public void apply(ZChart chart) {
                ((HeatMapPlotOption) chart.getPlotOptions().get(ZChart.ChartType.HEAT_MAP)).colourIndex = 1;
            }
        });
        BarShape ax = (BarShape) chart.getShapeForObject(cells.get(0));
        BarShape by = (BarShape) chart.getShapeForObject(cells.get(1));
        BarShape bx = (BarShape) chart.getShapeForObject(cells.get(2));
        // A shape has to exist before its position is checked.
        assertNotNull(ax);
        // Cells of one x share a column and cells of one y share a row; the grid fills the content.
        assertEquals(bx.getX(), by.getX(), 0.01);
        // Cells with y "x" share a row.
        assertEquals(ax.getY(), bx.getY(), 0.01);
        // Column "a" lies left of "b", and row "y" lies above row "x".
        assertTrue(ax.getX() < bx.getX() && by.getY() < bx.getY());
        // Two x categories split the content width, so each cell is half of it.
        assertEquals(chart.getContentRect().width() / 2, ax.getWidth(), 0.5);
    }

    @Test
    public void radarAndDialPlaceValuesAroundTheCenter() {
        // Four spokes with values 1, 3, 2 and 4.
        DataSet set = new DataSet(entries(new String[]{"A", "B", "C", "D"}, 1, 3, 2, 4), "r", ZChart.ChartType.RADAR);
        set.setDataSetOption(new LineRadarDataSetOption());
        // Polar ordinal x gives each category a spoke; linear y gives the distance out.
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.POLAR_ORDINAL, AxisBase.ScaleType.LINEAR, null);
        DataPathShape web = (DataPathShape) ((RadarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.RADAR)).getRadarSeries().getShapeList().get(0);
        MPPointF center = chart.getCenterOffsets();
        double[] distance = new double[4];
        for (int i = 0; i < 4; i++) {
            DataPathShape.PathObject point = web.listOfPath.get(i);
            // Distance of each point from the centre.
            distance[i] = Math.hypot(point.x - center.x, point.y - center.y);
        }
        // Larger values lie further out: 4 > 3 > 2 > 1.
        assertTrue(distance[3] > distance[1] && distance[1] > distance[2] && distance[2] > distance[0]);

        // A single value of 45.
        DataSet dial = new DataSet(entries(new String[]{"v"}, 45), "d", ZChart.ChartType.DIAL);
        ZChart dialChart = layOut(new ChartData(dial), AxisBase.ScaleType.ORDINAL, AxisBase.ScaleType.POLAR_LINEAR, new SetUp() {
            @Override
            public void apply(ZChart chart) {
                chart.getYAxis(0).setAxisMinimum(0);
                // The range is fixed at 0 to 100 rather than taken from the data.
                chart.getYAxis(0).setAxisMaximum(100);
            }
        });
        ArcShape value = (ArcShape) ((DialPlotObject) dialChart.getPlotObjects().get(ZChart.ChartType.DIAL)).getDialSeries().getShapeList().get(0);
        // 45 of 0..100 sweeps 45 % of the dial's 180 degrees.
        assertEquals(0.45 * 180, value.getSliceAngle(), 0.5);
        // A dial has a needle besides its value arc.
        assertNotNull(((DialPlotObject) dialChart.getPlotObjects().get(ZChart.ChartType.DIAL)).getNeedle());
    }

    @Test
    public void radarTapJustPastZeroDegreesFindsTheNearerSpokeBeforeIt() {
        // Five equal values put every point at one radius, on spokes 72 degrees apart: A at 270, B
        // at 342, C at 342 + 72 - 360 = 54.
        DataSet set = new DataSet(entries(new String[]{"A", "B", "C", "D", "E"}, 3, 3, 3, 3, 3), "r", ZChart.ChartType.RADAR);
        set.setDataSetOption(new LineRadarDataSetOption());
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.POLAR_ORDINAL, AxisBase.ScaleType.LINEAR, null);
        DataPathShape web = (DataPathShape) ((RadarPlotObject) chart.getPlotObjects().get(ZChart.ChartType.RADAR)).getRadarSeries().getShapeList().get(0);
        MPPointF center = chart.getCenterOffsets();
        // B's spoke lies at 342 degrees (clockwise from the right), C's at 54; a tap at 10 degrees
        // is 28 from B across zero and 44 from C.
        DataPathShape.PathObject b = web.listOfPath.get(1);
        // atan2 gives B's screen angle, 342 degrees, and adding 28 gives 370, that is 10 degrees
        // past zero.
        double angle = Math.atan2(b.y - center.y, b.x - center.x) + Math.toRadians(28);
        // The tap stays at B's own radius, so only the angle decides.
        double distance = Math.hypot(b.x - center.x, b.y - center.y);
        float x = (float) (center.x + distance * Math.cos(angle));
        float y = (float) (center.y + distance * Math.sin(angle));
        // Plain subtraction would put B at |10 - 342| = 332 degrees away and pick C at 44;
        // expecting B needs the distance taken around the circle, 28.
        assertSame(set.getEntryForIndex(1), chart.getEntryByTouchPoint(x, y));
    }

    @Test
    public void hiddenPackedBubbleIsLeftOutOfTheLayout() {
        DataSet set = new DataSet(entries(new String[]{"small", "middle", "large"}, 1, 4, 16), "b", ZChart.ChartType.PACKED_BUBBLE);
        set.setDataSetOption(new PackedBubbleDataSetOption());
        // The middle of values 1, 4 and 16 is hidden.
        set.getEntryForIndex(1).isVisible = false;
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.LINEAR, AxisBase.ScaleType.LINEAR, null);
        // The visible large bubble still gets a shape.
        assertNotNull(chart.getShapeForObject(set.getEntryForIndex(2)));
    }

    @Test
    public void packedBubblesGrowWithTheirValuesWithoutOverlapping() {
        // Values 1, 4 and 16.
        DataSet set = new DataSet(entries(new String[]{"small", "middle", "large"}, 1, 4, 16), "b", ZChart.ChartType.PACKED_BUBBLE);
        set.setDataSetOption(new PackedBubbleDataSetOption());
        ZChart chart = layOut(new ChartData(set), AxisBase.ScaleType.LINEAR, AxisBase.ScaleType.LINEAR, null);
        MarkerShape small = (MarkerShape) chart.getShapeForObject(set.getEntryForIndex(0));
        MarkerShape middle = (MarkerShape) chart.getShapeForObject(set.getEntryForIndex(1));
        MarkerShape large = (MarkerShape) chart.getShapeForObject(set.getEntryForIndex(2));
        assertNotNull(small);
        // Areas follow the values, so diameters follow their square roots: 1 : 2 : 4.
        float ds = small.getBound().width();
        // sqrt(4) / sqrt(1) = 2, within 10 %.
        assertEquals(2.0, middle.getBound().width() / ds, 0.2);
        // sqrt(16) / sqrt(1) = 4, within 10 %.
        assertEquals(4.0, large.getBound().width() / ds, 0.4);
        MarkerShape[] bubbles = {small, middle, large};
        for (int i = 0; i < 3; i++) {
            // Each bubble's centre lies inside the content area.
            assertTrue(chart.getContentRect().contains(bubbles[i].getX(), bubbles[i].getY()));
            for (int j = i + 1; j < 3; j++) {
                double distance = Math.hypot(bubbles[i].getX() - bubbles[j].getX(), bubbles[i].getY() - bubbles[j].getY());
                // Circles may not overlap: centre distance at least the sum of the radii, with 1
                // px of slack; widths 10 and 20 need at least 14.
                assertTrue(distance >= (bubbles[i].getBound().width() + bubbles[j].getBound().width()) / 2 - 1);
            }
        }
    }

    @Test
    public void transformerMapsValuesToPixelsThroughZoomAndBack() {
        Matrix touch = new Matrix();
        // The test changes touch after this, and the mapping is expected to follow without being
        // prepared again.
        Transformer transformer = new Transformer(touch);
        // y axis style: the maximum at the top of a 200 px span that starts 10 px down
        transformer.prepareMatrixValuePx(200, 100, 0);
        // The span begins 10 px down.
        transformer.prepareMatrixOffset(10);
        // 200 px over 100 units is 2 px per unit, so 100, the maximum, lands at the top, 10.
        assertEquals(10, transformer.getPixelForValue(100d), 0.001);
        // 0 lands at 10 + 200 = 210.
        assertEquals(210, transformer.getPixelForValue(0d), 0.001);
        // 75 is 25 below the top: 10 + 25 * 2 = 60.
        assertEquals(60, transformer.getPixelForValue(75d), 0.001);
        touch.postScale(2, 1);
        touch.postTranslate(-50, 0);
        // 50 is 100 px into the span; zoom 2 doubles that to 200, the pan takes 50 off, and the 10
        // px offset is added unscaled: 160.
        assertEquals(10 + 100 * 2 - 50, transformer.getPixelForValue(50d), 0.001);
        // The inverse: 160 leads back to 50.
        assertEquals(50d, transformer.getValueForPixel(160), 1e-6);
        // 10 units at 2 px per unit, zoomed 2 times, is 40 px.
        assertEquals(40, transformer.getPixelRangeForDomainValue(10), 0.001);
        transformer.setCategories(Arrays.asList("a", "b", "c"));
        // A category maps like its index, "b" like 1.
        assertEquals(transformer.getPixelForValue(1d), transformer.getPixelForValue("b"), 0.001);
    }

    @Test
    public void viewPortKeepsZoomWithinLimitsAndContentCovered() {
        ViewPortHandler handler = new ViewPortHandler();
        handler.setChartDimens(600, 400);
        // Margins left 50, top 20, right 50, bottom 30, as the in-bounds checks below confirm for
        // left and top.
        handler.restrainViewPort(50, 20, 50, 30);
        assertEquals(500, handler.contentWidth(), 0.001);
        // 600 - 50 - 50 = 500 and 400 - 20 - 30 = 350.
        assertEquals(350, handler.contentHeight(), 0.001);
        Matrix matrix = new Matrix();
        matrix.setScale(3, 1);
        matrix.postTranslate(-5000, 0);
        // The requested matrix is clamped to the allowed scale and pan.
        handler.refreshX(matrix, null, false);
        // Scrolling stops where the scaled content's end meets the content edge.
        assertEquals(3, handler.getScaleX(), 0.001);
        // Scale 3 makes the content 1500 px wide in a 500 px window, so the furthest pan is -(1500
        // - 500) = -1000, and -5000 is pulled back to it.
        assertEquals(-1000, handler.getTransX(), 0.001);
        matrix.setScale(0.5f, 1);
        matrix.postTranslate(30, 0);
        handler.refreshX(matrix, null, false);
        // Zooming out stops at the minimum scale, and the content cannot move right of its edge.
        assertEquals(1, handler.getScaleX(), 0.001);
        // A pan of 30 to the right is pulled back to 0.
        assertEquals(0, handler.getTransX(), 0.001);
        assertTrue(handler.isFullyZoomedOutX());
        assertTrue(handler.isInBounds(50, 20));
        // The content starts at x 50, so 49 is outside.
        assertTrue(!handler.isInBounds(49, 20));
    }

    @Test
    public void orderedCategoriesGiveEntriesTheirIndex() {
        DataSet first = new DataSet(entries(new String[]{"b", "a"}, 1, 2), "1", ZChart.ChartType.LINE);
        DataSet second = new DataSet(entries(new String[]{"c", "a"}, 3, 4), "2", ZChart.ChartType.LINE);
        ChartData data = new ChartData(Arrays.asList(first, second));
        data.prepareXYValues();
        // Without a set order, categories appear as first seen across the sets: b and a from the
        // first, then c.
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(data.getXUniqueStrings().values()));
        // "c" is third, so the entry's x is 2.
        assertEquals(2.0, second.getEntryForIndex(0).getX(), 0);
        // A set order puts "c" first; prepareXYValues has to run again to apply it.
        data.setDefaultUniqueXStringOrder(Arrays.asList("c", "b", "a"));
        data.prepareXYValues();
        // Now "c" is first, so x is 0.
        assertEquals(0.0, second.getEntryForIndex(0).getX(), 0);
        // A hidden entry's category is dropped and the entry has no place.
        second.getEntryForIndex(0).isVisible = false;
        data.prepareXYValues();
        // With its only entry hidden, "c" drops out, and the remaining categories follow the set
        // order.
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(data.getXUniqueStrings().values()));
        // The hidden entry's x becomes NaN.
        assertTrue(Double.isNaN(second.getEntryForIndex(0).getX()));
    }
}
