/*
 * Holds a text label with position, alignment, size, typeface, rotation and optional end-ellipsis
 * truncation, and draws it rotated about its anchor. The anchor (x, y) is the baseline point that
 * the alignment is applied to. The measurement helpers and getBound work out the label's size and
 * its rotated box from the same settings.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zoho.charts.plot.utils.Utils;

public class TextShape extends AbstractShape {

    private String text = "Hello";
    private Paint.Align align = Align.CENTER;
    /**
     * This field hides any inherited style, and the overridden getStyle and setStyle read and
     * write only this one; it starts as FILL_AND_STROKE.
     */
    private Style style = Style.FILL_AND_STROKE;
    private float textSize = 15;
    private float x = 0;
    private float y = 0;
    private float rotationAngle = 0;
    private Typeface typeface;
    /**
     * NaN means no width limit is set, and the width helpers then measure the text instead.
     */
    private float maxWidth =  Float.NaN;
    private boolean isTruncateText = false;

    public float getMaxWidth() {
        return maxWidth;
    }
    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public boolean isTruncateText() {
        return isTruncateText;
    }

    public void setTruncateText(boolean truncateText) {
        isTruncateText = truncateText;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (!isEnabled()) {
            return;
        }

        // The paint is reset, then passed to AbstractShape.draw, and the text settings are applied
        // last, so they override any of the same properties the base sets.
        paint.reset();

        super.draw(canvas, paint);

        paint.setStyle(getStyle());
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        paint.setTextAlign(getAlign());

        // Save and restore bracket the rotation, so it applies only to this label and not to the
        // sub-shapes drawn afterwards.
        canvas.save();
        if (getRotationAngle() != 0) {
            canvas.rotate(getRotationAngle(), x, y);
        }
        if (isTruncateText()) {
            // Truncation draws with a fresh TextPaint set up the same way, because
            // TextUtils.ellipsize measures with a TextPaint; text wider than maxWidth is cut and
            // ends in an ellipsis.
            TextPaint tp = new TextPaint();
            super.draw(canvas, tp);
            tp.setTextSize(getTextSize());
            tp.setTextAlign(getAlign());
            tp.setTypeface(getTypeface());
            tp.setStyle(getStyle());
            canvas.drawText(TextUtils.ellipsize(getText(), tp, maxWidth, TextUtils.TruncateAt.END).toString(),x, y, tp);
        } else {
            canvas.drawText(getText(), x, y, paint);
        }

        canvas.restore();

        if( getSubShapes() != null ) {
            for( IShape shape : getSubShapes() ) {
                shape.draw(canvas, paint);
            }
        }

    }

    public float getTextWidth() {
        // With truncation on and a max width set, the reported width is maxWidth even if the text
        // is narrower; otherwise the text is measured with a new paint at this size and typeface.
        if(isTruncateText() && !Double.isNaN(getMaxWidth())) {
            return getMaxWidth();
        }
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        return com.zoho.charts.plot.utils.Utils.calcTextWidth(paint, getText());
    }

    public float getTextHeight() {
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        return com.zoho.charts.plot.utils.Utils.calcTextHeight(paint, getText());
    }

    @Override
    public RectF getBound() {

        // halign shifts the left edge by a fraction of the width: 0 for LEFT, -0.5 for CENTER, -1
        // for RIGHT; with x=100, width 40 and CENTER, the box spans 80 to 120.
        float halign = 0f;
        if (align == Align.CENTER) {
            halign = -.5f;
        } else if (align == Align.RIGHT) {
            halign = -1;
        }

        Paint paint = new Paint();
        paint.setTextSize(getTextSize());

        float width;
        if(isTruncateText() && !Double.isNaN(getMaxWidth())) {
            width = getMaxWidth();
        } else {
            width = com.zoho.charts.plot.utils.Utils.calcTextWidth(paint, getText());
        }
        float height = com.zoho.charts.plot.utils.Utils.calcTextHeight(paint, getText());
        RectF rectF = new RectF(0, 0, 60, 20);
        rectF.left = x + halign * width;
        // The baseline y is the bottom of the box, which extends upward by the measured height.
        rectF.bottom = y;
        rectF.right = rectF.left + width;
        rectF.top = rectF.bottom - height;


        // mapRect replaces the box with the axis-aligned box around its rotated form, so a 40 by
        // 10 box turned 90 degrees becomes 10 by 40.
        Matrix matrix = new Matrix();
        matrix.setRotate(getRotationAngle(), x, y);
        matrix.mapRect(rectF);
        return rectF;
    }

    public TextShape copy() {

        TextShape instance = new TextShape();

        // Base-class properties are copied first, then this class's fields; the typeface object is
        // shared rather than duplicated.
        super.copy(instance);

        instance.setText(getText());
        instance.setAlign(getAlign());
        instance.setStyle(getStyle());
        instance.setTextSize(getTextSize());
        instance.setX(getX());
        instance.setY(getY());
        instance.setRotationAngle(getRotationAngle());
        instance.setTypeface(getTypeface());
        instance.setMaxWidth(getMaxWidth());
        instance.setTruncateText(isTruncateText());


        return instance;

    }

}
