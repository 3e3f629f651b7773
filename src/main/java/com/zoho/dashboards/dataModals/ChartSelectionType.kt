/*
 * Kinds of chart selection: None, X, Y, Series, Point, Filter.
 */
package com.zoho.dashboards.dataModals

enum class ChartSelectionType {
    None, X, Y, Series, Point, Filter
}
