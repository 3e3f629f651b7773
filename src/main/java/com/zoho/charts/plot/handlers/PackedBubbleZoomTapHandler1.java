/*
 * Zooms a packed bubble chart in on a tapped bubble in two chained animations. The first scales
 * the viewport until the bubble's width would match the shorter content side. The second pans so
 * that bubble sits at the content center. The pan starts from the scale animation's end listener,
 * so it measures the bubble only after the zoom is applied. Each frame rebuilds the X and Y touch
 * matrices, refreshes the viewport and redraws the plot.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;

import java.util.List;

public class PackedBubbleZoomTapHandler1 implements ChartEventHandler {
    @Override
    public void execute(MotionEvent motionEvent, IShape shape, final ZChart chart, EventRecognizer eventRecognizer) {

        // Taps that hit no shape do nothing.
        if(shape==null){
            return;
        }
        MarkerShape tappedMarker = (MarkerShape) shape;
        final Entry selectedData = (Entry)tappedMarker.getData();
        final ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float diameter = tappedMarker.getBoundSize().width;
        float dimension = Math.min(chart.getViewPortHandler().contentWidth(), chart.getViewPortHandler().contentHeight());
        // With 800 by 600 content and a 60 pixel bubble, focus is 600 / 60 = 10, so scale goes
        // from s to 10s; a zero width makes focus infinite.
        float focus = dimension / diameter;
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(chart.getViewPortHandler().getScaleX(), chart.getViewPortHandler().getScaleX() * focus);
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                float scale = (float) valueAnimator.getAnimatedValue();
                final PinchEventRecognizer pinchEventRecognizer = new PinchEventRecognizer();
                pinchEventRecognizer.scale = scale;
                // The pivot is the viewport's current translation, read again on every frame.
                MPPointF zoomPoint = MPPointF.getInstance(viewPortHandler.getTransX(), viewPortHandler.getTransY());
                // Scale applies on the matrix X axis with 1 on Y; the Y touch matrix gets the same
                // value.
                viewPortHandler.getXTouchMatrix().setScale(scale, 1f, zoomPoint.x, zoomPoint.y);
                viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), chart, false);
                viewPortHandler.getYTouchMatrix().setScale(scale, 1f, zoomPoint.x, zoomPoint.y);
                viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(), chart, false);
                chart.plotAffected();
                chart.invalidate();
            }
        });
        scaleAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MarkerShape tappedShape = null;
                // Finds the bubble by data equality in the current shape list instead of reusing
                // the tapped object, so its position comes from the shape holding that entry now.
                List<IShape> shapes = ((PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE)).getPackedBubbleSeries().getShapeList();
                for (IShape ishape:shapes) {
                    MarkerShape currentShape =(MarkerShape) ishape;
                    if(currentShape.getData()!=null && currentShape.getData().equals(selectedData)){
                        tappedShape = currentShape;
                        break;
                    }
                }
                // If no shape holds the entry, the zoom stays and no pan runs.
                if(tappedShape!=null){
                    // Offset to the content center. For example, center (400, 300) and bubble
                    // (520, 250) give dx = -120 and dy = 50, added to the current translation as
                    // the pan target.
                    float dx = viewPortHandler.getContentCenter().x- tappedShape.getX();
                    float dy = viewPortHandler.getContentCenter().y- tappedShape.getY();
                    // Scale is held at the value the zoom ended on while only translation
                    // animates.
                    final float startScale = viewPortHandler.getScaleX();
                    PropertyValuesHolder translateXPVH = PropertyValuesHolder.ofFloat("x", chart.getViewPortHandler().getTransX(), (chart.getViewPortHandler().getTransX()+dx));
                    PropertyValuesHolder translateYPVH = PropertyValuesHolder.ofFloat("y", chart.getViewPortHandler().getTransY(), (chart.getViewPortHandler().getTransY()+dy));
                    ValueAnimator translateAnimation = ValueAnimator.ofPropertyValuesHolder(translateXPVH,translateYPVH);
                    translateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // setScale resets the matrix before postTranslate, so each frame sets
                            // an absolute translation rather than adding to the previous one.
                            viewPortHandler.getXTouchMatrix().setScale(startScale, 1f);
                            viewPortHandler.getXTouchMatrix().postTranslate((float) valueAnimator.getAnimatedValue("x"),0);
                            viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), chart, false);
                            viewPortHandler.getYTouchMatrix().setScale(startScale, 1f);
                            viewPortHandler.getYTouchMatrix().postTranslate((float) valueAnimator.getAnimatedValue("y"),0);
                            viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(), chart, false);
                            chart.plotAffected();
                            chart.invalidate();
                        }
                    });
                    translateAnimation.setDuration(1000);
                    translateAnimation.start();
                }
            }
        });
        scaleAnimation.setDuration(1000);
        scaleAnimation.start();
    }
}
