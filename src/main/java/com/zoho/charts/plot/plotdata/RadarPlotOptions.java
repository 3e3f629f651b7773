/*
 * Radar options: the constructor sets inner radius 0, rotation 270 and center text off.
 */
package com.zoho.charts.plot.plotdata;

public class RadarPlotOptions extends PolarPlotBase {
    public boolean isStack =false;
    
    public RadarPlotOptions() {
        innerRadiusPercent = 0f;
        mRotationAngle = 270f;
        mDrawCenterText = false;
    }
    
}
