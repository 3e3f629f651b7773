/*
 * Finds the radar-chart point nearest a touch. getHighlight rejects touches outside the ring
 * between the inner and outer radius and turns the touch into an angle. buildHighlights then runs
 * once for each highlightable, visible data set; it records that set's entries tied for the
 * smallest angular gap and keeps the overall winning angle in neededAngle.
 * getClosestHighlightByPixel keeps only the highlights at that angle and picks the one whose
 * radial pixel position is nearest the touch's distance from the centre. The fields carry state
 * between these calls, so getHighlight resets them first.
 */
package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.helper.RadarHelper;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadarHighlighter implements IHighlighter {

    /**
     * Maps each data set index to the entries in that set that tie for the smallest angular gap to
     * the latest touch; an entry is replaced on each buildHighlights call.
     */
    protected HashMap<Integer, List<Entry>> closestEntryForSetMap = new HashMap<>();
    /**
     * Smallest angular gap seen across all data sets during one getHighlight call; buildHighlights
     * only ever lowers it.
     */
    protected double overAllLowestAngleDifference = Double.MAX_VALUE;
    /**
     * Entry angle that produced overAllLowestAngleDifference; getClosestHighlightByPixel keeps
     * only highlights at exactly this angle.
     */
    protected double neededAngle;

    public RadarHighlighter(ZChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        // Both resets are needed because buildHighlights only lowers the overall gap; without
        // them, a smaller gap from an earlier touch would leave neededAngle pointing at the old
        // angle.
        overAllLowestAngleDifference = Double.MAX_VALUE;
        closestEntryForSetMap.clear();

        float dist = PieHelper.distanceToCenter(mChart, x, y);
        float radius = PieHelper.getRadius(mChart);
        float holeRadius = RadarHelper.getInnerRadius(mChart);
        RadarPlotOptions options = (RadarPlotOptions)mChart.getPlotOptions().get(ZChart.ChartType.RADAR);

        // Touches beyond the outer radius or inside the hole give no highlight.
        if((dist > radius) || (dist < holeRadius) )
            return null;

        float angle = getAngleForPoint(mChart, x, y);

        return getHighlightForAngle(angle, dist);
    }

    protected ZChart mChart;

    protected Highlight getHighlightForAngle(double angle, double dist) {

        List<Highlight> highlights = getHighlightsAtXValue(angle, dist);

        if (highlights.isEmpty())
            return null;

        // The radial distance is passed as touchY, so candidates are compared by how far their y
        // pixel lies from the touch's distance to the centre.
        return getClosestHighlightByPixel(highlights, dist);
    }

    /**
     * returns the highlight at the needed angle that is closest to the touch-y value (in pixels)
     *
     * @param touchY
     * @return
     */
    public Highlight getClosestHighlightByPixel(List<Highlight> highlights, double touchY) {

        Highlight closest = null;
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < highlights.size(); i++) {

            Highlight high = highlights.get(i);

            // only highlights lying on the closest angle are considered
            if (high.getXPx() == neededAngle){

                float cDistance = (float) Math.abs(touchY - high.getYPx());

                // Strict less-than keeps the first highlight in list order when two are equally
                // far.
                if (cDistance < distance) {
                    closest = high;
                    distance = cDistance;
                }
            }
        }

        return closest;
    }



    /**
     * Measures the angle clockwise from the right-hand direction in screen coordinates: a touch to
     * the right gives 360, below gives 90, left gives 180 and above gives 270.
     */
    private float getAngleForPoint(ZChart chart, float x, float y) {
        MPPointF c = CommonHelper.getCenterOffsets(chart);

        double tx = x - c.x, ty = y - c.y;

        double length = Math.sqrt(tx * tx + ty * ty);
        // acos of the y offset over the length gives 0 to 180 degrees, counted from straight down
        // on screen.
        double r = Math.acos(ty / length);

        float angle = (float)Math.toDegrees(r);

        // acos cannot tell left from right, so the right half is mirrored into 180 to 360.
        if (x > c.x) angle = 360.0f - angle;

        // add 90 to shift the angle off the x-plane to the y-plane
        angle = angle + 90.f;

        // After the 90-degree shift, values above 360 wrap: a touch above and a little right gives
        // about 190 + 90 = 280, while one just right of straight down gives about 355 + 90 = 445
        // and becomes 85.
        if (angle > 360.f) angle -= 360.f;

        // The pooled point goes back to MPPointF's pool, so c must not be used after this line.
        MPPointF.recycleInstance(c);

        return angle;
    }

    /**
     * Returns the angle for the given x value, wrapped into 360 degrees.
     *
     * @return
     */
    private float getAngleForValue(String value, Transformer transformer) {
        // Only values above 360 wrap, so exactly 360 stays 360; for example, 370 becomes 10.
        float angle = transformer.getPixelForValue(value);
        if (angle > 360f)
            angle = angle % 360f;
        return angle;
    }

    private float getAngleForValue(double value, Transformer transformer) {
        float angle = transformer.getPixelForValue(value);
        if (angle > 360f)
            angle = angle % 360f;
        return angle;
    }

    /**
     * buffer for storing previously highlighted values
     */
    protected List<Highlight> mHighlightBuffer = new ArrayList<Highlight>();

    /**
     * Returns the highlights of all highlightable, visible data sets closest to the given angle.
     *
     * @param angle
     * @param dist
     * @return
     */
    protected List<Highlight> getHighlightsAtXValue(double angle, double dist) {

        // The same list object is returned on each call, so a caller holding an earlier result
        // sees its contents replaced.
        mHighlightBuffer.clear();

        ChartData data = mChart.getData();

        if (data == null)
            return mHighlightBuffer;

        int setCount = data.getDataSetCount();

        for (int i = 0; i < setCount; i++) {
            DataSet dataSet = data.getDataSetByIndex(i);
            int axisIndex = dataSet.getAxisIndex();
            if (!dataSet.isHighlightEnabled() || !dataSet.isVisible())
                continue;
            mHighlightBuffer.addAll(buildHighlights(dataSet, i, angle, DataSet.Rounding.CLOSEST));
        }

        return mHighlightBuffer;
    }


    /**
     * Works in two passes over the visible entries with an x string. The first finds this set's
     * smallest angular gap and updates the overall minimum and neededAngle. The second collects
     * every entry at that gap. Each collected entry then becomes a highlight whose x pixel is an
     * angle and whose y pixel comes from the set's y transformer.
     */
    protected List<Highlight> buildHighlights(DataSet set, int dataSetIndex, double angle, DataSet.Rounding rounding) {

        List<Highlight> highlights = new ArrayList<>();
        HashMap<Integer ,double[]> ogXYForSetMap = new HashMap<>();
        ZChart chart = mChart;
        HashMap finalYDataValues = chart.getFinalYDataValues();
        HashMap ogXYForSetMapFromFinalYValueMap = (HashMap) finalYDataValues.get(set.getAxisIndex());
        Transformer transformer = chart.getXTransformer();
        List<Entry> entryList = new ArrayList<>();
        double lowestAngleDiff = Double.MAX_VALUE;

        for (Entry item : set.getValues()) {
            if (item.isVisible) {
                if(item.getxString() != null){
                    double currAngle = getAngleForValue(item.getxString(), transformer);
                    double angleDiff1 = currAngle - angle;
                    double angleDiff2 = 360 - angle;
                    // The gap is the circular distance, so it wraps past 360: for touch 350 and
                    // entry 10, the options are 340, 10 + 10 = 20 and 700, giving 20.
                    double angleDiff = Math.min(Math.abs(angleDiff1),Math.min(Math.abs(angleDiff2) + currAngle, 360 - currAngle + angle));

                    if (angleDiff < lowestAngleDiff) {
                        // Strict less-than means that, across sets, the first set reaching a gap
                        // keeps neededAngle on ties.
                        if (angleDiff < overAllLowestAngleDifference){
                            overAllLowestAngleDifference = angleDiff;
                            neededAngle = currAngle;
                        }
                        lowestAngleDiff = angleDiff;
                    }
                }
            }
        }

        for (Entry item : set.getValues()) {
            if (item.isVisible) {
                if (item.getxString() != null) {
                    double currAngle = getAngleForValue(item.getxString(), transformer);
                    double angleDiff1 = currAngle - angle;
                    double angleDiff2 = 360 - angle;
                    double angleDiff = Math.min(Math.abs(angleDiff1), Math.min(Math.abs(angleDiff2) + currAngle, 360 - currAngle + angle));

                    // Exact equality catches several entries sharing the closest angle, such as
                    // entries from several rows at the same category.
                    if (angleDiff == lowestAngleDiff) {
                        entryList.add(item);
                    }
                }
            }
        }

        closestEntryForSetMap.put(dataSetIndex, entryList);

        if (entryList.size() == 0)
            return highlights;

        for (int j = 0; j < entryList.size(); j++) {
            Entry entry = entryList.get(j);
            double xIndex = 0;
            double yIndex = 0f;
            // When the chart holds final values for this axis, the entry's x and y are taken from
            // them, keyed first by data set index and then by entry index; otherwise the raw entry
            // values are used.
            if (ogXYForSetMapFromFinalYValueMap.size() > 0) {
                xIndex=((HashMap<Integer, double[]>)ogXYForSetMapFromFinalYValueMap.get(dataSetIndex)).get(set.getEntryIndex(entry))[0];
                yIndex=((HashMap<Integer, double[]>)ogXYForSetMapFromFinalYValueMap.get(dataSetIndex)).get(set.getEntryIndex(entry))[1];

            } else {
                xIndex=entry.getX();
                yIndex=entry.getY();
            }
            // Values below the axis scale minimum are raised to it, so the pixel never falls
            // inside the axis start.
            double actualY = Math.max(yIndex, mChart.getYTransformer(set.getAxisIndex()).getScaleMin());
            MPPointD ptPixels = MPPointD.getInstance(0, 0);

            ptPixels.x = getAngleForValue(xIndex, mChart.getXTransformer());
            ptPixels.y = mChart.getYTransformer(set.getAxisIndex()).getPixelForValue(actualY);
            // j is the entry's position in this set's tied list, not its index in the data set.
            highlights.add(new Highlight(entry.getX(),entry.getY(), (float) ptPixels.x, (float) ptPixels.y,
                    dataSetIndex, j, set.getAxisDependency()));
        }

        return highlights;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {

        // Looks up the visible entries at the highlight's x value and indexes them by the
        // highlight's data index, returning null when that index is past the end.
        List<Entry> entries = mChart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getVisibleEntriesForXValue(highlight.getX());
        if (highlight.getDataIndex() < entries.size())
            return entries.get(highlight.getDataIndex());
        else
            return null;
    }


}
