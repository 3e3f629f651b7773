package com.zoho.charts.plot.tooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the tooltip: a label (view id 2) and its value (view id 3). In a horizontal
 * tooltip the cells stand in a row, each with the label over the value and the given width; in a
 * vertical one the cells stand in a column, each with the label beside the value.
 */
public class TooltipCell extends LinearLayout {

    public TooltipCell(Context context, TooltipView.ToolTipType type, int maxWidth) {
        super(context);
        TextView label = new TextView(context);
        // Ids 2 and 3 let code holding the cell find the label and the value.
        label.setId(2);
        TextView value = new TextView(context);
        value.setId(3);
        // A maxWidth of 0 or less leaves the views only as wide as their content.
        int width = maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (type == TooltipView.ToolTipType.HORIZONTAL) {
            setOrientation(VERTICAL);
            // In a horizontal tooltip the width bounds the whole cell, and the label and value
            // fill it, centred.
            setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            value.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(value, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setOrientation(HORIZONTAL);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // In a vertical tooltip the cell spans its parent, and the width applies to the label
            // and the value separately.
            addView(label, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(value, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
