/*
 * Declares the calls a report activity makes on the handler showing its report: setup from saved
 * state, view type, toolbar actions, undo, save and cancel.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.os.Bundle
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.ReportViewState

interface ReportViewActivityToReportViewHandler {
    fun initializeReportView(reportProperties: ReportProperties, state: ReportViewState?, savedInstanceState: Bundle?)

    fun getViewType(): ReportViewType

    fun filterTapped()

    fun changeChartType(toChartType: DashboardsChartType)

    fun moreTapped()

    /**
     * Has an empty default body, so handlers need not override it.
     */
    fun moreClosed(){}

    fun undo()

    fun save()

    fun cancel()
}
