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
}
