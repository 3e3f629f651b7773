/*
 * Turns filter metadata and value lists from the server into Filter objects, and turns the user's
 * filter choices back into a criteria map for later requests. All shared state lives in the
 * companion: the target id and workspace, the live filters with their index-aligned copies, and
 * the resulting filterJson. retrieveFiltersMetaData must run first. It clears that state and sets
 * the id and workspace that every later request URL uses. The request methods send URLs through
 * NetworkHandler and pass the JSON to parsers that fill each Filter's base, selected and search
 * lists in place. applyFilter then reads filters and copyFilters to build filterJson.
 */
package com.zoho.dashboards.common

import android.util.Log
import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.FilterDataModal
import com.zoho.dashboards.dataModals.FilterType
import com.zoho.dashboards.dataModals.NumericFormatter
import com.zoho.zanalytics.ZAnalyticsApiTracker
import org.json.JSONObject
import java.math.BigDecimal
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Instances hold no fields of their own. The request methods read id, workspaceID and
 * isDashboardFilter from the companion, so every instance works on the same filter session.
 */
class FilterUtils {

    /**
     * Holds the single filter session that all callers share. resetFilterObject returns every
     * field here to its starting value, except lastSearchKey and lastSearchFilter.
     */
    companion object {
        /**
         * Report id when workspaceID is set, otherwise the dashboard id. Every request URL built
         * below embeds it.
         */
        var id: Long = 0
        /**
         * A non-null value selects the workspace report endpoints; null selects the dashboard
         * endpoints.
         */
        var workspaceID: Long? = null
        /**
         * True exactly when workspaceID was null in retrieveFiltersMetaData. Value and search
         * requests then append ISDASHBOARDUF=true.
         */
        var isDashboardFilter: Boolean = false

        /**
         * The live filters. applyFilter walks them in order to build criteria and compares them by
         * index against copyFilters.
         */
        var filters: ArrayList<Filter>? = null
        /**
         * Snapshot list aligned by index with filters. A live filter that isSame reports as
         * different from its entry here counts as changed in applyFilter.
         */
        var copyFilters: ArrayList<Filter>? = null

        /**
         * Filters that isSame reported as changed during the last successful applyFilter, or null
         * when none changed.
         */
        var preAppliedFilters: ArrayList<Filter>? = null

        /**
         * Set to true by a successful applyFilter and cleared by resetFilterObject.
         */
        var filterApplied: Boolean = false
        var reportFilterApplied: Boolean = false

        /**
         * Output of applyFilter. It holds an optional vmf_info list of per-column criteria maps
         * and an optional tl_info timeline map. It is an empty map when nothing restricts the
         * data, and null only before the first apply or after a reset.
         */
        var filterJson: MutableMap<String, Any>? = null
        private var defaultFilterJson: MutableMap<String, Any>? = null

        /**
         * Key and filter instance of the last server-side search. A change in either one restarts
         * search paging at offset zero.
         */
        private var lastSearchKey: String? = null
        private var lastSearchFilter: Filter? = null

        // The callers read these in accessor form as well as in property form.
        @JvmName("getFiltersCall") fun getFilters() = filters
        @JvmName("getFilterJsonCall") fun getFilterJson() = filterJson

        /**
         * Builds filterJson from filters and returns true. If a date range has only one end set,
         * or its start is after its end, it shows a message and returns false straight out of the
         * inline forEach; filterJson, filterApplied and preAppliedFilters then stay as they were.
         * Timeline filters feed tl_info, where the last one with criteria wins. Every other filter
         * with non-empty criteria adds one map to vmf_info.
         */
        fun applyFilter(): Boolean {

            // Collects one map per non-timeline filter whose criteria are non-empty; it becomes
            // vmf_info.
            var vmJsonData = arrayListOf<Map<String, String?>>()
            // Stays empty unless some timeline filter yields criteria, so tl_info is written only
            // in that case.
            var tlInfoMap: Map<String, String?> = mapOf()

            filters?.forEach { filter ->

                if (filter.customFilter) return@forEach

                // A fresh map per filter. Values are nullable strings, and the map is kept only if
                // its cr ends up non-empty.
                var filterMap = mutableMapOf<String, String?>()

                // A timeline filter produces one of two forms. If either range end is set, it
                // sends an absolute range with st 107 and op ABS. Otherwise it sends its selected
                // base values with st 100 and op PF.
                if (filter.isTimeLineFilter) {
                    // getTimeLine Filter Values

                    var filterDisplayCriteriaString: String? = null
                    // These stay empty when no range is set and no selected value has both
                    // strings, and then the filter does not replace tl_info.
                    var filterCriteriaString = ""
                    var displayCriteriaString = ""

                    filterMap["lbl"] = filter.title

                    // A range on either end takes precedence over selectedBaseList. A range with
                    // only one end set aborts the whole apply with a message naming the missing
                    // end.
                    if (filter.currentStartRange != null || filter.currentEndRange != null) {

                        val startRange = filter.currentStartRange
                        val endRange = filter.currentEndRange

                        if (startRange != null && endRange != null) {
                            // BigDecimal comparison with > is numeric. Equal ends pass and form a
                            // one-point range.
                            if (startRange > endRange) {
                                Utils().showMessage(
                                    AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueGreaterThanTo_message) ?: ""
                                )
                                return false
                            }
                            // Formats in UTC, the same zone filtersDataParser uses when it parses
                            // def_range back into milliseconds. A value therefore round-trips to
                            // the same calendar day.
                            var sdf = SimpleDateFormat("d MMM yyyy ", Locale.ENGLISH)
                            sdf.timeZone = TimeZone.getTimeZone("UTC")

                            // The date-only pattern keeps a trailing space. The includeTime
                            // pattern drops that space and adds HH:mm:ss.
                            if (filter.includeTime) {
                                sdf.applyPattern("d MMM yyyy HH:mm:ss")
                            } else {
                                sdf.applyPattern("d MMM yyyy ")
                            }
                            // The range values hold epoch milliseconds as BigDecimal, and toLong
                            // drops any fraction.
                            var fromDate = sdf.format(Date(startRange.toLong()))
                            var toDate = sdf.format(Date(endRange.toLong()))
                            // Example: formatted ends F and T give cr "B F-T," and dcr "F to T,".
                            // Each of F and T carries the trailing space of the date-only pattern.
                            filterCriteriaString = "B " + fromDate + "-" + toDate + ","
                            displayCriteriaString = fromDate + " to " + toDate + ","


                            // Fixed codes for the absolute-range form. The selected-values form
                            // below sends a different st and op pair.
                            filterMap["st"] = "107"
                            filterMap["op"] = "ABS"


                        } else if (filter.currentStartRange != null) {
                            Utils().showMessage(
                                AppDelegate.instance?.getString(R.string.filter_dateRange_toValueEmpty_message) ?: ""
                            )
                            return false
                        } else if (filter.currentEndRange != null) {
                            Utils().showMessage(
                                AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueEmpty_message) ?: ""
                            )
                            return false
                        }

                    } else {
                        // No range is set, so the criteria come from selectedBaseList. cr lists
                        // reference values each followed by a comma, and dcr joins the display
                        // values with commas.
                        val searchBase = filter.selectedBaseList
                        filterCriteriaString = ""
                        displayCriteriaString = ""

                        searchBase.forEach {

                            val filterReferenceValue = it.referenceValue
                            val filterDisplayValue = it.displayValue

                            // An item missing either string is left out of both cr and dcr, so the
                            // two stay in step.
                            if (filterReferenceValue == null || filterDisplayValue == null) return@forEach
                            // Example: references a and b with display texts A and B give cr "a,"
                            // then "a,b," and dcr "A,B".
                            filterCriteriaString += "$filterReferenceValue,"
                            if (displayCriteriaString != "") {
                                displayCriteriaString += ","
                            }
                            displayCriteriaString += filterDisplayValue
                        }

                        filterMap["st"] = "100"
                        filterMap["op"] = "PF"
                    }
                    filterDisplayCriteriaString = displayCriteriaString

                    // cr and dcr are written even when empty. The check below decides whether this
                    // map becomes tl_info.
                    filterMap["cr"] = filterCriteriaString
                    filterMap["dcr"] = filterDisplayCriteriaString
                    filterMap["aot"] = "ABSDATECATEGORICAL"

                    // A timeline filter with empty criteria leaves any earlier tl_info candidate
                    // in place.
                    if (filterMap["cr"] != null && filterMap["cr"] != "") {
                        tlInfoMap = filterMap
                    }

                    // Timeline filters never reach vmf_info or the column keys set below.
                    return@forEach
                }

                // Non-timeline maps describe the target column. cno, po, op and ft come from the
                // vmfAdditionalInfo values that filtersDataParser stores. ex starts as false and
                // is set to true only by branches that send an exclusion list.
                filterMap["lbl"] = filter.title
                filterMap["cno"] = filter.columnId.toString()
                filterMap["po"] = filter.parentViewID.toString()
                filterMap["op"] = filter.operation
                filterMap["ft"] = filter.ft.toString()
                filterMap["isDashCr"] = "true"
                filterMap["ex"] = "false"

                // A date range works like the timeline range, but formats in the default time zone
                // with a two-digit day and no trailing space in the pattern.
                if (filter.filterType == FilterType.DateRange) {
                    // getDateRangeValues

                    val startRange = filter.currentStartRange
                    val endRange = filter.currentEndRange
                    var filterCriteriaString = ""
                    var displayCriteriaString = ""

                    // No time zone is set, so formatting uses the default zone, the same one
                    // filtersDataParser uses to parse defaultdisplaycriteria for these filters.
                    var sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

                    if (filter.includeTime) {
                        sdf.applyPattern("dd MMM yyyy HH:mm:ss")
                    } else {
                        sdf.applyPattern("dd MMM yyyy")
                    }

                    // With neither end set, none of these branches run and cr stays empty, so the
                    // filter is quietly left out instead of raising an error.
                    if (endRange != null && startRange == null) {
                        Utils().showMessage(
                            AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueEmpty_message) ?: ""
                        )
                        return false
                    } else if (startRange != null && endRange == null) {
                        Utils().showMessage(
                            AppDelegate.instance?.getString(R.string.filter_dateRange_toValueEmpty_message) ?: ""
                        )
                        return false
                    } else if (startRange != null && endRange != null) {
                        // The same numeric comparison as the timeline check, so equal ends are
                        // accepted.
                        if (startRange > endRange) {
                            Utils().showMessage(
                                AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueGreaterThanTo_message) ?: ""
                            )
                            return false
                        } else {
                            // Both values are epoch milliseconds held as BigDecimal and truncated
                            // by toLong before formatting.
                            val fromDate = sdf.format(Date(startRange.toLong()))
                            val toDate = sdf.format(Date(endRange.toLong()))

                            // Example: formatted ends F and T give cr "B F-T," in both branches.
                            // dcr is "F to T" with time, and "F  to T " (two spaces before "to"
                            // and one trailing) without it.
                            if (filter.includeTime) {
                                filterCriteriaString = "B " + fromDate + "-" + toDate + ","
                                displayCriteriaString = fromDate + " to " + toDate
                            } else {
                                filterCriteriaString = "B " + fromDate + "-" + toDate + ","

                                displayCriteriaString = fromDate + "  to " + toDate + " "
                            }


                        }
                    }

