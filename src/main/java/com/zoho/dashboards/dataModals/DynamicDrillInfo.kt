/*
 * Drill column infos grouped under one table's id and title.
 */
package com.zoho.dashboards.dataModals

class DynamicDrillInfo{
    var tableTitle: String = ""
    var tableId: String = ""
    var drillInfos : ArrayList<DrillColumnInfo> = arrayListOf()
}
