/*
 * Builds the colour legend for a chart and maps data values to colours. prepareLegendEntries is
 * the entry point. It fills the palette from the data sets when none is set. It then builds the
 * working stops, colours and categories, and axisMin/axisMax, either from the user-set stops,
 * categories or ranges or, when none are set, from the chart data. Finally it publishes the colour
 * domain to the chart and returns legend entries. getColor and indexOfColourValue read that
 * working state, so they give meaningful results only after prepareLegendEntries has run for the
 * same chart.
 */
package com.zoho.charts.plot.components;

import android.graphics.Color;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.property.Range;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports color for both linear and discrete values.
 */
public class ColorAxis {

    /**
     * Palette, set by the caller or filled by prepareColors; every lookup indexes it modulo its
     * length, so a palette shorter than the stops repeats.
     */
    private int[] colors = new int[0];

    /**
     * Working colour per stop, rebuilt by each prepare*Stops method and read by getColor and the
     * legend entries.
     */
    private int[] tempColors = new int[0];

    /**
     * prepareLegendEntries may switch this from LINEAR_RANGE to LINEAR when no ranges are set.
     */
    private Type legendType = Type.DISCRETE;

    private double[] stops = new double[0];

    /**
     * Working stop positions: numeric values for LINEAR, a from/to pair per range for
     * LINEAR_RANGE, or category indices 0..n-1 for the discrete types.
     */
    private double[] tempStops = new double[0];

    private Range[] ranges = new Range[0];

    private String[] categories = new String[0];
    /**
     * Working categories, taken from the user-set categories or collected from the data by
     * computeMinMax.
     */
    private String[] tempCategories = new String[0];

    /**
     * Bounds start at opposite extremes so an unset span can be detected, and so
     * indexOfColourValue rejects every value until they are set.
     */
    private double axisMin = Double.MAX_VALUE;
    private double axisMax = -Double.MAX_VALUE;

    /**
     * NaN means no override; a set value replaces the computed bound and, for LINEAR, adds an
     * extra stop.
     */
    private double minValue = Double.NaN;
    private double maxValue = Double.NaN;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public Type getLegendType() {
        return legendType;
    }

    public void setLegendType(Type legendType) {
        this.legendType = legendType;
    }

    public double[] getStops() {
        return stops;
    }

