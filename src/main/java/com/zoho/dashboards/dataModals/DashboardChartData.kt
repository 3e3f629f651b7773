/*
 * Builds a chart model from a view payload. prepareChartData reads the chartJSON and chartMetaInfo
 * maps and fills the x axis, one AxisData per y axis with its series, thresholds and labels, the
 * flat yAxisData series list, the overall chart type, the alternative chart types, drill settings,
 * heatmap colour bands and geo data. Assigning viewData first runs initialzeData, which writes
 * column ids into the metadata columns. Later steps look up column maps in tooltipformaters by
 * position, so that list must be filled before series, formatters or tooltips are built.
 * prepareTooltipForEntry later reads the stored viewData again to build tooltip lists for one data
 * point, and copy() makes a new instance that copies some nested objects and shares the rest.
 */
package com.zoho.dashboards.dataModals

import android.util.Log
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.zoho.charts.model.data.ChartData
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.ChartDataUtils
import com.zoho.dashboards.dataModals.Formatters.FormatterHelperFunction
import com.zoho.dashboards.reportView.presenter.TooltipDataModel
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.text.Regex

class DashboardChartData {
    /**
     * Raw payload for the chart. Every assignment runs initialzeData, which changes the nested
     * chartJSON maps in place and stores chartJSON back into this map. prepareChartData assigns it
     * before reading anything, and prepareTooltipForEntry later reads the same changed map.
     */
    var viewData: Map<String, Any>  = LinkedHashMap()
        set(value) {
            field = value
            initialzeData()
        }
    @JvmField var zChartData: ChartData? = null
    var chartType: DashboardsChartType  = DashboardsChartType.None
    /**
     * Each assignment also puts a new list holding the same entries into currentComboTypes. Adding
     * to or removing from currentComboTypes therefore leaves the list held by comboTypes
     * unchanged.
     */
    var comboTypes: ArrayList<DashboardsChartType>  = ArrayList()
        set(value) {
        field = value
            currentComboTypes = arrayListOf<DashboardsChartType>().apply {
                addAll(value)
            }
        }
    var currentComboTypes: ArrayList<DashboardsChartType>  = ArrayList<DashboardsChartType>()
    /**
     * Breadcrumb entries parsed with Gson from chartMetaInfo.drillBrdCrmbMdl. prepareChartData
     * appends to this list instead of replacing it, so calling it twice on one instance adds the
     * entries twice.
     */
    @JvmField var drillInfoArray: ArrayList<DrillInfo> = ArrayList()
    /**
     * Display value of the last breadcrumb entry, or null when the breadcrumb list is empty.
     */
    var drillLabel: String? = null
    var drillColor: Int? = null
    /**
     * Holds one more than drillDet.drillLevel. A missing or non-integer drillLevel counts as 0, so
     * the stored level is then 1.
     */
    private var drillLevel: Int? = null
    /**
     * critInfo from drillDet with every backslash doubled and every double quote given a leading
     * backslash, so x"y\z becomes x\"y\\z. Backslashes are escaped first; the other order would
     * double the backslashes just added before the quotes.
     */
    @JvmField var drillPath: String? = null
    /**
     * Text of the first chart.axes.yaxis label. It stays empty when that label is missing.
     */
    private var yAxisLabel: String = ""
    var xAxisLabel: String  = ""
    /**
     * Built from chart.axes.xaxis, or created empty when only metadata.axes.x supplies a column
     * order. Its columnOrder picks the column map used for its formatter and label unit.
     */
    @JvmField var xAxis: XAxisData? = null
    /**
     * One AxisData per chart.axes.yaxis entry, in the same order, so a series' axisIndex is a
     * position in this list. prepareChartData appends to this list and does not clear it first.
     */
    @JvmField var axisDataList: ArrayList<AxisData> = ArrayList()
    /**
     * Plain text of chartMetaInfo.dataMsg, with HTML markup removed and all newlines dropped.
     */
    @JvmField var chartMessage: String? = null
    @JvmField  var  isNextDrillAllowed = false
    /**
     * Set to true only when chartSelectedEl and drillBrdCrmbMdl are both present. It becomes false
     * only when DrillPath.drillClrPath is a non-empty list.
     */
    private  var isDrillClrPathZero  = false
    /**
     * Taken from viewData.DaoKey. copy() always leaves it empty.
     */
    private var daoKey: String  = ""
    /**
     * Built from viewData.lbldefdrillCol with isLabelDrill set to true. clrDrillInfo is filled
     * from clrdefdrillCol in the same way but without that flag.
     */
    @JvmField var xDrillInfo: DrillColumnInfo? = null
    @JvmField var clrDrillInfo: DrillColumnInfo? = null
    @JvmField var isChartDrillable: Boolean = false
    private var isClrDrillable: Boolean = false
    @JvmField var isXYDrillable: Boolean = false
    @JvmField var isXDrillable: Boolean = false
    @JvmField var isXYDynDrillable: Boolean = false
    @JvmField var isClrDynDrillable: Boolean = false
    /**
     * Replaced with an empty list when neither dynamic drill flag is set. Otherwise it keeps
     * whatever it held before.
     */
    @JvmField var dynamicDrillInfo: ArrayList<DynamicDrillInfo>? = null
    @JvmField var  drillJson: Map<String, Any>? = null
    /**
     * Final flat list of series, one per chartdata entry in input order, so each series'
     * dataSetIndex equals its position here.
     */
    @JvmField var yAxisData  = arrayListOf<Series>()
    @JvmField var isMultiY: Boolean = false
    /**
     * Column positions from metadata.axes.groupby. Only Int and Double entries are kept, and
     * Doubles are truncated, so 4.0 becomes 4.
     */
    private var groupBy = ArrayList<Int>()
    /**
     * Formatter built from the colour column at position colorValue. It is set only when
     * tooltipformaters has a column at that position.
     */
    @JvmField var colorValueFormatter: ValuesFormatter? = null
    /**
     * Chart types offered for switching, built from chartSelectedEl.allowedGraphs. The list stays
     * empty when the selected graph is Funnel.
     */
    @JvmField var allowedChartTypes = ArrayList<DashboardsChartType>()
    /**
     * The metadata column maps in their original order. Every integer column index in this class
     * is a position in this list, including colorValue, geoValue, the x column order, the y
     * indices and the tooltip order.
     */
    private var tooltipformaters: ArrayList<Map<String, Any>>? = null
    @JvmField var defaultTooltipData: TooltipDataModel? = null
    /**
     * Column position from the first entry of metadata.axes.clr. When it is set, prepareSeries
     * names each series through this column's formatter.
     */
    private var colorValue: Int? = null
    var selectType: ChartSelectionType = ChartSelectionType.None
    var highlightXValue: ArrayList<String> = ArrayList()
    var currentSelected: String  = ""
    var highlightSValue: ArrayList<String> = ArrayList()
    @JvmField var highLightedEntry: Any? = null
    @JvmField var toolTipData: TooltipDataModel? = null
    private var isHighlighted: Boolean = false
    private var isChartAffected: Boolean = false
    var colorString : String  = ""
    /**
     * Heatmap colour settings built from legend.colorBand, with legend labels taken from
     * colorAxis.minmaxlabels. copy() calls its copy().
     */
    @JvmField var colorAxis: HeatMapProps? = null
    @JvmField var geoData: GeoDataModal? = null
    @JvmField var geoFormatter: ValuesFormatter? = null
    /**
     * Column position read from metadata.axes.geoidxpos[0][0], and read only for geo chart types.
     */
    private var geoValue: Int? = null

    fun getZChartData(): ChartData? {
        return this.zChartData
    }
    fun setZChartData(chartData: ChartData?) {
        this.zChartData = chartData
    }

    fun getXAxis(): XAxisData? {
        return this.xAxis
    }

    fun setXAxis(xAxis: XAxisData?) {
        this.xAxis = xAxis
    }

    fun getAxisDataList(): ArrayList<AxisData> {
        return this.axisDataList
    }

    fun setAxisDataList(axisDataList: ArrayList<AxisData>) {
        this.axisDataList = axisDataList
    }

    fun getChartMessage(): String? {
        return this.chartMessage
    }

    fun setChartMessage(chartMessage: String?) {
        this.chartMessage = chartMessage
    }

    fun getDrillInfoArray(): ArrayList<DrillInfo> {
        return this.drillInfoArray
    }

