/*
 * Defines callbacks a table host implements for resize handles and programmatic scrolling; the
 * adapter treats columnIndex -1 as no column selected.
 */
package com.zoho.dashboards.reportView

interface TableViewResizeProtoCol {
    var rowIndex: Int
    var columnIndex: Int
    fun addHeightResizeView(y: Float, index: Int)
    fun addWithResizeView(x: Float, index: Int)
    fun removeResizeView()
    fun updateResizeView()
    fun moveResizeView(x: Int, y: Int)
    fun scrollToColumn(index: Int)
    fun scrollToRow(index: Int)
    fun computeHorizontalScrollContentSize()
}
