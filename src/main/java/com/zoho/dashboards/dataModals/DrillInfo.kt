/*
 * One drill step: its level, display value and raw value. Gson maps "dispVal" onto displayValue.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName

data class DrillInfo(
        @SerializedName("drillLevel") var drillLevel : Int = 0,
        @SerializedName("dispVal") var displayValue : String = "",
        @SerializedName("value") var value : String = ""
)
