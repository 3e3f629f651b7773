package com.zoho.dashboards.common

/**
 * A single button of an alert dialog: its label, whether it is destructive, and the callback to
 * run, which does nothing by default.
 */
class AlertDiaolgActions {
    var title: String = ""
    var isDestructive: Boolean = false
    var action: () -> Unit = {}
}
