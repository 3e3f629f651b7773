package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.plotdata.AxisChartPlotOption;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;

/**
 * A custom pinch handler that restricts horizontal zoom based on a
 * maximum allowed distance between data points.
 *
 * <p>
 * While zooming horizontally, once the distance between adjacent data points becomes
 * greater than or equal to {@code maxDistBetweenPoints}, the scale and translation from
 * before that zoom step are recorded. When the pinch ends, the chart is smoothly
 * animated back to the recorded scale and translation.
 * </p>
 */
public class ZoomRestrictionPinchHandler implements ChartEventHandler {
    /**
     * Reference to the chart instance being handled by this pinch handler.
     */
    ZChart baseChart;

    /**
     * Maximum allowed distance (in pixels) between adjacent data points.
     * Zooming is restricted when visible data reaches this distance.
     */
    private float maxDistBetweenPoints = Float.MAX_VALUE;

    /**
     * Indicates whether re-scaling is required after zoom restriction is hit.
     */
    private boolean reScale = false;

    /**
     * Horizontal scale value stored before the zoom step that reached the distance
     * constraint. Used to restore the viewport state on pinch end.
     */
    private float maxScaleX;

    /**
     * Horizontal translation value stored before the zoom step that reached the distance
     * constraint. Used to restore the viewport state on pinch end.
     */
    private float maxTransX;

    /**
     * Focus point around which zooming occurs, calculated as the midpoint
     * of the two touch pointers.
     */
    private MPPointF focus = new MPPointF();

