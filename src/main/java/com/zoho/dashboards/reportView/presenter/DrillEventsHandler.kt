/*
 * Starts a drill-down from a selected chart entry and sends the outcome back to the presenter.
 * drillPerformed stores the entry on the presenter and checks whether the chart data allows
 * another drill. It then builds a drill request through DrillUtils, can add column details to it,
 * and asks the interactor to reload the data with the current filter JSON. The result is posted as
 * a DrillStatus, and any failure text is shown as a message. The shared xSelection flag affects
 * both the check and the request.
 */
package com.zoho.dashboards.reportView.presenter

import com.zoho.charts.model.data.Entry
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.DrillUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.dataModals.DrillColumnInfo
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportProperties

class DrillEventsHandler( val presenter : ReportPresenter) {
    companion object {
        /**
         * This value lives in the companion, so every handler shares it. When true, a colour drill
         * alone no longer passes the check, and drlbyx is written as false.
         */
        var xSelection = false
    }


    fun drillPerformed(reportProperties: ReportProperties, entry: Entry? = null, drillColumnInfo: DrillColumnInfo? = null) {
        if(entry != null) {
            presenter.selectEntry = entry
            // If the entry's data is not an EntryInfo, this becomes null and the drill ends with
            // "Drill Entry not available".
            presenter.selectEntryInfo = entry.data as? EntryInfo
        }
        presenter.updateDrillColor()

        var showMessage : String = ""
        // This passes when the next drill is allowed and either an x drill exists or a colour
        // drill exists with xSelection false. A supplied drillColumnInfo passes on its own.
        if((reportProperties.reportData?.chartData?.isNextDrillAllowed == true && (reportProperties.reportData?.chartData?.xDrillInfo != null ||
            (reportProperties.reportData?.chartData?.clrDrillInfo != null && !xSelection))) || drillColumnInfo != null) {

            run drill@{
                val entryInfo = presenter.selectEntryInfo ?: run {
                    showMessage = "Drill Entry not available"
                    return@drill
                }

                // when drillObject == null
                val drillObject = DrillUtils.drill(entryInfo,reportProperties,xSelection) ?: run {
                    showMessage = AppDelegate.instance?.getString(R.string.reportsView_drillData_notFound_message) ?: "No drill data down data found"
                    return@drill
                }


                // Column details are written only when the drill object is a MutableMap. Otherwise
                // they are skipped and the request goes out without them.
                drillColumnInfo?.let {parsedObject->
                    (drillObject as? MutableMap<String,Any?>)?.let { drillObject->
                        drillObject["drlbyx"] = !xSelection && parsedObject.isLabelDrill
                        drillObject["DCCID"] = parsedObject.columnId
                        drillObject["DCAOT"] = parsedObject.type
                        drillObject["DCOP"] = parsedObject.operation
                        drillObject["DCTID"] = parsedObject.tableId
                    }
                }

                presenter.interactor.retrieveReportData(reportProperties, FilterUtils.getFilterJson(),drillObject)
                // This exact text is the success signal checked below. Any other value means the
                // drill did not start.
                showMessage = "Drill in progress"
            }
        } else {
            showMessage = AppDelegate.instance?.getString(R.string.reportsView_drillData_notFound_message) ?: "No drill data down data found"
        }

        // For example, a missing entry info posts status false and resetChart true, and the
        // message is then shown.
        presenter.drillStatus.postValue(DrillStatus(status = showMessage == "Drill in progress", resetChart = showMessage != "Drill in progress"))
        if(showMessage != "Drill in progress") {
            presenter.showMessage(showMessage,false)
        }
    }

    // A tap on the drill option drills the report from the last selected entry
    fun handleTap() {
        presenter.reportProperties?.let { drillPerformed(it) }
    }

    fun getDynamicDrillColumnData(reportProperties: ReportProperties,returnBlock: (status: Boolean,drillErrorType: ErrorType) -> Unit) {
        presenter.interactor.retrieveDrillColumInfoData(reportProperties) { status, drillErrorType ->
            returnBlock(status,drillErrorType)
        }
    }
}
