/*
 * A mutable filter option; copy() returns a separate instance with the same four fields, so later
 * edits to either one do not reach the other.
 */
package com.zoho.dashboards.dataModals

class FilterDataModal {
    var displayValue: String? = null
    var referenceValue: String? = null
    var isSelected: Boolean = false
    // The callers set it under this name as well.
    var selected: Boolean
        get() = isSelected
        /**
         * Both property names read and write the one isSelected flag.
         */
        @JvmName("selectedAssign") set(value) { isSelected = value }
    var isTimeFilter: Boolean = false

    fun copy(): FilterDataModal {
        val copy = FilterDataModal()
        copy.displayValue = this.displayValue
        copy.referenceValue = this.referenceValue
        copy.isSelected = this.isSelected
        copy.isTimeFilter = this.isTimeFilter
        return copy
    }
}
