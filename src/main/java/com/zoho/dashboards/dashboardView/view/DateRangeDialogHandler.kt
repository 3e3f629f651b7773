/*
 * Runs a dialog that lets the user pick a from/to date-time range for a date filter. It works on
 * filter objects held by a presenter that it gets from the host activity's ViewModel store.
 * onCreateView takes the working filter, its reset copy and the pre-applied filter from that
 * presenter, then finds and wires every view. Setting start or end refreshes the matching
 * section's labels and the picker captions. Tapping a section chooses which bound the pickers
 * edit, and picker changes go through dateChanged, which clamps the value to the filter's allowed
 * range. Apply, reset and close each end by dismissing the dialog, and apply and reset also call
 * the presenter's applyFilter.
 */
package com.zoho.dashboards.dashboardView.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DialogUtils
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

class DateRangeDialogHandler : DialogFragment() {

    /**
     * Either a ReportPresenter or a DashboardPresenter, chosen in onCreateView. It stays null if
     * the fragment has no activity, and then applyFilter is never called.
     */
    private var filterPresenterProtocol: FilterPresenterProtocol?=null
    /**
     * Working filter taken from the presenter; the dialog edits its selector flags and current
     * range in place.
     */
    var filter:Filter= Filter()
    /**
     * Reset source: resetButtonTapped copies it back into filter. Its difference from
     * preAppliedFilter decides whether the reset button shows.
     */
    private var copyFilter: Filter = Filter()
    /**
     * Used by applyButtonTapped as the range to compare against, falling back to copyFilter when
     * null.
     */
    private var preAppliedFilter:Filter?=null
    private lateinit var dialogView: View

    //        Date range selector views
    private lateinit var resetButton:TextView
    private lateinit var sectionDivider:View
    private lateinit var timeDivider:View
    private lateinit var title:TextView
    private lateinit var closeButton:ImageView
    private lateinit var headerSeparartor:View
    private lateinit var dateRangeFilterPickerSeparator:View
    private lateinit var fromSection:ConstraintLayout
    private lateinit var dateRangeDialogFooter:ConstraintLayout
    private lateinit var toSection:ConstraintLayout
    private lateinit var timePicker:ConstraintLayout
    private lateinit var fromDate:TextView
    private lateinit var fromTime:TextView
    private lateinit var toDate:TextView
    private lateinit var toTime:TextView
    private lateinit var fromDateContainer: ConstraintLayout
    private lateinit var toDateContainer: ConstraintLayout
    private lateinit var pickerSection:ConstraintLayout
    private lateinit var pickerSectionTime:TextView
    private lateinit var pickerSectionDate:TextView
    private lateinit var fromSectionHighlight:ConstraintLayout
    private lateinit var toSectionHighlight:ConstraintLayout
    private lateinit var datePicker:DatePicker
    private lateinit var applyButton:TextView

    private lateinit var hourPicker:NumberPicker
    private lateinit var minutesPicker:NumberPicker
    private lateinit var secondsPicker:NumberPicker

    /**
     * Both formats use the default locale. They are shared by the section labels and the picker
     * captions.
     */
    private val dateFormat= SimpleDateFormat("MMM / dd / yyyy")
    private val timeFormat= SimpleDateFormat("HH : mm : ss")
    /**
     * Scratch calendar reused by the section updates and updatePickers to split epoch millis into
     * fields; each use sets its time first.
     */
    private val calendar=Calendar.getInstance()

    /**
     * The setter redraws the from section at once, so start may only be assigned after
     * setUpDialogViews has looked up fromDate and fromTime.
     */
    public var start:Long? =null
    set(value) {
        field=value
        updateFromSection(value)
    }

    /**
     * Like start, but redraws the to section; it needs toDate and toTime to be initialised before
     * it is set.
     */
    public var end: Long? =null
        set(value) {
            field=value
            updateToSection(value)
        }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        dialogView= inflater.inflate(R.layout.filter_dialog_date_range_selector,container,false)
        // The landscape check runs on each view creation, so fullscreen follows the orientation in
        // effect at that point.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        //        FULL_SCREEN if landscape
        if(AppDelegate.isLandscape())
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The presenter is taken from the activity's ViewModelProvider, so the dialog shares the
        // same presenter instance (and filter objects) as its host screen.
        activity?.let {
            if(it is ReportViewActivity) filterPresenterProtocol = ViewModelProvider(it).get(ReportPresenter::class.java)
            else filterPresenterProtocol = ViewModelProvider(it).get(DashboardPresenter::class.java)
        }
        // With no presenter these fall back to fresh Filter objects, and preAppliedFilter stays
        // null.
        filter=filterPresenterProtocol?.filter?: Filter()
        copyFilter=filterPresenterProtocol?.copyFilter?:Filter()
        preAppliedFilter=filterPresenterProtocol?.preAppliedfilter