    fun setDrillInfoArray(drillInfoArray: ArrayList<DrillInfo>) {
        this.drillInfoArray = drillInfoArray
    }

    fun getDrillLevel(): Int? {
        return this.drillLevel
    }

    fun setDrillLevel(drillLevel: Int?) {
        this.drillLevel = drillLevel
    }

    fun getDrillPath(): String? {
        return this.drillPath
    }

    fun setDrillPath(drillPath: String?) {
        this.drillPath = drillPath
    }

    fun isNextDrillAllowed(): Boolean {
        return this.isNextDrillAllowed
    }

    fun setNextDrillAllowed(nextDrillAllowed: Boolean) {
        this.isNextDrillAllowed = nextDrillAllowed
    }

    fun getXDrillInfo(): DrillColumnInfo? {
        return this.xDrillInfo
    }

    fun setXDrillInfo(xDrillInfo: DrillColumnInfo?) {
        this.xDrillInfo = xDrillInfo
    }

    fun getClrDrillInfo(): DrillColumnInfo? {
        return this.clrDrillInfo
    }

    fun setClrDrillInfo(clrDrillInfo: DrillColumnInfo?) {
        this.clrDrillInfo = clrDrillInfo
    }

    fun isChartDrillable(): Boolean {
        return this.isChartDrillable
    }

    fun setChartDrillable(chartDrillable: Boolean) {
        this.isChartDrillable = chartDrillable
    }

    fun isXYDrillable(): Boolean {
        return this.isXYDrillable
    }

    fun setXYDrillable(XYDrillable: Boolean) {
        this.isXYDrillable = XYDrillable
    }

    fun isXDrillable(): Boolean {
        return this.isXDrillable
    }

    fun setXDrillable(XDrillable: Boolean) {
        this.isXDrillable = XDrillable
    }

    fun isXYDynDrillable(): Boolean {
        return this.isXYDynDrillable
    }

    fun setXYDynDrillable(XYDynDrillable: Boolean) {
        this.isXYDynDrillable = XYDynDrillable
    }

    fun isClrDynDrillable(): Boolean {
        return this.isClrDynDrillable
    }

    fun setClrDynDrillable(ClrDynDrillable: Boolean) {
        this.isClrDynDrillable = ClrDynDrillable
    }

    fun getDynamicDrillInfo(): ArrayList<DynamicDrillInfo>? {
        return this.dynamicDrillInfo
    }
    fun setDynamicDrillInfo(dynamicDrillInfo: ArrayList<DynamicDrillInfo>?) {
        this.dynamicDrillInfo = dynamicDrillInfo
    }

    fun getDrillJson(): Map<String, Any>? {
        return this.drillJson
    }

    fun setDrillJson(drillJson: Map<String, Any>?) {
        this.drillJson = drillJson
    }

    fun getYAxisData(): ArrayList<Series> {
        return this.yAxisData;
    }

    fun setYAxisData(yAxisData: ArrayList<Series>) {
        this.yAxisData = yAxisData
    }

    fun isMultiY(): Boolean {
        return this.isMultiY
    }

    fun setMultiY(multiY: Boolean) {
        this.isMultiY = multiY
    }

    fun getColorValueFormatter(): ValuesFormatter? {
        return this.colorValueFormatter
    }

    fun setColorValueFormatter(colorValueFormatter: ValuesFormatter?) {
        this.colorValueFormatter = colorValueFormatter
    }

    fun getGroupBy(): ArrayList<Int> {
        return this.groupBy
    }

    fun setGroupBy(groupBy: ArrayList<Int>) {
        this.groupBy = groupBy
    }

    fun getAllowedChartTypes(): ArrayList<DashboardsChartType> {
        return this.allowedChartTypes
    }

    fun setAllowedChartTypes(allowedChartTypes: ArrayList<DashboardsChartType>) {
        this.allowedChartTypes = allowedChartTypes
    }

    fun getTooltipformaters(): ArrayList<Map<String, Any>>? {
        return this.tooltipformaters
    }

    fun setTooltipformaters(tooltipformaters: ArrayList<Map<String, Any>>?) {
        this.tooltipformaters = tooltipformaters
    }

    fun getDefaultTooltipData(): TooltipDataModel? {
        return this.defaultTooltipData
    }

    fun setDefaultTooltipData(defaultTooltipData: TooltipDataModel?) {
        this.defaultTooltipData = defaultTooltipData
    }
    fun getHighLightedEntry(): Any? {
        return this.highLightedEntry
    }

    fun setHighLightedEntry(highLightedEntry: Any?) {
        this.highLightedEntry = highLightedEntry
    }

    fun getToolTipData(): TooltipDataModel? {
        return this.toolTipData
    }

    fun setToolTipData(toolTipData: TooltipDataModel?) {
        this.toolTipData = toolTipData
    }

    fun isHighlighted(): Boolean {
        return this.isHighlighted
    }

    fun setHighlighted(highlighted: Boolean) {
        this.isHighlighted = highlighted
    }

    // The callers read and write these flags in property form as well.
    var highlighted: Boolean
        get() = isHighlighted
        /**
         * The default setter would take the JVM name setHighlighted, which the explicit
         * setHighlighted(Boolean) above already uses. JvmName renames it so the two do not clash.
         */
        @JvmName("highlightedAssign") set(value) { isHighlighted = value }
    var chartAffected: Boolean
        get() = isChartAffected
        /**
         * Same renaming for chartAffected, whose default setter name would clash with
         * setChartAffected below.
         */
        @JvmName("chartAffectedAssign") set(value) { isChartAffected = value }

    fun isChartAffected(): Boolean {
        return this.isChartAffected
    }

    fun setChartAffected(chartAffected: Boolean) {
        this.isChartAffected = chartAffected
    }

    fun getColorAxis(): HeatMapProps? {
        return this.colorAxis
    }

    fun setColorAxis(colorAxis: HeatMapProps?) {
        this.colorAxis = colorAxis
    }
    fun getGeoData(): GeoDataModal? {
        return this.geoData
    }
    fun setGeoData(geoData: GeoDataModal?) {
        this.geoData = geoData
    }

    fun getGeoFormatter(): ValuesFormatter? {
        return this.geoFormatter
    }

    fun setGeoFormatter(geoFormatter: ValuesFormatter?) {
        this.geoFormatter = geoFormatter
    }

    /**
     * Makes a second instance from this one. zChartData, each AxisData, each yAxisData series and
     * colorAxis go through their own copy(). Drill info, formatters, tooltipformaters,
     * allowedChartTypes, groupBy and geo objects are the same references in both instances, so a
     * change through either shows in both. viewData, comboTypes and the selection and highlight
     * fields are not carried over, and daoKey is cleared.
     */
    fun copy(): DashboardChartData {
      // The new instance's viewData stays the empty default and initialzeData never runs for it.
      // prepareTooltipForEntry on the copy therefore returns an empty map.
      val copy: DashboardChartData = DashboardChartData()
        copy.geoData = this.geoData
        copy.geoValue = this.geoValue
        copy.geoFormatter = this.geoFormatter
        copy.zChartData = this.zChartData?.copy()
        copy.chartType = this.chartType
        copy.drillInfoArray = this.drillInfoArray
        copy.drillLabel = this.drillLabel
        copy.drillColor = this.drillColor
        copy.drillLevel = this.drillLevel
        copy.yAxisLabel = this.yAxisLabel
        copy.xAxisLabel = this.xAxisLabel
        copy.xAxis = this.xAxis
        copy.chartMessage = chartMessage
        // Kotlin's map on the JVM builds a java.util.ArrayList, which is why this cast to
        // ArrayList succeeds.
        copy.axisDataList = this.axisDataList.map { it.copy() } as ArrayList<AxisData>
        copy.drillPath = this.drillPath
        copy.isNextDrillAllowed = this.isNextDrillAllowed
        copy.isDrillClrPathZero = this.isDrillClrPathZero
        copy.daoKey = ""
        copy.xDrillInfo = this.xDrillInfo
        copy.clrDrillInfo  = this.clrDrillInfo
        copy.isChartDrillable = this.isChartDrillable
        copy.isClrDrillable = this.isClrDrillable
        copy.isXYDrillable = this.isXYDrillable
        copy.isXDrillable = this.isXDrillable

        copy.isXYDynDrillable = this.isXYDynDrillable
        copy.isClrDynDrillable = this.isClrDynDrillable
        copy.dynamicDrillInfo = this.dynamicDrillInfo
        copy.drillJson = this.drillJson
        copy.isMultiY = this.isMultiY
        copy.colorValueFormatter = this.colorValueFormatter
        copy.tooltipformaters = this.tooltipformaters
        // The copies go into the new instance's own empty yAxisData list, so the two instances
        // never share a series list.
        for (axis in this.getYAxisData()) {
            copy.getYAxisData().add(axis.copy())
        }
        copy.colorValue = this.colorValue
        copy.allowedChartTypes = this.allowedChartTypes
        copy.groupBy = this.groupBy
        copy.colorAxis  = this.colorAxis?.copy()
        return copy
    }

