/*
 * A dialog lets the user narrow a filter's numeric range with a two-thumb slider and two editable
 * fields, then apply it, reset it or close. When the view is created it takes a presenter scoped
 * to the host activity and reads from it the working filter, a reset copy and an optional
 * pre-applied filter. The properties start, end, currentStart and currentEnd each write their
 * formatted value into a view from their setter. For this reason they may be assigned only after
 * setUpDialogViews has bound the views. Slider drags and focus loss in the fields both update the
 * current pair, and updateSlider pushes the values back to the slider.
 */
package com.zoho.dashboards.dashboardView.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.customViews.RangeSeekBar
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import java.math.BigDecimal

class SliderDialogHandler : DialogFragment() {

    private lateinit var dialogView: View
    private lateinit var title: TextView
    private lateinit var closeButton: ImageView
    private lateinit var headerSeparartor: View
    private lateinit var resetButton: TextView
    private lateinit var sliderDialogFooter: ConstraintLayout
    private lateinit var applyButton: TextView
    private lateinit var currentMinValueEditText: EditText
    private lateinit var currentMaxValueEditText: EditText
    private lateinit var minValue: TextView
    private lateinit var maxValue: TextView
    private lateinit var sliderSection: ConstraintLayout
    private lateinit var slider: RangeSeekBar
    private lateinit var startBorder: View
    private lateinit var endBorder: View

    /**
     * Replaced in onCreateView by the presenter's filter. Apply writes the chosen range into it,
     * and reset overwrites it from copyFilter.
     */
    var filter = Filter()
    /**
     * Used as the reset source. Compared with preAppliedFilter to decide whether Reset is shown.
     */
    private var copyFilter = Filter()
    private var preAppliedFilter : Filter? = null
    private var filterPresenterProtocol: FilterPresenterProtocol? = null

    /**
     * Lower bound of the whole range. The setter shows it in the minValue label and touches a
     * lateinit view, so assigning it before the views are bound throws.
     */
    var start: BigDecimal? = null
        set(value) {
            field = value
            updateFromSlider(value)
        }
    var end: BigDecimal? = null
        set(value) {
            field = value
            updateToSlider(value)
        }

    /**
     * Selected lower value. The setter rewrites the min field's text, so any assignment replaces
     * whatever the field shows.
     */
    var currentStart: BigDecimal? = null
        set(value) {
            field = value
            updateCurrentFromSlider(value)
        }
    var currentEnd: BigDecimal? = null
        set(value) {
            field = value
            updateCurrentToSlider(value)
        }

    /**
     * True while either field has focus. Apply, reset and close ignore taps while it is set.
     */
    private var editMode: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialogView = inflater.inflate(R.layout.filter_dialog_slider, container, false)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        if (AppDelegate.isLandscape()) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // With no activity, the presenter stays null and the lines below fall back to fresh Filter
        // objects and a null preAppliedFilter.
        activity?.let {
            // ViewModelProvider on the activity returns the activity-scoped instance, so the
            // dialog edits the same filter objects as the screen behind it.
            filterPresenterProtocol = if (it is ReportViewActivity) {
                ViewModelProvider(it).get(ReportPresenter::class.java)
            } else {
                ViewModelProvider(it).get(DashboardPresenter::class.java)
            }
        }

