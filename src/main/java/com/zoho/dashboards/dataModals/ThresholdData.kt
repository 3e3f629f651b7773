package com.zoho.dashboards.dataModals

import com.zoho.dashboards.common.AppProperties

/**
 * Has data for Threshold Layout
 * label - To show some information about the Threshold Line
 * colorIndex - index into the threshold colors
 * value - Threshold value
 */
class ThresholdData(labelText : String,thresholdValue : Double) {

    var label = ""
    var colorIndex = 0
    var value = 0.0

    /**
     * Shared across all instances, so each new threshold takes the next color in rotation.
     */
    companion object Indexer {
        var index
            get() = currentIndex
            set(value) {
                currentIndex = value
            }
        /**
         * Starts at -1 so the first threshold receives color 0.
         */
        private var currentIndex = -1

        fun getColorIndex() : Int {
            index++
            index %= AppProperties.thresholdColors.size
            return index
        }
    }

    init {
        this.label = labelText
        // Creating a threshold advances the shared counter even if it is discarded.
        this.colorIndex = Indexer.getColorIndex()
        this.value = thresholdValue
    }
}
