package com.zoho.dashboards.reportView.viewHandlers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.TooltipViewAdapter
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.charts.plot.charts.SingleChart

class ChartsViewHandler(private val viewToActivity: ReportViewHandlerToReportActivity, private val reportPresenter: ReportPresenter, private val verticalManager: CustomManager) : SingleChart.PreRenderCallBack, View.OnClickListener, ReportViewActivityToReportViewHandler {
    private lateinit var combinationTypeSelection: RecyclerView
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private lateinit var drillPathRecyclerView: RecyclerView
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var tooltipContainerMarker: LinearLayout
    private lateinit var tooltipRecyclerView: RecyclerView
    private lateinit var tooltipTotalContainer: ConstraintLayout
    private lateinit var tooltipTotalLabel: TextView
    private lateinit var tooltipTotalValue: TextView

    // Refreshes the tooltip views: totals, backgrounds, drill option visibility and the entry list.
    private fun updateTooltipView(){
        AppDelegate.run {
            reportPresenter.tooltipUpdate.postValue(null)
            viewToActivity.hideFilterView()
            val adapter = tooltipRecyclerView.adapter  as? TooltipViewAdapter
            Log.i("Tooltip","Padding set")
            tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingRight,tooltipRecyclerView.paddingTop,tooltipRecyclerView.paddingRight,tooltipRecyclerView.paddingBottom)
            // The outer scroll is locked while an entry is selected and restored once the
            // selection clears.
            verticalManager.setScrollable(!reportPresenter.tooltipData.entrySelection)
            layoutTooltipView(reportPresenter.tooltipData.entrySelection )
            if(reportPresenter.tooltipData.entrySelection){
                combinationTypeSelection.visibility = View.INVISIBLE
                tooltipTotalLabel.setTextColor(Color.WHITE)
                tooltipTotalValue.setTextColor(Color.WHITE)
                reportPresenter.reportProperties?.reportData?.chartData?.apply {
                    // Both drill views start hidden and are shown only when a check below passes.
                    // If the chart data is null, they stay hidden.
                    drillPathRecyclerView.visibility = View.INVISIBLE
                    drillOptionsConatiner.visibility = View.INVISIBLE
                    if(isChartDrillable) {
                        if (DrillEventsHandler.xSelection) {
                            // For an X selection, drill options show only when the chart is
                            // X-drillable and is either dynamically drillable or has X drill info
                            // with XY drilling enabled.
                            if ((isXYDynDrillable || (xDrillInfo != null && isXYDrillable)) && isXDrillable) {
                                drillOptionsConatiner.visibility = View.VISIBLE
                            }
                        } else {
                            // For a non-X selection, dynamic colour drilling or any X or colour
                            // drill info is enough to show the drill options.
                            if (isClrDynDrillable || xDrillInfo != null || clrDrillInfo != null) drillOptionsConatiner.visibility = View.VISIBLE
                        }
                    }
                }
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.apply{
                    // An animation or interaction in progress overrides the drillable checks above
                    // and keeps the drill options hidden.
                    if(isAnimationOrInteractionInProgress) drillOptionsConatiner.visibility = View.INVISIBLE
                }

                if(isLandscape()) {
                    val layoutParams = tooltipTotalContainer.layoutParams
                    if (reportPresenter.isAxisChart()) {
                        // On axis charts in landscape, the totals container collapses to zero
                        // width and is hidden while an entry is selected.
                        layoutParams.width = 0
                        tooltipTotalContainer.visibility = View.INVISIBLE
                        // With no disabled indices, the entries are left as they are and are not
                        // rebuilt.
                        if(reportPresenter.tooltipData.disabledIndices.isNotEmpty()){
                            val indices = ArrayList<Int>()
                            // Each disabled index is moved up by one, and the tooltip entries are
                            // then rebuilt from the shifted list. Because the shift is applied to
                            // the stored list, every pass through this branch raises the indices
                            // again (for example [0, 2] becomes [1, 3], then [2, 4]).
                            reportPresenter.tooltipData.disabledIndices.forEach{
                                indices.add(it+1)
                            }
                            reportPresenter.tooltipData.disabledIndices = indices
                            reportPresenter.tooltipData.prepareTooltipDataDiffEntries()
                        }
                    } else {
                        // The backgrounds are cleared before the total-container and
                        // selection-colour drawables are applied.
                        tooltipRecyclerView.background = null
                        tooltipContainer.background = null
                        tooltipTotalContainer.background = null
                        tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                        tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                        tooltipTotalContainer.background = instance?.let {
                            ContextCompat.getDrawable(it, R.drawable.total_container_background)
                        }
                        tooltipContainer.background = DrawableUtils.getDrawable(
                            1.0,
                            reportPresenter.tooltipData.entrySelectionColor,
                            null,
                            5.0
                        ) as Drawable
                        tooltipTotalContainer.visibility = View.VISIBLE
                    }
                    tooltipTotalContainer.layoutParams = layoutParams
                }
                else{
                    // The totals container shows when either the label or the value is non-empty.
                    tooltipTotalContainer.visibility = if (reportPresenter.tooltipData.totalLabel != "" || reportPresenter.tooltipData.totalValue != "") View.VISIBLE else View.INVISIBLE
                    tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                    tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                    tooltipTotalContainer.background = instance?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.total_container_background
                        )
                    }
                    tooltipContainer.background = DrawableUtils.getDrawable(
                        1.0,
                        reportPresenter.tooltipData.entrySelectionColor,
                        null,
                        5.0
                    ) as Drawable
                }
            }
            else {
                combinationTypeSelection.visibility = View.VISIBLE
                tooltipTotalLabel.setTextColor(AppProperties.textColor)
                tooltipTotalValue.setTextColor(AppProperties.textColor)
                drillPathRecyclerView.visibility = View.VISIBLE
                drillOptionsConatiner.visibility = View.INVISIBLE
                tooltipTotalContainer.visibility = View.VISIBLE
                tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                if(isLandscape()){
                    val layoutParams = tooltipTotalContainer.layoutParams
                    if(reportPresenter.isAxisChart()) {
                        tooltipContainerMarker.setBackgroundColor(AppProperties.tooltipContainerMarkerColor)
                        // Without a selection in landscape, axis charts give the totals container
                        // a fixed 200dp width, and other charts a 30dp height.
                        layoutParams.width = Utils.convertDPtoPX(200.0).toInt()
                    } else layoutParams.height = Utils.convertDPtoPX(30.0).toInt()
                    tooltipTotalContainer.layoutParams = layoutParams
                }
                tooltipRecyclerView.background = null
                tooltipContainer.background = null
                tooltipTotalContainer.background = null
            }
            updateNextPrevButtons()
            // Clearing the list first makes the adapter treat the next list as fresh rather than
            // diffing it against the old one, so every row is rebound even when the entries
            // compare equal.
            adapter?.submitList(null)
            adapter?.submitList(reportPresenter.tooltipData.tooltipDataDiffEntries)
        }
    }

}
