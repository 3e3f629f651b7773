/*
 * Holds a report's portrait and landscape sizes together.
 */
package com.zoho.dashboards.dataModals

import java.io.Serializable

data class ReportMeasurementModal(var portrait: ReportMeasurementSize, var landscape: ReportMeasurementSize): Serializable
