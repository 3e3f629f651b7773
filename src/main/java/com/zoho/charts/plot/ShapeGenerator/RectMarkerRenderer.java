package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.shape.RectMarker;

/**
 * The rectangle marker renderer, open for renderers that draw the rectangle their own way.
 */
public class RectMarkerRenderer extends RectMarker {
}
