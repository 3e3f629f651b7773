package com.zoho.maps.zmaps_bean.searchbox;

/**
 * Told which suggestion row of the search box was tapped, and its label.
 */
public interface ZMapsSearchSuggestionClickListener {
    /**
     * position is the tapped row's index and label is its shown text.
     */
    void onSuggestionClick(int position, String label);
}
