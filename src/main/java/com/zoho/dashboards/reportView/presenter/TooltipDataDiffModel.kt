/*
 * Holds one tooltip's values, either as single label, value and color fields or as parallel lists,
 * and compares two instances to decide whether the tooltip changed. Both comparisons share the
 * same element-by-element list check. isSame also compares isDisabled, while isSameContent ignores
 * that flag.
 */
package com.zoho.dashboards.reportView.presenter

class TooltipDataDiffModel {
    var tooltipLabel: String = ""
    var tooltipValue: String = ""
    var tooltipColor: Int? = null
    var isDisabled: Boolean = false
    var tooltipLabels: ArrayList<String> = arrayListOf()
    var tooltipValues: ArrayList<String> = arrayListOf()
    var tooltipColors = ArrayList<Int>()
    var disabledIndices = ArrayList<Int>()


    /**
     * Walks this model's labels, values, colors and disabled indices in that order. Each element
     * is compared with the element at the same index in the other model, and getOrNull makes a
     * missing counterpart a mismatch. The walk stops at the first mismatch and skips the remaining
     * lists. For example, labels [a, b] against [a, c] fail at index 1, and the values are never
     * checked.
     */
    private fun checkArrayValues(model: TooltipDataDiffModel):Boolean {
        var isSame = true
        for (string in tooltipLabels.withIndex()) {
            if (string.value == model.tooltipLabels.getOrNull(string.index)) {
                isSame = true
            } else {
                isSame = false
                break
            }
        }
        if (isSame) {
            for (value in tooltipValues.withIndex()) {
                if (value.value == model.tooltipValues.getOrNull(value.index)) {
                    isSame = true
                } else {
                    isSame = false
                    break
                }
            }
        }
        if (isSame) {
            for (color in tooltipColors.withIndex()) {
                if (color.value == model.tooltipColors.getOrNull(color.index)) {
                    isSame = true
                } else {
                    isSame = false
                    break
                }
            }
        }
        if (isSame) {
            for (disabledIndex in disabledIndices.withIndex()) {
                if (disabledIndex.value == model.disabledIndices.getOrNull(disabledIndex.index)) {
                    isSame = true
                } else {
                    isSame = false
                    break
                }
            }
        }
        return isSame
    }
    /**
     * isDisabled is ignored here, but differing disabledIndices still make the contents unequal.
     */
    fun isSameContent(model: TooltipDataDiffModel): Boolean {
        return tooltipLabel == model.tooltipLabel &&
               tooltipValue == model.tooltipValue && tooltipColor == model.tooltipColor
                && checkArrayValues(model)

    }

    fun isSame(model: TooltipDataDiffModel): Boolean {
        return tooltipLabel == model.tooltipLabel &&
               tooltipValue == model.tooltipValue &&
                tooltipColor == model.tooltipColor &&
                isDisabled == model.isDisabled &&
                checkArrayValues(model)

    }
}
