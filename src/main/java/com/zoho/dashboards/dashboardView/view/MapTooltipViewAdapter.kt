/*
 * Renders the rows of a map or chart tooltip in a RecyclerView, one row per tooltip label, all
 * read from the TooltipDataModel held in tooltipData. The legend-visibility flag picks one of two
 * row layouts for every row: a label-and-value row or a colour-indicator-only row. Binding fills
 * in the text where the layout has it, then sets the colour swatch from tooltipColors, choosing
 * its drawable by chart type and adjusting its margins. The model is read again on each
 * getItemCount and bind call, and its label, value, colour and colour-index lists are all indexed
 * by the same row position.
 */
package com.zoho.dashboards.dashboardView.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.MapUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.presenter.TooltipDataModel

class MapTooltipViewAdapter : RecyclerView.Adapter<CustomViewHolder>() {

    //##########################################################################################################################//
    //############################################# [ PUBLIC VARIABLES SECTION ] ###############################################//
    //##########################################################################################################################//
    var tooltipData: TooltipDataModel = TooltipDataModel()

    //##########################################################################################################################//
    //########################################## [ ADAPTER OVERRIDE FUNCTIONS SECTION ] ########################################//
    //##########################################################################################################################//
    override fun getItemCount(): Int {
        // Labels alone decide the row count; values, colours and colour indices are read with
        // getOrNull, so any of them may be shorter without crashing.
        return tooltipData.tooltipLabels.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The flag does not depend on position, so all rows share one view type at any time.
            !tooltipData.isMapLegendVisible -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tooltip_default_cell_view, parent, false)
        val resultView = when (viewType) {
            0 -> // Default cell view
                inflater.inflate(
                    R.layout.tooltip_default_cell_view,
                    parent,
                    false
                )

            1 -> // Colour indicator cell view
                inflater.inflate(
                    R.layout.tooltip_image_cell_view,
                    parent,
                    false
                )

            else -> view

        }
        return CustomViewHolder(resultView)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Each view-type branch looks up the swatch view so the shared colour logic below runs for
        // both layouts; it stays null if the inflated layout lacks that id.
        var tooltipColorHolder: ImageView?
        when (holder.itemViewType) {
            0 -> {// Default cell view
                tooltipColorHolder = holder.itemView.findViewById(R.id.tooltipColorHolder)
                val tooltipLabel: TextView? = holder.itemView.findViewById(R.id.tooltipLabel)
                val tooltipValue: TextView? = holder.itemView.findViewById(R.id.tooltipValue)
                // Text colour and the 10 sp size are set again on every bind, so a recycled row
                // cannot keep a style from elsewhere.
                val textColor = AppProperties.invertedTextColor
                tooltipLabel?.setTextColor(textColor)
                tooltipValue?.setTextColor(textColor)
                tooltipLabel?.textSize = 10f
                tooltipValue?.textSize = 10f
                // Missing labels or values fall back to this string; for example, three labels and
                // two values give the third row the unknown text as its value.
                val unknownValue = holder.itemView.context.getString(R.string.tooltip_unknownValue)
                // Set label text
                val label = tooltipData.tooltipLabels.getOrNull(position) ?: unknownValue
                tooltipLabel?.text = label
                // Set value text
                val value = tooltipData.tooltipValues.getOrNull(position) ?: unknownValue
                tooltipValue?.text = value
            }

            1 -> { // Image cell view
                tooltipColorHolder = holder.itemView.findViewById(R.id.tooltipColorHolder)
            }

            else -> {
                tooltipColorHolder = holder.itemView.findViewById(R.id.tooltipColorHolder)
            }
        }

        with(tooltipData) {
            // A colour of 0 means no swatch rather than a transparent one; any other int is drawn.
            tooltipColors.getOrNull(position)?.let { color ->
                when (color) {
                    0 -> {
                        tooltipColorHolder?.setImageDrawable(null)
                        // Recycled rows keep the previous row's drawable and margins, so every
                        // branch resets both; assigning layoutParams back to the view is what
                        // makes it apply the changed margins.
                        tooltipColorHolder?.layoutParams?.apply {
                            if (this is LinearLayout.LayoutParams) {
                                marginEnd = 0
                                marginStart = Utils.convertDPtoPX(8.0).toInt()
                                tooltipColorHolder?.layoutParams = this
                            }
                        }
                    }

                    else -> {
                        //Do circle changes
                        if (chartType.isGeoChart()) {
                            // Filled geo maps get a drawable built from the row colour and the
                            // inverted text colour, fixed at 10 dp square; other geo charts get an
                            // icon chosen by the row's colour index, which is null when that list
                            // is shorter than the labels.
                            if (chartType == DashboardsChartType.GeoFilled) {
                                val drawable = DrawableUtils.getDrawable(
                                    1.0,
                                    AppProperties.invertedTextColor,
                                    color,
                                    10.0
                                )
                                val size = Utils.convertDPtoPX(10.0).toInt()
                                drawable.setSize(size, size)
                                tooltipColorHolder?.setImageDrawable(drawable)
                            } else {
                                tooltipColorHolder?.setImageDrawable(
                                    MapUtils.getIcon(
                                        tooltipColorIndices.getOrNull(
                                            position
                                        )
                                    )
                                )
                            }
                        } else {
                            // Non-geo charts use the chart type's icon tinted with the row colour;
                            // if TooltipUtils has no icon for the type, the swatch is cleared.
                            tooltipColorHolder?.setImageDrawable(
                                TooltipUtils.getDrawable(chartType)?.apply {
                                    DrawableCompat.setTint(this, color)
                                }
                            )
                        }
                        // A visible swatch gets 8 dp on both sides, while the no-swatch cases keep
                        // only the 8 dp start margin and zero end margin so the text still starts
                        // indented.
                        tooltipColorHolder?.layoutParams?.apply {
                            if (this is LinearLayout.LayoutParams) {
                                marginEnd = Utils.convertDPtoPX(8.0).toInt()
                                marginStart = Utils.convertDPtoPX(8.0).toInt()
                                tooltipColorHolder?.layoutParams = this
                            }
                        }
                    }
                }
            }
            // Rows past the end of tooltipColors get the same cleared swatch and margins as colour
            // 0.
            if (tooltipColors.getOrNull(position) == null) {
                tooltipColorHolder?.setImageDrawable(null)
                tooltipColorHolder?.layoutParams?.apply {
                    if (this is LinearLayout.LayoutParams) {
                        marginEnd = 0
                        marginStart = Utils.convertDPtoPX(8.0).toInt()
                        tooltipColorHolder?.layoutParams = this
                    }
                }
            }
        }
        // Marks the row for a fresh measure and redraw after its drawable, text and margins
        // changed during this bind.
        holder.itemView.forceLayout()
        holder.itemView.invalidate()
    }
}
