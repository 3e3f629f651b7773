/*
 * Binds a chart's tooltip legend rows into a RecyclerView from ReportPresenter.tooltipData,
 * choosing among five cell layouts by orientation, chart kind and whether an entry is selected. In
 * entry-selection mode each row hosts a nested list backed by EntryTooltipViewAdapter. In
 * landscape axis charts that row's width comes from measuring the text off-screen. Otherwise each
 * row shows the label, value and colour swatch at its position, dimmed and struck through when the
 * index is in disabledIndices. Tapping a row toggles that index at once, both on screen and in
 * presenter state, and the changes are batched for 650 ms before going to
 * presenter.tooltipsEnabled and tooltipsDisabled.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppDelegate.Companion.isLandscape
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.DrawableUtils.Companion.getDrawable
import com.zoho.dashboards.common.MapUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.common.Utils.Companion.convertDPtoPX
import com.zoho.dashboards.common.getChartUserData
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.TooltipDataDiffModel

import java.util.Timer
import java.util.TimerTask

/**
 * Row contents are read by position from presenter.tooltipData, never through getItem, so the
 * submitted TooltipDataDiffModel list only decides how many rows exist.
 */
class TooltipViewAdapter(var presenter: ReportPresenter) :
    ListAdapter<TooltipDataDiffModel, CustomViewHolder>(TooltipDiffCallback()) {
    /**
     * Set on the first accepted tap and cleared when the batch timer fires. While it is set, later
     * taps inside the 650 ms window still pass the click guard, even though the chart now reports
     * an animation in progress.
     */
    var animationSetCalled = false
    /**
     * Holds the pending batch task. A cancelled Timer cannot schedule again, so each accepted tap
     * replaces it with a new one.
     */
    private var tapOnTooltipTimer = Timer()
    /**
     * Indices disabled by taps in the current batch and not yet reported to the presenter. The tap
     * handler keeps any index out of this list and enableIndex at the same time.
     */
    var disableIndex = ArrayList<Int>()
    /**
     * Indices re-enabled in the current batch. Both lists are swapped for fresh ones once the
     * timer has reported them.
     */
    var enableIndex = ArrayList<Int>()
    /**
     * Row-width cap in px. It starts at 720 dp and is overwritten with the screen width minus 32
     * dp whenever a view holder is created.
     */
    private var parentWidth = Utils.convertDPtoPX(720.0).toInt()
    /**
     * In the landscape entry-selection layout, every measured section snaps to one of these two
     * widths rather than to its own text width.
     */
    private val maxSectionWidth = Utils.convertDPtoPX(220.0).toInt()
    private val minSectionWidth = Utils.convertDPtoPX(150.0).toInt()
    private val colorHolderWidth = Utils.convertDPtoPX(30.0).toInt()
    /**
     * Padding added to the wider of a section's label and value before that section is snapped.
     */
    private val extraSpacing = Utils.convertDPtoPX(20.0).toInt()

    override fun getItemId(position: Int): Long {
        // In entry-selection mode every position reports the same id, 250000, so rows cannot be
        // told apart by id. Otherwise the position itself serves as the id.
        return (if (presenter.tooltipData.entrySelection) 250000 else position).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // View types map to layouts in onCreateViewHolder: 0 is landscape axis entry selection, 1
        // is any other entry selection, 2 is landscape axis rows, 3 is default rows, and 4 is
        // image rows for geo charts whose map legend is hidden. Entry selection is tested first,
        // so a geo chart with a selected entry still gets 0 or 1.
        return when {
            presenter.tooltipData.entrySelection ->
                if (isLandscape() && presenter.isAxisChart()) 0 else 1
            presenter.chartType.isGeoChart -> if (!presenter.tooltipData.isMapLegendVisible) 4 else 3
            // Reached only for non-geo charts without entry selection.
            isLandscape() && presenter.isAxisChart() -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Takes the screen width in dp from the current activity and subtracts 32 dp. With no
        // current activity, the earlier value is kept, which is 720 dp at first.
        AppDelegate.getInstance()?.currentActivity?.resources?.configuration?.let {
            parentWidth = convertDPtoPX(it.screenWidthDp.toDouble() - 32).toInt()
        }
        // The default cell is inflated first, so a view type outside 0 to 4 still gets a view.
        // Each matching branch below replaces it.
        var itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.tooltip_default_cell_view, parent, false)
        when (viewType) {
            0 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tooltip_selection_lamdscape_cell, parent, false)
            }
            1 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tooltip_enrty_info_recycler_view, parent, false)
            }
            2 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tooltip_landscape_cell_view, parent, false)
            }
            3 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tooltip_default_cell_view, parent, false)
            }
            4 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tooltip_image_cell_view, parent, false)
            }
        }
        return CustomViewHolder(itemView)
    }

    /**
     * Sets both the applied and the cleared state of alpha, strike-through, margins and drawables.
     * Holders are recycled between positions and would otherwise carry the previous row's look.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
            // A recycled holder may still carry a start margin from earlier binds, so it is reset
            // before any width is applied.
            it.marginStart = 0
            holder.itemView.layoutParams = it
        }
        // These lookups are nullable because some view-type layouts lack these views; every later
        // use is null-safe.
        val tooltipTextView = holder.itemView.findViewById<TextView?>(R.id.tooltipLabel)
        val tooltipValueView = holder.itemView.findViewById<TextView?>(R.id.tooltipValue)

        // In the entry-selection branch the row hosts a nested list of the selected entry's
        // details instead of a single legend item.
        if (presenter.tooltipData.entrySelection) {
            holder.itemView.visibility = View.VISIBLE
            if (isLandscape()) {
                if (presenter.isAxisChart()) {
                    // One section is counted per tooltip label, plus one for the total shown in
                    // tooltipFixedView.
                    val size = presenter.tooltipData.tooltipLabels.size
                    var calculatedWidth = 0

                    // Calculate Total item width
                    val totalLabelTextViewJP = TextView(AppDelegate.getInstance())
                    // This off-screen TextView is styled like the cell text (12 sp, one line,
                    // Lato). Calling measure() with UNSPECIFIED specs then yields the unclipped
                    // text width in px.
                    totalLabelTextViewJP.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12f
                    )
                    totalLabelTextViewJP.setMaxLines(1) // Assuming one line of text

                    val typeFqce = ResourcesCompat.getFont(
                        holder.itemView.context, R.font.lato_regular
                    )
                    if (typeFqce != null) {
                        totalLabelTextViewJP.typeface = typeFqce
                    }
                    totalLabelTextViewJP.text = presenter.tooltipData.totalLabel
                    totalLabelTextViewJP.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val totalLabelSectionWidth = totalLabelTextViewJP.measuredWidth

                    val totalValueTextViewJP = TextView(AppDelegate.getInstance())
                    totalValueTextViewJP.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12f
                    )
                    totalValueTextViewJP.setMaxLines(1) // Assuming one line of text

                    val typeFqcef = ResourcesCompat.getFont(
                        holder.itemView.context, R.font.lato_regular
                    )
                    if (typeFqcef != null) {
                        totalValueTextViewJP.typeface = typeFqcef
                    }
                    totalValueTextViewJP.text = presenter.tooltipData.totalValue
                    totalValueTextViewJP.measure(
                        View.MeasureSpec.UNSPECIFIED, // Width is unspecified (wrap_content behavior)
                        View.MeasureSpec.UNSPECIFIED // Height is unspecified (wrap_content behavior)
                    )
                    val valueSectionWidth = totalValueTextViewJP.measuredWidth

                    // Worked in dp terms: a total label of 120 and a value of 80 give max 120 + 20
                    // = 140, which is under 150, so the fixed section takes 150. A label of 140
                    // gives 160, which takes the full 220. Any text of 130 or more therefore jumps
                    // straight to 220.
                    val totalLabel_PreferredSectionWidth =
                        kotlin.math.max(totalLabelSectionWidth, valueSectionWidth) + extraSpacing
                    val calculatedTotalLabelSectionWidth =
                        if (totalLabel_PreferredSectionWidth >= minSectionWidth) {
                            maxSectionWidth
                        } else {
                            minSectionWidth
                        }

                    // Add the calculated section width to the total width
                    calculatedWidth += calculatedTotalLabelSectionWidth

                    // The fixed total section is sized to exactly the width counted for it, so it
                    // matches its share of the row's total.
                    val fixedView =
                        holder.itemView.findViewById<ConstraintLayout>(R.id.tooltipFixedView)

                    val layoutParamsTotalLabel = fixedView.layoutParams
                    layoutParamsTotalLabel.width = calculatedTotalLabelSectionWidth
                    fixedView.layoutParams = layoutParamsTotalLabel

                    // Each label/value pair is measured the same way as the total, and its snapped
                    // width is added to the running sum.
                    if (size > 0) {
                        for (si in 0 until size) {
                            val tooltipLabelTextViewJP = TextView(AppDelegate.getInstance())
                            tooltipLabelTextViewJP.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 12f
                            )
                            tooltipLabelTextViewJP.setMaxLines(1) // Assuming one line of text

                            val typeF = ResourcesCompat.getFont(
                                holder.itemView.context, R.font.lato_regular
                            )
                            if (typeF != null) {
                                tooltipLabelTextViewJP.typeface = typeF
                            }
                            tooltipLabelTextViewJP.text =
                                if (presenter.tooltipData.tooltipLabels.getOrNull(si) != null)
                                    presenter.tooltipData.tooltipLabels[si]
                                else ""
                            tooltipLabelTextViewJP.measure(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                            val labelSectionWidth = tooltipLabelTextViewJP.measuredWidth

                            val tooltipValueTextViewJP = TextView(AppDelegate.getInstance())
                            tooltipValueTextViewJP.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 12f
                            )
                            tooltipValueTextViewJP.setMaxLines(1) // Assuming one line of text

                            val typeFw = ResourcesCompat.getFont(
                                holder.itemView.context, R.font.lato_regular
                            )
                            if (typeFw != null) {
                                tooltipValueTextViewJP.typeface = typeFw
                            }
                            // A missing value is measured as empty text, so only the label decides
                            // this section's width.
                            tooltipValueTextViewJP.text =
                                if (presenter.tooltipData.tooltipValues.getOrNull(si) != null)
                                    presenter.tooltipData.tooltipValues[si]
                                else ""
                            tooltipValueTextViewJP.measure(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                            val valueSectionWidth = tooltipValueTextViewJP.measuredWidth

                            val tempLabelWidth = if (presenter.tooltipData.tooltipColors.size < si)
                                labelSectionWidth + colorHolderWidth else labelSectionWidth
                            val preferredSectionWidth =
                                kotlin.math.max(tempLabelWidth, valueSectionWidth) + extraSpacing

                            // Determine the section width based on the preferred width
                            val calculatedSectionWidth = if (preferredSectionWidth >= minSectionWidth) {
                                maxSectionWidth
                            } else {
                                minSectionWidth
                            }

                            // Add the calculated section width to the total width
                            calculatedWidth += calculatedSectionWidth
                            // Once the sum passes parentWidth, the row takes parentWidth and later
                            // sections are not counted. Example in dp with parentWidth 600: the
                            // total's 220 plus sections of 220 and 150 reach 590, and a next 150
                            // would make 740, so the row becomes 600 and the loop stops.
                            if (calculatedWidth > parentWidth) {
                                calculatedWidth = parentWidth
                                break
                            }
                        }
                    }

                    // The row's own width becomes the computed sum so the nested sections have
                    // room.
                    val layoutParams = holder.itemView.layoutParams
                    layoutParams.width = calculatedWidth
                    holder.itemView.layoutParams = layoutParams

                    // The row stays visible whenever it has a width, whether clamped to
                    // parentWidth or narrower. Only a zero width leaves it INVISIBLE, while it
                    // still keeps its space in the layout.
                    if (calculatedWidth <= 0) {
                        holder.itemView.visibility = View.INVISIBLE
                    }
                    // The fixed section shows the total; per-entry pairs are left to the nested
                    // list.
                    tooltipTextView?.text = presenter.tooltipData.totalLabel
                    tooltipValueView?.text = presenter.tooltipData.totalValue

                    // Only the first colour passed to getDrawable depends on night mode; the other
                    // colour is the same in both modes.
                    val strokeColor =
                        if (AppProperties.isNightMode) Color.parseColor("#C7C7C7") else Color.parseColor(
                            "#444444"
                        )
                    holder.itemView.background =
                        getDrawable(0.5, strokeColor, Color.parseColor("#444444"), 3.0)

                    holder.itemView.findViewById<View>(R.id.roundedView).background =
                        getDrawable(null, null, Color.parseColor("#C7C7C7"), 3.0)

                    // Horizontal nested list with a new EntryTooltipViewAdapter over the same
                    // presenter, created on every bind.
                    holder.itemView.findViewById<RecyclerView>(R.id.selectionLandscapeRecyclerView).layoutManager =
                        LinearLayoutManager(
                            holder.itemView.context, LinearLayoutManager.HORIZONTAL, false
                        )
                    holder.itemView.findViewById<RecyclerView>(R.id.selectionLandscapeRecyclerView).adapter =
                        EntryTooltipViewAdapter(presenter)
                } else {
                    // Non-axis charts in landscape use a vertical nested list that matches the
                    // parent's width and wraps its content height.
                    holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).layoutManager =
                        LinearLayoutManager(holder.itemView.context)
                    holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).adapter =
                        EntryTooltipViewAdapter(presenter)
                }
            } else {
                // Portrait uses the same vertical setup regardless of chart kind.
                holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                holder.itemView.findViewById<RecyclerView>(R.id.entryTooltipRecyclerView).adapter =
                    EntryTooltipViewAdapter(presenter)
            }
        } else {
            // In the legend-row branch, geo charts draw label and value text in the inverted text
            // colour.
            if (presenter.chartType.isGeoChart) {
                val color = AppProperties.invertedTextColor
                tooltipTextView?.setTextColor(color)
                tooltipValueView?.setTextColor(color)
            }
            val tooltipColorView =
                holder.itemView.findViewById<ImageView?>(com.zoho.aplusdashboards.R.id.tooltipColorHolder)
            // Landscape axis rows sit side by side, each a quarter of parentWidth. The section
            // divider is made invisible but still takes its space.
            if (isLandscape() && presenter.isAxisChart()) {
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = parentWidth / 4
                holder.itemView.layoutParams = layoutParams

                val divider =
                    holder.itemView.findViewById<View>(com.zoho.aplusdashboards.R.id.entryTooltipSectionDivider)
                divider.visibility = View.INVISIBLE
            }
            // Geo charts with a hidden map legend (view type 4) get no label or value text; only
            // the swatch below is set.
            if (presenter.tooltipData.isMapLegendVisible || !presenter.chartType.isGeoChart) {
                // Label alpha, swatch alpha and strike-through are set in both directions so a
                // recycled row does not keep a disabled look. Disabled rows show at 0.2 alpha with
                // the text struck through.
                if (presenter.tooltipData.tooltipLabels.getOrNull(position) != null) {
                    tooltipTextView?.text = presenter.tooltipData.tooltipLabels[position]
                    tooltipTextView?.alpha = 1f
                    tooltipColorView?.alpha = 1f

                    if (presenter.tooltipData.disabledIndices.contains(position)) {
                        tooltipTextView?.alpha = 0.2f
                        tooltipColorView?.alpha = 0.2f

                        tooltipTextView?.paintFlags =
                            tooltipTextView?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)!!
                    } else {
                        tooltipTextView?.paintFlags =
                            tooltipTextView?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())!!
                    }
                }

                // The value is looked up on its own, so a position may have a label and no value,
                // or the reverse.
                if (presenter.tooltipData.tooltipValues.getOrNull(position) != null) {
                    tooltipValueView?.text = presenter.tooltipData.tooltipValues[position]
                    tooltipValueView?.alpha = 1f

                    if (presenter.tooltipData.disabledIndices.contains(position)) {
                        tooltipValueView?.alpha = 0.2f

                        tooltipValueView?.paintFlags =
                            tooltipValueView?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)!!
                    } else {
                        tooltipValueView?.paintFlags =
                            tooltipValueView?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())!!
                    }
                }
            }
            // For the swatch, colour 0 outside widgets removes it and keeps only an 8 dp start
            // margin. Any other colour picks a drawable by chart kind and gives it 8 dp on both
            // sides.
            presenter.tooltipData.tooltipColors.getOrNull(position)?.let { colorInt ->
                if (colorInt == 0 && !presenter.chartType.isWidget) {
                    tooltipColorView?.setImageDrawable(null)
                    (tooltipColorView?.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParam ->
                        layoutParam.marginEnd = 0
                        layoutParam.marginStart = convertDPtoPX(8.0).toInt()
                        tooltipColorView?.layoutParams = layoutParam
                    }
                } else {
                    if (presenter.chartType.isGeoChart) {
                        // Filled geo charts draw a 10 dp drawable built from the inverted text
                        // colour and the entry colour. Other geo charts use MapUtils' icon for
                        // this row's colour index.
                        if (presenter.chartType == DashboardsChartType.GeoFilled) {
                            val drawable = getDrawable(1.0, AppProperties.invertedTextColor, colorInt, 10.0)
                            val size = convertDPtoPX(10.0).toInt()
                            drawable.setSize(size, size)
                            tooltipColorView?.setImageDrawable(drawable)
                        } else {
                            val iconBitmap = MapUtils.getIcon(presenter.tooltipData.tooltipColorIndices.getOrNull(position))
                            tooltipColorView?.setImageDrawable(iconBitmap)
                        }
                    } else {
                        // A widget row whose label equals the target string gets a 12 x 2 dp bar
                        // in the entry colour instead of the chart-type icon.
                        val isTarget =
                            presenter.tooltipData.tooltipLabels.getOrNull(position) == holder.itemView.context.getString(
                                R.string.tooltipView_target
                            )
                        val drawable = if (presenter.chartType.isWidget && isTarget) {
                            getDrawable(1.0, colorInt, colorInt, null).apply {
                                setSize(
                                    convertDPtoPX(12.0).toInt(),
                                    convertDPtoPX(2.0).toInt()
                                )
                            }
                        } else {
                            // Otherwise the icon comes from the report's meta chart type and is
                            // tinted with the entry colour. With no reportProperties or
                            // metaChartType it is null, and the swatch image is cleared.
                            val tooltipDrawable =
                                presenter.reportProperties?.metaChartType?.let { it1 ->
                                    TooltipUtils.getDrawable(it1)
                                }
                            tooltipDrawable?.apply {
                                colorInt.let { colorInt1 ->
                                    DrawableCompat.setTint(this, colorInt1)
                                }
                            }
                        }
                        tooltipColorView?.setImageDrawable(drawable)
                    }

                    (tooltipColorView?.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParam ->
                        layoutParam.marginEnd = convertDPtoPX(8.0).toInt()
                        layoutParam.marginStart = convertDPtoPX(8.0).toInt()
                        tooltipColorView?.layoutParams = layoutParam
                    }
                }
            }
            // When there is no colour at this position, the swatch is cleared and its margins are
            // set as in the colour-0 case above.
            if (presenter.tooltipData.tooltipColors.getOrNull(position) == null) {
                tooltipColorView?.setImageDrawable(null)
                (tooltipColorView?.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParam ->
                    layoutParam.marginEnd = 0
                    layoutParam.marginStart = convertDPtoPX(8.0).toInt()
                    tooltipColorView?.layoutParams = layoutParam
                }
            }
            // Margins and widths were changed on the existing params, so a new layout pass is
            // requested.
            holder.itemView.requestLayout()
            // The listener is attached only when the presenter supports tooltip taps, and it keeps
            // the position from this bind.
            if (presenter.isToolTipTapSupported()) {
                holder.itemView.setOnClickListener {
                    // A tap is accepted only when no drill-in is running and the change-chart view
                    // is not shown. In addition, either the chart must report no animation or
                    // interaction, or a tap batch must already be open.
                    if ((presenter.chartView?.let { it.getChartUserData() }?.isAnimationOrInteractionInProgress() != true || animationSetCalled) && (!presenter.isDrillinProgress && !presenter.changeChartViewShown)) {
                        // The chart's user data is marked as animating while the batch is pending.
                        // The timer clears this flag only when the batch nets to no change.
                        animationSetCalled = true
                        (presenter.chartView?.getData()?.userData as? ChartUserData)?.animationInProgress =
                            true
                        // Cancelling the pending task restarts the 650 ms window, so a quick
                        // series of taps is reported once.
                        tapOnTooltipTimer.cancel()
                        val tooltipDataModal = presenter.tooltipData
                        // When a tap re-enables an index that was disabled earlier in the same
                        // batch, the index is simply dropped from disableIndex instead of being
                        // queued as an enable. Example: tap A once (disableIndex becomes [A]),
                        // then again within 650 ms; A leaves disableIndex and enableIndex stays
                        // empty.
                        if (tooltipDataModal.disabledIndices.contains(position)) {
                            if (!disableIndex.contains(position)) {
                                enableIndex.add(position)
                            }
                            tooltipDataModal.disabledIndices.remove(position)

                            if (disableIndex.contains(position)) {
                                disableIndex.remove(position)
                            }

                        } else {
                            // At least one entry must stay enabled. With 4 labels and 3 already
                            // disabled, 3 < 3 fails, and the tap leaves the state unchanged.
                            if (tooltipDataModal.disabledIndices.size < tooltipDataModal.tooltipLabels.size - 1) {
                                if (!enableIndex.contains(position)) {
                                    disableIndex.add(position)
                                }
                                tooltipDataModal.disabledIndices.add(position)
                                if (enableIndex.contains(position)) {
                                    enableIndex.remove(position)
                                }
                            }
                        }
                        // The row's visuals are updated directly to match the state just set,
                        // without waiting for a rebind.
                        if (tooltipDataModal.disabledIndices.contains(position)) {
                            tooltipTextView?.alpha = 0.2f
                            tooltipColorView?.alpha = 0.2f

                            tooltipTextView?.paintFlags =
                                tooltipTextView?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)
                                    ?: 0

                            tooltipValueView?.alpha = 0.2f
                            tooltipValueView?.paintFlags =
                                tooltipValueView?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)
                                    ?: 0
                        } else {
                            tooltipTextView?.alpha = 1f
                            tooltipColorView?.alpha = 1f
                            tooltipTextView?.paintFlags =
                                tooltipTextView?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
                                    ?: 0

                            tooltipValueView?.alpha = 1f
                            tooltipValueView?.paintFlags =
                                tooltipValueView?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
                                    ?: 0
                        }
                        // A cancelled Timer cannot be reused, so a fresh one takes the next task.
                        tapOnTooltipTimer = Timer()
                        tapOnTooltipTimer.schedule(object : TimerTask() {
                            // Runs on the Timer's own thread, 650 ms after the last accepted tap.
                            // Enables are reported before disables. The second argument to
                            // tooltipsDisabled is true only when the batch holds no enables.
                            override fun run() {
                                animationSetCalled = false
                                if (enableIndex.size > 0) {
                                    presenter.tooltipsEnabled(enableIndex)
                                }
                                if (disableIndex.size > 0) {
                                    presenter.tooltipsDisabled(
                                        disableIndex, enableIndex.size == 0
                                    )
                                }
                                // When a batch's taps cancel out, nothing goes to the presenter,
                                // so the animation flag set on the first tap is cleared here
                                // instead.
                                if (enableIndex.isEmpty() && disableIndex.isEmpty()) {
                                    (presenter.chartView?.getData()?.userData as? ChartUserData)?.animationInProgress =
                                        false
                                }
                                // The lists are replaced with fresh ones rather than cleared,
                                // because the presenter has just been handed the previous ones.
                                enableIndex = ArrayList()
                                disableIndex = ArrayList()
                            }
                        }, 650)
                    }
                }
            }
        }

    }
}
