/*
 * Turns a past timestamp in milliseconds into a phrase such as "3 days ago". It uses the largest
 * unit from the parallel times and timesString lists that fits at least once into the time elapsed
 * since now.
 */
package com.zoho.dashboards.dataModals.Formatters

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeAgo {
    private val times = listOf(
        TimeUnit.DAYS.toMillis(365),
        TimeUnit.DAYS.toMillis(30),
        TimeUnit.DAYS.toMillis(7),
        TimeUnit.DAYS.toMillis(1),
        TimeUnit.HOURS.toMillis(1),
        TimeUnit.MINUTES.toMillis(1),
        TimeUnit.SECONDS.toMillis(1)
    )
    private val timesString = listOf(
        "year",
        "month",
        "week",
        "day",
        "hour",
        "minute",
        "second"
    )

    fun toDuration(duration: Long?): String? {
        if (duration == null) return null
        val res = StringBuffer()
        for (i in times.indices) {
            val current = times[i]
            // Integer division: 90 minutes elapsed gives 0 for the day unit and above, then 1 for
            // hours, so the result is "1 hour ago".
            val temp = (Calendar.getInstance().timeInMillis - duration) / current
            if (temp > 0L) {
                res.append(temp).append(" ").append(timesString[i]).append(if (temp != 1L) "s" else "")
                    .append(" ago")
                break
            }
        }
        // Less than one second elapsed, or a future timestamp, matches no unit.
        return if ("" == res.toString()) "0 seconds ago" else res.toString()
    }
}
