/*
 * Leaves the report screen by running back handling, then finishing the activity.
 */
package com.zoho.dashboards.reportView

internal class ExitRunnable(private val reportActivity: ReportViewActivity) : java.lang.Runnable {
    override fun run() {
        reportActivity.onBackPressed()
        reportActivity.finish()
    }
}
