/*
 * Builds the chart types a chart picker offers, with a white and a black icon for each, and looks
 * up the icon for a single type. Three private arrays are kept in step by index, so entry i of
 * allType pairs with entry i of whiteImage and blackImage. setChart filters the given types by
 * rotation, stores the target RecyclerView, and appends matches to the three public selected
 * lists, which stay parallel to each other.
 */
package com.zoho.dashboards.reportView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.DashboardsChartType

class SelectedchartData {

    var chartView: RecyclerView? = null
    var chartType = DashboardsChartType.None

    /**
     * Parallel to allType and blackImage; a new chart type must go into all three arrays at the
     * same index, or lookups will pair it with the wrong icon.
     */
    private val whiteImage = arrayOf(R.drawable.pie, R.drawable.funnel, R.drawable.bar, R.drawable.h_bar, R.drawable.s_bar, R.drawable.h_s_bar, R.drawable.g_bar, R.drawable.h_g_bar, R.drawable.line, R.drawable.line_curve, R.drawable.area, R.drawable.area_curve, R.drawable.web_white, R.drawable.web_fill_white, R.drawable.scattered, R.drawable.bubble, R.drawable.packed_bubble_white, R.drawable.heatmap_white, R.drawable.combinatoion_bar, R.drawable.halfdonut, R.drawable.donut, R.drawable.table)

    private val blackImage = arrayOf(R.drawable.pie_black, R.drawable.funnel_black, R.drawable.bar_black, R.drawable.h_bar_black, R.drawable.s_bar_black, R.drawable.h_s_bar_black, R.drawable.g_bar_black, R.drawable.h_g_bar_black, R.drawable.line_black, R.drawable.line_curve_black, R.drawable.area_black, R.drawable.area_curve_black, R.drawable.web_black, R.drawable.web_fill_black, R.drawable.scattered_black, R.drawable.bubble_black, R.drawable.packed_bubble_black, R.drawable.heatmap_black, R.drawable.combinatoion_bar_black,  R.drawable.halfdonut_black, R.drawable.donut_black, R.drawable.table_black)

    private val allType =
        arrayListOf(DashboardsChartType.Pie, DashboardsChartType.Funnel, DashboardsChartType.Bar,
            DashboardsChartType.HBar, DashboardsChartType.Stacked,
            DashboardsChartType.HStacked, DashboardsChartType.Grouped, DashboardsChartType.HGrouped,
            DashboardsChartType.Line, DashboardsChartType.SmoothLine,
            DashboardsChartType.Area, DashboardsChartType.SmoothArea,
            DashboardsChartType.Web, DashboardsChartType.WebFill,
            DashboardsChartType.Scatter, DashboardsChartType.Bubble, DashboardsChartType.PackedBubble, DashboardsChartType.HeatMap,
            DashboardsChartType.Combo,DashboardsChartType.HalfDonut, DashboardsChartType.Donut, DashboardsChartType.Table)



    var selectedWhiteImage = ArrayList<Int>()
    var selectedBlackImage = ArrayList<Int>()
    var selectedChart = ArrayList<DashboardsChartType>()
    private var allowedcharts = ArrayList<DashboardsChartType>()

    /**
     * Funnel and Combo are always dropped. With isrotated false, [Bar, HBar, Pie] keeps Bar and
     * Pie; with true it keeps HBar and Pie. Order follows allchart, not allType, and a type
     * missing from allType passes the filter but gets no selected entry.
     */
    fun setChart(allchart:ArrayList<DashboardsChartType>,chartscroll:RecyclerView,isrotated:Boolean){
        // Vertical bar types are only allowed when not rotated, horizontal ones only when rotated
        for(i in allchart){
            if (i!=DashboardsChartType.Combo && i!=DashboardsChartType.Funnel && (( i !=DashboardsChartType.Bar && i!= DashboardsChartType.Grouped && i!= DashboardsChartType.Stacked ) || !isrotated)&&( (i != DashboardsChartType.HBar && i != DashboardsChartType.HGrouped && i != DashboardsChartType.HStacked ) || isrotated) ){
                allowedcharts.add(i)
            }
        }

        chartView = chartscroll

        for(current in allowedcharts){
            for (ctype in allType.indices){
                if (current==allType[ctype]) {
                    selectedChart.add(current)
                    selectedWhiteImage.add(whiteImage[ctype])
                    selectedBlackImage.add(blackImage[ctype])
                    break
                }
            }
        }

    }

    /**
     * Night mode returns the white icon, otherwise the black one; a type missing from allType,
     * such as None, falls back to the white pie icon whatever the mode.
     */
    fun gerChartImage(selectedchart:DashboardsChartType):Int{
        var img=whiteImage.first()
        for (ctype in allType.indices){
            if (selectedchart==allType[ctype]) {
                img = if (AppProperties.isNightMode())
                    whiteImage[ctype]
                else
                    blackImage[ctype]
                break
            }
        }
        return img
    }

}