    public void setStops(double[] stops) {
        this.stops = stops;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * prepares legend entries for the colour axis
     *
     * @param chart
     * @return
     */
    public ArrayList<LegendEntry> prepareLegendEntries(ZChart chart) {

        //Axis minimum and maximum
        //Discrete categories
        //Linear returns axis min and max each minColour and max colour
        //Range returns multiple instance of axis

        if(colors.length ==0) {
            // The palette is derived from the data only when the caller has set none.
            prepareColors(chart.getData().getDataSets());
        }

        // User-set stops, categories or ranges take precedence over values derived from the data;
        // DISCRETE and DISCRETE_CONTINUES both use the categories array.
        if(stops.length != 0 || categories.length != 0 || ranges.length != 0) {
            switch (legendType) {
                case LINEAR:
                    prepareLinearStops(stops);
                    break;
                case LINEAR_RANGE:
                    prepareRangeStops();
                    break;
                default:
                    prepareDiscreteContinuesStops(categories);
            }
        } else {
            // Otherwise the categories or the numeric span come from the chart data.
            computeMinMax(chart);
            if((legendType == Type.DISCRETE || legendType == Type.DISCRETE_CONTINUES) && tempCategories.length != 0) {
                prepareDiscreteContinuesStops(tempCategories);
            } else if((legendType == Type.LINEAR || legendType == Type.LINEAR_RANGE) && axisMin != Double.MAX_VALUE && axisMax != -Double.MAX_VALUE) {
                // There are no ranges to build, so a LINEAR_RANGE legend falls back to a two-stop
                // gradient over the data span, for example {3, 9} when the colour values run from
                // 3 to 9.
                legendType = Type.LINEAR;
                prepareLinearStops(new double[]{axisMin, axisMax});
            }
        }

        // Must run after the stops are prepared, since it reads axisMin, axisMax and
        // tempCategories.
        setCurrentColorData(chart);

        return getLegendEntries(chart);
    }

    /**
     * Hands the chart the objects that make up the colour domain: the two bounds for LINEAR, each
     * Range for LINEAR_RANGE, otherwise each working category.
     */
    private void setCurrentColorData(ZChart chart) {

        List<Object> mColorObjects = new ArrayList<>();

        switch (legendType) {
            case LINEAR:
                mColorObjects.add(axisMin);
                mColorObjects.add(axisMax);
                break;
            case LINEAR_RANGE:
                for (Range range : getRanges()) {
                    mColorObjects.add(range);
                }
                break;
            default:
                for (String category : tempCategories) {
                    mColorObjects.add(category);
                }
                break;
        }

        chart.setSelectedColorObject(mColorObjects);
    }


    /**
     * Concatenates every data set's colours in set order; for example, sets with [red] and [blue,
     * green] give [red, blue, green]. It falls back to a yellow-to-green pair when the sets supply
     * none.
     */
    public void prepareColors(List<DataSet> dataSets){

        ArrayList<Integer> modifiedColors = new ArrayList<>();

        for (DataSet dataSet : dataSets) {
            modifiedColors.addAll(dataSet.getColors());
        }

        if(modifiedColors.size() > 0) {
            this.colors = new int[modifiedColors.size()];
            for (int i = 0; i < modifiedColors.size(); i++) {
                this.colors[i] = modifiedColors.get(i);
            }
        } else {
            // Default gradient
            this.colors = new int[]{Color.YELLOW, Color.GREEN};
        }

    }

    /**
     * Scans the data sets. A set that is not pie or funnel and either has no colour column
     * (colourIndex -1) or is under a DISCRETE legend adds its label once. Otherwise each entry
     * adds its colour-column category (DISCRETE_CONTINUES), widens the numeric span (linear
     * types), or adds its x string.
     */
    private void computeMinMax(ZChart chart) {

        List<String> categories = new ArrayList<>();

        // Running minimum and maximum of the colour values, starting at sentinels that the check
        // at the end detects.
        double valueX = Double.MAX_VALUE;
        double valueY = -Double.MAX_VALUE;

        for (DataSet set : chart.getData().getDataSets()) {
            ZChart.ChartType type = set.chartType;
            IPlotOptions options = chart.getPlotOptions().get(type);
            if ((options.colourIndex == -1 || legendType == Type.DISCRETE) && type != ZChart.ChartType.PIE && type != ZChart.ChartType.FUNNEL) {
                if (set.getLabel() != null && !categories.contains(set.getLabel())) {
                    categories.add(set.getLabel());
                }
            } else {
                for (Entry entry : set.getValues()) {
                    if (options.colourIndex != -1 && legendType != Type.DISCRETE) {
                        if (legendType == Type.DISCRETE_CONTINUES) {
                            // The colour column must hold strings for this cast to succeed.
                            String category = (String) entry.objectData.get(options.colourIndex);
                            if (!categories.contains(category)) {
                                categories.add(category);
                            }
                        } else {
                            double elementValueX = computeMinOnEntryForLinear(entry, options.colourIndex);
                            if(elementValueX<valueX){
                                valueX = elementValueX;
                            }

                            double elementValueY = computeMaxOnEntryForLinear(entry, options.colourIndex);
                            if(elementValueY>valueY){
                                valueY = elementValueY;
                            }
                        }
                    } else {
                        // Here each pie or funnel entry adds its x string without the duplicate
                        // check used above, so categories stay aligned with entry positions.
                        categories.add(entry.getxString());
                    }
                }
            }
        }
        // Categories override the numeric span with their index range; for example, 4 categories
        // give 0..3.
        if (!categories.isEmpty()) {
            valueX = 0;
            valueY = categories.size() - 1;
            tempCategories = new String[categories.size()];
            int index = 0;
            for (String category : categories) {
                tempCategories[index] = category;
                index++;
            }
        }

        // Bounds are set only when something was found; minValue and maxValue then override them.
        if (valueX != Double.MAX_VALUE && valueY != -Double.MAX_VALUE) {
            axisMin = valueX;
            axisMax = valueY;
            if (!Double.isNaN(minValue)) {
                axisMin = minValue;
            }
            if (!Double.isNaN(maxValue)) {
                axisMax = maxValue;
            }
        }
    }

    /**
     * Copies the stops and colours each one from the palette by position, with a leading stop for
     * minValue and a trailing stop for maxValue when they differ from the ends. Example: stops
     * {10, 50}, minValue 0, palette [A, B] gives tempStops {0, 10, 50}, tempColors {A, B, A} and a
     * 0..50 axis. The stops and palette must be non-empty.
     */
    private void prepareLinearStops(double[] stops) {
        axisMin = stops[0];
        axisMax = stops[stops.length - 1];
        int length = stops.length;

        if ((!Double.isNaN(minValue) && minValue != axisMin)) {
            length++;
        }
        if (!Double.isNaN(maxValue) && maxValue != axisMax) {
            length++;
        }

        // The length is counted first so both arrays are sized exactly for the optional extra
        // stops.
        tempStops = new double[length];
        tempColors = new int[length];

        int index = 0;
        if (!Double.isNaN(minValue) && minValue != axisMin) {
            axisMin = minValue;
            tempStops[index] = axisMin;
            // The modulo repeats the palette when there are more stops than colours.
            tempColors[index] = colors[index % colors.length];
            index++;
        }
        for (double value : stops) {
            tempStops[index] = value;
            tempColors[index] = colors[index % colors.length];
            index++;
        }
        if (!Double.isNaN(maxValue) && maxValue != axisMax) {
            axisMax = maxValue;
            tempStops[index] = axisMax;
            tempColors[index] = colors[index % colors.length];
        }
    }

    /**
     * prepares stops and colours for the linear range colour axis
     */
    public void prepareRangeStops() {
        //legendType == LINEARRANGE

        tempStops = new double[ranges.length * 2];
        // One colour per range, but two stop slots per range.
        tempColors = new int[ranges.length];

        int valueIndex = 0;

        for(int index=0;index<ranges.length;index++) {
            Range currentRange = ranges[index];
            tempColors[index] = colors[index%colors.length];

            // Every range after the first starts at from + 1; for example, ranges 0–10 and 10–20
            // give tempStops {0, 10, 11, 20}.
            if (index==0){
                tempStops[valueIndex] = currentRange.from;
                valueIndex++;
            }else{
                tempStops[valueIndex] = currentRange.from + 1;
                valueIndex++;
            }
            tempStops[valueIndex] = currentRange.to;

            valueIndex++;
        }

        // The axis spans the first range's start to the last range's end, so the ranges are
        // expected in ascending order and the array must be non-empty.
        axisMin = tempStops[0];
        axisMax = tempStops[tempStops.length-1];
    }

    /**
     * prepares stops and colours for the discrete colour axis categories
     *
     * @param categories
     */
    private void prepareDiscreteContinuesStops(String[] categories) {
        // Each category's stop is its index; for example, 3 categories give stops {0, 1, 2} and a
        // 0..2 axis. The array must be non-empty.
        tempStops = new double[categories.length];
        tempColors = new int[categories.length];

        for (int index = 0; index < categories.length; index++) {
            tempStops[index] = index;
            tempColors[index] = colors[index % colors.length];
        }
        axisMin = tempStops[0];
        axisMax = tempStops[categories.length - 1];
        // Keeps the same array reference, so later lookups see the categories in this order.
        tempCategories = categories;
    }

    private void copyColorsToTempObj() {

        tempColors = colors;

    }

    /**
     * Builds one gradient entry for LINEAR, one entry per range labelled "from-to" for
     * LINEAR_RANGE, and one per non-null category for DISCRETE_CONTINUES. For DISCRETE it builds
     * one entry per labelled non-pie/funnel set and one per pie or funnel entry whose x and y are
     * both numbers.
     */
    private ArrayList<LegendEntry> getLegendEntries(ZChart chart) {
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();

        // Nothing was prepared, so there is nothing to show.
        if (tempStops.length == 0 && tempCategories.length == 0)
            return legendEntries;
        //linear 1 item
        //range
        //discrete continuail N item
        //discrete n item
        if (legendType == Type.LINEAR) {

            LegendEntry legendEntry = new LegendEntry();
            legendEntry.type = legendType;
            legendEntry.colors = tempColors;
            legendEntry.data = tempStops;
            legendEntry.label = "linear";
            legendEntries.add(legendEntry);
        }else if(legendType == Type.LINEAR_RANGE){
            for(int index=0;index<ranges.length;index++) {
                Range currentRange = ranges[index];

                LegendEntry legendEntry = new LegendEntry();
                legendEntry.type = legendType;
                // Uses the palette directly, matching the colour getColorsForDiscrete returns for
                // the same range index.
                legendEntry.colors = new int[]{colors[index%colors.length]};
                legendEntry.data = currentRange;
                legendEntry.label = new StringBuilder().append(currentRange.from).append("-").append(currentRange.to).toString();
                legendEntries.add(legendEntry);
            }
        }
        else if (legendType == Type.DISCRETE_CONTINUES) {
            for (int index = 0; index < tempCategories.length; index++) {
                String category = tempCategories[index];

                if (category != null) {
                    LegendEntry legendEntry = new LegendEntry();
                    legendEntry.type = legendType;
                    // tempColors[i] holds colors[i % n], where n is the palette length, so this
                    // picks colors[index % n], the colour getColorsForDiscrete gives this
                    // category.
                    legendEntry.colors = new int[]{tempColors[index%colors.length]};
                    legendEntry.data = category;
                    legendEntry.label = category;
                    legendEntries.add(legendEntry);
                }
            }
        }else{
            // labelIndex counts only labelled sets, so labels follow tempCategories order, while
            // the colour follows the set's position.
            int labelIndex = 0;
            for (int setIndex = 0; setIndex < chart.getData().getDataSets().size(); setIndex++) {
                DataSet dataSet = chart.getData().getDataSetByIndex(setIndex);

                if (dataSet.chartType != ZChart.ChartType.PIE && dataSet.chartType != ZChart.ChartType.FUNNEL) {
                    if (dataSet.getLabel() != null) {
                        LegendEntry legendEntry = new LegendEntry();
                        legendEntry.type = legendType;
                        legendEntry.colors = new int[]{tempColors[setIndex % tempColors.length]};
                        legendEntry.data = dataSet;
                        legendEntry.label = tempCategories[labelIndex % tempCategories.length];
                        legendEntries.add(legendEntry);
                        labelIndex++;
                    }
                } else {
                    // index advances for skipped NaN entries too, so colour and label stay tied to
                    // each entry's position.
                    int index = 0;
                    for (Entry element : dataSet.getValues()) {

                        if (!Double.isNaN(element.getX()) && !Double.isNaN(element.getY())) {
                            LegendEntry legendEntry = new LegendEntry();
                            legendEntry.type = legendType;
                            legendEntry.colors = new int[]{tempColors[index % tempColors.length]};
                            legendEntry.data = element;
                            legendEntry.label = tempCategories[index % tempCategories.length];
                            legendEntries.add(legendEntry);
                        }
                        index++;
                    }
                }
            }
        }

        return legendEntries;
    }


    /**
     * Returns the colour for a value: a category for the discrete types, a number otherwise.
     * Light gray is returned when no colour applies.
     */
    public int getColor(Object currentData,int toColorDataSetRawIndex) {

        // mCurrentData is used only by the LINEAR path below; a category missing from
        // tempCategories gives -1.
        double mCurrentData;
        if (legendType == Type.DISCRETE_CONTINUES || legendType == Type.DISCRETE) {
            if (currentData == null) {
                return Color.LTGRAY;
            } else {
                mCurrentData = indexOfCategory((String) currentData);
            }
        }else{
            // For the numeric types the value must be a Double, or this cast fails.
            mCurrentData = (double) currentData;

            if (Double.isNaN(mCurrentData))
                return Color.LTGRAY;
        }

        // Every type except LINEAR picks a fixed colour rather than interpolating.
        if(legendType != Type.LINEAR){
            return getColorsForDiscrete(currentData,toColorDataSetRawIndex);
        }

        // Finds the segment whose lower stop is index1; -1 means the value lies outside the axis
        // span.
        int index1 = indexOfColourValue(mCurrentData);

        if (index1 == -1)
            return Color.LTGRAY;

        // indexOfColourValue returns at most tempStops.length - 2, so index2 stays in bounds.
        int index2 = index1+1;

        double start = tempStops[index1];
        double end = tempStops[index2];

        double fraction;


        // Example: tempStops {0, 10, 50} and value 30 give index1 1, start 10, end 50 and fraction
        // 0.5, so the colour lies halfway between the second and third colours.
        fraction = ((mCurrentData - start) / (end - start));

        // Clamping keeps the fraction within 0..1, for example when minValue or maxValue have
        // shifted the axis bounds.
        if(fraction > 1){
            fraction = 1;
        }else if(fraction < 0){
            fraction = 0;
        }

        return InterpolatorInstanciator.getColorInterpolator(tempColors[index1%tempColors.length], tempColors[index2%tempColors.length]).interpolate(fraction);
    }

    /**
     * LINEAR_RANGE returns the colour of the first range that contains the number.
     * DISCRETE_CONTINUES returns the colour of the first matching category. DISCRETE colours by
     * data set raw index; for example, index 5 with 3 colours gives colors[2]. Gray is the
     * fallback.
     */
    private int getColorsForDiscrete(Object currentData, int toColorDataSetRawIndex) {

        // linear range
        if(legendType == Type.LINEAR_RANGE){
            for (int index = 0; index < ranges.length; index++) {
                Range range = ranges[index];
                if (range.contains((double) currentData)) {
                    return colors[index % colors.length];
                }
            }
        }else if(legendType == Type.DISCRETE_CONTINUES) {
            for (int index = 0; index < tempCategories.length; index++) {
                if (currentData.equals(tempCategories[index])) {
                    return colors[index % colors.length];
                }
            }
        }else if(toColorDataSetRawIndex>=0){
            return colors[toColorDataSetRawIndex % colors.length];
        }
        return Color.LTGRAY;
    }


    /**
     * Returns the storing index of the category
     *
     * @param category
     * @return
     */
    public int indexOfCategory(String category) {
        // Linear search; the first match wins. The category must be non-null because equals is
        // called on it.
        for (int i = 0; i < tempCategories.length; i++) {
            if (category.equals(tempCategories[i]))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the lower stop of the segment containing the value. With tempStops {0,
     * 10, 50}: 0 and 10 give 0, since a boundary belongs to the lower segment, and 10.5 gives 1.
     * With fewer than two stops the loop never runs, so -1 is returned.
     */
    public int indexOfColourValue(double currentData) {
        if (currentData < axisMin || currentData > axisMax) {
            return -1;
        }

        // Starts at 1 because segment i spans tempStops[i] to tempStops[i + 1].
        int start = 1;
        for (int index = start; index < tempStops.length; index++) {
            if (currentData <= tempStops[index]) {
                return index-1;
            }
        }
        return -1;
    }

    /**
     * A leaf entry with a non-NaN value at the colour index returns it directly. Otherwise the
     * minimum over the children is taken recursively. An entry with no usable value and no
     * children yields MAX_VALUE, which never lowers the caller's running minimum.
     */
    private double computeMinOnEntryForLinear(Entry entry, int index) {
        double minLimit = Double.MAX_VALUE;
        double colorValue;
        if (entry.childEntries.size() == 0 && entry.objectData != null && entry.objectData.size() > index) {
            colorValue = (double) entry.objectData.get(index);
            if (!Double.isNaN(colorValue)) {
                return colorValue;
            }
        }
        for (Entry childEntry : entry.childEntries) {
            colorValue = computeMinOnEntryForLinear(childEntry, index);
            minLimit = Math.min(minLimit, colorValue);
        }
        return minLimit;
    }

    /**
     * Mirror of the minimum search: a childless entry with no usable value yields -MAX_VALUE,
     * which never raises the running maximum.
     */
    private double computeMaxOnEntryForLinear(Entry entry, int index) {
        double maxLimit = -Double.MAX_VALUE;
        double colorValue;
        if (entry.childEntries.size() == 0 && entry.objectData != null && entry.objectData.size() > index) {
            colorValue = (double) entry.objectData.get(index);
            if (!Double.isNaN(colorValue)) {
                return colorValue;
            }
        }
        for (Entry childEntry : entry.childEntries) {
            colorValue = computeMaxOnEntryForLinear(childEntry, index);
            maxLimit = Math.max(maxLimit, colorValue);
        }
        return maxLimit;
    }


    /**
     * DISCRETE colours by data set, DISCRETE_CONTINUES by a string category value, LINEAR by
     * interpolating between stops, and LINEAR_RANGE with one fixed colour per range.
     */
    public enum Type{
        DISCRETE,

        /**
         * indivisual value
         */
        DISCRETE_CONTINUES,

        /**
         * Number that limits anywhere between min and max
         */
        LINEAR,

        /**
         * One colour per Range; values outside every range get light gray.
         */
        LINEAR_RANGE
    }

}