                    // Written even when empty; the final non-empty check removes filters with no
                    // range.
                    filterMap["cr"] = filterCriteriaString
                    filterMap["dcr"] = displayCriteriaString

                } else if (filter.filterType == FilterType.Slider) {
                    var filterCriteriaString = ""
                    var displayCriteriaString = ""
                    // Uses BigDecimal equality, which also compares scale, so 100 and 100.0 count
                    // as different. Example: bounds 0 and 100 with current values 10 and 100 give
                    // cr "B 10:100,". Current values equal to the bounds, or null, leave cr empty
                    // and the filter is dropped.
                    if ((filter.startRange != filter.currentStartRange && filter.currentStartRange != null) || (filter.endRange != filter.currentEndRange && filter.currentEndRange != null)) {
                        val startRange = filter.currentStartRange
                        val endRange = filter.currentEndRange

                        // If only one current end is set, cr stays empty and the slider is not
                        // sent.
                        if (startRange != null && endRange != null) {
                            filterCriteriaString = "B " + startRange.toPlainString() + ":" + endRange.toPlainString() + ","

                            // Without a numberFormatter both texts are empty and dcr becomes " to
                            // ".
                            val fromStringValue =
                                (filter.numberFormatter?.getNumberFormattedString(startRange)
                                    ?: "").replace(" ", "")
                            val toStringValue = (filter.numberFormatter?.getNumberFormattedString(endRange)
                                ?: "").replace(" ", "")


                            displayCriteriaString = "$fromStringValue to $toStringValue"
                        }
                    }

                    filterMap["cr"] = filterCriteriaString
                    filterMap["dcr"] = displayCriteriaString


                } else if (filter.isMultiSelection) {
                    // Everything selected with nothing unselected adds no map at all, which leaves
                    // the column unrestricted.
                    if (filter.isAllSelected && filter.unSelectedList.isEmpty()) return@forEach
                    var referenceValue = ""
                    var displayValue = ""

                    // With Others selected, cr lists every base value not marked selected, and ex
                    // true turns that list into an exclusion.
                    if (filter.isOthersSelected) {
                        // others selected

                        filterMap["ex"] = "true"

                        // get references and displayValues of unSelected items
                        // to prepare the filter json

                        referenceValue = ""
                        displayValue = ""
                        // Walks the full loaded base list rather than unSelectedList, taking only
                        // unselected entries that have both strings.
                        filter.baseListValues.forEach {
                            if (it.isSelected) return@forEach
                            val referenceValueTemp = it.referenceValue
                            val displayValueTemp = it.displayValue

                            if (referenceValueTemp == null || displayValueTemp == null) return@forEach
                            referenceValue += "$referenceValueTemp,"
                            if (displayValue != "") {
                                displayValue += ","
                            }
                            displayValue += displayValueTemp
                        }

                    } else if (filter.NEXT != -1 && filter.isAllSelected) {

                        filterMap["ex"] = "true"

                        // get referenceValues and displayValues of unSelected items
                        // to prepare the filter json

                        referenceValue = ""
                        displayValue = ""
                        filter.unSelectedList.forEach {
                            val referenceValueTemp = it.referenceValue
                            val displayValueTemp = it.displayValue

                            if (referenceValueTemp == null || displayValueTemp == null) return@forEach
                            referenceValue += "$referenceValueTemp,"
                            if (displayValue != "") {
                                displayValue += ","
                            }
                            displayValue += displayValueTemp
                        }

                    } else if (filter.selectedBaseList.size > filter.unSelectedList.size && filter.unSelectedList.isNotEmpty()) {

                        // get referenceValues and displayValues of unSelected items only if
                        // Others is not among the unSelected items

                        // to prepare the filter json

                        var unSelectedOthers = filter.unSelectedList.filter { it.referenceValue == "\$\$\$Others\$\$\$" }.count()
                        if (unSelectedOthers == 0) {
                            filterMap["ex"] = "true"

                            referenceValue = ""
                            displayValue = ""

                            filter.unSelectedList.forEach {
                                val referenceValueTemp = it.referenceValue
                                val displayValueTemp = it.displayValue

                                if (referenceValueTemp == null || displayValueTemp == null) return@forEach
                                referenceValue += "$referenceValueTemp,"
                                if (displayValue != "") {
                                    displayValue += ","
                                }
                                displayValue += displayValueTemp
                            }
                        } else {
                            // get references and displayValues of selected items
                            // to prepare the filter json

                            referenceValue = ""
                            displayValue = ""
                            filter.selectedBaseList.forEach {
                                val referenceValueTemp = it.referenceValue
                                val displayValueTemp = it.displayValue

                                if (referenceValueTemp == null || displayValueTemp == null) return@forEach
                                referenceValue += "$referenceValueTemp,"
                                if (displayValue != "") {
                                    displayValue += ","
                                }
                                displayValue += displayValueTemp
                            }

                        }
                    } else {
                        // get references and displayValues of selected items
                        // to prepare the filter json

                        referenceValue = ""
                        displayValue = ""

                        filter.selectedBaseList.forEach {
                            val referenceValueTemp = it.referenceValue
                            val displayValueTemp = it.displayValue

                            if (referenceValueTemp == null || displayValueTemp == null) return@forEach
                            referenceValue += "$referenceValueTemp,"
                            if (displayValue != "") {
                                displayValue += ","
                            }
                            displayValue += displayValueTemp
                        }

                    }

                    // ex is already true for the exclusion branches above and false for the
                    // inclusion branches.
                    filterMap["cr"] = referenceValue
                    filterMap["dcr"] = displayValue

                } else {
                    // get references and displayValues of selected items
                    // to prepare the filter json

                    var filterCriteriaString = ""
                    var displayCriteriaString = ""

                    if (filter.isOthersSelected) {

                        filterMap["ex"] = "true"

                        // get references and displayValues of unSelected items
                        // to prepare the filter json

                        filterCriteriaString = ""
                        displayCriteriaString = ""

                        filter.baseListValues.forEach {
                            if (it.isSelected) return@forEach
                            val filterReferenceValue = it.referenceValue
                            val filterDisplayValue = it.displayValue

                            if (filterReferenceValue == null || filterDisplayValue == null) return@forEach
                            filterCriteriaString += "$filterReferenceValue,"
                            if (displayCriteriaString != "") {
                                displayCriteriaString += ","
                            }
                            displayCriteriaString += filterDisplayValue
                        }

                    } else {

                        // get references and displayValues of selected items
                        // to prepare the filter json

                        filterCriteriaString = ""
                        displayCriteriaString = ""

                        filter.selectedBaseList.forEach {
                            // get references and displayValues of selected items

                            val filterReferenceValue = it.referenceValue
                            val filterDisplayValue = it.displayValue

                            if (filterReferenceValue == null || filterDisplayValue == null) return@forEach
                            filterCriteriaString += "$filterReferenceValue,"
                            if (displayCriteriaString != "") {
                                displayCriteriaString += ","
                            }
                            displayCriteriaString += filterDisplayValue
                        }

                    }

                    filterMap["cr"] = filterCriteriaString
                    filterMap["dcr"] = displayCriteriaString

                }


                // Filters whose criteria end up empty are left out, so vmf_info never holds an
                // entry with empty cr.
                if (filterMap["cr"] != null && filterMap["cr"] != "") {
                    vmJsonData.add(filterMap)
                }

            }

            // Reached only when no filter failed validation. filterJson is rebuilt from scratch
            // each time.
            filterApplied = true
            filterJson = mutableMapOf()
            // Recreated on every successful apply, so entries from an earlier apply never remain.
            preAppliedFilters = ArrayList()

            // Pairs each filter with the copyFilters entry at the same index. A filter past the
            // end of copyFilters is never counted as changed.
            filters?.forEachIndexed { index, filter ->
                var copyFilter = copyFilters?.getOrNull(index) ?: return@forEachIndexed
                if (!filter.isSame(copyFilter)) {
                    preAppliedFilters?.add(filter.copy())
                }
            }
            // Null rather than an empty list signals that no filter changed.
            if (preAppliedFilters?.isEmpty() == true) {
                preAppliedFilters = null
            }

            // Keys are added only when they have content, so with no criteria filterJson is an
            // empty map, not null.
            filterJson?.apply {
                if (vmJsonData.isNotEmpty()) {
                    put("vmf_info", vmJsonData)
                }
                if (tlInfoMap.isNotEmpty()) {
                    put("tl_info", tlInfoMap)
                }
            }
            return true
        }


        /**
         * Call before loading another dashboard or report. retrieveFiltersMetaData already does
         * so. The last-search key and filter are kept.
         */
        fun resetFilterObject() {
            id = 0
            workspaceID = null
            isDashboardFilter = false

            filters = null
            copyFilters = null
            preAppliedFilters = null

            filterApplied = false
            reportFilterApplied = false

            filterJson = null
            defaultFilterJson = null

            reportFilterApplied = false
        }
    }

    /**
     * Starts a new filter session: clears shared state, stores the target, then fetches the filter
     * metadata. A null workspaceID means dashboard mode, which selects the dashboard URLs and
     * marks later value requests with ISDASHBOARDUF. returnBlock is reached from the network
     * callback through RetrieveFiltersMetaDataCallback.
     */
    fun retrieveFiltersMetaData(id: Long, workspaceID: Long?, returnBlock: (Boolean, ErrorType) -> Unit) {
        if (filterJson != null) {
            filterApplied = true
        }
        // Must run before the assignments below, because resetting clears id, workspaceID and
        // isDashboardFilter.
        resetFilterObject()

        FilterUtils.id = id
        FilterUtils.workspaceID = workspaceID
        // Dashboard mode follows from a null workspaceID; it is not passed separately.
        FilterUtils.isDashboardFilter = workspaceID == null

        // The callback keeps the parsed filters and a copy of each, which applyFilter compares against.
        this.retrieveFiltersMetaDataRequest(RetrieveFiltersMetaDataCallback(returnBlock))
    }

    /**
     * Fetches the next page of values for filter, starting at its NEXT offset. The same Filter
     * instance, filled in place by filterDataParser on success, goes back to returnBlock.
     */
    fun retrieveFilterData(filter: Filter, returnBlock: (ErrorType, Filter) -> Unit) {
        this.retrieveFilterDataRequest(filter) { errorType, resultFilter ->
            returnBlock(errorType, resultFilter)
        }
    }

    /**
     * Searches one filter's values. Fully loaded lists are searched locally and return at once.
     * Paged lists go to the server, whose results land in searchBaseListValues. An empty key
     * restores the full list and reports ErrorType.None.
     */
    fun retrieveFilterDataForSearch(searchKey: String, filter: Filter, returnBlock: (ErrorType) -> Unit) {
        if (searchKey != "") {
            // NEXT -1 means every value is already in baseListValues, so no request is needed.
            if (filter.NEXT == -1) {
                // filter data search only from baseListValues

                var comapTempArray1: ArrayList<FilterDataModal> = arrayListOf()
                var comapTempArray2: ArrayList<FilterDataModal> = arrayListOf()


                // The match ignores case. Prefix matches come first, then other substring matches,
                // each group in base-list order. Example: key "an" over Banana, Anchor, Pan gives
                // Anchor, Banana, Pan.
                filter.baseListValues.forEach {

                    if (it.displayValue?.lowercase()?.startsWith(searchKey.lowercase()) == true) {

                        comapTempArray1.add(it)
                    } else if (it.displayValue?.lowercase()?.contains(searchKey.lowercase()) == true) {

                        comapTempArray2.add(it)
                    }
                }
                filter.searchBaseListValues = comapTempArray1

                filter.searchBaseListValues.addAll(comapTempArray2)

                // Marks the local result as complete, so no further search page is asked for.
                filter.searchNext = -1

                returnBlock(ErrorType.None)
            } else {
                // A new key or a different Filter instance (compared by identity) restarts at
                // offset 0. Repeating the same key on the same filter keeps searchNext, so the
                // request fetches the next page of that search.
                if (searchKey != lastSearchKey || filter !== lastSearchFilter) {
                    filter.searchNext = 0
                    lastSearchKey = searchKey
                    lastSearchFilter = filter
                }
                // filterSearchDataParser fills the results before returnBlock receives the error
                // type.
                this.retrieveFilterDataForSearchRequest(searchKey, filter) { errorType ->
                    returnBlock(errorType)
                }
            }
        } else {
            // Clearing the key shows the full list again and resumes paging where the base list
            // stands. lastSearchKey is cleared so that the next non-empty key restarts at offset
            // 0.
            filter.searchBaseListValues = filter.baseListValues
            filter.searchNext = filter.NEXT
            lastSearchKey = null
            returnBlock(ErrorType.None)
        }
    }

    /**
     * Sends a GET to the workspace-report or dashboard metadata endpoint, timed with the API
     * tracker, and passes the parsed filters to returnBlock together with the error type.
     */
    private fun retrieveFiltersMetaDataRequest(returnBlock: (ArrayList<Filter>, ErrorType) -> Unit) {

        Log.i("Filter Utils", "get Dashboard Filter list Request Sent")

        var apiURL = ""
        var apiID: String? = ""

        // workspaceID picks the URL shape. id is the report id inside a workspace, otherwise the
        // dashboard id.
        if (workspaceID != null) {
            apiURL = AppProperties.hostName + "/workspace/" + workspaceID + "/reports/" + id + "/getVMFiltersMeta"
            apiID = APITrackingConstants.GET_FILTERSMETA_WORKSPACE
        } else {
            apiURL = AppProperties.hostName + "/dashboards/" + id + "/getVMFiltersForDashboard"
            apiID = APITrackingConstants.GET_FILTERSMETA_DASHBOARD
        }

        // The tracking id pairs this start with endTrackApi in the callback, which records
        // errorType.code.
        val trackingID = ZAnalyticsApiTracker.startTrackApiWithApiId(apiID, HTTPMethod.GET.toString())

        NetworkHandler().sendRequestWith(apiURL, HTTPMethod.GET, null) { response, _, errorType ->
            ZAnalyticsApiTracker.endTrackApi(trackingID, errorType.code)
            // Parsing runs whatever the errorType is. A null response gives an empty list, while a
            // response without a data object makes getJSONObject throw.
            returnBlock(filtersDataParser(response) ?: ArrayList(), errorType)
        }
    }

    /**
     * Requests one page of values for filter from the workspace or dashboard values endpoint.
     * Parent view, title and column identify the filter, and the response is merged into filter on
     * success.
     */
    private fun retrieveFilterDataRequest(filter: Filter, returnBlock: (ErrorType, Filter) -> Unit) {
        var apiURL = ""
        var apiID: String? = ""

        // Form-encodes the title as UTF-8. Example: "Sales & Region" becomes Sales+%26+Region, so
        // the ampersand cannot split the query.
        var title = URLEncoder.encode(filter.title, "utf-8")


        if (workspaceID != null) {
            apiURL = AppProperties.hostName + "/workspace/" + workspaceID + "/reports/" + id + "/getVMFiltersValues?PARENTVIEWID=" + filter.parentViewID + "&VMFILTERLBLNAME=" + title + "&COLID=" + filter.columnId
            apiID = APITrackingConstants.GET_FILTER_LISTVALUES_WORKSPACE
        } else {
            apiURL = AppProperties.hostName + "/dashboards/" + id + "/getVMFiltersValues?PARENTVIEWID=" + filter.parentViewID + "&VMFILTERLBLNAME=" + title + "&COLID=" + filter.columnId
            apiID = APITrackingConstants.GET_FILTER_LISTVALUES_DASHBOARD
        }

        var trackingID = ZAnalyticsApiTracker.startTrackApiWithApiId(apiID, HTTPMethod.POST.toString())

        // NEXT 0 is the first page and sends no START. Example: NEXT 50 appends &START=50.
        if (filter.NEXT != 0) {
            apiURL += "&START=" + filter.NEXT
        }

        // Dashboard sessions mark value requests with ISDASHBOARDUF=true.
        if (isDashboardFilter) {
            apiURL += "&ISDASHBOARDUF=true"
        }

        NetworkHandler().sendRequestWith(apiURL, HTTPMethod.POST, null) { response, _, errorType ->
            ZAnalyticsApiTracker.endTrackApi(trackingID, errorType.code)
            // Parsing only on ErrorType.None keeps a failed page from touching the filter's lists.
            if (errorType == ErrorType.None) {
                filterDataParser(response, filter)
            }
            // The same Filter instance is passed back whether the request succeeded or not.
            returnBlock(errorType, filter)
        }
    }

    /**
     * Builds the same request as retrieveFilterDataRequest with an encoded SEARCH parameter added.
     * It pages on searchNext instead of NEXT, and its results go to searchBaseListValues.
     */
    private fun retrieveFilterDataForSearchRequest(searchKey: String, filter: Filter, returnBlock: (ErrorType) -> Unit) {
        var apiURL = ""
        var apiID: String? = ""
        val encodedTitle = URLEncoder.encode(filter.title, "utf-8")
        // Example: key "a b&c" encodes to a+b%26c, so spaces and ampersands in the search key
        // cannot break the query.
        val encodedKey = URLEncoder.encode(searchKey, "utf-8")

        if (workspaceID != null) {
            apiURL = AppProperties.hostName + "/workspace/" + workspaceID + "/reports/" + id + "/getVMFiltersValues?PARENTVIEWID=" + filter.parentViewID + "&VMFILTERLBLNAME=" + encodedTitle + "&COLID=" + filter.columnId + "&SEARCH=" + encodedKey
            apiID = APITrackingConstants.GET_FILTER_SEARCH_DATA_WORKSPACE
        } else {
            apiURL = AppProperties.hostName + "/dashboards/" + id + "/getVMFiltersValues?PARENTVIEWID=" + filter.parentViewID + "&VMFILTERLBLNAME=" + encodedTitle + "&COLID=" + filter.columnId + "&SEARCH=" + encodedKey
            apiID = APITrackingConstants.GET_FILTER_SEARCH_DATA_DASHBOARD
        }

        var trackingID = ZAnalyticsApiTracker.startTrackApiWithApiId(apiID, HTTPMethod.POST.toString())
        // Paging here is gated on searchNext, the offset of the search results, so the first
        // request of a search carries no START.
        if (filter.searchNext != 0) {
            apiURL += "&START=" + filter.searchNext
        }

        if (isDashboardFilter) {
            apiURL += "&ISDASHBOARDUF=true"
        }

        NetworkHandler().sendRequestWith(apiURL, HTTPMethod.POST, null) { response, _, errorType ->
            ZAnalyticsApiTracker.endTrackApi(trackingID, errorType.code)
            // On failure, searchBaseListValues keeps whatever results it held before.
            if (errorType == ErrorType.None) {
                filterSearchDataParser(response, filter)
            }
            returnBlock(errorType)
        }
    }

    /**
     * Builds one Filter per vmf_Meta entry found under data, then appends a custom Reset filter
     * when at least one was built. Each entry's uitype chooses its kind: 1 date range, 2
     * multi-select, 4 single-select, 6 slider. An entry without uitype becomes a timeline filter.
     * vmfAdditionalInfo supplies the column details and data type, which decide whether the value
     * lists are sorted.
     */
    internal fun filtersDataParser(jsonData: JSONObject?): ArrayList<Filter>? {
        val filterList = ArrayList<Filter>()

        // Returns null only for a null jsonData. A missing data or vmf_Meta key throws
        // JSONException.
        val jsondata = jsonData?.getJSONObject("data") ?: return null
        val metaArray = jsondata.getJSONArray("vmf_Meta")

        val filterCount = metaArray.length()

        if (filterCount > 0) {
            for (i in 0 until filterCount) {
                val filterJson = metaArray.getJSONObject(i)
                // Each entry starts from a fresh Filter, so no state carries over between entries.
                val filter = Filter()

                if (filterJson.has("label")) {
                    var title = filterJson.getString("label")
                    filter.title = title
                }
                if (filterJson.has("viewid")) {
                    filter.viewId = filterJson.getLong("viewid")
                }
                if (filterJson.has("defaultdisplaycriteria")) {
                    filter.filterValue = filterJson.getString("defaultdisplaycriteria")
                }
                // Each --S-- in the default criteria becomes a dollar sign. The display criteria
                // are kept as given.
                if (filterJson.has("defaultcriteria")) {
                    filter.filterCrireria = filterJson.getString("defaultcriteria").replace("--S--", "\$")
                }
                if (filterJson.has("includetime")) {
                    filter.includeTime = filterJson.getBoolean("includetime")
                }
                if (filterJson.has("cascadelist")) {
                    filter.displayRelevantValuesOnly = filterJson.getBoolean("cascadelist")
                }

                // Only the presence of nr counts, not its value.
                filter.containsNR = filterJson.has("nr")

                // The presence of uitype separates regular filters from timeline filters, and its
                // value chooses the kind.
                val uiType = if (filterJson.has("uitype")) filterJson.getInt("uitype") else null

                if (uiType != null) {
                    when (uiType) {
                        1 -> {
                            filter.filterType = FilterType.DateRange
                            // A default display value of the form "F to T" is parsed into both the
                            // bound and the current value of each end. A value that does not split
                            // into exactly two parts on " to " leaves the range unset.
                            if (filter.filterValue != null && filter.filterValue != "") {

                                val defaultDateRange = filter.filterValue
                                if (defaultDateRange != null) {

                                    val dateRangeSplit = defaultDateRange.split(" to ")
                                    if (dateRangeSplit.size == 2) {
                                        dateRangeSplit.firstOrNull()?.let {

                                            // A new formatter for each end keeps the default time
                                            // zone, the same one applyFilter formats date ranges
                                            // in. With includeTime it expects HH:mm:ss as well.
                                            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

                                            if (filter.includeTime) {
                                                sdf.applyPattern("dd MMM yyyy HH:mm:ss")
                                            }
                                            sdf.parse(it)?.let {
                                                filter.startRange = BigDecimal.valueOf(it.time)
                                                filter.currentStartRange = filter.startRange
                                            }
                                        }

                                        dateRangeSplit.lastOrNull()?.let {

                                            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                            if (filter.includeTime) {
                                                sdf.applyPattern("dd MMM yyyy HH:mm:ss")
                                            }
                                            sdf.parse(it)?.let {
                                                filter.endRange = BigDecimal.valueOf(it.time)
                                                filter.currentEndRange = filter.endRange
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Default selections come from the display text and the criteria. uitype 2
                        // sets isMultiSelection and uitype 4 clears it. filterType is left
                        // untouched here.
                        2, 4 -> {
                            if (uiType == 2) {
                                filter.isMultiSelection = true
                            } else if (uiType == 4) {
                                filter.isMultiSelection = false
                            }

                            val defaultTextArray = filter.filterValue?.split("\",")
                            val defaultReferenceArray = filter.filterCrireria?.split(",")

                            // Display texts split on the quote-comma sequence are used when that
                            // gives exactly one part fewer than the comma-split criteria. Example:
                            // display "A","B" with criteria a,b, gives parts "A and "B" against a,
                            // b and an empty last part, which pair as A with a and B with b once
                            // the quotes are stripped.
                            if (defaultTextArray?.size == defaultReferenceArray?.size?.minus(1) && defaultTextArray != null && defaultReferenceArray != null) {
                                defaultTextArray.indices.forEach { index ->
                                    val modal = FilterDataModal()
                                    defaultReferenceArray.getOrNull(index)?.let { defaultReference ->
                                        defaultTextArray.getOrNull(index)?.let { defaultText ->
                                            modal.referenceValue = defaultReference
                                            // Empty references, such as the one after a trailing
                                            // comma, are skipped. --C-- in the display text
                                            // becomes a literal comma.
                                            if (modal.referenceValue != "") {

                                                modal.displayValue = defaultText.replace("--C--", ",")
                                                modal.displayValue = modal.displayValue?.replace("\"", "")
                                                modal.isSelected = true
                                                if (defaultReference == "\$\$\$Others\$\$\$") {
                                                    filter.isOthersSelected = true
                                                }

                                                filter.selectedBaseList.add(modal)
                                            }
                                        }
                                    }
                                }

                                // A multi-select with no default selection starts with everything
                                // selected.
                                if (filter.isMultiSelection) {
                                    if (filter.selectedBaseList.isEmpty()) {
                                        filter.isAllSelected = true
                                    }
                                }
                            } else {
                                // Fallback pairing on plain commas. Quotes are not stripped in
                                // this form.
                                val defaultTextArrays = filter.filterValue?.split(",")
                                val defaultReferenceArrays = filter.filterCrireria?.split(",")

                                defaultTextArrays?.indices?.forEach { index ->
                                    val modal = FilterDataModal()
                                    defaultReferenceArrays?.getOrNull(index)?.let { defaultReference ->
                                        defaultTextArrays?.getOrNull(index)?.let { defaultText ->
                                            modal.referenceValue = defaultReference
                                            if (modal.referenceValue != "") {

                                                modal.displayValue = defaultText.replace("--C--", ",")
                                                modal.isSelected = true
                                                if (defaultReference == "\$\$\$Others\$\$\$") {
                                                    filter.isOthersSelected = true
                                                }
                                                filter.selectedBaseList.add(modal)
                                            }
                                        }
                                    }
                                }

                                if (filter.isMultiSelection) {
                                    if (filter.selectedBaseList.isEmpty()) {
                                        filter.isAllSelected = true
                                    }
                                }
                            }
                        }
                        // A slider reads its bounds and number formatting from slider_Info. Its
                        // current values are not set here.
                        6 -> {
                            filter.filterType = FilterType.Slider
                            var sliderDict: JSONObject? = null

                            sliderDict = if (filterJson.has("slider_Info")) filterJson.getJSONObject("slider_Info") else null

                            sliderDict?.let { sliderData ->
                                val boundsArray = sliderData.getJSONArray("bounds")
                                // Formatting is required. Without it the formatter, the bounds and
                                // NEXT all stay unset.
                                val formatDic = if (sliderData.has("formatting")) sliderData.getJSONObject("formatting") else null
                                if (boundsArray != null && formatDic != null) {
                                    filter.numberFormatter = NumericFormatter().apply {
                                        // Missing formatting keys fall back to defaults: no
                                        // decimal places, "." as decimal separator, empty strings
                                        // for the text fields, and trailingZeros false.
                                        decimalPlaces = formatDic.let { data: JSONObject ->
                                            if (data.has("decimalPlaces")) data.getDouble("decimalPlaces").toInt() else null
                                        }
                                        decimalSeparator = formatDic.let { data: JSONObject ->
                                            if (data.has("decimalSeperator")) data.getString("decimalSeperator") else "."
                                        }
                                        currency = formatDic.let { data: JSONObject ->
                                            if (data.has("currency")) data.getString("currency") else ""
                                        }
                                        unitsFormat = formatDic.let { data: JSONObject ->
                                            if (data.has("unitsFormat")) data.getString("unitsFormat") else ""
                                        }
                                        thousandSeparator = formatDic.let { data: JSONObject ->
                                            if (data.has("thousandSeperator")) data.getString("thousandSeperator") else ""
                                        }
                                        customFormat = formatDic.let { data: JSONObject ->
                                            if (data.has("customFormat")) data.getString("customFormat") else ""
                                        }
                                        trailingZeros = formatDic.let { data: JSONObject ->
                                            if (data.has("trailingZeros")) data.getBoolean("trailingZeros") else false
                                        }
                                        suffix = formatDic.let { data: JSONObject ->
                                            if (data.has("suffix")) data.getString("suffix") else ""
                                        }
                                    }
                                    // Elements 0 and 2 of bounds become startRange and endRange,
                                    // and element 1 is not read. Example: bounds 0, 50, 100 give
                                    // startRange 0 and endRange 100. Text that is not a number
                                    // leaves that bound unset.
                                    boundsArray.getString(0)?.let {
                                        val decimal = it.toBigDecimalOrNull()
                                        decimal?.let {
                                            filter.startRange = it
                                        }
                                    }
                                    boundsArray.getString(2)?.let {
                                        val decimal = it.toBigDecimalOrNull()
                                        decimal?.let {
                                            filter.endRange = it
                                        }
                                    }
                                    // NEXT -1 makes retrieveFilterDataForSearch search this filter
                                    // locally instead of calling the server.
                                    filter.NEXT = -1
                                }
                            }
                        }
                    }

                    // when the server sends the complete value list, use it as the base list
                    val isAllValues = if (filterJson.has("isallval")) filterJson.getBoolean("isallval") else null
                    val criteria = if (filterJson.has("criteria")) filterJson.getString("criteria") else null
                    val displayCriteria = if (filterJson.has("displaycriteria")) filterJson.getString("displaycriteria") else null

                    // This runs for every uitype. When isallval is false and both criteria strings
                    // exist, the values arrive inline, so NEXT becomes -1 and each non-empty pair
                    // joins baseListValues.
                    if (isAllValues != null && criteria != null && displayCriteria != null && isAllValues == false) {
                        filter.NEXT = -1

                        // Both strings are split on plain commas, so a comma inside a value has to
                        // arrive as --C--.
                        val displayTextSplit = displayCriteria.split(",")
                        val referenceValueSplit = criteria.split(",")

                        displayTextSplit.indices.forEach { index ->
                            var modal = FilterDataModal()
                            referenceValueSplit.getOrNull(index)?.let { referenceValue ->
                                displayTextSplit.getOrNull(index)?.let { displayValue ->
                                    if (referenceValue != "") {
                                        modal.referenceValue = referenceValue
                                        modal.displayValue = displayValue.replace("--C--", ",")
                                        if (filter.isAllSelected) {
                                            modal.isSelected = true
                                            if (referenceValue == "\$\$\$Others\$\$\$") {
                                                filter.isOthersSelected = true
                                            }
                                        }
                                        // An entry already in selectedBaseList or unSelectedList
                                        // is reused as the same object, so its selection state
                                        // carries over. If it appears in both lists, the
                                        // unSelectedList one wins.
                                        filter.selectedBaseList.forEach {
                                            if (it.referenceValue == modal.referenceValue) {
                                                modal = it
                                            }
                                        }
                                        filter.unSelectedList.forEach {
                                            if (it.referenceValue == modal.referenceValue) {
                                                modal = it
                                            }
                                        }
                                        filter.baseListValues.add(modal)
                                    }
                                }
                            }
                        }

                        // With everything selected, selectedBaseList is rebuilt to hold exactly
                        // the base values, replacing any parsed defaults.
                        if (filter.isAllSelected) {
                            filter.selectedBaseList = ArrayList()
                            filter.selectedBaseList.addAll(filter.baseListValues)
                        }
                    }
                } else {
                    // An entry without uitype is a timeline filter. Its values come from sel_vals
                    // below, so NEXT is -1 and no paging is needed.
                    filter.NEXT = -1
                    filter.isTimeLineFilter = true

                    val defaultCrireria = if (filterJson.has("def_range")) filterJson.getString("def_range") else null

                    defaultCrireria?.let {
                        // def_range is split on "-". Two parts form a range: the first two
                        // characters of the start and the last character of the end are dropped,
                        // then each date is parsed in UTC. Any other part count is kept as
                        // filterCrireria, the reference preselected below. Example: "B F-T,"
                        // yields F and T.
                        val timeLineStartEndSplit = it.split("-")
                        if (timeLineStartEndSplit.size == 2) {
                            val sdf = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH)
                            sdf.timeZone = TimeZone.getTimeZone("UTC")

                            var startString = ""
                            var endString = ""

                            startString = timeLineStartEndSplit[0].drop(2)
                            sdf.parse(startString)?.apply {
                                filter.currentStartRange = BigDecimal.valueOf(this.time)
                            }

                            endString = timeLineStartEndSplit[1].dropLast(1)
                            sdf.parse(endString)?.apply {
                                filter.currentEndRange = BigDecimal.valueOf(this.time)
                            }
                        } else {
                            filter.filterCrireria = it
                        }
                    }

                    val defaultDisplayTexts = if (filterJson.has("display_sel_vals")) filterJson.getString("display_sel_vals") else null
                    val defaultReferenceValues = if (filterJson.has("sel_vals")) filterJson.getString("sel_vals") else null

                    // Both sel_vals and display_sel_vals must exist, and they are paired by index
                    // after splitting on commas.
                    defaultDisplayTexts?.let {
                        defaultReferenceValues?.let {

                            val defaultDisplayTextsSplit = defaultDisplayTexts.split(",")
                            val defaultReferenceValuesSplit = defaultReferenceValues.split(",")

                            defaultDisplayTextsSplit.indices.forEach { index ->
                                val modal = FilterDataModal()
                                defaultReferenceValuesSplit.getOrNull(index)?.let { referenceValue ->
                                    defaultDisplayTextsSplit.getOrNull(index)?.let { displayValue ->
                                        modal.referenceValue = referenceValue
                                        if (referenceValue != "") {

                                            modal.displayValue = displayValue.replace("--C--", ",")

                                            if (referenceValue == filter.filterCrireria) {
                                                modal.isSelected = true
                                                if (referenceValue == "\$\$\$Others\$\$\$") {
                                                    filter.isOthersSelected = true
                                                }
                                                filter.selectedBaseList.add(modal)
                                            }
                                            // Every non-empty value joins the base list whether or
                                            // not it matched filterCrireria.
                                            filter.baseListValues.add(modal)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // parentViewID, columnId, operation and ft are set only when all four keys are
                // present. dataTvpe is always set, and is empty when missing, which still counts
                // as sortable.
                var vmfJSON = if (filterJson.has("vmfAdditionalInfo")) filterJson.getJSONObject("vmfAdditionalInfo") else null

                val parentViewID = if (vmfJSON?.has("VMFADDL_PARENT_OBJ_ID") == true) vmfJSON.getLong("VMFADDL_PARENT_OBJ_ID") else null
                val columnID = if (vmfJSON?.has("VMFADDL_COLUMN_ID") == true) vmfJSON.getLong("VMFADDL_COLUMN_ID") else null
                val filterOperation = if (vmfJSON?.has("VMFADDL_OPERATION") == true) vmfJSON.getString("VMFADDL_OPERATION") else null
                val filterType = if (vmfJSON?.has("VMFADDL_FIELD_COL_TYPE") == true) vmfJSON.getInt("VMFADDL_FIELD_COL_TYPE") else null

                filter.dataTvpe = if (vmfJSON?.has("VMFADDL_ORIG_DATATYPE") == true) vmfJSON.getString("VMFADDL_ORIG_DATATYPE") else ""

                vmfJSON?.let {
                    parentViewID?.let {
                        columnID?.let {
                            filterOperation?.let {
                                filterType?.let {
                                    filter.parentViewID = parentViewID
                                    filter.columnId = columnID
                                    filter.operation = filterOperation
                                    filter.ft = filterType
                                    // For fully loaded lists, related values are merged in. The
                                    // merge needs VMFADDL_RELROW plus criteria taken from it or
                                    // from the REL_CRITERIA and REL_DISPCRITERIA fallbacks.
                                    if (filter.NEXT == -1) {
                                        var relRow = if (vmfJSON.has("VMFADDL_RELROW")) vmfJSON.getJSONObject("VMFADDL_RELROW") else null
                                        val relCriteria = if (relRow?.has("criteria") == true) relRow?.getString("criteria") else if (vmfJSON.has("REL_CRITERIA")) vmfJSON.getString("REL_CRITERIA") else null
                                        val relDisplayCriteria = if (relRow?.has("displaycriteria") == true) relRow.getString("displaycriteria") else if (vmfJSON.has("REL_DISPCRITERIA")) vmfJSON.getString("REL_DISPCRITERIA") else null

                                        relRow?.let {
                                            relCriteria?.let {
                                                relDisplayCriteria?.let {
                                                    val displayTextSplit = relDisplayCriteria.split(",")
                                                    val referenceValueSplit = relCriteria.split(",")

                                                    displayTextSplit.indices.forEach { index ->
                                                        var modal = FilterDataModal()
                                                        referenceValueSplit.getOrNull(index)?.let { referenceValue ->
                                                            displayTextSplit.getOrNull(index)?.let { displayValue ->
                                                                modal.referenceValue = referenceValue
                                                                if (referenceValue != "") {

                                                                    modal.displayValue = displayValue.replace("--C--", ",")
                                                                    // Matches in selectedBaseList or unSelectedList are
                                                                    // reused so that they keep their state, and found
                                                                    // records whether any match occurred.
                                                                    var found = false
                                                                    filter.selectedBaseList.forEach {
                                                                        if (it.referenceValue == modal.referenceValue) {
                                                                            found = true
                                                                            modal = it
                                                                        }
                                                                    }
                                                                    filter.unSelectedList.forEach {
                                                                        if (it.referenceValue == modal.referenceValue) {
                                                                            found = true
                                                                            modal = it
                                                                        }
                                                                    }
                                                                    // Only values matched in neither list get the
                                                                    // isAllSelected default. Matched values keep their
                                                                    // existing state.
                                                                    if (found == false) {
                                                                        if (filter.isAllSelected) {
                                                                            modal.isSelected = true
                                                                            if (referenceValue == "\$\$\$Others\$\$\$") {
                                                                                filter.isOthersSelected = true
                                                                            }
                                                                            filter.selectedBaseList.add(modal)
                                                                        }
                                                                    }
                                                                    filter.baseListValues.add(modal)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                // Sorting applies only to data types that isSortNeeded accepts. Numeric, currency,
                // percent and date types keep server order.
                if (isSortNeeded(filter.dataTvpe)) {
                    if (filter.baseListValues.count() > 1) {
                        // compareBy orders by displayValue, putting nulls first and comparing
                        // strings lexicographically. Example: "10" sorts before "9".
                        filter.baseListValues.sortWith(compareBy<FilterDataModal> { it.displayValue })
                    }
                    // keep the "Others" entry at the end of the list
                    val i = filter.baseListValues.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
                    if (i >= 0) {
                        val modal = filter.baseListValues.removeAt(i)
                        filter.baseListValues.add(modal)
                    }
                }


                // The same ordering is applied to selectedBaseList and then unSelectedList, so all
                // three lists agree.
                if (isSortNeeded(filter.dataTvpe)) {
                    if (filter.selectedBaseList.count() > 1) {
                        filter.selectedBaseList.sortWith(compareBy<FilterDataModal> { it.displayValue })
                    }
                    val i = filter.selectedBaseList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
                    if (i >= 0) {
                        val modal = filter.selectedBaseList.removeAt(i)
                        filter.selectedBaseList.add(modal)
                    }
                }



                if (isSortNeeded(filter.dataTvpe)) {
                    if (filter.unSelectedList.count() > 1) {
                        filter.unSelectedList.sortWith(compareBy<FilterDataModal> { it.displayValue })
                    }

                    val i = filter.unSelectedList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
                    if (i >= 0) {
                        val modal = filter.unSelectedList.removeAt(i)
                        filter.unSelectedList.add(modal)
                    }
                }

                filterList.add(filter)
            }

        }

        // The Reset entry is a custom filter that applyFilter skips. An empty vmf_Meta gets no
        // Reset entry.
        if (filterList.isNotEmpty()) {
            val filter = Filter().apply {
                title = "Reset"
                customFilter = true

            }

            filterList.add(filter)

        }
        return filterList
    }

    /**
     * Merges one page of values from data.vmf_Data into filter in place. A date range takes its
     * bounds from a two-row BASE_LIST. Other filters append each row as a value, reusing entries
     * already selected or unselected so their state survives paging. EXTRA_INFO.NEXT becomes the
     * next page offset. When it is -1, the Others and REL_LIST values are added as well.
     */
    internal fun filterDataParser(jsonData: JSONObject?, filter: Filter) {

        jsonData?.let {
            val jsondata = jsonData.getJSONObject("data")
            jsondata?.let {
                var dataDict = jsondata.getJSONObject("vmf_Data")

                // A missing BASE_LIST skips the value merge but still reads EXTRA_INFO below.
                val baseList = if (dataDict.has("BASE_LIST")) dataDict.getJSONArray("BASE_LIST") else null

                when {
                    baseList != null -> {
                        when (filter.filterType) {
                            FilterType.DateRange -> {
                                // Row 1 holds the start and row 0 the end, each taken from its
                                // first element and parsed as BigDecimal. Example: rows ["200"]
                                // and ["100"] give start 100 and end 200. Both the bound and the
                                // current value are set.
                                if (baseList.length() == 2) {
                                    baseList.getJSONArray(1)?.getString(0)?.let {
                                        val decimal = it.toBigDecimalOrNull()
                                        decimal?.let {
                                            filter.startRange = it
                                            filter.currentStartRange = filter.startRange
                                        }
                                    }
                                    baseList.getJSONArray(0)?.getString(0)?.let {
                                        val decimal = it.toBigDecimalOrNull()
                                        decimal?.let {
                                            filter.endRange = it
                                            filter.currentEndRange = filter.endRange
                                        }
                                    }
                                }
                            }
                            else -> {
                                baseList.length()?.let {
                                    if (baseList.length() > 0) {
                                        for (i in 0 until baseList.length()) {
                                            // Each row is a reference followed by its display
                                            // text. Rows with an empty reference are dropped.
                                            val baseListData = baseList.getJSONArray(i)
                                            val modal = FilterDataModal().apply {
                                                referenceValue = baseListData.getString(0)
                                                if (referenceValue != null) {
                                                    displayValue = baseListData.getString(1)
                                                    if (displayValue != null && referenceValue != "") {
                                                        displayValue = displayValue?.replace("--C--", ",")
                                                        var modal = this
                                                        var found = false
                                                        // Existing entries are looked up by reference, so
                                                        // repeated pages or earlier defaults reuse the same
                                                        // object. When both lists match, the unSelectedList
                                                        // entry wins.
                                                        filter.selectedBaseList.forEach {
                                                            if (it.referenceValue == modal.referenceValue) {
                                                                modal = it
                                                                found = true
                                                            }
                                                        }
                                                        filter.unSelectedList.forEach {
                                                            if (it.referenceValue == modal.referenceValue) {
                                                                modal = it
                                                                found = true
                                                            }
                                                        }
                                                        // A value not seen before is selected only under
                                                        // isAllSelected, so "all selected" still holds as
                                                        // more pages load.
                                                        if (found == false) {
                                                            if (filter.isAllSelected) {
                                                                modal.isSelected = true
                                                                if (referenceValue == "\$\$\$Others\$\$\$") {
                                                                    filter.isOthersSelected = true
                                                                }
                                                                filter.selectedBaseList.add(modal)
                                                            }
                                                        }
                                                        // Appended even when the entry was reused from the
                                                        // selected or unselected lists.
                                                        filter.baseListValues.add(modal)
                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // If EXTRA_INFO or its NEXT is missing, the elvis fallback at the end of this
                // block sets NEXT to -1 and paging stops.
                val extraDict = if (dataDict.has("EXTRA_INFO")) dataDict.getJSONObject("EXTRA_INFO") else null

                val next = if (extraDict?.has("NEXT") == true) extraDict.getInt("NEXT") else null
                extraDict?.let { extraDict ->
                    next?.let { next ->
                        filter.NEXT = next
                        // On the last page, a containsOthers value of true appends an Others entry
                        // after the regular values, using the same reuse and selection rules.
                        if (next == -1) {

                            val containsOthers: Boolean? = if (extraDict.has("containsOthers")) extraDict.getBoolean("containsOthers") else null
                            containsOthers?.let {
                                if (containsOthers) {
                                    var modal = FilterDataModal().apply {
                                        displayValue = "Others"
                                        referenceValue = "\$\$\$Others\$\$\$"
                                    }
                                    var found = false
                                    filter.selectedBaseList.forEach {
                                        if (it.referenceValue == modal.referenceValue) {
                                            modal = it
                                            found = true
                                        }
                                    }
                                    filter.unSelectedList.forEach {
                                        if (it.referenceValue == modal.referenceValue) {
                                            modal = it
                                            found = true
                                        }
                                    }
                                    if (found == false) {
                                        if (filter.isAllSelected) {
                                            modal.isSelected = true
                                            if (modal.referenceValue == "\$\$\$Others\$\$\$") {
                                                filter.isOthersSelected = true
                                            }
                                            filter.selectedBaseList.add(modal)
                                        }
                                    }
                                    filter.baseListValues.add(modal)
                                }
                            }




                            // REL_LIST rows are merged only on the last page, with the same reuse
                            // and selection rules as BASE_LIST.
                            val baseListRel = if (dataDict.has("REL_LIST")) dataDict.getJSONArray("REL_LIST") else null

                            baseListRel?.let {

                                baseListRel.let { baseListRel ->

                                    for (i in 0 until baseListRel.length()) {
                                        val baseListRelData = baseListRel.getJSONArray(i)

                                        val modal = FilterDataModal().apply {
                                            referenceValue = baseListRelData.getString(0)
                                            if (referenceValue != null) {
                                                displayValue = baseListRelData.getString(1)
                                                if (displayValue != null && referenceValue != "") {
                                                    displayValue = displayValue?.replace("--C--", ",")
                                                    var modal = this
                                                    var found = false
                                                    filter.selectedBaseList.forEach {
                                                        if (it.referenceValue == modal.referenceValue) {
                                                            modal = it
                                                            found = true
                                                        }
                                                    }
                                                    filter.unSelectedList.forEach {
                                                        if (it.referenceValue == modal.referenceValue) {
                                                            modal = it
                                                            found = true
                                                        }
                                                    }
                                                    if (found == false) {
                                                        if (filter.isAllSelected) {
                                                            modal.isSelected = true
                                                            if (referenceValue == "\$\$\$Others\$\$\$") {
                                                                filter.isOthersSelected = true
                                                            }
                                                            filter.selectedBaseList.add(modal)
                                                        }
                                                    }
                                                    filter.baseListValues.add(modal)
                                                }

                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
                        ?: run { filter.NEXT = -1 }

            }
        }


        // The lists are re-sorted after every page so that newly appended values take their sorted
        // place. Others is moved to the end each time.
        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.baseListValues.count() > 1) {
                filter.baseListValues.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }
            // keep the "Others" entry at the end of the list
            val i = filter.baseListValues.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.baseListValues.removeAt(i)
                filter.baseListValues.add(modal)
            }
        }


        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.selectedBaseList.count() > 1) {
                filter.selectedBaseList.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }
            val i = filter.selectedBaseList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.selectedBaseList.removeAt(i)
                filter.selectedBaseList.add(modal)
            }
        }

        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.unSelectedList.count() > 1) {
                filter.unSelectedList.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }

            val i = filter.unSelectedList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.unSelectedList.removeAt(i)
                filter.unSelectedList.add(modal)
            }
        }
    }


    /**
     * Works like filterDataParser, but for search pages. Values go to searchBaseListValues and the
     * paging offset to searchNext. baseListValues is only re-sorted, never extended. New values
     * can still join selectedBaseList under isAllSelected.
     */
    internal fun filterSearchDataParser(jsonData: JSONObject?, filter: Filter) {

        // Checked before searchNext is overwritten below. A first page drops earlier results, and
        // later pages append to them.
        if (filter.searchNext == 0) {
            filter.searchBaseListValues = ArrayList()
        }

        jsonData?.let {
            val jsonObject = jsonData.getJSONObject("data")

            jsonObject?.let {
                var dataDict = jsonObject.getJSONObject("vmf_Data")

                val baseList = if (dataDict.has("BASE_LIST")) dataDict.getJSONArray("BASE_LIST") else null

                baseList?.let {
                    baseList.length()?.let { baseListLength ->
                        if (baseListLength > 0) {
                            for (i in 0 until baseListLength) {
                                val baseListData = baseList.getJSONArray(i)
                                val modal = FilterDataModal().apply {
                                    referenceValue = baseListData.getString(0)
                                    if (referenceValue != null) {
                                        displayValue = baseListData.getString(1)
                                        if (displayValue != null && referenceValue != "") {
                                            displayValue = displayValue?.replace("--C--", ",")
                                            var modal = this
                                            var found = false
                                            filter.selectedBaseList.forEach {
                                                if (it.referenceValue == modal.referenceValue) {
                                                    modal = it
                                                    found = true
                                                }
                                            }
                                            filter.unSelectedList.forEach {
                                                if (it.referenceValue == modal.referenceValue) {
                                                    modal = it
                                                    found = true
                                                }
                                            }
                                            if (found == false) {
                                                // Under isAllSelected, new search values also join
                                                // selectedBaseList even though they are not added to
                                                // baseListValues.
                                                if (filter.isAllSelected) {
                                                    modal.isSelected = true
                                                    if (referenceValue == "\$\$\$Others\$\$\$") {
                                                        filter.isOthersSelected = true
                                                    }
                                                    filter.selectedBaseList.add(modal)
                                                }
                                            }
                                            // Results go only to searchBaseListValues.
                                            filter.searchBaseListValues.add(modal)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val extraDict = if (dataDict.has("EXTRA_INFO")) dataDict.getJSONObject("EXTRA_INFO") else null

                // NEXT here is the next search offset. If EXTRA_INFO or NEXT is missing, the elvis
                // fallback sets searchNext to -1 and ends the search.
                val next = if (extraDict?.has("NEXT") == true) extraDict.getInt("NEXT") else null
                extraDict?.let { extraDict ->
                    next?.let { next ->
                        filter.searchNext = next
                        if (next == -1) {


                            val containsOthers = if (extraDict.has("containsOthers")) extraDict.getBoolean("containsOthers") else null
                            containsOthers?.let {
                                if (containsOthers) {
                                    var modal = FilterDataModal().apply {
                                        displayValue = "Others"
                                        referenceValue = "\$\$\$Others\$\$\$"
                                    }
                                    var found = false
                                    filter.selectedBaseList.forEach {
                                        if (it.referenceValue == modal.referenceValue) {
                                            modal = it
                                            found = true
                                        }
                                    }
                                    filter.unSelectedList.forEach {
                                        if (it.referenceValue == modal.referenceValue) {
                                            modal = it
                                            found = true
                                        }
                                    }
                                    if (found == false) {
                                        if (filter.isAllSelected) {
                                            modal.isSelected = true
                                            if (modal.referenceValue == "\$\$\$Others\$\$\$") {
                                                filter.isOthersSelected = true
                                            }
                                            filter.selectedBaseList.add(modal)
                                        }
                                    }
                                    filter.searchBaseListValues.add(modal)
                                }
                            }


                            // REL_LIST rows join the search results only on the last search page.
                            val baseListRel = if (dataDict.has("REL_LIST")) dataDict.getJSONArray("REL_LIST") else null
                            baseListRel?.let {

                                baseListRel.let { baseListRel ->

                                    for (i in 0 until baseListRel.length()) {
                                        val baseListRelData = baseListRel.getJSONArray(i)

                                        val modal = FilterDataModal().apply {
                                            referenceValue = baseListRelData.getString(0)
                                            if (referenceValue != null) {
                                                displayValue = baseListRelData.getString(1)
                                                if (displayValue != null && referenceValue != "") {
                                                    displayValue = displayValue!!.replace("--C--", ",")
                                                    var modal = this
                                                    var found = false
                                                    filter.selectedBaseList.forEach {
                                                        if (it.referenceValue == modal.referenceValue) {
                                                            modal = it
                                                            found = true
                                                        }
                                                    }
                                                    filter.unSelectedList.forEach {
                                                        if (it.referenceValue == modal.referenceValue) {
                                                            modal = it
                                                            found = true
                                                        }
                                                    }
                                                    if (found == false) {
                                                        if (filter.isAllSelected) {
                                                            modal.isSelected = true
                                                            if (referenceValue == "\$\$\$Others\$\$\$") {
                                                                filter.isOthersSelected = true
                                                            }
                                                            filter.selectedBaseList.add(modal)
                                                        }
                                                    }
                                                    filter.searchBaseListValues.add(modal)
                                                }
                                            }
                                        }
                                    }

                                }
                            }


                        }
                    }
                }
                        ?: run { filter.searchNext = -1 }

            }
        }

        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.baseListValues.count() > 1) {
                filter.baseListValues.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }
            // keep the "Others" entry at the end of the list
            val i = filter.baseListValues.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.baseListValues.removeAt(i)
                filter.baseListValues.add(modal)
            }
        }

        // numeric search results keep the server order
        if (filter.searchBaseListValues.firstOrNull()?.displayValue?.toIntOrNull() == null) {
            if (filter.searchBaseListValues.count() > 1) {
                filter.searchBaseListValues.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }
            val i = filter.searchBaseListValues.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.searchBaseListValues.removeAt(i)
                filter.searchBaseListValues.add(modal)
            }
        }


        // selectedBaseList and unSelectedList are re-sorted because a search page can add entries
        // to selectedBaseList.
        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.selectedBaseList.count() > 1) {
                filter.selectedBaseList.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }
            val i = filter.selectedBaseList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.selectedBaseList.removeAt(i)
                filter.selectedBaseList.add(modal)
            }
        }

        if (isSortNeeded(filter.dataTvpe)) {
            if (filter.unSelectedList.count() > 1) {
                filter.unSelectedList.sortWith(compareBy<FilterDataModal> { it.displayValue })
            }

            val i = filter.unSelectedList.indexOfFirst { it.referenceValue == "\$\$\$Others\$\$\$" }
            if (i >= 0) {
                val modal = filter.unSelectedList.removeAt(i)
                filter.unSelectedList.add(modal)
            }
        }
    }


    /**
     * Returns false for the six numeric, currency, percent and date type names, and true for any
     * other value, including null and the empty dataTvpe set when metadata lacks it. Example:
     * "NUMBER" gives false, while "" gives true.
     */
    private fun isSortNeeded(dataType: String?): Boolean {
        if (dataType != "DATE_AS_DATE" && dataType != "CURRENCY" && dataType != "DECIMAL_NUMBER" && dataType != "NUMBER" && dataType != "PERCENT" && dataType != "AUTO_NUMBER") {
            return true
        }
        return false
    }
}
