/*
 * Posts the exit onto the UI thread, because a Timer runs tasks on its own thread.
 */
package com.zoho.dashboards.reportView

import java.util.TimerTask

class ExitTimerTask(private val reportActivity: ReportViewActivity) : TimerTask() {
    override fun run() {
        reportActivity.runOnUiThread(ExitRunnable(reportActivity))
    }
}
