/*
 * Builds a ZDBDate time-format object from a loosely typed settings map, then chooses a formatting
 * method on it by operation name. constructTimeFormatObject applies each key it recognises in a
 * fixed order: week start, fiscal month, UTC flag, fiscal year prefix, fiscal year format and week
 * mode. A missing key leaves the ZDBDate default in place. getTimeString only reads an object that
 * has already been built, so construction must come first.
 */
package com.zoho.dashboards.dataModals.Formatters

object FormatterHelperFunction {

    fun constructTimeFormatObject(map: Map<String, Any?>) : ZDBDate {
        val date = ZDBDate()

        if (map.keys.contains("startWeekDay")){
            // Values are parsed through toString, so both 1 and "1" give Monday, while a null
            // value becomes "null" and fails to parse.
            map["startWeekDay"].toString().toIntOrNull()?.apply {
                when(this){
                    0 -> {
                        date.weekStartDay = ZDBWeekdays.Sunday
                        date.weekStartDayInt = 0
                    }
                    1 -> {
                        date.weekStartDay = ZDBWeekdays.Monday
                        date.weekStartDayInt = 1
                    }
                    2 -> {
                        date.weekStartDay = ZDBWeekdays.Tuesday
                        date.weekStartDayInt = 2
                    }
                    3 -> {
                        date.weekStartDay = ZDBWeekdays.Wednesday
                        date.weekStartDayInt = 3
                    }
                    4 -> {
                        date.weekStartDay = ZDBWeekdays.Thursday
                        date.weekStartDayInt = 4
                    }
                    5 -> {
                        date.weekStartDay = ZDBWeekdays.Friday
                        date.weekStartDayInt = 5
                    }
                    6 -> {
                        date.weekStartDay = ZDBWeekdays.Saturday
                        date.weekStartDayInt = 6
                    }
                    else -> {
                        date.weekStartDay = ZDBWeekdays.Sunday
                        date.weekStartDayInt = 7
                    }
                }
            }?: kotlin.run {
                // An unparsable start weekday skips all remaining settings
                return date
            }
        }

        if (map.keys.contains("startMonth")){
            // An unparsable or null month sets 0, and a parsed value is stored without a range
            // check, so 13 stays 13.
            map["startMonth"].toString().toIntOrNull()?.apply {
                date.fiscalMonth = this
            }?: kotlin.run {
                date.fiscalMonth = 0
            }
        }

        // Only a real Boolean is accepted, so the string "true" fails the cast and sets false.
        if (map.keys.contains("useUTC")){
            (map["useUTC"] as? Boolean)?.apply {
                date.useUTC = this
            }?: kotlin.run {
                date.useUTC = false
            }
        }

        // Any non-String value, including null, resets the prefix to empty.
        if (map.keys.contains("fypreFix")){
            (map["fypreFix"] as? String)?.apply {
                date.fiscalYearPrefix = this
            }?: kotlin.run {
                date.fiscalYearPrefix = ""
            }
        }

        if (map.keys.contains("fyFormat")){
            (map["fyFormat"].toString().toIntOrNull()?:0).apply {
                // An unparsable value counts as 0 (StartYear), and a number outside 0 to 2 matches
                // no branch and leaves the format unchanged.
                when(this){
                    0 -> {
                        date.fiscalYearFormat = ZDBFiscalYearFormat.StartYear
                    }
                    1 -> {
                        date.fiscalYearFormat = ZDBFiscalYearFormat.EndYear
                    }
                    2 -> {
                        date.fiscalYearFormat = ZDBFiscalYearFormat.Range
                    }
                }
            }
        }

        if (map.keys.contains("weekMode")){
            (map["weekMode"].toString().toIntOrNull()?:1).apply {
                // An unparsable value counts as 1 (ISO8601), and any number other than 1 or 2
                // leaves the week mode unchanged.
                when(this){
                    1 -> {
                        date.weekMode = ZDBWeekMode.ISO8601
                    }
                    2 -> {
                        date.weekMode = ZDBWeekMode.StartOnFirstDay
                    }
                }
            }
        }

        return date
    }

    fun getTimeString(timeFormatter:ZDBDate,operation:String):String{
        // Names must match exactly, including case, and anything else returns "UNKNOWN" instead of
        // throwing.
        return when (operation) {
            "DATE" -> timeFormatter.fullDateformat()
            "TIMESTAMP" -> timeFormatter.fullDateTimeformat()
            "YEAR" -> timeFormatter.absYearformat()
            "ABSQUARTER" -> timeFormatter.absQuarterformat()
            "ABSMONTH" -> timeFormatter.absMonthsformat()
            "ABSWEEK" -> timeFormatter.absWeekformat()
            else -> "UNKNOWN"
        }
    }


}
