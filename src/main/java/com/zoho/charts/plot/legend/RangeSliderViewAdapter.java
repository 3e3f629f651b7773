/*
 * Feeds a RecyclerView with exactly one item, a RangeSlider built in code that fills its parent.
 * That item is bound to the values, colours, linear flag and config passed to the constructor. The
 * adapter stores those same object references, so later changes to the list or array show up on
 * the next bind.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.zoho.dashboards.reportView.RangeSlider;
import com.zoho.dashboards.reportView.RangeSliderConfig;

public class RangeSliderViewAdapter extends RecyclerView.Adapter<RangeSliderViewAdapter.MyViewHolder> {

    private Context context;
    private List<Object> values;
    private int[] colors;
    private boolean isLinear;
    private RangeSliderConfig rangeSliderConfig;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RangeSlider rangeSlider;

        public MyViewHolder(View view) {
            super(view);
            rangeSlider = (RangeSlider) view;
        }

        /**
         * Values are applied last, after the colours, linear mode and config are already set on
         * the slider.
         */
        public void bind(List<Object> values, int[] colors, boolean isLinear, RangeSliderConfig rangeSliderConfig) {
            rangeSlider.setColors(colors);
            rangeSlider.setLinear(isLinear);
            rangeSlider.setRangeSliderConfig(rangeSliderConfig);
            rangeSlider.setValues(values);
        }
    }

    public RangeSliderViewAdapter(Context context, List<Object> values, int[] colors, boolean isLinear, RangeSliderConfig rangeSliderConfig) {
        this.context = context;
        this.values = values;
        this.colors = colors;
        this.isLinear = isLinear;
        this.rangeSliderConfig = rangeSliderConfig;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated here. The view holder casts its itemView back to RangeSlider, so
        // the view created here must remain a RangeSlider.
        RangeSlider rangeSlider = new RangeSlider(context);
        rangeSlider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(rangeSlider);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(values, colors, isLinear, rangeSliderConfig);
    }

    @Override
    public int getItemCount() {
        // The count is always one, so onBindViewHolder ignores position and binds the same data
        // every time.
        return 1;
    }
}
