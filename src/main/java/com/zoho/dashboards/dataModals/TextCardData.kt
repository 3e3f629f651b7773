package com.zoho.dashboards.dataModals

/**
 * Text card has data:
 * top text
 * value
 * bottom text
 * arrow and its direction
 */
class TextCardData {

    /**
     * Top and bottom texts display only when their enabled flag is true.
     */
    var textCardValue = ""
    var isTextCardTopTextEnabled = false
    var textCardTopText = ""
    var isTextCardBottomTextEnabled = false
    var textCardBottomText = ""
    var isTextCardArrowEnabled = false
    var isArrowDirectionPositive = false

    // The callers set these in accessor form as well as in property form.
    @JvmName("setTextCardValueCall") fun setTextCardValue(value: String) { textCardValue = value }
    @JvmName("setTextCardTopTextEnabledCall") fun setTextCardTopTextEnabled(value: Boolean) { isTextCardTopTextEnabled = value }
    @JvmName("setTextCardTopTextCall") fun setTextCardTopText(value: String) { textCardTopText = value }
    @JvmName("setTextCardBottomTextEnabledCall") fun setTextCardBottomTextEnabled(value: Boolean) { isTextCardBottomTextEnabled = value }
    @JvmName("setTextCardBottomTextCall") fun setTextCardBottomText(value: String) { textCardBottomText = value }
    @JvmName("setTextCardArrowEnabledCall") fun setTextCardArrowEnabled(value: Boolean) { isTextCardArrowEnabled = value }
    @JvmName("setArrowDirectionPositiveCall") fun setArrowDirectionPositive(value: Boolean) { isArrowDirectionPositive = value }
}
