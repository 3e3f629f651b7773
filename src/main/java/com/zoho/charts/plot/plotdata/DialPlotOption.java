/*
 * Dial options built on the polar base. The constructor narrows the sweep to a half turn by
 * setting mMaxAngle and mRotationAngle to 180. It gives the needle a NeedleMarker renderer and the
 * target a RectMarker renderer, both typed CUSTOM. It sets an SI-unit formatter for min/max
 * labels. Level markers take their colours from a palette that getLevelMarkerColor cycles through.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.SIUnitFormat;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.NeedleMarker;
import com.zoho.charts.shape.RectMarker;

public class DialPlotOption extends PolarPlotBase {

   public float needleRadiusPercent = 0.650f;
   public int [] levelMarkerColors = {Color.GRAY};
   public int levelMarkerSpaceInPx = 0;
   public int levelMarkerDataIndex = -1;
   public float dialInnerPaddingPercent=0;
   public float dialOuterPaddingPercent=0;
   public MarkerProperties targetShapeProperty = new MarkerProperties();
   public int targetMarkerDataIndex = -1;
   /**
    * The target marker starts off, while the needle starts on and min/max labels start off.
    */
   public boolean isTargetValueEnabled = false;
   public boolean isNeedleEnabled = true;
   public MarkerProperties needleShapeProperty = new MarkerProperties();
   public boolean isMinMaxLabelEnabled = false;
   public float minMaxTextSizePx = 20f;
   public int minMaxTextColor = Color.BLACK;
   public Typeface minMaxTypeFace = null;
   public float minMaxLabelXOffsetPx = 10f;
   public ValueFormatter minMaxLabelValueFormatter;
   public boolean isCurvedEdgeDial = false;

   public DialPlotOption() {
        mMaxAngle = 180f;
        mRotationAngle = 180f;
        needleShapeProperty.setCustomMarkerRenderer(new NeedleMarker());
        // Each marker property gets both a CUSTOM type and a custom renderer, so that the renderer
        // set just above or below applies.
        needleShapeProperty.setType(MarkerShape.MarkerType.CUSTOM);
        targetShapeProperty.setType(MarkerShape.MarkerType.CUSTOM);
       targetShapeProperty.setCustomMarkerRenderer(new RectMarker());
       minMaxLabelValueFormatter = new DefaultValueFormatter(new SIUnitFormat());
    }

    /**
     * Picks a colour by index modulo the palette length: index 5 over a 3-colour array gives entry
     * 2. A null or empty array returns Color.GRAY before any division, so the modulo never sees a
     * zero length.
     */
    public int getLevelMarkerColor(int colorIndex) {
        if (levelMarkerColors == null || (levelMarkerColors != null && levelMarkerColors.length == 0)) {
            return Color.GRAY;
        } else {
            return levelMarkerColors[colorIndex % levelMarkerColors.length];
        }
    }


}
