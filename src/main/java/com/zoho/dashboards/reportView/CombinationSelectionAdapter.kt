/*
 * Drives a RecyclerView list that lets the user choose which series types of a combination chart
 * are shown. Row 0 is an "All" row, and each later row maps to comboTypes at position minus one.
 * Every row reads the shared currentComboTypes list in reportProperties' chart data. A click is
 * ignored while the chart is animating or being interacted with. Otherwise it rewrites
 * currentComboTypes, copies it into ChartUtils.comboChartSelectedCharts, asks ChartUtils to update
 * the chart using the selection from before the click, and rebinds every row with
 * notifyDataSetChanged.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.presenter.ReportViewPresenter

/**
 * Holds the chart and presenter so click handlers can update the chart directly. The presenter is
 * also checked for an animation or interaction in progress before any change.
 */
class CombinationSelectionAdapter(val reportProperties: ReportProperties, val chart: ZChart,val presenter: ReportViewPresenter): RecyclerView.Adapter<CustomViewHolder>() {

    /**
     * Unselected icons for night mode, indexed 0 bar, 1 grouped bar, 2 line, 3 area, 4 bubble, 5
     * scatter. setImageView relies on this order, as it does for blackImage.
     */
    private val whiteImage = arrayOf(R.drawable.bar, R.drawable.g_bar , R.drawable.line, R.drawable.area ,R.drawable.bubble, R.drawable.scattered)
    private val blackImage = arrayOf(R.drawable.bar_black, R.drawable.g_bar_black, R.drawable.line_black, R.drawable.area_black, R.drawable.bubble_black, R.drawable.scattered_black)

    /**
     * Compares only list sizes, not contents, so any selection with as many entries as comboTypes
     * counts as all. If chartData is missing, both sides are null and the result is true.
     */
    private fun isAllSelected(): Boolean = reportProperties.reportData?.chartData?.currentComboTypes?.size == reportProperties.reportData?.chartData?.comboTypes?.size

    override fun getItemCount(): Int {
        var size = reportProperties.reportData?.chartData?.comboTypes?.size?:0
        // An extra "All" row comes first when there is more than one type
        if (size > 1 ){
            size += 1
        }
        return size
    }

