/*
 * Converts chart values to angles on a polar chart, and touch points back to values. Values go
 * through the inherited valueToPx, and normalizedAngle then turns the result around startAngle in
 * the chosen direction. The array versions fill the even slots of an interleaved x,y array and
 * then keep one angle per value. Touches become an angle measured from the start angle before the
 * inherited getValueForPixel maps them to a value.
 */
package com.zoho.charts.plot.utils;

import android.graphics.Matrix;

//This class acts as transformer, when we have to translate the coordinate distance to value & vice versa
public class PolarTransformer extends Transformer{
    public PolarTransformer(Matrix matrixOffSet) {
        super(matrixOffSet);
    }

    @Override
    public void prepareMatrixOffset(float offset) {

    }

    private float startAngle = 0;
    private boolean isClockWise = true;
    private float[] tempMapPointArray = new float[]{0f,0f};

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public boolean isClockWise() {
        return isClockWise;
    }

    public void setClockWise(boolean clockWise) {
        isClockWise = clockWise;
    }


    @Override
    public float getPixelForValue(double value) {
        tempMapPointArray[0] = valueToPx(value);
        return normalizedAngle(tempMapPointArray[0]);
    }

    @Override
    public float getPixelForValue(String xValue) {
        if (categories == null || categories.size() == 0){
            return 0;
        }
        tempMapPointArray[0] = valueToPx(categories.indexOf(xValue));
        return normalizedAngle(tempMapPointArray[0]);
    }

    @Override
    public float[] getPixelForValue(double[] values) {
        return getArrayOfMappedPoints(mapArrayOfValuesToPx(values));
    }

    @Override
    public float[] getPixelForValue(String[] xValues) {
        return getArrayOfMappedPoints(mapArrayOfValuesToPx(xValues));
    }


    @Override
    public float[] mapArrayOfValuesToPx(double[] values) {
        float points[] = new float[values.length * 2];
        for (int i = 0; i < values.length; i ++){
            points[i * 2] = valueToPx(values[i]);
        }
        return points;
    }

    @Override
    public float[] mapArrayOfValuesToPx(String[] xValues) {
        float points[] = new float[xValues.length * 2];
        for (int i = 0; i < xValues.length; i ++){
            if (categories.contains(xValues[i])){
                points[i * 2] = valueToPx(categories.indexOf(xValues[i]));
            }else {
                // Categories missing from the list get a raw 0, which normalizedAngle then turns
                // into the start angle.
                points[i * 2] = 0;
            }
        }
        return points;
    }



    @Override
    public float[] getArrayOfMappedPoints(float[] helperMappedPoints) {
        // Reads only the even slots, so an input of 2n floats yields n angles.
        float mappedPoints[] = new float[helperMappedPoints.length/2];
        for (int i = 0; i < helperMappedPoints.length; i+= 2){
            mappedPoints[i/2] = normalizedAngle(helperMappedPoints[i]);
        }
        return mappedPoints;
    }

    private float angle = 0;

    /**
     * Clockwise adds the start angle and counter-clockwise subtracts from it, so with a start of
     * 90 a raw 30 becomes 120 or 60. No wrap into 0 to 360 is applied.
     */
    private float normalizedAngle(float value){
        angle = value;
        if (isClockWise) {
            angle = angle + startAngle;
        }else {
            angle = startAngle - angle;
        }
        return angle;
    }

    public double getValForTouchPoint(MPPointF center, float x, float y) {
        return getValueForPixel(getAngleForTouchPoint(center,x,y));
    }

    public float getAngleForTouchPoint(MPPointF center, float x, float y){

        double touchedX = x - center.x;
        double touchedY = y - center.y;
        double touchOnCircleX = touchedX;
        double touchOnCircleY = touchedY;
        double ty1 = touchedY;

        // A touch exactly on the center gives a length of 0, so ty1 and the returned angle become
        // NaN.
        double length1 = Math.sqrt(touchOnCircleX * touchOnCircleX + touchOnCircleY * touchOnCircleY);

        ty1 /= length1;

        // The acos of the downward share gives 0 to 180 degrees from straight down. Mirroring the
        // right half and adding 90 gives a clockwise screen angle: down 90, left 180, up 270, and
        // right 360, which stays because only values above 360 wrap.
        float angle = (float) Math.toDegrees(Math.acos(ty1));
        if (x > center.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;


        // neutralize overflow
        if (angle > 360f) {
            angle -= 360f;
        }

        // Measures the touch from the start angle, and the ceil term keeps the sum non-negative.
        // Example: a start of 90 and a touch angle of 180 give (360 - 90 + 180) % 360 = 90, or 270
        // counter-clockwise.
        float floatAngle = ((float) (Math.ceil(startAngle / 360f) * 360) - startAngle + angle) % 360f;
        if (!isClockWise) {
            floatAngle = (360f - floatAngle) % 360f;
        }
        return floatAngle;
    }
}
