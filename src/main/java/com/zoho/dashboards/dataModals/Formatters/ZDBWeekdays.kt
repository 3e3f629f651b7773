package com.zoho.dashboards.dataModals.Formatters

import java.util.Calendar

/**
 * The day a week starts on; day is the java.util.Calendar DAY_OF_WEEK value it is compared with.
 */
enum class ZDBWeekdays(val day: Int) {
    /**
     * Calendar.SUNDAY is 1 and SATURDAY is 7, so day runs 1 to 7 and differs from ordinal, which
     * runs 0 to 6.
     */
    Sunday(Calendar.SUNDAY),
    Monday(Calendar.MONDAY),
    Tuesday(Calendar.TUESDAY),
    Wednesday(Calendar.WEDNESDAY),
    Thursday(Calendar.THURSDAY),
    Friday(Calendar.FRIDAY),
    Saturday(Calendar.SATURDAY)
}
