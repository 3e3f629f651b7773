/*
 * Runs pinch zoom on a heat map along one axis per gesture. BEGIN locks onto the chart, fixes the
 * zoom focus and sets a per-cell pixel limit. UPDATE zooms and remembers the scale and translation
 * from just before a cell first grew past that limit. END animates the viewport back to that
 * remembered state and resets the fields for the next gesture. Calls must follow the recognizer's
 * order, because UPDATE and END use the baseChart stored at BEGIN.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;

public class HeatMapPinchEventHandler implements ChartEventHandler {

    /**
     * Midpoint of the two pointers at BEGIN; the same point stays the zoom focus for the whole
     * gesture.
     */
    private MPPointF focus;
    ZChart baseChart;
    /**
     * Largest pixel width one domain unit may take, set at BEGIN to 40% of the content size; for
     * example, a 1000 px wide content area gives 400 px.
     */
    private float maxYDistBetweenPoints = Float.MAX_VALUE;
    private float maxXDistBetweenPoints = Float.MAX_VALUE;
    /**
     * Scale and translation saved when the limit is first crossed; END uses them as the animation
     * target.
     */
    private float maxTransX;
    private float maxScaleX;
    private float curTransX;
    private float curScaleX;
    private float maxScaleY;
    private float maxTransY;
    private float curTransY;
    private float curScaleY;
    /**
     * True while one domain unit is at or above the limit on that axis during the current gesture.
     */
    private boolean reScaleX = false;
    private boolean reScaleY = false;
    private boolean scaleX = false;
    private boolean scaleY = false;
    /**
     * 0 means the axis is not chosen yet; it is chosen on the first UPDATE and kept until the next
     * BEGIN.
     */
    private int mode; //x:1 y:2

    public HeatMapPinchEventHandler(){
        focus = new MPPointF();
        mode = 0;
    }

    /**
     * Handles pinch zoom and eases back to the limit scale once cells grow too large.
     */
    @Override
    public void execute(MotionEvent event, IShape registeredShape, ZChart chart, EventRecognizer eventRecognizer) {
        PinchEventRecognizer pinchEventRecognizer = (PinchEventRecognizer) eventRecognizer;

        switch (pinchEventRecognizer.state){
            case BEGIN:
                if(baseChart == null || baseChart != chart){
                    baseChart = chart;
                }
                mode = 0;
                // Reads pointers 0 and 1, so BEGIN expects at least two pointers down.
                focus.x = (event.getX(0) + event.getX(1)) / 2f;
                focus.y = (event.getY(0) + event.getY(1)) / 2f;

                // Selection, highlights and data set selection are cleared so that no stale
                // highlight is drawn at the old scale.
                baseChart.selectEntry(null);
                baseChart.highlightShapes.clear();
                baseChart.selectDataSet(null);
                maxXDistBetweenPoints = chart.getViewPortHandler().contentWidth() * 0.4f;
                maxYDistBetweenPoints = chart.getViewPortHandler().contentHeight() * 0.4f;
                break;

            case UPDATE:
                // The viewport is read before performZoom below, so a crossing records the state
                // from before this zoom step, the last one still inside the limit.
                curScaleX = baseChart.getViewPortHandler().getScaleX();
                curTransX = baseChart.getViewPortHandler().getTransX();
                curScaleY = baseChart.getViewPortHandler().getScaleY();
                curTransY = baseChart.getViewPortHandler().getTransY();
                if(mode == 0) {
                    // The wider finger spread picks the axis. For example, spanX 300 and spanY 120
                    // gives mode 1 (x); equal spans give mode 2 (y).
                    mode = pinchEventRecognizer.spanX > pinchEventRecognizer.spanY ? 1 : 2;
                }
                baseChart.performZoom(event, pinchEventRecognizer, focus, mode);
                if(mode == 1) {
                    // Pixel width of one x domain unit, which is one cell column. Only the first
                    // crossing is saved; dropping back under the limit clears the flag, so a later
                    // crossing saves again.
                    if (baseChart.getXTransformer().getPixelRangeForDomainValue(1) >= maxXDistBetweenPoints) {
                        if(!reScaleX) {
                            reScaleX = true;
                            maxScaleX = curScaleX;
                            maxTransX = curTransX;
                        }
                    } else{
                        reScaleX = false;
                    }
                }else if(mode == 2){
                    // Only the transformer of the first y axis in the list is checked.
                    if (baseChart.getYTransformer(baseChart.getYAxisList().get(0).getAxisIndex()).getPixelRangeForDomainValue(1) >= maxYDistBetweenPoints) {
                        if(!reScaleY) {
                            reScaleY = true;
                            maxScaleY = curScaleY;
                            maxTransY = curTransY;
                        }
                    } else{
                        reScaleY = false;
                    }
                }
                chart.invalidate();
                break;

            case END:
                // X is checked first, so at most one axis animates back. Each frame turns touch
                // off and turns it back on only at fraction 1.0, which blocks new gestures while
                // the 500 ms animation runs.
                if(reScaleX){
                    final ViewPortHandler viewPortHandler = baseChart.getViewPortHandler();
                    // The interpolators copy the start and target floats now, so resetting the
                    // fields after start() does not change the animation that is running.
                    final Interpolator<Float> scaleInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getScaleX(),maxScaleX);
                    final Interpolator<Float> translateInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getTransX(),maxTransX);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f,1.0f);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            baseChart.setTouchEnabled(false);
                            // Android's Matrix.setScale replaces the whole matrix, dropping the
                            // old translation; postTranslate then sets the interpolated
                            // translation. The order of these two calls matters.
                            viewPortHandler.getXTouchMatrix().setScale(scaleInterpolate.interpolate((double)animation.getAnimatedFraction()),1f);
                            viewPortHandler.getXTouchMatrix().postTranslate(translateInterpolate.interpolate((double)animation.getAnimatedFraction()),0);
                            // The updated matrix is pushed into the viewport, then shapes are
                            // rebuilt so the drawn cells follow the new scale.
                            viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(),baseChart,false);
                            baseChart.prepareShapes();
                            baseChart.invalidate();
                            if(animation.getAnimatedFraction() == 1.0f){
                                baseChart.setTouchEnabled(true);
                            }
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                }else if(reScaleY){
                    final ViewPortHandler viewPortHandler = baseChart.getViewPortHandler();
                    final Interpolator<Float> scaleInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getScaleY(),maxScaleY);
                    final Interpolator<Float> translateInterpolate = InterpolatorInstanciator.getInterpolator(viewPortHandler.getTransY(),maxTransY);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f,1.0f);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            baseChart.setTouchEnabled(false);
                            viewPortHandler.getYTouchMatrix().setScale(scaleInterpolate.interpolate((double)animation.getAnimatedFraction()),1f);
                            viewPortHandler.getYTouchMatrix().postTranslate(translateInterpolate.interpolate((double)animation.getAnimatedFraction()),0);
                            viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(),baseChart,false);
                            baseChart.prepareShapes();
                            baseChart.invalidate();
                            if(animation.getAnimatedFraction() == 1.0f){
                                baseChart.setTouchEnabled(true);
                            }
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                }
                // The saved values go back to their sentinels so the next gesture starts without
                // an old target.
                reScaleX = false;
                reScaleY = false;
                maxScaleX = Float.MAX_VALUE;
                maxTransX = Float.MAX_VALUE;
                maxScaleY = Float.MAX_VALUE;
                maxTransY = Float.MAX_VALUE;
                break;

            default:
                break;
        }
    }

    private static ZChart.ChartType getAxisChartType(ZChart chart) {
        int count = 3;
        ZChart.ChartType[] chartTypes = new ZChart.ChartType[3];
        chartTypes[0] = ZChart.ChartType.SCATTER;
        chartTypes[1] = ZChart.ChartType.BUBBLE;
        chartTypes[2] = ZChart.ChartType.LINE;

        for(int i = 0; i<count; i++){
            ZChart.ChartType chartType = chartTypes[i];
            if(chart.getPlotOptions().containsKey(chartType)){
                return chartType;
            }
        }
        return null;
    }
}
