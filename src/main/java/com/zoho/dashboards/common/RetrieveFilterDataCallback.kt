/*
 * Passes the error and the filter it receives straight to the wrapped block, without changing
 * either one.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.Filter

internal class RetrieveFilterDataCallback(
    private val returnBlock: (ErrorType, Filter) -> Unit
): (ErrorType, Filter) -> Unit {
    override fun invoke(error: ErrorType, resultFilter: Filter) {
        returnBlock(error, resultFilter)
    }
}
