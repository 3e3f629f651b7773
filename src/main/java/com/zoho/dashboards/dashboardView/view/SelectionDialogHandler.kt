/*
 * Runs the selection dialog for one dashboard or report filter. It takes the working filter, its
 * snapshot and any pre-applied filter from the activity's presenter. It lists the filter's values
 * in a searchable RecyclerView and, for timeline filters, offers a switch to a from/to date range
 * chosen on a DatePicker. onCreateView resolves the presenter first, then setUpDialogViews binds
 * the views before loadDefaults and setUpTimeLine run, because the start and end setters write
 * into the on-screen date labels. Edits go straight into the shared filter: Apply validates them
 * and calls the presenter's applyFilter, Close restores the earlier state (asking first if
 * anything changed), and Reset restores the snapshot and applies it.
 */
package com.zoho.dashboards.dashboardView.view

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.presenter.ReportPresenter

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

/**
 * Expects an activity whose ViewModelProvider holds a ReportPresenter (for ReportViewActivity) or
 * a DashboardPresenter; without an activity the presenter stays null and empty Filter objects are
 * used.
 */
class SelectionDialogHandler : DialogFragment() {
    private lateinit var dialogView: View
    /**
     * Resolved in onCreateView and null before that; every call through it is null-safe.
     */
    internal var filterPresenterProtocol: FilterPresenterProtocol? = null
    /**
     * Working filter shared with the presenter; the adapter, the search and the date pickers all
     * mutate this same object.
     */
    var filter = Filter()
    var searchDebouncer = Timer()
    /**
     * Snapshot of the filter as the presenter holds it; Reset copies it back, and Close and Apply
     * compare against it when there is no pre-applied filter.
     */
    private var copyFilter = Filter()
    /**
     * State applied before the dialog opened; when present it takes precedence over copyFilter in
     * the isSame comparisons.
     */
    private var preAppliedFilter: Filter? = null
    private lateinit var title: TextView
    private lateinit var closeButton: ImageView
    private lateinit var headerSeparartor: View
    private lateinit var timeLineDateRangeFilterPickerSeparator: View
    private lateinit var searchView: SearchView
    private lateinit var selectionFilterSearchCancelButton: TextView
    private lateinit var selectionRecyclerView: RecyclerView
    private lateinit var selectionRecyclerViewErrorView : ConstraintLayout
    private lateinit var resetButton: TextView
    private lateinit var applyButton: TextView
    private lateinit var recyclerViewBottom : View
    private lateinit var selectionDialogFooter : ConstraintLayout
    private lateinit var timeLineSeparator : View
    private lateinit var timeLineFilterOption : ConstraintLayout
    private lateinit var timeLineFilterDateRangeSection: ConstraintLayout
    private lateinit var timelineTypeSwitch : SwitchCompat
    private lateinit var fromSection : ConstraintLayout
    private lateinit var toSection : ConstraintLayout
    private lateinit var fromDate: TextView
    private lateinit var toDate: TextView
    private lateinit var fromSectionHighlight: ConstraintLayout
    private lateinit var toSectionHighlight: ConstraintLayout
    private lateinit var timeLineSectionDivider : View
    private lateinit var datePicker : DatePicker
    /**
     * Chosen from date in epoch milliseconds; the setter mirrors it into filter.currentStartRange
     * and the from label, so it must not be assigned before setUpDialogViews has bound fromDate.
     */
    var start : Long? = null
        set(value) {
            field = value
            filter.currentStartRange = value?.toBigDecimal()
            updateFromSection(value)
        }
    /**
     * Chosen to date; like start, its setter updates filter.currentEndRange and the bound to
     * label.
     */
    var end : Long? = null
        set(value) {
            field = value
            filter.currentEndRange = value?.toBigDecimal()
            updateToSection(value)
        }
    /**
     * Label format for both date sections; setUpTimeLine switches it to UTC for timeline filters.
     */
    private val dateFormat = SimpleDateFormat("MMM / dd / yyyy")
    /**
     * Reused by updatePickers, which sets it to UTC on every call.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Built while filterPresenterProtocol is still null; onCreateView replaces it with one bound
     * to the resolved presenter.
     */
    var adapter  = FilterSelectionRecyclerViewAdapter(filterPresenterProtocol)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialogView = inflater.inflate(R.layout.filter_dialog_selection, container, false)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Landscape dialogs go fullscreen, while portrait clears the flag.
        if (AppDelegate.isLandscape()) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        else {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        activity?.let {
            // ViewModelProvider keyed on the activity returns the presenter instance the activity
            // uses, so the dialog and the screen share one filter state.
            filterPresenterProtocol = if (it is ReportViewActivity) {
                ViewModelProvider(it).get(ReportPresenter::class.java)
            } else {
                ViewModelProvider(it).get(DashboardPresenter :: class.java)
            }
        }
        // Each opening resets search mode to off; the search view's focus listener turns it on.
        filterPresenterProtocol?.searchMode = false
        // Without a presenter these fall back to empty filters, and preAppliedFilter stays null.
        filter = filterPresenterProtocol?.filter ?: Filter()
        copyFilter = filterPresenterProtocol?.copyFilter ?: Filter()
        preAppliedFilter = filterPresenterProtocol?.preAppliedfilter
        // Recreated with the resolved presenter and pointed at the same filter object the dialog
        // edits.
        adapter  = FilterSelectionRecyclerViewAdapter(filterPresenterProtocol)
        adapter.filter = filter
        setUpDialogViews()
        return dialogView
    }

