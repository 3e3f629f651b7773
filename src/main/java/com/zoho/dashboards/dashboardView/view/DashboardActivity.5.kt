package com.zoho.dashboards.dashboardView.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.reportView.presenter.TooltipDataModel
import com.zoho.dashboards.utils.InterActiveModeUtils

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    lateinit var recyclerView: RecyclerView
    private val tooltipUtils: TooltipUtils = TooltipUtils()


    /**
     * Updates the interactive mode of the chart and tooltip for each report item in the dashboard.
     *
     * This method iterates over visible items in the RecyclerView, updating the interactive mode
     * of the chart and tooltip based on the presenter's state. It handles the scrolling to the
     * selected entry in the chart, and it updates the tooltip view with the appropriate data.
     *
     * If the chart does not have a selected entry, it removes the highlight line and clears the
     * highlighted shapes. The method also handles the visibility and functionality of the previous
     * and next selection buttons based on the tooltip data. Items outside the visible range are
     * notified as changed afterwards.
     */
    private fun updateInteractiveMode() {
        // Tracks the first visible adapter position, so items outside the visible range can be
        // notified after the loop.
        var firstIndex: Int? = null;
        var position: Int = 0
        recyclerView.children.forEach { child ->
            position = recyclerView.getChildAdapterPosition(child)
            if (firstIndex == null) firstIndex = position;
            (recyclerView.getChildViewHolder(child) as? DashboardHolderView)?.let { viewHolder ->
                presenter.dashboard?.reports?.getOrNull(position)?.let { report ->
                    viewHolder.chartContainer?.chart?.let { chart ->
                        if (presenter.expandedIndex == null || presenter.expandedIndex != position) {
                            val interActiveModeUtils = InterActiveModeUtils()
                            interActiveModeUtils.setReportFilterProperty(
                                presenter.reportAsFilters,
                                report
                            )
                            // Computes the entry that matches the last selection and stores it on
                            // the chart. The check below reads it back through
                            // lastSelectedEntries.
                            interActiveModeUtils.getHighlightEntry(
                                chart,
                                report,
                                presenter.lastSelected,
                            )
                            if (chart.lastSelectedEntries?.firstOrNull() != null) {
                                chart.lastSelectedEntries?.firstOrNull()?.let {
                                    // The tooltip is refreshed in the end action after the 500 ms
                                    // scroll, so it shows the centred entry rather than the
                                    // position before the scroll.
                                    ChartUtils.scrollToCenter(
                                        chart = chart,
                                        selected = it,
                                        duration = 500L,
                                        endAction = updateInteractiveModeScrollCallback(
                                            report = report,
                                            holderView = viewHolder,
                                            chart = chart
                                        )
                                    )
                                }
                            } else {
                                // Without a matching entry, the highlight line and shapes are
                                // cleared. plotAffected runs before invalidate so the redraw uses
                                // the plot without highlights.
                                presenter.removeLine(viewHolder)
                                chart.highlightShapes.clear()
                                chart.plotAffected()
                                chart.invalidate()
                            }
                        }
                        // Touch is allowed only when the report is interactive and the layout is
                        // not being edited. A null layoutEditMode value counts as not editing.
                        chart.setTouchEnabled(
                            presenter.isInterActiveModeEnabled(position) && presenter.layoutEditMode.value != true
                        )
                        if (presenter.isInterActiveModeEnabled(position)) {
                            viewHolder.reportTooltipView?.let { view ->
                                val tooltipData = report.reportData?.chartData?.toolTipData
                                if (tooltipData != null) {
                                    // Entry selection shows a bordered background in
                                    // entrySelectionColor, plus previous and next buttons that
                                    // step through prevTooltipEntries.
                                    if (tooltipData.entrySelection == true) {
                                        view.background = DrawableUtils.getDrawable(
                                            1.0,
                                            tooltipData.entrySelectionColor,
                                            null,
                                            3.0
                                        )
                                        viewHolder.nextSelectionButton?.let { nextButton ->
                                            viewHolder.prevSelectionButton?.let { previousButton ->
                                                nextButton.visibility = View.VISIBLE
                                                previousButton.visibility = View.VISIBLE
                                                // The button drawables follow night mode, so they
                                                // are chosen again on every call.
                                                val previousRes: Int =
                                                    if (AppProperties.isNightMode()) {
                                                        R.drawable.preious_black
                                                    } else {
                                                        R.drawable.preious_white
                                                    }
                                                val nextRes: Int =
                                                    if (AppProperties.isNightMode()) {
                                                        R.drawable.next_black
                                                    } else {
                                                        R.drawable.next_white
                                                    }
                                                previousButton.background =
                                                    ContextCompat.getDrawable(
                                                        previousButton.context,
                                                        previousRes
                                                    )
                                                nextButton.background =
                                                    ContextCompat.getDrawable(
                                                        previousButton.context,
                                                        nextRes
                                                    )
                                                // A dimmed button (0.25 alpha) marks the end of the
                                                // range. A null selectedIndex counts as 0, so with 3
                                                // entries, index 0 dims previous and index 2 dims
                                                // next.
                                                previousButton.alpha =
                                                    if (tooltipData.selectedIndex == 0) 0.25f else 1f
                                                nextButton.alpha =
                                                    if ((tooltipData.selectedIndex ?: 0) < (tooltipData.prevTooltipEntries.size - 1)) 1f else 0.25f
                                                // The index only moves while it stays inside
                                                // 0..size-1, and each step redraws every visible
                                                // item through a recursive call.
                                                previousButton.setOnClickListener {
                                                    val selectedIndex = tooltipData.selectedIndex ?: 0
                                                    if (selectedIndex > 0) {
                                                        tooltipData.selectedIndex = selectedIndex - 1
                                                        updateInteractiveMode()
                                                    }
                                                }
                                                nextButton.setOnClickListener {
                                                    val selectedIndex = tooltipData.selectedIndex ?: 0
                                                    // With an empty prevTooltipEntries list, size - 1 is
                                                    // -1, so next never advances and stays dimmed.
                                                    if (selectedIndex < tooltipData.prevTooltipEntries.size - 1) {
                                                        tooltipData.selectedIndex = selectedIndex + 1
                                                        updateInteractiveMode()
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                                        viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                                        view.background = null
                                    }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                        adapter.setTooltipData(tooltipData)
                                    }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                        adapter.setExpandMode(true)
                                    }
                                } else {
                                    viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                                    viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                                    // Without stored tooltip data, default data is rebuilt from
                                    // the chart's current selection in expanded form.
                                    report.reportData?.chartData?.defaultTooltipData = tooltipUtils.updateTooltipData(
                                        chart,
                                        chart.lastSelectedEntries,
                                        activeReport = report,
                                        isExpanded = true
                                    )
                                    report.reportData?.chartData?.defaultTooltipData?.let { defaultData ->
                                        view.background = null
                                        (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                            adapter.setTooltipData(defaultData)
                                        }
                                        (view.adapter as? DashboardTooltipViewAdapter)?.let { adapter ->
                                            adapter.setExpandMode(true)
                                        }
                                    }
                                }
                                // The child is redrawn and the tooltip list rebinds after the
                                // adapter's data and expand mode change.
                                child.invalidate()
                                view.adapter?.notifyDataSetChanged()
                            }
                        } else {
                            viewHolder.reportTooltipView?.let { view ->
                                val tooltipData = report.reportData?.chartData?.toolTipData
                                if (tooltipData != null) {
                                    (view.adapter as? DashboardTooltipViewAdapter)?.setTooltipData(tooltipData)
                                    (view.adapter as? DashboardTooltipViewAdapter)?.setExpandMode(
                                        presenter.isInterActiveModeEnabled(position)
                                    )
                                } else {
                                    // Expanded data is used when interactive mode is on, and the
                                    // collapsed summary is used otherwise. An empty
                                    // TooltipDataModel is passed when nothing is produced, so the
                                    // adapter never gets null.
                                    report.reportData?.chartData?.defaultTooltipData = if (presenter.isInterActiveModeEnabled(position)) {
                                            tooltipUtils.updateTooltipData(
                                                chart ,
                                                chart.lastSelectedEntries, report ,
                                                true
                                            )
                                        } else {
                                            tooltipUtils.updateUnExpandedTooltipData(
                                                chart,
                                                chart.lastSelectedEntries,
                                                report
                                            )
                                        }
                                    (view.adapter as? DashboardTooltipViewAdapter)?.setTooltipData(report.reportData?.chartData?.defaultTooltipData ?: TooltipDataModel())
                                    (view.adapter as? DashboardTooltipViewAdapter)?.setExpandMode(
                                        presenter.isInterActiveModeEnabled(position)
                                    )
                                }
                                view.adapter?.notifyDataSetChanged()
                            }
                            // Outside interactive mode, the selection buttons are always hidden.
                            // INVISIBLE keeps their layout space.
                            viewHolder.nextSelectionButton?.visibility = View.INVISIBLE
                            viewHolder.prevSelectionButton?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        // Children are laid out in adapter order, so after the loop position holds the last
        // visible child's adapter position. Every adapter item after it is refreshed here, because
        // off-screen holders are not reached by the loop above.
        if (position + 1 < (recyclerView.adapter?.itemCount ?: 0)) {
            for (i in position + 1 ..< (recyclerView.adapter?.itemCount ?: 0)) {
                recyclerView.adapter?.notifyItemChanged(i)
            }
        }
        // firstIndex is the first visible child's adapter position. Items before it are refreshed
        // so scrolled-off rows rebind with the new state. When nothing is visible, firstIndex
        // stays null and this block does nothing.
        if ((firstIndex ?: 0) > 0) {
            for (i in 0..< (firstIndex ?: 0)) {
                recyclerView.adapter?.notifyItemChanged(i)
            }
        }
    }

}
