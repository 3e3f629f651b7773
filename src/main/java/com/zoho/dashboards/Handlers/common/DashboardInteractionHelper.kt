/*
 * Highlights the user's selection on charts. It dims the series and shapes that are not selected
 * and builds overlay shapes: an optional crosshair line plus a ring-and-dot marker for each
 * selected point. It also restyles bubbles, bars and heat map cells, bolds the selected x tick
 * label, and clears a selection. The chart object carries all the shared state: its
 * highlightShapes overlay list, lastSelectedEntries and lastSelectedDataSet, and the colors,
 * alphas and stroke widths of its shapes, which are changed in place. The magnify and highlight
 * methods read lastSelectedEntries, so the chart's selection must be set before they run. They
 * clear highlightShapes before adding one new overlay shape, so only one overlay is shown at a
 * time.
 */
package com.zoho.dashboards.Handlers.common

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Handler

import androidx.core.content.ContextCompat

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.AxisChartDataSetOption
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.model.datasetoption.ScatterDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.plotdata.HeatMapPlotOption
import com.zoho.charts.plot.plotdata.ScatterPlotOption
import com.zoho.charts.plot.utils.CommonTransformer
import com.zoho.charts.plot.utils.FSize
import com.zoho.charts.plot.utils.Transformer
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.BubblePlotObject
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.LinePlotObject
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.PackedBubblePlotObject
import com.zoho.charts.shape.RadarPlotObject
import com.zoho.charts.shape.ScatterPlotObject
import com.zoho.charts.shape.SimplePathShape
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.reportView.RangeSlider

import kotlin.math.roundToLong

/**
 * Holds no state of its own; every method works on the ZChart passed in and on the global values
 * in AppProperties and ChartUtils.
 */
object DashboardInteractionHelper {

    /*
   *fetch Bar entries for the given x label
    */
    fun getBarEntriesForXLabel(chart: ZChart, text: String): List<Entry>? {
        // Finds the entries for a tapped x tick label. If the axis gives NaN for the label, the
        // method scans the drawn bar shapes instead. It returns null rather than an empty list
        // when nothing matches.
        val axisBase = chart.xAxis
        val entries: MutableList<Entry> = ArrayList()
        var xValue = axisBase.getValueForTickLabel(text)
        if (xValue.isNaN()) {
            val barPlotObject = chart.plotObjects[ZChart.ChartType.BAR] as? BarPlotObject
            val seriesShapes: List<IShape>? = barPlotObject?.barSeries?.shapeList
            // Only enabled BarShapes count, and the match needs an exact xString equality with the
            // label text.
            seriesShapes?.filterIsInstance<BarShape>()?.filter {
                it.isEnabled
            }?.forEach {
                val barEntry = it.data as? Entry
                if(barEntry != null && barEntry.xString == text) {
                    entries.add(barEntry)
                }
            }
            if(entries.isNotEmpty()){
                return entries
            }
        } else {
            when (axisBase.scaleType) {
                AxisBase.ScaleType.ORDINAL -> {
                    // On an ordinal axis the tick value is an index into xUniqueStrings, truncated
                    // by toInt(). For example, a value of 2.0 picks the third unique string, and
                    // then every visible entry of every visible data set whose xString equals it
                    // is collected.
                    val u = axisBase.getChart().data.xUniqueStrings[xValue.toInt()]
                    if(u != null)
                        for (dataSet in axisBase.getChart()?.data?.dataSets?: mutableListOf()) {
                            if(dataSet.isVisible) {
                                for (i in 0 until dataSet.entryCount) {
                                    val e = dataSet.getEntryForIndex(i)
                                    if(e != null && e.isVisible && e.xString == u) {
                                        entries.add(e)
                                    }
                                }
                            }
                        }
                    if(entries.size!=0)
                        return entries
                }
                else -> {
                    if(entries.size!=0)
                        return entries
                }
            }
        }
        // Reached when no entry matched, so callers must treat null as "no entries for this
        // label".
        return null
    }

    /**
     * Emphasises the selected line data set. Its path and sub-shapes take the data set's own
     * color, and its stroke is 1.5 times the option's line width (for example, 2 becomes 3). Every
     * other line path returns to its base width and is painted nonHighlightColor. The overlay is
     * then rebuilt for the first selected entry without a crosshair.
     */
    fun magnifyDataset(
        chartView: ZChart,
        plotObject: LinePlotObject,
        lastSelectedDataSet: DataSet
    ) {
        val nShapeList: MutableList<IShape> = java.util.ArrayList()
        // With a single data set the recoloring is skipped, so the only series keeps its normal
        // look.
        if (chartView.data.dataSetCount > 1) {
            for (shape in plotObject.lineSeries.shapeList) {
                if (shape !is DataPathShape) {
                    continue
                }

                // Shapes without a DataSet, or whose option is not a LineRadarDataSetOption, are
                // left as they are.
                val dataSet = shape.data as? DataSet ?: continue
                val lineDataSetOption = dataSet.dataSetOption as? LineRadarDataSetOption ?: continue

                if (lastSelectedDataSet == dataSet) {
                    shape.color = dataSet.color
                    shape.strokeWidth = lineDataSetOption.lineWidth * 1.5f
                    for (subShape in shape.subShapes) {
                        (subShape as? DataPathShape)?.run {
                            color = dataSet.color
                        }
                        (subShape as? MarkerShape)?.run {
                            strokeColor = dataSet.color
                        }
                    }
                    nShapeList.add(shape)
                } else {
                    // Setting the width back to the base value undoes an earlier magnification
                    // when the selection moves to another data set.
                    shape.strokeWidth = lineDataSetOption.lineWidth.toFloat()

                    // Changes the non highlighted color for non selected dataSet
                    shape.color = AppProperties.nonHighlightColor
                    for (subShape in shape.subShapes) {
                        (subShape as? DataPathShape)?.run{
                            color = AppProperties.nonHighlightColor
                        }

                        (subShape as? MarkerShape)?.run {
                            strokeColor = AppProperties.nonHighlightColor
                        }
                    }
                }
            }
        }

        // The overlay is replaced only for LINE data sets; clearing first stops overlays from
        // piling up across selections.
        if(lastSelectedDataSet.chartType == ZChart.ChartType.LINE) {
            chartView.highlightShapes.clear()
            chartView.lastSelectedEntries?.firstOrNull()?.let {
                val highlightedShapes = getHighLightedShapes(listOf(it), chartView, false)
                chartView.highlightShapes.add(highlightedShapes)
            }
        }
    }


