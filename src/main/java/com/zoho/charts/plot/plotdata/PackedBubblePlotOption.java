package com.zoho.charts.plot.plotdata;

/**
 * Options of the packed bubble plot.
 */
public class PackedBubblePlotOption extends IPlotOptions {

    /**
     * FLAT packs the bubbles of all data sets side by side; NESTED packs each data set's bubbles
     * inside a bubble of its own, which is drawn too
     */
    public enum PackMode {
        FLAT, NESTED
    }

    /**
     * Defaults to NESTED, so the data set bubbles are drawn too.
     */
    public PackMode packMode = PackMode.NESTED;
}