    /**
     * Binds the views by id and styles the separators, then loads the date range and timeline mode
     * before wiring search, list and footer buttons; loadDefaults and setUpTimeLine must follow
     * the lookups because they touch bound views.
     */
    private fun setUpDialogViews(){
        title = dialogView.findViewById(R.id.selectionFilterTitle)
        closeButton = dialogView.findViewById(R.id.selectionFilterCloseButton)
        closeButton.setImageResource(if (AppProperties.isNightMode())  R.drawable.close_white else R.drawable.close_black)
        headerSeparartor = dialogView.findViewById(R.id.selectionFilterHeaderSeparator)
        headerSeparartor.setBackgroundColor(AppProperties.filterHeaderSeparatorColor)
        timeLineDateRangeFilterPickerSeparator = dialogView.findViewById(R.id.timeLineDateRangeFilterPickerSeparator)
        timeLineDateRangeFilterPickerSeparator.setBackgroundColor(AppProperties.filterHeaderSeparatorColor)
        selectionFilterSearchCancelButton = dialogView.findViewById(R.id.selectionFilterSearchCancelButton)
        searchView = dialogView.findViewById(R.id.selectionFilterSearchView)
        selectionRecyclerView = dialogView.findViewById(R.id.selectionRecyclerView)
        selectionRecyclerViewErrorView = dialogView.findViewById(R.id.filterErrorContainer)
        recyclerViewBottom = dialogView.findViewById(R.id.recyclerViewBottom)
        resetButton = dialogView.findViewById(R.id.selectionResetButton)
        applyButton = dialogView.findViewById(R.id.selectionApplyButton)
        selectionDialogFooter = dialogView.findViewById(R.id.selectionDialogFooter)
        timeLineSeparator = dialogView.findViewById(R.id.timeLineSeparator)
        timeLineFilterOption = dialogView.findViewById(R.id.timeLineFilterOption)
        timeLineFilterDateRangeSection = dialogView.findViewById(R.id.timeLineFilterDateRangeSection)
        timelineTypeSwitch = dialogView.findViewById(R.id.timeLineFilterTypeSwitch)
        fromSection = dialogView.findViewById(R.id.timeLineFilterFromSection)
        toSection = dialogView.findViewById(R.id.timeLineFilterToSection)
        fromDate = dialogView.findViewById(R.id.timeLineFilterFromDate)
        toDate = dialogView.findViewById(R.id.timeLineFilterToDate)
        fromSectionHighlight = dialogView.findViewById(R.id.timeLineFilterFromSectionHighlight)
        toSectionHighlight = dialogView.findViewById(R.id.timeLineFilterToSectionHighlight)
        timeLineSectionDivider = dialogView.findViewById(R.id.timeLineSectionDivider)
        timeLineSectionDivider.setBackgroundColor(AppProperties.filterSectionSeparatorColor)
        datePicker = dialogView.findViewById(R.id.timeLineDatePicker)
        val selectionFooterTop = dialogView.findViewById<View>(R.id.selectionFooterTop)
        val selectionFooterBottom = dialogView.findViewById<View>(R.id.selectionFooterBottom)
        selectionFooterTop.setBackgroundColor(AppProperties.filterFooterSectionSeparatorColor)
        selectionFooterBottom.setBackgroundColor(AppProperties.filterFooterSectionSeparatorColor)
        selectionDialogFooter.setBackgroundColor(AppProperties.filterFooterSectionColor)
        timeLineSeparator.setBackgroundColor(AppProperties.filterSelectionSeparatorColor)
        loadDefaults()
        setUpTimeLine()
        title.text = filter.title
        selectionFilterSearchCancelButton.setOnClickListener{ searchView.clearFocus() }
        searchView.background = DrawableUtils.getDrawable(fillColor = AppProperties.filterSearchBackgroundColor, cornerRadiusInDp = 10.0) as Drawable
        // Focus decides search mode: gaining it shows a padded Cancel label, and losing it clears
        // the query and hides the label. Either way the search list is reset to all base values,
        // and the error view shows only when that list is empty while searching.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            filterPresenterProtocol?.searchMode = hasFocus
            if (hasFocus) {
                selectionFilterSearchCancelButton.text =  AppDelegate.instance?.getString(R.string.filterView_cancelButton_text)
                selectionFilterSearchCancelButton.setPadding(Utils.convertDPtoPX(15.0).toInt(),0,Utils.convertDPtoPX(15.0).toInt(),0)
            }
            else {
                searchView.setQuery("",false)
                selectionFilterSearchCancelButton.text =  ""
                selectionFilterSearchCancelButton.setPadding(0,0,0,0)
            }
            filter.searchBaseListValues = filter.baseListValues
            validateErrorView((filter.searchBaseListValues.size == 0) && (filterPresenterProtocol?.searchMode ?: false))
            adapter.notifyDataSetChanged()
        }
        // Refreshes the list on the main thread once the search debounce fires
        val handler = object : Handler() {
            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread in onCreateView, so this runs on the UI thread even though the Timer
            // fires on its own thread.
            override fun handleMessage(msg: Message) {
                validateErrorView((filter.searchBaseListValues.size == 0) && (filterPresenterProtocol?.searchMode ?: false))
                adapter.notifyDataSetChanged()
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Case-insensitive substring match on displayValue under the default locale; a
                // null displayValue counts as empty and a null query matches every value. For
                // example "ap" keeps "Apple" and "Grape" but drops "Pear".
                filter.searchBaseListValues = filter.baseListValues.filter {
                    (it.displayValue ?: "").lowercase(Locale.getDefault()).contains(newText?.lowercase(Locale.getDefault()) ?: "")
                }.toCollection(ArrayList())
                // Each change starts a new Timer whose task posts message 0 to the handler after
                // 700 ms; the list is already filtered by then, so the message only refreshes the
                // error view and the adapter.
                searchDebouncer = Timer()
                searchDebouncer.schedule(object :TimerTask(){
                    override fun run() {
                        handler.sendEmptyMessage(0)
                    }
                }, 700)
                return true
            }
        })
        // Values are fetched only when none are loaded and nEXT is 0; the callback's filter
        // parameter shadows the field and is copied into copyFilter, so the snapshot holds the
        // loaded values.
        if (filter.baseListValues.isEmpty() && filter.nEXT == 0) {
            FilterUtils().retrieveFilterData(filter) { _, filter ->
                filter.copyTo(copyFilter)
                adapter.notifyDataSetChanged()
            }
        }
        selectionRecyclerView.layoutManager = LinearLayoutManager(selectionRecyclerView.context)
        selectionRecyclerView.adapter = adapter
        recyclerViewBottom.setBackgroundColor(AppProperties.filterSelectionSeparatorColor)
        resetButton.setOnClickListener { resetButtonTapped() }
        closeButton.setOnClickListener {  cancelButtonTapped() }
        applyButton.setOnClickListener { applyButtonTapped() }
        // Reset shows only when a pre-applied filter exists and differs from the snapshot;
        // INVISIBLE keeps its layout space, and both footer separators follow the same visibility.
        resetButton.visibility = if (preAppliedFilter == null || preAppliedFilter?.isSame(copyFilter) == true) View.INVISIBLE else View.VISIBLE
        selectionFooterTop.visibility = resetButton.visibility
        selectionFooterBottom.visibility = resetButton.visibility

    }

    /**
     * INVISIBLE is used, so the error container keeps its layout space when hidden.
     */
    private fun validateErrorView(show : Boolean) {
        selectionRecyclerViewErrorView.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Timeline filters get a 44 dp option row with a switch between the value list and a date
     * range; other filters collapse that row to zero height and show only the list.
     */
    private fun setUpTimeLine() {
        if (filter.isTimeLineFilter) {
            val layoutParams = timeLineFilterOption.layoutParams
            layoutParams.height = Utils.convertDPtoPX(44.0).toInt()
            timeLineFilterOption.layoutParams = layoutParams
            timeLineFilterOption.visibility = View.VISIBLE
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Checked hides the search view at zero height, deselects every selected value and
            // shows the date section with its pickers. Unchecked restores the search view unless
            // the filter has no values and nEXT is -1, clears start and end, and resets the
            // current range to the full startRange to endRange.
            timelineTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.height = 0
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 0
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.let { searchView.layoutParams = it }
                    for (modal in filter.selectedBaseList) {
                        modal.selected = false
                        // Deselecting the Others entry must also clear the filter's separate
                        // othersSelected flag.
                        if (modal.referenceValue == "\$\$\$Others\$\$\$") {
                            filter.othersSelected = false
                        }
                    }
                    // Replaced only after the loop, because the loop iterates this list.
                    filter.selectedBaseList = ArrayList()
                    timeLineFilterDateRangeSection.visibility = View.VISIBLE
                    selectionRecyclerView.visibility = View.INVISIBLE
                    recyclerViewBottom.visibility = View.INVISIBLE
                    setUpDateTimePickers()
                    fromSection.setOnClickListener { fromSectionTapped() }
                    toSection.setOnClickListener { toSectionTapped() }
                } else {
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.height = if (filter.baseListValues.isEmpty() && filter.nEXT == -1) 0 else Utils.convertDPtoPX(36.0).toInt()
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = if (filter.baseListValues.isEmpty() && filter.nEXT == -1) 0 else Utils.convertDPtoPX(10.0).toInt()
                    (searchView.layoutParams as? ConstraintLayout.LayoutParams)?.let { searchView.layoutParams = it }
                    // Clearing start and end also writes null into the current range through the
                    // setters, so the next two lines put the full bounds back.
                    start = null
                    end = null
                    filter.currentStartRange = filter.startRange
                    filter.currentEndRange = filter.endRange
                    timeLineFilterDateRangeSection.visibility = View.INVISIBLE
                    selectionRecyclerView.visibility = View.VISIBLE
                    recyclerViewBottom.visibility = View.VISIBLE
                }
            }
            // Starts in date mode when both ends are already set, or when the filter has no list
            // values and nEXT is -1. CompoundButton notifies only on a state change, so an initial
            // false leaves the unchecked branch unrun.
            timelineTypeSwitch.isChecked = start != null && end != null || (filter.baseListValues.isEmpty() && filter.nEXT == -1)
        } else {
            val layoutParams = timeLineFilterOption.layoutParams
            layoutParams.height = 0
            timeLineFilterOption.layoutParams = layoutParams
            timeLineFilterOption.visibility = View.INVISIBLE
            timeLineFilterDateRangeSection.visibility = View.INVISIBLE
            selectionRecyclerView.visibility = View.VISIBLE
            recyclerViewBottom.visibility = View.VISIBLE
        }
    }

    private fun updateFromSection(value: Long?) {
        // Null shows the empty placeholder at half opacity; a value is formatted with dateFormat
        // at full opacity.
        fromDate.text = if (value != null) dateFormat.format(Date(value)) else AppDelegate.instance?.getString(R.string.filterView_dateEmptyPlaceHolder_text) ?: ""
        fromDate.alpha = if (value == null) 0.5f else 1.0f
    }

    private fun updateToSection(value: Long?) {
        toDate.text = if (value != null) dateFormat.format(Date(value)) else AppDelegate.instance?.getString(R.string.filterView_dateEmptyPlaceHolder_text) ?: ""
        toDate.alpha = if (value == null) 0.5f else 1.0f
    }

    /**
     * Reloads start and end from the filter before attaching the listener; API 26 and above use
     * the DatePicker's own listener, and older levels listen on its CalendarView.
     */
    private fun setUpDateTimePickers() {
        loadDefaults()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker.setOnDateChangedListener { _, year, month, day ->
                val calendar = GregorianCalendar(year, month, day)
                // The zone is switched to UTC before timeInMillis is read, so the picked year,
                // month and day are taken as a UTC date.
                calendar.timeZone = TimeZone.getTimeZone("UTC")
                dateChanged(calendar.timeInMillis)
            }

        } else {
            datePicker.calendarView.setOnDateChangeListener { _, year, month, day ->
                val calendar = GregorianCalendar(year, month, day)
                calendar.timeZone = TimeZone.getTimeZone("UTC")
                dateChanged(calendar.timeInMillis)
            }
        }
    }

    /**
     * Clamps the picked time into startRange..endRange, then writes it to whichever selector is
     * active. Example: with range 1000..5000, a pick of 500 becomes 1000 and 6000 becomes 5000;
     * with neither selector enabled nothing changes.
     */
    private fun dateChanged(newValue: Long) {
        var value = newValue
        // Clamp the picked date into the filter's allowed range
        filter.startRange?.toLong()?.let { value = if (value >= it) value else it }
        filter.endRange?.toLong()?.let { value = if (value <= it) value else it }
        if (filter.isFromTimeSelectorEnabled) {
            start = value
        }
        if (filter.isToTimeSelectorEnabled) {
            end = value
        }
    }

    /**
     * Toggles the from selector and always switches the to selector off. Tapping an open from
     * section hides the picker; otherwise the picker is shown at start, with start first defaulted
     * to today.
     */
    private fun fromSectionTapped() {
        filter.isToTimeSelectorEnabled = false
        toSectionHighlight.visibility = View.INVISIBLE
        if (filter.isFromTimeSelectorEnabled) {
            datePicker.visibility = View.INVISIBLE
            fromSectionHighlight.visibility = View.INVISIBLE
        } else {
            datePicker.visibility = View.VISIBLE
            if (start == null){
                // Default to the start of today (UTC)
                val calendar = Calendar.getInstance(Locale.getDefault())
                val mDate = calendar.time
                val timeInMilliseconds = mDate.time
                val simpleDateFormat = SimpleDateFormat()
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // applyPattern returns Unit, so each template string is dropped by let and only
                // switches the pattern before format or parse. Today's UTC date in dd MMM yyyy
                // form gets " 00:00:00" appended and is parsed back as midnight UTC.
                val modifiedDate = "${simpleDateFormat.applyPattern("dd MMM yyyy")}".let { simpleDateFormat.format(timeInMilliseconds) } + " 00:00:00"
                val modifiedDate2 = "${simpleDateFormat.applyPattern("dd MMM yyyy HH:mm:ss")}".let { simpleDateFormat.parse(modifiedDate) }
                modifiedDate2?.let { start = it.time }
            }
            updatePickers(start)
            fromSectionHighlight.visibility = View.VISIBLE
        }
        // Flipped last, so the check above saw the state from before this tap.
        filter.isFromTimeSelectorEnabled = !filter.isFromTimeSelectorEnabled
    }

    /**
     * Mirror of fromSectionTapped for the to selector, switching the from selector off first.
     */
    private fun toSectionTapped() {
        filter.isFromTimeSelectorEnabled = false
        fromSectionHighlight.visibility = View.INVISIBLE
        if (filter.isToTimeSelectorEnabled) {
            datePicker.visibility = View.INVISIBLE
            toSectionHighlight.visibility = View.INVISIBLE
        } else {
            datePicker.visibility = View.VISIBLE
            if (end == null) {
                // Default to the end of today (UTC)
                val calendar = Calendar.getInstance(Locale.getDefault())
                val mDate = calendar.time
                val simpleDateFormat = SimpleDateFormat()
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Same pattern switch as the from section, but with " 23:59:59", so end defaults
                // to the last second of today's UTC date.
                val modifiedDate = "${simpleDateFormat.applyPattern("dd MMM yyyy")}".let { simpleDateFormat.format(mDate) } + " 23:59:59"
                val modifiedDate2 = "${simpleDateFormat.applyPattern("dd MMM yyyy HH:mm:ss")}".let { simpleDateFormat.parse(modifiedDate) }
                modifiedDate2?.let { end = it.time }
            }
            updatePickers(end)
            toSectionHighlight.visibility = View.VISIBLE
        }
        // Flipped after the branch, which read the pre-tap state.
        filter.isToTimeSelectorEnabled = !filter.isToTimeSelectorEnabled
    }

    /**
     * Moves the picker to the UTC calendar day of value; a null value becomes 0, the epoch.
     */
    private fun updatePickers(value: Long?) {
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.timeInMillis = value ?: 0L
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        datePicker.updateDate(year, month, day)
    }

    /**
     * Widens the picker to the range from year 1 to year 3000 (Calendar months are zero-based, so
     * month 1 is February). It then reloads start and end from the filter's current range, which
     * also refreshes both labels.
     */
    private fun loadDefaults() {
        val cal = Calendar.getInstance()
        cal.set(1,1,1)
        datePicker.minDate = cal.timeInMillis
        cal.set(3000,1,1)
        datePicker.maxDate = cal.timeInMillis
        start = filter.currentStartRange?.toLong()
        end = filter.currentEndRange?.toLong()
    }

    /**
     * For timeline filters the dialog's start and end are written into the filter first, so date
     * edits count in the comparison. An unchanged filter is restored from a copy of the
     * pre-applied filter (or the snapshot) and dismissed; a changed one asks first, and only OK
     * restores and dismisses.
     */
    private fun cancelButtonTapped() {
        if (filter.isTimeLineFilter) {
            filter.currentStartRange = start?.toBigDecimal()
            filter.currentEndRange = end?.toBigDecimal()
        }
        if (filter.isSame(preAppliedFilter ?: copyFilter)) {
            (preAppliedFilter ?: copyFilter).copy().copyTo(filter)
            dismiss()
        }
        else {
            val yesAlertAction = AlertDiaolgActions()
            yesAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
            yesAlertAction.setAction {
                (preAppliedFilter ?: copyFilter).copy().copyTo(filter)
                dismiss()
            }
            val noAlertAction = AlertDiaolgActions()
            noAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
            noAlertAction.setDestructive(true)
            noAlertAction.setAction { }
            DialogUtils.showAlertView(dialogView.context, message = AppDelegate.instance?.getString(R.string.filterView_closeConfirm_message) ?:"", alertActions = arrayListOf(yesAlertAction, noAlertAction))
        }
    }

    /**
     * After confirmation, copies the snapshot into the filter, reloads start and end from it,
     * dismisses and reapplies through the presenter; Cancel does nothing.
     */
    private fun resetButtonTapped() {
        val yesAlertAction = AlertDiaolgActions()
        yesAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
        yesAlertAction.setAction {
            copyFilter.copyTo(filter)
            loadDefaults()
            dismiss()
            filterPresenterProtocol?.applyFilter()
        }
        val noAlertAction = AlertDiaolgActions()
        noAlertAction.setDestructive(true)
        noAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
        noAlertAction.setAction { }
        // Shown only while the dialog exists, with the message read from the dialog's own context.
        dialog?.let { DialogUtils.showAlertView(context = it.context, message = it.context.getString(R.string.filterView_reset_message), alertActions = arrayListOf(yesAlertAction, noAlertAction)) }
    }

    /**
     * In date mode, checks run in order: both ends empty, from empty, to empty, then from later
     * than to. Each failure shows its message and returns; for example start 2000 with end 1000
     * fails the last check. Outside date mode, multi-selection needs at least one selected value.
     */
    private fun applyButtonTapped() {
        if (filter.isTimeLineFilter && timelineTypeSwitch.isChecked) {
            if (start == null && end == null) {
                Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromToValueEmpty_message) ?: "")
                return
            }
            if (start == null) {
                Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueEmpty_message) ?: "")
                return
            }
            if (end == null) {
                Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_toValueEmpty_message) ?: "")
                return
            }
            if (start != null && end != null && (start ?: 0) > (end ?: 0)) {
                Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueGreaterThanTo_message) ?: "")
                return
            }
            // Only a range that passed every check reaches the filter.
            filter.currentStartRange = start?.toBigDecimal()
            filter.currentEndRange = end?.toBigDecimal()
        } else if (filter.isMultiSelection && filter.selectedBaseList.isEmpty()) {
            Utils().showMessage(AppDelegate.instance?.getString(R.string.filterSelectionView_noSelection_message) ?: "")

            return
        }
        // An unchanged filter can still be applied, but only after the user confirms the no-change
        // message; a changed filter closes the dialog and applies at once.
        if (filter.isSame(preAppliedFilter ?: copyFilter)) {
            val yesAlertAction = AlertDiaolgActions()
            yesAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
            yesAlertAction.setAction {
                dismiss()
                filterPresenterProtocol?.applyFilter()
            }
            val noAlertAction = AlertDiaolgActions()
            noAlertAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
            noAlertAction.setDestructive(true)
            noAlertAction.setAction { }
            DialogUtils.showAlertView(dialogView.context,message = AppDelegate.instance?.getString(R.string.filterView_noFilterChange_message) ?:"", alertActions = arrayListOf(yesAlertAction, noAlertAction))
        }
        else {
            dismiss()
            filterPresenterProtocol?.applyFilter()
        }
    }
}