    /**
     * Works like magnifyDataset but for radar series. Its overlay markers are taken from the
     * selected data set's drawn marker sub-shapes, not computed from values.
     */
    fun magnifyWebChartDataSet(
        chartView: ZChart,
        plotObject: RadarPlotObject,
        lastSelectedDataSet: DataSet
    ) {
        val nShapeList: MutableList<IShape> = java.util.ArrayList()
        if (chartView.data.dataSetCount > 1) {
            for (shape in plotObject.radarSeries.shapeList) {
                if (shape !is DataPathShape) {
                    continue
                }

                val dataSet = shape.data as? DataSet ?: continue
                val lineDataSetOption = dataSet.dataSetOption as? LineRadarDataSetOption ?: continue

                if (lastSelectedDataSet == dataSet) {
                    shape.color = dataSet.color
                    shape.strokeWidth = lineDataSetOption.lineWidth * 1.5f
                    for (subShape in shape.subShapes) {
                        (subShape as? DataPathShape)?.run {
                            color = dataSet.color
                        }
                        (subShape as? MarkerShape)?.run {
                            strokeColor = dataSet.color
                        }
                    }
                    nShapeList.add(shape)
                } else {
                    shape.strokeWidth = lineDataSetOption.lineWidth.toFloat()

                    // Changes the non highlighted color for non selected dataSet
                    shape.color = AppProperties.nonHighlightColor
                    for (subShape in shape.subShapes) {
                        (subShape as? DataPathShape)?.run{
                            color = AppProperties.nonHighlightColor
                        }

                        (subShape as? MarkerShape)?.run {
                            strokeColor = AppProperties.nonHighlightColor
                        }
                    }
                }
            }
        }

        // Only a RADAR data set gets a new overlay, built around the first selected entry.
        if(lastSelectedDataSet.chartType == ZChart.ChartType.RADAR) {
            chartView.highlightShapes.clear()
            chartView.lastSelectedEntries?.firstOrNull()?.let {
                val highlightedShapes = getHighLightedShapesForWebChart(listOf(it), chartView)
                chartView.highlightShapes.add(highlightedShapes)
            }
        }
    }


     /**
      * Recolors scatter markers whatever the number of data sets. A marker whose entry belongs to
      * the selected data set is stroked in that set's color; every other marker gets
      * nonHighlightColor. Fill colors are not changed.
      */
     fun magnifyScatterDataSet(
        chartView: ZChart,
        plotObject: ScatterPlotObject,
        lastSelectedDataSet: DataSet
    ) {
        for (shape in plotObject.scatterSeries.shapeList) {
            val markerShape = shape as? MarkerShape ?: continue
            val entry = markerShape.data as? Entry ?: continue

            if (lastSelectedDataSet.contains(entry)) {
                markerShape.strokeColor = lastSelectedDataSet.color
            } else {
                markerShape.strokeColor = AppProperties.nonHighlightColor
            }
        }

        // The overlay for the first selected entry has no crosshair line, because drawLine is
        // false.
        if(lastSelectedDataSet.chartType == ZChart.ChartType.SCATTER) {
            chartView.highlightShapes.clear()
            chartView.lastSelectedEntries?.firstOrNull()?.let {
                val highlightedShapes = getHighLightedShapes(listOf(it), chartView, false)
                chartView.highlightShapes.add(highlightedShapes)
            }
        }
    }


     /**
      * Highlights every entry that shares the first selected entry's x position. On an ordinal
      * axis entries are matched by xString. On other axes they are gathered by getEntriesForX,
      * which matches equal x values or equal labels.
      */
     fun highlightAllDataSetEntry(
        chartView: ZChart,
        lastSelectedEntries: List<Entry>,
        drawLine:Boolean
    ) {
        lastSelectedEntries.firstOrNull()?.let { entry ->
            val selectedEntries = mutableListOf<Entry>()

            // Does nothing when lastSelectedEntries is empty, because the whole body runs inside
            // firstOrNull()?.let.
            when (chartView.xAxis.scaleType) {
                AxisBase.ScaleType.ORDINAL -> {
                    chartView.data?.dataSets?.forEach { dataSet ->
                        if (dataSet.isVisible) {
                            for (i in 0 until dataSet.entryCount) {
                                val e = dataSet.getEntryForIndex(i)
                                if (e != null && entry.isVisible && e.xString == entry.xString) {
                                    selectedEntries.add(e)
                                }
                            }
                        }
                    }
                }

                else -> {
                    selectedEntries.addAll(getEntriesForX(chartView, entry))
                }
            }
            chartView.highlightShapes.clear()
            // A chart with one data set uses the caller's list unchanged instead of the gathered
            // entries.
            val entriesForX = if (chartView.data.dataSetCount > 1) selectedEntries else lastSelectedEntries
            // A chart with a radar plot option gets markers across all data sets and no crosshair.
            // Other charts get getHighLightedShapes, where drawLine decides whether the crosshair
            // is drawn.
            val finalShape = if(chartView.plotOptions.keys.contains(ZChart.ChartType.RADAR)) getHighLightedXShapesForWebChart(entriesForX, chartView) else getHighLightedShapes(entriesForX, chartView, drawLine)
            chartView.highlightShapes.add(finalShape)
        }
    }

