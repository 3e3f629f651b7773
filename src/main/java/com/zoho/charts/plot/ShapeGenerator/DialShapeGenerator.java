/*
 * Builds the drawable shapes of a dial chart from the chart's first dial data set and stores them
 * on its DialPlotObject. Each entry becomes a ring: the X axis transformer gives the ring's radial
 * position and depth, and the Y axis PolarTransformer turns values into angles. Level-marker arcs
 * split each ring into colored bands, and a value arc sweeps from zero to the entry's value. The
 * needle, target marker and center text use only the first entry, and the min/max labels sit at
 * the axis end angles on the content radius. Padding percents are split by sign: positive ones
 * inset the level bands and negative ones inset the value arc.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Every generator reads the chart afresh, so they need the chart's axes, transformers and data to
 * be prepared first. The only shared state is the position buffer below.
 */
public class DialShapeGenerator extends TextShapeGenerator {

    /**
     * Reusable output point for Utils.getPosition in generateMinMaxLabels; it is overwritten for
     * each label and read right away.
     */
    private static MPPointF position = MPPointF.getInstance();

    /**
     * The cast assumes a DialPlotObject is registered under the DIAL type. The needle, target
     * marker, center text and min/max labels may be stored as null when they are disabled or not
     * applicable.
     */
    public static void generatePlotShapes(ZChart chart) {
        DialPlotObject dialPlotObject = (DialPlotObject) chart.getPlotObjects().get(ZChart.ChartType.DIAL);

        dialPlotObject.setLevelMarker(generateLevelMarkers(chart));
        dialPlotObject.setDialSeries(generateDialSeries(chart));
        dialPlotObject.setNeedle(generateNeedle(chart));
        dialPlotObject.setTargetMarker(generateTargetMarker(chart));
        dialPlotObject.setCenterText(generateCenterText(chart));
        dialPlotObject.setMinMaxLabels(generateMinMaxLabels(chart));
    }

    /**
     * Produces colored band arcs for each non-empty entry ring. Each band runs from the previous
     * boundary to the next level value, and a trailing band fills up to the axis maximum. Example
     * with axis 0..100 and levels [0, 30, 70]: the leading 0 equals the minimum, so indexing
     * starts at 1 and gives bands 0-30 (color 1) and 30-70 (color 2), then the trailing band
     * 70-100 (color 3).
     */
    public static ArrayList<ArcShape> generateLevelMarkers(ZChart chart) {
        ArrayList<ArcShape> shapeList = new ArrayList<>();
        RectF contentRect = chart.getViewPortHandler().getContentRect();
        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);

        Transformer XTransformer = chart.getXAxis().getTransformer();

        ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
        // Only the first dial data set is drawn; an empty list throws here.
        DataSet dataSet = dialDataSetList.get(0);

