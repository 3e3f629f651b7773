/*
 * Turns a MarkerProperties description into a MarkerShape centred at the given point with the
 * given rotation, copying size, type, style, fill, stroke, dash settings and any custom renderer.
 */
package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

public class MarkerShapeCreator {

    public static MarkerShape createMarker(MarkerProperties markerProperties, float cx, float cy, float angle) {
        MarkerShape markerShape = new MarkerShape();
        markerShape.setX(cx);
        markerShape.setY(cy);
        markerShape.setRotationAngle(angle);
        // The size is copied into a new FSize, so later changes to the properties' size do not
        // affect this shape.
        markerShape.setBoundSize(new FSize(markerProperties.getSize().width, markerProperties.getSize().height));
        markerShape.setType(markerProperties.getType());
        markerShape.setStyle(markerProperties.getStyle());
        markerShape.setColor(markerProperties.getFillColor());
        markerShape.setAlpha(markerProperties.getFillAlpha());
        markerShape.setStrokeColor(markerProperties.getStrokeColor());
        markerShape.setStrokeAlpha(markerProperties.getStrokeAlpha());
        markerShape.setStrokeWidth(markerProperties.getStrokeWidth());
        markerShape.setLineDashIntervals(markerProperties.getLineDashIntervals());
        markerShape.setLineDashPhase(markerProperties.getLineDashPhase());
        markerShape.setCustomMarkerRenderer(markerProperties.getCustomMarkerRenderer());
        return markerShape;
    }
}
