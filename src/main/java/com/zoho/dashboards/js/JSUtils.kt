/*
 * Runs map helper scripts in one embedded V8 JavaScript runtime and turns their results into
 * Kotlin map data. The constructor loads three bundled asset scripts into that runtime before any
 * call can be made. Each GeoDataModal method gathers cached GeoJSON strings for the modal's
 * dependency files, split by whether the dependency is spatial. It passes them to a script
 * function through callFunction, which returns the result as text and closes the V8 handles. The
 * text is then parsed with JSONObject into maps keyed by the result's keys.
 */
package com.zoho.dashboards.js

import android.util.Log
import android.util.LruCache
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.mapbox.geojson.FeatureCollection
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.dataModals.Coordinate
import com.zoho.dashboards.dataModals.GeoDataModal
import java.util.HashMap
import kotlin.io.readText
import org.json.JSONObject

class JSUtils {
    /**
     * One runtime per instance; every script and call shares its global scope, so each function
     * name called below must be defined by a script loaded in init.
     */
    private val runtime: V8 = V8.createV8Runtime("jsUtils")

    init {
        val startTime = System.currentTimeMillis()
        Log.e("JSUTILS init",  "Called")
        // Scripts run in this order in the same global scope, so later scripts can see globals
        // defined by earlier ones. getInstance()!! throws if no AppDelegate instance exists, so
        // construction needs the app already set up.
        this.runtime.executeScript(AppDelegate.getInstance()!!.assets.open("topojson.js").bufferedReader().readText())
        Log.e("JSUTILS init",  "topojson Ended")
        this.runtime.executeScript(AppDelegate.getInstance()!!.assets.open("turf.min.js").bufferedReader().readText())
        Log.e("JSUTILS init",  "turf Ended")
        this.runtime.executeScript(AppDelegate.getInstance()!!.assets.open("MapHelper.js").bufferedReader().readText())
        Log.e("JSUTILS init",  "MapHelper Ended at ${System.currentTimeMillis() - startTime}")
    }

    fun getFeaturesFrom(topoJSON: Map<String, Any>): FeatureCollection {
        // The map is converted to a V8 object that callFunction closes after the call; the
        // returned text is parsed by Mapbox's FeatureCollection.fromJson.
        val geoJSONStr = callFunction("getFeatures", V8ObjectUtils.toV8Object(runtime, topoJSON))
        return FeatureCollection.fromJson(geoJSONStr)
    }

    /** Runs the script's function and returns its result as text, freeing the V8 arguments and result. */
    private fun callFunction(name: String, vararg args: V8Object): String {
        val result = runtime.executeJSFunction(name, *args)
        // The text is taken before closing so it stays usable after the V8 handles are released.
        val text = result.toString()
        (result as? V8Object)?.close()
        args.forEach { it.close() }
        return text
    }

