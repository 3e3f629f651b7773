/*
 * Shows one tooltip row per label from a TooltipDataModel in a RecyclerView, either as compact
 * wrap-content chips or as full-width expanded rows with a label, a value and larger text.
 * getItemViewType and onBindViewHolder test the same conditions in the same order, so the view IDs
 * looked up while binding belong to the layout that was inflated. The caller sets tooltipData and
 * expandMode, and both are read again on every bind. Values and colors are looked up by row
 * position, and either list can be shorter than the labels.
 */
package com.zoho.dashboards.dashboardView.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.reportView.presenter.TooltipDataModel

class DashboardTooltipViewAdapter : RecyclerView.Adapter<CustomViewHolder>() {
    /**
     * Only the label list sets the row count, so a missing value shows "Not Found" and a missing
     * color shows no indicator.
     */
    var tooltipData = TooltipDataModel()
    override fun getItemCount(): Int {
        return tooltipData.tooltipLabels.count()
    }

    /**
     * Type 0 is the compact layout and 1 the expanded one. Rows stay compact unless either expand
     * flag is set, and they also stay compact for non-widget charts in landscape. For example,
     * expandMode true, landscape and a non-widget chart gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!expandMode && tooltipData.expandMode.not()) {
            0
        } else if (AppDelegate.isLandscape() && tooltipData.chartType.isWidget().not()) {
            0
        } else {
            1
        }
    }

    /**
     * Must be set before rows are created or bound, because it decides the view type and therefore
     * which layout and view IDs a row has.
     */
    var expandMode = false

