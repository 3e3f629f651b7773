/*
 * Shows a horizontal list of a column's drill operations, taking the relDrill list or the absDrill
 * list from DrillColumnInfo depending on isActualList. Each row shows the formatted text of its
 * entry, and tapping a row passes the raw entry to the delegate. Each row also gets a rounded,
 * bordered background whose colors follow night mode. Only the first row gets a leading margin.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.DrillUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.DrillColumnInfo

/**
 * isActualList is fixed for the adapter's lifetime, so getItemCount and onBindViewHolder always
 * read the same list.
 */
class TimeListAdapter(private val drillColumnInfo: DrillColumnInfo,
                      private val isActualList : Boolean,
                      private val delegate: TimeListDelegate?): RecyclerView.Adapter<CustomViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.time_list_view_recycler_item, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (isActualList){
            // If operations or the chosen list is null, the count is 0 and no rows are bound.
            drillColumnInfo.operations?.absDrill?.size ?: 0
        } else{
            drillColumnInfo.operations?.relDrill?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {

        if (isActualList){
            // getOrNull skips the text and the listener for a position outside the list, instead
            // of throwing.
            drillColumnInfo.operations?.absDrill?.getOrNull(position)?.let { item ->
                holder.itemView.findViewById<TextView>(R.id.timeOperationTitle).text = DrillUtils.formatString(item)
                holder.itemView.setOnClickListener {
                    // The delegate gets the raw entry, not the text that DrillUtils.formatString
                    // produced for display.
                    delegate?.timeListSelected(drillColumnInfo,item)
                }
            }
        } else{
            drillColumnInfo.operations?.relDrill?.getOrNull(position)?.let { item ->
                holder.itemView.findViewById<TextView>(R.id.timeOperationTitle).text = DrillUtils.formatString(item)
                holder.itemView.setOnClickListener {
                    delegate?.timeListSelected(drillColumnInfo,item)
                }
            }
        }

        // Only the first item gets a leading margin
        val params = holder.itemView.findViewById<LinearLayout>(R.id.timeListViewLayout).layoutParams as? RecyclerView.LayoutParams
        if (position == 0) {
            // 20 dp is converted to pixels, so the gap scales with screen density.
            params?.marginStart = Utils.convertDPtoPX(20.0).toInt()
        } else {
            // The margin has to be cleared explicitly because holders are recycled: a holder that
            // once showed row 0 would otherwise keep its 20 dp margin at other positions.
            params?.marginStart = 0
        }
        // The layout params are assigned back so the margin change is applied to the view.
        holder.itemView.findViewById<LinearLayout>(R.id.timeListViewLayout).layoutParams = params

        // The fill and layout colors switch between dark and light values on every bind, so rows
        // follow the current mode when they are rebound.
        val fillColor = Color.parseColor(if (AppProperties.isNightMode()) "#2EFFFFFF" else "#2E000000")
        val layoutFillColor = Color.parseColor(if (AppProperties.isNightMode()) "#151515" else "#FFFFFF")
        holder.itemView.findViewById<LinearLayout>(R.id.timeListViewLayout).background = DrawableUtils.getDrawable(1.0, fillColor, layoutFillColor,13.0)

    }

}
