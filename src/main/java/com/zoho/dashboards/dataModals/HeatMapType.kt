/*
 * Selects the heat map form that HeatMapProps carries: Continuous or Discrete.
 */
package com.zoho.dashboards.dataModals

enum class HeatMapType{
    Continuous,
    Discrete
}
