/*
 * Heat map settings. copy() puts the stops, ranges and legend labels into new lists, but the
 * HeatMapRange elements stay shared with the source.
 */
package com.zoho.dashboards.dataModals

import java.util.ArrayList

data class HeatMapProps(
    var type : HeatMapType,
    var stops : ArrayList<Double>?,
    var range : ArrayList<HeatMapRange>?,
    var legendLabels : ArrayList<String> = arrayListOf()
){
   fun copy(): HeatMapProps{
      return HeatMapProps(
           type = this.type,
           stops =this.stops?.let { ArrayList(it) },
           range =this.range?.let { ArrayList(it) },
           legendLabels = ArrayList(this.legendLabels)
       )
   }
}