    /**
     * viewType comes from getItemViewType: 0 gets the All layout, anything else gets the per-type
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cellForRow = when (viewType) {
            0 -> {
                layoutInflater.inflate(R.layout.combination_all_selection, parent, false)
            }
            else -> {
                layoutInflater.inflate(R.layout.combination_selection_item, parent, false)
            }
        }
        return CustomViewHolder(cellForRow)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // The All row is drawn highlighted only when every type is selected, and dimmed otherwise.
        if (position == 0) {
            if (isAllSelected()) {
                holder.itemView.findViewById<TextView>(R.id.allSelectionButton)
                    .setTextColor(Color.parseColor("#3DC5C3"))
            } else {
                holder.itemView.findViewById<TextView>(R.id.allSelectionButton)
                    .setTextColor(Color.parseColor("#7F7F7F7F"))
            }
            holder.itemView.setOnClickListener {
                // Taps are dropped while the chart reports an animation or interaction in
                // progress, so the selection cannot change mid-update.
                if ((presenter.presenter.chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) { return@setOnClickListener }
                // Tapping All when everything is already selected does nothing. Otherwise the old
                // list is kept in tempArrayList before currentComboTypes is replaced with
                // comboTypes.
                if(!isAllSelected()) {
                    val tempArrayList =
                        reportProperties.reportData?.chartData?.currentComboTypes ?: arrayListOf()
                    reportProperties.reportData?.chartData?.currentComboTypes =
                        reportProperties.reportData?.chartData?.comboTypes ?: arrayListOf()
                    ChartUtils.comboChartSelectedCharts = reportProperties.reportData?.chartData?.currentComboTypes ?: arrayListOf()
                    // The new selection is stored in ChartUtils.comboChartSelectedCharts before
                    // this call. The call itself gets the full type list and the pre-click
                    // selection.
                    ChartUtils.filterAndEnableTypes(
                        chart,
                        reportProperties.reportData?.chartData?.comboTypes ?: arrayListOf(),
                        tempArrayList
                    )
                    notifyDataSetChanged()
                }
            }
        } else {
            // Rows after the All row map to comboTypes at position - 1. An index with no type
            // leaves the row unbound.
            val itemType = reportProperties.reportData?.chartData?.comboTypes?.getOrNull(position - 1)?: return
            // While all types are selected, the individual rows are shown dimmed and only the All
            // row is highlighted. Otherwise a row is highlighted when its type is in
            // currentComboTypes.
            if(isAllSelected()) {
                setImageView(holder, itemType, false)
            } else {
                setImageView(
                    holder,
                    itemType,
                    reportProperties.reportData?.chartData?.currentComboTypes?.contains(itemType)
                        ?: false
                )
            }

            holder.itemView.setOnClickListener {
                if ((presenter.presenter.chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) { return@setOnClickListener }
                // The pre-click selection is copied into a fresh list because the branches below
                // change currentComboTypes in place.
                val tempArrayList = arrayListOf<DashboardsChartType>()
                tempArrayList.addAll(reportProperties.reportData?.chartData?.currentComboTypes ?: arrayListOf())
                // With comboTypes [Bar, Line, Area] all selected, tapping Line narrows the
                // selection to [Line]. Tapping Area then gives [Line, Area], and tapping Bar gives
                // three entries, which counts as all again.
                if(isAllSelected()) {
                    reportProperties.reportData?.chartData?.currentComboTypes = arrayListOf(itemType)
                }else{
                    if(!isAllSelected()) {
                        if (reportProperties.reportData?.chartData?.currentComboTypes?.contains(
                                itemType
                            ) == true
                        ) {
                            reportProperties.reportData?.chartData?.currentComboTypes?.remove(
                                itemType
                            )
                            // Deselecting the last remaining type never leaves an empty selection:
                            // the list is refilled with every type, so [Line] minus Line becomes
                            // [Bar, Line, Area].
                            if (reportProperties.reportData?.chartData?.currentComboTypes?.isEmpty() == true) {
                                reportProperties.reportData?.chartData?.currentComboTypes?.addAll(
                                    reportProperties.reportData?.chartData?.comboTypes ?: arrayListOf()
                                )
                            }
                        } else {
                            reportProperties.reportData?.chartData?.currentComboTypes?.add(
                                itemType
                            )
                        }
                    }
                }
                ChartUtils.comboChartSelectedCharts = reportProperties.reportData?.chartData?.currentComboTypes ?: arrayListOf()
                // Unlike the All row, an item tap also re-registers the chart's Combo event
                // listeners before filtering, passing the presenter in two argument slots.
                ChartUtils.setEventListeners(chart, DashboardsChartType.Combo, presenter , false , presenter)
                ChartUtils.filterAndEnableTypes(chart, reportProperties.reportData?.chartData?.comboTypes ?: arrayListOf(), tempArrayList)
                // Every row is rebound, since one tap can change the All row's color and the state
                // of every icon.
                notifyDataSetChanged()
        }
        }
    }

    /**
     * Selected types get a highlighted drawable at full opacity. Unselected types get a
     * theme-dependent icon from whiteImage or blackImage at 30% opacity. Stacked and Grouped share
     * the bar highlight when selected, but Grouped has its own unselected icon. Types outside
     * these cases set no background but still get the alpha.
     */
    private fun setImageView(holder: CustomViewHolder, dashboardsChartType: DashboardsChartType, isSelected: Boolean) {
        if(isSelected) {
            when (dashboardsChartType) {
                DashboardsChartType.Bar, DashboardsChartType.Stacked, DashboardsChartType.Grouped -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                    .setBackgroundResource(R.drawable.bar_on)
                DashboardsChartType.Line, DashboardsChartType.SmoothLine -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                    .setBackgroundResource(R.drawable.line_selected)
                DashboardsChartType.Area, DashboardsChartType.SmoothArea -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                    .setBackgroundResource(R.drawable.area_selected)
                DashboardsChartType.Bubble -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                    .setBackgroundResource(R.drawable.bubble_selected)
                DashboardsChartType.Scatter -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                    .setBackgroundResource(R.drawable.scattered_selected)
                else -> {}
            }
            holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage).alpha = 1f
        } else {
            // Night mode picks whiteImage and day mode picks blackImage; both use the same
            // indexes.
            if(AppProperties.isNightMode) {
                when (dashboardsChartType) {
                    DashboardsChartType.Bar , DashboardsChartType.Stacked -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[0])
                    DashboardsChartType.Grouped -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[1])
                    DashboardsChartType.Line, DashboardsChartType.SmoothLine -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[2])
                    DashboardsChartType.Area, DashboardsChartType.SmoothArea -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[3])
                    DashboardsChartType.Bubble -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[4])
                    DashboardsChartType.Scatter -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(whiteImage[5])
                    else -> {}
                }
            } else {
                when (dashboardsChartType) {
                    DashboardsChartType.Bar, DashboardsChartType.Stacked -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[0])
                    DashboardsChartType.Grouped ->      holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[1])
                    DashboardsChartType.Line, DashboardsChartType.SmoothLine -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[2])
                    DashboardsChartType.Area, DashboardsChartType.SmoothArea -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[3])
                    DashboardsChartType.Bubble -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[4])
                    DashboardsChartType.Scatter -> holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage)
                        .setBackgroundResource(blackImage[5])
                    else -> {}
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.combinationSelectorImage).alpha = 0.3f
        }
    }

    /**
     * Only position 0 returns 0, matching the All layout in onCreateViewHolder and the position
     * check in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> 0
            else -> 1
        }
    }
}