    /**
     * Returns one SimplePathShape. Its path holds the optional crosshair, and its subShapes hold a
     * pair of markers for each qualifying entry: an outer ring 14dp wide, filled with the theme
     * highlight color and stroked 2.5dp in the data set color, and an inner 6dp dot filled with
     * the data set color.
     */
    private fun getHighLightedShapes(entries: List<Entry>, chartBase: ZChart, drawLine:Boolean): IShape {
        // The fill comes from the night or day primary color. It is null when AppDelegate has no
        // instance, and the markers then fall back to white.
        val highLightColor =  AppDelegate.getInstance()?.let {
            if(AppProperties.isNightMode) {
                ContextCompat.getColor(
                    it,
                    R.color.blackColorPrimary
                )
            }else {
                ContextCompat.getColor(
                    it,
                    R.color.colorPrimary
                )
            }
        }
        val path = Path()
        // Stroke settings are applied only when a line is drawn; otherwise the path stays empty
        // and only the sub-shapes show.
        val shape = SimplePathShape().apply {
            if(drawLine) {
                strokeColor = AppProperties.lineColor
                style = Paint.Style.STROKE
                strokeWidth = 1f
            }
        }
        if(drawLine) {
            // The crosshair prefers the pixel position of the entry's drawn marker. If no marker
            // exists, the position is computed from the entry's values through the transformers.
            val shapeForXAxis = (chartBase.getShapeForObject(entries.firstOrNull()) as? MarkerShape)?.let {
                // On a rotated chart the line runs horizontally across the content area at the
                // marker's y; otherwise it runs vertically at its x.
                if (chartBase.isRotated) {
                    path.moveTo(chartBase.viewPortHandler.contentLeft(), it.y)
                    path.lineTo(chartBase.viewPortHandler.contentRight(), it.y)
                } else {
                    path.moveTo(it.x, chartBase.viewPortHandler.contentTop())
                    path.lineTo(it.x, chartBase.viewPortHandler.contentBottom())
                }
            } ?: entries.firstOrNull()?.let {
                val dataSet = chartBase.data.getDataSetForEntry(it)
                // x is rounded to the nearest whole value before conversion (3.6 becomes 4.0), so
                // the line sits on a whole x position; a NaN x is kept as it is.
                val x= if (it.x.isNaN()) it.x else it.x.roundToLong().toDouble()
                val entryXPos = chartBase.commonTransformer.getPixelForValue(x, chartBase.xTransformer)
                val entryYPos = chartBase.commonTransformer.getPixelForValue(it.y, chartBase.getYTransformer(dataSet.axisIndex))
                if (chartBase.isRotated) {
                    path.moveTo(chartBase.viewPortHandler.contentLeft(), entryYPos)
                    path.lineTo(chartBase.viewPortHandler.contentRight(), entryYPos)
                } else {
                    path.moveTo(entryXPos, chartBase.viewPortHandler.contentTop())
                    path.lineTo(entryXPos, chartBase.viewPortHandler.contentBottom())
                }
            }
        }

        shape.path = path

        // With no entries, or no data set for the first one, only the path shape is returned, with
        // no markers.
        val entry = entries.firstOrNull()?:return shape
        val dataSet = chartBase.data.getDataSetForEntry(entry)?:return shape
        val entryXPos = chartBase.commonTransformer.getPixelForValue(entry.x, chartBase.xTransformer)
        val entryYPos = chartBase.commonTransformer.getPixelForValue(entry.y, chartBase.getYTransformer(dataSet.axisIndex))
        val shapeList = mutableListOf<IShape>()

        // Sizes are given in dp and converted to pixels, so the markers keep the same physical
        // size across screen densities.
        val width = 14f
        val diameter = Utils.convertDpToPixel(width)
        val innerWidth = 6f
        val innerDiameter = Utils.convertDpToPixel(innerWidth)
        val strokeWidth = Utils.convertDpToPixel(2.5f)

        // Entries with a NaN y get no markers.
        entries.forEach { e ->
            if(!e.y.isNaN()) {
                val set = chartBase.data.getDataSetForEntry(e)
                val index = set.getEntryIndex(e)
                val yAxisIndex = chartBase.data.getIndexOfDataSet(set)
                val axisIndex = set.axisIndex
                var scatterDataSetOption
                        : AxisChartDataSetOption? = null
                val xy = FloatArray(2)
                // For LINE sets the marker option is used when no combo chart types are selected.
                // Otherwise an unfilled set needs Line to be selected and a filled set needs Area;
                // if not, the option stays null and no marker is made.
                if (set.chartType == ZChart.ChartType.LINE) {
                    val lineDataSetOption = set.dataSetOption as? LineRadarDataSetOption
                    scatterDataSetOption = if (ChartUtils.comboChartSelectedCharts.isEmpty()) {
                        lineDataSetOption
                    } else if (lineDataSetOption?.drawFilled == false) {
                        if (ChartUtils.comboChartSelectedCharts.contains(DashboardsChartType.Line)) lineDataSetOption else null
                    } else {
                        if (ChartUtils.comboChartSelectedCharts.contains(DashboardsChartType.Area)) lineDataSetOption else null
                    }
                }
                else if(set.chartType == ZChart.ChartType.SCATTER){
                    if (ChartUtils.comboChartSelectedCharts.isEmpty()) {
                        scatterDataSetOption = set.dataSetOption as? ScatterDataSetOption
                    } else {
                        if (ChartUtils.comboChartSelectedCharts.contains(DashboardsChartType.Scatter)) {
                            scatterDataSetOption = set.dataSetOption as? ScatterDataSetOption
                        }
                    }
                }

                // Markers are built only for visible sets whose option gives a shape type.
                if(set.isVisible && scatterDataSetOption?.shapeProperties?.type != null) {
                    // finalYDataValues is looked up by axis index. Its nested maps are keyed first
                    // by the data set's position in the data, held in yAxisIndex, and then by
                    // entry index, giving a DoubleArray of x and y values.
                    val yDataSet = chartBase.finalYDataValues[axisIndex] as HashMap<*, *>?

                    if (set.chartType ==  ZChart.ChartType.SCATTER) {
                        val markerSize = scatterDataSetOption!!.shapeProperties.size.width
                        (chartBase.getShapeForObject(e) as? MarkerShape)?.let {
                            xy[0] = it.x
                            xy[1] = it.y
                        }

                    } else {
                        val shape = Utils.convertDpToPixel(8f)
                        // If a stored value is missing, its pixel coordinate falls back to 0f.
                        val x =  (yDataSet?.get(yAxisIndex) as? LinkedHashMap<*, *>)?.get(index) as? DoubleArray
                        xy[0] = x?.getOrNull(0)?.let{ chartBase.commonTransformer.getPixelForValue(it, chartBase.xTransformer)} ?: 0f
                        xy[1] = x?.getOrNull(1)?.let{ chartBase.commonTransformer.getPixelForValue(it, chartBase.getYTransformer(set.axisIndex))}?: 0f
                    }
                    val shapeLayer = MarkerShape().apply {
                        // A rotated chart swaps the axes, so the second stored coordinate becomes
                        // the screen x.
                        if (chartBase.isRotated) {
                            x = xy[1]
                            y = xy[0]
                        } else {
                            x = xy[0]
                            y = xy[1]
                        }
                        boundSize = FSize(0f, 0f).apply {
                            this.width = diameter
                            this.height = diameter
                        }
                        type = scatterDataSetOption!!.shapeProperties.type
                        style = Paint.Style.FILL_AND_STROKE
                        color = highLightColor ?: Color.WHITE
                        strokeColor = set.color
                        this.strokeWidth = strokeWidth
                    }

                    // The inner dot is placed at the same point as the ring and uses the same
                    // marker type. It is filled with the data set color, while the ring is filled
                    // with the highlight color.
                    val dot = MarkerShape().apply {
                        if (chartBase.isRotated) {
                            x = xy[1]
                            y = xy[0]
                        } else {
                            x = xy[0]
                            y = xy[1]
                        }

                        boundSize = FSize(0f, 0f).apply {
                            this.width = innerDiameter
                            this.height = innerDiameter
                        }

                        type = scatterDataSetOption!!.shapeProperties.type
                        style = Paint.Style.FILL
                        color = set.color
                    }

                    // The ring and its dot are added as an adjacent pair, ring first.
                    shapeList.add(shapeLayer)
                    shapeList.add(dot)
                }
            }
        }

        shape.subShapes = shapeList

        return shape
    }

