/*
 * Configures ZChart views for dashboard reports and turns report models into chart data. axesSetup
 * or nonAxisSetup prepares the no-data message and the axes. prepareChartData or
 * prepareBulletChartData builds DataSets, styled through updateDataSetOption and
 * setDataSetOptions, and updatePlotOptions, updateAxisFormatter and updateXYStringOrder then tune
 * the view. Several steps depend on call order: updateXYStringOrder reads the scale types
 * axesSetup assigned, the dial plot options read chartView.data, and y axes are matched to axis
 * data by the axisIndex that axesSetup numbers in list order. Entries carry extra values in
 * objectData that plot options index into: bubble size or bullet ranges at 0, and color value or
 * bullet target at 1.
 */
package com.zoho.dashboards.common

import android.graphics.Color
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.model.datasetoption.BubbleDataSetOption
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.model.datasetoption.PackedBubbleDataSetOption
import com.zoho.charts.model.datasetoption.ScatterDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.LimitLine
import com.zoho.charts.plot.components.TimeScale
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.plot.plotdata.BubblePlotOptions
import com.zoho.charts.plot.plotdata.DialPlotOption
import com.zoho.charts.plot.plotdata.FunnelPlotOption
import com.zoho.charts.plot.plotdata.HeatMapPlotOption
import com.zoho.charts.plot.plotdata.LinePlotOption
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption
import com.zoho.charts.plot.plotdata.PiePlotOptions
import com.zoho.charts.plot.plotdata.RadarPlotOptions
import com.zoho.charts.plot.plotdata.ScatterPlotOption
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.AxisData
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.DataType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.Formatters.AxisValueFormatter
import com.zoho.dashboards.dataModals.HeatMapType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ValuesFormatter
import com.zoho.dashboards.dataModals.XAxisData

import java.util.ArrayList

/**
 * Holds no state of its own: each function works only on the chart view and report model passed
 * in, plus the global AppDelegate and AppProperties. A null AppDelegate.instance skips fonts and
 * theme colors without any error.
 */
object ReportHelperFunctions {

