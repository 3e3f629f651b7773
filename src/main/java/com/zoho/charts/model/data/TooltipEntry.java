package com.zoho.charts.model.data;

import com.zoho.charts.model.property.TextProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a tooltip: labels and values side by side, with the text styling of each column.
 */
public class TooltipEntry {

    private List<String> label = new ArrayList<>();
    private List<String> value = new ArrayList<>();
    public TextProperty labelProp = new TextProperty();
    public TextProperty valueProp = new TextProperty();

    public TooltipEntry() {
    }

    public TooltipEntry(List<String> label, List<String> value) {
        // The lists are kept as passed, not copied, so the caller's later changes show here.
        this.label = label;
        this.value = value;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getValue() {
        return value;
    }
}
