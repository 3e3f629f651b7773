/*
 * Map shape that also carries the entry it stands for and a center coordinate, alongside the id,
 * type and GeoJSON it passes to ZMapsShape.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.Coordinate
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.maps.zmaps_bean.model.ZMapsShape

import org.json.JSONObject

class DZMapsShape(zMapsShapeID: String?, zMapsShapeType: ZMapsShape.ZMapsShapeType?, geoJSON: JSONObject?,var entryInfo: EntryInfo?,var centerCoordinate: Coordinate?) :
    ZMapsShape(zMapsShapeID, zMapsShapeType, geoJSON) {
}
