/*
 * Mutable description of a report column used as a filter: its id, name, data type, candidate
 * values and selection state.
 */
package com.zoho.dashboards.dataModals

import java.util.ArrayList

class ReportAsFilter() {
    var colID: String = ""
    var columnname : String = ""
    var datatype: String = ""
    var values: ArrayList<String> = ArrayList()
    var currentSelected: String = ""
    var crvalues: ArrayList<String> = ArrayList()
    var entry: Any? = null
    var operation: String = ""
    var isMultiY: Boolean = false
    // The callers set it under this name as well.
    var multiY: Boolean
        get() = isMultiY
        /**
         * Both properties would otherwise produce a setter named setMultiY on the JVM, so this
         * setter is given another name.
         */
        @JvmName("multiYAssign") set(value) { isMultiY = value }
    var selectedType: ChartSelectionType = ChartSelectionType.None

    /**
     * values is assigned by reference, so both copies share one list. currentSelected, crvalues
     * and entry are not copied and keep their defaults.
     */
    fun copy(): ReportAsFilter {
        val cpyDre = ReportAsFilter()
        cpyDre.colID = colID
        cpyDre.columnname = columnname
        cpyDre.datatype = datatype
        cpyDre.values = values
        cpyDre.isMultiY = isMultiY
        cpyDre.operation = operation
        cpyDre.selectedType = selectedType
        return cpyDre
    }
}
