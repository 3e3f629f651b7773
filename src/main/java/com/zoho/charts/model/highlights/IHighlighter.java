package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.Entry;

/**
 * Finds what a touch point hits on a chart.
 */
public interface IHighlighter {

    /**
     * the highlight for the touch point, or null when it hits nothing
     */
    Highlight getHighlight(float x, float y);

    /**
     * the entry a highlight made by this highlighter stands for
     */
    Entry getEntryForHighlight(Highlight highlight);
}
