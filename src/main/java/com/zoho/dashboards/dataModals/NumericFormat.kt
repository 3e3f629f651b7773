/*
 * Four numeric format modes: individual values, ranges, and two top/bottom variants.
 */
package com.zoho.dashboards.dataModals

enum class NumericFormat {
    IndividualValues,
    Ranges,
    Top_Bottom,
    Top_BottomPercent
}
