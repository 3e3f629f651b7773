/*
 * Loads map geometry files into a shared cache, then turns report rows into map markers or filled
 * GeoJSON shapes for map charts. fetchMapDepFiles fills mapGeoJsonCache through the network helper
 * and calls back once its pending count reaches zero. prepareGeoData and prepareFilledMap hand
 * that cache to JSUtils to resolve region ids into coordinates or features, so they depend on the
 * fetch having finished. Every marker or shape gets the id "series#row" and an EntryInfo holding
 * that row's tooltip labels and values, and its colour comes from a palette chosen by series index
 * modulo the palette size.
 */
package com.zoho.dashboards.common

import android.util.LruCache

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap

import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.js.JSUtils
import com.zoho.dashboards.reportView.viewHandlers.MapScatterDrawable
import com.zoho.maps.zmaps_bean.model.ZMapsShape
import com.zoho.maps.zmaps_bean.model.ZMarker
import com.zoho.maps.zmaps_bean.model.ZMarkersOption

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

object MapUtils {
    /**
     * One NetworkHelperFunctions instance serves every file fetch made by this object.
     */
    val helper = NetworkHelperFunctions()
    /**
     * Holds fetched file text keyed by dependency file name, with at most 10 entries; the least
     * recently used entry is evicted first, and a get counts as a use.
     */
    internal var mapGeoJsonCache = LruCache<String, String>(10)
    /**
     * Marks each dependency file item as fetched, fetching or invalid, stores downloaded text in
     * mapGeoJsonCache, and calls result with the same report once every item is accounted for. A
     * null report or missing geoData returns without calling result.
     */
    fun fetchMapDepFiles(report: ReportProperties?, result: (reportProps: ReportProperties) -> Unit) {
        if (report == null) return
        val reportData = report.reportData
        reportData?.geoData?.let { geoData ->
            var pendingFetchCount = geoData.fileCount
            val depFiles = geoData.dependencyFiles
            for (dependencyFiles in depFiles) {
                if (dependencyFiles.isSpatial) {
                    val depFileItems = dependencyFiles.dependencyFileItems
                    for (item in depFileItems) {
                        when {
                            // Spatial items count as done only on a cache hit; an isFetched flag
                            // left over from an earlier call is not checked here.
                            mapGeoJsonCache.get(item.fileName) != null -> {
                                item.isFetched = true
                                pendingFetchCount--
                                continue
                            }
                        }
                        item.isFetching = true
                        // The file name is parsed as a Long id for the DFS load, so spatial file
                        // names must be numeric or toLong throws before any request starts.
                        helper.loadDFSFile(item.fileName.toLong(), geoData.spatialDataProps, report) { file ->
                            item.isFetching = false
                            item.isFetched = true
                            pendingFetchCount--
                            if (file != null) {
                                mapGeoJsonCache.put(item.fileName, file)
                            } else {
                                // A failed load still counts toward completion; the item is
                                // flagged invalid rather than retried, so result can fire with
                                // some geometry missing.
                                item.isValid = false
                            }
                            if (pendingFetchCount == 0) {
                                result(report)
                            }
                        }
                    }
                } else {
                    val depFileItems = dependencyFiles.dependencyFileItems
                    for (item in depFileItems) {
                        when {
                            // A cache hit sets isFetched, and the next check then treats the item
                            // as done.
                            mapGeoJsonCache.get(item.fileName) != null -> {
                                item.isFetched = true
                            }
                        }
                        when {
                            // Unlike the spatial branch, an item already marked fetched is skipped
                            // even if its cache entry has since been evicted.
                            !item.isFetched -> {}
                            else -> {
                                --pendingFetchCount
                                continue
                            }
                        }
                        item.isFetching = true
                        helper.fetchFiles(item.filePath, geoData.isUrl()) { payload ->
                            item.isFetching = false
                            item.isFetched = true
                            pendingFetchCount--
                            if (payload != null) {
                                mapGeoJsonCache.put(item.fileName, payload)
                            } else {
                                item.isValid = false
                            }
                            if (pendingFetchCount == 0) {
                                result(report)
                            }
                        }
                    }
                }
            }
            // Covers the case where no request was started, for example every item was cached, so
            // result is called synchronously before returning.
            if (pendingFetchCount == 0) {
                result(report)
            }
        }
    }

