/*
 * Shared Function0 that does nothing when invoked.
 */
package com.zoho.dashboards.reportView

internal object NoOpAction: Function0<Unit> {
    override fun invoke() {
    }
}
