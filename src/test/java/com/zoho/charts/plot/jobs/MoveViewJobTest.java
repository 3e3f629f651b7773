package com.zoho.charts.plot.jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Moving the viewport to a value, at once and animated, within the scroll limits of the zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveViewJobTest {

    private ViewPortHandler viewPortHandler;
    private Transformer xTransformer;
    private Transformer yTransformer;

    @Before
    public void setUp() {
        viewPortHandler = new ViewPortHandler();
        viewPortHandler.setChartDimens(500, 300);
        // Content 50..490 across (440 px) and 20..270 down (250 px).
        viewPortHandler.restrainViewPort(50, 20, 10, 30);
        xTransformer = new Transformer(viewPortHandler.getXTouchMatrix());
        // Values 0..100 span the 440 px of content, 4.4 px each; the offset then puts value 0 at
        // the content start, x = 50.
        xTransformer.prepareMatrixValuePx(440, 0, 100);
        xTransformer.prepareMatrixOffset(50);
        yTransformer = new Transformer(viewPortHandler.getYTouchMatrix());
        yTransformer.prepareMatrixValuePx(250, 100, 0);
        yTransformer.prepareMatrixOffset(20);
        Matrix zoom = new Matrix();
        zoom.setScale(4, 1);
        // One matrix feeds both axes: x takes scale 4 and y keeps scale 1.
        viewPortHandler.refreshX(zoom, null, false);
        viewPortHandler.refreshY(zoom, null, false);
    }

    @Test
    public void movesTheValueToTheContentStartWithinTheZoomedRange() {
        MoveViewJob.getInstance(viewPortHandler, 40, 30, xTransformer, yTransformer, null).run();
        // The moved value lands on the left content edge, x = 50.
        assertEquals(50f, xTransformer.getPixelForValue(40), 0.01f);
        assertEquals(20f, yTransformer.getPixelForValue(30), 0.01f);

        // At 4x only a quarter of the values shows: 90 cannot reach the start, the view stops
        // where 100 sits at the end.
        MoveViewJob.getInstance(viewPortHandler, 90, 30, xTransformer, yTransformer, null).run();
        // At 4x, 440 px show 100 / 4 = 25 values, so the start value can be at most 100 - 25 = 75.
        assertEquals(75.0, xTransformer.getValueForPixel(50), 0.001);
        assertEquals(490f, xTransformer.getPixelForValue(100), 0.01f);

        // Nothing moves past the start of the data either.
        MoveViewJob.getInstance(viewPortHandler, -20, 30, xTransformer, yTransformer, null).run();
        assertEquals(0.0, xTransformer.getValueForPixel(50), 0.001);
    }

    @Test
    public void animatedMoveGoesFromTheOriginToTheValue() {
        AnimatedMoveViewJob.getInstance(viewPortHandler, 60, 100, xTransformer, yTransformer, null,
                0f, 100f, null, 400).run();
        // The view moves with the frames of the animation, not at once.
        assertEquals(0.0, xTransformer.getValueForPixel(50), 0.001);
        // 600 ms is past the 400 given to the job, so the last frame has run by now.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(60.0, xTransformer.getValueForPixel(50), 0.001);
    }
}
