/*
 * Lets the user drag one point of a line series across the value axis and then remove that x
 * value. BEGIN turns the touch into a data entry and finds the line vertex at that entry's pixel
 * position, plus the matching marker and area-fill vertex. UPDATE moves those objects in place by
 * the scroll distance. END removes the visible entries at that x from every visible line data set
 * and clears the selection. The four selection fields carry state between the phases of one
 * gesture.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.LineAreaHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import java.util.ArrayList;
import java.util.List;

public class LineDrillPanHandler implements ChartEventHandler {

    /**
     * These are the live geometry objects of the drawn shapes; UPDATE edits their coordinates
     * directly and does not change the data.
     */
    DataPathShape.PathObject selectedPathObject = null;
    DataPathShape.PathObject selectedAreaPathObject = null;
    MarkerShape selectedMarkerShape = null;

    /**
     * Set at BEGIN even when no matching vertex is found, so END can still remove entries for a
     * point that never moved.
     */
    Entry selectedXEntry;

    float  origX = 0;
    float  origY = 0;

    @Override
    public void execute(MotionEvent event, IShape registeredShape, ZChart chart, EventRecognizer eventRecognizer) {
        switch (eventRecognizer.state){
            case BEGIN:
                if(registeredShape != null){
                    // The registered shape is assumed to be a line DataPathShape whose data is its
                    // DataSet.
                    DataPathShape shape = (DataPathShape) registeredShape;
                    DataSet dataSet = (DataSet) shape.getData();
                    double[] domain = new double[2];
                    // On a rotated chart the x axis runs vertically, so the touch's screen y maps
                    // to the x domain and its screen x maps to the value domain.
                    if(chart.isRotated()){
                        domain[0] = chart.getXTransformer().getValueForPixel(event.getY());
                        domain[1] = chart.getYTransformer(dataSet.getAxisIndex()).getValueForPixel(event.getX());
                    }else{
                        domain[0] = chart.getXTransformer().getValueForPixel(event.getX());
                        domain[1] = chart.getYTransformer(dataSet.getAxisIndex()).getValueForPixel(event.getY());
                    }
                    Entry selectedEntry =dataSet.getEntryForXValue(domain[0], domain[1]);
                    selectedXEntry = selectedEntry;
                    if(selectedEntry != null){
                        float [] pt = new float[2];
                        // The pixel position is built as (x-axis pixel, y-axis pixel) and is not
                        // swapped for rotation; isTouched does the swap when it compares.
                        pt[0] = chart.getXTransformer().getPixelForValue(selectedEntry.getX());
                        pt[1] = chart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(selectedEntry.getY());
                        List<DataPathShape.PathObject> objectList = shape.listOfPath;

                        //Line
                        DataPathShape.PathObject foundObject = null;
                        for(DataPathShape.PathObject pathObject : objectList){
                            // A vertex is found only when its coordinates equal the entry's pixel
                            // position exactly. For example, an entry at pixel (120, 340) matches
                            // a vertex with x 120 and y 340. If nothing matches, the marker and
                            // area are not searched and UPDATE moves nothing.
                            if(isTouched(pathObject,pt[0],pt[1],chart.isRotated())){
                                foundObject = pathObject;
                                break;
                            }
                        }
                        if(foundObject != null){

                            //Marker
                            for(IShape iShape : shape.getSubShapes()){
                                if(!(iShape instanceof MarkerShape)){
                                    continue;
                                }
                                MarkerShape markerShape =  (MarkerShape) iShape;
                                // The marker is matched by reference to the same Entry instance,
                                // not by position.
                                if(markerShape.getData() == selectedXEntry){
                                    selectedMarkerShape = markerShape;
                                    break;
                                }
                            }

                            //Area
                            DataPathShape fillShape = LineAreaHelper.getFillShapeFromDataPathShape(shape);
                            if(fillShape != null) {
                                for (DataPathShape.PathObject pathObject : fillShape.listOfPath) {
                                    // The fill vertex is matched by exact equal coordinates with
                                    // the line vertex, so the area edge moves together with the
                                    // line.
                                    if(pathObject.x == foundObject.x && pathObject.y == foundObject.y){
                                        selectedAreaPathObject = pathObject;
                                        break;
                                    }
                                }
                            }
                            selectedPathObject = foundObject;
                            origX = foundObject.x;
                            origY = foundObject.y;
                        }
                    }
                }
                break;
            case UPDATE:
                if(selectedPathObject != null){
                    ScrollEventRecognizer scrollEventRecognizer = (ScrollEventRecognizer) eventRecognizer;
                    float delta = 0;
                    // Only the value-axis part of the scroll is used: screen x on a rotated chart,
                    // screen y otherwise. The point cannot slide along the x axis.
                    if(chart.isRotated()){
                        delta = scrollEventRecognizer.distanceX;
                    }else{
                        delta = scrollEventRecognizer.distanceY;
                    }
                    updatePathObjectForDrill(selectedPathObject,delta,chart.isRotated());
                    // The area and marker are optional; each one moves only if BEGIN found it.
                    if(selectedAreaPathObject != null){
                        updatePathObjectForDrill(selectedAreaPathObject,delta,chart.isRotated());
                    }
                    if(selectedMarkerShape != null){
                        updatePathObjectForDrill(selectedMarkerShape,delta,chart.isRotated());
                    }
                }
                break;
            case END:
                if(selectedXEntry != null) {
                    List<Entry> removedEntries = new ArrayList<>();
                    // Entries at the selected x are collected from every visible LINE data set,
                    // not just the dragged one, so the whole x column is removed; 1000 is passed
                    // with them to removeEntries.
                    List<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.LINE);
                    for(DataSet dataSet : dataSets){
                        if(dataSet.isVisible()){
                            removedEntries.addAll(dataSet.getVisibleEntriesForXValue(selectedXEntry.getX()));
                        }
                    }
                    chart.removeEntries(removedEntries,1000);
                }
                // The entry, selected path, area point and marker are all cleared at END.
                selectedXEntry = null;
                selectedPathObject = null;
                selectedAreaPathObject = null;
                selectedMarkerShape = null;
                break;
        }
        // The chart is redrawn after every phase, including phases the switch does not handle.
        chart.invalidate();
    }

    /**
     * On a rotated chart the vertex x is compared with the y-axis pixel and the vertex y with the
     * x-axis pixel, because the drawn axes are swapped. The comparison uses exact float equality,
     * with no tolerance.
     */
    private boolean isTouched(DataPathShape.PathObject pathObject,float x,float y,boolean isRotated){
        if(isRotated){
            if (pathObject.x != y || pathObject.y != x) {
                return false;
            }
        }else {
            if (pathObject.x != x || pathObject.y != y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the scroll distance to the value-axis coordinate: x when the chart is rotated, y
     * otherwise.
     */
    private void updatePathObjectForDrill(DataPathShape.PathObject pathObject,float diff,boolean isRotated){

        if(isRotated){
            pathObject.x += diff;
        }else{
            pathObject.y += diff;
        }

    }

    /**
     * Same move as the path overload, but done through the marker's setters because a marker is a
     * shape, not a path point.
     */
    private void updatePathObjectForDrill(MarkerShape markerShape,float diff,boolean isRotated){
        if(isRotated){
            markerShape.setX(markerShape.getX() + diff);
        }else{
            markerShape.setY(markerShape.getY() + diff);
        }
    }

    private void animate(final ZChart baseChart, final DataPathShape.LinePathObject selectedPathObject, float y){
        baseChart.setTouchEnabled(false);
        ValueAnimator animation = ValueAnimator.ofFloat(selectedPathObject.y, y);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float v = (float)animator.getAnimatedValue();
                selectedPathObject.y = v;
                baseChart.invalidate();

                if(animator.getAnimatedFraction() == 1.0f){
                    baseChart.setTouchEnabled(true);
                }
            }
        });
        animation.setDuration(500);
        animation.start();

    }

    private void animate(final ZChart baseChart, final DataPathShape.MovePathObject selectedPathObject, float y){
        baseChart.setTouchEnabled(false);
        ValueAnimator animation = ValueAnimator.ofFloat(selectedPathObject.y, y);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float v = (float)animator.getAnimatedValue();
                selectedPathObject.y = v;
                baseChart.invalidate();

                if(animator.getAnimatedFraction() == 1.0f){
                    baseChart.setTouchEnabled(true);
                }
            }
        });
        animation.setDuration(500);
        animation.start();

    }

    private void animate(final ZChart baseChart, final DataPathShape.PathObject selectedPathObject, float y){
        baseChart.setTouchEnabled(false);
        ValueAnimator animation = ValueAnimator.ofFloat(selectedPathObject.y, y);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float v = (float)animator.getAnimatedValue();
                selectedPathObject.y = v;
                baseChart.invalidate();

                if(animator.getAnimatedFraction() == 1.0f){
                    baseChart.setTouchEnabled(true);
                }
            }
        });
        animation.setDuration(500);
        animation.start();

    }
}
