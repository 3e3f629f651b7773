/*
 * Feeds legend entries into LegendView's RecyclerView, creating one LegendCell per row and binding
 * each entry's label, first color and availability into it. Views are found by the fixed ids 2 and
 * 3 that LegendCell assigns. Each row's tag is its label, so a tap passed to the
 * OnItemClickListener can be mapped back to the entry through getLegendForLabel. The form type and
 * property objects are shared by every row.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.property.FormProperty;
import com.zoho.charts.model.property.TextProperty;
import com.zoho.charts.plot.utils.Utils;

import java.util.List;

/**
 *
 * Adapter for recyclerview in which legend will be displayed.
 */
public class LegendViewAdapter extends RecyclerView.Adapter<LegendViewAdapter.MyViewHolder> {

    private Context context;
    private TextProperty textProp;
    private FormProperty formProp;
    /**
     * This field is public because LegendView reads it directly to measure label widths.
     */
    public List<LegendEntry> legend;
    private OnItemClickListener listener;
    private LegendView.Form form;

    public class MyViewHolder extends  RecyclerView.ViewHolder{
        public TextView mTextView;
        public FormView imageView;


        public MyViewHolder(@NonNull View view) {
            super(view);
            mTextView =  view.findViewById(3);
            imageView =  view.findViewById(2);
        }

        /**
         * The form gets the entry's first color and a size converted from formProp. Unavailable
         * entries are drawn at 30% opacity instead of being hidden. The tag stores the label so
         * that the click handler can look up the entry again.
         */
        public void bind(LegendEntry text,  OnItemClickListener listener){
            mTextView.setText(text.label);
            imageView.generateForm(form, (int)Utils.convertDpToPixel(formProp.formWidth), (int)Utils.convertDpToPixel(formProp.formHeight), text.colors[0]);
            if(text.isAvailable) itemView.setAlpha(1f);
            else itemView.setAlpha(0.3f);
            itemView.setTag(text.label);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(v);
                }
            });
        }
    }

    public LegendViewAdapter(Context context, List<LegendEntry> legend, TextProperty textProp, FormProperty formProp, LegendView.Form form, OnItemClickListener listener) {
        this.legend = legend;
        this.listener = listener;
        this.context = context;
        this.textProp = textProp;
        this.formProp = formProp;
        this.form = form;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell is built from the same text and form properties, so all rows share one size
        // and style.
        return new MyViewHolder(new LegendCell(context, textProp, formProp));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(legend.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return this.legend.size();
    }

    /**
     * Scans the entries in order and returns the first whose label equals the given one. With
     * duplicate labels the later entries are never returned, and null is returned when nothing
     * matches.
     */
    public LegendEntry getLegendForLabel(String label){

        for (LegendEntry cell: this.legend) {
            if(cell.label.equals(label))
                return cell;
        }
        return null;
    }

}
