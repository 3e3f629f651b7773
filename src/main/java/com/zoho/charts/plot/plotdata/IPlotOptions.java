/*
 * Abstract root of the plot options, holding only colourIndex, which starts at -1.
 */
package com.zoho.charts.plot.plotdata;

public abstract class IPlotOptions {


    public int colourIndex = -1;

}