        setUpDialogViews()
        return dialogView
    }

    private fun setUpDialogViews()
    {
        title=dialogView.findViewById(R.id.dateRangeFilterTitle)

        closeButton=dialogView.findViewById(R.id.dateRangeFilterCloseButton)

        headerSeparartor=dialogView.findViewById(R.id.dateRangeFilterHeaderSeparator)
        dateRangeFilterPickerSeparator=dialogView.findViewById(R.id.dateRangeFilterPickerSeparator)
        // Separator, footer and close-icon colours come from AppProperties, so the dialog follows
        // the app's day/night theme.
        headerSeparartor.setBackgroundColor(AppProperties.getFilterHeaderSeparatorColor())
        dateRangeFilterPickerSeparator.setBackgroundColor(AppProperties.getFilterHeaderSeparatorColor())

        if(AppProperties.isNightMode())
            closeButton.setImageResource(R.drawable.close_white)
        else closeButton.setImageResource(R.drawable.close_black)

        fromSection=dialogView.findViewById(R.id.fromSection)
        toSection=dialogView.findViewById(R.id.toSection)
        fromDate=dialogView.findViewById(R.id.fromDate)
        fromTime=dialogView.findViewById(R.id.fromTime)
        toDate=dialogView.findViewById(R.id.toDate)
        toTime=dialogView.findViewById(R.id.toTime)
        fromDateContainer=dialogView.findViewById(R.id.fromDateContainer)
        toDateContainer=dialogView.findViewById(R.id.toDateContainer)

        fromSectionHighlight=dialogView.findViewById(R.id.fromSectionHighlight)
        toSectionHighlight=dialogView.findViewById(R.id.toSectionHighlight)

        pickerSection=dialogView.findViewById(R.id.pickerSection)
        datePicker=dialogView.findViewById(R.id.datePicker)
        timePicker=dialogView.findViewById(R.id.timePicker)

        hourPicker=dialogView.findViewById(R.id.hourPicker)
        minutesPicker=dialogView.findViewById(R.id.minutesPicker)
        secondsPicker=dialogView.findViewById(R.id.secondsPicker)

        pickerSectionTime=dialogView.findViewById(R.id.pickerSectionTime)
        pickerSectionDate=dialogView.findViewById(R.id.pickerSectionDate)

        sectionDivider=dialogView.findViewById(R.id.sectionDivider)
        timeDivider=dialogView.findViewById(R.id.timeDivider)
        sectionDivider.setBackgroundColor(AppProperties.getFilterSectionSeparatorColor())
        timeDivider.setBackgroundColor(AppProperties.getFilterSectionSeparatorColor())

        resetButton=dialogView.findViewById(R.id.dateRangeFilterResetButton)

        applyButton=dialogView.findViewById(R.id.dateRangeFilterApplyButton)

        dateRangeDialogFooter=dialogView.findViewById(R.id.dateRangeDialogFooter)
        val footerTop=dialogView.findViewById<View>(R.id.dateRangeFooterTop)
        val footerBottom=dialogView.findViewById<View>(R.id.dateRangeFooterBottom)

        footerTop.setBackgroundColor(AppProperties.getFilterFooterSectionSeparatorColor())
        footerBottom.setBackgroundColor(AppProperties.getFilterFooterSectionSeparatorColor())
        dateRangeDialogFooter.setBackgroundColor(AppProperties.getFilterFooterSectionColor())

        // The title has to be set and every view found before setUpDateTimePickers, because that
        // call runs loadDefaults, whose start/end setters write into these views.
        title.text=filter.getTitle()

        setUpDateTimePickers()

        // Each of the three time listeners rebuilds local midnight of the date picker's current
        // date and passes it to dateChanged, which adds the picker time. A change to any one field
        // therefore recomputes the whole timestamp.
        hourPicker.setOnValueChangedListener { _, i, i2 ->
            val year= datePicker.year
            val month= datePicker.month
            val day= datePicker.dayOfMonth
            val dateMillis=GregorianCalendar(year, month, day).timeInMillis
            dateChanged(dateMillis)
        }
        minutesPicker.setOnValueChangedListener { _, i, i2 ->
            val year= datePicker.year
            val month= datePicker.month
            val day= datePicker.dayOfMonth
            val dateMillis=GregorianCalendar(year, month, day).timeInMillis
            dateChanged(dateMillis)
        }
        secondsPicker.setOnValueChangedListener { _, i, i2 ->
            val year= datePicker.year
            val month= datePicker.month
            val day= datePicker.dayOfMonth
            val dateMillis=GregorianCalendar(year, month, day).timeInMillis
            dateChanged(dateMillis)
        }

        // Section taps choose the bound being edited; both caption views route to the same
        // date/time toggle.
        fromSection.setOnClickListener {
            fromSectionTapped()
        }
        toSection.setOnClickListener {
            toSectionTapped()
        }
        pickerSectionTime.setOnClickListener {
            timePickerTapped()
        }
        pickerSectionDate.setOnClickListener {
            timePickerTapped()
        }
        resetButton.setOnClickListener {
            resetButtonTapped()
        }
        closeButton.setOnClickListener {
            cancelButtonTapped()
        }
        applyButton.setOnClickListener {
            applyButtonTapped()
        }
        // The reset button shows only when preAppliedFilter exists and differs from copyFilter. A
        // null preAppliedFilter gives null == false, which is false, so the button is hidden. Both
        // footer lines follow its visibility.
        resetButton.visibility=if(preAppliedFilter?.isSame(copyFilter)==false) View.VISIBLE else View.INVISIBLE
        footerTop.visibility=resetButton.visibility
        footerBottom.visibility=resetButton.visibility
    }

    /**
     * A null value dims both labels to half opacity and shows placeholder strings instead of a
     * formatted date.
     */
    private fun updateFromSection(value:Long?){
        if(value==null) {
            fromDate.alpha= 0.5f
            fromTime.alpha= 0.5f
        }
        else {
            fromDate.alpha= 1f
            fromTime.alpha= 1f
        }
        fromDate.text=if(value!=null) dateFormat.format(Date(value)) else (AppDelegate.instance?.getString(R.string.filterView_dateEmptyPlaceHolder_text)?:"")
        // When the filter includes time, a non-null value also refreshes the picker captions. When
        // it does not, the time label is constrained to a height of 0 with a 0.001 percent height,
        // which collapses it out of the section.
        if(filter.getIncludeTime())
        {
            fromTime.text=if(value!=null) timeFormat.format(Date(value)) else (AppDelegate.instance?.getString(R.string.filterView_timeEmptyPlaceHolder_text)?:"")
            //            Handle SpecialCase
            if(value==null) return
            calendar.setTimeInMillis(value)
            updateTimePickerTextTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),calendar.get(Calendar.SECOND))
            updateTimePickerTextDate(value)
        }
        else
        {
            val header = ConstraintSet()
            header.clone(fromDateContainer)
            header.constrainHeight(fromTime.id, 0)
            header.constrainPercentHeight(fromTime.id, 0.001f)
            header.applyTo(fromDateContainer)
        }
    }

    /**
     * Mirrors updateFromSection for the to bound, using the to views and containers.
     */
    private fun updateToSection(value:Long?){
        if(value==null) {
            toDate.alpha= 0.5f
            toTime.alpha= 0.5f
        }
        else {
            toDate.alpha= 1f
            toTime.alpha= 1f
        }
        toDate.text=if(value!=null) dateFormat.format(Date(value)) else (AppDelegate.instance?.getString(R.string.filterView_dateEmptyPlaceHolder_text)?:"")
        if(filter.getIncludeTime())
        {
            toTime.text=if(value!=null) timeFormat.format(Date(value)) else (AppDelegate.instance?.getString(R.string.filterView_timeEmptyPlaceHolder_text)?:"")
            if(value==null) return
            //            Handle SpecialCase
            calendar.setTimeInMillis(value)
            updateTimePickerTextTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),calendar.get(Calendar.SECOND))
            updateTimePickerTextDate(value)
        }
        else
        {
            val header = ConstraintSet()
            header.clone(toDateContainer)
            header.constrainHeight(toTime.id, 0)
            header.constrainPercentHeight(toTime.id, 0.001f)
            header.applyTo(toDateContainer)
        }
    }

    /**
     * Pickers cover 0–23 hours and 0–59 minutes and seconds, and show two digits, so 7 is drawn as
     * "07".
     */
    private fun setUpDateTimePickers(){
        hourPicker.minValue=0
        hourPicker.maxValue=23
        minutesPicker.minValue=0
        minutesPicker.maxValue=59
        secondsPicker.minValue=0
        secondsPicker.maxValue=59
        hourPicker.setFormatter {
            String.format("%02d",it)
        }
        minutesPicker.setFormatter {
            String.format("%02d",it)
        }
        secondsPicker.setFormatter {
            String.format("%02d",it)
        }

        // loadDefaults runs before the date listener is attached, so its updates to start and end
        // do not trigger dateChanged.
        loadDefaults()
        // On API 26 and above the DatePicker's own listener is used; older versions listen on its
        // embedded calendarView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        datePicker.setOnDateChangedListener { _, year, month, day ->
            val selectedDate=GregorianCalendar(year, month, day).timeInMillis
            dateChanged(selectedDate)
        }
        else datePicker.calendarView.setOnDateChangeListener { _, year, month, day ->
            val selectedDate=GregorianCalendar(year, month, day).timeInMillis
            dateChanged(selectedDate)
        }
    }

    /**
     * Builds the timestamp as the midnight millis of the chosen date plus the picker time. For
     * example, 10:30:15 adds (36000+1800+15)*1000 = 37,815,000 ms. The result is clamped into the
     * filter's start/end range by BigDecimal comparison and written to whichever bound is being
     * edited. The section taps keep at most one of the two selector flags on.
     */
    private fun dateChanged(value:Long){
        val hour=hourPicker.value
        val minutes=minutesPicker.value
        val seconds=secondsPicker.value
        var newTime=(value)+(hour*3600+minutes*60+seconds)*1000L
        filter.getStartRange()?.let {start_range-> if(BigDecimal.valueOf(newTime)<start_range) newTime= start_range.toLong() }
        filter.getEndRange()?.let {end_range-> if(BigDecimal.valueOf(newTime)>end_range) newTime= end_range.toLong() }
        if(filter.isFromTimeSelectorEnabled())  start=newTime
        if(filter.isToTimeSelectorEnabled()) end=newTime
    }

    /**
     * Toggles editing of the from bound and always switches the to bound off. The date-getter flag
     * is set from the old from-flag before that flag flips, so both end up with the same new
     * value.
     */
    private fun fromSectionTapped(){
        filter.setDateGetterEnabled(!filter.isFromTimeSelectorEnabled())
        filter.setFromTimeSelectorEnabled(!filter.isFromTimeSelectorEnabled())
        toSectionHighlight.visibility=View.INVISIBLE
        filter.setToTimeSelectorEnabled(false)
        if(!filter.isFromTimeSelectorEnabled()) {
            pickerSection.visibility=View.INVISIBLE
            fromSectionHighlight.visibility=View.INVISIBLE
        }
        else {
            // With no start yet, the default is today at 00:00:00. The current instant is
            // formatted as a date only, " 00:00:00" is appended, and the string is parsed back
            // with a pattern that includes the time. If parsing fails, start stays null.
            if(start==null){
                val date = Calendar.getInstance(Locale.getDefault()).time.time
                val s = SimpleDateFormat()
                s.applyPattern("dd MMM yyyy")
                val time = s.format(date)+" 00:00:00"
                s.applyPattern("dd MMM yyyy HH:mm:ss")
                val date1 = s.parse(time)
                date1?.let {
                    start=date1.time
                }
            }
            pickerSection.visibility=View.VISIBLE
            updatePickers(start)
            fromSectionHighlight.visibility=View.VISIBLE
        }
    }

    /**
     * Same toggle as fromSectionTapped for the to bound. The from bound is switched off here, so
     * only one section is ever highlighted.
     */
    private fun toSectionTapped(){
        filter.setDateGetterEnabled(!filter.isToTimeSelectorEnabled())
        filter.setToTimeSelectorEnabled(!filter.isToTimeSelectorEnabled())
        fromSectionHighlight.visibility=View.INVISIBLE
        filter.setFromTimeSelectorEnabled(false)
        if(!filter.isToTimeSelectorEnabled()) {
            pickerSection.visibility=View.INVISIBLE
            toSectionHighlight.visibility=View.INVISIBLE
        }
        else {
            // With no end yet, the default is today at 23:59:59, built by the same
            // format-and-reparse route as the from default.
            if(end==null){
                val date = Calendar.getInstance(Locale.getDefault()).time
                val s = SimpleDateFormat()
                s.applyPattern("dd MMM yyyy")
                val time = s.format(date)+" 23:59:59"
                s.applyPattern("dd MMM yyyy HH:mm:ss")
                val date1 = s.parse(time)
                date1?.let {
                    end=date1.time
                }
            }
            pickerSection.visibility=View.VISIBLE
            updatePickers(end)
            toSectionHighlight.visibility=View.VISIBLE
        }
    }
    /**
     * Always opens on the date picker with the time picker hidden. The "time" caption appears only
     * when the filter includes time. A null value is treated as epoch 0, and the pickers and
     * captions are loaded with the fields of that instant.
     */
    private fun updatePickers(value:Long?){
        datePicker.visibility=View.VISIBLE
        timePicker.visibility=View.INVISIBLE
        timeDivider.visibility=View.INVISIBLE
        if(filter.getIncludeTime()){
            timeDivider.visibility=View.VISIBLE
            pickerSectionTime.visibility=View.VISIBLE
            pickerSectionDate.visibility=View.INVISIBLE
        }
        else{
            pickerSectionTime.visibility=View.INVISIBLE
            pickerSectionDate.visibility=View.INVISIBLE
        }
        calendar.timeInMillis=(if(value!=null) value else 0)
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        var date1=Date(if(value!=null) value else 0)
        var hour=calendar.get(Calendar.HOUR_OF_DAY)
        var minute=calendar.get(Calendar.MINUTE)
        var second=calendar.get(Calendar.SECOND)
        // The time pickers are set before updateDate. Any date-change callback raised by
        // updateDate then adds the new hour, minute and second values, not stale ones.
        hourPicker.value=hour
        minutesPicker.value=minute
        secondsPicker.value=second
        datePicker.updateDate(year, month, day)
        updateTimePickerTextTime(hour,minute,second)
        updateTimePickerTextDate(if(value!=null) value else 0)
    }
    /**
     * Does nothing when the filter excludes time. Otherwise it swaps the date and time pickers.
     * The visible caption always names the picker that is hidden: the time text shows while the
     * date picker is up, and the date text shows while the time picker is up.
     */
    private fun timePickerTapped(){
        if(filter.getIncludeTime()) {
            if(timePicker.visibility==View.VISIBLE) {
                datePicker.visibility=View.VISIBLE
                timePicker.visibility=View.INVISIBLE
                pickerSectionDate.visibility=View.INVISIBLE
                pickerSectionTime.visibility=View.VISIBLE
            }
            else {
                datePicker.visibility=View.INVISIBLE
                timePicker.visibility=View.VISIBLE
                pickerSectionDate.visibility=View.VISIBLE
                pickerSectionTime.visibility=View.INVISIBLE
            }
        }
    }

    /**
     * Zero-pads each field by hand before passing it to the formatted string resource, so 9, 5, 0
     * become "09", "05", "00".
     */
    private fun updateTimePickerTextTime(hour:Int, minutes:Int, seconds:Int){
        pickerSectionTime.text=AppDelegate.instance?.getString(R.string.filterView_dateTimePicker_text,
            (if(hour<10) "0$hour" else hour.toString()),
            (if(minutes<10) "0$minutes" else minutes.toString()),
            if(seconds<10) "0$seconds" else seconds.toString())
    }

    private fun updateTimePickerTextDate(value:Long){
        pickerSectionDate.text=AppDelegate.instance?.getString(R.string.filterView_date_datePicker_text,dateFormat.format(Date(value)))
    }

    /**
     * Clears both bounds, then widens the date picker limits: Calendar.set(1, 1, 1) and (3000, 1,
     * 1) use a 0-based month, so they mean February 1 of those years, at the current time of day.
     * The filter's overall range then narrows the limits and seeds start and end. The current
     * range is applied last, so a saved selection wins over the overall bounds.
     */
    private fun loadDefaults(){
        start=null
        end=null
        var calendar = Calendar.getInstance()
        calendar.set(1, 1, 1)
        datePicker.minDate=calendar.timeInMillis
        calendar.set(3000, 1, 1)
        datePicker.maxDate=calendar.timeInMillis
        filter.getStartRange()?.let {start_range->
            start=start_range.toLong()
            datePicker.minDate= start_range.toLong()
        }
        filter.getEndRange()?.let {end_range->
            end=end_range.toLong()
            datePicker.maxDate= end_range.toLong()
        }
        filter.getCurrentStartRange()?.let {start_range->
            start=start_range.toLong()
        }
        filter.getCurrentEndRange()?.let {end_range->
            end=end_range.toLong()
        }
    }

    /**
     * Closes at once when start and end equal the filter's current range; otherwise the user must
     * confirm before discarding. Kotlin == on BigDecimal uses equals, which also compares scale,
     * so values that match numerically but differ in scale count as changed.
     */
    private fun cancelButtonTapped(){
        if(filter.getCurrentStartRange()==start?.let { BigDecimal.valueOf(it) } && filter.getCurrentEndRange()==end?.let { BigDecimal.valueOf(it) }){
            // Clearing the selector flags before dismissing keeps a from/to editing state from
            // carrying over to the next time this filter is opened.
            filter.resetAllFlags()
            dismiss()
            return
        }
        val confirmAction = AlertDiaolgActions()
        confirmAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_okButton_text)?:"OK")
        confirmAction.setAction(){
            filter.resetAllFlags()
            dismiss()
        }
        val cancelAction = AlertDiaolgActions()
        cancelAction.setDestructive(true)
        cancelAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_cancelButton_text)?:"Cancel")
        // The empty action leaves the dialog open with the edits in place.
        cancelAction.setAction(){
        }
        dialog?.apply {
            DialogUtils.showAlertView(context,null,context.getString(R.string.filterView_closeConfirm_message),true, arrayListOf(confirmAction,cancelAction))
        }
    }
    private fun applyButtonTapped(){
        // Checks run in a fixed order: both empty, then from empty, then to empty, then from after
        // to. Only the first failing message is shown. The !! on the next line depends on the two
        // null checks above it.
        if(start==null && end==null) { Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromToValueEmpty_message)?:""); return }
        if(start==null) { Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueEmpty_message)?:""); return }
        if(end==null) { Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_toValueEmpty_message)?:""); return}
        if(start!!>end!!) { Utils().showMessage(AppDelegate.instance?.getString(R.string.filter_dateRange_fromValueGreaterThanTo_message)?:""); return }
        // When the chosen range equals the range already in effect (preAppliedFilter, or
        // copyFilter when it is null), the user is warned that nothing changed. Confirming still
        // writes the range and applies the filter.
        val anchorFilter = preAppliedFilter?:copyFilter
        if(anchorFilter.getCurrentStartRange()==start?.let { BigDecimal.valueOf(it) } && anchorFilter.getCurrentEndRange()==end?.let { BigDecimal.valueOf(it) })
        {
            val confirmAction = AlertDiaolgActions()
            confirmAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_okButton_text)?:"OK")
            confirmAction.setAction(){
                filter.setCurrentStartRange(start?.let { BigDecimal.valueOf(it) })
                filter.setCurrentEndRange(end?.let { BigDecimal.valueOf(it) })
                dismiss()
                filterPresenterProtocol?.applyFilter()
            }
            val cancelAction = AlertDiaolgActions()
            cancelAction.setDestructive(true)
            cancelAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_cancelButton_text)?:"Cancel")
            cancelAction.setAction(){
            }
            dialog?.apply {
                DialogUtils.showAlertView(context,null,context.getString(R.string.filterView_noFilterChange_message),true, arrayListOf(confirmAction,cancelAction))
            }
            return
        }
        // The range is written into the shared filter before dismiss and applyFilter, so the
        // presenter sees the new values when it applies them.
        filter.setCurrentStartRange(start?.let { BigDecimal.valueOf(it) })
        filter.setCurrentEndRange(end?.let { BigDecimal.valueOf(it) })
        dismiss()
        filterPresenterProtocol?.applyFilter()
    }
    /**
     * Only the confirm action acts. It restores filter from copyFilter, reloads the defaults so
     * start, end and the picker limits match the restored filter, then dismisses and re-applies.
     */
    private fun resetButtonTapped(){
        val confirmAction = AlertDiaolgActions()
        confirmAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_okButton_text)?:"OK")
        confirmAction.setAction(){
            copyFilter.copyTo(filter)
            loadDefaults()
            dismiss()
            filterPresenterProtocol?.applyFilter()
        }
        val cancelAction = AlertDiaolgActions()
        cancelAction.setDestructive(true)
        cancelAction.setTitle(AppDelegate.instance?.getString(R.string.filterView_cancelButton_text)?:"Cancel")
        cancelAction.setAction() {
        }
        dialog?.apply {
            DialogUtils.showAlertView(context, null, context.getString(R.string.filterView_reset_message), true, arrayListOf(confirmAction, cancelAction))
        }
    }
}
