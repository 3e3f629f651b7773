package com.zoho.maps.zmaps_bean.model;

/**
 * The label drawn beside a marker's icon: its text, text colour and background (a colour, or a
 * drawable resource). A value of 0 keeps the label layout's own.
 */
public class LabelOptions {

    /**
     * No setters here, so through this class text reads null and the ints read 0, the layout's
     * own.
     */
    private String text;
    private int textColor;
    private int bgColor;
    private int bgResId;

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgResId() {
        return bgResId;
    }
}