    private var parentRecyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        parentRecyclerView = parent as? RecyclerView
        val inflater = LayoutInflater.from(parent.context)
        // The expanded layout uses its own "dashboardExpanded..." IDs, which onBindViewHolder's
        // last branch relies on.
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.dashboard_tooltip_expanded_view, parent, false)
            return CustomViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.dashboard_tooltip_view, parent, false)
            return CustomViewHolder(view)
        }
    }

    /**
     * If these branches did not match getItemViewType, the lookups would return null and the ?.
     * calls would leave the row unfilled.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        var colorHolder: ImageView?
        var labelView: TextView?

        if (!expandMode && tooltipData.expandMode.not()) {
            // Compact rows size to their content, with an 8dp gap after each one.
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = Utils.convertDPtoPX(8.0).toInt()
            holder.itemView.layoutParams = layoutParams

            colorHolder = holder.itemView.findViewById<ImageView?>(R.id.dashboardTooltipColorHolder)
            labelView = holder.itemView.findViewById<TextView?>(R.id.dashboardTooltipLabel)
        } else if (AppDelegate.isLandscape() && tooltipData.chartType.isWidget().not()) {
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = Utils.convertDPtoPX(8.0).toInt()
            holder.itemView.layoutParams = layoutParams

            colorHolder = holder.itemView.findViewById<ImageView?>(R.id.dashboardTooltipColorHolder)
            labelView = holder.itemView.findViewById<TextView?>(R.id.dashboardTooltipLabel)
        } else {
            var valueView: TextView?
            val layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

            colorHolder =
                holder.itemView.findViewById<ImageView?>(R.id.dashboardExpandedTooltipColorHolder)
            labelView =
                holder.itemView.findViewById<TextView?>(R.id.dashboardExpandedTooltipLabel)
            valueView =
                holder.itemView.findViewById<TextView?>(R.id.dashboardExpandedTooltipValue)
            // Sizes are reset to 10sp first because holders are recycled, and a larger size from
            // an earlier bind would otherwise remain.
            labelView?.textSize = 10f
            valueView?.textSize = 10f
            // When an entry is selected in expand mode, the text grows with fewer rows: one label
            // uses 16sp, two use 14sp and three or more use 12sp. These rows also get 8dp side
            // margins.
            if (tooltipData.entrySelection && expandMode) {
                labelView?.textSize = 12f
                valueView?.textSize = 12f
                if (tooltipData.dataSetSelection.not() || expandMode) {
                    when (tooltipData.tooltipLabels.count()) {
                        1 -> {
                            labelView?.textSize = 16f
                            valueView?.textSize = 16f
                        }

                        2 -> {
                            labelView?.textSize = 14f
                            valueView?.textSize = 14f
                        }

                        else -> {
                            labelView?.textSize = 12f
                            valueView?.textSize = 12f
                        }

                    }
                }
                layoutParams.marginStart = Utils.convertDPtoPX(8.0).toInt()
                layoutParams.marginEnd = Utils.convertDPtoPX(8.0).toInt()
            } else {
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }


            // The first row gets 20dp of top space when a data set is selected, otherwise 8dp.
            // Only the second of exactly two rows gets 6dp, and every other row gets 0.
            if (position == 0 && expandMode && tooltipData.entrySelection) {
                if (tooltipData.dataSetSelection) {
                    layoutParams.topMargin = Utils.convertDPtoPX(20.0).toInt()
                } else {
                    layoutParams.topMargin = Utils.convertDPtoPX(8.0).toInt()
                }
            } else if (position == 1 && tooltipData.tooltipLabels.count() == 2 && tooltipData.entrySelection) {
                layoutParams.topMargin = Utils.convertDPtoPX(6.0).toInt()
            } else {
                layoutParams.topMargin = 0
            }


            // The last row in expand mode ends with 8dp, and the rest use 4dp. For example, with 3
            // labels, position 2 gets 8dp.
            if (position == tooltipData.tooltipLabels.count() - 1 && expandMode) {

                layoutParams.bottomMargin = Utils.convertDPtoPX(8.0).toInt()
            } else {
                layoutParams.bottomMargin = Utils.convertDPtoPX(4.0).toInt()
            }


            holder.itemView.layoutParams = layoutParams
            // A value list shorter than the label list shows "Not Found" for the extra rows.
            valueView?.setText(tooltipData.tooltipValues.getOrNull(position) ?: "Not Found")
        }

        labelView?.setText(tooltipData.tooltipLabels.getOrNull(position) ?: "Not Found")
        // A missing or zero color clears the indicator and removes its end margin so the label
        // starts where the icon would be.
        tooltipData.tooltipColors.getOrNull(position)?.let { color ->
            // A zero color means no indicator is shown
            if (color == 0) {
                colorHolder?.setImageDrawable(null)
                val layoutParams = colorHolder?.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginEnd = 0
                colorHolder?.layoutParams = layoutParams
            } else {
                // In widget charts a row labelled with the localized "target" string gets a flat
                // 12x2dp bar instead of the chart-type icon.
                var isTarget = tooltipData.tooltipLabels.getOrNull(position) == holder.itemView.context.getString(R.string.tooltipView_target)
                if (tooltipData.chartType.isWidget() && isTarget) {
                    val dataDrawable = DrawableUtils.getDrawable(1.0, color, color, null)
                    dataDrawable.setSize(
                        Utils.convertDPtoPX(12.0).toInt(),
                        Utils.convertDPtoPX(2.0).toInt()
                    )
                    colorHolder?.setImageDrawable(dataDrawable)
                } else {
                    // A tint is applied only when a drawable is returned, and a null drawable
                    // leaves the holder empty.
                    val drawable = TooltipUtils.getDrawable(tooltipData.chartType)
                    drawable?.let { DrawableCompat.setTint(it, color) }
                    colorHolder?.setImageDrawable(drawable)
                }
                val layoutParams = colorHolder?.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginEnd = Utils.convertDPtoPX(4.0).toInt()
                colorHolder?.layoutParams = layoutParams
            }
        } ?: let {
            colorHolder?.setImageDrawable(null)
            val layoutParams = colorHolder?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.marginEnd = 0
            colorHolder?.layoutParams = layoutParams
        }

        // Marks the recycled row for a fresh measure and redraw after the layout params, text
        // sizes and drawables above have changed.
        holder.itemView.forceLayout()
        holder.itemView.invalidate()
    }
}