    /**
     * Copies each COLUMN_ID from chartMetaInfo.axisDetails onto the metadata column at that
     * entry's COLUMN_INDEX. For example, {COLUMN_INDEX: 2, COLUMN_ID: "c9"} sets
     * columns[2].COLUMN_ID to "c9". Column maps are changed in place, and chartJSON is put back
     * into viewData, so viewData must be a mutable map at runtime. Nothing changes when chartJSON,
     * metadata or columns is missing.
     */
    private fun initialzeData(){
        val chartJson = viewData["chartMetaInfo"] as? Map<String, *>
        val axisdetails = chartJson?.get("axisDetails") as? ArrayList<Map<String, Any>> ?: ArrayList()

        var json = ((viewData["chartJSON"]) as? MutableMap<String, Any>) ?: return
        var metadata =  (json["metadata"] as? MutableMap<String, Any>) ?: return
        var columns = (metadata["columns"] as? ArrayList<Any>) ?: return

        // Copy each column id from the axis details onto the matching metadata column
        for (column in axisdetails){
            // toString then toIntOrNull accepts an integer or a numeric string. A Double such as
            // 2.0 prints as "2.0", which does not parse as an Int, so that entry is skipped.
            val index = column["COLUMN_INDEX"].toString().toIntOrNull() ?: continue
            // A missing or non-string id is written as an empty string; the column is not skipped.
            var columnID = column["COLUMN_ID"] as? String ?: ""
            // Indexes past the end of columns are skipped.
            var value = columns.getOrNull(index) ?: continue
            var colum = value as MutableMap<String, Any>
            colum["COLUMN_ID"] = columnID
        }

        metadata["columns"] = columns
        json["metadata"] = metadata
        (viewData as MutableMap<String, Any>).put("chartJSON",json)
    }


