/*
 * Shows a fixed list of suggestion labels in a drop-down, one inflated row per label, and reports
 * a tapped row to a click listener with its position and label text. getCount and getItem read the
 * list passed to the constructor. The filter hands back every label as a string whatever the typed
 * text, and publishResults only tells the view whether anything changed.
 */
package com.zoho.maps.zmaps_bean.searchbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZMapsSearchAutoCompleteArrayAdapter extends ArrayAdapter {

    private Context mContext;
    private int rowViewResId;
    private List labelList;

    private ArrayList<String> searchLabelList;

    private ZMapsSearchSuggestionClickListener suggestionClickListener;

    public ZMapsSearchAutoCompleteArrayAdapter(Context context, int rowViewResId,
                                               List labelList,
                                               ZMapsSearchSuggestionClickListener suggestionClickListener) {
        super(context, rowViewResId, labelList);
        this.labelList = labelList;
        this.mContext = context;
        this.rowViewResId = rowViewResId;
        this.suggestionClickListener = suggestionClickListener;
    }

    @Override
    public int getCount() {
        return labelList.size();
    }

    @Override
    public String getItem(int i) {
        // Elements of any type are accepted, and each is shown through its toString().
        return labelList.get(i).toString();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflates a new row on every call; the recycled view argument is not reused.
        View holder = inflater.inflate(rowViewResId, viewGroup, false);

        // The row layout's root must itself be a TextView, or this cast throws ClassCastException.
        TextView label = (TextView) holder;
        label.setText(getItem(i));

        // The lambda captures this row's position, which the search view uses as the index into
        // its stored results.
        holder.setOnClickListener(view1 -> suggestionClickListener.onSuggestionClick(i, getItem(i)));

        return holder;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults results) {
                // An empty result marks the data invalid instead of merely changed.
                if (results.count > 0) {
                    searchLabelList = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults results = new Filter.FilterResults();
                // All labels are returned unfiltered.
                ArrayList<String> filterSearchLabelList = new ArrayList<>();

                // Each label is converted with toString(), so the result list holds strings even
                // when the source list holds other types.
                for (Object label : labelList) {
                    filterSearchLabelList.add(label.toString());
                }

                results.values = filterSearchLabelList;
                results.count = filterSearchLabelList.size();
                return results;
            }
        };
        return filter;
    }
}
