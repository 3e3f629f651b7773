package com.zoho.charts.model.data;

import com.zoho.charts.plot.components.ColorAxis;

/**
 * Legend entry class that wraps all information that is necessary for
 * displaying a legend entry.
 */
public class LegendEntry {
    /**
     * Label that needs to be drawn for the legend entry.
     */
    public String label;

    /**
     * True unless set otherwise.
     */
    public boolean isAvailable = true;
    /**
     * Object reference attached to this legend entry
     */
    public Object data = null;

    /**
     * The colors to draw.
     */
    public int[] colors = new int[0];
    public ColorAxis.Type type;

    /**
     * Constructor.
     *
     * @param label The legend text
     * @param color The color for label
     */
    public LegendEntry(String label, int color) {
        this.label = label;
        // This constructor always yields exactly one color. The no-argument one leaves colors
        // empty and label null.
        this.colors = new int[1];
        this.colors[0] = color;
    }

    public LegendEntry() {
    }

}
