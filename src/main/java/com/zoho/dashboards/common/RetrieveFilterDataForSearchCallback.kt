package com.zoho.dashboards.common

/**
 * Forwards the error it receives to the wrapped block, unchanged.
 */
internal class RetrieveFilterDataForSearchCallback(
    private val returnBlock: (ErrorType) -> Unit): (ErrorType) -> Unit {
    override fun invoke(error: ErrorType) {
        returnBlock(error)
    }
}