    /**
     * Handles pinch gestures by applying zoom while enforcing the maximum
     * allowable distance between data points.
     *
     * @param event    Touch event representing the pinch gesture.
     * @param shape    Shape under the pinch (not used in this handler).
     * @param baseChart Chart instance on which the pinch is performed.
     * @param recognizer Pinch event recognizer providing state and scale information.
     */
    @Override
    public void execute(MotionEvent event, IShape shape, ZChart baseChart, EventRecognizer recognizer) {

        // Only BEGIN, UPDATE and END are handled; any other recognizer state falls through the
        // switch with no effect.
        PinchEventRecognizer pinchEventRecognizer = (PinchEventRecognizer) recognizer;
        switch (pinchEventRecognizer.state) {

            case BEGIN:
                if (this.baseChart == null || this.baseChart != baseChart){
                    this.baseChart = baseChart;
                }
                // The focus is fixed at the two-pointer midpoint when the pinch begins, and every
                // UPDATE zooms about this same point. Pointers at x=100 and x=300 give a focus x
                // of 200.
                focus.x = (event.getX(0) + event.getX(1)) / 2;
                focus.y = (event.getY(0) + event.getY(1)) / 2;

                // Selection and highlights are cleared before zooming, so that shapes highlighted
                // for the old scale are not drawn at the new one.
                this.baseChart.selectEntry(null);
                this.baseChart.highlightShapes.clear();
                this.baseChart.selectDataSet(null);
                ZChart.ChartType type = getAxisChartType(this.baseChart);
                // If no scatter, bubble or line option is present, maxDistBetweenPoints keeps its
                // earlier value, which is Float.MAX_VALUE unless an earlier pinch set it.
                if (type != null) {
                    AxisChartPlotOption plotOptions = (AxisChartPlotOption) this.baseChart.getPlotOptions().get(type);
                    maxDistBetweenPoints = plotOptions.maxWidthZoomRestrictionPixel;
                }

                break;

            case UPDATE:
                type = getAxisChartType(this.baseChart);
                // Scale and translation are read before performZoom, so the recorded values
                // describe the viewport as it was before the zoom step that crossed the limit.
                float currScalex= this.baseChart.getViewPortHandler().getScaleX();
                float currTranslatex= this.baseChart.getViewPortHandler().getTransX();
                // A wider horizontal span means a horizontal zoom (1), and anything else a
                // vertical zoom (2). Equal spans count as vertical, and only a horizontal zoom is
                // checked against the limit.
                int scaleType = pinchEventRecognizer.spanX > pinchEventRecognizer.spanY ? 1 : 2;
                this.baseChart.performZoom(event,pinchEventRecognizer,focus,scaleType);
                if (scaleType == 1){
                    // For an ordinal axis, the pixel width of one domain unit is the gap between
                    // adjacent points.
                    float minAllowedPixel = this.baseChart.getXTransformer().getPixelRangeForDomainValue(1);
                    float rangeX;
                    if (this.baseChart.getXAxis().getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        rangeX = minAllowedPixel;
                    } else {
                        rangeX = ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(this.baseChart, type);
                    }
                    // The first step that reaches the limit records the pre-step state. Later
                    // steps over the limit keep that first record, so the restore goes back to
                    // where the limit was first crossed.
                    if (rangeX >= maxDistBetweenPoints) {
                        if(!reScale) {
                            reScale = true;
                            maxScaleX = currScalex;
                            maxTransX = currTranslatex;
                        }
                    } else{
                        // Zooming back under the limit clears the flag, and no restore happens
                        // unless the limit is crossed again.
                        reScale = false;
                    }
                }
                baseChart.invalidate();
                break;

            case END:
                // The animation runs only when the pinch ended while over the limit.
                if(reScale) {
                    final ViewPortHandler viewport = this.baseChart.getViewPortHandler();
                    final Interpolator scaleInterpolator = InterpolatorInstanciator.getInterpolator(viewport.getScaleX(), maxScaleX);
                    final Interpolator translateInterpolator = InterpolatorInstanciator.getInterpolator(viewport.getTransX(), maxTransX);
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Touch stays disabled for the whole 500 ms animation and is enabled
                            // again only on the final frame, so no new pinch can fight the
                            // restore.
                            ZoomRestrictionPinchHandler.this.baseChart.setTouchEnabled(false);
                            // setScale replaces the whole x matrix before the translation is
                            // posted, so each frame sets an absolute scale and offset instead of
                            // adding to the last frame.
                            viewport.getXTouchMatrix().setScale((Float) scaleInterpolator.interpolate((double) animation.getAnimatedFraction()), 1f);
                            viewport.getXTouchMatrix().postTranslate((Float) translateInterpolator.interpolate((double) animation.getAnimatedFraction()), 0);
                            viewport.refreshX(viewport.getXTouchMatrix(), ZoomRestrictionPinchHandler.this.baseChart, false);
                            ZoomRestrictionPinchHandler.this.baseChart.notifyDataSetChanged(false);
                            ZoomRestrictionPinchHandler.this.baseChart.invalidate();
                            if (animation.getAnimatedFraction() == 1) {
                                ZoomRestrictionPinchHandler.this.baseChart.notifyDataSetChanged(false);
                                ZoomRestrictionPinchHandler.this.baseChart.setTouchEnabled(true);
                            }
                        }
                    });
                    animator.setDuration(500L);
                    animator.start();
                }

                // The flag and stored values are reset right after the animator starts. The
                // listener already captured both interpolators, so clearing maxScaleX and
                // maxTransX does not change the running animation.
                reScale =false;
                maxScaleX = Float.MAX_VALUE;
                maxTransX = Float.MAX_VALUE;
        }


    }


    /**
     * Determines the axis chart type of the given {@link ZChart} instance.
     * <p>
     * The check order is SCATTER → BUBBLE → LINE.
     * The first matching chart type found in the plot options is returned.
     * </p>
     *
     * @param baseChart chart instance to inspect
     * @return the matching {@link ZChart.ChartType} if found;
     *         {@code null} if none of the supported types are present
     */
    private static ZChart.ChartType getAxisChartType(ZChart baseChart) {

        // The order of this array decides which type wins when a chart holds more than one:
        // scatter, then bubble, then line.
        ZChart.ChartType[] chartType = new ZChart.ChartType[] {
                ZChart.ChartType.SCATTER,
                ZChart.ChartType.BUBBLE,
                ZChart.ChartType.LINE
        };
        ZChart.ChartType returnType = null;

        for (ZChart.ChartType type : chartType) {
            if (baseChart.getPlotOptions().containsKey(type)) {
                returnType = type;
                break;
            }
        }

        return returnType;
    }
}
