/*
 * Declares one callback through which a horizontal scroll offset is reported.
 */
package com.zoho.dashboards.reportView

interface TableViewScrollProtocol {

    fun horizontalScroll(offset: Int)

}