    /**
     * Recursively converts a JSONObject into Kotlin maps and lists; nested objects and arrays are
     * converted, and other values, including JSONObject.NULL, are kept as they are.
     */
    private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        }
    }

    /**
     * Array counterpart of toMap, converting elements by index in order.
     */
    private fun JSONArray.toList(): List<Any> = (0 until length()).asSequence().map {
        when (val value = get(it)) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        }
    }.toList()

    /**
     * Builds one marker group per y-axis series, keyed by the series index as a string. A missing
     * geoData or geo id column returns an empty map.
     */
    fun prepareGeoData(reportDataModal: ReportDataModal): HashMap<String, Pair<ZMarkersOption, ArrayList<ZMarker>>> {
        val markerList = hashMapOf<String, Pair<ZMarkersOption, ArrayList<ZMarker>>>()
        val geoData = reportDataModal.chartData.geoData ?: return markerList
        // Coordinates from JSUtils are looked up by region id and are computed only for
        // client-side geocoding; the else branch resolves each row through geoData instead.
        val coordinates = when (geoData.isClientGeocode) {
            true -> JSUtils.sharedInstance.getCoordinates(geoData, mapGeoJsonCache)
            else -> hashMapOf()
        }
        val idFieldIndex = reportDataModal.chartData.geoFormatter?.dataIndex ?: return markerList
        reportDataModal.chartData.yAxisData.forEachIndexed { index, dataSet ->
            val orZMarkersList = arrayListOf<ZMarker>()
            // Heat maps use a HEATMAP option with no icon; every other chart type groups markers
            // under the series' scatter icon bitmap.
            val option = when (reportDataModal.chartType) {
                DashboardsChartType.GeoHeatMap -> ZMarkersOption(ZMarkersOption.ZMarkerType.HEATMAP)
                else -> ZMarkersOption(
                    ZMarkersOption.ZMarkerType.GROUP,
                    getIcon(index).toBitmap(),
                    ZMarker.ZMarkerIconType.Bitmap
                )
            }
            // Min and max are taken over colorAxis stops. For example, stops [0, 20, 100] give min
            // 0, max 100 and a diff of 100.
            var minColorValue = Double.MAX_VALUE
            var maxColorValue = Double.NEGATIVE_INFINITY
            var colorRangeDiff = 0.0

            val colorAxis = reportDataModal.chartData.colorAxis
            colorAxis?.stops?.let { stops ->
                stops.forEach {
                    if (maxColorValue < it) {
                        maxColorValue = it
                    }
                    if (minColorValue > it) {
                        minColorValue = it
                    }
                }
                colorRangeDiff = maxColorValue - minColorValue
            } ?: run {
                minColorValue = Double.MAX_VALUE
                colorRangeDiff = 0.0
            }

            if (geoData.isClientGeocode == true) {
                // Each row's id column holds a numeric index into geoJsonArr, and the entry found
                // there is the region id.
                dataSet.data.forEachIndexed { dataIndex, dataSetPoint ->
                    dataSetPoint.getOrNull(idFieldIndex)?.toString()?.toDoubleOrNull()?.let { idValueIndex ->
                        geoData.geoJsonArr?.getOrNull(idValueIndex.toInt())?.toString()?.let { id ->
                            val zId = when (id.toDoubleOrNull() != null) {
                                // Numeric ids are normalised to whole-number text, so an entry of
                                // 12.0 becomes "12" to match coordinate keys; a non-numeric id
                                // such as "IN" is kept unchanged.
                                true -> id.toDouble().toInt().toString()
                                else -> id
                            }
                            // Rows whose region id has no coordinate produce no marker.
                            coordinates[zId]?.let { coordinate ->
                                val map = reportDataModal.chartData.prepareTooltipForEntry(dataSetPoint, dataSet)
                                val labels = map["tooltipLabels"] ?: arrayListOf()
                                val values = map["tooltipValues"] ?: arrayListOf()
                                val entryInfo =
                                    EntryInfo(index, dataIndex, dataIndex, labels, values, dataSetPoint, "", "", "")
                                // The marker id "series#row", for example "1#4", lets later code
                                // find the series and row behind a tapped marker.
                                val marker = DZMarker("$index#$dataIndex", coordinate.latitude, coordinate.longitude, entryInfo)
                                when (reportDataModal.chartType) {
                                    DashboardsChartType.GeoHeatMap -> {
                                        // If there is no colour formatter, no column index, or no
                                        // value in that column, markerWeight is left as DZMarker
                                        // sets it.
                                        reportDataModal.chartData.colorValueFormatter?.let { colorValueFormatter ->
                                            colorValueFormatter.dataIndex?.let { idx ->
                                                dataSetPoint.getOrNull(idx)?.let { colorFieldValue ->
                                                    if (colorRangeDiff != 0.0) {
                                                        // The weight is the value minus min plus 1, or
                                                        // exactly 0 when both value and min are 0. With min
                                                        // 10, a value of 30 gives 21; with min 0, a value of
                                                        // 5 gives 6 and a value of 0 gives 0.
                                                        marker.markerWeight =
                                                            (colorFieldValue.toString().toDoubleOrNull()?.takeIf { !(it == 0.0 && minColorValue == 0.0) } ?: 0.0) - minColorValue +
                                                                    if (minColorValue == 0.0 && (colorFieldValue.toString().toDoubleOrNull() ?: 0.0) == 0.0) 0.0 else 1.0
                                                    } else {
                                                        // When all stops are equal, or there are none, every
                                                        // weight is 0.
                                                        marker.markerWeight = 0.0
                                                    }
                                                }
                                            }
                                        }
                                        orZMarkersList.add(marker)
                                    }
                                    else -> orZMarkersList.add(marker)
                                }
                            }
                        }
                    }
                }
            } else {
                dataSet.data.forEachIndexed { dataIndex, dataSetPoint ->
                    if (dataSetPoint.getOrNull(idFieldIndex) != null) {
                        // Server-geocoded rows carry a numeric id that geoData.getCoordinate
                        // resolves directly, truncated to an Int.
                        val zId = dataSetPoint[idFieldIndex].toString().toDoubleOrNull()
                        zId?.let { id ->
                            geoData.getCoordinate(id.toInt())?.let {
                                val map = reportDataModal.chartData.prepareTooltipForEntry(dataSetPoint, dataSet)
                                val labels = map["tooltipLabels"] ?: arrayListOf()
                                val values = map["tooltipValues"] ?: arrayListOf()
                                val entryInfo =
                                    EntryInfo(index, dataIndex, dataIndex, labels, values, dataSetPoint, "", "", "")
                                when (reportDataModal.chartType) {
                                    DashboardsChartType.GeoHeatMap -> {
                                        val marker =
                                            DZMarker("$index#$dataIndex", it.latitude, it.longitude, entryInfo)
                                        reportDataModal.chartData.colorValueFormatter?.let { colorValueFormatter ->
                                            colorValueFormatter.dataIndex?.let { idx ->
                                                dataSetPoint.getOrNull(idx)?.let { colorFieldValue ->
                                                    if (colorRangeDiff != 0.0) {
                                                        // The same weight formula as the client-geocoded
                                                        // branch, so both paths give equal weights for equal
                                                        // values.
                                                        marker.markerWeight =
                                                            (colorFieldValue.toString().toDoubleOrNull()?.takeIf { !(it == 0.0 && minColorValue == 0.0) } ?: 0.0) - minColorValue +
                                                                    if (minColorValue == 0.0 && (colorFieldValue.toString().toDoubleOrNull() ?: 0.0) == 0.0) 0.0 else 1.0
                                                    } else {
                                                        marker.markerWeight = 0.0
                                                    }
                                                }
                                            }
                                        }
                                        orZMarkersList.add(marker)
                                    }
                                    else -> orZMarkersList.add(DZMarker("$index#$dataIndex", it.latitude, it.longitude, entryInfo))
                                }
                            }
                        }
                    }
                }
            }
            // The series key is added even when no row resolved to a coordinate, which leaves an
            // empty marker list.
            markerList[index.toString()] = Pair(option, orZMarkersList)
        }
        return markerList
    }

    /**
     * A null series index falls back to the first palette colour.
     */
    fun getIcon(seriesIndex: Int?) = getMapScatter(seriesIndex ?: 0, false)

    /**
     * Wraps the index over the palette, so with 8 colours series 9 gets colour 1; the night mode
     * flag is passed to the drawable.
     */
    private fun getMapScatter(seriesIndex: Int, isSelected: Boolean): MapScatterDrawable {
        val colors = Colors().GreenColorPallete()
        return MapScatterDrawable(colors[seriesIndex % colors.size], isSelected, AppProperties.isNightMode())
    }

    /**
     * Same colour as getIcon for that series, built in its selected state.
     */
    fun getSelectedIcon(seriesIndex: Int) = getMapScatter(seriesIndex, true)

    /**
     * Builds one GeoJSON shape per data row whose id column resolves to a region id, coloured by
     * its series.
     */
    fun prepareFilledMap(reportDataModal: ReportDataModal): ArrayList<ZMapsShape> {
        val shapes: ArrayList<ZMapsShape> = arrayListOf()
        val colors = Colors().GreenColorPallete()
        // Returns early only when client geocoding is explicitly false; a null flag falls through
        // to the geoData check.
        if (reportDataModal.chartData.geoData?.isClientGeocode == false) return shapes
        val geoData = reportDataModal.chartData.geoData ?: return shapes
        // first maps region ids to centre coordinates and second maps them to feature geometry,
        // both read from the cached files.
        val map = JSUtils.sharedInstance.getFeaturesWithCenter(geoData, mapGeoJsonCache)
        val coordinatesMap = map.first
        val featuresMap = map.second
        val idFieldIndex = reportDataModal.chartData.geoFormatter?.dataIndex ?: return shapes
        reportDataModal.chartData.yAxisData.forEachIndexed { index, dataSet ->
            val color = colors[index % colors.size]
            dataSet.data.forEachIndexed { dataIndex, dataSetPoint ->
                dataSetPoint.getOrNull(idFieldIndex)?.toString()?.toDoubleOrNull()?.let { idValueIndex ->
                    geoData.geoJsonArr?.getOrNull(idValueIndex.toInt())?.toString()?.let { id ->
                        val zId = when (id.toDoubleOrNull() != null) {
                            true -> id.toDouble().toInt().toString()
                            else -> id
                        }
                        val map = reportDataModal.chartData.prepareTooltipForEntry(dataSetPoint, dataSet)
                        val labels = map["tooltipLabels"] ?: arrayListOf()
                        val values = map["tooltipValues"] ?: arrayListOf()
                        val entryInfo =
                            EntryInfo(index, dataIndex, dataIndex, labels, values, dataSetPoint, "", "", "")
                        // The feature and centre are looked up by the normalised id and may be
                        // null, but the shape is added anyway.
                        val zMapsShape = DZMapsShape("$index#$dataIndex", ZMapsShape.ZMapsShapeType.GEOJSON, featuresMap[zId], entryInfo, coordinatesMap[zId])
                        // Alpha 178 of 255 (about 70% opaque) is applied to both fill and stroke,
                        // and with a stroke width of 0 the fill alone marks each region.
                        zMapsShape.fillColor = ColorUtils.setAlphaComponent(color, 178)
                        zMapsShape.strokeColor = ColorUtils.setAlphaComponent(color, 178)
                        zMapsShape.strokeWidth = 0F
                        shapes.add(zMapsShape)
                    }
                }
            }
        }
        return shapes
    }

}
