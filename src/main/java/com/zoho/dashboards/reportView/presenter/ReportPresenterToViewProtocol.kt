/*
 * Calls the presenter makes on the report view: axis swap picker, heat map slider, scroll refresh,
 * drill progress and path selection, plus a busy check.
 */
package com.zoho.dashboards.reportView.presenter

import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.components.YAxis

interface ReportPresenterToViewProtocol {
    fun showAxisSwapPicker(yAxis : YAxis)
    fun isAnotherOperationInProgress() : Boolean
    fun updateHeatMapSlider(legendEntries : List<LegendEntry>?)
    fun updateScrollView()
    fun drillProgress(status : Boolean,resetChart : Boolean)
    fun drillPathSelected(index : Int)
}
