package com.zoho.dashboards.dataModals

/**
 * Kinds of data: ordinal, numeric, time, or None when no kind applies.
 */
enum class DataType {
    Ordinal,
    Numeric,
    Time,
    None
}
