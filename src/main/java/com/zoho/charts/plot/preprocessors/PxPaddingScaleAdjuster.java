/*
 * Converts fixed pixel paddings configured on the x axis and on each enabled y axis into padding
 * in axis units. Unlike the bubble and line adjusters, it uses the whole pixel amount rather than
 * half. A zero x pixel padding leaves the x padding as the reset left it, while a zero y pixel
 * padding explicitly stores 0 for that axis.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

public class PxPaddingScaleAdjuster extends IPlotScaleAdjuster {

    public PxPaddingScaleAdjuster(){
        super();
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float updatedYAxisValuesScale) {

        // With no data sets at all, nothing is computed and the reset values stand.
        if(chart.getData().getDataSets().isEmpty()){return;}

        float contentLen = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();
        double mXAxisRange = chart.getXAxis().mAxisRange;
        double pxPadVal = chart.getXAxis().getPxPadVal();
        if(pxPadVal != 0) {
            // Example: 800 px content and a 40 px padding give 20 slots. With range 100, one slot
            // is 5 units, so the padding is (100+5)/20 = 5.25 at scale 1, shrinking as the zoom
            // grows.
            double noOfPx = contentLen / pxPadVal;
            double onePxVal = mXAxisRange / noOfPx;
            double xPadVal = (mXAxisRange + onePxVal) / noOfPx / updatedYAxisValuesScale;
            setxPadVal(xPadVal);
        }

        float contentLen1 =  chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height() ;

        for (YAxis yAxis : chart.getYAxisList()) {
            if (yAxis.isEnabled()) {
                int axisIndex = yAxis.getAxisIndex();
                double mYAxisRange = yAxis.mAxisRange;
                double yRange = yAxis.getPxPadVal();
                if(yRange != 0) {
                    double noOfPx1 = contentLen1 / yRange;
                    double onePxVal1 = mYAxisRange / noOfPx1;
                    // The y padding uses the viewport's current y zoom rather than the scale
                    // argument.
                    double yPadVal = (mYAxisRange + onePxVal1) / noOfPx1 / chart.getViewPortHandler().getScaleY();
                    setYPadVal(axisIndex, yPadVal);
                }
                else{
                    setYPadVal(axisIndex, 0);
                }
            }
        }
    }
}
