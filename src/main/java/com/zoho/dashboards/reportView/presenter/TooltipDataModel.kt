/*
 * Holds the tooltip state for one chart: selection flags plus index-parallel lists of labels,
 * values, colors and disabled indices. prevEntryContains decides whether an entry should be
 * skipped against the entries shown before. prepareTooltipDataDiffEntries turns the parallel lists
 * into TooltipDataDiffModel items, either one combined item or one per label. reset clears the
 * flags and lists but leaves the totals, selectedIndex, entrySelectionColor, prevTooltipEntries,
 * tooltipColorIndices and isMapLegendVisible as they are.
 */
package com.zoho.dashboards.reportView.presenter

import com.zoho.charts.model.data.Entry
import com.zoho.dashboards.dataModals.DashboardsChartType

class TooltipDataModel {

    var chartType = DashboardsChartType.None
    var expandMode = false
    var entrySelection = false
    var dataSetSelection = false
    var isMapLegendVisible = false
    /**
     * The label, value and color lists are matched by index, and the labels list sets the count
     * when the lists are split into items.
     */
    var tooltipLabels = ArrayList<String>()
    var tooltipValues = ArrayList<String>()
    var tooltipColors = ArrayList<Int>()
    var disabledIndices = ArrayList<Int>()
    var prevTooltipEntries = ArrayList<Entry>()
    var totalLabel = ""
    var totalValue = ""
    var selectedIndex : Int? = null
    var entrySelectionColor : Int? = null
    var tooltipColorIndices = ArrayList<Int>()
    var tooltipDataDiffEntries = ArrayList<TooltipDataDiffModel>()

    /**
     * Returns true for any hidden entry or NaN x. Pie, donut, half-donut and funnel charts also
     * return true for a zero y. Other charts return true when an earlier entry shares the x or a
     * non-null xString. The NaN-y check sits inside the loop, so with empty prevTooltipEntries a
     * NaN y on a line chart returns false.
     */
    fun prevEntryContains(entry: Entry, type: DashboardsChartType): Boolean {
        if(!entry.isVisible || entry.x.isNaN()){
            return true
        }
        when(type) {
            DashboardsChartType.Pie,DashboardsChartType.Donut,DashboardsChartType.HalfDonut,DashboardsChartType.Funnel-> {
                if (entry.y == 0.0) {
                    return true
                }
            }
            else -> {
                for (prevEntry in prevTooltipEntries) {
                    if(entry.y.isNaN() && !type.isBarFamily()) {
                        return true
                    }
                    if (prevEntry.x == entry.x || (prevEntry.xString == entry.xString && prevEntry.xString != null) ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun reset() {
        chartType = DashboardsChartType.None
        expandMode = false
        entrySelection = false
        dataSetSelection = false
        tooltipLabels = ArrayList()
        tooltipValues = ArrayList()
        tooltipColors = ArrayList()
        disabledIndices = ArrayList()
    }

    fun prepareTooltipDataDiffEntries() {
        tooltipDataDiffEntries = arrayListOf()

        // The single combined item gets the same list objects, not copies, so later changes to
        // these lists show through it.
        if(entrySelection) {
            val tooltipData = TooltipDataDiffModel()
            tooltipData.tooltipLabels = tooltipLabels
            tooltipData.tooltipValues = tooltipValues
            tooltipData.tooltipColors = tooltipColors
            tooltipData.disabledIndices = disabledIndices
            tooltipDataDiffEntries.add(tooltipData)
        } else {
            // When values or colors run short, the value becomes "" and the color null; for
            // example, three labels and two values give the third item the value "".
            for((index,tooltipLabel) in tooltipLabels.withIndex()) {

                val tooltipData = TooltipDataDiffModel().apply {
                    this.tooltipLabel = tooltipLabel
                    tooltipValue = tooltipValues.getOrNull(index) ?: ""
                    tooltipColor = tooltipColors.getOrNull(index)
                    isDisabled = disabledIndices.contains(index)
                }
                tooltipDataDiffEntries.add(tooltipData)
            }
        }
    }
}
