/*
 * Singleton no-argument function object; invoking it has no effect and returns Unit.
 */
package com.zoho.dashboards.dashboardView.view

internal object SelectionDialogHandlerCancelButtonTapped2 : () -> Unit {
    override fun invoke() {

    }
}
