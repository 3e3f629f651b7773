/*
 * Weekday name styles, each holding its date-format pattern: full or three-character names.
 */
package com.zoho.dashboards.dataModals.Formatters

enum class ZDBWeekdayFormat(val value:String){
    Full("EEEE"),
    ThreeCharacters("EEE")
}
