/*
 * Builds one legend row as a ConstraintLayout holding a colored FormView followed by a single-line
 * TextView. Sizes, margin, text size, color and length limit come from the passed property
 * objects. The fixed view ids are what LegendViewAdapter.MyViewHolder looks up with findViewById,
 * so changing them here breaks binding. The constructors without property objects skip init, which
 * leaves the cell empty.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zoho.charts.model.property.FormProperty;
import com.zoho.charts.model.property.TextProperty;
import com.zoho.charts.plot.utils.Utils;

/**
 * Cell for the recyclerview in which legends are displayed.
 * The cell has id 1, its form view id 2 and its label view id 3.
 */
class LegendCell extends ConstraintLayout {

    public LegendCell(Context context) {
        super(context);
    }

    public LegendCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegendCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LegendCell(Context context, TextProperty labelProperty, FormProperty formProperty){
        super(context);
        init(context, labelProperty, formProperty);
    }

    public void init(Context context, TextProperty labelProperty, FormProperty formProperty){
        TextView labelView;
        FormView formView;
        // The id 1 is what the constraints below use for the parent cell.
        setId(1);
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        // The form's fixed pixel size comes from formProperty's width and height passed through
        // Utils.convertDpToPixel.
        formView = new FormView(context);
        formView.setId(2);
        formView.setLayoutParams(new LayoutParams(
                (int)Utils.convertDpToPixel(formProperty.formWidth),
                (int)Utils.convertDpToPixel((formProperty.formHeight))));

        labelView = new TextView(context);
        labelView.setId(3);
        labelView.setGravity(Gravity.TOP);
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The start margin, converted from formProperty.margin, is the gap between the form and
        // the label.
        labelParams.setMargins((int)Utils.convertDpToPixel(formProperty.margin),0,0,0);
        labelView.setLayoutParams(labelParams);
        labelView.setSingleLine(true);
        labelView.setMaxLines(1);
        // The length filter caps the label at labelProperty.maxLength characters. Ellipsizing at
        // the end handles labels that are still too wide for one line.
        labelView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(labelProperty.maxLength)});
        labelView.setEllipsize(TextUtils.TruncateAt.END);

        labelView.setTextSize(labelProperty.textSize);
        labelView.setTextColor(labelProperty.color);

        addView(formView);
        addView(labelView);

        // clone must come after both addView calls so that the set includes the children. The form
        // is pinned to the cell's top and bottom, which centers it vertically. The label starts at
        // the form's end and is centered the same way. applyTo writes these rules back to this
        // layout.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(2, ConstraintSet.TOP, 1, ConstraintSet.TOP);
        constraintSet.connect(2, ConstraintSet.BOTTOM, 1, ConstraintSet.BOTTOM);
        constraintSet.connect(3, ConstraintSet.START, 2, ConstraintSet.END);
        constraintSet.connect(3, ConstraintSet.TOP, 1, ConstraintSet.TOP);
        constraintSet.connect(3, ConstraintSet.BOTTOM, 1, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this);
    }
}
