/*
 * Kinds of filter control, with None for no filter type.
 */
package com.zoho.dashboards.dataModals

enum class FilterType{
    Slider,
    List,
    DateRange,
    Actual_Relative,
    Seasonal,
    None
}