    /**
     * Main entry point. Order matters here. tooltipformaters and colorValue are read before any
     * series is built because prepareSeries uses them, and the AxisData list is built before the
     * chartdata pass so each series can attach to its axis by index. The method returns early when
     * chartJSON, chart, metadata, chart.plot or plot.plotoptions is missing; only the viewData
     * side effects remain.
     */
    fun prepareChartData(viewData: Map<String, Any>) {
        // Assigning viewData runs initialzeData, so the metadata columns carry their COLUMN_ID
        // before any step below reads them.
        viewData.let { initial ->
            this.viewData = initial
        }

        var jsonData = (viewData["chartJSON"] as? Map<String, Any>) ?: return
        val chart = (jsonData["chart"] as? Map<String, Any>) ?: return
        var metadata = (jsonData["metadata"] as? Map<String, Any>) ?: return
        var plot = (chart["plot"] as? Map<String, Any>) ?: return
        // A plotoptions value that is not a map becomes an empty map. A missing plotoptions key
        // ends the whole method.
        var plotOptions = plot["plotoptions"]?.let { it as? Map<String, Any> ?: mapOf() } ?: return

        var axes = (chart["axes"]) as? Map<String, Any>
        axes?.let { axes ->
            val xaxis = axes["xaxis"] as? Map<String, Any>
            xaxis?.let { axis ->
                val label = ((axis["label"]) as? Map<String, Any>)?.get("text") as? String ?: ""
                // Categories are reversed only when reversed is true. If the reversed list cannot
                // be cast to ArrayList, the original order is kept.
                var categories = axis["categories"] as? ArrayList<Any>
                val reverse = axis["reversed"] as? Boolean
                reverse?.let { isReverse ->
                    if (isReverse) categories = (categories?.reversed() as? ArrayList<Any>) ?: categories
                }
                this.setXAxis(
                    XAxisData(label, categories = categories?:ArrayList<Any>())
                )
            }
        }

        // First entry of metadata.axes.x, which is the x column's position in the metadata
        // columns.
        var columnOrder = ((metadata["axes"] as? Map<String, Any>)?.get("x") as? ArrayList<Int>)?.firstOrNull()
        columnOrder?.let {
            // Creates an empty x axis when chart.axes.xaxis was absent, so the column order still
            // has an XAxisData to live on.
            if (this.getXAxis() == null) {
                this.setXAxis(
                    XAxisData("",categories = ArrayList())
                )
            }
            this@DashboardChartData.getXAxis()?.columnOrder = it
        }


        (metadata["columns"] as? ArrayList<Map<String, Any>>)?.let {
            // Rebuilt on each call. It holds the same map objects as metadata.columns, including
            // the COLUMN_ID values written by initialzeData.
            tooltipformaters = ArrayList<Map<String, Any>>()
            for (columnData in it) {
                this.getTooltipformaters()?.add(columnData)
            }
        }

        this.getXAxis()?.columnOrder?.let {
            this.getTooltipformaters()?.getOrNull(it)?.let {
                val formatter = ChartDataUtils.getValueFormatter(it)
                // xAxisLabel takes the label before the unit is added below. Only the XAxisData's
                // axisLabel gets the unit.
                this.xAxisLabel = this@DashboardChartData.getXAxis()?.axisLabel ?: ""
                // Numeric data, by type or subtype, gets a non-empty currency appended, so
                // "Revenue" becomes "Revenue - USD". Any other type gets a non-empty suffix
                // appended the same way.
                if ((formatter.dataType == DataType.Numeric) || (formatter.subType == DataType.Numeric)) {
                    if (formatter.valueFormat.currency != "") {
                        this.getXAxis()?.axisLabel?.plus(" - " + formatter.valueFormat.currency)?.also {
                            this@DashboardChartData.getXAxis()?.axisLabel = it
                        }
                    }
                } else {
                    if (formatter.valueFormat.suffix != "") {
                        (this.getXAxis()?.axisLabel?.plus(" - " + formatter.valueFormat.suffix))?.also {
                            this.getXAxis()?.axisLabel = it
                        }
                    }
                }
                this@DashboardChartData.getXAxis()?.formatter = formatter
            }
        }

        // Only the first y axis label is kept as yAxisLabel.
        val yAxis =
            (chart["axes"] as? Map<String, Any>)?.get("yaxis") as? ArrayList<Map<String, Any>>
        ((yAxis?.firstOrNull()?.get("label") as? Map<String, Any>)?.get("text") as? String)?.let {
            this.yAxisLabel = it
        }

        ((metadata["axes"] as? Map<String, Any>)?.get("clr") as? ArrayList<Any>)?.firstOrNull()?.toString()
            ?.let {
                // clr entries may be numbers or strings and their text form is parsed. A Double
                // such as 3.0 gives "3.0" and is therefore not accepted.
                it.toIntOrNull()?.let {
                    this@DashboardChartData.colorValue = it
                }
            }


        ((metadata["axes"] as? Map<String, Any>)?.get("groupby") as? ArrayList<Any>)?.let {
            // Replaces any previous groupBy list. JSON numbers read as Double, such as 4.0, become
            // 4, and entries of other types are dropped.
            this@DashboardChartData.groupBy = ArrayList<Int>()
            for (colOd in it) {
                if ((colOd is Int) || (colOd is Double)) {
                    this@DashboardChartData.getGroupBy().add((colOd as Number).toInt())
                }
            }
        }
        // Resets ThresholdData.Indexer.index, a value kept outside this instance, to -1 before
        // this chart's thresholds are generated below.
        ThresholdData.Indexer.index = -1

        ((chart["axes"] as? Map<String, Any>)?.get("yaxis") as? ArrayList<Map<String, Any>>)?.let { yAxisMapArr ->
            ((metadata["axes"] as? Map<String, Any>)?.get("y") as? ArrayList<Any>)?.let { yAxisArray ->
                for (idx in yAxisMapArr.indices) {
                    val label =
                        (yAxisMapArr[idx]["label"] as? Map<String, Any>)?.get("text") as? String ?: ""
                    this.getAxisDataList()?.add(
                        AxisData(label, categoriesData =
                            yAxisMapArr[idx]["categories"] as? ArrayList<Any>,
                            reversed = (yAxisMapArr[idx]["reversed"] as? Boolean)
                        )
                    )
                }

                ((viewData["chartJSON"] as? Map<String, Any>)?.get("seriesdata") as? Map<String, Any>)?.get("chartdata")
                    ?.let { it as? ArrayList<Map<String, Any>> }?.let { chartDataArr ->
                        for (j in chartDataArr.indices) {
                            // Entries that carry a tholdLabel key are not attached to any axis
                            // here. j still counts them, so the dataSetIndex values of the other
                            // series skip their positions.
                            if ((chartDataArr[j]).keys.contains("tholdLabel")) continue

                            // Each series joins the axis at its axisIndex only when that index is
                            // inside the list. The axis dataType is then overwritten with the
                            // series' dataType, so when one axis has several series the last one's
                            // type stays.
                            this.prepareSeries(chartDataArr[j], metadata, plotOptions).let { series ->
                                series.setDataSetIndex(j)
                                // These series end up only in the axis lists, because yAxisData is
                                // replaced with a new list further down.
                                this.getYAxisData().add(series)
                                series.axisIndex?.let { yIdx ->
                                    if ((yIdx < this.getAxisDataList().size)) {
                                        this.getAxisDataList()?.get(yIdx)?.series?.add(series)
                                        this.getAxisDataList()
                                            ?.get(yIdx)?.let { it.dataType  = series.dataType }
                                    }
                                }

                            }
                        }
                    }

                // Threshold Configuration

                for (idx in yAxisMapArr.indices) {
                    (((yAxisMapArr[idx]["threshold"]) as? Map<String, Any>)?.get("line") as? Map<String, Any>)
                        ?.let { yAxisThold ->
                            this.getAxisDataList()?.getOrNull(idx)?.series?.firstOrNull()?.let { series ->
                                this.getAxisDataList()?.get(idx)?.thresholds?.addAll(
                                    generateThresholds(yAxisThold, series)
                                )
                                // Reached only when the axis has at least one series and
                                // yaxis[idx].threshold.line exists. Thresholds use that first
                                // series' formatter, and a missing show flag counts as false.
                                this.getAxisDataList()?.get(idx)?.showThreshold =
                                    yAxisThold["show"] as? Boolean ?: false
                            }
                        }

                    // Axis Label

                    val axisSeries: ArrayList<Series>? = this@DashboardChartData.getAxisDataList()?.get(idx)?.series
                    // The axis type comes from the first series' formatter. An axis with no series
                    // has a null type, so it gets no unit and no time operation.
                    val type: DataType? = this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.firstOrNull()?.getDataFormatter()?.getDataType()
                    val subType: DataType = this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.firstOrNull()?.getDataFormatter()?.getSubType() ?: DataType.None
                    if (type == DataType.Numeric || type == DataType.Ordinal) {
                         // With exactly one numeric or ordinal series, a non-empty currency is
                         // appended in parentheses, or else a non-empty suffix. For example,
                         // "Sales" with currency USD becomes "Sales (USD)".
                         if (this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.size == 1) {
                             val series = this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.firstOrNull()?.getDataFormatter()
                             if (series != null) {
                                 if (series.getValueFormat().currency != "") {
                                     val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                     this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + " (" + series.getValueFormat().currency + ")"
                                 }
                                 else if(series.getValueFormat().suffix != "") {
                                     val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                     this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + " (" + series.getValueFormat().suffix + ")"
                                 }
                             }
                         }else if((type == DataType.Numeric) || (subType == DataType.Numeric)){
                           // With several series and numeric data, the comma-separated label is
                           // split. When the number of parts equals the number of series, the
                           // label is rebuilt part by part with each series' own unit. For
                           // example, "Sales, Units" with USD on the first series and no unit on
                           // the second becomes "Sales(USD), Units".
                           val labelSplit = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel?.split(",")
                             if (labelSplit?.size == axisSeries?.size) {
                                 this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = ""
                                 if (labelSplit != null) {
                                     for(i in labelSplit.indices){
                                         val series = this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.getOrNull(i)?.getDataFormatter()
                                         if(series != null){
                                             if (series.getValueFormat().currency != "") {
                                                 val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                                 this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + labelSplit[i].trim() +"(" + series.getValueFormat().currency + ")"
                                             }
                                             else if(series.getValueFormat().suffix != "") {
                                                 val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                                 this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + labelSplit[i].trim()  + "(" + series.getValueFormat().suffix + ")"
                                             } else {
                                                 val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                                 this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + labelSplit[i].trim()
                                             }
                                         }
                                         // A separator follows every part except the last,
                                         // including parts whose series has no formatter.
                                         if (i != labelSplit.size-1){
                                             val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                             this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + ", "
                                         }
                                     }
                                 }
                             } else {
                                 // When the part count differs from the series count, only the
                                 // first series' unit is appended to the whole label.
                                 this@DashboardChartData.getAxisDataList()?.get(idx)?.series?.firstOrNull()?.getDataFormatter()?.also { series ->
                                     if (series.getValueFormat().currency != "") {
                                         val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                         this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + " (" + series.getValueFormat().currency + ")"
                                     }
                                     else if(series.getValueFormat().suffix != "") {
                                         val label = this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel
                                         this@DashboardChartData.getAxisDataList()?.get(idx)?.axisLabel = label + " (" + series.getValueFormat().suffix + ")"
                                     }
                                 }
                             }
                         }
                    }

                    // A time axis stores the first non-null time operation among its series, or
                    // "-" when none of them has one.
                    if (type == DataType.Time) {
                        var timeOpn: String? = null
                        axisSeries?.size?.also {
                            for (index in 0 until it) {
                                val operation = axisSeries.getOrNull(index)?.getDataFormatter()?.getTimeFormat()?.operation
                                operation?.let {
                                    timeOpn  = it
                                }
                                if (timeOpn != null) break
                            }
                        }
                        timeOpn?.let {
                            this@DashboardChartData.getAxisDataList()?.get(idx)?.timeOperation = it
                        }?: run {
                            this@DashboardChartData.getAxisDataList()?.get(idx)?.timeOperation = "-"
                        }
                    }
                }
            }
        }

        // The colour column's formatter is set after the axis pass. prepareSeries only needs
        // colorValue, which was read earlier.
        this.colorValue?.let { clrIdx ->
            this.getTooltipformaters()?.getOrNull(clrIdx)?.let {
                this.setColorValueFormatter(ChartDataUtils.getValueFormatter(it))
            }
        }

        // yAxisData is replaced and rebuilt from every chartdata entry, tholdLabel entries
        // included. This creates new Series objects, separate from the ones held by the axes.
        this.yAxisData = arrayListOf<Series>()
        ((viewData["chartJSON"] as? Map<String, Any>)?.get("seriesdata") as? Map<String, Any>)?.get("chartdata")
            ?.let { it as? ArrayList<Map<String, Any>> }?.let { chartDataArr ->
                for (j in chartDataArr.indices) {
                    this.prepareSeries(chartDataArr[j], metadata, plotOptions).let { series ->
                        series.setDataSetIndex(j)
                        this.getYAxisData().add(series)
                    }
                }
            }

        // Several distinct series types give Combo, and no typed series gives NoData. A single
        // bar-family type that is not stacked becomes Grouped when there is more than one series
        // and Bar otherwise. For example, two unstacked BAR series give Grouped; a stacked type is
        // left unchanged.
        var types = arrayListOf<DashboardsChartType>()
        for (data in this.yAxisData) {
            data.chartType?.let { types.add(it) }
        }
        val filteredList = types.distinct()
        if (filteredList.size > 1) {
            this.chartType = DashboardsChartType.Combo
        } else {
            this.chartType = filteredList.firstOrNull()?: DashboardsChartType.NoData
            if (this.chartType.isBarFamily() && !this.chartType.isStacked())  {
                this.chartType = if(this.yAxisData.size > 1) DashboardsChartType.Grouped else DashboardsChartType.Bar
            }
        }

        // Geo data and the geo formatter are read only for geo chart types, so geoValue stays null
        // for other charts.
        if(this.chartType.isGeoChart()){
            prepareGeoData(metadata, jsonData)
        }

        (viewData["chartMetaInfo"] as? Map<String, Any>)?.let { metaData ->
            (metaData["chartSelectedEl"] as? Map<String, Any>)?.let { chartSelectedEl ->
                (metaData["drillBrdCrmbMdl"] as? ArrayList<Map<String, Any>>)?.let { drillBrdCrmbMdl ->
                    this.setMultiY(chartSelectedEl["isMultiY"] as? Boolean ?: false )

                    // prepare Drill Info Array
                    for (drill in drillBrdCrmbMdl) {
                        // Everything from isMultiY down to the DrillPath check runs only when
                        // chartSelectedEl and drillBrdCrmbMdl are both present. Each breadcrumb
                        // map is turned into JSON text so Gson can map it onto DrillInfo.
                        JSONObject(drill).let { json ->
                            this.getDrillInfoArray().add(Gson().fromJson(json.toString(), DrillInfo::class.java))
                        }
                    }
                    this.drillLabel = this.getDrillInfoArray().lastOrNull()?.displayValue
                    // Preparing Allowed Graph Types
                    (chartSelectedEl["allowedGraphs"] as? String)?.let { allowedGraphTypes ->
                        (chartSelectedEl["selectedGraph"] as? String)?.let { selectedGraph ->
                            val isMaltiY = if(yAxisData.size > 1) true else false
                            // A Funnel selection leaves allowedChartTypes empty. Otherwise BAR
                            // offers grouped types when yAxisData has more than one series and
                            // single bar types when it has one or none. For example, "BAR,LINE"
                            // with two series gives Grouped, HGrouped, SmoothLine and Line.
                            // Unknown names add nothing, and a repeated name adds its types again.
                            if (selectedGraph != "Funnel"){
                            allowedGraphTypes.split(",").forEach { graph ->
                                when (graph) {
                                    "BAR" -> {
                                        if (isMaltiY) {
                                            this.getAllowedChartTypes().add(DashboardsChartType.Grouped)
                                            this.getAllowedChartTypes().add(DashboardsChartType.HGrouped)
                                        }
                                        else {
                                            this.getAllowedChartTypes().add(DashboardsChartType.Bar)
                                            this.getAllowedChartTypes().add(DashboardsChartType.HBar)
                                        }
                                    }
                                    "AREA" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.SmoothArea)
                                        this.getAllowedChartTypes().add(DashboardsChartType.Area)
                                    }
                                    "SAREA" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.SSmoothArea)
                                        this.getAllowedChartTypes().add(DashboardsChartType.SArea)
                                    }
                                    "LINE" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.SmoothLine)
                                        this.getAllowedChartTypes().add(DashboardsChartType.Line)
                                    }
                                    "WEB" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.Web)
                                        this.getAllowedChartTypes().add(DashboardsChartType.WebFill)
                                    }
                                    "PIE" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.Pie)
                                        this.getAllowedChartTypes().add(DashboardsChartType.Donut)
                                        this.getAllowedChartTypes().add(DashboardsChartType.HalfDonut)
                                    }
                                    "SCATTER" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.Scatter)
                                    }
                                    "SBR" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.Stacked)
                                        this.getAllowedChartTypes().add(DashboardsChartType.HStacked)
                                    }
                                    "BUBBLE" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.Bubble)
                                    }
                                    "HEATMAP" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.HeatMap)
                                    }
                                    "GEOHEATMAP" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.GeoHeatMap)
                                    }
                                    "MAPSCATTER" -> {
                                        this.getAllowedChartTypes().add(DashboardsChartType.GeoScatter)
                                    }
                                    "MAPAREA" ->{
                                        this.getAllowedChartTypes().add(DashboardsChartType.GeoFilled)
                                    }
                                }
                            }
                                (chartSelectedEl["packBubbleAllowed"] as? Boolean)?.let {
                                    // PackedBubble is offered only when packBubbleAllowed is true
                                    // and the selected graph is not Funnel.
                                    if (it) { this@DashboardChartData.getAllowedChartTypes().add(DashboardsChartType.PackedBubble)
                                    }
                                }
                            }
                        }
                    }

                    // Prepare Drill Config
                    (metaData["drillDet"] as? Map<String, Any>)?.let {
                        (it["critInfo"] as? String)?.let { drillPath ->
                            (it["isNextDrillAllowed"] as? Boolean)?.let { nextDrillAllowed ->
                                this.setDrillPath(drillPath.replace("\\","\\\\").replace("\"","\\\""))
                                // Drill settings apply only when critInfo is a string and
                                // isNextDrillAllowed is a boolean. Otherwise every drill flag
                                // keeps its previous value.
                                this.setDrillLevel(it["drillLevel"].toString().toIntOrNull())
                                // Stores one level deeper than the payload's value. drillLevel 2
                                // becomes 3, and a missing value becomes 1.
                                this.setDrillLevel((this.drillLevel ?: 0) + 1)
                                this.setNextDrillAllowed(nextDrillAllowed)
                                this.setChartDrillable(it["isChartDrillable"] as? Boolean ?: false)
                                this.isClrDrillable = it["isClrDrillable"] as? Boolean ?: false
                                this.setXYDrillable(it["isXYDrillable"] as? Boolean ?: false)
                                this.setXYDynDrillable(it["isXYDynDrillable"] as? Boolean ?: false)
                                this.setClrDynDrillable(it["isClrDynDrillable"] as? Boolean ?: false)
                                // With neither dynamic drill flag set, the dynamic drill list is
                                // reset to empty.
                                if (!this.isClrDynDrillable() && !this.isXYDynDrillable()) {
                                    var dynamicDrillArr = ArrayList<DynamicDrillInfo>()
                                    this.setDynamicDrillInfo(dynamicDrillArr)
                                }
                            }
                        }
                    }
                    // Starts as true before DrillPath is read, so a missing DrillPath or
                    // drillClrPath leaves it true.
                    this.isDrillClrPathZero = true;
                    (metaData["DrillPath"] as? Map<String, Any>)?.let {
                        // X drilling is on only when axisLabel is exactly the string X.
                        this.setXDrillable(it["axisLabel"] == "X")
                        (it["drillClrPath"] as? ArrayList<Any>)?.let { drillPaths ->
                            this.isDrillClrPathZero = drillPaths.isEmpty()
                        }
                    }
                }
            }
            (metaData["dataMsg"] as? String)?.let { message ->
                this.setChartMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().replace("\n", ""))
            }
        }

        (viewData["DaoKey"] as? String)?.let {
            // Kept only when DaoKey is a string; otherwise the earlier value stays.
            this.daoKey = it
        }

        (viewData["lbldefdrillCol"] as? Map<String, Any?> )?.let {
            // Each key absent from the map leaves the DrillColumnInfo default for that property.
            var drillColumnInfo = DrillColumnInfo()
            drillColumnInfo.isLabelDrill = true
            (it["DISP_NAME"] as String?)?.let { drillColumnInfo.displayName = it }
            (it["ADDONTYPE"] as String?)?.let { drillColumnInfo.type = it }
            (it["OPERATION"] as String?)?.let { drillColumnInfo.operation = it }
            (it["COLUMN_ID"] as String?)?.let { drillColumnInfo.columnId = it }
            (it["PARENT_OBJ_ID"] as String?)?.let { drillColumnInfo.tableId = it }
            this.setXDrillInfo(drillColumnInfo)
        }

        (viewData["clrdefdrillCol"] as? Map<String, Any?>)?.let {
            // Built like the label drill column, but isLabelDrill is left at its default.
            var drillColumnInfo = DrillColumnInfo()
            (it["DISP_NAME"] as String?)?.let { drillColumnInfo.displayName = it }
            (it["ADDONTYPE"] as String?)?.let { drillColumnInfo.type = it }
            (it["OPERATION"] as String?)?.let { drillColumnInfo.operation = it }
            (it["COLUMN_ID"] as String?)?.let { drillColumnInfo.columnId = it  }
            (it["PARENT_OBJ_ID"] as String?)?.let { drillColumnInfo.tableId = it  }
            this.setClrDrillInfo(drillColumnInfo)
        }

        //Heatmap config

        var colorBand = (jsonData["legend"] as? Map<String, Any>)?.get("colorBand") as? Map<String, Any>
        // A continuous band reads stops as numbers, and stops that do not parse become 0.0. A
        // discrete band reads its ranges through prepareRange. Any other type, including a missing
        // one, gives a discrete axis with no stops or ranges. A continuous or discrete band
        // without its list leaves colorAxis unchanged, and legend min/max labels are applied only
        // when a colorAxis exists.
        colorBand?.let { band ->
            if (band["type"] == "continuous") {
                (band["stops"] as? ArrayList<Any>)?.let { arr ->
                    this.setColorAxis( HeatMapProps(HeatMapType.Continuous, arr.map { it.toString().toDoubleOrNull() ?: 0.0 } as ArrayList<Double>, null))
                }
            } else if (band["type"] == "discrete" ) {
                (band["ranges"] as? ArrayList<Any>)?.let { arr ->
                    this.setColorAxis( HeatMapProps(HeatMapType.Discrete,null, range = this.prepareRange(arr)))
                }
            }else {
                this.setColorAxis( HeatMapProps(HeatMapType.Discrete, null, null))
            }
        }

        (jsonData["legend"] as? Map<String, Any>)?.get("colorAxis")?.let {
            (it as? Map<String, Any>)?.get("minmaxlabels")?.let {
                (it as? Map<String, Any>)?.get("text")?.let {
                    (it as? ArrayList<String>)?.let { labels ->
                        this.colorAxis?.legendLabels = labels
                    }
                }
            }
        }

    }

    /**
     * Reads the geo column position from geoidxpos and builds its formatter. It then turns the
     * legend's geo map into a GeoDataModal and lets that model prepare itself from its
     * depJsonFiles.
     */
    private fun prepareGeoData(metaData : Map<String, Any>, jsonData: Map<String, Any>) {
        (metaData["axes"] as? Map<String, Any>)?.get("geoidxpos")?.let {
            ((it as? ArrayList<Any>)?.firstOrNull() as? ArrayList<Any>)?.firstOrNull()
                ?.toString()?.let { geoValue ->
                    geoValue.toIntOrNull()?.let {
                        this.geoValue = it
                    }
                }
        }
        this.geoValue?.let {
            // geoValue must be a valid column position here, because get throws
            // IndexOutOfBoundsException for a position past the end.
            this.getTooltipformaters()?.get(it)?.let { column ->
                this.setGeoFormatter(ChartDataUtils.getValueFormatter(column))
            }
        }

        var gson = Gson()
        jsonData["geo"]?.let {
           // Serialising the untyped map and parsing it back lets Gson map its keys onto
           // GeoDataModal fields.
           gson.toJson(it)?.let {
               this.setGeoData(gson.fromJson(it, GeoDataModal::class.java))
               this.getGeoData()?.prepareData(this.getGeoData()?.depJsonFiles)
           }
        }
    }

    // A "negative"/"positive" bound on either side makes the range open-ended
    private fun prepareRange(rangeArray: ArrayList<Any>) : ArrayList<HeatMapRange> {
        // Each range must be a two-item list; other shapes and non-list items are skipped. For
        // example, [10, "positive"] gives 10 to Double.MAX_VALUE, ["negative", 0] gives
        // -Double.MAX_VALUE to 0, and [5, 20] gives 5 to 20.
        val rangeInfo = ArrayList<HeatMapRange>()

        for (rangeObj in rangeArray) {
            (rangeObj as? ArrayList<Any>)?.let { array ->
                if (array.size == 2) {
                    val start = array.first()
                    val end = array.last()

                    // Only Int and Double count as numbers here. A Long or a numeric string
                    // matches no branch, so that pair is dropped.
                    if ((start is Int || start is Double) && end == "negative") {
                        rangeInfo.add(HeatMapRange(-Double.MAX_VALUE, start.toString().toDouble()))
                    } else if ((start is Int || start is Double) && end == "positive") {
                        rangeInfo.add(HeatMapRange(start.toString().toDouble(), Double.MAX_VALUE))
                    } else if ((end is Int || end is Double) && start == "negative") {
                        rangeInfo.add(HeatMapRange(-Double.MAX_VALUE, end.toString().toDouble()))
                    } else if ((end is Int || end is Double) && start == "positive") {
                        rangeInfo.add(HeatMapRange(end.toString().toDouble(), Double.MAX_VALUE))
                    } else if ((start is Int || start is Double) && (end is Int || end is Double)) {
                        rangeInfo.add(HeatMapRange(start.toString().toDouble(), end.toString().toDouble()))
                    }
                }
            }
        }
        return rangeInfo
    }

    /**
     * Builds one Series from a chartdata entry. The name comes from filterValue, then seriesname,
     * then, when a colour column exists, from that column's formatting, with each later step
     * overriding the earlier one. The y index and data formatter come from metadata.axes.y through
     * yaxiscolumnorder, and the z index for bubbles comes from metadata.axes.z.
     */
    private fun prepareSeries(seriesData: Map<String, Any>, metadata: Map<String, Any>, plotOption: Map<String, Any>): Series {
        val series = Series()

        (seriesData["yaxiscolumnorder"] as? ArrayList<Number>)?.let {
            for (column in it) {
                // Each entry is truncated to Int, so 1.0 becomes 1.
                series.getYaxiscolumnorder().add(column.toInt())
            }
        }

        (seriesData["filterValue"] as? String)?.let {
            // filterValue becomes both the filter value and the first choice of name.
            series.filterValue =  it
            series.name  =  it
        }

        (seriesData["seriesname"] as? Any)?.toString()?.let {
            // seriesname overrides the name from filterValue, using its text form, so a number 5.0
            // gives "5.0".
            series.name = it
        }

        (seriesData["seriesidx"] as? Any)?.toString()?.let {
            // A seriesidx that does not parse as a number gives null.
            series.seriesidx = it.toDoubleOrNull()
        }

        // Runs only when a colour column is set, seriesname exists and tooltipformaters has that
        // column. It renames the series through the colour column.
        this.colorValue?.let { clrIndx ->
            (seriesData["seriesname"] as? Any)?.toString()?.let {
                this.getTooltipformaters()?.getOrNull(clrIndx)?.let { formatter ->
                    var dataType = formatter["datatype"].toString()
                    // An ordinal column with operation MEACATEGORY takes its customFormat as the
                    // type, which can send it down the time path below.
                    if (formatter["datatype"].toString() == "ordinal") {
                        (formatter["operation"] as? String)?.let {
                            if (it == "MEACATEGORY") {
                                ((formatter["ordinal"]) as? Map<String, Any>)?.let {
                                    (it["axisformat"] as? Map<String, Any>)?.let {
                                        (it["customFormat"] as? String)?.let {
                                            dataType = it
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (dataType == "time") {
                        var isWtFltrVal = false
                        (formatter["time"] as? Map<String, Any>)?.let { time ->
                            val timeStamp = it
                            (formatter["operation"] as? String)?.let { timeOpr ->
                                val dateTime = FormatterHelperFunction.constructTimeFormatObject(time)
                                // This converts the seriesname string to a Long, truncating a decimal
                                // value; a seriesname that is not a number falls back to filterValue
                                // below.
                                dateTime.timestamp = timeStamp.toLongOrNull() ?: timeStamp.toDoubleOrNull()?.toLong() ?: return@let
                                // The name becomes the time string for the operation. filterValue
                                // takes the matching tooltip format for the operations listed; any
                                // other operation leaves filterValue as it was.
                                series.name = FormatterHelperFunction.getTimeString(dateTime, operation = timeOpr)
                                when(timeOpr) {
                                    "TIMESTAMP" -> dateTime.toolfullDateformat().also { series.filterValue = it }
                                    "YEAR" -> dateTime.toolYearformat().also { series.filterValue = it }
                                    "ABSMONTH" -> dateTime.toolMonthsformat().also { series.filterValue = it }
                                    "ABSQUARTER" -> dateTime.toolQuarterformat().also { series.filterValue = it }
                                    "DATE" -> dateTime.toolfullDateformat().also { series.filterValue = it }
                                    "ABSWEEK" -> dateTime.toolWeekformat().also { series.filterValue = it }
                                }
                                // Set only after the timestamp parsed. When parsing fails,
                                // return@let leaves this lambda early, and filterValue below
                                // supplies the name.
                                isWtFltrVal = true
                            }
                        }
                        if (!isWtFltrVal){
                            ((seriesData["filterValue"]) as? String)?.let {
                                series.filterValue = it
                                series.name = it
                            }
                        }
                    } else{
                        // A colour column that is not a time column formats the raw seriesname as
                        // an axis string, replacing any earlier name.
                        series.name = ChartDataUtils.getValueFormatter(formatter).getAxisFormattedString(seriesData["seriesname"])
                    }
                }
            }
        }

        // Unmapped type strings give None. Several bubble, pie and word-cloud variants share
        // types, so zageopie and zageobubble both become GeoScatter.
        var chartType = when (seriesData["type"].toString()) {
            "BAR" -> { DashboardsChartType.Bar }
            "AREA" -> { DashboardsChartType.Area }
            "LINE" -> { DashboardsChartType.Line }
            "SCATTER" -> { DashboardsChartType.Scatter }
            "WEB" -> { DashboardsChartType.Web }
            "PIE" -> { DashboardsChartType.Pie }
            "BUBBLE" -> { DashboardsChartType.Bubble }
            "BUBBLEPIE" -> { DashboardsChartType.Bubble }
            "FUNNEL" -> { DashboardsChartType.Funnel }
            "PACKEDBUBBLE" -> { DashboardsChartType.PackedBubble }
            "HEATMAP" -> { DashboardsChartType.HeatMap }
            "zageoheatmap" -> { DashboardsChartType.GeoHeatMap }
            "zageoscatter" -> { DashboardsChartType.GeoScatter }
            "zageofilled" -> { DashboardsChartType.GeoFilled }
            "zageobubble" -> { DashboardsChartType.GeoScatter }
            "zageobubblepie" -> { DashboardsChartType.GeoScatter }
            "zageopie" -> { DashboardsChartType.GeoScatter }
            "WORDCLOUD" -> { DashboardsChartType.Bubble }
            else -> DashboardsChartType.None
        }
        series.chartType = chartType

        // A BAR series becomes Stacked only when plotoptions.bar.stacked.enabled is true.
        if (series.chartType == DashboardsChartType.Bar) {
            ((plotOption["bar"]) as? Map<String, Any>)?.let {
                (it["stacked"] as? Map<String, Any>)?.let {
                    (it["enabled"] as? Boolean)?.let {
                        if (it) {
                            series.chartType = DashboardsChartType.Stacked
                        }
                    }
                }
            }
        }

        ((metadata["axes"]) as? Map<String, Any>)?.let {
            (it["y"] as? ArrayList<ArrayList<Int>>)?.let {
                // A one-element order [a] picks y[a][0], and a two-element order [a, b] picks
                // y[a][b]. For example, y = [[3], [4, 5]] with order [1, 1] gives column 5. The
                // same column picks the formatter, and other order lengths leave the y index and
                // formatter unset.
                if (series.getYaxiscolumnorder().size == 1) {
                    val col1 = series.getYaxiscolumnorder()[0]
                    val colIdx = it.getOrNull(col1)?.getOrNull(0)

                    colIdx?.let { colIdx1 ->
                        series.setYindex(colIdx1)
                        this.getTooltipformaters()?.getOrNull(colIdx1)?.let { formatter ->
                            series.setDataFormatter( ChartDataUtils.getValueFormatter(formatter))
                        }
                    }
                }

                if (series.getYaxiscolumnorder().size == 2) {
                    val col1 = series.getYaxiscolumnorder()[0]
                    val col2 =  series.getYaxiscolumnorder()[1]
                    val colIdx = it.getOrNull(col1)?.getOrNull(col2)

                    colIdx?.let { colIdx1 ->
                        series.setYindex(colIdx1)
                        this.getTooltipformaters()?.getOrNull(colIdx1)?.let { formatter ->
                            series.setDataFormatter( ChartDataUtils.getValueFormatter(formatter))
                        }
                    }
                }
            }
        }
        (seriesData["data"] as? ArrayList<Any>)?.let { data ->
            (data.firstOrNull() as? ArrayList<Any>)?.let { firstData ->
                // Nested point lists are flattened into one list of points
                if (firstData.firstOrNull() is ArrayList<*>) {
                    // Nested groups are joined in order, so [[[1,2],[3,4]],[[5,6]]] becomes
                    // [[1,2],[3,4],[5,6]]. A group that is not a list adds nothing, and data whose
                    // first element is not a list sets no points.
                    for(chartdata in data) {
                        val updatedChartData = (chartdata as? ArrayList<ArrayList<Any>> ?: arrayListOf())
                        series.getData().addAll(updatedChartData)
                    }
                } else {
                    series.setData(data as ArrayList<ArrayList<Any>>)
                }
            }
        }

        ((metadata["axes"]) as? Map<String, Any>)?.let {
            (it["z"] as? ArrayList<Int>)?.let {
                // Bubble series only. The z column's dataindex becomes the z index; a missing
                // dataindex sets nothing, because null prints as "null" and does not parse.
                it.firstOrNull()?.let { colIdx ->
                    if(series.chartType == DashboardsChartType.Bubble){
                        var idx = this.getTooltipformaters()?.getOrNull(colIdx)?.let { formatter ->
                            formatter["dataindex"]
                        }

                        idx.toString().toIntOrNull()?.let { idx1 ->
                            series.setZindex(idx1)
                        }

                    }
                }
            }
        }
        return series
    }

    /**
     * Returns one ThresholdData per entry in line.values when line.show is true, and an empty list
     * otherwise. Values that do not parse as numbers become 0.0, and labels come from
     * line.label.name by position. For example, values [100, 200] with names ["Target"] give
     * (Target, 100.0) and ("", 200.0).
     */
    private fun generateThresholds(line: Map<String, Any>, series: Series) : ArrayList<ThresholdData> {
        var thresholds = ArrayList<ThresholdData>()

        var formatter = if(series.getDataFormatter()?.getDataType()==DataType.Numeric) series.getDataFormatter() else null
        var displayVal: ArrayList<Double> = arrayListOf()
        var formattedVal: ArrayList<String> = arrayListOf()

        (line["show"] as? Boolean)?.let {
            if (it) {
                val lineNames = (((line["label"] as? Map<String, Any>)?.get("name") as? ArrayList<String>) ?: arrayListOf())

                (line["values"] as? ArrayList<Any>)?.let {
                    for(value in it) {
                        displayVal.add(value.toString().toDoubleOrNull() ?: 0.0)
                        formattedVal.add(formatter?.getAxisFormattedString(value)?: value.toString())
                    }
                }

                for ((i,v) in displayVal.withIndex()) {
                    // Values without a matching label name get an empty label.
                    thresholds.add(ThresholdData(lineNames.getOrNull(i) ?: "", v))
                }
            }
        }
        return thresholds
    }

    /**
     * Combines several axes into one; datas must not be empty, because reduce throws on an empty
     * list. Labels are joined with no separator, so "A" and "B" give "AB". Series and thresholds
     * are concatenated in order, and showThreshold is true only if every axis shows thresholds.
     * Categories are concatenated, or null when no axis has any. reversed is the AND of the axes
     * that set it, so true, null, false gives false, and all null gives null.
     */
    fun mergeAxisData(datas: ArrayList<AxisData>, dataType: DataType): AxisData {
        val labels = datas.map {
            it.axisLabel
        }.reduce { acc, next -> acc + next }

        val series = arrayListOf<Series>().apply {
            for (data in datas) {
                addAll(data.series)
            }
        }
        val thresholds = arrayListOf<ThresholdData>().apply {
            for (data in datas) {
                addAll(data.thresholds)
            }
        }
        val showThreshold = datas.map {
            it.showThreshold
        }.reduce { acc, next -> acc && next }

        var ca: ArrayList<Any>? = null
        datas.map {
            it.categoriesData?.let {
                ca = ca ?: ArrayList()
                ca?.addAll(it)
            }
        }

        var r: Boolean? = null
         datas.map {
            it.reversed?.let {
                r = r?.let { that -> it && that } ?: it //and with r or just a reversed is not null
            }
        }

        return AxisData(labels,series = series, thresholds = thresholds, showThreshold = showThreshold, categoriesData = ca, dataType = dataType,  reversed = r )
    }

    /**
     * All or nothing: the result is null if any index has no column. For example, indices [0, 9]
     * with five columns give null, while an empty index list gives an empty list.
     */
    fun getFormattersForColumns(indices: ArrayList<Int>): ArrayList<ValuesFormatter>? {
        var formatters = arrayListOf<ValuesFormatter>()

        for (column in indices) {
            this.tooltipformaters?.getOrNull(column)?.let {
                formatters.add(ChartDataUtils.getValueFormatter(it))
            }
        }

        return if (formatters.size == indices.size)  formatters else null
    }

    /**
     * Builds matching label and value lists for one data point under the keys tooltipLabels and
     * tooltipValues. The first element of metadata.axes.tooltip picks the form: strings pair a
     * label column with a value column, and anything else lists column positions filtered against
     * the y columns. Returns an empty map, without either key, when chartJSON, metadata, axes or
     * columns is missing.
     */
    fun prepareTooltipForEntry(data: ArrayList<Any>, series: Series): Map<String, ArrayList<String>> {
        var resultMap = mutableMapOf<String, ArrayList<String>>()
        var tooltipLabels = ArrayList<String>()
        var tooltipValues = ArrayList<String>()
        var json = (viewData["chartJSON"] as? Map<String, Any>) ?: return resultMap
        var metadata = (json["metadata"] as? Map<String, Any>) ?: return resultMap
        val axes = (metadata["axes"] as? Map<String, Any>) ?: return resultMap
        val columns = (metadata["columns"] as? ArrayList<Map<String, Any>>) ?: return resultMap
        (axes["tooltip"] as? ArrayList<Any>)?.let { tooltips ->
            if (((tooltips.firstOrNull() as? String) ?: -1) is String) {
                // Entries are "label:value" column references
                for (string in tooltips) {
                    // All digits are taken from each side, so "c3:c7" uses column 3 for the label
                    // and column 7 for the value. An entry that does not split into exactly two
                    // parts adds nothing.
                    string.toString().split(":").let { parts ->
                        if (parts.size == 2) {
                            // The label side shows the raw data value at the column's dataindex.
                            // It falls back to the null label when the point lacks that value, and
                            // to the key text when the column or its dataindex is missing.
                            parts.firstOrNull()?.let { labelKey ->
                                labelKey.replace(Regex("[^0-9]"), "").toIntOrNull()?.let {
                                    columns.getOrNull(it)?.let {
                                        ChartDataUtils.getValueFormatter(it)?.let {
                                            val nullStr =
                                                this@DashboardChartData.nullLabel(it.getNullFormatting())
                                            val index = it.getDataIndex()
                                            index?.let {
                                                data.getOrNull(it)?.let {
                                                    tooltipLabels.add(it.toString())
                                                } ?: tooltipLabels.add(nullStr)
                                            } ?: tooltipLabels.add(labelKey)
                                        }
                                    } ?: tooltipLabels.add(labelKey)
                                } ?: tooltipLabels.add(labelKey)
                            }

                            // The value side uses the same fallbacks but formats the data value
                            // through the column's formatter.
                            parts.getOrNull(1)?.let { valueKey ->
                                valueKey.replace(Regex("[^0-9]"), "").toInt().let {
                                    columns.getOrNull(it)?.let {
                                        ChartDataUtils.getValueFormatter(it)?.let { formatter ->
                                            val nullStr =
                                                this@DashboardChartData.nullLabel(formatter.getNullFormatting())
                                            val index = formatter.getDataIndex()
                                            index?.let {
                                                data.getOrNull(it)?.let {
                                                    tooltipValues.add(formatter.getFormattedString(it))
                                                } ?: tooltipValues.add(nullStr)
                                            } ?: tooltipValues.add(valueKey)
                                        }
                                    } ?: tooltipValues.add(valueKey)
                                }
                            }
                        }

                    }
                }
            } else if (axes.containsKey("y")) {
                (axes["y"] as? ArrayList<ArrayList<Number>>)?.let { yAxes ->
                    series.getYindex()?.let { yIndex ->
                        val tooltipOrder = ArrayList<Int>()
                        // Tooltip entries may be plain positions, lists of positions, or lists
                        // whose first string holds a position in its digits. For example, [1, [2,
                        // 3], ["c6"]] gives the order [1, 2, 3, 6].
                        for (column in tooltips) {
                            if ((column is ArrayList<*>) && (column.first() is Int)) {
                                for (idx in column) {
                                    idx?.toString()?.toIntOrNull()?.let {
                                        tooltipOrder.add(it)
                                    }
                                }
                            } else if ((column is ArrayList<*>) && (column.first() is String)) {
                                var ds = column.first().toString()
                                val digitsString = StringBuilder()
                                for (char in ds) {
                                    if (Character.isDigit(char)) {
                                        digitsString.append(char)
                                    }
                                }
                                // All digits of the first string are joined, so "c1x2" yields 12.
                                digitsString.takeIf { it.isNotEmpty() }?.toString()?.toIntOrNull()?.let {
                                    tooltipOrder.add(it)
                                }
                            } else if (column !is ArrayList<*>) {
                                column.toString().toIntOrNull()?.let {
                                    tooltipOrder.add(it)
                                }
                            }
                        }

                        // Columns of the other y series are left out of this series' tooltip
                        val yIdxTolp = yAxes.flatten().filter { it.toInt() != yIndex }
                        // For example, y = [[2], [3]] with yIndex 3 and order [1, 2, 3, 6] gives
                        // [1, 3, 6], because column 2 belongs to the other series.
                        val excluded_yIdx =
                            tooltipOrder.filterNot {
                                yIdxTolp.contains(it)
                            }.toMutableList()

                        val clr_idxs = (axes["clr"] as? ArrayList<Any?>)
                        var tooltipArr =
                            excluded_yIdx.map { columns.getOrNull(it)?: mapOf() }
                        // tooltipOrder is replaced on every call. Tooltip formatters and
                        // operations are set only while the series' lists are still empty.
                        series.tooltipOrder = arrayListOf()
                        series.tooltipOrder.addAll(excluded_yIdx)

                        if (series.getToolTipFormatters().size == 0 )
                        series.setToolTipFormatters(ArrayList(tooltipArr))

                        if (excluded_yIdx.size == tooltipArr.size) {
                            var operationArr = ArrayList<String>()
                            for ((idx, tooltipDic) in tooltipArr.withIndex()) {
                                // A colour column is shown as a data value only when its datatype
                                // is numeric. A non-numeric colour column shows the series name as
                                // its value instead.
                                val isClrColumn = clr_idxs?.contains(excluded_yIdx[idx]) ?: false
                                if (tooltipDic.containsKey("dataindex") && (!isClrColumn || ((tooltipDic["datatype"] as? String) ?: "") == "numeric")) {
                                    // A dataindex that does not parse as an integer skips the
                                    // whole column, so no label, value or operation is added for
                                    // it.
                                    val dataIndex = (tooltipDic["dataindex"]).toString().toIntOrNull() ?: continue
                                    ChartDataUtils.getValueFormatter(tooltipDic)?.let { formatter ->
                                        var axisData = this.nullLabel(formatter.getNullFormatting())
                                        // Label, operation and value are added together, so the
                                        // three lists stay aligned for each column.
                                        tooltipLabels.add((tooltipDic["columnname"]) as? String ?: "Unknown")

                                        (tooltipDic["operation"] as? String)?.let {
                                            operationArr.add(it)
                                        } ?: run {
                                            operationArr.add("")
                                        }

                                        data.getOrNull(dataIndex)?.let {
                                            tooltipValues.add(formatter.getFormattedString(it))
                                        } ?: tooltipValues.add(axisData)
                                    }
                                }
                                else if (isClrColumn) {
                                    // A colour column without a name or an operation is skipped.
                                    var label  = (tooltipDic["columnname"]) as? String ?: continue
                                    var operation  = (tooltipDic["operation"]) as? String ?: continue
                                    tooltipValues.add(series.name)
                                    tooltipLabels.add(label)
                                    operationArr.add(operation)
                                } else {
                                    // A column with neither a dataindex nor a colour role is only
                                    // logged and adds nothing.
                                    Log.i("tootlip preparation", "Unhandled case")
                                }
                            }
                            // The operations are stored only when the series list is still
                            // empty.
                            if (series.getTooltipOperation().size == 0) {
                                series.setTooltipOperation(operationArr)
                            }
                        }
                    }
                }
            }
        }
        resultMap["tooltipLabels"] = tooltipLabels
        resultMap["tooltipValues"] = tooltipValues
        return resultMap
    }

    /**
     * Turns an empty null-formatting setting into the localised unknown-value text, or "Unknown"
     * when no AppDelegate instance is available. A non-empty setting is returned unchanged.
     */
    private fun nullLabel(tooltipStr: String) : String {
        if (tooltipStr == "") {
            return AppDelegate.getInstance()?.getString(R.string.tooltip_unknownValue) ?: "Unknown"
        } else {
            return tooltipStr
        }
    }
    }
