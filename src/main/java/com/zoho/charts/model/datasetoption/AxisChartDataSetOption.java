/*
 * Per-dataset options for axis charts: whether point shapes are drawn, on by default, and the
 * MarkerProperties that describe them; the setter stores the given instance as is.
 */
package com.zoho.charts.model.datasetoption;

public class AxisChartDataSetOption implements IDataSetOption {

    private boolean drawShapeEnabled = true;
    protected MarkerProperties shapeProperties = new MarkerProperties();

    public void setDrawShapeEnabled(boolean drawShapeEnabled) {
        this.drawShapeEnabled = drawShapeEnabled;
    }

    public boolean isDrawShapeEnabled() {
        return drawShapeEnabled;
    }

    public void setShapeProperties(MarkerProperties shapeProperties) {
        this.shapeProperties = shapeProperties;
    }

    public MarkerProperties getShapeProperties() {
        return shapeProperties;
    }

}