    /**
     * Builds the radar overlay for one data set, the one owning the first entry. The markers are
     * placed exactly on the existing marker sub-shapes whose entry is in the list, so no
     * value-to-pixel conversion is needed.
     */
    private fun getHighLightedShapesForWebChart(entries: List<Entry>, chartBase: ZChart): IShape {
        val highLightColor =  AppDelegate.getInstance()?.let {
            if(AppProperties.isNightMode) {
                ContextCompat.getColor(
                    it,
                    R.color.blackColorPrimary
                )
            }else {
                ContextCompat.getColor(
                    it,
                    R.color.colorPrimary
                )
            }
        }
        val path = Path()
        val shape = SimplePathShape()
        shape.path = path

        val entry = entries.firstOrNull()?:return shape
        val dataSet = chartBase.data.getDataSetForEntry(entry)?:return shape
        // Without a LineRadarDataSetOption there is no shape type for the markers, so an empty
        // overlay is returned.
        val dataSetOption = dataSet.dataSetOption as? LineRadarDataSetOption?:return shape

        val shapeList = mutableListOf<IShape>()
        // The shape drawn for the data set holds the point markers among its subShapes.
        val webChartShapes = chartBase.getShapeForObject(dataSet)

        val width = 14f
        val diameter = Utils.convertDpToPixel(width)
        val innerWidth = 6f
        val innerDiameter = Utils.convertDpToPixel(innerWidth)
        val strokeWidth = Utils.convertDpToPixel(2.5f)

        // Sub-shapes that are not MarkerShapes, or whose data is not one of the given entries, are
        // skipped.
        webChartShapes.subShapes.forEach {
            (it as? MarkerShape)?.takeIf { markerShape ->
                (markerShape.data as? Entry)?.let(entries::contains) ?: false
            }?.let { markerShape ->

                val shapeLayer = MarkerShape().apply {
                    x = markerShape.x
                    y = markerShape.y
                    boundSize = FSize(0f, 0f).apply {
                        this.width = diameter
                        this.height = diameter
                    }
                    type = dataSetOption.shapeProperties.type
                    style = Paint.Style.FILL_AND_STROKE
                    color = highLightColor ?: Color.WHITE
                    strokeColor = dataSet.color
                    this.strokeWidth = strokeWidth
                }

                val dot = MarkerShape().apply {
                    x = markerShape.x
                    y = markerShape.y
                    boundSize = FSize(0f, 0f).apply {
                        this.width = innerDiameter
                        this.height = innerDiameter
                    }
                    type = dataSetOption.shapeProperties.type
                    style = Paint.Style.FILL
                    color = dataSet.color
                }
                shapeList.add(shapeLayer )
                shapeList.add(dot)
            }
        }

        shape.subShapes = shapeList

        return shape
    }


