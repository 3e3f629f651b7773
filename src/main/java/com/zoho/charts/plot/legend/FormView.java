/*
 * Draws a legend marker as a filled circle or square in one color, sized to the view's own bounds.
 * generateForm must run before the view is drawn, because onDraw uses the paint it creates. If no
 * form has been set, nothing is drawn.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class FormView extends View {
    Paint paint;
    LegendView.Form form;

    public FormView(Context context) {
        super(context);
    }

    public void generateForm(LegendView.Form type, int width, int height, int color){
        this.form = type;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centered and its radius is half the smaller side, using integer division.
        // For example, a 100x60 view gets a circle of radius 30 at (50, 30).
        if(form == LegendView.Form.CIRCLE) {
            int smallerDimension = getWidth() < getHeight() ? getWidth() : getHeight();
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, smallerDimension / 2, paint);
        }
        else if(form == LegendView.Form.SQUARE){
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
