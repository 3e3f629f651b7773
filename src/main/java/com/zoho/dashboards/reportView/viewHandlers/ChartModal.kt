package com.zoho.dashboards.reportView.viewHandlers

import com.zoho.charts.plot.charts.SingleChart
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.reportView.ReportViewActivity

/**
 * A chart as handed to ChartsViewHandler.handlePreRender; its container keeps each filter
 * listener together with the event it was added with.
 */
class ChartModal(val chartContainer: Container?) {
    class Container {
        val eventListeners = mutableListOf<Pair<(FilterEvent) -> Unit, FilterEvent>>()
        fun addEventListener(listener: (FilterEvent) -> Unit, event: FilterEvent) { eventListeners.add(listener to event) }
        /**
         * Removal needs the same lambda instance and an equal FilterEvent, and it removes only the
         * first match; duplicates may be added.
         */
        fun removeEventListener(listener: (FilterEvent) -> Unit, event: FilterEvent) { eventListeners.remove(listener to event) }
    }
}

/**
 * As a data class, events with equal fields match in removeEventListener.
 */
data class FilterEvent(val activity: ReportViewActivity, val preRenderCallBack: SingleChart.PreRenderCallBack, val animated: Boolean)

// The report's chart animation flag, when its view data carries one
val ReportDataModal.chartAnimation: Boolean? get() = viewData["chartAnimation"] as? Boolean