    /**
     * Works like getHighLightedShapesForWebChart but over every data set, so all radar points of
     * the selected entries get markers, each in its own data set's color.
     */
    private fun getHighLightedXShapesForWebChart(entries: List<Entry>, chartBase: ZChart): IShape {
        val highLightColor =  AppDelegate.getInstance()?.let {
            if(AppProperties.isNightMode) {
                ContextCompat.getColor(
                    it,
                    R.color.blackColorPrimary
                )
            }else {
                ContextCompat.getColor(
                    it,
                    R.color.colorPrimary
                )
            }
        }
        val path = Path()
        val shape = SimplePathShape()
        shape.path = path


        val shapeList = mutableListOf<IShape>()

        val width = 14f
        val diameter = Utils.convertDpToPixel(width)
        val innerWidth = 6f
        val innerDiameter = Utils.convertDpToPixel(innerWidth)
        val strokeWidth = Utils.convertDpToPixel(2.5f)

        chartBase.data.dataSets?.forEach {dataSet ->

            val webChartShapes = chartBase.getShapeForObject(dataSet)?:return@forEach
            val dataSetOption = dataSet.dataSetOption as? LineRadarDataSetOption?:return@forEach

            webChartShapes.subShapes.forEach {
                (it as? MarkerShape)?.takeIf { markerShape ->
                    (markerShape.data as? Entry)?.let { entry ->
                        entries.contains(entry)
                    } ?: false
                }?.let { markerShape ->

                    val shapeLayer = MarkerShape().apply {
                        x = markerShape.x
                        y = markerShape.y
                        boundSize = FSize(0f, 0f).apply {
                            this.width = diameter
                            this.height = diameter
                        }
                        type = dataSetOption.shapeProperties.type
                        style = Paint.Style.FILL_AND_STROKE
                        color = highLightColor ?: Color.WHITE
                        strokeColor = dataSet.color
                        this.strokeWidth = strokeWidth
                    }

                    val dot = MarkerShape().apply {
                        x = markerShape.x
                        y = markerShape.y
                        boundSize = FSize(0f, 0f).apply {
                            this.width = innerDiameter
                            this.height = innerDiameter
                        }
                        type = dataSetOption.shapeProperties.type
                        style = Paint.Style.FILL
                        color = dataSet.color
                    }
                    shapeList.add(shapeLayer )
                    shapeList.add(dot)
                }
            }
        }


        shape.subShapes = shapeList

        return shape
    }


    /*
    Fetch Max width between entries across all visible data for the Scatterplot zoom restriction feature.
     */

    fun getMaxWidthBetweenEntriesAcrossAllVisibleData(barLine: ZChart) : Float{

        // Measures the pixel gaps between consecutive visible entries with a non-NaN x in each
        // visible data set. Each gap is counted as wider than the threshold or within it. If
        // strictly more gaps are within it, the method returns the smallest of those. Otherwise it
        // returns the pixel gap of the pair with the largest x difference. For example, with a
        // threshold of 100 and gaps of 40, 60 and 150, the result is 40.
        val data = barLine.data
        val xAxisTransform: Transformer = barLine.xTransformer
        val pixelTransform: CommonTransformer = barLine.commonTransformer

        // -Double.MAX_VALUE marks "no pair compared yet" and is tested again after the loops.
        var maxDiff = -Double.MAX_VALUE
        // tempEntryNanCount counts gaps wider than the threshold; tempEntryNotNanCount counts gaps
        // at or below it.
        var tempEntryNanCount = 0
        var tempEntryNotNanCount = 0
        var minWidth: Float = Float.MAX_VALUE
        var maxWidth = 0f
        for (dataSetIndex in 0 until data.dataSetCount) {

            val dataSet = data.getDataSetByIndex(dataSetIndex)
            if(!dataSet.isVisible)continue
            // The first visible entry is the starting point of the comparison
            var startIndex = 0
            var preEntry: Entry? = null
            // If a data set has no visible entry, preEntry stays null and startIndex reaches
            // entryCount, so the comparison loop does not run.
            while (startIndex < dataSet.entryCount) {
                val firstEntry = dataSet.getEntryForIndex(startIndex)
                if (firstEntry.isVisible) {
                    preEntry = firstEntry
                    break
                }
                startIndex++
            }
            // The loop starts one past the first visible entry, since that entry is already held
            // in preEntry, and runs through the final entry of each data set.
            for (i in startIndex + 1 until dataSet.entryCount) {
                // If the previous entry is hidden or has a NaN x, the current entry replaces it
                // and comparison restarts from there.
                if (preEntry?.isVisible == true && !preEntry.x.isNaN()) {
                    val entry = dataSet.getEntryForIndex(i)
                    // A hidden or NaN entry leaves preEntry unchanged, so the next gap is measured
                    // across the skipped entries.
                    if (entry.isVisible && !entry.x.isNaN()) {
                        // diff is signed, so only pairs whose x increases can raise maxDiff above
                        // zero.
                        val diff = entry.x - preEntry.x
                        val currentXPixel = pixelTransform.getPixelForValue(preEntry.x,xAxisTransform)
                        val nextXPixel = pixelTransform.getPixelForValue(entry.x,xAxisTransform)
                        val width = Math.abs(nextXPixel - currentXPixel)

                        // The threshold comes from the scatter plot option's zoom restriction, or
                        // 100dp converted to pixels when that option is missing.
                        val threshold =  (barLine.plotOptions[ZChart.ChartType.SCATTER] as? ScatterPlotOption)?.maxWidthZoomRestrictionPixel ?: Utils.convertDpToPixel(100f)

                        if(width > threshold) {
                            tempEntryNanCount += 1
                        }
                        else{
                            tempEntryNotNanCount += 1
                            if(width<minWidth){
                                minWidth = width
                            }
                        }

                        // maxWidth records the pixel gap of the pair with the largest x
                        // difference, not the largest pixel gap.
                        if (diff > maxDiff) {
                            maxDiff = diff
                            maxWidth = width
                        }
                        preEntry = entry
                    }
                } else {
                    preEntry = dataSet.getEntryForIndex(i)
                }
            }
        }

        // If no pair was compared, or the largest x difference was zero, maxWidth falls back to
        // the threshold.
        if(maxDiff == -Double.MAX_VALUE || maxDiff == 0.0){
            val threshold =  (barLine.plotOptions[ZChart.ChartType.SCATTER] as? ScatterPlotOption)?.maxWidthZoomRestrictionPixel ?: Utils.convertDpToPixel(100f)
            maxWidth = threshold
        }

        // A tie between the two counts, including zero and zero, takes the maxWidth branch.
        return if(tempEntryNanCount < tempEntryNotNanCount){
            if(minWidth == Float.MAX_VALUE){
                0f
            }
            else{
                minWidth
            }
        }
        else{
            maxWidth
        }
    }


