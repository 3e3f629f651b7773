/*
 * Describes one column a report can drill into, and can clone itself field by field.
 */
package com.zoho.dashboards.dataModals

class DrillColumnInfo{
    var isLabelDrill: Boolean = false
    var displayName: String = ""
    var tableId: String = ""
    var columnId: String = ""
    var operation: String = ""
    private var timeOperation: String? = null
    var expanded: Boolean = false
    var type: String = ""
    var operations : TimeDrillInfos? = null
    var tableTitle = ""

    /**
     * The copy is shallow for operations: the clone and the original share one TimeDrillInfos
     * object, so changes made through either are seen by both. Since timeOperation is private,
     * this is the only place it reaches another instance.
     */
    fun copy() : DrillColumnInfo{
        val clone = DrillColumnInfo()
        clone.isLabelDrill = isLabelDrill
        clone.displayName = displayName
        clone.tableId = tableId
        clone.columnId = columnId
        clone.operation = operation
        clone.timeOperation = timeOperation
        clone.expanded = expanded
        clone.type = type
        clone.operations = operations
        clone.tableTitle = tableTitle
        return clone
    }
}
