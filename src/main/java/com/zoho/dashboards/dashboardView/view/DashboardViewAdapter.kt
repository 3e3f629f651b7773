/*
 * Binds a dashboard's reports to a RecyclerView laid out on a 12 by 12 unit grid and gives
 * MyLayoutManager item sizes and spacing through ConfigLookup. The presenter owns the state: its
 * reports list drives item count, ids, view types and sizes, and its expandedIndex and layout edit
 * flags change sizing, highlighting and tap handling. getItemViewType picks a layout from each
 * report's fetch state, chart type and height in grid units, onCreateViewHolder inflates it, and
 * onBindViewHolder sizes the cell, starts the first data fetch and configures the holder. Click
 * listeners are attached only once report data exists.
 */
package com.zoho.dashboards.dashboardView.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.DeviceType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.ReportViewActivity
import kotlin.math.roundToInt

class DashboardViewAdapter(
    val presenter: DashboardPresenter,
    private val dashboardRecyclerView: RecyclerView?,
    private val activity: Activity,
    private val contentView: ConstraintLayout
) : RecyclerView.Adapter<DashboardHolderView>(), MyLayoutManager.ConfigLookup {


    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; holders
     * keep the code as viewType, which the fetch callback in onBindViewHolder compares against the
     * three chart codes to decide whether a holder can be reconfigured in place.
     */
    private val initialLoadingView = 0
    private val loadingView = 2
    private val errorView = 3
    internal val minimumChartView = 4
    internal val chartView = 5
    internal val expandedChartView = 6
    private val textCard = 7
    private val table = 8
    private val geoChart = 9


    /**
     * Both spacings come from the same 3dp value, so rows and columns are separated by the same
     * gap.
     */
    override fun getVerticalItemSpacing(): Int {
        return spacing
    }

    override fun getHorizontalItemSpacing(): Int {
        return spacing
    }

    /**
     * Guards against opening ReportViewActivity twice from quick taps; both open paths clear it,
     * and nothing in this adapter sets it back to true, so whoever owns the adapter must reset it.
     */
    var isClickEnabled = true
    /**
     * One twelfth of the content width after one spacing is removed, e.g. width 1080 and spacing 8
     * give (1080 - 8) / 12 = 89.33 px; it is read live, so it is 0 until contentView has been
     * measured.
     */
    val unitWidth: Double
        get() {
            return ((contentView.width.toDouble() - horizontalItemSpacing)) / 12.0
        }

    /**
     * Same grid rule as unitWidth, applied to the content height.
     */
    val unitHeight: Double
        get() {
            return (contentView.height.toDouble() - verticalItemSpacing) / 12.0
        }

    private val spacing = Utils.convertDPtoPX(3.0).toInt()
    private val verticalItemSpacing = spacing
    private val horizontalItemSpacing = spacing


    /**
     * Passed to holder.configureView on every bind; any tap on a cell or its open button sets it
     * to false, and nothing here turns it back on.
     */
    var animate = true

    /**
     * Reorders the presenter's reports list in place and has the dashboard rebuild its layout; it
     * does not notify the adapter itself, so the caller has to do that. The cast fails if the
     * removed element is not a ReportProperties.
     */
    fun moveItem(from: Int, to: Int) {
        presenter.dashboard?.reports?.let {
            val report = it.removeAt(from) as ReportProperties
            it.add(to, report)
            presenter.dashboard?.generateLayout()
        }
    }

    override fun getItemId(position: Int): Long {
        val item = presenter.dashboard?.reports?.getOrNull(position)
        if (item == null) {
            // Offset placeholder ids so they don't collide with real layout ids
            return (position + 2000000).toLong()
        } else {
            // Real reports use their layout_id as a stable id, falling back to the position when
            // the report has no config.
            return item.reportConfig?.layout_id ?: position.toLong()
        }
    }

    /**
     * An empty but non-null reports list gives zero items, while a null list gives the two
     * placeholders.
     */
    override fun getItemCount(): Int {
        if (presenter.dashboard?.reports == null) {
            // Placeholder cells while the dashboard is not loaded yet
            return 2
        } else {
            return presenter.dashboard!!.reports!!.size
        }
    }

    /**
     * Also used by getItemHeight-dependent sizing, so the height here is converted back into grid
     * units: with unitHeight 50 and spacing 8, a 3 unit report measures 142 px, 142 / 50 = 2.84
     * rounds to 3, and on a phone that is below 4 and yields minimumChartView.
     */
    override fun getItemViewType(position: Int): Int {
        Log.i("Cell Reloaded ", "$position")
        // Covers both a null and an empty reports list; getItemCount returns 2 only for null, so
        // placeholders appear only in that case.
        if (presenter.dashboard?.reports.isNullOrEmpty()) {
            Log.i("Report Type", "initial Loading View index = $position")
            return initialLoadingView
        } else {
            presenter.dashboard?.reports?.getOrNull(position)?.let {
                val height = (getItemHeight(position) / unitHeight).roundToInt()
                // isFetching is treated as three states: false means the fetch finished and
                // reportData decides the layout, while null (never requested) and true (in flight)
                // fall to the loading branch.
                return if (it.isFetching == false) {
                    it.reportData?.let { data: ReportDataModal ->
                        if (data.chartType == DashboardsChartType.None && it.metaChartType != DashboardsChartType.None) {
                            // Has a side effect: data whose chart type is still None is prepared
                            // from the meta chart type before the type checks below read it.
                            it.prepareData()
                        }
                        if (data.chartType.isGeoChart ?: false) {
                            Log.i("Report Type", "Map Loading index = $position")
                            return geoChart
                        } else if (data.chartType.isTexCard ?: false) {
                            Log.i("Report Type", "Text Card Loading index = $position")
                            return textCard
                        } else if (data.chartType.isTable ?: false) {
                            Log.i("Report Type", "Table Loading index = $position")
                            return table
                        } else if (data.chartType.isChart ?: false) {
                            Log.i("Report Type", "Chart Loading index = $position")
                            // On phones, short charts get the compact layout; landscape raises the
                            // threshold from 4 to 6 units.
                            if (
                                (height < 4 || (height < 6 && AppDelegate.isLandscape())) &&
                                AppProperties.deviceType == DeviceType.SmartPhones
                            ) {
                                return minimumChartView
                            } else if (presenter.isInterActiveModeEnabled(position)) {
                                expandedChartView
                            } else {
                                chartView
                            }
                        } else {
                            Log.i("Report Type", "Error view index = $position")
                            return errorView
                        }
                    } ?: run {
                        Log.i("Report Type", "Error view index = $position")
                        errorView
                    }
                } else {
                    Log.i("Report Type", "Report data Loading View index = $position")
                    // While data is loading, charts already get their final layout so
                    // onBindViewHolder can configure the same holder when the fetch ends; this
                    // branch uses only the 4 unit height rule, with no landscape or device check.
                    if (it.metaChartType.isChart) {
                        if (height < 4) {
                            minimumChartView
                        } else {
                            if (presenter.isInterActiveModeEnabled(position)) {
                                expandedChartView
                            } else {
                                chartView
                            }
                        }
                    } else {
                        loadingView
                    }
                }
            } ?: run {
                Log.i("Report Type", "initial Loading View index = $position")
                return initialLoadingView
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardHolderView {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            initialLoadingView -> {
                val view = inflater.inflate(R.layout.dashboard_loading_item, parent, false)
                // The third argument is true only for the minimum chart layout; the chart layouts
                // also receive the RecyclerView.
                DashboardHolderView(view, viewType, false)
            }

            loadingView -> {
                val view = inflater.inflate(R.layout.dashboard_report_loading_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

            errorView -> {
                val view =
                    inflater.inflate(R.layout.dashboard_report_data_error_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

            textCard -> {
                val view = inflater.inflate(R.layout.dashboard_textcard_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

            table -> {
                val view = inflater.inflate(R.layout.dashboard_table_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

            minimumChartView -> {
                val view =
                    inflater.inflate(R.layout.dashboard_minimum_chart_view, parent, false)
                DashboardHolderView(view, viewType, true, dashboardRecyclerView)
            }

            chartView -> {
                val view = inflater.inflate(R.layout.dashboard_chart_view, parent, false)
                DashboardHolderView(view, viewType, false, dashboardRecyclerView)
            }

            expandedChartView -> {
                val view =
                    inflater.inflate(R.layout.dashboard_expanded_chart_view, parent, false)
                DashboardHolderView(view, viewType, false, dashboardRecyclerView)
            }

            geoChart -> {
                val view = inflater.inflate(R.layout.dashboard_map_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

            else -> {
                val view = inflater.inflate(R.layout.dashboard_report_loading_view, parent, false)
                DashboardHolderView(view, viewType, false)
            }

        }
    }

    override fun onBindViewHolder(holder: DashboardHolderView, position: Int) {

        // Cleared on every bind because holders are recycled between reports; setOnClickListeners
        // reads it to hide the open button and ignore taps.
        holder.isNoData = false

        // Sizes are set on every bind since they depend on position, orientation and
        // expandedIndex, which change without new holders being created.
        val dynamicHeight = getItemHeight(position)
        val params = holder.itemView.layoutParams
        params.width = getItemWidth(position)

        params.height = dynamicHeight

        holder.itemView.layoutParams = params

        val item = presenter.dashboard?.reports?.getOrNull(position)

        item?.let {
            holder.report = item
            if (item.isFetching != false) {
                // Taps are disabled until data arrives; setOnClickListeners restores them once the
                // report has data.
                RemoveOnClickListener(holder)
                // Not requested yet, start fetching the report data
                if (item.isFetching == null) {
                    // When the fetch completes, a chart whose holder already has a chart layout is
                    // configured in place; any other result, including a failure, rebinds the item
                    // by its report index so getItemViewType can pick the new layout.
                    presenter.getReportData(item) { success ->
                        if (success && item.metaChartType.isChart) {
                            if (holder.viewType == chartView || holder.viewType == minimumChartView || holder.viewType == expandedChartView) {
                                holder.configureView(
                                    animate,
                                    presenter.isInterActiveModeEnabled(position),
                                    presenter
                                )
                                setOnClickListeners(holder)
                                updateView(holder)
                            } else {
                                // Uses item.index rather than the bind position, which may no
                                // longer point at this report when the callback runs.
                                notifyItemChanged(item.index)
                            }
                        } else {
                            notifyItemChanged(item.index)
                        }
                    }
                }

                // Charts still loading are configured with their chart layout, which matches the
                // type chosen in getItemViewType; other types show the generic loading state.
                if (item.metaChartType.isChart) {
                    holder.configureView(
                        animate,
                        isInterActiveModeEnabled = presenter.isInterActiveModeEnabled(position),
                        presenter
                    )
                } else {
                    holder.configureLoadingView()
                }
            } else {
                // Data that is missing or of no known type shows the error layout.
                item.reportData?.let {
                    if (it.chartType.isTexCard == true) {
                        holder.configureWidget(it)
                    } else if (it.chartType.isTable == true) {
                        holder.configureTableView(presenter.isInterActiveModeEnabled(position))
                    } else if (it.chartType.isGeoChart == true) {
                        holder.configureMapView(activity)
                    } else if (it.chartType.isChart == true) {
                        holder.configureView(
                            animate,
                            isInterActiveModeEnabled = presenter.isInterActiveModeEnabled(position),
                            presenter
                        )
                    } else {
                        holder.configureErrorView()
                    }
                } ?: run {
                    holder.configureErrorView()
                }

                setOnClickListeners(holder)
            }
            // In reorder mode, the report being edited gets a highlight border in the app color;
            // every other cell has its background cleared, since recycled holders may still carry
            // the border.
            if ((item.reportConfig?.index == presenter.layoutEditModeForIndex) && (presenter.layoutReOrderMode)) {
                holder.rootView?.background = DrawableUtils.getDrawable(
                    1.0,
                    AppProperties.appHighLightColor,
                    null,
                    5.0
                )
            } else {
                holder.rootView?.background = null
            }
        } ?: run {
            // No report at this position means placeholder cells, which show the shimmer and frame
            // animation and ignore taps.
            RemoveOnClickListener(holder)
            loadingView(holder)
        }

    }

    /**
     * Does nothing unless the holder's report has reportData.
     */
    internal fun setOnClickListeners(holder: DashboardHolderView) {
        holder.report?.let { reportProperties ->
            reportProperties.reportData?.let {
                holder.reportOpenButton?.let { openButton ->
                    openButton.visibility =
                        if (AppDelegate.isLandscape() || presenter.layoutEditMode.value == true || holder.isNoData) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }

                    openButton.setOnClickListener {
                        animate = false
                        if (isClickEnabled) {
                            isClickEnabled = false
                            val intent =
                                Intent(holder.itemView.context, ReportViewActivity::class.java)
                            val isTabbed = presenter.dashboard?.tabbedDashboard ?: false
                            intent.putExtra("reportId", reportProperties.id.toLong())
                            intent.putExtra("dashboardId", reportProperties.dbid.toLong())
                            intent.putExtra("isTabbed", isTabbed)
                            intent.putExtra("configId", reportProperties.configId.toLong())
                            holder.itemView.context.startActivity(intent)
                            // Tells the presenter to reset interactive mode when the dashboard
                            // screen restarts after ReportViewActivity closes.
                            presenter.restInteractiveModeOnRestart = true
                        }
                    }
                }

                val clickListener = View.OnClickListener {
                    animate = false
                    // In edit mode a tap moves the edit selection to this report instead of
                    // opening it; true is assigned again even when already set.
                    if (presenter.layoutEditMode.value == true) {
                        if (presenter.layoutEditModeForIndex != reportProperties.reportConfig?.index) {
                            presenter.layoutEditModeForIndex = reportProperties.reportConfig?.index
                        }
                        presenter.layoutEditMode.value = true
                    } else {
                        if (holder.isNoData) {
                            return@OnClickListener
                        }
                        // Text cards are excluded from opening in landscape.
                        if (AppDelegate.isLandscape() && !(reportProperties.metaChartType.isTexCard)) {
                            if (isClickEnabled) {
                                isClickEnabled = false

                                val intent =
                                    Intent(holder.itemView.context, ReportViewActivity::class.java)
                                val isTabbed = presenter.dashboard?.tabbedDashboard ?: false
                                intent.putExtra("reportId", reportProperties.id.toLong())
                                intent.putExtra("dashboardId", reportProperties.dbid.toLong())
                                intent.putExtra("isTabbed", isTabbed)
                                intent.putExtra("configId", reportProperties.configId.toLong())
                                holder.itemView.context.startActivity(intent)
                                presenter.restInteractiveModeOnRestart = true
                            }
                        } else if (!AppDelegate.isLandscape() && AppProperties.deviceType == DeviceType.SmartPhones &&
                            reportProperties.metaChartType.isInteractiveChart()
                        ) {
                            val lastExpandedIndex = presenter.expandedIndex
                            presenter.lastSelected = null
                            if (presenter.expandedIndex != null && presenter.expandedIndex == reportProperties.index) {
                                presenter.expandedIndex = null
                            } else {
                                presenter.expandedIndex = reportProperties.index
                            }
                            // Both the old and the new index are rebound, because getItemHeight
                            // grows the expanded report to at least 6 units and view types depend
                            // on interactive mode.
                            lastExpandedIndex?.let {
                                notifyItemChanged(it)
                            }
                            notifyItemChanged(reportProperties.index)

                            // Bring the toggled report into view once the layout has updated
                            val runnable = Runnable {
                                val manager =
                                    dashboardRecyclerView?.layoutManager as? MyLayoutManager
                                manager?.let {
                                    val firstVisibleItem = manager.getFirstFullyVisibleIndex()
                                    val lastVisibleItem = manager.getLastFullyVisibleIndex()
                                    // Scrolls only when the report starts above the first fully
                                    // visible item or at or beyond the last one.
                                    if (firstVisibleItem > reportProperties.index) {
                                        presenter.scrollReportToIndex(reportProperties.index)
                                    } else if (lastVisibleItem <= reportProperties.index) {
                                        presenter.scrollReportToIndex(reportProperties.index)
                                    }
                                }
                            }

                            // The 200 ms delay lets the resize from the rebind happen before
                            // visibility is measured.
                            dashboardRecyclerView?.postDelayed(runnable, 200)
                        }
                    }
                }

                // A long press outside edit mode enters it with this report selected; returning
                // true consumes the press so no click follows.
                val longClickListener = View.OnLongClickListener {
                    if (presenter.layoutEditMode.value != true) {
                        presenter.layoutEditModeForIndex = reportProperties.reportConfig?.index
                        presenter.layoutEditMode.value = true
                    }
                    true
                }


                holder.itemView.setOnClickListener(clickListener)

                holder.itemView.setOnLongClickListener(longClickListener)

                // The map container gets the same handlers so taps on the map area act like taps
                // on the cell.
                holder.mapContainer?.let {
                    it.setOnClickListener(clickListener)
                    it.setOnLongClickListener(longClickListener)
                }

            }
        }
    }

    /**
     * Installs empty handlers rather than removing them, so taps do nothing and the long-click
     * handler returns true to consume long presses and keep edit mode from starting.
     */
    private fun RemoveOnClickListener(holder: DashboardHolderView) {
        holder.reportOpenButton?.let {
            it.setOnClickListener {

            }
        }

        holder.itemView.setOnClickListener {

        }

        holder.itemView.setOnLongClickListener {
            true
        }
    }


    /**
     * With a report, width is its grid width in units times unitWidth minus one spacing, e.g. 6
     * units at 89.33 px and spacing 8 give 528 px; without one, a placeholder is half width in
     * landscape and full width in portrait.
     */
    override fun getItemWidth(position: Int): Int {
        return if (AppDelegate.getInstance() != null) {
            val width = presenter.dashboard?.reports?.getOrNull(position)?.let {
                // Missing measurements mean the layout has not been prepared yet
                if (it.reportConfig?.measurement?.portrait == null || it.reportConfig?.measurement?.landscape == null) {
                    // Called before it.width is read so the width reflects a prepared layout.
                    presenter.dashboard?.prepareLayoutForReports()
                }
                val itemWidth = (it.width * unitWidth) - horizontalItemSpacing
                itemWidth
            } ?: run {
                (unitWidth * if (AppDelegate.isLandscape()) 6 else 12) - horizontalItemSpacing
            }
            width.toInt()
        } else {
            ((unitWidth * if (AppDelegate.isLandscape()) 6 else 12) - horizontalItemSpacing).toInt()
        }
    }

    /**
     * Heights follow the same units minus spacing rule: in portrait, reports with no data or no
     * type get 2 units, placeholders get 3 units in portrait and 4 in landscape.
     */
    override fun getItemHeight(position: Int): Int {

        return if (AppDelegate.getInstance() != null) {
            val height = presenter.dashboard?.reports?.getOrNull(position)?.let {
                if (it.metaChartType.isNoDataOrNone() && !AppDelegate.isLandscape()) {
                    (unitHeight * 2) - verticalItemSpacing
                } else {
                    // Missing measurements mean the layout has not been prepared yet
                    if (it.reportConfig?.measurement?.portrait == null || it.reportConfig?.measurement?.landscape == null) {
                        presenter.dashboard?.prepareLayoutForReports()
                    }
                    // On phones, the expanded report is raised to 6 units if shorter, e.g. a 4
                    // unit report with unitHeight 60 and spacing 8 becomes 6 * 60 - 8 = 352 px.
                    if (presenter.expandedIndex != null && presenter.expandedIndex == position && AppProperties.deviceType == DeviceType.SmartPhones && it.height < 6) {
                        ((unitHeight * 6)) - verticalItemSpacing
                    } else {
                        (unitHeight * it.height.toDouble()) - verticalItemSpacing
                    }
                }
            } ?: run {
                ((unitHeight * if (AppDelegate.isLandscape()) 4 else 3)) - verticalItemSpacing
            }
            height.toInt()
        } else {
            (((unitHeight * if (AppDelegate.isLandscape()) 4 else 3)) - verticalItemSpacing).toInt()
        }
    }


    /**
     * Tints the title shimmer with the app's shimmer color and restarts the frame animation on the
     * chart placeholder.
     */
    private fun loadingView(holder: DashboardHolderView) {
        val loadingShimmerPlaceholder =
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.shimmer_bg)
        loadingShimmerPlaceholder?.setTint(AppProperties.shimmerColor)
        holder.itemView.findViewById<ShimmerFrameLayout>(R.id.dashboardReportLoadingCardTitlePlaceHolder).background =
            loadingShimmerPlaceholder

        val view = holder.itemView.findViewById<ImageView>(R.id.chartViewPlaceHolder)
        val frameAnimation = view?.background
        // A recycled holder may still run the previous animation, so it is stopped before the
        // background is replaced with a fresh animation drawable.
        if (frameAnimation is AnimationDrawable) {
            frameAnimation.stop()
        }
        holder.itemView.findViewById<ImageView>(R.id.chartViewPlaceHolder)
            ?.setBackgroundResource(R.drawable.report_loading_animation)

        val loadingAnimationPlaceHolder = holder.itemView.findViewById<ImageView>(R.id.chartViewPlaceHolder)

        val frameLoadingAnimation = loadingAnimationPlaceHolder?.background as? AnimationDrawable
        frameLoadingAnimation?.start()
    }

    /**
     * Reattached charts restore their last selection via updateView.
     */
    override fun onViewAttachedToWindow(holder: DashboardHolderView) {
        super.onViewAttachedToWindow(holder)
        updateView(holder)
    }

    /**
     * After a 500 ms delay, a chart with a previous selection scrolls its first selected entry to
     * the center; then expanded charts with no selected data set have the presenter update their
     * line, and other charts, except pie and funnel, have their highlights cleared and are
     * redrawn.
     */
    internal fun updateView(holder: DashboardHolderView) {
        holder.chartView?.postDelayed({
            holder.chartView?.let {
                it.lastSelectedEntries?.firstOrNull()?.let { entry ->
                    ChartUtils.scrollToCenter(it, entry, 300) {
                        val chartUserData = it.data?.userData as? ChartUserData
                        if (chartUserData?.isExpanded == true && it.lastSelectedDataSet == null) {
                            presenter.updateLine(holder, it, it.lastSelectedEntries)
                        } else {
                            if (it.data.dataSets?.firstOrNull()?.chartType != ZChart.ChartType.PIE) {
                                if (it.data.dataSets?.firstOrNull()?.chartType != ZChart.ChartType.FUNNEL) {
                                    it.highlightShapes.clear()
                                    it.plotAffected()
                                }
                            }
                        }
                    }
                }

            }
        }, 500)
    }

}
