package com.zoho.dashboards.dataModals

/**
 * A map point in degrees, as read from GeoJSON ([longitude, latitude]) or from the map script.
 */
data class Coordinate(var latitude: Double, var longitude: Double)
