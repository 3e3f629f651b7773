package com.zoho.charts.model.property;

/**
 * Defaults give a 15 by 15 legend form with a 5 pixel text gap.
 */
public class FormProperty {

    /**
     * the width of each "form" of each entry in the legend of the chart
     */
    public int formWidth = 15;

    /**
     * the height of each "form" of each entry in the legend of the chart
     */
    public int formHeight = 15;

    /**
     * The padding in pixels between each legend-form and its corresponding text
     * element
     */
    public int margin = 5;
}
