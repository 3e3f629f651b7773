/*
 * Chooses week-based years or counting that starts on the first day.
 */
package com.zoho.dashboards.dataModals.Formatters

enum class ZDBWeekMode {
    ISO8601,
    StartOnFirstDay
}
