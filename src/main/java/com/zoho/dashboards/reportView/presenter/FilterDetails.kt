/*
 * Describes a filter action: its source, whether it removes, and the entries or data sets it
 * affects.
 */
package com.zoho.dashboards.reportView.presenter

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry

class FilterDetails(val isFromTooltip: Boolean, val isRemoveOperation: Boolean, val isDataSetOperation: Boolean, val entries: List<Entry>?, val dataSets: List<DataSet>?)
