package com.zoho.dashboards.reportView.viewHandlers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.shape.IPlotObject
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import java.util.HashMap

class ChartsViewHandler(private val reportPresenter: ReportPresenter) : SingleChart.PreRenderCallBack, View.OnClickListener, ReportViewActivityToReportViewHandler {

    private lateinit var reportRootView: CustomConstraintLayout
    private lateinit var tooltipRecyclerView: RecyclerView
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var container: ChartContainer
    private lateinit var chartContainerConstraintLayout: ConstraintLayout
    
    fun updateTooltipMarkerLine(remove: Boolean?) {
        // Any pending marker draw request is cleared before the line is recomputed from the
        // current selection.
        reportPresenter.drawTooltipMarker.postValue(null)
        reportRootView.tooltip =tooltipRecyclerView
        // Without a chart type or a chart view the method returns early, leaving the earlier
        // drawLine and end points as they were and skipping invalidate.
        var chartType = reportPresenter.reportProperties?.metaChartType?:return

        val chartView = reportPresenter.chartView ?: return
        // The marker line is drawn only when remove is exactly false; a null remove hides it, as
        // does a rotated axis chart or a packed bubble chart in landscape.
        reportRootView.drawLine = ((!chartView.isRotated() && chartType.isAxisChart()) || (chartType.isPackedBubble() && !AppDelegate.isLandscape())) && remove == false
        reportRootView.tooltipAlignNeeded = reportPresenter.isAxisChart() && AppDelegate.isLandscape()

        val entry = reportPresenter.chartView?.lastSelectedEntries?.firstOrNull()

        if (entry != null) {
            val point = TooltipUtils.getPoint(chartView, entry)
            // An axis-chart entry scrolled outside the viewport gets no line, so the marker never
            // points past the plot area.
            if(chartType.isAxisChart() && !chartView.viewPortHandler.isInBounds(point.x, point.y)){
                reportRootView.startPoint = null
                reportRootView.endPoint = null
            } else {
                // The line runs from the bottom of the tooltip down to the selected entry
                reportRootView.startPoint = Point((chartContainerConstraintLayout.x+container.x+container.chart.x+point.x).toInt(), (tooltipContainer.y + tooltipContainer.height).toInt())
                // Both ends share one x, so the line is vertical; the offsets of the layout, the
                // container and the chart are summed to move the chart-local point into root-view
                // coordinates, for example 10 + 0 + 24 + 100 gives x 134.
                reportRootView.endPoint = Point((chartContainerConstraintLayout.x+container.x+container.chart.x+point.x).toInt(), (chartContainerConstraintLayout.y+container.y+container.chart.y+point.y).toInt())
            }
        } else {
            // With nothing selected both ends are cleared so no stale line stays on screen.
            reportRootView.startPoint = null
            reportRootView.endPoint = null
        }
        reportRootView.invalidate()
    }

    override fun save() {
        
    }

    override fun changeChartType(toChartType: DashboardsChartType) {
        
    }
    
    override fun filterTapped() {
        
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    class Dummy : SingleChart.ChartActionListener, SingleChart.PreRenderCallBack{
        override fun onEntryAdded(chartView: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, notify: Boolean) {
        }

        override fun onEntryDeleted(chartView: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, notify: Boolean) {
        }

        override fun onLegendDataChange(chartView: ZChart?, entries: MutableList<LegendEntry>?) {
        }

        // True when no visible data set holds an entry with a y string or a numeric y value
        override fun checkEmptyData(chartView: ZChart?): Boolean {
            var isDataVisible = false
            // A null chart, data or data set list counts as no visible data, so the method returns
            // true.
            for (dataSet in chartView?.data?.dataSets?: listOf()) {
                if (dataSet.isVisible() && dataSet.getEntryCount() > 0) {
                    var i = 0
                    while (i < dataSet.getEntryCount()) {
                        val e = dataSet.getEntryForIndex(i)
                        // A NaN y with a y string still counts as data.
                        if (e != null && (e.getyString() != null || !java.lang.Double.isNaN(e.getY()))) {
                            isDataVisible = true
                            break
                        }
                        i++
                    }
                }
                if (isDataVisible) {
                    break
                }
            }

            return !isDataVisible
        }

        override fun onValueSelected(chartView: ZChart?, entries: MutableList<Entry>?) {

        }

        override fun onScrollEnd(zChart: ZChart?) {

        }

        override fun onPreDraw(chartView: ZChart?, canvas: Canvas?, paint: Paint?) {

        }

        override fun onPostDraw(chartView: ZChart?, canvas: Canvas?, paint: Paint?) {

        }

        override fun onShapesPrepared(
            p0: ZChart?,
            p1: HashMap<ZChart.ChartType, IPlotObject>?
        ) {
        }

    }
}