    /**
     * Sets the no-data message and the axes of chartView for the given chart type. Packed bubble
     * hides every axis and zeroes all offsets; dials get one hidden polar y axis; web charts get a
     * radial y axis and an x axis scaled from the x formatter; every other type gets one y axis
     * per axis data entry. Shared font, color and size styling is then applied to the x axis and
     * to every y axis, whichever branch ran.
     */
    fun axesSetup(chartView: ZChart, reportData: ReportDataModal, chartType: DashboardsChartType, isPreview: Boolean = false) {
        chartView.extraTopOffset = 0f

        chartView.setNoDataPaint(Paint().apply {
            textSize = Utils.convertDpToPixel(24f)
            // The font is applied only when AppDelegate.instance exists and the font resource
            // loads; otherwise the paint keeps its default typeface.
            AppDelegate.instance?.let { ResourcesCompat.getFont(it, R.font.lato_regular) }?.let {
                typeface = it
            }
            color = Color.parseColor("#9D9D9D")
        })
        chartView.setNoDataText(chartView.context.getString(R.string.reportsView_noData_message))

        when (chartType) {
            DashboardsChartType.PackedBubble -> {
                // Both axes are disabled and hidden, but a left y axis at index 0 is still
                // created, matching the axisIndex 0 that prepareChartData gives non-stacked series
                // without an axisIndex.
                chartView.xAxis.isEnabled = false
                chartView.xAxis.isVisible = false

                chartView.createYAxis(YAxis.AxisDependency.LEFT).apply {
                    axisIndex = 0
                    isEnabled = false
                    isVisible = false
                }

                // Padding, extra offsets, viewport offsets and the minimum offset are all zeroed,
                // leaving no margin around the plot area.
                chartView.setPadding(0, 0, 0, 0)
                chartView.setExtraOffsets(0f, 0f, 0f, 0f)
                chartView.setViewPortOffsets(0f, 0f, 0f, 0f)
                chartView.minOffset = 0f
            }
            DashboardsChartType.Dial, DashboardsChartType.FullDial -> {
                // Previews use smaller margins: minOffset 10 instead of 20, and left and right
                // extra offsets of 5 instead of 50.
                chartView.minOffset = if(isPreview){10f}else{20f}
                chartView.extraRightOffset = if(isPreview){5f}else{50f}
                chartView.extraLeftOffset  = if(isPreview){5f}else{50f}
                chartView.xAxis.apply {
                    scaleType = AxisBase.ScaleType.ORDINAL
                    isVisible = false
                }

                // A dial has a single hidden y axis at index 0 with a polar linear scale; the data
                // set from prepareBulletChartData uses axisIndex 0 to match it.
                chartView.createYAxis().apply {
                    isVisible = false
                    axisIndex = 0
                    scaleType = AxisBase.ScaleType.POLAR_LINEAR
                }
            }
            DashboardsChartType.Web, DashboardsChartType.WebFill -> {
                chartView.createYAxis().apply {
                    // The radial scale follows the formatter of the first series of the first axis
                    // data; with no axis data, series or formatter the scale type is left as
                    // created. Labels, ticks and the axis line are off, so only grid lines are
                    // drawn, from a minimum of 0.
                    reportData.chartData.axisDataList.firstOrNull()?.series?.firstOrNull()?.dataFormatter?.let {
                        updateScaleType(this, it, false)
                    }
                    axisIndex = 0
                    xOffset = 5f
                    yOffset = 5f
                    drawTickMark = false
                    drawLabels = false
                    drawAxisLine = false
                    position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    drawGridLines = true
                    axisLineWidth = 1f
                    gridLineWidth = 1f
                    axisMinimum = 0.0
                }
                chartView.xAxis.apply {
                    // Passing true makes updateScaleType choose the polar variants, so a discrete
                    // or time x formatter yields POLAR_ORDINAL and a numeric one POLAR_LINEAR.
                    reportData.chartData.xAxis?.formatter?.let {
                        updateScaleType(this, it, true)
                    }
                    // Labels around the web are truncated at 30 dp in previews and 60 dp
                    // otherwise.
                    maxTickWidth = Utils.convertDpToPixel(if(isPreview){30f}else{60f})
                    xOffset = 5f
                    yOffset = 5f
                    labelRotationAngle = 0f
                    drawTickMark = false
                    drawAxisLine =  false
                    truncateTick = true
                    drawLabels = true
                    drawGridLines = true
                    axisLineWidth = 1f
                    gridLineWidth = 1f
                }
            }
            else -> {
                // Vertical scaling is enabled only for heat maps; every other axis chart turns it
                // off.
                chartView.isScaleYEnabled = chartType == DashboardsChartType.HeatMap

                // With no x axis data the x axis keeps its defaults and xAxisSetup is not called.
                reportData.chartData.xAxis?.let {
                    xAxisSetup(chartView.xAxis, it, chartType, chartView.isRotated, isPreview)
                }

                var index = 0
                //handling the stack data sets
                val axisDataList = if(chartType == DashboardsChartType.Stacked || chartType == DashboardsChartType.HStacked){
                    // Only Stacked and HStacked are merged into one numeric axis data entry, so
                    // they get a single y axis; prepareChartData merges stacked data the same way
                    // and puts every stacked data set on axis 0.
                    arrayListOf(reportData.chartData.mergeAxisData(reportData.chartData.axisDataList, DataType.Numeric))
                } else {
                    reportData.chartData.axisDataList
                }
                // One y axis is created per axis data entry, in list order; index counts them and
                // becomes each axis's axisIndex, which data sets, updateAxisFormatter and
                // updateXYStringOrder use to find the matching axis data.
                axisDataList.forEach { axisData ->
                    val yAxis = if (chartView.isRotated) {
                        // The first axis goes to the RIGHT when the chart is rotated and the LEFT
                        // otherwise; every later axis goes to the other side. For example an
                        // unrotated chart with three axis data entries gets LEFT, RIGHT, RIGHT.
                        chartView.createYAxis(if (index < 1) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
                    } else {
                        chartView.createYAxis(if (index < 1) YAxis.AxisDependency.LEFT else YAxis.AxisDependency.RIGHT)
                    }
                    yAxis.isInverted = chartView.isRotated

                    // yAxisSetup must run before the heat-map, offset and index assignments below,
                    // because they override what it set: it resets axisIndex to 0 and takes the
                    // scale type from the series formatter.
                    yAxisSetup(yAxis, axisData)

                    // Heat maps put categories on the y axis, so the scale is forced to ordinal
                    // with granularity on, replacing whatever the series formatter chose.
                    if(chartType == DashboardsChartType.HeatMap) {
                        yAxis.scaleType = AxisBase.ScaleType.ORDINAL
                        yAxis.isGranularityEnabled = true
                    }

                    // Rotated charts get yOffset 5 and xOffset 0, others the reverse; the
                    // threshold lines below copy whichever offset applies.
                    if (chartView.isRotated) {
                        yAxis.yOffset = 5f
                        yAxis.xOffset = 0f
                    } else {
                        yAxis.xOffset = 5f
                        yAxis.yOffset = 0f
                    }
                    yAxis.axisIndex = index
                    // Only axes at index 0, 1 and 2 stay visible; a fourth axis data entry and any
                    // after it still get an axis, but hidden, and their limit lines are added
                    // disabled.
                    if(index > 2 ){
                        yAxis.isVisible = false
                    }

                    // Threshold lines and zero label rotation apply only to linear axes; ordinal,
                    // datetime and polar axes get neither.
                    if (yAxis.scaleType == AxisBase.ScaleType.LINEAR) {

                        if (axisData.thresholds.size > 0) {
                            for (threshold in axisData.thresholds) {
                                // Each threshold becomes a labeled limit line at its value.
                                // colorIndex indexes AppProperties.thresholdColors directly, so it
                                // must lie inside that list or the lookup throws.
                                LimitLine(threshold.value.toFloat(), threshold.label).apply {
                                    lineColor = AppProperties.thresholdColors[threshold.colorIndex]
                                    lineWidth = 1.0f
                                    // The line's offset is the axis offset set above, converted
                                    // with convertPixelsToDp, taken on the same side as the axis
                                    // uses: yOffset when rotated, xOffset otherwise.
                                    if (chartView.isRotated) yOffset = Utils.convertPixelsToDp(yAxis.yOffset) else xOffset =
                                        Utils.convertPixelsToDp(yAxis.xOffset)
                                    textSize = Utils.convertPixelsToDp(yAxis.textSize)
                                    // The label marker is filled fully opaque in the line color
                                    // and drawn by CustomMarkerRender, with its text in the
                                    // inverted text color.
                                    markerProperties.fillAlpha = (255)
                                    markerProperties.fillColor = lineColor
                                    textColor = AppProperties.invertedTextColor
                                    markerProperties.type = MarkerShape.MarkerType.CUSTOM
                                    markerProperties.customMarkerRenderer =
                                        CustomMarkerRender(2f)
                                    // Relies on isVisible having been set above: lines on hidden
                                    // axes (index 3 and up) or on disabled axes are still added,
                                    // with isEnabled false.
                                    isEnabled = yAxis.isVisible && yAxis.isEnabled
                                    yAxis.addLimitLine(this)
                                }
                            }
                        }

                        yAxis.labelRotationAngle = 0f
                    }
                    index += 1
                }

                // Bullet charts force the first y axis to linear with no spacing at either end.
                // first() throws if no y axis exists, so bullet reports need at least one axis
                // data entry for the loop above to create one.
                if(chartType.isBullet){
                    chartView.yAxisList.first().scaleType = AxisBase.ScaleType.LINEAR
                    chartView.getYAxis(0).spaceBottom = 0f
                    chartView.getYAxis(0).spaceMin = 0.0
                    chartView.getYAxis(0).spaceMax = 0.0
                }
                // Axis charts get 5 of extra right offset; the dial and web branches keep the
                // values they set themselves.
                chartView.extraRightOffset = 5f
            }
        }

        // Runs after every branch, so even hidden x axes get fonts, colors and sizes; it is
        // skipped entirely when AppDelegate.instance is null. Web charts use one fixed axis-line
        // color in both themes instead of the theme's text color.
        AppDelegate.instance?.let { mContext ->
            ResourcesCompat.getFont(mContext, R.font.lato_regular)?.let {
                chartView.xAxis.axisTitleTypeface = it
            }
            ResourcesCompat.getFont(mContext, R.font.lato_light)?.let {
                chartView.xAxis.typeface = it
            }
            if (AppProperties.isNightMode) {
                chartView.xAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
                chartView.xAxis.axisLineColor = if (reportData.chartType.isWeb) {Color.parseColor("#7F7F7F")} else ContextCompat.getColor(mContext, R.color.white)
            } else {
                chartView.xAxis.textColor = ContextCompat.getColor(mContext, R.color.black)
                chartView.xAxis.axisLineColor = if (reportData.chartType.isWeb) {Color.parseColor("#7F7F7F")} else ContextCompat.getColor(mContext, R.color.black)
            }

            // Only the title size differs between preview (8 dp) and full view (10 dp); the label
            // size is 7 in both.
            if(isPreview){
                chartView.xAxis.textSize = 7f
                chartView.xAxis.axisTitleSize = Utils.convertDpToPixel(8f)
            }else{
                chartView.xAxis.textSize = 7f
                chartView.xAxis.axisTitleSize = Utils.convertDpToPixel(10f)
            }
            chartView.xAxis.gridColor = Color.parseColor("#667F7F7F")
        }

        // Iterates yAxisList, so it styles whatever y axes the branch above created, including the
        // hidden packed-bubble and dial axes. Web charts get a transparent y axis line in both
        // themes, and every y axis gets dashed grid lines.
        for(yAxis in chartView.yAxisList) {
            AppDelegate.instance?.let { mContext ->
                ResourcesCompat.getFont(mContext, R.font.lato_regular)?.let {
                    yAxis.axisTitleTypeface = it
                }
                ResourcesCompat.getFont(mContext, R.font.lato_light)?.let {
                    yAxis.typeface = it
                }
                if (AppProperties.isNightMode) {
                    yAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
                    yAxis.axisLineColor = if (reportData.chartType.isWeb) Color.TRANSPARENT else ContextCompat.getColor(mContext, R.color.white)
                } else {
                    yAxis.textColor = ContextCompat.getColor(mContext, R.color.black)
                    yAxis.axisLineColor = if (reportData.chartType.isWeb) Color.TRANSPARENT else ContextCompat.getColor(mContext, R.color.black)
                }
                yAxis.gridColor = Color.parseColor("#667F7F7F")
                yAxis.enableGridDashedLine(15f,10f,0f)
                if(isPreview){
                    yAxis.textSize = 7f
                    yAxis.axisTitleSize = Utils.convertDpToPixel(8f)
                }else{
                    yAxis.textSize = 7f
                    yAxis.axisTitleSize = Utils.convertDpToPixel(10f)
                }
            }
        }
    }

    /**
     * Maps a value formatter to an axis scale type. A discrete formatter gives an ordinal scale;
     * otherwise numeric data gives linear, time data a datetime scale with an interval from the
     * operation, and any other data type ordinal. With isWebChartXaxis true the polar counterpart
     * is used, and time data becomes POLAR_ORDINAL instead of datetime. isDiscrete is compared
     * with true, so null counts as not discrete.
     */
    private fun updateScaleType(axis: AxisBase, formatter: ValuesFormatter, isWebChartXaxis: Boolean){
        if(formatter.isDiscrete == true){
            axis.scaleType = if(isWebChartXaxis) AxisBase.ScaleType.POLAR_ORDINAL else AxisBase.ScaleType.ORDINAL
        } else {
            when(formatter.dataType){
                DataType.Numeric -> {
                    axis.scaleType = if(isWebChartXaxis) AxisBase.ScaleType.POLAR_LINEAR else AxisBase.ScaleType.LINEAR
                    // Numeric axes also get a maximum decimal interval of 0.9; polar and plain
                    // linear alike.
                    axis.maximumDecimalInterval = 0.9
                }
                DataType.Time -> {
                    if(isWebChartXaxis){
                        axis.scaleType = AxisBase.ScaleType.POLAR_ORDINAL
                    }else {
                        // scaleObject is read after scaleType is set, so the cast depends on what
                        // that assignment leaves there; if it is not a TimeScale the interval
                        // stays unset. ABSWEEK maps to WEEK, DATETIME and TIMESTAMP both map to
                        // SECOND, and any unlisted or null operation falls back to DATE.
                        axis.scaleType = AxisBase.ScaleType.DATETIME
                        
                        (axis.scaleObject as? TimeScale)?.let { scaleObj ->
                            scaleObj.intervalType = when(formatter.operation){
                                "DATETIME" -> TimeScale.ScaleType.SECOND
                                "TIMESTAMP" -> TimeScale.ScaleType.SECOND
                                "DATE" -> TimeScale.ScaleType.DATE
                                "ABSHOUR" -> TimeScale.ScaleType.HOUR
                                "ABSDAY" -> TimeScale.ScaleType.DAY
                                "ABSWEEK" -> TimeScale.ScaleType.WEEK
                                "ABSMONTH" -> TimeScale.ScaleType.MONTH
                                "ABSQUARTER" -> TimeScale.ScaleType.QUARTER
                                "YEAR" -> TimeScale.ScaleType.YEAR
                                else -> TimeScale.ScaleType.DATE
                            }
                        }
                    }
                }
                else -> {
                    // Every data type other than Numeric and Time, including a null one, gets an
                    // ordinal scale.
                    axis.scaleType = if(isWebChartXaxis) AxisBase.ScaleType.POLAR_ORDINAL else AxisBase.ScaleType.ORDINAL
                }
            }
        }
    }

    /**
     * Sets up the x axis of the charts handled by axesSetup's general branch: offsets by rotation,
     * a scale from the x formatter, 45-degree labels, the axis title, automatic label counting and
     * size limits. A missing formatter is replaced by a default ValuesFormatter, whose fields then
     * decide the scale in updateScaleType. Bar-family and heat-map charts afterwards override that
     * scale with ordinal.
     */
    private fun xAxisSetup(xAxis: XAxis, xAxisData: XAxisData, chartType: DashboardsChartType, isRotated: Boolean, isPreview: Boolean) {
        if (isRotated) {
            xAxis.xOffset = 5f
            xAxis.yOffset = 0f
        } else {
            xAxis.yOffset = 5f
            xAxis.xOffset = if(chartType.isWeb) {5f} else {0f}
        }
        updateScaleType(xAxis, xAxisData.formatter ?: ValuesFormatter(), chartType.isWeb)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.drawGridLines = chartType.isWeb
        xAxis.granularity = 1f
        xAxis.labelRotationAngle = 45f
        xAxis.axisTitle = xAxisData.axisLabel
        xAxis.truncateTick = true
        xAxis.labelCountType = AxisBase.LabelCountType.AUTO
        // Previews allow a much smaller minimum axis size (3 dp instead of 28 dp) and narrower
        // tick labels (30 dp instead of 60 dp).
        xAxis.minimumAxisSize = Utils.convertDpToPixel(if(isPreview) 3f else 28f)
        xAxis.maxTickWidth = Utils.convertDpToPixel(if(isPreview) 30f else 60f)
        // Every type but Bullet gets a padding value of 10 dp; bullet axes keep their default.
        if (!chartType.isBullet) {
            xAxis.pxPadVal = Utils.convertDpToPixel(10f)
        }
        // Bars and heat-map cells are placed by category, so the x scale is forced to ordinal
        // here, after updateScaleType, whatever the formatter said.
        if (chartType.isBarFamily || chartType == DashboardsChartType.HeatMap) {
            xAxis.scaleType = AxisBase.ScaleType.ORDINAL
            if (!chartType.isBullet) {
                xAxis.spaceMin = 0.0
                xAxis.spaceMax = 0.0
            } else {
                // Bullet charts use spacing of -0.45 at each end and hide x labels; other bar
                // types and heat maps use zero spacing and keep labels.
                xAxis.spaceMin = -0.45
                xAxis.spaceMax = -0.45
                xAxis.isGranularityEnabled = true
                xAxis.granularity = 1f
                xAxis.drawLabels = false
            }
            
            if(chartType == DashboardsChartType.HeatMap){
                // Heat maps switch label counting from AUTO, set above, to ROTATE.
                xAxis.labelCountType = AxisBase.LabelCountType.ROTATE
            }
            xAxis.isGranularityEnabled = true

        } else {
            // Other charts turn granularity off, though the granularity value of 1 set above stays
            // in place.
            xAxis.isGranularityEnabled = false
        }
    }

    /**
     * Applies the common y axis settings from one axis data entry: scale from its first series'
     * formatter (a default formatter when absent), labels outside the chart, no grid lines, title
     * and fonts, and 30 dp tick truncation. Granularity is enabled only when the resulting scale
     * is ordinal, so that line must stay after updateScaleType. axisIndex is reset to 0; axesSetup
     * assigns the real index afterwards.
     */
    private fun yAxisSetup(yAxis: YAxis, axisData: AxisData) {

        updateScaleType(yAxis, axisData.series.firstOrNull()?.dataFormatter ?: ValuesFormatter(), false)
        yAxis.axisIndex = 0
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yAxis.drawGridLines = false
        yAxis.labelRotationAngle = 0f
        yAxis.axisTitle = axisData.axisLabel
        AppDelegate.instance?.let { mContext ->
            ResourcesCompat.getFont(mContext, R.font.lato_regular)?.let {
                yAxis.axisTitleTypeface = it
            }
            ResourcesCompat.getFont(mContext, R.font.lato_light)?.let {
                yAxis.typeface = it
            }
        }
        yAxis.truncateTick = true
        yAxis.maxTickWidth = Utils.convertDpToPixel(30f)
        yAxis.isGranularityEnabled = yAxis.scaleType == AxisBase.ScaleType.ORDINAL
    }

    /**
     * Prepares a chart without axes: the same no-data text and paint as axesSetup, an x axis with
     * no line, grid lines or labels, and entry labels turned off.
     */
    fun nonAxisSetup(chartView: ZChart) {
        chartView.setNoDataPaint(Paint().apply {
            textSize = Utils.convertDpToPixel(24f)
            AppDelegate.instance?.let { ResourcesCompat.getFont(it, R.font.lato_regular) }?.let {
                typeface = it
            }
            color = Color.parseColor("#9D9D9D")
        })
        chartView.setNoDataText(chartView.context.getString(R.string.reportsView_noData_message))

        chartView.xAxis.drawAxisLine = false
        chartView.xAxis.drawGridLines = false
        chartView.xAxis.drawLimitLinesBehindData = false
        chartView.xAxis.drawGridLinesBehindData = false
        chartView.xAxis.drawLabels = false
        chartView.isDrawEntryLabels = false
    }

    /**
     * Applies per-type drawing options to one data set. nightThemeColor is the cell background
     * color of the current theme, or null without an AppDelegate instance; line, scatter and web
     * markers are filled with it, falling back to the set's own color. Types not listed, such as
     * Bar, Donut and HeatMap, are left unchanged. Called for every series through
     * updateDataSetOption and for bullet and dial sets from prepareBulletChartData.
     */
    fun setDataSetOptions(set: DataSet, chartType: DashboardsChartType, isPreview: Boolean = false) {
        val nightThemeColor = AppDelegate.instance?.let{
            if(AppProperties.isNightMode){
                ContextCompat.getColor(it, R.color.BlackThemeCellBackgroundColor)
            }else {
                ContextCompat.getColor(it, R.color.AppThemeCellBackgroundColor)
            }
        }
        when (chartType) {
            DashboardsChartType.Line, DashboardsChartType.SmoothLine, DashboardsChartType.Area, DashboardsChartType.SmoothArea -> {
                set?.setDataSetOption(LineRadarDataSetOption().apply {
                    lineWidth = Utils.convertDpToPixel(1f).toInt()
                    // SmoothLine and SmoothArea use MONOTONE interpolation; Line and Area use
                    // LINEAR.
                    mode = if (chartType == DashboardsChartType.SmoothArea || chartType == DashboardsChartType.SmoothLine) LineRadarDataSetOption.Mode.MONOTONE else LineRadarDataSetOption.Mode.LINEAR
                    shapeProperties.apply {
                        fillColor = nightThemeColor ?: set.color
                        // With a theme color the marker fill is opaque in that color; without one
                        // the fill alpha is 0, so only the stroke in the set's color shows.
                        fillAlpha = (nightThemeColor?.let{255} ?: kotlin.run { 0 })
                        strokeAlpha = 255
                        strokeColor = set.color
                        type = MarkerShape.MarkerType.CIRCLE
                        size.width = Utils.convertDpToPixel(3f)
                        strokeWidth = Utils.convertDpToPixel(2f).toInt()
                    }
                    // Only Area and SmoothArea fill the region under the line.
                    drawFilled = (chartType == DashboardsChartType.Area || chartType == DashboardsChartType.SmoothArea)
                })
            }
            DashboardsChartType.Funnel -> {
                // Funnel data sets draw their values in white at text size 4; this turns values
                // back on after updateDataSetOption turned them off.
                set.valueTextColor = Color.WHITE
                AppDelegate.instance?.let {
                    ResourcesCompat.getFont(it, R.font.lato_regular)?.let {
                        set.valueTypeface = it
                    }
                }
                set.valueTextSize = 4f
                set.setDrawValues(true)
            }
            DashboardsChartType.Pie -> {
                set?.setDrawIcons(false)
                set?.setDrawValues(false)
            }
            DashboardsChartType.Bullet -> {
                // The target marker is 90 wide in previews and 120 otherwise, in the
                // WidgetTargetColor resource; the value font is set inside the same AppDelegate
                // check, so both are skipped when there is no instance.
                set?.setDataSetOption(BarDataSetOption().apply {
                    targetMarkerProperties.apply {
                        size.width = if(isPreview){90f}else{120f}
                        size.height = 1f
                        type = MarkerShape.MarkerType.LINE
                        strokeWidth = 5
                        fillAlpha = 255
                        AppDelegate.instance?.let {
                            val color = it.getColor(R.color.WidgetTargetColor)
                            strokeColor = color
                            fillColor = color
                            ResourcesCompat.getFont(it, R.font.lato_regular)?.let {
                                set?.valueTypeface = it
                            }
                        }

                    }
                    
                    // level marker colors are taken from the end of the palette, one per range
                    val bulletColors = Colors().bulletColor()
                    // The colors match the ranges stored at objectData[0] by
                    // prepareBulletChartData; for example a palette of 5 colors and 3 ranges gives
                    // drop(2), keeping the last 3. The let yields the list or null, so the whole
                    // palette is used when there is no first entry or objectData[0] is not a list.
                    // More ranges than colors make the drop count negative, which throws.
                    set.getEntryForIndex(0)?.let{ entry->
                        ((entry.objectData as? ArrayList<Any>)?.getOrNull(0) as? ArrayList<Any>)?.apply {
                            levelMarkerColors = bulletColors.drop(bulletColors.size - this.size).toIntArray()
                        }
                    } ?: kotlin.run {levelMarkerColors = bulletColors}
                })
            }
            // Dials draw their value as text in the app text color, size 15 in previews and 30
            // otherwise, overriding the setDrawValues(false) that callers apply first.
            DashboardsChartType.Dial, DashboardsChartType.FullDial -> {
                AppDelegate.instance?.let {
                    ResourcesCompat.getFont(it, R.font.lato_regular)?.let {
                        set?.valueTypeface = it
                    }
                }
                set?.valueTextColor = AppProperties.textColor
                set?.valueTextSize = (if(isPreview){15f}else{30f})
                set?.setDrawValues(true)
            }
            DashboardsChartType.Scatter -> {
                // Scatter markers follow the line-chart fill rule but are larger: 5 dp in previews
                // and 7 dp otherwise.
                set?.setDataSetOption(ScatterDataSetOption().apply {
                    shapeProperties.apply {
                        fillColor = nightThemeColor ?: set.color
                        fillAlpha = nightThemeColor?.let{255} ?: kotlin.run { 0 }
                        strokeAlpha = 255
                        strokeColor = set.color
                        type = MarkerShape.MarkerType.CIRCLE
                        size.width = Utils.convertDpToPixel(if(isPreview){5f}else{7f})
                        strokeWidth = Utils.convertDpToPixel(2f).toInt()
                    }
                })
            }
            DashboardsChartType.Web, DashboardsChartType.WebFill -> {
                // Web markers are always filled opaque, in the theme color or else the set color;
                // the area alpha of 77 applies to the filled region, which is drawn only for
                // WebFill.
                set?.setDataSetOption(LineRadarDataSetOption().apply {
                    lineWidth = Utils.convertDpToPixel(1f).toInt()
                    mode = LineRadarDataSetOption.Mode.LINEAR
                    shapeProperties.apply {
                        fillColor = nightThemeColor ?: set.color
                        areaFllAlpha = 77
                        fillAlpha = 255
                        strokeAlpha = 255
                        strokeColor = set.color
                        type = MarkerShape.MarkerType.CIRCLE
                        size.width = Utils.convertDpToPixel(3f)
                        strokeWidth = Utils.convertDpToPixel(2f).toInt()
                    }
                    drawFilled = (chartType == DashboardsChartType.WebFill)
                })
            }
            DashboardsChartType.Bubble -> {
                // Bubble and packed bubble share one style: a fill of alpha 51 in the set color
                // with an opaque 1 dp stroke.
                set?.setDataSetOption(BubbleDataSetOption().apply {
                    shapeProperties.apply {
                        type = MarkerShape.MarkerType.CIRCLE
                        fillAlpha = 51
                        fillColor = set.color
                        strokeAlpha = 255
                        strokeColor = set.color
                        strokeWidth = Utils.convertDpToPixel(1f).toInt()
                    }
                })
            }
            DashboardsChartType.PackedBubble -> {
                set?.setDataSetOption(PackedBubbleDataSetOption().apply {
                    shapeProperties.apply {
                        type = MarkerShape.MarkerType.CIRCLE
                        fillAlpha = 51
                        fillColor = set.color

                        strokeAlpha = 255
                        strokeColor = set.color
                        strokeWidth = Utils.convertDpToPixel(1f).toInt()
                    }
                })
            }
            else -> { }
        }
    }

    /**
     * Picks a green palette color by wrapping the index around the palette size; for example with
     * 6 colors, index 7 gives colors[1]. A new Colors instance is created on every call.
     */
    private fun getColor(index: Int): Int {
        val colors = Colors().GreenColorPallete()
        return colors[index % colors.size]
    }

    /**
     * Copies category lists from the report model onto ordinal axes as customCategoryOrder,
     * converting each category to a string. It checks the scale types axesSetup assigned, so it
     * must run after it; axes with any other scale are left alone. The x axis order is set only
     * when categories is non-empty.
     */
    fun updateXYStringOrder(chartView: ZChart, reportData: ReportDataModal) {
        if (chartView.xAxis.scaleType == AxisBase.ScaleType.ORDINAL || chartView.xAxis.scaleType == AxisBase.ScaleType.POLAR_ORDINAL) {
            reportData.chartData.xAxis?.let{ xAxis ->
                if (xAxis.categories.isNotEmpty()) {
                    chartView.xAxis.customCategoryOrder = ArrayList<String>().also { list -> xAxis.categories.map{list.add(it.toString())}}
                }
            }
        }
        for (yAxis in chartView.yAxisList) {
            if (yAxis.scaleType != AxisBase.ScaleType.ORDINAL && yAxis.scaleType != AxisBase.ScaleType.POLAR_ORDINAL) {
                continue
            }
            // Each ordinal y axis looks up its axis data by axisIndex; it is skipped when there is
            // no entry at that index, no first series, no formatter or no categoriesData.
            val axisData = reportData.chartData.axisDataList.getOrNull(yAxis.axisIndex) ?: continue

            val series = axisData.series?.firstOrNull() ?: continue
            // The formatter value is not used; a series without one is skipped, just as
            // prepareChartData builds no data set for it.
            series.dataFormatter ?: continue

            // When reversed is true the categories are applied back to front; stored categories A,
            // B, C give the order C, B, A.
            axisData.categoriesData?.let {cats->
                val orderedCats = if(axisData.reversed == true) cats.reversed() else cats
                // Reversing works on a copy, so the axis data's own list keeps its stored order.
                yAxis.customCategoryOrder = ArrayList<String>().also { list -> orderedCats.map { c -> list.add(c.toString()) } }
            } ?: continue
        }
    }

    /**
     * Builds chart data with one DataSet per plottable series, or returns null when the x axis
     * data, its formatter or the formatter's dataIndex is missing. On the first pass each series'
     * rows are parsed into entries through the x and y column indexes and cached on the series;
     * later passes rebuild entries from that cache. objectData index 0 holds the bubble size (NaN
     * otherwise) and index 1, when a color formatter has a dataIndex, the color value. The result
     * carries ChartUserData telling whether any series repeats an x value.
     */
    fun prepareChartData(reportData: ReportDataModal, chartType: DashboardsChartType): ChartData? {
        val iDataSets: ArrayList<DataSet> = ArrayList()

        val xAxisDataInstance = reportData.chartData.xAxis
        //stacked charts plot all series on a single merged axis
        val axisDataList = if (chartType.isStacked) {
            arrayListOf(reportData.chartData.mergeAxisData(reportData.chartData.axisDataList, DataType.Numeric))
        } else {
            reportData.chartData.axisDataList
        }
        //non axis charts without axis data fall back to the first series
        if (axisDataList.isEmpty() && chartType.isNonAxisChart && reportData.chartData.yAxisData.isNotEmpty()) {
            // The fallback wraps only the first series of yAxisData in an axis named after it, so
            // any further series are not plotted for such a chart.
            val firstSeries = reportData.chartData.yAxisData.first()
            axisDataList.add(AxisData(firstSeries.name, arrayListOf(firstSeries)))
        }

        //make sure that series chartType is barfamilies or not...
        val hasComboBarChart = reportData.chartData.yAxisData.map { it.chartType }.any { it.isBarFamily && (chartType == DashboardsChartType.Combo) }

        // hasComboBarChart is true only for Combo charts containing at least one bar-family
        // series, and it forces ordinal x for every series below. The x formatter is copied, and
        // the per-series work reads the copy.
        val xFormatter = xAxisDataInstance?.formatter?.let { it.copy() }

        if(xFormatter == null) return null

        // Without an x column index no row can be read, so no chart data is built at all.
        val xIndex = xFormatter.dataIndex ?: return null
        // A continuous heat-map color axis stores a numeric color value in objectData; any other
        // or missing color axis stores the series name instead.
        val isTypeContinuous = reportData.chartData.colorAxis?.let{prop-> (prop.type == HeatMapType.Continuous)} == true
        // Becomes true when any series is segmented and is passed out through ChartUserData.
        var isStackedDataSet = false
        
        axisDataList.forEach { axisData->
            axisData.series.forEach { serie->
                val entries = ArrayList<Entry>()

                val datasetIndex = serie.dataSetIndex
                // A series is skipped, producing no data set, when it has no formatter, no y
                // column index, or chart type None; return@forEach moves on to the next series.
                val dataFormatter = serie.dataFormatter ?: return@forEach
                val yIndex = dataFormatter.dataIndex ?: return@forEach
                var isXOrdinal = false
                var isYOrdinal = false

                if (serie.chartType == DashboardsChartType.None) return@forEach

                //combo charts with a bar series and ordinal X data plot X values as categories
                if (hasComboBarChart || xFormatter.dataType == DataType.Ordinal) {
                    isXOrdinal = true
                } else {
                    isXOrdinal = xFormatter.isDiscrete == true
                }
                // Y is ordinal when its formatter's type is Ordinal, the formatter is discrete, or
                // the chart type calls for ordinal y; types with isOrdinalX then force ordinal x
                // regardless of the formatter. Ordinal sides are stored in Entry as strings, the
                // others as doubles.
                isYOrdinal = dataFormatter.dataType == DataType.Ordinal || ( dataFormatter.isDiscrete == true ) || chartType.isOrdinalY
                if (chartType.isOrdinalX) {
                    isXOrdinal = true
                }

                val categoriesList = ArrayList<String>()
                var isDuplicateValue = false
                // Rows are parsed only when the series has raw data and no cached chartEntries;
                // otherwise the cache is rebuilt, and a series with neither yields an empty data
                // set.
                if(serie.data.size > 0 && serie.chartEntries.isEmpty()){
                    serie.data.forEachIndexed { index, it ->
                        val dataRow = it ?: return@forEachIndexed

                        // Null rows and rows too short for the x or y column are dropped, but
                        // index still counts them, so EntryInfo keeps each entry's position in
                        // serie.data.
                        val xValue = dataRow.getOrNull(xIndex) ?: return@forEachIndexed
                        val yValue = dataRow.getOrNull(yIndex) ?: return@forEachIndexed

                        do {
                            // Only bubble series read a size from the zindex column; a missing
                            // index or column, or an unparseable value, gives NaN, as does every
                            // other chart type.
                            val zValue = if(serie.chartType == DashboardsChartType.Bubble){
                                serie.zindex?.let {
                                    dataRow.getOrNull(it)?.toString()?.toDoubleOrNull() ?: Double.NaN
                                } ?: Double.NaN
                            } else {
                                Double.NaN
                            }

                            val tooltipData = reportData.chartData.prepareTooltipForEntry(dataRow, serie)
                            val tooltipLabels = tooltipData["tooltipLabels"] ?: ArrayList()
                            val tooltipValues = tooltipData["tooltipValues"] ?: ArrayList()
                            val formattedString = xFormatter.getFormattedString(xValue)

                            val xString = xValue.toString()
                            val yString = yValue.toString()
                            // Text that is not a number parses to NaN, so a numeric side holding a
                            // category name is plotted at NaN.
                            val xDouble = xString.toDoubleOrNull() ?: Double.NaN
                            val yDouble = yString.toDoubleOrNull() ?: Double.NaN

                            // a repeated X value marks the series as segmented
                            if (categoriesList.contains(xString)) {
                                // For example x values A, B, A set the flag at the third row and
                                // it stays set for the rest of the series; serie.isSegmented then
                                // feeds isStackedDataSet.
                                isDuplicateValue = true
                            }
                            categoriesList.add(xString)

                            val entry = if(isXOrdinal){
                                if(isYOrdinal) Entry(xString, yString) else Entry(xString, yDouble)
                            }else{
                                if(isYOrdinal) Entry(xDouble, yString) else Entry(xDouble, yDouble)
                            }

                            // EntryInfo keeps the raw row and the raw x and y values, which the
                            // rebuild branch reads to recreate entries under the current ordinal
                            // flags; the row index is passed twice.
                            entry.data = EntryInfo(datasetIndex, index, index, tooltipLabels, tooltipValues, dataRow, formattedString, xValue, yValue)

                            // objectData[0] is always the z value, NaN when absent;
                            // updatePlotOptions points BubblePlotOptions.sizeIndex at 0.
                            entry.objectData.add(zValue)

                            // objectData[1] is added only when the color formatter has a
                            // dataIndex; updatePlotOptions points HeatMapPlotOption.colourIndex at
                            // 1.
                            reportData.chartData.colorValueFormatter?.dataIndex?.let { colorIndex ->

                                if(isTypeContinuous){
                                    entry.objectData.add(dataRow.getOrNull(colorIndex)?.toString()?.toDoubleOrNull() ?: Double.NaN)
                                }else{
                                    entry.objectData.add(serie.name)
                                }
                            }

                            entries.add(entry)
                        }while(false)
                    }
                    // Caching on the series means the next call for it takes the rebuild branch,
                    // and isSegmented keeps the value found here.
                    serie.isSegmented = isDuplicateValue
                    serie.chartEntries = entries
                } else {
                    serie.chartEntries.let{ prevEntries->
                        prevEntries.forEach{
                            (it.data as? EntryInfo)?.copy()?.also { entryData->
                                do {

                                    val entry = if(isXOrdinal){
                                        if(isYOrdinal){
                                            Entry(entryData.xValue.toString(), entryData.yValue.toString())
                                        }else{
                                            Entry(entryData.xValue.toString(), entryData.yValue.toString().toDoubleOrNull() ?: Double.NaN)
                                        }
                                    }else if(isYOrdinal){
                                        Entry(entryData.xValue.toString().toDoubleOrNull() ?: Double.NaN, entryData.yValue.toString())
                                    }else{
                                        Entry(entryData.xValue.toString().toDoubleOrNull() ?: Double.NaN, entryData.yValue.toString().toDoubleOrNull() ?: Double.NaN)
                                    }

                                    entry.data = entryData
                                    entry.objectData = it.objectData
                                    entries.add(entry)

                                }while(false)
                            }
                        }
                    }
                }

                if(serie.isSegmented) isStackedDataSet = true
                // Combo charts type and style each data set by the series' own chart type; every
                // other chart uses the report's type for all series.
                val formatterChartType = if(chartType == DashboardsChartType.Combo){ serie.chartType }else{ chartType }
                val dataSet = DataSet(entries, serie.name, getNChartType(formatterChartType))
                // A non-stacked series with a null axisIndex also lands on axis 0.
                dataSet.axisIndex = (if(!chartType.isStacked) serie.axisIndex else null) ?: 0 //stacked series share the merged axis, hence axis is 0
                if(chartType == DashboardsChartType.Funnel){
                    dataSet.valueFormatter = ChartXLabelFormatter()
                }

                // The drill color replaces the palette color only when the chart has exactly one
                // axis data entry holding exactly one series; otherwise null is passed and the
                // palette is used.
                updateDataSetOption(formatterChartType, dataSet, datasetIndex, reportData.chartData.drillColor.takeIf { axisData.series.size == 1 && axisDataList.size == 1 })

                iDataSets.add(dataSet)
            }
        }

        return ChartData(iDataSets).apply { userData = ChartUserData(isStackedDataSet) }
    }

    /**
     * Colors a data set, hides its values and then applies setDataSetOptions. Non-axis charts get
     * the whole green palette; axis charts get a single color, the drill color when given or else
     * the palette color for dataSetIndex from getColor. setDrawValues(false) must come first,
     * because setDataSetOptions turns values back on for Funnel and Dial.
     */
    private fun updateDataSetOption(chartType: DashboardsChartType, dataset: DataSet, dataSetIndex: Int, drillColorAvailable: Int?){
        if(chartType.isNonAxisChart){
            dataset.colors = Colors().GreenColorPallete()
        }else{
            dataset.colors = listOf(drillColorAvailable ?: getColor(dataSetIndex))
        }

        dataset.setDrawValues(false)
        setDataSetOptions(dataset, chartType)
    }

    /**
     * Builds a one-entry data set for bullet and dial widgets from widgetData.bulletData. The
     * entry has an empty x label and the bullet value as y, 0.0 when absent; objectData[0] holds
     * the ranges as doubles and objectData[1] the target, only when one exists. With no bulletData
     * the data set has no entries.
     */
    fun prepareBulletChartData(reportData: ReportDataModal, isPreview: Boolean): ChartData? {
        val iDataSets: ArrayList<DataSet> = ArrayList()
        val entries: ArrayList<Entry> = ArrayList()
        val value = reportData.widgetData.bulletData?.bulletValue?.let { it.toDouble() } ?: 0.0

        reportData.widgetData.bulletData?.let{
            val bulletRangesData = ArrayList<Any>()
            it.bulletRanges?.forEach { j -> bulletRangesData.add(j.toDouble()) }

            val entry = Entry("", value).apply {
                objectData.add(bulletRangesData)
            }
            // With a target, objectData has exactly two items, which is what updatePlotOptions
            // checks to enable the dial's target marker.
            it.bulletTarget?.let { j -> entry.objectData.add(j.toDouble()) }

            entries.add(entry)
        }

        val nChartType = getNChartType(reportData.chartType)

        DataSet(entries, "", nChartType).apply {
            axisIndex = 0
            colors = arrayListOf(Color.parseColor("#074949"))

            // Takes the last numeric formatter whose dataIndex is 1; a null dataIndex counts as 0
            // and never matches. Only dial types attach it, through BulletChartValueFormatter.
            val dataFormatter = reportData.widgetData.valueFormaters?.lastOrNull { it.dataType == DataType.Numeric && (it.dataIndex ?: 0) == 1}

            if(reportData.chartType.isDial){
                valueFormatter = BulletChartValueFormatter(reportData, dataFormatter)
            }
            this.setDrawValues(false)
            // setDataSetOptions runs after setDrawValues(false), so dials turn values back on
            // while bullets keep them off.
            setDataSetOptions(this, reportData.chartType, isPreview)
            iDataSets.add(this)
        }

        return ChartData(iDataSets)
    }

    /**
     * Maps dashboard chart types to ZChart types: bar variants and Bullet become BAR, pie variants
     * PIE, line and area variants LINE, web variants RADAR. Any type not listed, such as Combo or
     * None, falls back to LINE.
     */
    fun getNChartType(chartType: DashboardsChartType): ZChart.ChartType {
        return when(chartType){
            DashboardsChartType.Dial, DashboardsChartType.FullDial -> ZChart.ChartType.DIAL
            DashboardsChartType.Bar, DashboardsChartType.HBar,
            DashboardsChartType.HGrouped, DashboardsChartType.Grouped,
            DashboardsChartType.HStacked, DashboardsChartType.Stacked,
            DashboardsChartType.Bullet                                -> ZChart.ChartType.BAR
            DashboardsChartType.Donut, DashboardsChartType.Pie
            , DashboardsChartType.HalfDonut                           -> ZChart.ChartType.PIE
            DashboardsChartType.Funnel                                -> ZChart.ChartType.FUNNEL
            DashboardsChartType.Line, DashboardsChartType.SmoothLine
            , DashboardsChartType.Area, DashboardsChartType.SmoothArea-> ZChart.ChartType.LINE
            DashboardsChartType.Scatter                               -> ZChart.ChartType.SCATTER
            DashboardsChartType.HeatMap                               -> ZChart.ChartType.HEAT_MAP
            DashboardsChartType.Bubble                                -> ZChart.ChartType.BUBBLE
            DashboardsChartType.Web, DashboardsChartType.WebFill      -> ZChart.ChartType.RADAR
            DashboardsChartType.PackedBubble                          -> ZChart.ChartType.PACKED_BUBBLE
            else -> ZChart.ChartType.LINE
        }
    }

    /**
     * Tunes each plot option already present on chartView, keyed by ZChart chart type. The dial
     * branch reads chartView.data, so data must be set first. An option whose class does not match
     * its key is skipped, except for DIAL, where the non-local return leaves this function and
     * leaves later keys unconfigured. comboTypes lets a Combo chart pick grouped or stacked bars,
     * and ratio scales the preview funnel.
     */
    fun updatePlotOptions(chartView: ZChart, chartType: DashboardsChartType, comboTypes: List<DashboardsChartType> = emptyList(), isPreview: Boolean, ratio: Int? = null) {

        chartView.plotOptions.keys.forEach{ plotKey->
            when(plotKey){
                ZChart.ChartType.DIAL -> {
                    (chartView.plotOptions[plotKey] as? DialPlotOption ?: return).also { dialPlotOptionInstance ->

                        val bulletColors = Colors().bulletColor()
                        // Uses the same tail-of-palette rule as the bullet data set: one color per
                        // range in objectData[0], or the whole palette when there is no data,
                        // first entry or range list.
                        chartView.data?.dataSets?.firstOrNull()?.let{ set->
                            set.getEntryForIndex(0)?.let{ entry->
                                ((entry.objectData as? ArrayList<Any>)?.getOrNull(0) as? ArrayList<Any>)?.apply {
                                    dialPlotOptionInstance.levelMarkerColors = bulletColors.drop(bulletColors.size - this.size).toIntArray()
                                }
                            }
                        } ?: kotlin.run {dialPlotOptionInstance.levelMarkerColors = bulletColors}

                        //Level Marker Setup
                        dialPlotOptionInstance.isClockWiseDirection = true
                        // Level markers read objectData[0], the ranges stored by
                        // prepareBulletChartData.
                        dialPlotOptionInstance.levelMarkerDataIndex = 0

                        //target Marker Setup
                        chartView.data.dataSets.firstOrNull()?.let{ firstDataSet->
                            firstDataSet.getEntryForIndex(0)?.let{ firstPageFirstEntry ->

                                if (firstPageFirstEntry.objectData!!.size == 2) {
                                    // Exactly two objectData items mean a target sits at index 1;
                                    // any other count disables the target. The !! throws if
                                    // objectData is null.
                                    dialPlotOptionInstance.targetMarkerDataIndex = 1
                                    dialPlotOptionInstance.isTargetValueEnabled = true
                                }else{
                                    dialPlotOptionInstance.targetMarkerDataIndex = -1
                                    dialPlotOptionInstance.isTargetValueEnabled = false
                                }

                            }
                        }

                        dialPlotOptionInstance.setDrawCenterText(false)

                        // Dial uses rotation 180 and a maximum angle of 180 with the needle on;
                        // FullDial uses 270 and 360, an inner radius of 0.7 and no needle.
                        if(chartType == DashboardsChartType.Dial){
                            dialPlotOptionInstance.mRotationAngle = 180f
                            dialPlotOptionInstance.mMaxAngle = 180f

                            //needle Marker Setup
                            dialPlotOptionInstance.isNeedleEnabled = true

                        }else{
                            dialPlotOptionInstance.isNeedleEnabled = false
                            dialPlotOptionInstance.mRotationAngle = 270f
                            dialPlotOptionInstance.mMaxAngle = 360f
                            dialPlotOptionInstance.innerRadiusPercent = 0.7f
                        }

                        dialPlotOptionInstance.dialInnerPaddingPercent = -0.35f
                        dialPlotOptionInstance.dialOuterPaddingPercent = -0.35f

                        dialPlotOptionInstance.needleRadiusPercent = 1.0f
                        dialPlotOptionInstance.apply {
                            needleShapeProperty.apply {
                                fillColor = AppProperties.textColor
                                fillAlpha = 255
                                customMarkerRenderer = CustomDialNeedle()
                            }

                            targetShapeProperty.apply {
                                // The target marker is 60 wide in previews and 150 otherwise,
                                // stroked and filled in the same color.
                                size.width = if(isPreview){60f}else{150f}
                                strokeWidth = 5
                                fillAlpha = 255
                                strokeColor = Color.argb(255, 189, 0, 9)
                                fillColor = Color.argb(255, 189, 0, 9)
                            }
                        }
                    }
                }
                ZChart.ChartType.BAR -> {
                    (chartView.plotOptions[plotKey] as? BarPlotOptions)?.apply {
                        // Bullet bars use raw pixel values, not dp-converted ones: a fixed bar
                        // width of 60 or 80, a level marker of 120 or 160, and data indexes 0 and
                        // 1 matching the ranges and target in objectData.
                        if(chartType.isBullet){

                            barSpacePx = 0f
                            barMaxWidPx = if(isPreview){60f}else{80f}
                            barMinWidPx = if(isPreview){60f}else{80f}
                            levelMarkerWidthPixel = if(isPreview){120f}else{160f}
                            levelMarkerDataIndex = 0
                            targetMarkerDataIndex = 1
                            setRestrictViewPortToLevelMarkerWidth(true)

                        }else{
                            
                            // Other bars are sized in dp: width 8 to 50 in previews and 18 to 100
                            // otherwise, spacing 3 or 8; preview Combo charts keep the full 8 dp
                            // spacing.
                            barMaxWidPx = Utils.convertDpToPixel(if(isPreview){50f}else{100f})
                            barMinWidPx = Utils.convertDpToPixel(if(isPreview){8f}else{18f})
                            barSpacePx = Utils.convertDpToPixel(if(isPreview){3f}else{8f})
                            if(chartType == DashboardsChartType.Combo && isPreview){
                                barSpacePx = Utils.convertDpToPixel(8f)
                            }
                            // Grouped layouts, from the chart type or from a Combo's series types,
                            // override the spacing above with 1 dp between bars and group spacing
                            // of 1.5 dp in previews or 8 dp otherwise.
                            if (chartType == DashboardsChartType.Grouped || chartType == DashboardsChartType.HGrouped
                                || comboTypes.contains(DashboardsChartType.Grouped) || comboTypes.contains(DashboardsChartType.HGrouped)) {
                                barSpacePx = Utils.convertDpToPixel(1f)
                                groupSpacePx = Utils.convertDpToPixel(if(isPreview){1.5f}else{8f})
                            }

                            setFitBars(true)
                            // Stacking is on for stacked chart types and for Combo charts that
                            // include a Stacked or HStacked series.
                            isStack = chartType.isStacked || comboTypes.contains(DashboardsChartType.Stacked) || comboTypes.contains(DashboardsChartType.HStacked)
                        }
                    }
                }
                ZChart.ChartType.PIE -> {
                    (chartView.plotOptions[plotKey] as? PiePlotOptions)?.apply {
                        isClockWiseDirection = true
                        isOuterRingEnabled = false
                        isInnerRingEnabled = false
                        isCenterCircleEnabled = false
                        // Donut and HalfDonut get a hole of 0.4 radius, Pie none; HalfDonut
                        // replaces the 270 start with rotation 180 and a maximum angle of 180.
                        setmDrawHole(chartType == DashboardsChartType.Donut || chartType == DashboardsChartType.HalfDonut)
                        setmHoleRadiusPercent(0.4f)
                        mRotationAngle = 270F
                        if (chartType == DashboardsChartType.HalfDonut) {
                            mMaxAngle = 180F
                            mRotationAngle = 180F
                        }
                        // The center circle color follows the theme's cell background; without an
                        // AppDelegate instance it is left as it was.
                        AppDelegate.instance?.let {
                            if (AppProperties.isNightMode) {
                                centerCircleColor =
                                    ContextCompat.getColor(it, R.color.BlackThemeCellBackgroundColor)
                            } else {
                                centerCircleColor =
                                    ContextCompat.getColor(it, R.color.AppThemeCellBackgroundColor)
                            }
                        }
                    }
                }
                ZChart.ChartType.LINE -> {
                    (chartView.plotOptions[plotKey] as? LinePlotOption)?.apply {
                        // Line options never stack, even in a Combo chart whose bars do.
                        isStack = false
                    }
                }
                ZChart.ChartType.SCATTER -> {
                    (chartView.plotOptions[plotKey] as? ScatterPlotOption)?.apply {
                        maxWidthZoomRestrictionPixel = Utils.convertDpToPixel(50f)
                    }
                }
                ZChart.ChartType.HEAT_MAP -> {
                    (chartView.plotOptions[plotKey] as? HeatMapPlotOption)?.apply {
                        // colourIndex 1 points at objectData[1], where prepareChartData stores the
                        // color value.
                        colourIndex = 1
                        maxWidthZoomRestrictionPixel = Utils.convertDpToPixel(100f)
                        fBarSize = 1f
                    }
                }
                ZChart.ChartType.BUBBLE -> {
                    (chartView.plotOptions[plotKey] as? BubblePlotOptions)?.apply {
                        // Bubble sizes range from 13 to 50 dp in previews and from 26 to 100 dp
                        // otherwise; sizeIndex 0 points at the z value in objectData[0].
                        minimumShapeSizeInPixel = Utils.convertDpToPixel(if(isPreview){13f}else{26f})
                        maximumShapeSizeInPixel = if(isPreview){Utils.convertDpToPixel(50f)}else{Utils.convertDpToPixel(100f)}
                        maxWidthZoomRestrictionPixel = if(isPreview){Utils.convertDpToPixel(100f)}else{Utils.convertDpToPixel(200f)}
                        sizeIndex = 0
                    }
                }
                ZChart.ChartType.FUNNEL -> {
                    (chartView.plotOptions[plotKey] as? FunnelPlotOption)?.apply {

                        funnelType = FunnelPlotOption.FunnelType.Height
                        isAutoInterSliceSpacing = true

                        // Preview slice height scales with ratio as (ratio × 30) / 12 dp: ratio 12
                        // or null gives 30 dp and ratio 6 gives 15 dp. Full views use a fixed 80
                        // dp.
                        if(isPreview){
                            outerPadding = Utils.convertDpToPixel(10f)
                            stemWidth = Utils.convertDpToPixel(50f)
                            stemHeight = Utils.convertDpToPixel(30f)
                            maxSliceHeight = Utils.convertDpToPixel(((ratio?.toFloat() ?: 12f) * 30f) / 12)
                        }else{
                            outerPadding = Utils.convertDpToPixel(15f)
                            stemWidth = Utils.convertDpToPixel(50f)
                            stemHeight = Utils.convertDpToPixel(80f)
                            maxSliceHeight = Utils.convertDpToPixel(80f)
                        }
                    }
                }
                ZChart.ChartType.PACKED_BUBBLE -> {
                    (chartView.plotOptions[plotKey] as? PackedBubblePlotOption)?.apply {
                        packMode = PackedBubblePlotOption.PackMode.FLAT
                    }
                }
                ZChart.ChartType.RADAR -> {
                    (chartView.plotOptions[plotKey] as? RadarPlotOptions)?.apply {
                        isStack = false
                        mRotationAngle = 630F
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Attaches AxisValueFormatter instances built from the report's formatters: the x axis from
     * the x axis data, and each y axis from the first series formatter of the axis data at its
     * axisIndex. A null chartView does nothing, and an axis with no matching formatter keeps its
     * current one. For bullet charts whose axis data has no series formatter, a numeric default
     * with the "KMB" units format is used.
     */
    fun updateAxisFormatter(chartView: ZChart?, reportData: ReportDataModal) {
        chartView?.let { nchartView ->
            
            reportData.chartData.xAxis?.let { xIndexAxisData->
                xIndexAxisData.formatter?.let{ formatter->
                    nchartView.xAxis.valueFormatter = AxisValueFormatter(formatter)
                }
            }
            
            // The lookup by axisIndex relies on axesSetup having numbered the y axes in
            // axisDataList order; an axis with no entry at its index gets no formatter, even for
            // bullet charts.
            nchartView.yAxisList.forEach {axis ->
                reportData.chartData.axisDataList.getOrNull(axis.axisIndex)?.let{
                    it.series.firstOrNull()?.dataFormatter?.let{ formatter ->
                        axis.valueFormatter = AxisValueFormatter(formatter)
                    } ?: kotlin.run {
                        if(reportData.chartType.isBullet) axis.valueFormatter = AxisValueFormatter(ValuesFormatter().apply {
                            this.dataType = DataType.Numeric
                            this.axisFormat.unitsFormat = "KMB"
                        })
                    }
                }
            }
        }
    }
}
