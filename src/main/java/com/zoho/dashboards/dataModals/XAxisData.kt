package com.zoho.dashboards.dataModals

/**
 * Holds an x-axis label and its category values, with an optional formatter and column order.
 */
data class XAxisData(
    var axisLabel: String,
    var formatter: ValuesFormatter? = null,
    var categories: ArrayList<Any>,
    var columnOrder: Int? = null,
    )
