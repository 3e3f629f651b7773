package com.zoho.dashboards.common

/**
 * A single button of an alert dialog: its label, whether it is destructive, and the callback to
 * run, which does nothing by default.
 */
class AlertDiaolgActions {
    var title: String = ""
    var isDestructive: Boolean = false
    var action: () -> Unit = {}

    // The callers set and read these in accessor form as well as in property form.
    @JvmName("setTitleCall") fun setTitle(value: String) { title = value }
    @JvmName("setDestructiveCall") fun setDestructive(value: Boolean) { isDestructive = value }
    @JvmName("isDestructiveCall") fun isDestructive() = isDestructive
    @JvmName("setActionCall") fun setAction(value: () -> Unit) { action = value }
    var destructive: Boolean
        get() = isDestructive
        @JvmName("destructiveAssign") set(value) { isDestructive = value }
}
