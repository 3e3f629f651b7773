/*
 * Animates a chart path by producing, for each animation step, a new list of path commands between
 * a previous path and a target path. When both lists have the same length they are walked in
 * parallel, and every coordinate of each command, including cubic control points, is blended
 * linearly by the step. Otherwise the target commands are copied unchanged, so the path jumps
 * straight to its end shape. All new commands are created as inner objects of one shared
 * placeholder shape.
 */
package com.zoho.charts.plot.utils;

import android.animation.TypeEvaluator;

import com.zoho.charts.shape.DataPathShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDataPathShapeEvaluator implements TypeEvaluator<List<DataPathShape.PathObject>> {
    /**
     * Placeholder enclosing instance, needed to create DataPathShape's inner command classes
     * through dummyShape.new; its own path list is only emptied on each matching-length call.
     */
    DataPathShape dummyShape = new DataPathShape(0f,0f);
    @Override
    public List<DataPathShape.PathObject> evaluate(float step, List<DataPathShape.PathObject> prevPath, List<DataPathShape.PathObject> endPath) {
        // A fresh list is built on every call, and neither input list is changed.
        List<DataPathShape.PathObject> finalPathObj = new ArrayList<>(endPath.size());
        // Commands are paired by position, so the previous path must hold the same kind of command
        // at each index as the target. Otherwise one of the casts below throws ClassCastException.
        // The target command decides the kind, and the previous iterator advances only inside a
        // recognised branch.
        if (prevPath.size() == endPath.size()){
            Iterator<DataPathShape.PathObject> prevPathObjIterator = prevPath.iterator();
            Iterator<DataPathShape.PathObject> endPathObjIterator = endPath.iterator();
            dummyShape.listOfPath.clear();
            while (prevPathObjIterator.hasNext() && endPathObjIterator.hasNext()) {
                DataPathShape.PathObject endPathObj = endPathObjIterator.next();
                if (endPathObj instanceof DataPathShape.LinePathObject) {
                    DataPathShape.LinePathObject prevPathObj = (DataPathShape.LinePathObject) prevPathObjIterator.next();
                    DataPathShape.LinePathObject endLinePathObj = (DataPathShape.LinePathObject) endPathObj;
                    // Example: a previous x of 10, a target x of 30 and a step of 0.25 give 10 +
                    // 20 * 0.25 = 15. A step of 0 reproduces the previous path and a step of 1
                    // reproduces the target.
                    float x = (prevPathObj.x + (((endLinePathObj).x - prevPathObj.x) * step));
                    float y = (prevPathObj.y + (((endLinePathObj).y - prevPathObj.y) * step));
                    finalPathObj.add(dummyShape.new LinePathObject(x, y));
                } else if (endPathObj instanceof DataPathShape.MovePathObject) {
                    DataPathShape.MovePathObject prevPathObj = (DataPathShape.MovePathObject) prevPathObjIterator.next();
                    DataPathShape.MovePathObject endMovePathObj = (DataPathShape.MovePathObject) endPathObj;
                    float x = (prevPathObj.x + (((endMovePathObj).x - prevPathObj.x) * step));
                    float y = (prevPathObj.y + (((endMovePathObj).y - prevPathObj.y) * step));
                    finalPathObj.add(dummyShape.new MovePathObject(x, y));
                } else if (endPathObj instanceof DataPathShape.CubicPathObject) {
                    DataPathShape.CubicPathObject prevPathObj = (DataPathShape.CubicPathObject) prevPathObjIterator.next();
                    DataPathShape.CubicPathObject endCubicPathObj = (DataPathShape.CubicPathObject) endPathObj;
                    float x = (prevPathObj.x + (((endCubicPathObj).x - prevPathObj.x) * step));
                    float y = (prevPathObj.y + (((endCubicPathObj).y - prevPathObj.y) * step));
                    float controlx1 = (prevPathObj.controlX1 + (((endCubicPathObj).controlX1 - prevPathObj.controlX1) * step));
                    float controly1 = (prevPathObj.controlY1 + (((endCubicPathObj).controlY1 - prevPathObj.controlY1) * step));
                    float controlx2 = (prevPathObj.controlX2 + (((endCubicPathObj).controlX2 - prevPathObj.controlX2) * step));
                    float controly2 = (prevPathObj.controlY2 + (((endCubicPathObj).controlY2 - prevPathObj.controlY2) * step));
                    finalPathObj.add(dummyShape.new CubicPathObject(x, y, controlx1, controly1, controlx2, controly2));
                } else if (endPathObj instanceof DataPathShape.ClosePathObject){
                    // A close command has no coordinates, but the previous iterator still advances
                    // so both lists stay aligned.
                    prevPathObjIterator.next();
                    finalPathObj.add(dummyShape.new ClosePathObject());
                }
            }
        }else {
            // The lengths differ, so no pairing is possible, and each target command is copied
            // with its own values whatever the step.
            for (int i = 0; i < endPath.size(); i++) {
                DataPathShape.PathObject obj = endPath.get(i);
                if (obj instanceof DataPathShape.LinePathObject) {
                    DataPathShape.LinePathObject endLinePathObj = (DataPathShape.LinePathObject) obj;
                    finalPathObj.add(dummyShape.new LinePathObject((endLinePathObj).x, (endLinePathObj).y));
                } else if (obj instanceof DataPathShape.MovePathObject) {
                    DataPathShape.MovePathObject endMovePathObj = (DataPathShape.MovePathObject) obj;
                    finalPathObj.add(dummyShape.new MovePathObject((endMovePathObj).x, (endMovePathObj).y));
                } else if (obj instanceof DataPathShape.CubicPathObject) {
                    DataPathShape.CubicPathObject endCubicPathObj = (DataPathShape.CubicPathObject) obj;
                    finalPathObj.add(dummyShape.new CubicPathObject((endCubicPathObj).x, (endCubicPathObj).y, (endCubicPathObj).controlX1, (endCubicPathObj).controlY1, (endCubicPathObj).controlX2, (endCubicPathObj).controlY2));
                } else if (obj instanceof DataPathShape.ClosePathObject){
                    finalPathObj.add(dummyShape.new ClosePathObject());
                }
            }
        }
        return finalPathObj;
    }
}
