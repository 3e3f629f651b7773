/*
 * Bar-chart settings kept as public fields, with private flags reached through boolean getters and
 * setters. Plain numeric fields can be set directly, while the highlight, value placement, shadow,
 * fit and level-marker viewport flags must go through their accessors. Pixel sizes start at 0, and
 * width and space also have fractional forms.
 */
package com.zoho.charts.plot.plotdata;

public class BarPlotOptions extends AxisChartPlotOption {

    /**
     * fGroupSpace has no initializer, so it starts at 0f like the pixel fields. The fractional
     * defaults fBarWidth 0.8 and fBarSpace 0.2 add up to 1.
     */
    public float barMinWidPx = 0, barMaxWidPx = 0, barSpacePx = 0, groupSpacePx = 0, fBarWidth=0.8f, fBarSpace=0.2f, fGroupSpace ;
    public float levelMarkerWidthPixel=0f;

    public float levelMarkerWidth=0f;
    /**
     * Both data indexes start at -1, which is never a valid list position.
     */
    public int levelMarkerDataIndex=-1;
    public int targetMarkerDataIndex=-1;


    public float segmentSpacePx=3f;
    /**
     * Defaults to false and is reached only through setRestrictViewPortToLevelMarkerWidth and its
     * getter.
     */
    private boolean restrictViewPortToLevelMarkerWidth=false;


    public boolean isStack =false,isPercentStack=false;
    private boolean mHighlightFullBarEnabled = false;
    /**
     * Of the private flags, only this one starts true. Highlight, shadow and fit start false.
     */
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars=false;

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean mHighlightFullBarEnabled) {
        this.mHighlightFullBarEnabled = mHighlightFullBarEnabled;
    }

    public boolean isDrawValueAboveBar() {
        return mDrawValueAboveBar;
    }
    
    public void setDrawValueAboveBar(boolean mDrawValueAboveBar) {
        this.mDrawValueAboveBar = mDrawValueAboveBar;
    }
    
    public boolean isDrawBarShadow() {
        return mDrawBarShadow;
    }
    
    public void setDrawBarShadow(boolean mDrawBarShadow) {
        this.mDrawBarShadow = mDrawBarShadow;
    }


    //for level marker implementation added method to decide whether the viewPort is update or not
    public void setRestrictViewPortToLevelMarkerWidth(boolean restrictViewPortToLevelMarkerWidth){
        this.restrictViewPortToLevelMarkerWidth=restrictViewPortToLevelMarkerWidth;
    }

    public boolean isRestrictViewPortToLevelMarkerWidth(){
        return restrictViewPortToLevelMarkerWidth;
    }


    public boolean isFitBars() {
        return mFitBars;
    }

    public void setFitBars(boolean mFitBars) {
        this.mFitBars = mFitBars;
    }
}
