/*
 * A numeric interval bounded by from and to.
 */
package com.zoho.dashboards.dataModals

data class HeatMapRange(
    var from :  Double,
    var to : Double
)
