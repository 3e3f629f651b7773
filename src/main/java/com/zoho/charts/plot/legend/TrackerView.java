/*
 * Paints the slider track and dims the parts outside the selected range. In linear mode the
 * colours form a gradient whose stops sit at each value's fraction of the min-to-max span;
 * otherwise each colour gets an equal solid band. It then asks the slider for the pixel positions
 * of the lower and upper values, and covers the track before the lower one and after the upper one
 * with the filter colour and alpha. All data comes from the RangeSlider passed to the two-argument
 * constructor.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import com.zoho.dashboards.reportView.RangeSlider;

public class TrackerView extends View {

    private RangeSlider rangeSlider;

    Paint paint = new Paint();


    public TrackerView(Context context) {
        super(context);
    }

    public TrackerView(RangeSlider rangeSlider, Context context) {
        super(context);
        this.rangeSlider = rangeSlider;
    }

    public TrackerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In linear mode, maps each value to a gradient stop between 0 and 1. For example, with min
     * 10, max 110 and value 35, the stop is 25/100 = 0.25. Values are cast to Double, so in linear
     * mode the list must hold Doubles. Its size must also match the colour array, because
     * LinearGradient requires arrays of equal length.
     */
    private float[] getColorLocations() {
        List<Object> values = this.rangeSlider.getValues();
        int len = values.size();
        float[] locations = new float[len];
        double range = this.rangeSlider.getMaxValue() - this.rangeSlider.getMinValue();
        for (int idx = 0; idx < len; idx++) {
            if(this.rangeSlider.isLinear()) {
                locations[idx] = (float) (((Double)values.get(idx) - this.rangeSlider.getMinValue()) / range);
            }else{
                locations[idx] = idx + 1;
            }
        }
        return locations;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        if(this.rangeSlider.isLinear()) {
            // The horizontal gradient is built first and then replaced by a top-to-bottom gradient
            // in vertical mode. CLAMP extends the end colours past the first and last stops.
            LinearGradient linearGradient = new LinearGradient(0f, 0f, width, 0f, this.rangeSlider.getColors(), this.getColorLocations(), Shader.TileMode.CLAMP);
            if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
                linearGradient = new LinearGradient(0f, 0f, 0f, height, this.rangeSlider.getColors(), this.getColorLocations(), Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            canvas.drawRect(new RectF(0f, 0f, width, height), paint);
        }else{
            int len = this.rangeSlider.getColors().length;
            // The band size is the tracker length split evenly and rounded. For example, a 300 px
            // tracker with 3 colours gives bands at 0-100, 100-200 and 200-300.
            int gap = Math.round(this.rangeSlider.getTrackerLength()/(float)len);

            int l=0, t=0;
            int r = 0, b = 0;
            // The cross-axis edge is fixed once, at full width when vertical and full height when
            // horizontal. The loop then advances only along the track.
            if(this.rangeSlider.getRangeSliderConfig().isVertical()){
                r = width;
            }else{
                b = height;
            }
            for(int idx = 0; idx < len; idx++){
                paint.reset();
                paint.setColor(this.rangeSlider.getColors()[idx]);
                if(this.rangeSlider.getRangeSliderConfig().isVertical()){
                    b = t+gap;
                    canvas.drawRect(l, t, r, b, paint);
                    t += gap;
                }else{
                    r = l+gap;
                    canvas.drawRect(l, t, r, b, paint);
                    l += gap;
                }
            }
        }
        canvas.restore();

        // Outside linear mode the range is widened to whole indices, with lower rounded down and
        // upper rounded up, so the shading stops on band edges. For example, 1.4 and 2.3 become 1
        // and 3.
        double lower = this.rangeSlider.isLinear() ? this.rangeSlider.getLowerValue() : Math.floor(this.rangeSlider.getLowerValue());
        double upper = this.rangeSlider.isLinear() ? this.rangeSlider.getUpperValue() : Math.ceil(this.rangeSlider.getUpperValue());
        int lowerPos = this.rangeSlider.getThumbPosition(lower);
        int upperPos = this.rangeSlider.getThumbPosition(upper);

        canvas.save();
        paint.reset();
        paint.setColor(this.rangeSlider.getRangeSliderConfig().getFilterColor());
        paint.setStyle(Paint.Style.FILL);
        // Set after the colour, so this alpha replaces the colour's own alpha.
        paint.setAlpha(this.rangeSlider.getRangeSliderConfig().getFilterAlpha());
        if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
            canvas.drawRect(new RectF(0f, 0f, width, lowerPos), paint);
        }else{
            canvas.drawRect(new RectF(0f, 0f, lowerPos, height), paint);
        }
        canvas.restore();

        // The paint is not reset here, so the second shaded area reuses the filter colour and
        // alpha set above.
        canvas.save();
        if (this.rangeSlider.getRangeSliderConfig().isVertical()) {
            canvas.drawRect(new RectF(0f, upperPos, width, height), paint);
        }else{
            canvas.drawRect(new RectF(upperPos, 0f, width, height), paint);
        }
        canvas.restore();
    }
}
