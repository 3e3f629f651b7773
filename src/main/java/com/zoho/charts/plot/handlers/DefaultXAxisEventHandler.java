package com.zoho.charts.plot.handlers;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the tick labels of the x axis of a chart, as drawn, to restyle them.
 */
public class DefaultXAxisEventHandler {

    /**
     * @return the tick label shapes of the chart's x axis; empty when it has none
     */
    public static List<TextShape> getXTickLabels(ZChart chart) {
        // A new list on each call. Changing it leaves the axis as it is, but the label shapes in
        // it are the ones drawn.
        List<TextShape> labels = new ArrayList<>();
        if (chart.axisObjectGroup == null || chart.axisObjectGroup.getAxesList() == null) {
            return labels;
        }
        for (AxisObject axisObject : chart.axisObjectGroup.getAxesList()) {
            // The axis is matched by identity with the chart's x axis, so labels of other axes are
            // skipped. An axis with a null label list is passed over without failing.
            if (axisObject.getData() != chart.getXAxis() || axisObject.getTickLabelShapes() == null) {
                continue;
            }
            for (IShape shape : axisObject.getTickLabelShapes()) {
                // Tick label shapes that are not text are left out.
                if (shape instanceof TextShape) {
                    labels.add((TextShape) shape);
                }
            }
        }
        return labels;
    }

    /**
     * Gives every x tick label the typeface and colour of the x axis again.
     */
    public static void resetXTickLabelFont(ZChart chart) {
        XAxis xAxis = chart.getXAxis();
        for (TextShape label : getXTickLabels(chart)) {
            label.setTypeface(xAxis.getTypeface());
            label.setColor(xAxis.getTextColor());
        }
    }
}