    /**
     * Restyles bubble markers for a selected data set. Bubbles outside the set get the bubble
     * non-highlight colors and a 0.5dp stroke. Inside the set, the selected bubble gets alpha 21
     * and a 2dp stroke; if nothing is selected, every bubble of the set gets alpha 21 and a 1dp
     * stroke. The set's other bubbles get a 0.5dp stroke, plus grey colors on a single-series
     * chart or alpha 21 on a multi-series one.
     */
    fun bubbleHighlightDataSet(
        chartView: ZChart,
        lastSelectedDataSet: DataSet
    ) {
        val selectedFirstEntry = chartView.lastSelectedEntries?.firstOrNull()

        // Returns early when the chart has no bubble plot object.
        val shapeList = (chartView.plotObjects[ZChart.ChartType.BUBBLE] as? BubblePlotObject)?.bubbleSeries?.shapeList ?: return

        val isMultiSeriesChart = chartView.data.dataSetCount > 1

        // The overlay is cleared only when there are bubble shapes to restyle.
        if (shapeList.isNotEmpty()) {
            chartView.highlightShapes.clear()
        }

        val orderedEntries = mutableListOf<Entry>()
        // The stroke is 1dp when there is no selected entry and 2dp otherwise.
        val selectedStrokeWidth =
            Utils.convertDpToPixel(if (selectedFirstEntry == null) 1f else 2f)
        for (i in shapeList.indices) {
            (shapeList[i] as? MarkerShape)?.takeIf { it.data is Entry }?.let {

                val entry = it.data as? Entry

                if (lastSelectedDataSet.contains(entry)) {
                    if (selectedFirstEntry != entry && selectedFirstEntry != null) {
                        it.strokeWidth = Utils.convertDpToPixel(0.5f)
                        if (!isMultiSeriesChart) {
                            it.color = AppProperties.bubbleHoleNonHighlightColor
                            it.strokeColor = AppProperties.bubbleStrokeNonHighlightColor
                        } else {
                            it.alpha = 21
                        }

                        if (orderedEntries.size == 0) {
                            orderedEntries.add(entry!!)
                        } else {
                            orderedEntries.add(0, entry!!)
                        }

                    } else {
                        it.alpha = 21
                        it.strokeWidth = selectedStrokeWidth
                        orderedEntries.add(entry!!)
                    }
                } else {
                    it.strokeWidth = Utils.convertDpToPixel(0.5f)
                    it.color = AppProperties.bubbleHoleNonHighlightColor
                    it.strokeColor = AppProperties.bubbleStrokeNonHighlightColor
                }

            }
        }

    }


    /**
     * Emphasises every bubble that shares the selected bubble's x, using getEntriesForX: matching
     * bubbles get a 2dp stroke and alpha 21, and all others are greyed with a 0.5dp stroke. When
     * not expanded, the overlay is replaced with a crosshair line through the selected bubble's
     * marker.
     */
    fun bubbleHighlightAllDataSetEntry(
        chartView: ZChart,
        expanded:Boolean
    ) {

        chartView.lastSelectedEntries?.firstOrNull()?.let { entry ->

            val entriesForX = getEntriesForX(chartView,entry)

            // This return leaves the whole method, not just the let block, because let is inline.
            val shapeList = (chartView.plotObjects[ZChart.ChartType.BUBBLE] as? BubblePlotObject)?.bubbleSeries?.shapeList ?: return



            for (i in shapeList.indices) {
                (shapeList[i] as? MarkerShape)?.takeIf { it.data is Entry }?.let {

                    val entry = it.data as? Entry

                    if (entriesForX.contains(entry)) {
                        it.strokeWidth = Utils.convertDpToPixel(2f)
                        it.alpha = 21
                    } else {
                        it.strokeWidth = Utils.convertDpToPixel(0.5f)
                        it.color = AppProperties.bubbleHoleNonHighlightColor
                        it.strokeColor = AppProperties.bubbleStrokeNonHighlightColor
                    }
                }
            }

            if(!expanded){
                chartView.highlightShapes.clear()
                val shape = SimplePathShape()
                val path = Path()
                (chartView.getShapeForObject(entry) as? MarkerShape)?.let {
                    if (chartView.isRotated) {
                        path.moveTo(chartView.viewPortHandler.contentLeft(), it.y)
                        path.lineTo(chartView.viewPortHandler.contentRight(), it.y)
                    } else {
                        path.moveTo(it.x, chartView.viewPortHandler.contentTop())
                        path.lineTo(it.x, chartView.viewPortHandler.contentBottom())
                    }
                }
                shape.apply{
                    strokeColor = AppProperties.lineColor
                    style = Paint.Style.STROKE
                    strokeWidth = 1f
                }
                shape.path = path

                chartView.highlightShapes.add(shape)
            }

        }

    }


