package com.zoho.dashboards.js

import android.util.LruCache
import com.zoho.dashboards.dataModals.GeoDataModal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JSUtilsTest {

    /**
     * A region file as the map report caches it (TopoJSON text under the dependency's file name):
     * the report's geo ids find their features' centres; "7.0" is matched as 7, an unknown id is
     * left out.
     */
    @Test
    fun getCoordinatesTurnsTopoJsonIntoCoordinates() {
        // The single arc is a 4 x 2 rectangle from (0,0) to (4,2). Its centre (2,1) gives
        // longitude 2 and latitude 1.
        val topoJSON = """{"type":"Topology",
            "arcs":[[[0,0],[4,0],[4,2],[0,2],[0,0]]],
            "objects":{"regions":{"type":"GeometryCollection","geometries":[
                {"type":"Polygon","id":7,"arcs":[[0]]},
                {"type":"Point","id":"IN","coordinates":[77.2,28.6]}]}}}"""
        val geoData = GeoDataModal().apply {
            isClientGeocode = true
            // "7.0" should match id 7, and "XX" matches no geometry.
            geoJsonArr = arrayListOf("7.0", "IN", "XX")
            prepareData(mapOf("regions" to arrayListOf("regions", "maps/regions.js")))
        }
        // The cache key has to match the dependency name passed to prepareData.
        val cache = LruCache<String, String>(10).apply { put("regions", topoJSON) }

        val coordinates = JSUtils.sharedInstance.getCoordinates(geoData, cache)

        // Keys come back as "7", not "7.0", and the unknown id is missing.
        assertEquals(setOf("7", "IN"), coordinates.keys)
        assertEquals(1.0, coordinates["7"]!!.latitude, 1e-9)
        assertEquals(2.0, coordinates["7"]!!.longitude, 1e-9)
        // A Point keeps its own coordinates, [longitude, latitude] = [77.2, 28.6].
        assertEquals(28.6, coordinates["IN"]!!.latitude, 1e-9)
        assertEquals(77.2, coordinates["IN"]!!.longitude, 1e-9)
    }
}
