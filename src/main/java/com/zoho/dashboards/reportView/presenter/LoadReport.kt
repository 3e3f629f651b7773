/*
 * Bundles report properties, the operation to run, a save flag and an optional view state for
 * loading.
 */
package com.zoho.dashboards.reportView.presenter

import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.ReportViewState

class LoadReport(val reportProperties : ReportProperties,
                 val operation : ReportViewState.Operation,
                 val isSave : Boolean,
                 val state : ReportViewState?
)
