/*
 * Lists the three kinds of view a report can be shown in.
 */
package com.zoho.dashboards.reportView.viewHandlers

enum class ReportViewType {
    MAP,
    CHART,
    TABLE
}
