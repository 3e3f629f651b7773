/*
 * Holds one millisecond timestamp and turns it into calendar, fiscal-year, quarter and week
 * labels, in both display and compact forms. Call setTimestamp first. It sets cDate, which the
 * fiscal-year and getweek calculations start from, and dateRef, which the month, day, year and
 * week setters move and which the name and pattern methods format. One shared SimpleDateFormat
 * serves most getters: each applies its own pattern before formatting, and useUTC switches its
 * time zone. The Calendar and parsing helpers work in the default zone. fiscalMonth gives the
 * zero-based first month of the fiscal year, and weekMode chooses between week-based years and
 * plain calendar years.
 */
package com.zoho.dashboards.dataModals.Formatters

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ZDBDate {

    /**
     * Set only by setTimestamp and never moved by the setters below, so fiscalYear and the start
     * of getweek ignore any moves made to dateRef.
     */
    private var cDate = Date()
    /**
     * Backs the timestamp getter and stays 0.0 until setTimestamp runs.
     */
    private var unixTime : Double = 0.0
    /**
     * Returned unchanged by toolfullDateformat and is empty until setTimestamp runs.
     */
    private var originaltimestamp : String = ""

    var weekStartDay : ZDBWeekdays = ZDBWeekdays.Sunday
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var weekMode : ZDBWeekMode = ZDBWeekMode.ISO8601
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var fiscalYearPrefix : String = "FY"
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var fiscalYearFormat : ZDBFiscalYearFormat = ZDBFiscalYearFormat.StartYear
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * The date that is formatted and moved by the month, day, year and week setters; setTimestamp
     * resets it to the timestamp.
     */
    private var dateRef = Date()
    /**
     * Shared by most getters. The applied pattern and any calendar change made by the year getter
     * stay in place for later calls.
     */
    private val formatter: SimpleDateFormat = SimpleDateFormat()

    /**
     * Zero-based first month of the fiscal year: 0 is January and 3 is April. The helpers below
     * build the month number as fiscalMonth + 1.
     */
    var fiscalMonth : Int = 0
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var weekStartDayInt: Int = 0
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Only the shared formatter follows this flag; the Calendar-based setters, weekday and the
     * fiscal-start parsing stay in the default time zone.
     */
    var useUTC: Boolean = false
        set(value) {
            if (field == value)
                return

            field = value
            if (value)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
            else
                formatter.timeZone = TimeZone.getDefault()
        }

    init{
        weekStartDay = ZDBWeekdays.Sunday
        weekMode = ZDBWeekMode.ISO8601
        fiscalYearPrefix = "FY"
        useUTC = false
    }

    /**
     * The value is taken as milliseconds since the epoch, as Date expects.
     */
    // The callers assign the timestamp in property form as well.
    var timestamp: Long
        /**
         * The JvmName annotations are needed because the default accessors would compile to
         * setTimestamp(long), which clashes with the function below. The getter truncates unixTime
         * back to a Long.
         */
        @JvmName("timestampValue") get() = unixTime.toLong()
        @JvmName("timestampAssign") set(value) = setTimestamp(value)

    /**
     * Resets both dates, so earlier moves of dateRef through the setters are discarded.
     */
    fun setTimestamp(unixTimestamp : Long) {
        this.dateRef = Date(unixTimestamp)
        this.cDate = Date(unixTimestamp)
        this.originaltimestamp = unixTimestamp.toString()
        this.unixTime = unixTimestamp.toDouble()
    }

    fun getWeekYear(week : String): Int {
        // In ISO8601 mode week "01" uses the week-based year, so a late-December date counted as
        // week 1 of the next year reports that next year. Every other case reports the calendar
        // year.
        if (weekMode == ZDBWeekMode.ISO8601) {
            if (week == "01") {
                formatter.applyPattern("YYYY")
            }
            else {
                formatter.applyPattern("yyyy")
            }
        }
        else {
            formatter.applyPattern("yyyy")
        }
        val year = formatter.format(dateRef)
        return year.toIntOrNull() ?: 0
    }

    fun quarterName() : String {
        return "Q" + this.quarter
    }

    /**
     * Names come from the formatter's default locale.
     */
    fun monthName(format:com.zoho.dashboards.dataModals.Formatters.ZDBMonthFormat = com.zoho.dashboards.dataModals.Formatters.ZDBMonthFormat.Full) : String {
        formatter.applyPattern(format.value)
        val name = formatter.format(dateRef)
        return name
    }

    fun formater(format:String) : String {
        formatter.applyPattern(format)
        val name = formatter.format(dateRef)
        return name
    }

    fun absMonth() : String {
        formatter.applyPattern("yyyyMM")
        val name = formatter.format(dateRef)
        return name
    }

    /**
     * With prefix "FY" and start year 2023, this gives "FY2023", "FY2024" or "FY2023-2024". Unlike
     * absYearformat, it puts no space after the prefix.
     */
    fun fiscalYear(yearFormat:com.zoho.dashboards.dataModals.Formatters.ZDBFiscalYearFormat) : String {
        val startYr = fiscalStartYear()
        val endYr = fiscalEndYear()

        when (yearFormat) {
            com.zoho.dashboards.dataModals.Formatters.ZDBFiscalYearFormat.StartYear -> {
                return this.fiscalYearPrefix + startYr.toString()
            }
            com.zoho.dashboards.dataModals.Formatters.ZDBFiscalYearFormat.EndYear -> {
                return this.fiscalYearPrefix + endYr.toString()
            }
            com.zoho.dashboards.dataModals.Formatters.ZDBFiscalYearFormat.Range -> {
                return this.fiscalYearPrefix + startYr.toString() + "-" + endYr.toString()
            }
        }
    }

    fun weekdayName(format:com.zoho.dashboards.dataModals.Formatters.ZDBWeekdayFormat = com.zoho.dashboards.dataModals.Formatters.ZDBWeekdayFormat.Full): String {
        formatter.applyPattern(format.value)
        val name = formatter.format(dateRef)
        return name
    }

    /**
     * The 1-based month is shifted to count from the fiscal start. With fiscalMonth 3, May gives 4
     * - 3 = 1, which is Q1, and February gives 1 - 3 + 12 = 10, which is Q4.
     */
    val quarter: Int
        get() {
            var month = this.month - 1
            month = if (month >= fiscalMonth) {
                month - fiscalMonth
            } else {
                month - fiscalMonth + 12
            }
            return (month / 3) + 1
        }

    /**
     * Read from dateRef through the shared formatter, so the result follows its time zone; 0 if
     * the text is not numeric.
     */
    var month: Int
        get() {
            formatter.applyPattern("MM")
            val monthnumber = formatter.format(dateRef)
            return monthnumber.toIntOrNull() ?: 0 }
        set(value) {
            // Moves by the difference, and Calendar clamps the day: 31 January set to month 2
            // lands on the last day of February. Only dateRef changes.
            val currentMonth = this.month
            if (currentMonth == value)
                return
            val diff = value - currentMonth
            Calendar.getInstance().apply {
                time = dateRef
                add(Calendar.MONTH, diff)
            }.also { dateRef = it.time }
        }

    var day: Int
        get() {
            formatter.applyPattern("dd")
            val daynumber = formatter.format(dateRef)
            return daynumber.toIntOrNull() ?: 0
        }
        set(value) {
            val currentDay = this.day
            if (currentDay == value)
                return
            // Adding the difference stays inside the month: day 31 set to 1 gives -30, which lands
            // on the 1st of the same month.
            val diff = value - currentDay
            Calendar.getInstance().apply {
                time = dateRef
                add(Calendar.DATE, diff)
            }.also { dateRef = it.time }
        }

    var year: Int
        get() {
            // In ISO8601 mode the week-based year is returned, so it can differ from the calendar
            // year near New Year.
            if (weekMode == ZDBWeekMode.ISO8601) {
                // This setting stays on the shared formatter's calendar, so it also affects later
                // "ww" and "YYYY" output.
                formatter.calendar.minimalDaysInFirstWeek = 0
                formatter.applyPattern("YYYY")
            }
            else {
                formatter.applyPattern("yyyy")
            }
            val year = formatter.format(dateRef)
            return year.toIntOrNull() ?: 0
        }
        set(value) {
            val currentYear = this.year
            if (currentYear == value)
                return
            // The difference is taken from the getter above, which may be the week-based year in
            // ISO8601 mode.
            val diff = value - currentYear
            Calendar.getInstance().apply {
                time = dateRef
                add(Calendar.YEAR, diff)
            }.also { dateRef = it.time }
        }

    var week: Int
        get() {
            // Week number under the shared formatter's calendar rules for the default locale.
            formatter.applyPattern("ww")
            val weeknumber = formatter.format(dateRef)
            return weeknumber.toIntOrNull() ?: 0
        }
        set(value) {
            val currentWeek = this.week
            if (currentWeek == value)
                return
            val diff = value - currentWeek
            Calendar.getInstance().apply {
                time = dateRef
                add(Calendar.WEEK_OF_YEAR, diff)
            }.also { dateRef = it.time }
        }

    /**
     * Calendar numbering runs from 1 for Sunday to 7 for Saturday, in the default time zone.
     */
    val weekday: Int
        get() {
            val cal = Calendar.getInstance()
            cal.time = dateRef
            val day = cal.get(Calendar.DAY_OF_WEEK)
            return day
        }


    fun absWeek() : Int {
        if (fiscalMonth == 0) {
            return this.weekOfYear
        }
        else {
            return this.weekOfFiscalYear
        }
    }

    fun absWeekShort() : String {
        val year = this.year.toString()
        // With fiscalMonth 0 the plain year is shown; any other value gives a prefixed fiscal year
        // label.
        val fiscalYrStr = if (fiscalMonth == 0) year else fiscalYear(this.fiscalYearFormat)
        // The number is not padded: with label 2024 and fiscal week 5 the result is "2024 W5".
        return fiscalYrStr + " W" + this.weekOfFiscalYear

    }

    fun absWeekLong() : String {
        val year = this.year.toString()
        val fiscalYrStr = if (this.fiscalMonth == 0) year else fiscalYear(this.fiscalYearFormat)
        return fiscalYrStr + " Week" + this.weekOfFiscalYear
    }

    val weekOfFiscalYear : Int
        get() {
            val firstWeekOfYear : Int = firstWeekOfFiscalYear
            val weekOfYear : Int = this.weekOfYear
            // With the fiscal start in week 14, week 20 becomes 20 - 14 + 1 = 7.
            if (weekOfYear > firstWeekOfYear) {
                return weekOfYear - firstWeekOfYear + 1
            }
            else if (firstWeekOfYear > weekOfYear) {
                val firstSatrtOfYear = "${this.fiscalStartYear()}/${this.fiscalMonth}/01"
                val formatter = SimpleDateFormat()
                formatter.applyPattern("yyyy/M/dd")
                TimeZone.getTimeZone("UTC")?.let { formatter.timeZone = it } ?: let {
                    formatter.timeZone = TimeZone.getDefault()
                }

                val date = formatter.parse(firstSatrtOfYear) ?: return 0
                val calendar = Calendar.getInstance(formatter.timeZone)
                calendar.time = date

                // Dates before the fiscal start's week wrap around that year's week count: with 52
                // weeks, a first week of 14 and week 3, the result is 52 - 14 + 3 + 1 = 42.
                val totalWeekOfFiscalYr : Int = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR)
                return totalWeekOfFiscalYr - firstWeekOfYear + weekOfYear + 1
            }
            else {
                return 1
            }
        }

    val weekOfYear : Int
        get() {
            when(weekMode) {
                ZDBWeekMode.ISO8601 -> {
                    return this.week
                }
                ZDBWeekMode.StartOnFirstDay -> {
                    // Adds 1 when the fiscal start date does not fall in the first week.
                    return if (this.isFirstDayInFirstWeek()) this.week else this.week + 1
                }
            }
        }

    val firstWeekOfFiscalYear : Int
        get() {
            return getFirstWeekOfFiscalYearFor(this.fiscalStartYear())
        }

    fun getFirstWeekOfFiscalYearFor(year : Int) : Int {
        // With fiscalMonth 3 and year 2024 this builds "2024/4/01", which is parsed as UTC
        // midnight and then formatted as its week number.
        val firstDayOfFiscalYear = year.toString() + "/" + (this.fiscalMonth + 1).toString() + "/" + "01"
        val formatter = SimpleDateFormat()
        formatter.applyPattern("yyyy/M/dd")
        TimeZone.getTimeZone("UTC")?.let { formatter.timeZone = it } ?: let {
            formatter.timeZone = TimeZone.getDefault()
        }

        val date = formatter.parse(firstDayOfFiscalYear) ?: return 0
        formatter.applyPattern("w")
        val dateStr = formatter.format(date)
        if (this.weekMode == ZDBWeekMode.ISO8601)
            return dateStr.toIntOrNull() ?: 0
        else {
            // Checks the fiscal start of the current date's fiscal year, not of the year argument.
            val firstDayInFirstWeek = this.isFirstDayInFirstWeek()
            return if (firstDayInFirstWeek) dateStr.toIntOrNull() ?: 0 else (dateStr.toIntOrNull() ?: 0) + 1
        }
    }

    /**
     * True when the fiscal start date lies at most 3 days after the configured week start, so that
     * week holds at least four days of the new year.
     */
    fun isFirstDayInFirstWeek() : Boolean {
        val startYear = this.fiscalStartYear()
        val firstDayOfFiscalYear = startYear.toString() + "/" + (this.fiscalMonth + 1).toString() + "/" + "01"
        val formatter = SimpleDateFormat()
        formatter.applyPattern("yyyy/M/dd")
        TimeZone.getTimeZone("UTC")?.let { formatter.timeZone = it } ?: let {
            formatter.timeZone = TimeZone.getDefault()
        }
        val date = formatter.parse(firstDayOfFiscalYear) ?: return false
        val calendar = Calendar.getInstance(formatter.timeZone)
        calendar.time = date
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        if (day == this.weekStartDay.day)
            return true

        // With weekday 1 and a week-start value of 3, the difference is -2 + 7 = 5, which gives
        // false. A difference of 3 still gives true.
        var diff = day - this.weekStartDay.day
        if (diff < 0)
            diff += 7
        if (diff <= 3)
            return true

        return false
    }

    public fun fiscalStartYear() : Int {
        val fiscalYear = this.fiscalYear()
        return fiscalYear
    }

    public fun fiscalEndYear() : Int {
        val fiscalYear = this.fiscalYear()
        // The end year is always the start year + 1.
        val endYear = fiscalYear + 1
        return endYear
    }

    fun fiscalYear() : Int {
        // Formatted as "YYYY", the week-based year. A fiscal start of 1 January that falls in the
        // previous year's last week therefore yields the previous year.
        val newDate = this.setStartMonthDateVal(this.cDate)
        formatter.applyPattern("YYYY")
        val startYearStr = formatter.format(newDate)
        return startYearStr.toIntOrNull() ?: 0
    }

    // Week number counted from the start of the fiscal year; 604800 is the number of seconds in a week
    fun getweek() : Int {
        val startmonth : Int = fiscalMonth
        val weekMode : ZDBWeekMode = weekMode
        // 3 selects the mid-week day, three days after the week start. StartOnFirstDay uses the
        // week start itself.
        val fourOrThree = if (weekMode == ZDBWeekMode.StartOnFirstDay) 0 else 3
        val uDate : Date = getMidDay(cDate, fourOrThree)

        val sDate : Date = setStartMonthDateVal(uDate)
        val millisecDiffSDate : Long = sDate.time

        val firstDateOfWeek : Date = getMidDay(sDate, fourOrThree)
        // Week 1 is the first week whose mid-week day falls on or after the fiscal start. With a
        // Monday start and a fiscal year from Friday 1 January 2021, the mid-week day 31 December
        // is earlier, so the reference moves to 7 January.
        if (firstDateOfWeek.time < millisecDiffSDate && weekMode != ZDBWeekMode.StartOnFirstDay) {
            // Move the reference day one week (604800 s) later.
            firstDateOfWeek.time += 604800 * 1000L
        }

        // Both times are rounded to seconds before taking whole weeks, counting from week 1.
        // Example: a gap of 1209600 s gives week 3. Half a week (302400 s) is added before the
        // division, so a daylight-saving hour between the two midnights does not drop a week.
        val datediff : Long = (uDate.time / 1000L - ((if (((firstDateOfWeek.time % 1000L) > 500)) ((firstDateOfWeek.time / 1000) + 1) else if ((firstDateOfWeek.time % 1000L) < -500) ((firstDateOfWeek.time / 1000) - 1) else firstDateOfWeek.time / 1000)) + 302400) / 604800 + 1L
        // A count of 53, or 54 in StartOnFirstDay mode, is reported as week 1 when dateRef's month
        // is the fiscal start month.
        val weekNum : Long = if (datediff == 53L || (datediff == 54L && weekMode == ZDBWeekMode.StartOnFirstDay)) {
            if ((this.month - 1) == startmonth) 1 else datediff
        }
        else {
            datediff
        }
        return weekNum.toInt()
    }

    /**
     * Returns midnight of the nearest week-start day on or before date, plus pvtDay days. Days are
     * counted 0 for Sunday to 6 for Saturday, to match startday.
     */
    fun getMidDay(date : Date, pvtDay : Int) : Date {
        val weekStart: Int = startday
        val ucalendar : Calendar = Calendar.getInstance()
        ucalendar.time = date
        val day = ucalendar.get(Calendar.DAY_OF_WEEK) - 1
        var adjDay  = 0
        if (day == weekStart) {
            adjDay = 0
        }
        else if ((day - weekStart) % 7 < 0) {
            // Makes the remainder non-negative: Tuesday (2) with a Thursday start (4) gives -2 + 7
            // = 5 days back.
            adjDay = ((day - weekStart) % 7) + 7
        }
        else {
            adjDay = ((day - weekStart) % 7)
        }
        ucalendar.time = date
        // Calendar rolls a day-of-month below 1 into the previous month. set() leaves MILLISECOND
        // as it was in date, which is why getweek rounds to whole seconds.
        ucalendar.set(ucalendar.get(Calendar.YEAR),ucalendar.get(Calendar.MONTH),ucalendar.get(Calendar.DAY_OF_MONTH) - adjDay + pvtDay,0,0,0)
        val dateTime = ucalendar.time
        return dateTime
    }

    /**
     * Sunday-based 0 to 6 index of weekStartDay, compared against DAY_OF_WEEK - 1 in getMidDay.
     */
    val startday : Int
        get() {
            when(this.weekStartDay) {
                ZDBWeekdays.Sunday -> return 0
                ZDBWeekdays.Monday -> return 1
                ZDBWeekdays.Tuesday -> return 2
                ZDBWeekdays.Wednesday -> return 3
                ZDBWeekdays.Thursday -> return 4
                ZDBWeekdays.Friday -> return 5
                ZDBWeekdays.Saturday -> return 6
            }
        }

    /**
     * Returns local midnight on the 1st of the fiscal start month on or before curDate. With
     * fiscalMonth 3, 15 February 2024 gives 1 April 2023, because month 2 is before 4.
     */
    fun setStartMonthDateVal(curDate: Date) : Date {
        var adjYear: Int
        val formatter = SimpleDateFormat()
        formatter.applyPattern("MM")
        val monNum = formatter.format(curDate)
        val monnumber = monNum.toIntOrNull() ?: 0

        formatter.applyPattern("yyyy")
        val strYear = formatter.format(curDate)
        val year = strYear.toIntOrNull() ?: 0

        if (monnumber < (fiscalMonth + 1))
            adjYear = year - 1
        else
            adjYear = year

        val dt = SimpleDateFormat("dd-MM-yyyy").parse("1-" + (fiscalMonth + 1) + "-" + adjYear)
        return dt
    }

    /**
     * Pads only 1 to 9, so 0 and negative numbers are returned unchanged.
     */
    fun adjustNumberLessThanTen(number : Int) : String {
        if (number in 1..9) {
            return "0$number"
        }
        else {
            return number.toString()
        }
    }

    fun absYearformat(): String {
        // A January fiscal start with a Sunday week start shows the bare year. Every other setting
        // shows a prefixed fiscal-year label.
        if (this.fiscalMonth == 0 && this.weekStartDay == ZDBWeekdays.Sunday) {
            return this.year.toString()
        }

        if (this.fiscalYearFormat == ZDBFiscalYearFormat.StartYear) {
            return this.fiscalYearPrefix + " " + this.fiscalStartYear()
        }
        else if (this.fiscalYearFormat == ZDBFiscalYearFormat.EndYear) {
            return this.fiscalYearPrefix + " " + this.fiscalEndYear()
        }
        else if (this.fiscalYearFormat == ZDBFiscalYearFormat.Range) {
            val endYearStr = this.fiscalEndYear().toString()
            // The end year keeps only its last two digits, for example "FY 2023 - 24".
            return this.fiscalYearPrefix + " " + this.fiscalStartYear() + " - " + endYearStr.subSequence(2, endYearStr.length)
        }

        return ""
    }

    fun weekYearformat(week : String): String {
        if (this.fiscalMonth == 0 && this.weekStartDay == ZDBWeekdays.Sunday) {
            // Same rules as absYearformat, except the bare year depends on the week string, as in
            // getWeekYear.
            return this.getWeekYear(week).toString()
        }

        if (this.fiscalYearFormat == ZDBFiscalYearFormat.StartYear) {
            return this.fiscalYearPrefix + " " + this.fiscalStartYear()
        }
        else if (this.fiscalYearFormat == ZDBFiscalYearFormat.EndYear) {
            return this.fiscalYearPrefix + " " + this.fiscalEndYear()
        }
        else if (this.fiscalYearFormat == ZDBFiscalYearFormat.Range) {
            val endYearStr = this.fiscalEndYear().toString()
            return this.fiscalYearPrefix + " " + this.fiscalStartYear() + " - " + endYearStr.subSequence(2, endYearStr.length)
        }

        return ""
    }

    fun absQuarterformat(): String {
        return "Q" + this.quarter + " " + this.absYearformat()
    }

    fun absMonthsformat(): String {
        return this.monthName(ZDBMonthFormat.ThreeCharacters) + " " + this.formater("yyyy")
    }

    fun absWeekformat(): String {
        // The padded week, such as "W05 2024", also tells weekYearformat whether week "01" needs
        // the week-based year.
        val weeknum = adjustNumberLessThanTen(this.getweek())
        return "W" + weeknum + " " + this.weekYearformat(weeknum)
    }

    fun fullDateformat(): String {
        return this.formater("dd MMM yyyy")
    }

    fun fullDateTimeformat(): String {
        return this.formater("dd MMM yyyy HH:mm:ss")
    }

    fun customFormater(formatString:String) : String {
        return this.formater(formatString)
    }

    fun toolYearformat(): String {
        if (this.fiscalMonth == 0 && this.weekStartDay == ZDBWeekdays.Sunday) {
            return this.year.toString()
        }

        // Fiscal settings show the end year as a bare number.
        return this.fiscalEndYear().toString()
    }

    fun toolQuarterformat(): String {
        // No separator is used: year 2024 and quarter 3 give "20243".
        return this.toolYearformat() + this.quarter.toString()
    }

    fun toolMonthsformat(): String {
        val monthStr = adjustNumberLessThanTen(this.month)
        // Gives year and two-digit month, for example "202403".
        return this.formater("yyyy") + monthStr
    }

    fun toolWeekformat(): String {
        val weekNum =  adjustNumberLessThanTen(this.getweek())
        var fiscalYear: String
        val weekmode = this.weekMode
        // Only week "01" keeps the configured mode. Other weeks switch temporarily to
        // StartOnFirstDay so the year getter gives the calendar year, and the mode is restored
        // straight after.
        if (weekNum == "01") {
            fiscalYear = this.toolYearformat()
        }
        else {
            this.weekMode = ZDBWeekMode.StartOnFirstDay    // use the calendar year instead of the week-based year
            fiscalYear = this.toolYearformat()
            this.weekMode = weekmode
        }
        return fiscalYear + weekNum
    }

    fun toolfullDateformat(): String {
        // Returns the millisecond value as text, exactly as given to setTimestamp.
        return this.originaltimestamp
    }

}