    /**
     * Works like bubbleHighlightDataSet for packed bubbles, with one difference. Only the bubble
     * equal to the first selected entry gets alpha 21 and a 2dp stroke. With no selection, every
     * bubble of the set takes the non-selected branch: a 0.5dp stroke, plus grey colors on a
     * single-series chart or alpha 21 on a multi-series one.
     */
    fun packedBubbleHighlightDataSet(
        chartView: ZChart,
        lastSelectedDataSet: DataSet
    ) {
        val selectedFirstEntry = chartView.lastSelectedEntries?.firstOrNull()

        val shapeList = (chartView.plotObjects[ZChart.ChartType.PACKED_BUBBLE] as? PackedBubblePlotObject)?.packedBubbleSeries?.shapeList ?: return

        val isMultiSeriesChart = chartView.data.dataSetCount > 1

        if (shapeList.isNotEmpty()) {
            chartView.highlightShapes.clear()
        }

        val orderedEntries = mutableListOf<Entry>()
        for (i in shapeList.indices) {
            (shapeList[i] as? MarkerShape)?.takeIf { it.data is Entry }?.let {

                val entry = it.data as? Entry

                if (lastSelectedDataSet.contains(entry)) {
                    if (selectedFirstEntry == entry) {
                        it.alpha = 21
                        it.strokeWidth = Utils.convertDpToPixel(2f)
                        orderedEntries.add(entry!!)
                    } else {
                        it.strokeWidth = Utils.convertDpToPixel(0.5f)
                        if (!isMultiSeriesChart) {
                            it.color = AppProperties.bubbleHoleNonHighlightColor
                            it.strokeColor = AppProperties.bubbleStrokeNonHighlightColor
                        } else {
                            it.alpha = 21
                        }

                        if (orderedEntries.size == 0) {
                            orderedEntries.add(entry!!)
                        } else {
                            orderedEntries.add(0, entry!!)
                        }

                    }
                } else {
                    it.strokeWidth = Utils.convertDpToPixel(0.5f)
                    it.color = AppProperties.bubbleHoleNonHighlightColor
                    it.strokeColor = AppProperties.bubbleStrokeNonHighlightColor
                }

            }
        }

    }

    /**
     * Clears the overlay and sets every packed bubble marker's stroke back to 1dp; colors and
     * alpha are left as they are.
     */
    fun packedBubbleReset(chartView: ZChart) {
        chartView.highlightShapes.clear()

        val shapeList = (chartView.plotObjects[ZChart.ChartType.PACKED_BUBBLE] as? PackedBubblePlotObject)?.packedBubbleSeries?.shapeList ?: return

        for (i in shapeList.indices) {
            (shapeList[i] as? MarkerShape)?.let{
                it.strokeWidth = Utils.convertDpToPixel(1f)
            }
        }

    }




    /**
     * With nothing selected, the method only clears the overlay and redraws. Otherwise it also
     * drops the selected data set and entries and calls plotAffected before invalidate, so the
     * plot reflects the cleared selection.
     */
    fun deSelectChart(barLineChartBase: ZChart) {
        if(barLineChartBase.lastSelectedDataSet == null && barLineChartBase.lastSelectedEntries == null) {
            barLineChartBase.highlightShapes.clear()
            barLineChartBase.invalidate()
        }else {
            barLineChartBase.highlightShapes.clear()
            barLineChartBase.lastSelectedDataSet = null
            barLineChartBase.selectEntry(null)
            barLineChartBase.plotAffected()
            barLineChartBase.invalidate()
        }
    }

