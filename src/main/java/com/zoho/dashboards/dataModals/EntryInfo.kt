/*
 * One chart point's dataset and axis indices, tooltip labels and values, raw row data, and its x
 * and y values.
 */
package com.zoho.dashboards.dataModals

import java.util.ArrayList

data class EntryInfo(
    var dataSetIndex : Int,
    var xindex : Int,
    var Yindex : Int,
    var tooltipLabels : ArrayList<String>,
    var tooltipData : ArrayList<String>,
    var data: ArrayList<Any>,
    var xLabel: String,
    var xValue : Any,
    var yValue : Any
)
