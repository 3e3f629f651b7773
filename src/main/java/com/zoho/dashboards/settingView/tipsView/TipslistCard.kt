/*
 * Shows one chart-type tip row. bindView maps a label string to a DashboardsChartType and a
 * localized title, sets the row image through SelectedchartData.gerChartImage, sets the text, and
 * then stores the label. initialize runs once when the adapter creates the holder; it attaches a
 * click listener that opens TipsActivity with the stored label as the "chart_type" extra, and it
 * colors the divider view for night or day mode. Because the listener reads tipsLabel only at
 * click time, a recycled holder sends the label it was last bound with.
 */
package com.zoho.dashboards.settingView.tipsView

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.SelectedchartData
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class TipslistCard(view: View, presenter: SettingPresenter) : RecyclerView.ViewHolder(view) {

    var presenter = presenter
    /**
     * Records the adapter position from the most recent bind.
     */
    private var cellPosition = 0
    /**
     * Empty until bindView runs; the click listener sends whatever value this field holds at the
     * moment of the tap.
     */
    private var tipsLabel = ""
    fun initialize() {

        with(itemView) {
            // The listener is registered once per holder rather than on each bind, so it must read
            // tipsLabel when clicked instead of capturing a label now.
            findViewById<CardView>(R.id.tipslistCard).setOnClickListener {
                val intent = Intent(context, TipsActivity::class.java)
                // The raw label string, such as "HBar", is passed rather than the chart type enum.
                intent.putExtra("chart_type", tipsLabel)
                context.startActivity(intent)
            }

            // The divider color is set once here and not again on each bind.
            if (AppProperties.isNightMode()) {
                findViewById<View>(R.id.view4).setBackgroundColor(Color.parseColor("#202020"))
            } else {
                findViewById<View>(R.id.view4).setBackgroundColor(Color.parseColor("#ebefef"))
            }
        }
    }

    /**
     * Starts from None with an empty title; every label reaches some branch, including the else
     * branch, so both values are always overwritten.
     */
    fun  bindView(tipsName: String, position: Int) {

        var chartType = DashboardsChartType.None
        var chartName = ""
        // Matching is on exact, case-sensitive strings.
        when (tipsName) {
            "Area", "SmoothArea" -> {
                // Area and SmoothArea share one title; only the chart type, and with it the image,
                // differs.
                chartType = if(tipsName == "Area")DashboardsChartType.Area else DashboardsChartType.SmoothArea
                chartName = itemView.context.getString(R.string.tipsView_chart_title_area)
            }

            "Bar" -> {
                chartType = DashboardsChartType.Bar
                chartName = itemView.context.getString(R.string.tipsView_chart_title_bar)
            }

            "Bubble" -> {
                chartType = DashboardsChartType.Bubble
                chartName = itemView.context.getString(R.string.tipsView_chart_title_bubble)
            }

            "Combo" -> {
                chartType = DashboardsChartType.Combo
                chartName = itemView.context.getString(R.string.tipsView_chart_title_combo)
            }

            "Donut" -> {
                chartType = DashboardsChartType.Donut
                chartName = itemView.context.getString(R.string.tipsView_chart_title_donut)
            }

            "Funnel" -> {
                chartType = DashboardsChartType.Funnel
                chartName = itemView.context.getString(R.string.tipsView_chart_title_funnel)
            }

            "Grouped" -> {
                chartType = DashboardsChartType.Grouped
                chartName = itemView.context.getString(R.string.tipsView_chart_title_gBar)
            }

            "HalfDonut" -> {
                chartType = DashboardsChartType.HalfDonut
                chartName = itemView.context.getString(R.string.tipsView_chart_title_halfDonut)
            }

            "Web" -> {
                chartType = DashboardsChartType.Web
                chartName = itemView.context.getString(R.string.tipsView_chart_title_web)
            }

            "WebFill" -> {
                chartType = DashboardsChartType.WebFill
                chartName = itemView.context.getString(R.string.tipsView_chart_title_webFill)
            }

            "Line", "SmoothLine" -> {
                // Line and SmoothLine share one title and differ only in chart type.
                chartType = if(tipsName == "Line")DashboardsChartType.Line else DashboardsChartType.SmoothLine
                chartName = itemView.context.getString(R.string.tipsView_chart_title_line)
            }

            "Scatter" -> {
                chartType = DashboardsChartType.Scatter
                chartName = itemView.context.getString(R.string.tipsView_chart_title_scatter)
            }

            "PackedBubble" -> {
                chartType = DashboardsChartType.PackedBubble
                chartName = itemView.context.getString(R.string.tipsView_chart_title_packedBubble)
            }

            "HeatMap" -> {
                chartType = DashboardsChartType.HeatMap
                chartName = itemView.context.getString(R.string.tipsView_chart_title_heatMap)
            }

            "HStacked" -> {
                chartType = DashboardsChartType.HStacked
                chartName = itemView.context.getString(R.string.tipsView_chart_title_hStacked)
            }

            "HGrouped" -> {
                chartType = DashboardsChartType.HGrouped
                chartName = itemView.context.getString(R.string.tipsView_chart_title_hGBar)
            }

            "HBar" -> {
                chartType = DashboardsChartType.HBar
                chartName = itemView.context.getString(R.string.tipsView_chart_title_hBar)
            }

            "Pie" -> {
                chartType = DashboardsChartType.Pie
                chartName = itemView.context.getString(R.string.tipsView_chart_title_pie)
            }

            "Stacked" -> {
                chartType = DashboardsChartType.Stacked
                chartName = itemView.context.getString(R.string.tipsView_chart_title_stacked)
            }

            "Table" -> {
                chartType = DashboardsChartType.Table
                chartName = itemView.context.getString(R.string.tipsView_chart_title_tableView)
            } else -> {
            // Any unmatched label falls back to the table type and title. For example, "TableView"
            // from TipsListAdapter lands here and shows the same row as "Table".
            chartType = DashboardsChartType.Table
            chartName = itemView.context.getString(R.string.tipsView_chart_title_tableView)
        }
        }
        // A new SelectedchartData is built on each bind only to look up the image resource for the
        // chosen type.
        val obj = SelectedchartData()
        obj.chartType = chartType
        val imgNum = obj.gerChartImage(chartType)
        val img = itemView.findViewById<ImageView>(R.id.typeImageView)
        // The null-checked call leaves the image untouched if typeImageView is not found.
        img?.setImageResource(imgNum)

        itemView.findViewById<TextView>(R.id.tipslabel).text = chartName

        cellPosition = position
        // The label is stored last, so the click listener from initialize opens the tip for the
        // label just bound.
        tipsLabel = tipsName

    }

}