        for (int i = 0; i < dataSet.getEntryCount(); i++) {

            Entry entry = dataSet.getEntryForIndex(i);

            List<Double> levelValues = new ArrayList<>();
            if (dialPlotOption.levelMarkerDataIndex != -1) {//when data index is not provided, level will be equal to the range. Hence leave levelValues as empty array list.
                // Expects a list of doubles at that object-data index, holding the band boundaries
                // in ascending order.
                levelValues = (List<Double>) entry.objectData.get(dialPlotOption.levelMarkerDataIndex);
                if (levelValues == null) {
                    levelValues = new ArrayList<Double>();
                }
            }

            if (entry.getxString() == null) {//empty data points
                continue;
            }
            // Pixel radius where this entry's ring begins, taken from its category on the X axis.
            float xValue = XTransformer.getPixelForValue(entry.getxString());
            //depth of one dial ring
            float dialDepth = XTransformer.getPixelRangeForDomainValue(1.0);

            // Positive outer padding pulls the band's outer edge in. Positive inner padding comes
            // back negative, so subtracting it pushes the inner edge out. Example: depth 40, outer
            // 0.25 and inner 0.1 give outer x+30 and inner x+4.
            float levelOuterRadius = xValue + dialDepth - DialShapeGenerator.getDialLevelOuterPadding(dialDepth, dialPlotOption);
            float levelInnerRadius = xValue - DialShapeGenerator.getDialLevelInnerPadding(dialDepth, dialPlotOption);

            if (levelInnerRadius > levelOuterRadius) { //when given padding largely, we should adjust those paddings
                // avg holds the sum of both radii, and the next two lines exchange them. For
                // example, inner 50 and outer 40 give a sum of 90, so inner becomes 90-50=40 and
                // outer becomes 90-40=50.
                float avg = (levelOuterRadius + levelInnerRadius);
                levelInnerRadius = avg - levelInnerRadius;
                levelOuterRadius = avg - levelInnerRadius;
            }

            PointF center = new PointF(contentRect.centerX(), contentRect.centerY());

            YAxis yAxis = chart.getYAxis(dataSet.getAxisIndex());
            PolarTransformer YTransformer = (PolarTransformer) yAxis.getTransformer();
            // With no boundaries there is one band from the axis minimum to the maximum, colored
            // with index 1 because the leading minimum is skipped.
            if (levelValues.size() == 0) {
                levelValues = new ArrayList<Double>();
                levelValues.add(yAxis.mAxisMinimum);
                levelValues.add(yAxis.mAxisMaximum);
            }
            double levelStartValue = yAxis.mAxisMinimum;
            double levelEndValueTmp = yAxis.mAxisMinimum;
            int start = 0;
            // A first boundary equal to the minimum would give a zero-width band, so it is
            // skipped.
            if (levelValues.get(0) == yAxis.mAxisMinimum) {
                start = 1;
            }
            int j = start;
            for (; j < levelValues.size(); j++) {
                double levelEndValue = levelValues.get(j);
                // Boundaries below the current start are ignored. The first boundary above the
                // maximum stops the loop and leaves the rest to the trailing band.
                if (levelEndValue < levelStartValue) {
                    continue;
                }
                if (levelEndValue > yAxis.mAxisMaximum) {
                    break;
                }

                float levelStartAngle = YTransformer.getPixelForValue((float) levelStartValue);
                float levelEndAngle = YTransformer.getPixelForValue((float) levelEndValue);
                float sliceAngle = levelEndAngle - levelStartAngle;

                boolean isCurvedEdgeDial = dialPlotOption.isCurvedEdgeDial;
                // Keeps this band's start for the trailing-band fallback below.
                levelEndValueTmp = levelStartValue;

                // The arc gets its end angle as absoluteAngle and end minus start as sliceAngle,
                // the same convention generateDialSeries uses.
                ArcShape arcShape = generateArcShape(center, levelEndAngle, sliceAngle, levelOuterRadius, levelInnerRadius, isCurvedEdgeDial);
                arcShape.setColor(dialPlotOption.getLevelMarkerColor(j));
                arcShape.setSliceSpace(dialPlotOption.levelMarkerSpaceInPx);
                if (levelInnerRadius != 0) {
                    arcShape.setInnerArcEnabled(true);
                }

                shapeList.add(arcShape);

                // The next band starts where this one ended.
                levelStartValue = levelValues.get(j);
            }

            // Fills the gap from the last accepted boundary to the maximum. Here j is where the
            // loop stopped, either the list size or the first boundary above the maximum, and it
            // picks this band's color.
            if (levelStartValue != yAxis.mAxisMaximum) {
                // If the start lies beyond the maximum, the start of the last drawn band is used
                // instead.
                levelStartValue = levelStartValue > yAxis.mAxisMaximum ? levelEndValueTmp : levelStartValue;
                float levelStartAngle = YTransformer.getPixelForValue((float) levelStartValue);
                float levelEndAngle = YTransformer.getPixelForValue((float) yAxis.mAxisMaximum);
                float sliceAngle = levelEndAngle - levelStartAngle;

                ArcShape arcShape = generateArcShape(center, levelEndAngle, sliceAngle, levelOuterRadius, levelInnerRadius, dialPlotOption.isCurvedEdgeDial);
                arcShape.setColor(dialPlotOption.getLevelMarkerColor(j));
                arcShape.setSliceSpace(dialPlotOption.levelMarkerSpaceInPx);
                if (levelInnerRadius != 0) {
                    arcShape.setInnerArcEnabled(true);
                }

                shapeList.add(arcShape);
            }
        }

