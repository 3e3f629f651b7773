/*
 * Limits pinch zoom on a packed bubble chart. It zooms freely while the fingers move, tracks the
 * narrowest bubble width, and on release animates the viewport back to the scale and translation
 * recorded just before that width reached the limit. BEGIN stores the chart and the pinch midpoint
 * and clears selection. UPDATE snapshots the viewport before each zoom step and keeps the snapshot
 * once the limit is reached. END plays the rollback and resets the fields, which carry state
 * between the phases of one pinch.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;

import java.util.List;

public class PackedBubbleZoomRestrictionHandler implements ChartEventHandler {
    ZChart baseChart;
    private float zoomRestrictionSize = Float.MAX_VALUE;
    /**
     * Set on the first UPDATE whose zoom makes every bubble at least the limit wide; cleared when
     * a later step drops below it, and at END.
     */
    private boolean reScale = false;
    /**
     * Viewport values from just before the step that first reached the limit; END reads them only
     * when reScale is true, which means UPDATE has assigned them.
     */
    private float maxScaleX, maxScaleY, maxTransX, maxTransY;
    private MPPointF focus = new MPPointF();
    /**
     * True only when BEGIN found a packed bubble series with a shape list; otherwise UPDATE and
     * the rollback are skipped.
     */
    private boolean allowHandler = false;

    public PackedBubbleZoomRestrictionHandler(float restrictedBubbleSize) {
        this.zoomRestrictionSize = restrictedBubbleSize;
    }

    @Override
    public void execute(final MotionEvent motionEvent, IShape shape, final ZChart chart, EventRecognizer eventRecognizer) {
        final PinchEventRecognizer pinchEventRecognizer = (PinchEventRecognizer) eventRecognizer;
        switch (eventRecognizer.state) {
            case BEGIN:
                if(baseChart ==null || baseChart!=chart) {
                    this.baseChart = chart;
                }
                PackedBubblePlotObject packedBubblePlotObject = (PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE);
                if(packedBubblePlotObject!=null && packedBubblePlotObject.getPackedBubbleSeries()!=null && packedBubblePlotObject.getPackedBubbleSeries().getShapeList()!=null) {
                    allowHandler = true;
                }
                // Reads pointer indices 0 and 1, so the BEGIN event must carry two pointers.
                focus.x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
                focus.y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
                baseChart.selectEntry(null);
                baseChart.highlightShapes.clear();
                baseChart.selectDataSet(null);
                break;
            case UPDATE:
                if(allowHandler) {
                    // Captured before performZoom so that the state prior to the crossing step can
                    // be kept.
                    float currentScaleXSize = baseChart.getViewPortHandler().getScaleX();
                    float currentTransX = baseChart.getViewPortHandler().getTransX();
                    float currentScaleYSize = baseChart.getViewPortHandler().getScaleY();
                    float currentTransY = baseChart.getViewPortHandler().getTransY();
                    baseChart.performZoom(motionEvent, pinchEventRecognizer, focus, 0);
                    List<IShape> shapes = ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries().getShapeList();
                    float minSize = getMinSizeAcrossShapes(shapes);
                    // With a limit of 50, a step that takes the narrowest width from 40 to 52
                    // stores the pre-step viewport; later steps above 50 keep it, and a step back
                    // under 50 clears reScale so the next crossing stores afresh.
                    if (minSize >= zoomRestrictionSize) {
                        if (!reScale) {
                            reScale = true;
                            maxScaleX = currentScaleXSize;
                            maxTransX = currentTransX;
                            maxScaleY = currentScaleYSize;
                            maxTransY = currentTransY;
                        }
                    } else {
                        reScale = false;
                    }
                    chart.invalidate();
                }
                break;
            case END:
                // Rolls back only if the pinch ended with the limit still reached; the reset below
                // runs either way.
                if(allowHandler && reScale) {
                    final ViewPortHandler viewPortHandler = baseChart.getViewPortHandler();
                    final Interpolator scaleXInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getScaleX(), maxScaleX);
                    final Interpolator translateXInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getTransX(), maxTransX);
                    final Interpolator scaleYInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getScaleY(), maxScaleY);
                    final Interpolator translateYInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getTransY(), maxTransY);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            // Touch stays off for the 500 ms rollback and is re-enabled only on
                            // the frame whose fraction is exactly 1.
                            baseChart.setTouchEnabled(false);
                            // setScale replaces the matrix contents and postTranslate then appends
                            // the interpolated translation, so each frame sets absolute values
                            // before refreshX applies them; Y repeats this.
                            viewPortHandler.getXTouchMatrix().setScale(
                                    (Float) scaleXInterpolate.interpolate(Double.valueOf(animation.getAnimatedFraction())),
                                    1f);
                            viewPortHandler.getXTouchMatrix().postTranslate(
                                    (Float) translateXInterpolate.interpolate((double) animation.getAnimatedFraction()),
                                    0);
                            viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), baseChart, false);
                            viewPortHandler.getYTouchMatrix().setScale(
                                    (Float) scaleYInterpolate.interpolate(Double.valueOf(animation.getAnimatedFraction())),
                                    1f);
                            viewPortHandler.getYTouchMatrix().postTranslate(
                                    (Float) translateYInterpolate.interpolate((double) animation.getAnimatedFraction()),
                                    0);
                            viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(), baseChart, false);
                            baseChart.notifyDataSetChanged(false);
                            baseChart.invalidate();
                            if(animation.getAnimatedFraction()==1){
                                baseChart.notifyDataSetChanged(false);
                                baseChart.setTouchEnabled(true);
                            }
                        }

                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                }
                reScale = false;
                maxScaleX = Float.MAX_VALUE;
                maxTransX = Float.MAX_VALUE;
                maxScaleY = Float.MAX_VALUE;
                maxTransY = Float.MAX_VALUE;
                allowHandler = false;
                break;
            default:
                break;
        }
    }
    /**
     * Compares only bound widths, casting each shape to MarkerShape; an empty list yields
     * Float.MAX_VALUE, which meets any finite limit.
     */
    private float getMinSizeAcrossShapes(List<IShape> shapes) {
        float minSize = Float.MAX_VALUE;
        for (IShape iShape : shapes) {
            MarkerShape markerShape = (MarkerShape) iShape;
            FSize size = markerShape.getBoundSize();
            if(size.width<minSize){
                minSize = size.width;
            }
        }
        return minSize;
    }
}
