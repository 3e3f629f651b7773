package com.zoho.charts.plot.legend;

import android.view.View;

/**
 * Receives the click on an item of the legend; the item's tag is the label of its entry.
 */
public interface OnItemClickListener {
    /**
     * The view passed in is the legend item clicked, and its tag holds the entry's label.
     */
    void OnItemClick(View view);
}