    fun getCoordinates(geoDataModal: GeoDataModal, mapGeoJsonCache: LruCache<String, String>): HashMap<String, Coordinate> {
        val startTime = System.currentTimeMillis()
        Log.e("JSUTILS getCoordinates", "Called at ${System.currentTimeMillis() - startTime}")
        val coordinateMap = hashMapOf<String, Coordinate>()
        val spatialArray: MutableList<String> = mutableListOf()
        val nonSpatialArray: MutableList<String> = mutableListOf()

        for (dependency in geoDataModal.dependencyFiles) {
            for (item in dependency.dependencyFileItems) {
                // Files not in the cache are skipped, so the script receives only cached files, in
                // dependency order.
                val json = mapGeoJsonCache[item.fileName]?:continue
                if (dependency.isSpatial)
                    spatialArray.add(json)
                else
                    nonSpatialArray.add(json)
            }
        }
        Log.e("JSUTILS getCoordinates", "DataPrepare fo JS Function at ${System.currentTimeMillis() - startTime}")
        // Arguments are positional: modal GeoJSON first, then non-spatial, then spatial files,
        // matching the script function's parameter order.
        val resultStr = callFunction("getCoordinates", V8ObjectUtils.toV8Array(runtime, geoDataModal.geoJsonArr),
                V8ObjectUtils.toV8Array(runtime, nonSpatialArray),
                V8ObjectUtils.toV8Array(runtime, spatialArray))
        Log.e("JSUTILS getCoordinates", "JS Function Executed at ${System.currentTimeMillis() - startTime}")
        // If the text is not a JSON object, or parsing stops partway, the map keeps only the
        // entries added so far, possibly none.
        try {
            val json = JSONObject(resultStr)
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val coordinateObj = json.optJSONObject(key) ?: continue
                // optDouble gives NaN for a missing or non-numeric field; for example
                // {"A":{"latitude":12.5}} has no longitude, so A is left out.
                val latitude = coordinateObj.optDouble("latitude")
                val longitude = coordinateObj.optDouble("longitude")
                if (latitude.isNaN() || longitude.isNaN())
                    continue
                coordinateMap[key] = Coordinate(latitude, longitude)
            }
        } catch (x: Exception) {}
        Log.e("JSUTILS getCoordinates", "Completed at ${System.currentTimeMillis() - startTime}")
        return coordinateMap
    }

    /**
     * Same input gathering as getCoordinates, but calls getFeaturesJSON and keeps one feature
     * object per key.
     */
    fun getFeatures(geoDataModal: GeoDataModal, mapGeoJsonCache: LruCache<String, String>): MutableMap<String, JSONObject> {
        val startTime = System.currentTimeMillis()
        Log.e("JSUTILS getCoordinates", "Called at ${System.currentTimeMillis() - startTime}")
        val featureMap = hashMapOf<String, JSONObject>()
        val spatialArray: MutableList<String> = mutableListOf()
        val nonSpatialArray: MutableList<String> = mutableListOf()

        for (dependency in geoDataModal.dependencyFiles) {
            for (item in dependency.dependencyFileItems) {
                val json = mapGeoJsonCache[item.fileName]?:continue
                if (dependency.isSpatial)
                    spatialArray.add(json)
                else
                    nonSpatialArray.add(json)
            }
        }
        Log.e("JSUTILS getCoordinates", "DataPrepare fo JS Function at ${System.currentTimeMillis() - startTime}")
        val resultStr = callFunction("getFeaturesJSON", V8ObjectUtils.toV8Array(runtime, geoDataModal.geoJsonArr),
                V8ObjectUtils.toV8Array(runtime, nonSpatialArray),
                V8ObjectUtils.toV8Array(runtime, spatialArray))
        Log.e("JSUTILS getCoordinates", "JS Function Executed at ${System.currentTimeMillis() - startTime}")
        try {
            val json = JSONObject(resultStr)
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val featureArray = json.optJSONArray(key) ?: continue
                // Only the first element of each key's array is kept; for {"IN":[f1,f2]} the map
                // holds IN to f1. An empty array or a non-object first element throws, and the
                // catch below ends the loop with the entries gathered so far.
                featureMap[key] = featureArray.get(0) as JSONObject
            }
        } catch (x: Exception) {}
        Log.e("JSUTILS getCoordinates", "Completed at ${System.currentTimeMillis() - startTime}")
        return featureMap
    }

    /**
     * Builds both results from one pass over the cache, returning coordinates first and features
     * second.
     */
    fun getFeaturesWithCenter(geoDataModal: GeoDataModal, mapGeoJsonCache: LruCache<String, String>): Pair<MutableMap<String, Coordinate>, MutableMap<String, JSONObject>> {
        val startTime = System.currentTimeMillis()
        Log.e("JSUTILS getFeaturesWithCenter", "Called at ${System.currentTimeMillis() - startTime}")
        val featureMap = hashMapOf<String, JSONObject>()
        val spatialArray = mutableListOf<String>()
        val nonSpatialArray = mutableListOf<String>()
        val coordinateMap = hashMapOf<String, Coordinate>()

        for (dependency in geoDataModal.dependencyFiles) {
            for (item in dependency.dependencyFileItems) {
                val json = mapGeoJsonCache[item.fileName] ?: continue
                if (dependency.isSpatial)
                    spatialArray.add(json)
                else
                    nonSpatialArray.add(json)
            }
        }

        Log.e("JSUTILS getFeaturesWithCenter", "DataPrepare fo JS Function at ${System.currentTimeMillis() - startTime}")

        // The feature call runs before the coordinate call; each result is parsed separately, so a
        // failure in one leaves the other map unaffected.
        val resultStr = callFunction("getFeaturesJSON", V8ObjectUtils.toV8Array(runtime, geoDataModal.geoJsonArr),
                V8ObjectUtils.toV8Array(runtime, nonSpatialArray),
                V8ObjectUtils.toV8Array(runtime, spatialArray))
        Log.e("JSUTILS getFeaturesWithCenter", "JS Function Executed at ${System.currentTimeMillis() - startTime}")
        try {
            val json = JSONObject(resultStr)
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val featureArray = json.optJSONArray(key) ?: continue
                featureMap[key] = featureArray.get(0) as JSONObject
            }
        } catch (x: Exception) {}

        // New V8 arrays are built from the same Kotlin lists because callFunction closed the ones
        // passed to the first call.
        val coordinateStr = callFunction("getCoordinates", V8ObjectUtils.toV8Array(runtime, geoDataModal.geoJsonArr),
                V8ObjectUtils.toV8Array(runtime, nonSpatialArray),
                V8ObjectUtils.toV8Array(runtime, spatialArray))

        try {
            val json = JSONObject(coordinateStr)
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val coordinateObj = json.optJSONObject(key) ?: continue
                val latitude = coordinateObj.optDouble("latitude")
                val longitude = coordinateObj.optDouble("longitude")
                if (latitude.isNaN() || longitude.isNaN())
                    continue
                coordinateMap[key] = Coordinate(latitude, longitude)
            }
        } catch (x: Exception) {}

        Log.e("JSUTILS getFeaturesWithCenter", "Completed at ${System.currentTimeMillis() - startTime}")
        return Pair(coordinateMap, featureMap)
    }
    companion object {
        /**
         * Created when the companion is initialised, which loads all three scripts; as a var it
         * can be replaced with another instance.
         */
        var sharedInstance = JSUtils()
    }
}
