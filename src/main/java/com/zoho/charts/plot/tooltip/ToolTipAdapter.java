/*
 * Binds a tooltip's label and value lists to list cells, one cell per index i showing label i and
 * value i. It measures the widest text across both lists so every cell can be created with the
 * same width.
 */
package com.zoho.charts.plot.tooltip;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.charts.model.data.TooltipEntry;
import com.zoho.charts.plot.utils.Utils;

public class ToolTipAdapter extends RecyclerView.Adapter<ToolTipAdapter.TooltipViewHolder> {

	private TooltipEntry entry;
	private TooltipView.ToolTipType type;
	private int maxWidth;
	private Context context;

	public ToolTipAdapter(Context context, TooltipView.ToolTipType type) {
		super();
		this.context = context;
		this.type = type;
	}

	/**
	 * Setting the entry recomputes maxWidth. Cells are built with that width, so this call needs
	 * to come before views are created.
	 */
	public void setTooltipEntry(TooltipEntry enrtry) {
		this.entry = enrtry;
		calcLongestCell();
	}

	private void calcLongestCell() {
		Paint paint = new Paint();
		paint.setTextSize(Utils.convertDpToPixel(entry.labelProp.textSize));
		// -999 is a sentinel, and it stays as the width when both lists are empty. Labels and
		// values are measured with their own text sizes, converted from dp to pixels.
		maxWidth = -999;
		for(String label : entry.getLabel()) {
			if(Utils.calcTextWidth(paint, label) > maxWidth)
				maxWidth = Utils.calcTextWidth(paint, label);
		}
		paint.setTextSize(Utils.convertDpToPixel(entry.valueProp.textSize));
		for(String value: entry.getValue()) {
			if(Utils.calcTextWidth(paint,value)> maxWidth)
				maxWidth = Utils.calcTextWidth(paint, value);
		}
	}

    @Override
    public TooltipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new TooltipViewHolder(new TooltipCell(context, type, maxWidth));
    }

    @Override
    public void onBindViewHolder(TooltipViewHolder tooltipViewHolder, int i) {
		// The label and value lists are read at the same index. The item count comes from the
		// label list, so the value list needs at least as many elements.
		tooltipViewHolder.label.setText(entry.getLabel().get(i));
		tooltipViewHolder.label.setTextSize(entry.labelProp.textSize);
		tooltipViewHolder.label.setTextColor(entry.labelProp.color);
		tooltipViewHolder.value.setText(entry.getValue().get(i));
		tooltipViewHolder.value.setTextSize(entry.valueProp.textSize);
		tooltipViewHolder.value.setTextColor(entry.valueProp.color);
    }

    @Override
    public int getItemCount() {
		if(entry != null)
			return entry.getLabel().size();
		else
			return 0;
    }

    /**
     * The lists are emptied in place on the shared entry object, so getItemCount drops to 0 while
     * the entry stays set.
     */
    public void clear() {
        if(entry!=null) {
            entry.getLabel().clear();
            entry.getValue().clear();
        }
    }

    public class TooltipViewHolder extends RecyclerView.ViewHolder{

    	public TextView label, value;
        public TooltipViewHolder(View view) {
            super(view);
            // The label and value views are looked up by the ids 2 and 3 within the cell.
            // findViewById returns null if no descendant carries that id.
            this.label = (TextView) view.findViewById(2);
            this.value = (TextView) view.findViewById(3);
        }
    }
}
