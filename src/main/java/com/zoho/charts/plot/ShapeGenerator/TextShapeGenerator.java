/*
 * Turns a string and an anchor into a positioned TextShape whose x and y mark where left-aligned
 * text starts on its baseline, after truncation, anchoring and rotation; a batch method repeats
 * this over parallel label and coordinate arrays. Both measuring buffers are static and reused by
 * every call, so their contents only hold within the current call.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.Rect;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public abstract class TextShapeGenerator {

    private static Rect mDrawTextRectBuffer = new Rect();
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    /**
     * Generates a text shape at the specified position with specified anchor and rotationAngle.
     */

    public static TextShape generateShapeForTextAt(String text, float x, float y, MPPointF anchor, float rotationAngle, float maxWidth, Paint pOut)
    {
        FSize result;
        // The returned line height serves as the text box height in both anchoring branches.
        float fontHeight = pOut.getFontMetrics(mFontMetricsBuffer);
        String truncatedText = Utils.getTruncatedLabel(text, pOut, maxWidth);

        pOut.getTextBounds(truncatedText, 0, truncatedText.length(), mDrawTextRectBuffer);

        float x1 = 0.f;
        float y1 = 0.f;

        // These start offsets put the ink's left edge at x and the top of the ascent at y.
        x1 -= mDrawTextRectBuffer.left;
        y1 += -mFontMetricsBuffer.ascent;

        TextShape textShape = new TextShape();
        if(rotationAngle != 0.f)
        {
            double tmpX = x1 - mDrawTextRectBuffer.width() * 0.5f;
            double tmpY = y1 - fontHeight * 0.5f;
            // Rotated text is placed around its centre, which is shifted by the rotated box size
            // times the anchor's distance from 0.5; anchor x 0 with a rotated box 60 wide moves x
            // right by 30.
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                result = Utils.getSizeOfRotatedRectangleByDegrees(mDrawTextRectBuffer.width(), fontHeight, rotationAngle);
                x -= result.width * (anchor.x - 0.5f);
                y -= result.height * (anchor.y - 0.5f);
                FSize.recycleInstance(result);
            }

            float rad = (float) (rotationAngle * Math.PI / 180);
            float xOffsetinDegrees = (float) (tmpX * Math.cos(rad) - tmpY * Math.sin(rad));
            float yOffsetinDegrees = (float) (tmpY * Math.cos(rad) + tmpX * Math.sin(rad));
            textShape.setX(x + xOffsetinDegrees);
            textShape.setY(y + yOffsetinDegrees);
        }
        else
        {
            // Unrotated, the anchor is a fraction of the box: anchor (0.5, 1) with width 40 and
            // height 20 moves the start 20 left and 20 up, putting (x, y) at the bottom centre.
            if (anchor.x != 0.f || anchor.y != 0.f) {
                x1 -= mDrawTextRectBuffer.width() * anchor.x;
                y1 -= fontHeight * anchor.y;
            }
            x1 += x;
            y1 += y;
            textShape.setX(x1);
            textShape.setY(y1);
        }
        textShape.setRotationAngle(rotationAngle);
        textShape.setText(text);

        if(pOut != null) {
            textShape.setColor(pOut.getColor());
            textShape.setTypeface(pOut.getTypeface());
            textShape.setAlign(Paint.Align.LEFT);
            textShape.setTextSize(pOut.getTextSize());

            // Truncation is flagged only when a numeric limit actually shortened the text; the
            // full text is what the shape stores.
            if (!Float.isNaN(maxWidth) && !truncatedText.equals(text)) {
                textShape.setMaxWidth(maxWidth);
                textShape.setTruncateText(true);
            }
        }
        return textShape;
    }

    public static List<IShape> generateTextShape(List<String> labels, float[] pixelsX, float xPixelOffset, float[] pixelsY, float yPixelOffset, MPPointF anchor, int rotationAngle, float maxWidth, Paint paint)
    {
        List<IShape> result = new ArrayList<>(labels.size());
        // pixelsX and pixelsY need at least labels.size() entries.
        for(int i=0;i<labels.size();i++)
        {
            result.add(generateShapeForTextAt(labels.get(i), pixelsX[i] + xPixelOffset, pixelsY[i] + yPixelOffset, anchor, rotationAngle, maxWidth, paint));
        }
        return result;
    }
}
