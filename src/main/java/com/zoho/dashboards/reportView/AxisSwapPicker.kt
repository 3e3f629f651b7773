/*
 * Shows a bottom sheet whose number wheel lists the strings from the "axisTitle" argument and
 * opens fully expanded. On Done, the wheel's position selects an entry of "axisIndices", which
 * goes to the delegate; Cancel only closes the sheet. onCreateView must load axisTitles before
 * onViewCreated sizes the wheel from it. Both buttons clear retainInstance before dismissing, so a
 * closed sheet is not kept alive.
 */
package com.zoho.dashboards.reportView

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.databinding.FragmentAxisSwapPickerListDialogBinding
import java.lang.reflect.InvocationTargetException

/**
 * Bottom sheet that lets the user pick one axis title; the chosen position maps to an entry of the
 * "axisIndices" argument, which is passed to the delegate. A sheet the system restores has no
 * delegate, so its Done only closes it.
 */
class AxisSwapPicker(var delegate : AxisSwapPickerDelegate? = null) : BottomSheetDialogFragment() {

    var axisTitles = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Keeps this fragment instance, and with it the delegate passed to the constructor, across
        // configuration changes while the sheet is open.
        retainInstance = true
        axisTitles = arguments?.getStringArrayList("axisTitle") ?: ArrayList()
        return inflater.inflate(R.layout.fragment_axis_swap_picker_list_dialog, container, false)
    }
    override fun onStart() {
        super.onStart()
        // The inflated view sits inside the sheet's container, and BottomSheetBehavior must be
        // looked up on that parent, not on the content view.
        val parent = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentAxisSwapPickerListDialogBinding.bind(view)
        binding.axisSwapContainer.setBackgroundColor(AppProperties.axisSwapViewBackground)
        binding.axisSwapPicker.setBackgroundColor(AppProperties.axisSwapViewBackground)
        binding.axisSwapPicker.minValue = 0
        // The wheel's range matches the title positions; three titles give values 0 to 2.
        binding.axisSwapPicker.maxValue = axisTitles.size - 1
        binding.axisSwapPicker.displayedValues = axisTitles.toTypedArray()
        // Stops scrolling at the first and last titles instead of looping round.
        binding.axisSwapPicker.wrapSelectorWheel = false
        // Blocks focus on the wheel's inner text field, so no keyboard opens to type a value.
        binding.axisSwapPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.axisSwapDone.setOnClickListener{
            // Example: wheel value 1 with axisIndices [4, 7, 9] passes 7 to swapAxis; a value past
            // the end of the list, or a missing list, gives null and takes the log branch.
            arguments?.getIntegerArrayList("axisIndices")?.getOrNull(binding.axisSwapPicker.value)
                ?.also { index ->
                    delegate?.swapAxis(index)
                } ?: kotlin.run {
                Log.e("AxisSwap","Axis Index Out of Range")
            }
            retainInstance = false
            dismiss()
        }
        binding.axisSwapCancel.setOnClickListener{
            retainInstance = false
            dismiss()
        }
        // NumberPicker has no public API for this; advance the wheel by one step via reflection
        try {
            val method = binding.axisSwapPicker.javaClass.getDeclaredMethod( "changeValueByOne", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(binding.axisSwapPicker, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

    }
}
