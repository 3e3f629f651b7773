/*
 * Declares the callbacks a report view handler makes into its hosting activity.
 */
package com.zoho.dashboards.reportView.viewHandlers

interface ReportViewHandlerToReportActivity {
    fun hideFilterView()

    fun changeChartTapped()

    fun validateActionBar()

    fun setFooterVisibility(visibility: Int)

    fun hideError()
}
