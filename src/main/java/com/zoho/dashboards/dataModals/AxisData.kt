/*
 * Describes one chart axis: its label, series, thresholds, data type, categories, reversed flag
 * and time operation.
 */
package com.zoho.dashboards.dataModals

data class AxisData (var axisLabel: String,
                     var series: ArrayList<Series> = arrayListOf(),
                     var thresholds: ArrayList<ThresholdData> = arrayListOf(),
                     var showThreshold: Boolean = false,
                     var dataType: DataType = DataType.None,
                     var categoriesData: ArrayList<Any>? = null,
                     var reversed: Boolean?=null,
                     var timeOperation: String = "-") {

    /**
     * Builds a copy whose series list is new and holds Series.copy() of each entry. The thresholds
     * and categoriesData lists stay shared with the original, so with two series the copy gets two
     * fresh series, but a threshold added to one axis shows in both.
     */
    fun copy(): AxisData {
        val newAxisData = AxisData(axisLabel,series,thresholds,showThreshold,dataType,categoriesData,reversed,timeOperation)
        newAxisData.axisLabel = this.axisLabel
        newAxisData.series = arrayListOf()
        this.series.forEach {
            newAxisData.series.add(it.copy())
        }
        newAxisData.thresholds = this.thresholds
        newAxisData.showThreshold = this.showThreshold
        newAxisData.dataType = this.dataType
        newAxisData.categoriesData = this.categoriesData
        newAxisData.reversed = this.reversed
        newAxisData.timeOperation = this.timeOperation
        return newAxisData
    }
}