        return shapeList;
    }

    /**
     * Builds one value arc for each non-empty entry ring. It sweeps from zero, clamped into the
     * axis range, to the entry's value, also clamped. Example with axis -50..100: a value of 60
     * spans 0 to 60, -80 spans 0 to -50, and 150 spans 0 to 100.
     */
    public static PlotSeries generateDialSeries(ZChart chart) {
        PlotSeries plotSeries = new PlotSeries();

        ArrayList<IShape> shapeList = new ArrayList<>();

        Transformer XTransformer = chart.getXAxis().getTransformer();

        RectF contentRect = chart.getViewPortHandler().getContentRect();

        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);

        ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
        DataSet dataSet = dialDataSetList.get(0);

        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);

            if (entry.getxString() == null) {//empty data points
                continue;
            }

            float xValue = XTransformer.getPixelForValue(entry.getxString());
            float dialDepth = XTransformer.getPixelRangeForDomainValue(1.0);

            // Only negative padding percents affect the value arc: a negative outer percent
            // shrinks the outer edge and a negative inner percent grows the inner edge. Example:
            // depth 40 with both at -0.25 gives outer x+30 and inner x+10.
            float dialOuterRadius = xValue + dialDepth + DialShapeGenerator.getDialOuterPadding(dialDepth, dialPlotOption);
            float dialInnerRadius = xValue + DialShapeGenerator.getDialInnerPadding(dialDepth, dialPlotOption);

            // If the padding crosses the edges, the ring collapses to a thin band just inside the
            // outer edge.
            if (dialInnerRadius > dialOuterRadius) {
                dialInnerRadius = dialOuterRadius * 0.99f;
            }

            PointF center = new PointF(contentRect.centerX(), contentRect.centerY());

            YAxis yAxis = chart.getYAxis(dataSet.getAxisIndex());
            PolarTransformer YTransformer = (PolarTransformer) yAxis.getTransformer();

            double entryValue = entry.getY();
            // A missing value is treated as zero.
            if (Double.isNaN(entryValue)) {
                entryValue = 0;
            }
            float startAngle = YTransformer.getPixelForValue((float) (entryValue >= 0 ? Math.max(0, yAxis.mAxisMinimum) : Math.min(0, yAxis.mAxisMaximum)));
            float endAngle = YTransformer.getPixelForValue((float) (entryValue >= 0 ? Math.min(entryValue, yAxis.mAxisMaximum) : Math.max(entryValue, yAxis.mAxisMinimum)));
            float sliceAngle = endAngle - startAngle;

            ArcShape arcShape = generateArcShape(center, endAngle, sliceAngle, dialOuterRadius, dialInnerRadius, dialPlotOption.isCurvedEdgeDial);
            // The color is picked per entry index from the data set.
            arcShape.setColor(dataSet.getColor(i));
            arcShape.setData(entry);

            // Curved-edge dials get a white dot at the arc's end angle, centered midway through
            // the ring's thickness, with a radius of a quarter of that thickness. For example,
            // radii 100 and 60 give a dot of radius 10 at distance 80 from the center.
            if (dialPlotOption.isCurvedEdgeDial) {
                MPPointF subShapeCenter = MPPointF.getInstance();
                MPPointF dialCenter = MPPointF.getInstance(center.x, center.y);
                Utils.getPosition(dialCenter, (dialOuterRadius + dialInnerRadius) / 2, endAngle, subShapeCenter);
                MPPointF.recycleInstance(subShapeCenter);
                MPPointF.recycleInstance(dialCenter);
                ArcShape subArcShape = new ArcShape();
                subArcShape.setAbsoluteAngle(360);
                subArcShape.setSliceAngle(360);
                subArcShape.setCenter(new PointF(subShapeCenter.x, subShapeCenter.y));
                subArcShape.setRadius((dialOuterRadius - dialInnerRadius) / 4);
                subArcShape.setColor(0xffffffff);
                arcShape.addSubShape(subArcShape);
            }

            if (dialInnerRadius != 0) {
                arcShape.setInnerArcEnabled(true);
            }

            shapeList.add(arcShape);
        }

        plotSeries.setShapeList(shapeList);

        return plotSeries;
    }

    /**
     * Shared builder for level and value arcs. Every call here passes the end angle as
     * absoluteAngle and end minus start as sliceAngle, in the PolarTransformer's degrees.
     */
    public static ArcShape generateArcShape(PointF center, float absoluteAngle, float sliceAngle, float radius, float innerArcRadius, boolean isCurvedEdgeDial) {
        ArcShape arcShape = new ArcShape();

        arcShape.setAbsoluteAngle(absoluteAngle);
        arcShape.setSliceAngle(sliceAngle);
        arcShape.setCenter(center);
        arcShape.setRadius(radius);
        arcShape.setInnerArcRadius(innerArcRadius);
        arcShape.setEndCurved(isCurvedEdgeDial);

        return arcShape;
    }

    /**
     * Returns null when the needle is off. Otherwise the needle starts at the content center and
     * points at the first entry's value, clamped like the value arc's end. Its bound width is
     * needleRadiusPercent of the radius and its height a tenth of the radius; radius 200 with 0.8
     * gives 160 by 20.
     */
    public static MarkerShape generateNeedle(ZChart chart) {
        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);

        if (dialPlotOption.isNeedleEnabled) {
            RectF contentRect = chart.getViewPortHandler().getContentRect();
            PointF center = new PointF(contentRect.centerX(), contentRect.centerY());
            float radius = DialShapeGenerator.getRadius(contentRect);

            ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
            DataSet dataSet = dialDataSetList.get(0);
            Entry entry = dataSet.getEntryForIndex(0);
            YAxis yAxis = chart.getYAxis(dataSet.getAxisIndex());
            PolarTransformer YTransformer = (PolarTransformer) yAxis.getTransformer();

            double entryValue = entry.getY();
            if (Double.isNaN(entryValue)) {
                entryValue = 0;
            }
            float markerAngle = YTransformer.getPixelForValue((float) (entryValue >= 0 ? Math.min(entryValue, yAxis.mAxisMaximum) : Math.max(entryValue, yAxis.mAxisMinimum)));

            MarkerShape markerShape = MarkerShapeCreator.createMarker(dialPlotOption.needleShapeProperty, center.x, center.y, markerAngle);
            markerShape.setBoundSize(new FSize(radius * dialPlotOption.needleRadiusPercent, radius * 0.1f));
            return markerShape;
        }

        return null;
    }

    /**
     * Returns null unless targets are enabled, a data index is set and the value is not NaN. The
     * value is read as a Double from the first entry's object data and clamped to the axis range.
     */
    public static MarkerShape generateTargetMarker(ZChart chart) {
        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);

        if (dialPlotOption.isTargetValueEnabled) {
            if (dialPlotOption.targetMarkerDataIndex >= 0) {
                ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
                DataSet dataSet = dialDataSetList.get(0);
                Entry entry = dataSet.getEntryForIndex(0);
                double targetValue = (Double) entry.objectData.get(dialPlotOption.targetMarkerDataIndex);

                if (Double.isNaN(targetValue)) {
                    return null;
                }

                RectF contentRect = chart.getViewPortHandler().getContentRect();

                PointF center = new PointF(contentRect.centerX(), contentRect.centerY());
                float radius = DialShapeGenerator.getRadius(contentRect);
                float innerRadius = DialShapeGenerator.getInnerRadius(contentRect, dialPlotOption);

                YAxis yAxis = chart.getYAxis(dataSet.getAxisIndex());
                if (targetValue > yAxis.getAxisMaximum()) {
                    targetValue = yAxis.getAxisMaximum();
                } else if (targetValue < yAxis.getAxisMinimum()) {
                    targetValue = yAxis.getAxisMinimum();
                }
                PolarTransformer YTransformer = (PolarTransformer) yAxis.getTransformer();

                float markerAngle = YTransformer.getPixelForValue((float) targetValue);

                // Midway between the content radius and the inner radius set by
                // innerRadiusPercent; radius 200 with 0.6 gives a distance of (200+120)/2 = 160.
                MPPointF markerPosition = Utils.getPosition(new MPPointF(center.x, center.y), (radius + innerRadius) / 2, markerAngle);

                //shift by half the marker size, rotated to the marker angle
                float x = -dialPlotOption.targetShapeProperty.getSize().width * 0.5f;
                float y = -dialPlotOption.targetShapeProperty.getSize().height * 0.5f;

                // Rotating (x, y) by the marker angle keeps the marker centered on the point. For
                // example, width 10 and height 20 at 90 degrees give an offset of (10, -5).
                float angle = (float) (markerAngle * Math.PI / 180);
                float xPos = (float) (x * Math.cos(angle) - y * Math.sin(angle));
                float yPos = (float) (x * Math.sin(angle) + y * Math.cos(angle));

                return MarkerShapeCreator.createMarker(dialPlotOption.targetShapeProperty, markerPosition.x + xPos, markerPosition.y + yPos, markerAngle);
            }
        }

        return null;
    }

    /**
     * Returns null when the first data set hides values. Otherwise it formats the first entry's
     * value, with NaN treated as zero, using the set's formatter, and places it at the content
     * center in the set's value font, size and color.
     */
    private static TextShape generateCenterText(ZChart chart) {
        ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
        DataSet set = dialDataSetList.get(0);
        if (!set.isDrawValuesEnabled()) {
            return null;
        }

        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);
        RectF contentRect = chart.getViewPortHandler().getContentRect();
        PointF center = new PointF(contentRect.centerX(), contentRect.centerY());

        Entry entry = set.getEntryForIndex(0);
        double entryValue = entry.getY();
        if (Double.isNaN(entryValue)) {
            entryValue = 0;
        }

        String centerText = set.getValueFormatter().getFormattedValue(entry, entryValue);
        MPPointF labelAnchor = new MPPointF(0.5f, 0.5f);

        float yOffset = 0;
        // With a needle, the anchor's y changes from 0.5 to 0 and the text moves down by half the
        // needle's bound height (radius times 0.1), e.g. 10 px for radius 200.
        if (dialPlotOption.isNeedleEnabled) {
            yOffset = DialShapeGenerator.getRadius(contentRect) * 0.1f / 2;
            labelAnchor.y = 0;
        }

        float textSize = set.getValueTextSize();
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(set.getValueTypeface());
        Rect textBounds = new Rect();
        textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        TextShape textShape = generateShapeForTextAt(centerText, center.x, center.y + yOffset, labelAnchor, 0, Float.NaN, textPaint);
        textShape.setRotationAngle(0);
        textShape.setLabel("label");
        textShape.setTextSize(textSize);
        textShape.setTypeface(set.getValueTypeface());
        textShape.setColor(set.getValueTextColor());
        return textShape;
    }

    /**
     * Returns null when disabled. Otherwise it returns two labels, one for the axis minimum and
     * one for the maximum, formatted by minMaxLabelValueFormatter. Each is placed on the content
     * radius at the angle the Y axis transformer gives that value.
     */
    private static ArrayList<TextShape> generateMinMaxLabels(ZChart chart) {

        DialPlotOption dialPlotOption = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);

        if (!dialPlotOption.isMinMaxLabelEnabled) {
            return null;
        }

        ArrayList<DataSet> dialDataSetList = chart.getData().getDataSetByType(ZChart.ChartType.DIAL);
        DataSet set = dialDataSetList.get(0);

        ArrayList<TextShape> minMaxLabels = new ArrayList<>();

        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        MPPointF center = viewPortHandler.getContentCenter();
        float radius = DialShapeGenerator.getRadius(viewPortHandler.getContentRect());

        YAxis yAxis = chart.getYAxis(set.getAxisIndex());
        Paint textPaint = new Paint();
        textPaint.setColor(dialPlotOption.minMaxTextColor);
        textPaint.setTypeface(dialPlotOption.minMaxTypeFace);
        textPaint.setTextSize(dialPlotOption.minMaxTextSizePx);

        float maxStringWidth = yAxis.getMaxTickWidth();

        double[] minMaxValues = {yAxis.mAxisMinimum, yAxis.mAxisMaximum};
        float[] minMaxAngles = yAxis.getTransformer().getPixelForValue(minMaxValues);
        MPPointF labelAnchor = MPPointF.getInstance(0, 1);
        // Only the width is used, as a horizontal nudge; the height stays 0, so the labels do not
        // shift vertically.
        FSize spaceObj = FSize.getInstance(1, 0);
        for (int anglesIndex = 0; anglesIndex < minMaxAngles.length; anglesIndex++) {
            // Java's remainder keeps the sign, so the tests below also cover negative angles.
            float angle = minMaxAngles[anglesIndex] % 360;
            // Angles in 0..180 or -360..-180 set anchor y to 0 and all others set it to 1; for
            // example, 135 gives 0 and 225 gives 1.
            if (angle >= 0 && angle <= 180 || (angle <= -180 && angle >= -360)) {
                labelAnchor.y = 0;
            } else {
                labelAnchor.y = 1;
            }
            // The x offset scales by the angle's cosine, so right-side labels move right and
            // left-side labels move left; offset 8 at 135 degrees gives about -5.66.
            spaceObj.width = (float) (dialPlotOption.minMaxLabelXOffsetPx * Math.cos(Math.toRadians(angle)));

            Utils.getPosition(center, radius, minMaxAngles[anglesIndex], position);
            TextShape textShape = generateShapeForTextAt(dialPlotOption.minMaxLabelValueFormatter.getAxisLabel(minMaxValues[anglesIndex], yAxis), position.x, position.y, labelAnchor, 0, maxStringWidth, textPaint);
            textShape.setLabel("MinMaxLabel");

            // Angles whose cosine is non-negative align left and the others align right; for
            // example, 45 and -45 align left and 135 aligns right.
            if (angle >= 0 && angle <= 90 || (angle >= 270 && angle <= 360) || (angle < 0 && angle >= -90) || (angle >= -360 && angle <= -270)) {
                textShape.setAlign(Paint.Align.LEFT);
            } else {
                textShape.setAlign(Paint.Align.RIGHT);
            }
            textShape.setX(textShape.getX() + spaceObj.width);
            textShape.setY(textShape.getY() + spaceObj.height);
            minMaxLabels.add(textShape);
        }
        return minMaxLabels;
    }


    /**
     * Largest circle radius that fits the content rect: half of its shorter side.
     */
    private static float getRadius(RectF rect){
        return Math.min(rect.height() / 2, rect.width() / 2);
    }

    private static float getInnerRadius(RectF rect, DialPlotOption dialPlotOption){
        return getRadius(rect)*dialPlotOption.innerRadiusPercent;
    }

    /**
     * Only a negative outer padding percent shrinks the radius, by that fraction; radius 200 with
     * -0.1 gives 180.
     */
    private static float getDialOuterRadius(RectF rect, DialPlotOption dialPlotOption){
        float radius = DialShapeGenerator.getRadius(rect);
        if (dialPlotOption.dialOuterPaddingPercent < 0) {
            radius += radius * dialPlotOption.dialOuterPaddingPercent;
        }

        return radius;
    }

    /**
     * Example: radius 200, innerRadiusPercent 0.5 and inner padding -0.1 give 100 + 20 = 120.
     */
    private static float getDialInnerRadius(RectF rect, DialPlotOption dialPlotOption){
        float radius = DialShapeGenerator.getRadius(rect);
        float innerRadius = DialShapeGenerator.getInnerRadius(rect, dialPlotOption);

        //a negative inner padding percent is applied relative to the full radius
        if (dialPlotOption.dialInnerPaddingPercent < 0) {
            innerRadius -= radius *dialPlotOption.dialInnerPaddingPercent;
        }
        return innerRadius;
    }

    /**
     * Level band insets apply only to positive percents; the value arc uses the negative ones.
     */
    private static float getDialLevelOuterPadding(float dialDepth, DialPlotOption dialPlotOption) {
        float dialPadding = 0;
        if (dialPlotOption.dialOuterPaddingPercent > 0) {
            dialPadding = dialDepth * dialPlotOption.dialOuterPaddingPercent;
        }
        return dialPadding;
    }

    /**
     * Returned as a negative value, so callers subtract it to move the inner edge outward; depth
     * 40 with 0.1 gives -4.
     */
    private static float getDialLevelInnerPadding(float dialDepth, DialPlotOption dialPlotOption) {
        float dialPadding = 0;
        if (dialPlotOption.dialInnerPaddingPercent > 0) {
            dialPadding = -1 * dialDepth * dialPlotOption.dialInnerPaddingPercent;
        }
        return dialPadding;
    }

    /**
     * Returned as a negative value for a negative percent, so adding it shrinks the value arc's
     * outer edge; depth 40 with -0.25 gives -10.
     */
    private static float getDialOuterPadding(float dialDepth, DialPlotOption dialPlotOption) {
        float dialPadding = 0;
        if (dialPlotOption.dialOuterPaddingPercent < 0) {
            dialPadding = dialDepth * dialPlotOption.dialOuterPaddingPercent;
        }
        return dialPadding;
    }

    /**
     * Turns a negative percent into a positive inset that is added to the inner edge; depth 40
     * with -0.25 gives 10.
     */
    private static float getDialInnerPadding(float dialDepth, DialPlotOption dialPlotOption) {
        float dialPadding = 0;
        if (dialPlotOption.dialInnerPaddingPercent < 0) {
            dialPadding = -1 * dialDepth * dialPlotOption.dialInnerPaddingPercent;
        }
        return dialPadding;
    }
}
