/*
 * Binds the rows of a chart entry tooltip: one row per label, each showing the label, its value
 * and an optional color swatch, all read from the presenter's tooltip data. In landscape on axis
 * charts, a wider cell layout is used and each row's width is derived from off-screen text
 * measurements. Entries whose index is in disabledIndices are dimmed and struck through. The
 * strike and alpha are cleared again for other entries, because holders are recycled. The values
 * and colors lists are read with getOrNull, so either one may be shorter than the labels list.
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

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class EntryTooltipViewAdapter(var presenter: ReportPresenter): RecyclerView.Adapter<CustomViewHolder>(){
    override fun getItemCount(): Int {
        // The labels list alone sets the row count. A missing value or color only leaves that part
        // of the row empty.
        return presenter.tooltipData.tooltipLabels.size
    }

    /**
     * Converted from dp to pixels once, when the adapter is constructed.
     */
    private val extraSpacing = Utils.convertDPtoPX(20.0).toInt()
    private val colorHolderWidth = Utils.convertDPtoPX(30.0).toInt()
    private val maxSectionWidth = Utils.convertDPtoPX(220.0).toInt()
    private val minSectionWidth = Utils.convertDPtoPX(150.0).toInt()

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // The same landscape and axis-chart test is applied again in onBindViewHolder, which looks
        // for the landscape-only divider.
        val itemView = if(AppDelegate.isLandscape() && presenter.isAxisChart() == true) LayoutInflater.from(parent.context).inflate(R.layout.tooltip_landscape_cell_view,parent,false) else LayoutInflater.from(parent.context).inflate(R.layout.tooltip_default_cell_view, parent, false)
        return CustomViewHolder(itemView)
    }

     override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
         val tooltipLabel: TextView? = holder.itemView.findViewById(R.id.tooltipLabel)
         val tooltipValue: TextView? = holder.itemView.findViewById(R.id.tooltipValue)
         val tooltipColorHolder: ImageView? = holder.itemView.findViewById(com.zoho.aplusdashboards.R.id.tooltipColorHolder)
         // Copies the cell text settings (12 sp Lato, one line) into throwaway TextViews and
         // measures them with no size limits, so the widths reflect the full unwrapped text.
         if(AppDelegate.isLandscape() && presenter.isAxisChart() == true) {
             val textView = TextView(AppDelegate.getInstance())
             textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
             textView.setMaxLines(1)
             ResourcesCompat.getFont(holder.itemView.context, R.font.lato_regular)
                 ?.let { textView.typeface = it }
             textView.text = presenter.tooltipData.tooltipLabels.getOrNull(position)?:""
             textView.measure(
                 View.MeasureSpec.UNSPECIFIED,
                 View.MeasureSpec.UNSPECIFIED
             )
             val labelWidth = textView.measuredWidth

             val textView1 = TextView(AppDelegate.getInstance())
             textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
             textView1.setMaxLines(1)
             ResourcesCompat.getFont(holder.itemView.context, R.font.lato_regular)
                 ?.let { textView1.typeface = it }
             textView1.text = presenter.tooltipData.tooltipValues.getOrNull(position)?:""
             textView1.measure(
                 View.MeasureSpec.UNSPECIFIED,
                 View.MeasureSpec.UNSPECIFIED
             )
             val valueWidth = textView1.measuredWidth

             val colorWidth =if(presenter.tooltipData.tooltipColors.size < position) labelWidth + colorHolderWidth else labelWidth
             // The width is the larger of the label part and the value width, plus 20 dp of
             // spacing.
             var totalWidth = maxOf(colorWidth,valueWidth) + extraSpacing

             // Widths below the minimum are raised to 150 dp, and all others become 220 dp. For
             // example, a measured 100 dp plus 20 dp gives 120 dp, which becomes 150 dp, while 160
             // dp becomes 220 dp.
             totalWidth = if(totalWidth < minSectionWidth) minSectionWidth else maxSectionWidth

             var layoutParams = holder.itemView.layoutParams
             layoutParams.width = totalWidth
             holder.itemView.layoutParams = layoutParams

             tooltipLabel?.setTextColor(Color.WHITE)
             tooltipValue?.setTextColor(Color.WHITE)
             val divider = holder.itemView.findViewById<View>(R.id.entryTooltipSectionDivider)
             // The divider is hidden on the last section, so no separator trails the final entry.
             divider.visibility = if(presenter.tooltipData.tooltipLabels.size - 1 == position) View.INVISIBLE else View.VISIBLE
         }
        presenter.tooltipData.tooltipLabels.getOrNull(position)?.let { label ->
            tooltipLabel?.text = label
            // A disabled entry is drawn at 20% alpha with a strike-through. The else branch
            // restores full alpha and removes the flag on a reused holder.
            if(presenter.tooltipData.disabledIndices.contains(position)) {
                holder.itemView.alpha = 0.2f
                tooltipLabel?.let {
                    it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                holder.itemView.alpha = 1.0f
                tooltipLabel?.let {
                    it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
        }
        presenter.tooltipData.tooltipValues.getOrNull(position)?.let {
            if(!AppDelegate.isLandscape()) {
                // In portrait, the value text shrinks as the number of values grows: 20 for one
                // value, 18 for two, 14 for three, and 12 for four or more.
                when(presenter.tooltipData.tooltipValues.size) {
                    1 -> tooltipValue?.textSize = 20f
                    2 -> tooltipValue?.textSize = 18f
                    3 -> tooltipValue?.textSize = 14f
                    else -> tooltipValue?.textSize = 12f
                }
            }
            tooltipValue?.text = it
            if(presenter.tooltipData.disabledIndices.contains(position)) {
                tooltipValue?.let { valueView ->
                    valueView.paintFlags = valueView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                tooltipValue?.let { valueView ->
                    valueView.paintFlags = valueView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
        }

        // Falls back to clearing the holder when there is no color or its params are not LinearLayout params
        presenter.tooltipData.tooltipColors.getOrNull(position)?.let {
            // A color of 0 counts as no color: the swatch image is removed and its end margin set
            // to 0, so the label sits flush.
            if(it == 0) {
                tooltipColorHolder?.setImageDrawable(null)
                val marginLayoutParams = tooltipColorHolder?.layoutParams as? LinearLayout.LayoutParams
                marginLayoutParams?.let { params ->
                    params.marginEnd = 0
                    tooltipColorHolder?.layoutParams = params
                }
            } else {
                // The swatch shape depends on the chart type. It is tinted with the entry color
                // and given an 8 dp end margin to separate it from the label.
                var drawable = presenter.reportProperties?.metaChartType?.let {
                    TooltipUtils.getDrawable(
                        it
                    )
                }
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, it)
                }
                tooltipColorHolder?.setImageDrawable(drawable)
                val marginLayoutParams = tooltipColorHolder?.layoutParams as? LinearLayout.LayoutParams

                marginLayoutParams?.let { params ->
                    params.marginEnd = Utils.convertDPtoPX(8.0).toInt()
                    tooltipColorHolder?.layoutParams = params
                }

            }
        } ?: run {
            tooltipColorHolder?.setImageDrawable(null)
            val marginLayoutParams = tooltipColorHolder?.layoutParams as? LinearLayout.LayoutParams
            if(marginLayoutParams != null) {
                marginLayoutParams.marginEnd = 0
                tooltipColorHolder?.layoutParams = marginLayoutParams
            }
        }
        // Asks for a new layout pass so the changed width and margins on the reused view are
        // applied.
        holder.itemView.requestLayout()

    }
}
