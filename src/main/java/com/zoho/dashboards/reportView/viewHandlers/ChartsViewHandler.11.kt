package com.zoho.dashboards.reportView.viewHandlers

import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartsViewHandler(
    private val activity: ReportViewActivity,
    val reportPresenter: ReportPresenter
) : SingleChart.PreRenderCallBack, View.OnClickListener, ReportViewActivityToReportViewHandler {

    private lateinit var prevButton: Button
    private lateinit var nextButton: Button
    private lateinit var tooltipRecyclerView: RecyclerView

    private fun updateNextPrevButtons() {
        val activateButtons =
            reportPresenter.tooltipData.entrySelection && reportPresenter.reportProperties?.metaChartType != DashboardsChartType.HeatMap
        if (activateButtons) {
            nextButton.visibility = View.VISIBLE
            prevButton.visibility = View.VISIBLE
            val previousDrawable =
                if (AppProperties.isNightMode()) R.drawable.preious_black else R.drawable.preious_white
            val nextDrawable =
                if (AppProperties.isNightMode()) R.drawable.next_black else R.drawable.next_white
            prevButton.background = ContextCompat.getDrawable(prevButton.context, previousDrawable)
            nextButton.background = ContextCompat.getDrawable(prevButton.context, nextDrawable)

            // selectedIndex 0 is the first entry, so there is nothing before it; the button stays
            // clickable but is dimmed to 0.25, and onClick ignores it because getOrNull(-1)
            // returns null.
            prevButton.alpha =
                if (reportPresenter.tooltipData.selectedIndex?.toInt() == 0) 0.25f else 1f
            // A null selectedIndex is treated as 0, so with two or more entries Next stays fully
            // opaque. With 3 entries, Next dims only once selectedIndex reaches 2.
            nextButton.alpha =
                if ((reportPresenter.tooltipData.selectedIndex
                        ?: 0) < (reportPresenter.tooltipData.prevTooltipEntries.size) - 1
                ) 1f else 0.25f

            prevButton.setOnClickListener(this)
            nextButton.setOnClickListener(this)
        } else {
            prevButton.visibility = View.INVISIBLE
            nextButton.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == prevButton) {
            val chartView = reportPresenter.chartView
            // Stepping is ignored while an animation or interaction is running, so a fast double
            // tap cannot start a second scroll before the first selection lands.
            if ((chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) return
            val selectedIndex = reportPresenter.tooltipData.selectedIndex ?: return
            val newSelectionIndex = selectedIndex - 1
            // An index outside prevTooltipEntries gives null and the tap does nothing, so the
            // selection never moves past either end.
            val entry = reportPresenter.tooltipData.prevTooltipEntries.getOrNull(newSelectionIndex)
                ?: return
            val reportView = reportPresenter.chartView ?: return
            // The marker line is updated before scrolling begins; the entry is only selected after
            // the 300 ms scroll finishes.
            updateTooltipMarkerLine(true)
            ChartUtils.scrollToCenter(
                chart = reportView,
                entry = entry,
                delay = 300,
                listener = {
                    // Select the entry once the chart has scrolled to it
                    ChartUtils.selectEntry(reportView, entry)
                }
            )

        } else if (v == nextButton) {
            val chartView = reportPresenter.chartView
            // Stepping is ignored while an animation or interaction is running, for the same
            // reason as the Previous button.
            if ((chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) return
            val selectedIndex = reportPresenter.tooltipData.selectedIndex ?: return
            val newSelectionIndex = selectedIndex + 1
            val entry = reportPresenter.tooltipData.prevTooltipEntries.getOrNull(newSelectionIndex)
                ?: return
            val reportView = reportPresenter.chartView ?: return
            updateTooltipMarkerLine(true)
            ChartUtils.scrollToCenter(
                chart = reportView,
                entry = entry,
                delay = 300,
                listener = {
                    // Select the entry once the chart has scrolled to it
                    ChartUtils.selectEntry(reportView, entry)
                }
            )
        }
    }


    private fun scrollTooltipToIndex(index: Int?) {
        // The request is cleared first so that a posted index is handled only once, even when it
        // is out of range and nothing scrolls.
        reportPresenter.tooltipScrollIndex.postValue(null)
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(activity) {
            // SNAP_TO_START aligns the target row with the top of the list rather than scrolling
            // it just into view.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // A null index, or one at or beyond the adapter's item count, is dropped. An empty or
        // missing adapter counts as zero items.
        if (index == null || (tooltipRecyclerView.adapter?.itemCount ?: 0) <= index) return
        // Near positions animate. Past 20 rows, a smooth scroll would take noticeably long, so the
        // list jumps instead.
        if (index < 20) {
            Log.i("Tooltip", "ScrollTooltip index to $index")
            smoothScroller.targetPosition = index
            val layoutManager = tooltipRecyclerView.layoutManager
            layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            // Far positions jump directly instead of animating
            (tooltipRecyclerView.layoutManager as? CustomManager)?.scrollToPositionWithOffset(
                index,
                0
            )
        }
    }

    private fun addDatSets(dataSets: List<DataSet>) {
        // Chart changes are made on the UI thread, because they animate the chart view.
        activity.runOnUiThread {
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            reportPresenter.filterDetails.postValue(null)
            // Web chart types add data sets through the chart view itself; every other type goes
            // through CommonHelper.
            val isWeb = reportPresenter.reportProperties?.metaChartType?.isWeb() == true
            if (isWeb) {
                reportPresenter.chartView?.addDataSets(dataSets, 500)
            } else {
                CommonHelper.addDataSets(reportPresenter.chartView, dataSets, 500)
            }
        }
    }

    private fun removeDataSets(dataSets: List<DataSet>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            // With nothing to remove, no animation runs, so the flag is cleared right away and the
            // tooltip is reset.
            if (dataSets.isEmpty()) {
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                    false
                )
                reportPresenter.updateTooltipData(null)
                return@runOnUiThread
            }
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            val isWeb = reportPresenter.reportProperties?.metaChartType?.isWeb() == true
            if (isWeb) {
                reportPresenter.chartView?.removeDataSets(dataSets, 500)
            } else {
                CommonHelper.removeDataSets(reportPresenter.chartView, dataSets, 500)
            }
        }
    }

    private fun addEntries(entries: List<Entry>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            reportPresenter.chartView?.addEntries(entries, 500)
        }
    }

    private fun removeEntries(entries: List<Entry>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            // With nothing to remove, no animation runs, so the flag is cleared right away and the
            // tooltip is reset.
            if (entries.isEmpty()) {
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                    false
                )
                reportPresenter.updateTooltipData(null)
                return@runOnUiThread
            }
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            reportPresenter.chartView?.removeEntries(entries, 500)

        }
    }

}
