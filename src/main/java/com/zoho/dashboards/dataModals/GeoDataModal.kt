/*
 * Carries a geo chart's settings and data, and turns a config map into lists of dependency files.
 * Set filePathURI before calling prepareData, because that method puts it in front of every file
 * path it builds. Each file that prepareData accepts adds one to fileCount. getCoordinate reads
 * one entry of geoJsonArr as a coordinate pair, and isUrl only reports whether filePathURI is set.
 */
package com.zoho.dashboards.dataModals

import java.io.Serializable
import java.util.ArrayList

class GeoDataModal : Serializable {
    var isClientGeocode: Boolean? = null
    var geoJsonArr :  ArrayList<Any>? = null
    var dependencyFiles :  ArrayList<DependencyFiles> = arrayListOf()
    var fileCount: Int = 0
    var geoRole : Int? = null
    var depJsonFiles: Any? = null
    var isGeoChart: Boolean? = null
    var isImgMapChart: Boolean? = null
    var filePathURI: String? = null
    val spatialDataProps: Map<String, Long> = mapOf()

    fun isUrl(): Boolean {
        return filePathURI != null
    }

    /**
     * Each config key whose value is a list yields one DependencyFiles entry. Non-list values are
     * skipped, and a list in neither accepted shape still adds an entry with no items.
     */
    fun prepareData(geoConfig: Any?) {
        dependencyFiles = arrayListOf<DependencyFiles>()
        val mapConfig = geoConfig as? Map<String, Any>
        if (mapConfig != null) {
            // With no filePathURI the paths are used as given; with base "maps/" the pair
            // ["world", "world.json"] gives filePath "maps/world.json".
            val baseURL = filePathURI ?: ""
            mapConfig.keys.forEach { key ->
                val value = mapConfig[key]
                if (value is ArrayList<*>) {
                    val dependencyFileItems = arrayListOf<DependencyFileItem>()
                    // Single form [name, path]: any length other than two leaves this key's entry
                    // empty.
                    if (value.firstOrNull() is String) {
                        if (value.size == 2) {
                            dependencyFileItems.add(DependencyFileItem(fileName = value.first() as String, filePath = baseURL + value.last()))
                            fileCount++
                        }
                    } else if (value.firstOrNull() is ArrayList<*>) {
                        value.forEach { file ->
                            val fileNamePath = file as? ArrayList<*>
                            if (fileNamePath != null) {
                                if (fileNamePath.size == 2) {
                                    // The name must be a String or the cast throws; the path joins
                                    // through its string form.
                                    dependencyFileItems.add(DependencyFileItem(fileName = fileNamePath.first() as String, filePath = baseURL + fileNamePath.last()))
                                    fileCount++
                                }
                            }
                        }
                    }
                    dependencyFiles.add(DependencyFiles(key, dependencyFileItems))
                }
            }
        }

        // Only reached when spatialDataProps is non-empty; as declared it is always an empty map,
        // so this block does not run.
        if(spatialDataProps.isNotEmpty()){
            (geoConfig as? Map<String, Any>)?.let { spatialMap ->
                spatialMap.keys.forEach { key ->
                    val spatialId = spatialMap[key].toString().toLongOrNull() ?: return@forEach
                    val depFile = DependencyFiles(dependencyKey = key, spatialFileId = spatialId)
                    depFile.dependencyFileItems = arrayListOf()
                    depFile.dependencyFileItems?.add(DependencyFileItem(fileName = spatialId.toString(), filePath = ""))
                    dependencyFiles.add(depFile)
                    fileCount++
                }
            }
        }
    }

    /**
     * Returns null when the position is out of range, is not a two-item list, or either item fails
     * to parse as a Double.
     */
    fun getCoordinate(position : Int) : Coordinate? {
        val  coordinateObject =  (geoJsonArr?.getOrNull(position) as? ArrayList<*>)
        return if(coordinateObject != null){
            if(coordinateObject.size == 2){
                // Items are read as [longitude, latitude], so [77.2, 28.6] gives latitude 28.6 and
                // longitude 77.2.
                val latitude  : Double?= coordinateObject[1]?.toString()?.toDoubleOrNull()
                val longitude : Double? = coordinateObject[0]?.toString()?.toDoubleOrNull()
                if(latitude != null && longitude != null)
                    return Coordinate(latitude, longitude)
                else
                    null
            } else{
                null
            }
        } else {
            null
        }
    }

}
