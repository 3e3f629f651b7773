/*
 * Holds the editable state of one filter: its view and column ids, numeric or date ranges, its
 * option lists and its selection and date-picker flags. The option lists are held in four
 * ArrayLists of FilterDataModal: base, search, selected and unselected. copy and copyTo duplicate
 * the whole state: base items get fresh copies, and the other three lists are re-linked to those
 * copies by referenceValue. isSame uses compareArray to decide whether two filters hold the same
 * selection. getFilterCriteria turns the type, ranges and selection into a short summary string.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Filter {
    var requestInProgress: Boolean = false
    var customFilter: Boolean = false
    var title = ""
    var viewId: Long = 0
    var parentViewID: Long = 0
    var columnId: Long = 0
    var containsNR: Boolean = false
    var NEXT = 0
    var searchNext = 0
    var isTimeLineFilter = false
    /**
     * Each non-null assignment also builds a separate NumericFormatter from the new value's six
     * format settings and stores it in editNumberFormatter. Edits made through editNumberFormatter
     * therefore leave this formatter unchanged. Assigning null clears both formatters.
     */
    var numberFormatter: NumericFormatter? = null
        set(value) {
            field = value
            if (value != null) {
                val formatter = NumericFormatter()
                formatter.customFormat = value.customFormat
                formatter.decimalPlaces = value.decimalPlaces
                formatter.decimalSeparator = value.decimalSeparator
                formatter.isIndianSubContUser = value.isIndianSubContUser
                formatter.thousandSeparator = value.thousandSeparator
                formatter.trailingZeros = value.trailingZeros
                editNumberFormatter = formatter
            } else {
                editNumberFormatter = null
            }
        }
    var editNumberFormatter: NumericFormatter? = null
    /**
     * startRange and endRange are the full bounds of the range. The current pair is the part the
     * user has chosen. In the Slider summary the full bounds stand in whenever a current value is
     * null.
     */
    var startRange: BigDecimal? = null
    var endRange: BigDecimal? = null
    /**
     * For timeline and DateRange filters these values are read as epoch milliseconds and truncated
     * by toLong before formatting.
     */
    var currentStartRange: BigDecimal? = null
    var currentEndRange: BigDecimal? = null
    var filterType: FilterType = FilterType.None
    var isMultiSelection = false
    var showOtherEnabled = false
    var filterValue: String? = null
    var filterCrireria: String? = null
    var displayRelevantValuesOnly = false
    var includeTime = false
    /**
     * Holds every option of the filter. The search, selected and unselected lists hold items that
     * match these by referenceValue.
     */
    var baseListValues: ArrayList<FilterDataModal> = ArrayList()
    var searchBaseListValues: ArrayList<FilterDataModal> = ArrayList()
    var selectedBaseList: ArrayList<FilterDataModal> = ArrayList()
    var unSelectedList: ArrayList<FilterDataModal> = ArrayList()
    var dataTvpe = ""
    var ft = 0
    var operation = ""
    var extendedMode: Boolean = false
    var isDateSelectionEnabled: Boolean = false
    var isDateGetterEnabled: Boolean = false
    var isFromTimeSelectorEnabled: Boolean = false
    var isToTimeSelectorEnabled: Boolean = false
    var isOthersSelected = false
    var isAllSelected = false

    /**
     * Clears only the four date and time selector flags. The selection, range and list state are
     * kept.
     */
    fun resetAllFlags() {
        isDateSelectionEnabled = false
        isDateGetterEnabled = false
        isFromTimeSelectorEnabled = false
        isToTimeSelectorEnabled = false
    }

    /**
     * Returns a new Filter with every field carried over. Scalars and ranges are assigned as they
     * are, so BigDecimal and formatter objects are shared with the source, not duplicated.
     */
    fun copy(): Filter {
        val filter = Filter()
        filter.requestInProgress = this.requestInProgress
        filter.customFilter = this.customFilter
        filter.title = title
        filter.viewId = viewId
        filter.parentViewID = parentViewID;
        filter.columnId = columnId;
        filter.containsNR = containsNR;
        filter.NEXT = NEXT;
        filter.searchNext = searchNext;
        filter.isTimeLineFilter = isTimeLineFilter;
        // This assignment runs the setter, which builds a fresh editNumberFormatter. The next line
        // then replaces it with the source's own editNumberFormatter object, so the copy ends up
        // sharing that object.
        filter.numberFormatter = numberFormatter;
        filter.editNumberFormatter = editNumberFormatter;
        filter.startRange = startRange;
        filter.endRange = endRange;
        filter.currentStartRange = currentStartRange;
        filter.currentEndRange = currentEndRange;
        filter.filterType = filterType;
        filter.isMultiSelection = isMultiSelection;
        filter.showOtherEnabled = showOtherEnabled;
        filter.filterValue = filterValue;
        filter.filterCrireria = filterCrireria
        filter.displayRelevantValuesOnly = displayRelevantValuesOnly;
        filter.includeTime = includeTime;
        filter.baseListValues = ArrayList<FilterDataModal>()
        for (modal in baseListValues) {
            // A base item whose copy() result is not a FilterDataModal is dropped, so the copied
            // base list can be shorter than the original.
            val item = modal.copy() as? FilterDataModal ?: continue
            filter.baseListValues.add(item)
        }

        // The other lists point at the copied base items where a matching one exists
        filter.searchBaseListValues = ArrayList<FilterDataModal>()
        for (modal in searchBaseListValues) {

            // indexOfFirst gives -1 when nothing matches, and getOrNull(-1) is null, which sends
            // the item to the run branch. With duplicate referenceValues, the first matching base
            // item is the one used.
            val index = filter.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            filter.baseListValues.getOrNull(index)?.let {
                filter.searchBaseListValues.add(it) }
                ?: kotlin.run {
                    // An item with no base counterpart gets its own copy, and this cast throws if
                    // copy() returns another type. For example, a search item with referenceValue
                    // X that is missing from baseListValues is stored as a standalone copy.
                    filter.searchBaseListValues.add(modal.copy() as FilterDataModal)
                }
        }

        // A selected item whose referenceValue matches a base item becomes the very same object in
        // both lists. A change made to it through either list is therefore seen through the other.
        filter.selectedBaseList = ArrayList<FilterDataModal>()
        for (modal in selectedBaseList) {
            val index = filter.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            filter.baseListValues.getOrNull(index)?.let {
                filter.selectedBaseList.add(it) }
                ?: kotlin.run {
                    filter.selectedBaseList.add(modal.copy() as FilterDataModal)
                }
        }

        filter.unSelectedList = ArrayList<FilterDataModal>()
        for (modal in unSelectedList) {
            val index = filter.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            filter.baseListValues.getOrNull(index)?.let {
                filter.unSelectedList.add(it) }
                ?: kotlin.run {
                    filter.unSelectedList.add(modal.copy() as FilterDataModal)
                }
        }

        filter.ft = ft;
        filter.operation = operation;
        filter.extendedMode = extendedMode;
        filter.isDateSelectionEnabled = isDateSelectionEnabled;
        filter.isDateGetterEnabled = isDateGetterEnabled;
        filter.isFromTimeSelectorEnabled = isFromTimeSelectorEnabled;
        filter.isToTimeSelectorEnabled = isToTimeSelectorEnabled;
        filter.isOthersSelected = isOthersSelected;
        filter.isAllSelected = isAllSelected;
        return filter
    }

    /**
     * Writes the same state as copy() into an existing Filter. The four lists are replaced with
     * new ArrayLists, so list objects the target held before are left untouched. As in copy(),
     * assigning numberFormatter first rebuilds the target's editNumberFormatter, and the following
     * line overwrites it with this filter's object.
     */
    fun copyTo(copy: Filter) {
        copy.requestInProgress = this.requestInProgress
        copy.customFilter = this.customFilter
        copy.title = title
        copy.viewId = viewId
        copy.parentViewID = parentViewID;
        copy.columnId = columnId;
        copy.containsNR = containsNR;
        copy.NEXT = NEXT;
        copy.searchNext = searchNext;
        copy.isTimeLineFilter = isTimeLineFilter;
        copy.numberFormatter = numberFormatter;
        copy.editNumberFormatter = editNumberFormatter;
        copy.startRange = startRange;
        copy.endRange = endRange;
        copy.currentStartRange = currentStartRange;
        copy.currentEndRange = currentEndRange;
        copy.filterType = filterType;
        copy.isMultiSelection = isMultiSelection;
        copy.showOtherEnabled = showOtherEnabled;
        copy.filterValue = filterValue;
        copy.filterCrireria = filterCrireria
        copy.displayRelevantValuesOnly = displayRelevantValuesOnly;
        copy.includeTime = includeTime;
        copy.baseListValues = ArrayList<FilterDataModal>()
        for (modal in baseListValues) {
            // As in copy(), a base item whose copy is not a FilterDataModal is skipped.
            val item = modal.copy() as? FilterDataModal ?: continue
            copy.baseListValues.add(item)
        }

        // The other lists point at the copied base items where a matching one exists
        copy.searchBaseListValues = ArrayList<FilterDataModal>()
        for (modal in searchBaseListValues) {

            // A miss (index -1) falls through to a standalone copy of the search item.
            val index = copy.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            copy.baseListValues.getOrNull(index)?.let {
                copy.searchBaseListValues.add(it) }
                ?: kotlin.run {
                    copy.searchBaseListValues.add(modal.copy() as FilterDataModal)
                }
        }

        copy.selectedBaseList = ArrayList<FilterDataModal>()
        for (modal in selectedBaseList) {
            val index = copy.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            copy.baseListValues.getOrNull(index)?.let {
                copy.selectedBaseList.add(it) }
                ?: kotlin.run {
                    copy.selectedBaseList.add(modal.copy() as FilterDataModal)
                }
        }

        copy.unSelectedList = ArrayList<FilterDataModal>()
        for (modal in unSelectedList) {
            val index = copy.baseListValues.indexOfFirst { it.referenceValue == modal.referenceValue }
            copy.baseListValues.getOrNull(index)?.let {
                copy.unSelectedList.add(it) }
                ?: kotlin.run {
                    copy.unSelectedList.add(modal.copy() as FilterDataModal)
                }
        }

        copy.ft = ft;
        copy.operation = operation;
        copy.extendedMode = extendedMode;
        copy.isDateSelectionEnabled = isDateSelectionEnabled;
        copy.isDateGetterEnabled = isDateGetterEnabled;
        copy.isFromTimeSelectorEnabled = isFromTimeSelectorEnabled;
        copy.isToTimeSelectorEnabled = isToTimeSelectorEnabled;
        copy.isOthersSelected = isOthersSelected;
        copy.isAllSelected = isAllSelected;
    }

    /**
     * Compares ids, title, timeline flag, both range pairs, the Others and All flags, and the
     * selected and unselected lists. Fields such as filterType, baseListValues,
     * searchBaseListValues and the date-picker flags play no part in the result.
     */
    fun isSame(filter: Filter): Boolean {
        return filter.title == this.title &&
                filter.viewId == this.viewId &&
                filter.parentViewID == this.parentViewID &&
                filter.columnId == this.columnId &&
                filter.isTimeLineFilter == this.isTimeLineFilter &&
                filter.startRange == this.startRange &&
                filter.endRange == this.endRange &&
                filter.currentStartRange == this.currentStartRange &&
                filter.currentEndRange == this.currentEndRange &&
                filter.isOthersSelected == this.isOthersSelected &&
                filter.isAllSelected == this.isAllSelected &&
                compareArray(filter.selectedBaseList, this.selectedBaseList) &&
                compareArray(filter.unSelectedList, this.unSelectedList)
    }

    /**
     * Two lists are equal here when they have the same size and the same referenceValue at each
     * index. Order matters: [A, B] and [B, A] differ. No other field of the items is compared, and
     * two empty lists are equal.
     */
    fun compareArray(
        leftModals: ArrayList<FilterDataModal>,
        rightModals: ArrayList<FilterDataModal>
    ): Boolean {
        if (leftModals.size != rightModals.size) {
            return false
        }
        val size = leftModals.size

        // The size check keeps the do-while style loop from reading index 0 of an empty list.
        if (size > 0) {
            var i = 0
            while (true) {
                val leftModal: FilterDataModal = leftModals.get(i)
                val rightModal: FilterDataModal = rightModals.get(i)
                if (leftModal.referenceValue != rightModal.referenceValue) {
                    return false
                }
                if (++i >= size) {
                    break
                }
            }
        }
        return true
    }

    /**
     * The branch is picked in this order: a timeline filter, then a DateRange type, then a Slider
     * type, then multi-selection, then everything else. An earlier match wins even if a later one
     * also applies.
     */
    fun getFilterCriteria(): String? {
        var criteria = ""
        // A timeline filter with both current bounds set is summarised as a date range. If either
        // bound is missing, it falls back to the count-or-name summary of the selection.
        if (isTimeLineFilter) {
            if (currentStartRange != null && currentEndRange != null) {
                if (currentStartRange == null) return criteria
                if (currentEndRange == null) return criteria
                var convertedStartTime = ""
                var convertedEndTime = ""

                val dateFormat = SimpleDateFormat()
                // Timeline dates are printed in UTC. For example, a currentStartRange of 0 with
                // includeTime false prints as 01/01/1970.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                if (includeTime) {
                    val simpleDateFormat = "dd/MM/yyyy, HH:mm:ss"
                    dateFormat.applyPattern(simpleDateFormat)
                } else {
                    val simpleDateFormat = "dd/MM/yyyy"
                    dateFormat.applyPattern(simpleDateFormat)
                }
                convertedStartTime =
                    dateFormat.format(Date(currentStartRange!!.toLong()))
                convertedEndTime =
                    dateFormat.format(Date(currentEndRange!!.toLong()))

                return "$convertedStartTime to $convertedEndTime"
            } else {
                // When more than one item is selected, the result is the bare count, so three
                // selections give "3". One selection gives its displayValue. None gives the
                // filterView_none_text string, or "" when no AppDelegate instance is available.
                criteria = if (selectedBaseList.size > 1) {
                    selectedBaseList.size.toString()
                } else
                    selectedBaseList.firstOrNull()?.displayValue ?: AppDelegate.getInstance()
                        ?.getString(R.string.filterView_none_text) ?: return criteria
            }
        } else if (filterType == FilterType.DateRange) {
            // A DateRange with either bound missing yields an empty summary.
            if (currentStartRange == null) {
                return ""
            }
            if (currentEndRange == null) {
                return ""
            }

            var convertedStartTime = ""
            var convertedEndTime = ""

            // Unlike the timeline branch, no time zone is set here, so SimpleDateFormat uses the
            // device default. The same millisecond value can therefore print as a different date
            // than in a timeline filter.
            val dateFormat = SimpleDateFormat()
            if (includeTime) {
                val simpleDateFormat = "dd/MM/yyyy, HH:mm:ss"
                dateFormat.applyPattern(simpleDateFormat)
            } else {
                val simpleDateFormat = "dd/MM/yyyy"
                dateFormat.applyPattern(simpleDateFormat)
            }
            convertedStartTime =
                dateFormat.format(Date(currentStartRange!!.toLong()))
            convertedEndTime =
                dateFormat.format(Date(currentEndRange!!.toLong()))

            return "$convertedStartTime to $convertedEndTime"
        } else if (filterType == FilterType.Slider) {
            // If both bounds resolve, each is formatted by numberFormatter with every space
            // removed, giving for example "1,000 to 5,000". With no formatter both sides print
            // empty, giving " to ". If either bound is still null the result is "".
            val num1 = currentStartRange ?: startRange
            val num2 = currentEndRange ?: endRange
            var formattedFilterCriteria = ""
            if (num1 != null && num2 != null) {
                formattedFilterCriteria =
                    (numberFormatter?.getNumberFormattedString(num1) ?: "").replace(
                        " ",
                        ""
                    ) + " to " + (numberFormatter?.getNumberFormattedString(num2) ?: "").replace(
                        " ",
                        ""
                    )
            }
            return formattedFilterCriteria
        } else if (isMultiSelection) {
            // When NEXT is not -1, several selections show a count with a plus sign, so three give
            // "3+". When NEXT is -1 the plain count "3" is shown.
            if (NEXT != -1) {
                criteria = if (selectedBaseList.size > 1) {
                    "${selectedBaseList.size}+"
                } else
                    selectedBaseList.firstOrNull()?.displayValue ?: (AppDelegate.getInstance()
                        ?.getString(R.string.filterView_none_text) ?: "")
            } else {

                criteria = if (selectedBaseList.size > 1) {
                    selectedBaseList.size.toString()
                } else
                    selectedBaseList.firstOrNull()?.displayValue ?: AppDelegate.getInstance()
                        ?.getString(R.string.filterView_none_text) ?: ""
            }
            // This check runs after the count or name has been chosen and replaces it. When
            // everything is selected and nothing has been explicitly unselected, the summary
            // becomes the filterView_all_text string, or "" when no AppDelegate instance exists.
            if (isAllSelected && unSelectedList.isEmpty()) {
                criteria = AppDelegate.getInstance()?.getString(R.string.filterView_all_text)
                    ?: return ""
            }
        } else {
            // Single-selection filters use the same count-or-name rule as the timeline fallback.
            criteria = if (selectedBaseList.size > 1) {
                selectedBaseList.size.toString()
            } else
                selectedBaseList.firstOrNull()?.displayValue ?: AppDelegate.getInstance()
                    ?.getString(R.string.filterView_none_text) ?: return criteria
        }

        return criteria ?: ""

    }

    // The callers set and read these in accessor form as well as in property form.
    @JvmName("getTitleCall") fun getTitle() = title
    @JvmName("getNumberFormatterCall") fun getNumberFormatter() = numberFormatter
    @JvmName("getEditNumberFormatterCall") fun getEditNumberFormatter() = editNumberFormatter
    @JvmName("getStartRangeCall") fun getStartRange() = startRange
    @JvmName("getEndRangeCall") fun getEndRange() = endRange
    @JvmName("getCurrentStartRangeCall") fun getCurrentStartRange() = currentStartRange
    @JvmName("getCurrentEndRangeCall") fun getCurrentEndRange() = currentEndRange
    @JvmName("setCurrentStartRangeCall") fun setCurrentStartRange(value: BigDecimal?) { currentStartRange = value }
    @JvmName("setCurrentEndRangeCall") fun setCurrentEndRange(value: BigDecimal?) { currentEndRange = value }
    @JvmName("getIncludeTimeCall") fun getIncludeTime() = includeTime
    @JvmName("isFromTimeSelectorEnabledCall") fun isFromTimeSelectorEnabled() = isFromTimeSelectorEnabled
    @JvmName("isToTimeSelectorEnabledCall") fun isToTimeSelectorEnabled() = isToTimeSelectorEnabled
    @JvmName("setFromTimeSelectorEnabledCall") fun setFromTimeSelectorEnabled(value: Boolean) { isFromTimeSelectorEnabled = value }
    @JvmName("setToTimeSelectorEnabledCall") fun setToTimeSelectorEnabled(value: Boolean) { isToTimeSelectorEnabled = value }
    @JvmName("setDateGetterEnabledCall") fun setDateGetterEnabled(value: Boolean) { isDateGetterEnabled = value }
    /**
     * These properties read and write the is-prefixed flags under other names. Their setters carry
     * their own JvmName so they do not clash with the functions above.
     */
    var dateSelectionEnabled: Boolean
        get() = isDateSelectionEnabled
        @JvmName("dateSelectionEnabledAssign") set(value) { isDateSelectionEnabled = value }
    var dateGetterEnabled: Boolean
        get() = isDateGetterEnabled
        @JvmName("dateGetterEnabledAssign") set(value) { isDateGetterEnabled = value }
    var othersSelected: Boolean
        get() = isOthersSelected
        @JvmName("othersSelectedAssign") set(value) { isOthersSelected = value }
    /**
     * nEXT reads and writes the NEXT field itself. Setting it to -1 switches multi-selection
     * summaries from the "N+" form to the bare count.
     */
    var nEXT: Int
        @JvmName("nEXTValue") get() = NEXT
        @JvmName("nEXTAssign") set(value) { NEXT = value }
}
