/*
 * Funnel layout settings: outer padding, slice spacing, stem size, maximum slice height, stroke,
 * funnel type and which data to label. It also holds a two-level map from DataSet to Entry to
 * FunnelSlicePoint. getFunnelDataMap returns that map itself and no setter replaces it, so whoever
 * fills it and whoever reads it share one instance. Spacing between slices can come from a
 * pluggable IFunnelInterSpaceGenerator, which the getter creates as DefaultFunnelInterSpace on
 * first use if none was set.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FunnelSlicePoint;
import com.zoho.charts.plot.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FunnelPlotOption extends IPlotOptions {
    private float outerPadding = 50f;
    private float interSliceSpacing = 20f;
    private float stemWidth = 200f, stemHeight = 500f;
    private float maxSliceHeight = 200f;
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 1f;
    private FunnelType funnelType = FunnelType.Height;
    private FunnelDataToShow dataToShow = FunnelDataToShow.showLabel;
    private boolean autoInterSliceSpacing = false;
    /**
     * Created once per options object; callers get the live map, so entries they put or remove
     * stay in these options.
     */
    private Map<DataSet, Map<Entry,FunnelSlicePoint>> funnelDataMap = new HashMap<>();
    private IFunnelInterSpaceGenerator funnelInterSpaceGenerator;

    public Map<DataSet, Map<Entry, FunnelSlicePoint>> getFunnelDataMap() {
        return funnelDataMap;
    }

    public float getOuterPadding() {
        return outerPadding;
    }

    public void setOuterPadding(float outerPadding) {
        this.outerPadding = outerPadding;
    }


    public float getInterSliceSpacing() {
        return interSliceSpacing;
    }

    public void setInterSliceSpacing(float interSpacePadding) {
        this.interSliceSpacing = interSpacePadding;
    }

    public float getStemWidth() {
        return stemWidth;
    }

    public void setStemWidth(float stemWidth) {
        this.stemWidth = stemWidth;
    }

    public float getStemHeight() {
        return stemHeight;
    }

    public void setStemHeight(float stemHeight) {
        this.stemHeight = stemHeight;
    }

    public float getMaxSliceHeight() {
        return maxSliceHeight;
    }

    public void setMaxSliceHeight(float maxSliceHeight) {
        this.maxSliceHeight = maxSliceHeight;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public FunnelType getFunnelType() {
        return funnelType;
    }

    public void setFunnelType(FunnelType funnelType) {
        this.funnelType = funnelType;
    }

    public FunnelDataToShow getDataToShow() {
        return dataToShow;
    }

    public void setDataToShow(FunnelDataToShow dataToShow) {
        this.dataToShow = dataToShow;
    }

    public boolean isAutoInterSliceSpacing() {
        return autoInterSliceSpacing;
    }

    /**
     * The argument, named avoidSliceOverlap, is stored as autoInterSliceSpacing, which starts
     * false.
     */
    public void setAutoInterSliceSpacing(boolean avoidSliceOverlap) {
        this.autoInterSliceSpacing = avoidSliceOverlap;
    }

    public void setFunnelInterSpaceGenerator(IFunnelInterSpaceGenerator funnelInterSpaceGenerator) {
        this.funnelInterSpaceGenerator = funnelInterSpaceGenerator;
    }

    /**
     * Lazily installs the default generator. Passing null to the setter makes the next call build
     * a fresh default.
     */
    public IFunnelInterSpaceGenerator getFunnelInterSpaceGenerator() {
        if (funnelInterSpaceGenerator == null) {
            funnelInterSpaceGenerator = new DefaultFunnelInterSpace();
        }
        return funnelInterSpaceGenerator;
    }

    public enum FunnelType {
        Height,
        Width
    }

    public enum FunnelDataToShow {
        showValue,
        showLabel,
        showPercent
    }

    public interface IFunnelInterSpaceGenerator {
        /**
         * Given the chart, the count of visible slices and the total funnel height, returns the
         * gap between slices.
         */
        float getInterSpace(ZChart chart, int visibleSlicesCount, float funnelHeight);
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing FunnelPlotOption; the
     * getter above can create it with a plain new.
     */
    public class DefaultFunnelInterSpace implements IFunnelInterSpaceGenerator {
        float spacePercent = 10f; //Percent of slice height

        @Override
        public float getInterSpace(ZChart chart, int visibleSlicesCount, float funnelHeight) {
            float default5Dp = Utils.convertDpToPixel(5f);
            float calculatePercentage = (spacePercent / 100f);
            float avgSliceHeight = (funnelHeight / visibleSlicesCount);
            return Math.min(default5Dp, avgSliceHeight * calculatePercentage);
        }
    }
}
