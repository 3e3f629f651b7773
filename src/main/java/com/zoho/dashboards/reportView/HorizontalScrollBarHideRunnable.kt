/*
 * Fades the handler's horizontal scroll bar to full transparency over 300 ms; its listener hides
 * the bar once the fade ends.
 */
package com.zoho.dashboards.reportView

internal class HorizontalScrollBarHideRunnable(private val handler: TableViewHandler) : Runnable {

    override fun run() {
        handler.horizontalScrollBar.animate()
            .alpha(0F)
            .setDuration(300L)
            .setListener(HorizontalScrollBarHideListener(handler))
    }
}
