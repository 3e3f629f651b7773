/*
 * Shows the drill-down trail of a report as a list with one row per drill level, taken from the
 * chart data's drill info. Each row before the last is styled as a tappable earlier level and
 * reports its position to the view protocol when tapped. The last row is the current level and is
 * outlined in the app highlight color. Geo charts swap to a filled look whose colors follow night
 * mode.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.presenter.ReportPresenterToViewProtocol

class DrillPathViewAdapter(val reportProperties: ReportProperties?, private val viewProtocol: ReportPresenterToViewProtocol): RecyclerView.Adapter<CustomViewHolder>(){
    /**
     * Read once when the adapter is built. If any link in the chain is null, it becomes an empty
     * list and the adapter shows zero rows.
     */
    private var drillInfoArray = reportProperties?.reportData?.chartData?.drillInfoArray ?: arrayListOf()

    /**
     * Returns null when the properties or chart type are missing, which is why callers compare the
     * result with true.
     */
    private fun isGeoChart()=reportProperties?.metaChartType?.isGeoChart
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drill_path_recycler_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        return drillInfoArray.size
    }
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val drillInfo = drillInfoArray.getOrNull(position)
        drillInfo?.let {
            holder.itemView.findViewById<TextView>(R.id.drillPathTitle).text = drillInfo.displayValue
            // Every row except the last is an earlier drill level. With three levels, for example,
            // positions 0 and 1 are tappable and position 2 is the current level.
            if (position < (drillInfoArray.size-1)) {
                if(isGeoChart() == true){
                    // On geo charts the colors invert with night mode: night gives black text on a
                    // white fill with a darker grey border, and day gives white text on black.
                    holder.itemView.findViewById<ImageView>(R.id.drillPathImageView).setImageResource(if(AppProperties.isNightMode()) R.drawable.map_drill_path_indicator_night else R.drawable.map_drill_path_indicator_day)
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).setTextColor(if(AppProperties.isNightMode()) Color.BLACK else Color.WHITE)
                    val borderColor = if(AppProperties.isNightMode()) Color.parseColor("#7B7B7B") else Color.parseColor("#B7B7B7")
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).background = DrawableUtils.getDrawable(strokeWidthInPx = 1.0,strokeColor = borderColor,fillColor = if(AppProperties.isNightMode()) Color.WHITE else Color.BLACK,cornerRadiusInDp = 7.0)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.drillPathImageView).setImageResource(R.drawable.drill_path_indicator)
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).background = DrawableUtils.getDrawable(strokeWidthInPx = 1.0,strokeColor = Color.parseColor("#B7B7B7"),fillColor = null,cornerRadiusInDp = 7.0)
                }
                // Taps are dropped while another operation is in progress. Otherwise the tapped
                // position goes to drillPathSelected.
                holder.itemView.setOnClickListener {
                    if (viewProtocol.isAnotherOperationInProgress()) {
                        return@setOnClickListener
                    }
                    viewProtocol.drillPathSelected(position)
                }
            } else {
                if(isGeoChart() == true){
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).setTextColor(if(AppProperties.isNightMode()) Color.BLACK else Color.WHITE)
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).background = DrawableUtils.getDrawable(strokeWidthInPx = 1.0,strokeColor = ContextCompat.getColor(holder.itemView.context , R.color.AppHighLightColor),fillColor = if(AppProperties.isNightMode()) Color.WHITE else Color.BLACK,cornerRadiusInDp = 7.0)
                }else {
                    holder.itemView.findViewById<TextView>(R.id.drillPathTitle).background = DrawableUtils.getDrawable(strokeWidthInPx = 1.0, strokeColor = ContextCompat.getColor(holder.itemView.context ,R.color.AppHighLightColor), fillColor = null, cornerRadiusInDp = 7.0)
                }
                holder.itemView.findViewById<ImageView>(R.id.drillPathImageView).background = null
                // This empty listener replaces any listener left over from a recycled holder, so
                // tapping the current level does nothing.
                holder.itemView.setOnClickListener {

                }
            }
        }
    }
}
