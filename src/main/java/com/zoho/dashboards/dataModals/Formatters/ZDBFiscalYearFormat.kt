/*
 * Fiscal-year label choice: start year, end year, or both as a range.
 */
package com.zoho.dashboards.dataModals.Formatters

enum class ZDBFiscalYearFormat {
    StartYear,
    EndYear,
    Range
}
