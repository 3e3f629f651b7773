/*
 * Drives the animated transitions of line and area plots: adding or removing single entries,
 * showing or hiding whole data sets, highlighting a selection, and the first reveal once the chart
 * has a size. Most transitions rebuild the plot shapes through LineShapeGenerator and pair each
 * new DataPathShape with its old counterpart by data set. They pad the shorter path-object list so
 * both lists have equal length, then animate listOfPath between them with
 * MyDataPathShapeEvaluator. Entry transitions move an entry's X and Y onto a neighbouring entry
 * for the animation, so a point collapses into or grows out of the line. The stored originals are
 * restored in the end or cancel callbacks, and non-fill sub-shapes stay disabled while paths
 * morph.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.plot.ShapeGenerator.LineShapeGenerator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MyDataPathShapeEvaluator;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LinePlotObject;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.SimplePathShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LineAreaHelper {
    /**
     * Shared enclosing instance for the inner path-object classes created by both copy overloads;
     * its own listOfPath is cleared at the start of each copy call.
     */
    private static DataPathShape dummyShape = new DataPathShape(0,0);

    /**
     * Full recalculation: rebuilds the X/Y values of the given line sets and then the final Y
     * values and axis ranges, so changes to entry visibility take effect. Used wherever entries
     * must drop out of or come back into the computed data.
     */
    private static void dataCalculationForRemoveAnimHelper(ZChart chart, List<DataSet> lineSets){
        chart.getData().prepareXYValues(lineSets);
        chart.prepareFinalYValuesForChartData();
        chart.axisCorrection();
    }

    /**
     * Lighter recalculation that skips prepareXYValues and only refreshes final Y values and axes,
     * so it reflects new entry coordinates without repeating the X/Y preparation.
     */
    private static void dataCalculationForAddAnimHelper(ZChart chart){
        chart.prepareFinalYValuesForChartData();
        chart.axisCorrection();
    }


    /**
     * Per-entry record for an animated add or remove: the neighbours on either side found while
     * the entry was hidden, and the entry's own coordinates, which are written back after the
     * entry has been moved onto a neighbour for the animation.
     */
    private static class AnimSupportClass{
        public Entry prevEntry;
        public Entry nextEntry;
        public double origY;
        public double origX;

        public AnimSupportClass(Entry prevEntry, Entry nextEntry, double origX, double origY){
            this.prevEntry = prevEntry;
            this.nextEntry = nextEntry;
            this.origX = origX;
            this.origY = origY;
        }
    }

    /**
     * Animates the removal of entries and starts the animation itself. Each entry is snapped onto
     * its nearer neighbour, shapes are regenerated with those temporary positions, and each old
     * shape morphs into its regenerated counterpart, so removed points seem to slide into the
     * line. When the set ends or is cancelled the original coordinates are written back, the
     * entries are hidden, shapes are rebuilt and the listener gets onEntryDeleted. Expects a LINE
     * plot object with a line series already present.
     */
    public static void removeEntry(ZChart chart, List<Entry> entryList, long duration){

        LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        // Captured before notifyDataSetChanged, so these are the shapes on screen when the call
        // starts; they are the start frames of the morph.
        List<IShape> prevShapes = plotObject.getLineSeries().getShapeList();
        List<DataSet> lineSets = (List<DataSet>) chart.getData().getDataSetByType(ZChart.ChartType.LINE);

        // Filled once in the loop below and read again in the end and cancel callbacks to restore
        // each entry's coordinates; keys are looked up through Entry's equals and hashCode.
        final HashMap<Entry, AnimSupportClass> asc = new HashMap<Entry, AnimSupportClass>();

        // The entries are hidden for the refresh, shown again for a full recalculation, then
        // hidden once more so the neighbour lookups below run with them hidden.
        for(Entry entry : entryList)
            entry.isVisible = false;

        chart.notifyDataSetChanged(false);

        for(Entry entry : entryList)
            entry.isVisible = true;

        dataCalculationForRemoveAnimHelper(chart, lineSets);

        for(Entry entry : entryList)
            entry.isVisible = false;

        // Neighbours are looked up while all removed entries are hidden together, and origX/origY
        // are taken before any snap, so they hold the entry's real position.
        for(Entry entry : entryList){
            DataSet set = chart.getData().getDataSetForEntry(entry);

            Entry nextEntry = chart.getNextVisibleHighestXEntry(set, entry.getX());
            Entry prevEntry = chart.getNextVisibleLowestXEntry(set, entry.getX());

            final AnimSupportClass asClass = new AnimSupportClass(prevEntry, nextEntry, entry.getX(), entry.getY());
            asc.put(entry, asClass);
        }

        // Recalculates with the entries hidden before they are shown and moved, so axes reflect
        // the data without them.
        dataCalculationForRemoveAnimHelper(chart, lineSets);

        // Each entry is shown again but moved onto whichever neighbour is closer in Y; equal
        // distances go to the previous neighbour. Example: entry y=10, next y=14, prev y=7 gives
        // distances 4 and 3, so the entry takes prev's X and Y. A neighbour that is null or has a
        // NaN Y is passed over; with neither usable the entry keeps its own position.
        for(Entry entry : entryList){
            entry.isVisible = true;
            Entry nextEntry = asc.get(entry).nextEntry;
            Entry prevEntry = asc.get(entry).prevEntry;

            if(nextEntry != null && prevEntry != null && !Double.isNaN(nextEntry.getY()) && !Double.isNaN(prevEntry.getY())){
                if(Math.abs(nextEntry.getY() - entry.getY()) < Math.abs(prevEntry.getY() - entry.getY())){
                    entry.setY(nextEntry.getY());
                    entry.setX(nextEntry.getX());
                }else {
                    entry.setY(prevEntry.getY());
                    entry.setX(prevEntry.getX());
                }
            }


            else if (nextEntry != null && !Double.isNaN(nextEntry.getY())){
                entry.setY(nextEntry.getY());
                entry.setX(nextEntry.getX());
            }else if (prevEntry != null && !Double.isNaN(prevEntry.getY())){
                entry.setY(prevEntry.getY());
                entry.setX(prevEntry.getX());
            }
        }

        // Only final Y values are refreshed with the snapped coordinates; axisCorrection is not
        // rerun, so the axes computed with the entries hidden stay in force for the target shapes.
        chart.prepareFinalYValuesForChartData();

        // Rebuilds the line series held by the plot object; the shapes read back on the next lines
        // are the morph targets, each containing the collapsed points.
        LineShapeGenerator.generatePlotShapes(chart);

        List<IShape> finalShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        List<Animator> animatorList = new ArrayList<Animator>(finalShapes.size());

        for(IShape finalShapeObj : finalShapes){
            final DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Pairs each new shape with the old shape for the same data; the result is
            // dereferenced without a check, so every new shape must have an old counterpart.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(prevShapes, finalShape);

            // The shape's data must be a DataSet whose option is a LineRadarDataSetOption, as the
            // casts require.
            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

            // The evaluator interpolates object by object, so the shorter path list is padded with
            // duplicated points first; stepped lines skip the padding in this method.
            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            // ObjectAnimator finds the listOfPath setter on DataPathShape by name and feeds it
            // lists produced by MyDataPathShapeEvaluator from the old path objects toward the new
            // ones.
            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            animatorList.add(animator);

            // This listener belongs to the line animator alone, so its markers and labels come
            // back as soon as the line morph ends, not when the whole set ends.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setEnableForSubShapeExceptFill(finalShape.getSubShapes(), true);
                }
            });

            // Non-fill sub-shapes stay disabled while the path moves; the listener just attached
            // turns them on again.
            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            final DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            // Fills are animated only when both old and new shapes carry a sub-shape labelled
            // fill. After padding, setTopOfFillToLine copies the smaller line's path objects over
            // the start of the padded fill and inserts extra copies of a closing-side point into
            // both fill lists, keeping the fill outline with the line during the morph.
            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                // Re-enables the fill shape's own non-fill sub-shapes when the fill animator ends.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnableForSubShapeExceptFill(finalFillShape.getSubShapes(), true);
                    }
                });

                animatorList.add(animator);
            }
        }

        // All morphs, fill morphs and the CommonHelper invalidate animator play together in one
        // set.
        AnimatorSet set = new AnimatorSet();

        Animator invalidtor = CommonHelper.getInvalidateAnimator(chart);
        animatorList.add(invalidtor);
        set.playTogether(animatorList);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Touch is off for the whole run and turned back on in both the end and the cancel
                // callback.
                chart.setTouchEnabled(false);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

                // Cancel does the same restoration as a normal end: original X/Y back, entries
                // hidden, full recalculation and regeneration, redraw, touch on, and the listener
                // told the entries were deleted.
                for(Entry entry : entryList){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = false;
                }

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);
                chart.getChartActionListener().onEntryDeleted(chart, entryList, null, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for(Entry entry : entryList){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = false;
                }

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);
                chart.getChartActionListener().onEntryDeleted(chart, entryList, null ,false);
            }
        });

        // Fixed 1000 ms for the set; AnimatorSet.setDuration applies this value to every child
        // animator.
        set.setDuration(1000);

        set.start();

    }


    /**
     * Builds, without starting, the removal animation for entries; returns an empty list for null
     * or empty input or when no line shapes exist. Unlike removeEntry it runs no
     * notifyDataSetChanged or full recalculation first, and its set has no touch handling or
     * listener notification, leaving these to whoever plays it. The returned list holds one
     * AnimatorSet.
     */
    public static List<Animator> getLineEntriesRemovalAnimatorList(ZChart chart, List<Entry> removedEntries) {

        List<Animator> animatorList = new ArrayList<Animator>();

        if (removedEntries == null || removedEntries.isEmpty()) {
            return animatorList;
        }

        final LinePlotObject linePlotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if (linePlotObject == null || linePlotObject.getLineSeries() == null || linePlotObject.getLineSeries().getShapeList() == null) {
            return animatorList;
        }

        // The plot object's current shapes are kept as start frames before regeneration below
        // changes what the plot object holds.
        List<IShape> prevShapes = linePlotObject.getLineSeries().getShapeList();

        final HashMap<Entry, AnimSupportClass> asc = new HashMap<Entry, AnimSupportClass>();

        // Entries are hidden before the neighbour search so it runs without them.
        for(Entry entry : removedEntries)
            entry.isVisible = false;

        for(Entry entry : removedEntries){
            DataSet set = chart.getData().getDataSetForEntry(entry);

            Entry nextEntry = chart.getNextVisibleHighestXEntry(set, entry.getX());
            Entry prevEntry = chart.getNextVisibleLowestXEntry(set, entry.getX());

            final AnimSupportClass asClass = new AnimSupportClass(prevEntry, nextEntry, entry.getX(), entry.getY());
            asc.put(entry, asClass);
        }

        // Same nearest-neighbour snap as in removeEntry: the neighbour closer in Y wins, equal
        // distances go to the previous one, and missing or NaN neighbours are passed over.
        for(Entry entry : removedEntries){
            entry.isVisible = true;
            Entry nextEntry = asc.get(entry).nextEntry;
            Entry prevEntry = asc.get(entry).prevEntry;

            if(nextEntry != null && prevEntry != null && !Double.isNaN(nextEntry.getY()) && !Double.isNaN(prevEntry.getY())){
                if(Math.abs(nextEntry.getY() - entry.getY()) < Math.abs(prevEntry.getY() - entry.getY())){
                    entry.setY(nextEntry.getY());
                    entry.setX(nextEntry.getX());
                }else {
                    entry.setY(prevEntry.getY());
                    entry.setX(prevEntry.getX());
                }
            }else if (nextEntry != null && !Double.isNaN(nextEntry.getY())){
                entry.setY(nextEntry.getY());
                entry.setX(nextEntry.getX());
            }else if (prevEntry != null && !Double.isNaN(prevEntry.getY())){
                entry.setY(prevEntry.getY());
                entry.setX(prevEntry.getX());
            }
        }

        // Final Y values are refreshed with the snapped coordinates before the target shapes are
        // generated.
        chart.prepareFinalYValuesForChartData();

        LineShapeGenerator.generatePlotShapes(chart);

        List<IShape> finalShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        List<Animator> shapeAnimatorList = new ArrayList<Animator>(finalShapes.size());

        for(IShape finalShapeObj : finalShapes){
            final DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Old counterparts come from the list captured before regeneration; every new shape
            // must have one, since the result is not checked.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(prevShapes, finalShape);

            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            shapeAnimatorList.add(animator);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setEnableForSubShapeExceptFill(finalShape.getSubShapes(), true);
                }
            });

            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            final DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnableForSubShapeExceptFill(finalFillShape.getSubShapes(), true);
                    }
                });

                shapeAnimatorList.add(animator);
            }
        }

        AnimatorSet set = new AnimatorSet();

        set.playTogether(shapeAnimatorList);

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {

                // End and cancel both restore the stored coordinates, hide the entries and rebuild
                // the shapes using the lighter recalculation; nothing here invalidates the chart
                // or re-enables touch.
                for(Entry entry : removedEntries){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = false;
                }

                dataCalculationForAddAnimHelper(chart);

                LineShapeGenerator.generatePlotShapes(chart);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for(Entry entry : removedEntries){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = false;
                }

                dataCalculationForAddAnimHelper(chart);

                LineShapeGenerator.generatePlotShapes(chart);
            }
        });

        // The nested set carries no duration of its own; it takes whatever the caller sets on it
        // or on an enclosing set.
        animatorList.add(set);

        return animatorList;
    }

    /**
     * Builds the first half of an entry addition: the added entries are hidden, values, axes and
     * shapes are recomputed without them, and each shape in shapes2, the caller's snapshot of the
     * old shapes, morphs into its regenerated counterpart. At the end or on cancel the entries are
     * shown, a full recalculation runs and the shapes are rebuilt with them. Returns an empty list
     * for null or empty entries or a missing line series.
     */
    public static List<Animator> getLineEntriesAdditionAnimatorList(ZChart chart, List<Entry> addedEntries, List<IShape> shapes2, long duration) {

        List<Animator> animatorList = new ArrayList<Animator>();

        if (addedEntries == null || addedEntries.isEmpty()) {
            return animatorList;
        }

        final LinePlotObject linePlotObject = (LinePlotObject)chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if (linePlotObject == null || linePlotObject.getLineSeries() == null || linePlotObject.getLineSeries().getShapeList() == null) {
            return animatorList;
        }

        // Captured for the full recalculation in the end and cancel callbacks.
        List<DataSet> lineSets = (List<DataSet>) chart.getData().getDataSetByType(ZChart.ChartType.LINE);

        for(Entry entry : addedEntries)
            entry.isVisible = false;

        // With the entries hidden, the lighter recalculation gives the axes and final values the
        // target shapes are built from.
        dataCalculationForAddAnimHelper(chart);

        LineShapeGenerator.generatePlotShapes(chart);

        List<IShape> finalShapes = ((LinePlotObject)(chart.getPlotObjects().get(ZChart.ChartType.LINE))).getLineSeries().getShapeList();

        List<Animator> shapeAnimatorList = new ArrayList<Animator>(finalShapes.size());

        for(IShape finalShapeObj : finalShapes){
            DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Old counterparts come from the caller's list because the plot object's list now
            // holds the regenerated shapes.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(shapes2, finalShape);

            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            shapeAnimatorList.add(animator);

            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                shapeAnimatorList.add(animator);
            }
        }

        AnimatorSet set = new AnimatorSet();

        Animator invalidtor = CommonHelper.getInvalidateAnimator(chart);
        shapeAnimatorList.add(invalidtor);
        set.playTogether(shapeAnimatorList);

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // Shows the added entries and rebuilds values and shapes with them, then redraws
                // and turns touch back on.
                for(Entry entry : addedEntries)
                    entry.isVisible = true;

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

                for(Entry entry : addedEntries)
                    entry.isVisible = true;

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);

            }
        });

        animatorList.add(set);

        return animatorList;
    }

    /**
     * Morphs each shape in shapes2 into the plot object's current shape for the same data, without
     * changing entry values or recalculating, so the chart must already hold the target state.
     * Returns an empty list for null or empty entries or a missing line series; the entries are
     * only checked for emptiness.
     */
    public static List<Animator> getLineSeriesAlignAnimatorListForEntry(final ZChart chart, final List<Entry> entryList, List<IShape> shapes2, long duration) {

        List<Animator> animatorList = new ArrayList<Animator>();

        if (entryList == null || entryList.isEmpty()) {
            return animatorList;
        }

        LinePlotObject linePlotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if (linePlotObject == null || linePlotObject.getLineSeries() == null || linePlotObject.getLineSeries().getShapeList() == null) {
            return animatorList;
        }

        List<IShape> finalShapes = ((LinePlotObject)(chart.getPlotObjects().get(ZChart.ChartType.LINE))).getLineSeries().getShapeList();

        List<Animator> shapeAnimatorList = new ArrayList<Animator>(finalShapes.size());

        for(IShape finalShapeObj : finalShapes){
            final DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Every current shape must have an old counterpart in shapes2, since the result is
            // dereferenced without a check.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(shapes2, finalShape);

            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();


            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            shapeAnimatorList.add(animator);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setEnableForSubShapeExceptFill(finalShape.getSubShapes(), true);
                }
            });

            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnableForSubShapeExceptFill(finalFillShape.getSubShapes(), true);
                    }
                });

                shapeAnimatorList.add(animator);
            }
        }

        AnimatorSet set = new AnimatorSet();

        set.playTogether(shapeAnimatorList);

        animatorList.add(set);

        return animatorList;
    }

    /**
     * Animates adding entries in two chained halves of the duration. First the existing shapes
     * morph to a version recomputed with the new entries hidden, so axes settle. Then the new
     * entries, placed on their nearer neighbours, grow out of the line into the series built while
     * they were visible. The last callbacks restore the real coordinates, keep the entries
     * visible, rebuild shapes and report onEntryAdded. Starts the animation itself.
     */
    public static void addEntry(final ZChart chart, final List<Entry> addedEntries, long duration){

        LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        List<IShape> prevShapes = plotObject.getLineSeries().getShapeList();
        List<DataSet> lineSets = (List<DataSet>) chart.getData().getDataSetByType(ZChart.ChartType.LINE);

        final HashMap<Entry, AnimSupportClass> asc = new HashMap<Entry, AnimSupportClass>();

        // The entries are visible during the refresh, so the series read just after it includes
        // them and becomes the target of the second phase.
        for(Entry entry : addedEntries)
            entry.isVisible = true;

        chart.notifyDataSetChanged(false);

        // Kept so it can be put back on the plot object at the start of the second phase, after
        // the regenerations in between have changed what the plot object holds.
        final PlotSeries finalSeries = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries();

        // Hidden again so the first phase animates toward values and shapes computed without them.
        for(Entry entry : addedEntries)
            entry.isVisible = false;

        dataCalculationForAddAnimHelper(chart);

        LineShapeGenerator.generatePlotShapes(chart);

        // First-phase targets: the shapes regenerated without the new entries.
        List<IShape> finalShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        List<Animator> animatorList = new ArrayList<Animator>(finalShapes.size());

        for(IShape finalShapeObj : finalShapes){
            DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Old counterparts come from the snapshot taken before the refresh; each must exist.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(prevShapes, finalShape);

            LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            animatorList.add(animator);

            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                animatorList.add(animator);
            }
        }

        AnimatorSet set = new AnimatorSet();

        Animator invalidtor = CommonHelper.getInvalidateAnimator(chart);
        animatorList.add(invalidtor);
        set.playTogether(animatorList);

        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // Second phase, run when the first ends. The entries are shown for a full
                // recalculation, hidden for the neighbour lookups, then shown and snapped onto the
                // neighbour closer in Y; the origX/origY stored in asc are what the final
                // callbacks restore.
                for(Entry entry : addedEntries)
                    entry.isVisible = true;

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                for(Entry entry : addedEntries)
                    entry.isVisible = false;

                for(Entry entry : addedEntries){
                    DataSet set = chart.getData().getDataSetForEntry(entry);

                    Entry nextEntry = chart.getNextVisibleHighestXEntry(set, entry.getX());
                    Entry prevEntry = chart.getNextVisibleLowestXEntry(set, entry.getX());

                    final AnimSupportClass asClass = new AnimSupportClass(prevEntry, nextEntry, entry.getX(), entry.getY());
                    asc.put(entry, asClass);
                }

                for(Entry entry : addedEntries){
                    entry.isVisible = true;
                    Entry nextEntry = asc.get(entry).nextEntry;
                    Entry prevEntry = asc.get(entry).prevEntry;

                    if(nextEntry != null && prevEntry != null && !Double.isNaN(nextEntry.getY()) && !Double.isNaN(prevEntry.getY())){
                        if(Math.abs(nextEntry.getY() - entry.getY()) < Math.abs(prevEntry.getY() - entry.getY())){
                            entry.setY(nextEntry.getY());
                            entry.setX(nextEntry.getX());
                        }else {
                            entry.setY(prevEntry.getY());
                            entry.setX(prevEntry.getX());
                        }
                    }else if (nextEntry != null && !Double.isNaN(nextEntry.getY())){
                        entry.setY(nextEntry.getY());
                        entry.setX(nextEntry.getX());
                    }else if (prevEntry != null && !Double.isNaN(prevEntry.getY())){
                        entry.setY(prevEntry.getY());
                        entry.setX(prevEntry.getX());
                    }
                }

                // Final values and axes are refreshed with the snapped coordinates before the
                // start shapes of the second phase are generated.
                dataCalculationForAddAnimHelper(chart);

                // The shapes returned by generatePlotSeries, with each new entry collapsed onto
                // its neighbour, are the start frames of the second phase.
                List<IShape> shapeList2 = LineShapeGenerator.generatePlotSeries(chart).getShapeList();

                ((LinePlotObject)(chart.getPlotObjects().get(ZChart.ChartType.LINE))).setLineSeries(finalSeries);

                // Targets come from finalSeries, the series captured with the entries visible and
                // put back on the plot object just above.
                List<IShape> shapeList3 = finalSeries.getShapeList();

                List<Animator> animatorList2 = new ArrayList<Animator>(shapeList3.size());

                for(IShape shape : shapeList3){
                    final DataPathShape finalShape =(DataPathShape) shape;

                    // Line paths are not padded in this phase; both the start series and
                    // finalSeries were generated with the new entries present, snapped or not.
                    DataPathShape shape2 = (DataPathShape) chart.getEquivalentOldShape(shapeList2, finalShape);


                    LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

                    ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), shape2.listOfPath, finalShape.listOfPath);

                    animatorList2.add(animator);

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), true);
                        }
                    });

                    setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

                    DataPathShape prevFillShape = getFillShapeFromDataPathShape(shape2);
                    final DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

                    if(prevFillShape != null && finalFillShape != null){
                        if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                            if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                                addPathObjectForLinear(finalFillShape, prevFillShape, false);

                            setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                        }
                        else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                            if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                                addPathObjectForLinear(prevFillShape, finalFillShape, false);

                            setTopOfFillToLine(shape2.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                        }

                        animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setEnableForSubShapeExceptFill(finalFillShape.getSubShapes(), true);
                            }
                        });

                        animatorList2.add(animator);
                    }
                }

                AnimatorSet set2 = new AnimatorSet();

                Animator invalidtor = CommonHelper.getInvalidateAnimator(chart);
                animatorList2.add(invalidtor);
                set2.playTogether(animatorList2);

                set2.addListener(new AnimatorListenerAdapter() {
                    // Touch stays off for the second phase and is turned back on by either final
                    // callback.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        chart.setTouchEnabled(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancel and end both put the real coordinates back, leave the entries
                        // visible, run a full recalculation and regeneration, redraw, turn touch
                        // on and report onEntryAdded.
                        for(Entry entry : addedEntries){
                            AnimSupportClass obj = asc.get(entry);

                            entry.setY(obj.origY);
                            entry.setX(obj.origX);
                            entry.isVisible = true;
                        }

                        dataCalculationForRemoveAnimHelper(chart, lineSets);

                        LineShapeGenerator.generatePlotShapes(chart);

                        chart.invalidate();
                        chart.setTouchEnabled(true);

                        chart.getChartActionListener().onEntryAdded(chart, addedEntries, null, false);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        for(Entry entry : addedEntries){
                            AnimSupportClass obj = asc.get(entry);

                            entry.setY(obj.origY);
                            entry.setX(obj.origX);
                            entry.isVisible = true;
                        }

                        dataCalculationForRemoveAnimHelper(chart, lineSets);

                        LineShapeGenerator.generatePlotShapes(chart);

                        chart.invalidate();
                        chart.setTouchEnabled(true);

                        chart.getChartActionListener().onEntryAdded(chart, addedEntries, null, false);
                    }
                });

                set2.setDuration((long)(duration * 0.5));

                set2.start();
            }
        });

        // Each phase gets half the duration; for example 800 gives two sets of 400 ms played one
        // after the other, the second started from the first one's end callback.
        set.setDuration((long)(duration * 0.5));

        set.start();

    }

    /**
     * Builds, without starting, a grow-in animation for entries already in the chart's data. Each
     * entry is snapped onto its nearer neighbour, generatePlotSeries yields start shapes with the
     * entry collapsed, and the shapes the plot object holds are the targets. End and cancel
     * restore the real coordinates, leave the entries visible, recalculate fully and rebuild.
     * Returns an empty list for null or empty entries or a missing line series.
     */
    public static List<Animator> getLineEntriesAdditionAnimatorList(final ZChart chart, final List<Entry> addedEntries){

        List<Animator> animatorList = new ArrayList<Animator>();

        if (addedEntries == null || addedEntries.isEmpty()) {
            return animatorList;
        }

        LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if (plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
            return animatorList;
        }

        final HashMap<Entry, AnimSupportClass> asc = new HashMap<Entry, AnimSupportClass>();

        List<DataSet> lineSets = (List<DataSet>) chart.getData().getDataSetByType(ZChart.ChartType.LINE);

        // Entries are hidden for the neighbour search and stay hidden until the snap loop shows
        // them again at the neighbour's position.
        for(Entry entry : addedEntries)
            entry.isVisible = false;

        for(Entry entry : addedEntries){
            DataSet set = chart.getData().getDataSetForEntry(entry);

            Entry nextEntry = chart.getNextVisibleHighestXEntry(set, entry.getX());
            Entry prevEntry = chart.getNextVisibleLowestXEntry(set, entry.getX());

            final AnimSupportClass asClass = new AnimSupportClass(prevEntry, nextEntry, entry.getX(), entry.getY());
            asc.put(entry, asClass);
        }

        for(Entry entry : addedEntries){
            entry.isVisible = true;
            Entry nextEntry = asc.get(entry).nextEntry;
            Entry prevEntry = asc.get(entry).prevEntry;

            if(nextEntry != null && prevEntry != null && !Double.isNaN(nextEntry.getY()) && !Double.isNaN(prevEntry.getY())){
                if(Math.abs(nextEntry.getY() - entry.getY()) < Math.abs(prevEntry.getY() - entry.getY())){
                    entry.setY(nextEntry.getY());
                    entry.setX(nextEntry.getX());
                }else {
                    entry.setY(prevEntry.getY());
                    entry.setX(prevEntry.getX());
                }
            }else if (nextEntry != null && !Double.isNaN(nextEntry.getY())){
                entry.setY(nextEntry.getY());
                entry.setX(nextEntry.getX());
            }else if (prevEntry != null && !Double.isNaN(prevEntry.getY())){
                entry.setY(prevEntry.getY());
                entry.setX(prevEntry.getX());
            }
        }

        // Final Y values and axes are recomputed with the snapped coordinates before the collapsed
        // start shapes are generated.
        dataCalculationForAddAnimHelper(chart);

        // Start frames come from the series generated from the snapped data; targets are the
        // series the plot object holds, read on the next lines.
        List<IShape> shapeList2 = LineShapeGenerator.generatePlotSeries(chart).getShapeList();

        List<IShape> shapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        List<Animator> shapeAnimatorList = new ArrayList<Animator>(shapes.size());

        for(IShape finalShapeObj : shapes){
            final DataPathShape finalShape =(DataPathShape) finalShapeObj;

            // Each target must have a counterpart among the generated start shapes, since the
            // result is used unchecked.
            DataPathShape prevShape = (DataPathShape) chart.getEquivalentOldShape(shapeList2, finalShape);

            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) finalShape.getData()).getDataSetOption();

            if(option.mode != LineRadarDataSetOption.Mode.STEPPED){
                if(finalShape.listOfPath.size() < prevShape.listOfPath.size())
                    addPathObjectForLinear(finalShape, prevShape, false);
                else if(prevShape.listOfPath.size() < finalShape.listOfPath.size())
                    addPathObjectForLinear(prevShape, finalShape, false);
            }

            ObjectAnimator animator = ObjectAnimator.ofObject(finalShape, "listOfPath", new MyDataPathShapeEvaluator(), prevShape.listOfPath, finalShape.listOfPath);

            shapeAnimatorList.add(animator);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setEnableForSubShapeExceptFill(finalShape.getSubShapes(), true);
                }
            });

            setEnableForSubShapeExceptFill(finalShape.getSubShapes(), false);

            DataPathShape prevFillShape = getFillShapeFromDataPathShape(prevShape);
            final DataPathShape finalFillShape = getFillShapeFromDataPathShape(finalShape);

            if(prevFillShape != null && finalFillShape != null){
                if(finalFillShape.listOfPath.size() < prevFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(finalFillShape, prevFillShape, false);

                    setTopOfFillToLine(finalShape.listOfPath, finalFillShape.listOfPath, prevFillShape.listOfPath);
                }
                else if(prevFillShape.listOfPath.size() < finalFillShape.listOfPath.size()){

                    if(option.mode != LineRadarDataSetOption.Mode.STEPPED)
                        addPathObjectForLinear(prevFillShape, finalFillShape, false);

                    setTopOfFillToLine(prevShape.listOfPath, prevFillShape.listOfPath, finalFillShape.listOfPath);
                }

                animator = ObjectAnimator.ofObject(finalFillShape, "listOfPath", new MyDataPathShapeEvaluator(), prevFillShape.listOfPath, finalFillShape.listOfPath);

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnableForSubShapeExceptFill(finalFillShape.getSubShapes(), true);
                    }
                });

                shapeAnimatorList.add(animator);
            }
        }

        AnimatorSet set = new AnimatorSet();

        set.playTogether(shapeAnimatorList);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for(Entry entry : addedEntries){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = true;
                }

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for(Entry entry : addedEntries){
                    AnimSupportClass obj = asc.get(entry);

                    entry.setY(obj.origY);
                    entry.setX(obj.origX);
                    entry.isVisible = true;
                }

                dataCalculationForRemoveAnimHelper(chart, lineSets);

                LineShapeGenerator.generatePlotShapes(chart);

                chart.invalidate();
                chart.setTouchEnabled(true);
            }
        });

        animatorList.add(set);

        return animatorList;

    }


    /**
     * Pairs each new shape with every old shape holding equal data, a scan over new times old, and
     * morphs old into new, padding the shorter path list; stepped lines are padded in stepped mode
     * here rather than skipped. The new shape's unpadded list is copied first and written back
     * when its animator ends, so padding exists only while animating. A new shape with no old
     * match gets no animator.
     */
    public static AnimatorSet getHeightAnimationForExistingShape(List<IShape> oldShapes, List<IShape> newShapes){
        AnimatorSet set = new AnimatorSet();

        ArrayList<Animator> animatorList = new ArrayList<Animator>(newShapes.size());

        for(IShape newShape : newShapes){
            for(IShape oldShape : oldShapes){

                final DataPathShape oldStrokeShape = (DataPathShape) oldShape;
                final DataPathShape newStrokeShape = (DataPathShape) newShape;


                LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) newStrokeShape.getData()).getDataSetOption();

                // Shapes are matched by equals on their data objects.
                if(newStrokeShape.getData().equals(oldStrokeShape.getData())){
                    // Copy taken before padding, because addPathObjectForLinear assigns a new list
                    // to listOfPath of the shape it pads.
                    ArrayList<DataPathShape.PathObject> originalPathObject = copy(newStrokeShape.listOfPath);
                    if(newStrokeShape.listOfPath.size() < oldStrokeShape.listOfPath.size()){
                        addPathObjectForLinear(newStrokeShape, oldStrokeShape, option.mode == LineRadarDataSetOption.Mode.STEPPED);
                    }
                    else if(oldStrokeShape.listOfPath.size() < newStrokeShape.listOfPath.size()){
                        addPathObjectForLinear(oldStrokeShape, newStrokeShape, option.mode == LineRadarDataSetOption.Mode.STEPPED);
                    }
                    ObjectAnimator animator = ObjectAnimator.ofObject(newStrokeShape, "listOfPath", new MyDataPathShapeEvaluator(), oldStrokeShape.listOfPath, newStrokeShape.listOfPath);
                    animatorList.add(animator);

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setEnableForSubShapeExceptFill(newStrokeShape.getSubShapes(), true);
                            // Putting the copy back drops the duplicated points added only for
                            // interpolation.
                            newStrokeShape.listOfPath = originalPathObject;
                        }
                    });

                    setEnableForSubShapeExceptFill(newStrokeShape.getSubShapes(), false);

                    DataPathShape oldFillShape = getFillShapeFromDataPathShape(oldStrokeShape);
                    final DataPathShape newFillShape = getFillShapeFromDataPathShape(newStrokeShape);

                    if(newFillShape != null && oldFillShape != null){
                        // The fill's path list is copied and restored the same way as the line's.
                        ArrayList<DataPathShape.PathObject> originalFillPathObject = copy(newFillShape.listOfPath);
                        if(newFillShape.listOfPath.size() < oldFillShape.listOfPath.size()){
                            addPathObjectForLinear(newFillShape, oldFillShape, option.mode == LineRadarDataSetOption.Mode.STEPPED);
                            setTopOfFillToLine(newStrokeShape.listOfPath, newFillShape.listOfPath, oldFillShape.listOfPath);
                        }
                        else if(oldFillShape.listOfPath.size() < newFillShape.listOfPath.size()){
                            addPathObjectForLinear(oldFillShape, newFillShape, option.mode == LineRadarDataSetOption.Mode.STEPPED);
                            setTopOfFillToLine(oldStrokeShape.listOfPath, oldFillShape.listOfPath, newFillShape.listOfPath);
                        }

                        animator = ObjectAnimator.ofObject(newFillShape, "listOfPath", new MyDataPathShapeEvaluator(), oldFillShape.listOfPath, newFillShape.listOfPath);

                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                newFillShape.listOfPath = originalFillPathObject;
                            }
                        });

                        animatorList.add(animator);
                    }
                }
            }
        }

        set.playTogether(animatorList);

        return set;
    }

    /**
     * Builds a grow-from-baseline animation for one shape. A flat copy of each path object is made
     * with its value coordinate, y or x when the chart is rotated, pinned to the pixel of max(0,
     * axis minimum); listOfPath then animates from that flat copy to the real points. Example: an
     * axis minimum of -5 pins to the pixel of 0, a minimum of 20 to the pixel of 20. The fill
     * sub-shape gets the same treatment. A null shape yields an empty AnimatorSet.
     */
    public static AnimatorSet getHeightAnimForIncludedShape(final DataPathShape dataPathShape, ZChart chart){
        if(dataPathShape != null){
            ArrayList<Animator> animatorList = new ArrayList<Animator>(2);

            int axisIndex = ((DataSet) dataPathShape.getData()).getAxisIndex();

            double min = Math.max(0, chart.getData().getYMin(axisIndex));
            float endVal = chart.getYTransformer(axisIndex).getPixelForValue(min);

            // Used only for its path-building calls; its listOfPath becomes the start value of the
            // animator.
            final DataPathShape newPathShape = new DataPathShape();

            for(int i = 0; i < dataPathShape.listOfPath.size(); i++){
                if(dataPathShape.listOfPath.get(i) instanceof DataPathShape.LinePathObject){
                    if(chart.isRotated())
                        newPathShape.lineTo(endVal, ((DataPathShape.LinePathObject)dataPathShape.listOfPath.get(i)).y);
                    else
                        newPathShape.lineTo(((DataPathShape.LinePathObject)dataPathShape.listOfPath.get(i)).x, endVal);
                }else if(dataPathShape.listOfPath.get(i) instanceof DataPathShape.CubicPathObject){
                    // Control points are flattened too, so the curve starts as a straight run
                    // along the baseline.
                    DataPathShape.CubicPathObject temp = (DataPathShape.CubicPathObject)dataPathShape.listOfPath.get(i);
                    if(chart.isRotated())
                        newPathShape.cubicTo(endVal, temp.y, endVal, temp.controlY1, endVal, temp.controlY2);
                    else
                        newPathShape.cubicTo(temp.x, endVal, temp.controlX1, endVal, temp.controlX2, endVal);
                }else if(dataPathShape.listOfPath.get(i) instanceof DataPathShape.MovePathObject){
                    if(chart.isRotated())
                        newPathShape.moveTo(endVal, ((DataPathShape.MovePathObject)dataPathShape.listOfPath.get(i)).y);
                    else
                        newPathShape.moveTo(((DataPathShape.MovePathObject)dataPathShape.listOfPath.get(i)).x, endVal);
                }else if(dataPathShape.listOfPath.get(i) instanceof DataPathShape.ClosePathObject){
                    newPathShape.close();
                }
            }

            // The shape's own list is the end value, so once the animator finishes the shape holds
            // its real points again.
            ObjectAnimator animator = ObjectAnimator.ofObject(dataPathShape, "listOfPath", new MyDataPathShapeEvaluator(), newPathShape.listOfPath, dataPathShape.listOfPath);

            animatorList.add(animator);

            // Non-fill sub-shapes stay off until the whole set ends, through the listener added
            // below.
            setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), false);

            DataPathShape fillShape = getFillShapeFromDataPathShape(dataPathShape);

            if(fillShape != null){

                final DataPathShape newFillPathShape = new DataPathShape();

                for(int i = 0; i < fillShape.listOfPath.size(); i++){
                    if(fillShape.listOfPath.get(i) instanceof DataPathShape.LinePathObject){
                        if(chart.isRotated())
                            newFillPathShape.lineTo(endVal, ((DataPathShape.LinePathObject)fillShape.listOfPath.get(i)).y);
                        else
                            newFillPathShape.lineTo(((DataPathShape.LinePathObject)fillShape.listOfPath.get(i)).x, endVal);
                    }else if(fillShape.listOfPath.get(i) instanceof DataPathShape.CubicPathObject){
                        DataPathShape.CubicPathObject temp = (DataPathShape.CubicPathObject)fillShape.listOfPath.get(i);
                        if(chart.isRotated())
                            newFillPathShape.cubicTo(endVal, temp.y, endVal, temp.controlY1, endVal, temp.controlY2);
                        else
                            newFillPathShape.cubicTo(temp.x, endVal, temp.controlX1, endVal, temp.controlX2, endVal);
                    }else if(fillShape.listOfPath.get(i) instanceof DataPathShape.MovePathObject){
                        if(chart.isRotated())
                            newFillPathShape.moveTo(endVal, ((DataPathShape.MovePathObject)fillShape.listOfPath.get(i)).y);
                        else
                            newFillPathShape.moveTo(((DataPathShape.MovePathObject)fillShape.listOfPath.get(i)).x, endVal);
                    }else if(fillShape.listOfPath.get(i) instanceof DataPathShape.ClosePathObject){
                        newFillPathShape.close();
                    }
                }

                animator = ObjectAnimator.ofObject(fillShape, "listOfPath", new MyDataPathShapeEvaluator(), newFillPathShape.listOfPath, fillShape.listOfPath);

                animatorList.add(animator);
            }

            // No duration is set here; callers set it on this set or on a set that contains it.
            AnimatorSet finalAnimator = new AnimatorSet();

            finalAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), true);
                }
            });

            finalAnimator.playTogether(animatorList);

            return finalAnimator;
        }
        return new AnimatorSet();
    }

    /**
     * Enables or disables every sub-shape except the one labelled fill; a null list is ignored.
     * The fill is left alone because the methods in this class animate it as a path of its own.
     */
    public static void setEnableForSubShapeExceptFill(List<IShape> subShapeList, boolean flag){
        if(subShapeList != null){
            for(IShape subShape : subShapeList){
                AbstractShape sub = (AbstractShape) subShape;
                if(sub.getLabel().equals("fill"))
                    continue;
                sub.setEnabled(flag);
            }
        }
    }

    /**
     * Returns the first sub-shape labelled fill, cast to DataPathShape, or null when no sub-shape
     * carries that label.
     */
    public static DataPathShape getFillShapeFromDataPathShape(DataPathShape dataPath){
        for(IShape subShape : dataPath.getSubShapes()){
            AbstractShape sub = (AbstractShape) subShape;
            if(sub.getLabel().equals("fill"))
                return (DataPathShape)sub;
        }
        return null;
    }

    /**
     * Straight-line distance between two line points, truncated to an int; for example (0,0) and
     * (3,4) give 5. Any other pairing of kinds gives 0.
     */
    private static int distanceBetween(DataPathShape.PathObject obj1, DataPathShape.PathObject obj2){
        if(obj1 instanceof DataPathShape.LinePathObject && obj2 instanceof DataPathShape.LinePathObject){
            DataPathShape.LinePathObject first = (DataPathShape.LinePathObject)obj1;
            DataPathShape.LinePathObject second = (DataPathShape.LinePathObject)obj2;
            return (int) Math.sqrt(
                    Math.pow(first.x - second.x, 2) +
                    Math.pow(first.y - second.y, 2)
            );
        }
        return 0;
    }

    /**
     * Returns x1 + (x2 - x1) * step and the same for y, with step as a whole-number factor: 0
     * gives obj1's position, 1 gives obj2's, 2 a point as far past obj2 as obj2 is from obj1. Both
     * arguments must be LinePathObjects for the casts.
     */
    private static DataPathShape.PathObject pointBetween(DataPathShape.PathObject obj1, DataPathShape.PathObject obj2, int step){
        DataPathShape.LinePathObject obj1Line = (DataPathShape.LinePathObject)obj1;
        DataPathShape.LinePathObject obj2Line = (DataPathShape.LinePathObject)obj2;

        return (new DataPathShape(0, 0)).new LinePathObject(
                obj1Line.x + (obj2Line.x - obj1Line.x) * step,
                obj1Line.y + (obj2Line.y - obj1Line.y) * step
        );
    }

    /**
     * Makes the start of a fill list follow its line: at every index where the line and the fill
     * hold the same kind of object (line, cubic or move), the fill object's coordinates are
     * overwritten with the line's. The fill list is indexed by the line's positions, so it must be
     * at least as long. When the scan below finds an index under the line's length, copies of that
     * fill point are inserted into both fill lists.
     */
    public static void setTopOfFillToLine(List<DataPathShape.PathObject> linePathObjectList, ArrayList<DataPathShape.PathObject> fillPathObjectList, ArrayList<DataPathShape.PathObject> fillOldPathObjectList){
        DataPathShape.PathObject secondClosePathObject = null;
        int secondClosePathIndex = 0;

        DataPathShape.PathObject secondClosePathOldObject = null;

        // Example: a 6-object line and a fill whose scan returns 4 give 6 - 4 = 2, so two copies
        // go in at position 6 of each fill list after the loop.
        secondClosePathIndex = getSecondClosePathObjectIndex(fillPathObjectList);

        if(secondClosePathIndex != -1 && linePathObjectList.size() > secondClosePathIndex){
            secondClosePathObject = getSecondClosePathObject(fillPathObjectList);
            // Copied before the loop below, which may overwrite the fill object at that index
            // since the index is under the line's length.
            secondClosePathObject = copy(secondClosePathObject);

            secondClosePathOldObject = getSecondClosePathObject(fillOldPathObjectList);
            secondClosePathOldObject = copy(secondClosePathOldObject);

            // Reused as the number of copies to insert: the line's length minus the index found.
            secondClosePathIndex = linePathObjectList.size() - secondClosePathIndex;
        }

        // At indexes where the kinds differ, or that hold close objects, the fill object is left
        // unchanged.
        for(int i = 0; i < linePathObjectList.size(); i++){
            if(linePathObjectList.get(i) instanceof DataPathShape.LinePathObject &&
                    fillPathObjectList.get(i) instanceof DataPathShape.LinePathObject){
                final DataPathShape.LinePathObject linePathObject = (DataPathShape.LinePathObject) linePathObjectList.get(i);
                final DataPathShape.LinePathObject fillPathObject = (DataPathShape.LinePathObject) fillPathObjectList.get(i);

                fillPathObject.x = linePathObject.x;
                fillPathObject.y = linePathObject.y;

            }else if(linePathObjectList.get(i) instanceof DataPathShape.CubicPathObject &&
                    fillPathObjectList.get(i) instanceof DataPathShape.CubicPathObject){
                final DataPathShape.CubicPathObject linePathObject = (DataPathShape.CubicPathObject) linePathObjectList.get(i);
                final DataPathShape.CubicPathObject fillPathObject = (DataPathShape.CubicPathObject) fillPathObjectList.get(i);

                fillPathObject.x = linePathObject.x;
                fillPathObject.y = linePathObject.y ;

                fillPathObject.controlX1 = linePathObject.controlX1;
                fillPathObject.controlY1 = linePathObject.controlY1;

                fillPathObject.controlX2 = linePathObject.controlX2;
                fillPathObject.controlY2 = linePathObject.controlY2;
            } else if (linePathObjectList.get(i) instanceof DataPathShape.MovePathObject &&
                    fillPathObjectList.get(i) instanceof DataPathShape.MovePathObject){
                final DataPathShape.MovePathObject linePathObject = (DataPathShape.MovePathObject) linePathObjectList.get(i);
                final DataPathShape.MovePathObject fillPathObject = (DataPathShape.MovePathObject) fillPathObjectList.get(i);

                fillPathObject.x = linePathObject.x;
                fillPathObject.y = linePathObject.y;
            }
        }

        if(secondClosePathObject != null && fillOldPathObjectList != null){
            for(int i = 0; i < secondClosePathIndex; i++){
                // Each pass inserts the same copied instance, so the inserted entries share one
                // object; insertion at the line's length keeps them right after the rewritten
                // part.
                fillPathObjectList.add(linePathObjectList.size(), secondClosePathObject);
                fillOldPathObjectList.add(linePathObjectList.size(), secondClosePathOldObject);
            }
        }
    }

    /**
     * Pads a path-object list in place to its size plus addSize by duplicating existing points, so
     * MyDataPathShapeEvaluator can pair it object by object with a longer list. Copies go in
     * batches of repeatPosition at one site, then the index jumps ahead and wraps. Example, not
     * stepped, size 5, addSize 2: repeatPosition 1, step 2, index 2; a copy goes after index 2,
     * index moves to (2+2+1)%6 = 5, a copy goes after index 5, and size reaches 7.
     */
    public static void addPathObjectsForLinear(List<DataPathShape.PathObject> smallerPathObjectList, int addSize, boolean isStepped){

        int finalSize = smallerPathObjectList.size() + addSize;

        // Stepped lines add points in pairs, so half as many insertion sites are planned; addSize
        // 6 gives addAt 3.
        int addAt = addSize;
        if(isStepped)
            addAt = (int)Math.floor(addSize / 2);

        // Copies made at one site before moving on: addAt spread over the size - 1 gaps, at least
        // 1. Example: addAt 9 on a 4-object list gives ceil(9/3) = 3; stepped mode doubles it
        // because each stepped insertion counts twice.
        int repeatPosition = (int) Math.max(1, Math.ceil((float)addAt / ((float) smallerPathObjectList.size() - 1)));

        if(isStepped)
            repeatPosition *= 2;

        // distance the insertion index moves forward after each batch
        int step = (int) Math.max(1, Math.floor((float) smallerPathObjectList.size() - 1) / addAt);

        // In stepped mode the jump is doubled and reduced modulo the list size.
        if(isStepped)
            step = (2 * step) % smallerPathObjectList.size();

        // The first site is one step in; step 2 on a 5-object list starts at index 2.
        int index = step % smallerPathObjectList.size();

        final DataPathShape dummyShape = new DataPathShape(0, 0);

        int counter = 0;

        while(smallerPathObjectList.size() < finalSize){

            final DataPathShape.PathObject pathObject = smallerPathObjectList.get(index);

            if(pathObject instanceof DataPathShape.LinePathObject){
                // A line point is duplicated right after itself; stepped lines get a second copy
                // and an extra counter tick, so one pair counts as two toward the batch.
                smallerPathObjectList.add(index+1, dummyShape.new LinePathObject(pathObject.x, pathObject.y));

                if(isStepped) {
                    smallerPathObjectList.add(index+2, dummyShape.new LinePathObject(pathObject.x, pathObject.y));
                    counter++;
                }
            }
            else if(pathObject instanceof DataPathShape.CubicPathObject){
                final DataPathShape.CubicPathObject cubicPathObject = (DataPathShape.CubicPathObject)pathObject;

                smallerPathObjectList.add(index+1, dummyShape.new CubicPathObject(cubicPathObject.x, cubicPathObject.y, cubicPathObject.controlX1, cubicPathObject.controlY1, cubicPathObject.controlX2, cubicPathObject.controlY2));
            }
            else{
                // For a move, close or other kind at the index, the first line or cubic after it
                // is found and duplicated after itself instead; the search starts one past the
                // index and wraps to 0 only when the index is the last position.
                int i = (index+1)%smallerPathObjectList.size();

                if (smallerPathObjectList.size() != 1) {

                    DataPathShape.PathObject nextPathObject = smallerPathObjectList.get(i);

                    while (!(nextPathObject instanceof DataPathShape.LinePathObject) && !(nextPathObject instanceof DataPathShape.CubicPathObject)) {
                        nextPathObject = smallerPathObjectList.get(++i);
                    }

                    final boolean isNextPathLine = nextPathObject instanceof DataPathShape.LinePathObject;

                    if (isNextPathLine) {
                        DataPathShape.LinePathObject nextLinePathObject = (DataPathShape.LinePathObject) nextPathObject;
                        smallerPathObjectList.add(i + 1, dummyShape.new LinePathObject(nextLinePathObject.x, nextLinePathObject.y));
                    } else {
                        DataPathShape.CubicPathObject nextPathObject2 = (DataPathShape.CubicPathObject) nextPathObject;

                        smallerPathObjectList.add(i + 1, dummyShape.new CubicPathObject(nextPathObject2.x, nextPathObject2.y, nextPathObject2.controlX1, nextPathObject2.controlY1, nextPathObject2.controlX2, nextPathObject2.controlY2));
                    }
                }else{
                    // A one-object list is handled as a lone move: a cubic whose end and control
                    // points all sit on the move point is added after it, giving the list a point
                    // to interpolate.
                    final DataPathShape.MovePathObject nextPathObject2 = (DataPathShape.MovePathObject) pathObject;

                    smallerPathObjectList.add(i + 1, dummyShape.new CubicPathObject(nextPathObject2.x, nextPathObject2.y, nextPathObject2.x, nextPathObject2.y, nextPathObject2.x, nextPathObject2.y));
                }
            }

            counter++;

            // After a full batch the index moves on by step plus the batch size, wraps by the
            // current size and is kept at 1 or more.
            if(counter == repeatPosition) {
                index = Math.max(1, (index + step + repeatPosition) % smallerPathObjectList.size());
                counter = 0;
            }
        }

        // The local shape only serves as the enclosing instance for the inner-class constructors
        // above; its list is cleared once padding is done.
        dummyShape.listOfPath.clear();
    }

    /**
     * Pads shape1 so each of its contours reaches the length of the matching contour of shape2,
     * then replaces shape1.listOfPath with the joined contours. Contours are walked in lockstep
     * with nextContour and both shapes are reset afterwards. Every caller passes the shape with
     * fewer path objects as shape1. When the two shapes report different contour counts no contour
     * is copied and shape1 ends with an empty list.
     */
    public static void addPathObjectForLinear(DataPathShape shape1, DataPathShape shape2, boolean isStepped){

        ArrayList<DataPathShape.PathObject> unFilteredFinalPathObjectList = new ArrayList<DataPathShape.PathObject>(shape1.listOfPath.size());

        // Contour counts decide whether the lists can be paired contour by contour.
        final int contourSize = shape1.getContourSize();
        final int contourSize1 = shape2.getContourSize();

        if(contourSize == contourSize1){
            ArrayList<DataPathShape.PathObject> nextPath;
            ArrayList<DataPathShape.PathObject> nextPath2;

            for(int i = 0; i < contourSize; i++){
                nextPath = shape1.nextContour();
                nextPath2 = shape2.nextContour();

                // Only shape1's contour is padded, by the size difference between the pair.
                if(nextPath.size() != nextPath2.size()) {
                    addPathObjectsForLinear(nextPath, Math.abs(nextPath.size() - nextPath2.size()), isStepped);
                    unFilteredFinalPathObjectList.addAll(nextPath);
                }
                else
                    unFilteredFinalPathObjectList.addAll(nextPath);
            }
        }

        // Reset so later nextContour calls on either shape start again from the first contour.
        shape1.resetContour();
        shape2.resetContour();

        shape1.listOfPath = unFilteredFinalPathObjectList;
    }

    /**
     * Builds the selection highlight: a black stroke of width 3 across the content area at the
     * pixel of the first entry's X, horizontal when the chart is rotated, labelled highlight, with
     * one filled marker sub-shape per qualifying entry. Returns null for a null list; otherwise
     * the list must hold at least one entry.
     */
    public static AbstractShape getHighLightedShapes(List<Entry> entries, ZChart chart){
        if(entries == null)
            return null;

        // Only the first entry decides where the highlight line sits and which axis map is read
        // first.
        Entry entry = entries.get(0);

        final DataSet set0 = chart.getData().getDataSetForEntry(entry);

        float[] pos;
        int axisIndex = set0.getAxisIndex();
        // Final Y data per axis index maps a data-set index, then an entry index, to a pair of
        // plotted values read as x at [0] and y at [1]; it is read again per entry below because
        // entries can sit on different axes.
        HashMap<Integer, LinkedHashMap<Integer, double []>> finalDataMap = chart.getFinalYDataValues().get(axisIndex);

        pos = new float[2];
        // The line uses the entry's own X, while the markers below use the final plotted values.
        pos[0] = chart.getXTransformer().getPixelForValue(entries.get(0).getX());
        Path path1 = new Path();

        if (chart.isRotated()) {
            path1.moveTo(chart.getViewPortHandler().contentLeft(), pos[0]);
            path1.lineTo(chart.getViewPortHandler().contentRight(), pos[0]);
        }else {
            path1.moveTo(pos[0], chart.getViewPortHandler().contentTop());
            path1.lineTo(pos[0], chart.getViewPortHandler().contentBottom());
        }

        SimplePathShape highlightedshape = new SimplePathShape();
        highlightedshape.setPath(path1);
        highlightedshape.setLabel("highlight");
        highlightedshape.setStrokeColor(Color.BLACK);
        highlightedshape.setStyle(Paint.Style.STROKE);
        highlightedshape.setStrokeWidth(3);

        ArrayList<IShape> markerShapes = new ArrayList<IShape>(entries.size());

        for (Entry entry1 : entries) {

            final DataSet set = chart.getData().getDataSetForEntry(entry1);

            final int setIndex = set.getEntryIndex(entry1);
            final int dataSetArrayIndex = chart.getData().getIndexOfDataSet(set);

            pos = new float[2];

            final LineRadarDataSetOption option = (LineRadarDataSetOption)set.getDataSetOption();

            // Markers are made only for visible sets whose option defines shape properties; other
            // entries get no marker.
            if(set.isVisible() && option.getShapeProperties() != null){

                // Marker size is the smaller side of the configured shape, enlarged by 2 dp below;
                // an 8 by 10 shape gives 8 plus 2 dp.
                float shapeSize = Math.min(option.getShapeProperties().getSize().width, option.getShapeProperties().getSize().height);

                shapeSize = shapeSize + Utils.convertDpToPixel(2); //increasing size of shape for selection

                finalDataMap = chart.getFinalYDataValues().get(set.getAxisIndex());

                // Positions come from the final plotted values for this entry rather than the
                // entry's own X and Y.
                pos[0] = chart.getXTransformer().getPixelForValue(finalDataMap.get(dataSetArrayIndex).get(setIndex)[0]);
                pos[1] = chart.getYTransformer(set.getAxisIndex()).getPixelForValue(finalDataMap.get(dataSetArrayIndex).get(setIndex)[1]);

                MarkerShape shape;


                // On a rotated chart the axes swap, so the X-transformer pixel becomes the
                // marker's Y.
                if (chart.isRotated()) {
                    shape = new MarkerShape();
                    shape.setX(pos[1]);
                    shape.setY(pos[0]);
                } else {
                    shape = new MarkerShape();
                    shape.setX(pos[0]);
                    shape.setY(pos[1]);
                }

                shape.setBoundSize(FSize.getInstance(shapeSize, shapeSize));

                shape.setType(option.getShapeProperties().getType());

                shape.setStyle(Paint.Style.FILL);

                shape.setColor(option.getShapeProperties().getFillColor());

                markerShapes.add(shape);
            }
        }
        highlightedshape.setSubShapes(markerShapes);
        return highlightedshape;
    }

    /**
     * Hides one data set with an animation: the remaining lines morph to their recomputed heights
     * while the set's old shape is put back into the new shape list, faded to alpha 0 with its
     * fill, and taken out when its fade ends. Only the first old shape whose data equals the set
     * is faded. Returns early when the line series or its list is missing before or after the
     * refresh. Reports onEntryDeleted with the set when a listener exists.
     */
    public static void hideDataSetAndAlignPlot(final ZChart chart, final DataSet set, long duration){

        LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if (plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
            return;
        }

        // Read before the refresh so the old shapes serve as start frames and still include the
        // shape to fade.
        List<IShape> prevPlotSeries = plotObject.getLineSeries().getShapeList();

        chart.notifyDataSetChanged(false);

        if (plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
            return;
        }

        final List<IShape> finalPlotSeries = plotObject.getLineSeries().getShapeList();

        final AnimatorSet heightAnimatorSet = getHeightAnimationForExistingShape(prevPlotSeries, finalPlotSeries);

        for(IShape shape : prevPlotSeries){
            final AbstractShape dataPathShape = (AbstractShape) shape;
            // Shapes are matched to the set by equals on their data.
            if(!dataPathShape.getData().equals(set))
                continue;

            // Put back so the fading shape is still drawn while the other lines morph; the fade's
            // end listener removes it again.
            finalPlotSeries.add(dataPathShape);

            ValueAnimator alphaAnimator = CommonHelper.getInterpolateAlphaAnimation(dataPathShape, chart, dataPathShape.getAlpha(), 0);

            setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), false);

            // AnimatorSet.play adds the fade to the set, so it starts together with the other
            // children.
            heightAnimatorSet.play(alphaAnimator);

            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finalPlotSeries.remove(dataPathShape);
                }
            });

            AbstractShape filFillShape = getFillShapeFromDataPathShape((DataPathShape)dataPathShape);

            if(filFillShape != null){
                ValueAnimator alphaAnimator2 = CommonHelper.getInterpolateAlphaAnimation(filFillShape, chart, filFillShape.getAlpha(), 0);
                heightAnimatorSet.play(alphaAnimator2);
            }

            // Stops after the first matching shape.
            break;
        }

        // setDuration on the set then gives every child, the nested height set included, the same
        // duration.
        final Animator invalidator = CommonHelper.getInvalidateAnimator(chart);
        heightAnimatorSet.play(invalidator);
        heightAnimatorSet.setDuration(duration);

        heightAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                if (chart.getChartActionListener() != null) {
                    List<DataSet> dsList = new ArrayList<DataSet>();
                    dsList.add(set);
                    chart.getChartActionListener().onEntryDeleted(chart, null, dsList, true);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }
        });

        heightAnimatorSet.start();
    }


    /**
     * Shows a data set with an animation: clears any selection, marks the set visible, refreshes
     * the chart, then morphs the other lines while the new set either grows up from the baseline
     * or is drawn along its length. Touch is off while it runs and onEntryAdded reports the set at
     * the end. Needs a line plot object and a chart action listener.
     */
    public static void includeSetAndAlignPlot(final ZChart chart, final DataSet set, long duration){

        chart.selectEntry(null);
        chart.selectDataSet(null);

        set.setVisible(true);

        List<IShape> oldShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        chart.notifyDataSetChanged(false);

        List<IShape> newShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        AnimatorSet animatorSet;
        // Filled sets grow from the baseline; unfilled ones are drawn along their length.
        if(((LineRadarDataSetOption)set.getDataSetOption()).drawFilled)
            animatorSet = addAnimByHeight(chart, set, oldShapes, newShapes);
        else
            animatorSet = addAnimByLength(chart, set, oldShapes, newShapes);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setTouchEnabled(true);
                List<DataSet> set2 = new ArrayList<DataSet>();
                set2.add(set);
                chart.getChartActionListener().onEntryAdded(chart, null, set2, true);
            }
        });
        animatorSet.setDuration(duration);
        animatorSet.start();

    }

    /**
     * Combines the morph of existing shapes with a grow-from-baseline animation of the set's own
     * shape and the CommonHelper invalidate animator; no duration is set here.
     */
    public static AnimatorSet addAnimByHeight(ZChart chart, DataSet set, List<IShape> oldShapes, List<IShape> newShapes){
        ArrayList<Animator> animatorList = new ArrayList<Animator>(2);
        animatorList.add(getHeightAnimationForExistingShape(oldShapes, newShapes));
        animatorList.add(getHeightAnimForIncludedShape((DataPathShape) chart.getShapeForObject(set), chart));

        final Animator invalidator = CommonHelper.getInvalidateAnimator(chart);
        animatorList.add(invalidator);

        AnimatorSet heightAnimatorSet = new AnimatorSet();
        heightAnimatorSet.playTogether(animatorList);

        return heightAnimatorSet;
    }

    /**
     * Combines the morph of existing shapes with a line-drawing reveal of the set's shape. The
     * reveal uses a dash pattern of drawn part then a gap equal to the whole length, with the
     * drawn part growing from 0 to the length, so only the prefix shows. Example: on a 500 px path
     * at value 200 the first 200 px are drawn and the rest falls in the gap. Sub-shapes stay off
     * until the reveal ends.
     */
    public static AnimatorSet addAnimByLength(ZChart chart, DataSet set, List<IShape> oldShapes, List<IShape> newShapes){
        ArrayList<Animator> animatorList = new ArrayList<Animator>(2);
        final AnimatorSet heightAnimatorSet = getHeightAnimationForExistingShape(oldShapes, newShapes);

        animatorList.add(heightAnimatorSet);

        // Looked up after the refresh, so this is the set's new shape; if none is found only the
        // morph of existing shapes plays.
        final DataPathShape addedShape = (DataPathShape) chart.getShapeForObject(set);

        if(addedShape != null){


            if(addedShape.getSubShapes() != null){
                for(IShape subShape : addedShape.getSubShapes()){
                    subShape.setEnabled(false);
                }
            }

            // The total adds up every contour, since getLength measures only the contour
            // PathMeasure is on and nextContour moves to the next one.
            PathMeasure pathMeasure = new PathMeasure(addedShape.getPath(), false);

            float length = pathMeasure.getLength();

            while (pathMeasure.nextContour()){
                length += pathMeasure.getLength();
            }

            final PathEffect originalPathEffect = addedShape.getPathEffect();

            // Applied before start so the new line shows nothing until the reveal begins.
            addedShape.setPathEffect(new DashPathEffect(new float[]{0f,length}, 0.0f));

            final float finalLength = length;

            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, length);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float value = (Float)animation.getAnimatedValue();
                    final DashPathEffect effect =  new DashPathEffect(new float[]{value, finalLength}, 0.0f);

                    // An existing path effect is combined with the dash rather than replaced by
                    // it.
                    if(originalPathEffect != null){
                        PathEffect finalEffect = new ComposePathEffect(originalPathEffect, effect);
                        addedShape.setPathEffect(finalEffect);
                    }
                    else
                        addedShape.setPathEffect(effect);

                    // At fraction 1 the original effect, possibly null, is put back so the
                    // finished line draws as configured.
                    if(animation.getAnimatedFraction() == 1){
                        addedShape.setPathEffect(originalPathEffect);
                    }
                    chart.invalidate();
                }
            });

            // Sub-shapes of the added shape, which were disabled above, come back only when the
            // reveal ends.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(addedShape.getSubShapes() != null){
                        for(IShape subShape : addedShape.getSubShapes()){
                            subShape.setEnabled(true);
                        }
                    }
                }
            });

            animatorList.add(valueAnimator);
        }

        AnimatorSet lineAnimatorSet = new AnimatorSet();
        lineAnimatorSet.playTogether(animatorList);

        return lineAnimatorSet;
    }

    /**
     * Highlights entries, scrolling to them first when needed. Only the first entry's X is checked
     * against the visible axis range, strictly on both ends. Outside it, touch is turned off, the
     * view moves to that X over 300 ms, and the highlight is added 350 ms later through a Handler,
     * after the move's time has run out. A null list clears the selection; an empty list only
     * clears the highlight shapes.
     */
    public static void highlightEntries(final ZChart chart, final List<Entry> entries){

        // Cleared first so at most the new highlight remains.
        chart.highlightShapes.clear();

        if (entries != null && entries.size() > 0){

            Entry entry = entries.get(0);

            if (entry.getX() < chart.getXAxis().getCurrentAxisMax() && entry.getX() > chart.getXAxis().getCurrentAxisMin()) {
                final AbstractShape highlightedShape = getHighLightedShapes(entries, chart);
                chart.highlightShapes.add(highlightedShape);
                chart.selectEntry(entries);
                chart.invalidate();
            } else {

                chart.setTouchEnabled(false);

                final DataSet set = chart.getData().getDataSetForEntry(entry);
                int axisIndex = set.getAxisIndex();
                final YAxis axis = chart.getYAxisList().get(axisIndex);
                int yIndex = axis.getAxisIndex();

                // Moves the view to the entry's X, passing 0, the Y axis index of the entry's set
                // and a 300 ms duration.
                chart.moveViewToAnimated(entry.getX(), 0, yIndex, null, 300);

                // new Handler() binds to the looper of the calling thread, so this must be called
                // on a thread with a looper, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chart.setTouchEnabled(true);

                        final AbstractShape highlightedShape = getHighLightedShapes(entries, chart);
                        chart.highlightShapes.add(highlightedShape);
                        chart.selectEntry(entries);
                        chart.invalidate();
                    }
                }, 350);
            }
        }
        else if(entries == null){
            chart.selectEntry(null);
            chart.invalidate();
        }
    }

    /**
     * Runs the first draw-along reveal of every line once the chart has a size: a pre-draw
     * listener waits until width and height are both positive, removes itself and starts one dash
     * reveal per shape. Shapes are staggered by duration divided by the shape count; 900 with 3
     * shapes starts them at 0, 300 and 600 ms. Sub-shapes are not drawn during the run, and the
     * optional listener is attached to the set.
     */
    public static void performInitialAnimation(final ZChart chart, final Animator.AnimatorListener listener, final long duration){
        final ViewTreeObserver observer = chart.getViewTreeObserver();

        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (chart.getMeasuredWidth() > 0 && chart.getMeasuredHeight() > 0) {
                    chart.getViewTreeObserver().removeOnPreDrawListener(this);

                    final LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

                    if (plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
                        chart.invalidate();
                        // Returning false cancels this draw pass; the invalidate above asks for
                        // another one.
                        return false;
                    }

                    AnimatorSet set = new AnimatorSet();
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();

                    // Dividing by at least 1 keeps an empty shape list from dividing by zero.
                    final long delay = duration/Math.max(1, plotObject.getLineSeries().getShapeList().size());

                    for (int i = 0; i < plotObject.getLineSeries().getShapeList().size(); i++) {
                        final DataPathShape dataPathShape = (DataPathShape)plotObject.getLineSeries().getShapeList().get(i);

                        PathMeasure pathMeasure = new PathMeasure(dataPathShape.getPath(), false);

                        float length = pathMeasure.getLength();

                        while (pathMeasure.nextContour()){
                            length += pathMeasure.getLength();
                        }

                        final float value = length;
                        final PathEffect originalPathEffect = dataPathShape.getPathEffect();

                        // Start state: a drawn part of 0 and a gap of the whole length, so nothing
                        // of the line shows before its start delay runs out.
                        dataPathShape.setPathEffect(new DashPathEffect(new float[]{0f,value}, 0.0f));

                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, value);

                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                final float animatedValue = (Float)animation.getAnimatedValue();
                                final DashPathEffect effect =  new DashPathEffect(new float[]{animatedValue, value}, 0.0f);

                                if(originalPathEffect != null){
                                    PathEffect finalEffect = new ComposePathEffect(originalPathEffect, effect);
                                    dataPathShape.setPathEffect(finalEffect);
                                }
                                else
                                    dataPathShape.setPathEffect(effect);

                                if(animation.getAnimatedFraction() == 1){
                                    dataPathShape.setPathEffect(originalPathEffect);
                                }
                                chart.invalidate();
                            }
                        });

                        valueAnimator.setStartDelay(i * delay);

                        animatorList.add(valueAnimator);
                    }

                    set.playTogether(animatorList);

                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            chart.setTouchEnabled(false);
                            // Sub-shape drawing is switched off for the whole series while the
                            // lines are revealed.
                            plotObject.getLineSeries().setDrawSubShapes(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            chart.setTouchEnabled(true);
                            plotObject.getLineSeries().setDrawSubShapes(true);

                        }
                    });

                    if(listener != null)
                        set.addListener(listener);

                    // setDuration gives every reveal the full duration while the start delays
                    // stay, so with 900 and 3 shapes the last one ends at 600 + 900 = 1500 ms.
                    set.setDuration(duration);
                    set.start();
                }
                // Returning true lets this frame draw; while the size is still zero the listener
                // stays registered for the next pass.
                return true;
            }
        });
    }

    //Only for Area Chart
    public static void performInitialAnimationForArea(final ZChart chart, final Animator.AnimatorListener listener, final long duration){
        // Grows every shape up from its baseline together once the chart is measured, alongside a
        // 0 to 1 animator whose only job is to invalidate the chart on each frame, since the
        // height animators change path lists without redrawing.
        final ViewTreeObserver observer = chart.getViewTreeObserver();

        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (chart.getMeasuredWidth() > 0 && chart.getMeasuredHeight() > 0) {
                    chart.getViewTreeObserver().removeOnPreDrawListener(this);

                    final LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

                    if (plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
                        chart.invalidate();
                        return false;
                    }

                    AnimatorSet set = new AnimatorSet();
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();

                    for (int i = 0; i < plotObject.getLineSeries().getShapeList().size(); i++) {
                        animatorList.add(getHeightAnimForIncludedShape((DataPathShape) plotObject.getLineSeries().getShapeList().get(i), chart));
                    }

                    // Its value is never read; it just provides frame callbacks for the redraw.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1);

                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            chart.invalidate();
                        }
                    });

                    animatorList.add(valueAnimator);

                    set.playTogether(animatorList);

                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            chart.setTouchEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            chart.setTouchEnabled(true);
                            plotObject.getLineSeries().setDrawSubShapes(true);

                        }
                    });

                    if(listener != null)
                        set.addListener(listener);

                    set.setDuration(duration);
                    set.start();
                }
                return true;
            }
        });
    }

    /**
     * Returns, without starting, the initial reveal for every line shape: filled sets grow from
     * the baseline and others are drawn along their length with the dash effect. Only unfilled
     * shapes are staggered, by duration over the total shape count for each position among them; 3
     * unfilled shapes with 600 start at 0, 200 and 400 ms. The invalidate animator lasts the
     * duration plus the last start delay, 1000 ms there. Sub-shape drawing is turned on when the
     * set ends.
     */
    public static AnimatorSet getInitialAnimation(final ZChart chart, final LinePlotObject plotObject, long duration){
        AnimatorSet set = new AnimatorSet();

        if (plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null) {
            return set;
        }

        // The delay divides by the count of all shapes, filled ones included, and never by zero.
        final long delay = duration / Math.max(1, plotObject.getLineSeries().getShapeList().size());

        final ArrayList<Animator> animatorList = new ArrayList<Animator>();

        long startDelay = 0;

        int i = 0;
        for(IShape s : plotObject.getLineSeries().getShapeList()) {
            final DataPathShape dataPathShape = (DataPathShape) s;

            final LineRadarDataSetOption option = (LineRadarDataSetOption) ((DataSet) dataPathShape.getData()).getDataSetOption();

            // Filled shapes get a height animation with the full duration and no start delay.
            if(option.drawFilled){

                AnimatorSet heightAnimator = getHeightAnimForIncludedShape(dataPathShape, chart);
                heightAnimator.setDuration(duration);

                animatorList.add(heightAnimator);

            }else{

                PathMeasure pathMeasure = new PathMeasure(dataPathShape.getPath(), false);

                float length = pathMeasure.getLength();

                while (pathMeasure.nextContour()){
                    length += pathMeasure.getLength();
                }

                final float value = length;
                final PathEffect originalPathEffect = dataPathShape.getPathEffect();

                dataPathShape.setPathEffect(new DashPathEffect(new float[]{0f, value}, 0.0f));

                // Each reveal turns its own non-fill sub-shapes off until its end listener turns
                // them back on.
                setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), false);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, value);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float animatedValue = (Float) animation.getAnimatedValue();
                        final DashPathEffect effect = new DashPathEffect(new float[]{animatedValue, value}, 0.0f);

                        if(originalPathEffect != null){
                            PathEffect finalEffect = new ComposePathEffect(originalPathEffect, effect);
                            dataPathShape.setPathEffect(finalEffect);
                        }
                        else
                            dataPathShape.setPathEffect(effect);

                        if (animation.getAnimatedFraction() == 1) {
                            dataPathShape.setPathEffect(originalPathEffect);
                        }
                    }
                });

                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), true);
                    }
                });

                // The counter advances only for unfilled shapes, so filled ones do not add to the
                // stagger.
                startDelay = (i++) * delay;
                valueAnimator.setDuration(duration);
                valueAnimator.setStartDelay(startDelay);

                animatorList.add(valueAnimator);
            }
        }

        Animator invalidator = CommonHelper.getInvalidateAnimator(chart);
        // Covers the latest start delay plus a full reveal so redraws continue until the last line
        // is fully drawn.
        invalidator.setDuration(duration + startDelay);
        animatorList.add(invalidator);

        set.playTogether(animatorList);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                plotObject.getLineSeries().setDrawSubShapes(true);
            }
        });

        return set;
    }

    /**
     * Hides several data sets with an animation, but only if at least one visible set would
     * remain: 3 visible with 2 removed goes ahead, 3 removed does nothing. The remaining lines
     * morph to their new heights, and every shape of a removed set is put back, faded to alpha 0
     * with its fill, and dropped when its fade ends. Touch is turned off here; notification goes
     * through CommonHelper.addAnimationNotificationListener.
     */
    public static void removeDataSets(final ZChart chart, final List<DataSet> sets, final long duration){
        if(chart.getData().getVisibleDataSetCount() - sets.size() > 0){

            chart.setTouchEnabled(false);

            chart.updateLastSelectedDataSet(null);

            for(DataSet set : sets) {
                // Sets are hidden before the refresh so it runs without them.
                set.setVisible(false);
            }

            // Read before notifyDataSetChanged, so the removed sets' shapes are still among them
            // and can be faded.
            List<IShape> preDataPathShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

            chart.notifyDataSetChanged(false);

            final List<IShape> finalDataPathShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

            AnimatorSet set = getHeightAnimationForExistingShape(preDataPathShapes, finalDataPathShapes);

            for(IShape shape : preDataPathShapes){
                final AbstractShape dataPathShape = (AbstractShape) shape;

                // Every shape of a removed set is faded, not only the first match.
                if(!sets.contains(dataPathShape.getData()))
                    continue;

                // Put back so the shape is still drawn during its fade.
                finalDataPathShapes.add(dataPathShape);

                ValueAnimator alphaAnimator = CommonHelper.getInterpolateAlphaAnimation(dataPathShape, chart, dataPathShape.getAlpha(), 0);

                setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), false);

                set.play(alphaAnimator);

                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The shape leaves the list once its own fade ends.
                        finalDataPathShapes.remove(dataPathShape);
                    }
                });

                AbstractShape filFillShape = getFillShapeFromDataPathShape((DataPathShape)dataPathShape);

                if(filFillShape != null){
                    ValueAnimator alphaAnimator2 = CommonHelper.getInterpolateAlphaAnimation(filFillShape, chart, filFillShape.getAlpha(), 0);
                    set.play(alphaAnimator2);
                }
            }

            final Animator invalidator = FunnelHelper.getDummyAnimator(chart);
            set.play(invalidator);
            set.setDuration(duration);
            CommonHelper.addAnimationNotificationListener(chart, set, sets, true);
            set.start();
        }
    }


    /**
     * Shows several data sets with an animation. Whether they grow from the baseline or are drawn
     * along their length depends on the first set's drawFilled flag alone and applies to all of
     * them, so the list must not be empty. Touch is turned off here and
     * CommonHelper.addAnimationNotificationListener is attached before the start.
     */
    public static void addDataSets(ZChart chart, final List<DataSet> sets, long duration){

        chart.setTouchEnabled(false);

        chart.updateLastSelectedDataSet(null);

        for(DataSet set : sets) {
            set.setVisible(true);
        }

        List<IShape> preDataPathShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        chart.notifyDataSetChanged(false);

        List<IShape> finalDataPathShapes = ((LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE)).getLineSeries().getShapeList();

        if( ((LineRadarDataSetOption)sets.get(0).getDataSetOption()).drawFilled) {
            AnimatorSet drawAnimatorSet = addAnimByHeightMultiple(chart, sets, preDataPathShapes, finalDataPathShapes, duration);
            CommonHelper.addAnimationNotificationListener(chart, drawAnimatorSet, sets, false);
            drawAnimatorSet.start();
        }
        else {
            AnimatorSet drawAnimatorSet = addAnimByLengthMultiple(chart, sets, preDataPathShapes, finalDataPathShapes, duration);
            CommonHelper.addAnimationNotificationListener(chart, drawAnimatorSet, sets, false);
            drawAnimatorSet.start();
        }
    }


    /**
     * The existing shapes morph while each added set grows from its baseline; setDuration passes
     * the duration on to every child, nested sets included.
     */
    private static AnimatorSet addAnimByHeightMultiple(ZChart chart, List<DataSet> sets, List<IShape> oldShapeList, List<IShape> newShapeList, long duration){

        List<Animator> animatorList = new ArrayList<Animator>(2);

        final AnimatorSet heightAnimatorSet = getHeightAnimationForExistingShape(oldShapeList, newShapeList);
        animatorList.add(heightAnimatorSet);

        final List<Animator> animList = getIncludeAnimationsByHeight(chart, sets);
        if(!animList.isEmpty()){
            animatorList.addAll(animList);
        }

        Animator invalidator = FunnelHelper.getDummyAnimator(chart);
        animatorList.add(invalidator);

        final AnimatorSet drawAnimatorSet = new AnimatorSet();
        drawAnimatorSet.playTogether(animatorList);
        drawAnimatorSet.setDuration(duration);

        return drawAnimatorSet;
    }

    /**
     * The existing shapes morph while each added set is drawn along its length; setDuration passes
     * the duration on to every child, nested sets included.
     */
    private static AnimatorSet addAnimByLengthMultiple(ZChart chart, List<DataSet> sets, List<IShape> oldShapeList, List<IShape> newShapeList, long duration){

        List<Animator> animatorList = new ArrayList<Animator>(2);

        final AnimatorSet heightAnimatorSet = getHeightAnimationForExistingShape(oldShapeList, newShapeList);
        animatorList.add(heightAnimatorSet);

        final List<Animator> animList = getIncludeAnimationsByLength(chart, sets);
        if(!animList.isEmpty()){
            animatorList.addAll(animList);
        }

        Animator invalidator = FunnelHelper.getDummyAnimator(chart);
        animatorList.add(invalidator);

        final AnimatorSet drawAnimatorSet = new AnimatorSet();
        drawAnimatorSet.playTogether(animatorList);
        drawAnimatorSet.setDuration(duration);

        return drawAnimatorSet;
    }



    /**
     * Returns, without starting, a set that fades to alpha 0 every line shape whose data is among
     * the line-type sets given, fill included, and disables their non-fill sub-shapes. The shapes
     * stay in the series; taking them out is left to the caller. Empty when no line-type sets are
     * given or the series is missing.
     */
    public static List<Animator> getLineSeriesRemovalAnimatorList(final ZChart chart, List<DataSet> sets){

        List<Animator> animatorList = new ArrayList<Animator>();

        List<DataSet> dataSets = ChartData.getDataSetByType(sets, ZChart.ChartType.LINE);

        final LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if(dataSets == null || dataSets.isEmpty() || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null)
            return animatorList;

        final AnimatorSet set = new AnimatorSet();

        for(IShape shape : plotObject.getLineSeries().getShapeList()){
            final AbstractShape dataPathShape = (AbstractShape) shape;

            if(!dataSets.contains(dataPathShape.getData()))
                continue;

            ValueAnimator alphaAnimator = CommonHelper.getInterpolateAlphaAnimation(dataPathShape, chart, dataPathShape.getAlpha(), 0);

            setEnableForSubShapeExceptFill(dataPathShape.getSubShapes(), false);

            set.play(alphaAnimator);

            AbstractShape filFillShape = getFillShapeFromDataPathShape((DataPathShape)dataPathShape);

            if(filFillShape != null){
                ValueAnimator alphaAnimator2 = CommonHelper.getInterpolateAlphaAnimation(filFillShape, chart, filFillShape.getAlpha(), 0);
                set.play(alphaAnimator2);
            }
        }

        animatorList.add(set);

        return animatorList;
    }


    /**
     * Returns a morph from previousShapeList to the plot object's current shapes, or an empty list
     * when the series or its shape list is missing.
     */
    public static List<Animator> getLineSeriesAlignAnimatorListForSet(final ZChart chart, List<DataSet> sets, List<IShape> previousShapeList, long duration){

        List<Animator> animatorList = new ArrayList<Animator>();

        final LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        //Below code for align plotSeries
        if (plotObject.getLineSeries() != null && plotObject.getLineSeries().getShapeList() != null) { //It means there are shapes to be aligned

            List<IShape> revisedSelectedShapes = plotObject.getLineSeries().getShapeList();

            AnimatorSet alignSet = getHeightAnimationForExistingShape(previousShapeList, revisedSelectedShapes);
            animatorList.add(alignSet);
        }

        return animatorList;
    }

    /**
     * Either takes the shapes that belong to the given sets out of the line series or only
     * disables them. Removal is collected during the loop and done after it, so the list is not
     * changed while it is being iterated.
     */
    static void removeOrDisableLineShapes(ZChart chart, List<DataSet> sets, boolean remove){

        final LinePlotObject plotObject = (LinePlotObject) chart.getPlotObjects().get(ZChart.ChartType.LINE);

        if(sets == null || plotObject == null || plotObject.getLineSeries() == null || plotObject.getLineSeries().getShapeList() == null)
            return;

        final PlotSeries series = plotObject.getLineSeries();

        final List<IShape> removedShapeList = new ArrayList<IShape>();

        for(IShape shape : series.getShapeList()){
            final DataPathShape dataPathShape = (DataPathShape) shape;

            if(!sets.contains(dataPathShape.getData()))
                continue;

            // When not removing, the shape stays in the list but is disabled.
            if(remove)
                removedShapeList.add(dataPathShape);
            else
                dataPathShape.setEnabled(false);
        }

        series.getShapeList().removeAll(removedShapeList);
    }


    /**
     * Returns, without starting, the appear animations for sets whose shapes already exist: every
     * shape in shapeList is enabled, unfilled sets get a length reveal and filled sets a
     * grow-from-baseline animation, with the unfilled ones first in the list.
     */
    public static List<Animator> getLineAddAnimatorList(final ZChart chart, List<DataSet> sets, List<IShape> shapeList){
        List<Animator> animatorList = new ArrayList<Animator>();

        List<DataSet> sets1 = new ArrayList<DataSet>();
        List<DataSet> sets2 = new ArrayList<DataSet>();

        for(DataSet set : sets){
            if(((LineRadarDataSetOption)set.getDataSetOption()).drawFilled)
                sets2.add(set);
            else
                sets1.add(set);
        }

        // Every shape passed in is enabled before the animations are built.
        for(IShape shape : shapeList){
            shape.setEnabled(true);
        }

        if(!sets1.isEmpty()){

            List<Animator> otherDSAnimList = getIncludeAnimationsByLength(chart, sets1);

            if(!otherDSAnimList.isEmpty()){
                animatorList.addAll(otherDSAnimList);
            }
        }

        if(!sets2.isEmpty()){

            List<Animator> fillDSAnimList = getIncludeAnimationsByHeight(chart, sets2);

            if(!fillDSAnimList.isEmpty()){
                animatorList.addAll(fillDSAnimList);
            }
        }
        return animatorList;
    }

    /**
     * One length reveal per set whose shape the chart can find; sets without a shape are skipped.
     * The update listener does not invalidate the chart, so redrawing depends on what plays
     * alongside it.
     */
    private static List<Animator> getIncludeAnimationsByLength(ZChart chart, List<DataSet> sets){
        List<Animator> animatorList = new ArrayList<Animator>();

        for(final DataSet set : sets){
            final DataPathShape addedShape = (DataPathShape) chart.getShapeForObject(set);

            if(addedShape != null){

                if(addedShape.getSubShapes() != null){
                    for(IShape subShape : addedShape.getSubShapes()){
                        subShape.setEnabled(false);
                    }
                }

                PathMeasure pathMeasure = new PathMeasure(addedShape.getPath(), false);

                float length = pathMeasure.getLength();

                // Adds the length of every further contour to the first one.
                while (pathMeasure.nextContour()){
                    length += pathMeasure.getLength();
                }

                final PathEffect originalPathEffect = addedShape.getPathEffect();

                addedShape.setPathEffect(new DashPathEffect(new float[]{0f,length}, 0.0f));

                final float finalLength = length;

                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, length);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float value = (Float)animation.getAnimatedValue();
                        final DashPathEffect effect =  new DashPathEffect(new float[]{value, finalLength}, 0.0f);

                        if(originalPathEffect != null){
                            PathEffect finalEffect = new ComposePathEffect(originalPathEffect, effect);
                            addedShape.setPathEffect(finalEffect);
                        }
                        else
                            addedShape.setPathEffect(effect);

                        if(animation.getAnimatedFraction() == 1){
                            addedShape.setPathEffect(originalPathEffect);
                        }
                    }
                });

                valueAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(addedShape.getSubShapes() != null){
                            for(IShape subShape : addedShape.getSubShapes()){
                                subShape.setEnabled(true);
                            }
                        }
                    }
                });

                animatorList.add(valueAnimator);
            }
        }
        return animatorList;
    }

    /**
     * One grow-from-baseline set per data set; a set without a shape gives an empty AnimatorSet
     * instead of being skipped.
     */
    private static List<Animator> getIncludeAnimationsByHeight(ZChart chart, List<DataSet> sets){
        List<Animator> animatorList = new ArrayList<Animator>();

        for(DataSet set : sets){
            AnimatorSet fillAnimSet = getHeightAnimForIncludedShape((DataPathShape) chart.getShapeForObject(set), chart);

            animatorList.add(fillAnimSet);
        }

        return animatorList;
    }



    /**
     * Copy of a path-object list with one new object per line, cubic, move or close object;
     * objects of any other kind are left out, so the copy can be shorter.
     */
    public static ArrayList<DataPathShape.PathObject> copy(ArrayList<DataPathShape.PathObject> originalPathObjectList){
        dummyShape.listOfPath.clear();

        ArrayList<DataPathShape.PathObject> pathObjectList = new ArrayList<DataPathShape.PathObject>(originalPathObjectList.size());

        for(int i = 0; i < originalPathObjectList.size(); i++){
            if(originalPathObjectList.get(i) instanceof DataPathShape.LinePathObject){
                DataPathShape.LinePathObject o = (DataPathShape.LinePathObject)originalPathObjectList.get(i);
                pathObjectList.add(dummyShape.new LinePathObject(o.x, o.y));
            }
            else if(originalPathObjectList.get(i) instanceof DataPathShape.CubicPathObject){
                DataPathShape.CubicPathObject o = (DataPathShape.CubicPathObject)originalPathObjectList.get(i);
                pathObjectList.add(dummyShape.new CubicPathObject(o.x, o.y, o.controlX1, o.controlY1, o.controlX2, o.controlY2));
            } else if(originalPathObjectList.get(i) instanceof DataPathShape.MovePathObject){
                DataPathShape.MovePathObject o = (DataPathShape.MovePathObject)originalPathObjectList.get(i);
                pathObjectList.add(dummyShape.new MovePathObject(o.x, o.y));
            } else if(originalPathObjectList.get(i) instanceof DataPathShape.ClosePathObject){
                pathObjectList.add(dummyShape.new ClosePathObject());
            }
        }

        return pathObjectList;
    }

    /**
     * Copy of a single path object; null gives null, and anything that is not a line, cubic or
     * move comes back as a new close object.
     */
    private static DataPathShape.PathObject copy(DataPathShape.PathObject originalObject){
        dummyShape.listOfPath.clear();

        // The shared list is cleared before this check, so clearing happens on every call.
        if(originalObject == null)
            return null;

        if(originalObject instanceof DataPathShape.LinePathObject){
            DataPathShape.LinePathObject o = (DataPathShape.LinePathObject)originalObject;
            DataPathShape.LinePathObject pathObject = dummyShape.new LinePathObject(o.x, o.y);
            return pathObject;
        }
        else if(originalObject instanceof DataPathShape.CubicPathObject){
            DataPathShape.CubicPathObject o = (DataPathShape.CubicPathObject)originalObject;
            DataPathShape.CubicPathObject pathObject = dummyShape.new CubicPathObject(o.x, o.y, o.controlX1, o.controlY1, o.controlX2, o.controlY2);
            return pathObject;
        } else if(originalObject instanceof DataPathShape.MovePathObject){
            DataPathShape.MovePathObject o = (DataPathShape.MovePathObject)originalObject;
            DataPathShape.MovePathObject pathObject = dummyShape.new MovePathObject(o.x, o.y);
            return pathObject;
        }

        return dummyShape.new ClosePathObject();
    }

    /**
     * Scans backward from the second-to-last object down to index 1 for the first object that
     * isSame does not match with the object at size - 2, and returns it; null when the list has
     * fewer than 2 objects or every scanned object matches. Since isSame is false for move and
     * close objects, such an object at size - 2 is returned at once.
     */
    private static DataPathShape.PathObject getSecondClosePathObject(ArrayList<DataPathShape.PathObject> list){
        if(list.size() < 2)
            return null;

        DataPathShape.PathObject last = list.get(list.size() - 2);

        for(int i = list.size() - 2; i > 0; i--){
            final DataPathShape.PathObject curr = list.get(i);

            if(!isSame(last, curr))
                return curr;
        }

        return null;
    }

    /**
     * True only for two line objects with equal x and y, or two cubic objects equal in all six
     * values; mixed kinds, moves and closes always compare false, even against themselves.
     */
    private static boolean isSame(DataPathShape.PathObject obj1, DataPathShape.PathObject obj2){
        if(obj1 instanceof DataPathShape.LinePathObject && obj2 instanceof DataPathShape.LinePathObject){
            final DataPathShape.LinePathObject lo1 = (DataPathShape.LinePathObject)obj1;
            final DataPathShape.LinePathObject lo2 = (DataPathShape.LinePathObject)obj2;

            if(lo1.x != lo2.x || lo1.y != lo2.y)
                return false;
            else
                return true;

        }else if (obj1 instanceof DataPathShape.CubicPathObject && obj2 instanceof DataPathShape.CubicPathObject){
            final DataPathShape.CubicPathObject co1 = (DataPathShape.CubicPathObject)obj1;
            final DataPathShape.CubicPathObject co2 = (DataPathShape.CubicPathObject)obj2;

            if(co1.x != co2.x ||
                    co1.y != co2.y ||
                    co1.controlX1 != co2.controlX1 ||
                    co1.controlY1 != co2.controlY1 ||
                    co1.controlX2 != co2.controlX2 ||
                    co1.controlY2 != co2.controlY2)
                return false;
            else
                return true;
        }
        return false;
    }

    /**
     * Index form of getSecondClosePathObject with the same scan, giving -1 where that gives null.
     * Example: in a list of 6 whose objects 2, 3 and 4 are lines at (1,1), (3,3) and (3,3),
     * indexes 4 and 3 match and 2 is returned.
     */
    private static int getSecondClosePathObjectIndex(ArrayList<DataPathShape.PathObject> list){
        if(list.size() < 2)
            return -1;

        DataPathShape.PathObject last = list.get(list.size() - 2);

        for(int i = list.size() - 2; i > 0; i--){
            final DataPathShape.PathObject curr = list.get(i);

            if(!isSame(last, curr))
                return i;
        }

        return -1;
    }




}