    /**
     * Resets the x tick label fonts first, so a previous bold label is cleared even when the
     * selection is now empty. It then bolds the label equal to the xLabel in the first selected
     * entry's EntryInfo. On radar charts the selected label also takes textColor and every other
     * label gets a fixed translucent color.
     */
    fun validateTickLabels(chartView: ZChart) {
        DefaultXAxisEventHandler.resetXTickLabelFont(chartView)
        chartView.lastSelectedEntries?.takeIf { it.isNotEmpty() }?.let {
            val shapes = DefaultXAxisEventHandler.getXTickLabels(chartView)?: mutableListOf()

            val selectedLabel = (chartView.lastSelectedEntries?.firstOrNull()?.data as? EntryInfo)?.xLabel

            val isRadarChart = chartView.plotObjects.keys.contains(ZChart.ChartType.RADAR)

            shapes.forEach {
                if (isRadarChart) {
                    if (it.text == selectedLabel) {
                        it.typeface = Typeface.DEFAULT_BOLD
                        it.color = AppProperties.textColor
                    } else {
                        it.color = Color.parseColor("#807F7F7F")
                    }
                } else {
                    if (it.text == selectedLabel) {
                        it.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
        }

    }


    /**
     * A null list restores every bar's own color and clears the selection. A non-empty list
     * highlights the bars, scrolling first if needed. An empty list does nothing at all.
     */
    fun highlightBarEntries(chart: ZChart, selectedEntries: List<Entry>?) {
        when {
            selectedEntries == null -> {
                highlightBarShapes(null,chart)
                chart.lastSelectedDataSet = null
                chart.selectEntry(null)
                chart.invalidate()
            }
            selectedEntries.isNotEmpty() -> {

                // The bar already selected is kept if it is in the new list; otherwise the first
                // entry of the list is used.
                val selectedBar = chart.lastSelectedEntries?.firstOrNull()?.takeIf{selectedEntries.contains(it)}?: selectedEntries[0]

                // The comparisons are strict, so a bar exactly at the visible minimum or maximum
                // also triggers a scroll.
                if(selectedBar.x < chart.xAxis.currentAxisMax && selectedBar.x > chart.xAxis.currentAxisMin) {
                    highlightBarShapes(selectedEntries,chart)
                }
                else{
                    // Touch is turned off during the 300ms animated move and turned back on by the
                    // delayed task 350ms later, after the animation should be over. The bars are
                    // recolored at that point.
                    chart.touchEnabled = false
                    val axisIndex = chart.data.getDataSetForEntry(selectedBar).axisIndex
                    val yAxis = chart.yAxisList[axisIndex] as? YAxis
                    yAxis?.axisIndex?.let {
                        chart.moveViewToAnimated(selectedBar.x, 0.0, it, null,300)
                    }
                    // The no-argument Handler posts to the Looper of the calling thread, so this
                    // method must run on a thread that has one, such as the main thread.
                    val handler = Handler()
                    handler.postDelayed({

                        chart.touchEnabled = true
                        highlightBarShapes(selectedEntries,chart)

                    }, 350)
                }
                // The selection is stored at once, before the delayed recolor runs.
                chart.selectEntry(selectedEntries)
                chart.invalidate()
            }
        }
    }

    /**
     * With a null list every bar takes its own per-entry color from its data set. Otherwise bars
     * whose entry is not in the list get nonHighlightColor, and bars in the list get their own
     * color.
     */
    private fun highlightBarShapes(
        entries: List<Entry>?,
        chart: ZChart
    ) {
        (chart.plotObjects[ZChart.ChartType.BAR] as? BarPlotObject)?.barSeries?.shapeList?.forEach {
            (it as? BarShape)?.let {
                if(entries != null && !entries.contains(it.data)){
                    it.color = AppProperties.nonHighlightColor
                }
                else{
                    val dataSet = chart.data.getDataSetForEntry(it.data as? Entry)
                    it.color = dataSet.getColor(dataSet.getEntryIndex(it.data as? Entry))
                }
            }
        }
    }

    /**
     * Applies a heat map color-legend selection to the chart's cells. The cell in focus is the
     * tapped shape's entry, or else the first selected entry. Nothing is restyled unless the chart
     * has a heat map option and a selected color object, but validateTickLabels still runs.
     */
    fun highlightMapEntry(
        chart: ZChart,
        barShape: BarShape?,
        slider: RangeSlider?,
        selectedRanges: List<Any>? = null
    ) {
        val selectedEntry = barShape?.data as? Entry?:chart.lastSelectedEntries?.firstOrNull()

        (chart.plotOptions[ZChart.ChartType.HEAT_MAP] as? HeatMapPlotOption)?.let { heatMapPlotOption ->

            chart.selectedColorObject?.let { selectedColorObject ->
                val isSelectedColorValue = if(selectedEntry == null) false else CommonHelper.isColorValueSelected(selectedColorObject, selectedEntry.objectData[heatMapPlotOption.colourIndex])
                // Non-focused cells get full alpha 255 when no entry is in focus and either no
                // data set is selected or entries are selected; in every other case they get 127.
                val alpha = if(selectedEntry == null && (chart.lastSelectedDataSet==null || chart.lastSelectedEntries != null)) 255 else 127

                // Restyling happens when the focused cell's color value is selected, or when no
                // cell is in focus.
                if(isSelectedColorValue || selectedEntry == null) {
                    //if any color value selected dim other color values in the chart
                    chart.data?.dataSets?.forEach{ dataSet ->
                        dataSet.values.forEach {
                            // return@forEach skips values without a drawn BarShape.
                            val shape = (chart.getShapeForObject(it) as? BarShape)?:return@forEach

                            if(CommonHelper.isColorValueSelected(selectedColorObject, it.objectData[heatMapPlotOption.colourIndex])) {
                                // The focused cell, or every cell of the selected data set when no
                                // cell is in focus, keeps its own color at full alpha.
                                if (selectedEntry == shape.data || (dataSet == chart.lastSelectedDataSet && selectedEntry == null)) {
                                    shape.color = chart.getColor(it)
                                    shape.isEnabled = true
                                    shape.alpha = 255
                                }else{
                                    shape.color = chart.getColor(it)
                                    shape.isEnabled = true
                                    shape.alpha = alpha
                                }
                            }else{
                                // Cells whose color value is not selected get nonHighlightColor at
                                // full alpha.
                                shape.color = AppProperties.nonHighlightColor
                                shape.isEnabled = true
                                shape.alpha = 255
                            }
                        }
                    }
                }

                // The selection is recorded only when a shape was tapped and its color value is
                // selected.
                if (isSelectedColorValue && barShape != null) {
                    chart.lastSelectedDataSet =
                        chart.data.getDataSetForEntry(selectedEntry)
                    chart.selectEntry(listOf(selectedEntry))
                }
                chart.invalidate()
            }
        }
        validateTickLabels(chart)
    }

    /**
     * Collects every visible entry of every visible data set whose x equals the given entry's x,
     * or whose xString equals the given entry's non-null xString. Because && binds tighter than
     * ||, a null xString leaves matching by x only. For example, an entry at x 3.0 matches all
     * visible entries at x 3.0 whatever their labels.
     */
    fun getEntriesForX(chartView: ZChart, selectEntry: Entry): ArrayList<Entry> {
        val entries = ArrayList<Entry>()

        chartView.data?.dataSets?.let { dataSets ->
            for (set in dataSets){
                if(set.isVisible) {
                    for (e in set.values) {
                        if (e.isVisible) {
                            if (e.x == selectEntry.x || selectEntry.xString != null && selectEntry.xString == e.xString) {
                                entries.add(e)
                            }
                        }
                    }
                }
            }
        }

        return entries
    }


}
