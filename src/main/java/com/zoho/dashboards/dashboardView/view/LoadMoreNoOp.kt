/*
 * A zero-argument action that does nothing when invoked.
 */
package com.zoho.dashboards.dashboardView.view

object LoadMoreNoOp : () -> Unit {
    override fun invoke() = Unit
}
