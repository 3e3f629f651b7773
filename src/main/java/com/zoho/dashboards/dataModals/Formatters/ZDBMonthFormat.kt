/*
 * Month name styles, each holding its SimpleDateFormat pattern for the month.
 */
package com.zoho.dashboards.dataModals.Formatters

enum class ZDBMonthFormat(val value: String) {
    Full("MMMM"),
    ThreeCharacters ("MMM"),
    PaddedToTwoDigits("MM");
}
