/*
 * Holds one dashboard report's metadata and fetched data, converts it to and from a database
 * ReportEntity, and decides which DashboardsChartType the report renders as. getChartType reads
 * the report type, widget layout and chart metadata in reportData.viewData to set metaChartType.
 * prepareData then branches on that value to build widget, table or chart data, and may overwrite
 * metaChartType again, so getChartType has to run first. setWidth and setHeight snap a requested
 * size to the nearest allowed grid value in reportConfig for the current orientation, and getWidth
 * and getHeight read it back with fallbacks. copyTo clones state into another instance, and equals
 * compares only id, chart type and data.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName
import com.zoho.charts.model.data.ChartData
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ReportHelperFunctions
import com.zoho.dashboards.database.ReportEntity
import java.io.Serializable
import java.math.BigDecimal
import kotlin.math.abs

class ReportProperties() : Serializable {

    @SerializedName("title")
    var name = ""
    /**
     * Kept as a String even though prepareReportEntity converts it with toLong, so it must hold
     * digits; the default "0" converts to 0.
     */
    @SerializedName("viewId")
    var id = "0"
    @SerializedName("configId")
    var configId = "0"
    @SerializedName("databaseId")
    var wid = "0"
    var dbid = "0"
    var description = ""
    var sharedBy = ""
    var createdBy = "Me"
    var createdTime : Long = 1578550431695L
    var modifiedBy = "Me"
    /**
     * Chooses grouped over plain bars in the BAR branch of getChartType; it starts true and in
     * this class is only otherwise assigned by copyTo.
     */
    private var multiSeries = true
    var metaChartType = DashboardsChartType.None
    /**
     * Defaults to the four-letter text "null", not a Kotlin null.
     */
    var jsonString = "null"
    private var drillInfo: HashMap<String, Any> = HashMap()
    var modifiedTime : Long = 0L
    var isFavourite = false
    var isShared = false
    @SerializedName("hasModifyPermission")
    var hasAdminPermission = false
    var shouldFetchdata = false
    var reportConfig : ReportLayoutModal? = null
    var reportData : ReportDataModal? = null
    /**
     * Filled by the BAR and SBR branches of getChartType from chartJSON.chart.axes.rotated.
     */
    var rotated: Boolean? = null
    /**
     * Read by the WIDGET branch of getChartType, where values 1 to 9 pick a widget kind and
     * anything else leaves metaChartType unchanged.
     */
    var layout: Int? = null
    var isFetching: Boolean? = null
    var index = 0
    var origIndex = 0
    /**
     * Cached from chartSelectedEl and only overwritten when the key is present, so a value from an
     * earlier call or from copyTo survives if later viewData lacks it.
     */
    private var graphType : String? = null
    private var graphSubType : String? = null
    var type : String? = null

    /**
     * Rebuilds a report from its stored row; valueOf throws IllegalArgumentException if the stored
     * type string is not a DashboardsChartType constant name, which prepareReportEntity writes
     * with metaChartType.name.
     */
    constructor(reportEntity: ReportEntity):this(){
        id = reportEntity.id.toString()
        wid = reportEntity.wid.toString()
        dbid = reportEntity.did.toString()
        name = reportEntity.name
        configId = reportEntity.configId.toString()
        createdBy = reportEntity.createdBy
        modifiedBy = reportEntity.modifiedBy
        createdTime = reportEntity.createdTime
        modifiedTime = reportEntity.modifiedTime
        metaChartType = DashboardsChartType.valueOf(reportEntity.type)
        isFavourite = reportEntity.isFavorite
        isShared = reportEntity.isShared
        hasAdminPermission = reportEntity.hasAdminPermission
        sharedBy = reportEntity.sharedBy
        // Marks the row stale when it was last updated more than 300000 ms (5 minutes) ago; for
        // example a row updated 6 minutes ago gives true, one updated 2 minutes ago gives false.
        shouldFetchdata = reportEntity.lastUpdatedAt < (System.currentTimeMillis() - (5*60 *1000))
    }

    /**
     * Uses only id, metaChartType and reportData, so two instances with different names or sizes
     * still compare equal when those three match.
     */
    override fun equals(other: Any?): Boolean {
        val oldItem = other as? ReportProperties
        return oldItem != null
                && oldItem.id == id
                && oldItem.metaChartType == metaChartType
                && oldItem.reportData == reportData
    }

    /**
     * Each string id goes through toLong, so a non-numeric id throws NumberFormatException;
     * description, index, layout, reportData and other runtime fields are not part of the entity.
     */
    fun prepareReportEntity() : ReportEntity{
        return ReportEntity(id.toLong(),
                            wid.toLong(),
                            dbid.toLong(),
                            name,
                            configId.toLong(),
                            createdBy,
                            modifiedBy,
                            createdTime,
                            modifiedTime,
                            metaChartType.name,
                            isFavourite,
                            isShared,
                            hasAdminPermission,
                            sharedBy)
    }

    /**
     * Returns nothing and sets metaChartType as a side effect, first from the report type, then
     * for AnalysisView from the selected graph and sub-graph, and for WIDGET from layout. With
     * withData false the no-data checks are skipped, so the type reflects only the metadata.
     */
    fun getChartType(withData: Boolean = true) {
        val chartSelectedEl = (reportData?.viewData?.get("chartMetaInfo") as? Map<String, Any>)?.get("chartSelectedEl") as? Map<String, Any>
        val selectedGraph = chartSelectedEl?.get("selectedGraph") as? String
        if(selectedGraph != null){
            graphType = selectedGraph
        }
        val subGraphType = chartSelectedEl?.get("subGraphType") as? String
        if(subGraphType != null){
            graphSubType = subGraphType
        }

        if(type == "AnalysisView"){
            if(withData) {
                // Example: chartdata [{data:[[]]},{data:[[3,4]]}] gives noData false because the
                // second series has a non-empty first row; a missing chartdata list gives noData
                // true through the elvis.
                val chartDataList = ((reportData?.viewData?.get("chartJSON") as? Map<String, Any>)?.get("seriesdata") as? Map<String, Any>)?.get("chartdata") as? ArrayList<Any>
                // No data unless some series has a non-empty first data row
                val noData: Boolean = chartDataList?.none { series ->
                    ((((series as? Map<*, *>)?.get("data") as? ArrayList<*>)?.firstOrNull()) as? ArrayList<*>)?.isNotEmpty() == true
                } ?: true

                // Tables are exempt so an empty table still shows as a table; any other graph
                // returns here before the graph mapping runs.
                if(noData && graphType != "TABLE_CHART"){
                    metaChartType = DashboardsChartType.NoData
                    return
                }
            }

            // Each branch yields the final type through the when's value; branches that assign
            // metaChartType first use it as the fallback, as LINE does with Line when the sub-type
            // is not a spline.
            metaChartType = when (graphType) {
                "LINE" -> {
                    metaChartType = DashboardsChartType.Line
                    when (graphSubType) {
                        "SPLINEWPOINT", "SPLINE" -> {
                            DashboardsChartType.SmoothLine
                        }
                        else -> {
                            metaChartType
                        }
                    }
                }
                "BAR" -> {
                    val rotated = (((reportData?.viewData?.get("chartJSON") as? Map<String, Any>)?.get("chart") as? Map<String, Any>)?.get("axes") as? Map<String, Any>)?.get("rotated") as? Boolean
                    // A missing rotated flag is stored as false, and the same missing value picks
                    // the vertical bar types.
                    this.rotated = rotated ?: false
                    metaChartType = if (rotated ?: false) {
                        if (multiSeries) {
                            DashboardsChartType.HGrouped
                        } else {
                            DashboardsChartType.HBar
                        }
                    } else {
                        if (multiSeries) {
                            DashboardsChartType.Grouped
                        } else {
                            DashboardsChartType.Bar
                        }
                    }
                    metaChartType
                }
                "COMBO" -> {
                    metaChartType = DashboardsChartType.Combo
                    metaChartType
                }
                "AREA" -> {
                    metaChartType = DashboardsChartType.Area
                    when (graphSubType) {
                        "SPAREAWPOINT", "SPAREA" -> {
                            DashboardsChartType.SmoothArea
                        }
                        else -> {
                            metaChartType
                        }
                    }
                }
                "BUBBLE" -> {
                    if (graphSubType == "PACKEDBUBBLE") {
                        DashboardsChartType.PackedBubble
                    } else {
                        DashboardsChartType.Bubble
                    }
                }
                "SCATTER" -> {
                    DashboardsChartType.Scatter
                }
                "PIE" -> {
                    when (graphSubType) {
                        "FUNNEL" -> {
                            DashboardsChartType.Funnel
                        }
                        "SEMIRING" -> {
                            DashboardsChartType.HalfDonut
                        }
                        "RING" -> {
                            DashboardsChartType.Donut
                        }
                        else -> {
                            DashboardsChartType.Pie
                        }
                    }
                }
                "TABLE_CHART" -> {
                    DashboardsChartType.Table
                }
                "SBR" -> {
                    val rotated = (((reportData?.viewData?.get("chartJSON") as? Map<String, Any>)?.get("chart") as? Map<String, Any>)?.get("axes") as? Map<String, Any>)?.get("rotated") as? Boolean
                    // Unlike BAR, a missing rotated flag here leaves the rotated field untouched
                    // and falls back to Stacked.
                    rotated?.let {
                        metaChartType = if (it) {
                            DashboardsChartType.HStacked
                        } else {
                            DashboardsChartType.Stacked
                        }
                        this.rotated = it
                    } ?: kotlin.run {
                        metaChartType = DashboardsChartType.Stacked
                    }
                    metaChartType
                }
                "WEB" -> {
                    metaChartType = if (graphSubType == "WFILL") {
                        DashboardsChartType.WebFill
                    } else {
                        DashboardsChartType.Web
                    }
                    metaChartType
                }

                "GEOHEATMAP" -> {
                    DashboardsChartType.GeoHeatMap
                }

                "MAPAREA" -> {
                    DashboardsChartType.GeoFilled
                }

                "MAPPIEBUBBLE" -> {
                    DashboardsChartType.GeoScatter
                }

                "MAPSCATTER" -> {
                    DashboardsChartType.GeoScatter
                }

                "MAPBUBBLE" -> {
                    DashboardsChartType.GeoScatter
                }

                "MAPPIE" -> {
                    DashboardsChartType.GeoScatter
                }

                "SAREA" -> {
                    metaChartType = DashboardsChartType.Area
                    when (graphSubType) {
                        "STSPAREAWPOINT", "STSPAREA" -> {
                            DashboardsChartType.SmoothArea
                        }
                        else -> {
                            metaChartType
                        }
                    }
                }

                "HEATMAP" -> {
                    DashboardsChartType.HeatMap
                }
                else -> {
                    // An unrecognised selected graph, or no graph ever read, yields None.
                    DashboardsChartType.None
                }
            }
        }else
        if(type == "WIDGET"){
            // Layout 1 to 6 gives TextCard, 7 Bullet, 8 Dial and 9 FullDial; a null, zero or
            // out-of-range layout keeps the previous metaChartType.
            if((layout ?: 0) > 0 && (layout ?: 0) < 10) {
                metaChartType = if ((layout ?: 0) < 7) {
                    DashboardsChartType.TextCard
                } else if (layout != null && layout == 7) {
                    DashboardsChartType.Bullet
                } else if (layout != null && layout == 8) {
                    DashboardsChartType.Dial
                } else {
                    DashboardsChartType.FullDial
                }

                // Only bullet and dial widgets are checked for no data, and only when withData is
                // true.
                if((metaChartType == DashboardsChartType.Bullet || metaChartType.isDial()) && withData){
                    var widgetIsNoData = false
                    ((reportData?.viewData?.get("NODATA")) as? Boolean)?.let { noData ->
                        widgetIsNoData = noData
                        // The formatted title replaces name whenever NODATA is present as a
                        // Boolean, even when it is false.
                        reportData?.viewData?.get("formattedTitle")?.let {
                            (it as? String)?.let {
                                name = it
                            }
                        }
                    }
                    if(widgetIsNoData){
                        metaChartType = DashboardsChartType.NoData
                    }
                }
            }

        }else if((type == "Pivot")) {
            metaChartType = DashboardsChartType.Pivot
        }else if ((type == "Table") || (type == "SummaryView") || (type == "Report") || (type == "QueryTable")) {
            // Four plain report kinds share the Table type; any other type string, including null,
            // gives None.
            metaChartType = DashboardsChartType.Table
        }else{
            metaChartType = DashboardsChartType.None
        }
    }

    /**
     * Each line assigns this object's value to the target; the also block only repeats the same
     * assignment. reportData goes through copy(), while drillInfo and reportConfig are assigned by
     * reference, so both objects share the same map and config instance.
     */
    fun copyTo(report: ReportProperties) {
        report.id = id.also { report.id = it }
        report.dbid = dbid.also { report.dbid = it }
        report.wid = wid.also { report.wid = it }
        report.name = name.also { report.name = it }
        report.description = description.also { report.description = it }
        report.isFavourite = isFavourite.also { report.isFavourite = it }
        report.isShared = isShared.also { report.isShared = it }
        report.sharedBy = sharedBy.also { report.sharedBy = it }
        report.shouldFetchdata = shouldFetchdata.also { report.shouldFetchdata = it }
        report.hasAdminPermission = hasAdminPermission.also { report.hasAdminPermission = it }
        report.configId = configId.also { report.configId = it }
        report.isFetching = isFetching.also { report.isFetching = it }
        report.index = index.also { report.index = it }
        report.origIndex = origIndex.also { report.origIndex = it }
        report.modifiedTime = modifiedTime.also { report.modifiedTime = it }
        report.rotated = rotated.also { report.rotated = it }
        report.layout = layout.also { report.layout = it }
        report.createdBy = createdBy.also { report.createdBy = it }
        report.createdTime = createdTime.also { report.createdTime = it }
        report.modifiedBy = modifiedBy.also { report.modifiedBy = it }
        report.multiSeries = multiSeries.also { report.multiSeries = it }
        report.metaChartType = metaChartType.also { report.metaChartType = it }
        report.jsonString = jsonString.also { report.jsonString = it }
        report.reportData = reportData?.copy()
        report.drillInfo = drillInfo.also { report.drillInfo = it }
        report.reportConfig = reportConfig.also { report.reportConfig = it }
        report.graphType = graphType.also { report.graphType = it }
        report.graphSubType = graphSubType.also { report.graphSubType = it }
        report.type = type.also { report.type = it }
    }

    /**
     * Turns reportData.viewData into render-ready data for the type chosen by getChartType and
     * does nothing when reportData is null. It keeps reportData.chartType and metaChartType in
     * step, in some branches letting the parsed data override metaChartType.
     */
    fun prepareData(){
        reportData?.let {
            if(metaChartType.isWidget()){
                    it.chartType = metaChartType
                    it.widgetData.generateWidgetData(it.viewData)

                    if(it.chartType.isBullet()){
                        val bulletData = it.widgetData.bulletData ?: BulletData()
                        // No data when every bullet range is zero, the value is zero and the
                        // target is zero or null; compareTo ignores scale, so 0.00 counts as zero.
                        // An empty or null range list also passes, since count and size then match
                        // (0 == 0, or null == null).
                        if(bulletData.bulletRanges?.count { item -> item.compareTo(BigDecimal.ZERO) == 0 } == bulletData.bulletRanges?.size && bulletData.bulletValue?.let { value -> value.compareTo(BigDecimal.ZERO) == 0 } == true && (bulletData.bulletTarget?.let { target -> target.compareTo(BigDecimal.ZERO) == 0 } == true || bulletData.bulletTarget == null)){
                            it.chartType = DashboardsChartType.NoData
                            metaChartType = it.chartType
                            name = it.widgetData.widgetTitle
                        }else {
                            // Non-empty bullets get a blank x axis and one numeric y axis,
                            // presumably the axis slots the bullet chart builder reads.
                            it.chartData.xAxis = XAxisData("", null, arrayListOf(), null)
                            it.chartData.axisDataList.add(AxisData("", ArrayList(), ArrayList(), false, DataType.Numeric, null, null))
                        }
                    }
                    // Rechecked after the no-data switch above, so a bullet turned into NoData
                    // gets no chart data built.
                    if(it.chartType.isBullet() || it.chartType.isDial()) {
                        val bulletChart = ReportHelperFunctions.prepareBulletChartData(it, true)
                        it.chartData.zChartData = bulletChart?.copy()
                    }
            }else if(metaChartType.isTable()){
                it.chartType = metaChartType
                it.tableData.tableType = type ?: ""
                // Pivot reports use the pivot parser and every other table kind uses the flat
                // table parser; tableType receives the raw type string or an empty string when it
                // is null.
                if(metaChartType == DashboardsChartType.Pivot){
                    it.tableData.generatePivotData(it.viewData)
                }else {
                    it.tableData.generateTableData(it.viewData)
                }
            }else{
               // For ordinary charts the parsed data decides the chart type, which the branches
               // below reconcile with metaChartType.
               it.chartData.prepareChartData(it.viewData)
               it.chartType = it.chartData.chartType

                // Geo charts backed by an image map are downgraded to None for both fields.
                if(metaChartType.isGeoChart() && reportData?.geoData?.isImgMapChart == true){
                    metaChartType = DashboardsChartType.None
                    it.chartType = metaChartType
                }else if(metaChartType.isDoughNut() || metaChartType == DashboardsChartType.NoData || metaChartType.isWeb() || metaChartType.isLineFamily()){
                    it.chartType = metaChartType
                    it.chartData.chartType = it.chartType
                }else {
                    metaChartType = it.chartType
                }
                // Chart data is built only once, so an existing zChartData, for example one cloned
                // in by copyTo, is kept.
                if(reportData?.chartData?.zChartData == null) {
                    val chartData = ReportHelperFunctions.prepareChartData(it, it.chartType)
                    it.chartData.zChartData = chartData?.copy()
                }
            }

        }
    }

    /**
     * Combines many more fields than equals reads, using the 31-multiplier scheme with 0 for each
     * null nullable field.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + configId.hashCode()
        result = 31 * result + wid.hashCode()
        result = 31 * result + (isFetching?.hashCode() ?: 0)
        result = 31 * result + index
        result = 31 * result + origIndex
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + (rotated?.hashCode() ?: 0)
        result = 31 * result + (layout ?: 0)
        result = 31 * result + createdBy.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + modifiedBy.hashCode()
        result = 31 * result + multiSeries.hashCode()
        result = 31 * result + metaChartType.hashCode()
        result = 31 * result + jsonString.hashCode()
        result = 31 * result + (reportData?.hashCode() ?: 0)
        result = 31 * result + drillInfo.hashCode()
        result = 31 * result + (reportConfig?.hashCode() ?: 0)
        result = 31 * result + (graphType?.hashCode() ?: 0)
        result = 31 * result + (graphSubType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Snaps the requested width to the nearest value in the allowed list for the current
     * orientation and card kind, then stores it in reportConfig. Large tablets always use the
     * landscape lists and landscape measurement.
     */
    fun setWidth(width : Double){
        if(!AppDelegate.isLandscape() && AppProperties.deviceType != DeviceType.LargeTablets){
            if(metaChartType.isTexCard()){
                // The search starts from the last allowed value and only replaces it on a strictly
                // smaller distance, so ties go to that last value. Example: list [2,4,6] and width
                // 5 keeps 6, because 4 is also 1 away. An empty list stores 0.
                var closestWidth = AppProperties.possiblePortraitTextCardWidths.lastOrNull() ?: 0
                var minWidth = abs(width - closestWidth)
                AppProperties.possiblePortraitTextCardWidths.forEach {
                    val diff = abs(it - width)
                    if(diff < minWidth){
                        minWidth = diff
                        closestWidth = it
                    }
                }
                // Nothing is stored when reportConfig or its portrait measurement is null.
                reportConfig?.measurement?.portrait?.widthForDevice = closestWidth
            }else{
                var closestWidth = AppProperties.possiblePortraitWidths.lastOrNull() ?: 0
                var minWidth = abs(width - closestWidth)
                AppProperties.possiblePortraitWidths.forEach {
                    val diff = abs(it - width)
                    if(diff < minWidth){
                        minWidth = diff
                        closestWidth = it
                    }
                }
                reportConfig?.measurement?.portrait?.widthForDevice = closestWidth
            }
        }else{
            if(metaChartType.isTexCard()){
                var closestWidth = AppProperties.possibleLandscapeTextCardWidths.lastOrNull() ?: 0
                var minWidth = abs(width - closestWidth)
                AppProperties.possibleLandscapeTextCardWidths.forEach {
                    val diff = abs(it - width)
                    if(diff < minWidth){
                        minWidth = diff
                        closestWidth = it
                    }
                }
                reportConfig?.measurement?.landscape?.widthForDevice = closestWidth
            }else{
                var closestWidth = AppProperties.possibleLandscapeWidths.lastOrNull() ?: 0
                var minWidth = abs(width - closestWidth)
                AppProperties.possibleLandscapeWidths.forEach {
                    val diff = abs(it - width)
                    if(diff < minWidth){
                        minWidth = diff
                        closestWidth = it
                    }
                }
                reportConfig?.measurement?.landscape?.widthForDevice = closestWidth
            }
        }
    }

    /**
     * Mirrors setWidth for heights, with the same nearest-value search, tie rule and empty-list
     * result of 0.
     */
    fun setHeight(height : Double){
        if(!AppDelegate.isLandscape() && AppProperties.deviceType != DeviceType.LargeTablets){
            if(metaChartType.isTexCard()){
                var closestHeight = AppProperties.possiblePortraitTextCardHeights.lastOrNull() ?: 0
                var minHeight = abs(height - closestHeight)
                AppProperties.possiblePortraitTextCardHeights.forEach {
                    val diff = abs(it - height)
                    if(diff < minHeight){
                        minHeight = diff
                        closestHeight = it
                    }
                }
                reportConfig?.measurement?.portrait?.heightForDevice = closestHeight
            }else{
                var closestHeight = AppProperties.possiblePortraitHeights.lastOrNull() ?: 0
                var minHeight = abs(height - closestHeight)
                AppProperties.possiblePortraitHeights.forEach {
                    val diff = abs(it - height)
                    if(diff < minHeight){
                        minHeight = diff
                        closestHeight = it
                    }
                }
                reportConfig?.measurement?.portrait?.heightForDevice = closestHeight
            }
        }else{
            if(metaChartType.isTexCard()){
                var closestHeight = AppProperties.possibleLandscapeTextCardHeights.lastOrNull() ?: 0
                var minHeight = abs(height - closestHeight)
                AppProperties.possibleLandscapeTextCardHeights.forEach {
                    val diff = abs(it - height)
                    if(diff < minHeight){
                        minHeight = diff
                        closestHeight = it
                    }
                }
                reportConfig?.measurement?.landscape?.heightForDevice = closestHeight
            }else{
                var closestHeight = AppProperties.possibleLandscapeHeights.lastOrNull() ?: 0
                var minHeight = abs(height - closestHeight)
                AppProperties.possibleLandscapeHeights.forEach {
                    val diff = abs(it - height)
                    if(diff < minHeight){
                        minHeight = diff
                        closestHeight = it
                    }
                }
                reportConfig?.measurement?.landscape?.heightForDevice = closestHeight
            }
        }
    }

    /**
     * Reads the stored width for the orientation chosen by the same rule as setWidth and falls
     * back to 4 when there is no measurement.
     */
    fun getWidth() : Int{
        if(AppDelegate.isLandscape() || AppProperties.deviceType == DeviceType.LargeTablets){
            reportConfig?.measurement?.landscape?.let {
                return it.widthForDevice
            }?: return 4
        }else{
            reportConfig?.measurement?.portrait?.let {
                return it.widthForDevice
            }?: return 4
        }
    }

    /**
     * Landscape and large tablets read the stored landscape height or 4. In portrait, the stored
     * height (or 4) is used only for supported charts, widgets, or while fetching is null or true;
     * anything else gets a fixed height of 2.
     */
    fun getHeight() :Int{
        if(AppDelegate.isLandscape() || AppProperties.deviceType == DeviceType.LargeTablets){
            reportConfig?.measurement?.landscape?.let {
                return it.heightForDevice
            }?: return  4
        }else{
            if((reportData != null && reportData?.chartType?.isChartSupported() != false) || metaChartType.isWidget() || isFetching != false) {
                reportConfig?.measurement?.portrait?.let {
                    return it.heightForDevice
                } ?: return 4
            }else{
                return 2
            }
        }
    }

    // The callers read these in accessor form as well as in property form.
    @JvmName("getMetaChartTypeCall") fun getMetaChartType() = metaChartType
    /**
     * Recomputed on each read, so the value follows orientation changes and later setWidth calls.
     */
    val width: Int @JvmName("widthValue") get() = getWidth()
    val height: Int @JvmName("heightValue") get() = getHeight()
    /**
     * Reads and writes isFetching directly; the setter's JVM name is changed so it does not clash
     * with the accessor generated for isFetching.
     */
    var fetching: Boolean?
        get() = isFetching
        @JvmName("fetchingAssign") set(value) { isFetching = value }
}
