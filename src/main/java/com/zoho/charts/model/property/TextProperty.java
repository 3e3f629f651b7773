package com.zoho.charts.model.property;

import android.graphics.Color;

public class TextProperty {

    /**
     * the text size of the text
     */
    public int textSize = 15;


    /**
     * the maximum length of the text
     */
    public int maxLength = 999;

    /**
     * the text color of the text
     */
    public int color = Color.BLACK;

    public TextProperty(){

    }

    public TextProperty(int textSize){
        this.textSize = textSize;

    }

    /**
     * Sets the size through the single-size constructor, then replaces the black default color.
     */
    public TextProperty(int textSize, int color){
        this(textSize);
        this.color = color;
    }

}
