package com.zoho.charts.plot.legend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Generates respective form for a legend cell.
 */
class FormGenerator {

    // Intentionally empty.
    static void generateForm(View view, LegendView.Form type, int width, int height, int color){

    }

    /**
     * Creates a bitmap with the given form drawn on a white background.
     *
     * @param type  type of the form to be created
     * @param width width of the form
     * @param height height of the form
     * @param color color of the form
     */
    static Bitmap generateForm(LegendView.Form type, int width, int height, int color){
        // RGB_565 has no alpha channel, so the white background stays in the bitmap and the form
        // cannot be drawn transparent over other content.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        image.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Only SQUARE and CIRCLE are handled; any other type leaves a plain white bitmap.
        switch (type){
            case SQUARE:
                squareForm(canvas, paint, width, height);
                break;
            case CIRCLE:
                circleForm(canvas, paint, width, height);
        }
        return image;
    }

    /**
     * The square fills the whole bitmap, so a non-square size gives a rectangle.
     */
    private static void squareForm(Canvas canvas, Paint paint, int width, int height){
        canvas.drawRect(0, 0, width, height, paint);
    }

    private static void circleForm(Canvas canvas, Paint paint, int width, int height){
        // The circle uses the smaller side, so it fits inside a non-square bitmap; for example
        // 40x20 gives radius 10 centred at (20,10).
        float smallerDimension = width < height ? width : height;
        canvas.drawCircle(width / 2, height / 2, smallerDimension / 2, paint);
    }
}
