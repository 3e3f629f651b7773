/*
 * Draws a range slider thumb. When a thumb renderer is supplied, it does the drawing; otherwise a
 * plain blue rectangle is drawn, sized from the slider's thumb dimensions. Only the constructor
 * that takes a RangeSlider and a renderer sets those fields; the other three constructors leave
 * both null.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.zoho.dashboards.reportView.RangeSlider;

public class ThumbView extends View {

    private Paint paint = new Paint();

    private RangeSlider.IThumbRenderer thumbRenderer;
    private RangeSlider rangeSlider;

    public ThumbView(Context context) {
        super(context);
    }

    public ThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThumbView(RangeSlider rangeSlider, RangeSlider.IThumbRenderer thumbRenderer, Context context) {
        super(context);
        this.rangeSlider = rangeSlider;
        this.thumbRenderer = thumbRenderer;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(this.thumbRenderer != null){
            this.thumbRenderer.draw(canvas, rangeSlider);
        }else {
            canvas.save();
            paint.reset();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);
            // In vertical mode the thumb's width and height are swapped, so the rectangle lies
            // across a vertical track. For example, a thumb 25 px wide and 50 px tall is drawn 50
            // px wide and 25 px tall.
            if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
                canvas.drawRect(0f, 0f,  rangeSlider.getThumbHeightInPixels(), rangeSlider.getThumbWidthInPixels(), paint);
            } else {
                canvas.drawRect(0f, 0f,  rangeSlider.getThumbWidthInPixels(), rangeSlider.getThumbHeightInPixels(), paint);
            }
            canvas.restore();
        }
    }

}