        // The filters are read before setUpDialogViews because the title and loadDefaults read
        // filter.
        filter = filterPresenterProtocol?.filter ?: Filter()
        copyFilter = filterPresenterProtocol?.copyFilter ?: Filter()
        preAppliedFilter = filterPresenterProtocol?.preAppliedfilter
        setUpDialogViews()
        return dialogView
    }

    private fun setUpDialogViews() {
        title = dialogView.findViewById(R.id.sliderFilterTitle)
        closeButton = dialogView.findViewById(R.id.sliderCloseButton)
        closeButton.setImageResource(if (AppProperties.isNightMode()) R.drawable.close_white else R.drawable.close_black)
        headerSeparartor = dialogView.findViewById(R.id.sliderFilterHeaderSeparator)
        headerSeparartor.setBackgroundColor(AppProperties.getFilterHeaderSeparatorColor())
        resetButton = dialogView.findViewById(R.id.sliderFilterResetButton)
        sliderDialogFooter= dialogView.findViewById(R.id.sliderDialogFooter)
        applyButton = dialogView.findViewById(R.id.sliderFilterApplyButton)
        currentMinValueEditText = dialogView.findViewById(R.id.currentMinValue)
        currentMaxValueEditText = dialogView.findViewById(R.id.currentMaxValue)
        minValue = dialogView.findViewById(R.id.minValue)
        maxValue = dialogView.findViewById(R.id.maxValue)
        sliderSection = dialogView.findViewById(R.id.sliderSection)
        slider = dialogView.findViewById(R.id.slider)
        startBorder = dialogView.findViewById(R.id.startBorder)
        endBorder = dialogView.findViewById(R.id.endBorder)
        startBorder.setBackgroundColor(AppProperties.filterSliderBackgroundColor)
        endBorder.setBackgroundColor(AppProperties.filterSliderBackgroundColor)
        val sliderFooterTop = dialogView.findViewById<View>(R.id.sliderFooterTop)
        val sliderFooterBottom = dialogView.findViewById<View>(R.id.sliderFooterBottom)
        sliderFooterTop.setBackgroundColor(AppProperties.filterFooterSectionSeparatorColor)
        sliderFooterBottom.setBackgroundColor(AppProperties.filterFooterSectionSeparatorColor)
        sliderDialogFooter.setBackgroundColor(AppProperties.filterFooterSectionColor)

        // Assigning currentStart and currentEnd reformats both fields. Clearing focus afterwards
        // fires the focus listeners with focused false, which ends editMode and parses the fields
        // again.
        slider.setOnRangeSeekBarChangeListener { _, minval, maxval ->
            currentStart = minval
            currentEnd = maxval
            val imm = currentMinValueEditText.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(currentMinValueEditText.windowToken, 0)
            currentMinValueEditText.clearFocus()
            currentMaxValueEditText.clearFocus()
        }

        title.text = filter.title
        // Runs after every view is bound, since loadDefaults assigns the properties whose setters
        // write into views.
        loadDefaults()

        // Gaining focus swaps the display text for edit-formatted text. Losing focus parses the
        // text and clamps it between start and currentEnd. Example: with start 10 and currentEnd
        // 50, typing 60 gives 50 and typing 5 gives 10. Text that does not parse leaves
        // currentStart unchanged.
        currentMinValueEditText.setOnFocusChangeListener { _, focused ->
            editMode = focused
            if (!focused) {
                var data = currentMinValueEditText.text.toString().toBigDecimalOrNull()
                if (data != null) {
                    // For the comparison only, a missing bound counts as zero.
                    val currentEnd = currentEnd ?: 0.0.toString().toBigDecimal()
                    val start = start ?: 0.0.toString().toBigDecimal()
                    data = if (data > currentEnd) {
                        this.currentEnd
                    } else if (data < start) {
                        this.start
                    } else {
                        data
                    }
                    currentStart = data
                }
                updateSlider()
            } else {
                // If the filter has no edit formatter, the let yields null and the run branch
                // supplies plain toString, or "0.0" when currentStart is null.
                currentMinValueEditText.setText(currentStart?.let { it ->
                    return@let filter.getEditNumberFormatter()?.getNumberFormattedString(it)
                } ?: run {
                    return@run currentStart?.toString() ?: 0.0.toString()
                }, TextView.BufferType.EDITABLE)
            }
        }

        // Mirror of the min field, clamping between currentStart and end. Example: with
        // currentStart 20 and end 100, typing 150 gives 100 and typing 15 gives 20.
        currentMaxValueEditText.setOnFocusChangeListener { _, focused ->
            editMode = focused
            if (!focused) {
                var data = currentMaxValueEditText.text.toString().toBigDecimalOrNull()
                if (data != null) {
                    val currentStart = currentStart ?: 0.0.toString().toBigDecimal()
                    val end = end ?: 0.0.toString().toBigDecimal()
                    data = if (data < currentStart) {
                        this.currentStart
                    } else if (data > end) {
                        this.end
                    } else {
                        data
                    }
                    currentEnd = data
                }
                updateSlider()
            } else {
                currentMaxValueEditText.setText(currentEnd?.let { it ->
                    return@let filter.getEditNumberFormatter()?.getNumberFormattedString(it)
                } ?: run {
                    return@run currentEnd?.toString() ?: 0.0.toString()
                }, TextView.BufferType.EDITABLE)
            }
        }

        // On Done, the listener hides the keyboard and clears focus, so the focus listener commits
        // the typed value. Returning true consumes the action, and any other action falls through
        // to default handling.
        currentMinValueEditText.setOnEditorActionListener { textView, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val imm = textView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(textView.windowToken, 0)
                currentMinValueEditText.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        currentMaxValueEditText.setOnEditorActionListener { textView, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val imm = textView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(textView.windowToken, 0)
                currentMaxValueEditText.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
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
        // Reset is only offered when a pre-applied filter differs from the copy
        resetButton.visibility = preAppliedFilter?.let {
            if (it.isSame(copyFilter)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } ?: run {
            View.INVISIBLE
        }
        // The footer separators follow the Reset button's visibility, so they appear only together
        // with it.
        sliderFooterTop.visibility = resetButton.visibility
        sliderFooterBottom.visibility = resetButton.visibility
    }

    /**
     * The number formatter's output is used first, then plain toString, then an empty string. When
     * value is null, the formatter is handed an empty string instead.
     */
    private fun updateFromSlider(value: BigDecimal?) {
        val temp = filter.getNumberFormatter()?.getNumberFormattedString(value ?: "") ?:
        value?.toString() ?: ""
        minValue.text = temp
    }

    private fun updateToSlider(value: BigDecimal?) {
        val temp = filter.getNumberFormatter()?.getNumberFormattedString(value ?: "") ?:
        value?.toString() ?: ""
        maxValue.text = temp
    }

    /**
     * Called on every currentStart assignment, slider drags included, so the field always shows
     * formatted display text rather than edit text.
     */
    private fun updateCurrentFromSlider(value: BigDecimal?) {
        val temp = filter.getNumberFormatter()?.getNumberFormattedString(value ?: "") ?:
        value?.toString() ?: ""
        currentMinValueEditText.setText(temp, TextView.BufferType.EDITABLE)
    }

    private fun updateCurrentToSlider(value: BigDecimal?) {
        val temp = filter.getNumberFormatter()?.getNumberFormattedString(value ?: "") ?:
        value?.toString() ?: ""
        currentMaxValueEditText.setText(temp, TextView.BufferType.EDITABLE)
    }

    /**
     * Order matters here. The full bounds are loaded first and seed the current values, and any
     * stored current bounds then override them. Example: range 0–100 with only a current start of
     * 20 gives 20–100.
     */
    private fun loadDefaults() {
        filter.getStartRange()?.let {
            start = it
            currentStart = start
        }
        filter.getEndRange()?.let {
            end = it
            currentEnd = end
        }
        filter.getCurrentStartRange()?.let {
            currentStart = it
        }
        filter.getCurrentEndRange()?.let {
            currentEnd = it
        }
        updateSlider()
    }

    /**
     * Missing full bounds become zero. Missing current values fall back to the full bounds and
     * then to zero, so the slider always receives four non-null values.
     */
    private fun updateSlider() {
        val start = start ?: 0.0.toString().toBigDecimal()
        val end = end ?: 0.0.toString().toBigDecimal()
        val currentStart = currentStart ?: this.start ?: 0.0.toString().toBigDecimal()
        val currentEnd = currentEnd ?: this.end ?: 0.0.toString().toBigDecimal()
        slider.update(start, end, currentStart, currentEnd)
    }

    /**
     * Compares the filter's stored current range, or its full range when none is stored, with the
     * dialog's values. Elvis binds tighter than ==. BigDecimal equality also compares scale, so
     * 10.0 and 10.00 count as different. If the values are unchanged, the dialog closes at once;
     * otherwise OK in the confirmation discards the edits and closes.
     */
    private fun cancelButtonTapped() {
        if (editMode) {
            return
        }
        if (filter.getCurrentStartRange() ?: filter.getStartRange() == currentStart && filter.getCurrentEndRange() ?: filter.getEndRange()  == currentEnd) {
            filter.resetAllFlags()
            dismiss()
        } else {
            val okAction = AlertDiaolgActions()
            okAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
            okAction.action = {
                filter.resetAllFlags()
                dismiss()
            }
            val cancelAction = AlertDiaolgActions()
            cancelAction.destructive = true
            cancelAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
            cancelAction.action = { }
            dialog?.let{
                DialogUtils.showAlertView(it.context, null,
                    it.context.getString(R.string.filterView_closeConfirm_message), true,
                    arrayListOf(okAction, cancelAction))
            }
        }
    }

    /**
     * If nothing changed, a confirmation appears, and OK there still dismisses and re-applies the
     * unchanged filter. Otherwise the chosen range is written into filter before dismissing and
     * asking the presenter to apply it.
     */
    private fun applyButtonTapped() {
        if (editMode) {
            return
        }
        if (filter.getCurrentStartRange() ?: filter.getStartRange() == currentStart && filter.getCurrentEndRange() ?: filter.getEndRange()  == currentEnd) {
            val okAction = AlertDiaolgActions()
            okAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
            okAction.action = {
                dismiss()
                filterPresenterProtocol?.applyFilter()
            }
            val cancelAction = AlertDiaolgActions()
            cancelAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
            cancelAction.destructive = true
            cancelAction.action = { }
            DialogUtils.showAlertView(dialogView.context, null,
                AppDelegate.instance?.getString(R.string.filterView_noFilterChange_message) ?: "",
                true, arrayListOf(okAction, cancelAction))
        } else {
            filter.setCurrentStartRange(currentStart)
            filter.setCurrentEndRange(currentEnd)
            dismiss()
            filterPresenterProtocol?.applyFilter()
        }
    }

    /**
     * OK copies copyFilter over filter, reloads the views from it, dismisses and applies. Cancel
     * does nothing.
     */
    private fun resetButtonTapped() {
        if (editMode) {
            return
        }
        val okAction = AlertDiaolgActions()
        okAction.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text) ?: "OK"
        okAction.action = {
            copyFilter.copyTo(filter)
            loadDefaults()
            dismiss()
            filterPresenterProtocol?.applyFilter()
        }
        val cancelAction = AlertDiaolgActions()
        cancelAction.destructive = true
        cancelAction.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text) ?: "Cancel"
        cancelAction.action = { }

        dialog?.let{
            DialogUtils.showAlertView(it.context, null,
                it.context.getString(R.string.filterView_reset_message), true,
                arrayListOf(okAction, cancelAction))
        }
    }
}
