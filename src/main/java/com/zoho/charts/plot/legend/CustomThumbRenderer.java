/*
 * Paints a light-gray filled five-point marker for a RangeSlider thumb at fixed positions on the
 * given canvas. The Paint and Path are fields that are reset at the start of every draw call, so
 * repeated draws reuse them instead of allocating new ones. The slider config's vertical flag
 * chooses which outline is traced.
 */
package com.zoho.charts.plot.legend;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.zoho.charts.plot.utils.Utils;
import com.zoho.dashboards.reportView.RangeSlider;

/**
 * Renderer for custom thumb region.
 * You can customize the appearance of the region by implementing {@link com.zoho.charts.plot.legend.RangeSlider.IThumbRenderer}
 */
class CustomThumbRenderer implements RangeSlider.IThumbRenderer {

    Paint paint = new Paint();
    Path path = new Path();

    @Override
    public void draw(Canvas mCanvas, RangeSlider rangeSlider) {

        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.LTGRAY);

        path.reset();

        // In the vertical case the outline's tip at x=40 points toward smaller x. Each dp value is
        // passed through Utils.convertDpToPixel and then halved, so 87.5 becomes half of its
        // converted pixel value.
        if(rangeSlider.getRangeSliderConfig().isVertical()){
            path.moveTo(Utils.convertDpToPixel(87.5f)/2, Utils.convertDpToPixel(10f)/2);
            path.lineTo(Utils.convertDpToPixel(87.5f)/2, Utils.convertDpToPixel(40f)/2);
            path.lineTo(Utils.convertDpToPixel(60f)/2, Utils.convertDpToPixel(40f)/2);
            path.lineTo(Utils.convertDpToPixel(40f)/2, Utils.convertDpToPixel(25f)/2);
            path.lineTo(Utils.convertDpToPixel(60f)/2, Utils.convertDpToPixel(10f)/2);
            path.close();
        }else{
            // In the horizontal case the same kind of outline is turned so that its tip at (25,
            // 60) points down. Every coordinate is again converted and halved.
            path.moveTo(Utils.convertDpToPixel(10f)/2, Utils.convertDpToPixel(12.5f)/2);
            path.lineTo(Utils.convertDpToPixel(40f)/2, Utils.convertDpToPixel(12.5f)/2);
            path.lineTo(Utils.convertDpToPixel(40f)/2, Utils.convertDpToPixel(40f)/2);
            path.lineTo(Utils.convertDpToPixel(25f)/2, Utils.convertDpToPixel(60f)/2);
            path.lineTo(Utils.convertDpToPixel(10f)/2, Utils.convertDpToPixel(40f)/2);
            path.close();
        }

        // FILL_AND_STROKE fills the closed path and also strokes its edge with the same gray.
        mCanvas.drawPath(path, paint);
    }
}
