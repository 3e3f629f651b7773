/*
 * Zooms a packed bubble chart in on a tapped bubble and centers it in one combined animation. It
 * first applies the target scale at once around the bubble, so it can measure where the bubble
 * lands and the resulting translation. It then animates scale from the starting value to the
 * target, together with translation toward the content center. Touch is disabled while the
 * animation runs, and the data set is re-notified when it ends.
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
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;

import java.util.List;

public class PackedBubbleZoomTapHandler2 implements ChartEventHandler {

    @Override
    public void execute(MotionEvent motionEvent, IShape shape, final ZChart chart, EventRecognizer eventRecognizer) {

        if(shape==null){
            return;
        }

        MarkerShape tappedMarker = (MarkerShape) shape;
        final Entry selectedData = (Entry)tappedMarker.getData();
        final ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float diameter = tappedMarker.getBoundSize().width;
        float dimension = Math.min(chart.getViewPortHandler().contentWidth(), chart.getViewPortHandler().contentHeight());
        // With 800 by 600 content and a 60 pixel bubble, focus = 600 / 60 = 10.
        float focus = dimension / diameter;

        // Read before the jump below, so it is the scale the animation starts from.
        float startScale = chart.getViewPortHandler().getScaleX();
        // The end scale is the ratio multiplied by the current scale.
        float endScale = startScale * focus;

        // The pivot is the tapped bubble's position, so the jump scales around it.
        MPPointF pivot = MPPointF.getInstance(tappedMarker.getX(),tappedMarker.getY());

        // Jumps straight to the end scale, with 1 on the matrix Y axis, so plotAffected lays the
        // bubbles out at the target zoom before anything is measured.
        viewPortHandler.getXTouchMatrix().setScale(endScale, 1f, pivot.x, pivot.y);
        viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), chart, false);
        viewPortHandler.getYTouchMatrix().setScale(endScale, 1f, pivot.x, pivot.y);
        viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(), chart, false);

        chart.plotAffected();

        // Translation read after the jump; it is the start of both translation tracks.
        float transX = chart.getViewPortHandler().getTransX();
        float transY = chart.getViewPortHandler().getTransY();
        PackedBubblePlotObject plotObject = (PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE);
        if(plotObject!=null && plotObject.getPackedBubbleSeries()!=null){
            List<IShape> shapes = plotObject.getPackedBubbleSeries().getShapeList();
            MarkerShape tappedShape = null;
            for (IShape ishape:shapes) {
                MarkerShape currentShape =(MarkerShape) ishape;
                // Matched by data equality against the re-laid-out shapes, so the coordinates
                // reflect the end scale.
                if(currentShape.getData()!=null && currentShape.getData().equals(selectedData)){
                    tappedShape = currentShape;
                    break;
                }
            }
            // With no matching shape, the viewport keeps the end scale and no animation runs; the
            // same holds when the plot object or series is null.
            if(tappedShape==null){
                return;
            }
            // Center offset. For example, center (400, 300) and bubble (520, 250) give dx = -120
            // and dy = 50.
            float dx = viewPortHandler.getContentCenter().x- tappedShape.getX();
            float dy = viewPortHandler.getContentCenter().y- tappedShape.getY();

            PropertyValuesHolder translateXPVH = PropertyValuesHolder.ofFloat("x", transX, (transX+dx));
            PropertyValuesHolder translateYPVH = PropertyValuesHolder.ofFloat("y", transY, (transY+dy));
            PropertyValuesHolder scalePVH = PropertyValuesHolder.ofFloat("scale", startScale, endScale);
            // The three holders run together over the same 1000 ms and are read by name on each
            // frame.
            ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(scalePVH,translateXPVH,translateYPVH);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // setScale clears the matrix, so each frame sets absolute scale and
                    // translation values.
                    viewPortHandler.getXTouchMatrix().setScale((float) valueAnimator.getAnimatedValue("scale"), 1f);
                    viewPortHandler.getXTouchMatrix().postTranslate((float) valueAnimator.getAnimatedValue("x"),0);
                    viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), chart, false);
                    viewPortHandler.getYTouchMatrix().setScale((float) valueAnimator.getAnimatedValue("scale"), 1f);
                    viewPortHandler.getYTouchMatrix().postTranslate((float) valueAnimator.getAnimatedValue("y"),0);
                    viewPortHandler.refreshY(viewPortHandler.getYTouchMatrix(), chart, false);
                    chart.plotAffected();
                    chart.invalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    chart.setTouchEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chart.setTouchEnabled(true);
                    chart.notifyDataSetChanged(false);
                }
            });
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }
}
