/*
 * Computes a packed-bubble layout by turning the visible data sets into a tree of V8 objects,
 * running the JavaScript function "doPackLayout" in the chart's V8 runtime with the content width
 * and height, and copying each returned node into a Java map. getDataInFormat builds that tree,
 * nested or flat depending on the plot option's pack mode, and every node carries an indexArray
 * path that leads back to its Entry. V8 handles are opened and closed in pairs, and the whole
 * input tree is released recursively once the results have been read. Two animation helpers also
 * run here: one grows the bubbles out of the chart center on the first draw, and one scrolls the
 * viewport so that an entry's bubble ends up at the content center.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.MyFSizeEvaluator;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackedBubbleHelper {

    /**
     * Groups the returned nodes by their setIndex, so each key lists one data set's bubbles in the
     * order the script returned them. A node that reports setIndex -1, the value given to the
     * root, would be grouped under key -1.
     */
    public static Map<Integer,List<Map<String, Object>>> doBubblePackLayout(ZChart chart) {
        Map<Integer,List<Map<String,Object>>> nestedPackBubble = new HashMap<>();
        V8Object objects = getDataInFormat(chart);
        V8Object v8Package = chart.getV8PackJsObject();
        // The result is cast to V8Array, so the script has to return an array of node objects.
        // Each node must have name, radius, x, y, value, setIndex and indexArray fields.
        V8Array jsResult = (V8Array) v8Package.executeJSFunction("doPackLayout",objects,chart.getViewPortHandler().contentWidth(),chart.getViewPortHandler().contentHeight());
        for (int index = 0; index < jsResult.length(); index++) {
            Map<String,Object> mapData = new HashMap<>();
            V8Object jsResultObject = jsResult.getObject(index);
            int setIndex = jsResultObject.getInteger("setIndex");
            if(!nestedPackBubble.containsKey(setIndex)){
                nestedPackBubble.put(setIndex,new ArrayList<Map<String, Object>>());
            }
            mapData.put("name", jsResultObject.getString("name"));
            mapData.put("radius", jsResultObject.getInteger("radius"));
            mapData.put("x", jsResultObject.getInteger("x"));
            mapData.put("y", jsResultObject.getInteger("y"));
            mapData.put("value", jsResultObject.getDouble("value"));
            // The path is copied into a Java list before its V8 handle is closed, so the map still
            // holds it once the handle is released. For example, [2, 0] means child 0 of the entry
            // at position 2 in its data set.
            V8Array resultIndexArray = jsResultObject.getArray("indexArray");
            mapData.put("indexArray", convertToIntArray(resultIndexArray));
            resultIndexArray.close();
            nestedPackBubble.get(setIndex).add(mapData);
            jsResultObject.close();
        }
        // The input tree is freed only after every result has been read. The result objects are
        // closed one by one inside the loop, and jsResult itself is closed after the loop.
        jsResult.close();
        closeAllV8Object(objects);
        return nestedPackBubble;
    }

    /**
     * Makes the same script call, but returns one flat list and stores setIndex inside each map
     * instead of grouping by it. No indexArray is copied out.
     */
    public static List<Map<String, Object>> doBubblePackLayoutOld(ZChart chart) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        V8Object objects = getDataInFormat(chart);
        V8Object v8Package = chart.getV8PackJsObject();
        V8Array jsResult = (V8Array) v8Package.executeJSFunction("doPackLayout",objects,chart.getViewPortHandler().contentWidth(),chart.getViewPortHandler().contentHeight());
        for (int index = 0; index < jsResult.length(); index++) {
            Map<String,Object> mapData = new HashMap<>();
            V8Object jsResultObject = jsResult.getObject(index);
            mapData.put("name", jsResultObject.getString("name"));
            mapData.put("radius", jsResultObject.getInteger("radius"));
            mapData.put("x", jsResultObject.getInteger("x"));
            mapData.put("y", jsResultObject.getInteger("y"));
            mapData.put("value", jsResultObject.getDouble("value"));
            mapData.put("setIndex", jsResultObject.getInteger("setIndex"));
            mapList.add(mapData);
            jsResultObject.close();
        }
        closeAllV8Object(objects);
        return mapList;
    }

    /**
     * Only visible data sets are included. entryIndex also advances for null entries, so a path
     * index always matches the entry's position in getValues(). For example, with values [a, null,
     * b], b gets index 2.
     */
    private static V8Object getDataInFormat(ZChart chart) {
        List<DataSet> packedDataSet = chart.getData().getDataSetByType(ZChart.ChartType.PACKED_BUBBLE);
        PackedBubblePlotOption plotOption = (PackedBubblePlotOption) chart.getPlotOptions().get(ZChart.ChartType.PACKED_BUBBLE);
        V8Object v8Object;
        V8 runtime = chart.getV8RuntimeObject();
        V8Array children = new V8Array(runtime);
        for (int dataSetIndex = 0; dataSetIndex < packedDataSet.size(); dataSetIndex++) {
            DataSet dataSet = packedDataSet.get(dataSetIndex);
            if (dataSet.isVisible()) {
                int entryIndex = 0;
                for (Entry entry : dataSet.getValues()) {
                    if(entry != null) {
                        V8Array indexArray = new V8Array(runtime);
                        indexArray.push(entryIndex);
                        // In FLAT mode only the leaves are appended, directly to the root's
                        // children. Otherwise each top-level entry adds one subtree, or nothing if
                        // traverseTree returns null.
                        if(plotOption.packMode == PackedBubblePlotOption.PackMode.FLAT){
                            traverseFlatTree(entry, dataSetIndex, children, indexArray, runtime);
                        }else{
                            v8Object = traverseTree(entry, dataSetIndex,indexArray, runtime);
                            if(v8Object != null) {
                                children.push(v8Object);
                                // Closing releases only this Java handle; the object stays
                                // reachable through the children array in the runtime.
                                v8Object.close();
                            }
                        }
                        // Each node that was built has already taken this array as its indexArray
                        // field, so the Java handle can be released here.
                        indexArray.close();
                    }
                    entryIndex++;
                }
            }
        }
        // The root gets value NaN, setIndex -1 and an empty path, so it can be told apart from
        // data nodes, which always have a setIndex of 0 or more.
        V8Object root = new V8Object(runtime);
        root.add("name", "root");
        root.add("children", children);
        children.close();
        root.add("value", Double.NaN);
        root.add("setIndex", -1);
        V8Array rootIndexArray = new V8Array(runtime);
        root.add("indexArray", rootIndexArray);
        rootIndexArray.close();
        return root;
    }


    /**
     * A leaf becomes a node only when it is visible and its y is not NaN; otherwise null is
     * returned and the parent drops it. An entry that has children always returns a node with
     * value NaN, even if every child was dropped and its children array is empty. Each child's
     * path is the parent's path plus the child's position, for example parent [1] and child 3 give
     * [1, 3].
     */
    private static V8Object traverseTree(Entry entry, int dataSetIndex, V8Array indexArray, V8 runtime) {
        if (entry.childEntries.size() == 0) {
                if(entry.isVisible && !Double.isNaN(entry.getY())) {
                    V8Object leafNode = new V8Object(runtime);
                    leafNode.add("name", entry.getxString());
                    leafNode.add("value", entry.getY());
                    leafNode.add("setIndex", dataSetIndex);
                    leafNode.add("indexArray", indexArray);
                    return leafNode;
                }else{
                    return null;
                }
        }
        V8Array children = new V8Array(runtime);
        for (int index = 0; index < entry.childEntries.size(); index++) {
            Entry childEntry = entry.childEntries.get(index);
            if(childEntry != null) {
                // Each child gets a fresh copy of the path. Pushing onto the shared indexArray
                // would also change the path that this entry stores on its own node after the
                // loop.
                V8Array dupIndexArray =  new V8Array(runtime);
                copy(indexArray,dupIndexArray);
                dupIndexArray.push(index);
                V8Object child = traverseTree(childEntry, dataSetIndex, dupIndexArray, runtime);
                if(child != null) {
                    children.push(child);
                    child.close();
                }
                dupIndexArray.close();
            }
        }
        V8Object entryNode = new V8Object(runtime);
        entryNode.add("name", entry.getxString());
        entryNode.add("children", children);
        children.close();
        entryNode.add("setIndex", dataSetIndex);
        entryNode.add("value", Double.NaN);
        entryNode.add("indexArray", indexArray);
        return entryNode;
    }


    /**
     * Flat variant of traverseTree. Inner entries produce no node of their own, and every
     * surviving leaf is appended straight to the given array. Each leaf still carries its
     * full-depth path, so the Entry can be found again even though the grouping is lost.
     */
    private static void traverseFlatTree(Entry entry, int dataSetIndex, V8Array v8Array, V8Array indexArray, V8 runtime){
        if (entry.childEntries.size() == 0) {
            if(entry.isVisible && !Double.isNaN(entry.getY())) {
                V8Object leafNode = new V8Object(runtime);
                leafNode.add("name", entry.getxString());
                leafNode.add("value", entry.getY());
                leafNode.add("setIndex", dataSetIndex);
                leafNode.add("indexArray", indexArray);
                v8Array.push(leafNode);
                leafNode.close();
            }
            return;
        }
        for (int index = 0; index < entry.childEntries.size(); index++) {
            if (entry.childEntries.get(index) == null) {
                continue;
            }
            V8Array dupIndexArray = new V8Array(runtime);
            copy(indexArray, dupIndexArray);
            dupIndexArray.push(index);
            traverseFlatTree(entry.childEntries.get(index),dataSetIndex, v8Array, dupIndexArray, runtime);
            dupIndexArray.close();
        }
    }

    /**
     * Appends every element of the first array to the end of the second, leaving the first
     * unchanged. Here the elements are the integer path indices.
     */
    private static void copy(V8Array v8Array1, V8Array v8Array2){
        for(int index = 0; index < v8Array1.length(); index++){
            v8Array2.push(v8Array1.get(index));
        }
    }

    private static ArrayList<Integer> convertToIntArray(V8Array v8Array){
        ArrayList<Integer> javaArray = new ArrayList<>(v8Array.length());
        for(int index = 0 ; index < v8Array.length(); index++){
            javaArray.add(v8Array.getInteger(index));
        }
        return javaArray;
    }

    /**
     * Works depth-first: it closes the handles of each child subtree, then the children array,
     * then the object itself. Leaf nodes have no children field, so only their own handle is
     * closed.
     */
    private static void closeAllV8Object(V8Object v8Object){
        if(v8Object.contains("children")){
            V8Array v8Array = (V8Array) v8Object.get("children");
            for(int index = 0; index < v8Array.length(); index++){
                closeAllV8Object(v8Array.getObject(index));
            }
            v8Array.close();
        }
        v8Object.close();
    }

    /**
     * The pre-draw listener removes itself first, so the animation is set up only once, on the
     * next frame. Returning false cancels that frame when there is no packed-bubble plot object or
     * shape list. When the shape list is missing, invalidate schedules another frame.
     */
    public static void performInitialAnimation(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        chart.getViewTreeObserver().removeOnPreDrawListener(this);
                        final PackedBubblePlotObject packedBubblePlotObject = (PackedBubblePlotObject) chart.getPlotObjects().get(ZChart.ChartType.PACKED_BUBBLE);
                        if (packedBubblePlotObject == null) {
                            return false;
                        }
                        final PlotSeries bubblePlotSeries = packedBubblePlotObject.getPackedBubbleSeries();
                        if (bubblePlotSeries == null || bubblePlotSeries.getShapeList() == null) {
                            chart.invalidate();
                            return false;
                        }
                        List<Animator> animatorList = new ArrayList<>();
                        // Every bubble shares this zero-size FSize as its starting bound size, so
                        // all of them grow from nothing.
                        FSize startBoundSize = FSize.getInstance(0, 0);
                        // Every bubble starts at the chart's center offsets and moves to its
                        // laid-out x and y.
                        MPPointF centers = chart.getCenterOffsets();
                        for (IShape bubble : bubblePlotSeries.getShapeList()) {
                            // The cast requires every shape in the packed-bubble series to be a
                            // MarkerShape.
                            MarkerShape shape = (MarkerShape) bubble;
                            animatorList.add(ObjectAnimator.ofPropertyValuesHolder(shape,
                                    PropertyValuesHolder.ofFloat("x", centers.x, shape.getX()),
                                    PropertyValuesHolder.ofFloat("y", centers.y, shape.getY()),
                                    PropertyValuesHolder.ofObject("boundSize", new MyFSizeEvaluator(shape.getBoundSize()),
                                            startBoundSize, FSize.getInstance(shape.getBoundSize().width, shape.getBoundSize().height))));
                        }
                        // The invalidate animator runs alongside the shape animators so the chart
                        // is redrawn while they play.
                        animatorList.add(CommonHelper.getInvalidateAnimator(chart));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animatorList);
                        animatorSet.setDuration(duration);
                        // While the animation runs, touch is disabled and sub-shapes are hidden.
                        // Both are restored when it ends.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                chart.setTouchEnabled(true);
                                bubblePlotSeries.setDrawSubShapes(true);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                chart.setTouchEnabled(false);
                                bubblePlotSeries.setDrawSubShapes(false);
                            }
                        });
                        // The caller's listener is added after the internal one, so it is notified
                        // after touch and sub-shape drawing have been changed.
                        if (animatorListener != null) {
                            animatorSet.addListener(animatorListener);
                        }
                        animatorSet.start();
                        return true;
                    }
                });
    }

    /**
     * Does nothing if the entry has no shape. Otherwise it animates the viewport translation from
     * its current value by the offset that brings the shape to the content center. For example,
     * with center x 200, shape x 350 and transX -50, the translation animates from -50 to -200,
     * moving the content 150 to the left.
     */
    public static void moveToEntry(final ZChart chart, Entry entry, Animator.AnimatorListener animatorListener, long duration) {
        MarkerShape shape = ((MarkerShape) (chart.getShapeForObject(entry)));
        if (shape == null) {
            return;
        }
        final ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float prevX = chart.getViewPortHandler().getTransX(), prevY = chart.getViewPortHandler().getTransY();
        float newX = viewPortHandler.getContentCenter().x - shape.getX();
        float newY = viewPortHandler.getContentCenter().y - shape.getY();
        PropertyValuesHolder xPropertyHolder = PropertyValuesHolder.ofFloat("x", prevX, prevX + newX);
        PropertyValuesHolder yPropertyHolder = PropertyValuesHolder.ofFloat("y", prevY, prevY + newY);
        final ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
        // The distance fields are seeded with the starting translation, so the first frame's delta
        // is measured from the start value.
        scrollEventRecognizer.state = GestureState.UPDATE;
        scrollEventRecognizer.distanceX = prevX;
        scrollEventRecognizer.distanceY = prevY;
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                xPropertyHolder, yPropertyHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // distance fields hold the previous animated value; turn them into the step delta before scrolling
                scrollEventRecognizer.distanceX = (float) animation.getAnimatedValue("x") - scrollEventRecognizer.distanceX;
                // Example: the stored value is -50 and this frame's animated x is -80, so
                // scrollPlot receives a delta of -30.
                scrollEventRecognizer.distanceY = (float) animation.getAnimatedValue("y") - scrollEventRecognizer.distanceY;
                chart.scrollPlot(null, scrollEventRecognizer);
                chart.plotAffected();
                chart.invalidate();
                // The absolute animated value is stored so that the next frame can compute its own
                // delta from it.
                scrollEventRecognizer.distanceX = (float) animation.getAnimatedValue("x");
                scrollEventRecognizer.distanceY = (float) animation.getAnimatedValue("y");
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                chart.setTouchEnabled(true);
                // Touch is re-enabled and notifyDataSetChanged(false) is called only after the
                // whole scroll has finished.
                chart.notifyDataSetChanged(false);

            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        // The duration applies to the single ValueAnimator that drives both the x and y
        // translation.
        animator.setDuration(duration);
        animator.start();
    }
}
